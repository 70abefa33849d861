package com.garsazo.billing.google;

import android.content.Context;
import android.os.Handler;

import com.garsazo.billingmanager.AMABillingClient;

/** Stand-in for the Google Checkout billing client module (a billing service, not rebuilt). */
public class GoogleClient extends AMABillingClient {

	public GoogleClient(Context context, Handler handler) {
	}
}
