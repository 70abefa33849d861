package com.garsazo.ads;

import android.app.Activity;

import com.millennialmedia.android.MMBroadcastReceiver;
import com.millennialmedia.android.MMInterstitial;

/**
 * Requests one Millennial interstitial for callListener. The receiver, registered before the
 * request, tells when the shown interstitial is closed.
 */
class MillenialInterstitial {

	static final String TAG = "MillenialInterstitial";

	final Activity callActivity;
	final AMAAdView callListener;
	MillenialInterstitialReceiver receiver;

	MillenialInterstitial(Activity callActivity, AMAAdView callListener, String apid) {
		this.callActivity = callActivity;
		this.callListener = callListener;
		receiver = new MillenialInterstitialReceiver(this);
		// Registered on the calling activity before the request, so a close broadcast sent while
		// the request runs is received.
		callActivity.registerReceiver(receiver, MMBroadcastReceiver.createIntentFilter());

		MMInterstitial interstitial = new MMInterstitial(callActivity);
		interstitial.setApid(apid);
		// Set before request() so that no answer given during the request is missed.
		interstitial.setListener(new MillenialInterstitialListener(this));
		interstitial.request();
	}
}
