/*
 * Drives ApplyAgentActivity from both entry points, Function-tab row 2 and a policy's report
 * button, and runs its submit checks under Robolectric with a fresh Backend per test. Picker
 * screens opened for result are built by pick and answered back into the form. Pictures go through
 * a popup menu, then a camera or gallery result, then a crop request, all answered by addPicture
 * with generated bitmaps. MediaProvider is registered for the MediaStore authority so the camera
 * path gets a content Uri. Successful submits are checked twice: through the project the backend
 * last stored and through the first row of My agency.
 */
package com.alnerio.idstagent.component.activity;

import static com.alnerio.idstagent.support.Screens.latestToast;
import static com.alnerio.idstagent.support.Screens.tap;
import static com.alnerio.idstagent.support.Screens.text;
import static com.alnerio.idstagent.support.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.model.bean.PolicyBean;
import com.alnerio.idstagent.support.Backend;
import com.alnerio.idstagent.support.Screens;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Apply for agency: from the Function tab, from a policy, and the checks before the submit. */
@RunWith(RobolectricTestRunner.class)
public class ApplyAgentJobsTest {

    /**
     * A new Backend is built for every test method, so the last stored project always comes from
     * the current test.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void applyFromTheFunctionTabWithCompanyProductsDirectorsAndPictures() throws Exception {
        backend.signIn("13800000001");
        MainActivity main = Screens.start(MainActivity.class);
        tap(main, R.id.main_tab_function);
        // Row 2 of the function list opens the apply form for this account.
        Screens.tapRow((RecyclerView) main.findViewById(R.id.function_list_recycle_view), 2);
        ApplyAgentActivity apply = Screens.next(main, ApplyAgentActivity.class);

        // Each pick taps row 1 of its list and returns the text the form then shows. The brand and
        // category fields both use ProductSelectActivity.
        assertEquals("城南置业有限公司", pick(apply, R.id.apply_agent_company_txt, CompanySelectActivity.class,
                R.id.company_recycler_view, 1));
        assertEquals("恒信", pick(apply, R.id.apply_agent_product_brand_ext, ProductSelectActivity.class,
                R.id.product_recycler_view, 1));
        assertEquals("楼宇对讲", pick(apply, R.id.apply_agent_product_category_ext, ProductSelectActivity.class,
                R.id.product_recycler_view, 1));
        fillProject(apply, "东湖公寓门禁系统");

        ViewGroup directors = (ViewGroup) apply.findViewById(R.id.apply_agent_director_area);
        // The form starts with one director row; two adds make three, and deleting index 1 leaves
        // two, as asserted.
        tap(apply, R.id.apply_agent_add_director_btn);
        tap(apply, R.id.apply_agent_add_director_btn);
        directors.getChildAt(1).findViewById(R.id.director_delete).performClick();
        assertEquals(2, directors.getChildCount());
        fillDirector(directors.getChildAt(0), "王工", "13900002222", "经理");
        fillDirector(directors.getChildAt(1), "赵工", "13900003333", "主管");

        // The camera path needs mounted external storage and a MediaStore provider, so both are
        // set up before any picture is added.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.png");
        writeImage(picture);
        // Two gallery picks of the same file and one camera shot give three attachments.
        addPicture(apply, R.id.pick_photo_btn, new Intent().setData(Uri.fromFile(picture)));
        addPicture(apply, R.id.pick_photo_btn, new Intent().setData(Uri.fromFile(picture)));
        addPicture(apply, R.id.take_photo_btn, null);
        assertEquals(3, ((RecyclerView) apply.findViewById(R.id.apply_agent_attachment_preview_area))
                .getAdapter().getItemCount());
        // With three attachments, another add is refused with the add_attachment tip toast.
        tap(apply, R.id.apply_agent_add_attachment_area);
        assertEquals(apply.getString(R.string.company_report_add_attachment_tip), latestToast());

        tap(apply, R.id.apply_agent_commit_btn);
        Backend.waitUntil(apply::isFinishing);
        assertEquals(apply.getString(R.string.commit_success_str), latestToast());
        // The stored project must carry merchant "2" after company row 1 was picked, both director
        // rows in resp_info, and all three attachments.
        JSONObject stored = backend.lastStoredProject();
        assertEquals("2", stored.getJSONObject("fields").getString("merchant"));
        assertEquals(2, stored.getJSONArray("resp_info").length());
        assertEquals(3, stored.getJSONArray("attachments").length());
        // rowText joins name, brand and category with "|", so the row reads as the three values
        // picked above.
        assertEquals("东湖公寓门禁系统|恒信|楼宇对讲", myAgencyRow0());
    }

    @Test
    public void applyFromAPolicyWithItsBrandAndNoCompany() throws Exception {
        backend.signIn("13800000001");
        // The selected policy is set before the policy screen starts, and the screen gets
        // request_code 4 as its extra.
        ISApplicationInfo.getInstance().setSelectedPolicy(new PolicyBean("5", "", "明光LED智能照明系统", "明光", "智能照明", "6%"));
        PolicyDetailActivity policy = Screens.start(PolicyDetailActivity.class, new Intent().putExtra("request_code", 4));
        tap(policy, R.id.agent_report_btn);
        ApplyAgentActivity apply = Screens.next(policy, ApplyAgentActivity.class);

        // From a policy the company row is hidden and the brand comes filled and disabled, so only
        // the category and the project fields are typed.
        assertEquals(View.GONE, apply.findViewById(R.id.rl_company).getVisibility());
        assertEquals("明光", text(apply, R.id.apply_agent_product_brand_ext));
        assertFalse(apply.findViewById(R.id.apply_agent_product_brand_ext).isEnabled());
        type(apply, R.id.apply_agent_product_category_ext, "智能照明");
        fillProject(apply, "光谷园区路灯");
        fillDirector(((ViewGroup) apply.findViewById(R.id.apply_agent_director_area)).getChildAt(0), "王工", "13900002222", "经理");
        tap(apply, R.id.apply_agent_commit_btn);
        Backend.waitUntil(apply::isFinishing);

        JSONObject stored = backend.lastStoredProject();
        // The stored fields carry the policy's id "5" in p_id and no merchant entry.
        assertEquals("5", stored.getJSONObject("fields").getString("p_id"));
        assertFalse(stored.getJSONObject("fields").has("merchant"));
        assertEquals("光谷园区路灯|明光|智能照明", myAgencyRow0());
    }

    @Test
    public void onlyApprovedOrReviewedUsersReachTheForm() {
        // This account gets a dialog instead of the form; its positive button leads to
        // ImproveAgentInfoActivity.
        backend.signIn("13800000005");
        MainActivity main = Screens.start(MainActivity.class);
        tap(main, R.id.main_tab_function);
        Screens.tapRow((RecyclerView) main.findViewById(R.id.function_list_recycle_view), 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets any work queued by the button click run before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ImproveAgentInfoActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // This second account reaches the form directly from the same row.
        backend.signIn("13800000006");
        main = Screens.start(MainActivity.class);
        tap(main, R.id.main_tab_function);
        Screens.tapRow((RecyclerView) main.findViewById(R.id.function_list_recycle_view), 2);
        Screens.next(main, ApplyAgentActivity.class);
    }

    @Test
    public void submitChecksEveryFieldAndDirectorThenTheToken() {
        backend.signIn("13800000001");
        // Started directly with request_type 1, the form has no picked values, so the brand is
        // typed by hand.
        ApplyAgentActivity apply = Screens.start(ApplyAgentActivity.class, new Intent().putExtra("request_type", 1));
        type(apply, R.id.apply_agent_product_brand_ext, "恒信");
        fillProject(apply, "东湖公寓门禁系统");
        tap(apply, R.id.apply_agent_add_director_btn);
        ViewGroup directors = (ViewGroup) apply.findViewById(R.id.apply_agent_director_area);
        // The first director's phone is too short on purpose, so a later step can show which check
        // fires first.
        fillDirector(directors.getChildAt(0), "王工", "1390000", "经理");
        fillDirector(directors.getChildAt(1), "赵工", "13900003333", "主管");
        tap(apply, R.id.apply_agent_commit_btn);
        // With the category empty, the input tip comes before the bad phone, so empty fields are
        // checked before director rows.
        assertEquals(apply.getString(R.string.company_report_input_tip), latestToast());

        type(apply, R.id.apply_agent_product_category_ext, "楼宇对讲");
        tap(apply, R.id.apply_agent_commit_btn);
        assertEquals(apply.getString(R.string.invalid_phone_tip), latestToast());

        // A digit in the first director's name fails the name check once the phone is valid.
        fillDirector(directors.getChildAt(0), "王2", "13900002222", "经理");
        tap(apply, R.id.apply_agent_commit_btn);
        assertEquals(apply.getString(R.string.invalid_name_tip), latestToast());

        fillDirector(directors.getChildAt(0), "王工", "13900002222", "经理");
        // Once every field passes, a token the backend rejects makes the submit show
        // error_tip_minus_2, finish the form and open LoginActivity.
        ISApplicationInfo.getInstance().setAccessToken("expired-token");
        tap(apply, R.id.apply_agent_commit_btn);
        Backend.waitUntil(apply::isFinishing);
        assertEquals(apply.getString(R.string.error_tip_minus_2), latestToast());
        Screens.next(apply, LoginActivity.class);
    }

    /** The first row of the applying tab of My agency. */
    private static String myAgencyRow0() {
        // Starts a new My agency screen and waits for at least one row before reading row 0.
        MyAgentActivity agents = Screens.start(MyAgentActivity.class);
        RecyclerView list = (RecyclerView) agents.findViewById(R.id.agent_recycler_view);
        Backend.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return rowText(list, 0, R.id.agent_item_project_name, R.id.agent_item_brand_txt, R.id.agent_item_category_txt);
    }

    /**
     * Reads the text of each id from one row and joins the pieces with "|", with no separator
     * before the first. For example, three ids give name|brand|category.
     */
    private static String rowText(RecyclerView list, int position, int... ids) {
        View row = Screens.row(list, position);
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(out.length() == 0 ? "" : "|").append(((TextView) row.findViewById(id)).getText());
        }
        return out.toString();
    }

    /** Taps the field, picks the row in the list screen it opened, hands the result back. */
    private static String pick(Activity form, int field, Class<? extends Activity> screen, int listId, int row) {
        tap(form, field);
        // The picker is built by hand from the intent the form started for result, then its result
        // code and data go back through receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        Activity list = Robolectric.buildActivity(screen, request.intent).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(listId);
        Backend.waitUntil(() -> rows.getAdapter().getItemCount() > row);
        Screens.tapRow(rows, row);
        // Tapping a row must finish the picker; otherwise there would be no result to hand back.
        assertTrue(list.isFinishing());
        shadowOf(form).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        return text(form, field);
    }

    private static void fillProject(Activity form, String name) {
        type(form, R.id.apply_agent_input_project_name_ext, name);
        type(form, R.id.apply_agent_input_project_investor_ext, "东湖置业");
        type(form, R.id.apply_agent_input_project_scale_ext, "1亿");
        type(form, R.id.apply_agent_input_project_address_ext, "武汉市东湖路1号");
        type(form, R.id.apply_agent_input_project_budget_ext, "80");
    }

    /**
     * Sets the three fields of one director row. Calling it again overwrites them, which lets the
     * submit-check test correct one field at a time.
     */
    private static void fillDirector(View row, String name, String phone, String job) {
        ((TextView) row.findViewById(R.id.report_build_input_director_name_ext)).setText(name);
        ((TextView) row.findViewById(R.id.report_build_input_director_phone_ext)).setText(phone);
        ((TextView) row.findViewById(R.id.report_build_input_director_job_ext)).setText(job);
    }

    /** Opens the picture menu, taps camera or gallery, answers it and the crop as the system would. */
    private static void addPicture(Activity form, int button, Intent answer) throws Exception {
        tap(form, R.id.apply_agent_add_attachment_area);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(button).performClick();
        ShadowActivity.IntentForResult source = shadowOf(form).getNextStartedActivityForResult();
        // A null answer means the camera button. The image file is written first under external
        // storage at DCIM/camera/head.jpg, and the result carries no data intent.
        if (answer == null) {
            writeImage(new File(Environment.getExternalStorageDirectory(), "DCIM/camera/head.jpg"));
        }
        shadowOf(form).receiveResult(source.intent, Activity.RESULT_OK, answer);
        ShadowActivity.IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        // Either source must lead to a crop request with this action.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Bitmap cropped = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        // The crop is answered with a 30x30 bitmap in the data extra. The menu must already be
        // closed once the picture is added.
        shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        assertFalse(menu.isShowing());
    }

    /** The system's media store, which scans the file the camera is to write. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Creates the parent directories first, because the camera path writes under external storage
     * where they may not exist yet. It then writes an 8x8 bitmap as a PNG at quality 100.
     */
    private static void writeImage(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
