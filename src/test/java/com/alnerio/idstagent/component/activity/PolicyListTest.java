/*
 * Drives the policy list (PrePolicyActivity) and my products (MyProductActivity) through a user's
 * gestures and menus, then checks which policy names the list adapter holds. Helpers open screens
 * from the function tab tiles and read names from the CommonRecyclerAdapter. They also wait for an
 * expected list or toast, and send touch drags for pull-up paging and row swipes. Drawer filters
 * go through pick, which taps rows and confirms, or tapBeside, which taps a row and leaves the
 * drawer open. The helpers idle the main Looper themselves, since Robolectric runs posted work
 * only when the looper is idled.
 */
package com.alnerio.idstagent.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.adapter.CommonRecyclerAdapter;
import com.alnerio.idstagent.model.bean.PolicyBean;
import com.alnerio.idstagent.support.Backend;
import com.alnerio.idstagent.support.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The policy list (PrePolicyActivity) and my products (MyProductActivity): paging, sort, filters, search. */
@RunWith(RobolectricTestRunner.class)
public class PolicyListTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Toast text used both past the last page and when a filter or search matches nothing.
     */
    private static final String NO_MORE = "暂无更多数据";

    @Test
    public void policyListFromFunctionTabPagesTenAtATime() {
        backend.signIn("13800000001");
        PrePolicyActivity list = fromFunctionTile(0, PrePolicyActivity.class);
        // The first page holds 10 of the 14 policies. One pull-up adds the other 4, and a further
        // pull-up only toasts NO_MORE and leaves 14 rows.
        Backend.waitUntil(() -> names(list).size() == 10);
        pullUp(list);
        Backend.waitUntil(() -> names(list).size() == 14);
        pullUp(list);
        expectToast(NO_MORE);
        assertEquals(14, names(list).size());
    }

    @Test
    public void policyListSortsBySalesAndSearches() {
        PrePolicyActivity list = Screens.start(PrePolicyActivity.class);
        Backend.waitUntil(() -> names(list).size() == 10);
        assertEquals("明光LED智能照明系统", names(list).get(0));
        // Tapping the sales header reorders the list so that a different policy comes first.
        Screens.tap(list, R.id.policy_sale_text);
        Backend.waitUntil(() -> names(list).get(0).equals("金盾货运电梯代理"));

        // The search keeps the sort set by the earlier tap. A second tap flips it, and the two
        // lighting rows swap places.
        search(list, "照明");
        expectRows(list, "明光商业照明灯具套装", "明光LED智能照明系统");
        // a second tap turns the order back to the most sold first
        Screens.tap(list, R.id.policy_sale_text);
        expectRows(list, "明光LED智能照明系统", "明光商业照明灯具套装");
        // A keyword that matches nothing toasts NO_MORE and empties the list.
        search(list, "无此政策");
        expectToast(NO_MORE);
        expectRows(list);
    }

    @Test
    public void policyListFiltersInTheDrawer() {
        PrePolicyActivity list = Screens.start(PrePolicyActivity.class);
        Backend.waitUntil(() -> names(list).size() == 10);
        // Each pick narrows the rows further, and earlier picks stay in force: brand first, then
        // category, then guarantee.
        pick(list, R.id.policy_band_text, "华安");
        expectRows(list, "华安高清网络摄像机代理政策", "华安智能停车场系统", "华安楼宇对讲单元门口机");
        pick(list, R.id.policy_kind_text, "智能安防");
        expectRows(list, "华安高清网络摄像机代理政策", "华安智能停车场系统");
        // single choice: the second tap replaces the first
        pick(list, R.id.policy_yjbz_text, "部分保障", "全额保障");
        expectRows(list, "华安高清网络摄像机代理政策");
        // after a single-choice drawer, a tap beside a brand's check area checks no brand
        tapBeside(list, R.id.policy_band_text, "恒信");
        // Confirming right after the tap beside must leave the earlier filters in force. The
        // settlement picks that follow still see only the one remaining row or none.
        Screens.tap(list, R.id.drawer_layout_confirm_btn);
        pick(list, R.id.policy_yjjs_text, "按季度结算");
        expectToast(NO_MORE);
        expectRows(list);
        pick(list, R.id.policy_yjjs_text, "按月结算");
        expectRows(list, "华安高清网络摄像机代理政策");
    }

    @Test
    public void productAddedFromADetailIsListedAndDeletedInMyProducts() {
        backend.signIn("13800000001");
        PrePolicyActivity list = Screens.start(PrePolicyActivity.class);
        Backend.waitUntil(() -> names(list).size() == 10);
        // Opens the third listed policy and adds it to the user's products. my products then lists
        // it between the two products the user already had.
        rows(list).getChildAt(2).performClick();
        PolicyDetailActivity detail = Screens.next(list, PolicyDetailActivity.class);
        Screens.tap(detail, R.id.agent_product_btn);
        expectToast("提交成功");

        MyProductActivity mine = fromFunctionTile(1, MyProductActivity.class);
        expectRows(mine, "明光LED智能照明系统", "华安高清网络摄像机代理政策", "远达中央空调工程代理");
        View row = rows(mine).getChildAt(1);
        swipeLeft(row);
        // A scroll offset above 0 shows that the swipe moved the row's content left, which exposes
        // the delete button clicked next.
        assertTrue(row.getScrollX() > 0);
        row.findViewById(R.id.policy_item_delete_btn).performClick();
        expectRows(mine, "明光LED智能照明系统", "远达中央空调工程代理");

        // A newly started screen must show that the deletion was kept.
        MyProductActivity again = Screens.start(MyProductActivity.class);
        expectRows(again, "明光LED智能照明系统", "远达中央空调工程代理");
        // Taps the content area inside the row to open that product. The detail then carries the
        // my products title, and its like count of 6 shows its data loaded.
        rows(again).getChildAt(1).findViewById(R.id.policy_item_content).performClick();
        PolicyDetailActivity opened = Screens.next(again, PolicyDetailActivity.class);
        assertEquals("我的产品", Screens.text(opened, R.id.toolbar_center_title_txt));
        Backend.waitUntil(() -> Screens.text(opened, R.id.love_num).equals("6"));
    }

    @Test
    public void myProductsPageSortFilterAndSearch() {
        backend.signIn("13800000001");
        MyProductActivity mine = Screens.start(MyProductActivity.class);
        // This user has two products, fewer than one page, so a pull-up only toasts NO_MORE.
        expectRows(mine, "明光LED智能照明系统", "华安高清网络摄像机代理政策");
        pullUp(mine);
        expectToast(NO_MORE);
        assertEquals(2, names(mine).size());

        // Each tap on the sales header flips the order of the two rows.
        Screens.tap(mine, R.id.policy_sale_text);
        expectRows(mine, "华安高清网络摄像机代理政策", "明光LED智能照明系统");
        Screens.tap(mine, R.id.policy_sale_text);
        expectRows(mine, "明光LED智能照明系统", "华安高清网络摄像机代理政策");
        // after a single-choice drawer, a tap beside a brand's check area checks no brand
        tapBeside(mine, R.id.policy_yjjs_text, "按月结算");
        Screens.tap(mine, R.id.drawer_layout_cancel_btn);
        tapBeside(mine, R.id.policy_band_text, "华安");
        pick(mine, R.id.policy_band_text, "明光");
        expectRows(mine, "明光LED智能照明系统");
        // Picking the same brand a second time unchecks it, so both rows come back.
        pick(mine, R.id.policy_band_text, "明光");
        expectRows(mine, "明光LED智能照明系统", "华安高清网络摄像机代理政策");
        // The monthly settlement filter keeps only the Huaan product. The search after it keeps
        // that filter, so nothing matches.
        pick(mine, R.id.policy_yjjs_text, "按月结算");
        expectRows(mine, "华安高清网络摄像机代理政策");
        search(mine, "明光");
        expectToast(NO_MORE);
        expectRows(mine);
    }

    /**
     * Opens the main screen's function tab, waits until the tile at the given index is laid out,
     * and taps it. It returns the screen that started, checked against the given class by
     * Screens.next. Index 0 is used for the policy list and 1 for my products.
     */
    private static <T extends Activity> T fromFunctionTile(int tile, Class<T> screen) {
        MainActivity main = Screens.start(MainActivity.class);
        Screens.tap(main, R.id.main_tab_function);
        RecyclerView tiles = (RecyclerView) main.findViewById(R.id.function_list_recycle_view);
        Backend.waitUntil(() -> tiles.getChildCount() > tile);
        tiles.getChildAt(tile).performClick();
        return Screens.next(main, screen);
    }

    private static RecyclerView rows(Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.policy_recycler_view);
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(Activity screen) {
        // Idles first so that queued adapter updates are applied. Names are then read from the
        // adapter's content list rather than from laid-out children, so rows scrolled off screen
        // count too.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        for (PolicyBean bean : ((CommonRecyclerAdapter<PolicyBean>) rows(screen).getAdapter()).getContentList()) {
            out.add(bean.getPolicyName());
        }
        return out;
    }

    /**
     * waitUntil signals a timeout with AssertionError. Catching it and asserting once more turns
     * the timeout into a failure that shows the expected and the actual names. Passing no names
     * expects an empty list.
     */
    private static void expectRows(Activity screen, String... names) {
        List<String> want = Arrays.asList(names);
        try {
            Backend.waitUntil(() -> want.equals(names(screen)));
        } catch (AssertionError timedOut) {
            assertEquals(want, names(screen));
        }
    }

    private static void expectToast(String text) {
        Backend.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the recorded toasts keeps a later expectToast for the same text from matching
        // this one.
        ShadowToast.reset();
    }

    /** Scrolls to the end and drags the list further up, which loads the next page. */
    private static void pullUp(Activity screen) {
        // Scrolls to the last adapter item, then idles one second so the scroll settles before the
        // drag.
        rows(screen).scrollToPosition(rows(screen).getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View layout = screen.findViewById(R.id.policy_list_layout);
        // The drag starts 10 px above the layout's bottom at mid width and moves up 40 px per
        // step, 400 px over the ten steps.
        drag(layout, layout.getWidth() / 2f, layout.getHeight() - 10, 0, -40);
    }

    private static void swipeLeft(View row) {
        // Starts 10 px inside the right edge at mid height and moves 40 px left per step. The idle
        // afterwards lets the row settle.
        drag(row, row.getWidth() - 10, row.getHeight() / 2f, -40, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Sends one down event, ten moves and one up event that share a down time. Moves are 10 ms
     * apart, so the up at t+110 comes 10 ms after the last move, at the final point. For example,
     * y 990 with dy -40 ends at 590.
     */
    private static void drag(View view, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + i * dx, y + i * dy, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + 10 * dx, y + 10 * dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a drawer filter, taps the named rows in turn and confirms. */
    private static void pick(Activity screen, int filter, String... names) {
        Screens.tap(screen, filter);
        RecyclerView picks = (RecyclerView) screen.findViewById(R.id.product_select_recycler_view);
        for (String name : names) {
            // waitUntil re-runs pickRow, which idles the looper, until the named row is laid out.
            // The row is looked up again afterwards because the lambda's result is not kept.
            Backend.waitUntil(() -> pickRow(picks, name) != null);
            View row = pickRow(picks, name);
            View area = row.findViewById(R.id.product_item_area);
            (area.isClickable() ? area : row).performClick();
        }
        Screens.tap(screen, R.id.drawer_layout_confirm_btn);
    }

    /** Opens a drawer filter and taps the named row beside its check area, on its divider. */
    private static void tapBeside(Activity screen, int filter, String name) {
        Screens.tap(screen, filter);
        RecyclerView picks = (RecyclerView) screen.findViewById(R.id.product_select_recycler_view);
        Backend.waitUntil(() -> pickRow(picks, name) != null);
        // Clicks the row view itself rather than its check area and does not confirm. Callers
        // confirm or cancel the drawer afterwards.
        pickRow(picks, name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first laid-out row whose product_item_name equals the name, or null. Rows
     * outside the visible area are not children, so they are never found.
     */
    private static View pickRow(RecyclerView picks, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < picks.getChildCount(); i++) {
            View row = picks.getChildAt(i);
            if (((TextView) row.findViewById(R.id.product_item_name)).getText().toString().equals(name)) {
                return row;
            }
        }
        return null;
    }

    private static void search(Activity screen, String keyword) {
        // Opens the toolbar search, types the keyword and fires the IME search action, as the
        // keyboard's search key would.
        Screens.tap(screen, R.id.toolbar_menu_img);
        EditText edit = (EditText) screen.findViewById(R.id.search_edit_view);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
