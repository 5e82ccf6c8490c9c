/*
 * A Robolectric test of the home screen's quick panels. Tapping the toothbrush panel starts Halol,
 * and tapping the battery icon animates the percent label up to the charge stored under
 * "Last_Soc". The test signs in, builds FrameActivity and drives both panels in turn.
 */
package com.almenia.almenia.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.TestSupport;
import com.almenia.almenia.activity.FrameActivity;
import com.almenia.almenia.activity.Halol;
import com.almenia.almenia.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J-SHARE-17: the home quick panels, brush head and battery. */
@RunWith(RobolectricTestRunner.class)
public class HomePanelTest {

    @Before
    public void setUp() {
        // Runs before every test so that each one starts from the fresh app and backend that
        // TestSupport.setUp provides.
        TestSupport.setUp();
    }

    @Test
    public void toothbrushPanelOpensBrushHeadAndBatteryPanelAnimatesTheLastCharge() {
        TestSupport.signIn("share-p1");
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        frame.findViewById(R.id.home_toothbrush_frame).performClick();
        // The pause gives the click handler time to start the next activity before it is read.
        TestSupport.settle(600);
        assertEquals(Halol.class.getName(), shadowOf(frame).getNextStartedActivity().getComponent().getClassName());

        // The charge is stored before the tap, because the battery panel reads it when it opens.
        PreferenceUtils.putString(frame, "Last_Soc", "60");
        frame.findViewById(R.id.home_cell_iv).performClick();
        TestSupport.settle(600);
        TextView percent = (TextView) frame.findViewById(R.id.home_tv_cell_percent);
        // The label is animated, so the test waits for the final "60" rather than checking right
        // away.
        TestSupport.waitUntil(() -> "60".equals(percent.getText().toString()));
    }
}
