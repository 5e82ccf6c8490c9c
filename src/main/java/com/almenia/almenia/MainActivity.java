/*
 * Drives the launch screen and the Xiaomi sign-in chain, with small listener classes calling back
 * into its package-private methods. A worker thread fills miProfile, miOpenid and miPhone and then
 * posts to handler, which runs uploadMiUserInfo on the main thread. The upload callbacks lead on
 * to getCustomer, whose reply calls openNext, and any failure along the way ends in onLoginFailed.
 * The UUID preference decides loginMode at creation, and getCustomer writes it, so a later launch
 * starts in mode 1.
 */
package com.almenia.almenia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import com.almenia.almenia.activity.FrameActivity;
import com.almenia.almenia.activity.Userinfo;
import com.almenia.almenia.base.BaseActivity;
import com.almenia.almenia.bean.XiaoMiOpenidBean;
import com.almenia.almenia.bean.XiaoMiPhoneBean;
import com.almenia.almenia.bean.XiaoMiProfileBean;
import com.almenia.almenia.util.PreferenceUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;

/**
 * Launcher: plays the intro clip. Without a stored user (mode 0) it then offers Xiaomi sign-in
 * and guest entry; with one (mode 1) it goes on to the main frame when the clip ends.
 * Xiaomi sign-in: token, then the open-API profile, openId and phone/email, uploaded to the
 * backend; then the customer record decides between the first-run profile wizard and the frame.
 */
public class MainActivity extends BaseActivity {

    private static final long APP_ID = 2882303761517000000L;
    private static final String REDIRECT_URL = "http://203.0.113.10/brush/mi/callback";
    /**
     * Every backend request in this class is built by appending a path to this base.
     */
    private static final String BASE_URL = "http://203.0.113.10";

    /**
     * 0 when no UUID is stored, 1 otherwise; it is set once in onCreate.
     */
    int loginMode;
    View loginLayout;
    /**
     * Written by OAuthResultRunnable on its worker thread before it posts to handler, so
     * uploadMiUserInfo reads it only after that post.
     */
    XiaoMiProfileBean miProfile;
    /**
     * miOpenid and miPhone can stay null when their optional open-API calls fail; uploadMiUserInfo
     * then sends the shorter upload.
     */
    XiaoMiOpenidBean miOpenid;
    XiaoMiPhoneBean miPhone;
    /**
     * Created while the activity is constructed, so the worker thread's message is handled on the
     * main thread, where the views may be touched.
     */
    Handler handler = new MainActivityHandler(this);
    private View bottomLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Any non-empty stored UUID selects mode 1, even one stored by getCustomer before a lookup
        // that failed.
        loginMode = TextUtils.isEmpty(PreferenceUtils.getString(this, "UUID")) ? 0 : 1;

        bottomLayout = findViewById(R.id.main_bottom);
        loginLayout = findViewById(R.id.main_login);
        // onLoginFailed re-enables this view after any failed attempt.
        loginLayout.setOnClickListener(new XiaomiLoginClickListener(this));
        findViewById(R.id.main_guest).setOnClickListener(new AnonymousLoginClickListener(this));

        VideoView videoView = (VideoView) findViewById(R.id.main_video);
        // An android.resource URI built from the package name and the raw resource id lets
        // VideoView play the bundled clip without a file path.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.intro));
        videoView.setOnPreparedListener(new PlaybackPreparedListener(this));
        videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
        videoView.setOnErrorListener(new PlaybackErrorListener(this));
        // Playback starts at once; the prepared, completion and error events go to the listener
        // classes, which hold this activity.
        videoView.start();
    }

    void showBottomLayout() {
        bottomLayout.setVisibility(View.VISIBLE);
    }

    long getAppId() {
        return APP_ID;
    }

    String getLoginUrl() {
        return REDIRECT_URL;
    }

    /** Resolves the sign-in future on a worker thread; the result comes back to handler. */
    void awaitOAuthResult(XiaomiOAuthFuture<XiaomiOAuthResults> future, String kind) {
        // A new thread is started for each attempt so the wait on the future stays off the main
        // thread; kind only labels the log lines.
        new Thread(new OAuthResultRunnable(this, future, kind)).start();
    }

    /**
     * Sends the signed-in user's Xiaomi data to the backend. Without the openId and phone/email
     * replies only the user id and profile go up.
     */
    void uploadMiUserInfo() {
        // miProfile is non-null here because the handler calls this only after the runnable has
        // set it and sent what 1.
        XiaoMiProfileBean.DataBean profile = miProfile.data;
        RequestParams params = new RequestParams();
        params.addBodyParameter("miId", profile.userId);
        params.addBodyParameter("miNick", profile.miliaoNick);
        params.addBodyParameter("miIcon", profile.miliaoIcon);
        String url = BASE_URL + "/brush/mi/add_customer";
        // All four parts must be present. For example, a failed phone/email call leaves miPhone
        // null, and the request goes to FetchUserIdCallback instead of UploadMiUserInfoCallback.
        if (miOpenid != null && miOpenid.data != null && miPhone != null && miPhone.data != null) {
            params.addBodyParameter("openId", miOpenid.data.openId);
            params.addBodyParameter("email", miPhone.data.email);
            params.addBodyParameter("phone", miPhone.data.phone);
            // Only the full upload hands the Xiaomi user id to its callback; the short upload's
            // callback gets just the activity.
            new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new UploadMiUserInfoCallback(this, profile.userId));
        } else {
            new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new FetchUserIdCallback(this));
        }
    }

    /** Stores the user as the app's customer and asks the backend for the customer's profile. */
    void getCustomer(String userId) {
        // Stored before the lookup, so the id stays saved even if the lookup fails.
        PreferenceUtils.putString(this, "UUID", userId);
        String url = BASE_URL + "/brushapp/api/get_customer?customerId=" + userId;
        Log.d("MainActivity", url);
        new HttpUtils().send(HttpRequest.HttpMethod.GET, url, new CustomerLookupCallback(this, userId));
    }

    /** First-run profile wizard when the backend holds no profile, else the main frame. */
    void openNext(String userId, boolean hasProfile) {
        // true opens FrameActivity and false opens Userinfo; both get the id as the uuid extra.
        Intent intent = new Intent(this, hasProfile ? FrameActivity.class : Userinfo.class);
        intent.putExtra("uuid", userId);
        startActivity(intent);
        // Must follow startActivity so the enter and exit animations apply to this transition.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        // Finishing removes the launcher, so Back from the next screen does not return to the
        // intro clip.
        finish();
    }

    void onLoginFailed() {
        // Re-enabling the login view lets the user try again; the toast is centred on screen.
        loginLayout.setEnabled(true);
        Toast toast = Toast.makeText(getApplicationContext(), "网络连接失败，请检查网络。", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
