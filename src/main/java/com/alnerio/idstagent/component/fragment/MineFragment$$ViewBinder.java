/*
 * Binds a MineFragment's views and click handlers once its layout exists. bind looks up each id in
 * the source through the ButterKnife finder, stores four widgets in the fragment's fields, and
 * attaches debouncing click listeners that call the fragment's handler methods. Every lookup is
 * required, so a layout missing one of these ids makes bind fail. unbind clears only the four
 * widget fields, so bind must run before any of them is read.
 */
package com.alnerio.idstagent.component.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.personal_head_img, "field 'mPersonalHeadImg'");
    target.mPersonalHeadImg = finder.castView(view, R.id.personal_head_img, "field 'mPersonalHeadImg'");
    view = finder.findRequiredView(source, R.id.personal_name_txt, "field 'mPersonalName'");
    target.mPersonalName = finder.castView(view, R.id.personal_name_txt, "field 'mPersonalName'");
    // The sign-status view does two jobs: it is stored as mSignStatus and also gets the check-in
    // click listener, before the next lookup replaces the local variable.
    view = finder.findRequiredView(source, R.id.personal_sign_status, "field 'mSignStatus' and method 'onCheckInClick'");
    target.mSignStatus = finder.castView(view, R.id.personal_sign_status, "field 'mSignStatus'");
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap does not send two
    // check-in requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckInClick();
      }
    });
    view = finder.findRequiredView(source, R.id.notification_unread_count_txt, "field 'mNotificationUnreadCount'");
    target.mNotificationUnreadCount = finder.castView(view, R.id.notification_unread_count_txt, "field 'mNotificationUnreadCount'");
    // The remaining areas are click targets only. No field keeps them, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.personal_notification_area, "method 'showNotification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNotification();
      }
    });
    view = finder.findRequiredView(source, R.id.personal_data_area, "method 'showData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showData();
      }
    });
    view = finder.findRequiredView(source, R.id.personal_help_area, "method 'showHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHelp();
      }
    });
    view = finder.findRequiredView(source, R.id.personal_about_area, "method 'showAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAbout();
      }
    });
    view = finder.findRequiredView(source, R.id.personal_perfect_info_area, "method 'showPerfectInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPerfectInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.personal_setting_area, "method 'showSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSetting();
      }
    });
  }

  /**
   * Nulls the widget references so the fragment no longer holds its views. The click listeners set
   * in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mPersonalHeadImg = null;
    target.mPersonalName = null;
    target.mSignStatus = null;
    target.mNotificationUnreadCount = null;
  }
}
