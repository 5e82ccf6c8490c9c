/*
 * Handler that updates the MyOrder screen from message codes. Code 1 sorts orderList into
 * ongoingOrders and finishedOrders, refreshes the adapter and shows the list. Code 0 and any other
 * code show errorMessage and swap the list for orderLayout. Every path that changes views also
 * dismisses loadingDialog.
 */
package com.almenia.almenia.activity;

import android.view.Gravity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MyOrderHandler extends Handler {
    final MyOrder order;

    MyOrderHandler(MyOrder order) {
        this.order = order;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // If errorMessage is null nothing happens at all, and the loading dialog stays as
                // it is.
                if (this.order.errorMessage != null) {
                    Toast toast = Toast.makeText(this.order.getApplicationContext(),
                            this.order.errorMessage, 0);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    // 8 is View.GONE and 0 is View.VISIBLE: the list is hidden and orderLayout is
                    // shown.
                    this.order.listView.setVisibility(8);
                    this.order.orderLayout.setVisibility(0);
                    this.order.loadingDialog.dismiss();
                    break;
                }
                break;
            case 1:
                // Orders are appended, and nothing here clears the two lists first. Status 1 goes
                // to ongoing, status 2 to finished, and any other status is dropped; for example
                // statuses 1, 2 and 3 give one ongoing order and one finished order.
                if (this.order.orderList.size() != 0) {
                    for (int i = 0; i < this.order.orderList.size(); i++) {
                        if (this.order.orderList.get(i).orderStatus == 1) {
                            this.order.ongoingOrders.add(this.order.orderList.get(i));
                        } else if (this.order.orderList.get(i).orderStatus == 2) {
                            this.order.finishedOrders.add(this.order.orderList.get(i));
                        }
                    }
                }
                // The adapter is notified and the list shown even when orderList is empty.
                this.order.adapter.notifyDataSetChanged();
                this.order.listView.setVisibility(0);
                this.order.orderLayout.setVisibility(8);
                this.order.loadingDialog.dismiss();
                break;
            default:
                if (this.order.errorMessage != null) {
                    Toast toast2 = Toast.makeText(this.order.getApplicationContext(),
                            this.order.errorMessage, 0);
                    toast2.setGravity(Gravity.CENTER, 0, 0);
                    toast2.show();
                    this.order.listView.setVisibility(8);
                    this.order.orderLayout.setVisibility(0);
                    this.order.loadingDialog.dismiss();
                    break;
                }
                break;
        }
        super.handleMessage(msg);
    }
}
