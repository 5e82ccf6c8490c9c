/*
 * Handles taps on the buttons revealed by swiping an address row; index is the tapped button's
 * order within the swipe menu.
 */
package com.almenia.almenia.activity;

import com.almenia.almenia.bean.AllAddressBean;
import com.almenia.almenia.view.swipemenulistview.SwipeMenu;
import com.almenia.almenia.view.swipemenulistview.SwipeMenuListView;

// 作用:listview左滑出删除按钮 所触发的事件

//OnMenuItemClickListener，主要 处理 侧滑出来的删除按钮的事件监听触发
class AddressSwipeItemListener implements SwipeMenuListView.OnMenuItemClickListener {
    AddressSwipeItemListener(StoreAddress storeAddress) {
        owner=storeAddress;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu,int index) {
        
        // The address is read before the switch so deleteAddress can receive it; position must be
        // a valid index into addresses.
        final AllAddressBean.AddressBean address = (AllAddressBean.AddressBean) owner.addresses
                .get(position);
        switch (index) {
            // Index 0 is the first menu item, which is the single delete button that
            // AddressSwipeMenuCreator adds.
            case 0:
                owner.deleteAddress(address, position);
                break;
            // Index 1 drops the row from the local list and refreshes the adapter without any
            // server request.
            case 1:  
                owner.addresses.remove(position);
                owner.adapter.notifyDataSetChanged();
                break;
        }   
    }
    
    private final StoreAddress owner;
}
