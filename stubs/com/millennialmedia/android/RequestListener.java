package com.millennialmedia.android;

/** Stand-in for the Millennial Media ad SDK: what a request reports. */
public interface RequestListener {

	void MMAdOverlayLaunched(MMAd ad);

	void MMAdRequestIsCaching(MMAd ad);

	void requestCompleted(MMAd ad);

	void requestFailed(MMAd ad, MMException exception);
}
