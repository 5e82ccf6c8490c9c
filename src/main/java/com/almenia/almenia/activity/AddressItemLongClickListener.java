/*
 * Long-pressing an address row does the same as a tap: it saves the row's uuid as the "addressId"
 * preference and finishes the list activity.
 */
package com.almenia.almenia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.almenia.almenia.bean.AllAddressBean;
import com.almenia.almenia.util.PreferenceUtils;

//作用;长按地址时保存选择的地址id并关闭页面

class AddressItemLongClickListener  implements AdapterView.OnItemLongClickListener{
    AddressItemLongClickListener(StoreAddress storeAddress) {
        owner=storeAddress;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView,
                                   View view, int position, long id) { // ListView子Item的长按事件
        String addressId = ((AllAddressBean.AddressBean) owner.addresses.get(position)).uuid;
        
        PreferenceUtils.putString(owner, "addressId", addressId);

        owner.finish();
        
        // Returning false tells the ListView the long press was not consumed.
        return false;
    }
	
    private final StoreAddress owner;
}
