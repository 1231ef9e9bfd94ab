/*
 * Walks the account screens under Robolectric against the Backend rule: password log-in, QQ and
 * WeChat log-in with phone binding, registration with its code countdown, the forgotten-password
 * reset, and the sign-in prompt that tabs give when nobody is signed in. Backend.waitUntil is used
 * wherever a reply arrives later than the tap that asked for it. Verification codes are read from
 * the server's record through codeFor, with the phone and each flow's own type string. logIn is
 * package-visible so other tests here can reuse the whole log-in step.
 */
package com.alnerio.idstagent.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.webkit.WebView;
import android.widget.TextView;

import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.activity.BindPhoneActivity;
import com.alnerio.idstagent.component.activity.ForgetPwdActivity;
import com.alnerio.idstagent.component.activity.ImproveAgentInfoActivity;
import com.alnerio.idstagent.component.activity.LoginActivity;
import com.alnerio.idstagent.component.activity.MainActivity;
import com.alnerio.idstagent.component.activity.RegisterActivity;
import com.alnerio.idstagent.component.activity.RegisterProtocolActivity;
import com.alnerio.idstagent.model.bean.UserInfoBean;
import com.alnerio.idstagent.support.Backend;
import com.alnerio.idstagent.support.Screens;
import com.hyphenate.chat.EMClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.memedai.cache.CacheManager;

/** Account jobs before the main screen: log in, third-party log in, register, forgot password, gating. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Rule
    public Backend backend = new Backend();

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Logs in on the login screen; answers the main screen, or null with the toast shown. */
    static MainActivity logIn(String phone, String password) {
        LoginActivity login = Screens.start(LoginActivity.class);
        // Clears earlier toasts and started screens so the wait below reacts only to this attempt;
        // a toast left from before would make it return null at once.
        ShadowToast.reset();
        shadowOf(login).clearNextStartedActivities();
        Screens.type(login, R.id.login_input_name_ext, phone);
        Screens.type(login, R.id.login_input_password_ext, password);
        Screens.tap(login, R.id.login_btn);
        // Either outcome ends the wait: a started screen on success, a toast on failure.
        Backend.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null
                || ShadowToast.getLatestToast() != null);
        // A toast means failure and gives null; otherwise the started screen must be MainActivity.
        return ShadowToast.getLatestToast() != null ? null : Screens.next(login, MainActivity.class);
    }

    @Test
    public void logInWithPhoneAndPassword() {
        LoginActivity login = Screens.start(LoginActivity.class);
        // The log-in button stays disabled until both phone and password are filled in.
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
        Screens.type(login, R.id.login_input_name_ext, "13800000002");
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
        Screens.type(login, R.id.login_input_password_ext, "123456");
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());

        // A wrong password shows error_tip_12 and leaves no signed-in user behind.
        assertNull(logIn("13800000002", "654321"));
        assertEquals(str(R.string.error_tip_12), Screens.latestToast());
        assertNull(ISApplicationInfo.getInstance().getUserInfo());

        MainActivity main = logIn("13800000002", "123456");
        // A successful log-in keeps the user under the cache key "user" and copies its access
        // token into ISApplicationInfo; the chat client is signed in as that account's chat id.
        UserInfoBean user = (UserInfoBean) CacheManager.getsInstance().readSerializable("user");
        assertEquals("13800000002", user.getPhone());
        assertEquals(user.getAccessToken(), ISApplicationInfo.getInstance().getAccessToken());
        assertEquals("u2", EMClient.getInstance().getCurrentUser());
        Screens.tap(main, R.id.main_tab_mine);
        assertEquals("王芳", Screens.text(main, R.id.personal_name_txt));
    }

    @Test
    public void thirdPartyLogInBindsAnUnknownAccountToAPhone() {
        LoginActivity login = Screens.start(LoginActivity.class);
        // The QQ account is already bound, so it goes straight to the main screen as 13800000001.
        Screens.tap(login, R.id.login_by_qq);
        Backend.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Screens.next(login, MainActivity.class);
        assertEquals("13800000001", ISApplicationInfo.getInstance().getUserInfo().getPhone());

        LoginActivity again = Screens.start(LoginActivity.class);
        Screens.tap(again, R.id.login_by_wx);
        Backend.waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        // The WeChat account is unknown, so the bind screen opens with loginType "2" in its
        // intent.
        BindPhoneActivity bind = Screens.next(again, BindPhoneActivity.class);
        assertEquals("2", bind.getIntent().getStringExtra("loginType"));
        Screens.type(bind, R.id.bind_input_phone_ext, "13900000011");
        Screens.tap(bind, R.id.bind_send_code_btn);
        // Waits for the server to record the code it sent for this phone under the bind flow's
        // type "4".
        Backend.waitUntil(() -> backend.server().codeFor("13900000011", "4") != null);
        String code = backend.server().codeFor("13900000011", "4");
        // Types a code sure to be wrong: "111111" if the real code is "000000", else "000000".
        Screens.type(bind, R.id.bind_input_verity_ext, code.equals("000000") ? "111111" : "000000");
        Screens.tap(bind, R.id.bind_phone_btn);
        // The wrong code is refused with error_tip_15 and the screen stays open for a retry.
        Backend.waitUntil(() -> str(R.string.error_tip_15).equals(ShadowToast.getTextOfLatestToast()));
        Screens.type(bind, R.id.bind_input_verity_ext, code);
        Screens.tap(bind, R.id.bind_phone_btn);
        Backend.waitUntil(() -> shadowOf(bind).peekNextStartedActivity() != null);
        Screens.next(bind, MainActivity.class);
        // Binding signs in as the newly bound phone.
        assertEquals("13900000011", ISApplicationInfo.getInstance().getUserInfo().getPhone());

        // the stand-in keeps the binding: WeChat now logs straight in
        LoginActivity third = Screens.start(LoginActivity.class);
        Screens.tap(third, R.id.login_by_wx);
        Backend.waitUntil(() -> shadowOf(third).peekNextStartedActivity() != null);
        Screens.next(third, MainActivity.class);
        assertEquals("13900000011", ISApplicationInfo.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void registerLogsInAndOffersTheAgentInfo() {
        LoginActivity login = Screens.start(LoginActivity.class);
        Screens.tap(login, R.id.login_register_txt);
        RegisterActivity register = Screens.next(login, RegisterActivity.class);
        Screens.tap(register, R.id.register_protocol_txt);
        RegisterProtocolActivity protocol = Screens.next(register, RegisterProtocolActivity.class);
        WebView page = (WebView) protocol.findViewById(R.id.register_protocol_wv);
        // The protocol page loads the register agreement from the app info URL.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("public/app_info_detail?keyword=REGISTER"));

        Screens.type(register, R.id.register_input_phone_ext, "13900000012");
        Screens.tap(register, R.id.send_verity_code_btn);
        // After a send the button is disabled and its label ends with the send_btn_tip text; 61
        // seconds of looper time later it shows the send label again.
        Backend.waitUntil(() -> !register.findViewById(R.id.send_verity_code_btn).isEnabled());
        assertTrue(Screens.text(register, R.id.send_verity_code_btn).endsWith(str(R.string.send_btn_tip)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(str(R.string.send_verification_btn_text), Screens.text(register, R.id.send_verity_code_btn));

        Screens.type(register, R.id.register_input_verity_ext, backend.server().codeFor("13900000012", "1"));
        Screens.tap(register, R.id.register_btn);
        // With no password yet the check fails before any request, since the toast is read without
        // waiting.
        assertEquals(str(R.string.invalid_password_tip), Screens.latestToast());
        // the shown password is still typed as text
        Screens.tap(register, R.id.register_hide_show_pwd);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((TextView) register.findViewById(R.id.register_input_login_pwd_ext)).getInputType());
        Screens.type(register, R.id.register_input_login_pwd_ext, "abc12345");
        Screens.tap(register, R.id.register_btn);
        Backend.waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        MainActivity main = Screens.next(register, MainActivity.class);
        UserInfoBean user = ISApplicationInfo.getInstance().getUserInfo();
        assertEquals("13900000012", user.getPhone());
        // The chat id is "u" followed by the uid, e.g. uid 7 gives "u7".
        assertEquals("u" + user.getUid(), user.getHxId());

        // Registration ends with a dialog over the main screen; its positive button opens the
        // agent-info screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.next(main, ImproveAgentInfoActivity.class);
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        LoginActivity login = Screens.start(LoginActivity.class);
        Screens.tap(login, R.id.login_forget_pwd_txt);
        ForgetPwdActivity forget = Screens.next(login, ForgetPwdActivity.class);
        Screens.type(forget, R.id.forget_input_phone_ext, "13800000005");
        Screens.tap(forget, R.id.forget_send_code_btn);
        Backend.waitUntil(() -> !forget.findViewById(R.id.forget_send_code_btn).isEnabled());
        Screens.type(forget, R.id.forget_input_verity_ext, backend.server().codeFor("13800000005", "3"));
        Screens.type(forget, R.id.forget_input_new_pwd_ext, "newpass1");
        Screens.type(forget, R.id.forget_input_confirm_pwd_ext, "newpass2");
        Screens.tap(forget, R.id.forget_pwd_btn);
        // Mismatched new and confirm passwords are rejected locally with confirm_pwd_tip, again
        // without waiting.
        assertEquals(str(R.string.confirm_pwd_tip), Screens.latestToast());

        Screens.type(forget, R.id.forget_input_confirm_pwd_ext, "newpass1");
        Screens.tap(forget, R.id.forget_pwd_btn);
        // Success closes the reset screen and toasts modify_pwd_success_tip.
        Backend.waitUntil(forget::isFinishing);
        assertEquals(str(R.string.modify_pwd_success_tip), Screens.latestToast());

        // The old password now fails, and the new one logs in below.
        assertNull(logIn("13800000005", "123456"));
        assertEquals(str(R.string.error_tip_12), Screens.latestToast());
        logIn("13800000005", "newpass1");
    }

    @Test
    public void loggedOutTabsLeadToLogin() {
        // Each of the three tabs gets a fresh main screen with nobody signed in.
        for (int tab : new int[]{R.id.main_tab_talk, R.id.main_tab_function, R.id.main_tab_mine}) {
            MainActivity main = Screens.start(MainActivity.class);
            // Resets toasts so the assert sees only this tap's no_login_tip.
            ShadowToast.reset();
            Screens.tap(main, tab);
            assertEquals(str(R.string.no_login_tip), Screens.latestToast());
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next.getComponent() == null) { // the permission request came after
                next = shadowOf(main).getNextStartedActivity();
            }
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            // Besides opening the log-in screen, the tap closes the main screen.
            assertTrue(main.isFinishing());
        }
    }
}
