/*
 * Gives one 50 ms vibration as touch feedback, and does nothing when no vibrator service is
 * returned.
 */
package com.lanvezo.xjclocktool.Util;

import android.content.Context;
import android.os.Vibrator;

public class ClickUtils {

    /*震动一下*/
    public static void onlyVibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(50);
        }
    }
}
