/*
 * Opening the main screen turns on the daily reminder and schedules a repeating wake-up alarm at
 * 19:59 local time. The test then fires that alarm through the alarm shadow and expects exactly
 * one notification whose content intent opens the splash screen.
 */
package best.albanian.television.localNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;

import best.albanian.television.AppTestBase;
import best.albanian.television.ui.MainActivity;
import best.albanian.television.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

public class NotificationReceiverTest extends AppTestBase {

    @Test
    public void dailyAlarmAt1959PostsNotificationOpeningTheApp() {
        // Only building the main screen stores the reminder flag and schedules the alarm, so every
        // check below depends on this line.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(app.getSharedPreferences("settings", 0).getBoolean("preIsDailyNotificationActive", false));

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        // The trigger time is read in the default time zone, so the hour and minute checks do not
        // depend on where the test runs.
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, at.get(Calendar.MINUTE));

        // Firing only delivers the broadcast. idle lets the receiver run before the notifications
        // are read.
        alarms.fireAlarm(alarm);
        idle();
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Live TV is on", shadowOf(notification).getContentTitle());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
