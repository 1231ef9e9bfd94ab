/*
 * Sends the user's feedback text through SuggestionFeedbackModel and shows a success toast only
 * when the server answers with the OK code. A loading view with no message is shown around the
 * request. Other codes and network errors give no message. clear() does nothing, so it does not
 * cancel a request in progress.
 */
package com.alnerio.idstagent.presenter;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.ISuggestionFeedbackView;
import com.alnerio.idstagent.model.SuggestionFeedbackModel;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈controlLayer
 */
public class SuggestionFeedbackPresenter implements IPresenter {
	private ISuggestionFeedbackView mFeedbackView; //意见反馈view层
	private SuggestionFeedbackModel mFeedbackModel; //意见反馈model层

	public SuggestionFeedbackPresenter(ISuggestionFeedbackView mFeedbackView) {
		this.mFeedbackView = mFeedbackView;
		this.mFeedbackModel = new SuggestionFeedbackModel();
	}

	/**
	 * 提交意见反馈内容
	 */
	public void commitFeedback(String content) {
		// The content is passed on unchecked, with no empty or length test here.
		mFeedbackModel.commitFeedback(content, new HttpRequest.IRequestListener<String>() {
			
			@Override
			public void OnResponse(String response) throws JSONException {
				JSONObject object = new JSONObject(response);
				int code = object.optInt("code");
				switch (code) {
					case UrlsFiled.RESPONSE_CODE_OK:
						//提交意见成功
						mFeedbackView.showToast(R.string.commit_success_str);
						break;

					default:
						
						break;
				}
			}
			
			@Override
			public void OnPreExecute() {
				// null is passed as the message, so the view alone decides what to show without
				// text.
				mFeedbackView.showLoadView(null);
				
			}
			
			@Override
			public void OnPostExecute() {
				mFeedbackView.finishLoadView();
			}
			
			@Override
			public void OnErrorResponse(VolleyError error) {
				
			}
		});
	}

	@Override
	public void clear() {

	}

}
