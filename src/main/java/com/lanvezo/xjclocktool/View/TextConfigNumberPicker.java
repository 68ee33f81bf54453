/*
 * A NumberPicker whose minimum is 0 and whose maximum comes from app:maxValue, or 59 if that is
 * missing. Text goes in through showValue and comes out zero-padded through getNowValue.
 */
package com.lanvezo.xjclocktool.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.lanvezo.xjclocktool.R;
import com.lanvezo.xjclocktool.Util.MathUtils;

/**
 * A number picker from 0 to the layout's app:maxValue, read and set as two-digit text.
 */
public class TextConfigNumberPicker extends NumberPicker {

    public TextConfigNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextConfigNumberPicker);
        setMinValue(0);
        setMaxValue(a.getInt(R.styleable.TextConfigNumberPicker_maxValue, 59));
        a.recycle();
    }

    public void showValue(String value) {
        // Non-numeric text becomes 0, so "ab" selects the first value.
        setValue(MathUtils.parseInt(value));
    }

    public String getNowValue() {
        int value = getValue();
        // Pads single digits, so 7 gives "07" and 12 stays "12"; this matches the HH:mm:ss fields
        // that AlarmUtil parses.
        return (value < 10 ? "0" : "") + value;
    }
}
