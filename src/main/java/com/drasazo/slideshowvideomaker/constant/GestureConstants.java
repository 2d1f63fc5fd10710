/*
 * Key string passed to DataController for the single-tap setting.
 */
package com.drasazo.slideshowvideomaker.constant;

public class GestureConstants {
    public static final String SINGLE_TAP = "SINGLE_TAP";
}
