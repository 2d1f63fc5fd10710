/*
 * Product identifiers for the monthly and yearly subscription items.
 */
package com.drasazo.slideshowvideomaker.constant;

public class SubscriptionConstants {
    public static final String ITEM_SUBSCRIBE_MONTH = "premium_monthly";
    public static final String ITEM_SUBSCRIBE_YEAR = "premium_yearly_1";
}
