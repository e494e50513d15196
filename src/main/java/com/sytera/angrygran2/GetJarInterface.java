/*
 * Contract for an offers service: show offers at a position, read total money earned, request
 * more.
 */
package com.sytera.angrygran2;

public interface GetJarInterface {

	public void showOffers(int position);
	public int  getTotalMoneyEarned();
	public void requestNewMoney();
	
}
