/*
 * A popup window with take-photo, pick-photo and cancel buttons. The constructor inflates the
 * layout, binds the buttons, and gives both photo buttons the caller's listener; initView then
 * sizes the window and wires up dismissal.
 */
package com.alnerio.idstagent.component.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class SelectPicPopupWindow extends PopupWindow {
	@Bind(R.id.take_photo_btn) Button mTakePhotoBtn;
	@Bind(R.id.pick_photo_btn) Button mPickPhotoBtn;
	@Bind(R.id.select_cancel_btn) Button mCancelBtn;
	private View mMenuView;

	public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.select_picture_layout, null);

		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// Binding must come before the listener setup below, because the button fields stay null
		// until ButterKnife fills them.
		ButterKnife.bind(this, mMenuView);

		//设置按钮监听
		mTakePhotoBtn.setOnClickListener(itemsOnClick);
		mPickPhotoBtn.setOnClickListener(itemsOnClick);

		initView();
	}

	private void initView() {
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);

		// 设置SelectPicPopupWindow取消按钮的监听
		mCancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// 点击窗体外部时关闭
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					dismiss();
				}
				// Returning false leaves every touch unconsumed, inside or outside, so the
				// layout's normal touch handling continues.
				return false;
			}
		});
	}
}
