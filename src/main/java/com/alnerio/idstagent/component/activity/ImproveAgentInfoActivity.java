/*
 * Edits the agent's profile: name, province, city, email, main products, company and card.
 * onCreate asks the presenter to load the saved profile, which updateAgentInfo copies into the
 * form. Province and city are picked in RegionActivity, whose result gives both a region id and a
 * display name; the ids are kept only in mProvinceId and mCityId. Submitting hands every field,
 * with both ids and names, to the presenter's checkAgentInfo.
 */
package com.alnerio.idstagent.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IImproveAgentInfoView;
import com.alnerio.idstagent.model.bean.AgentInfoBean;
import com.alnerio.idstagent.presenter.ImproveAgentInfoPresenter;

/**
 * 完善代理资料：表单先填入服务器已有的资料，省份、城市从地区选择页选取
 */
public class ImproveAgentInfoActivity extends BaseActivity<ImproveAgentInfoPresenter, IImproveAgentInfoView>
        implements IImproveAgentInfoView {

    @Bind(R.id.agent_info_name_ext)     EditText mNameEdt;
    @Bind(R.id.agent_info_province_txt) TextView mProvinceTxt;
    @Bind(R.id.agent_info_city_txt)     TextView mCityTxt;
    @Bind(R.id.agent_info_email_ext)    EditText mEmailEdt;
    @Bind(R.id.agent_info_products_ext) EditText mProductsEdt;
    @Bind(R.id.agent_info_company_ext)  EditText mCompanyEdt;
    @Bind(R.id.agent_info_card_ext)     EditText mCardEdt;

    /**
     * Region ids for the form; empty strings until a profile is loaded or a region is picked.
     */
    private String mProvinceId = "";
    private String mCityId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_improve_agent_info);
        ButterKnife.bind(this);
        setBackArrowVisible(View.VISIBLE);
        setBackArrowDrawable(R.mipmap.icon_back_red);
        showTitle(R.string.agent_info_title);
        mPresenter.init();
    }

    @OnClick(R.id.agent_info_province_txt)
    public void selectProvince() {
        Intent intent = new Intent(this, RegionActivity.class);
        intent.putExtra("request_flag", 0);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.agent_info_city_txt)
    public void selectCity() {
        Intent intent = new Intent(this, RegionActivity.class);
        // Asks RegionActivity for the cities of the chosen province; before any province is set,
        // the id sent is the empty string.
        intent.putExtra("request_flag", 1);
        intent.putExtra("province_id", mProvinceId);
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing to apply when RegionActivity closes without returning data.
        if (data == null) {
            return;
        }
        // RegionActivity answers 1 for a province, 2 for a city
        if (resultCode == 1) {
            mProvinceId = data.getStringExtra("regionId");
            mProvinceTxt.setText(data.getStringExtra("regionName"));
            mCityId = "";
            mCityTxt.setText("");
        } else if (resultCode == 2) {
            mCityId = data.getStringExtra("regionId");
            mCityTxt.setText(data.getStringExtra("regionName"));
        }
    }

    @OnClick(R.id.agent_info_commit_btn)
    public void onCommitClick() {
        // Both each region's id and its displayed name are passed, and every other field goes as
        // its raw text.
        mPresenter.checkAgentInfo(mNameEdt.getText().toString(), mProvinceId, mProvinceTxt.getText().toString(),
                mCityId, mCityTxt.getText().toString(), mEmailEdt.getText().toString(),
                mProductsEdt.getText().toString(), mCompanyEdt.getText().toString(), mCardEdt.getText().toString());
    }

    @Override
    public void updateAgentInfo(AgentInfoBean bean) {
        mNameEdt.setText(bean.getUserName());
        // Overwrites any region picked before the load finished with the saved ids and names.
        mProvinceId = bean.getProvinceId();
        mProvinceTxt.setText(bean.getProvinceName());
        mCityId = bean.getCityId();
        mCityTxt.setText(bean.getCityName());
        mEmailEdt.setText(bean.getEmail());
        mProductsEdt.setText(bean.getMainProducts());
        mCompanyEdt.setText(bean.getCompany());
        mCardEdt.setText(bean.getUserCard());
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected Class<ImproveAgentInfoPresenter> getPresenterClass() {
        return ImproveAgentInfoPresenter.class;
    }

    @Override
    protected Class<IImproveAgentInfoView> getViewClass() {
        return IImproveAgentInfoView.class;
    }
}
