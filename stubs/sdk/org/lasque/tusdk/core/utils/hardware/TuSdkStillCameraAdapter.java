// Stand-in for TuSDK's org.lasque.tusdk.core.utils.hardware.TuSdkStillCameraAdapter: a plain camera with no
// hardware. Its preview is a solid colour in the holder view, and a capture is a solid bitmap of that colour
// (one colour for each camera, or the chosen filter's).
package org.lasque.tusdk.core.utils.hardware;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import org.lasque.tusdk.core.TuSdkResult;

public class TuSdkStillCameraAdapter implements TuSdkStillCameraInterface {
	public enum CameraState {
		StateStarted
	}

	private static final int BACK_COLOR = 0xFF5B7083;
	private static final int FRONT_COLOR = 0xFF8A6E5A;

	private final View preview;
	private TuSdkStillCameraListener listener;
	private boolean front;
	private Integer filterColor;

	public TuSdkStillCameraAdapter(ViewGroup holderView) {
		preview = new View(holderView.getContext());
		holderView.addView(preview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void setCameraListener(TuSdkStillCameraListener listener) {
		this.listener = listener;
	}

	@Override
	public void startCameraCapture() {
		preview.setBackgroundColor(color());
		listener.onStillCameraStateChanged(this, CameraState.StateStarted);
	}

	@Override
	public void rotateCamera() {
		front = !front;
		startCameraCapture();
	}

	/** Only the back camera has a flash. */
	@Override
	public boolean canSupportFlash() {
		return !front;
	}

	/** The stand-in has no lamp: the mode changes nothing in the picture. */
	@Override
	public void setFlashMode(String flashMode) {
	}

	/** Each filter code gets its own tint of the preview and the pictures. */
	@Override
	public void switchFilter(String code) {
		filterColor = Color.HSVToColor(new float[]{(code.hashCode() & 0x7fffffff) % 360, 0.5f, 0.8f});
		preview.setBackgroundColor(color());
	}

	@Override
	public void captureImage() {
		TuSdkResult result = new TuSdkResult();
		// Always 300 by 400 pixels whatever camera is in use; a real capture takes its size from
		// the camera.
		result.image = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
		result.image.eraseColor(color());
		listener.onStillCameraTakedPicture(this, result);
	}

	private int color() {
		return filterColor != null ? filterColor : front ? FRONT_COLOR : BACK_COLOR;
	}
}
