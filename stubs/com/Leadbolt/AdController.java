/*
 * Stand-in for the Leadbolt ad SDK, which no registry serves. Ad services are not rebuilt: it only
 * logs what the game asked for.
 */
package com.Leadbolt;

import android.content.Context;
import android.util.Log;

public class AdController {
	private final String sectionId;

	public AdController(Context context, String sectionId) {
		this.sectionId = sectionId;
	}

	public void loadNotification() {
		Log.i("AdController", "notification asked for " + sectionId);
	}

	public void loadIcon() {
		Log.i("AdController", "icon asked for " + sectionId);
	}
}
