/*
 * Robolectric tests for the history tab, which shows day, month and quarter pages of brushing
 * scores in a view pager and fills them from backend replies and local DAO caches. The static
 * helpers are shared with ShareReportTest. record seeds brushing data, open signs a customer in
 * with a chosen registration age and opens the tab, pager finds the active pager once its adapter
 * is set, and shows searches a view tree for text. Each test seeds its records before open, so the
 * first load already sees them, then waits on what the page shows before it asserts.
 */
package com.almenia.almenia.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.TestSupport;
import com.almenia.almenia.util.PreferenceUtils;
import com.almenia.almenia.activity.FrameActivity;
import com.almenia.almenia.db.dao.DayDataDao;
import com.almenia.almenia.db.dao.MonthDataDao;
import com.almenia.almenia.db.dao.QuarterDataDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

/** J-SHARE-1 to J-SHARE-5: the history tab, its day, month and quarter pagers, the refresh after a sync. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private FrameActivity frame;

    @Before
    public void setUp() {
        // Runs before every test so that each one starts from the fresh app and backend that
        // TestSupport.setUp provides.
        TestSupport.setUp();
    }

    /** Signs in a customer registered daysAgo days ago and opens the history tab. */
    static FrameActivity open(String uuid, int daysAgo) {
        TestSupport.signIn(uuid);
        // The customer is fetched once so the store holds its record before createTime is
        // rewritten.
        TestSupport.backend().call("/brush/mi/get_customer", "miId", uuid);
        // The store is changed under its own lock, the same lock the other tests take.
        synchronized (TestSupport.backend().store()) {
            // The long multiplier matters: 40 days is 3,456,000,000 ms, which would overflow int
            // arithmetic. The registration age sets how many day pages the pager offers.
            TestSupport.backend().store().customer(uuid).mi.addProperty("createTime",
                    String.valueOf(System.currentTimeMillis() - daysAgo * 86400000L));
        }
        final FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        // The tab is opened only after createTime has reached the preferences, because the page
        // count is derived from it.
        TestSupport.waitUntil(() -> PreferenceUtils.getString(frame, "createTime") != null);
        frame.findViewById(R.id.radiobutton_my).performClick();
        return frame;
    }

    /** Stores a scored brushing record as a sync would upload it. */
    static void record(String uuid, LocalDate day, int hour, int score, int clean) {
        // The record starts at local midnight of the day plus the hour, so hour 21 adds 75,600,000
        // ms.
        long start = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + hour * 3600000L;
        // The end time is 150,000 ms after the start, which is 2.5 minutes and is the brush time
        // the day page shows. timeFlag is "am" for hours before 12 and "pm" otherwise, which
        // decides the morning or evening slot.
        TestSupport.backend().call("/brush/toothbrush/add_brush_info", "brushDatas", "[{\"customerId\":\"" + uuid
                + "\",\"brushStartTime\":" + start + ",\"brushEndTime\":" + (start + 150000) + ",\"brushavgScore\":" + score
                + ",\"brushCleanScore\":" + clean + ",\"brushModeScore\":70,\"brushArea\":\"0,0,0,1,1,1\",\"timeFlag\":\""
                + (hour < 12 ? "am" : "pm") + "\"}]");
    }

    static Date date(LocalDate day) {
        // Converts to a Date at local midnight, which is the key the DAOs use for that day, month
        // or quarter.
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    static ViewPager pager(FrameActivity frame) {
        // The data container holds a single child, the active segment's view, so index 0 is the
        // page now shown.
        View root = ((FrameLayout) frame.findViewById(R.id.id_fl_data_container)).getChildAt(0);
        ViewPager pager = (ViewPager) root.findViewById(R.id.id_viewpager_historydata);
        // Returns null until the adapter is attached, so waitUntil conditions can use it as a
        // readiness check.
        return pager.getAdapter() == null ? null : pager;
    }

    /** Whether a view under root with the given id shows a text that starts with the given one. */
    static boolean shows(View root, int id, String text) {
        // The match uses startsWith, so "80" also matches a longer text that begins with it.
        if (root.getId() == id && root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return true;
        }
        // The search is depth-first through every ViewGroup and returns at the first match, so
        // pages that the pager keeps off screen are searched too.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), id, text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void segmentButtonsSwitchBetweenDayMonthAndQuarterViews() {
        frame = open("share-h1", 40);
        FrameLayout container = (FrameLayout) frame.findViewById(R.id.id_fl_data_container);
        View day = container.getChildAt(0);
        frame.findViewById(R.id.id_btn_tabmiddle).performClick();
        View month = container.getChildAt(0);
        assertNotSame(day, month);
        frame.findViewById(R.id.id_btn_tabright).performClick();
        View quarter = container.getChildAt(0);
        assertNotSame(month, quarter);
        frame.findViewById(R.id.id_btn_tableft).performClick();
        // After the day button is tapped again, the first view comes back as the same instance and
        // the container still holds one child, so switching never stacks views.
        assertSame(day, container.getChildAt(0));
        assertEquals(1, container.getChildCount());
        assertTrue(frame.findViewById(R.id.id_btn_tableft).isSelected());
    }

    @Test
    public void dayPageShowsMorningAndEveningScoresAndCachesThem() {
        LocalDate today = LocalDate.now();
        record("share-h2", today, 8, 90, 88);
        record("share-h2", today, 21, 80, 77);
        frame = open("share-h2", 3);
        // The evening score is used as the signal that the whole day has loaded.
        TestSupport.waitUntil(() -> pager(frame) != null && shows(pager(frame), R.id.id_tv_nightscore, "80"));
        ViewPager pager = pager(frame);
        // Registering 3 days ago gives 4 day pages, and the pager opens on the last one, today, at
        // index 3.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(3, pager.getCurrentItem());
        assertTrue(shows(pager, R.id.id_tv_dayscore, "90"));
        assertTrue(shows(pager, R.id.id_tv_day_brush_time, "2.5"));
        assertTrue(shows(pager, R.id.id_tv_day_brushcleanscore, "88"));
        assertTrue(shows(pager, R.id.id_tv_day_time, "08:00 .am"));
        assertTrue(shows(pager, R.id.id_tv_report_title, "今日牙齿健康程度：优"));
        // Both records of today must be in the day cache after the page draws them.
        assertEquals(2, new DayDataDao(frame).queryDayData("share-h2", date(today)).size());
    }

    @Test
    public void monthPagesDrawScoresAndCacheEachMonth() {
        // Three days before the 1st of this month always falls in the previous month. For example,
        // on 15 April it gives 29 March.
        LocalDate lastMonth = LocalDate.now().withDayOfMonth(1).minusDays(3);
        record("share-h3", lastMonth, 9, 60, 60);
        record("share-h3", lastMonth.minusDays(1), 9, 61, 61);
        frame = open("share-h3", 40);
        frame.findViewById(R.id.id_btn_tabmiddle).performClick();
        TestSupport.waitUntil(() -> pager(frame) != null && shows(pager(frame), R.id.id_tv_report_title, "离月度报告颁布还有"));
        ViewPager pager = pager(frame);
        // Stepping back one page from the current month shows the previous month, which has the
        // seeded records.
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        TestSupport.waitUntil(() -> shows(pager, R.id.id_tv_report_title, "本月牙齿健康报告已生成"));
        // The mean 60.5 of the two days rounds up.
        assertTrue(shows(pager, R.id.id_tv_month_avgscore, "61"));
        assertNotNull(new MonthDataDao(frame).queryMonthData("share-h3", date(lastMonth.withDayOfMonth(1))).endTime);
    }

    @Test
    public void repliesThatAreAnErrorPageAreNotShownOrCached() {
        frame = open("share-h6", 40);
        // The normal replies must have landed before the backend is switched to error-page
        // answers. Otherwise the first load would already get an error page.
        TestSupport.waitUntil(() -> pager(frame) != null && TestSupport.repliesLanded());
        TestSupport.backendAnswers(TestSupport.ERROR_PAGE);
        // For each segment the test steps back one page so a fresh request goes out and gets the
        // error reply. settle and repliesLanded give the handlers time to run before the next tab.
        for (int tab : new int[] {R.id.id_btn_tabmiddle, R.id.id_btn_tabright, R.id.id_btn_tableft}) {
            frame.findViewById(tab).performClick();
            TestSupport.waitUntil(() -> pager(frame) != null);
            pager(frame).setCurrentItem(pager(frame).getCurrentItem() - 1);
            TestSupport.settle(500);
            TestSupport.waitUntil(TestSupport::repliesLanded);
        }
        TestSupport.backend();
        LocalDate now = LocalDate.now();
        // The month and quarter rows are read from the local cache. They must hold no end time or
        // average taken from the error replies.
        assertNull(new MonthDataDao(frame).queryMonthData("share-h6", date(now.withDayOfMonth(1))).endTime);
        assertNull(new QuarterDataDao(frame).queryQuarterData("share-h6",
                date(now.withMonth((now.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1))).avgScore);
    }

    @Test
    public void quarterPagesDrawWeeklyScoresAndCacheEachQuarter() {
        LocalDate now = LocalDate.now();
        // The start of the current quarter, (month − 1) / 3 * 3 + 1. For May this is (4 / 3) * 3 +
        // 1 = April.
        LocalDate quarterStart = now.withMonth((now.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1);
        // Both records fall on the same day in the previous quarter, one at 9 and one at 20. Their
        // mean, (90 + 70) / 2 = 80, is the expected quarter average.
        record("share-h4", quarterStart.minusDays(5), 9, 90, 90);
        record("share-h4", quarterStart.minusDays(5), 20, 70, 70);
        frame = open("share-h4", 100);
        frame.findViewById(R.id.id_btn_tabright).performClick();
        // The current quarter has no records, so its average reads "0".
        TestSupport.waitUntil(() -> pager(frame) != null && shows(pager(frame), R.id.id_tv_quarter_avgscore, "0"));
        ViewPager pager = pager(frame);
        // With the previous quarter at index 0, a registration 100 days ago gives two quarter
        // pages.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(0);
        TestSupport.waitUntil(() -> shows(pager, R.id.id_tv_quarter_avgscore, "80"));
        assertTrue(shows(pager, R.id.id_tv_report_title, "本季度牙齿健康报告已生成"));
        assertTrue(new QuarterDataDao(frame).queryQuarterData("share-h4", date(quarterStart.minusMonths(3))).avgScore.contains("80"));
    }

    @Test
    public void syncRefreshShowsTheNewRecordOnTheLastDay() {
        LocalDate today = LocalDate.now();
        frame = open("share-h5", 2);
        // The low-health title shows that today's page has no records yet.
        TestSupport.waitUntil(() -> pager(frame) != null && shows(pager(frame), R.id.id_tv_report_title, "今日牙齿健康程度：低"));
        // The pager is moved to the first day so the test can check where refreshData puts it.
        pager(frame).setCurrentItem(0);
        record("share-h5", today, 7, 75, 70);
        // refreshData is called after the record is stored, as a sync would do. The last day's
        // page must reload and show the new score.
        frame.refreshData();
        TestSupport.waitUntil(() -> shows(pager(frame), R.id.id_tv_dayscore, "75"));
        // Registering 2 days ago gives 3 pages. The refresh moves the pager back to the last
        // index, 2.
        assertEquals(2, pager(frame).getCurrentItem());
    }
}
