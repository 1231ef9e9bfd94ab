package com.alnerio.idstagent.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.ILoginView;
import com.alnerio.idstagent.component.view.IMyAgentView;
import com.alnerio.idstagent.component.view.IPrePolicyView;
import com.alnerio.idstagent.component.view.IRegisterView;
import com.alnerio.idstagent.support.Backend;
import com.alnerio.idstagent.support.FakeView;
import com.alnerio.idstagent.utils.MD5Util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The backend's rules as the presenters meet them through the app's request layer. */
@RunWith(RobolectricTestRunner.class)
public class BackendRulesTest {

    @Rule
    public Backend backend = new Backend();

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void wrongPasswordReachesTheViewAsItsErrorTip() {
        FakeView<ILoginView> login = new FakeView<>(ILoginView.class);
        new LoginPresenter(login.view).handleLogin("13800000001", MD5Util.SHA1("654321"));
        Backend.waitUntil(() -> login.called("finishLoadView"));

        assertEquals(app.getString(R.string.error_tip_12), login.args("showToast")[0]);
        assertFalse(login.called("login"));
        assertNull(ISApplicationInfo.getInstance().getUserInfo());
    }

    @Test
    public void expiredTokenSendsTheViewToLogin() {
        ISApplicationInfo.getInstance().setAccessToken("expired-token");
        FakeView<IMyAgentView> agents = new FakeView<>(IMyAgentView.class);
        new MyAgentPresenter(agents.view).requestApplyingList(2, true);
        Backend.waitUntil(() -> agents.called("transferToLogin"));

        assertEquals(app.getString(R.string.error_tip_minus_2), agents.args("showToast")[0]);
        assertFalse(agents.called("refreshRecyclerView"));
    }

    @Test
    public void pagingEndsOnNoData() {
        FakeView<IPrePolicyView> policies = new FakeView<>(IPrePolicyView.class);
        PrePolicyPresenter presenter = new PrePolicyPresenter(policies.view);
        int rows = 0;
        while (true) {
            int answered = policies.count("finishRefreshOrLoadMore");
            presenter.requestPrePolicy(false, "", "", "", "", "");
            Backend.waitUntil(() -> policies.count("finishRefreshOrLoadMore") > answered);
            List<?> page = (List<?>) policies.args("updatePolicyList")[0];
            if (page.isEmpty()) {
                break;
            }
            assertTrue(page.size() <= 10);
            rows += page.size();
        }
        assertEquals(app.getString(R.string.error_tip_13), policies.args("showToast")[0]);
        assertEquals(14, rows);
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        FakeView<IRegisterView> register = new FakeView<>(IRegisterView.class);
        RegisterPresenter presenter = new RegisterPresenter(register.view);
        presenter.handleSendCode("13900000009");
        Backend.waitUntil(() -> register.called("startTimer"));
        String code = backend.server().codeFor("13900000009", "1");
        String wrong = code.equals("000000") ? "111111" : "000000";

        presenter.handleRegister("13900000009", wrong, "abc12345");
        Backend.waitUntil(() -> register.called("finishLoadView"));

        assertEquals(app.getString(R.string.error_tip_15), register.args("showToast")[0]);
        assertFalse(register.called("startMainActivity"));
    }
}
