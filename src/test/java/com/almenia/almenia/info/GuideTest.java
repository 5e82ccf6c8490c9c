/*
 * Opens the instructions pager and the quick tour from MySettings as a signed-in user and checks
 * their ViewPagers under Robolectric. Pages are switched with setCurrentItem without smooth
 * scroll, and the paused main looper is advanced so layout and per-page animations run. The page
 * on screen is found by comparing each child's left edge with the pager's scroll position. A
 * half-page fake drag then checks that the selected indicator dot follows the swipe, and both
 * screens are closed at the end.
 */
package com.almenia.almenia.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.almenia.almenia.R;
import com.almenia.almenia.TestSupport;
import com.almenia.almenia.activity.MySettings;
import com.almenia.almenia.activity.SettingsInstructions;
import com.almenia.almenia.activity.SettingsQuicktour;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J-INFO-10 the instructions pager, J-INFO-11 the quick tour, both from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
        TestSupport.signIn("info-guide");
    }

    /** Taps a settings row and starts the activity it opens. */
    private static <T extends Activity> T openFromSettings(int row, Class<T> type) {
        // A fresh settings screen on every call means its started-activity queue holds only the
        // intent from this tap.
        MySettings settings = Robolectric.buildActivity(MySettings.class).setup().get();
        settings.findViewById(row).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Moves to the page as a finished swipe does and gives its view. */
    private static View select(ViewPager pager, int page) {
        // Passing false skips the scroll animation, and the 50 ms idle lets the pager lay out
        // before page(pager, 0) compares positions.
        pager.setCurrentItem(page, false);
        idle(50);
        return page(pager, 0);
    }

    /** The view of the page in view (0) or of the next one (1), as laid out. */
    private static View page(ViewPager pager, int ahead) {
        // ViewPager places each page at its index times the pager width and scrolls to the current
        // one. A child whose left edge equals scrollX plus ahead widths is therefore the wanted
        // page. For example, width 480 on page 3 gives scrollX 1440, and the next page sits at
        // left 1920.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX() + ahead * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        // Thrown when no child sits at that offset, for example for a page past the last one.
        throw new AssertionError("no page in view");
    }

    /** Drags half a page on and back as a finger does: the selected dot follows halfway to the next dot. */
    private static void dragHalfAPage(Activity a, ViewPager pager, int dots, int dot) {
        ViewGroup container = (ViewGroup) a.findViewById(dots);
        // Dot spacing is read from the first two dots, so the container needs at least two
        // children.
        int step = container.getChildAt(1).getLeft() - container.getChildAt(0).getLeft();
        assertTrue(step > 0);
        pager.beginFakeDrag();
        // Dragging by minus half the width moves half a page toward the next item. The dot must
        // then sit half a step past the current item's dot, rounded half up by the + 0.5f cast.
        // For example, step 30 on item 4 gives 15 + 120 = 135.
        pager.fakeDragBy(-pager.getWidth() / 2f);
        assertEquals((int) (step * 0.5f + 0.5f) + step * pager.getCurrentItem(),
                ((RelativeLayout.LayoutParams) a.findViewById(dot).getLayoutParams()).leftMargin);
        // Dragging back before endFakeDrag returns to the starting offset, so the current page is
        // unchanged when the drag ends.
        pager.fakeDragBy(pager.getWidth() / 2f);
        pager.endFakeDrag();
    }

    @Test
    public void instructionsShowTenPagesWithMovingDot() {
        SettingsInstructions a = openFromSettings(R.id.settings_instructions, SettingsInstructions.class);
        ViewPager pager = (ViewPager) a.findViewById(R.id.instructions_viewpager);
        // The ten pages must match ten indicator dots.
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals(10, ((ViewGroup) a.findViewById(R.id.instructions_point_container)).getChildCount());
        // Pages 1 to 8 load their icon_cv image after selection, so each one waits for a drawable.
        // Page 9 is selected without that check.
        for (int page = 1; page < 10; page++) {
            final View root = select(pager, page);
            if (page < 9) {
                TestSupport.waitUntil(() -> ((ImageView) root.findViewById(R.id.icon_cv)).getDrawable() != null);
            }
        }
        select(pager, 4);
        dragHalfAPage(a, pager, R.id.instructions_point_container, R.id.instructions_point_selected);
        // The back key is sent straight to onKeyDown, which must finish the screen.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void quickTourReplaysEachPageAnimationOnSelect() {
        SettingsQuicktour a = openFromSettings(R.id.settings_quicktour, SettingsQuicktour.class);
        // The 2000 ms idle lets page 0's opening reveal end with quicktours_almenia visible.
        idle(2000);
        ViewPager pager = (ViewPager) a.findViewById(R.id.quicktour_viewpager);
        assertEquals(View.VISIBLE, a.findViewById(R.id.quicktours_almenia).getVisibility());
        // per page, the view its reveal chain shows last (0: only a fade)
        int[] last = {R.id.quicktours_almenia, 0, R.id.diamond, R.id.quicktours_four_iv1, R.id.quicktours_five_iv1,
                R.id.quicktours_six_iv1, R.id.quicktours_ll4, 0, R.id.quicktours_ll4, R.id.quicktours_ll3};
        // Each page's view is taken while it is still the next page (ahead 1), before it is
        // selected. Pages 1 and 7 only fade, so page 1 checks quicktours_two_iv and page 7 checks
        // quicktours_iv. The reset check runs with no idle after setCurrentItem, so the restart
        // must happen during selection. After 2500 ms the view must be visible at full alpha.
        for (int page = 1; page < 10; page++) {
            View root = page(pager, 1);
            View shown = root.findViewById(last[page] != 0 ? last[page] : page == 1 ? R.id.quicktours_two_iv : R.id.quicktours_iv);
            pager.setCurrentItem(page, false);
            // the reveal starts again: the last view hidden, or a fade from transparent
            assertTrue("page " + page, last[page] != 0 ? shown.getVisibility() != View.VISIBLE : shown.getAlpha() == 0);
            idle(2500);
            assertEquals("page " + page, View.VISIBLE, shown.getVisibility());
            assertEquals(1f, shown.getAlpha(), 0f);
        }
        // Returning to page 0 must hide quicktours_almenia at once so its reveal replays. The drag
        // is then checked from page 0, where the expected dot offset is half a step.
        pager.setCurrentItem(0, false);
        assertTrue(a.findViewById(R.id.quicktours_almenia).getVisibility() != View.VISIBLE);
        idle(50);
        dragHalfAPage(a, pager, R.id.quicktour_point_container, R.id.quicktour_point_selected);
        a.findViewById(R.id.deviceInfo_back).performClick();
        assertTrue(a.isFinishing());
    }
}
