package com.almenia.almenia.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.almenia.almenia.MainActivity;
import com.almenia.almenia.R;
import com.almenia.almenia.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import device.Toothbrush;

/**
 * The start (README): runs the app under Robolectric as a user would, on the guest path: the intro
 * and login screen, the frame and its four tabs. The host's part only: the backend stand-in behind the
 * proxy setting, the toothbrush stand-in attached, the intro video's listeners fired, a screenshot of
 * each screen under target/screens/ and the texts shown printed. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private int shot;

    @Test
    public void start() throws IOException {
        TestSupport.setUp();
        Toothbrush.attach(org.robolectric.RuntimeEnvironment.getApplication(), "A1:B2:C3:D4:E5:F6");

        Intent launch = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.almenia.almenia");
        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        show(main, "intro");
        VideoView video = (VideoView) main.findViewById(R.id.main_video);
        shadowOf(video).getOnPreparedListener().onPrepared(TestSupport.preparedPlayer());
        show(main, "login");

        main.findViewById(R.id.main_guest).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity frame = Robolectric.buildActivity(classOf(next), next).setup().get();
        TestSupport.settle(3000);
        show(frame, "home");
        int[] tabs = {R.id.radiobutton_my, R.id.radiobutton_more, R.id.radiobutton_financing};
        String[] names = {"history", "achievements", "shop"};
        for (int i = 0; i < tabs.length; i++) {
            frame.findViewById(tabs[i]).performClick();
            TestSupport.settle(3000);
            show(frame, names[i]);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Saves a screenshot of the activity's window and prints the texts it shows. */
    private void show(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ", " + file + "):" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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
