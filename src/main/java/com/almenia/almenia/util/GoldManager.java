/*
 * Sends the share reward to the server as a single gold record. One shared instance keeps the
 * application context so it can read the stored customer id. sendAddGoldRequest fills the record,
 * serialises it with Gson and posts it as a form field, and leaves the reply to the caller's
 * callback.
 */
package com.almenia.almenia.util;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.almenia.almenia.bean.AddGoldJsonBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 分享奖励金币
 * 单例
 */
public class GoldManager {
    /** Golds for one share: the fixed bonus that a finished brushing gets (channel 10002). */
    static final int SHARE_GOLD = 5;
    /** The gold channel of a share: the key left free between 10002 (finish) and 10004 (medals). */
    static final int SHARE_CHANNEL = 10003;

    private static GoldManager instance;
    private final Context context;

    private GoldManager(Context context) {
        // The application context is kept so the long-lived singleton holds on to no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronised so two first calls can't create two instances; the context passed on later
     * calls is ignored.
     */
    public static synchronized GoldManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoldManager(context);
        }
        return instance;
    }

    /** Adds the share reward to the user's golds; the reply carries the new total. */
    public void sendAddGoldRequest(RequestCallBack<String> responseHandler) {
        AddGoldJsonBean record = new AddGoldJsonBean();
        record.customerId = PreferenceUtils.getString(context, "UUID");
        record.goldCount = SHARE_GOLD;
        // Milliseconds since the epoch.
        record.obtainTime = new Date().getTime();
        record.obtainChannel = SHARE_CHANNEL + "";
        List<AddGoldJsonBean> goldRecord = new ArrayList<>();
        goldRecord.add(record);
        RequestParams params = new RequestParams();
        // The server receives a JSON array holding this one record.
        params.addBodyParameter("goldRecord", new Gson().toJson(goldRecord));
        new HttpUtils().send(HttpRequest.HttpMethod.POST,
                "http://203.0.113.10/app/gold/add_gold", params, responseHandler);
    }
}
