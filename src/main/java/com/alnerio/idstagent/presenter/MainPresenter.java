/*
 * Controls the main screen's four tabs and the press-twice-to-exit check, and sends a
 * push-registration request. Every tab except home needs a user in ISApplicationInfo. Without one,
 * checkLogin shows a toast and routes to login instead of switching.
 */
package com.alnerio.idstagent.presenter;

import android.os.Handler;
import android.os.Message;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IMainView;
import com.alnerio.idstagent.model.MainModel;
import com.alnerio.idstagent.model.bean.UserInfoBean;
import com.alnerio.idstagent.utils.handler.WeakHandler;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import org.json.JSONException;

public class MainPresenter implements IPresenter {

    private IMainView mMainView;
    private MainModel mMainModel;
    /**
     * Tag passed to switchContent as the outgoing fragment. The change methods never update it;
     * only setCurrentFragment does.
     */
    private String mCurrentFragment = "fragment_home";
    private long mLastClickTime = 0;

    /**
     * Runs two seconds after a first press and clears mLastClickTime, which closes the window for
     * a second press.
     */
    private final WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            mLastClickTime = 0;

            return true;
        }

    });

    public MainPresenter(IMainView view) {
        mMainView = view;
        mMainModel = new MainModel();
    }

    public void init() {
        changeToHomeContent();
    }

    public void changeToHomeContent() {
        // Flags are in the order home, talk, function, mine, and exactly one is true in each
        // change method.
        mMainView.setSelectedTab(true, false, false, false);
        mMainView.switchContent(mCurrentFragment, "fragment_home");
    }

    public void changeToTalkContent() {
        if (checkLogin()) {
            mMainView.setSelectedTab(false, true, false, false);
            mMainView.switchContent(mCurrentFragment, "fragment_talk");
        }
    }

    public void changeToFunctionContent() {
        if (checkLogin()) {
            mMainView.setSelectedTab(false, false, true, false);
            mMainView.switchContent(mCurrentFragment, "fragment_function");
        }
    }

    public void changeToMineContent() {
        if (checkLogin()) {
            mMainView.setSelectedTab(false, false, false, true);
            mMainView.switchContent(mCurrentFragment, "fragment_mine");
        }
    }

    public void setCurrentFragment(String currentFragment) {
        mCurrentFragment = currentFragment;
    }

    /**
     * Counts as logged in whenever getUserInfo is non-null; token expiry is not checked here.
     */
    public boolean checkLogin() {
        boolean checkResult = true;
        UserInfoBean bean = ISApplicationInfo.getInstance().getUserInfo();
        if (bean == null) {
            checkResult = false;
            mMainView.showToast(R.string.no_login_tip);
            mMainView.transferToLogin();
        }

        return checkResult;
    }

    /**
     * Returns true only on a second press within 2000 ms. Example: a press at 10,000 ms with
     * mLastClickTime 0 gives a duration of at least 2000, so it stores 10,000, shows the tip and
     * returns false. A press at 11,500 gives 1,500, resets the time to 0 and returns true.
     */
    public boolean isSecondClick() {
        boolean result = false;
        long currTime = System.currentTimeMillis();
        long duration = currTime - mLastClickTime;
        if (duration >= 2000) {
            mLastClickTime = currTime;
            mMainView.showToast(R.string.double_click_to_exit);
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            mLastClickTime = 0;
            result = true;
        }

        return result;
    }

    public void handleBindPush(String registrationID, String type) {
        // The result of the binding is ignored: all four callbacks are empty, so no loading view,
        // toast or error reaches the view.
        mMainModel.handleBindPush(registrationID, type, new HttpRequest.IRequestListener<String>() {

            @Override
            public void OnPreExecute() {
            }

            @Override
            public void OnResponse(String response) throws JSONException {
            }

            @Override
            public void OnErrorResponse(VolleyError error) {

            }

            @Override
            public void OnPostExecute() {

            }
        });
    }

    @Override
    public void clear() {
        mMainModel.cancelAllRequest();

    }

}
