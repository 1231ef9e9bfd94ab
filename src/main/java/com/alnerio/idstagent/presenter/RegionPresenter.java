/*
 * Drives a two-level region picker: it asks RegionModel for the province list, or for the cities
 * of one province, and turns the reply into RegionBean objects for the view. Both requests use the
 * same listener flow. The view's loading indicator is shown before the call and closed after it.
 * Only a reply whose "code" equals UrlsFiled.RESPONSE_CODE_OK reaches the view, and network errors
 * are only logged. clear() asks the model to cancel all of its requests.
 */
package com.alnerio.idstagent.presenter;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IRegionView;
import com.alnerio.idstagent.model.RegionModel;
import com.alnerio.idstagent.model.bean.RegionBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.Logger;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 省级市级地域选择Presenter
 */
public class RegionPresenter implements IPresenter {
	/**
	 * Receives the loading state and the parsed region list; it is set once in the constructor.
	 */
	private IRegionView mRegionView; // 区域选择View层
	private RegionModel mRegionModel; // model接口

	public RegionPresenter(IRegionView mRegionView) {
		this.mRegionView = mRegionView;
		this.mRegionModel = new RegionModel();
	}

	/**
	 * 请求省级地域列表数据
	 */
	public void handleRequestProvince() {
		mRegionModel.requestProvince(new HttpRequest.IRequestListener<String>() {

			@Override
			public void OnPreExecute() {
				mRegionView.showLoadView(R.string.load_in_process);
			}

			@Override
			public void OnResponse(String response) throws JSONException {
				JSONObject object = new JSONObject(response);
				int code = object.optInt("code");
				// Only the OK code produces output; any other code leaves the view's list as it
				// was and shows the user nothing.
				switch (code) {
					case UrlsFiled.RESPONSE_CODE_OK:
						// 请求成功
						JSONArray contentList = object.optJSONArray("data");
						List<RegionBean> beanList = new ArrayList<RegionBean>();
						// Entries keep the server's order; a missing "region_id" or "region_name"
						// becomes an empty string through optString, and the bean is still added.
						for (int i = 0; i < contentList.length(); i++) {
							JSONObject content = contentList.optJSONObject(i);
							RegionBean bean = new RegionBean(content.optString("region_id"),
									content.optString("region_name"));
							beanList.add(bean);
						}
						// The whole list is handed over in one call after parsing ends, so an
						// empty "data" array delivers an empty list.
						mRegionView.updateRegionList(beanList);
						break;
					default:
						break;
				}
			}

			@Override
			public void OnErrorResponse(VolleyError error) {
				Logger.e("error:" + error.getMessage());
			}

			@Override
			public void OnPostExecute() {
				mRegionView.finishLoadView();
			}
		});
	}

	/**
	 * 请求城市地域列表数据
	 */
	public void handleRequestCity(String provinceId) {
		// Same flow as handleRequestProvince; provinceId is passed to the model unchanged.
		mRegionModel.requestCity(provinceId, new HttpRequest.IRequestListener<String>() {

			@Override
			public void OnPreExecute() {
				mRegionView.showLoadView(R.string.load_in_process);
			}

			@Override
			public void OnResponse(String response) throws JSONException {
				JSONObject object = new JSONObject(response);
				int code = object.optInt("code");
				switch (code) {
					case UrlsFiled.RESPONSE_CODE_OK:
						// 请求成功
						JSONArray contentList = object.optJSONArray("data");
						List<RegionBean> beanList = new ArrayList<RegionBean>();
						for (int i = 0; i < contentList.length(); i++) {
							JSONObject content = contentList.optJSONObject(i);
							RegionBean bean = new RegionBean(content.optString("region_id"),
									content.optString("region_name"));
							beanList.add(bean);
						}
						mRegionView.updateRegionList(beanList);
						break;
					default:
						break;
				}
			}

			@Override
			public void OnErrorResponse(VolleyError error) {
				// Failures are only logged, so the user gets no message.
				Logger.e("error:" + error.getMessage());
			}

			@Override
			public void OnPostExecute() {
				mRegionView.finishLoadView();
			}
		});
	}

	@Override
	public void clear() {
		mRegionModel.cancelAllRequest();
	}

}
