/*
 * Static helpers the tests share, all working on the Robolectric application, its system-service
 * shadows and the main looper. click and broadcast run the looper's queued work after acting, so a
 * test can assert straight after them. cell maps a LockEnum to its grid child by ordinal.
 */
package com.lanvezo.xjclocktool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.lanvezo.xjclocktool.Activity.LockMainActivity;
import com.lanvezo.xjclocktool.App.AdminReceiver;
import com.lanvezo.xjclocktool.Lock.LockEnum;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the app as a user and the system would: start, clicks, broadcasts, device admin. */
public class TestSupport {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        // Runs the tasks queued on the main looper; tests need this after anything that posts
        // work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static ActivityController<LockMainActivity> launch() {
        // setup takes the activity through create, start and resume, so its views exist and its
        // resume-time reads have run.
        return Robolectric.buildActivity(LockMainActivity.class).setup();
    }

    /** Clicks and lets the debounced click listener and any posted work run. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static View cell(LockMainActivity activity, LockEnum lockEnum) {
        // Takes the grid child at the enum's ordinal, so the grid must list its cells in LockEnum
        // order; getChildAt gives null for an index that has no child.
        return ((GridView) activity.findViewById(R.id.id_gridview)).getChildAt(lockEnum.ordinal());
    }

    public static void clickSwitch(LockMainActivity activity, LockEnum lockEnum) {
        click(cell(activity, lockEnum).findViewById(R.id.id_switch));
    }

    /**
     * Marks AdminReceiver as an active admin in the shadow device policy manager, as granting it
     * on a device would.
     */
    public static void setAdmin() {
        shadowOf((DevicePolicyManager) app().getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setActiveAdmin(new ComponentName(app(), AdminReceiver.class));
    }

    public static boolean locked() {
        // The lock tests expect this to turn true once a lock has run.
        return ((KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }

    public static void broadcast(Intent intent) {
        app().sendBroadcast(intent);
        idle();
    }

    public static Intent nextStarted() {
        // Each call removes the intent it returns, so a second call gives the next intent or null.
        return shadowOf(app()).getNextStartedActivity();
    }
}
