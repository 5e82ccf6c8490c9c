/*
 * Drives the camera flow under Robolectric. The side-menu share item opens the camera activity
 * TuFragmentActivity, whose flash, watermark panel, filter strip and capture controls are tapped
 * in turn, and capture hands the photo to PhotosynthActivity. A second test starts
 * PhotosynthActivity directly with a solid red bitmap, picks a watermark, toggles the original
 * view, saves the result to external storage and shares it from SharePhotoActivity. Each next
 * screen is built from the intent the previous one fired, after its target class is checked.
 */
package com.almenia.almenia.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.TestSupport;
import com.almenia.almenia.activity.FrameActivity;
import com.almenia.almenia.activity.PhotosynthActivity;
import com.almenia.almenia.activity.SharePhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lasque.tusdk.impl.activity.TuFragmentActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** J-SHARE-14 to J-SHARE-16: the camera from the side menu, the watermark and save, the photo share. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Each call consumes the next intent the activity started, so calls must follow the order
        // in which screens were opened.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Bitmap bitmap(ImageView view) {
        // The ImageView must hold a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static Bitmap photo(int color) {
        // A 30 × 40 ARGB_8888 bitmap of a single colour, passed in as the photo.
        Bitmap b = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** A camera control tap, after the pause that its safe-click listener asks between taps. */
    private static void tap(Activity camera, int id) {
        TestSupport.settle(300);
        camera.findViewById(id).performClick();
        // settle(0) after the click runs work the click posted, before the caller asserts.
        TestSupport.settle(0);
    }

    @Test
    public void sideMenuCameraSetsFlashAndFilterAndReturnsThePhoto() {
        TestSupport.signIn("share-c1");
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        frame.findViewById(R.id.itemShare).performClick();
        TuFragmentActivity camera = next(frame, TuFragmentActivity.class);
        TestSupport.settle(0);
        TextView flash = (TextView) camera.findViewById(R.id.flashButton);
        assertEquals(View.VISIBLE, flash.getVisibility());
        // The flash list opens from a plain click. Choosing off copies that button's label onto
        // the flash button and closes the list.
        flash.performClick();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.camera_flash_list).getVisibility());
        tap(camera, R.id.flashOffButton);
        assertEquals(((TextView) camera.findViewById(R.id.flashOffButton)).getText(), flash.getText());
        assertEquals(View.GONE, camera.findViewById(R.id.camera_flash_list).getVisibility());

        tap(camera, R.id.in_watermark);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.camera_watermark_panel).getVisibility());
        tap(camera, R.id.out_watermark);
        assertEquals(View.GONE, camera.findViewById(R.id.camera_watermark_panel).getVisibility());

        ViewGroup strip = (ViewGroup) camera.findViewById(R.id.camera_filter_list);
        View second = strip.getChildAt(1);
        // The tap reaches the strip as a down event and an up event at the centre of its second
        // child, located with getLocationOnScreen, rather than through performClick. The 400 ms
        // settle then lets the preview switch to camera_watermark_2.
        int[] at = new int[2];
        second.getLocationOnScreen(at);
        float x = at[0] + second.getWidth() / 2f, y = at[1] + second.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.settle(400);
        ImageView preview = (ImageView) camera.findViewById(R.id.camera_filter_preview);
        assertEquals(R.drawable.camera_watermark_2, shadowOf(preview.getDrawable()).getCreatedFromResId());

        tap(camera, R.id.filterButton);
        ViewGroup filters = (ViewGroup) camera.findViewById(R.id.camera_filter_view);
        assertEquals(View.VISIBLE, filters.getVisibility());
        // Picks the third entry of the filter view before capturing. The check then reads pixel
        // (1, 1) of the bitmap that PhotosynthActivity shows.
        filters.getChildAt(2).performClick();
        tap(camera, R.id.captureButton);
        PhotosynthActivity synth = next(camera, PhotosynthActivity.class);
        Bitmap taken = bitmap((ImageView) synth.findViewById(R.id.camera_photo));
        assertNotEquals(0xFF5B7083, taken.getPixel(1, 1));
        // The camera is still running beneath the photo screen, and its cancelButton finishes it.
        tap(camera, R.id.cancelButton);
        assertTrue(camera.isFinishing());
    }

    @Test
    public void watermarkedPhotoIsSavedAndSharedWithReward() {
        TestSupport.signIn("share-c2");
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        // start fires the intent for PhotosynthActivity from the frame, and next then builds that
        // activity from it.
        PhotosynthActivity.start(frame, photo(Color.RED));
        PhotosynthActivity synth = next(frame, PhotosynthActivity.class);
        ViewGroup items = (ViewGroup) ((ViewGroup) synth.findViewById(R.id.id_horizontalScrollView)).getChildAt(0);
        // The watermark row holds 17 items. Picking the third loads its image asynchronously into
        // id_content, hence the wait.
        assertEquals(17, items.getChildCount());
        items.getChildAt(2).performClick();
        ImageView watermark = (ImageView) synth.findViewById(R.id.id_content);
        TestSupport.waitUntil(() -> watermark.getDrawable() != null);
        // camera_original toggles: the first press hides the watermark (INVISIBLE) and shows
        // camera_selected, and the second press brings the watermark back.
        synth.findViewById(R.id.camera_original).performClick();
        assertEquals(View.INVISIBLE, watermark.getVisibility());
        assertEquals(View.VISIBLE, synth.findViewById(R.id.camera_selected).getVisibility());
        synth.findViewById(R.id.camera_original).performClick();
        assertEquals(View.VISIBLE, watermark.getVisibility());

        // Confirm writes almenia/screen_test0.png under external storage, shows the save toast,
        // finishes the screen and starts SharePhotoActivity.
        synth.findViewById(R.id.camera_confirm).performClick();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "almenia/screen_test0.png").length() > 0);
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(synth.isFinishing());
        SharePhotoActivity share = next(synth, SharePhotoActivity.class);
        assertNotNull(bitmap((ImageView) share.findViewById(R.id.share_photo)));
        // The top share button reveals the middle one. Sharing through the middle button adds 5
        // gold, which the frame's itemTotalGlods shows once the reply lands, and a toast names the
        // target.
        share.findViewById(R.id.id_index_iv_share_top).performClick();
        assertEquals(View.VISIBLE, share.findViewById(R.id.id_index_iv_share_middle).getVisibility());
        share.findViewById(R.id.id_index_iv_share_middle).performClick();
        TestSupport.waitUntil(() -> "5".equals(((TextView) frame.findViewById(R.id.itemTotalGlods)).getText().toString()));
        assertEquals("微信朋友圈 分享成功啦", ShadowToast.getTextOfLatestToast());
    }
}
