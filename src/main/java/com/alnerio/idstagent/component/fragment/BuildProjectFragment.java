/*
 * Fragment form that records a construction project. It collects text inputs, one or more director
 * rows, a brand and a category chosen on another screen, a bid date, and up to three cropped
 * photos, then passes them all to RecordProjectPresenter. Results come back through
 * onActivityResult by request code. Codes 1 and 2 are the product choices, code 3 is the camera
 * and code 4 is the gallery, and both 3 and 4 lead on to code 5, the crop. mPicUri and mPicPath
 * are set at step 3 or 4 and read at step 5, so a crop result belongs to the last photo taken or
 * picked.
 */
package com.alnerio.idstagent.component.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.activity.ProductSelectActivity;
import com.alnerio.idstagent.component.adapter.PicPreviewAdapter;
import com.alnerio.idstagent.component.view.IRecordProjectView;
import com.alnerio.idstagent.component.widget.DirectorView;
import com.alnerio.idstagent.component.widget.SelectPicPopupWindow;
import com.alnerio.idstagent.model.bean.PicPreviewBean;
import com.alnerio.idstagent.model.bean.ProductSelectBean;
import com.alnerio.idstagent.presenter.RecordProjectPresenter;
import com.alnerio.idstagent.utils.PictureUtils;
import com.alnerio.idstagent.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * BaseFragment gets the presenter and view interface types from the two class-returning overrides
 * below; mPresenter is used on commit.
 */
public class BuildProjectFragment extends BaseFragment<RecordProjectPresenter, IRecordProjectView>
        implements IRecordProjectView {

    /**
     * These fields are package-private so the binder can assign them, and they are null once
     * onDestroyView has unbound them.
     */
    @Bind(R.id.build_input_project_name_ext)
    EditText mProjectNameExt;
    @Bind(R.id.build_input_project_investor_ext)
    EditText mProjectInvestorExt;
    @Bind(R.id.build_input_project_scale_ext)
    EditText mProjectScaleExt;
    @Bind(R.id.build_input_project_address_ext)
    EditText mProjectAddressExt;
    @Bind(R.id.build_input_product_quantity_ext)
    EditText mQuantityExt;
    @Bind(R.id.build_input_project_budget_ext)
    EditText mBudgetExt;
    @Bind(R.id.report_build_director_area)
    LinearLayout mDirectorArea;

    @Bind(R.id.build_product_brand_select_ext)
    TextView mProductBrandExt;
    @Bind(R.id.build_product_category_select_ext)
    TextView mProductCategoryExt;
    @Bind(R.id.build_bid_time_txt)
    TextView mBidTimeTxt;
    @Bind(R.id.build_attachment_preview_area)
    RecyclerView mPreviewRecyclerView;

    /**
     * A single DirectorView creates every director row in mDirectorArea and answers the commit
     * checks for them.
     */
    private DirectorView mDirectorView;

    private ProductSelectBean mBrandBean;
    private ProductSelectBean mCategoryBean;
    /**
     * Stays empty until a date is picked, and onCommitBtnClick rejects an empty value.
     */
    private String mBidTime = "";
    private SelectPicPopupWindow mMenuWindow;

    /**
     * Set by the camera or gallery result and read when the crop result arrives, so it must
     * persist between those two callbacks.
     */
    private Uri mPicUri;
    private String mPicPath = "";

    private PicPreviewAdapter mPreviewAdapter;
    /**
     * Both lists grow by one entry for each crop result, so preview i and file path i describe the
     * same photo.
     */
    private List<PicPreviewBean> mPreviewBeanList = new ArrayList<>();
    private List<String> mFilePaths = new ArrayList<>();

    /**
     * Handles the buttons of the popup opened by addAttachment; it dismisses that popup first, and
     * an id other than the two below only closes it.
     */
    private View.OnClickListener mSelectPhotoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mMenuWindow.dismiss();
            switch (v.getId()) {
                case R.id.take_photo_btn: {
                    // If building or starting the intent throws, the trace is printed and no
                    // activity is started.
                    try {
                        Intent takeIntent = PictureUtils.selectPhotoFromCamera();
                        // Request code 3 brings the result back into the camera case of
                        // onActivityResult.
                        startActivityForResult(takeIntent, 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case R.id.pick_photo_btn: {
                    try {
                        Intent pickIntent = PictureUtils.selectPhotoFromGallery();
                        // Request code 4 brings the result back into the gallery case.
                        startActivityForResult(pickIntent, 4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_build_project, container, false);
        // Binding must happen before initView, which uses mDirectorArea and mPreviewRecyclerView.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The form starts with one director row already in place.
        mDirectorView = new DirectorView(getActivity());
        mDirectorArea.addView(mDirectorView.createItemView());
        mDirectorView.setDeleteClickListener(new DirectorView.DirectorItemDeleteListener() {
            @Override
            public void onItemDeleteClick(View v) {
                // The delete listener removes the row's view from the area, so rows and what is
                // displayed stay the same.
                mDirectorArea.removeView(v);
            }
        });

        mPreviewAdapter = new PicPreviewAdapter(getActivity());

        mPreviewRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Previews scroll sideways in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPreviewRecyclerView.setLayoutManager(layoutManager);

        mPreviewRecyclerView.setAdapter(mPreviewAdapter);
    }

    @OnClick(R.id.build_add_director_btn)
    public void addDirector() {
        mDirectorArea.addView(mDirectorView.createItemView());
    }

    @OnClick(R.id.build_bid_time_area)
    public void selectBidTime() {
        // Index 0 is the year, 1 the month and 2 the day, passed to the dialog as its first shown
        // date; the dialog expects a zero-based month.
        int[] dateInit = TimeUtils.getTodayDate();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                updateTime(year, monthOfYear, dayOfMonth);
            }
        }, dateInit[0], dateInit[1], dateInit[2]);
        datePickerDialog.show();
    }

    public void updateTime(int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, so 1 is added; for example monthOfYear 0 and day 15
        // give "year-1-15" with no zero padding. The same string is shown on screen and turned
        // into the stored timestamp.
        mBidTime = TimeUtils.getTimeStamp(year + "-" + (monthOfYear+1) + "-" + dayOfMonth);
        mBidTimeTxt.setText(year + "-" + (monthOfYear+1) + "-" + dayOfMonth);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the camera case checks resultCode; the other cases rely on a cancelled screen
        // returning null data.
        switch (requestCode) {
            // Codes 1 and 2 come from selectProduct as flag + 1.
            case 1: {
                handleProductSelect(data, 1);
                break;
            }
            case 2: {
                handleProductSelect(data, 2);
                break;
            }
            case 3: {
                // The camera result is read from the file, not from data.
                if (resultCode == Activity.RESULT_OK) {
                    if (PictureUtils.hasSDcard()) {
                        // The camera writes to this fixed path; each photo moves to a file of its
                        // own before the next capture can replace it.
                        File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/camera/head.jpg");
                        // If the file is missing, nothing further happens and no crop starts.
                        if (file.exists()) {
                            // The URI points to the copy returned by keepCameraPhoto, and mPicPath
                            // is resolved from it for the later upload.
                            mPicUri = Uri.fromFile(PictureUtils.keepCameraPhoto(file));
                            mPicPath = PictureUtils.getPhotoPath(getActivity(), mPicUri);
                            // The crop result arrives as request code 5.
                            startActivityForResult(PictureUtils.photoClip(mPicUri), 5);

                        }
                    } else {
                        showToast(R.string.no_sdcard_tip);
                    }
                }
                break;
            }
            case 4: {
                if (data != null) {
                    // The picked image's URI comes from the result intent.
                    mPicUri = data.getData();
                    mPicPath = PictureUtils.getPhotoPath(getActivity(), mPicUri);
                    startActivityForResult(PictureUtils.photoClip(mPicUri), 5);
                }
                break;
            }
            case 5: {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The cropped image is taken from the "data" extra of the result.
                        Bitmap photo = extras.getParcelable("data");
                        PicPreviewBean bean = new PicPreviewBean(photo, mPicPath);
                        mPreviewBeanList.add(bean);
                        // The whole accumulated list is passed on each time, not only the new
                        // bean.
                        mPreviewAdapter.addItems(mPreviewBeanList);
                        // This is the path recorded when the photo was taken or picked; it is sent
                        // with the other fields on commit.
                        mFilePaths.add(mPicPath);
                    }
                }
                break;
            }
        }
    }

    private void handleProductSelect(Intent intent, int code) {
        // a cancelled selection returns no data
        if (intent == null) {
            return;
        }
        // Both values are read from the extras of the result intent returned by
        // ProductSelectActivity.
        String id = intent.getStringExtra("id");
        String name = intent.getStringExtra("name");
        // Code 1 stores and shows the brand and code 2 the category; any other code is ignored.
        if (code == 1) {
            mBrandBean = new ProductSelectBean(id, name);
            mProductBrandExt.setText(name);
        } else if (code == 2) {
            mCategoryBean = new ProductSelectBean(id, name);
            mProductCategoryExt.setText(name);
        }
    }

    /** Picks the brand (request_flag 0, answered with result 1) or the category (flag 1, result 2). */
    @OnClick({R.id.build_product_brand_select_ext, R.id.build_product_category_select_ext})
    public void selectProduct(View view) {
        // Any view other than the brand view is treated as the category.
        int flag = view.getId() == R.id.build_product_brand_select_ext ? 0 : 1;
        Intent intent = new Intent(getActivity(), ProductSelectActivity.class);
        intent.putExtra("request_flag", flag);
        // Request code flag + 1 gives brand 0→1 and category 1→2, matching the cases in
        // onActivityResult.
        startActivityForResult(intent, flag + 1);
    }

    @OnClick(R.id.build_add_attachment_area)
    public void addAttachment() {
        // The limit is the adapter's item count, so with three previews a tip is shown and the
        // popup never opens.
        if (mPreviewAdapter.getItemCount() >= 3) {
            showToast(R.string.company_report_add_attachment_tip);
        } else {
            // A new popup is made on each tap and kept in mMenuWindow so the photo listener can
            // dismiss it.
            mMenuWindow = new SelectPicPopupWindow(getActivity(), mSelectPhotoClickListener);
            // The popup is anchored at the bottom centre of the fragment's root layout.
            mMenuWindow.showAtLocation((View) getView().findViewById(R.id.build_fragment_layout),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @OnClick(R.id.build_commit_btn)
    public void onCommitBtnClick() {
        // Checks run in order and the first failure picks the message, so empty inputs are
        // reported before phone or name problems.
        if (TextUtils.isEmpty(mProductBrandExt.getText().toString())
                || TextUtils.isEmpty(mProductCategoryExt.getText().toString())
                || TextUtils.isEmpty(mProjectNameExt.getText().toString())
                || TextUtils.isEmpty(mProjectInvestorExt.getText().toString())
                || TextUtils.isEmpty(mProjectScaleExt.getText().toString())
                || TextUtils.isEmpty(mProjectAddressExt.getText().toString())
                || TextUtils.isEmpty(mDirectorView.getDirectorInfo())
                || mDirectorView.hasEmptyData()
                || TextUtils.isEmpty(mBidTime)
                || TextUtils.isEmpty(mQuantityExt.getText().toString())
                || TextUtils.isEmpty(mBudgetExt.getText().toString())) {
            showToast(R.string.company_report_input_tip);
        } else if (!mDirectorView.isPhoneValid()) {
            showToast(R.string.invalid_phone_tip);
        } else if (!mDirectorView.isNameValid()) {
            showToast(R.string.invalid_name_tip);
        } else {
            // mFilePaths may be empty because attachments are not among the checks above.
            mPresenter.recordBuildProject(mProjectNameExt.getText().toString(),
                    mProjectInvestorExt.getText().toString(),
                    mProjectScaleExt.getText().toString(),
                    mProjectAddressExt.getText().toString(),
                    mDirectorView.getDirectorInfo(),
                    mBidTime,
                    mProductBrandExt.getText().toString(),
                    mProductCategoryExt.getText().toString(),
                    mQuantityExt.getText().toString(),
                    mBudgetExt.getText().toString(),
                    mFilePaths);
        }
    }

    @Override
    protected Class getPresenterClass() {
        return RecordProjectPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IRecordProjectView.class;
    }

    @Override
    public void onDestroyView() {
        // Fields are cleared before the superclass tears down the view.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
