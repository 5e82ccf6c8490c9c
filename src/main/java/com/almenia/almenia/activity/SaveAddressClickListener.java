/*
 * Reads the receiver name, detailed address and phone from the address form into the activity's
 * fields. It checks them in the order name, phone, address and shows a centred toast for the first
 * empty one. When all three are filled, it adds a new address if addressId is null and updates the
 * existing one otherwise.
 */
package com.almenia.almenia.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class SaveAddressClickListener implements View.OnClickListener{

    final NewAddress activity;

    SaveAddressClickListener(NewAddress activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.receiverName=activity.consigneeEdit.getText().toString();
        activity.detailAddress=activity.addressEdit.getText().toString();
        activity.contactTel=activity.numberEdit.getText().toString();
        // Only an empty string fails here, so a value of spaces passes. The fields are stored on
        // the activity before the checks, so addAddress and updateAddress can read them.
        if(activity.receiverName.equals("")){
            Toast toast=Toast.makeText(activity.getApplicationContext(), "收货人不能为空哦~", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }else if(activity.contactTel.equals("")){
            Toast toast=Toast.makeText(activity.getApplicationContext(), "联系方式不能为空哦~", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }else if(activity.detailAddress.equals("")){
            Toast toast=Toast.makeText(activity.getApplicationContext(), "详细地址不能为空哦~", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }else {
            // addressId picks the request: null adds a new address, and any other value updates
            // the address with that id.
            if(activity.addressId==null){
                //上传信息
                System.out.println("上传用户收货地址信息");
                activity.addAddress();
            }else {
                //上传信息
                System.out.println("更改用户收货地址信息");
                activity.updateAddress();
            }
        }
    }
}
