/*
 * Drives the account screens reached from the Mine tab under Robolectric, against a Backend rule
 * that each test instance gets fresh. Each test logs in through LoginJobsTest.logIn, opens the
 * Mine tab with mine, and then moves from screen to screen with the Screens helpers. Results of
 * screens opened for result are handed back to their caller through answer. Wherever the app
 * replies asynchronously, the test waits with Backend.waitUntil. The tests check the visible text
 * and also what the backend later returns for the same phone, so a change must be stored and not
 * only shown.
 */
package com.alnerio.idstagent.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;

import com.alnerio.idstagent.ISApplication;
import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.activity.ImproveAgentInfoActivity;
import com.alnerio.idstagent.component.activity.LoginActivity;
import com.alnerio.idstagent.component.activity.MainActivity;
import com.alnerio.idstagent.component.activity.ModifyPwdActivity;
import com.alnerio.idstagent.component.activity.ModifySettingActivity;
import com.alnerio.idstagent.component.activity.PersonalSettingActivity;
import com.alnerio.idstagent.component.activity.RegionActivity;
import com.alnerio.idstagent.model.bean.UserInfoBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.support.Backend;
import com.alnerio.idstagent.support.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import cn.memedai.cache.CacheManager;

/** Account jobs of a logged-in user, from the Mine tab: passwords, settings, agent info, check-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * JUnit builds a new test instance for every test method, so every test gets its own Backend.
     * The static helpers take activities as parameters because they have no access to this field.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Reads the string resource from the running application, so assertions compare against the
     * text the app actually shows rather than a copied literal.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Logs in with password 123456 and switches to the Mine tab. Callers then hold a MainActivity
     * with no started activity queued.
     */
    private static MainActivity mine(String phone) {
        MainActivity main = LoginJobsTest.logIn(phone, "123456");
        Screens.tap(main, R.id.main_tab_mine);
        // Clearing the queue here makes the next Screens.next call see only the screen the test
        // taps into.
        shadowOf(main).clearNextStartedActivities(); // the permission request
        return main;
    }

    /** Hands the result of a screen opened for result back to its caller. */
    private static void answer(Activity caller, Activity opened) {
        // receiveResult needs the intent the caller started, so the opened screen's own intent is
        // passed along with the result code and data it set. The caller's onActivityResult then
        // runs as if the system had delivered the result.
        shadowOf(caller).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(),
                shadowOf(opened).getResultIntent());
    }

    @Test
    public void changePasswordFromTheSettings() {
        MainActivity main = mine("13800000001");
        Screens.tap(main, R.id.personal_setting_area);
        PersonalSettingActivity setting = Screens.next(main, PersonalSettingActivity.class);
        Screens.tap(setting, R.id.setting_modify_pwd_area);
        ModifyPwdActivity modify = Screens.next(setting, ModifyPwdActivity.class);
        Screens.type(modify, R.id.modify_input_phone_ext, "13800000001");
        Screens.tap(modify, R.id.modify_send_code_btn);
        // Sending the code is asynchronous, so the test polls until the server holds a code for
        // this phone, then types that code as the user would.
        Backend.waitUntil(() -> backend.server().codeFor("13800000001", "2") != null);
        Screens.type(modify, R.id.modify_input_verity_ext, backend.server().codeFor("13800000001", "2"));
        Screens.type(modify, R.id.modify_input_old_pwd_ext, "123456");
        Screens.type(modify, R.id.modify_input_new_pwd_ext, "abc12345");
        Screens.type(modify, R.id.modify_input_confirm_pwd_ext, "abc12345");
        Screens.tap(modify, R.id.modify_pwd_btn);
        // A successful change starts LoginActivity, so a queued started activity shows the reply
        // has been handled before the toast is read.
        Backend.waitUntil(() -> shadowOf(modify).peekNextStartedActivity() != null);
        assertEquals(str(R.string.modify_pwd_success_tip), Screens.latestToast());
        Screens.next(modify, LoginActivity.class);

        // Logging in with the new password shows the server stored it, not only that the screen
        // reported success.
        assertNotNull(LoginJobsTest.logIn("13800000001", "abc12345"));
    }

    @Test
    public void settingsChangeNicknameIntroductionAndAvatar() throws Exception {
        MainActivity main = mine("13800000001");
        Screens.tap(main, R.id.personal_setting_area);
        PersonalSettingActivity setting = Screens.next(main, PersonalSettingActivity.class);
        // The settings screen starts with the account's existing nickname.
        assertEquals("张三", Screens.text(setting, R.id.setting_nickname_txt));

        edit(setting, R.id.setting_nickname_area, "李四");
        // edit returns before the settings screen has applied the result, so the row text is
        // polled instead of read once.
        Backend.waitUntil(() -> "李四".equals(Screens.text(setting, R.id.setting_nickname_txt)));
        edit(setting, R.id.setting_introduction_area, "新的简介");
        Backend.waitUntil(() -> "新的简介".equals(Screens.text(setting, R.id.setting_introduction_txt)));

        // Base64 image data that is written to the cache dir as the gallery pick. The stored
        // avatar URL is later expected to equal this same string.
        String png = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mMwmOBAEmIY1TCqYfhqAAAKCAAQ6JoQ6wAAAABJRU5ErkJggg==";
        File photo = new File(setting.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), Base64.decode(png, Base64.DEFAULT));
        Screens.tap(setting, R.id.setting_avatar_area);
        // The avatar row opens a popup window rather than a screen, so its gallery button is
        // clicked directly on the popup's content view.
        shadowOf(setting.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pick_photo_btn).performClick();
        Intent pick = shadowOf(setting).getNextStartedActivity();
        // The pick intent the form started is answered with RESULT_OK and a file Uri, as a gallery
        // app would answer.
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Backend.waitUntil(() -> png.equals(ISApplicationInfo.getInstance().getUserInfo().getAvatarUrl()));

        // Signing in again fetches the user as the server kept it, so these three checks read
        // server state, not the screen.
        UserInfoBean kept = backend.signIn("13800000001");
        assertEquals("李四", kept.getNickName());
        assertEquals("新的简介", kept.getIntroduction());
        assertEquals(png, kept.getAvatarUrl());
        // A freshly started MainActivity must show the new nickname on the Mine tab.
        MainActivity again = Screens.start(MainActivity.class);
        Screens.tap(again, R.id.main_tab_mine);
        assertEquals("李四", Screens.text(again, R.id.personal_name_txt));
    }

    /**
     * Opens the row's editor, types the text, saves with the toolbar's right title and returns the
     * editor's result to the settings screen. Callers still have to wait for the row text to
     * change.
     */
    private static void edit(PersonalSettingActivity setting, int row, String text) {
        Screens.tap(setting, row);
        ModifySettingActivity modify = Screens.next(setting, ModifySettingActivity.class);
        Screens.type(modify, R.id.setting_content, text);
        Screens.tap(modify, R.id.toolbar_right_title_txt);
        answer(setting, modify);
    }

    @Test
    public void agentInfoIsSentAndPutsTheAccountInReview() {
        MainActivity main = mine("13800000005");
        Screens.tap(main, R.id.personal_perfect_info_area);
        ImproveAgentInfoActivity info = Screens.next(main, ImproveAgentInfoActivity.class);
        // the form is filled from the server's copy before the user types
        Backend.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // An untouched form is refused with the empty-fields toast before anything is sent.
        Screens.tap(info, R.id.agent_info_commit_btn);
        assertEquals(str(R.string.user_commit_empty_tip), Screens.latestToast());

        Screens.type(info, R.id.agent_info_name_ext, "赵新");
        // Row 0 of the province list and row 1 of the city list become 浙江省 and 宁波市, which the
        // read-back below expects.
        pickRegion(info, R.id.agent_info_province_txt, 0);
        pickRegion(info, R.id.agent_info_city_txt, 1);
        Screens.type(info, R.id.agent_info_email_ext, "zhaoxin@example.com");
        Screens.type(info, R.id.agent_info_products_ext, "门禁");
        Screens.type(info, R.id.agent_info_company_ext, "宁波安居");
        Screens.type(info, R.id.agent_info_card_ext, "330203199001010000");
        Screens.tap(info, R.id.agent_info_commit_btn);
        // The form finishes only once the server has accepted it.
        Backend.waitUntil(info::isFinishing);
        // The status is checked both in memory and in the "user" entry of CacheManager, so the
        // submit must update both copies.
        assertEquals("2", ISApplicationInfo.getInstance().getUserInfo().getStatus());
        assertEquals("2", ((UserInfoBean) CacheManager.getsInstance().readSerializable("user")).getStatus());

        // Reopening the form must refill it from the server, including the region text and the
        // card number.
        ImproveAgentInfoActivity again = Screens.start(ImproveAgentInfoActivity.class);
        Backend.waitUntil(() -> "宁波市".equals(Screens.text(again, R.id.agent_info_city_txt)));
        assertEquals("浙江省", Screens.text(again, R.id.agent_info_province_txt));
        assertEquals("赵新", Screens.text(again, R.id.agent_info_name_ext));
        assertEquals("330203199001010000", Screens.text(again, R.id.agent_info_card_ext));
    }

    /**
     * Opens the region list for the field and waits until more than row items exist, so row 1
     * needs two items loaded. It then taps that row and hands RegionActivity's result back to the
     * form.
     */
    private static void pickRegion(Activity form, int field, int row) {
        Screens.tap(form, field);
        RegionActivity region = Screens.next(form, RegionActivity.class);
        RecyclerView list = (RecyclerView) region.findViewById(R.id.region_recycler_view);
        Backend.waitUntil(() -> list.getAdapter().getItemCount() > row);
        Screens.tapRow(list, row);
        answer(form, region);
    }

    @Test
    public void checkInStaysAfterARestart() {
        MainActivity main = mine("13800000001");
        // Before the tap the label reads check_in_0. The tap switches it to check_in_1 once the
        // server replies.
        assertEquals(str(R.string.check_in_0), Screens.text(main, R.id.personal_sign_status));
        Screens.tap(main, R.id.personal_sign_status);
        Backend.waitUntil(() -> str(R.string.check_in_1).equals(Screens.text(main, R.id.personal_sign_status)));

        // Dropping the in-memory user and rerunning the application's onCreate acts as a restart.
        // The check-in label must then come back from kept or fetched data.
        ISApplicationInfo.getInstance().setUserInfo(null);
        // The service URL is saved before onCreate and put back afterwards, so later requests
        // reach the same backend even if onCreate assigns it.
        String url = UrlsFiled.SERVICE_URL;
        ((ISApplication) RuntimeEnvironment.getApplication()).onCreate();
        UrlsFiled.SERVICE_URL = url;
        MainActivity restarted = Screens.start(MainActivity.class);
        Screens.tap(restarted, R.id.main_tab_mine);
        // After the restart the Mine tab must still show the checked-in label.
        assertEquals(str(R.string.check_in_1), Screens.text(restarted, R.id.personal_sign_status));
    }
}
