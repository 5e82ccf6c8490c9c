/*
 * Client for the gold, sync-time and medal endpoints. Every call reads the customer UUID from
 * PreferenceUtils at that moment, packs form fields into RequestParams and POSTs them with a new
 * HttpUtils, so results arrive only through the caller's RequestCallBack. The sync methods come in
 * get/update pairs that differ only in path, one set under gold and one under gold/score. The
 * medal helpers all end in addMedal with a fixed id.
 */
package com.almenia.almenia.util;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.almenia.almenia.bean.ScoreSynchroBrushBean;

import java.util.Date;

/**
 * 金币相关接口调用辅助方法
 * 单例
 */
public class GoldApiClient {
    private Context context;
    /**
     * The constructor is public, so callers can create separate instances besides the shared one
     * from getInstance.
     */
    public GoldApiClient(Context context){
        this.context = context;
    }
    private static  GoldApiClient instance;
    /**
     * Double-checked creation keeps the first context passed, and later calls return the same
     * instance whatever context they bring.
     */
    public static GoldApiClient getInstance(Context context){
        if(instance == null){
            synchronized (GoldApiClient.class) {
                if (instance == null){
                    instance = new GoldApiClient(context);
                }
            }
        }
        return instance;
    }


    //获取时间范围内刷牙记录
    public void getTimeAreaBrushStrokes(String beginTime,String endTime, RequestCallBack<String> responseHandler){
        // beginTime and endTime are sent unchanged as strings, so the caller must supply the
        // format the endpoint expects.
        String customerId = PreferenceUtils.getString(context,"UUID");
        RequestParams params = new RequestParams();
        params.addBodyParameter("customerId", customerId);
        params.addBodyParameter("beginTime", beginTime);
        params.addBodyParameter("endTime", endTime);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,
                "http://203.0.113.10/smartbrush/gold/get_timearea_brushstrokes",
                params,
                responseHandler);
    }

    //获取最新同步的刷牙记录
    public void getSynchrobrush(RequestCallBack<String> responseHandler){
        String customerId = PreferenceUtils.getString(context,"UUID");
        RequestParams params = new RequestParams();
        params.addBodyParameter("customerId", customerId);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,
                "http://203.0.113.10/smartbrush/gold/get_synchrobrush",
                params,
                responseHandler);
    }
    //更新最新同步的刷牙记录
    public void updateSynchrobrush(int maxDate,long lastDate,RequestCallBack<String> responseHandler){
        RequestParams params = new RequestParams();
        String customerId = PreferenceUtils.getString(context,"UUID");
        // The customer id, maxDate and lastDate travel together as one JSON object in the single
        // form field synchrobrush, not as separate fields.
        ScoreSynchroBrushBean bean = new ScoreSynchroBrushBean();
        bean.customerId = customerId;
        bean.maxDate = maxDate;
        bean.lastDate = lastDate;
        params.addBodyParameter("synchrobrush",new Gson().toJson(bean));
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,
                "http://203.0.113.10/smartbrush/gold/update_synchrobrush",
                params,
                responseHandler);
    }
    //获取最新的打分最新同步时间
    public void getScoreSynchrobrush(RequestCallBack<String> responseHandler){
        String customerId = PreferenceUtils.getString(context,"UUID");
        RequestParams params = new RequestParams();
        params.addBodyParameter("customerId", customerId);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,
                "http://203.0.113.10/smartbrush/gold/score/get_synchrobrush",
                params,
                responseHandler);
    }
    //更新最新的打分刷牙记录同步时间
    public void updateScoreSynchrobrush(int maxDate,long lastDate,RequestCallBack<String> responseHandler){
        RequestParams params = new RequestParams();
        String customerId = PreferenceUtils.getString(context,"UUID");
        // Same payload as updateSynchrobrush; only the endpoint path differs.
        ScoreSynchroBrushBean bean = new ScoreSynchroBrushBean();
        bean.customerId = customerId;
        bean.maxDate = maxDate;
        bean.lastDate = lastDate;
        params.addBodyParameter("synchrobrush",new Gson().toJson(bean));
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,
                "http://203.0.113.10/smartbrush/gold/score/update_synchrobrush",
                params,
                responseHandler);
    }



    //添加勋章
    public void addMedal(int medalId, Date create_time, RequestCallBack<String> responseHandler){
        RequestParams params = new RequestParams();
        String customerId = PreferenceUtils.getString(context,"UUID");
        params.addBodyParameter("customerId", customerId);
        // medalId is sent as a decimal string.
        params.addBodyParameter("medalId", String.valueOf(medalId));
        // obtainTime is text in the pattern yyyy-MM-dd HH:mm:ss, with HH giving a 24-hour clock.
        String str = DateUtils.format(create_time, "yyyy-MM-dd HH:mm:ss");
        params.addBodyParameter("obtainTime", str);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,
                "http://203.0.113.10/smartbrush/gold/add_medal",
                params,
                responseHandler);
    }

    /**
     * These wrappers only fix the id passed to addMedal, and the time and callback pass through
     * unchanged.
     */
    public void addLoginMedal(Date create_time, RequestCallBack<String> responseHandler){
        addMedal(10004,create_time,responseHandler);
    }
    public void addHabitMedal(Date create_time, RequestCallBack<String> responseHandler){
        addMedal(10005,create_time,responseHandler);
    }
    public void addWeekMedal(Date create_time, RequestCallBack<String> responseHandler){
        addMedal(10006,create_time,responseHandler);
    }
    public void addMonthMedal(Date create_time, RequestCallBack<String> responseHandler){
        addMedal(10007,create_time,responseHandler);
    }
    //按连续刷牙天数添加勋章
    public void addStreakMedal(int streak, Date create_time, RequestCallBack<String> responseHandler){
        // Only the listed streak lengths map to an id, so 30 gives 10010. Any other value, such as
        // 8, leaves medal_id at 0, and the request is still sent with medalId 0.
        int medal_id = 0;
        switch (streak){
            case 7:
                medal_id = 10008;
                break;
            case 14:
                medal_id = 10009;
                break;
            case 30:
                medal_id = 10010;
                break;
            case 60:
                medal_id = 10011;
                break;
            case 90:
                medal_id = 10012;
                break;
            case 180:
                medal_id = 10013;
                break;
            case 360:
                medal_id = 10014;
                break;
        }
        addMedal(medal_id,create_time,responseHandler);
    }
}
