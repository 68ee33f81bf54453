/*
 * Wraps one private SharedPreferences file, named "DataUtil", in typed getter and setter pairs.
 * Each getter returns its default until its key is written. Each setter commits with apply(),
 * which updates the in-memory copy at once and writes to disk in the background, so a getter right
 * after a setter sees the new value.
 */
package com.lanvezo.xjclocktool.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, kept in SharedPreferences.
 */
public class DataUtil {

    private static final String NAME = "DataUtil";

    private static SharedPreferences sp(Context context) {
        // Android caches the SharedPreferences object per name within the process, so this lookup
        // on each call reuses one instance.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /*每个工具的开关，按LockEnum的名字存*/
    public static boolean getSwitchData(Context context, String key) {
        // The key gets the prefix "switch_", so LockEnum.SHORTCUT is stored as "switch_SHORTCUT";
        // every switch reads false until it is set.
        return sp(context).getBoolean("switch_" + key, false);
    }

    public static void setSwitchData(Context context, String key, boolean value) {
        sp(context).edit().putBoolean("switch_" + key, value).apply();
    }

    /*锁屏方式：true为电源管理器，false为无障碍*/
    public static boolean getLockTypePower(Context context) {
        // Defaults to true, so the device-admin path is used until this is set false; LockTest
        // sets it false to reach the accessibility path.
        return sp(context).getBoolean("lockTypePower", true);
    }

    public static void setLockTypePower(Context context, boolean value) {
        sp(context).edit().putBoolean("lockTypePower", value).apply();
    }

    /*锁屏时是否震动*/
    public static boolean getLockVibrary(Context context) {
        return sp(context).getBoolean("lockVibrary", false);
    }

    public static void setLockVibrary(Context context, boolean value) {
        sp(context).edit().putBoolean("lockVibrary", value).apply();
    }

    /*是否在最近任务中隐藏*/
    public static boolean getHideRecent(Context context) {
        return sp(context).getBoolean("hideRecent", false);
    }

    public static void setHideRecent(Context context, boolean value) {
        sp(context).edit().putBoolean("hideRecent", value).apply();
    }

    /*双击Home的时间，毫秒*/
    public static int getDoubleHomeTime(Context context) {
        // Defaults to 1000 ms. In LockTest, Home presses 1100 ms apart do not lock, while a press
        // 300 ms after the previous one does.
        return sp(context).getInt("doubleHomeTime", 1000);
    }

    public static void setDoubleHomeTime(Context context, int value) {
        sp(context).edit().putInt("doubleHomeTime", value).apply();
    }

    /*双击桌面的时间，毫秒*/
    public static int getDoubleLauncherTime(Context context) {
        return sp(context).getInt("doubleLauncherTime", 1000);
    }

    public static void setDoubleLauncherTime(Context context, int value) {
        sp(context).edit().putInt("doubleLauncherTime", value).apply();
    }

    /*悬浮球透明度，0-100*/
    public static int getLockFloatAlpha(Context context) {
        // The default 80 becomes a view alpha of 0.8 in FloatButtomUtils (80 / 100f).
        return sp(context).getInt("lockFloatAlpha", 80);
    }

    public static void setLockFloatAlpha(Context context, int value) {
        sp(context).edit().putInt("lockFloatAlpha", value).apply();
    }

    /*悬浮球大小，dp*/
    public static int getLockFloatWidth(Context context) {
        // The default is 50 dp; FloatButtomUtils multiplies it by the display density, e.g. 100 px
        // at density 2.0.
        return sp(context).getInt("lockFloatWidth", 50);
    }

    public static void setLockFloatWidth(Context context, int value) {
        sp(context).edit().putInt("lockFloatWidth", value).apply();
    }

    /*定时锁屏时间，HH:mm:ss*/
    public static String getLockTimeOfTime(Context context) {
        // AlarmUtil splits this on ':' and reads all three fields.
        return sp(context).getString("lockTimeOfTime", "22:00:00");
    }

    public static void setLockTimeOfTime(Context context, String value) {
        sp(context).edit().putString("lockTimeOfTime", value).apply();
    }

    /*定时锁屏的星期，0-6，0为周日*/
    public static String getLockTimeOfWeek(Context context) {
        // The default "0123456" ticks every day. Days are found with contains, so digit order does
        // not matter. An empty string makes AlarmUtil book one alarm and not book another.
        return sp(context).getString("lockTimeOfWeek", "0123456");
    }

    public static void setLockTimeOfWeek(Context context, String value) {
        sp(context).edit().putString("lockTimeOfWeek", value).apply();
    }
}
