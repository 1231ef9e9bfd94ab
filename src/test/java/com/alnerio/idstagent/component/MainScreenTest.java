/*
 * Checks the main screen and its Talk and Function tabs under Robolectric, with an account signed
 * in through the Backend rule before the screen starts. opened taps a view and reports which
 * screen that tap tried to start, reading Robolectric's record of started intents instead of
 * launching it. The push-id test reaches into the server's private store by reflection to watch
 * its pushIds map while the screen opens and closes. The last test covers the two-second window
 * for leaving with back.
 */
package com.alnerio.idstagent.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.activity.ApplyAgentActivity;
import com.alnerio.idstagent.component.activity.CompanyReportActivity;
import com.alnerio.idstagent.component.activity.MainActivity;
import com.alnerio.idstagent.component.activity.MyAgentActivity;
import com.alnerio.idstagent.component.activity.MyOrderActivity;
import com.alnerio.idstagent.component.activity.MyProductActivity;
import com.alnerio.idstagent.component.activity.MyReportActivity;
import com.alnerio.idstagent.component.activity.MyReviewActivity;
import com.alnerio.idstagent.component.activity.PrePolicyActivity;
import com.alnerio.idstagent.component.activity.UserProtocolActivity;
import com.alnerio.idstagent.support.Backend;
import com.alnerio.idstagent.support.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import backend.BackendServer;

/** The main screen's own jobs and those of its Talk and Function tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Signs in before starting, so the screen comes up as that account.
     */
    private MainActivity mainSignedIn(String phone) {
        backend.signIn(phone);
        return Screens.start(MainActivity.class);
    }

    /** The class name of the screen the tap opened (not started here). */
    private static String opened(MainActivity main, View tapped) {
        tapped.performClick();
        // Running the queued main-thread work lets a click that starts its screen later still be
        // recorded; null means the tap started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void talkListsTheUsersChatGroups() {
        MainActivity main = mainSignedIn("13800000001");
        Screens.tap(main, R.id.main_tab_talk);

        RecyclerView groups = (RecyclerView) main.findViewById(R.id.talk_group_recycler_view);
        // Both counts must reach 2, the adapter's items and the laid-out children, so
        // getChildAt(0) and getChildAt(1) exist below.
        Backend.waitUntil(() -> groups.getAdapter().getItemCount() == 2 && groups.getChildCount() == 2);
        assertEquals("华东区代理交流群", ((TextView) groups.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("智能照明政策群", ((TextView) groups.getChildAt(1).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void functionBannerTurnsThroughItsAdvertsAndOpensThePage() {
        MainActivity main = mainSignedIn("13800000001");
        Screens.tap(main, R.id.main_tab_function);
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.function_top_banner);
        // The banner's first child is its ViewPager.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        Backend.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);

        // 5.7 seconds of looper time let the banner turn its page; computeScroll and idle then
        // settle the scroll before the shown page is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5700));
        pager.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the scroll position, e.g. left
            // 720 for scrollX 720 with 720-wide pages.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = pager.getChildAt(i);
            }
        }
        // Drops any intent already recorded so the one read below comes from this click.
        shadowOf(main).getNextStartedActivity();
        shown.performClick();

        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(UserProtocolActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://agent-portal.example/html/commission-rules.html", page.getStringExtra("protocol_url"));
    }

    @Test
    public void functionTilesOpenTheirScreensAndOnlyReviewersSeeApproval() {
        MainActivity main = mainSignedIn("13800000001");
        Screens.tap(main, R.id.main_tab_function);
        RecyclerView tiles = (RecyclerView) main.findViewById(R.id.function_list_recycle_view);
        // Tile order for this account, seven in all; the item count must match exactly.
        Class<?>[] screens = {PrePolicyActivity.class, MyProductActivity.class, ApplyAgentActivity.class,
                MyAgentActivity.class, MyOrderActivity.class, CompanyReportActivity.class, MyReportActivity.class};
        assertEquals(screens.length, tiles.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            // Scrolling and idling bind the tile, since findViewHolderForAdapterPosition returns
            // null for a position with no laid-out view.
            tiles.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), opened(main, tiles.findViewHolderForAdapterPosition(i).itemView));
        }

        // The 13800000002 account gets an eighth tile, at position 7, opening the review screen.
        MainActivity reviewerMain = mainSignedIn("13800000002");
        Screens.tap(reviewerMain, R.id.main_tab_function);
        RecyclerView reviewerTiles = (RecyclerView) reviewerMain.findViewById(R.id.function_list_recycle_view);
        reviewerTiles.scrollToPosition(7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyReviewActivity.class.getName(),
                opened(reviewerMain, reviewerTiles.findViewHolderForAdapterPosition(7).itemView));
    }

    @Test
    public void pushIdIsBoundWhileTheMainScreenIsOpen() throws Exception {
        backend.signIn("13800000001");
        // Reads BackendServer's private store field, then its pushIds map, both through
        // reflection.
        Field field = BackendServer.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(backend.server());
        Field idsField = store.getClass().getDeclaredField("pushIds");
        idsField.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, String> pushIds = (Map<String, String>) idsField.get(store);
        String regId = ISApplicationInfo.getInstance().getRegistrationId();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The id must be bound under key "1", the uid the feedback test also records for
        // 13800000001; each read holds the store's monitor.
        Backend.waitUntil(() -> {
            synchronized (store) {
                return regId.equals(pushIds.get("1"));
            }
        });
        // Destroying the screen must remove the entry again.
        main.pause().stop().destroy();
        Backend.waitUntil(() -> {
            synchronized (store) {
                return !pushIds.containsKey("1");
            }
        });
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = Screens.start(MainActivity.class);
        String tip = RuntimeEnvironment.getApplication().getString(R.string.double_click_to_exit);

        // The first back only shows double_click_to_exit; after 2.1 seconds that window is over,
        // so the next back again only warns, and a third back straight after it leaves.
        main.onBackPressed();
        assertEquals(tip, Screens.latestToast());
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
