/*
 * Robolectric tests for the month, quarter and daily share screens and the gold rewarded for
 * sharing. The tests reuse HistoryTest's record, open, pager and shows to seed data and reach a
 * past report card. A tap on that card starts a share activity, which next builds from the intent
 * it was given. The share screens' figures are checked against the seeded scores. Each share
 * button tap raises the gold total on the frame and shows a success toast.
 */
package com.almenia.almenia.share;

import static com.almenia.almenia.share.HistoryTest.open;
import static com.almenia.almenia.share.HistoryTest.pager;
import static com.almenia.almenia.share.HistoryTest.record;
import static com.almenia.almenia.share.HistoryTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.TestSupport;
import com.almenia.almenia.activity.FrameActivity;
import com.almenia.almenia.activity.ShareHomeActivity;
import com.almenia.almenia.activity.ShareMonthActivity;
import com.almenia.almenia.activity.ShareQuarterActivity;

import com.nineoldandroids.animation.ValueAnimator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** J-SHARE-6 to J-SHARE-9: the monthly, quarterly and daily share screens and the share reward. */
@RunWith(RobolectricTestRunner.class)
public class ShareReportTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
        // Animations are cleared so none left over from an earlier test keep running into this
        // one.
        ValueAnimator.clearAllAnimations();
    }

    /** Selects the page before the last one and taps its report card once it shows the finished report. */
    private static void tapPastReport(FrameActivity frame, int cardId, String done) {
        // Waits until the pager exists and is past index 0, so there is an earlier page to step
        // back to.
        TestSupport.waitUntil(() -> pager(frame) != null && pager(frame).getCurrentItem() > 0);
        ViewPager pager = pager(frame);
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        TestSupport.waitUntil(() -> shows(pager, R.id.id_tv_report_title, done));
        // The ViewPager keeps the pages next to the current one as children. Only the child that
        // shows the finished-report title gets its card tapped.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (shows(pager.getChildAt(i), R.id.id_tv_report_title, done)) {
                pager.getChildAt(i).findViewById(cardId).performClick();
            }
        }
        // peek leaves the intent in place, so next can still take it afterwards.
        TestSupport.waitUntil(() -> shadowOf(frame).peekNextStartedActivity() != null);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent, so a later call sees the following one. The
        // intent is checked to target the expected class and then passed to the new activity as
        // its launch intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void pastMonthReportShowsFiguresSlidesButtonsAndRewardsShare() {
        String uuid = "share-s1";
        LocalDate day = LocalDate.now().withDayOfMonth(1).minusDays(3);
        // Two records on one day last month give an average score of (90 + 70) / 2 = 80, an
        // average clean score of (86 + 74) / 2 = 80 and a best score of 90.
        record(uuid, day, 8, 90, 86);
        record(uuid, day, 21, 70, 74);
        // The customer starts with 20 gold, so the expected total after sharing is 25.
        TestSupport.backend().call("/app/gold/add_gold", "goldRecord",
                "[{\"customerId\":\"" + uuid + "\",\"goldCount\":20,\"obtainTime\":1,\"obtainChannel\":\"10001\"}]");
        FrameActivity frame = open(uuid, 40);
        frame.findViewById(R.id.id_btn_tabmiddle).performClick();
        tapPastReport(frame, R.id.id_ll_monthreport, "本月牙齿健康报告已生成");
        ShareMonthActivity share = next(frame, ShareMonthActivity.class);
        assertEquals("80", text(share, R.id.month_avgBrushScore));
        assertEquals("80", text(share, R.id.month_avgBrushCleanScore));
        assertEquals("90", text(share, R.id.month_maxBrushScore));
        assertEquals(String.valueOf(day.getMonthValue()), text(share, R.id.month_shareMonth));
        assertEquals("   Normal", text(share, R.id.month_avgBrushScoreText));
        assertEquals(View.GONE, share.findViewById(R.id.share_no_data).getVisibility());

        View left = share.findViewById(R.id.id_index_iv_share_left);
        // Tapping the top button makes the side share buttons visible.
        share.findViewById(R.id.id_index_iv_share_top).performClick();
        assertEquals(View.VISIBLE, left.getVisibility());
        ScrollView scroll = (ScrollView) share.findViewById(R.id.share_scroll_month);
        // Scrolling down and back to the top, then settling, hides the side buttons again and
        // shows the top button.
        scroll.scrollTo(0, 50);
        scroll.scrollTo(0, 0);
        TestSupport.settle(600);
        assertEquals(View.INVISIBLE, left.getVisibility());
        assertEquals(View.VISIBLE, share.findViewById(R.id.id_index_iv_share_top).getVisibility());

        share.findViewById(R.id.id_index_iv_share_top).performClick();
        left.performClick();
        // The gold label on the frame rises to 25 after the share, five more than the seeded 20.
        TestSupport.waitUntil(() -> "25".equals(((TextView) frame.findViewById(R.id.itemTotalGlods)).getText().toString()));
        assertEquals("微信 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pastQuarterReportAsksForItsOwnQuarter() {
        String uuid = "share-s2";
        LocalDate now = LocalDate.now();
        // Five days before the start of the current quarter, which is always in the previous
        // quarter. The second record is a day earlier still.
        LocalDate day = now.withMonth((now.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1).minusDays(5);
        record(uuid, day, 8, 95, 90);
        record(uuid, day.minusDays(1), 9, 85, 80);
        FrameActivity frame = open(uuid, 100);
        frame.findViewById(R.id.id_btn_tabright).performClick();
        tapPastReport(frame, R.id.id_ll_quarterreport, "本季度牙齿健康报告已生成");
        ShareQuarterActivity share = next(frame, ShareQuarterActivity.class);
        // Two records on two different days give the count of 2.
        assertEquals("2", text(share, R.id.quarter_registerNum));
        assertEquals("95", text(share, R.id.quarter_maxBrushScore));
        assertEquals("5", text(share, R.id.quarter_maxBrushScore_jian));
        assertEquals("优", text(share, R.id.quarter_rate));
        // The latest brushing is the later day's record at 08:00, formatted with two-digit month
        // and day, for example "03/27 08:00".
        assertEquals(String.format("%02d/%02d 08:00", day.getMonthValue(), day.getDayOfMonth()), text(share, R.id.quarter_lastBrushDate));
        share.findViewById(R.id.id_index_iv_share_top).performClick();
        share.findViewById(R.id.id_index_iv_share_right).performClick();
        // No gold was seeded, so the total after this share is 5.
        TestSupport.waitUntil(() -> "5".equals(((TextView) frame.findViewById(R.id.itemTotalGlods)).getText().toString()));
        assertEquals("新浪微博 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quarterReportWithoutDataHidesEveryShareButton() {
        // Built without an intent, so the screen has no report data to show.
        ShareQuarterActivity share = Robolectric.buildActivity(ShareQuarterActivity.class).setup().get();
        assertEquals(View.GONE, share.findViewById(R.id.share_have_data).getVisibility());
        assertEquals(View.INVISIBLE, share.findViewById(R.id.id_index_iv_share_top).getVisibility());
        ShareMonthActivity month = Robolectric.buildActivity(ShareMonthActivity.class).setup().get();
        assertEquals(View.INVISIBLE, month.findViewById(R.id.id_index_iv_share_top).getVisibility());
    }

    @Test
    public void dailyShareShowsTheLatestBrushingAgainstTheOneBefore() {
        String uuid = "share-s3";
        // Yesterday's record is the comparison baseline: score 70, clean 60.
        record(uuid, LocalDate.now().minusDays(1), 8, 70, 60);
        record(uuid, LocalDate.now(), 8, 92, 90);
        TestSupport.signIn(uuid);
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        frame.findViewById(R.id.title_bar_right_menu).performClick();
        TestSupport.waitUntil(() -> shadowOf(frame).peekNextStartedActivity() != null);
        ShareHomeActivity share = next(frame, ShareHomeActivity.class);
        assertEquals("92", text(share, R.id.share_brushScore));
        // Brushing on two days gives "2".
        assertEquals("2", text(share, R.id.share_protectDay));
        // Equal to the difference between the two clean scores, 90 − 60.
        assertEquals("30", text(share, R.id.share_brushClean));
        assertEquals("提升", text(share, R.id.share_compareResult));
        // Every seeded record has three of its six area entries set, and the screen shows 50.
        assertEquals("50", text(share, R.id.share_brushArea));
        assertEquals("洁癖达人", text(share, R.id.share_cleanGermsText));
        assertEquals(View.GONE, share.findViewById(R.id.share_no_data).getVisibility());
    }

    @Test
    public void dailyShareWithoutRecordsShowsTheNoDataPage() {
        // This customer has no records, so the daily share page falls back to its no-data view.
        TestSupport.signIn("share-s4");
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        frame.findViewById(R.id.title_bar_right_menu).performClick();
        TestSupport.waitUntil(() -> shadowOf(frame).peekNextStartedActivity() != null);
        ShareHomeActivity share = next(frame, ShareHomeActivity.class);
        assertEquals(View.VISIBLE, share.findViewById(R.id.share_no_data).getVisibility());
    }
}
