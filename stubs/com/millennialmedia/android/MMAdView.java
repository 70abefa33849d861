package com.millennialmedia.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the Millennial Media ad SDK's banner view. A request with no APID fails; any other
 * completes.
 */
public class MMAdView extends View implements MMAd {

	private String apid;
	private RequestListener listener;

	public MMAdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(21, 101, 192));
	}

	public void setApid(String apid) {
		this.apid = apid;
	}

	public void setListener(RequestListener listener) {
		this.listener = listener;
	}

	public void request() {
		answer(this, apid, listener);
	}

	static boolean answer(MMAd ad, String apid, RequestListener listener) {
		if (apid == null || apid.isEmpty()) {
			listener.requestFailed(ad, new MMException("No APID"));
			return false;
		}
		listener.requestCompleted(ad);
		return true;
	}
}
