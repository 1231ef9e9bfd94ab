/*
 * Form for recording a bid project, with text fields, a bid-mode radio group, director rows, three
 * picked dates and up to three cropped photo attachments. initView sets up the views that
 * onCreateView binds. The date pickers, radio group and photo flow write into private fields,
 * which onCommitBtnClick later checks and passes to RecordProjectPresenter.recordBidProject.
 * Adding a photo is a chain of activity results: a camera result (request 3) or a gallery result
 * (4) leads to a crop (5), which adds the preview and the file path. Results 1 and 2 store a
 * selected brand or category. BaseFragment builds the presenter with this fragment as its
 * IRecordProjectView.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.adapter.PicPreviewAdapter;
import com.alnerio.idstagent.component.view.IRecordProjectView;
import com.alnerio.idstagent.component.widget.DirectorView;
import com.alnerio.idstagent.component.widget.SelectPicPopupWindow;
import com.alnerio.idstagent.model.bean.PicPreviewBean;
import com.alnerio.idstagent.model.bean.ProductSelectBean;
import com.alnerio.idstagent.presenter.RecordProjectPresenter;
import com.alnerio.idstagent.utils.Logger;
import com.alnerio.idstagent.utils.PictureUtils;
import com.alnerio.idstagent.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BidProjectFragment extends BaseFragment<RecordProjectPresenter, IRecordProjectView> implements IRecordProjectView {

    @Bind(R.id.bid_input_project_name_ext)
    EditText mProjectNameExt;
    @Bind(R.id.bid_input_project_investor_ext)
    EditText mProjectInvestorExt;
    @Bind(R.id.bid_input_project_scale_ext)
    EditText mProjectScaleExt;
    @Bind(R.id.bid_input_project_address_ext)
    EditText mProjectAddressExt;
    @Bind(R.id.bid_input_project_standard_ext)
    EditText mStandardExt;
    @Bind(R.id.bid_mode_group)
    RadioGroup mBidModeGroup;
    @Bind(R.id.bid_input_project_analyze_ext)
    EditText mAnalyzeExt;
    @Bind(R.id.bid_director_area)
    LinearLayout mDirectorArea;
    @Bind(R.id.bid_invite_bid_time_txt)
    TextView mInviteBidTimeTxt;
    @Bind(R.id.report_input_bid_time_txt)
    TextView mBidTimeTxt;
    @Bind(R.id.report_input_bid_open_time_txt)
    TextView mBidOpenTimeTxt;
    @Bind(R.id.bid_attachment_preview_area)
    RecyclerView mPreviewRecyclerView;
    @Bind(R.id.bid_product_brand_ext)
    EditText mProductBrandExt;
    @Bind(R.id.bid_product_category_ext)
    EditText mProductCategoryExt;
    /**
     * handleProductSelect fills these from results 1 and 2, but commit sends the brand and
     * category text fields, not these beans.
     */
    private ProductSelectBean mBrandBean;
    private ProductSelectBean mCategoryBean;

    /**
     * A single DirectorView creates every row in mDirectorArea and also answers the director
     * checks made at commit.
     */
    private DirectorView mDirectorView;

    /**
     * Each is empty until its date is picked, and commit refuses the form while any of the three
     * is empty. Each one holds the result of TimeUtils.getTimeStamp, not the text shown on screen.
     */
    private String mInviteBidTime = "";
    private String mBidTime = "";
    private String mBidOpenTime = "";

    /**
     * Path of the photo being added. It is set at the camera or gallery step and read at the crop
     * step, which is how a cropped bitmap gets paired with its file.
     */
    private String mPicPath = "";
    private PicPreviewAdapter mPreviewAdapter;
    private List<PicPreviewBean> mPreviewBeanList = new ArrayList<>();
    /**
     * Paths of the accepted attachments in the order they were added; they are sent with the
     * commit.
     */
    private List<String> mFilePaths = new ArrayList<>();

    /**
     * Label of the checked radio button. It stays empty if no button is ever checked, and commit
     * does not require it.
     */
    private String mBidMode = "";

    private SelectPicPopupWindow mMenuWindow;
    private Uri mPicUri;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bid_project, container, false);
        // Must run before initView, because initView uses the bound fields.
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {

        mDirectorView = new DirectorView(getActivity());
        // The form starts with one director row, and addDirector appends more.
        mDirectorArea.addView(mDirectorView.createItemView());
        mDirectorView.setDeleteClickListener(new DirectorView.DirectorItemDeleteListener() {

            @Override
            public void onItemDeleteClick(View view) {
                // Deleting removes only that row's view from the area.
                mDirectorArea.removeView(view);
            }
        });

        mPreviewAdapter = new PicPreviewAdapter(getActivity());
        mPreviewRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Attachment previews scroll sideways in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPreviewRecyclerView.setLayoutManager(layoutManager);
        mPreviewRecyclerView.setAdapter(mPreviewAdapter);

        mBidModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int radioButtonId = radioGroup.getCheckedRadioButtonId();
                updateBidMode(radioButtonId);
            }
        });

    }

    private void updateBidMode(int radioButtonId) {

        RadioButton rb = (RadioButton) getView().findViewById(radioButtonId);
        // The bid mode is the button's visible label, not its id.
        mBidMode = rb.getText().toString();
        Logger.d("mBidMode=" + mBidMode);
    }

    @OnClick(R.id.bid_add_director_btn)
    public void addDirector() {

        mDirectorArea.addView(mDirectorView.createItemView());
    }

    @OnClick(R.id.bid_invite_bid_time_area)
    public void selectInviteBidTime() {

        // The dialog opens on the first three entries of TimeUtils.getTodayDate, used as year,
        // month and day.
        int[] dateInit = TimeUtils.getTodayDate();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

                // Code 0 makes updateTime fill the invite-bid time.
                updateTime(year, monthOfYear, dayOfMonth, 0);

            }
        }, dateInit[0], dateInit[1], dateInit[2]);
        datePickerDialog.show();
    }

    @OnClick(R.id.bid_report_bid_time_area)
    public void selectBidTime() {

        int[] dateInit = TimeUtils.getTodayDate();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

                // Code 1 makes updateTime fill the bid time.
                updateTime(year, monthOfYear, dayOfMonth, 1);

            }
        }, dateInit[0], dateInit[1], dateInit[2]);
        datePickerDialog.show();
    }

    @OnClick(R.id.report_bid_open_time_area)
    public void selectBidOpenTime() {

        int[] dateInit = TimeUtils.getTodayDate();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

                // Code 2 makes updateTime fill the bid opening time.
                updateTime(year, monthOfYear, dayOfMonth, 2);

            }
        }, dateInit[0], dateInit[1], dateInit[2]);
        datePickerDialog.show();
    }

    @OnClick(R.id.bid_commit_btn)
    public void onCommitBtnClick() {

        // Every text field except the analysis must be filled, the director info must be non-empty
        // with no empty data, and all three dates must be picked. Bid mode and attachments are not
        // checked here.
        if (!TextUtils.isEmpty(mProductBrandExt.getText().toString())
                && !TextUtils.isEmpty(mProductCategoryExt.getText().toString()) &&
                !TextUtils.isEmpty(mProjectNameExt.getText().toString())
                && !TextUtils.isEmpty(mProjectInvestorExt.getText().toString())
                && !TextUtils.isEmpty(mProjectScaleExt.getText().toString())
                && !TextUtils.isEmpty(mProjectAddressExt.getText().toString())
                && !TextUtils.isEmpty(mDirectorView.getDirectorInfo())
                && !mDirectorView.hasEmptyData()
                && !TextUtils.isEmpty(mInviteBidTime)
                && !TextUtils.isEmpty(mBidTime)
                && !TextUtils.isEmpty(mBidOpenTime)
                && !TextUtils.isEmpty(mStandardExt.getText().toString())) {

            // The phone check runs before the name check, so only the first failing one is
            // reported.
            if (!mDirectorView.isPhoneValid()) {
                showToast(R.string.invalid_phone_tip);
            } else if (!mDirectorView.isNameValid()) {
                showToast(R.string.invalid_name_tip);
            } else {

                // The analysis text is sent even when it is empty.
                mPresenter.recordBidProject(mProjectNameExt.getText().toString(), mProjectInvestorExt.getText().toString(), mProjectScaleExt.getText().toString(),
                        mProjectAddressExt.getText().toString(), mDirectorView.getDirectorInfo(),
                        mBidMode, mInviteBidTime, mBidTime, mBidOpenTime, mProductBrandExt.getText().toString(), mProductCategoryExt.getText().toString(),
                        mStandardExt.getText().toString(), mAnalyzeExt.getText().toString(), mFilePaths);
            }

        } else {
            showToast(R.string.company_report_input_tip);
        }
    }

    /**
     * code chooses the target: 0 is the invite-bid time, 1 the bid time and 2 the bid opening
     * time; any other code changes nothing. DatePicker months start at zero, hence the +1, so
     * month index 2 and day 5 give text ending in "-3-5", with no zero padding. That same text is
     * shown on screen and passed to TimeUtils.getTimeStamp.
     */
    public void updateTime(int year, int monthOfYear, int dayOfMonth, int code) {

        if (code == 0) {
            mInviteBidTime = TimeUtils.getTimeStamp(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            mInviteBidTimeTxt.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
        } else if (code == 1) {
            mBidTime = TimeUtils.getTimeStamp(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            mBidTimeTxt.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
        } else if (code == 2) {
            mBidOpenTime = TimeUtils.getTimeStamp(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            mBidOpenTimeTxt.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
        }

    }

    @OnClick(R.id.bid_add_attachment_area)
    public void addAttachment() {

        // The adapter's item count caps attachments at three; at the cap a tip is shown instead of
        // the picker.
        if (mPreviewAdapter.getItemCount() >= 3) {
            showToast(R.string.company_report_add_attachment_tip);
        } else {
            mMenuWindow = new SelectPicPopupWindow(getActivity(), mSelectPhotoClickListener);
            // The popup is anchored to the fragment's root layout and shown at the bottom centre.
            mMenuWindow.showAtLocation((View) getView().findViewById(R.id.bid_fragment_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }

    private View.OnClickListener mSelectPhotoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is dismissed first, so it closes whichever button was pressed.
            mMenuWindow.dismiss();

            switch (v.getId()) {
                //拍照选择图片
                case R.id.take_photo_btn:

                    try {
                        Intent takeIntent = PictureUtils.selectPhotoFromCamera();
                        // Starting from the fragment sends the result back to this fragment's
                        // onActivityResult as request 3. If the launch throws, the exception is
                        // printed and nothing opens.
                        startActivityForResult(takeIntent, 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                //从图库中选择图片
                case R.id.pick_photo_btn:

                    try {
                        Intent pickIntent = PictureUtils.selectPhotoFromGallery();
                        // The gallery result comes back as request 4, with the chosen image's Uri
                        // in the Intent.
                        startActivityForResult(pickIntent, 4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    /**
     * A null data Intent skips every branch but the camera result on code 3, which the camera
     * returns without an Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != data || requestCode == 3) {

            switch (requestCode) {
                // Case 1 falls through, so 1 and 2 both reach handleProductSelect, which tells
                // brand from category by the code.
                case 1:

                case 2:
                    handleProductSelect(data, requestCode);
                    break;

                // The camera result is read from a fixed file path, not from the Intent, moved to a
                // file of its own so the next photo keeps it, and passed on to cropping with
                // request 5.
                case 3:
                    if (resultCode == Activity.RESULT_OK) {
                        if (PictureUtils.hasSDcard()) {
                            File file = new File(Environment.getExternalStorageDirectory()
                                    + "/DCIM/camera/head.jpg");
                            if (file.exists()) {
                                mPicUri = Uri.fromFile(PictureUtils.keepCameraPhoto(file));
                                mPicPath = PictureUtils.getPhotoPath(getActivity(), mPicUri);
                                Intent intent = PictureUtils.photoClip(mPicUri);
                                startActivityForResult(intent, 5);
                            }
                        } else {
                            showToast(R.string.no_sdcard_tip);
                        }

                    }
                    break;

                case 4:

                    if (null != data) {
                        // mPicPath is resolved from the gallery Uri before cropping, so request 5
                        // can pair the cropped bitmap with this path.
                        mPicUri = data.getData();

                        mPicPath = PictureUtils.getPhotoPath(getActivity(), mPicUri);

                        Intent intent = PictureUtils.photoClip(mPicUri);
                        startActivityForResult(intent, 5);
                    }
                    break;

                case 5:

                    if (null != data) {
                        Bundle extras = data.getExtras();
                        if (null != extras) {
                            // The crop returns its bitmap in the "data" extra; if the Bundle is
                            // missing, nothing is added.
                            Bitmap photo = extras.getParcelable("data");
                            PicPreviewBean bean = new PicPreviewBean(photo, mPicPath);
                            // Each crop adds one bean and one path, and the whole accumulated bean
                            // list is handed to the adapter.
                            mPreviewBeanList.add(bean);
                            mPreviewAdapter.addItems(mPreviewBeanList);
                            mFilePaths.add(mPicPath);
                        }
                    }
                    break;
            }


        }
    }


    /**
     * Reads the id and name extras, so missing extras give null values in the bean. Codes other
     * than 1 and 2 store nothing.
     */
    private void handleProductSelect(Intent data, int code) {

        String id = data.getStringExtra("id");
        String name = data.getStringExtra("name");

        if (code == 1) {
            mBrandBean = new ProductSelectBean(id, name);
        } else if (code == 2) {
            mCategoryBean = new ProductSelectBean(id, name);
        }
    }

    /**
     * The raw Class return satisfies the generic getter. BaseFragment uses the two classes to find
     * the presenter constructor that takes an IRecordProjectView.
     */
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
        // Unbinds first so the view fields are cleared, then BaseFragment dismisses the loader and
        // clears the presenter.
        ButterKnife.unbind(this);
        super.onDestroyView();

    }
}
