/*
 * Lists the current customer's saved addresses in a swipe-menu list. onCreate binds the views and
 * an adapter that reads the shared addresses list, sends a request for every address of the stored
 * UUID, and then attaches the listeners. The response callback passes the body to
 * handleAddressResponse, which parses it into addressResult and sends StoreAddressHandler a
 * success or failure message. deleteAddress removes an entry from the list at once and then posts
 * the delete request.
 */
package com.almenia.almenia.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.almenia.almenia.R;
import com.almenia.almenia.base.BaseActivity;
import com.almenia.almenia.bean.AllAddressBean;
import com.almenia.almenia.util.PreferenceUtils;
import com.almenia.almenia.view.swipemenulistview.SwipeMenuListView;

import java.util.List;

public class StoreAddress extends BaseActivity {

    AllAddressBean addressResult;
    private LinearLayout addressButton;//下面那个新增地址跳到新页面的按钮
    private ImageView backButton;
    private SwipeMenuListView addressListView;
    private String customerId;

    AddressAdapter adapter;
    /**
     * Values of Message.what sent to the handler: 1 for success and 0 for failure.
     */
    private final int successWhat = 1;
    private final int failWhat = 0;
    /**
     * Filled from the server's message on any response code other than 200.
     */
    String errorMessage = "";

    /**
     * Stays null until it is assigned; the adapter treats null as an empty list.
     */
    List<AllAddressBean.AddressBean> addresses;

    /**
     * 接收消息主控制器
     */
    Handler handler = new StoreAddressHandler(this);
    
    /**
     * The adapter is attached while addresses may still be null, so the list starts with zero
     * rows.
     */
    private void initViews() {
        this.addressListView = (SwipeMenuListView) findViewById(R.id.storeAddress_listView);
        this.addressButton = (LinearLayout) findViewById(R.id.storeAddress_button);
        this.backButton = (ImageView) findViewById(R.id.storeAddress_back);

        adapter = new AddressAdapter();
        addressListView.setAdapter(adapter);
        AddressSwipeMenuCreator creator = new AddressSwipeMenuCreator(this);
        addressListView.setMenuCreator(creator);

    }

    class AddressAdapter extends BaseAdapter {
        final StoreAddress storeAddress = StoreAddress.this;

        @Override
        public int getCount() {
            return addresses!=null ?  addresses.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return getAddress(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            AddressViewHolder mHolder;

            if (convertView == null) {
                convertView = View.inflate(StoreAddress.this, R.layout.item_address, null);
                mHolder = new AddressViewHolder();
                convertView.setTag(mHolder);
                mHolder.icon = (ImageView) convertView.findViewById(R.id.item_address_icon);
                mHolder.defaultName = (TextView) convertView.findViewById(R.id.item_address_defaultName);
                mHolder.defaultNumber= (TextView) convertView.findViewById(R.id.item_address_defaultNumber);
                mHolder.defaultAddress = (TextView) convertView.findViewById(R.id.item_address_defaultAddress);
            } else {
                mHolder = (AddressViewHolder) convertView.getTag();
            }

            // A new click listener is made on every bind because recycled rows change position.
            mHolder.icon.setOnClickListener(new AddressEditClickListener(this, position));
            mHolder.defaultName.setText(addresses.get(position).receiverName);
            mHolder.defaultNumber.setText(addresses.get(position).contactTel);
            // Joins the address parts with no separator; a null field shows up as the text "null".
            mHolder.defaultAddress.setText(addresses.get(position).province + addresses.get(position).downtown + addresses.get(position).county + addresses.get(position).detailAddress);
            return convertView;
        }

        public AllAddressBean.AddressBean getAddress(int position) {
            // Returns null only when the list is missing; a position outside the list makes get
            // throw.
            return (addresses!=null? addresses.get(position) : null);
        }

        class AddressViewHolder {
            ImageView icon;
            TextView defaultName;
            TextView defaultNumber;
            TextView defaultAddress;
        }
    }


    /**
     * Clears the stored "addressId" when the removed entry is the default, then removes the row
     * and refreshes the list before the request is sent; DeleteAddressCallback handles the reply.
     */
    void deleteAddress(AllAddressBean.AddressBean addressBean, int position) {
        HttpUtils httpUtils = new HttpUtils();
        
        if(addresses.get(position).isDefault==1)
            PreferenceUtils.putString(this, "addressId", "");
        
        // The uuid is read before remove, because removal shifts the later entries down one
        // position.
        final String addressId = addresses.get(position).uuid;
        Log.d("StoreAddress", "http://203.0.113.10/brushapp/customer/address/delete+++" + addressId);
        
        addresses.remove(position);
        adapter.notifyDataSetChanged();
        
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("addressId",  addressId);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "http://203.0.113.10/brushapp/customer/address/delete", params, new DeleteAddressCallback(this));

    }

    /**
     * 解析地址列表结果并发送消息给主控制器
     */
    final void handleAddressResponse(String result) {
        // An empty or null body makes fromJson return null, and the code check below then throws.
        Gson googleGson = new Gson();
        Message msg = new Message();
        addressResult = googleGson.fromJson(result, AllAddressBean.class);
        // Code 500 and all other codes other than 200 are handled the same way: the server message
        // is saved and failWhat is sent.
        if(addressResult.code==200) {
            msg.what = successWhat;
        } else if(addressResult.code==500) {
            errorMessage = addressResult.message;
            msg.what = failWhat;
        } else {
            errorMessage = addressResult.message;
            msg.what = failWhat;
        }
        handler.sendMessage(msg);
    }


    /**
     * customerId is read again from the "UUID" preference on every load.
     */
    private void loadAddresses() {
        customerId = PreferenceUtils.getString(this, "UUID");
        HttpUtils httpUtils = new HttpUtils();
        Log.d("StoreAddress", "http://203.0.113.10/brushapp/customer/address/select_all");
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("customerId",  customerId);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "http://203.0.113.10/brushapp/customer/address/select_all", params, new AddressListCallback(this));
    }

    private void bindListeners() {
        this.backButton.setOnClickListener(new StoreAddressCloseListener(this));
        this.addressButton.setOnClickListener(new AddAddressClickListener(this));
        this.addressListView.setOnMenuItemClickListener(new AddressSwipeItemListener(this));
        this.addressListView.setOnSwipeListener(new AddressSwipeListener(this));
        this.addressListView.setOnItemClickListener(new AddressItemClickListener(this));
        this.addressListView.setOnItemLongClickListener(new AddressItemLongClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_store);
        initViews();
        loadAddresses();
        bindListeners();
    }

    /**
     * Back finishes the activity and reports the key as not consumed; every other key goes to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            StoreAddress.this.finish();
        } else {
            returnValue = super.onKeyDown(keyCode, event);
        }

        return returnValue;
    }
}
