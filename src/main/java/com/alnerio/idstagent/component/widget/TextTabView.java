/*
 * A tab label made of a text and an underline that change colour and visibility with selection.
 * initView reads the optional text_tab attributes over built-in defaults and inflates the layout
 * into this RelativeLayout. It then applies the text, size and colours, and pins the underline to
 * the bottom centre. setTextTabSelected switches between the selected and normal styles.
 */
package com.alnerio.idstagent.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnerio.idstagent.R;

public class TextTabView extends RelativeLayout {
    private Context mContext;
    private TextView mText;
    private View mLine;
    private String mTextStr;
    /**
     * Default given in sp; initView converts it to pixels on both paths before it is applied.
     */
    private int mTextSize = 10;
    /**
     * Opaque defaults, used where no colour attribute overrides them.
     */
    private int mTextColor = 0xFF3F2115;
    private int mTextSelectedColor = 0xFFCB221D;
    /**
     * Unlike the text size, these line defaults are used unchanged as pixels when no attribute
     * overrides them, giving a 10×3 px line.
     */
    private int mLineWidth = 10;
    private int mLineHeight = 3;
    private int mLineColor = 0xFF3F2115;
    private int mLineSelectedColor = 0xFFCB221D;

    public TextTabView(Context context) {
        super(context);
        initView(context, null);
    }

    public TextTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TextTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.text_tab);
            mTextStr = array.getString(R.styleable.text_tab_tabText);
            // getDimension returns pixels, so the fallback is converted too: 10 sp at a scaled
            // density of 3 becomes 30.
            mTextSize = (int)array.getDimension(R.styleable.text_tab_tabTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    mTextSize, getResources().getDisplayMetrics()));
            mTextColor = array.getColor(R.styleable.text_tab_tabTextColor, mTextColor);
            mTextSelectedColor = array.getColor(R.styleable.text_tab_tabTextSelectColor, mTextSelectedColor);
            mLineWidth = array.getDimensionPixelSize(R.styleable.text_tab_tabLineWidth, mLineWidth);
            mLineHeight = array.getDimensionPixelSize(R.styleable.text_tab_tabLineHeight, mLineHeight);
            mLineColor = array.getColor(R.styleable.text_tab_tabLineColor, mLineColor);
            mLineSelectedColor = array.getColor(R.styleable.text_tab_tabLineSelectColor, mLineSelectedColor);
            // Recycled only after every value has been read, since the array may not be used
            // afterwards.
            array.recycle();
        } else {
            // Without attributes the default is turned from sp into pixels all the same.
            mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize,
                    getResources().getDisplayMetrics());
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_text_tab, this);
        mText = (TextView)view.findViewById(R.id.tab_text);
        mLine = view.findViewById(R.id.tab_line);
        mText.setText(mTextStr);
        // The size is already in pixels, so the pixel unit is given; passing it as sp would scale
        // it a second time.
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mText.setTextColor(mTextColor);
        mLine.setBackgroundColor(mLineColor);
        // These rules need the RelativeLayout's own LayoutParams; they centre the line
        // horizontally along the bottom edge.
        LayoutParams lp = new LayoutParams(mLineWidth, mLineHeight);
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        mLine.setLayoutParams(lp);
    }

    public void setTextString(String str) {
        mText.setText(str);
    }

    /**
     * Until this is first called, the line shows in mLineColor and the text in the normal colour.
     */
    public void setTextTabSelected(boolean selected) {
        if (selected) {
            mText.setTextColor(mTextSelectedColor);
            mLine.setBackgroundColor(mLineSelectedColor);
            mLine.setVisibility(View.VISIBLE);
        } else {
            mText.setTextColor(mTextColor);
            // Unselecting hides the line rather than recolouring it, so mLineColor shows only
            // before the first call.
            mLine.setVisibility(View.GONE);
        }
    }
}
