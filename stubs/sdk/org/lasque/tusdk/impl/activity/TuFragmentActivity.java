// Stand-in for TuSDK's modal host activity: shows the fragment that TuSdkHelperComponent presents.
package org.lasque.tusdk.impl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class TuFragmentActivity extends FragmentActivity {
	/** A fragment can't travel in an Intent: it waits here until the host takes it. */
	private static TuFragment pendingFragment;

	public static void present(Activity from, TuFragment fragment) {
		pendingFragment = fragment;
		from.startActivity(new Intent(from, TuFragmentActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// The fragment manager brings the fragment back itself.
			return;
		}
		if (pendingFragment == null) {
			finish();
			return;
		}
		getSupportFragmentManager().beginTransaction().add(android.R.id.content, pendingFragment).commit();
		pendingFragment = null;
	}
}
