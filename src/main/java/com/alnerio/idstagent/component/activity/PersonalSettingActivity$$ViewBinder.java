/*
 * Wires PersonalSettingActivity's views by id with Butter Knife. bind looks up three display views
 * and stores them in the activity's fields, then hooks four tappable areas to the activity's
 * handlers; unbind clears the three field references. The activity must have set its content view
 * before bind runs, because every lookup here is required.
 */
package com.alnerio.idstagent.component.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;

public class PersonalSettingActivity$$ViewBinder<T extends PersonalSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error message when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.setting_avatar_img, "field 'mAvatarImg'");
    target.mAvatarImg = finder.castView(view, R.id.setting_avatar_img, "field 'mAvatarImg'");
    view = finder.findRequiredView(source, R.id.setting_nickname_txt, "field 'mNicknameTxt'");
    target.mNicknameTxt = finder.castView(view, R.id.setting_nickname_txt, "field 'mNicknameTxt'");
    view = finder.findRequiredView(source, R.id.setting_introduction_txt, "field 'mIntroductionTxt'");
    target.mIntroductionTxt = finder.castView(view, R.id.setting_introduction_txt, "field 'mIntroductionTxt'");
    view = finder.findRequiredView(source, R.id.setting_avatar_area, "method 'selectAvatar'");
    // A DebouncingOnClickListener drops taps that come before the first tap has been handled, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_nickname_area, "method 'modifyNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifyNickname();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_introduction_area, "method 'modifyIntroduction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifyIntroduction();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_modify_pwd_area, "method 'modifyPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifyPwd();
      }
    });
  }

  /**
   * Only the three view fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mAvatarImg = null;
    target.mNicknameTxt = null;
    target.mIntroductionTxt = null;
  }
}
