package com.alnerio.idstagent;

import android.app.Application;

import com.alnerio.idstagent.model.bean.UserInfoBean;
import com.alnerio.idstagent.utils.volley.RequestManager;

import java.io.Serializable;

import cn.memedai.cache.CacheManager;

/**
 * 应用入口：初始化请求队列和缓存，恢复上次登录的用户
 */
public class ISApplication extends Application {

    /** 当前用户昵称，登录时用于更新推送昵称 */
    public static String currentUserNick = "";

    private static ISApplication sInstance;

    public static ISApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        RequestManager.init(this);
        CacheManager.init(this);
        restoreUser();
    }

    /** 读回登录时缓存的用户，保持登录状态 */
    private void restoreUser() {
        Serializable user = CacheManager.getsInstance().readSerializable(UserInfoBean.USER_INFO_BEAN_TAG);
        if (user instanceof UserInfoBean) {
            ISApplicationInfo.getInstance().setUserInfo((UserInfoBean) user);
            ISApplicationInfo.getInstance().setAccessToken(((UserInfoBean) user).getAccessToken());
        }
    }
}
