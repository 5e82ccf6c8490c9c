/*
 * Checks the brush-head status screen Halol, reached by tapping the home brush-head widget after a
 * change time 15 days back is stored in preferences. The screen's wear percentage and days left
 * are compared with the home widget's day count. Then the change dialog is driven: confirming
 * resets the time both in preferences and in the test backend. The dialog's buy row and the
 * why-change page's store link both switch the frame to tab 3 and close the screens above it. The
 * dialog is found through ShadowDialog and its buttons by their visible text.
 */
package com.almenia.almenia.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.TestSupport;
import com.almenia.almenia.activity.FrameActivity;
import com.almenia.almenia.activity.Halol;
import com.almenia.almenia.activity.WhyChangeHalolActivity;
import com.almenia.almenia.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** J-INFO-1 to J-INFO-5: the brush-head screen from the home widget, its change dialog and the why-change page. */
@RunWith(RobolectricTestRunner.class)
public class HalolTest {

    /**
     * The home screen built in setUp. Tests open Halol from it and afterwards read its widget and
     * tab state.
     */
    private FrameActivity frame;

    @Before
    public void setUp() {
        TestSupport.setUp();
        TestSupport.signIn("info-halol");
        // the head was changed 15 days ago
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "brushHeadTime",
                "" + (System.currentTimeMillis() - 15 * 86400000L - 60000));
        // The frame is built after the change time is stored, so the home widget reads that time
        // from its first load. The extra minute puts the stored time just past 15 days.
        frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
    }

    /** Taps the home brush-head widget and starts the screen it opens, its animations played. */
    private Halol openHalol() {
        frame.findViewById(R.id.home_toothbrush_frame).performClick();
        // Idles 600 ms so the widget's tap can start Halol before the intent is read. After setup,
        // a further 2500 ms lets the screen's animations end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent intent = shadowOf(frame).getNextStartedActivity();
        assertEquals(Halol.class.getName(), intent.getComponent().getClassName());
        Halol halol = Robolectric.buildActivity(Halol.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        return halol;
    }

    /** Taps the change button and gives the "更换刷头" dialog's root. */
    private static View openChangeDialog(Halol halol) {
        halol.findViewById(R.id.halol_button).performClick();
        // Returns the decor view of the most recent dialog, so find and findViewById can reach its
        // buttons.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static View find(View root, String label) {
        // Searches depth-first in child order and returns the first TextView whose whole text
        // equals label, or null when none does.
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // For a view that is not a group, the instanceof test fails before any cast, so the loop
        // is skipped.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void homeWidgetOpensHeadStatusWithWearAndDaysLeft() {
        Halol halol = openHalol();
        // With 15 of the 60 days gone, 15/60 gives "25%" worn and 60 − 15 gives "45天" left; the
        // home widget shows the same 45.
        assertEquals("25%", text(halol, R.id.halol_Haveloss));
        assertEquals("45天", text(halol, R.id.halol_Days_remaining));
        assertEquals(View.VISIBLE, halol.findViewById(R.id.halol_button).getVisibility());
        assertEquals(View.VISIBLE, halol.findViewById(R.id.halol_whychange).getVisibility());
        assertEquals("45", text(frame, R.id.home_Tooth_frequency));
    }

    @Test
    public void confirmedNewHeadIsStoredAndShownAsNew() {
        final Halol halol = openHalol();
        // before is taken ahead of the tap, so any time stored by the confirm must be at least
        // this value.
        long before = System.currentTimeMillis();
        find(openChangeDialog(halol), "确认").performClick();
        // The update arrives asynchronously, hence the wait. A new head reads 0% worn and the full
        // 60 days.
        TestSupport.waitUntil(() -> "0%".equals(text(halol, R.id.halol_Haveloss)));
        assertEquals("60天", text(halol, R.id.halol_Days_remaining));
        assertTrue(Long.parseLong(PreferenceUtils.getString(halol, "brushHeadTime")) >= before);
        // Reads the backend store while holding its monitor. One second of slack below before is
        // allowed for the backend's value.
        synchronized (TestSupport.backend().store()) {
            assertTrue(TestSupport.backend().store().customer("info-halol").brushHeadTime >= before - 1000);
        }
        // 3500 ms of looper time lets the home widget update to 60 and the scan and point views be
        // set to GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("60", text(frame, R.id.home_Tooth_frequency));
        assertEquals(View.GONE, halol.findViewById(R.id.halol___scan).getVisibility());
        assertEquals(View.GONE, halol.findViewById(R.id.halol__point_background).getVisibility());
    }

    @Test
    public void buyRowOfChangeDialogOpensShopTab() {
        Halol halol = openHalol();
        openChangeDialog(halol).findViewById(R.id.dialog_halol_buy).performClick();
        // currentTab is static on FrameActivity, so the chosen tab is read from the class. The
        // frame's fourth radio button must also be checked.
        assertEquals(3, FrameActivity.currentTab);
        assertTrue(((RadioButton) ((RadioGroup) frame.findViewById(R.id.content_radiogroup)).getChildAt(3)).isChecked());
        assertTrue(halol.isFinishing());
    }

    @Test
    public void whyChangeLinkOpensInfoPageThatCloses() {
        Halol halol = openHalol();
        // Closing the info page must leave Halol open beneath it.
        WhyChangeHalolActivity page = startWhyChange(halol);
        page.findViewById(R.id.why_change_halo_back).performClick();
        assertTrue(page.isFinishing());
        assertFalse(halol.isFinishing());
    }

    @Test
    public void whyChangePageStoreLinkOpensShopTab() {
        Halol halol = openHalol();
        WhyChangeHalolActivity page = startWhyChange(halol);
        // Unlike the back control, the store link closes both the info page and Halol and selects
        // tab 3.
        page.findViewById(R.id.why_change_halo_store).performClick();
        assertEquals(3, FrameActivity.currentTab);
        assertTrue(((RadioButton) ((RadioGroup) frame.findViewById(R.id.content_radiogroup)).getChildAt(3)).isChecked());
        assertTrue(halol.isFinishing());
        assertTrue(page.isFinishing());
    }

    private static WhyChangeHalolActivity startWhyChange(Halol halol) {
        // Taps the why-change link, checks the target class of the intent Halol fires, and builds
        // the info page from that intent.
        halol.findViewById(R.id.halol_whychange).performClick();
        Intent intent = shadowOf(halol).getNextStartedActivity();
        assertEquals(WhyChangeHalolActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WhyChangeHalolActivity.class, intent).setup().get();
    }
}
