// Stand-in for TuSDK's org.lasque.tusdk.core.view.TuSdkViewHelper: a click listener that lets one click through
// and drops the clicks that follow it too quickly.
package org.lasque.tusdk.core.view;

import android.os.SystemClock;
import android.view.View;

public class TuSdkViewHelper {
	public abstract static class OnSafeClickListener implements View.OnClickListener {
		private static final long SAFE_INTERVAL_MS = 300;
		private long lastClick = -SAFE_INTERVAL_MS;

		@Override
		public void onClick(View v) {
			long now = SystemClock.uptimeMillis();
			if (now - lastClick < SAFE_INTERVAL_MS) {
				return;
			}
			lastClick = now;
			onSafeClick(v);
		}

		public abstract void onSafeClick(View v);
	}
}
