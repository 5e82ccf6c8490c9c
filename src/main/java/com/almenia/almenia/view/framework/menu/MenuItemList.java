/*
 * Fixed list of 40 strings, filled once by the static block when the class loads, so no entry is
 * null.
 */
package com.almenia.almenia.view.framework.menu;

/**
 * The lines of the decorative list behind the side menu (lv_left); the menu scrolls it to a
 * random one of the first 30 when it opens.
 */
public class MenuItemList {

    public static final String[] ITEMS = new String[40];

    static {
        for (int i = 0; i < ITEMS.length; i++) {
            ITEMS[i] = "";
        }
    }
}
