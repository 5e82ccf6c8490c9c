/*
 * Robolectric tests of pairing a brush from an unbound home screen. startPairing signs in without
 * storing a bound id and pulls the home header, which opens MatchBleActivity. It then stops home,
 * grants the Bluetooth request and lets the brush advertise until it connects. Each test then
 * drives the bind step with the brush's power button or a timeout, and checks the preferences, the
 * brush and the backend customer.
 */
package com.almenia.almenia.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.TestSupport;
import com.almenia.almenia.activity.FrameActivity;
import com.almenia.almenia.activity.MatchBleActivity;
import com.almenia.almenia.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Store;
import device.Toothbrush;

/** J-BLE-5 pairing from the home pull: scan, connect, bind, register, defaults; bind timeout; device of another customer. */
@RunWith(RobolectricTestRunner.class)
public class PairingTest {

    private Toothbrush brush;

    @Before
    public void setUp() {
        brush = Toothbrush.attach(TestSupport.setUp(), "A1:B2:C3:D4:E5:F6");
    }

    /** Pulls the unbound home screen, opens the pairing screen, grants Bluetooth and lets it find and connect the brush. */
    private MatchBleActivity startPairing(String uuid) {
        // No bindDeviceId is stored, so the pull below opens pairing rather than a sync.
        TestSupport.signIn(uuid);
        ActivityController<FrameActivity> home = Robolectric.buildActivity(FrameActivity.class).setup();
        FrameActivity frame = home.get();
        // The start's device reply, which clears the bound id if it lands after the pairing.
        TestSupport.waitUntil(TestSupport::repliesLanded);
        HomeSyncTest.pull(frame);
        // Home is paused and stopped so that only the pairing screen reacts to the brush from here
        // on.
        home.pause().stop();
        Intent next = shadowOf(frame).getNextStartedActivity();
        assertEquals(MatchBleActivity.class.getName(), next.getComponent().getClassName());
        MatchBleActivity match = Robolectric.buildActivity(MatchBleActivity.class, next).setup().get();
        // Grants the Bluetooth request the pairing screen starts.
        shadowOf(match).receiveResult(HomeSyncTest.enableRequest(match), Activity.RESULT_OK, null);
        assertTrue(brush.advertise());
        // Waits for the scan and connect, then another four seconds for the screen to reach its
        // bind prompt.
        TestSupport.settle(8500);
        assertTrue(brush.isConnected());
        TestSupport.settle(4000);
        return match;
    }

    private static String message(MatchBleActivity match) {
        return ((TextView) match.findViewById(R.id.id_tv_tooth)).getText().toString();
    }

    @Test
    public void pressingThePowerButtonBindsRegistersAndWritesDefaults() {
        MatchBleActivity match = startPairing("ble-pair1");
        // Frees the id just before the bind, so the backend does not refuse it as another
        // customer's.
        HomeSyncTest.release(HomeSyncTest.BOUND_ID);
        assertTrue(message(match).startsWith("当洁齿牙刷蓝牙灯亮起时"));
        assertTrue(brush.pressPowerButton());
        // Polls every 500 ms until the screen finishes after the bind.
        TestSupport.waitUntil(() -> {
            TestSupport.settle(500);
            return match.isFinishing();
        });
        assertEquals(HomeSyncTest.BOUND_ID, PreferenceUtils.getString(match, "bindDeviceId"));
        assertEquals("0,0,0,0,0", PreferenceUtils.getString(match, "local_brush_mode"));
        assertEquals("3.7", PreferenceUtils.getString(match, "fwVersion"));
        assertNotNull(PreferenceUtils.getString(match, "brushHeadTime"));
        assertTrue(brush.getClock() > 0);
        // The default brushing time written to the brush during pairing.
        assertEquals(120, brush.getBrushTime());
        Store.Customer c = TestSupport.backend().store().customer("ble-pair1");
        synchronized (TestSupport.backend().store()) {
            assertEquals(HomeSyncTest.BOUND_ID, c.device.get("deviceId").getAsString());
            assertEquals("10", c.device.get("deviceType").getAsString());
            assertEquals("0,0,0,0,0", c.brushingParam);
            assertNotNull(c.brushHeadTime);
        }
    }

    @Test
    public void unansweredBindTimesOutAndOffersRetry() {
        MatchBleActivity match = startPairing("ble-pair2");
        // Long enough for the bind to time out without a press.
        TestSupport.settle(31000);
        assertEquals("绑定超时", message(match));
        Button retry = (Button) match.findViewById(R.id.id_btn_rebind);
        assertEquals("重试", retry.getText().toString());
        retry.performClick();
        TestSupport.settle(2000);
        // After the retry the brush again accepts a power press.
        assertTrue(brush.pressPowerButton());
    }

    @Test
    public void leavingWhileScanningDropsTheScanTimeout() {
        TestSupport.signIn("ble-pair4");
        ActivityController<MatchBleActivity> controller = Robolectric.buildActivity(MatchBleActivity.class).setup();
        MatchBleActivity match = controller.get();
        shadowOf(match).receiveResult(HomeSyncTest.enableRequest(match), Activity.RESULT_OK, null);
        assertTrue(brush.advertise());
        // Destroys the screen before its scan timeout could fire.
        controller.pause().stop().destroy();
        TestSupport.settle(8500);
        // Without the dropped timeout the scan would have connected the advertising brush within
        // 8.5 seconds.
        assertFalse(brush.isConnected());
    }

    @Test
    public void deviceOfAnotherCustomerIsRefused() {
        HomeSyncTest.release(HomeSyncTest.BOUND_ID);
        // Registers the id to another customer, so this bind must be refused.
        TestSupport.backend().call("brushcloud/toothbrush/add_device_info", "deviceInfo",
                "{\"customerId\":\"ble-pair-owner\",\"deviceId\":\"" + HomeSyncTest.BOUND_ID + "\"}");
        MatchBleActivity match = startPairing("ble-pair3");
        assertTrue(brush.pressPowerButton());
        TestSupport.waitUntil(() -> {
            TestSupport.settle(500);
            return "该设备已被别人绑定".equals(message(match));
        });
        assertEquals("退出", ((Button) match.findViewById(R.id.id_btn_rebind)).getText().toString());
        // A refused bind leaves no local bound id.
        assertEquals(null, PreferenceUtils.getString(match, "bindDeviceId", null));
    }
}
