/*
 * Robolectric tests for the lock tools on the main screen: the floating lock button shown over
 * other apps, and the timed lock driven by AlarmManager. Overlay windows are picked from the
 * shadow window manager by their window type. Alarms are read and fired through the shadow alarm
 * manager, so a test can check what was scheduled and then run it. Settings stored through
 * DataUtil shape what each tool shows and schedules. The float button is hidden after each test
 * because its helper is reached through a static getInstance.
 */
package com.lanvezo.xjclocktool;

import static com.lanvezo.xjclocktool.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanvezo.xjclocktool.Activity.LockMainActivity;
import com.lanvezo.xjclocktool.Lock.LockEnum;
import com.lanvezo.xjclocktool.Util.AlarmUtil;
import com.lanvezo.xjclocktool.Util.DataUtil;
import com.lanvezo.xjclocktool.Util.FloatButtomUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @After
    public void hideFloat() {
        FloatButtomUtils.getInstance().hide();
    }

    /** The windows shown over other apps. */
    static List<View> overlays() {
        List<View> views = new ArrayList<>();
        // The shadow lists the views added through the window manager; only those of the
        // application-overlay type are kept, which leaves out windows of any other type.
        for (View view : ((ShadowWindowManagerImpl) shadowOf((WindowManager) app().getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                views.add(view);
            }
        }
        return views;
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Gives the TIME cell's value text, or null when that text is hidden, as it is while the timed
     * lock is off.
     */
    private static String value(LockMainActivity activity) {
        TextView value = cell(activity, LockEnum.TIME).findViewById(R.id.id_value);
        return value.getVisibility() == View.VISIBLE ? value.getText().toString() : null;
    }

    @Test
    public void floatButtonNeedsOverlayPermissionAndLocksOnTap() {
        LockMainActivity activity = launch().get();
        // Without overlay permission the switch springs back off, a toast asks for the permission
        // and the system permission screen opens; no overlay is added.
        clickSwitch(activity, LockEnum.FLOAT);
        assertFalse(((SwitchCompat) cell(activity, LockEnum.FLOAT).findViewById(R.id.id_switch)).isChecked());
        assertEquals("请先打开悬浮权限！", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        assertTrue(overlays().isEmpty());

        ShadowSettings.setCanDrawOverlays(true);
        // A stored alpha of 40 shows as 0.4 on the button; its width is 50 dp scaled by density,
        // since no width is stored here.
        DataUtil.setLockFloatAlpha(app(), 40);
        clickSwitch(activity, LockEnum.FLOAT);
        assertTrue(DataUtil.getSwitchData(app(), LockEnum.FLOAT.toString()));
        View button = overlays().get(0);
        assertEquals(0.4f, button.getAlpha(), 0.001f);
        assertEquals((int) (50 * app().getResources().getDisplayMetrics().density), button.getLayoutParams().width);
        // The tap locks only with admin granted, and the lock is expected without idling the
        // looper.
        setAdmin();
        button.performClick();
        assertTrue(locked());

        // A third tap turns the tool off, which removes the button and clears the stored switch.
        clickSwitch(activity, LockEnum.FLOAT);
        assertTrue(overlays().isEmpty());
        assertFalse(DataUtil.getSwitchData(app(), LockEnum.FLOAT.toString()));
    }

    @Test
    public void storedFloatIsShownAgainAtStartOnce() {
        ShadowSettings.setCanDrawOverlays(true);
        DataUtil.setSwitchData(app(), LockEnum.FLOAT.toString(), true);
        // Two launches with the switch stored on must still give one button, so showing it at a
        // later start must not add a second window.
        launch();
        launch();
        assertEquals(1, overlays().size());
    }

    @Test
    public void timedLockStoresTimeAndDaysSetsTheAlarmAndLocksWhenItFires() {
        setAdmin();
        LockMainActivity activity = launch().get();
        // Turning the timed lock on opens a picker dialog instead of switching at once.
        clickSwitch(activity, LockEnum.TIME);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The stored defaults come up: 22:00:00, every day.
        assertEquals(22, ((NumberPicker) dialog.findViewById(R.id.id_picker_hour)).getValue());
        assertTrue(((CheckBox) dialog.findViewById(R.id.id_bt0)).isChecked());
        ((NumberPicker) dialog.findViewById(R.id.id_picker_hour)).setValue(7);
        ((NumberPicker) dialog.findViewById(R.id.id_picker_min)).setValue(5);
        // Unticking boxes 0, 2, 4 and 6 leaves 1, 3 and 5, stored as "135" and shown as 一三五. The
        // day digits are Calendar.DAY_OF_WEEK minus 1, so 0 is Sunday and 135 means Monday,
        // Wednesday and Friday.
        for (int id : new int[]{R.id.id_bt0, R.id.id_bt2, R.id.id_bt4, R.id.id_bt6}) {
            ((CheckBox) dialog.findViewById(id)).setChecked(false);
        }
        click(dialog.findViewById(R.id.id_sure));
        // The picked 7 and 5 come back zero-padded, with seconds, as 07:05:00.
        assertEquals("07:05:00", DataUtil.getLockTimeOfTime(app()));
        assertEquals("135", DataUtil.getLockTimeOfWeek(app()));
        assertEquals("时间：07:05:00，重复：一三五", value(activity));

        // peek leaves the alarm queued so it can still be fired; firing sends its intent, and idle
        // lets the receiver run the lock.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));
        // Checks that the alarm falls on one of the ticked days, using the same DAY_OF_WEEK minus
        // 1 digits.
        assertTrue("135".contains(String.valueOf(at.get(Calendar.DAY_OF_WEEK) - 1)));
        alarms().fireAlarm(alarm);
        idle();
        assertTrue(locked());
        // The next one is set (nextAlarmTimeFollowsTheTickedDays checks when).
        assertNotNull(alarms().peekNextScheduledAlarm());

        // A new start shows the stored time and days in the same words.
        assertEquals("时间：07:05:00，重复：一三五", value(launch().get()));
    }

    @Test
    public void cancellingOrSwitchingOffLeavesNoAlarm() {
        LockMainActivity activity = launch().get();
        clickSwitch(activity, LockEnum.TIME);
        // Cancelling the dialog leaves the switch off and schedules nothing.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_cancel));
        assertFalse(((SwitchCompat) cell(activity, LockEnum.TIME).findViewById(R.id.id_switch)).isChecked());
        assertNull(alarms().peekNextScheduledAlarm());

        clickSwitch(activity, LockEnum.TIME);
        // Confirming the defaults schedules an alarm; switching off then clears the stored switch,
        // hides the value and cancels the alarm.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_sure));
        assertNotNull(alarms().peekNextScheduledAlarm());
        clickSwitch(activity, LockEnum.TIME);
        assertFalse(DataUtil.getSwitchData(app(), LockEnum.TIME.toString()));
        assertNull(value(activity));
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void nextAlarmTimeFollowsTheTickedDays() {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // Today's digit is DAY_OF_WEEK minus 1, and (DAY_OF_WEEK + 1) % 7 is that digit plus 2,
        // wrapped at 7. On a Friday, DAY_OF_WEEK 6 gives today as "5" and two days on as "0",
        // Sunday.
        String today = String.valueOf(midnight.get(Calendar.DAY_OF_WEEK) - 1);
        String inTwoDays = String.valueOf((midnight.get(Calendar.DAY_OF_WEEK) + 1) % 7);
        // {time, days, days from today's midnight to the alarm, seconds after that midnight}
        String[][] cases = {
                {"00:00:00", "", "1", "0"},             // no day ticked, today's time already past
                {"00:00:00", today, "7", "0"},          // today ticked but past: a week later
                {"00:00:00", inTwoDays, "2", "0"},      // a ticked day later this week
                {"23:59:59", today, "0", "86399"},      // today ticked, time still ahead
        };
        // Each case stores a time and days and schedules directly. The expected trigger is today's
        // midnight plus the case's day and second offsets; for example, 23:59:59 today is 86399 s
        // after midnight.
        for (String[] c : cases) {
            DataUtil.setLockTimeOfTime(app(), c[0]);
            DataUtil.setLockTimeOfWeek(app(), c[1]);
            AlarmUtil.startTimerAlarm();
            Calendar expected = (Calendar) midnight.clone();
            expected.add(Calendar.DAY_OF_YEAR, Integer.parseInt(c[2]));
            expected.add(Calendar.SECOND, Integer.parseInt(c[3]));
            // get removes the alarm it returns, so the null peek after it shows that each call
            // left only one alarm queued.
            assertEquals(c[0] + " " + c[1], expected.getTimeInMillis(), alarms().getNextScheduledAlarm().triggerAtTime);
            assertNull(alarms().peekNextScheduledAlarm());
        }
        // With no day ticked the alarm fires once and is not set again.
        DataUtil.setLockTimeOfWeek(app(), "");
        AlarmUtil.startTimerAlarm();
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        idle();
        assertNull(alarms().peekNextScheduledAlarm());
    }
}
