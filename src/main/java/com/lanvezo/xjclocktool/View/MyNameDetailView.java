/*
 * Inflates a settings row and reads its title and the showSwitch flag from the XML attributes. A
 * tap on the row calls onItemClick, and a tap on the switch calls onChecked with the switch's new
 * state. The switch is GONE unless showSwitch is true.
 */
package com.lanvezo.xjclocktool.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvezo.xjclocktool.R;

/**
 * A settings row: a title (android:text at first) and, with app:showSwitch, a switch.
 */
public class MyNameDetailView extends LinearLayout {

    private final TextView mTitle;
    private final SwitchCompat mSwitch;
    private onItemClickListener mOnItemClickListener;

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_name_detail, this);
        mTitle = findViewById(R.id.id_name);
        mSwitch = findViewById(R.id.id_switch);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyNameDetailView);
        // If android:text is absent, getText returns null and the title shows empty.
        mTitle.setText(a.getText(R.styleable.MyNameDetailView_android_text));
        mSwitch.setVisibility(a.getBoolean(R.styleable.MyNameDetailView_showSwitch, false) ? VISIBLE : GONE);
        // The TypedArray goes back to the pool here and must not be read afterwards.
        a.recycle();
        // A tap on the switch is handled by the switch's own listener and does not reach this row
        // listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v);
                }
            }
        });
        // 只有用户点击开关时才回调
        mSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // isChecked is read after the click has toggled the switch, so it reports the
                    // new state.
                    mOnItemClickListener.onChecked(mSwitch.isChecked());
                }
            }
        });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean b);
    }
}
