/*
 * Robolectric tests of the device screens reached from MyEquipment: the firmware badge, the
 * download-and-flash upgrade, device info with unbind, and the links to GetGold. setUp attaches a
 * Toothbrush with a fixed address to the test application. equipment() builds the bound home
 * screen for a customer whose device reports the given firmware, then opens MyEquipment over it.
 * follow() walks from screen to screen by building whatever activity the last click started. Tests
 * that change the HTTP route restore it with TestSupport.backend(), and results are checked in
 * preferences, on screen, in the Downloads folder and in the backend's customer record.
 */
package com.almenia.almenia.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.TestSupport;
import com.almenia.almenia.activity.DeviceInfo;
import com.almenia.almenia.activity.FirmwareUpgradeActivity;
import com.almenia.almenia.activity.FrameActivity;
import com.almenia.almenia.activity.GetGold;
import com.almenia.almenia.activity.MyEquipment;
import com.almenia.almenia.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import device.Toothbrush;

/** J-BLE-9 my equipment, J-BLE-8 firmware upgrade, J-BLE-10 device info and unbind, J-BLE-11 the get-gold links. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

    private Toothbrush brush;

    @Before
    public void setUp() {
        // TestSupport.setUp runs first, so the brush attaches to the fresh application it returns.
        brush = Toothbrush.attach(TestSupport.setUp(), "A1:B2:C3:D4:E5:F6");
    }

    /** The bound home screen (which fetches the device and newest firmware), paused behind my equipment. */
    private MyEquipment equipment(String uuid, String firmware) {
        ActivityController<FrameActivity> home = HomeSyncTest.homeController(uuid, firmware);
        // Pausing and stopping the home screen leaves it behind MyEquipment;
        // FrameActivity.instance still points to it, which the badge test reads.
        home.pause().stop();
        return Robolectric.buildActivity(MyEquipment.class).setup().get();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Builds the started activity from that very intent, so its extras arrive as in the app.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void equipmentBadgesNewerFirmwareAndRedDot() {
        MyEquipment equipment = equipment("ble-eq1", "3.7");
        assertEquals(View.VISIBLE, equipment.findViewById(R.id.setting_newversion).getVisibility());
        assertEquals("v3.8", text(equipment, R.id.setting_newFwVersion));
        // Device firmware 3.7 against the newest 3.8 sets the upgrade flag, the v-prefixed version
        // label and the red dot on the home screen.
        assertTrue(PreferenceUtils.getBoolean(equipment, "mIsUpgrade"));
        assertEquals(View.VISIBLE, FrameActivity.instance.findViewById(R.id.frame_point_device).getVisibility());
    }

    @Test
    public void upgradeDownloadsFlashesReportsVersionAndSetsTime() {
        MyEquipment equipment = equipment("ble-fw1", "3.7");
        equipment.findViewById(R.id.equipment_firmware).performClick();
        FirmwareUpgradeActivity upgrade = follow(equipment, FirmwareUpgradeActivity.class);
        upgrade.findViewById(R.id.firmware_button).performClick();
        // Each poll settles 500 ms; the brush's clock turning non-zero shows the device time has
        // been set after flashing.
        TestSupport.waitUntil(() -> {
            TestSupport.settle(500);
            return brush.getClock() > 0;
        });
        // One more second lets the state text and preferences catch up.
        TestSupport.settle(1000);
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "fw_3.8.zip").isFile());
        assertEquals("更新完成，初始化数据完成", text(upgrade, R.id.firmware_state_tv));
        assertEquals("3.8", PreferenceUtils.getString(upgrade, "fwVersion"));
        assertFalse(PreferenceUtils.getBoolean(upgrade, "mIsUpgrade"));
        // The backend learns the new version by an HTTP request, so the test polls for it.
        TestSupport.waitUntil(() -> {
            synchronized (TestSupport.backend().store()) {
                return "3.8".equals(TestSupport.backend().store().customer("ble-fw1").device.get("fwVersion").getAsString());
            }
        });
    }

    @Test
    public void brokenDownloadFailsTheUpgradeAndIsNotFlashedLater() {
        File firmware = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "fw_3.8.zip");
        // Deleting a file left by an earlier test makes the final length check measure this test's
        // download.
        firmware.delete();
        MyEquipment equipment = equipment("ble-fw3", "3.7");
        equipment.findViewById(R.id.equipment_firmware).performClick();
        FirmwareUpgradeActivity upgrade = follow(equipment, FirmwareUpgradeActivity.class);
        // The reply announces a chunk of 0x3e8 bytes but sends only ten before closing, so the
        // download is cut off.
        TestSupport.backendAnswers("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\nConnection: close\r\n\r\n3e8\r\n0123456789");
        upgrade.findViewById(R.id.firmware_button).performClick();
        TestSupport.waitUntil(() -> "更新失败".equals(text(upgrade, R.id.firmware_state_tv)));
        // After the failure the back control is enabled again and the back key is consumed.
        assertTrue(upgrade.findViewById(R.id.myorder_back).isEnabled());
        assertTrue(upgrade.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK)));

        // With the real backend back in place, the retry downloads the whole file.
        TestSupport.backend();
        upgrade.finish();
        equipment.findViewById(R.id.equipment_firmware).performClick();
        FirmwareUpgradeActivity retry = follow(equipment, FirmwareUpgradeActivity.class);
        retry.findViewById(R.id.firmware_button).performClick();
        TestSupport.waitUntil(() -> {
            TestSupport.settle(500);
            return "3.8".equals(PreferenceUtils.getString(retry, "fwVersion"));
        });
        // The length matches the backend's copy, so the cut-off download was replaced rather than
        // reused.
        assertEquals(new File("stubs/backend/backend/files/device/version/fw_3.8.zip").length(), firmware.length());
    }

    @Test
    public void upgradeScreenSaysLatestWithoutNewerFirmware() {
        MyEquipment equipment = equipment("ble-fw2", "3.8");
        // Equal versions hide the badge and, on the upgrade screen, the upgrade button.
        assertEquals(View.GONE, equipment.findViewById(R.id.setting_newversion).getVisibility());
        equipment.findViewById(R.id.equipment_firmware).performClick();
        FirmwareUpgradeActivity upgrade = follow(equipment, FirmwareUpgradeActivity.class);
        assertEquals("你的固件已是最新版本", text(upgrade, R.id.firmware_tv1));
        assertEquals(View.INVISIBLE, upgrade.findViewById(R.id.firmware_button).getVisibility());
    }

    @Test
    public void unbindTellsBackendAndShowsEmptyLayout() {
        MyEquipment equipment = equipment("ble-unbind", "3.7");
        equipment.findViewById(R.id.equipment_information).performClick();
        DeviceInfo info = follow(equipment, DeviceInfo.class);
        assertEquals(View.VISIBLE, info.findViewById(R.id.deviceInfo_device).getVisibility());
        info.findViewById(R.id.deviceInfo_button).performClick();
        // Confirms the unbind dialog by pressing its button found by label.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestSupport.waitUntil(() -> info.findViewById(R.id.deviceInfo_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, info.findViewById(R.id.deviceInfo_device).getVisibility());
        // Unbinding removes the stored bindDeviceId and the backend's device record.
        assertNull(PreferenceUtils.getString(info, "bindDeviceId", null));
        synchronized (TestSupport.backend().store()) {
            assertNull(TestSupport.backend().store().customer("ble-unbind").device);
        }
    }

    private static void click(View view, String label) {
        // Searches depth-first and clicks every matching button, not only the first.
        if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), label);
            }
        }
    }

    @Test
    public void getGoldOpensFromExchangeTabAndHomeMedal() {
        // Set before the frame is built, so it opens on tab 3, where the getgold button is
        // clicked.
        FrameActivity.currentTab = 3;
        TestSupport.signIn("ble-gold");
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        frame.findViewById(R.id.ExchangeController_getgold).performClick();
        assertEquals(GetGold.class.getName(), shadowOf(frame).getNextStartedActivity().getComponent().getClassName());
        ((android.widget.RadioGroup) frame.findViewById(R.id.content_radiogroup)).getChildAt(0).performClick();
        frame.findViewById(R.id.home_ImageView).performClick();
        assertEquals(GetGold.class.getName(), shadowOf(frame).getNextStartedActivity().getComponent().getClassName());
    }
}
