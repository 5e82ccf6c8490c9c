/*
 * Robolectric tests of the new user's profile wizard, a view pager moved by the userinfo_down and
 * userinfo_up buttons. Each test opens Userinfo with a uuid extra naming a fresh customer, answers
 * pages and then reads what the local backend kept for that customer. Page 3, the tooth map, is
 * reached only when the decayed-teeth answer on page 2 is set to 1 through fourth.onValueChange.
 * The click after the last page uploads the profile.
 */
package com.almenia.almenia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.almenia.almenia.R;
import com.almenia.almenia.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** J-INFO-8 the new user's profile wizard and J-INFO-9 its upload. */
@RunWith(RobolectricTestRunner.class)
public class UserinfoWizardTest {

    private Userinfo wizard;

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    private void open(String uuid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Userinfo.class).putExtra("uuid", uuid);
        wizard = Robolectric.buildActivity(Userinfo.class, intent).setup().get();
    }

    private void next() {
        wizard.findViewById(R.id.userinfo_down).performClick();
        // Gives the page change and any reply 400 ms of looper time before the next step.
        TestSupport.settle(400);
    }

    /** Sex, birthday, decayed teeth moved to 是 and back to 否 (the tooth map is skipped), whiteness, upload. */
    @Test
    public void wizardSkipsToothMapOnNoAndUploadsProfile() {
        open("wizard-u1");
        RadioGroup sex = (RadioGroup) wizard.findViewById(R.id.sexinfo_radiogroup);
        ((RadioButton) sex.getChildAt(1)).setChecked(true);
        next();
        assertEquals(1, wizard.viewPager.getCurrentItem());
        next();
        assertEquals(2, wizard.viewPager.getCurrentItem());
        wizard.fourth.onValueChange(null, 0, 1);
        // Moving to 1 and back to 0 shows that the latest value, not an earlier one, decides the
        // skip.
        wizard.fourth.onValueChange(null, 1, 0);
        next();
        // From page 2 with answer 0, next jumps to 4, and up from 4 returns to 2.
        assertEquals(4, wizard.viewPager.getCurrentItem());
        wizard.findViewById(R.id.userinfo_up).performClick();
        assertEquals(2, wizard.viewPager.getCurrentItem());
        // Page 2 to 4, then the upload.
        next();
        next();

        TestSupport.waitUntil(() -> shadowOf(wizard).peekNextStartedActivity() != null);
        assertEquals(FrameActivity.class.getName(),
                shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
        assertEquals("用户信息上传成功", ShadowToast.getTextOfLatestToast());
        JsonObject profile;
        synchronized (TestSupport.backend().store()) {
            profile = TestSupport.backend().store().customer("wizard-u1").profile;
        }
        assertNotNull(profile);
        assertEquals("M", profile.get("sex").getAsString());
        assertEquals("0", profile.get("isDecayedteeth").getAsString());
    }

    /** Decayed teeth 是: the marks on the tooth map reach the backend under their own quadrants. */
    @Test
    public void wizardUploadsMarkedTeethUnderTheirQuadrants() {
        open("wizard-u3");
        next();
        next();
        wizard.fourth.onValueChange(null, 0, 1);
        next();
        assertEquals(3, wizard.viewPager.getCurrentItem());
        // Bottom-left teeth 1 and 8, bottom-right tooth 4.
        for (int tooth : new int[] {R.id.tooth_iv021, R.id.tooth_iv028, R.id.tooth_iv034}) {
            wizard.findViewById(tooth).performClick();
        }
        next();
        next();
        TestSupport.waitUntil(() -> shadowOf(wizard).peekNextStartedActivity() != null);
        synchronized (TestSupport.backend().store()) {
            JsonObject profile = TestSupport.backend().store().customer("wizard-u3").profile;
            assertEquals("1", profile.get("isDecayedteeth").getAsString());
            // Each quadrant label is followed by eight digits, one per tooth, with 1 where a tooth
            // was clicked.
            assertEquals("topleft00000000topright00000000bottomleft10000001bottomright00001000", profile.get("decayedteeth").getAsString());
        }
    }

    @Test
    public void failedUploadShowsToastAndClosesProgress() {
        open("wizard-u2");
        next();
        next();
        // With the answer left untouched, pages go 0, 1, 2, 4, so the fourth click is the upload.
        next();
        // Only the upload fails; the finally block restores the backend for later tests.
        TestSupport.backendUnreachable();
        try {
            next();
            TestSupport.waitUntil(() -> "网络连接失败，请检查网络。".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestSupport.backend();
        }
        // After the failure the progress dialog is closed and the wizard stays open for another
        // try.
        assertFalse(wizard.progressDialog.isShowing());
        assertFalse(wizard.isFinishing());
    }
}
