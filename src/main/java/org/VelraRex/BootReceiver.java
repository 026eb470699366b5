/*
 * Responds to a broadcast by creating ad-library controllers with the given context, loading a
 * notification from one library and starting the other library's client with the same arguments
 * the activity's onCreate uses.
 */
package org.VelraRex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Leadbolt.AdController;
import com.airpush.android.Airpush;

public class BootReceiver extends BroadcastReceiver{
      
    @Override
    public void onReceive(Context context, Intent intent) {
         AdController bootNotificationController = new AdController(context, "LEADBOLT_BOOT_NOTIFICATION_ID");
        bootNotificationController.loadNotification();
        new Airpush(context, "AIRPUSH_APP_ID", "AIRPUSH_API_KEY", false, true, true);
     }
}
