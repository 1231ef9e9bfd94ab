/*
 * Shows the agent's statistics for a chosen period. Each tab click highlights its tab and asks
 * DataStatisticsPresenter for data with a period code. The answer comes back through updateData,
 * which fills the total, adopt and ranking texts and the turnover-rate progress view. onCreate
 * triggers the week tab itself, so the screen opens on the seven-day figures.
 */
package com.alnerio.idstagent.component.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IDataStatisticsView;
import com.alnerio.idstagent.component.widget.CircleProgress;
import com.alnerio.idstagent.component.widget.TextTabView;
import com.alnerio.idstagent.model.bean.DataStatisticsBean;
import com.alnerio.idstagent.presenter.DataStatisticsPresenter;

/**
 * 数据统计：按时间段（近7天、近30天、全部）显示项目总数、通过数、排名和成交率
 */
public class DataStatisticsActivity extends BaseActivity<DataStatisticsPresenter, IDataStatisticsView>
        implements IDataStatisticsView {

    @Bind(R.id.statistics_tab_week)
    TextTabView mWeekTab;
    @Bind(R.id.statistics_tab_month)
    TextTabView mMonthTab;
    @Bind(R.id.statistics_tab_all)
    TextTabView mAllTab;
    @Bind(R.id.statistics_total_txt)
    TextView mTotalTxt;
    @Bind(R.id.statistics_adopt_txt)
    TextView mAdoptTxt;
    @Bind(R.id.statistics_ranking_txt)
    TextView mRankingTxt;
    @Bind(R.id.statistics_turnover_rate)
    CircleProgress mTurnoverRate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_statistics);
        ButterKnife.bind(this);
        setBackArrowVisible(View.VISIBLE);
        setBackArrowDrawable(R.mipmap.icon_back_red);
        showTitle(R.string.mine_data);
        // Called directly, after binding, so the tab fields exist; this is the only request made
        // at start-up.
        onWeekTabClick();
    }

    // time: "7" 近7天, "30" 近30天, "0" 全部
    @OnClick(R.id.statistics_tab_week)
    public void onWeekTabClick() {
        // All three flags are set on every click, so exactly one tab stays highlighted.
        setTabSelected(true, false, false);
        mPresenter.requestData("7");
    }

    @OnClick(R.id.statistics_tab_month)
    public void onMonthTabClick() {
        setTabSelected(false, true, false);
        mPresenter.requestData("30");
    }

    @OnClick(R.id.statistics_tab_all)
    public void onAllTabClick() {
        setTabSelected(false, false, true);
        mPresenter.requestData("0");
    }

    private void setTabSelected(boolean week, boolean month, boolean all) {
        mWeekTab.setTextTabSelected(week);
        mMonthTab.setTextTabSelected(month);
        mAllTab.setTextTabSelected(all);
    }

    @Override
    public void updateData(DataStatisticsBean data) {
        // Each call overwrites all four views with the latest response, whichever tab requested
        // it.
        mTotalTxt.setText(data.getTotal());
        mAdoptTxt.setText(data.getAdopt());
        mRankingTxt.setText(data.getRanking());
        mTurnoverRate.setValue(data.getTurnoverRate());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected Class<DataStatisticsPresenter> getPresenterClass() {
        return DataStatisticsPresenter.class;
    }

    @Override
    protected Class<IDataStatisticsView> getViewClass() {
        return IDataStatisticsView.class;
    }
}
