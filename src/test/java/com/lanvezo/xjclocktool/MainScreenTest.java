/*
 * Robolectric tests that start LockMainActivity and read the main screen back from its views: the
 * version and lock-type labels, the two permission rows and one grid cell per LockEnum with its
 * on/off switch. Settings go in through DataUtil, and system state through Robolectric shadows,
 * before the launch or before a pause and resume, because the tests expect the activity to read
 * them at those points. Every tap goes through TestSupport.click, which runs the main looper's
 * queued work, so dialogs and stored values can be checked right after it. The text and row
 * helpers turn views into strings so that a whole screen can be compared as one string.
 */
package com.lanvezo.xjclocktool;

import static com.lanvezo.xjclocktool.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanvezo.xjclocktool.Activity.LockMainActivity;
import com.lanvezo.xjclocktool.App.AdminReceiver;
import com.lanvezo.xjclocktool.App.MyApp;
import com.lanvezo.xjclocktool.Lock.LockEnum;
import com.lanvezo.xjclocktool.Util.DataUtil;
import com.lanvezo.xjclocktool.View.MyPerssionView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Casts whatever view carries the id to TextView, so the id must name a TextView under root;
     * an id that is not found there gives a NullPointerException rather than null.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the window's decor view, so the id is found anywhere in the activity's layout.
     */
    private static String text(LockMainActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Gives the row's name and value joined by one space, such as "设备管理器权限 未开启", or null when the
     * row is GONE or INVISIBLE, which lets a test assert that a row is hidden.
     */
    private static String row(LockMainActivity activity, int id) {
        View row = activity.findViewById(id);
        return row.getVisibility() == View.VISIBLE ? text(row, R.id.id_name) + " " + text(row, R.id.id_value) : null;
    }

    /** The README's start: launches the app as a launcher would and prints the main screen. */
    @Test
    public void start() {
        // Only the Home-key tool is stored as on before launch, so the printed grid must show
        // exactly one "[开]" (on) mark among the "[关]" (off) ones.
        DataUtil.setSwitchData(app(), LockEnum.DOUBLE_HOME.toString(), true);
        LockMainActivity activity = launch().get();
        StringBuilder screen = new StringBuilder();
        screen.append(text(activity, R.id.id_version)).append('\n')
                .append(text(activity, R.id.id_power_type)).append('\n')
                .append(row(activity, R.id.id_per_power)).append('\n');
        // cell indexes the grid by ordinal, so the lines come out in LockEnum declaration order;
        // adding or reordering a member changes the expected string below.
        for (LockEnum lockEnum : LockEnum.values()) {
            View cell = cell(activity, lockEnum);
            screen.append(text(cell, R.id.id_name)).append(" [")
                    .append(((SwitchCompat) cell.findViewById(R.id.id_switch)).isChecked() ? "开" : "关").append("]\n");
        }
        // Printed so that a test run shows the screen as text.
        System.out.print(screen);

        // Expects the defaults: version 1.0, the power-manager lock type and device admin not yet
        // granted.
        assertEquals("当前版本：1.0\n电源管理器锁屏\n设备管理器权限 未开启\n"
                + "悬浮锁屏 [关]\nHome键锁屏 [开]\n桌面图标锁屏 [关]\n定时锁屏 [关]\n", screen.toString());
        // With the power-manager type chosen, the accessibility row is expected to be hidden.
        assertNull(row(activity, R.id.id_per_as));
        // Starting the app is expected to register the application object on the default EventBus
        // and to register some receiver for the lock-screen broadcast action.
        assertTrue(EventBus.getDefault().isRegistered(MyApp.getInstance()));
        assertFalse(shadowOf(app()).getReceiversForIntent(new Intent("com.lanvezo.xjclocktool.lockscreen")).isEmpty());
    }

    @Test
    public void lockTypeDialogStoresOnConfirmOnly() {
        // Starts from the stored default, in which getLockTypePower is true.
        LockMainActivity activity = launch().get();
        click(activity.findViewById(R.id.id_power_type_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog opens with the first choice ticked, matching the stored power-manager type.
        assertTrue(((RadioButton) dialog.findViewById(R.id.id_bt01)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.id_bt02)).setChecked(true);
        // Ticking the second choice and then cancelling must leave both the stored flag and the
        // label unchanged.
        click(dialog.findViewById(R.id.id_cancel));
        assertTrue(DataUtil.getLockTypePower(app()));
        assertEquals("电源管理器锁屏", text(activity, R.id.id_power_type));

        click(activity.findViewById(R.id.id_power_type_layout));
        // Fetched again because each tap on the layout is expected to show a new dialog.
        dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.id_bt02)).setChecked(true);
        // Only confirming stores the choice: the flag turns false, the dialog closes, the label
        // shows the accessibility type and the two permission rows swap.
        click(dialog.findViewById(R.id.id_sure));
        assertFalse(dialog.isShowing());
        assertFalse(DataUtil.getLockTypePower(app()));
        assertEquals("无障碍锁屏", text(activity, R.id.id_power_type));
        assertEquals("无障碍权限 未开启", row(activity, R.id.id_per_as));
        assertNull(row(activity, R.id.id_per_power));
    }

    @Test
    public void permissionRowsAskOnNoAndAreReadAgainOnResume() {
        ActivityController<LockMainActivity> controller = launch();
        LockMainActivity activity = controller.get();
        // With no active admin, a tap asks the system to add AdminReceiver as a device
        // administrator.
        click(activity.findViewById(R.id.id_per_power));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, intent.getAction());
        assertEquals(AdminReceiver.class.getName(),
                intent.<android.content.ComponentName>getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN).getClassName());

        // The accessibility row first shows a tip dialog: its negative button starts nothing, and
        // its positive button opens the system accessibility settings.
        click(activity.findViewById(R.id.id_per_as));
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        click(tip.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertNull(nextStarted());
        click(activity.findViewById(R.id.id_per_as));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted().getAction());

        // Admin granted on the shadow shows on screen only after a pause and resume, where the
        // activity is expected to read the permission again.
        setAdmin();
        controller.pause().resume();
        assertEquals("设备管理器权限 已开启", row(activity, R.id.id_per_power));
        // The tapped row is granted now: a tap asks for nothing.
        click(activity.findViewById(R.id.id_per_power));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void hideFromRecentsIsAppliedOnResume() {
        // A shadow app task is handed to the ActivityManager so that the activity has a task whose
        // recents flag can be read.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(task));
        ActivityController<LockMainActivity> controller = launch();
        // The flag starts cleared and is set only after the stored setting turns on and the
        // activity resumes again.
        assertFalse(shadowOf(task).isExcludedFromRecents());
        DataUtil.setHideRecent(app(), true);
        controller.pause().resume();
        assertTrue(shadowOf(task).isExcludedFromRecents());
    }
}
