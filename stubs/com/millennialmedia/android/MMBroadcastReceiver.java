package com.millennialmedia.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Stand-in for the Millennial Media ad SDK: receives the broadcast sent when an overlay closes. */
public class MMBroadcastReceiver extends BroadcastReceiver {

	public static final String ACTION_OVERLAY_CLOSED = "com.millennialmedia.android.OVERLAY_CLOSED";

	public static IntentFilter createIntentFilter() {
		return new IntentFilter(ACTION_OVERLAY_CLOSED);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_OVERLAY_CLOSED.equals(intent.getAction()))
			overlayClosed(null);
	}

	public void overlayClosed(MMAd ad) {
	}
}
