/*
 * Swipe start and end listener for the address list; it accepts both events and ignores them, so
 * only the menu buttons react.
 */
package com.almenia.almenia.activity;

import com.almenia.almenia.view.swipemenulistview.SwipeMenuListView;

//OnSwipeListener，侧滑的开始和结束事件,不做处理
class AddressSwipeListener implements SwipeMenuListView.OnSwipeListener {
    AddressSwipeListener(StoreAddress storeAddress) {
        owner=storeAddress;
    }

    @Override
    public void onSwipeStart(int position){
    }

    @Override
    public void onSwipeEnd(int position){
    }
	
    private final StoreAddress owner;
}
