package com.alnerio.idstagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alnerio.idstagent.model.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.memedai.cache.CacheManager;

@RunWith(RobolectricTestRunner.class)
public class ISApplicationTest {

    @Test
    public void startRestoresTheCachedUser() {
        ISApplication app = (ISApplication) RuntimeEnvironment.getApplication();
        ISApplicationInfo info = ISApplicationInfo.getInstance();
        info.setUserInfo(null);
        app.onCreate();
        assertNull(info.getUserInfo());

        UserInfoBean user = new UserInfoBean();
        user.setPhone("13800000001");
        user.setAccessToken("token-1");
        CacheManager.getsInstance().saveSerializable("user", user);
        info.setUserInfo(null);
        app.onCreate();

        assertEquals("13800000001", info.getUserInfo().getPhone());
        assertEquals("token-1", info.getAccessToken());
        info.setUserInfo(null);
    }
}
