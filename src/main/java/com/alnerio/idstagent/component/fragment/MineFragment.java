/*
 * Shows the signed-in user's profile screen: avatar, nickname, check-in status, an
 * unread-notification counter, and entries that open other activities. onCreateView inflates the
 * layout and lets ButterKnife fill the annotated fields and click handlers. It then fills those
 * fields from the user info held by ISApplicationInfo and from the EMClient current user. Tapping
 * the status asks the MinePresenter to check in, and updateSignStatus, the IMineView callback,
 * re-reads the stored check-in value. onResume refreshes the avatar and nickname each time the
 * screen returns.
 */
package com.alnerio.idstagent.component.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.activity.AboutAppActivity;
import com.alnerio.idstagent.component.activity.DataStatisticsActivity;
import com.alnerio.idstagent.component.activity.HelpFeedbackActivity;
import com.alnerio.idstagent.component.activity.ImproveAgentInfoActivity;
import com.alnerio.idstagent.component.activity.NoticeActivity;
import com.alnerio.idstagent.component.activity.PersonalSettingActivity;
import com.alnerio.idstagent.component.view.IMineView;
import com.alnerio.idstagent.model.bean.UserInfoBean;
import com.alnerio.idstagent.presenter.MinePresenter;
import com.alnerio.idstagent.utils.ResourceUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Description：我的
 */

public class MineFragment extends BaseFragment<MinePresenter, IMineView> implements IMineView{
    /**
     * These fields are null until ButterKnife.bind in onCreateView fills them, so they must not be
     * touched earlier.
     */
    @Bind(R.id.personal_head_img)
    CircleImageView mPersonalHeadImg;
    @Bind(R.id.personal_name_txt)
    TextView mPersonalName;
    @Bind(R.id.personal_sign_status)
    TextView mSignStatus;
    @Bind(R.id.notification_unread_count_txt)
    TextView mNotificationUnreadCount;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come before initViewData, because initViewData writes to the bound fields.
        ButterKnife.bind(this, view);
        initViewData();
        return view;

    }

    @Override
    protected Class<MinePresenter> getPresenterClass() {
        return MinePresenter.class;
    }

    @Override
    protected Class<IMineView> getViewClass() {
        return IMineView.class;
    }

    @OnClick(R.id.personal_sign_status)
    public void onCheckInClick() {
        // Only a stored check-in value of "0" sends a request. With any other value the tap does
        // nothing.
        if ("0".equals(ISApplicationInfo.getInstance().getUserInfo().getCheckingIn())) {
            mPresenter.requestCheckingIn();
        }
    }

    /**
     * Each show* handler opens one activity with no extras, using the host activity as the
     * context.
     */
    @OnClick(R.id.personal_notification_area)
    public void showNotification() {
        Intent intent = new Intent(getActivity(), NoticeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.personal_data_area)
    public void showData() {
        Intent intent = new Intent(getActivity(), DataStatisticsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.personal_help_area)
    public void showHelp() {
        Intent intent = new Intent(getActivity(), HelpFeedbackActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.personal_about_area)
    public void showAbout() {
        Intent intent = new Intent(getActivity(), AboutAppActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.personal_perfect_info_area)
    public void showPerfectInfo() {
        Intent intent = new Intent(getActivity(), ImproveAgentInfoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.personal_setting_area)
    public void showSetting() {
        Intent intent = new Intent(getActivity(), PersonalSettingActivity.class);
        startActivity(intent);
    }

    /**
     * Runs once per view creation. With no stored user info nothing is set and the layout's
     * defaults remain. Avatar and nickname are keyed by the EMClient current user, while the
     * check-in text comes from mapping the bean's raw value through ResourceUtils.
     */
    private void initViewData() {
        UserInfoBean userInfoBean = ISApplicationInfo.getInstance().getUserInfo();
        if (userInfoBean != null) {
            EaseUserUtils.setUserAvatar(getActivity(), EMClient.getInstance().getCurrentUser(), mPersonalHeadImg);
            EaseUserUtils.setUserNick(EMClient.getInstance().getCurrentUser(), mPersonalName);
            mSignStatus.setText(ResourceUtils.getCheckInStatus(getActivity(), userInfoBean.getCheckingIn()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated here so an avatar or nickname that changed while the screen was hidden shows on
        // return. On first display this runs after initViewData, so both values are set twice. The
        // check-in text is not refreshed here.
        EaseUserUtils.setUserAvatar(getActivity(), EMClient.getInstance().getCurrentUser(), mPersonalHeadImg);
        EaseUserUtils.setUserNick(EMClient.getInstance().getCurrentUser(), mPersonalName);
    }

    @Override
    public void updateSignStatus() {
        // Takes no argument and reads the check-in value from the shared user info, so the new
        // value must be stored before this is called.
        mSignStatus.setText(ResourceUtils.getCheckInStatus(getActivity(), ISApplicationInfo.getInstance().getUserInfo().getCheckingIn()));
    }
}
