/*
 * Exercises the My agency and My orders lists and their detail screens under Robolectric, each
 * test against its own Backend. Each test signs in through the backend and starts a screen with
 * Screens. List rows are read through awaitRow, which waits until enough rows are loaded and then
 * reads one view of one row. Paging is driven by calling onLoadMore directly, and the end of a
 * list shows as the error_tip_13 toast. apply posts applications over HTTP straight to the service
 * URL with the current access token, which builds lists longer than one page.
 */
package com.alnerio.idstagent.component.activity;

import static com.alnerio.idstagent.support.Screens.latestToast;
import static com.alnerio.idstagent.support.Screens.tap;
import static com.alnerio.idstagent.support.Screens.text;
import static com.alnerio.idstagent.support.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.support.Backend;
import com.alnerio.idstagent.support.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** My agency (tabs, paging, search, detail), supplements, and my orders with the settlement. */
@RunWith(RobolectricTestRunner.class)
public class AgencyAndOrderListsJobsTest {

    /**
     * A new Backend is built for every test method, so applications filed in one test do not reach
     * another.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void myAgencyTabsListTheApplicationsAndOpenTheDetail() {
        backend.signIn("13800000001");
        MyAgentActivity agents = Screens.start(MyAgentActivity.class);
        RecyclerView list = (RecyclerView) agents.findViewById(R.id.agent_recycler_view);
        // The default tab must show two rows: awaitRow(list, 1, 0, …) waits for more than one row
        // before reading row 0, so a half-loaded list does not pass.
        assertEquals("滨江花园三期安防系统", awaitRow(list, 1, 0, R.id.agent_item_project_name));

        tap(agents, R.id.agent_tab_not_apply);
        assertEquals("城北仓储照明改造", awaitRow(list, 0, 0, R.id.agent_item_project_name));
        tap(agents, R.id.agent_tab_applied);
        assertEquals("滨江花园二期安防系统", awaitRow(list, 0, 0, R.id.agent_item_project_name));
        // Tapping the tab that is already selected must leave the same list in place.
        tap(agents, R.id.agent_tab_applied);
        assertEquals("滨江花园二期安防系统", awaitRow(list, 0, 0, R.id.agent_item_project_name));

        tap(agents, R.id.agent_tab_applying);
        // Waits for a second row and reads it; that row is the one opened next.
        assertEquals("西溪商务中心可视对讲", awaitRow(list, 1, 1, R.id.agent_item_project_name));
        Screens.tapRow(list, 1);
        ProjectDetailActivity detail = Screens.next(agents, ProjectDetailActivity.class);
        RecyclerView supply = (RecyclerView) detail.findViewById(R.id.project_supply_recycler_view);
        // The supplement list of the detail loads on its own, so it is awaited separately from the
        // header fields.
        assertEquals("已补充业主方联系人信息。", awaitRow(supply, 0, 0, R.id.supply_content));
        assertEquals("A000002", text(detail, R.id.project_detail_report_number));
        assertEquals("王芳", text(detail, R.id.first_project_flow_report_nickname));
        // For this project the second report area stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.sec_project_detail_report_area).getVisibility());
    }

    @Test
    public void myAgencyPagesByTenAndSearchStaysFilteredToTheEnd() throws Exception {
        backend.signIn("13800000001");
        // Files eleven applications on top of the account's existing ones, so the list spans more
        // than one page.
        for (int i = 1; i <= 11; i++) {
            apply("测试项目" + i);
        }
        MyAgentActivity agents = Screens.start(MyAgentActivity.class);
        RecyclerView list = (RecyclerView) agents.findViewById(R.id.agent_recycler_view);
        // The first page holds ten rows, since awaiting more than nine rows is enough, and the
        // last filed application, 测试项目11, comes first.
        assertEquals("测试项目11", awaitRow(list, 9, 0, R.id.agent_item_project_name));
        agents.onLoadMore();
        // A second page brings the count to thirteen, and the oldest row, 西溪商务中心可视对讲, sits at
        // index 12.
        assertEquals("西溪商务中心可视对讲", awaitRow(list, 12, 12, R.id.agent_item_project_name));
        agents.onLoadMore();
        // A third load returns nothing and shows the error_tip_13 toast, so the count stays at 13.
        Backend.waitUntil(() -> agents.getString(R.string.error_tip_13).equals(latestToast()));
        assertEquals(13, list.getAdapter().getItemCount());

        tap(agents, R.id.toolbar_menu_img);
        TextView search = (TextView) agents.findViewById(R.id.search_edit_view);
        // Searching for 测试 lists only the filed applications: ten rows on the first page, 测试项目11
        // down to 测试项目2 at index 9. Loading more adds 测试项目1 at index 10 for eleven rows, and no
        // unfiltered row is appended.
        search.setText("测试");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("测试项目2", awaitRow(list, 9, 9, R.id.agent_item_project_name));
        agents.onLoadMore();
        assertEquals("测试项目1", awaitRow(list, 10, 10, R.id.agent_item_project_name));
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void aSupplementIsKeptAndShownInTheDetail() throws Exception {
        backend.signIn("13800000001");
        // Opens the detail with extras like those a list row would pass, built through a
        // controller so it can be paused and resumed later.
        Intent open = new Intent().putExtra("from_review", false).putExtra("request_type", 0)
                .putExtra("project_id", "1").putExtra("project_name", "滨江花园三期安防系统");
        open.setClassName("com.alnerio.idstagent", ProjectDetailActivity.class.getName());
        ActivityController<ProjectDetailActivity> controller =
                Robolectric.buildActivity(ProjectDetailActivity.class, open).setup();
        ProjectDetailActivity detail = controller.get();
        Backend.waitUntil(() -> text(detail, R.id.project_detail_project_name).equals("滨江花园三期安防系统"));

        tap(detail, R.id.project_supply_btn);
        ProjectSupplyActivity supply = Screens.next(detail, ProjectSupplyActivity.class);
        type(supply, R.id.project_supply_content_ext, "业主已确认预算。");
        // The first save happens with the network off. The no_network_error toast appears, and the
        // screen must stay open so the typed text is not lost.
        backend.offline(() -> {
            tap(supply, R.id.toolbar_right_title_txt);
            Backend.waitUntil(() -> supply.getString(R.string.no_network_error).equals(latestToast()));
        });
        assertFalse(supply.isFinishing());
        tap(supply, R.id.toolbar_right_title_txt);
        Backend.waitUntil(supply::isFinishing);
        assertEquals(supply.getString(R.string.commit_success_str), latestToast());

        // The detail is expected to reload on resume, and the new supplement must then appear as
        // its first row.
        controller.pause().resume();
        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.project_supply_recycler_view);
        assertEquals("业主已确认预算。", awaitRow(rows, 0, 0, R.id.supply_content));
    }

    @Test
    public void myOrdersListByTypeAndTheSettlementAmountIsKept() {
        backend.signIn("13800000001");
        MyOrderActivity orders = Screens.start(MyOrderActivity.class);
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.order_recycler_view);
        // The default tab holds two rows; loading more ends the list at two.
        assertEquals("钱江新城写字楼门禁", awaitRow(list, 1, 1, R.id.order_item_project_name_txt));
        orders.onLoadMore();
        Backend.waitUntil(() -> orders.getString(R.string.error_tip_13).equals(latestToast()));
        assertEquals(2, list.getAdapter().getItemCount());
        tap(orders, R.id.order_tab_record);
        assertEquals("下沙学院路灯改造", awaitRow(list, 0, 0, R.id.order_item_project_name_txt));

        tap(orders, R.id.order_tab_agent);
        // Waits for the second row of the agent tab before tapping it, since tapRow needs the row
        // to exist.
        awaitRow(list, 1, 1, R.id.order_item_project_name_txt);
        Screens.tapRow(list, 1);
        OrderDetailActivity detail = Screens.next(orders, OrderDetailActivity.class);
        Backend.waitUntil(() -> text(detail, R.id.order_detail_report_number).equals("A000101"));
        assertEquals(detail.getString(R.string.my_order_detail_status_ongoing), text(detail, R.id.order_detail_status));
        // An ongoing order shows the amount field. Confirming with it empty gives the
        // my_order_money toast and sends nothing.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.order_money).getVisibility());
        tap(detail, R.id.order_confirm_btn);
        assertEquals(detail.getString(R.string.my_order_money), latestToast());
        type(detail, R.id.order_money, "52000");
        tap(detail, R.id.order_confirm_btn);
        Backend.waitUntil(() -> detail.getString(R.string.commit_success_str).equals(latestToast()));

        MyOrderActivity again = Screens.start(MyOrderActivity.class);
        RecyclerView records = (RecyclerView) again.findViewById(R.id.order_recycler_view);
        awaitRow(records, 0, 0, R.id.order_item_project_name_txt);
        tap(again, R.id.order_tab_record);
        // After the amount is submitted, the order appears in the record tab as its second row,
        // read once more than one row is loaded.
        assertEquals("钱江新城写字楼门禁", awaitRow(records, 1, 0, R.id.order_item_project_name_txt));
    }

    /** Files an application straight at the stand-in, as another device of the user would. */
    private static void apply(String name) throws Exception {
        // Posts form-encoded proj_name and access_token to agent/apply_agent. The name is
        // URL-encoded as UTF-8 so Chinese names survive, and any reply other than 200 fails the
        // test at once.
        HttpURLConnection post = (HttpURLConnection) new URL(UrlsFiled.SERVICE_URL + "agent/apply_agent").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("proj_name=" + URLEncoder.encode(name, "UTF-8") + "&access_token="
                    + ISApplicationInfo.getInstance().getAccessToken()).getBytes("UTF-8"));
        }
        assertEquals(200, post.getResponseCode());
    }

    /** Waits until the list holds more than `last` rows, then reads a view of one row. */
    private static String awaitRow(RecyclerView list, int last, int position, int id) {
        // For example, last 9 and position 0 waits for ten rows and then reads row 0. Reading an
        // earlier row only after later rows exist keeps the read from racing a page still loading.
        Backend.waitUntil(() -> list.getAdapter().getItemCount() > last);
        return ((TextView) Screens.row(list, position).findViewById(id)).getText().toString();
    }
}
