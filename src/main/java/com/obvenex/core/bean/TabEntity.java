/*
 * Adapts a title and two icon resource ids to the a_2 interface; each getter returns a public
 * field, so a later write to that field changes what the getter reports.
 */
package com.obvenex.core.bean;

import m4.a_2;

/** A tab of a CommonTabLayout: its title and its selected and unselected icons. */
public class TabEntity implements a_2 {

    public String title;
    /**
     * Icon values are int resource ids, stored as passed in; nothing checks that they exist.
     */
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    public String getTabTitle() {
        return title;
    }

    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
