package com.alnerio.idstagent.support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.component.view.ILoginView;
import com.alnerio.idstagent.model.bean.UserInfoBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.presenter.LoginPresenter;
import com.alnerio.idstagent.utils.MD5Util;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts the backend stand-in with fresh seed data, and clears the app's process-wide state, around
 * each test. The stand-in gets a free port, put in place of the port of the test URL that the app
 * chose from url.properties, so test runs can overlap.
 */
public class Backend extends ExternalResource {

    /**
     * Port as it appears in the test URL. The swap only happens when SERVICE_URL holds exactly
     * this text; otherwise requests still go to 8765.
     */
    private static final String TEST_PORT = ":8765/";
    private static final long TIMEOUT_MS = 10000;

    private BackendServer mServer;

    @Override
    protected void before() throws IOException {
        ISApplicationInfo info = ISApplicationInfo.getInstance();
        info.setUserInfo(null);
        info.setAccessToken("");
        info.setSelectedPolicy(null);
        mServer = BackendServer.start(0);
        UrlsFiled.SERVICE_URL = UrlsFiled.SERVICE_URL.replace(TEST_PORT, ":" + mServer.port() + "/");
    }

    @Override
    protected void after() {
        mServer.stop();
        // Puts the test port back, so the next before() finds TEST_PORT to replace.
        UrlsFiled.SERVICE_URL = UrlsFiled.SERVICE_URL.replace(":" + mServer.port() + "/", TEST_PORT);
    }

    public BackendServer server() {
        return mServer;
    }

    /** Signs a seed account in (password 123456) through the app's login presenter. */
    public UserInfoBean signIn(String phone) {
        FakeView<ILoginView> login = new FakeView<>(ILoginView.class);
        new LoginPresenter(login.view).handleLogin(phone, MD5Util.SHA1("123456"));
        // Returns only once the view gets a call named login; any other outcome fails after the
        // ten-second timeout.
        waitUntil(() -> login.called("login"));
        return ISApplicationInfo.getInstance().getUserInfo();
    }

    /** Runs the step with the stand-in out of reach, as when the network is down. */
    public void offline(Runnable step) throws IOException {
        String url = UrlsFiled.SERVICE_URL;
        // The port is bound and released again before the step runs, so nothing listens there and
        // requests to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            UrlsFiled.SERVICE_URL = url.replace(":" + mServer.port() + "/", ":" + closed.getLocalPort() + "/");
        }
        try {
            step.run();
        } finally {
            UrlsFiled.SERVICE_URL = url;
        }
    }

    /** The project the stand-in stored last. */
    public JSONObject lastStoredProject() throws ReflectiveOperationException {
        // Reaches the private fields store and projects by name. Renaming either gives
        // NoSuchFieldException, and an empty project list gives IndexOutOfBoundsException.
        Field store = BackendServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object state = store.get(mServer);
        Field projects = state.getClass().getDeclaredField("projects");
        projects.setAccessible(true);
        List<?> all = (List<?>) projects.get(state);
        return (JSONObject) all.get(all.size() - 1);
    }

    /** Runs the main looper, where responses arrive, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            // Runs tasks posted to the main looper before the condition is checked; the 10 ms
            // sleep leaves other threads time to post.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
