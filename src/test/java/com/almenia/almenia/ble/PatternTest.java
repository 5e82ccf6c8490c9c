/*
 * Robolectric tests of the brushing-mode screen. open stores the all-off mode on the backend and
 * in preferences, starts MyPattern and waits for its saved-mode reply. It then turns three
 * switches on, which shows the setting panel. From that panel, apply writes the time, gradual and
 * work mode to the brush and saves "1,1,1,0,0" locally and on the backend. Revert restores the
 * saved switches and leaves the brush unchanged. A separate test opens the help dialog of each of
 * the five mode rows.
 */
package com.almenia.almenia.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.TestSupport;
import com.almenia.almenia.activity.MyPattern;
import com.almenia.almenia.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import device.Toothbrush;

/** J-BLE-6 brushing-mode settings applied to the device and saved, and reverted; J-BLE-7 the five help dialogs. */
@RunWith(RobolectricTestRunner.class)
public class PatternTest {

    private Toothbrush brush;

    @Before
    public void setUp() {
        brush = Toothbrush.attach(TestSupport.setUp(), "A1:B2:C3:D4:E5:F6");
    }

    private MyPattern open(String uuid) {
        TestSupport.signIn(uuid);
        // The saved mode starts all off on the backend and locally, so any difference afterwards
        // comes from the switches.
        TestSupport.backend().call("brushservice/toothbrush/add_brushing_param", "customerId", uuid, "brushingModeParam", "0,0,0,0,0");
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "bindDeviceId", HomeSyncTest.BOUND_ID);
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "local_brush_mode", "0,0,0,0,0");
        MyPattern pattern = Robolectric.buildActivity(MyPattern.class).setup().get();
        // The saved mode's reply, which resets switches changed before it lands.
        TestSupport.waitUntil(TestSupport::repliesLanded);
        pattern.findViewById(R.id.pattern_switch_runtime).performClick();
        pattern.findViewById(R.id.pattern_switch_enhanced).performClick();
        pattern.findViewById(R.id.pattern_switch_polishing).performClick();
        assertEquals(View.VISIBLE, pattern.findViewById(R.id.pattern_setting).getVisibility());
        return pattern;
    }

    @Test
    public void applyWritesTimeGradualAndWorkModeThenSaves() {
        MyPattern pattern = open("ble-pat1");
        // Applies the changed switches; the poll below waits for the saved local mode.
        pattern.findViewById(R.id.pattern_down).performClick();
        TestSupport.waitUntil(() -> {
            TestSupport.settle(500);
            return "1,1,1,0,0".equals(PreferenceUtils.getString(pattern, "local_brush_mode"));
        });
        // 150 seconds against the 120 the brush reports with the switches off.
        assertEquals(150, brush.getBrushTime());
        assertTrue(brush.isGradual());
        assertEquals(1, brush.getWorkMode());
        synchronized (TestSupport.backend().store()) {
            assertEquals("1,1,1,0,0", TestSupport.backend().store().customer("ble-pat1").brushingParam);
        }
        TestSupport.settle(1000);
        assertNotEquals(View.VISIBLE, pattern.findViewById(R.id.pattern_setting).getVisibility());
        // The brush is disconnected once the settings are written.
        assertFalse(brush.isConnected());
    }

    @Test
    public void revertRestoresSavedSwitchesAndLeavesDeviceAlone() {
        MyPattern pattern = open("ble-pat2");
        // Reverts the changes instead of applying them.
        pattern.findViewById(R.id.pattern_up).performClick();
        TestSupport.settle(1500);
        assertNotEquals(View.VISIBLE, pattern.findViewById(R.id.pattern_setting).getVisibility());
        assertEquals("0,0,0,0,0", PreferenceUtils.getString(pattern, "local_brush_mode"));
        // The brush keeps 120 seconds and work mode 0, so revert sends nothing to it.
        assertEquals(120, brush.getBrushTime());
        assertEquals(0, brush.getWorkMode());
    }

    @Test
    public void eachModeRowOpensItsHelpDialog() {
        TestSupport.signIn("ble-pat3");
        MyPattern pattern = Robolectric.buildActivity(MyPattern.class).setup().get();
        Set<String> texts = new HashSet<String>();
        // Clicks each row in turn, reads its dialog's text and dismisses it before the next row.
        for (int row : new int[] {R.id.pattern_runtime, R.id.pattern_enhanced, R.id.pattern_nurse, R.id.pattern_polishing, R.id.pattern_tongue}) {
            pattern.findViewById(row).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            texts.add(((TextView) dialog.findViewById(R.id.dialog_details)).getText().toString());
            dialog.dismiss();
        }
        // Five distinct texts prove that each row opens its own help text.
        assertEquals(5, texts.size());
    }
}
