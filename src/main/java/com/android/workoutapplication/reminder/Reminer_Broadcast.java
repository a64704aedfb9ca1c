/*
 * Turns the current time and weekday into strings, asks DatabaseHelper.hasReminderOnDay whether a
 * reminder matches, and if so posts an exercise notification that opens MainActivity. The hour and
 * minute become a zero-padded 12-hour string such as "07:05 PM", and the weekday becomes a
 * three-letter name. Re-arming for the next minute happens before the lookup and depends only on
 * the alarm preference. On Oreo and later the notification goes through a high-importance channel
 * created on first use. Earlier versions set priority and color on the builder.
 */
package com.android.workoutapplication.reminder;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.database.DatabaseHelper;
import com.android.workoutapplication.preferences.UserPreferences;
import com.android.workoutapplication.widget.AppUtils;
import com.android.workoutapplication.widget.DebugLog;
import com.phoenix.workoutapplication.R;

import java.util.Calendar;

/**
 * While alarms are on, this fires about once a minute. It re-arms itself for the next minute, then
 * posts a notification if a saved reminder matches the current time and weekday.
 */
public class Reminer_Broadcast extends BroadcastReceiver {
    UserPreferences settings;
    DatabaseHelper database;
    /**
     * Holds the last lookup result; it is reassigned on every delivery before it is read.
     */
    boolean sendNotification = false;
    private Context context;

    @Override
    public void onReceive(Context context, Intent receivedIntent) {

        Log.e("SendReminder_Broadcast", "onReceive" + receivedIntent.getPackage() + " ---- " + receivedIntent.getType());
        settings = new UserPreferences(context);
        database = DatabaseHelper.getInstance(context);
        this.context = context;

        Log.e("asdasdaskdjasda", " --> " + settings.isAlarmOn());

        // Only the re-arming depends on this check. The time lookup below runs on every delivery,
        // and the notification is gated again further down.
        if (settings.isAlarmOn()){

                AlarmManager alarmManager;
                PendingIntent alarmIntent;
                alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(context, Reminer_Broadcast.class);
                alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

                // Set the alarm to go off at the start of the next minute, so a late delivery
                // does not delay the ones after it
                Calendar calendar = Calendar.getInstance();
                // Worked example: a delivery at 10:15:42.300 arms the next one for 10:16:00.000. A
                // delivery that arrives late at 10:16:05 still arms 10:17:00.
                calendar.add(Calendar.MINUTE, 1);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                DebugLog.log("current--time", calendar.getTime().toString());
                if (alarmManager != null) {
                    // Marshmallow and later fire even in Doze; before KitKat set is already exact;
                    // in between setExact avoids batching.
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
                    } else if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
                    } else {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
                    }
                }

        }



        String minutes, amPm,time;
        // Both values come from the AppUtils.getCurrentDateString result reparsed with the
        // Date.toString-style pattern. HH gives 0 to 23 and mm gives 0 to 59.
        int hr = Integer.parseInt(AppUtils.reformatDate(AppUtils.getCurrentDateString(), "EEE MMM dd HH:mm:ss zzz yyyy", "HH"));
            int mn = Integer.parseInt(AppUtils.reformatDate(AppUtils.getCurrentDateString(), "EEE MMM dd HH:mm:ss zzz yyyy", "mm"));
            // Hour conversion traced: 0 becomes 12 AM, 1 to 11 stay AM, 12 stays 12 PM, and 13 to
            // 23 drop by 12 to become 1 to 11 PM.
            if (hr <= 12)
                if (hr == 0) {
                    amPm = "AM";
                    hr = hr + 12;
                } else if (hr == 12) {
                    amPm = "PM";
                } else {
                    amPm = "AM";
                }
            else {
                amPm = "PM";
                hr = hr - 12;
            }
            // Minutes and hours are zero-padded to two digits, so 21:05 comes out as "09:05 PM".
            if (mn < 10)
                minutes = "0" + mn;
            else
                minutes = mn + "";
            if (hr < 10)
                 time = "0" + hr + ":" + minutes;
            else
                 time = hr + ":" + minutes;

        time = time+" "+amPm;
//        -------------------------------------------------DATE---------------------------------------------------------------------------------------------------------------------
        String dayName = "";
        Calendar now = Calendar.getInstance();
        // DAY_OF_WEEK takes one of the seven constants tested below, so dayName ends as a
        // three-letter English name.
        int day = now.get(Calendar.DAY_OF_WEEK);
        if (Calendar.MONDAY == day) {
            dayName = "Mon";
        } else if (Calendar.TUESDAY == day) {
            dayName = "Tue";
        } else if (Calendar.WEDNESDAY == day) {
            dayName = "Wed";
        } else if (Calendar.THURSDAY == day) {
            dayName = "Thu";
        } else if (Calendar.FRIDAY == day) {
            dayName = "Fri";
        } else if (Calendar.SATURDAY == day) {
            dayName = "Sat";
        } else if (Calendar.SUNDAY == day) {
            dayName = "Sun";
        }

        // The lookup receives exactly the strings built above, for example "07:30 AM" with "Tue".
        sendNotification = database.hasReminderOnDay(time,dayName);
        DebugLog.log("SendReminder_Broadcast", "is_sendNotification --> " + sendNotification);


        // Alarm state is checked again, so a matching reminder posts nothing while alarms are off.
        if (sendNotification && settings.isAlarmOn()) {
            Intent intent = new Intent(context, MainActivity.class);

            NotificationCompat.Builder notificationBuilder;

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // ------------------------CREATE NOTIFICATION CHANNEL--------------------------------
                NotificationChannel notChannel = null;
                if (notificationManager != null) {
                    // The channel is looked up first, so it is created only on the first
                    // notification. Once a channel exists, the app cannot change its importance or
                    // vibration.
                    notChannel = notificationManager.getNotificationChannel("workout_channel_1");
                }

                if (notChannel == null) {

                    int importance = NotificationManager.IMPORTANCE_HIGH;

                    NotificationChannel mChannel = new NotificationChannel("workout_channel_1", "workout_channel", importance);
                    mChannel.setDescription("workout_first_channel");
                    mChannel.enableVibration(true);
                    // The pattern alternates off and on durations in milliseconds and starts with
                    // a 100 ms wait.
                    mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(mChannel);
                    }
                }

                notificationBuilder = new NotificationCompat.Builder(context, "workout_channel_1");

                // CLEAR_TOP with SINGLE_TOP brings a running MainActivity to the front and
                // delivers the intent to it instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Request code 0 and no flags mean this PendingIntent is reused for every
                // notification.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
                NotificationCompat.Builder noti = notificationBuilder
                        .setContentTitle(context.getResources().getString(R.string.app_name))
                        .setSmallIcon(getSmallIcon())
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setContentText("It's time to Exercise.")
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setAutoCancel(true);
                noti.setContentIntent(pendingIntent);

                // On Oreo and later the channel's vibration settings take precedence over the ones
                // set per notification here.
                noti.setTicker(context.getResources().getString(R.string.app_name))
                        .setWhen(System.currentTimeMillis())
                        .setVibrate(new long[]{1000, 1000});

            } else {
                notificationBuilder = new NotificationCompat.Builder(context);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

                // Setting notification color
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The accent color applies from Lollipop, where small icons are drawn as a
                    // single-color silhouette.
                    notificationBuilder.setColor(context.getResources().getColor(R.color.colorPrimary));
                }

                NotificationCompat.Builder noti = notificationBuilder
                        .setContentTitle(context.getResources().getString(R.string.app_name))
                        .setSmallIcon(getSmallIcon())
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setContentText("It's time to Exercise.")
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setAutoCancel(true);
                noti.setContentIntent(pendingIntent);

                noti.setTicker(context.getResources().getString(R.string.app_name))
                        .setWhen(System.currentTimeMillis())
                        .setVibrate(new long[]{1000, 1000})
                        .setPriority(Notification.PRIORITY_HIGH);
            }
            Notification notification = notificationBuilder.build();
            if (notificationManager != null) {
                // With a fixed id of 1002, each new reminder replaces any previous one still
                // showing instead of adding another.
                notificationManager.notify(1002, notification);
            }
        }

    }

    /**
     * From Lollipop the small icon is drawn from its alpha channel only, so the white variant is
     * used; earlier versions show the launcher icon in color.
     */
    private static int getSmallIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.mipmap.ic_noti_white : R.mipmap.ic_launcher;
    }
}
