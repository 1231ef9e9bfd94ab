/*
 * Shows one order's details and lets the user enter an amount and confirm it. On creation it reads
 * the request type, project id and project name from the launching intent, sets the title and asks
 * the presenter for the details. The presenter answers through updateOrderDetailView, which fills
 * the fields, draws the four-step progress from the status code and records the order id. The
 * confirm click sends that stored id with the typed amount back through the presenter, so the id
 * it submits is whatever the latest detail update stored.
 */
package com.alnerio.idstagent.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IOrderDetailView;
import com.alnerio.idstagent.model.bean.OrderDetailBean;
import com.alnerio.idstagent.presenter.OrderDetailPresenter;
import com.alnerio.idstagent.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter, IOrderDetailView>
        implements IOrderDetailView {
    /**
     * The defaults are empty strings, but initView replaces the project fields with getStringExtra
     * results, which are null when an extra is missing.
     */
    private String mProjectId = "";
    private String mProjectName = "";
    private int mRequestType;
    /**
     * Written by updateOrderDetailView and read by onConfirmClick; it stays empty until the first
     * detail update arrives.
     */
    private String mOrderId = "";

    @Bind(R.id.order_detail_avatar)
    CircleImageView mAvatarImg;
    @Bind(R.id.order_detail_truename)
    TextView mTruenameTxt;
    @Bind(R.id.order_detail_status)
    TextView mStatusTxt;
    @Bind(R.id.order_detail_report_number)
    TextView mReportNumTxt;
    @Bind(R.id.order_detail_project_name)
    TextView mProjectNameTxt;
    @Bind(R.id.order_detail_product_category)
    TextView mProductCategoryTxt;
    @Bind(R.id.order_detail_iv1)
    ImageView mStatusOne;
    @Bind(R.id.order_detail_iv2)
    ImageView mStatusTwo;
    @Bind(R.id.order_detail_iv3)
    ImageView mStatusThree;
    @Bind(R.id.order_detail_iv4)
    ImageView mStatusFour;
    @Bind(R.id.order_confirm_btn)
    TextView mOrderBtn;
    @Bind(R.id.order_money)
    EditText oredermoney;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because binding looks the views up in
        // the content view. Binding must come before initView, because the presenter's reply
        // writes to the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent fromIntent = getIntent();
        if (null != fromIntent) {
            // A missing request_type falls back to 0, which is then sent to the presenter as "0".
            mRequestType = fromIntent.getIntExtra("request_type", 0);
            mProjectId = fromIntent.getStringExtra("project_id");
            mProjectName = fromIntent.getStringExtra("project_name");
        }
        setBackArrowVisible(View.VISIBLE);
        setBackArrowDrawable(R.mipmap.icon_back_red);
        showTitle(mProjectName);
        // The type is sent as a string, so 2 becomes "2". The result comes back through
        // updateOrderDetailView.
        mPresenter.requestOrderDetail(mRequestType + "", mProjectId);
    }

    @OnClick(R.id.order_confirm_btn)
    public void onConfirmClick() {
        // An empty amount only shows a prompt. Otherwise the text is passed on unchanged with the
        // stored order id, so no numeric check happens here.
        if(TextUtils.isEmpty(oredermoney.getText().toString())) {
            showToast(R.string.my_order_money);
        }else{
            mPresenter.submitOrder(mOrderId,oredermoney.getText().toString());
        }

    }

    @Override
    protected Class getPresenterClass() {
        return OrderDetailPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IOrderDetailView.class;
    }

    /**
     * Does nothing for a null bean. The avatar is decoded from its string form only when one is
     * present.
     */
    @Override
    public void updateOrderDetailView(OrderDetailBean orderDetailBean) {
        if (null != orderDetailBean) {
            if (null != orderDetailBean.getAvatar()) {
                mAvatarImg.setImageBitmap(StringUtils.stringtoBitmap(orderDetailBean.getAvatar()));
            }
            mTruenameTxt.setText(orderDetailBean.getTruename());
            String orderStatus = orderDetailBean.getStatus();
            // Status codes "1" to "4" mark that many steps with icon_success and the rest with
            // icon_dd; for example "2" gives success, success, icon_dd, icon_dd. Only "3" shows
            // the amount field and confirm button, and only "4" shows the finished text. An empty
            // or unknown code leaves the status views as they were.
            if (!TextUtils.isEmpty(orderStatus)) {
                if (orderStatus.equals("1")) {//进行中
                    mStatusTxt.setText(R.string.my_order_detail_status_ongoing);
                    mStatusOne.setImageResource(R.mipmap.icon_success);
                    mStatusTwo.setImageResource(R.mipmap.icon_dd);
                    mStatusThree.setImageResource(R.mipmap.icon_dd);
                    mStatusFour.setImageResource(R.mipmap.icon_dd);
                    mOrderBtn.setVisibility(View.GONE);
                    oredermoney.setVisibility(View.GONE);
                } else if (orderStatus.equals("2")) {      //进行中
                    mStatusTxt.setText(R.string.my_order_detail_status_ongoing);
                    mStatusOne.setImageResource(R.mipmap.icon_success);
                    mStatusTwo.setImageResource(R.mipmap.icon_success);
                    mStatusThree.setImageResource(R.mipmap.icon_dd);
                    mStatusFour.setImageResource(R.mipmap.icon_dd);
                    mOrderBtn.setVisibility(View.GONE);
                    oredermoney.setVisibility(View.GONE);
                } else if (orderStatus.equals("3")) {
                    mStatusTxt.setText(R.string.my_order_detail_status_ongoing);
                    mStatusOne.setImageResource(R.mipmap.icon_success);
                    mStatusTwo.setImageResource(R.mipmap.icon_success);
                    mStatusThree.setImageResource(R.mipmap.icon_success);
                    mStatusFour.setImageResource(R.mipmap.icon_dd);
                    oredermoney.setVisibility(View.VISIBLE);
                    mOrderBtn.setVisibility(View.VISIBLE);
                } else if (orderStatus.equals("4")) {
                    mStatusTxt.setText(R.string.my_order_detail_status_finish);
                    mStatusOne.setImageResource(R.mipmap.icon_success);
                    mStatusTwo.setImageResource(R.mipmap.icon_success);
                    mStatusThree.setImageResource(R.mipmap.icon_success);
                    mStatusFour.setImageResource(R.mipmap.icon_success);
                    mOrderBtn.setVisibility(View.GONE);
                    oredermoney.setVisibility(View.GONE);
                }
            }
            mReportNumTxt.setText(orderDetailBean.getProjectNum());
            mProjectNameTxt.setText(orderDetailBean.getProjectName());
            mProductCategoryTxt.setText(orderDetailBean.getCategoryName());
            // This stored id is what onConfirmClick submits.
            mOrderId=orderDetailBean.getId();
        }
    }
}
