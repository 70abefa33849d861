/*
 * Checks how AMABillingChannel maps an index to a channel, maps a client back to its channel and
 * name, and which channels build a client.
 */
package com.garsazo.billingmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.garsazo.billingmanager.AMABillingChannel.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AMABillingChannelTest {

	/**
	 * A client subclass that no channel lists, for the unknown case.
	 */
	static class UnlistedClient extends AMABillingClient {
	}

	private final Context context = RuntimeEnvironment.getApplication();
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Test
	public void googleChannelBuildsItsClient() {
		AMABillingClient client = valueOf(1).createBillingClientInstance(context, handler);
		assertEquals(CHANNEL_GOOGLE, getChannel(client));
		assertEquals("Google Checkout", getChannelName(client));
	}

	@Test
	public void outOfRangeUnlistedAndAbsentChannels() {
		assertEquals(CHANNEL_NONE, valueOf(-1));
		// Both ends just outside the valid indexes, -1 and values().length, fall back to
		// CHANNEL_NONE; neither Amazon nor none builds a client.
		assertEquals(CHANNEL_NONE, valueOf(values().length));
		assertEquals(CHANNEL_UNKNOWN, getChannel(new UnlistedClient()));
		assertNull(CHANNEL_AMAZON.createBillingClientInstance(context, handler));
		assertNull(valueOf(-1).createBillingClientInstance(context, handler));
	}
}
