/*
 * Shows one project's details together with its review chain, and offers either a supplement
 * action or agree and reject actions depending on how the screen was opened. initView reads the
 * intent extras, decides which buttons are visible and sets up two lists. onResume asks the
 * presenter for data, and the presenter answers through the update callbacks. The three
 * review-stage callbacks share status and the saved first and second stage names and avatars, so
 * the refusal relabelling only works when updateProjectView runs before them and each stage is
 * reported before the next one.
 */
package com.alnerio.idstagent.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.adapter.ProjectApplyAdapter;
import com.alnerio.idstagent.component.adapter.ProjectSupplyAdapter;
import com.alnerio.idstagent.component.view.IProjectDetailView;
import com.alnerio.idstagent.component.widget.CustomLinearLayoutManager;
import com.alnerio.idstagent.model.bean.ProjectApplyBean;
import com.alnerio.idstagent.model.bean.ProjectDetailBean;
import com.alnerio.idstagent.model.bean.ProjectSupplyBean;
import com.alnerio.idstagent.model.bean.UserInfoBean;
import com.alnerio.idstagent.presenter.ProjectDetailPresenter;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.StringUtils;
import com.alnerio.idstagent.utils.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * BaseActivity is parameterised with the presenter and view types. mPresenter, used below, is not
 * assigned in this class.
 */
public class ProjectDetailActivity extends BaseActivity<ProjectDetailPresenter, IProjectDetailView>
    implements IProjectDetailView {

  @Bind(R.id.project_detail_report_avatar) CircleImageView mAvatar;
  @Bind(R.id.project_detail_report_nickname) TextView mNickname;
  @Bind(R.id.project_detail_report_status) TextView mProjectStatus;
  @Bind(R.id.project_detail_report_number) TextView mProjectNum;
  @Bind(R.id.project_detail_project_name) TextView mProjectNameTxt;
  @Bind(R.id.project_detail_product_category) TextView mProductCategory;
  @Bind(R.id.project_report_avatar) ImageView mReporterAvatar;
  @Bind(R.id.project_flow_report_nickname) TextView mReportNickname;
  @Bind(R.id.project_detail_create_time) TextView mCreateTime;
  @Bind(R.id.project_flow_review_avatar) ImageView mReviewAvatar;
  @Bind(R.id.project_review_nickname) TextView mReviewNickname;
  @Bind(R.id.project_supply_btn) TextView mSupplyBtn;
  @Bind(R.id.project_agree_btn) TextView mAgreeBtn;
  @Bind(R.id.project_reject_btn) TextView mRejectBtn;
  @Bind(R.id.project_review_status) TextView mReviewStatus;
  @Bind(R.id.project_supply_recycler_view) RecyclerView mSupplyRecyclerView;
  @Bind(R.id.project_reporter_recycler_view) RecyclerView mApplyRecyclerView;
  /**
   * Each review stage has an area that its update callback shows or hides, plus an avatar, a
   * nickname and a label inside it.
   */
  @Bind({R.id.first_project_detail_report_area}) LinearLayout first_project_detail_report_area;
  @Bind(R.id.first_avatar) CircleImageView first_project_report_avatar;
  @Bind(R.id.first_project_flow_report_nickname) TextView first_project_flow_report_nickname;
  @Bind(R.id.first_tv_examine) TextView first_tv_examine;

  @Bind({R.id.sec_project_detail_report_area}) LinearLayout sec_project_detail_report_area;
  @Bind(R.id.sec_avatar) CircleImageView sec_project_report_avatar;
  @Bind(R.id.sec_project_flow_report_nickname) TextView sec_project_flow_report_nickname;
  @Bind(R.id.sec_tv_examine) TextView sec_tv_examine;

  @Bind({R.id.third_project_detail_report_area}) LinearLayout thrid_project_detail_report_area;
  @Bind(R.id.thrid_avatar) CircleImageView thrid_project_report_avatar;
  @Bind(R.id.thrid_project_flow_report_nickname) TextView thrid_project_flow_report_nickname;
  @Bind(R.id.thr_tv_examine) TextView thrid_tv_examine;

  private ProjectSupplyAdapter mSupplyAdapter;
  private ProjectApplyAdapter mApplyAdapter;
  /**
   * Chooses between review mode, which shows agree and reject, and owner mode, which shows supply;
   * read once from the intent.
   */
  private boolean isFromReview = false;
  private int mRequestType = 0;
  private String mProjectId = "";
  private String mProjectName = "";
  /**
   * Holds the project status set by updateProjectView. It stays "" until then, so no stage
   * callback takes its status "4" branch before the project data arrives.
   */
  String status = "";
  /**
   * In review mode the agree and reject buttons are shown only when this equals "1". flag.equals
   * is called on it, so the intent must carry it.
   */
  private String flag = "";
  /**
   * The avatars and names of the first and second stages are saved so that a later stage callback
   * can redraw the earlier stage as refused. firstname and secname stay null until their stage
   * reports a nickname.
   */
  private String firstavatar = "";
  private String firstname;
  private String secavatar = "";
  private String secname;
  private String thravatar = "";
  private String thrname;
  UserInfoBean userInfoBean;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_project_detail);
    // Binding must follow setContentView because the lookups search the inflated layout; every
    // @Bind field is null before this call.
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    // Read once at creation; its role is sent with every agree or reject request.
    userInfoBean = ISApplicationInfo.getInstance().getUserInfo();
    Intent fromIntent = getIntent();
    if (fromIntent != null) {
      isFromReview = fromIntent.getBooleanExtra("from_review", false);
      mRequestType = fromIntent.getIntExtra("request_type", 0);
      // getStringExtra returns null when the extra is absent, which replaces the "" defaults. A
      // missing project_name passes null to showTitle.
      mProjectId = fromIntent.getStringExtra("project_id");
      mProjectName = fromIntent.getStringExtra("project_name");
       flag = fromIntent.getStringExtra("flag");
    }

    // Visibility by case: in review mode with flag "1", agree and reject are visible and supply is
    // gone; in review mode with any other flag, all three are gone; in owner mode, only supply is
    // visible.
    if (isFromReview) {
      mSupplyBtn.setVisibility(View.GONE);
      if(flag.equals("1")){
        mAgreeBtn.setVisibility(View.VISIBLE);
        mRejectBtn.setVisibility(View.VISIBLE);
      }else{
        mAgreeBtn.setVisibility(View.GONE);
        mRejectBtn.setVisibility(View.GONE);
      }

    } else {
      mSupplyBtn.setVisibility(View.VISIBLE);
      mAgreeBtn.setVisibility(View.GONE);
      mRejectBtn.setVisibility(View.GONE);
    }
    setBackArrowVisible(View.VISIBLE);
    setBackArrowDrawable(R.mipmap.icon_back_red);
    showTitle(mProjectName);
    mSupplyAdapter = new ProjectSupplyAdapter(this);
    // Over-scroll is turned off for both lists. The supply list uses the custom linear manager,
    // while the apply list is laid out horizontally below.
    mSupplyRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    mSupplyRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
    mSupplyRecyclerView.setAdapter(mSupplyAdapter);
    mApplyAdapter = new ProjectApplyAdapter(this);
    mApplyRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mApplyRecyclerView.setLayoutManager(layoutManager);
    mApplyRecyclerView.setAdapter(mApplyAdapter);
  }

  /**
   * Runs on every return to the screen, for example after ProjectSupplyActivity closes, so the
   * data is requested again each time. The review request sends the type as text, so type 2
   * becomes "2". In owner mode, a type that matches neither code sends no request and the screen
   * stays unfilled.
   */
  @Override protected void onResume() {
    super.onResume();
    if (isFromReview) {
      mPresenter.requestReviewInfo(mProjectId, mRequestType + "");
    } else {
      if (mRequestType == ResourceUtils.MY_AGENT_CODE) {
        mPresenter.requestAgentDetail(mProjectId);
      } else if (mRequestType == ResourceUtils.MY_RECORD_CODE) {
        mPresenter.requestRecordDetail(mProjectId);
      }
    }
  }

  /**
   * Passes the same id and type on to the supply screen; onResume reloads this screen when the
   * user comes back.
   */
  @OnClick(R.id.project_supply_btn) public void onSupplyClick() {
    Intent intent = new Intent(this, ProjectSupplyActivity.class);
    intent.putExtra("project_id", mProjectId);
    intent.putExtra("request_type", mRequestType);
    startActivity(intent);

  }

  /**
   * Type 2 routes to the record review, and any other type to the agent review. "1" marks
   * agreement here, and the reject handler sends "0" instead.
   */
  @OnClick(R.id.project_agree_btn) public void onAgreeClick() {
    if (mRequestType == 2) {
      mPresenter.requestRecordReview(mProjectId, "1",userInfoBean.getRole());
    } else {
      mPresenter.requestAgentReview(mProjectId, "1", userInfoBean.getRole());
    }
  }

  @OnClick(R.id.project_reject_btn) public void onRejectClick() {
    if (mRequestType == 2) {
      mPresenter.requestRecordReview(mProjectId, "0",userInfoBean.getRole());
    } else {
      mPresenter.requestAgentReview(mProjectId, "0",userInfoBean.getRole());
    }
  }

  @Override protected Class getPresenterClass() {
    return ProjectDetailPresenter.class;
  }

  @Override protected Class getViewClass() {
    return IProjectDetailView.class;
  }

  /**
   * Fills the header and flow views from one bean. The avatar string is decoded to a bitmap twice,
   * once for each avatar view. An empty avatar or nickname leaves whatever those views already
   * show.
   */
  @Override public void updateProjectView(ProjectDetailBean bean) {
    if (!TextUtils.isEmpty(bean.getAvatar()) && null != bean.getAvatar()) {
      mAvatar.setImageBitmap(StringUtils.stringtoBitmap(bean.getAvatar()));
    }
    if (!TextUtils.isEmpty(bean.getNickname())) {
      mNickname.setText(bean.getNickname());
    }
    mProjectStatus.setText(ResourceUtils.getProjectStatus(this, bean.getStatus()));
    mProjectNum.setText(bean.getProjectNum());
    mProjectNameTxt.setText(bean.getProjectName());
    mProductCategory.setText(bean.getCategoryName());
    if (!TextUtils.isEmpty(bean.getAvatar())) {
      mReporterAvatar.setImageBitmap(StringUtils.stringtoBitmap(bean.getAvatar()));
    }
    if (!TextUtils.isEmpty(bean.getNickname())) {
      mReportNickname.setText(bean.getNickname());
    }
    mCreateTime.setText(TimeUtils.getStrTime(bean.getCreateTime()));
    mReviewStatus.setText(ResourceUtils.getReviewStatus(this, bean.getStatus()));
   // Saved for the stage callbacks, which treat "4" as the refused state when choosing labels.
   status = bean.getStatus();

  }

  /**
   * Handles the first stage. A non-empty nickname shows the area with the project_status_1 label
   * and saves the name and avatar for updateSecReviewData; an empty nickname hides the area.
   */
  @Override public void updateReviewData(String nickname, String avatar) {
    if(!TextUtils.isEmpty(nickname)){
      first_project_flow_report_nickname.setText(nickname);
      first_project_detail_report_area.setVisibility(View.VISIBLE);
      first_tv_examine.setText(R.string.project_status_1);
      firstname = nickname;
      if (!TextUtils.isEmpty(avatar)){
        firstavatar = avatar;
        first_project_report_avatar.setImageBitmap(StringUtils.stringtoBitmap(avatar));
      }
    }else {
      first_project_detail_report_area.setVisibility(View.GONE);
    }


  }

  /**
   * Handles the second stage. If it has no reviewer and the status is "4", the first stage is
   * redrawn as refused from the saved values. Example: with status "4", first nickname "A" and an
   * empty second nickname, the second area is hidden and the first shows "A" with the
   * refuseproject_status_1 label.
   */
  @Override public void updateSecReviewData(String nickname, String avatar) {

     if(!TextUtils.isEmpty(nickname)){
       sec_project_detail_report_area.setVisibility(View.VISIBLE);
        sec_project_flow_report_nickname.setText(nickname);
       secname = nickname;
       sec_tv_examine.setText(R.string.project_status_2);
       if (!TextUtils.isEmpty(avatar)){
         secavatar = avatar;
         sec_project_report_avatar.setImageBitmap(StringUtils.stringtoBitmap(avatar));
       }
       }else {
       sec_project_detail_report_area.setVisibility(View.GONE);
       if(status.equals("4")){
         first_project_flow_report_nickname.setText(firstname);
         first_tv_examine.setText(R.string.refuseproject_status_1);
         if (!TextUtils.isEmpty(firstavatar)){
           first_project_report_avatar.setImageBitmap(StringUtils.stringtoBitmap(firstavatar));
         }
       }
    }


  }

  /**
   * Handles the third stage. A non-empty nickname shows the area, labelled refusproject_status_3
   * when the status is "4" and project_status_3 otherwise. An empty nickname hides the area and,
   * when the status is "4", relabels the second stage as refused using secname and secavatar.
   */
  @Override public void updateThrReviewData(String nickname, String avatar) {

    if(!TextUtils.isEmpty(nickname)){
      thrid_project_detail_report_area.setVisibility(View.VISIBLE);
      if(status.equals("4")){
        thrid_project_flow_report_nickname.setText(nickname);
        thrid_tv_examine.setText(R.string.refusproject_status_3);
        if (!TextUtils.isEmpty(avatar)){
          thrid_project_report_avatar.setImageBitmap(StringUtils.stringtoBitmap(avatar));
        }
      }else {
        thrid_project_flow_report_nickname.setText(nickname);
        thrid_tv_examine.setText(R.string.project_status_3);
        if (!TextUtils.isEmpty(avatar)){
          thrid_project_report_avatar.setImageBitmap(StringUtils.stringtoBitmap(avatar));
        }
      }
     }else {
      thrid_project_detail_report_area.setVisibility(View.GONE);
      if(status.equals("4")){
        sec_project_flow_report_nickname.setText(secname);
        sec_tv_examine.setText(R.string.refusproject_status_2);
        if (!TextUtils.isEmpty(secavatar)){
          sec_project_report_avatar.setImageBitmap(StringUtils.stringtoBitmap(secavatar));
        }
      }
    }

  }

  /**
   * The lists are handed to the adapters as they arrive; how addItems merges them with earlier
   * items is decided by the adapters.
   */
  @Override public void updateSupplyData(List<ProjectSupplyBean> beanList) {
    mSupplyAdapter.addItems(beanList);
  }

  @Override public void updateApplyData(List<ProjectApplyBean> beanList) {
    mApplyAdapter.addItems(beanList);
  }

  /**
   * Unbinding comes before super.onDestroy, which clears the view fields while the activity is
   * still intact.
   */
  @Override protected void onDestroy() {
    ButterKnife.unbind(this);
    super.onDestroy();
  }
}
