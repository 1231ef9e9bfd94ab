/*
 * Requests the group list of a given type through GroupListModel and gives IGroupListView a list
 * of GrouplistBean built from the response. An OK response carries the groups under data.group. An
 * expired token shows a tip and sends the user to login, while other codes and network errors are
 * ignored. No loading view is shown, and clear() cancels the model's outstanding requests.
 */
package com.alnerio.idstagent.presenter;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.component.view.IGroupListView;
import com.alnerio.idstagent.model.GroupListModel;
import com.alnerio.idstagent.model.bean.GrouplistBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupListPresenter implements IPresenter{

    private IGroupListView mGrouplistView;
    private GroupListModel mGrouplistpModel;

    public GroupListPresenter(IGroupListView mGrouplistView) {
        this.mGrouplistView = mGrouplistView;
        mGrouplistpModel = new GroupListModel();
    }

    public void requestGroupList(int type) {
        mGrouplistpModel.requestGroupList(type, new HttpRequest.IRequestListener<String>() {

            @Override
            public void OnPreExecute() {

            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                if(UrlsFiled.RESPONSE_CODE_OK == code) {
                    // data is parsed again from its string form and the array is read from its
                    // group key. An absent data makes the JSONObject constructor throw
                    // JSONException, which OnResponse declares.
                    JSONArray contentList = new JSONObject(responseObject.optString("data")).optJSONArray("group");
                    List<GrouplistBean> beanList = new ArrayList<>();
                    for(int i = 0; i < contentList.length(); i++) {
                        JSONObject content = contentList.optJSONObject(i);
                        // Each bean keeps sp_room_id and groupname; missing fields become empty
                        // strings.
                        GrouplistBean bean = new GrouplistBean(content.optString("sp_room_id"), content.optString("groupname"));
                        beanList.add(bean);
                    }
                    mGrouplistView.updateGrouplist(beanList);
                } else if(UrlsFiled.RESPONSE_CODE_TOKEN_OVERDUE == code) {
                    mGrouplistView.showToast(ResourceUtils.getErrorTipByName(mGrouplistView.getComponentContext(), code));
                    mGrouplistView.transferToLogin();
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
            }

            @Override
            public void OnPostExecute() {

            }
        });
    }

    @Override
    public void clear() {
        mGrouplistpModel.cancelAllRequest();
    }
}
