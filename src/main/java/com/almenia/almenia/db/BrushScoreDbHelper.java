/*
 * Creates the SQLite file BrushScoreDB.db at version 1 with four score tables, one each for day,
 * week, month and quarter records. Each table has a uuid column plus date columns, and the DAO
 * classes open the database through this helper.
 */
package com.almenia.almenia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BrushScoreDbHelper extends SQLiteOpenHelper {
    public BrushScoreDbHelper(Context context) {
        super(context, "BrushScoreDB.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The DAOs write dates as yyyy-MM-dd text and brushStartTime and brushEndTime as long
        // values. No table has a uniqueness constraint, so repeated inserts add rows.
        db.execSQL("CREATE TABLE BrushDayData" +
                "(uuid varchar(32),currentDate datetime,brushAvgScore int(11),brushStartTime datetime," +
                "brushEndTime datetime,brushCleanScore int(11),brushModeScore int(11),timeFlag varchar(10)," +
                "brushArea varchar(40))");
        db.execSQL("CREATE TABLE BrushWeekData(uuid varchar(32),startTime datetime,endTime datetime," +
                "brushAvgScore int(11),brushOverTime varchar(20),totalOverTime int(11),amBrushAvgScore varchar(20),pmBrushAvgScore varchar(20))");
        db.execSQL("CREATE TABLE BrushMonthData(uuid varchar(32),startTime datetime,endTime datetime," +
                "brushAvgScore int(11),totalOverTime int(11),everyBrushAvgScore varchar(20))");
        db.execSQL("CREATE TABLE BrushQuarterData(uuid varchar(32),startTime datetime," +
                "endTime datetime,avgScore varchar(32),totalWeeks int(11))");
    }

    /**
     * Does nothing, so raising the version number leaves existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
