/*
 * Screen where the user types extra text for a project and submits it with the toolbar's
 * right-hand title. onCreate binds the view first, then reads the project id and request type from
 * the launching intent. On submit, the request type picks which of two presenter calls receives
 * the id and the text.
 */
package com.alnerio.idstagent.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IProjectSupplyView;
import com.alnerio.idstagent.presenter.ProjectSupplyPresenter;
import com.alnerio.idstagent.utils.ResourceUtils;

/**
 * <br> Description : 项目补充内容编辑界面
 */

public class ProjectSupplyActivity extends BaseActivity<ProjectSupplyPresenter, IProjectSupplyView>
    implements IProjectSupplyView{

  @Bind(R.id.project_supply_content_ext) EditText mSupplyContent;
  /**
   * Starts as an empty string, but getStringExtra returns null when an intent lacks project_id, so
   * the presenter can receive null.
   */
  private String mProjectId = "";

  private int mRequestType; // 0:代理补充内容;1:记录补充内容

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_project_supply);
    ButterKnife.bind(this);
    setToolbarStyle();
    processIntent();
  }

  private void setToolbarStyle() {
    setBackArrowDrawable(R.mipmap.icon_back_red);
    setBackArrowVisible(View.VISIBLE);
    showRightTitle(R.string.commit_btn_str);
  }

  private void processIntent() {
    Intent intent = getIntent();
    if(intent != null) {
      mProjectId = intent.getStringExtra("project_id");
      mRequestType = intent.getIntExtra("request_type", 0);
    }
  }

  @Override protected Class getPresenterClass() {
    return ProjectSupplyPresenter.class;
  }

  @Override protected Class getViewClass() {
    return IProjectSupplyView.class;
  }

  @Override public void onRightTitleClick() {

    // Empty input sends nothing. A request type that matches neither code is also ignored, so in
    // both cases the tap has no effect.
    if(!TextUtils.isEmpty(mSupplyContent.getText())){
      if(mRequestType == ResourceUtils.MY_AGENT_CODE) {
        mPresenter.requestAgentSupply(mProjectId, mSupplyContent.getText().toString());
      }
      else if(mRequestType == ResourceUtils.MY_RECORD_CODE){
        mPresenter.requestRecordSupply(mProjectId, mSupplyContent.getText().toString());
      }
    }
  }
}
