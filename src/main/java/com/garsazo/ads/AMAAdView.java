package com.garsazo.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Holds one ad: a banner (type 1) from Millennial, or a house banner when Millennial gives none in
 * time, or an interstitial (types 2 and 3). It is the callListener that the Millennial adapters
 * report to; it runs itself as the request's timeout.
 */
public class AMAAdView extends RelativeLayout implements Runnable, View.OnClickListener {

	/**
	 * Shared by every view, so house banners rotate across all banner requests.
	 */
	private static int s_iNextHouseBanner = 0;

	final Activity activity;
	final int type;
	final AMAAdMobListener listener;

	// The ad layer's handler that holds this request's timeout.
	private Handler handler;
	private boolean answered = false;
	private String link;

	AMAAdView(Activity activity, int type, AMAAdMobListener listener) {
		super(activity);
		this.activity = activity;
		this.type = type;
		this.listener = listener;
	}

	void request() {
		// ConfigTimer at index 0 must hold a number of seconds; a missing or non-numeric entry
		// throws here. 2.5 gives a 2500 ms timeout.
		float seconds = Float.parseFloat(AMAAdMobConfig.getConfigEntry("ConfigTimer", 0));
		handler = AMAAdMob.getInstance(activity).handler;
		// The timeout is posted before the ad request, so an answer given during the request still
		// cancels it.
		handler.postDelayed(this, (long) (seconds * 1000));

		if (type == 1)
			new CustomMillenialBanner(activity, this, AMAAdMobConfig.getConfigEntry("MillenialBannerAPID", 0));
		else
			new MillenialInterstitial(activity, this, AMAAdMobConfig.getConfigEntry("MillenialInterstitialAPID", 0));
	}

	// Only the first answer counts: a late one after the timeout is dropped.
	private boolean answer() {
		// Whichever answer comes first cancels the timeout.
		handler.removeCallbacks(this);
		boolean first = !answered;
		answered = true;
		return first;
	}

	@Override
	public void run() {
		AMAAdMob.logInfoEvent("AMAAdView", "timeout");
		// A timeout takes the same path as a failed request, so a banner falls back to a house
		// banner.
		onFailedToReceiveAd();
	}

	// Banner callbacks

	void onReceivedAd(View view) {
		if (!answer())
			return;
		addView(view);
		if (listener != null)
			listener.onLoadAMAAd(this);
	}

	// Banner and interstitial callback

	void onFailedToReceiveAd() {
		if (!answer())
			return;
		// Interstitials need a listener: unlike the banner paths, these calls do not check for
		// null.
		if (type != 1) {
			listener.onFailedLoadInterstitial(this);
			listener.onFailedLoadAMAAd();
			return;
		}

		int[] ids = AMAAdMobConfig.customGMGBannerIds;
		if (ids.length == 0) {
			if (listener != null)
				listener.onFailedLoadBanner(this);
			return;
		}

		// House banners come in turn: with 2 ids, successive fallbacks use index 0, 1, 0, 1.
		int index = s_iNextHouseBanner++ % ids.length;
		link = AMAAdMobConfig.customGMGLinks[index];
		ImageView image = new ImageView(activity);
		image.setImageResource(ids[index]);
		image.setOnClickListener(this);
		addView(image);
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		if (listener != null)
			listener.onLeaveAppAMAAd();
	}

	// Interstitial callbacks

	void onReceivedAd() {
		// A success after a timeout or failure is dropped.
		if (answer())
			listener.onLoadAMAAd(this);
	}

	void onPresentScreen() {
		AMAAdMob.logInfoEvent("AMAAdView", "onPresentScreen");
	}

	void onDismissScreen() {
		listener.onDismissAMAAd();
	}
}
