/*
 * Runs the company report screen, my reports and my approvals as different signed-in users. Tests
 * fill forms through Screens, answer dialogs, pickers and camera requests, then check what the
 * Backend rule stored or what the lists show. Screens started for result do not run by themselves.
 * pickProduct builds ProductSelectActivity from the recorded intent and hands its result back.
 * cameraPicture writes the photo file itself and answers the camera and crop requests. Rows are
 * found by their text through rows, which lays the list out first; tapRow, openDetail and
 * waitForRow build on it. Approval tests decide as one user, then sign in as the submitter to see
 * the project's new status.
 */
package com.alnerio.idstagent.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.support.Backend;
import com.alnerio.idstagent.support.Screens;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Company report (build and bid tabs), my reports, and my approvals, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Application context, used to read string resources for assertions.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void reportTileNeedsAnApprovedAgentAndApprovalTileAReviewer() {
        backend.signIn("13800000006");
        MainActivity main = functionTab();
        RecyclerView tiles = (RecyclerView) main.findViewById(R.id.function_list_recycle_view);

        // This user sees seven tiles with no approvals tile. The report tile answers with a dialog
        // and starts nothing, as assertNull confirms.
        assertEquals(7, tiles.getAdapter().getItemCount());
        assertEquals(0, rows(tiles, app.getString(R.string.function_item_my_approval)).size());
        tapRow(tiles, app.getString(R.string.function_item_company_report));
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.unrelease_function), message.getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void reportsABuildProjectWithPickedBrandAndCategory() throws Exception {
        backend.signIn("13800000001");
        MainActivity main = functionTab();
        tapRow((RecyclerView) main.findViewById(R.id.function_list_recycle_view),
                app.getString(R.string.function_item_company_report));
        CompanyReportActivity report = Screens.next(main, CompanyReportActivity.class);
        Screens.type(report, R.id.build_input_project_name_ext, "城东物流园安防");
        Screens.type(report, R.id.build_input_project_investor_ext, "城东物流");
        Screens.type(report, R.id.build_input_project_scale_ext, "1亿");
        Screens.type(report, R.id.build_input_project_address_ext, "杭州市上城区");
        Screens.type(report, R.id.build_input_product_quantity_ext, "200");
        Screens.type(report, R.id.build_input_project_budget_ext, "150");
        director(report.findViewById(R.id.report_build_director_area));
        Screens.tap(report, R.id.build_bid_time_area);
        // DatePicker months count from 0, so (2030, 2, 5) is shown as 2030-3-5.
        pickDate(2030, 2, 5);
        assertEquals("2030-3-5", Screens.text(report, R.id.build_bid_time_txt));

        // Brand and category are still empty here, so this commit is refused with the input tip
        // toast and the form stays open.
        Screens.tap(report, R.id.build_commit_btn);
        assertEquals(app.getString(R.string.company_report_input_tip), Screens.latestToast());

        pickProduct(report, R.id.build_product_brand_select_ext, "恒信");
        pickProduct(report, R.id.build_product_category_select_ext, "智能照明");
        assertEquals("恒信", Screens.text(report, R.id.build_product_brand_select_ext));
        assertEquals("智能照明", Screens.text(report, R.id.build_product_category_select_ext));
        // The two pictures are given different content bytes so that expectTwoPhotos can tell them
        // apart.
        cameraPicture(report, R.id.build_add_attachment_area, 1);
        cameraPicture(report, R.id.build_add_attachment_area, 2);
        Screens.tap(report, R.id.build_commit_btn);
        // The screen finishes once the commit succeeds. Waiting on isFinishing orders the toast
        // and stored-data checks after it.
        Backend.waitUntil(report::isFinishing);
        assertEquals(app.getString(R.string.commit_success_str), Screens.latestToast());
        expectTwoPhotos();
        // A newly started my reports screen must list the new project.
        waitForRow(myReports(), "城东物流园安防");
    }

    @Test
    public void reportsATenderProjectWithCameraPictures() throws Exception {
        backend.signIn("13800000001");
        CompanyReportActivity report = Screens.start(CompanyReportActivity.class);
        Screens.tap(report, R.id.report_tab_bid);
        Screens.type(report, R.id.bid_input_project_name_ext, "临平新城学校灯光");
        Screens.type(report, R.id.bid_input_project_investor_ext, "临平教育局");
        Screens.type(report, R.id.bid_input_project_scale_ext, "3000万");
        Screens.type(report, R.id.bid_input_project_address_ext, "杭州市临平区");
        Screens.tap(report, R.id.bid_mode_invite);
        int[] dateAreas = {R.id.bid_invite_bid_time_area, R.id.bid_report_bid_time_area, R.id.report_bid_open_time_area};
        // Days 10, 11 and 12 of month index 4 go to the three areas in turn, so the third, the
        // open time, reads 2030-5-12.
        for (int i = 0; i < 3; i++) {
            Screens.tap(report, dateAreas[i]);
            pickDate(2030, 4, 10 + i);
        }
        assertEquals("2030-5-12", Screens.text(report, R.id.report_input_bid_open_time_txt));
        Screens.type(report, R.id.bid_product_brand_ext, "明光");
        Screens.type(report, R.id.bid_product_category_ext, "智能照明");
        Screens.type(report, R.id.bid_input_project_standard_ext, "综合评分法");
        Screens.type(report, R.id.bid_input_project_analyze_ext, "与设计院关系良好");
        director(report.findViewById(R.id.bid_director_area));

        cameraPicture(report, R.id.bid_add_attachment_area, 1);
        cameraPicture(report, R.id.bid_add_attachment_area, 2);
        RecyclerView previews = (RecyclerView) report.findViewById(R.id.bid_attachment_preview_area);
        // Each camera picture adds one preview item, so two pictures give two.
        assertEquals(2, previews.getAdapter().getItemCount());

        Screens.tap(report, R.id.bid_commit_btn);
        Backend.waitUntil(report::isFinishing);
        assertEquals(app.getString(R.string.commit_success_str), Screens.latestToast());
        expectTwoPhotos();
        waitForRow(myReports(), "临平新城学校灯光");
    }

    @Test
    public void myReportsByStatusAndKeywordOpenTheDetailToAddASupplement() throws Exception {
        backend.signIn("13800000001");
        MainActivity main = functionTab();
        tapRow((RecyclerView) main.findViewById(R.id.function_list_recycle_view),
                app.getString(R.string.function_item_my_report));
        MyReportActivity reports = Screens.next(main, MyReportActivity.class);
        RecyclerView list = (RecyclerView) reports.findViewById(R.id.report_recycler_view);
        waitForRow(list, "城西商业综合体消防改造");
        // This user's first tab holds two reports. The keyword search then cuts the list to the
        // one air-conditioning project.
        assertEquals(2, list.getAdapter().getItemCount());
        Screens.tap(reports, R.id.toolbar_menu_img);
        Screens.type(reports, R.id.search_edit_view, "空调");
        ((TextView) reports.findViewById(R.id.search_edit_view)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, rows(list, "未来科技城中央空调").size());

        Screens.tap(reports, R.id.report_tab_applied);
        waitForRow(list, "萧山医院住宅电梯更新");
        // The project on the applied tab is at status 3, and its detail offers the supplement
        // button.
        ProjectDetailActivity detail = openDetail(reports, list, "萧山医院住宅电梯更新");
        assertEquals(app.getString(R.string.project_status_3), Screens.text(detail, R.id.project_detail_report_status));
        Screens.tap(detail, R.id.project_supply_btn);
        ProjectSupplyActivity supply = Screens.next(detail, ProjectSupplyActivity.class);
        Screens.type(supply, R.id.project_supply_content_ext, "电梯已完成验收");
        // Inside backend.offline, saving toasts the network error and the supply screen stays
        // open. The typed text is therefore still there for the save that follows.
        backend.offline(() -> {
            Screens.tap(supply, R.id.toolbar_right_title_txt);
            Backend.waitUntil(() -> app.getString(R.string.no_network_error).equals(ShadowToast.getTextOfLatestToast()));
        });
        assertFalse(supply.isFinishing());
        Screens.tap(supply, R.id.toolbar_right_title_txt);
        Backend.waitUntil(supply::isFinishing);

        // Reopening the detail must list the saved supplement among its supply rows.
        detail = openDetail(reports, list, "萧山医院住宅电梯更新");
        waitForRow((RecyclerView) detail.findViewById(R.id.project_supply_recycler_view), "电梯已完成验收");
    }

    @Test
    public void reviewerApprovesAndTheProjectMovesToTheNextLevel() {
        backend.signIn("13800000002");
        MainActivity main = functionTab();
        tapRow((RecyclerView) main.findViewById(R.id.function_list_recycle_view),
                app.getString(R.string.function_item_my_approval));
        MyReviewActivity reviews = Screens.next(main, MyReviewActivity.class);
        // After agreeing, the submitter's detail must show status 1, with the first approver's
        // nickname and status in the flow.
        review(reviews, R.id.project_agree_btn);

        ProjectDetailActivity mine = submittersDetail(R.id.report_tab_applying);
        assertEquals(app.getString(R.string.project_status_1), Screens.text(mine, R.id.project_detail_report_status));
        assertEquals("王芳", Screens.text(mine, R.id.first_project_flow_report_nickname));
        assertEquals(app.getString(R.string.project_status_1), Screens.text(mine, R.id.first_tv_examine));
    }

    @Test
    public void rejectionStopsTheProjectAtTheReviewersLevel() {
        backend.signIn("13800000002");
        MyReviewActivity reviews = Screens.start(MyReviewActivity.class);
        // Rejecting moves the project to the done tab with the rejected status text, and the agree
        // button is hidden there.
        review(reviews, R.id.project_reject_btn);

        Screens.tap(reviews, R.id.review_tab_done);
        RecyclerView list = (RecyclerView) reviews.findViewById(R.id.review_recycler_view);
        waitForRow(list, app.getString(R.string.project_review_status_4));
        ProjectDetailActivity done = openDetail(reviews, list, "城西商业综合体消防改造");
        assertEquals(View.GONE, done.findViewById(R.id.project_agree_btn).getVisibility());

        // The submitter finds the project under the not-applied tab, at status 4 and with the
        // first level's refusal text.
        ProjectDetailActivity mine = submittersDetail(R.id.report_tab_not_apply);
        assertEquals(app.getString(R.string.project_status_4), Screens.text(mine, R.id.project_detail_report_status));
        assertEquals(app.getString(R.string.refuseproject_status_1), Screens.text(mine, R.id.first_tv_examine));
    }

    /** Opens the reported project awaiting level 1 from the approvals list and decides on it. */
    private static void review(MyReviewActivity reviews, int decision) {
        RecyclerView list = (RecyclerView) reviews.findViewById(R.id.review_recycler_view);
        // Waits for the list's first load, then switches to the report tab and opens the project
        // there.
        Backend.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        Screens.tap(reviews, R.id.review_tab_report);
        waitForRow(list, "城西商业综合体消防改造");
        ProjectDetailActivity detail = openDetail(reviews, list, "城西商业综合体消防改造");
        Screens.tap(detail, decision);
        // The detail finishes after the decision, and the toast confirms that it went through.
        Backend.waitUntil(detail::isFinishing);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.project_review_complete),
                Screens.latestToast());
        // back on the list, the decided project, the only one awaiting, is no longer listed
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(reviews);
        Backend.waitUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.error_tip_13)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** The submitter's own detail of the reviewed project, reached through my reports. */
    private ProjectDetailActivity submittersDetail(int statusTab) {
        backend.signIn("13800000001");
        MyReportActivity reports = Screens.start(MyReportActivity.class);
        RecyclerView list = (RecyclerView) reports.findViewById(R.id.report_recycler_view);
        Backend.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        Screens.tap(reports, statusTab);
        waitForRow(list, "城西商业综合体消防改造");
        return openDetail(reports, list, "城西商业综合体消防改造");
    }

    /**
     * Waits until the detail shows the tapped project's name, so the returned screen has its data
     * loaded.
     */
    private static ProjectDetailActivity openDetail(Activity from, RecyclerView list, String name) {
        tapRow(list, name);
        ProjectDetailActivity detail = Screens.next(from, ProjectDetailActivity.class);
        Backend.waitUntil(() -> Screens.text(detail, R.id.project_detail_project_name).equals(name));
        return detail;
    }

    private static MainActivity functionTab() {
        MainActivity main = Screens.start(MainActivity.class);
        Screens.tap(main, R.id.main_tab_function);
        // Each getNextStartedActivity call removes one recorded start. Looping until null drains
        // them, so later checks, such as assertNull, see only starts made after this point.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the tab asks for permissions first
        }
        return main;
    }

    private static RecyclerView myReports() {
        return (RecyclerView) Screens.start(MyReportActivity.class).findViewById(R.id.report_recycler_view);
    }

    /**
     * The build and bid tabs each pass their own director area, and both use these field ids
     * inside it.
     */
    private static void director(View area) {
        ((TextView) area.findViewById(R.id.report_build_input_director_name_ext)).setText("周工");
        ((TextView) area.findViewById(R.id.report_build_input_director_phone_ext)).setText("13900002222");
        ((TextView) area.findViewById(R.id.report_build_input_director_job_ext)).setText("项目经理");
    }

    /**
     * Sets the date on the latest dialog and presses OK. The idle then applies the listener's text
     * update before callers assert.
     */
    private static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a picker field, picks the named row in ProductSelectActivity and hands its result back. */
    private static void pickProduct(Activity host, int field, String name) {
        Screens.tap(host, field);
        IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        // Fails early if the field started any screen other than the product picker.
        assertEquals(ProductSelectActivity.class.getName(), asked.intent.getComponent().getClassName());
        ProductSelectActivity picker = Robolectric.buildActivity(ProductSelectActivity.class, asked.intent).setup().get();
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.product_recycler_view);
        waitForRow(list, name);
        tapRow(list, name);
        shadowOf(host).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes a picture through the menu's camera, whose file gets the byte, and the crop. */
    private static void cameraPicture(Activity report, int addArea, int content) throws Exception {
        // Sets external storage to mounted before the tap, for the code that the tap runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Screens.tap(report, addArea);
        popupView(R.id.take_photo_btn).performClick();
        IntentForResult camera = shadowOf(report).getNextStartedActivityForResult();
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The last byte is the content argument, so pictures 1 and 2 have different file contents.
        Files.write(new File(photo.getPath()).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) content});
        shadowOf(report).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(report).getNextStartedActivityForResult();
        shadowOf(report).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
    }

    /** Both camera pictures reached the stand-in, each with its own photo. */
    private void expectTwoPhotos() throws Exception {
        // Reads the attachments of the last project the Backend rule stored. Two entries with
        // different data show that each picture kept its own file.
        JSONArray files = backend.lastStoredProject().getJSONArray("attachments");
        assertEquals(2, files.length());
        assertNotEquals(files.getJSONObject(0).getString("data"), files.getJSONObject(1).getString("data"));
    }

    /** A view of the open popup window (the picture source menu). */
    private static View popupView(int id) throws Exception {
        // A popup window is its own root outside the activity's view tree. So the helper asks
        // WindowManagerGlobal, by reflection, for every window root and searches each for the id.
        // It fails with AssertionError when no root has it.
        Object windows = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> roots = ReflectionHelpers.callInstanceMethod(windows, "getWindowViews");
        for (View root : roots) {
            if (root.findViewById(id) != null) {
                return root.findViewById(id);
            }
        }
        throw new AssertionError("no popup shows the view");
    }

    private static void waitForRow(RecyclerView list, String text) {
        Backend.waitUntil(() -> !rows(list, text).isEmpty());
    }

    /** Rows of the list (laid out, as Robolectric never draws) that show the text. */
    private static List<View> rows(RecyclerView list, String text) {
        // Robolectric never draws, so the list is laid out before its children are searched for
        // text.
        Screens.layOut(list);
        ArrayList<View> hits = new ArrayList<>();
        list.findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
        List<View> rows = new ArrayList<>();
        for (View hit : hits) {
            // Each hit is walked up its parents until its parent is the list, which gives the row
            // view. A row that shows the text twice is added twice.
            while (hit.getParent() != list) {
                hit = (View) hit.getParent();
            }
            rows.add(hit);
        }
        return rows;
    }

    private static void tapRow(RecyclerView list, String text) {
        List<View> rows = rows(list, text);
        assertFalse("no row shows " + text, rows.isEmpty());
        // Taps the first matching row, then idles so the click's work, such as starting a screen,
        // is recorded before callers check.
        rows.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
