/*
 * Shows the user's profile (avatar, nickname, introduction) from the app-wide user info and lets
 * each part be changed. The avatar is changed through a camera or gallery picker, the nickname and
 * introduction through ModifySettingActivity, and the password through ModifyPwdActivity. A change
 * that comes back in onActivityResult goes to the presenter's updateUserInfo with all three
 * values, so the unchanged values are re-sent from the text views. When the presenter calls the
 * view's updateUserInfo, the screen re-reads the user info and pushes the nickname to the chat
 * client.
 */
package com.alnerio.idstagent.component.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IPersonalSettingView;
import com.alnerio.idstagent.component.widget.SelectPicPopupWindow;
import com.alnerio.idstagent.model.bean.UserInfoBean;
import com.alnerio.idstagent.presenter.PersonalSettingPresenter;
import com.alnerio.idstagent.utils.PictureUtils;
import com.alnerio.idstagent.utils.StringUtils;
import com.hyphenate.chat.EMClient;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人设置：头像（拍照/相册）、昵称和简介（ModifySettingActivity）、修改密码
 */
public class PersonalSettingActivity extends BaseActivity<PersonalSettingPresenter, IPersonalSettingView>
        implements IPersonalSettingView {

    /**
     * These fields are non-private so the binder in this package can assign them; they are set in
     * onCreate and nulled in onDestroy.
     */
    @Bind(R.id.setting_avatar_img)       CircleImageView mAvatarImg;
    @Bind(R.id.setting_nickname_txt)     TextView mNicknameTxt;
    @Bind(R.id.setting_introduction_txt) TextView mIntroductionTxt;

    /**
     * A new popup is built on each avatar tap; its handler dismisses it before it starts a picker.
     */
    private SelectPicPopupWindow mMenuWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_setting);
        // Binding must follow setContentView because the lookups search the layout just set, and
        // showUserInfo below needs the bound text views.
        ButterKnife.bind(this);
        setBackArrowVisible(View.VISIBLE);
        setBackArrowDrawable(R.mipmap.icon_back_red);
        showTitle(R.string.setting_page_title);
        showUserInfo();
    }

    /**
     * Reads the user from the application-wide holder on every call. When the avatar string does
     * not decode to a Bitmap, the image view keeps its current picture.
     */
    private void showUserInfo() {
        UserInfoBean user = ISApplicationInfo.getInstance().getUserInfo();
        mNicknameTxt.setText(user.getNickName());
        mIntroductionTxt.setText(user.getIntroduction());
        Bitmap avatar = StringUtils.stringtoBitmap(user.getAvatarUrl());
        if (avatar != null) {
            mAvatarImg.setImageBitmap(avatar);
        }
    }

    @OnClick(R.id.setting_avatar_area)
    public void selectAvatar() {
        mMenuWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuWindow.dismiss();
                try {
                    // Request code 3 marks the camera and 4 the gallery; onActivityResult tells
                    // them apart by these codes.
                    if (v.getId() == R.id.take_photo_btn) {
                        startActivityForResult(PictureUtils.selectPhotoFromCamera(), 3);
                    } else {
                        startActivityForResult(PictureUtils.selectPhotoFromGallery(), 4);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mMenuWindow.showAtLocation(findViewById(R.id.setting_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.setting_nickname_area)
    public void modifyNickname() {
        startModifySetting(0, mNicknameTxt.getText().toString());
    }

    @OnClick(R.id.setting_introduction_area)
    public void modifyIntroduction() {
        startModifySetting(1, mIntroductionTxt.getText().toString());
    }

    /**
     * The flag is both the field ModifySettingActivity edits (0 nickname, 1 introduction) and the
     * request code, so it must not clash with 3 and 4.
     */
    private void startModifySetting(int flag, String value) {
        Intent intent = new Intent(this, ModifySettingActivity.class);
        intent.putExtra("request_flag", flag);
        intent.putExtra("setting_value", value);
        startActivityForResult(intent, flag);
    }

    @OnClick(R.id.setting_modify_pwd_area)
    public void modifyPwd() {
        // It is started without a result, so nothing on this screen refreshes after a password
        // change.
        startActivity(new Intent(this, ModifyPwdActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both texts are read first so a change to one field re-sends the other as shown. For
        // example, a nickname edited to "abc" returns resultCode 1 and leads to
        // updateUserInfo(null, "abc", the introduction now shown).
        String nickName = mNicknameTxt.getText().toString();
        String introduction = mIntroductionTxt.getText().toString();
        // The camera branch needs RESULT_OK because it reads a file, not data. The gallery branch
        // only needs data, so a cancelled pick that returns no Intent does nothing.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            // the camera writes the photo to this fixed file
            mPresenter.updateUserInfo(Environment.getExternalStorageDirectory() + "/DCIM/camera/head.jpg",
                    nickName, introduction);
        } else if (requestCode == 4 && data != null) {
            // PictureUtils turns the gallery's content Uri into a file path.
            mPresenter.updateUserInfo(PictureUtils.getPhotoPath(this, data.getData()), nickName, introduction);
        } else if (data != null && (resultCode == 1 || resultCode == 2)) {
            // ModifySettingActivity answers 1 for the nickname, 2 for the introduction
            String changed = data.getStringExtra("changed_content");
            // The text-only branch passes null as the picture path.
            mPresenter.updateUserInfo(null, resultCode == 1 ? changed : nickName,
                    resultCode == 2 ? changed : introduction);
        }
    }

    @Override
    public void updateUserInfo() {
        // The screen is refreshed from the holder, not from the values sent.
        showUserInfo();
        // Mine and chat show the push nickname
        EMClient.getInstance().pushManager().updatePushNickname(
                ISApplicationInfo.getInstance().getUserInfo().getNickName());
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before super so the fields are already null when the activity is torn
        // down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * The presenter and view classes this screen gives BaseActivity.
     */
    @Override
    protected Class<PersonalSettingPresenter> getPresenterClass() {
        return PersonalSettingPresenter.class;
    }

    @Override
    protected Class<IPersonalSettingView> getViewClass() {
        return IPersonalSettingView.class;
    }
}
