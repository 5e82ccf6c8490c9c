/*
 * Robolectric tests of the home screen's pull-to-sync and the helpers the other BLE tests share.
 * home and homeController sign in, register BOUND_ID on the backend, store it as bindDeviceId and
 * start FrameActivity, then wait for the firmware catalogue reply. pull drives the refresh header
 * with touch events. pullToSync then answers the Bluetooth enable request that the pull starts,
 * found by enableRequest. statusTexts records the home status line so that tests can check which
 * stages a sync passed through. Tests read results from the backend store (under its lock), from
 * the simulated brush, from preferences and from views.
 */
package com.almenia.almenia.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.TestSupport;
import com.almenia.almenia.activity.Detail;
import com.almenia.almenia.activity.FrameActivity;
import com.almenia.almenia.db.dao.DayDataDao;
import com.almenia.almenia.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backend.Store;
import device.Toothbrush;

/** J-BLE-1 home pull to sync, its empty and timeout paths. */
@RunWith(RobolectricTestRunner.class)
public class HomeSyncTest {
    /**
     * Device id that the helpers register on the backend and store locally; the other tests in
     * this package reuse it through package access.
     */
    static final String BOUND_ID = "736f6f636172650010a1b2c3d4e5f6";

    private Toothbrush brush;

    @Before
    public void setUp() {
        brush = Toothbrush.attach(TestSupport.setUp(), "A1:B2:C3:D4:E5:F6");
    }

    /** Signs in, binds the brush as pairing would and opens the home tab. */
    static FrameActivity home(String uuid) {
        return homeController(uuid).get();
    }

    static ActivityController<FrameActivity> homeController(String uuid) {
        // Defaults the registered firmware to "3.7", the fwVersion that tests later expect in
        // preferences.
        return homeController(uuid, "3.7");
    }

    static ActivityController<FrameActivity> homeController(String uuid, String firmware) {
        TestSupport.signIn(uuid);
        // Clears any customer that already holds the id, so registering it for this customer does
        // not collide with an earlier holder.
        release(BOUND_ID);
        TestSupport.backend().call("brushcloud/toothbrush/add_device_info", "deviceInfo", "{\"customerId\":\"" + uuid
                + "\",\"deviceId\":\"" + BOUND_ID + "\",\"deviceType\":\"10\",\"FWVersion\":\"" + firmware + "\",\"HWVersion\":\"hw1.0\"}");
        // Stored before the activity is built, so its start sees a bound brush and a pull syncs
        // instead of opening pairing as in PairingTest.
        PreferenceUtils.putString(org.robolectric.RuntimeEnvironment.getApplication(), "bindDeviceId", BOUND_ID);
        // setup() runs create, start and resume, which send the start's backend requests.
        ActivityController<FrameActivity> frame = Robolectric.buildActivity(FrameActivity.class).setup();
        // The last of the start's replies: the device info, then the firmware catalogue it asks for.
        TestSupport.waitUntil(() -> PreferenceUtils.getString(frame.get(), "firmwareinfo", null) != null);
        return frame;
    }

    /** Frees the device id from whichever customer holds it on the backend. */
    static void release(String deviceId) {
        // Locks the store object, as every store access in these tests does.
        synchronized (TestSupport.backend().store()) {
            for (Store.Customer c : TestSupport.backend().store().customers.values()) {
                // Every matching holder is cleared, not only the first one found.
                if (c.device != null && deviceId.equals(c.device.get("deviceId").getAsString())) {
                    c.device = null;
                }
            }
        }
    }

    /** Pulls the home header past its threshold and releases it. */
    static void pull(FrameActivity frame) {
        View layout = frame.findViewById(R.id.refreshview);
        // Base time for the gesture; each event's time is offset from it by its y value.
        long t = SystemClock.uptimeMillis();
        // Down at y 10, then moves at y 40, 70 … 580 (19 steps of 30), then up at y 600 at t+700,
        // a drag of 590 pixels.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 600; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    /** Pulls the home header past its threshold, releases, and grants the Bluetooth request. */
    static void pullToSync(FrameActivity frame) {
        pull(frame);
        // Must follow pull, which starts the enable request this reads.
        Intent request = enableRequest(frame);
        shadowOf(frame).receiveResult(request, Activity.RESULT_OK, null);
    }

    /** The latest Bluetooth enable request the activity made (the host's dialog). */
    static Intent enableRequest(Activity activity) {
        // Drains the whole started-activity queue and keeps the last enable request, so callers
        // lose any other intent that was still queued.
        Intent request = null;
        for (android.content.Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(next.getAction())) {
                request = next;
            }
        }
        assertTrue(request != null);
        return request;
    }

    /** Every text the home status line shows from now on. */
    static List<String> statusTexts(FrameActivity frame) {
        // onTextChanged fires on every change, so the list keeps repeats and their order.
        final List<String> texts = new ArrayList<String>();
        ((TextView) frame.findViewById(R.id.home_Refresh_tv)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                texts.add(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        return texts;
    }

    @Test
    public void pullSyncsRecordsScoresUploadsAndClearsHistoryCache() {
        // 08:30 yesterday in seconds; the first record lies one day (86400 s) earlier, so the sync
        // has two records.
        long start = at(1, 8);
        brush.addExampleRecord(start - 86400);
        // The newest: 20 s on five areas, 5 s bottom right (area code 0,0,0,0,0,1), 6 s undefined, 3 s unidentified.
        int[] samples = new int[114];
        for (int i = 0; i < samples.length; i++) {
            // 114 samples: i/20 picks one of five codes for the first 100 (20 each), then 5
            // samples of 0x26, 6 of 0x3f and 3 of 0x20, as the comment above counts.
            samples[i] = i < 100 ? new int[] {0x21, 0x23, 0x25, 0x22, 0x24}[i / 20] : i < 105 ? 0x26 : i < 111 ? 0x3f : 0x20;
        }
        brush.addRecord(start, 120, 20, samples);
        brush.setBattery(64);
        Date day = new Date(start * 1000);
        FrameActivity frame = home("ble-sync1");
        // Seeds a cached day row for the record's day; the upload's reply must delete it, which
        // the next wait checks.
        new DayDataDao(frame).insertDayData("ble-sync1", day, 50, start * 1000, start * 1000 + 1000, 50, 50, "0", "0,0,0,0,0,0");
        pullToSync(frame);
        Store.Customer c = TestSupport.backend().store().customer("ble-sync1");
        // Polls every second until both records and both raw records reach the backend along with
        // at least three gold entries.
        TestSupport.waitUntil(() -> {
            TestSupport.settle(1000);
            synchronized (TestSupport.backend().store()) {
                return c.records.size() == 2 && c.rawRecords.size() == 2 && c.golds.size() >= 3;
            }
        });
        // The upload's reply clears the cached day.
        TestSupport.waitUntil(() -> new DayDataDao(frame).queryDayData("ble-sync1", day).isEmpty());
        TestSupport.settle(3000);
        assertTrue(brush.getClock() > 0);
        // The sync removes the records it read from the brush.
        assertEquals(0, brush.getRecordCount());
        assertEquals("64", PreferenceUtils.getString(frame, "Last_Soc"));
        // The newest record's start in milliseconds.
        assertEquals(String.valueOf(start * 1000), PreferenceUtils.getString(frame, "Last_TimeStamp"));
        assertEquals("94", ((TextView) frame.findViewById(R.id.home_grade)).getText().toString());
        assertEquals("9", ((TextView) frame.findViewById(R.id.home_TextView)).getText().toString());
        assertEquals("64", ((TextView) frame.findViewById(R.id.home_tv_cell_percent)).getText().toString());
        assertEquals(0, new DayDataDao(frame).queryDayData("ble-sync1", day).size());
        // The brush is disconnected once the sync has ended.
        assertFalse(brush.isConnected());

        // The score tap opens the newest brushing's detail.
        frame.findViewById(R.id.progressview).performClick();
        TestSupport.settle(1000);
        Intent detail = null;
        // Keeps the last Detail intent in the queue; earlier intents were drained by pullToSync.
        for (Intent next; (next = shadowOf(frame).getNextStartedActivity()) != null; ) {
            if (Detail.class.getName().equals(next.getComponent().getClassName())) {
                detail = next;
            }
        }
        assertEquals("0,0,0,0,0,1", detail.getStringExtra("brushArea"));
        assertEquals("88", detail.getStringExtra("brushCleanScore"));
        // The count of samples above, 114.
        assertEquals("114", detail.getStringExtra("brushingTime"));

        // A restart without the backend shows the stored newest record with the same score.
        TestSupport.backendUnreachable();
        try {
            FrameActivity restarted = Robolectric.buildActivity(FrameActivity.class).setup().get();
            assertEquals("94", ((TextView) restarted.findViewById(R.id.home_grade)).getText().toString());
        } finally {
            // Runs even if the restart fails.
            TestSupport.backend();
        }
    }

    @Test
    public void syncActivatesLoginEarlyBirdAndWeekStreakMedals() {
        // Five prior brushings at 05:30, from eight days ago down to four days ago.
        for (int d = 8; d > 3; d--) {
            TestSupport.backend().call("app/toothbrush/add_brush_info", "brushDatas", "[{\"customerId\":\"ble-medal\",\"brushStartTime\":"
                    + at(d, 5) * 1000 + ",\"brushavgScore\":80}]");
        }
        Store.Customer c = TestSupport.backend().store().customer("ble-medal");
        synchronized (TestSupport.backend().store()) {
            // The streak's lastDate is three days ago; the brush records below, two days and one
            // day ago, follow it.
            c.dayStreak = new com.google.gson.JsonParser().parse("{\"lastDate\":" + at(3, 8) * 1000 + ",\"maxDate\":5}").getAsJsonObject();
        }
        brush.addExampleRecord(at(2, 5));
        brush.addExampleRecord(at(1, 5));
        FrameActivity frame = home("ble-medal");
        pullToSync(frame);
        TestSupport.waitUntil(() -> {
            TestSupport.settle(1000);
            synchronized (TestSupport.backend().store()) {
                // Polls until at least six gold entries have been stored.
                return c.golds.size() >= 6;
            }
        });
        TestSupport.settle(2000);
        List<String> channels = new ArrayList<String>();
        synchronized (TestSupport.backend().store()) {
            // A TreeSet sorts the keys, so the comparison does not depend on map order.
            assertEquals("[10004, 10005, 10008]", new java.util.TreeSet<String>(c.medals.keySet()).toString());
            for (com.google.gson.JsonObject g : c.golds) {
                channels.add(g.get("obtainChannel").getAsString() + ":" + g.get("goldCount").getAsInt());
            }
        }
        assertTrue(channels.toString(), channels.containsAll(java.util.Arrays.asList("10004:10", "10005:50", "10008:50")));
        java.util.Set<Integer> movies = new java.util.TreeSet<Integer>();
        // A started intent without goldWayKey would add 0 to the set, so the exact match also
        // proves that only the three medal screens were started.
        for (Intent next; (next = shadowOf(frame).getNextStartedActivity()) != null; ) {
            movies.add(next.getIntExtra("goldWayKey", 0));
        }
        assertEquals("[10004, 10005, 10008]", movies.toString());
    }

    /** Epoch seconds of the given hour, the given number of days ago. */
    static long at(int daysAgo, int hour) {
        // Uses the default time zone; adding days keeps the wall-clock time, and setting the hour,
        // minute and second fixes it at hour:30:00. The milliseconds are left as they are and
        // dropped by the division. For example, at(1, 8) gives yesterday at 08:30:00 in epoch
        // seconds.
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.add(java.util.Calendar.DAY_OF_MONTH, -daysAgo);
        cal.set(java.util.Calendar.HOUR_OF_DAY, hour);
        cal.set(java.util.Calendar.MINUTE, 30);
        cal.set(java.util.Calendar.SECOND, 0);
        return cal.getTimeInMillis() / 1000;
    }

    @Test
    public void strayReplyHeadOrCutRecordDoesNotBlockTheNextSync() {
        FrameActivity frame = home("ble-sync4");
        List<String> texts = statusTexts(frame);
        // A data packet that arrives before any sync has asked for one.
        broadcast(frame, "com.almenia.bluetooth.le.ACTION_DATA_AVAILABLE", new byte[] {4, 0, 1, 0, 0, 0, 5, 0, 0});
        pullToSync(frame);
        TestSupport.settle(6000);
        // The stray packet must not stop the first sync from reaching the empty-device text.
        assertTrue(texts.toString(), texts.contains("没有新数据"));
        // Cleared so the next check sees only the second sync's texts.
        texts.clear();
        // The head of a record, then a disconnect before its body arrives.
        broadcast(frame, "com.almenia.bluetooth.le.ACTION_DATA_AVAILABLE", new byte[] {2, 0, (byte) 136, 0, 0, 0, 0, 0, 1, 2});
        broadcast(frame, "com.almenia.bluetooth.le.ACTION_GATT_DISCONNECTED", null);
        TestSupport.settle(2000);
        pullToSync(frame);
        TestSupport.settle(6000);
        assertTrue(texts.toString(), texts.contains("没有新数据"));
    }

    /** What BluetoothLeService broadcasts for one GATT event. */
    private static void broadcast(FrameActivity frame, String action, byte[] data) {
        Intent intent = new Intent(action);
        if (data != null) {
            intent.putExtra("com.almenia.bluetooth.le.EXTRA_DATA", data);
        }
        frame.sendBroadcast(intent);
        // Gives the receiver time to handle the broadcast before the next step.
        TestSupport.settle(100);
    }

    @Test
    public void emptyDeviceSaysNoNewData() {
        FrameActivity frame = home("ble-sync2");
        List<String> texts = statusTexts(frame);
        pullToSync(frame);
        TestSupport.settle(5000);
        assertTrue(texts.toString(), texts.contains("没有新数据"));
        // The test never calls setBattery, so this is the level the brush reports by default,
        // stored by the sync.
        assertEquals("80", PreferenceUtils.getString(frame, "Last_Soc"));
    }

    @Test
    public void commandRightAfterConnectIsDroppedUntilServicesAreFound() {
        FrameActivity frame = homeController("ble-sync4").get();
        // Set directly so that connect runs without a pull or an enable request.
        frame.bluetoothEnabled = true;
        frame.connect();
        // Sent right after connect, before service discovery, so the activity drops the command
        // and shows the toast asserted below.
        frame.requestBatteryLevel();
        assertEquals("请先进行蓝牙连接。", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void silentDeviceTimesOut() {
        // The brush stays silent, and the twelve-second settle must outlast the sync's timeout.
        brush.setOn(false);
        FrameActivity frame = home("ble-sync3");
        List<String> texts = statusTexts(frame);
        pullToSync(frame);
        TestSupport.settle(12000);
        assertTrue(texts.toString(), texts.contains("蓝牙连接超时"));
    }
}
