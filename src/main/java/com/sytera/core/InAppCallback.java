/*
 * Registered through BillingInterface.setInAppHandler. The call carries no data, so the receiver
 * asks billing for amounts again.
 */
package com.sytera.core;

/**
 * Told by billing when the purchases it knows of have changed.
 */
public interface InAppCallback {

	void handleNewPurchases();
}
