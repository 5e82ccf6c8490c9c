// Stand-in for TuSDK's org.lasque.tusdk.modules.components.TuSdkHelperComponent: opens a TuSDK screen.
package org.lasque.tusdk.modules.components;

import android.app.Activity;

import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.activity.TuFragmentActivity;

public class TuSdkHelperComponent {
	private final Activity activity;

	public TuSdkHelperComponent(Activity activity) {
		this.activity = activity;
	}

	/** Shows the fragment in the stand-in's host activity; the stand-in has no transition of its own. */
	public void presentModalNavigationActivity(TuFragment fragment, boolean filpModal) {
		TuFragmentActivity.present(activity, fragment);
	}
}
