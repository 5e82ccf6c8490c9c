/*
 * Covers the frame's tab bar, the Back key and the guest's settings close and log-out. Every test
 * starts from a guest-signed-in FrameActivity that has had time to settle. Tab tests inspect the
 * single page hosted in the main fragment container. The Back test calls onKeyDown directly and
 * checks the menu, toast and task state after each press.
 */
package com.almenia.almenia.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.almenia.almenia.MainActivity;
import com.almenia.almenia.R;
import com.almenia.almenia.TestSupport;
import com.almenia.almenia.activity.FrameActivity;
import com.almenia.almenia.activity.MySettings;
import com.almenia.almenia.util.PreferenceUtils;
import com.almenia.almenia.view.framework.drag.DragLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J-ENTRY-4 the four tabs, J-ENTRY-17 Back, J-ENTRY-24 log out, J-ENTRY-25 settings close (guest). */
@RunWith(RobolectricTestRunner.class)
public class FrameNavigationTest {

    /**
     * Built fresh for each test in setUp, so no tab, menu or toast state carries over between
     * tests.
     */
    private FrameActivity frame;

    @Before
    public void setUp() {
        TestSupport.setUp();
        TestSupport.signIn("soocareanonymous");
        frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        // Gives the start-up asynchronous work time to finish before any test taps.
        TestSupport.settle(500);
    }

    @Test
    public void tabsSwitchPagesInMainFragment() {
        ViewGroup container = (ViewGroup) frame.findViewById(R.id.main_fragment);
        int[] tabs = {R.id.radiobutton_home, R.id.radiobutton_my, R.id.radiobutton_more, R.id.radiobutton_financing};
        View[] shown = new View[4];
        // Clicks the tabs from last to first. After each click the container holds exactly one
        // page, the static currentTab equals the tab's index, and the top bar shows only on home.
        for (int i = 3; i >= 0; i--) {
            frame.findViewById(tabs[i]).performClick();
            assertEquals(i, FrameActivity.currentTab);
            assertEquals(1, container.getChildCount());
            shown[i] = container.getChildAt(0);
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, frame.findViewById(R.id.layout_top).getVisibility());
        }
        // Adjacent tabs must have shown different page views.
        for (int i = 1; i < 4; i++) {
            assertFalse(shown[i] == shown[i - 1]);
        }
        // Going back to the financing tab shows the same view instance as before, so pages are
        // kept rather than rebuilt.
        frame.findViewById(tabs[3]).performClick();
        assertSame(shown[3], container.getChildAt(0));
    }

    @Test
    public void backClosesOpenMenuThenAsksThenLeaves() {
        DragLayout drag = (DragLayout) frame.findViewById(R.id.dsl);
        frame.findViewById(R.id.title_bar_left_menu).performClick();
        TestSupport.settle(1000);
        // The test checks only that the menu is not closed, because after the 1000 ms settle it
        // may still be animating.
        assertFalse(drag.getStatus() == DragLayout.Status.Close);

        // With the menu open, Back is consumed and only closes it; no exit prompt appears.
        assertTrue(back());
        TestSupport.settle(1000);
        assertEquals(DragLayout.Status.Close, drag.getStatus());
        assertNull(ShadowToast.getLatestToast());

        // The first Back with the menu closed only shows the exit prompt.
        back();
        assertEquals("再次点击确定退出软件", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(frame).isTaskMovedToBack());
        // The second press moves the task to the background without finishing the activity.
        back();
        assertTrue(shadowOf(frame).isTaskMovedToBack());
        assertFalse(frame.isFinishing());
    }

    private boolean back() {
        return frame.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void settingsCloseAndLogOut() {
        frame.findViewById(R.id.itemSettings).performClick();
        Intent intent = shadowOf(frame).getNextStartedActivity();
        assertEquals(MySettings.class.getName(), intent.getComponent().getClassName());

        // The settings screen is built from the exact intent the frame sent.
        MySettings settings = Robolectric.buildActivity(MySettings.class, intent).setup().get();
        settings.findViewById(R.id.settings_back).performClick();
        assertTrue(settings.isFinishing());

        // A new instance is needed because the first one has already finished.
        settings = Robolectric.buildActivity(MySettings.class, intent).setup().get();
        // Logging out removes the stored UUID, starts the login activity and finishes both
        // settings and the frame underneath.
        settings.findViewById(R.id.settings_button).performClick();
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), login.getComponent().getClassName());
        assertNull(PreferenceUtils.getString(settings, "UUID"));
        assertTrue(settings.isFinishing());
        assertTrue(frame.isFinishing());
    }
}
