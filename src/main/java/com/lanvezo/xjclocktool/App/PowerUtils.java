/*
 * Carries out a lock request by one of two routes chosen by a stored setting: the device admin
 * lockNow call or the accessibility service's global lock action. Each route checks its permission
 * first; when missing, the admin route shows an error and posts an OpenPowerBean on EventBus,
 * while the accessibility route opens the accessibility settings. Other methods activate, check
 * and remove the AdminReceiver admin and open settings screens with FLAG_ACTIVITY_NEW_TASK so a
 * non-activity context can start them.
 */
package com.lanvezo.xjclocktool.App;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.lanvezo.xjclocktool.As.ActionAsSDK;
import com.lanvezo.xjclocktool.As.MyAccessibility;
import com.lanvezo.xjclocktool.Bean.OpenPowerBean;
import com.lanvezo.xjclocktool.Util.ClickUtils;
import com.lanvezo.xjclocktool.Util.DataUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class PowerUtils {

    /**
     * Eager singleton with no state, shared by every caller.
     */
    private static final PowerUtils ourInstance = new PowerUtils();

    public static PowerUtils getInstance() {
        return ourInstance;
    }

    private PowerUtils() {
    }

    /*开启权限*/
    public void openPower(final Activity activity) {
        // Opens the system screen where the user confirms AdminReceiver as device admin; the
        // outcome is not returned, so callers check checkPermission later.
        Intent intent = new Intent(
                DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                new ComponentName(activity, AdminReceiver.class));
        // 提示用户该权限的重要性
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                "可以实现清除数据,锁屏功能");
        activity.startActivity(intent);
    }

    /*去除权限*/
    public void removePower(final Context context){
        // 获取设备管理服务
        DevicePolicyManager policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // AdminReceiver 继承自 DeviceAdminReceiver
        ComponentName componentName = new ComponentName(context, AdminReceiver.class);
        policyManager.removeActiveAdmin(componentName);
    }

    /*锁屏*/
    public void lock(final Context context) {
        /*判断锁屏方式*/
        boolean isLockTypePower = DataUtil.getLockTypePower(MyApp.getContext());
        // True selects device admin locking, false selects accessibility locking.
        if (isLockTypePower){
            // 获取设备管理服务
            DevicePolicyManager policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
            // AdminReceiver 继承自 DeviceAdminReceiver
            ComponentName componentName = new ComponentName(context, AdminReceiver.class);
            //检查权限是否开启
            boolean admin = policyManager.isAdminActive(componentName);
            // lockNow throws SecurityException without active admin, so the admin state is checked
            // first.
            if (admin) {
                boolean isVibrate = DataUtil.getLockVibrary(MyApp.getContext());//是否震动
                if (isVibrate){
                    ClickUtils.onlyVibrate(MyApp.getContext());
                }
                policyManager.lockNow();
            } else {
                ToastUtil.err("请先打开权限！");
                EventBus.getDefault().post(new OpenPowerBean(true));
            }
        }else {
            // Checks the system setting, not the live service; performAction still returns false
            // if no service instance is connected.
            if (!ActionAsSDK.isAccessibilitySettingsOn(MyApp.getContext(), MyAccessibility.class)){
                ToastUtil.err("请先打开无障碍权限！");
                gotoAsSetting(MyApp.getContext());
            }else {
                boolean isVibrate = DataUtil.getLockVibrary(MyApp.getContext());//是否震动
                if (isVibrate){
                    ClickUtils.onlyVibrate(MyApp.getContext());
                }
                // Re-reads MyAccessibility.getInstance so the action uses the currently connected
                // service.
                ActionAsSDK.getInstance().init(MyApp.getContext());//无障碍锁屏
                if (!ActionAsSDK.getInstance().performAction(MyAccessibility.ActionType.ActionLockScreen)) {
                    ToastUtil.err("请先打开无障碍权限！");
                }
            }

        }

    }


    /*前往跳转到无障碍设置页面*/
    public void gotoAsSetting(Context context){
        try {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * True only while AdminReceiver is an active device admin.
     */
    public boolean checkPermission(Context context) {
        DevicePolicyManager policyManager = (DevicePolicyManager) context
                .getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName componentName = new ComponentName(context,
                AdminReceiver.class);
        // 判断该组件是否有系统管理员的权限
        if (policyManager.isAdminActive(componentName)) {
            return true;
        }
        return false;
    }
    /*卸载应用*/
    public void uninstall(Context context) {
        // Failures in deactivation are swallowed; the finally block opens the app details page
        // either way.
        try {
            DevicePolicyManager policyManager = (DevicePolicyManager) context
                    .getSystemService(Context.DEVICE_POLICY_SERVICE);
            ComponentName componentName = new ComponentName(context,
                    AdminReceiver.class);
            // 去除激活设备（取消激活不能卸载应用）
            policyManager.removeActiveAdmin(componentName);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            gotoSelfSetting(MyApp.getContext());
        }
    }
    /*前往应用设置页面-原生*/
    public void gotoSelfSetting(Context context){
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From API 9 the public app details action with a package URI is used; the other
            // branch targets the settings activity by class name for API 8 and below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
            {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            }
            else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO)
            {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
