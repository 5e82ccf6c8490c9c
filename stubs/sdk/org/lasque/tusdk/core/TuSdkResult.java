// Stand-in for TuSDK's org.lasque.tusdk.core.TuSdkResult: the picture of a capture.
package org.lasque.tusdk.core;

import android.graphics.Bitmap;
import android.util.Log;

public class TuSdkResult {
	public Bitmap image;

	public void logInfo() {
		Log.d("TuSdkResult", image == null ? "no image" : "image " + image.getWidth() + "x" + image.getHeight());
	}
}
