/*
 * Offers service for desktop that does nothing: showing and requesting offers are empty, and money
 * earned is always 0.
 */
package com.sytera.angrygran2;

public class DesktopGetJar implements GetJarInterface {

	@Override
	public void showOffers(int pos) {
		
	}

	@Override
	public int getTotalMoneyEarned() {
		return 0;
	}

	@Override
	public void requestNewMoney() {
		
	}
	
	
	
}
