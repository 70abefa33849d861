package com.garsazo.billingmanager;

/**
 * Base of the billing client modules. AMABillingChannel builds each one by reflection through its
 * (Context, Handler) constructor.
 */
public abstract class AMABillingClient
{
}
