/*
 * Robolectric tests of each way the screen gets locked: the lock broadcast with device admin,
 * without it, and in accessibility mode, plus the double-Home timing and pinning and tapping the
 * desktop shortcut. Each test acts through broadcasts and clicks, then checks lock state, toasts,
 * vibration and the next started activity through Robolectric shadows. setAdmin, launch,
 * broadcast, locked and nextStarted come from the static TestSupport import.
 */
package com.lanvezo.xjclocktool.As;

import static com.lanvezo.xjclocktool.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Vibrator;
import android.provider.Settings;

import com.lanvezo.xjclocktool.Activity.LockMainActivity;
import com.lanvezo.xjclocktool.Activity.ShortCutLockActivity;
import com.lanvezo.xjclocktool.Lock.LockEnum;
import com.lanvezo.xjclocktool.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockTest {

    private static final Intent LOCK = new Intent("com.lanvezo.xjclocktool.lockscreen");

    /**
     * Asks the shadow of the system vibrator whether a vibration is under way.
     */
    private static boolean vibrating() {
        return shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    @Test
    public void broadcastLocksWithDeviceAdminAndVibratesOnlyWhenSet() {
        setAdmin();
        broadcast(LOCK);
        assertTrue(locked());
        // The vibrate setting defaults to off, so the first lock does not vibrate.
        assertFalse(vibrating());

        // Once the setting is on, the next lock broadcast also vibrates.
        DataUtil.setLockVibrary(app(), true);
        broadcast(LOCK);
        assertTrue(vibrating());
    }

    @Test
    public void withoutDeviceAdminTheMainScreenAsksForIt() {
        // setAdmin is skipped here, so locking cannot go through device admin; the main screen is
        // launched because it is the one that asks for admin.
        LockMainActivity activity = launch().get();
        broadcast(LOCK);
        assertFalse(locked());
        assertEquals("请先打开权限！", ShadowToast.getTextOfLatestToast());
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void accessibilityModeLocksThroughTheServiceOrOpensItsSettings() {
        // In accessibility mode with the service off, the broadcast gives a toast and opens the
        // accessibility settings instead of locking.
        DataUtil.setLockTypePower(app(), false);
        broadcast(LOCK);
        assertEquals("请先打开无障碍权限！", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted().getAction());

        // Marks the app's service as enabled in secure settings, using the package/class form the
        // system uses.
        Settings.Secure.putInt(app().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app().getPackageName() + "/" + MyAccessibility.class.getName());
        // A system UI without the navigation strings it looks up.
        PackageInfo systemUi = new PackageInfo();
        systemUi.packageName = "com.android.systemui";
        shadowOf(app().getPackageManager()).installPackage(systemUi);
        MyAccessibility service = Robolectric.setupService(MyAccessibility.class);
        // setupService only creates the service, so the connect callback is called by hand.
        service.onServiceConnected();
        service.onInterrupt(); // the service stays connected
        DataUtil.setLockVibrary(app(), true);
        broadcast(LOCK);
        // The lock went through performGlobalAction with the lock-screen action, exactly once.
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN), shadowOf(service).getGlobalActionsPerformed());
        assertTrue(vibrating());
        // Null shows that no settings page was opened this time.
        assertNull(nextStarted());
    }

    @Test
    public void doubleHomeLocksOnlyInsideTheStoredTime() throws InterruptedException {
        setAdmin();
        LockMainActivity activity = launch().get();
        // Turning the switch on must save it under the enum's name.
        clickSwitch(activity, LockEnum.DOUBLE_HOME);
        assertTrue(DataUtil.getSwitchData(app(), LockEnum.DOUBLE_HOME.toString()));
        // MyApp times the presses by the wall clock, which Robolectric leaves running.
        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        broadcast(home);
        // 1100 ms is longer than the default 1000 ms window, so this pair of presses must not
        // lock.
        Thread.sleep(1100);
        broadcast(home);
        assertFalse(locked());
        // This press comes 300 ms after the previous one, inside the window, so it locks.
        Thread.sleep(300);
        broadcast(home);
        assertTrue(locked());
    }

    @Test
    public void shortcutIsPinnedOnConfirmAndLocksWhenTapped() {
        setAdmin();
        LockMainActivity activity = launch().get();
        clickSwitch(activity, LockEnum.SHORTCUT);
        // Declining opens this app's details page and leaves the shortcut switch off.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());
        assertFalse(DataUtil.getSwitchData(app(), LockEnum.SHORTCUT.toString()));

        // Confirming saves the switch, shows a toast, and pins one shortcut labelled 快捷锁屏.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(DataUtil.getSwitchData(app(), LockEnum.SHORTCUT.toString()));
        assertEquals("桌面快捷方式添加成功！", ShadowToast.getTextOfLatestToast());
        List<ShortcutInfo> pinned = app().getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals("快捷锁屏", pinned.get(0).getShortLabel().toString());

        // The pinned intent is the one ShortCutUtils built, aimed at ShortCutLockActivity.
        Intent tap = pinned.get(0).getIntent();
        assertEquals(ShortCutLockActivity.class.getName(), tap.getComponent().getClassName());
        assertFalse(locked());
        // onCreate locks and finishes at once, so the activity is already finishing after create
        // and locked() turns true.
        assertTrue(Robolectric.buildActivity(ShortCutLockActivity.class, tap).create().get().isFinishing());
        assertTrue(locked());
    }
}
