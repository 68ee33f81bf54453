/*
 * Wires LockSettingActivity's seven view fields to their views: bind looks up each id in the given
 * source and casts the view into the matching field, and unbind sets the same fields back to null.
 * The quoted field name in each call is used only in the error raised when a view is missing or
 * has the wrong type.
 */
package com.lanvezo.xjclocktool.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvezo.xjclocktool.R;

public class LockSettingActivity$$ViewBinder<T extends LockSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks any of these ids makes bind fail rather than
   * leave a field null; the lookups do not depend on each other's order.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_seekbar_alpha, "field 'mIdSeekbarAlpha'");
    target.mIdSeekbarAlpha = finder.castView(view, R.id.id_seekbar_alpha, "field 'mIdSeekbarAlpha'");
    view = finder.findRequiredView(source, R.id.id_seekbar_width, "field 'mIdSeekbarWidth'");
    target.mIdSeekbarWidth = finder.castView(view, R.id.id_seekbar_width, "field 'mIdSeekbarWidth'");
    view = finder.findRequiredView(source, R.id.id_vibrary_layout, "field 'mIdVibraryLayout'");
    target.mIdVibraryLayout = finder.castView(view, R.id.id_vibrary_layout, "field 'mIdVibraryLayout'");
    view = finder.findRequiredView(source, R.id.id_recent_layout, "field 'mIdRecentLayout'");
    target.mIdRecentLayout = finder.castView(view, R.id.id_recent_layout, "field 'mIdRecentLayout'");
    view = finder.findRequiredView(source, R.id.id_launcher_time_layout, "field 'mIdLauncherTimeLayout'");
    target.mIdLauncherTimeLayout = finder.castView(view, R.id.id_launcher_time_layout, "field 'mIdLauncherTimeLayout'");
    view = finder.findRequiredView(source, R.id.id_home_time_layout, "field 'mIdHomeTimeLayout'");
    target.mIdHomeTimeLayout = finder.castView(view, R.id.id_home_time_layout, "field 'mIdHomeTimeLayout'");
  }

  /**
   * Clears exactly the fields bind set, dropping the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdSeekbarAlpha = null;
    target.mIdSeekbarWidth = null;
    target.mIdVibraryLayout = null;
    target.mIdRecentLayout = null;
    target.mIdLauncherTimeLayout = null;
    target.mIdHomeTimeLayout = null;
  }
}
