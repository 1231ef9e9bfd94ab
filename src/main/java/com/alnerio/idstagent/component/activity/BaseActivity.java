/*
 * Abstract base for the app's screens, with the shared plumbing each one needs. In onCreate it
 * builds the presenter by reflection from the two classes a subclass supplies. Each toolbar setter
 * binds the toolbar views on first use, so the setters need a layout that contains those view ids.
 * openFragment and switchFragment place fragments into the container set by setContentLayoutID,
 * and mFragmentOpenState holds the tag of the current one. Navigation methods add slide
 * animations, loading and toast helpers give feedback, and onDestroy clears the presenter and
 * dismisses the loading dialog.
 */
package com.alnerio.idstagent.component.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.fragment.FragmentFactory;
import com.alnerio.idstagent.component.widget.progressflower.ACProgressFlower;
import com.alnerio.idstagent.presenter.IPresenter;
import com.alnerio.idstagent.utils.StringUtils;
import com.alnerio.idstagent.utils.dialog.DialogUtils;

import java.lang.reflect.Constructor;

/**
 * 基类Activity
 */
public abstract class BaseActivity<T extends IPresenter, K> extends AppCompatActivity {


    /**
     * Built on the first showLoadView call and reused after that, so the message passed on later
     * calls is not applied to the existing dialog.
     */
    private ACProgressFlower mLoadProgress;
    /**
     * Stays null when the reflective construction in initPresenter fails, which is why onDestroy
     * checks it before calling clear.
     */
    protected T mPresenter;

    // --------------- Toolbar相关 -------------
    private RelativeLayout mToolbar;
    private TextView mLeftTitleTxt;
    private TextView mCenterTitleTxt;
    private TextView mRightTitleTxt;
    private ImageButton mBackImaBtn;
    private ImageView mMenuImg, slideslip;
    /**
     * Id of the view that holds fragments; it stays 0 until setContentLayoutID is called, so set
     * it before opening or switching fragments.
     */
    private int mContentLayoutID;


    // ---------- fragment控制Tag -------------
    protected String mFragmentOpenState = "fragment_none";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs inside super.onCreate, so a subclass that calls super.onCreate first can use
        // mPresenter in the rest of its own onCreate.
        initPresenter();

    }


    /**
     * The mToolbar null check binds the views only once. If the layout lacks these ids,
     * findViewById returns null and the listener setup throws a NullPointerException, so call it
     * only after setContentView.
     */
    public void initToolbar() {
        if (mToolbar == null) {
            mToolbar = (RelativeLayout) findViewById(R.id.toolbar);
            mLeftTitleTxt = (TextView) findViewById(R.id.toolbar_left_title_txt);
            mCenterTitleTxt = (TextView) findViewById(R.id.toolbar_center_title_txt);
            mRightTitleTxt = (TextView) findViewById(R.id.toolbar_right_title_txt);
            mBackImaBtn = (ImageButton) findViewById(R.id.toolbar_back_imgbtn);
            mMenuImg = (ImageView) findViewById(R.id.toolbar_menu_img);
            slideslip = (ImageView) findViewById(R.id.myreview_img);
            // Each click is forwarded to an overridable hook: the back button to
            // onNavigationClick, the menu image to onMenuClick and the right title to
            // onRightTitleClick.
            mBackImaBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNavigationClick();
                }
            });
            mMenuImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuClick();
                }
            });
            mRightTitleTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRightTitleClick();
                }
            });
        }
    }

    /** 初始化Presenter */
    private void initPresenter() {
        try {
            // Needs a public constructor on the presenter class whose single parameter type is
            // exactly getViewClass(). newInstance(this) then passes this activity, so the activity
            // must be an instance of K. Any failure is only printed, leaving mPresenter null.
            Constructor constructor = getPresenterClass().getConstructor(getViewClass());
            // 通过反射创建presenter对象
            mPresenter = (T) constructor.newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /** 打开Fragment */
    public void openFragment(String fragmentID) {
        // 如果设置了新的Fragment打开，则把旧的关闭
        if (!mFragmentOpenState.equals(fragmentID)) {

            // Reuses a fragment already registered under this tag and asks FragmentFactory for a
            // new one only when none exists.
            Fragment fg = getSupportFragmentManager().findFragmentByTag(fragmentID);
            if (fg == null) {
                fg = FragmentFactory.getFragment(fragmentID);
            }

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            // replace removes the fragments in the container and adds fg under the tag fragmentID,
            // which is what lets the findFragmentByTag lookup above find it next time.
            fragmentTransaction.replace(mContentLayoutID, fg, fragmentID);

            fragmentTransaction.commit();


            // 记录FragmentState
            setFragmentOpenState(fragmentID);
        }

    }

    /** 切换Fragment */
    public void switchFragment(String from, String to) {
        // Does nothing when the target is already the current fragment, for example when the state
        // is "a" and to is "a".
        if (!mFragmentOpenState.equals(to)) {

            Fragment fgFrom = getSupportFragmentManager().findFragmentByTag(from);
            if (fgFrom == null) {
                fgFrom = FragmentFactory.getFragment(from);
            }

            Fragment fgTo = getSupportFragmentManager().findFragmentByTag(to);
            if (fgTo == null) {
                fgTo = FragmentFactory.getFragment(to);
            }

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            // A fragment not yet added is added under its tag, and one already added is only
            // shown. In both cases the old fragment is hidden rather than removed, so both stay
            // attached and keep their state.
            if (!fgTo.isAdded()) {
                fragmentTransaction.hide(fgFrom).add(mContentLayoutID, fgTo, to);
            } else {
                fragmentTransaction.hide(fgFrom).show(fgTo);
            }

            fragmentTransaction.commit();

            // 记录FragmentState
            setFragmentOpenState(to);
        }
    }

    /** 设置Fragment载体的layoutID */
    public void setContentLayoutID(int layoutID) {
        mContentLayoutID = layoutID;
    }

    /** 记录Fragment的打开状态 */
    protected void setFragmentOpenState(String openState) {
        mFragmentOpenState = openState;
    }

    /** 设置Toolbar的背景资源 */
    public void setToolbarBackground(@DrawableRes int resID) {
        // Every toolbar setter calls initToolbar first, so the setters can be called in any order
        // once the layout is set.
        initToolbar();
        mToolbar.setBackgroundResource(resID);
    }

    /** 设置Toolbar的背景颜色 */
    public void setToolbarBackgroundColor(int color) {
        initToolbar();
        mToolbar.setBackgroundColor(color);
    }

    /** 设置Toolbar的高度 */
    public void setToolbarHeight(int height) {
        initToolbar();
        mToolbar.setMinimumHeight(height);
    }

    /** 设置中心标题栏 */
    public void showTitle(String title) {
        initToolbar();
        mCenterTitleTxt.setText(title);
        mCenterTitleTxt.setVisibility(View.VISIBLE);
        // The center and left titles are kept exclusive here, but the back button's visibility is
        // left unchanged.
        mLeftTitleTxt.setVisibility(View.GONE);

    }

    /** 设置中心标题 */
    protected void showTitle(int titleID) {
        initToolbar();
        mCenterTitleTxt.setText(getString(titleID));
        mCenterTitleTxt.setVisibility(View.VISIBLE);
        mLeftTitleTxt.setVisibility(View.GONE);
    }

    /** 设置左侧标题栏，Back图标会被隐藏 */
    protected void showLeftTitle(String title) {
        initToolbar();
        mLeftTitleTxt.setText(title);
        mLeftTitleTxt.setVisibility(View.VISIBLE);
        // This String overload also hides the back button and the center title, while the int
        // overload below only shows the left title and leaves them as they were.
        mBackImaBtn.setVisibility(View.GONE);
        mCenterTitleTxt.setVisibility(View.GONE);
    }

    /** 设置左侧标题 */
    protected void showLeftTitle(int titleID) {
        initToolbar();
        mLeftTitleTxt.setText(getString(titleID));
        mLeftTitleTxt.setVisibility(View.VISIBLE);
    }

    /** 设置左侧标题颜色 */
    protected void setLeftTitleColor(int color) {
        initToolbar();
        // The argument is treated as a color resource id and resolved through the getResources
        // override below, not used as a raw color value.
        mLeftTitleTxt.setTextColor(getResources().getColor(color));
        mLeftTitleTxt.setVisibility(View.VISIBLE);
    }

    /** 设置最右侧标题 */
    protected void showRightTitle(int titleID) {
        initToolbar();
        mRightTitleTxt.setText(getString(titleID));
        mRightTitleTxt.setVisibility(View.VISIBLE);
    }

    /** 设置最右侧标题 */
    protected void showRightTitle(String title) {
        initToolbar();
        mRightTitleTxt.setText(title);
        mRightTitleTxt.setVisibility(View.VISIBLE);
    }

    /** 设置返回按钮可见与否 */
    protected void setBackArrowVisible(int visible) {
        initToolbar();
        mBackImaBtn.setVisibility(visible);
        // Showing the back button hides the left title, the reverse of showLeftTitle(String).
        // Hiding the button does not bring the title back.
        if(visible == View.VISIBLE){
            mLeftTitleTxt.setVisibility(View.GONE);
        }
    }

    /** 设置返回按钮图标 */
    protected void setBackArrowDrawable(int resID) {
        initToolbar();
        mBackImaBtn.setImageResource(resID);
    }

    /** 设置菜单按钮图标，以及可见与否 */
    protected void setMenuDrawable(int visible, int icon) {
        initToolbar();
        mMenuImg.setImageResource(icon);
        mMenuImg.setVisibility(visible);
    }

    /** 设置菜单按钮可见与否 */
    protected void setMenuVisible(int visible) {
        initToolbar();
        mMenuImg.setVisibility(visible);
    }

    /** 设置菜单按钮可用与否 */
    protected void setMenuEnabled(boolean enabled) {
        initToolbar();
        mMenuImg.setEnabled(enabled);
    }

    /** 右侧菜单按钮被点击 */
    public void onMenuClick() {
    }

    /** 右侧标题被点击 */
    public void onRightTitleClick() {
    }

    /** 注意，该方法仅对finish进行了封装 */
    public void finishSelf() {
        finish();
    }


    /** 请求失败回调 */
    public void onRequestFail() {
        // A failed request is handled like a back press, so the screen closes with the same
        // animation.
        onBackPressed();
    }

    /** 返回按钮点击监听 */
    public void onNavigationClick() {
        onBackPressed();
    }

    /** 重写back方法，添加转场动画 */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the slide-out animation applies to the transition that the back
        // press starts.
        overridePendingTransition(R.anim.side_left_in, R.anim.side_right_out);
    }

    /** 重写跳转方法，添加转场动画 */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // transferToLogin goes through this override, so opening the login screen also gets the
        // slide-in animation.
        overridePendingTransition(R.anim.side_right_in, R.anim.side_left_out);
    }

    /** 重写跳转方法，添加转场动画 */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.side_right_in, R.anim.side_left_out);
    }

    /** 开启动画 */
    public void showLoadView(String msg) {
        if (mLoadProgress == null) {
            // 不可以点外面关闭
            mLoadProgress = DialogUtils.flowerDialog(this, msg, false);
        }
        // The isShowing check stops a second call from showing the same dialog again.
        if (!mLoadProgress.isShowing()) {
            mLoadProgress.show();
        }
    }

    /** 开启动画 */
    public void showLoadView(int msg) {
        if (mLoadProgress == null) {
            // 不可以点外面关闭
            mLoadProgress = DialogUtils.flowerDialog(this, msg, false);
        }
        if (!mLoadProgress.isShowing()) {
            mLoadProgress.show();
        }
    }

    public void transferToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so login becomes its only
        // activity, and finish() then ends this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);//结束activity堆栈
       startActivity(intent);
        finish();
    }


    /** 关闭动画 */
    public void finishLoadView() {
        // Can be called when no dialog was ever built, as onDestroy does.
        if (mLoadProgress != null) {
            mLoadProgress.dismiss();
        }
    }

    /** 消息框 */
    public void showToast(String info) {
        // Shows nothing when StringUtils.isNull reports the text as null.
        if (!StringUtils.isNull(info)) {
            DialogUtils.toast(info).show();
        }
    }

    /** 消息框 */
    public void showToast(int redId) {
        DialogUtils.toast(redId).show();
    }

    /** 获得组件上下文 */

    public Context getComponentContext() {
        // Returns the activity itself as the Context for callers that only hold this base type.
        return this;
    }

    public void showNetworkErrorTip() {
        showToast(R.string.no_network_error);
    }

    /*
     * 使用默认配置，将字体大小固定，不随系统显示设置产生变化
     * */

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Every call resets a fresh default Configuration, with fontScale at its default, onto the
        // activity's Resources object. Text sizes therefore ignore the system font setting, and
        // the shared res instance is changed on each call.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MVP销毁
        if (mPresenter != null) {
            // Clearing the presenter here, and dismissing the loading dialog after it, means
            // neither outlives the destroyed activity.
            mPresenter.clear();
        }
        // 加载条清除
        finishLoadView();

    }

    /**
     * Returns the presenter class that initPresenter instantiates; it must have the constructor
     * described there.
     */
    protected abstract Class<T> getPresenterClass();

    /**
     * Returns the parameter type of the presenter's constructor; this activity must implement it.
     */
    protected abstract Class<K> getViewClass();


}
