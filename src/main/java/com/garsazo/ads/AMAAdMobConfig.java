package com.garsazo.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * Named settings of the ad layer, each kept at an index, and the house banners with the link that
 * each one opens.
 */
public class AMAAdMobConfig {

	private static final Map<String, String> entries = new HashMap<String, String>();

	static int[] customGMGBannerIds = new int[0];
	static String[] customGMGLinks = new String[0];

	public static void setConfigEntry(String name, String value, int index) {
		// Keys are name#index, so ConfigTimer at 0 is kept as "ConfigTimer#0"; a null value is
		// stored and reads back as null.
		entries.put(name + "#" + index, value);
	}

	static String getConfigEntry(String name, int index) {
		return entries.get(name + "#" + index);
	}

	public static void setCustomGMGBannerIds(int[] ids) {
		// The array is kept as given; customGMGLinks needs an entry at every index of it.
		customGMGBannerIds = ids;
	}

	public static void setCustomGMGLinks(String[] links) {
		customGMGLinks = links;
	}
}
