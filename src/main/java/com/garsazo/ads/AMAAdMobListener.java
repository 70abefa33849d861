package com.garsazo.ads;

/**
 * What the ad layer tells its user about one ad.
 */
public interface AMAAdMobListener {

	void onDismissAMAAd();

	void onFailedLoadAMAAd();

	/**
	 * Interstitial failures call this and then onFailedLoadAMAAd.
	 */
	void onFailedLoadInterstitial(AMAAdView view);

	void onFailedLoadBanner(AMAAdView view);

	void onLeaveAppAMAAd();

	void onLoadAMAAd(AMAAdView view);
}
