/*
 * Accessibility service used to run system-wide actions such as back, home, lock screen and
 * screenshot on request. The connected service publishes itself in a static field that ActionAsSDK
 * reads and clears it on destroy, so the field is non-null only while the service is bound. At
 * creation it looks up the system UI's labels for the virtual back, home and recent keys, falling
 * back to an empty string. Accessibility events and interrupts are ignored.
 */
package com.lanvezo.xjclocktool.As;

import android.accessibilityservice.AccessibilityButtonController;
import android.accessibilityservice.AccessibilityService;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class MyAccessibility extends AccessibilityService {

    private static final String TAG = "MyAccessibility";
    private static MyAccessibility instance;

    private long mLastActivityTime;
    private String mNowPackName;
    private String mNowActivityName;
    private String mClickText;
    private boolean mResult;
    private String homeKey;
    private String backKey;
    private String recentKey;

    public static MyAccessibility getInstance() {
        return instance;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // Published only once the system binds the service, so getInstance returns null before
        // then.
        instance = this;
        // The accessibility button controller exists from API 26; both overrides defer to the
        // default behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getAccessibilityButtonController().registerAccessibilityButtonCallback(new AccessibilityButtonController.AccessibilityButtonCallback() {
                @Override
                public void onClicked(AccessibilityButtonController controller) {
                    super.onClicked(controller);
                }

                @Override
                public void onAvailabilityChanged(AccessibilityButtonController controller, boolean available) {
                    super.onAvailabilityChanged(controller, available);
                }
            });
        }
    }

    //获取组件对应的Activity信息，不存在时返回null
    private ActivityInfo tryGetActivity(ComponentName componentName) {
        // Returns null instead of throwing when the component is not installed.
        try {
            Log.i("younchen", "get appInfo:" + componentName.getPackageName());
            return getPackageManager().getActivityInfo(componentName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Labels come from com.android.systemui string resources; each falls back to the empty
        // default if the package or name is absent.
        backKey = getVitualNavigationKey(this, "accessibility_back", "com.android.systemui", "");
        homeKey = getVitualNavigationKey(this, "accessibility_home", "com.android.systemui", "");
        recentKey = getVitualNavigationKey(this, "accessibility_recent", "com.android.systemui", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so callers stop reaching a service the system has torn down.
        instance = null;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

    }

    /**
     * getIdentifier returns 0 for an unknown name and getString(0) then throws
     * Resources.NotFoundException, which is caught so def comes back; a missing package also gives
     * def.
     */
    public static String getVitualNavigationKey(Context context, String name, String packageName, String def) {
        String result = def;
        try {
            PackageManager packageManager = context.getPackageManager();
            Resources resources = packageManager.getResourcesForApplication(packageName);
            int id = resources.getIdentifier(name, "string", packageName);
            result = resources.getString(id);
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
        }
        return result;
    }

    public enum ActionType {
        ActionBack,//返回
        ActionHome,//Home
        ActionRecent,//任务列表
        ActionNotic,//通知栏
        ActionQuickSetting,//快速设置
        ActionLongPressPower,//关机界面
        ActionDoubleWindow,//分屏
        ActionLockScreen,//立即锁屏
        ActionShortCut//截图
    }


    /**
     * 利用辅助功能执行全局操作：返回,Home,最近任务列表,显示通知,显示快速设置,关机界面,分屏,锁屏,截图
     */
    public boolean performAction(ActionType actionType) {
        switch (actionType) {
            case ActionBack:
                return performGlobalAction(GLOBAL_ACTION_BACK);
            case ActionHome:
                return performGlobalAction(GLOBAL_ACTION_HOME);
            case ActionRecent:
                return performGlobalAction(GLOBAL_ACTION_RECENTS);
            case ActionNotic:
                return performGlobalAction(GLOBAL_ACTION_NOTIFICATIONS);
            case ActionQuickSetting:
                return performGlobalAction(GLOBAL_ACTION_QUICK_SETTINGS);
            case ActionLongPressPower:
                return performGlobalAction(GLOBAL_ACTION_POWER_DIALOG);
            case ActionDoubleWindow:
                return performGlobalAction(GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN);
            case ActionLockScreen:
                return performGlobalAction(GLOBAL_ACTION_LOCK_SCREEN);
            case ActionShortCut:
                return performGlobalAction(GLOBAL_ACTION_TAKE_SCREENSHOT);
            default:
                return false;
        }
    }
}
