package com.sytera.billing;

/**
 * Stand-in for a product entry of the maker's billing library: the store's product id and how the
 * product shows in the shop.
 */
public class IAP {

	public String googleID;

	public IAP(String googleID, String otherID, String title, String price, boolean consumable, int amount) {
		this.googleID = googleID;
	}
}
