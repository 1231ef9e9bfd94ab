/*
 * Hosts the main screen, whose four tabs change content under a MainPresenter. onCreate binds the
 * tabs and reads the intent before calling mPresenter.init. Tab clicks go to the presenter, while
 * switchContent and setSelectedTab are the view calls that show the result. For a stored user,
 * push is bound with the registration id and flag "1" on create, and again with flag "2" on
 * destroy. A user coming from registration with status "3" sees a dialog, and choosing OK opens
 * ImproveAgentInfoActivity.
 */
package com.alnerio.idstagent.component.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IMainView;
import com.alnerio.idstagent.component.widget.TabButton;
import com.alnerio.idstagent.model.bean.UserInfoBean;
import com.alnerio.idstagent.presenter.MainPresenter;
import com.alnerio.idstagent.utils.PermissionUtils;
import com.alnerio.idstagent.utils.dialog.DialogCallBack;
import com.alnerio.idstagent.utils.dialog.DialogUtils;

public class MainActivity extends BaseActivity<MainPresenter, IMainView> implements IMainView, DialogCallBack {

    @Bind(R.id.main_tab_home)   TabButton mHomeTab;
    @Bind(R.id.main_tab_talk)   TabButton mTalkTab;
    @Bind(R.id.main_tab_function)   TabButton mFunctionTab;
    @Bind(R.id.main_tab_mine)   TabButton mMineTab;


    /**
     * True only when the launching intent carries fromRegister set to true.
     */
    private boolean isFromRegister = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setContentLayoutID(R.id.content_layout);
        ButterKnife.bind(this);

        // processIntent runs before mPresenter.init and may already call the presenter's
        // handleBindPush.
        processIntent();

        mPresenter.init();
    }

    private void processIntent() {
        Intent intent = getIntent();
        if( intent != null) {
            isFromRegister = intent.getBooleanExtra("fromRegister", false);
        }

        UserInfoBean userInfo = ISApplicationInfo.getInstance().getUserInfo();

        if (userInfo == null) {
            // With no user info stored, no dialog is shown and push is not bound.
            return;
        }
        String status = userInfo.getStatus();
        // Both conditions must hold: a launch from registration and status "3". The dialog's
        // answer comes back through callBack.
        if (isFromRegister && "3".equals(status)) {
            DialogUtils.dialogBuilder(this, getString(R.string.user_page_title),
                    getString(R.string.alert_user_message), this);
        }
        mPresenter.handleBindPush(ISApplicationInfo.getInstance().getRegistrationId(), "1");
    }


    @Override
    public void switchContent(String fromTag, String toTag) {
        switchFragment(fromTag, toTag);
        // The presenter records the new tag after the fragment swap, so it knows which content is
        // now shown.
        mPresenter.setCurrentFragment(toTag);
    }

    @Override
    public void setSelectedTab(boolean isSelected1, boolean isSelected2, boolean isSelected3, boolean isSelected4) {
        // The arguments map in order to the home, talk, function and mine tabs.
        mHomeTab.setSelected(isSelected1);
        mTalkTab.setSelected(isSelected2);
        mFunctionTab.setSelected(isSelected3);
        mMineTab.setSelected(isSelected4);
    }

    @OnClick(R.id.main_tab_home)
    public void onHomeTabClick() {
        mPresenter.changeToHomeContent();
    }

    @OnClick(R.id.main_tab_talk)
    public void onTalkTabClick() {
        mPresenter.changeToTalkContent();
    }

    @OnClick(R.id.main_tab_function)
    public void onFunctionTabClick() {
        mPresenter.changeToFunctionContent();
        // The permission check runs after each switch to the function or mine tab, but not for
        // home or talk.
        PermissionUtils.getInstance().checkPermission(this);
    }

    @OnClick(R.id.main_tab_mine)
    public void onMineTabClick() {
        mPresenter.changeToMineContent();
        PermissionUtils.getInstance().checkPermission(this);
    }

    @Override
    protected Class<MainPresenter> getPresenterClass() {
        return MainPresenter.class;
    }

    @Override
    protected Class<IMainView> getViewClass() {
        return IMainView.class;
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when isSecondClick returns true; otherwise the press is
        // ignored.
        if(mPresenter.isSecondClick()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        UserInfoBean userInfo = ISApplicationInfo.getInstance().getUserInfo();
        // Push unbinding uses flag "2" and is skipped when no user info is stored.
        if(userInfo != null) {
            mPresenter.handleBindPush(ISApplicationInfo.getInstance().getRegistrationId(), "2");
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void callBack(boolean isOK) {
        // Only OK opens ImproveAgentInfoActivity; any other answer does nothing.
        if (isOK) {
            Intent intent = new Intent(this, ImproveAgentInfoActivity.class);
            startActivity(intent);
        }
    }
}
