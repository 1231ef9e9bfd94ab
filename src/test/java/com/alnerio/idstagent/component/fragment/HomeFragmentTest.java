/*
 * Checks the Home tab of MainActivity: the six category labels, the recommended rows for a tab and
 * how each row shows its icons and optional fields. It also covers the auto-turning banner, the
 * login check before a policy opens, and search. titles, ratings and lit read the laid-out
 * children of the recommended RecyclerView, so they see only the rows present at that moment.
 */
package com.alnerio.idstagent.component.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.activity.LoginActivity;
import com.alnerio.idstagent.component.activity.MainActivity;
import com.alnerio.idstagent.component.activity.PolicyDetailActivity;
import com.alnerio.idstagent.component.activity.PrePolicyActivity;
import com.alnerio.idstagent.component.activity.UserProtocolActivity;
import com.alnerio.idstagent.support.Backend;
import com.alnerio.idstagent.support.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Home tab: banner, category tabs with their lists, opening a policy, search. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * The six category tab views in display order, each holding a tab_text label.
     */
    private static final int[] TABS = {R.id.index_one, R.id.index_two, R.id.index_three,
            R.id.index_four, R.id.index_five, R.id.index_six};

    @Test
    public void bannerAndCategoryTabsShowTheStandInsData() {
        MainActivity main = Screens.start(MainActivity.class);
        // the first tab's list arrives once the categories are known
        Backend.waitUntil(() -> !titles(main).isEmpty());
        List<String> tabs = new ArrayList<>();
        for (int id : TABS) {
            tabs.add(((TextView) main.findViewById(id).findViewById(R.id.tab_text)).getText().toString());
        }
        assertEquals(Arrays.asList("智能安防", "楼宇对讲", "智能照明", "暖通空调", "电梯设备", "消防设备"), tabs);
        assertEquals(Arrays.asList("华安智能停车场系统", "金盾智能门禁系统代理政策", "华安高清网络摄像机代理政策"), titles(main));

        Screens.tap(main, R.id.index_two);
        Backend.waitUntil(() -> titles(main).size() == 2);
        assertEquals(Arrays.asList("华安楼宇对讲单元门口机", "恒信可视对讲整体方案"), titles(main));
        // each row lights its own service and settlement icons, none left from the earlier tab's rows
        assertEquals(Arrays.asList("3/3", "4/5"), ratings(main));
        // a row with no brand, commission or amount shows none, not those of the row it reuses
        View plain = row(main, 1);
        assertEquals("产品品牌：", ((TextView) plain.findViewById(R.id.merctname)).getText().toString());
        assertEquals(View.GONE, plain.findViewById(R.id.ll_comsi_money).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.ll_amount).getVisibility());

        // the banner turns to the second advert every 4 s; a tap opens its page
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.home_top_banner)).getChildAt(0);
        // The first idle reaches the 4 s turn, and computeScroll advances the pager's scroller.
        // One more second lets the scroll finish at the new page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        pager.computeScroll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on show is the child whose left edge equals the pager's scroll offset, and
            // only that page is clicked.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        UserProtocolActivity page = Screens.next(main, UserProtocolActivity.class);
        assertEquals("http://agent-portal.example/html/new-agent-guide.html",
                page.getIntent().getStringExtra("protocol_url"));
    }

    @Test
    public void aPolicyOpensItsDetailOnlyWhenLoggedIn() {
        MainActivity main = Screens.start(MainActivity.class);
        Backend.waitUntil(() -> !titles(main).isEmpty());
        // Signed out, tapping a row toasts a login prompt and opens LoginActivity instead of the
        // detail.
        row(main, 0).performClick();
        assertEquals("请先登录", Screens.latestToast());
        Screens.next(main, LoginActivity.class);

        backend.signIn("13800000001");
        MainActivity again = Screens.start(MainActivity.class);
        Backend.waitUntil(() -> !titles(again).isEmpty());
        row(again, 0).performClick();
        PolicyDetailActivity detail = Screens.next(again, PolicyDetailActivity.class);
        // Signed in, the same row opens the detail, and the like count of 5 shows that its data
        // loaded.
        Backend.waitUntil(() -> Screens.text(detail, R.id.love_num).equals("5"));
    }

    @Test
    public void searchOpensThePolicyListForTheKeyword() {
        MainActivity main = Screens.start(MainActivity.class);
        EditText search = (EditText) main.findViewById(R.id.home_edit_text);
        search.setText("电梯");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search box is cleared once the keyword is sent.
        assertEquals("", search.getText().toString());

        PrePolicyActivity list = Screens.next(main, PrePolicyActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.policy_recycler_view);
        Backend.waitUntil(() -> rows.getChildCount() > 0);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Two policies match, and findViewById returns the title of the first row laid out.
        assertEquals("远达住宅电梯销售政策", Screens.text(list, R.id.pre_policy_title));
    }

    private static View row(Activity main, int index) {
        return ((RecyclerView) main.findViewById(R.id.home_recommend_indexcate_view)).getChildAt(index);
    }

    private static List<String> titles(Activity main) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.home_recommend_indexcate_view);
        // Idles first so posted list updates are applied, then reads each laid-out child's title.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return out;
    }

    /** Lit service and settlement icons of each row, as "service/settlement". */
    private static List<String> ratings(Activity main) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.home_recommend_indexcate_view);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(lit(row, R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5) + "/"
                    + lit(row, R.id.yj_img1, R.id.yj_img2, R.id.yj_img3, R.id.yj_img4, R.id.yj_img5));
        }
        return out;
    }

    /**
     * Counts the icons whose drawable was created from icon_collection. With five ids per group
     * the result runs from 0 to 5.
     */
    private static int lit(View row, int... icons) {
        int count = 0;
        for (int id : icons) {
            if (shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId() == R.mipmap.icon_collection) {
                count++;
            }
        }
        return count;
    }
}
