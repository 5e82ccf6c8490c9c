// Stand-in for TuSDK's org.lasque.tusdk.core.utils.hardware.TuSdkStillCameraInterface: a still camera
// (TuSdkStillCameraAdapter is the stand-in's one).
package org.lasque.tusdk.core.utils.hardware;

import org.lasque.tusdk.core.TuSdkResult;

public interface TuSdkStillCameraInterface {
	void setCameraListener(TuSdkStillCameraListener listener);

	/** Shows the preview and reports StateStarted. */
	void startCameraCapture();

	/** Switches between the back and the front camera and starts it. */
	void rotateCamera();

	boolean canSupportFlash();

	void setFlashMode(String flashMode);

	void switchFilter(String code);

	/** Takes a picture and hands it to onStillCameraTakedPicture. */
	void captureImage();

	interface TuSdkStillCameraListener {
		void onStillCameraStateChanged(TuSdkStillCameraInterface camera, TuSdkStillCameraAdapter.CameraState state);

		void onStillCameraTakedPicture(TuSdkStillCameraInterface camera, TuSdkResult result);
	}
}
