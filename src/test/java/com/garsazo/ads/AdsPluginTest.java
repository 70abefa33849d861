/*
 * Drives the ads plugin through a game's calls on a Robolectric activity and checks the banner
 * container, the intents started and the lines sent to the game. Settings go in as system
 * properties; a Millennial request with no APID fails, which is how the house-banner and error
 * paths are reached.
 */
package com.garsazo.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMBroadcastReceiver;
import com.welvodor.ads.AdsPlugin;
import com.welvodor.ads.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The plugin's jobs as the game calls them, through the ad layer. */
@RunWith(RobolectricTestRunner.class)
public class AdsPluginTest {

	private static final String BANNER_APID = "mando.millenialmedia.banner.appid";
	private static final String INTERSTITIAL_APID = "mando.millenialmedia.interstitial.appid";
	private static final String TIMEOUT = "mando.ama.mediation.timeout";

	private final AdsPlugin plugin = AdsPlugin.instance();
	private Activity activity;

	// The plugin and the ad layer keep their settings across tests.
	@Before
	public void clearSettings() {
		// Both stores are static and outlive a test; putting null makes getConfigEntry return
		// null, as if never set.
		for (String key : new String[] {BANNER_APID, INTERSTITIAL_APID, TIMEOUT})
			System.clearProperty(key);
		for (String entry : new String[] {"MillenialBannerAPID", "MillenialInterstitialAPID", "ConfigTimer"})
			AMAAdMobConfig.setConfigEntry(entry, null, 0);
	}

	private ViewGroup start() {
		activity = Robolectric.setupActivity(Activity.class);
		plugin.onActivityCreate(activity, null);
		plugin.initialize();
		idle();
		return activity.findViewById(R.id.webviewMandoBanner);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The lines sent to the game, in order: sendMessage logs each one under this tag as object,
	 * method and message joined by spaces.
	 */
	private static List<String> messages() {
		return ShadowLog.getLogsForTag("MandoPlugin").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/**
	 * Requires exactly one child in the container and returns that child's first child, where the
	 * ad's own view sits.
	 */
	private static View ad(ViewGroup container) {
		assertEquals(1, container.getChildCount());
		return ((ViewGroup) container.getChildAt(0)).getChildAt(0);
	}

	@Test
	public void initializeCopiesSettingsAndSetsUpEachNewActivity() {
		System.setProperty(BANNER_APID, "banner");
		System.setProperty(TIMEOUT, "");
		assertNotNull(start());
		assertEquals("banner", AMAAdMobConfig.getConfigEntry("MillenialBannerAPID", 0));
		assertEquals("5", AMAAdMobConfig.getConfigEntry("ConfigTimer", 0));

		// A second activity must get its own banner container from onActivityCreate alone, without
		// another initialize.
		Activity next = Robolectric.setupActivity(Activity.class);
		plugin.onActivityCreate(next, null);
		idle();
		assertNotNull(next.findViewById(R.id.webviewMandoBanner));
	}

	@Test
	public void bannerShowsMillennialsViewUntilPausedOrHidden() {
		System.setProperty(BANNER_APID, "banner");
		ViewGroup container = start();
		plugin.showBanner("bottom");
		idle();
		assertTrue(ad(container) instanceof MMAdView);

		plugin.onActivityPause(activity);
		assertEquals(0, container.getChildCount());
		plugin.onActivityResume(activity);
		assertTrue(ad(container) instanceof MMAdView);

		plugin.hideBanner();
		idle();
		assertEquals(0, container.getChildCount());
	}

	@Test
	public void houseBannersComeInTurnAndOpenTheirLinkUntilLocationNone() {
		// With no banner APID each Millennial request fails, so a house banner is shown instead.
		ViewGroup container = start();
		// A set, because the house-banner counter is static and earlier tests may have moved it:
		// with two banners and the counter at 3, the picks are 3 % 2 = 1, then 4 % 2 = 0.
		Set<String> shown = new HashSet<String>();
		for (int i = 0; i < 2; i++) {
			plugin.showBanner("bottom");
			idle();
			ImageView image = (ImageView) ad(container);
			image.performClick();
			// The click starts an ACTION_VIEW intent for the banner's link; each entry pairs the
			// image resource with that link.
			shown.add(shadowOf(image.getDrawable()).getCreatedFromResId() + " " + shadowOf(activity).getNextStartedActivity().getDataString());

			plugin.showBanner("None");
			idle();
			assertEquals(0, container.getChildCount());
		}
		assertEquals(new HashSet<String>(Arrays.asList(
				R.drawable.love_test_calculator_vampire + " https://play.google.com/store/apps/details?id=com.example.gamefirst",
				R.drawable.animal_tycoon + " https://play.google.com/store/apps/details?id=com.example.gamesecond")), shown);
	}

	@Test
	public void interstitialTellsTheGameSuccessOnceClosed() {
		System.setProperty(INTERSTITIAL_APID, "interstitial");
		start();
		plugin.showInterstitial("splash");
		// Success is expected only after the looper runs and delivers the close broadcast that the
		// completed request sent.
		assertEquals(Arrays.asList(), messages());
		idle();
		assertEquals(Arrays.asList("MandoAmaAdsAndroidManager OnShowInterstitial success"), messages());
	}

	@Test
	public void failedInterstitialTellsTheGameErrorAndNothingOnALaterClose() {
		start();
		// No interstitial APID, so the request fails; the later close broadcast must add no second
		// message.
		plugin.showInterstitial("level");
		activity.sendBroadcast(new Intent(MMBroadcastReceiver.ACTION_OVERLAY_CLOSED));
		idle();
		assertEquals(Arrays.asList("MandoAmaAdsAndroidManager OnShowInterstitial error"), messages());
	}

	@Test
	public void cacheInterstitialTellsTheGameSuccess() {
		start();
		plugin.cacheInterstitial("level");
		assertEquals(Arrays.asList("MandoAmaAdsAndroidManager OnCacheInterstitial success"), messages());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void bannerHeightIs53dpOverTheScreenHeight() {
		start();
		assertEquals(106f / 1280, plugin.getBannerAdsHeightInRatio(), 1e-6);
	}

	@Test
	public void destroyEndsTheAdLayerAndDropsTheActivity() {
		start();
		AMAAdMob layer = AMAAdMob.getInstance(activity);
		// Clears the ad layer's singleton, so getInstance builds a new one; the height query is
		// then expected to throw.
		plugin.onActivityDestroy();
		assertNotSame(layer, AMAAdMob.getInstance(activity));
		assertThrows(NullPointerException.class, () -> plugin.getBannerAdsHeightInRatio());
	}
}
