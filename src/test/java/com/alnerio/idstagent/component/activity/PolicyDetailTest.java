/*
 * Drives the policy detail screen under Robolectric, reaching it as a user does: openFirstPolicy
 * taps the first row of the policy list. Each test signs in a user on the Backend rule first. It
 * then taps views through Screens and checks what the screen loads, starts or toasts. The second
 * test signs in two users in turn so that both paths of the report button run.
 */
package com.alnerio.idstagent.component.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.support.Backend;
import com.alnerio.idstagent.support.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A policy's detail (PolicyDetailActivity), opened from the policy list. */
@RunWith(RobolectricTestRunner.class)
public class PolicyDetailTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own Backend rule.
     * Tests use it to sign in by phone number and to poll for results that arrive asynchronously.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void detailShowsPageAndPhoneCountsLikesAndShares() {
        backend.signIn("13800000001");
        PolicyDetailActivity detail = openFirstPolicy();
        assertEquals("http://agent-portal.example/policy/5.html",
                shadowOf((WebView) detail.findViewById(R.id.policy_detail_wv)).getLastLoadedUrl());
        // The permission is granted before the tap because the test expects the call intent to
        // start straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Screens.tap(detail, R.id.contact_phone_area);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals("tel:0571-88881004", call.getDataString());

        Screens.tap(detail, R.id.agent_love);
        // The first like must end with the count showing 46 and a success toast. waitUntil polls
        // because the count is updated asynchronously.
        Backend.waitUntil(() -> "46".equals(Screens.text(detail, R.id.love_num)));
        assertEquals("点赞成功", Screens.latestToast());
        Screens.tap(detail, R.id.agent_love);
        // A second like by the same user is refused with a toast and leaves the count at 46.
        Backend.waitUntil(() -> "您已经点过赞了".equals(Screens.latestToast()));
        assertEquals("46", Screens.text(detail, R.id.love_num));

        Screens.tap(detail, R.id.toolbar_menu_img);
        assertEquals("SINA 分享成功啦", Screens.latestToast());
        // the like was kept by the stand-in
        PolicyDetailActivity again = Screens.start(PolicyDetailActivity.class);
        // A freshly started detail loads the count again and must also read 46.
        Backend.waitUntil(() -> "46".equals(Screens.text(again, R.id.love_num)));
    }

    @Test
    public void reportOpensTheAgencyFormByTheUsersStatus() {
        backend.signIn("13800000006"); // agent info in review
        PolicyDetailActivity detail = openFirstPolicy();
        Screens.tap(detail, R.id.agent_report_btn);
        Screens.next(detail, ApplyAgentActivity.class);

        backend.signIn("13800000005"); // must complete the agent info
        detail = openFirstPolicy();
        Screens.tap(detail, R.id.agent_report_btn);
        // For this user the button raises an AlertDialog instead of starting a screen. Pressing
        // its positive button leads on to ImproveAgentInfoActivity.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.company_report_status_tip),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.next(detail, ImproveAgentInfoActivity.class);
    }

    /**
     * Starts the policy list, waits until at least one row is laid out, taps the first row and
     * returns the detail screen it started. The final wait, until love_num is no longer 0, makes
     * sure the detail's data has arrived before callers assert on it.
     */
    private static PolicyDetailActivity openFirstPolicy() {
        PrePolicyActivity list = Screens.start(PrePolicyActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.policy_recycler_view);
        Backend.waitUntil(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        PolicyDetailActivity detail = Screens.next(list, PolicyDetailActivity.class);
        Backend.waitUntil(() -> !"0".equals(Screens.text(detail, R.id.love_num)));
        return detail;
    }
}
