package com.alnerio.idstagent.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.support.Backend;
import com.alnerio.idstagent.support.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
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

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void myReportsByStatusAndKeywordOpenTheDetailToAddASupplement() {
        backend.signIn("13800000001");
        MainActivity main = functionTab();
        tapRow((RecyclerView) main.findViewById(R.id.function_list_recycle_view),
                app.getString(R.string.function_item_my_report));
        MyReportActivity reports = Screens.next(main, MyReportActivity.class);
        RecyclerView list = (RecyclerView) reports.findViewById(R.id.report_recycler_view);
        waitForRow(list, "城西商业综合体消防改造");
        assertEquals(2, list.getAdapter().getItemCount());
        Screens.tap(reports, R.id.toolbar_menu_img);
        Screens.type(reports, R.id.search_edit_view, "空调");
        ((TextView) reports.findViewById(R.id.search_edit_view)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, rows(list, "未来科技城中央空调").size());

        Screens.tap(reports, R.id.report_tab_applied);
        waitForRow(list, "萧山医院住宅电梯更新");
        ProjectDetailActivity detail = openDetail(reports, list, "萧山医院住宅电梯更新");
        assertEquals(app.getString(R.string.project_status_3), Screens.text(detail, R.id.project_detail_report_status));
        Screens.tap(detail, R.id.project_supply_btn);
        ProjectSupplyActivity supply = Screens.next(detail, ProjectSupplyActivity.class);
        Screens.type(supply, R.id.project_supply_content_ext, "电梯已完成验收");
        Screens.tap(supply, R.id.toolbar_right_title_txt);
        Backend.waitUntil(supply::isFinishing);

        detail = openDetail(reports, list, "萧山医院住宅电梯更新");
        waitForRow((RecyclerView) detail.findViewById(R.id.project_supply_recycler_view), "电梯已完成验收");
    }

    private static ProjectDetailActivity openDetail(Activity from, RecyclerView list, String name) {
        tapRow(list, name);
        ProjectDetailActivity detail = Screens.next(from, ProjectDetailActivity.class);
        Backend.waitUntil(() -> Screens.text(detail, R.id.project_detail_project_name).equals(name));
        return detail;
    }

    private static MainActivity functionTab() {
        MainActivity main = Screens.start(MainActivity.class);
        Screens.tap(main, R.id.main_tab_function);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the tab asks for permissions first
        }
        return main;
    }

    private static void waitForRow(RecyclerView list, String text) {
        Backend.waitUntil(() -> !rows(list, text).isEmpty());
    }

    /** Rows of the list (laid out, as Robolectric never draws) that show the text. */
    private static List<View> rows(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        ArrayList<View> hits = new ArrayList<>();
        list.findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
        List<View> rows = new ArrayList<>();
        for (View hit : hits) {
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
        rows.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
