/*
 * Checks the DAO round trip for a day of brushing data: a row goes in, is read back by user and
 * date, and is deleted by user and date. It also checks that month and quarter deletes take only
 * the named user's row.
 */
package com.almenia.almenia.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.almenia.almenia.bean.DayDBBean;
import com.almenia.almenia.db.dao.DayDataDao;
import com.almenia.almenia.db.dao.MonthDataDao;
import com.almenia.almenia.db.dao.QuarterDataDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

/** The history cache: rows are stored, read back by user and date, and deleted by user and date. */
@RunWith(RobolectricTestRunner.class)
public class DayDataDaoTest {

    @Test
    public void storesReadsAndDeletesADay() {
        DayDataDao dao = new DayDataDao(RuntimeEnvironment.getApplication());
        // One fixed instant is used for every insert, so reads and deletes can be aimed at a known
        // day.
        Date day = new Date(1700000000000L);
        assertTrue(dao.insertDayData("u1", day, 88, 1700000000000L, 1700000120000L, 90, 80, "0", "1,0,1,0,1,0"));
        // A second user's row on the same day lets the later delete show that it touches only
        // "u1".
        dao.insertDayData("u2", day, 50, 1700000000000L, 1700000120000L, 50, 50, "1", "0,0,0,0,0,0");

        // The query is a minute after the stored start and still finds the row. One day later it
        // finds nothing, so reads match on the calendar day rather than the exact timestamp.
        List<DayDBBean> rows = dao.queryDayData("u1", new Date(day.getTime() + 60000L));
        assertEquals(1, rows.size());
        assertEquals(88, rows.get(0).brushAvgScore);
        assertEquals(1700000120000L, rows.get(0).brushEndTime);
        assertEquals("1,0,1,0,1,0", rows.get(0).brushArea);
        assertEquals(0, dao.queryDayData("u1", new Date(day.getTime() + 86400000L)).size());

        // The delete returns the number of rows removed, here one. The other user's row for the
        // same day must survive it.
        assertEquals(1, dao.deleteDayData("u1", day));
        assertEquals(0, dao.queryDayData("u1", day).size());
        assertEquals(1, dao.queryDayData("u2", day).size());
    }

    @Test
    public void monthAndQuarterDeletesKeepOtherUsersRows() {
        MonthDataDao months = new MonthDataDao(RuntimeEnvironment.getApplication());
        QuarterDataDao quarters = new QuarterDataDao(RuntimeEnvironment.getApplication());
        Date start = new Date(1700000000000L);
        // Both users get identical month and quarter rows, so a delete that ignored the uuid would
        // remove two rows and fail the count of one.
        for (String uuid : new String[] {"u1", "u2"}) {
            months.insertMonthData(uuid, start, start, "90,80");
            quarters.insertQuarterData(uuid, start, start, 13, "90,80");
        }
        assertEquals(1, months.deleteMonthData("u1", start));
        assertEquals(1, quarters.deleteQuarterData("u1", start));
        assertEquals("90,80", months.queryMonthData("u2", start).everyBrushAvgScore);
        assertEquals("90,80", quarters.queryQuarterData("u2", start).avgScore);
    }
}
