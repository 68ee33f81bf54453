/*
 * Builds one list row per LockEnum constant and turns each row's switch into the on/off control
 * for that lock feature. getView fills the row from the constant, then reads the saved switch flag
 * from DataUtil, keyed by the constant's name, to set the switch and, for TIME, a summary of the
 * saved time and weekdays. A click on the switch runs a per-constant branch that persists the new
 * flag and starts the matching action: the time picker from buttomTime, the floating button, a
 * desktop shortcut, or nothing more for DOUBLE_HOME. The TIME path reports back through
 * OnTimerBeanListener and then calls MyApp's checkTime.
 */
package com.lanvezo.xjclocktool.Main;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvezo.xjclocktool.Activity.LockMainActivity;
import com.lanvezo.xjclocktool.App.MyApp;
import com.lanvezo.xjclocktool.Lock.LockEnum;
import com.lanvezo.xjclocktool.R;
import com.lanvezo.xjclocktool.Util.DataUtil;
import com.lanvezo.xjclocktool.Util.FloatButtomUtils;
import com.lanvezo.xjclocktool.Util.LayoutDialogUtil;
import com.lanvezo.xjclocktool.Util.PermissionUtils;
import com.lanvezo.xjclocktool.Util.ShortCutUtils;
import com.lanvezo.xjclocktool.View.MyButtomView;
import com.lanvezo.xjclocktool.View.TextConfigNumberPicker;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class ToolAdapter extends BaseAdapter {

    private static final String TAG = "ToolAdapter";
    private Context mContext;
    /**
     * Rows map one to one onto this array by index, and its length is the row count.
     */
    private LockEnum[] mEnums;

    public ToolAdapter(Context context, LockEnum[] enums) {
        this.mContext = context;
        this.mEnums = enums;
    }

    @Override
    public int getCount() {
        return mEnums.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row rather than reusing convertView, so the listener set below
        // is bound only to this position's constant.
        View view = View.inflate(mContext, R.layout.item_lock, null);
        final RelativeLayout relativeLayout = view.findViewById(R.id.id_bg);
        final ImageView img = view.findViewById(R.id.id_img);
        final TextView name = view.findViewById(R.id.id_name);
        final TextView detail = view.findViewById(R.id.id_detail);
        final TextView value = view.findViewById(R.id.id_value);
        final SwitchCompat sw = view.findViewById(R.id.id_switch);
        final LockEnum anEnum = mEnums[position];
        relativeLayout.setBackgroundResource(anEnum.getColorbg());
        Glide.with(mContext).load(anEnum.getImg()).into(img);
        name.setText(anEnum.getName());
        detail.setText(anEnum.getDetail());
        sw.setVisibility(View.VISIBLE);
        // The stored flag is looked up with the enum's name, such as "TIME", as key; the click
        // handler writes under the same key, so both sides must use toString() of the same
        // constant.
        if (DataUtil.getSwitchData(MyApp.getContext(), anEnum.toString())) {
            sw.setChecked(true);
            switch (anEnum) {
                case TIME:
                    value.setVisibility(View.VISIBLE);
                    String timeOfWeek = DataUtil.getLockTimeOfWeek(MyApp.getContext());
                    // Each digit 0 to 6 in the stored week string becomes its own weekday
                    // character, so a stored "135" is shown as three characters in the same order;
                    // replaceAll treats each digit as a one-character regex that matches only that
                    // digit.
                    timeOfWeek = timeOfWeek.replaceAll("0", "日")
                            .replaceAll("1", "一")
                            .replaceAll("2", "二")
                            .replaceAll("3", "三")
                            .replaceAll("4", "四")
                            .replaceAll("5", "五")
                            .replaceAll("6", "六");
                    // The summary is the saved time string followed by the converted weekdays; the
                    // same text is rebuilt in the TIME click branch after the picker is confirmed.
                    value.setText("时间：" + DataUtil.getLockTimeOfTime(MyApp.getContext()) + "，重复：" + timeOfWeek);
                    break;
                default:
                    value.setVisibility(View.GONE);
                    break;
            }
        } else {
            sw.setChecked(false);
            value.setVisibility(View.GONE);
        }
        // An OnClickListener rather than a change listener, so the setChecked calls here and in
        // getView do not re-enter this handler; by the time onClick runs the switch has already
        // toggled, so isChecked() is the new state the user asked for.
        sw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (anEnum) {
                    case TIME:
                        // Turning TIME on saves nothing yet: the switch stays checked while the
                        // picker is open, and the flag, time and week are written only when the
                        // picker is confirmed.
                        if (sw.isChecked()) {
                            buttomTime(mContext, DataUtil.getLockTimeOfTime(MyApp.getContext()),
                                    DataUtil.getLockTimeOfWeek(MyApp.getContext()), new OnTimerBeanListener() {
                                        @Override
                                        public void result(boolean isSure, String time, String week) {
                                            if (isSure) {
                                                DataUtil.setSwitchData(MyApp.getContext(), anEnum.toString(), true);
                                                DataUtil.setLockTimeOfTime(MyApp.getContext(), time);
                                                DataUtil.setLockTimeOfWeek(MyApp.getContext(), week);
                                                value.setVisibility(View.VISIBLE);
                                                String timeOfWeek = DataUtil.getLockTimeOfWeek(MyApp.getContext());
                                                timeOfWeek = timeOfWeek.replaceAll("0", "日")
                                                        .replaceAll("1", "一")
                                                        .replaceAll("2", "二")
                                                        .replaceAll("3", "三")
                                                        .replaceAll("4", "四")
                                                        .replaceAll("5", "五")
                                                        .replaceAll("6", "六");
                                                value.setText("时间：" + DataUtil.getLockTimeOfTime(MyApp.getContext()) + "，重复：" + timeOfWeek);
                                            } else {
                                                // Cancel arrives with null time and week; the switch
                                                // is unchecked again and the flag saved as false so
                                                // the row and the stored state agree.
                                                value.setVisibility(View.GONE);
                                                sw.setChecked(false);
                                                DataUtil.setSwitchData(MyApp.getContext(), anEnum.toString(), false);
                                            }
                                            // checkTime is called after every TIME outcome,
                                            // whether confirm, cancel or switching off, each time
                                            // after the flag has been saved.
                                            MyApp.getInstance().checkTime();
                                        }
                                    });
                        } else {
                            value.setVisibility(View.GONE);
                            DataUtil.setSwitchData(MyApp.getContext(), anEnum.toString(), false);
                            MyApp.getInstance().checkTime();
                        }
                        break;
                    case FLOAT:
                        if (sw.isChecked()) {
                            // The floating button is shown, and the flag saved, only when
                            // PermissionUtils.hasOp passes; otherwise the switch is reverted, a
                            // warning toast is shown and the permission screen opened, leaving the
                            // stored flag as it was.
                            if (PermissionUtils.hasOp(MyApp.getContext())) {
                                FloatButtomUtils.getInstance().show();
                                DataUtil.setSwitchData(MyApp.getContext(), anEnum.toString(), true);
                            } else {
                                sw.setChecked(false);
                                ToastUtil.warning("请先打开悬浮权限！");
                                PermissionUtils.gotoOpenOp(mContext);
                            }
                        } else {
                            DataUtil.setSwitchData(MyApp.getContext(), anEnum.toString(), false);
                            FloatButtomUtils.getInstance().hide();
                        }
                        break;
                    case SHORTCUT:
                        if (sw.isChecked()) {
                            // The flag is saved and the shortcut added only when the dialog
                            // reports true; a false result only opens the app's own settings
                            // screen through PermissionUtils.gotoSelfSetting.
                            LayoutDialogUtil.getInstance().showSureDialog(mContext, "温馨提示", "请确保您已经打开桌面快捷方式权限",
                                    true, true, "前往打开", "我已打开", new LayoutDialogUtil.OnResultClickListener() {
                                        @Override
                                        public void result(boolean isSure) {
                                            if (isSure) {
                                                DataUtil.setSwitchData(MyApp.getContext(), anEnum.toString(), true);
                                                // The cast requires mContext to be a
                                                // LockMainActivity; any other Context throws
                                                // ClassCastException here.
                                                ShortCutUtils.addShortcut((LockMainActivity) mContext, "快捷锁屏");
                                                ToastUtil.success("桌面快捷方式添加成功！");
                                            } else {
                                                PermissionUtils.gotoSelfSetting(mContext);
                                            }
                                        }
                                    }, false);
                        } else {
                            // Switching off only clears the flag; this branch does not touch a
                            // shortcut already placed on the desktop.
                            DataUtil.setSwitchData(MyApp.getContext(), anEnum.toString(), false);
                        }
                        break;
                    case DOUBLE_HOME:
                        if (sw.isChecked()) {
                            // DOUBLE_HOME only persists the new switch state here; nothing else is
                            // started from this adapter.
                            DataUtil.setSwitchData(MyApp.getContext(), anEnum.toString(), true);
                        } else {
                            DataUtil.setSwitchData(MyApp.getContext(), anEnum.toString(), false);
                        }
                        break;
                }
            }
        });
        return view;
    }

    /**
     * isSure is false when the dialog was cancelled, and then time and week are null. When it is
     * true, week may be empty if no day was ticked.
     */
    public interface OnTimerBeanListener {
        void result(boolean isSure, String time, String week);
    }

    /**
     * 底部选择时间
     */
    public void buttomTime(Context context, String timeNormal, String week, final OnTimerBeanListener listener) {
        // timeNormal must have at least three colon-separated parts, or the parts[2] read throws
        // ArrayIndexOutOfBoundsException. week is read as a set of digits 0 to 6.
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_change_tasktime_layout);
        Log.d(TAG, "timeNormal:" + timeNormal);
        final TextConfigNumberPicker timeHour = dialog.findViewById(R.id.id_picker_hour);
        final TextConfigNumberPicker timeMin = dialog.findViewById(R.id.id_picker_min);
        final TextConfigNumberPicker timeSecond = dialog.findViewById(R.id.id_picker_second);
        final CheckBox box0 = dialog.findViewById(R.id.id_bt0);
        final CheckBox box1 = dialog.findViewById(R.id.id_bt1);
        final CheckBox box2 = dialog.findViewById(R.id.id_bt2);
        final CheckBox box3 = dialog.findViewById(R.id.id_bt3);
        final CheckBox box4 = dialog.findViewById(R.id.id_bt4);
        final CheckBox box5 = dialog.findViewById(R.id.id_bt5);
        final CheckBox box6 = dialog.findViewById(R.id.id_bt6);
        // Not cancelable, so back presses and outside taps do not close the dialog; the two
        // buttons below dismiss it and report to the listener.
        dialog.setCancelable(false);

        final String[] parts = timeNormal.split(":");
        // Example: "08:30:00" splits into "08", "30" and "00" for the hour, minute and second
        // pickers.
        timeHour.showValue(parts[0]);
        timeMin.showValue(parts[1]);
        timeSecond.showValue(parts[2]);
        // Each box is ticked when its digit appears anywhere in week, so the order and any
        // duplicates in the stored string do not matter.
        if (week.contains("0")) {
            box0.setChecked(true);
        } else {
            box0.setChecked(false);
        }
        if (week.contains("1")) {
            box1.setChecked(true);
        } else {
            box1.setChecked(false);
        }
        if (week.contains("2")) {
            box2.setChecked(true);
        } else {
            box2.setChecked(false);
        }
        if (week.contains("3")) {
            box3.setChecked(true);
        } else {
            box3.setChecked(false);
        }
        if (week.contains("4")) {
            box4.setChecked(true);
        } else {
            box4.setChecked(false);
        }
        if (week.contains("5")) {
            box5.setChecked(true);
        } else {
            box5.setChecked(false);
        }
        if (week.contains("6")) {
            box6.setChecked(true);
        } else {
            box6.setChecked(false);
        }

        // Both button handlers dismiss the dialog before calling the listener, and a null listener
        // is skipped.
        MyButtomView view = dialog.findViewById(R.id.id_my_buttomview);
        view.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.result(false, null, null);
                }
            }

            @Override
            public void onSureClick(View view) {
                dialog.dismiss();
                // The picked time is rebuilt as hour:minute:second from the pickers' current
                // values, the same colon form that the split above expects on the next opening.
                String time = timeHour.getNowValue() + ":" + timeMin.getNowValue() + ":" + timeSecond.getNowValue();
                // Days are appended in box order 0 to 6, so ticking boxes 6 and 1 yields "16";
                // with no box ticked the result is an empty string.
                StringBuffer buffer = new StringBuffer();
                if (box0.isChecked()) {
                    buffer.append("0");
                }
                if (box1.isChecked()) {
                    buffer.append("1");
                }
                if (box2.isChecked()) {
                    buffer.append("2");
                }
                if (box3.isChecked()) {
                    buffer.append("3");
                }
                if (box4.isChecked()) {
                    buffer.append("4");
                }
                if (box5.isChecked()) {
                    buffer.append("5");
                }
                if (box6.isChecked()) {
                    buffer.append("6");
                }
                if (listener != null) {
                    listener.result(true, time, buffer.toString().trim());
                }
            }
        });
    }
}
