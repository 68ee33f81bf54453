/*
 * Stand-in for the QR-code library's set-up, which no registry serves: it keeps the display's size
 * and density.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {

    public static int screenWidthPx;
    public static int screenHeightPx;
    public static float density;

    public static void initDisplayOpinion(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidthPx = dm.widthPixels;
        screenHeightPx = dm.heightPixels;
        density = dm.density;
    }
}
