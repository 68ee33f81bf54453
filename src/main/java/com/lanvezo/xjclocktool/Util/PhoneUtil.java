/*
 * Reports the app's version name and the device's brand and model; DrawerTest expects all three in
 * the feedback mail.
 */
package com.lanvezo.xjclocktool.Util;

import android.content.Context;
import android.os.Build;

import com.lanvezo.xjclocktool.App.MyApp;

public class PhoneUtil {

    /*当前应用的版本名*/
    public static String getAPPVersion() {
        try {
            Context context = MyApp.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any failure in the package lookup gives an empty string instead of an exception.
            e.printStackTrace();
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
