/*
 * Works out the next lock moment from the stored HH:mm:ss time and weekday digits, and books it
 * with one static listener. The listener sends the lock broadcast and then calls startTimerAlarm
 * again while any weekday is stored. Every booking and cancel passes that same listener instance,
 * so the AlarmManager replaces or removes the earlier alarm instead of adding a second one.
 */
package com.lanvezo.xjclocktool.Util;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.lanvezo.xjclocktool.App.MyApp;

import java.util.Calendar;

/**
 * The timed lock: one exact alarm at the stored time on the next ticked weekday. When it fires, the
 * lock-screen broadcast that MyApp handles is sent and the next one is set; with no day ticked it
 * fires once.
 */
public class AlarmUtil {

    private static final AlarmManager.OnAlarmListener mOnAlarmListener = new AlarmManager.OnAlarmListener() {
        @Override
        public void onAlarm() {
            Context context = MyApp.getContext();
            // setPackage limits delivery to receivers inside this app.
            context.sendBroadcast(new Intent("com.lanvezo.xjclocktool.lockscreen").setPackage(context.getPackageName()));
            if (!DataUtil.getLockTimeOfWeek(context).isEmpty()) {
                startTimerAlarm();
            }
        }
    };

    private static AlarmManager getAlarmManager() {
        return (AlarmManager) MyApp.getContext().getSystemService(Context.ALARM_SERVICE);
    }

    public static void startTimerAlarm() {
        Context context = MyApp.getContext();
        // Expects three colon-separated fields; a non-numeric field becomes 0 through
        // MathUtils.parseInt.
        String[] s = DataUtil.getLockTimeOfTime(context).split(":");
        String week = DataUtil.getLockTimeOfWeek(context);
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, MathUtils.parseInt(s[0]));
        calendar.set(Calendar.MINUTE, MathUtils.parseInt(s[1]));
        calendar.set(Calendar.SECOND, MathUtils.parseInt(s[2]));
        calendar.set(Calendar.MILLISECOND, 0);
        // A time equal to or before now moves to tomorrow; e.g. 22:00:00 read at 23:10 starts from
        // the next day.
        if (calendar.getTimeInMillis() <= now) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        // 0为周日，和Calendar.DAY_OF_WEEK差1
        while (!week.isEmpty() && !week.contains(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK) - 1))) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        AlarmManager alarmManager = getAlarmManager();
        // Clears any pending booking before the new one is set.
        alarmManager.cancel(mOnAlarmListener);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), "AlarmUtil", mOnAlarmListener, null);
    }

    public static void cancelTimer() {
        getAlarmManager().cancel(mOnAlarmListener);
    }
}
