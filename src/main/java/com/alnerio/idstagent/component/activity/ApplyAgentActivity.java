/*
 * Collects an agent application and hands it to ApplyAgentPresenter. The application holds a
 * product brand and category, project details, one or more director rows, image attachments capped
 * by the adapter count and, unless the request type is 0, a company. onCreate inflates and binds
 * the layout, then reads the launching intent and the policy selected in ISApplicationInfo to
 * prefill the brand and decide whether the company row shows. Picker screens, camera, gallery and
 * cropping all report back through onActivityResult, keyed by request codes 1 to 6.
 * onCommitBtnClick validates the inputs and picks one of two presenter calls by mRequestType.
 */
package com.alnerio.idstagent.component.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.adapter.PicPreviewAdapter;
import com.alnerio.idstagent.component.view.IApplyAgentView;
import com.alnerio.idstagent.component.widget.DirectorView;
import com.alnerio.idstagent.component.widget.SelectPicPopupWindow;
import com.alnerio.idstagent.model.bean.PicPreviewBean;
import com.alnerio.idstagent.model.bean.PolicyBean;
import com.alnerio.idstagent.model.bean.ProductSelectBean;
import com.alnerio.idstagent.presenter.ApplyAgentPresenter;
import com.alnerio.idstagent.utils.Logger;
import com.alnerio.idstagent.utils.PictureUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请代理页面
 */
public class ApplyAgentActivity extends BaseActivity<ApplyAgentPresenter, IApplyAgentView> implements IApplyAgentView {
    // 产品品牌输入框
    @Bind(R.id.apply_agent_product_brand_ext)
    EditText mProductBrandExt;
    // 产品类别输入框
    @Bind(R.id.apply_agent_product_category_ext)
    EditText mProductCategoryExt;
    // 项目名称输入框
    @Bind(R.id.apply_agent_input_project_name_ext)
    EditText mProjectNameExt;
    // 项目投资方输入框
    @Bind(R.id.apply_agent_input_project_investor_ext)
    EditText mProjectInvestorExt;
    // 项目规模输入框
    @Bind(R.id.apply_agent_input_project_scale_ext)
    EditText mProjectScaleExt;
    // 项目地址输入框
    @Bind(R.id.apply_agent_input_project_address_ext)
    EditText mProjectAddressExt;
    // 项目预算输入框
    @Bind(R.id.apply_agent_input_project_budget_ext)
    EditText mBudgetExt;
    // 项目团队添加区域
    @Bind(R.id.apply_agent_director_area)
    LinearLayout mDirectorArea;
    // 负责人信息View
    private DirectorView mDirectorView;

    // 图片预览列表Adapter
    private PicPreviewAdapter mPreviewAdapter;
    // 图片预览列表View
    @Bind(R.id.apply_agent_attachment_preview_area)
    RecyclerView mPreviewRecyclerView;
    // 图片预览对象列表
    private List<PicPreviewBean> mPreviewBeanList = new ArrayList<>();
    // 上传的图片附件路径集合
    private List<String> mFilePaths = new ArrayList<>();

    // 所属单位
    @Bind(R.id.apply_agent_company_txt)
    TextView mCompanyTxt;

    // 底部弹窗
    private SelectPicPopupWindow mMenuWindow;

    // 图片Uri
    private Uri mPicUri;
    // 图片路径
    private String mPicPath = "";

    // 保单ID
    private String mPolicyId = "";
    /**
     * Brand and category names copied from the selected policy in processIntent; they stay empty
     * when no policy is selected.
     */
    private String mProductBrand = "";
    private String mProductCategory = "";
    /**
     * Set from the "request_type" extra, with -1 meaning absent. Only 0 changes behaviour: it
     * hides the company row, may lock the brand field, and submits without a company.
     */
    private int mRequestType = -1;

    @Bind(R.id.rl_company)
    RelativeLayout rlCompany;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, and bind before initView. bind looks
        // views up in the inflated layout, and initView uses the bound fields.
        setContentView(R.layout.activity_apply_agent);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化 View
     */
    private void initView() {
        setToolbarStyle();
        processIntent();
        // One DirectorView builds every director row. The first row is added here so the form
        // starts with one, and the delete listener removes a row from mDirectorArea.
        mDirectorView = new DirectorView(this);
        mDirectorArea.addView(mDirectorView.createItemView());
        mDirectorView.setDeleteClickListener(new DirectorView.DirectorItemDeleteListener() {
            @Override
            public void onItemDeleteClick(View v) {
                mDirectorArea.removeView(v);
            }
        });
        mPreviewAdapter = new PicPreviewAdapter(this);
        // Attachment previews scroll horizontally in a single row.
        mPreviewRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPreviewRecyclerView.setLayoutManager(layoutManager);
        mPreviewRecyclerView.setAdapter(mPreviewAdapter);
    }

    /**
     * 处理从其他页面跳转过来携带的信息
     */
    private void processIntent() {
        Intent fromIntent = getIntent();
        if (fromIntent != null) {
            // Without the extra, mRequestType stays -1 and the company row stays visible.
            mRequestType = fromIntent.getIntExtra("request_type", -1);
        }
        Logger.d("mRequestType=" + mRequestType);

        PolicyBean policyBean = ISApplicationInfo.getInstance().getSelectedPolicy();
        if (policyBean != null) {
            mPolicyId = policyBean.getId();
            mProductBrand = policyBean.getBrandName();
            mProductCategory = policyBean.getCategName();
        }
        Logger.d("Apply  mPolicyId=" + mPolicyId +" mProductBrand="+mProductBrand+" mProductCategory="+mProductCategory);
        // For request type 0, the brand field is filled with the policy's brand and disabled, but
        // only when both the brand and category names are non-empty. The company row is hidden
        // either way, matching the company-free submit in onCommitBtnClick.
        if (mRequestType == 0) {
            if (!TextUtils.isEmpty(mProductBrand) && !TextUtils.isEmpty(mProductCategory)) {
                mProductBrandExt.setText(mProductBrand);
                mProductBrandExt.setEnabled(false);
            }
            //隐藏所属单位项目
            rlCompany.setVisibility(View.GONE);
        }
    }

    /**
     * 设置ToolBar样式
     */
    private void setToolbarStyle() {
        setBackArrowDrawable(R.mipmap.icon_back_red);
        setBackArrowVisible(View.VISIBLE);
        showTitle(R.string.function_item_apply_agency);
    }

    /**
     * 产品品牌点击事件
     */
    @OnClick(R.id.apply_agent_product_brand_ext)
    public void selectProductBrand() {
        Intent intent = new Intent(this, ProductSelectActivity.class);
        // request_flag 0 asks ProductSelectActivity for brands, and request code 1 routes the
        // answer to handleProductSelect. The category picker uses flag 1 and code 2.
        intent.putExtra("request_flag", 0);
        startActivityForResult(intent, 1);
    }

    /**
     * 产品类别点击事件
     */
    @OnClick(R.id.apply_agent_product_category_ext)
    public void selectProductCategory() {
        Intent intent = new Intent(this, ProductSelectActivity.class);
        intent.putExtra("request_flag", 1);
        startActivityForResult(intent, 2);
    }

    /**
     * 选择所属单位
     */
    @OnClick(R.id.apply_agent_company_txt)
    public void selectCompany() {
        Intent intentToCompany = new Intent(this, CompanySelectActivity.class);
        // Request code 6 brings the chosen company back to handleCompanySelect.
        startActivityForResult(intentToCompany, 6);
    }

    /**
     * 处理产品品牌类别选择的返回
     *
     * @param data        选择结果
     * @param requestCode 类别（1 品牌，2 类别）
     */
    private void handleProductSelect(Intent data, int requestCode) {
        // The stored bean keeps the id as well as the name, but onCommitBtnClick reads only the
        // text of the field set here.
        String id = data.getStringExtra("id");
        String name = data.getStringExtra("name");
        if (requestCode == 1) {
            mBrandBean = new ProductSelectBean(id, name);
            mProductBrandExt.setText(mBrandBean.getName());
        } else if (requestCode == 2) {
            mCategoryBean = new ProductSelectBean(id, name);
            mProductCategoryExt.setText(mCategoryBean.getName());
        }
    }

    /**
     * 处理所属单位的选择返回
     *
     * @param data 选择结果
     */
    private void handleCompanySelect(Intent data) {
        String company = data.getStringExtra("name");
        // companyId is sent only when mRequestType is not 0. Until a company is picked it stays
        // the empty string.
        companyId = data.getStringExtra("id");
        mCompanyTxt.setText(company);
    }


    /**
     * 添加项目负责人点击事件
     */
    @OnClick(R.id.apply_agent_add_director_btn)
    public void addDirector() {
        // Each tap appends another row built by the same DirectorView.
        mDirectorArea.addView(mDirectorView.createItemView());
    }

    private ProductSelectBean mBrandBean;
    private ProductSelectBean mCategoryBean;


    /**
     * 添加附件点击事件
     */
    @OnClick(R.id.apply_agent_add_attachment_area)
    public void addAttachment() {
        // The cap counts adapter items, so once the adapter reports three the toast appears
        // instead of the photo menu.
        if (mPreviewAdapter.getItemCount() >= 3) {
            showToast(R.string.company_report_add_attachment_tip);
        } else {
            // A new popup is created on each tap and kept in mMenuWindow so the photo click
            // listener can dismiss it.
            mMenuWindow = new SelectPicPopupWindow(this, mSelectPhotoClickListener);
            mMenuWindow.showAtLocation(findViewById(R.id.apply_agent_layout),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 and 2 accept any non-null result regardless of resultCode. Codes without a case
        // are ignored.
        switch (requestCode) {
            //从产品品牌/类别页返回
            case 1:
            case 2:
                if (data != null) {
                    handleProductSelect(data, requestCode);
                }
                break;
            // 从相机返回
            case 3:
                if (resultCode == RESULT_OK) {
                    if (PictureUtils.hasSDcard()) {
                        // The camera result is read from a fixed file path rather than from the
                        // returned intent, and moved to a file of its own so the next photo keeps
                        // it. Nothing happens if that file does not exist.
                        File tempFile = new File(Environment
                                .getExternalStorageDirectory() + "/DCIM/camera/head.jpg");
                        if (tempFile.exists()) {
                            // mPicUri and mPicPath are set before cropping starts, because case 5
                            // receives only the cropped bitmap and takes the file path from
                            // mPicPath.
                            mPicUri = Uri.fromFile(PictureUtils.keepCameraPhoto(tempFile));
                            mPicPath = PictureUtils
                                    .getPhotoPath(this, mPicUri);
                            Intent intent = PictureUtils.photoClip(mPicUri);
                            startActivityForResult(intent, 5);
                        }
                    } else {
                        showToast(R.string.no_sdcard_tip);
                    }
                }
                break;
            // 从图库返回
            case 4:
                if (data != null) {
                    // Gallery results skip the resultCode check and rely only on data being
                    // non-null. The picked URI then goes to the crop screen the same way a camera
                    // photo does.
                    mPicUri = data.getData();
                    mPicPath = PictureUtils.getPhotoPath(this,
                            mPicUri);
                    Intent intent = PictureUtils.photoClip(mPicUri);
                    startActivityForResult(intent,
                            5);
                }
                break;
            //从裁剪图片页返回
            case 5:
                //结果携带Extra
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The cropped image arrives as a bitmap under the "data" extra. The path
                        // stored with it is the one saved in case 3 or 4, so the path list points
                        // at the picture as chosen, not at the cropped bitmap.
                        Bitmap bitmap = extras.getParcelable("data");
                        // 添加至预览列表
                        PicPreviewBean previewBean = new PicPreviewBean(bitmap, mPicPath);
                        mPreviewBeanList.add(previewBean);
                        // The whole accumulated list is passed each time, not just the new item.
                        mPreviewAdapter.addItems(mPreviewBeanList);
                        // mFilePaths grows in step with mPreviewBeanList, one path per cropped
                        // image, and is what both submit calls receive.
                        mFilePaths.add(mPicPath);
                    }
                }
                break;
            // 从所属单位选择页返回
            case 6:
                if (data != null) {
                    handleCompanySelect(data);
                }
                break;
        }
    }

    /**
     * 选择照片类型的点击事件
     */
    private View.OnClickListener mSelectPhotoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is dismissed first, whichever button was tapped.
            mMenuWindow.dismiss();
            switch (v.getId()) {
                case R.id.take_photo_btn:
                    // If building or starting the camera intent throws, the error is only printed.
                    // No result comes back, and nothing is added.
                    try {
                        Intent cameraIntent = PictureUtils.selectPhotoFromCamera();
                        startActivityForResult(cameraIntent, 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.pick_photo_btn:
                    try {
                        Intent galleryIntent = PictureUtils.selectPhotoFromGallery();
                        startActivityForResult(galleryIntent, 4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    // 公司id
    private String companyId = "";

    /**
     * 提交点击事件
     */
    @OnClick(R.id.apply_agent_commit_btn)
    public void onCommitBtnClick() {
        // Checks run in order, and only the first failing one shows its toast: empty required
        // fields, then director phone, then director name. The investor field is the one text
        // input that is not required.
        if (TextUtils.isEmpty(mProductBrandExt.getText().toString())
                || TextUtils.isEmpty(mProductCategoryExt.getText().toString())
                || TextUtils.isEmpty(mProjectNameExt.getText().toString())
                || TextUtils.isEmpty(mProjectScaleExt.getText().toString())
                || TextUtils.isEmpty(mProjectAddressExt.getText().toString())
                || TextUtils.isEmpty(mDirectorView.getDirectorInfo()) || mDirectorView.hasEmptyData()
                || TextUtils.isEmpty(mBudgetExt.getText().toString())) {

            showToast(R.string.company_report_input_tip);

        } else if (!mDirectorView.isPhoneValid()) {

            showToast(R.string.invalid_phone_tip);

        } else if (!mDirectorView.isNameValid()) {

            showToast(R.string.invalid_name_tip);

        } else {
            // Both calls take category before brand. Type 0 omits the company; any other type
            // sends companyId, which is empty if no company was chosen.
            if (mRequestType == 0) {
                /*不带所属单位提交申请*/
                mPresenter.recordApplyAgentNocompany(mPolicyId,
                        mProductCategoryExt.getText().toString(),
                        mProductBrandExt.getText().toString(),
                        mProjectNameExt.getText().toString(),
                        mProjectInvestorExt.getText().toString(),
                        mProjectScaleExt.getText().toString(),
                        mProjectAddressExt.getText().toString(),
                        mDirectorView.getDirectorInfo(),
                        mBudgetExt.getText().toString(),
                        mFilePaths);
            }else {
                /*带所属单位提交申请*/
                mPresenter.recordApplyAgent(mPolicyId,
                        mProductCategoryExt.getText().toString(),
                        mProductBrandExt.getText().toString(),
                        mProjectNameExt.getText().toString(),
                        companyId,
                        mProjectInvestorExt.getText().toString(),
                        mProjectScaleExt.getText().toString(),
                        mProjectAddressExt.getText().toString(),
                        mDirectorView.getDirectorInfo(),
                        mBudgetExt.getText().toString(),
                        mFilePaths);
            }
        }
    }

    @Override
    protected Class getPresenterClass() {
        // Names the presenter type matching BaseActivity's first type argument, and the method
        // below names the view interface for the second.
        return ApplyAgentPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IApplyAgentView.class;
    }

    @Override
    public void onDestroy() {
        // Clears the bound view fields before the base class runs its own destruction.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

}
