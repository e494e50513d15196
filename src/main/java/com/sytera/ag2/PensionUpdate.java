/*
 * Receives a broadcast and passes the context to pensionTime, whose body is empty, so receiving it
 * currently changes nothing.
 */
package com.sytera.ag2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PensionUpdate extends BroadcastReceiver {
	private static final int APP_ID = 0;
	private enum XmlState { UNKNOWN, PAGECOUNT, ID, TIME, CODE };

	
	public static final int CODE = 192438;
	
	public PensionUpdate() {
		
	}

	public void onReceive(Context context, Intent intent) {
		
		pensionTime(context);
	}
	
	private void pensionTime(Context c){
	
	}
}
