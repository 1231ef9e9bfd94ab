package com.alnerio.idstagent.component.view;

/**
 * Description：意见反馈
 */

public interface ISuggestionFeedbackView extends IBaseView {
}
