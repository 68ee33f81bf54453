/*
 * Robolectric tests for LockSettingActivity, which needs the overlay permission. Without it, the
 * screen is expected to open the system permission screen and finish. With it, the screen shows a
 * preview of the float button as an overlay window. Each control is checked twice: once for its
 * effect on the preview and once for the value DataUtil stores. Overlays are read through
 * ToolsTest.overlays. The float button is hidden after each test because FloatButtomUtils is
 * reached through a static getInstance, so a preview left by one test could still be listed in the
 * next.
 */
package com.lanvezo.xjclocktool;

import static com.lanvezo.xjclocktool.TestSupport.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanvezo.xjclocktool.Activity.LockSettingActivity;
import com.lanvezo.xjclocktool.Util.DataUtil;
import com.lanvezo.xjclocktool.Util.FloatButtomUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @After
    public void hideFloat() {
        FloatButtomUtils.getInstance().hide();
    }

    /**
     * Reads the id_name label inside the row with the given id; the time rows put their current
     * value into that label.
     */
    private static String title(LockSettingActivity activity, int id) {
        return ((TextView) activity.findViewById(id).findViewById(R.id.id_name)).getText().toString();
    }

    /**
     * Taps the row, expects an AlertDialog whose custom view holds the EditText as its first
     * child, types the text and presses the positive button.
     */
    private static void editTime(LockSettingActivity activity, int id, String text) {
        click(activity.findViewById(id));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText edit = (EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        edit.setText(text);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void withoutOverlayPermissionItOpensThePermissionScreenAndCloses() {
        // Overlay permission is not granted here, so setup is expected to finish the activity
        // during start-up.
        LockSettingActivity activity = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
    }

    @Test
    public void settingsPreviewTheFloatButtonAndAreStored() {
        ShadowSettings.setCanDrawOverlays(true);
        LockSettingActivity activity = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        // The first overlay window is the preview, and it starts at alpha 0.8.
        View preview = ToolsTest.overlays().get(0);
        assertEquals(0.8f, preview.getAlpha(), 0.001f);

        ((SeekBar) activity.findViewById(R.id.id_seekbar_alpha)).setProgress(30);
        ((SeekBar) activity.findViewById(R.id.id_seekbar_width)).setProgress(70);
        // Alpha follows the progress as a fraction of 100, so 30 gives 0.3. The width progress is
        // taken as dp and scaled by density, so 70 at density 2.0 would be 140 px, truncated by
        // the int cast. The stored values are the raw progress numbers.
        assertEquals(0.3f, preview.getAlpha(), 0.001f);
        assertEquals((int) (70 * app().getResources().getDisplayMetrics().density), preview.getLayoutParams().width);
        assertEquals(30, DataUtil.getLockFloatAlpha(app()));
        assertEquals(70, DataUtil.getLockFloatWidth(app()));

        // Both switches start off, so one tap each turns vibration and hide-from-recents on.
        click(activity.findViewById(R.id.id_vibrary_layout).findViewById(R.id.id_switch));
        click(activity.findViewById(R.id.id_recent_layout).findViewById(R.id.id_switch));
        assertTrue(DataUtil.getLockVibrary(app()));
        assertTrue(DataUtil.getHideRecent(app()));

        // The Home double-press time starts at 1000 ms; entering 800 stores it and rewrites the
        // title.
        assertEquals("双击Home键时间：1000毫秒", title(activity, R.id.id_home_time_layout));
        editTime(activity, R.id.id_home_time_layout, "800");
        assertEquals(800, DataUtil.getDoubleHomeTime(app()));
        assertEquals("双击Home键时间：800毫秒", title(activity, R.id.id_home_time_layout));
        // Input that is not a number is stored as 0 rather than rejected, and the title shows 0.
        editTime(activity, R.id.id_launcher_time_layout, "八百");
        assertEquals(0, DataUtil.getDoubleLauncherTime(app()));
        assertEquals("双击桌面时间：0毫秒", title(activity, R.id.id_launcher_time_layout));

        // The title bar's first child is its back button; a tap on it finishes the screen and
        // removes the preview.
        click(((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(0)); // back
        assertTrue(activity.isFinishing());
        assertTrue(ToolsTest.overlays().isEmpty());

        // Left with the system back key, the screen takes its preview away too.
        ActivityController<LockSettingActivity> again = Robolectric.buildActivity(LockSettingActivity.class).setup();
        // A fresh start shows the preview again; the test then checks only that it is gone once
        // back has been pressed and the activity destroyed.
        assertFalse(ToolsTest.overlays().isEmpty());
        again.get().onBackPressed();
        again.pause().stop().destroy();
        assertTrue(ToolsTest.overlays().isEmpty());
    }
}
