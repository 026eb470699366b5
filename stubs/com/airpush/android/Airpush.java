/*
 * Stand-in for the Airpush ad SDK, which no registry serves. Ad services are not rebuilt: it only
 * logs that the game started it.
 */
package com.airpush.android;

import android.content.Context;
import android.util.Log;

public class Airpush {
	public Airpush(Context context, String appId, String apiKey, boolean option1, boolean option2, boolean option3) {
		Log.i("Airpush", "started for " + appId);
	}
}
