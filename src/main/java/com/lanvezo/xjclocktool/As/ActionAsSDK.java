/*
 * Singleton bridge between callers and the running MyAccessibility service. init snapshots the
 * service instance, a context and the screen size; performAction forwards to that snapshot and
 * returns false when it is null. The static check reads secure settings to tell whether a given
 * service is enabled, regardless of whether it is connected.
 */
package com.lanvezo.xjclocktool.As;

import android.accessibilityservice.AccessibilityService;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.lanvezo.xjclocktool.App.MyApp;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ActionAsSDK {

    private static final ActionAsSDK ourInstance = new ActionAsSDK();

    private boolean mResult;
    private Intent mIntent;
    Context mContext;
    private MyAccessibility mMyAccessibility;
    private int mScreenWidth;
    private int mScreenHeight;
    private Handler mHandler;
    private Thread mThread;
    public static ActionAsSDK getInstance() {
        return ourInstance;
    }
    private ActionAsSDK() {

    }
    /**
     * Call before performAction: the stored service reference is a snapshot and does not follow
     * later connects or destroys.
     */
    public void init(Context context){
        mContext=context;
        mMyAccessibility=MyAccessibility.getInstance();
        mScreenWidth=MyApp.mWidth;
        mScreenHeight=MyApp.mHeight;
    }

    //得到指定AccessibilityService服务是否已开启
    public static boolean isAccessibilitySettingsOn(Context context, Class<? extends AccessibilityService> clazz) {
        // Stays 0 if the setting is missing, which counts as accessibility off.
        int accessibilityEnabled = 0;
        //对应的服务
        final String service = context.getPackageName() + "/" + clazz.getCanonicalName();
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                    context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            //获取已开启的服务名列表
            String settingValue = Settings.Secure.getString(
                    context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                // The enabled list is colon separated; entries are compared case-insensitively and
                // the first match returns true.
                colonSplitter.setString(settingValue);
                while (colonSplitter.hasNext()) {
                    String accessibilityService = colonSplitter.next();
                    if (accessibilityService.equalsIgnoreCase(service)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public void openAs(Context context){
        try {
            mIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean performAction(MyAccessibility.ActionType actionType) {
        if (mMyAccessibility == null) {
            return false;
        } else {
            return mMyAccessibility.performAction(actionType);
        }
    }

}
