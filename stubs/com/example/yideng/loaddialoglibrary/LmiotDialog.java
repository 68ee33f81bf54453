/*
 * Stand-in for the maker's loading dialog, which no registry serves: show() puts up a spinner in a
 * dialog, hidden() closes it.
 */
package com.example.yideng.loaddialoglibrary;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

public class LmiotDialog {

    private static Dialog mDialog;

    public static void show(Activity activity) {
        hidden();
        mDialog = new Dialog(activity);
        mDialog.setContentView(new ProgressBar(activity));
        mDialog.show();
    }

    public static void hidden() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
