/*
 * Tapping an address row saves that address's uuid under the "addressId" preference and closes the
 * list. The choice is handed back through shared preferences, not an activity result.
 */
package com.almenia.almenia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.almenia.almenia.bean.AllAddressBean;
import com.almenia.almenia.util.PreferenceUtils;

//作用;选择ListView子项触发的事件

class AddressItemClickListener  implements AdapterView.OnItemClickListener{
    AddressItemClickListener(StoreAddress storeAddress) {
        owner=storeAddress;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView,
                            View view, int position, long id) {
        // position indexes the activity's addresses list directly, so that list must match what
        // the adapter shows.
        String addressId = ((AllAddressBean.AddressBean) owner.addresses.get(position)).uuid;
        PreferenceUtils.putString(owner, "addressId", addressId);
        owner.finish();
    }
	
    private final StoreAddress owner;
}
