/*
 * Base activity that, on creation, drops the window title, turns on a translucent status bar from
 * API 19, and requests dark status-bar text through a vendor window class found by reflection.
 */
package com.almenia.almenia.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any setContentView, so subclasses should set
        // their content only after this onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        enableTranslucentStatus();

        // 小米手机的状态栏设置为深色字体
        setMiuiStatusBarDarkMode(true, this);
    }

    @TargetApi(19)
    private void enableTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= 19) {//19 -->4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setMiuiStatusBarDarkMode(boolean darkmode, Activity activity) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The mask argument is the dark-mode bit, so passing it as the value turns dark text
            // on and passing 0 turns it off.
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            // A missing class, field or method ends up here and leaves the window unchanged.
            e.printStackTrace();
        }
    }
}
