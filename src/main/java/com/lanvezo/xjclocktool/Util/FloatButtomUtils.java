/*
 * Adds one ImageView as an overlay window, vertically centred on the end edge, that locks the
 * screen when tapped. mFloatView is non-null only while that view is added, so repeat show or hide
 * calls do nothing. The update methods always save the new setting, and restyle the view only
 * while it is shown, so the next show reads the saved value either way.
 */
package com.lanvezo.xjclocktool.Util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lanvezo.xjclocktool.App.MyApp;
import com.lanvezo.xjclocktool.App.PowerUtils;
import com.lanvezo.xjclocktool.R;

/**
 * The floating lock button, shown over other apps. Its width (dp) and alpha (0-100) come from
 * DataUtil.
 */
public class FloatButtomUtils {

    private static final FloatButtomUtils ourInstance = new FloatButtomUtils();

    private ImageView mFloatView;
    private WindowManager.LayoutParams mParams;

    public static FloatButtomUtils getInstance() {
        return ourInstance;
    }

    private FloatButtomUtils() {
    }

    private WindowManager getWindowManager() {
        return (WindowManager) MyApp.getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Converts dp to pixels and truncates: 50 dp at density 2.75 gives 137 px.
     */
    private int dp(int value) {
        return (int) (value * MyApp.getContext().getResources().getDisplayMetrics().density);
    }

    /*显示悬浮锁屏按钮，已显示时不再添加*/
    public void show() {
        if (mFloatView != null) {
            return;
        }
        final Context context = MyApp.getContext();
        mFloatView = new ImageView(context);
        mFloatView.setImageResource(R.drawable.lock_float);
        mFloatView.setAlpha(DataUtil.getLockFloatAlpha(context) / 100f);
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PowerUtils.getInstance().lock(context);
            }
        });
        mParams = new WindowManager.LayoutParams();
        // The overlay type needs the draw-over-apps permission checked by PermissionUtils.hasOp;
        // addView fails without it.
        mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // Focus and key input stay with the app underneath, while taps on the button still reach
        // it.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        mParams.width = dp(DataUtil.getLockFloatWidth(context));
        // Height follows width, so the button stays square.
        mParams.height = mParams.width;
        getWindowManager().addView(mFloatView, mParams);
    }

    public void hide() {
        if (mFloatView != null) {
            getWindowManager().removeView(mFloatView);
            // Clearing the field lets a later show() add a new view.
            mFloatView = null;
        }
    }

    public void updateAlpha(Context context, int alpha) {
        DataUtil.setLockFloatAlpha(context, alpha);
        if (mFloatView != null) {
            mFloatView.setAlpha(alpha / 100f);
        }
    }

    public void updateWidth(Context context, int width) {
        DataUtil.setLockFloatWidth(context, width);
        if (mFloatView != null) {
            // mParams is non-null here, because show() sets it together with mFloatView.
            mParams.width = dp(width);
            mParams.height = mParams.width;
            getWindowManager().updateViewLayout(mFloatView, mParams);
        }
    }
}
