// Stand-in for Nordic's no.nordicsemi.android.dfu.DfuBaseService: the base of the app's DFU service. The stand-in's
// transfer runs in DfuServiceInitiator, so the service itself does no work.
package no.nordicsemi.android.dfu;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class DfuBaseService extends Service {
	/** The screen that the transfer's notification opens. */
	protected abstract Class<? extends Activity> getNotificationTarget();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
