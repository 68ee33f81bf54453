/*
 * Shows a modal dialog around a fresh EditText and hands the text to the caller only when the
 * positive button is pressed; cancelling calls nothing. The singleton holds no state, so any
 * caller can share it.
 */
package com.lanvezo.xjclocktool.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public class EditDialogUtil {

    private static final EditDialogUtil ourInstance = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    private EditDialogUtil() {
    }

    /*输入框对话框：确定时把输入的文字交给method*/
    public void edit(Context context, int inputType, String title, String msg, String hint, String value, final EditMethod method) {
        // A new EditText is made on each call, so nothing typed carries over between dialogs.
        // value fills the field, and hint shows only while the field is empty.
        final EditText editText = new EditText(context);
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setText(value);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is passed as typed, so it may be empty or padded; method is
                        // called without a null check, so it must be non-null.
                        method.edit(editText.getText().toString());
                    }
                })
                .show();
    }

    public interface EditMethod {
        void edit(String editText);
    }
}
