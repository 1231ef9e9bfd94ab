/*
 * Picker that lists provinces, or the cities of one province, and returns the chosen region to the
 * caller as an activity result. onCreate sets up the list and its click handler before asking the
 * presenter for data. The presenter answers through updateRegionList, which appends the regions to
 * the adapter. mRequestFlag, read from the intent, decides both which list is fetched and which
 * result code is returned.
 */
package com.alnerio.idstagent.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.adapter.CommonRecyclerAdapter;
import com.alnerio.idstagent.component.adapter.RegionRecyclerAdapter;
import com.alnerio.idstagent.component.view.IRegionView;
import com.alnerio.idstagent.model.bean.RegionBean;
import com.alnerio.idstagent.presenter.RegionPresenter;

import java.util.List;

/**
 * <br> Description : 地区选择界面
 */

public class RegionActivity extends BaseActivity<RegionPresenter, IRegionView>
    implements IRegionView {

  @Bind(R.id.region_recycler_view) RecyclerView mRegionRecyclerView;

  private RegionRecyclerAdapter mRegionAdapter;

  /**
   * 0 requests provinces and 1 requests cities. Any other value fetches nothing, and a click then
   * finishes without calling setResult.
   */
  int mRequestFlag = 0;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_region);
    ButterKnife.bind(this);
    initRegionView();
    handleRegionRequest();
  }

  private void handleRegionRequest() {
    Intent intent = getIntent();
    mRequestFlag = intent.getIntExtra("request_flag", 0);

    // The extra is named province_id but is stored as a name and passed unchanged to the city
    // request.
    String provinceName = intent.getStringExtra("province_id");

    if (mRequestFlag == 0) {
      mPresenter.handleRequestProvince();
    } else if (mRequestFlag == 1) {
      mPresenter.handleRequestCity(provinceName);
    }
  }

  private void initRegionView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRegionRecyclerView.setLayoutManager(linearLayoutManager);
    mRegionRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

    mRegionAdapter = new RegionRecyclerAdapter(this);
    mRegionRecyclerView.setAdapter(mRegionAdapter);
    mRegionAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, int position) {
        Intent data = new Intent();
        // position indexes the adapter's current content list, so the id and name of the clicked
        // row are copied into the returned intent.
        data.putExtra("regionId", mRegionAdapter.getContentList().get(position).getRegionId());
        data.putExtra("regionName", mRegionAdapter.getContentList().get(position).getRegionName());

        // 结果码: 1 为省份, 2 为城市
        if (mRequestFlag == 0) {
          setResult(1, data);
        } else if (mRequestFlag == 1) {
          setResult(2, data);
        }
        finish();
      }
    });
  }

  @Override protected void onDestroy() {
    ButterKnife.unbind(this);
    super.onDestroy();
  }

  @Override protected Class getPresenterClass() {
    return RegionPresenter.class;
  }

  @Override protected Class getViewClass() {
    return IRegionView.class;
  }

  @Override public void updateRegionList(List<RegionBean> regionList) {
    mRegionAdapter.addItems(regionList);
  }
}
