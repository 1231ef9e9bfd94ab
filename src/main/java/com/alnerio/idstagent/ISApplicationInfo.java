/*
 * Holds one process-wide instance with the logged-in user, access token, selected policy and
 * registration id. ISApplication fills the user, token and id at start-up, and screens read or
 * replace them through plain getters and setters with no synchronisation.
 */
package com.alnerio.idstagent;

import com.alnerio.idstagent.model.bean.PolicyBean;
import com.alnerio.idstagent.model.bean.UserInfoBean;

/**
 * 进程内共享的状态：当前用户、访问令牌、选中的政策、推送注册ID
 */
public class ISApplicationInfo {

    private static final ISApplicationInfo sInstance = new ISApplicationInfo();

    private UserInfoBean mUserInfo;
    /**
     * Token and registration id start as empty strings rather than null, so readers get "" before
     * anything is set.
     */
    private String mAccessToken = "";
    private PolicyBean mSelectedPolicy;
    private String mRegistrationId = "";

    public static ISApplicationInfo getInstance() {
        return sInstance;
    }

    /** 为null表示未登录 */
    public UserInfoBean getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        mUserInfo = userInfo;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public PolicyBean getSelectedPolicy() {
        return mSelectedPolicy;
    }

    public void setSelectedPolicy(PolicyBean selectedPolicy) {
        mSelectedPolicy = selectedPolicy;
    }

    public String getRegistrationId() {
        return mRegistrationId;
    }

    public void setRegistrationId(String registrationId) {
        mRegistrationId = registrationId;
    }
}
