/*
 * When the interstitial overlay closes, logs it, unregisters the interstitial's stored receiver
 * from its activity, and tells the listener the screen was dismissed.
 */
package com.garsazo.ads;

import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMBroadcastReceiver;

class MillenialInterstitialReceiver extends MMBroadcastReceiver {

	final MillenialInterstitial interstitial;

	MillenialInterstitialReceiver(MillenialInterstitial interstitial) {
		this.interstitial = interstitial;
	}

	@Override
	public void overlayClosed(MMAd ad) {
		super.overlayClosed(ad);
		AMAAdMob.logInfoEvent(MillenialInterstitial.TAG, "overlayClosed");
		interstitial.callActivity.unregisterReceiver(interstitial.receiver);

		interstitial.callListener.onDismissScreen();
	}

}
