/*
 * Robolectric tests of the launch screen's three entry paths: the intro video, OAuth sign-in
 * through loginLayout, and the guest button. Each test begins with TestSupport.setUp, builds a
 * fresh MainActivity and drives it by firing the video view's listeners or clicking views. It then
 * checks the next started activity, stored preferences, toasts and the customer records kept by
 * the local backend server. Sign-in replies arrive on worker threads, so those tests poll with
 * TestSupport.waitUntil.
 */
package com.almenia.almenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.almenia.almenia.activity.FrameActivity;
import com.almenia.almenia.activity.Userinfo;
import com.almenia.almenia.util.PreferenceUtils;

import com.google.gson.JsonObject;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;


/** J-ENTRY-1 the intro video, J-ENTRY-2 Xiaomi sign-in, J-ENTRY-3 guest login. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    private MainActivity start() {
        // setup() takes the activity through create, start and resume, so its listeners are
        // already in place.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static ShadowVideoView video(MainActivity activity) {
        // The shadow exposes the listeners MainActivity set on the intro video, so tests can fire
        // them directly.
        return shadowOf((VideoView) activity.findViewById(R.id.main_video));
    }

    @Test
    public void introShowsLoginOnceVideoIsPreparedForNewUser() {
        MainActivity activity = start();
        // With no UUID stored, loginMode is 0 and the login bar stays hidden until playback is
        // ready.
        assertEquals(0, activity.loginMode);
        assertTrue(activity.findViewById(R.id.main_bottom).getVisibility() != View.VISIBLE);
        video(activity).getOnPreparedListener().onPrepared(TestSupport.preparedPlayer());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_bottom).getVisibility());
    }

    @Test
    public void introEndOpensFrameForStoredUser() {
        TestSupport.signIn("soocareanonymous");
        MainActivity activity = start();
        assertEquals(1, activity.loginMode);
        // For a stored user, completion rather than preparation hands over to FrameActivity and
        // finishes the intro screen.
        video(activity).getOnCompletionListener().onCompletion(null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FrameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playbackErrorShowsToast() {
        MainActivity activity = start();
        // onError returning true marks the playback error as handled.
        assertTrue(video(activity).getOnErrorListener().onError(null, 1, 0));
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestButtonStoresGuestAndOpensFrame() {
        MainActivity activity = start();
        activity.findViewById(R.id.main_guest).performClick();
        assertEquals("soocareanonymous", PreferenceUtils.getString(activity, "UUID"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FrameActivity.class.getName(), next.getComponent().getClassName());
        // The guest path leaves MainActivity open under the frame, unlike video completion.
        assertFalse(activity.isFinishing());
    }

    private static void storedProfile(JsonObject profile) {
        // Writes under the store's lock, as every read of the store in these tests does.
        synchronized (TestSupport.backend().store()) {
            TestSupport.backend().store().customer(XiaomiOAuthorize.USER_ID).profile = profile;
        }
    }

    @Test
    public void xiaomiSignInUploadsNewCustomerAndOpensProfileWizard() {
        // With no profile for the signed-in user, the app treats them as new and opens the
        // Userinfo wizard.
        storedProfile(null);
        final MainActivity activity = start();
        activity.loginLayout.performClick();
        // The login control is disabled while the sign-in request is in flight.
        assertFalse(activity.loginLayout.isEnabled());
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Userinfo.class.getName(), next.getComponent().getClassName());
        String uuid = next.getStringExtra("uuid");
        assertNotNull(uuid);
        assertEquals(uuid, PreferenceUtils.getString(activity, "UUID"));
        synchronized (TestSupport.backend().store()) {
            assertNotNull(TestSupport.backend().store().customer(uuid).mi);
        }
    }

    @Test
    public void xiaomiSignInOfKnownCustomerOpensFrame() {
        JsonObject profile = new JsonObject();
        profile.addProperty("customerId", XiaomiOAuthorize.USER_ID);
        storedProfile(profile);
        final MainActivity activity = start();
        activity.loginLayout.performClick();
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(FrameActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedSignInEnablesLoginAgain() {
        final MainActivity activity = start();
        // Set after start() so only the sign-in request fails; the finally block points HTTP back
        // at the backend for later tests.
        TestSupport.backendUnreachable();
        try {
            activity.loginLayout.performClick();
            TestSupport.waitUntil(() -> activity.loginLayout.isEnabled());
        } finally {
            TestSupport.backend();
        }
        assertEquals("网络连接失败，请检查网络。", ShadowToast.getTextOfLatestToast());
        // A failed sign-in opens no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
