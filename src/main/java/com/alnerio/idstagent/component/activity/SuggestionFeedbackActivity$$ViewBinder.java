/*
 * Binds SuggestionFeedbackActivity's feedback input field by id and gives the commit button a
 * debounced click listener that calls commitFeedbackClick. The button is not stored in a field, so
 * unbind clears only the input field.
 */
package com.alnerio.idstagent.component.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;

public class SuggestionFeedbackActivity$$ViewBinder<T extends SuggestionFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_input_content_ext, "field 'mContentEdt'");
    target.mContentEdt = finder.castView(view, R.id.feedback_input_content_ext, "field 'mContentEdt'");
    view = finder.findRequiredView(source, R.id.feedback_commit_btn, "method 'commitFeedbackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitFeedbackClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mContentEdt = null;
  }
}
