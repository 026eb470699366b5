/*
 * Stand-in for the Apperhand ad SDK, which no registry serves. Ad services are not rebuilt: it only
 * logs that the game started it.
 */
package com.apperhand.device.android;

import android.app.Activity;
import android.util.Log;

public class AndroidSDKProvider {
	public static void initSDK(Activity activity) {
		Log.i("AndroidSDKProvider", "started for " + activity.getPackageName());
	}
}
