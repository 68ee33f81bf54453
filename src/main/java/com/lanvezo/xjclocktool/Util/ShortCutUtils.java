/*
 * Asks the launcher to pin a shortcut with the fixed id "lock", labelled with name, whose intent
 * opens ShortCutLockActivity to lock the screen.
 */
package com.lanvezo.xjclocktool.Util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import com.lanvezo.xjclocktool.Activity.ShortCutLockActivity;
import com.lanvezo.xjclocktool.R;

public class ShortCutUtils {

    /*添加桌面快捷方式，点击即锁屏*/
    public static void addShortcut(Activity activity, String name) {
        Intent intent = new Intent(activity, ShortCutLockActivity.class);
        // The shortcut API rejects an intent that has no action, so ACTION_VIEW is set even though
        // the component alone picks the target.
        intent.setAction(Intent.ACTION_VIEW);
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(activity, "lock")
                .setShortLabel(name)
                .setIcon(IconCompat.createWithResource(activity, R.drawable.lock_launch))
                .setIntent(intent)
                .build();
        // With a null callback nothing reports whether the pin was made; the launcher may still
        // ask the user or decline.
        ShortcutManagerCompat.requestPinShortcut(activity, info, null);
    }
}
