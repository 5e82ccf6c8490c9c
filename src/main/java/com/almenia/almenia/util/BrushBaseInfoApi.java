/*
 * Uploads brushing records. Each RecordBean is copied into an AddBrushBaseInfoBean, and the list
 * is serialised to JSON with Gson. It is then POSTed as the form field baseDatas, with the stored
 * UUID appended to the path. The customer id and the last battery level are read from
 * PreferenceUtils at call time, and the response reaches only the caller's callback.
 */
package com.almenia.almenia.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.almenia.almenia.bean.AddBrushBaseInfoBean;
import com.almenia.almenia.bean.RecordBean;

import java.util.ArrayList;
import java.util.List;

public class BrushBaseInfoApi {
    private Context context;
    private BrushBaseInfoApi(Context context){
        this.context = context;
    }
    private static  BrushBaseInfoApi instance;
    /**
     * Keeps the context from the first call, and contexts passed on later calls are ignored.
     */
    public static BrushBaseInfoApi getInstance(Context context){
        if(instance == null){
            instance = new BrushBaseInfoApi(context);
        }
        return instance;
    }

    public void uploadBaseInfo(List<RecordBean> items, RequestCallBack<String> responseHandler){
        RequestParams params = new RequestParams();
        String customerId = PreferenceUtils.getString(context,"UUID");
        String lastPower = PreferenceUtils.getString(context,"Last_Soc");
        // Last_Soc must hold an integer string, or Integer.valueOf throws before any request is
        // built. A stored 85 becomes 0.85, and that one value goes into every record.
        float batteryValue  = Integer.valueOf(lastPower) / (float)100;//读取最近一次的电量，然后计算比例
        //将刷牙记录转化为list<AddBrushBaseInfoBean>结构
        List<AddBrushBaseInfoBean> beans = new ArrayList<>();
        for(RecordBean bean:items){
            AddBrushBaseInfoBean baseBean = new AddBrushBaseInfoBean();
            baseBean.overPressCount = bean.pressureCount;
            baseBean.timeStamp = bean.timeStamp;
            baseBean.jetLag = bean.westOfGreenwich;
            baseBean.workTime = bean.workTime;
            baseBean.changeAreaTime = bean.workMode;
            baseBean.unDefineCount = bean.unDefineArea;
            // brushArea needs at least six entries, read as upper left, middle and right, then
            // lower left, middle and right.
            baseBean.leftUpCount = bean.brushArea[0];
            baseBean.midUpCount = bean.brushArea[1];
            baseBean.rightUpCount = bean.brushArea[2];
            baseBean.leftDownCout = bean.brushArea[3];
            baseBean.midDownCount = bean.brushArea[4];
            baseBean.rightDownCount = bean.brushArea[5];
            baseBean.unIdentify = bean.unIdentify;
            baseBean.batteryValue = batteryValue;
            baseBean.gearTimeCount = GearTimeUtils.getGearTimeCount(bean.levelTime);
            beans.add(baseBean);
        }
        // An empty items list still sends the JSON array [].
        String json = new Gson().toJson(beans);
        Log.d("WebUtils","baseInfo接口:"+json);
        params.addBodyParameter("baseDatas", json);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,
                "http://203.0.113.10/smartbrush/toothbrush/add_brush_baseinfo/"+customerId,
                params,
                responseHandler);
    }
}
