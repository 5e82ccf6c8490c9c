/*
 * Drives the main frame screen under Robolectric against the test backend from TestSupport. Each
 * test seeds backend data for its own uuid, signs in and builds a fully set-up FrameActivity. It
 * then waits for the asynchronous loads to land in views or preferences. Helpers fake touches,
 * advance the main looper and walk dialog view trees. The update helpers are static so
 * MySettingsTest can reuse the same offer-and-confirm checks. The offered update is a static on
 * XiaomiUpdateAgent, so it is cleared after every test.
 */
package com.almenia.almenia.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.TestSupport;
import com.almenia.almenia.activity.DeviceInfo;
import com.almenia.almenia.activity.FrameActivity;
import com.almenia.almenia.activity.MyEquipment;
import com.almenia.almenia.activity.MyPattern;
import com.almenia.almenia.activity.MySettings;
import com.almenia.almenia.activity.ShareHomeActivity;
import com.almenia.almenia.util.PreferenceUtils;
import com.almenia.almenia.view.framework.drag.DragLayout;
import com.xiaomi.market.sdk.UpdateResponse;
import com.xiaomi.market.sdk.XiaomiUpdateAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J-ENTRY-5 to 15: the frame's start, its side menu, the menu items, share, red dots and the update check. */
@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest {

    /**
     * Kept so a test can take the same activity instance through later lifecycle steps after start
     * returns.
     */
    private ActivityController<FrameActivity> controller;

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @After
    public void tearDown() {
        // The offered update is global state; leaving it set would make every later activity start
        // show an update dialog.
        XiaomiUpdateAgent.setOfferedUpdate(null);
    }

    /**
     * Sign-in must come before the build, because setup() runs create, start and resume, and those
     * read the signed-in uuid.
     */
    private FrameActivity start(String uuid) {
        TestSupport.signIn(uuid);
        controller = Robolectric.buildActivity(FrameActivity.class).setup();
        return controller.get();
    }

    /** The downloaded avatar (the backend's 64 px picture), not the layout's default one. */
    private static boolean isAvatar(android.graphics.drawable.Drawable drawable) {
        // The width check of 64 tells the downloaded picture apart from any other bitmap the
        // layout might carry.
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null
                && ((BitmapDrawable) drawable).getBitmap().getWidth() == 64;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void addGold(String uuid, int count) {
        // Posts one gold record with the current time, so the user's backend gold total equals
        // count when the frame starts.
        TestSupport.backend().call("brush/gold/add_gold", "customerId", uuid, "goldRecord",
                "[{\"customerId\":\"" + uuid + "\",\"goldCount\":" + count + ",\"obtainTime\":" + System.currentTimeMillis() + "}]");
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent it returns. Each click check therefore sees
        // only the activity started by that click.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String nextClass(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    @Test
    public void signedInUserSeesProfileAvatarAndRegistrationTime() {
        TestSupport.backend().call("brush/mi/add_customer", "miId", "frame-u1", "miNick", "Tester");
        final FrameActivity activity = start("frame-u1");
        // The profile arrives asynchronously, so the nickname is polled before the avatar checks.
        TestSupport.waitUntil(() -> "Tester".equals(text(activity, R.id.itemName)));
        final ImageView icon = (ImageView) activity.findViewById(R.id.itemIcon);
        final ImageView head = (ImageView) activity.findViewById(R.id.title_bar_circle_menu);
        TestSupport.waitUntil(() -> isAvatar(icon.getDrawable()) && isAvatar(head.getDrawable()));
        // Loading the avatar also leaves a temp copy in external storage, which the test expects
        // to exist.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "almenia/clip_temp.jpg").isFile());
        // The store is locked while it is read, because the backend may change it from another
        // thread.
        synchronized (TestSupport.backend().store()) {
            assertEquals(TestSupport.backend().store().customer("frame-u1").mi.get("createTime").getAsString(),
                    PreferenceUtils.getString(activity, "createTime"));
        }
    }

    @Test
    public void offlineStartShowsCachedProfileAndStillCountsRewardGold() throws Exception {
        // The cached response is stored in preferences under the request URL. The offline start
        // reads this entry instead of the network.
        String url = "http://203.0.113.10/brush/mi/get_customer?miId=frame-u2";
        // The backend reply is reused, with only the nickname changed, so the name on screen can
        // only have come from the cache.
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), url, TestSupport.backend().call("brush/mi/get_customer", "miId", "frame-u2")
                .replace("\"miNick\":\"\"", "\"miNick\":\"Cached\""));
        // A free port is bound and then closed at once. http.proxyPort then points at it, so
        // requests through the proxy find nothing listening and the start runs offline.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        FrameActivity activity = start("frame-u2");
        assertEquals("Cached", text(activity, R.id.itemName));
        // A failed network call shows this toast, but the cached name is already on screen.
        TestSupport.waitUntil(() -> ShadowToast.showedToast("网络连接失败，请检查网络。"));
        // A gold update coming from elsewhere still reaches the menu text and the stored total
        // while offline.
        activity.updateTotalGold("20");
        assertEquals("20", text(activity, R.id.itemTotalGlods));
        assertEquals("20", PreferenceUtils.getString(activity, "totalGlods"));
    }

    @Test
    public void goldTotalShowsInMenuAndShopAndOnlyRises() {
        addGold("frame-u3", 30);
        final FrameActivity activity = start("frame-u3");
        TestSupport.waitUntil(() -> "30".equals(text(activity, R.id.itemTotalGlods)));
        // Opening the shop tab must show the same total as the side menu.
        activity.findViewById(R.id.radiobutton_financing).performClick();
        assertEquals("30", text(activity, R.id.ExchangeController_gold));
        activity.updateTotalGold("45");
        assertEquals("45", text(activity, R.id.ExchangeController_gold));
        // A lower value is ignored: the menu text and the saved preference both stay at 45, so the
        // total only ever rises.
        activity.updateTotalGold("10");
        assertEquals("45", text(activity, R.id.itemTotalGlods));
        assertEquals("45", PreferenceUtils.getString(activity, "totalGlods"));
    }

    @Test
    public void startPrefetchesDefaultAddressBrushingModeAndMedals() {
        // The address is marked default, and that is the one the frame must prefetch. The returned
        // JSON holds its addressId.
        String address = TestSupport.backend().call("brush/customer/address/add", "customerId", "frame-u4", "receiverName", "A",
                "isDefault", "1");
        TestSupport.backend().call("brush/toothbrush/add_brushing_param", "customerId", "frame-u4", "brushingModeParam", "1,2,0");
        TestSupport.backend().call("brush/gold/add_medal", "customerId", "frame-u4", "medalId", "10001",
                "obtainTime", "2024-01-02 08:00:00");
        final FrameActivity activity = start("frame-u4");
        // The three prefetches finish in any order, so the test waits until all three preferences
        // exist.
        TestSupport.waitUntil(() -> PreferenceUtils.getString(activity, "addressId") != null
                && PreferenceUtils.getString(activity, "local_brush_mode") != null
                && PreferenceUtils.getString(activity, "medalsJson") != null);
        // The stored addressId must be the one the backend issued for the added address.
        assertTrue(address.contains("\"addressId\":\"" + PreferenceUtils.getString(activity, "addressId") + "\""));
        assertEquals("1,2,0", PreferenceUtils.getString(activity, "local_brush_mode"));
        assertTrue(PreferenceUtils.getString(activity, "medalsJson").contains("10001"));
    }

    private static void idle(long ms) {
        // Advances the main looper's clock, so animations and delayed posts scheduled within ms
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Only x varies between calls; y is fixed at 200 and the meta state at zero. The event is
        // recycled after dispatch because it came from the pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 200, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A tap on the content beside the open menu closes it. */
    private static void tapContent(DragLayout drag) {
        // Four fifths of the width lands on the content that stays visible beside the open menu.
        float x = drag.getWidth() * 0.8f;
        touch(drag, MotionEvent.ACTION_DOWN, x);
        touch(drag, MotionEvent.ACTION_UP, x);
        idle(500);
        // Closing must be complete within the idle time, not merely started.
        assertEquals(DragLayout.Status.Close, drag.getStatus());
    }

    @Test
    public void sideMenuOpensByButtonsAvatarAndDragAndClosesByTap() {
        addGold("frame-u5", 40);
        final FrameActivity activity = start("frame-u5");
        TestSupport.waitUntil(() -> "40".equals(text(activity, R.id.itemTotalGlods)));
        DragLayout drag = (DragLayout) activity.findViewById(R.id.dsl);
        // Records each text the gold counter shows, so the sequence, not just the final value, can
        // be checked.
        final List<String> counted = new ArrayList<>();
        ((TextView) activity.findViewById(R.id.itemTotalGlods)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                counted.add(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        activity.findViewById(R.id.title_bar_left_menu).performClick();
        idle(1500);
        // The 1500 ms idle gives the opening animation time to finish.
        assertEquals(DragLayout.Status.Open, drag.getStatus());
        // The counter starts at "0" and ends at "40" once the menu opens, so it counts up rather
        // than jumping to the total.
        assertEquals("0", counted.get(0));
        assertEquals("40", counted.get(counted.size() - 1));
        tapContent(drag);
        // The head image and the round title-bar avatar each open the menu. The menu is closed
        // with a content tap between them, so each opening is tested from Close.
        for (int id : new int[]{R.id.iv_head, R.id.title_bar_circle_menu}) {
            activity.findViewById(id).performClick();
            idle(500);
            assertEquals(DragLayout.Status.Open, drag.getStatus());
            tapContent(drag);
        }
        // A long press on the head opens the menu as well.
        activity.findViewById(R.id.iv_head).performLongClick();
        idle(500);
        assertEquals(DragLayout.Status.Open, drag.getStatus());
        tapContent(drag);
        // The press starts 10 px from the left edge and drags to mid-width. Released there, the
        // drag must settle Open rather than spring back.
        touch(drag, MotionEvent.ACTION_DOWN, 10);
        touch(drag, MotionEvent.ACTION_MOVE, 60);
        touch(drag, MotionEvent.ACTION_MOVE, drag.getWidth() * 0.5f);
        touch(drag, MotionEvent.ACTION_UP, drag.getWidth() * 0.5f);
        idle(500);
        assertEquals(DragLayout.Status.Open, drag.getStatus());
    }

    @Test
    public void menuItemsOpenTheirScreensByBinding() {
        FrameActivity activity = start("frame-u6");
        // With no bound device, both device-related items send the user to DeviceInfo.
        activity.findViewById(R.id.itemPattern).performClick();
        assertEquals(DeviceInfo.class.getName(), nextClass(activity));
        activity.findViewById(R.id.itemEquipment).performClick();
        assertEquals(DeviceInfo.class.getName(), nextClass(activity));
        // Storing a device id under bindDeviceId is all it takes to count as bound; the same items
        // then open their own screens.
        PreferenceUtils.putString(activity, "bindDeviceId", "C0:FF:EE:00:00:01");
        activity.findViewById(R.id.itemPattern).performClick();
        assertEquals(MyPattern.class.getName(), nextClass(activity));
        activity.findViewById(R.id.itemEquipment).performClick();
        assertEquals(MyEquipment.class.getName(), nextClass(activity));
        activity.findViewById(R.id.itemSettings).performClick();
        assertEquals(MySettings.class.getName(), nextClass(activity));
        activity.findViewById(R.id.itemShare).performClick();
        // The share item opens an activity from the TuSdk library, named by its class-name string.
        assertEquals("org.lasque.tusdk.impl.activity.TuFragmentActivity", nextClass(activity));
    }

    @Test
    public void guestBrushingModesOpenWithoutDevice() {
        // This uuid is the guest account. Brushing modes open for a guest even though no device id
        // is stored.
        FrameActivity activity = start("soocareanonymous");
        activity.findViewById(R.id.itemPattern).performClick();
        assertEquals(MyPattern.class.getName(), nextClass(activity));
    }

    @Test
    public void shareTodayOpensShareCardWithDayFigures() {
        TestSupport.backend().call("brush/mi/add_customer", "miId", "frame-u7", "miNick", "Sharer");
        // The brush record is stamped with the current time, so it counts as today's brushing.
        TestSupport.backend().call("brush/toothbrush/add_brush_info", "customerId", "frame-u7", "brushDatas",
                "[{\"customerId\":\"frame-u7\",\"brushStartTime\":" + System.currentTimeMillis()
                        + ",\"brushavgScore\":88,\"brushCleanScore\":70,\"brushArea\":\"0,0,0,0,0,0\"}]");
        final FrameActivity activity = start("frame-u7");
        TestSupport.waitUntil(() -> "Sharer".equals(text(activity, R.id.itemName)));
        activity.findViewById(R.id.title_bar_right_menu).performClick();
        // The share intent is started only after asynchronous work, so the test waits for it
        // before taking it.
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = next(activity);
        assertEquals(ShareHomeActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("88", share.getStringExtra("brushScore"));
        // Protected days is 1, since this user has a single day of brushing.
        assertEquals("1", share.getStringExtra("protectDay"));
        // The clean score of 70 is passed on as the percentage string "70%".
        assertEquals("70%", share.getStringExtra("cleanGerms"));
        // Six "0" area flags give the area figure "100".
        assertEquals("100", share.getStringExtra("brushArea"));
        assertEquals("Sharer", share.getStringExtra("miNick"));
    }

    @Test
    public void upgradeDotsFollowStoredFlag() {
        // The flag is set before start, so the dots are shown during the first creation.
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "mIsUpgrade", true);
        FrameActivity activity = start("soocareanonymous");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frame_point_menu).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frame_point_device).getVisibility());
        PreferenceUtils.putBoolean(activity, "mIsUpgrade", false);
        // Runs pause, stop and restart on the same instance, so the dots are read again from the
        // now-false flag without recreating the activity.
        controller.pause().stop().restart();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.frame_point_menu).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.frame_point_device).getVisibility());
    }

    /** The button of a dialog's view tree that shows the given word. */
    static Button button(View view, String word) {
        // Searches depth first and returns the first button whose text matches exactly, or null if
        // no button in the tree matches.
        if (view instanceof Button && word.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = button(((ViewGroup) view).getChildAt(i), word);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** An offered update's dialog shows its version and log; confirm asks the store to update. */
    static void confirmOfferedUpdate() {
        // Picks the most recently created dialog, which is the update offer from whichever screen
        // triggered the check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("2.0.0", ((TextView) dialog.findViewById(R.id.dialog_name)).getText().toString());
        assertEquals("Faster sync", ((TextView) dialog.findViewById(R.id.dialog_log)).getText().toString());
        // Confirming closes the dialog. The agent's log under its tag records the version it was
        // asked to install.
        button(dialog.getWindow().getDecorView(), "确认").performClick();
        assertTrue(!dialog.isShowing());
        assertTrue(ShadowLog.getLogsForTag("XiaomiUpdateAgent").get(0).msg.contains("2.0.0"));
    }

    /**
     * Version code 2 is meant to be newer than the app's own version code, so the update is
     * offered.
     */
    static void offerUpdate() {
        UpdateResponse update = new UpdateResponse();
        update.versionCode = 2;
        update.versionName = "2.0.0";
        update.updateLog = "Faster sync";
        // Stored statically for the next update check; tearDown clears it.
        XiaomiUpdateAgent.setOfferedUpdate(update);
    }

    @Test
    public void startOffersUpdateAndConfirmStartsIt() {
        offerUpdate();
        start("soocareanonymous");
        confirmOfferedUpdate();
    }
}
