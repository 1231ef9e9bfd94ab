/*
 * Sets up process-wide state when the app starts. onCreate records the instance and picks the
 * service base URL from a properties asset. It then initialises the Volley request manager and the
 * cache, and restores the cached user and a per-install registration id into ISApplicationInfo.
 * The order matters: restoreUser reads through CacheManager, so the cache must be initialised
 * first, and both restore steps write into the ISApplicationInfo singleton that screens read
 * later.
 */
package com.alnerio.idstagent;

import android.app.Application;

import com.alnerio.idstagent.model.bean.UserInfoBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.Logger;
import com.alnerio.idstagent.utils.SharePref;
import com.alnerio.idstagent.utils.volley.RequestManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Properties;
import java.util.UUID;

import cn.memedai.cache.CacheManager;

/**
 * 应用入口：读取服务地址，初始化请求队列和缓存，恢复上次登录的用户
 */
public class ISApplication extends Application {

    /** 当前用户昵称，登录时用于更新推送昵称 */
    public static String currentUserNick = "";

    /** 服务地址开关：系统属性为 test 时使用 service.test，否则 service.product */
    private static final String SERVICE_SWITCH = "idstagent.service";

    /**
     * Preference key under which the generated install id is kept across launches.
     */
    private static final String PREF_REGISTRATION_ID = "registration_id";

    private static ISApplication sInstance;

    public static ISApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance returns this object from here on, including while the
        // initialisers below run.
        sInstance = this;
        loadServiceUrl();
        RequestManager.init(this);
        CacheManager.init(this);
        restoreUser();
        restoreRegistrationId();
    }

    private void loadServiceUrl() {
        // Any value other than exactly "test", including an unset property, selects the product
        // key.
        String key = "test".equals(System.getProperty(SERVICE_SWITCH))
                ? UrlsFiled.FLAG_URL_TEST : UrlsFiled.FLAG_URL_PRODUCT;
        try (InputStream in = getAssets().open(UrlsFiled.URL_FILE_PATH)) {
            Properties urls = new Properties();
            urls.load(in);
            // If the file lacks the key, SERVICE_URL keeps its current value; on a read error the
            // catch leaves it unchanged too.
            UrlsFiled.SERVICE_URL = urls.getProperty(key, UrlsFiled.SERVICE_URL);
        } catch (IOException e) {
            Logger.e("cannot read " + UrlsFiled.URL_FILE_PATH, e);
        }
    }

    /** 推送注册ID：没有推送SDK，用首次启动时生成并保存的安装ID */
    private void restoreRegistrationId() {
        String id = SharePref.getStringInfoFromPref(this, PREF_REGISTRATION_ID, null);
        // A new id is generated only when none is stored, so later launches reuse the same one.
        if (id == null) {
            id = UUID.randomUUID().toString();
            SharePref.saveStringInfoToPref(this, PREF_REGISTRATION_ID, id);
        }
        ISApplicationInfo.getInstance().setRegistrationId(id);
    }

    /** 读回登录时缓存的用户，保持登录状态 */
    private void restoreUser() {
        Serializable user = CacheManager.getsInstance().readSerializable(UserInfoBean.USER_INFO_BEAN_TAG);
        // instanceof also rejects null, so a missing cache entry leaves the user unset, which
        // readers treat as logged out.
        if (user instanceof UserInfoBean) {
            ISApplicationInfo.getInstance().setUserInfo((UserInfoBean) user);
            ISApplicationInfo.getInstance().setAccessToken(((UserInfoBean) user).getAccessToken());
        }
    }
}
