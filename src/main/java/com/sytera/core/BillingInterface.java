/*
 * The Android activity implements this with nothing bought: amounts are zero and the handler is
 * ignored.
 */
package com.sytera.core;

import com.sytera.billing.IAP;

/**
 * In-app billing: how many of a product were bought, and who hears of new purchases.
 */
public interface BillingInterface {

	void setInAppHandler(InAppCallback handler);

	int getAmountPurchased(IAP product);
}
