/*
 * Reads, inserts and deletes BrushDayData rows for one uuid and calendar day. The Date argument is
 * turned into yyyy-MM-dd text, so only the day part takes part in matching. Several rows can exist
 * for the same day, and the query returns them all in a list.
 */
package com.almenia.almenia.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.almenia.almenia.bean.DayDBBean;
import com.almenia.almenia.db.BrushScoreDbHelper;
import com.almenia.almenia.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DayDataDao {
    BrushScoreDbHelper helper;

    public DayDataDao(Context context) {
        helper = new BrushScoreDbHelper(context);
    }

    /**
     * 根据当前日期，返回当前日期的刷牙信息
     */
    public List<DayDBBean> queryDayData(String uuid, Date date) {
        // The query leaves the database open, while insert and delete close it when done.
        SQLiteDatabase sqLiteDatabase = helper.getReadableDatabase();
        // Time of day is dropped, so a Date at 08:00 and one at 21:30 on the same day select the
        // same rows.
        String currentDate = DateUtils.formatDate(date, "yyyy-MM-dd");
        String sql = "select brushAvgScore,brushStartTime,brushEndTime,brushCleanScore,brushModeScore,timeFlag,brushArea from BrushDayData " +
                "where uuid=? and currentDate=?";
        List<DayDBBean> list = new ArrayList<>();
        // Returns an empty list, not null, when nothing matches.
        Cursor cursor = sqLiteDatabase.rawQuery(sql,new String[]{String.valueOf(uuid), String.valueOf(currentDate)});
        if (cursor!=null){
            while (cursor.moveToNext()){
                DayDBBean bean = new DayDBBean();
                int brushAvgScore = cursor.getInt(0);
                String brushStartTime = cursor.getString(1);
                String brushEndTime = cursor.getString(2);
                int brushCleanScore = cursor.getInt(3);
                int brushModeScore = cursor.getInt(4);
                String timeFlag = cursor.getString(5);
                String brushArea = cursor.getString(6);
                bean.brushAvgScore = brushAvgScore;
                // The start and end times are stored as longs and come back as text here.
                // Long.valueOf throws if a column is null or not numeric.
                bean.brushStartTime = Long.valueOf(brushStartTime);
                bean.brushEndTime = Long.valueOf(brushEndTime);
                bean.brushCleanScore = brushCleanScore;
                bean.brushModeScore = brushModeScore;
                bean.timeFlag = timeFlag;
                bean.brushArea = brushArea;
                list.add(bean);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 插入天数据
     */
    public boolean insertDayData(String uuid, Date date, int brushAvgScore, long brushStartTime, long brushEndTime, int brushCleanScore,
                                 int brushModeScore,String timeFlag,String brushArea) {
        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
        String currentDate = DateUtils.formatDate(date, "yyyy-MM-dd");
        ContentValues values = new ContentValues();
        values.put("uuid",uuid);
        values.put("currentDate",currentDate);
        values.put("brushAvgScore",brushAvgScore);
        values.put("brushStartTime",brushStartTime);
        values.put("brushEndTime",brushEndTime);
        values.put("brushCleanScore",brushCleanScore);
        values.put("brushModeScore",brushModeScore);
        values.put("timeFlag",timeFlag);
        values.put("brushArea",brushArea);
        // insert returns -1 on failure, which becomes false. An existing row with the same uuid
        // and date does not stop the insert.
        long insert = sqLiteDatabase.insert("BrushDayData", null, values);
        sqLiteDatabase.close();
        return insert != -1;
    }

    /**
     * 根据日期删除天数据
     */
    public int deleteDayData(String uuid,Date currentDate){
        SQLiteDatabase db = helper.getWritableDatabase();
        String formatCurrentDate = DateUtils.formatDate(currentDate, "yyyy-MM-dd");
        // Removes every row for that uuid and day, not just one, and returns how many went, 0 when
        // none matched.
        int deleteRow = db.delete("BrushDayData","uuid=? and currentDate=?",new String[]{uuid, formatCurrentDate});
        db.close();
        return deleteRow;
    }


}
