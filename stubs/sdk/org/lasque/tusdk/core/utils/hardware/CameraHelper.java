// Stand-in for TuSDK's org.lasque.tusdk.core.utils.hardware.CameraHelper.
package org.lasque.tusdk.core.utils.hardware;

import android.app.Activity;

public class CameraHelper {
	/** True when there is no camera and an alert was shown; the stand-in camera is always there. */
	public static boolean showAlertIfNotSupportCamera(Activity activity) {
		return false;
	}
}
