/*
 * Builds the swipe menu for an address row: a single red-orange "删除" button 90 units wide, with
 * white title text at size 18, added to the menu given in.
 */
package com.almenia.almenia.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.almenia.almenia.util.AppContext;
import com.almenia.almenia.view.swipemenulistview.SwipeMenu;
import com.almenia.almenia.view.swipemenulistview.SwipeMenuCreator;
import com.almenia.almenia.view.swipemenulistview.SwipeMenuItem;

//创建侧滑出来的删除菜单
class AddressSwipeMenuCreator implements SwipeMenuCreator {

    AddressSwipeMenuCreator(StoreAddress storeAddress) {
        owner=storeAddress;
    }

    @Override
    public void create(SwipeMenu swipeMenu) {
        // The item is created with the application context rather than the activity.
        SwipeMenuItem deleteItem = new SwipeMenuItem(owner.getApplicationContext());
        // Color.rgb takes the red, green and blue components in order, here 249, 63 and 37.
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,0x25)));
        // The width comes from AppContext.dpToPx applied to 90.0F with the owning activity.
        deleteItem.setWidth(AppContext.dpToPx(owner, 90.0F));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(18);
        // set item title font color
        deleteItem.setTitleColor(Color.WHITE);
        // Adding the item makes it the menu entry that the item-click listener receives as index
        // 0.
        swipeMenu.addMenuItem(deleteItem);
    }

    private final StoreAddress owner;
}
