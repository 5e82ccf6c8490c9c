// Stand-in for TuSDK's org.lasque.tusdk.impl.activity.TuFragment: the support fragment that TuSDK screens extend.
package org.lasque.tusdk.impl.activity;

import android.content.Context;
import android.support.v4.app.Fragment;

public class TuFragment extends Fragment {
	/** The host activity (the support-v4 r7 Fragment has no getContext of its own). */
	public Context getContext() {
		return getActivity();
	}
}
