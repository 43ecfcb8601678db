/*
 * Tests MyServices with Robolectric against the callerid table that CallerIdOpenHelper opens. A
 * start command is expected to post one notification for each row whose time equals the current
 * hour and minute, then delete those rows and leave the others. Each posted notification is titled
 * with the name and, when tapped, dials the number. Creating the service is expected to set a
 * repeating wake-up alarm that targets the service itself, and destroying the service is expected
 * to start it again.
 */
package com.mellalix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CallerNotificationTest {

    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Values are bound as arguments, so each one is stored exactly as given; the time is
     * hour:minute text.
     */
    private static void schedule(SQLiteDatabase db, String name, String number, String time) {
        db.execSQL("insert into callerid(customername, customerno, time) values (?, ?, ?)", new Object[] {name, number, time});
    }

    /**
     * At 14:07 Amy is stored as 14:7 and Bob as 15:7, and at 23:07 the % 24 turns Bob's time into
     * 0:7. So only Amy is due, and Bob's row must be the one left.
     */
    @Test
    public void startPostsTheDueCallersAndDeletesTheirRows() throws InterruptedException {
        // Keeps clear of the minute's end, so that the time written is still the time when the service runs.
        while (Calendar.getInstance().get(Calendar.SECOND) >= 55) {
            Thread.sleep(200);
        }
        Calendar now = Calendar.getInstance();
        // Rows go into the same database the service is expected to read, so the insert here is
        // the service's input.
        SQLiteDatabase db = new CallerIdOpenHelper(context).getWritableDatabase();
        // Hour and minute are joined without zero padding, so 9:05 is written as 9:5.
        schedule(db, "Amy", "5550001", now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE));
        schedule(db, "Bob", "5550002", (now.get(Calendar.HOUR_OF_DAY) + 1) % 24 + ":" + now.get(Calendar.MINUTE));
        // startCommand runs onStartCommand on this thread, so the notification and the deletions
        // are already done when the assertions run.
        Robolectric.buildService(MyServices.class).create().startCommand(0, 1);

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).size());
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Amy calling you", shadowOf(posted).getContentTitle().toString());
        assertEquals("5550001", shadowOf(posted).getContentText().toString());
        // getSavedIntent reads back the intent held by the notification's PendingIntent.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_DIAL, tap.getAction());
        assertEquals(Uri.parse("tel:5550001"), tap.getData());
        try (Cursor left = db.rawQuery("select customername from callerid", null)) {
            assertEquals(1, left.getCount());
            left.moveToFirst();
            assertEquals("Bob", left.getString(0));
        }
    }

    @Test
    public void createSetsTheRepeatingAlarmAndDestroyStartsItAgain() {
        ServiceController<MyServices> service = Robolectric.buildService(MyServices.class).create();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The alarm is expected to repeat every 50000 ms, which is 50 seconds.
        assertEquals(50000, alarm.getIntervalMs());
        assertEquals(MyServices.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // After destroy the service is expected to ask for its own restart, and the shadow records
        // that as the next started service.
        service.destroy();
        assertEquals(MyServices.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
    }
}
