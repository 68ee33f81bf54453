/*
 * Sets up the process at start and then acts as the shared hub for lock triggers. onCreate stores
 * the instance and application context in statics and calls startInit, which registers EventBus,
 * the database helper, UI and permission SDKs and a broadcast receiver once, and reinitialises
 * crash reporting, analytics, ads and QR scanning on every call. The receiver turns a custom lock
 * broadcast, or two home presses within a stored interval, into PowerUtils.lock. EventBus lists of
 * AppBean are relayed on the main thread to the LoopUtils listener.
 */
package com.lanvezo.xjclocktool.App;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;

import com.lanvezo.xjclocktool.AD.ADSDK;
import com.lanvezo.xjclocktool.Bean.AppBean;
import com.lanvezo.xjclocktool.Bean.BindBeanSqlUtil;
import com.lanvezo.xjclocktool.Lock.LockEnum;
import com.lanvezo.xjclocktool.Util.AlarmUtil;
import com.lanvezo.xjclocktool.Util.DataUtil;
import com.lanvezo.xjclocktool.Util.FloatButtomUtils;
import com.lanvezo.xjclocktool.Util.LoopUtils;
import com.lanvezo.xjclocktool.Util.PermissionUtils;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApp extends Application {

    /**
     * Set in onCreate; null before the application object is created.
     */
    private static MyApp instance;
    /**
     * Filled through addActivity and removeActivity so exit can finish every tracked activity.
     */
    private List<Activity> activityList = new LinkedList<Activity>();
    private HomeWatcherReceiver mHomeWatcherReceiver;
    /**
     * Time of the previous home press in milliseconds; 0 means no press recorded yet.
     */
    private long lastHomeTime = 0;
    /**
     * Application context, so getContext outlives any activity; null until onCreate runs.
     */
    private static Context mContext;
    private Handler mHandler = new Handler();
    private static final String TAG = "MyApp";
    private Button mButton;

    /**
     * Display size in pixels, set by setWidthAndHeight and copied by ActionAsSDK.init.
     */
    public static int mWidth;
    public static int mHeight;
    /**
     * Guards the one-time registrations in startInit; EventBus throws if the same subscriber
     * registers twice.
     */
    private boolean mHasSet;
    private Intent mFloatService;
    private long firstClick;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext=getApplicationContext();
        startInit();
    }

    public void startInit(){
        if (!mHasSet){
            mHasSet=true;
            EventBus.getDefault().register(this);
            BindBeanSqlUtil.getInstance().initDbHelp(getContext());
            YYSDK.getInstance().init(this);
            YYPerUtils.initContext(this);
            startListenerHome();
        }
        // The steps from here run on every call, not only the first.
        reslovePorvideFile();
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        setWidthAndHeight();
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng_channel", UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);
        try {
            ADSDK.getInstance().init(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        ZXingLibrary.initDisplayOpinion(this);

    }
    //能直接访问解决方法
    private void reslovePorvideFile() {
        // Installs a VM policy built from a fresh builder in place of any earlier one.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }
    public static Context getContext(){
        return mContext;
    }
    /**
     * Reads the default display's size; only updated when startInit runs again.
     */
    private void setWidthAndHeight() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();//初始化屏幕宽高
        mHeight=display.getHeight();
        mWidth=display.getWidth();
    }



    public static MyApp getInstance() {
        return instance;
    }

    public void addActivity(Activity act) {
        activityList.add(act);
    }

    public void removeActivity(Activity act) {
        activityList.remove(act);
    }

    /**
     * System.exit(0) runs even if removing the button or finishing an activity throws, so this
     * never returns normally.
     */
    public void exit() {
        try {
            hideDoubleView();
            for (Activity activity : activityList) {
                activity.finish();
            }
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(0);
        }
    }

    /*每次进入查看是否要显示快捷锁屏按钮*/
    public void checkFloat(){
        // When the float switch is on but PermissionUtils.hasOp returns false, the stored switch
        // is turned off instead of showing the button.
        boolean isSet=DataUtil.getSwitchData(getContext(), LockEnum.FLOAT.toString());
        if (isSet){
            if (!PermissionUtils.hasOp(getContext())) {
                DataUtil.setSwitchData(getContext(), LockEnum.FLOAT.toString(), false);
            } else {
                FloatButtomUtils.getInstance().show();//显示悬浮快捷键盘
            }
        }
    }

    /**
     * Keeps the timer alarm in step with the stored TIME switch: started when on, cancelled when
     * off.
     */
    public void checkTime(){
        boolean isOpenTime=DataUtil.getSwitchData(getContext(), LockEnum.TIME.toString());
        if (isOpenTime){
            AlarmUtil.startTimerAlarm();
        }else{
            AlarmUtil.cancelTimer();
        }
    }

    /**
     * ACTION_CLOSE_SYSTEM_DIALOGS carries the reason extra that HomeWatcherReceiver checks for the
     * home key.
     */
    public void startListenerHome() {
        mHomeWatcherReceiver = new HomeWatcherReceiver();
        IntentFilter homeFilter = new IntentFilter();
        homeFilter.addAction("com.lanvezo.xjclocktool.lockscreen");
        homeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mHomeWatcherReceiver, homeFilter);
    }

    private class HomeWatcherReceiver extends BroadcastReceiver {
        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            // The custom action locks at once, without checking any switch.
            if (intentAction.equals("com.lanvezo.xjclocktool.lockscreen")) {
                PowerUtils.getInstance().lock(getContext());
            } else {
                if (TextUtils.equals(intentAction, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                    String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                    // Only the homekey reason counts; other reasons for closing system dialogs are
                    // ignored.
                    if (TextUtils.equals(SYSTEM_DIALOG_REASON_HOME_KEY, reason)) {
                        Log.i("HomeWatcherReceiver", "intentAction =" + intentAction);
                        boolean isDoubleHome=DataUtil.getSwitchData(getContext(), LockEnum.DOUBLE_HOME.toString());
                        if (isDoubleHome){
                            douBleClick();
                        }
                    }

                }
            }
        }
    }

    /**
     * Locks when two home presses arrive more than 100 ms and at most the stored interval apart.
     * With an interval of 500: presses at 1000 and 1300 give 300, so the screen locks; a press at
     * 2100 then gives 800, no lock.
     */
    public void douBleClick() {
        try {
            if (lastHomeTime == 0) {
                lastHomeTime = System.currentTimeMillis();
            } else {
                long time = System.currentTimeMillis() - lastHomeTime;
                Log.d(TAG, "douBleClick:" + time);
                if (time <= DataUtil.getDoubleHomeTime(getContext()) && time > 100) {
                    Log.d(TAG, "douBleClick===================");
                    PowerUtils.getInstance().lock(getContext());
                }
                // The baseline moves on every press, locked or not, so each press is compared only
                // with the one before it.
                lastHomeTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the field after removal so repeat calls do nothing.
     */
    public void hideDoubleView() {
        if (mButton!=null){
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);//获取WindowManager
            windowManager.removeView(mButton);
            mButton=null;
        }
    }

    /*在主线程接收应用列表事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(List<AppBean> appBeans) {
        // The event is dropped when no listener is set.
        if (LoopUtils.mOnAppListListener != null) {
            LoopUtils.mOnAppListListener.result(appBeans);
        }
    }

}
