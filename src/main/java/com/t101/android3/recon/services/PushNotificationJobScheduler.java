/*
 * Turns a scheduled job's extras into a notification. The extras are converted to a string map,
 * GcmIntentService picks the notification type and builds it, and the result is posted. All work
 * finishes inside onStartJob, so no job stays running afterwards.
 */
package com.t101.android3.recon.services;

import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.t101.android3.recon.GcmIntentService;

import java.util.HashMap;
import java.util.Map;

/*JobService that builds and posts push notifications from the job's extras.*/
@RequiresApi(api =  Build.VERSION_CODES.LOLLIPOP)
public class PushNotificationJobScheduler extends JobService {

  /**
   * Set by postNotification and read by onStartJob right after, so postNotification must run
   * first.
   */
  NotificationManager notificationManager;

  private void postNotification(NotificationCompat.Builder builder, int requestCode) {
    notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    // Below Android O the channel setup is skipped, but the manager is already fetched, so notify
    // still works.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return;
    }
    GcmIntentService.configureNotificationChannel(builder, requestCode, notificationManager);
  }

  public static Bundle toBundle(PersistableBundle pBundle) {
    if (pBundle == null) {
      return null;
    } else {
      Bundle bundle = new Bundle();
      bundle.putAll(pBundle);
      return bundle;
    }
  }

  /**
   * Each value becomes text through String.valueOf, so an int 3 becomes "3" and a null value
   * becomes "null".
   */
  private static Map<String, String> toMap(Bundle bundle) {
    Map<String, String> map = new HashMap<>();
    for (String key : bundle.keySet()) {
      map.put(key, String.valueOf(bundle.get(key)));
    }
    return map;
  }

  @Override
  public boolean onStartJob(JobParameters params) {
    PersistableBundle pBundle = params.getExtras();
    Intent intent = new Intent();
    intent.putExtras(PushNotificationJobScheduler.toBundle(pBundle));
    int requestCode = GcmIntentService.parseNotificationType(toMap(intent.getExtras()));
    NotificationCompat.Builder builder = GcmIntentService.buildNotification(requestCode, toMap(intent.getExtras()));
    if(builder == null) {
      //no notification was built for this push.
      return false;
    }
    postNotification(builder, requestCode);
    // Every post uses id 0, so a new push replaces the notification still showing from the
    // previous one.
    notificationManager.notify(0, builder.build());
    // false tells the system the work is already done, so jobFinished is never needed.
    return false;
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    return true;
  }

}
