// Stand-in for Nordic's no.nordicsemi.android.dfu.DfuProgressListener: the events of a firmware transfer.
package no.nordicsemi.android.dfu;

/**
 * Reports transfer events but lacks Nordic's onDeviceConnected, onDfuProcessStarted and
 * onDeviceDisconnected.
 */
public interface DfuProgressListener {
	void onDeviceConnecting(String deviceAddress);

	void onDfuProcessStarting(String deviceAddress);

	void onEnablingDfuMode(String deviceAddress);

	void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal);

	void onFirmwareValidating(String deviceAddress);

	void onDeviceDisconnecting(String deviceAddress);

	void onDfuCompleted(String deviceAddress);

	void onDfuAborted(String deviceAddress);

	void onError(String deviceAddress, int error, int errorType, String message);
}
