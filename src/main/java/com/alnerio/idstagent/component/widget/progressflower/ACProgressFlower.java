/*
 * Builds the loading dialog's content in code each time onCreate runs: a vertical box with a
 * padded, rounded, translucent background, a FlowerView sized from the screen's shorter side, and
 * an optional text line under it. The constructor is private, so a Builder is the only way to get
 * an instance. The Builder object itself is kept rather than copied, and its fields are read when
 * onCreate runs.
 */
package com.alnerio.idstagent.component.widget.progressflower;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The loading dialog: a small dark rounded box with a turning flower of petals and, if given, a line of
 * text under it. Built with ACProgressFlower.Builder.
 */
public class ACProgressFlower extends ACProgressBaseDialog {

    /** The flower's side, as a part of the screen's shorter side. */
    private static final float SIZE_RATIO = 0.15f;

    private final Builder mBuilder;

    private ACProgressFlower(Builder builder) {
        super(builder.mContext);
        mBuilder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // The flower is a square of 15% of the shorter side; for example, a 1080 px shorter side
        // gives 162 px.
        int flowerSize = (int) (getMinimumSideOfScreen(mBuilder.mContext) * SIZE_RATIO);
        int padding = dp2px(context, 16);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp2px(context, 8));
        box.setBackground(background);

        // Any direction value other than DIRECT_ANTI_CLOCKWISE, unknown values included, makes the
        // flower turn clockwise.
        FlowerView flower = new FlowerView(context, mBuilder.mThemeColor, mBuilder.mFadeColor,
                mBuilder.mDirection != ACProgressConstant.DIRECT_ANTI_CLOCKWISE);
        box.addView(flower, new LinearLayout.LayoutParams(flowerSize, flowerSize));

        // isEmpty covers both null and "", so either one skips the text view and the box holds
        // only the flower.
        if (!TextUtils.isEmpty(mBuilder.mText)) {
            TextView text = new TextView(context);
            text.setText(mBuilder.mText);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = dp2px(context, 10);
            box.addView(text, params);
        }
        setContentView(box);
    }

    /**
     * Converts dp to pixels with the display density and truncates the result. At density 2.75, 16
     * dp is 44.0, giving 44 px, and 10 dp is 27.5, giving 27 px.
     */
    private static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * With nothing set, the flower turns clockwise, its leading petal is white, it fades to dark
     * grey, and there is no text.
     */
    public static class Builder {
        private final Context mContext;
        private int mDirection = ACProgressConstant.DIRECT_CLOCKWISE;
        private int mThemeColor = Color.WHITE;
        private int mFadeColor = Color.DKGRAY;
        private String mText;

        public Builder(Context context) {
            mContext = context;
        }

        /** ACProgressConstant.DIRECT_CLOCKWISE (default) or DIRECT_ANTI_CLOCKWISE. */
        public Builder direction(int direction) {
            mDirection = direction;
            return this;
        }

        /** Colour of the leading petal. */
        public Builder themeColor(int themeColor) {
            mThemeColor = themeColor;
            return this;
        }

        /** Colour the trailing petals fade to. */
        public Builder fadeColor(int fadeColor) {
            mFadeColor = fadeColor;
            return this;
        }

        /** Text under the flower; null (or empty) for none. */
        public Builder text(String text) {
            mText = text;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
