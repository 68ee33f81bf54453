/*
 * Inflates view_buttom into itself and forwards taps on its cancel and sure children to one
 * listener. Until a listener is set, taps do nothing. Setting a new listener replaces the old one,
 * and setting null silences both buttons.
 */
package com.lanvezo.xjclocktool.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvezo.xjclocktool.R;

/**
 * The cancel and sure buttons at the bottom of a dialog.
 */
public class MyButtomView extends LinearLayout {

    private onItemClickListener mOnItemClickListener;

    public MyButtomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate attaches the layout as children of this LinearLayout, so the findViewById calls
        // below search this view.
        inflate(context, R.layout.view_buttom, this);
        findViewById(R.id.id_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCancelClick(v);
                }
            }
        });
        findViewById(R.id.id_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onSureClick(v);
                }
            }
        });
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface onItemClickListener {
        void onCancelClick(View view);

        void onSureClick(View view);
    }
}
