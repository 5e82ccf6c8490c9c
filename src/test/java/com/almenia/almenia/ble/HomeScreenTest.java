/*
 * Robolectric tests of the home tab's start, widget taps and pull header. Each test gets a
 * simulated brush from setUp and opens the home screen through HomeSyncTest.home, which signs in,
 * binds BOUND_ID and waits for the start's firmware reply. The test then reads views, preferences
 * and the intents the activity started. The backend store, the shared preferences and the brush
 * are the state these steps share. Tests poll with TestSupport.waitUntil and TestSupport.settle
 * and make no fixed sleeps.
 */
package com.almenia.almenia.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.TestSupport;
import com.almenia.almenia.activity.Detail;
import com.almenia.almenia.activity.FrameActivity;
import com.almenia.almenia.activity.GetGold;
import com.almenia.almenia.activity.Halol;
import com.almenia.almenia.util.PreferenceUtils;
import com.almenia.almenia.view.PullToRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import device.Toothbrush;

/** J-BLE-2 the home screen at start, J-BLE-3 the home widget taps, J-SHOP-21 the pull header ends after a sync; the header after a refused start. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Simulated brush, attached again before every test; tests add records to it before opening
     * home so that the first pull finds them.
     */
    private Toothbrush brush;

    @Before
    public void setUp() {
        brush = Toothbrush.attach(TestSupport.setUp(), "A1:B2:C3:D4:E5:F6");
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(FrameActivity frame, int id) {
        return ((TextView) frame.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsBackendLastRecordDeviceAndBrushHeadDays() {
        // HomeSyncTest.at returns epoch seconds (08:30 yesterday here), so the product is in
        // milliseconds, the unit brushStartTime takes; the end lies 120000 ms (two minutes) later.
        long start = HomeSyncTest.at(1, 8) * 1000;
        TestSupport.backend().call("app/toothbrush/add_brush_info", "brushDatas", "[{\"customerId\":\"ble-home1\",\"brushStartTime\":" + start
                + ",\"brushEndTime\":" + (start + 120000) + ",\"brushavgScore\":84,\"brushCleanScore\":90,\"brushModeScore\":80,\"brushTimeScore\":82}]");
        // The extra hour keeps the time past the ten-day mark whenever the test runs; the format
        // is in the default time zone.
        String tenDaysAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 10 * 86400000L - 3600000L));
        TestSupport.backend().call("app/toothbrush/update_brushhead_time", "customerId", "ble-home1", "brushHeadTime", tenDaysAgo);
        // home only waits for firmwareinfo, so the next wait also covers the brush-head and
        // battery replies, which may land later.
        FrameActivity frame = HomeSyncTest.home("ble-home1");
        // The last-brushing reply stores the battery it shows (Last_Soc).
        TestSupport.waitUntil(() -> PreferenceUtils.getString(frame, "firmwareinfo", null) != null
                && PreferenceUtils.getString(frame, "brushHeadTime", null) != null
                && PreferenceUtils.getString(frame, "Last_Soc", null) != null);
        // Lets the UI apply the replies it stored before the views are read.
        TestSupport.settle(3000);
        // Matches the brushavgScore posted above.
        assertEquals("84", text(frame, R.id.home_grade));
        assertEquals("8", text(frame, R.id.home_TextView));
        assertEquals("50", text(frame, R.id.home_Tooth_frequency));
        assertEquals("3.7", PreferenceUtils.getString(frame, "fwVersion"));
        assertTrue(PreferenceUtils.getString(frame, "firmwareinfo").contains("3.8"));
        // The id homeController stored before the activity started.
        assertEquals(HomeSyncTest.BOUND_ID, PreferenceUtils.getString(frame, "bindDeviceId"));
    }

    @Test
    public void widgetTapsOpenDetailBrushHeadAndGetGold() {
        FrameActivity frame = HomeSyncTest.home("ble-home2");
        // Before any sync the battery tap reads no Last_Soc and shows 0.
        frame.findViewById(R.id.home_cell_iv).performClick();
        // The tap disables the battery icon until the read ends, so the loop polls every 200 ms
        // until it is enabled again.
        TestSupport.waitUntil(() -> {
            TestSupport.settle(200);
            return frame.findViewById(R.id.home_cell_iv).isEnabled();
        });
        assertEquals("0", text(frame, R.id.home_tv_cell_percent));
        // Stored before the second battery tap, which must then show 64.
        PreferenceUtils.putString(frame, "Last_Soc", "64");
        frame.findViewById(R.id.progressview).performClick();
        TestSupport.settle(1000);
        // getNextStartedActivity takes intents in the order they were started, so each assertion
        // reads the intent of the tap just made.
        Intent detail = shadowOf(frame).getNextStartedActivity();
        assertEquals(Detail.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.hasExtra("brushCleanScore") && detail.hasExtra("brushingTime"));
        frame.findViewById(R.id.home_toothbrush_frame).performClick();
        TestSupport.settle(1000);
        assertEquals(Halol.class.getName(), shadowOf(frame).getNextStartedActivity().getComponent().getClassName());
        frame.findViewById(R.id.home_cell_iv).performClick();
        // Checked right after the click, before any settle, while the read is still running.
        assertTrue(!frame.findViewById(R.id.home_cell_iv).isEnabled());
        TestSupport.waitUntil(() -> {
            TestSupport.settle(200);
            return frame.findViewById(R.id.home_cell_iv).isEnabled() && "64".equals(text(frame, R.id.home_tv_cell_percent));
        });
        frame.findViewById(R.id.home_ImageView).performClick();
        assertEquals(GetGold.class.getName(), shadowOf(frame).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void headerEndsAfterSyncSoTheUserCanPullAgain() {
        // Gives the sync a record, so it ends on the transfer-complete path and not the empty
        // path.
        brush.addExampleRecord(HomeSyncTest.at(1, 8));
        FrameActivity frame = HomeSyncTest.home("ble-home3");
        // Registered before the pull so that every status text of this sync is captured.
        List<String> texts = HomeSyncTest.statusTexts(frame);
        HomeSyncTest.pullToSync(frame);
        TestSupport.settle(8000);
        // The message lists the captured texts if the assertion fails.
        assertTrue(texts.toString(), texts.contains("数据传输完成"));
        PullToRefreshLayout header = (PullToRefreshLayout) frame.findViewById(R.id.refreshview);
        // A pull distance of zero means the header has retracted.
        TestSupport.waitUntil(() -> header.pullDistance == 0f);
        // pullToSync asserts that a new Bluetooth enable request was made, so this second pull
        // fails unless the header accepted another pull.
        HomeSyncTest.pullToSync(frame);
    }

    @Test
    public void headerEndsWhenBluetoothIsRefused() {
        FrameActivity frame = HomeSyncTest.home("ble-home4");
        List<String> texts = HomeSyncTest.statusTexts(frame);
        // Pulls without granting, so the enable request is still pending for the refusal below.
        HomeSyncTest.pull(frame);
        shadowOf(frame).receiveResult(HomeSyncTest.enableRequest(frame), android.app.Activity.RESULT_CANCELED, null);
        TestSupport.settle(3000);
        assertTrue(texts.toString(), texts.contains("蓝牙连接超时"));
        // As in the sync case, this second pull proves the header was released after the timeout
        // text.
        HomeSyncTest.pullToSync(frame);
    }
}
