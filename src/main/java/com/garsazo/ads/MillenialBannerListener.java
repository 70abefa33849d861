/*
 * Forwards Millennial Media request callbacks for one banner to the callListener of the
 * CustomMillenialBanner it wraps. Every callback is logged, but only completion and failure reach
 * the listener.
 */
package com.garsazo.ads;

import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.RequestListener;

class MillenialBannerListener implements RequestListener {

	final CustomMillenialBanner banner;

	MillenialBannerListener(CustomMillenialBanner banner) {
		this.banner = banner;
	}

	@Override
	public void MMAdOverlayLaunched(MMAd ad) {
		AMAAdMob.logInfoEvent("MillenialBanner", "MMAdOverlayLaunched");
	}

	@Override
	public void MMAdRequestIsCaching(MMAd ad) {
		AMAAdMob.logInfoEvent("MillenialBanner", "MMAdRequestIsCaching");
	}

	@Override
	public void requestCompleted(MMAd ad) {
		AMAAdMob.logInfoEvent("MillenialBanner", "requestCompleted");
		// Hands the listener the banner's own adView rather than the ad argument.
		banner.callListener.onReceivedAd(banner.adView);
	}

	@Override
	public void requestFailed(MMAd ad, MMException exception) {
		AMAAdMob.logInfoEvent("MillenialBanner", "requestFailed " + exception);
		// The exception only goes to the log, so the listener gets no failure details.
		banner.callListener.onFailedToReceiveAd();
	}

}
