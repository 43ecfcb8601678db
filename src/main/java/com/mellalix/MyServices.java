/*
 * Background service that posts scheduled caller notifications. On each start it reads every row
 * of the "callerid" table. For a row whose "time" equals the current hour and minute, it posts a
 * notification titled with the stored name that opens the dialer for the stored number, then
 * deletes that row. onCreate sets a repeating alarm that sends a start request about every 50
 * seconds, and onDestroy starts the service again.
 */
package com.mellalix;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import java.util.Calendar;

public class MyServices extends Service {
    String callerNumber = "";
    String callerName = "";
    Cursor cursor;
    int callerId;
    String scheduledTime = "", currentTime;

    @Override
    public IBinder onBind(Intent arg0) {
        // Binding is not supported; the service only works through start requests.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Calendar cal = Calendar.getInstance();
        Intent intent = new Intent(this, MyServices.class);
        PendingIntent pintent = PendingIntent.getService(this, 0,
                intent, 0);
        AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The first alarm fires at the current time, then every 50,000 ms. Each firing sends the
        // pending intent, which delivers onStartCommand again.
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), 50000, pintent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        startService(new Intent(this, MyServices.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CallerIdDatabase database;
        database = new CallerIdDatabase(getApplicationContext());
        database.open();
        cursor = database.query("callerid");
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                callerId = cursor.getInt(cursor.getColumnIndex("id"));
                callerName = cursor.getString(cursor.getColumnIndex("customername"));
                callerNumber = cursor.getString(cursor.getColumnIndex("customerno"));
                scheduledTime = cursor.getString(cursor.getColumnIndex("time"));
                Calendar cal = Calendar.getInstance();
                // The hour and minute are not zero-padded, so 9:05 becomes "9:5". A stored time
                // matches only in that same form, compared ignoring case.
                currentTime = cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE);
                Log.e("time", scheduledTime + "");
                if (currentTime.equalsIgnoreCase(scheduledTime)) {
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.setType("vnd.android-dir/mms-sms");
                    sendIntent.putExtra("address", callerNumber);
                    sendIntent.putExtra("sms_body", "message");
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PendingIntent smsPendingIntent = PendingIntent.getActivity(this, 0, sendIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    Intent dialIntent = new Intent();
                    dialIntent.setAction(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + callerNumber));
                    dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    final PendingIntent contentIntent = PendingIntent.getActivity(this, 0, dialIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
                    mBuilder.setSmallIcon(R.mipmap.ic_launcher).setContentIntent(contentIntent).setContentTitle(callerName + " calling you");
                    mBuilder.setContentText(callerNumber).setAutoCancel(true);
                    final Notification n = mBuilder.build();
                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
                    // The notification id is always 0, so a second match in the same pass replaces
                    // the first notification.
                    notificationManager.notify(0, n);
                    n.flags |= Notification.FLAG_AUTO_CANCEL;
                    database.open();
                    // The row is deleted by its id, so a scheduled entry fires at most once.
                    database.delete("callerid", "id=" + callerId);
                    database.close();
                }
            }
        }
        cursor.close();
        database.close();
        // The default result of Service.onStartCommand lets the system restart the service after
        // it is killed.
        return super.onStartCommand(intent, flags, startId);
    }
}
