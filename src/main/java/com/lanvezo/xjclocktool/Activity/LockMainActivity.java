/*
 * Main screen with a side drawer of app actions, a grid of LockEnum tools, and permission rows for
 * the chosen lock mode. onCreate binds the views with ButterKnife, fills the grid, wires the
 * permission rows and registers with EventBus. Each onResume re-reads the saved lock mode from
 * DataUtil and refreshes both permission indicators and the recents exclusion. The lock mode is a
 * boolean stored through DataUtil: true selects the power-manager mode and false the accessibility
 * mode. The bottom dialog opened by setPowerTypeDialog is what rewrites that boolean. Every bound
 * click goes through onViewClicked, which switches on the view id.
 */
package com.lanvezo.xjclocktool.Activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvezo.xjclocktool.AD.ADSDK;
import com.lanvezo.xjclocktool.App.MyApp;
import com.lanvezo.xjclocktool.App.PowerUtils;
import com.lanvezo.xjclocktool.As.ActionAsSDK;
import com.lanvezo.xjclocktool.As.MyAccessibility;
import com.lanvezo.xjclocktool.Bean.OpenPowerBean;
import com.lanvezo.xjclocktool.Lock.LockEnum;
import com.lanvezo.xjclocktool.Main.ToolAdapter;
import com.lanvezo.xjclocktool.R;
import com.lanvezo.xjclocktool.Util.DataUtil;
import com.lanvezo.xjclocktool.Util.LayoutDialogUtil;
import com.lanvezo.xjclocktool.Util.PhoneUtil;
import com.lanvezo.xjclocktool.Util.StateBarUtil;
import com.lanvezo.xjclocktool.View.MyPerssionView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.bugly.beta.Beta;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class LockMainActivity extends BaseActivity {

    private static final String TAG = "LockMainActivity";
    /**
     * These fields are package-private so the generated binder in the same package can assign
     * them. They stay null until ButterKnife.bind runs and again after unbinding.
     */
    @Bind(R.id.id_main_bg)
    ImageView mIdMainBg;
    @Bind(R.id.id_remain)
    LinearLayout mIdRemain;
    @Bind(R.id.id_menu)
    ImageView mIdMenu;
    @Bind(R.id.id_power_type)
    TextView mIdPowerType;
    @Bind(R.id.id_power_type_layout)
    LinearLayout mIdPowerTypeLayout;
    @Bind(R.id.id_per_power)
    MyPerssionView mIdPerPower;
    @Bind(R.id.id_per_as)
    MyPerssionView mIdPerAs;
    @Bind(R.id.id_lock_setting)
    ImageView mIdLockSetting;
    @Bind(R.id.id_gridview)
    GridView mIdGridview;
    @Bind(R.id.id_bg_layout)
    LinearLayout mIdBgLayout;
    @Bind(R.id.img_user_logo)
    RoundedImageView mImgUserLogo;
    @Bind(R.id.id_bt_zan)
    LinearLayout mIdBtZan;
    @Bind(R.id.id_bt_quetion)
    LinearLayout mIdBtQuetion;
    @Bind(R.id.id_server)
    LinearLayout mIdServer;
    @Bind(R.id.id_server_line)
    View mIdServerLine;
    @Bind(R.id.id_private)
    LinearLayout mIdPrivate;
    @Bind(R.id.id_bt_update)
    LinearLayout mIdBtUpdate;
    @Bind(R.id.id_bt_exit)
    TextView mIdBtExit;
    @Bind(R.id.id_left)
    LinearLayout mIdLeft;
    @Bind(R.id.id_drawlayout)
    DrawerLayout mIdDrawlayout;
    @Bind(R.id.id_version)
    TextView mIdVersion;
    @Bind(R.id.id_uninstall)
    LinearLayout mIdUninstall;
    /**
     * Each navigation case in onViewClicked reuses this field, so it only holds the last intent
     * started.
     */
    private Intent mIntent;

    /**
     * Holds the current lock-mode dialog. A new one can then dismiss an open one first, and the
     * dialog's own buttons dismiss it through this field.
     */
    private Dialog mDialogButtom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. Any bound field used before this line is still null.
        ButterKnife.bind(this);

        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this, mIdRemain);

        // The version label is a string resource followed directly by the app version, with no
        // separator added here.
        mIdVersion.setText(getString(R.string.now_version) + PhoneUtil.getAPPVersion());

        showListView();

        setPerClick();

        // EventBus throws when the same subscriber registers twice, so registration is skipped if
        // this instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        MyApp.getInstance().checkFloat();

        MyApp.getInstance().checkTime();
    }

    public interface OnMsgListener {
        void result(boolean isOk, String msg);
    }

    /**
     * Any OpenPowerBean posted on the default EventBus, from any thread, is delivered here on the
     * main thread. Its fields are ignored; it only triggers the power-permission flow with this
     * activity as context.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenPowerBean bean) {
        PowerUtils.getInstance().openPower(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // ADSDK.mIsGDT is read on every resume, so the support button follows the flag's current
        // value; it is hidden while the flag is true.
        if (ADSDK.mIsGDT) {
            mIdBtZan.setVisibility(View.GONE);
        } else {
            mIdBtZan.setVisibility(View.VISIBLE);
        }

        // Checking on resume rather than only in onCreate means a permission granted in another
        // screen shows up when this activity returns to the foreground.
        checkPerMission();
        if (DataUtil.getHideRecent(MyApp.getContext())) {
            setHideFromRecent(true);
        } else {
            setHideFromRecent(false);
        }
    }

    /**
     * Both indicators are computed even though only one row is visible. Switching modes later
     * calls only showPowerTypeView, so the newly shown row already carries a current state.
     */
    private void checkPerMission() {
        showPowerTypeView();

        if (PowerUtils.getInstance().checkPermission(this)) {
            mIdPerPower.showType(MyPerssionView.ShowType.YES);
        } else {
            mIdPerPower.showType(MyPerssionView.ShowType.NO);
        }

        // The check is made against the MyAccessibility service class, so only that service being
        // enabled counts as YES.
        boolean as = ActionAsSDK.getInstance().isAccessibilitySettingsOn(MyApp.getContext(), MyAccessibility.class);
        Log.d(TAG, "ActionAsSDKas:" + as);
        if (as) {
            mIdPerAs.showType(MyPerssionView.ShowType.YES);
        } else {
            mIdPerAs.showType(MyPerssionView.ShowType.NO);
        }
    }

    private void showPowerTypeView() {
        // The stored true value selects the power-manager mode, labelled as power manager lock
        // screen, and shows the power row. The false value selects the accessibility mode and
        // shows the accessibility row.
        if (DataUtil.getLockTypePower(this)) {
            //显示电池
            mIdPerPower.setVisibility(View.VISIBLE);
            mIdPerAs.setVisibility(View.GONE);
            mIdPowerType.setText("电源管理器锁屏");
        } else {
            mIdPerPower.setVisibility(View.GONE);
            mIdPerAs.setVisibility(View.VISIBLE);
            mIdPowerType.setText("无障碍锁屏");
        }
    }

    private void showListView() {
        // The grid gets one cell per LockEnum constant, in declaration order, so adding a constant
        // adds a cell.
        LockEnum[] lockEnums = LockEnum.values();
        Log.d(TAG, "valueslength:" + lockEnums.length);

        mIdGridview.setAdapter(new ToolAdapter(LockMainActivity.this, lockEnums));
    }

    private void setPerClick() {
        // Each row reacts only while it shows NO; tapping a row that shows YES does nothing.
        mIdPerPower.setOnItemClickListener(new MyPerssionView.onItemClickListener() {
            @Override
            public void onItemClick(MyPerssionView.ShowType type) {
                if (type == MyPerssionView.ShowType.NO) {
                    PowerUtils.getInstance().openPower(LockMainActivity.this);
                }
            }
        });

        mIdPerAs.setOnItemClickListener(new MyPerssionView.onItemClickListener() {
            @Override
            public void onItemClick(MyPerssionView.ShowType type) {
                if (type == MyPerssionView.ShowType.NO) {
                    // The dialog lists the steps for enabling the accessibility permission. Only
                    // the confirm choice (isEnter true) calls ActionAsSDK.openAs; cancelling
                    // changes nothing.
                    LayoutDialogUtil.showSureDialog(LockMainActivity.this, "温馨提示", "步骤如下：\n" +
                            "1.已下载应用;\n" +
                            "2.找到【一键锁屏专家】;\n" +
                            "3.开启无障碍权限即可;\n" +
                            "4.如无法开启或被遮挡，重启一次手机;\n", true, false, "取消", "前往打开",
                            new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean isEnter) {
                                    if (isEnter) {
                                        ActionAsSDK.getInstance().openAs(MyApp.getContext());
                                    }
                                }
                            }, false);
                }
            }
        });
    }

    /**
     * On API 23 (M) and above, every task of this app is excluded from the recents screen when
     * isHide is true, and shown there again when it is false.
     */
    private void setHideFromRecent(boolean isHide) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<ActivityManager.AppTask> appTasks = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getAppTasks();
            for (ActivityManager.AppTask appTask : appTasks) {
                appTask.setExcludeFromRecents(isHide);
            }
        }
    }

    @OnClick({R.id.id_menu, R.id.id_lock_setting, R.id.id_power_type_layout,
            R.id.id_bt_zan, R.id.id_bt_quetion, R.id.id_server, R.id.id_private, R.id.id_bt_update,
            R.id.id_uninstall, R.id.id_bt_exit})
    public void onViewClicked(View view) {
        // A view needs both an entry in the @OnClick list and a case here to do anything.
        switch (view.getId()) {
            case R.id.id_menu:
                mIdDrawlayout.openDrawer(GravityCompat.START);
                break;
            case R.id.id_lock_setting:
                mIntent = new Intent(this, LockSettingActivity.class);
                startActivity(mIntent);
                break;
            case R.id.id_power_type_layout:
                setPowerTypeDialog();
                break;

            //------------------侧滑----------------------
            case R.id.id_bt_zan:
                // The thank-you toast appears whenever the callback fires, whatever the isOK value
                // is.
                ADSDK.getInstance().showAD(this, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isOK) {
                        ToastUtil.success("感谢支持！");
                    }
                });
                break;
            case R.id.id_bt_quetion:
                sendMail();
                break;
            case R.id.id_server:
                // The terms and privacy cases differ only in the title extra and the page path
                // appended to ADSDK.HOST.
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_private:
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_bt_update:
                // Hands the upgrade check to the Tencent Bugly Beta module; nothing else is done
                // here.
                Beta.checkUpgrade();
                break;
            case R.id.id_uninstall:
                //卸载app
                PowerUtils.getInstance().uninstall(this);
                break;
            case R.id.id_bt_exit:
                //退出APP
                LayoutDialogUtil.showSureDialog(this, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isEnter) {
                        if (isEnter) {
                            MyApp.getInstance().exit();
                        }
                    }
                }, false);
                break;

            case R.id.id_bt02:
                DataUtil.setLockTypePower(this, false);
                showPowerTypeView();
                break;
        }
    }

    private void setPowerTypeDialog() {
        // Dismissing an already open dialog before building a new one keeps two mode dialogs from
        // stacking when the row is tapped again.
        if (mDialogButtom != null && mDialogButtom.isShowing()) {
            mDialogButtom.dismiss();
        }
        mDialogButtom = LayoutDialogUtil.createBottomDailog(this, R.layout.dialog_chose_power_type);
        final RadioButton bt01 = mDialogButtom.findViewById(R.id.id_bt01);
        final RadioButton bt02 = mDialogButtom.findViewById(R.id.id_bt02);
        TextView bt_cancel = mDialogButtom.findViewById(R.id.id_cancel);
        TextView bt_sure = mDialogButtom.findViewById(R.id.id_sure);
        // The radio buttons are preselected from the saved mode: true checks bt01, false checks
        // bt02.
        if (DataUtil.getLockTypePower(MyApp.getContext())) {
            bt01.setChecked(true);
        } else {
            bt02.setChecked(true);
        }
        //取消
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dismisses whatever dialog the field holds when tapped, which is this one,
                // because each new dialog replaces the field.
                mDialogButtom.dismiss();
            }
        });
        //确定
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogButtom.dismiss();

                // Only bt01 is inspected: checked saves true (power-manager mode), and any other
                // state saves false.
                if (bt01.isChecked()) {
                    DataUtil.setLockTypePower(LockMainActivity.this, true);
                } else {
                    DataUtil.setLockTypePower(LockMainActivity.this, false);
                }
                // Only the row visibility and label change here. The indicator states were already
                // set by checkPerMission, so the newly visible row needs no recheck.
                showPowerTypeView();
            }
        });
    }

    private void sendMail() {
        try {
            // ACTION_SENDTO with a mailto URI restricts the handlers to mail apps. The body is
            // brand, model and a closing prompt on separate lines, and the subject ends with the
            // app version.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            String text = getString(R.string.pbb) + PhoneUtil.getBrand()
                    + "\n" + getString(R.string.pdn) + PhoneUtil.getModel()
                    + "\n" + getString(R.string.qsn);
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + PhoneUtil.getAPPVersion());
            intent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.err(getString(R.string.pnsp));
            e.printStackTrace();
        }
    }
}
