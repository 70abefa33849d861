/*
 * Walks the plugin through one game session in a Robolectric activity and prints the banner view
 * tree and height ratio. It then builds a billing channel and a client and prints how they map
 * back to a channel and name.
 */
package com.welvodor.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.garsazo.billing.google.GoogleClient;
import com.garsazo.billingmanager.AMABillingChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example: plays the game's part. Run with `mvn test -Dtest=GameExample`, settings as -D.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void play() {
		// Sends every log line, including the messages to the game, to standard output.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.setupActivity(Activity.class);

		AdsPlugin plugin = AdsPlugin.instance();
		plugin.onActivityCreate(activity, null);
		plugin.initialize();
		plugin.showBanner("bottom");
		plugin.showInterstitial("splash");
		plugin.cacheInterstitial("menu");
		// Runs the queued main-looper work, so the answers to the banner and interstitial requests
		// arrive before the printout.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Banner container:");
		print(activity.findViewById(R.id.webviewMandoBanner), "  ");
		System.out.println("getBannerAdsHeightInRatio: " + plugin.getBannerAdsHeightInRatio());

		plugin.onActivityPause(activity);
		plugin.onActivityResume(activity);
		plugin.hideBanner();
		plugin.onActivityDestroy();

		// The channel index comes from -Dbilling.channel, 1 when unset; a value that is not a
		// number throws NumberFormatException.
		AMABillingChannel channel = AMABillingChannel.valueOf(Integer.parseInt(System.getProperty("billing.channel", "1")));
		System.out.println("AMABillingChannel.valueOf: " + channel);
		GoogleClient client = new GoogleClient(activity, new Handler(Looper.getMainLooper()));
		System.out.println("Google Checkout client: " + AMABillingChannel.getChannel(client) + ", " + AMABillingChannel.getChannelName(client));
	}

	private static void print(View view, String indent) {
		// Prints one line per view, visits children in order, and indents each level two more
		// spaces.
		System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
