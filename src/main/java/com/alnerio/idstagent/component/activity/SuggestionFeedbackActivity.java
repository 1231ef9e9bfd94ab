/*
 * Feedback screen where the user types text and submits it. The commit button passes the field's
 * text to SuggestionFeedbackPresenter. The activity itself only sets up the layout, the view
 * bindings and the toolbar.
 */
package com.alnerio.idstagent.component.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.ISuggestionFeedbackView;
import com.alnerio.idstagent.presenter.SuggestionFeedbackPresenter;

/**
 * <br> Description : 问题反馈提交界面
 */

public class SuggestionFeedbackActivity extends BaseActivity<SuggestionFeedbackPresenter, ISuggestionFeedbackView>
    implements ISuggestionFeedbackView{

  @Bind(R.id.feedback_input_content_ext) EditText mContentEdt;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_suggestion_feedbck);
    ButterKnife.bind(this);
    setToolbarStyle();
  }

  private void setToolbarStyle() {
    setBackArrowVisible(View.VISIBLE);
    setBackArrowDrawable(R.mipmap.icon_back_red);
    showTitle(R.string.feedback_title);
  }

  @OnClick(R.id.feedback_commit_btn)
  public void commitFeedbackClick() {

    // No emptiness check is made here, so even empty text is passed on unchanged.
    mPresenter.commitFeedback(mContentEdt.getText().toString());
  }

  @Override protected Class getPresenterClass() {
    return SuggestionFeedbackPresenter.class;
  }

  @Override protected Class getViewClass() {
    return ISuggestionFeedbackView.class;
  }
}
