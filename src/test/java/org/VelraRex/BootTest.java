/*
 * Sends a boot-completed broadcast to the application and checks, through the logs the ad stubs
 * write, that a receiver reached through the manifest started AdController and Airpush.
 */
package org.VelraRex;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BootTest {
	@Test
	public void bootCompletedReachesTheReceiverThroughTheManifest() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Runs the broadcast delivery queued on the main Looper before the logs are read.
		ShadowLooper.idleMainLooper();
		// AdController logs the section id it was given, so that id must contain the string.
		assertTrue(ShadowLog.getLogsForTag("AdController").stream()
				.anyMatch(log -> log.msg.contains("LEADBOLT_BOOT_NOTIFICATION_ID")));
		assertTrue(ShadowLog.getLogsForTag("Airpush").stream().anyMatch(log -> log.msg.contains("AIRPUSH_APP_ID")));
	}
}
