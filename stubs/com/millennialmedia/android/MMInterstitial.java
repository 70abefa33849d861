package com.millennialmedia.android;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Millennial Media ad SDK's interstitial. A completed request shows the ad, and
 * the player closing it is the overlay-closed broadcast.
 */
public class MMInterstitial implements MMAd {

	private final Context context;
	private String apid;
	private RequestListener listener;

	public MMInterstitial(Context context) {
		this.context = context;
	}

	public void setApid(String apid) {
		this.apid = apid;
	}

	public void setListener(RequestListener listener) {
		this.listener = listener;
	}

	public void request() {
		if (MMAdView.answer(this, apid, listener))
			context.sendBroadcast(new Intent(MMBroadcastReceiver.ACTION_OVERLAY_CLOSED));
	}
}
