/*
 * Checks the Mine tab's rows under Robolectric, each reached through openFromMine, which signs in
 * 13800000001, opens Mine on a fresh main screen and follows the tapped row to its screen. The
 * helpers then read what the reply filled in: listWithRows waits for a list to load, rowText and
 * noticeIcon read a bound row, and shownDialogMessage waits for a dialog's text. storeField
 * reaches into the server's private store by reflection so a test can see what the backend kept.
 */
package com.alnerio.idstagent.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.activity.AboutAppActivity;
import com.alnerio.idstagent.component.activity.DataStatisticsActivity;
import com.alnerio.idstagent.component.activity.HelpFeedbackActivity;
import com.alnerio.idstagent.component.activity.MainActivity;
import com.alnerio.idstagent.component.activity.NoticeActivity;
import com.alnerio.idstagent.component.activity.SuggestionFeedbackActivity;
import com.alnerio.idstagent.component.activity.UserProtocolActivity;
import com.alnerio.idstagent.component.widget.CircleProgress;
import com.alnerio.idstagent.support.Backend;
import com.alnerio.idstagent.support.Screens;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import backend.BackendServer;

/** The jobs of the Mine tab's rows: notices, statistics, help and feedback, about. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    @Rule
    public Backend backend = new Backend();

    /** Signs the approved agent in, opens Mine on the main screen and taps the row. */
    private <T extends Activity> T openFromMine(int row, Class<T> screen) {
        backend.signIn("13800000001");
        MainActivity main = Screens.start(MainActivity.class);
        Screens.tap(main, R.id.main_tab_mine);
        Screens.tap(main, row);
        return Screens.next(main, screen);
    }

    private static RecyclerView listWithRows(Activity screen, int id, int rows) {
        RecyclerView list = (RecyclerView) screen.findViewById(id);
        // Waits for the exact row count and at least one laid-out child; rows below the visible
        // area may still have no holder.
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return list;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static int noticeIcon(RecyclerView list, int position) {
        ImageView icon = (ImageView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.notice_item_img);
        // getCreatedFromResId gives the resource the icon's drawable was made from, so icons
        // compare as mipmap ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** The message of the dialog shown last, once it is shown. */
    private static String shownDialogMessage() {
        // The dialog may come after a request, so this waits for both the dialog and its message
        // view before reading the text.
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private <T> T storeField(String name) throws Exception {
        Field store = BackendServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object s = store.get(backend.server());
        Field f = s.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(s);
    }

    @Test
    public void noticesShowUnreadAndOpeningOneMarksItRead() {
        NoticeActivity notices = openFromMine(R.id.personal_notification_area, NoticeActivity.class);
        RecyclerView list = listWithRows(notices, R.id.notice_recycler_view, 5);
        assertEquals("系统升级通知", rowText(list, 0, R.id.notice_item_title));
        assertEquals("您的代理申请已通过", rowText(list, 3, R.id.notice_item_title));
        // Unread notices carry the red icon; row 3 here is unread.
        assertEquals(R.mipmap.icon_notice_red, noticeIcon(list, 3));

        list.findViewHolderForAdapterPosition(3).itemView.performClick();

        assertTrue(shownDialogMessage().contains("已通过三级审核"));
        // Reads the holder afresh on each check, as the row may be rebound after the read mark and
        // be null meanwhile; row 0 stays red because only row 3 was opened.
        Backend.waitUntil(() -> list.findViewHolderForAdapterPosition(3) != null
                && noticeIcon(list, 3) == R.mipmap.icon_notice_blue);
        assertEquals(R.mipmap.icon_notice_red, noticeIcon(list, 0));
    }

    @Test
    public void statisticsFollowTheChosenPeriod() throws Exception {
        DataStatisticsActivity stats = openFromMine(R.id.personal_data_area, DataStatisticsActivity.class);
        // The first period shown gives total 3, adopted 0 and rank 1.
        Backend.waitUntil(() -> Screens.text(stats, R.id.statistics_total_txt).equals("3"));
        assertEquals("0", Screens.text(stats, R.id.statistics_adopt_txt));
        assertEquals("1", Screens.text(stats, R.id.statistics_ranking_txt));

        // Choosing the all-time tab reloads the figures: total 7 and adopted 2.
        Screens.tap(stats, R.id.statistics_tab_all);

        Backend.waitUntil(() -> Screens.text(stats, R.id.statistics_total_txt).equals("7"));
        assertEquals("2", Screens.text(stats, R.id.statistics_adopt_txt));
        // CircleProgress keeps its value in a private field, read here by reflection.
        Field value = CircleProgress.class.getDeclaredField("value");
        value.setAccessible(true);
        CircleProgress rate = (CircleProgress) stats.findViewById(R.id.statistics_turnover_rate);
        // Two seconds of looper time pass before the value is read, so delayed updates of the ring
        // have run and it must hold 28.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(28, value.getInt(rate));
    }

    @Test
    public void aQuestionShowsItsAnswer() {
        HelpFeedbackActivity help = openFromMine(R.id.personal_help_area, HelpFeedbackActivity.class);
        RecyclerView list = listWithRows(help, R.id.help_recycler_view, 3);
        // Row 2, the third question, is tapped below and its dialog must begin with the answer
        // text.
        assertEquals("佣金什么时候结算？", rowText(list, 2, R.id.doubt_item_title));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        assertTrue(shownDialogMessage().startsWith("代理申请通过后系统会生成工单"));
    }

    @Test
    public void feedbackIsKeptByTheBackend() throws Exception {
        HelpFeedbackActivity help = openFromMine(R.id.personal_help_area, HelpFeedbackActivity.class);
        // The toolbar's right title opens the feedback form.
        Screens.tap(help, R.id.toolbar_right_title_txt);
        SuggestionFeedbackActivity feedback = Screens.next(help, SuggestionFeedbackActivity.class);
        Screens.type(feedback, R.id.feedback_input_content_ext, "希望增加消息推送");
        Screens.tap(feedback, R.id.feedback_commit_btn);

        String done = RuntimeEnvironment.getApplication().getString(R.string.commit_success_str);
        // The commit_success_str toast marks the backend's reply, after which the kept list is
        // read.
        Backend.waitUntil(() -> done.equals(Screens.latestToast()));
        List<JSONObject> kept = storeField("feedback");
        assertEquals("希望增加消息推送", kept.get(0).getString("content"));
        // The entry carries the uid of the signed-in account, "1".
        assertEquals("1", kept.get(0).getString("uid"));
    }

    @Test
    public void aboutShowsTheIntroductionAndOpensItsPages() {
        AboutAppActivity about = openFromMine(R.id.personal_about_area, AboutAppActivity.class);
        Backend.waitUntil(() -> Screens.text(about, R.id.about_introduction_txt).startsWith("代理通是面向销售代理"));

        Screens.tap(about, R.id.about_agreement_area);
        // Each started intent is read straight after its tap, since getNextStartedActivity removes
        // what it returns.
        Intent agreement = shadowOf(about).getNextStartedActivity();
        Screens.tap(about, R.id.about_number_area);
        Intent number = shadowOf(about).getNextStartedActivity();

        assertEquals(UserProtocolActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement row opens the same REGISTER page as the registration screen; the number
        // row opens its own URL.
        assertTrue(agreement.getStringExtra("protocol_url").endsWith("app_info_detail?keyword=REGISTER"));
        assertEquals(UserProtocolActivity.class.getName(), number.getComponent().getClassName());
        assertEquals("http://agent-portal.example/html/service-number.html", number.getStringExtra("protocol_url"));
    }
}
