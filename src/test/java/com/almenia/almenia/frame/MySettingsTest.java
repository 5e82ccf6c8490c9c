/*
 * Exercises every row of the settings screen for a signed-in user and the screens each row opens.
 * open() clicks a row, resolves the started intent and builds the target activity, so back arrows
 * and web views can be tested on real instances. The update tests reuse FrameActivityTest's static
 * offer and confirm helpers and clear the offer afterwards. The chat test waits for the backend
 * token, checks it, then sends a message, and rebuilds the chat under a Turkish default locale.
 */
package com.almenia.almenia.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.TestSupport;
import com.almenia.almenia.activity.ModifiedData;
import com.almenia.almenia.activity.MySettings;
import com.almenia.almenia.activity.SettingsContactus;
import com.almenia.almenia.activity.SettingsFeedback;
import com.almenia.almenia.activity.SettingsGrade;
import com.almenia.almenia.activity.SettingsInstructions;
import com.almenia.almenia.activity.SettingsQuicktour;
import com.almenia.almenia.activity.SettingsUseragreement;
import com.almenia.almenia.rongyun.ConversationActivity;
import com.xiaomi.market.sdk.XiaomiUpdateAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** J-ENTRY-16, 18 to 23: the settings screen's rows, the update check and the customer-service chat. */
@RunWith(RobolectricTestRunner.class)
public class MySettingsTest {

    private MySettings settings;

    @Before
    public void setUp() {
        TestSupport.setUp();
        TestSupport.signIn("settings-u1");
        // The user is signed in before the build, because the screen's start-up reads the uuid,
        // for example to fetch the chat token.
        settings = Robolectric.buildActivity(MySettings.class).setup().get();
    }

    @After
    public void tearDown() {
        // Clears the static offer so an update dialog does not appear in later tests.
        XiaomiUpdateAgent.setOfferedUpdate(null);
    }

    /** Taps a settings row and starts the screen it asks for, as the host would. */
    private Activity open(int row, Class<? extends Activity> expected) {
        settings.findViewById(row).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // Some rows send an intent without an explicit component. In that case the package manager
        // resolves which activity would receive it.
        String target = intent.getComponent() != null ? intent.getComponent().getClassName()
                : settings.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        assertEquals(expected.getName(), target);
        // The target is built from the same intent, so it sees the same extras and data as on a
        // device.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void assertBackArrowCloses(Activity screen, int arrow) {
        screen.findViewById(arrow).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void updateCheckSaysLatestOrOffersUpdate() {
        // With nothing offered, the check ends with the latest-version toast.
        settings.findViewById(R.id.settings_version_upgrade).performClick();
        // The check's result is posted to the main looper, so the looper is drained before
        // asserting.
        ShadowLooper.idleMainLooper();
        assertEquals("你使用的已是最新版本", ShadowToast.getTextOfLatestToast());
        // The same button, after an update is offered, opens the dialog instead of the toast.
        FrameActivityTest.offerUpdate();
        settings.findViewById(R.id.settings_version_upgrade).performClick();
        ShadowLooper.idleMainLooper();
        FrameActivityTest.confirmOfferedUpdate();
    }

    @Test
    public void cancelledUpdateIsNotStarted() {
        FrameActivityTest.offerUpdate();
        settings.findViewById(R.id.settings_version_upgrade).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog, and an empty agent log shows the store was never asked to
        // update.
        FrameActivityTest.button(dialog.getWindow().getDecorView(), "取消").performClick();
        assertFalse(dialog.isShowing());
        assertTrue(ShadowLog.getLogsForTag("XiaomiUpdateAgent").isEmpty());
    }

    @Test
    public void quickTourAndInstructionsOpen() {
        settings.findViewById(R.id.settings_quicktour).performClick();
        assertEquals(SettingsQuicktour.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.settings_instructions).performClick();
        assertEquals(SettingsInstructions.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userAgreementLoadsPageBehindLoadingDialog() {
        Activity page = open(R.id.settings_useragreement, SettingsUseragreement.class);
        WebView web = (WebView) page.findViewById(R.id.agreement_webView);
        ShadowWebView shadow = shadowOf(web);
        // The page is loaded at start, before any progress is reported.
        assertEquals("http://203.0.113.10/file/services_pro.html", shadow.getLastLoadedUrl());
        // At 40 percent the loading dialog is showing. At 100 percent it is dismissed.
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("正在加载...", ((TextView) loading.findViewById(R.id.id_tv_loadingmsg)).getText().toString());
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(loading.isShowing());
        assertBackArrowCloses(page, R.id.agreement_back);
    }

    @Test
    public void contactUsShowsVersionName() {
        Activity page = open(R.id.settings_contactus, SettingsContactus.class);
        assertEquals("1.0.0", ((TextView) page.findViewById(R.id.tv_versionName)).getText().toString());
        assertBackArrowCloses(page, R.id.deviceInfo_back);
    }

    @Test
    public void rateUsOpensAndCloses() {
        assertBackArrowCloses(open(R.id.settings_grade, SettingsGrade.class), R.id.deviceInfo_back);
    }

    @Test
    public void accountDataBrowsesInViewAndArrowStepsBack() {
        Activity page = open(R.id.account_modified_data, ModifiedData.class);
        WebView web = (WebView) page.findViewById(R.id.modifieddata_webView);
        assertEquals("https://account.xiaomi.com", shadowOf(web).getLastLoadedUrl());
        // JavaScript must be enabled, and links are loaded in the same view rather than handed to
        // another app.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://account.xiaomi.com/profile"));
        assertEquals("https://account.xiaomi.com/profile", shadowOf(web).getLastLoadedUrl());
        // Two history entries mean the view can go back, so the first arrow press calls goBack
        // once and keeps the screen open.
        shadowOf(web).pushEntryToHistory("https://account.xiaomi.com");
        shadowOf(web).pushEntryToHistory("https://account.xiaomi.com/profile");
        page.findViewById(R.id.modifieddata_back).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // The second press finds no earlier entry and closes the screen.
        assertBackArrowCloses(page, R.id.modifieddata_back);
    }

    @Test
    public void feedbackBackArrowCloses() {
        assertBackArrowCloses(Robolectric.buildActivity(SettingsFeedback.class).setup().get(), R.id.deviceInfo_back);
    }

    /** The view of the tree that is of the given class. */
    private static <T extends View> T find(View view, Class<T> type) {
        // Searches depth first and returns the first view of the type, or null if there is none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void customerServiceConnectsWithBackendTokenAndChats() {
        // The token comes from an asynchronous backend request, so the test polls until the field
        // has been filled.
        TestSupport.waitUntil(() -> !"".equals(ReflectionHelpers.getField(settings, "token")));
        // The store is locked while the token the backend issued to this customer is read.
        synchronized (TestSupport.backend().store()) {
            assertEquals(TestSupport.backend().store().customer("settings-u1").token, ReflectionHelpers.getField(settings, "token"));
        }
        Activity chat = open(R.id.settings_feedback, ConversationActivity.class);
        Intent intent = chat.getIntent();
        // The chat intent addresses the customer-service target through the targetId query
        // parameter.
        assertEquals("KEFU_SERVICE_ID", intent.getData().getQueryParameter("targetId"));
        View conversation = chat.findViewById(R.id.conversation);
        // Sending takes the typed text from the conversation's input and shows it as the first row
        // of the message list.
        find(conversation, EditText.class).setText("你好");
        FrameActivityTest.button(conversation, "发送").performClick();
        ViewGroup list = find(conversation, ScrollView.class);
        assertEquals("你好", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
        assertBackArrowCloses(chat, R.id.deviceInfo_back);
        // The conversation type in the Uri is read the same on a device set to Turkish.
        java.util.Locale saved = java.util.Locale.getDefault();
        // Setting the default locale affects the whole JVM, so it is restored in finally even if
        // the build throws.
        java.util.Locale.setDefault(new java.util.Locale("tr", "TR"));
        try {
            Robolectric.buildActivity(ConversationActivity.class, intent).setup();
        } finally {
            java.util.Locale.setDefault(saved);
        }
    }
}
