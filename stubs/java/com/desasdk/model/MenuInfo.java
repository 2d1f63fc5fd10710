// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.model;

/**
 * One row of a menu or settings list: a header, or an item with title, description and
 * optionally a switch. A disabled item is shown but can't be changed. No row has an icon: the app
 * passes 0.
 */
public class MenuInfo {
    private final String title;
    private String description;
    private final boolean isHeader;
    private final boolean isDisabled;
    private final boolean hasSwitch;
    private boolean isChecked;

    public MenuInfo(int icon, String title, String description, boolean isHeader, boolean isDisabled, boolean hasSwitch, boolean isChecked) {
        this.title = title;
        this.description = description;
        this.isHeader = isHeader;
        this.isDisabled = isDisabled;
        this.hasSwitch = hasSwitch;
        this.isChecked = isChecked;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    public boolean hasSwitch() {
        return hasSwitch;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
