// Stand-in for Nordic's no.nordicsemi.android.dfu.DfuServiceInitiator, with no radio: start plays a transfer of the
// zip to the device, reporting connecting, process starting, progress 0 to 100 and completed to the registered
// listeners on the main looper, a percent every 20 ms.
package no.nordicsemi.android.dfu;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class DfuServiceInitiator {
	private final String deviceAddress;
	private String filePath;

	public DfuServiceInitiator(String deviceAddress) {
		this.deviceAddress = deviceAddress;
	}

	/** The stand-in reads the zip by its path; the Uri form is not used. */
	public DfuServiceInitiator setZip(Uri uri, String path) {
		this.filePath = path;
		return this;
	}

	/**
	 * Unlike the library, which starts the given service to do the transfer, this ignores it.
	 */
	public void start(Context context, Class<? extends DfuBaseService> service) {
		long size = filePath == null ? 0 : new File(filePath).length();
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new DfuStepRunnable(handler, deviceAddress, size, DfuStepRunnable.CONNECTING));
	}
}
