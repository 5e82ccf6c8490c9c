/*
 * Walks through one scripted session as a single test, taking a numbered screenshot at each named
 * screen. Screens are chained through follow, which takes the intent the current activity started
 * last, sends that activity to the background with leave and builds the next one. STOPPED records
 * which controllers have already been paused and stopped, so leave never stops one twice, and shot
 * numbers the screenshots in call order. show idles the main looper, lays the window out at its
 * current size, writes a PNG and prints every visible text. The toothbrush is attached and given a
 * record before the first activity starts, so the later sync has data to send.
 */
package com.almenia.almenia.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.almenia.almenia.MainActivity;
import com.almenia.almenia.R;
import com.almenia.almenia.TestSupport;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import device.Toothbrush;

/**
 * The start (README): runs the app under Robolectric as a user would: on the guest path the intro and
 * login screen, the frame and its four tabs; then log out, account sign-in, the profile wizard, pairing
 * the toothbrush and a home sync from it. The host's part only: the backend stand-in behind the
 * proxy setting, the toothbrush stand-in attached, the intro video's listeners fired, a screenshot of
 * each screen under target/screens/ and the texts shown printed. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Shared by follow and leave. A controller is paused and stopped only the first time it is
     * added. home is removed before it is restarted, so a later leave would stop it again.
     */
    private static final java.util.Set<ActivityController<?>> STOPPED = new java.util.HashSet<ActivityController<?>>();

    /**
     * Pre-incremented in show, so the first screenshot is numbered 01.
     */
    private int shot;

    @Test
    public void start() throws IOException {
        TestSupport.setUp();
        Toothbrush brush = Toothbrush.attach(RuntimeEnvironment.getApplication(), "A1:B2:C3:D4:E5:F6");
        // Adds one example record stamped one hour before now, in epoch seconds (milliseconds
        // divided by 1000, minus 3600). This is the record the home sync later uploads.
        brush.addExampleRecord(System.currentTimeMillis() / 1000 - 3600);

        // The guest path: intro, login screen, the frame and its four tabs.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.almenia.almenia");
        // setup() creates, starts and resumes MainActivity with the launcher intent, as a tap on
        // the app icon would.
        ActivityController<? extends Activity> main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        show(main.get(), "intro");
        // The "login" screenshot is taken only after the intro's prepared listener has run.
        playIntro(main.get());
        show(main.get(), "login");

        main.get().findViewById(R.id.main_guest).performClick();
        ActivityController<? extends Activity> frame = follow(main);
        TestSupport.settle(3000);
        show(frame.get(), "home");
        // tabs and names pair by index: my with history, more with achievements, and financing
        // with shop. tabs has one extra entry, the home tab, which the loop never reaches and
        // which is clicked after it to return to home.
        int[] tabs = {R.id.radiobutton_my, R.id.radiobutton_more, R.id.radiobutton_financing, R.id.radiobutton_home};
        String[] names = {"history", "achievements", "shop"};
        for (int i = 0; i < names.length; i++) {
            frame.get().findViewById(tabs[i]).performClick();
            TestSupport.settle(3000);
            show(frame.get(), names[i]);
        }
        frame.get().findViewById(tabs[3]).performClick();

        // Log out, sign in with the account, fill in the profile, pair the brush and sync the home screen.
        frame.get().findViewById(R.id.itemSettings).performClick();
        ActivityController<? extends Activity> settings = follow(frame);
        // The settings button starts the login screen. frame was already stopped by follow, so
        // leave here only destroys it if it has finished.
        settings.get().findViewById(R.id.settings_button).performClick();
        leave(frame);
        final ActivityController<? extends Activity> login = follow(settings);
        playIntro(login.get());
        login.get().findViewById(R.id.main_login).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so follow on the next line can
        // still take it.
        TestSupport.waitUntil(() -> shadowOf(login.get()).peekNextStartedActivity() != null);
        final ActivityController<? extends Activity> wizard = follow(login);
        show(wizard.get(), "profile");
        // Four presses of the next button step through the wizard pages, with a pause after each
        // for its transition.
        for (int page = 0; page < 4; page++) {
            wizard.get().findViewById(R.id.userinfo_down).performClick();
            TestSupport.settle(400);
        }
        TestSupport.waitUntil(() -> shadowOf(wizard.get()).peekNextStartedActivity() != null);
        ActivityController<? extends Activity> home = follow(wizard);
        TestSupport.settle(3000);
        show(home.get(), "home-signed-in");

        // The pull on the home header starts the pairing activity, which follow opens next.
        pull(home.get());
        final ActivityController<? extends Activity> pairing = follow(home);
        // Answers the pairing screen's Bluetooth enable request with RESULT_OK, standing for the
        // user allowing it.
        shadowOf(pairing.get()).receiveResult(enableRequest(pairing.get()), Activity.RESULT_OK, null);
        brush.advertise();
        TestSupport.settle(8500);
        TestSupport.settle(4000);
        show(pairing.get(), "pairing");
        brush.pressPowerButton();
        // Each poll first advances the app by 500 ms, so the pairing screen keeps running while
        // the test waits for it to finish.
        TestSupport.waitUntil(() -> {
            TestSupport.settle(500);
            return pairing.get().isFinishing();
        });
        // pairing has finished by now, so leave both stops and destroys it.
        leave(pairing);

        STOPPED.remove(home);
        // Brings home back to the foreground, as returning from the finished pairing screen would.
        home.restart().start().resume();
        TestSupport.settle(1000);
        pull(home.get());
        shadowOf(home.get()).receiveResult(enableRequest(home.get()), Activity.RESULT_OK, null);
        TestSupport.waitUntil(() -> {
            TestSupport.settle(1000);
            // The backend's route method writes the store while holding this same lock, so the
            // records map is never read mid-update.
            synchronized (TestSupport.backend().store()) {
                return !TestSupport.backend().store().customer(XiaomiOAuthorize.USER_ID).records.isEmpty();
            }
        });
        TestSupport.settle(3000);
        show(home.get(), "home-synced");
    }

    /** The host's part of the intro: Robolectric plays no video, so the prepared listener is fired. */
    private static void playIntro(Activity main) {
        VideoView video = (VideoView) main.findViewById(R.id.main_video);
        // Hands the listener a player from TestSupport, because no real one is ever prepared.
        shadowOf(video).getOnPreparedListener().onPrepared(TestSupport.preparedPlayer());
    }

    /** Opens the activity that the given one started last; the given one goes to the background. */
    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> from) {
        // This removes the intent from the queue. The given activity must have started one, or
        // next is null and the following lines throw.
        Intent next = shadowOf(from.get()).getNextStartedActivity();
        leave(from);
        try {
            // Loads the activity class named in the intent. An unknown name is rethrown unchecked
            // so the walk stops there.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stops an activity that is left, and destroys it once it has finished. */
    private static void leave(ActivityController<? extends Activity> controller) {
        // Set.add returns false for a controller that is already stopped, so pause and stop run at
        // most once per controller.
        if (STOPPED.add(controller)) {
            controller.pause().stop();
        }
        // Destroys only a finishing activity, and only once, so calling leave again on the same
        // controller does nothing more.
        if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
            controller.destroy();
        }
    }

    /** The user's pull on the home header: down, past the threshold, release. */
    private static void pull(Activity home) {
        View layout = home.findViewById(R.id.refreshview);
        long t = SystemClock.uptimeMillis();
        // Goes down at y 10, then moves from 40 to 580 in steps of 30 (19 moves), each event timed
        // y ms after t, and comes up at 600 at t + 700. The event times therefore keep increasing.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 600; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    /** The Bluetooth enable request the activity made last: the host answers it as the user's "allow". */
    private static Intent enableRequest(Activity activity) {
        Intent request = null;
        // Drains the whole started-activity queue and keeps the last enable request. Other intents
        // are dropped, and the result is null when none was asked for.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(next.getAction())) {
                request = next;
            }
        }
        return request;
    }

    /** Saves a screenshot of the activity's window and prints the texts it shows. */
    private void show(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Runs pending main-thread work first, so the picture shows the screen after its posted
        // updates.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Measures and lays out at the window's current size with EXACTLY specs, so the drawn tree
        // matches what is on screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        // At least 1x1, because Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // For example, the third call with "home" writes target/screens/03-home.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ", " + file + "):" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so texts inside
        // hidden containers are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Appends each non-empty text in brackets, in depth-first order, and keeps empty text
        // views out of the printed line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
