/*
 * Drives the brushing-detail screen Detail under Robolectric in two ways: by tapping the home
 * score widget of a signed-in customer whose session the test backend holds, or by starting Detail
 * directly with score, area and time extras. Both paths then advance the paused main looper so the
 * screen's timed animations finish before views are read. The tests check the score labels, the
 * per-area tooth marks, the arrows that page the vertical pager and the link to
 * WhatTeethBacteriaActivity.
 */
package com.almenia.almenia.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.TestSupport;
import com.almenia.almenia.activity.Detail;
import com.almenia.almenia.activity.FrameActivity;
import com.almenia.almenia.activity.WhatTeethBacteriaActivity;
import com.almenia.almenia.view.VerticalViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J-INFO-6 the two-page brushing detail from the home score widget, J-INFO-7 the tooth-bacteria page. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    /** The home page of a customer whose last brushing the backend holds, with its score shown. */
    private static FrameActivity home(String uuid) {
        // The session starts one hour ago and lasts 150000 ms. With these values the detail screen
        // later shows "2" as its time score and the middle "一般" label for the clean score of 70.
        long start = System.currentTimeMillis() - 3600000L;
        TestSupport.backend().call("/app/toothbrush/add_brush_info", "brushDatas", "[{\"customerId\":\"" + uuid
                + "\",\"brushStartTime\":" + start + ",\"brushEndTime\":" + (start + 150000) + ",\"brushCleanScore\":70,"
                + "\"brushavgScore\":72,\"brushModeScore\":60,\"brushTimeScore\":80,\"brushArea\":\"1,0,1,0,1,1\"}]");
        TestSupport.signIn(uuid);
        final FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        // The record is stored before FrameActivity is built, so its first load can find it. The
        // wait polls until the grade shows brushavgScore 72, not one of the other scores.
        TestSupport.waitUntil(() -> "72".equals(text(frame, R.id.home_grade)));
        return frame;
    }

    /**
     * Builds Detail from the given intent and advances the main looper 4.5 s, so its entry
     * animations have run before assertions read visibility and text.
     */
    private static Detail start(Intent intent) {
        Detail detail = Robolectric.buildActivity(Detail.class, intent).setup().get();
        idle(4500);
        return detail;
    }

    private static Detail start(String score, String area) {
        // brushingTime is fixed at "60" because these tests vary only the score and the area
        // string.
        return start(new Intent().putExtra("brushCleanScore", score).putExtra("brushArea", area).putExtra("brushingTime", "60"));
    }

    /**
     * The main looper is paused under Robolectric, so posted and delayed work runs only when time
     * is advanced here.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void homeScoreOpensTwoPageDetailPagedByArrows() {
        FrameActivity frame = home("info-detail");
        // The widget's click handling gets 600 ms of looper time before the started intent is
        // read.
        frame.findViewById(R.id.progressview).performClick();
        idle(600);
        Intent intent = shadowOf(frame).getNextStartedActivity();
        assertEquals(Detail.class.getName(), intent.getComponent().getClassName());
        Detail detail = start(intent);
        assertEquals("2", text(detail, R.id.detail_brushTimeScoreText));
        assertEquals("一般", text(detail, R.id.detailone_Clear_Effect));
        assertEquals("一般", text(detail, R.id.detailone_formation_probability));
        assertEquals(View.VISIBLE, visibility(detail, R.id.detailone_teeth_bacteria));

        // The arrow on page one moves the pager to item 1 at once, and the 2500 ms idle lets page
        // two's area marks finish appearing. With area "1,0,1,0,1,1" the first and sixth entries
        // are 1, so anisodont_12 and anisodont_62 show, while the second entry is 0 and
        // anisodont_22 stays hidden.
        VerticalViewPager pager = (VerticalViewPager) detail.findViewById(R.id.Details_VerticalViewPager);
        detail.findViewById(R.id.detailone_iv).performClick();
        assertEquals(1, pager.getCurrentItem());
        idle(2500);
        assertEquals(View.VISIBLE, visibility(detail, R.id.anisodont_12));
        assertTrue(visibility(detail, R.id.anisodont_22) != View.VISIBLE);
        assertEquals(View.VISIBLE, visibility(detail, R.id.anisodont_62));
        assertEquals(View.VISIBLE, visibility(detail, R.id.detailtwo_tx));
        detail.findViewById(R.id.detailtwo_iv).performClick();
        assertEquals(0, pager.getCurrentItem());
        detail.findViewById(R.id.details_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void scoreBandsSetCleanEffectAndPlaqueLabels() {
        // These are two band edges. A clean score of 80 gives "高" cleaning and "低" plaque chance,
        // and 59 gives the reverse. The home test's 70 falls between them, with "一般" for both.
        Detail high = start("80", "1,1,1,1,1,1");
        assertEquals("高", text(high, R.id.detailone_Clear_Effect));
        assertEquals("低", text(high, R.id.detailone_formation_probability));
        Detail low = start("59", "1,1,1,1,1,1");
        assertEquals("低", text(low, R.id.detailone_Clear_Effect));
        assertEquals("高", text(low, R.id.detailone_formation_probability));
    }

    @Test
    public void shortAreaListShowsPageTwoWithoutFading() {
        // Only two area entries are given, so on page two the first mark anisodont_12 stays
        // hidden. In the home test, by contrast, a six-entry list with a 1 in first place shows
        // it.
        Detail detail = start("90", "1,1");
        detail.findViewById(R.id.detailone_iv).performClick();
        idle(2500);
        assertTrue(visibility(detail, R.id.anisodont_12) != View.VISIBLE);
    }

    @Test
    public void bacteriaLinkOpensInfoPageThatCloses() {
        Detail detail = start("90", "1,1,1,1,1,1");
        detail.findViewById(R.id.detailone_teeth_bacteria).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(WhatTeethBacteriaActivity.class.getName(), intent.getComponent().getClassName());
        WhatTeethBacteriaActivity page = Robolectric.buildActivity(WhatTeethBacteriaActivity.class, intent).setup().get();
        page.findViewById(R.id.what_teeth_bacteria_back).performClick();
        assertTrue(page.isFinishing());
    }
}
