// Stand-in for Nordic's no.nordicsemi.android.dfu.DfuProgressListenerAdapter: a listener that ignores every event.
package no.nordicsemi.android.dfu;

/**
 * Does nothing for each event, as Nordic's adapter does, but has no connected, started or
 * disconnected callbacks.
 */
public class DfuProgressListenerAdapter implements DfuProgressListener {
	@Override
	public void onDeviceConnecting(String deviceAddress) {
	}

	@Override
	public void onDfuProcessStarting(String deviceAddress) {
	}

	@Override
	public void onEnablingDfuMode(String deviceAddress) {
	}

	@Override
	public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
	}

	@Override
	public void onFirmwareValidating(String deviceAddress) {
	}

	@Override
	public void onDeviceDisconnecting(String deviceAddress) {
	}

	@Override
	public void onDfuCompleted(String deviceAddress) {
	}

	@Override
	public void onDfuAborted(String deviceAddress) {
	}

	@Override
	public void onError(String deviceAddress, int error, int errorType, String message) {
	}
}
