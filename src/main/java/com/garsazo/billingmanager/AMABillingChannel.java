/*
 * Maps each billing channel to the client class that implements it and to a display name, and
 * builds clients by reflection. A caller picks a channel, either directly or by its ordinal
 * through valueOf. createBillingClientInstance then loads the class named by channelClassName and
 * calls its first declared constructor with the context and handler. getChannel goes the other
 * way, matching a client object's canonical class name back to its constant.
 */
package com.garsazo.billingmanager;

import android.content.Context;
import android.os.Handler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public enum AMABillingChannel
{
    CHANNEL_NONE { {} },
    CHANNEL_GOOGLE { { channelClassName = "com.garsazo.billing.google.GoogleClient"; channelConfigMethod = null; channelName = "Google Checkout"; } },
    CHANNEL_WILDTANGENT { { channelClassName = "com.garsazo.billing.wildtangent.WildTangentClient"; channelConfigMethod = null; channelName = "WildTangent"; } },
    CHANNEL_AMAZON { { channelClassName = "com.garsazo.billing.amazon.AmazonClient"; channelConfigMethod = null; channelName = "Amazon";} },
    CHANNEL_ORANGE { { channelClassName = "com.garsazo.billing.orange.OrangeClient"; channelConfigMethod = null; channelName = "Orange";} },
    CHANNEL_SAMSUNG { { channelClassName = "com.garsazo.billing.samsung.SamsungClient"; channelConfigMethod = null; channelName = "Samsung";} },
    CHANNEL_SFR { { channelClassName = "com.garsazo.billing.sfr.SFRClient"; channelConfigMethod = null; channelName = "SFR";} },
    CHANNEL_PLAYPHONE { { channelClassName = "com.garsazo.billing.playphone.PlayPhoneClient"; channelConfigMethod = null; channelName = "PlayPhone VZW";} },
    CHANNEL_UNKNOWN { { channelClassName = "unknown"; channelConfigMethod = null; channelName = "Unknown";} };
    
    
	
	/**
	 * Each constant's body sets these in an instance initializer, which runs after these null
	 * initializers, so the constant's values stick; CHANNEL_NONE sets nothing and keeps all three
	 * null.
	 */
	protected String          channelClassName  = null;
	protected String          channelConfigMethod = null;
	protected String          channelName       = null;
	
	
	/**
	 * Looks up by ordinal position: with nine constants, 1 gives CHANNEL_GOOGLE, 8 gives
	 * CHANNEL_UNKNOWN, and -1 or 9 fall back to CHANNEL_NONE.
	 */
	public static AMABillingChannel valueOf(int iID)
	{
		AMABillingChannel aChannels[] = AMABillingChannel.values();
		return (iID >= 0 && iID <= aChannels.length-1) ? aChannels[iID] : CHANNEL_NONE;
	}
	
	protected String getBillingClientClassName()
	{
		return channelClassName;
	}
	
	protected Class<?> getBillingClientClass() throws ClassNotFoundException
	{
		return channelClassName == null ? null : Class.forName(channelClassName);
	}
	
	/**
	 * Returns null instead of throwing. CHANNEL_NONE has no class name, so no reflection happens,
	 * and any loading or construction failure, such as the class "unknown" not being found, is
	 * printed and swallowed. The first declared constructor must take (Context, Handler);
	 * otherwise newInstance raises IllegalArgumentException, which is also caught.
	 */
	protected AMABillingClient createBillingClientInstance(Context oActivity, Handler oHandler)
	{
		AMABillingClient oClient = null;
		
		try
		{
			Class<?> oClientClass = getBillingClientClass();
			
			if(oClientClass != null)
				oClient = (AMABillingClient) oClientClass.getDeclaredConstructors()[0].newInstance(oActivity, oHandler);
		}
		catch(ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		catch(IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch(InstantiationException e)
		{
			e.printStackTrace();
		}
		catch(IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch(InvocationTargetException e)
		{
			e.printStackTrace();
		}
		
		return oClient;
	}
	
	
	protected Method getBillingClientConfigMethod() throws SecurityException, NoSuchMethodException, ClassNotFoundException, NullPointerException
	{
		// Throws when the constant has no configuration method name, before any class loading is
		// attempted.
		if(channelConfigMethod == null)
			throw new NullPointerException("No configuration method with name "+channelConfigMethod);
		
		
		return getBillingClientClass().getMethod(channelConfigMethod);
	}
	
	public static AMABillingChannel getChannel(AMABillingClient oClient)
	{
		String sClientClassName = oClient.getClass().getCanonicalName();
		
		for(AMABillingChannel eChan : AMABillingChannel.values())
		{
			// Skips CHANNEL_NONE, whose null class name cannot be compared with equals.
			if(eChan.channelClassName == null) continue;
			if(eChan.channelClassName.equals(sClientClassName))
				return eChan;
		}
		
		// Any client whose class matches no constant's class name maps here.
		return CHANNEL_UNKNOWN;
	}
	
	public static String getChannelName(AMABillingClient oClient)
	{
		return getChannel(oClient).channelName;
	}
}
