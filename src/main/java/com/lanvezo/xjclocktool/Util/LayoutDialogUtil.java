/*
 * Builds two kinds of dialog. One is a confirm AlertDialog that reports which button was pressed.
 * The other is a bare Dialog anchored to the bottom at full width, returned already showing so the
 * caller can find its views and dismiss it. Both methods are static, so the singleton instance
 * holds nothing.
 */
package com.lanvezo.xjclocktool.Util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class LayoutDialogUtil {

    private static final LayoutDialogUtil ourInstance = new LayoutDialogUtil();

    public static LayoutDialogUtil getInstance() {
        return ourInstance;
    }

    private LayoutDialogUtil() {
    }

    /*确认对话框：确定回调true，取消回调false，都会关闭对话框*/
    public static void showSureDialog(Context context, String title, String msg, boolean showCancel, boolean cancelable,
                                      String cancelText, String sureText, final OnResultClickListener listener, boolean isSystem) {
        // With cancelable true, Back or a tap outside closes the dialog without calling listener,
        // so the listener may get no result at all. With showCancel false only the positive button
        // exists, and cancelText is not used.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.result(true);
                        }
                    }
                });
        if (showCancel) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.result(false);
                    }
                }
            });
        }
        AlertDialog dialog = builder.create();
        // The window type must be set before show(); the overlay type needs the draw-over-apps
        // permission, and lets the dialog appear over other apps.
        if (isSystem) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        dialog.show();
    }

    /*底部弹出的对话框，内容为layout*/
    public static Dialog createBottomDailog(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width and content height, with the bottom gravity set above, so the layout sits
        // along the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }

    public interface OnResultClickListener {
        void result(boolean isEnter);
    }
}
