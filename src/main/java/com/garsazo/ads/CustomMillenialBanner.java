package com.garsazo.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.millennialmedia.android.MMAdView;

/**
 * Requests one Millennial banner and reports it to callListener through MillenialBannerListener.
 */
class CustomMillenialBanner {

	final AMAAdView callListener;
	final MMAdView adView;

	CustomMillenialBanner(Activity activity, AMAAdView callListener, String apid) {
		this.callListener = callListener;
		adView = new MMAdView(activity);
		// Millennial's banner is 320 x 50 dp.
		float density = activity.getResources().getDisplayMetrics().density;
		// At density 2 this is 640 x 100 pixels.
		adView.setLayoutParams(new ViewGroup.LayoutParams((int) (320 * density), (int) (50 * density)));
		adView.setApid(apid);
		// The listener is set before request(), so an answer given during the request reaches
		// callListener.
		adView.setListener(new MillenialBannerListener(this));
		adView.request();
	}
}
