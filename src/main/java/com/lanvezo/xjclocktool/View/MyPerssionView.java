/*
 * Shows a permission row: its name, plus a status text and colour that follow mShowType. A tap on
 * the row reports the state currently shown, so the caller can decide whether to ask for the
 * permission. Each row starts as NO until showType is called.
 */
package com.lanvezo.xjclocktool.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvezo.xjclocktool.R;

/**
 * A permission row: its name (the layout's android:text) and whether it is granted.
 */
public class MyPerssionView extends LinearLayout {

    private final TextView mValue;
    private ShowType mShowType = ShowType.NO;
    private onItemClickListener mOnItemClickListener;

    public MyPerssionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_perssion, this);
        // Reads only android:text through a one-entry attribute array, so that attribute sits at
        // index 0.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        ((TextView) findViewById(R.id.id_name)).setText(a.getText(0));
        a.recycle();
        mValue = findViewById(R.id.id_value);
        // Runs the NO branch, so the label and colour match the field's starting value.
        showType(ShowType.NO);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mShowType);
                }
            }
        });
    }

    public void showType(ShowType showType) {
        // The field is stored before the text changes, so a tap always reports the state that is
        // shown.
        mShowType = showType;
        if (showType == ShowType.YES) {
            mValue.setText(R.string.per_yes);
            mValue.setTextColor(getResources().getColor(R.color.per_yes));
        } else {
            mValue.setText(R.string.per_no);
            mValue.setTextColor(getResources().getColor(R.color.per_no));
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public enum ShowType {
        YES, NO
    }

    public interface onItemClickListener {
        void onItemClick(ShowType type);
    }
}
