/*
 * Stores and reads BrushMonthData rows for one uuid, identified by a start date turned into
 * yyyy-MM-dd text. The insert only fills the dates and the per-brush score string. The average
 * score and overtime columns are read by the query but never written here.
 */
package com.almenia.almenia.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.almenia.almenia.bean.MonthDBBean;
import com.almenia.almenia.db.BrushScoreDbHelper;
import com.almenia.almenia.util.DateUtils;

import java.util.Date;

public class MonthDataDao {
    BrushScoreDbHelper helper;

    public MonthDataDao(Context context) {
        helper = new BrushScoreDbHelper(context);
    }

    /**
     * 根据起始日期，返回的刷牙信息
     */
    public MonthDBBean queryMonthData(String uuid,Date startTime) {
        // The query leaves the database open; insert and delete close it.
        SQLiteDatabase sqLiteDatabase = helper.getReadableDatabase();
        String formatStartTime = DateUtils.formatDate(startTime, "yyyy-MM-dd");
        String sql = "select endTime,brushAvgScore,totalOverTime,everyBrushAvgScore from BrushMonthData " +
                "where uuid=? and startTime=?";
        // A bean is always returned. With no matching row its fields keep their defaults, and with
        // several rows each overwrites the previous one, so the last row read wins.
        MonthDBBean bean = new MonthDBBean();
        Cursor cursor = sqLiteDatabase.rawQuery(sql,new String[]{String.valueOf(uuid), String.valueOf(formatStartTime)});
        if (cursor!=null){
            while (cursor.moveToNext()){
                // The end date is rebuilt by parsing the same yyyy-MM-dd text that insertMonthData
                // writes.
                Date endTime = DateUtils.parseDate(cursor.getString(0),"yyyy-MM-dd");
                int brushAvgScore = cursor.getInt(1);
                int totalOverTime = cursor.getInt(2);
                String everyBrushAvgScore = cursor.getString(3);
                bean.endTime = endTime;
                bean.brushAvgScore = brushAvgScore;
                bean.totalOverTime = totalOverTime;
                bean.everyBrushAvgScore = everyBrushAvgScore;
            }
            cursor.close();
        }
        return bean;
    }

    /**
     * 插入月数据
     */
    public boolean insertMonthData(String uuid, Date startTime,Date endTime,String everyBrushAvgScore) {
        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
        String formatStartTime = DateUtils.formatDate(startTime, "yyyy-MM-dd");
        String formatEndTime = DateUtils.formatDate(endTime, "yyyy-MM-dd");
        ContentValues values = new ContentValues();
        values.put("uuid",uuid);
        values.put("startTime",formatStartTime);
        values.put("endTime",formatEndTime);
        values.put("everyBrushAvgScore",everyBrushAvgScore);
        // Returns false only when insert reports -1. Existing rows for the same start date are not
        // replaced, so the query may then see several.
        long insert = sqLiteDatabase.insert("BrushMonthData", null, values);
        sqLiteDatabase.close();
        return insert != -1;
    }

    /**
     * 根据日期删除月数据
     */
    public int deleteMonthData(String uuid,Date startTime){
        SQLiteDatabase db = helper.getWritableDatabase();
        String formatStartTime = DateUtils.formatDate(startTime, "yyyy-MM-dd");
        // Returns how many rows were removed, 0 if none matched.
        int deleteRow = db.delete("BrushMonthData","uuid=? and startTime=?",new String[]{uuid, formatStartTime});
        db.close();
        return deleteRow;
    }
}
