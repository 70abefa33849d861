/*
 * Turns Millennial Media request callbacks for an interstitial into calls on the
 * MillenialInterstitial's callListener. It shares that object's callActivity and mutable receiver
 * field with MillenialInterstitialReceiver. A completed request is reported as received and then
 * presented; a failed one unregisters the receiver first and then reports the failure.
 */
package com.garsazo.ads;

import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.RequestListener;

class MillenialInterstitialListener implements RequestListener {

	final MillenialInterstitial interstitial;

	MillenialInterstitialListener(MillenialInterstitial interstitial) {
		this.interstitial = interstitial;
	}

	@Override
	public void MMAdOverlayLaunched(MMAd ad) {
		AMAAdMob.logInfoEvent(MillenialInterstitial.TAG, "MMAdOverlayLaunched");
	}

	@Override
	public void MMAdRequestIsCaching(MMAd ad) {
		AMAAdMob.logInfoEvent(MillenialInterstitial.TAG, "MMAdRequestIsCaching");
	}

	@Override
	public void requestCompleted(MMAd ad) {
		AMAAdMob.logInfoEvent(MillenialInterstitial.TAG, "requestCompleted");
		interstitial.callListener.onReceivedAd();
		interstitial.callListener.onPresentScreen();
	}

	@Override
	public void requestFailed(MMAd ad, MMException exception) {
		AMAAdMob.logInfoEvent(MillenialInterstitial.TAG, "requestFailed");
		// The stored receiver is still needed here, so this runs before the field is nulled below.
		interstitial.callActivity.unregisterReceiver(interstitial.receiver);
		interstitial.callListener.onFailedToReceiveAd();

		interstitial.receiver = null;
	}

}
