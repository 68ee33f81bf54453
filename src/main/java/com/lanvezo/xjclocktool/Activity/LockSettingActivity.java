/*
 * Screen for the lock tool's settings: two sliders that fade and resize the floating button live,
 * two switches saved through DataUtil, and two double-tap timings edited as numbers in a dialog.
 * onCreate binds the views, wires the back button, then checks the overlay permission; the
 * settings listeners are attached only when it is granted, otherwise the user is sent to grant it
 * and the screen closes. onResume reloads the setting controls from DataUtil, and onDestroy undoes
 * the temporary showing of the float button.
 */
package com.lanvezo.xjclocktool.Activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvezo.xjclocktool.App.MyApp;
import com.lanvezo.xjclocktool.Lock.LockEnum;
import com.lanvezo.xjclocktool.R;
import com.lanvezo.xjclocktool.Util.DataUtil;
import com.lanvezo.xjclocktool.Util.EditDialogUtil;
import com.lanvezo.xjclocktool.Util.FloatButtomUtils;
import com.lanvezo.xjclocktool.Util.MathUtils;
import com.lanvezo.xjclocktool.Util.PermissionUtils;
import com.lanvezo.xjclocktool.View.MyNameDetailView;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;

/**
 * 锁屏设置
 */
public class LockSettingActivity extends BaseActivity {

    /**
     * ButterKnife.bind fills these fields from the layout ids in onCreate, and the matching binder
     * nulls them in unbind, so none may be used before bind runs.
     */
    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_seekbar_alpha)
    SeekBar mIdSeekbarAlpha;
    @Bind(R.id.id_seekbar_width)
    SeekBar mIdSeekbarWidth;
    @Bind(R.id.id_vibrary_layout)
    MyNameDetailView mIdVibraryLayout;
    @Bind(R.id.id_recent_layout)
    MyNameDetailView mIdRecentLayout;
    @Bind(R.id.id_launcher_time_layout)
    MyNameDetailView mIdLauncherTimeLayout;
    @Bind(R.id.id_home_time_layout)
    MyNameDetailView mIdHomeTimeLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_setting);
        // Must run before initView, which reads mIdTitleBar; before this call the field is still
        // null.
        ButterKnife.bind(this);
        initView();
        // hasOp gates everything that touches the float button: without the permission the sliders
        // are never wired and the user is sent to grant it instead.
        if (PermissionUtils.hasOp(MyApp.getContext())) {
            // When the FLOAT switch is off, the float button is shown here so the sliders have
            // something to preview on. onDestroy hides it again under the same condition,
            // whichever way the screen is left.
            if (!DataUtil.getSwitchData(MyApp.getContext(), LockEnum.FLOAT.toString())) {
                FloatButtomUtils.getInstance().show();
            }
            setSeekBar();
        } else {
            // Calling finish inside onCreate skips onStart and onResume, so in this case the
            // controls are never loaded or wired.
            PermissionUtils.gotoOpenOp(MyApp.getContext());
            finish();
        }
    }

    /**
     * Back hides the float button under the same FLOAT check as onDestroy before finishing, so it
     * goes away as the screen leaves; title and menu taps do nothing.
     */
    private void initView() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                if (!DataUtil.getSwitchData(MyApp.getContext(), LockEnum.FLOAT.toString())) {
                    FloatButtomUtils.getInstance().hide();
                }
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
    }

    /**
     * Attaches listeners to all six setting controls; it is called only after the permission check
     * passes, so without it the controls stay inert.
     */
    private void setSeekBar() {
        mIdVibraryLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean b) {
                // Each switch change is saved at once; there is no separate save step on leaving
                // the screen.
                DataUtil.setLockVibrary(MyApp.getContext(), b);
            }
        });
        mIdRecentLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean b) {
                DataUtil.setHideRecent(MyApp.getContext(), b);
            }
        });
        mIdHomeTimeLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The dialog is prefilled with the stored value as text; on confirm the text is
                // parsed to an int and stored, then the title is rebuilt by reading the value
                // back, so it shows what DataUtil kept rather than the raw input. If 300 is
                // stored, the title reads 双击Home键时间：300毫秒.
                EditDialogUtil.getInstance().edit(LockSettingActivity.this, InputType.TYPE_NUMBER_FLAG_DECIMAL, "延时消失时间", "", "请输入", DataUtil.getDoubleHomeTime(MyApp.getContext()) + "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String editText) {
                        DataUtil.setDoubleHomeTime(MyApp.getContext(), MathUtils.parseInt(editText));
                        mIdHomeTimeLayout.setTitle("双击Home键时间：" + DataUtil.getDoubleHomeTime(MyApp.getContext()) + "毫秒");
                    }
                });
            }

            @Override
            public void onChecked(boolean b) {

            }
        });
        mIdLauncherTimeLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Same flow as the Home-key timing, but for the launcher double-tap value and its
                // own title.
                EditDialogUtil.getInstance().edit(LockSettingActivity.this, InputType.TYPE_NUMBER_FLAG_DECIMAL, "延时消失时间", "", "请输入", DataUtil.getDoubleLauncherTime(MyApp.getContext()) + "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String editText) {
                        DataUtil.setDoubleLauncherTime(MyApp.getContext(), MathUtils.parseInt(editText));
                        mIdLauncherTimeLayout.setTitle("双击桌面时间：" + DataUtil.getDoubleLauncherTime(MyApp.getContext()) + "毫秒");
                    }
                });
            }

            @Override
            public void onChecked(boolean b) {

            }
        });
        // The fromUser flag is ignored, so besides drags, the setProgress calls in onResume also
        // reach updateAlpha whenever they change the progress, keeping the float button in step
        // with the stored value.
        mIdSeekbarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                FloatButtomUtils.getInstance().updateAlpha(MyApp.getContext(), i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Width works like alpha, passing the raw progress straight to updateWidth.
        mIdSeekbarWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                FloatButtomUtils.getInstance().updateWidth(MyApp.getContext(), i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * Reloads all six setting controls from DataUtil on each resume, so values changed while the
     * screen was in the background show when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        mIdSeekbarAlpha.setProgress(DataUtil.getLockFloatAlpha(MyApp.getContext()));
        mIdSeekbarWidth.setProgress(DataUtil.getLockFloatWidth(MyApp.getContext()));
        mIdVibraryLayout.setChecked(DataUtil.getLockVibrary(MyApp.getContext()));
        mIdRecentLayout.setChecked(DataUtil.getHideRecent(MyApp.getContext()));
        // These titles use the same text as the edit callbacks, so the label looks the same
        // whether it comes from a reload or an edit.
        mIdHomeTimeLayout.setTitle("双击Home键时间：" + DataUtil.getDoubleHomeTime(MyApp.getContext()) + "毫秒");
        mIdLauncherTimeLayout.setTitle("双击桌面时间：" + DataUtil.getDoubleLauncherTime(MyApp.getContext()) + "毫秒");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!DataUtil.getSwitchData(MyApp.getContext(), LockEnum.FLOAT.toString())) {
            FloatButtomUtils.getInstance().hide();
        }
    }
}
