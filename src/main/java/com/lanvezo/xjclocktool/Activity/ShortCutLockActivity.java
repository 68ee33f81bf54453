package com.lanvezo.xjclocktool.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.lanvezo.xjclocktool.App.PowerUtils;

/**
 * The desktop shortcut's target: locks the screen and closes.
 */
public class ShortCutLockActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PowerUtils.getInstance().lock(this);
        finish();
    }
}
