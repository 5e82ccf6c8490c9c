/*
 * Exercises the medal wall on the more tab of FrameActivity. The test backend is seeded with
 * brushing records (through HistoryTest.record) and medals before sign-in. Grid items are built
 * straight from the adapter, and waits poll until asynchronous replies have filled the views.
 * Later tests open the medal detail and movie activities from intents the frame fires, drive their
 * VideoView shadows, and check share rewards against the backend's gold total and the latest
 * toast.
 */
package com.almenia.almenia.share;

import static com.almenia.almenia.share.HistoryTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.VideoView;

import com.almenia.almenia.R;
import com.almenia.almenia.TestSupport;
import com.almenia.almenia.activity.AchieveMoiveActivity;
import com.almenia.almenia.activity.AchievementDetailActivity;
import com.almenia.almenia.activity.FrameActivity;
import com.almenia.almenia.base.controller.AchievementController;
import com.almenia.almenia.base.controller.HomeController;
import com.almenia.almenia.bean.UploadRecordBean;

import com.nineoldandroids.animation.ValueAnimator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Collections;

/** J-SHARE-10 to J-SHARE-13: the medal wall, a medal unlocked by a sync, the medal detail and the medal movie. */
@RunWith(RobolectricTestRunner.class)
public class AchievementTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
        // Clears animation state held statically by the nineoldandroids ValueAnimator, so timed
        // steps in each test do not meet animations from an earlier test.
        ValueAnimator.clearAllAnimations();
    }

    private static void medal(String uuid, String id) {
        // Awards a medal on the backend by id. In these tests, id 10004 + k shows as
        // AchievementController.medalNames[k].
        TestSupport.backend().call("/brush/gold/add_medal", "customerId", uuid, "medalId", id, "obtainTime", "2026-01-02 08:00:00");
    }

    private static FrameActivity openAchievements(String uuid) {
        TestSupport.signIn(uuid);
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        // The more radio button switches the frame to the achievement tab.
        frame.findViewById(R.id.radiobutton_more).performClick();
        return frame;
    }

    private static GridView grid(FrameActivity frame) {
        return (GridView) frame.findViewById(R.id.id_gv_achieveicons);
    }

    private static View item(FrameActivity frame, int i) {
        // Builds a fresh item view from the adapter at index i rather than reading grid children,
        // so items that are off screen or not yet laid out can still be checked.
        return grid(frame).getAdapter().getView(i, null, grid(frame));
    }

    private static String title(FrameActivity frame, int i) {
        return ((TextView) item(frame, i).findViewById(R.id.id_acheveitem_tv_des)).getText().toString();
    }

    private static String text(FrameActivity frame, int id) {
        return ((TextView) frame.findViewById(id)).getText().toString();
    }

    @Test
    public void achievementTabShowsDaysBestScoreAndEarnedMedalsFirst() {
        String uuid = "share-a1";
        // Records on yesterday and today give "2天". The best score "93分" is the 93 in yesterday's
        // record.
        record(uuid, LocalDate.now().minusDays(1), 8, 93, 90);
        record(uuid, LocalDate.now(), 8, 81, 80);
        medal(uuid, "10005");
        medal(uuid, "10008");
        FrameActivity frame = openAchievements(uuid);
        TestSupport.waitUntil(() -> "2天".equals(text(frame, R.id.id_tv_achievedays)) && "93分".equals(text(frame, R.id.id_tv_achievescore))
                && title(frame, 0).equals(AchievementController.medalNames[1]));
        // Earned medals come first in id order: 10005 (medalNames[1]), then 10008 (medalNames[4]).
        // The rest follow from medalNames[0], and all 11 medals stay in the grid.
        assertEquals(11, grid(frame).getAdapter().getCount());
        assertEquals(AchievementController.medalNames[4], title(frame, 1));
        assertEquals(AchievementController.medalNames[0], title(frame, 2));
    }

    @Test
    public void medalWallIsFilledWhenTheMedalRequestFails() {
        // Setting the http.proxyPort system property to 1 is how this test makes the medal request
        // fail. The wall must still hold all 11 medals, with unearned ones starting at
        // medalNames[0], and the day count shows the "--天" placeholder.
        System.setProperty("http.proxyPort", "1");
        FrameActivity frame = openAchievements("share-a2");
        // settle(500) gives the failed request time to return before the adapter is read.
        TestSupport.settle(500);
        ListAdapter adapter = grid(frame).getAdapter();
        assertEquals(11, adapter.getCount());
        assertEquals(AchievementController.medalNames[0], title(frame, 0));
        assertEquals("--天", text(frame, R.id.id_tv_achievedays));
    }

    @Test
    public void medalEarnedInASyncShowsAsEarnedAndPlaysItsMovie() throws Exception {
        String uuid = "share-a3";
        medal(uuid, "10004");
        medal(uuid, "10007");
        long yesterday = System.currentTimeMillis() - 86400000L;
        // Before the frame loads, the backend holds a streak record ending yesterday with maxDate
        // 6.
        TestSupport.backend().call("/brush/gold/update_synchrobrush", "synchrobrush",
                "{\"customerId\":\"" + uuid + "\",\"lastDate\":" + yesterday + ",\"maxDate\":6}");
        FrameActivity frame = openAchievements(uuid);
        // 10004 and 10007 are earned before the new brushing, so index 1 is medalNames[3].
        TestSupport.waitUntil(() -> title(frame, 1).equals(AchievementController.medalNames[3]));
        UploadRecordBean brushing = new UploadRecordBean();
        brushing.customerId = uuid;
        brushing.brushStartTime = System.currentTimeMillis() - 200000;
        brushing.brushEndTime = brushing.brushStartTime + 120000;
        brushing.brushavgScore = 80;
        brushing.brushArea = "0,0,0,0,0,0";
        // patternController is private, so reflection is used to reach the HomeController that
        // requests medals. It is handed a single 120 s brushing that ended 80 s ago.
        Field home = FrameActivity.class.getDeclaredField("patternController");
        home.setAccessible(true);
        ((HomeController) home.get(frame)).requestMedals(Collections.singletonList(brushing));
        // The brushing earns 10008, which joins the earned group at index 2 and fires
        // AchieveMoiveActivity with goldWayKey 10008.
        TestSupport.waitUntil(() -> title(frame, 2).equals(AchievementController.medalNames[4]));
        Intent movie = shadowOf(frame).getNextStartedActivity();
        assertEquals(AchieveMoiveActivity.class.getName(), movie.getComponent().getClassName());
        assertEquals(10008, movie.getIntExtra("goldWayKey", 0));
        AchieveMoiveActivity player = Robolectric.buildActivity(AchieveMoiveActivity.class, movie).setup().get();
        assertEquals("恭喜获得50个牙币", ((TextView) player.findViewById(R.id.id_medal_tv)).getText().toString());
        // The video URI ends with the raw resource id of medal_7days. Calling the completion
        // listener by hand, as the end of playback would, must finish the player.
        assertTrue(shadowOf((VideoView) player.findViewById(R.id.id_medal_vv)).getVideoURIString().endsWith("/" + R.raw.medal_7days));
        shadowOf((VideoView) player.findViewById(R.id.id_medal_vv)).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
    }

    private static AchievementDetailActivity openDetail(FrameActivity frame, int i) {
        // Taps the icon of grid item i and builds the detail activity from the intent the frame
        // fires.
        item(frame, i).findViewById(R.id.id_acheveitem_iv_icon).performClick();
        Intent intent = shadowOf(frame).getNextStartedActivity();
        return Robolectric.buildActivity(AchievementDetailActivity.class, intent).setup().get();
    }

    @Test
    public void earnedMedalDetailPlaysItsClipAndSharesTheMedal() {
        String uuid = "share-a4";
        medal(uuid, "10006");
        FrameActivity frame = openAchievements(uuid);
        TestSupport.waitUntil(() -> title(frame, 0).equals(AchievementController.medalNames[2]));
        AchievementDetailActivity detail = openDetail(frame, 0);
        assertEquals(AchievementController.medalNames[2], ((TextView) detail.findViewById(R.id.id_achevedetail_tv_title)).getText().toString());
        assertEquals("获得50个金币", ((TextView) detail.findViewById(R.id.id_achievedetail_tv_coin)).getText().toString());
        // The clip resource is checked after 200 ms, and the share button after a further 2500 ms.
        TestSupport.settle(200);
        assertTrue(shadowOf((VideoView) detail.findViewById(R.id.id_achievedetail_vv_icon)).getVideoURIString().endsWith("/" + R.raw.mty));
        TestSupport.settle(2500);
        View weibo = detail.findViewById(R.id.id_achievedetail_iv_share_right);
        assertEquals(View.VISIBLE, weibo.getVisibility());
        // A successful share raises the customer's gold total on the backend to 5 and shows a
        // toast naming the share target.
        weibo.performClick();
        TestSupport.waitUntil(() -> TestSupport.backend().store().goldTotal(uuid) == 5);
        assertEquals("新浪微博 分享成功啦", ShadowToast.getTextOfLatestToast());
        // A second share whose reward reply is an error page is only logged.
        TestSupport.backendAnswers(TestSupport.ERROR_PAGE);
        weibo.performClick();
        // repliesLanded blocks until the error-page reply has been handled, so the test ends only
        // after it is consumed.
        TestSupport.waitUntil(TestSupport::repliesLanded);
        TestSupport.backend();
    }

    @Test
    public void lockedMedalDetailStaysLockedAfterReturning() {
        FrameActivity frame = openAchievements("share-a5");
        // share-a5 has no medals, so every item is locked, including item 5.
        TestSupport.waitUntil(() -> grid(frame).getAdapter().getCount() == 11);
        item(frame, 5).findViewById(R.id.id_acheveitem_iv_icon).performClick();
        Intent intent = shadowOf(frame).getNextStartedActivity();
        ActivityController<AchievementDetailActivity> controller = Robolectric.buildActivity(AchievementDetailActivity.class, intent).setup();
        AchievementDetailActivity detail = controller.get();
        // 2800 ms lets the detail's entry steps finish. A locked medal shows disable_14day and
        // sets the left share button to INVISIBLE.
        TestSupport.settle(2800);
        ImageView icon = (ImageView) detail.findViewById(R.id.id_achievedetail_iv_icon);
        assertEquals(R.drawable.disable_14day, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.id_achievedetail_iv_share_left).getVisibility());
        // A full pause-to-resume cycle must keep the locked icon.
        controller.pause().stop().restart().start().resume();
        assertEquals(R.drawable.disable_14day, shadowOf(icon.getDrawable()).getCreatedFromResId());
        detail.findViewById(R.id.id_achevedetail_iv_back).performClick();
        assertTrue(detail.isFinishing());
    }
}
