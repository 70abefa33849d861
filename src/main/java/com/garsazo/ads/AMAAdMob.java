package com.garsazo.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * The ad layer of one activity, made once until destroy(). Banners go into a parent view;
 * interstitials are requested for a listener.
 */
public class AMAAdMob {

	private static AMAAdMob s_oInstance = null;

	// Holds each pending ad's timeout, so destroy() can drop them.
	final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * The activity argument is not used; every caller gets the same instance until destroy()
	 * clears it, after which the next call makes a new one.
	 */
	public static AMAAdMob getInstance(Activity activity) {
		if (s_oInstance == null)
			s_oInstance = new AMAAdMob();
		return s_oInstance;
	}

	public static void destroy() {
		if (s_oInstance != null) {
			// Drops every pending timeout, so no request of this layer fails late; requests made
			// afterwards use the new instance's handler.
			s_oInstance.handler.removeCallbacksAndMessages(null);
			s_oInstance = null;
		}
	}

	public static void logInfoEvent(String tag, String message) {
		Log.i(tag, message);
	}

	public static void removeViewFromParent(View view) {
		// Does nothing for null or for a view whose parent is not a ViewGroup.
		if (view != null && view.getParent() instanceof ViewGroup)
			((ViewGroup) view.getParent()).removeView(view);
	}

	/**
	 * Type 1 is a banner: it is added to parent and its request started.
	 */
	public static AMAAdView addAMAAdView(int type, ViewGroup parent, Activity activity, AMAAdMobListener listener) {
		AMAAdView view = new AMAAdView(activity, type, listener);
		parent.addView(view);
		view.request();
		return view;
	}

	/**
	 * Types 2 (splash) and 3 request an interstitial, which reports to listener.
	 */
	public static void startAMAAdInterstitialActivity(Activity activity, int type, AMAAdMobListener listener) {
		new AMAAdView(activity, type, listener).request();
	}
}
