/*
 * Checks the draw-over-apps permission, opens its settings page, and passes the app-settings
 * request on to PowerUtils.
 */
package com.lanvezo.xjclocktool.Util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lanvezo.xjclocktool.App.PowerUtils;

public class PermissionUtils {

    /*是否有悬浮窗权限*/
    public static boolean hasOp(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /*前往打开悬浮窗权限*/
    public static void gotoOpenOp(Context context) {
        // The package: URI opens this app's own entry, and FLAG_ACTIVITY_NEW_TASK lets a
        // non-Activity context start the page.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /*前往应用设置页面*/
    public static void gotoSelfSetting(Context context) {
        PowerUtils.getInstance().gotoSelfSetting(context);
    }
}
