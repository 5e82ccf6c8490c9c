/*
 * Stores and reads BrushQuarterData rows for one uuid, identified by a start date as yyyy-MM-dd
 * text. Each row holds the end date, an average score kept as text and a count of weeks. Insert
 * and delete close the database after use, while the query leaves it open.
 */
package com.almenia.almenia.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.almenia.almenia.bean.QuarterDBBean;
import com.almenia.almenia.db.BrushScoreDbHelper;
import com.almenia.almenia.util.DateUtils;

import java.util.Date;

public class QuarterDataDao {
    BrushScoreDbHelper helper;

    public QuarterDataDao(Context context) {
        helper = new BrushScoreDbHelper(context);
    }

    /**
     * 根据起始日期，返回的刷牙信息
     */
    public QuarterDBBean queryQuarterData(String uuid,Date startTime) {
        SQLiteDatabase sqLiteDatabase = helper.getReadableDatabase();
        String formatStartTime = DateUtils.formatDate(startTime, "yyyy-MM-dd");
        String sql = "select endTime,avgScore,totalWeeks from BrushQuarterData " +
                "where uuid=? and startTime=?";
        // A bean is always returned: with no match its fields keep their defaults, and with
        // several matches the last row read wins.
        QuarterDBBean bean = new QuarterDBBean();
        Cursor cursor = sqLiteDatabase.rawQuery(sql,new String[]{String.valueOf(uuid), String.valueOf(formatStartTime)});
        if (cursor!=null){
            while (cursor.moveToNext()){
                // The end date is parsed back from the yyyy-MM-dd text written by
                // insertQuarterData.
                Date endTime = DateUtils.parseDate(cursor.getString(0),"yyyy-MM-dd");
                // avgScore is text in both the table and the bean, so it comes back exactly as
                // stored.
                String avgScore = cursor.getString(1);
                int totalWeeks = cursor.getInt(2);
                bean.endTime = endTime;
                bean.avgScore = avgScore;
                bean.totalWeeks = totalWeeks;
            }
            cursor.close();
        }
        return bean;
    }

    /**
     * 插入季度数据
     */
    public boolean insertQuarterData(String uuid, Date startTime,Date endTime,int totalWeeks,String avgScore) {
        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
        String formatStartTime = DateUtils.formatDate(startTime, "yyyy-MM-dd");
        String formatEndTime = DateUtils.formatDate(endTime, "yyyy-MM-dd");
        ContentValues values = new ContentValues();
        values.put("uuid",uuid);
        values.put("startTime",formatStartTime);
        values.put("endTime",formatEndTime);
        values.put("avgScore",avgScore);
        values.put("totalWeeks",totalWeeks);
        // Returns false only when insert reports -1; a second row for the same start date is added
        // rather than replacing the first.
        long insert = sqLiteDatabase.insert("BrushQuarterData", null, values);
        sqLiteDatabase.close();
        return insert != -1;
    }

    /**
     * 根据日期删除季度数据
     */
    public int deleteQuarterData(String uuid,Date startTime){
        SQLiteDatabase db = helper.getWritableDatabase();
        String formatStartTime = DateUtils.formatDate(startTime, "yyyy-MM-dd");
        // Returns the number of rows removed for that uuid and start date, 0 when none matched.
        int deleteRow = db.delete("BrushQuarterData","uuid=? and startTime=?",new String[]{uuid, formatStartTime});
        db.close();
        return deleteRow;
    }
}
