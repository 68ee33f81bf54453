/*
 * Connects LockMainActivity's view fields to the views of its inflated layout and sends taps on
 * ten of them to the activity's single click handler. bind looks up each id through the Finder,
 * casts the view to the field's type and stores it on the target. For clickable views it also
 * attaches a debouncing listener that forwards to target.onViewClicked. unbind sets all 22 fields
 * back to null but leaves the listeners on the views. bind must run after the layout has been
 * inflated.
 */
package com.lanvezo.xjclocktool.Activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvezo.xjclocktool.R;
import com.lanvezo.xjclocktool.View.MyPerssionView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The binder is generic over T so it also serves subclasses of LockMainActivity. It assigns fields
 * directly, so those fields must not be private in the activity.
 */
public class LockMainActivity$$ViewBinder<T extends LockMainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each setOnClickListener call attaches
        // to whatever view the variable holds at that moment, so it must stay right after its own
        // lookup.
        View view;
        // findRequiredView throws if the id is not present in source. The quoted description is
        // used in that error message, so it should name the field it belongs to.
        view = finder.findRequiredView(source, R.id.id_main_bg, "field 'mIdMainBg'");
        // castView casts to the declared type of the field being assigned, here ImageView. If the
        // layout holds a different class under this id, it fails with the same description.
        target.mIdMainBg = finder.castView(view, R.id.id_main_bg, "field 'mIdMainBg'");
        view = finder.findRequiredView(source, R.id.id_remain, "field 'mIdRemain'");
        target.mIdRemain = finder.castView(view, R.id.id_remain, "field 'mIdRemain'");
        // For clickable views the description also names onViewClicked, because a missing view
        // breaks both the field and the click handling.
        view = finder.findRequiredView(source, R.id.id_menu, "field 'mIdMenu' and method 'onViewClicked'");
        target.mIdMenu = finder.castView(view, R.id.id_menu, "field 'mIdMenu'");
        // ButterKnife's DebouncingOnClickListener keeps one enabled flag shared by all instances.
        // After a click it ignores further clicks on any bound view until a runnable posted to the
        // view turns the flag back on. As a result, two quick taps, even on different buttons,
        // reach doClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                // All ten listeners call the same method. The activity tells the buttons apart by
                // v.getId(), so the clicked view itself is passed on.
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.id_power_type, "field 'mIdPowerType'");
        target.mIdPowerType = finder.castView(view, R.id.id_power_type, "field 'mIdPowerType'");
        view = finder.findRequiredView(source, R.id.id_power_type_layout, "field 'mIdPowerTypeLayout' and method 'onViewClicked'");
        target.mIdPowerTypeLayout = finder.castView(view, R.id.id_power_type_layout, "field 'mIdPowerTypeLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.id_per_power, "field 'mIdPerPower'");
        target.mIdPerPower = finder.castView(view, R.id.id_per_power, "field 'mIdPerPower'");
        view = finder.findRequiredView(source, R.id.id_per_as, "field 'mIdPerAs'");
        target.mIdPerAs = finder.castView(view, R.id.id_per_as, "field 'mIdPerAs'");
        view = finder.findRequiredView(source, R.id.id_lock_setting, "field 'mIdLockSetting' and method 'onViewClicked'");
        target.mIdLockSetting = finder.castView(view, R.id.id_lock_setting, "field 'mIdLockSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.id_gridview, "field 'mIdGridview'");
        target.mIdGridview = finder.castView(view, R.id.id_gridview, "field 'mIdGridview'");
        view = finder.findRequiredView(source, R.id.id_bg_layout, "field 'mIdBgLayout'");
        target.mIdBgLayout = finder.castView(view, R.id.id_bg_layout, "field 'mIdBgLayout'");
        view = finder.findRequiredView(source, R.id.img_user_logo, "field 'mImgUserLogo'");
        target.mImgUserLogo = finder.castView(view, R.id.img_user_logo, "field 'mImgUserLogo'");
        view = finder.findRequiredView(source, R.id.id_bt_zan, "field 'mIdBtZan' and method 'onViewClicked'");
        target.mIdBtZan = finder.castView(view, R.id.id_bt_zan, "field 'mIdBtZan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.id_bt_quetion, "field 'mIdBtQuetion' and method 'onViewClicked'");
        target.mIdBtQuetion = finder.castView(view, R.id.id_bt_quetion, "field 'mIdBtQuetion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.id_server, "field 'mIdServer' and method 'onViewClicked'");
        target.mIdServer = finder.castView(view, R.id.id_server, "field 'mIdServer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.id_server_line, "field 'mIdServerLine'");
        // No castView is needed because the field is declared as plain View, which any view class
        // satisfies.
        target.mIdServerLine = view;
        view = finder.findRequiredView(source, R.id.id_private, "field 'mIdPrivate' and method 'onViewClicked'");
        target.mIdPrivate = finder.castView(view, R.id.id_private, "field 'mIdPrivate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.id_version, "field 'mIdVersion'");
        target.mIdVersion = finder.castView(view, R.id.id_version, "field 'mIdVersion'");
        view = finder.findRequiredView(source, R.id.id_bt_update, "field 'mIdBtUpdate' and method 'onViewClicked'");
        target.mIdBtUpdate = finder.castView(view, R.id.id_bt_update, "field 'mIdBtUpdate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.id_uninstall, "field 'mIdUninstall' and method 'onViewClicked'");
        target.mIdUninstall = finder.castView(view, R.id.id_uninstall, "field 'mIdUninstall'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.id_bt_exit, "field 'mIdBtExit' and method 'onViewClicked'");
        target.mIdBtExit = finder.castView(view, R.id.id_bt_exit, "field 'mIdBtExit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.id_left, "field 'mIdLeft'");
        target.mIdLeft = finder.castView(view, R.id.id_left, "field 'mIdLeft'");
        // The drawer is bound after the id_menu listener that opens it. This works because no
        // click can arrive before bind returns.
        view = finder.findRequiredView(source, R.id.id_drawlayout, "field 'mIdDrawlayout'");
        target.mIdDrawlayout = finder.castView(view, R.id.id_drawlayout, "field 'mIdDrawlayout'");
    }

    /**
     * Setting each field to null lets the view tree be garbage-collected while the activity object
     * lives on. The listeners set in bind stay on the views and still reference target.
     */
    @Override
    public void unbind(T target) {
        target.mIdMainBg = null;
        target.mIdRemain = null;
        target.mIdMenu = null;
        target.mIdPowerType = null;
        target.mIdPowerTypeLayout = null;
        target.mIdPerPower = null;
        target.mIdPerAs = null;
        target.mIdLockSetting = null;
        target.mIdGridview = null;
        target.mIdBgLayout = null;
        target.mImgUserLogo = null;
        target.mIdBtZan = null;
        target.mIdBtQuetion = null;
        target.mIdServer = null;
        target.mIdServerLine = null;
        target.mIdPrivate = null;
        target.mIdVersion = null;
        target.mIdBtUpdate = null;
        target.mIdUninstall = null;
        target.mIdBtExit = null;
        target.mIdLeft = null;
        target.mIdDrawlayout = null;
    }
}
