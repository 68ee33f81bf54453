/*
 * Makes an Activity draw under a transparent status bar, then pushes a view's content down by the
 * bar's height so the bar does not cover it. Screens call immersive on the window and setPadding
 * on their top view.
 */
package com.lanvezo.xjclocktool.Util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StateBarUtil {

    /*沉浸式：界面画到透明的状态栏下面*/
    public static void immersive(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when translucent status is off and the window draws
        // bar backgrounds itself, hence these two flag changes first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /*给View的顶部加上状态栏的高度*/
    public static void setPadding(Activity activity, View view) {
        int height = 0;
        // If the system dimen is not found, id is 0, height stays 0, and the padding is left as it
        // was.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            height = activity.getResources().getDimensionPixelSize(id);
        }
        // Adds to the current top padding, so calling this twice on one view pads it twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
