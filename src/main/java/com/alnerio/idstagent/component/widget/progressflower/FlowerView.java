/*
 * Animates a spinner by redrawing rather than rotating. A Runnable posted to the view advances
 * mStep every TURN_MILLIS / PETAL_COUNT ms and invalidates, and onDraw then colours each petal by
 * how far it sits behind petal mStep. The loop starts when the view is attached and stops on
 * detach, and mRunning turns away a tick that is still queued.
 */
package com.alnerio.idstagent.component.widget.progressflower;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A ring of petals (rounded strokes pointing out from the centre). One petal is drawn in the
 * theme colour, the ones behind it fade towards the fade colour, and the bright petal moves on
 * one place per step, which makes the flower turn.
 */
class FlowerView extends View {

    private static final int PETAL_COUNT = 12;
    /** One full turn takes this long. */
    private static final int TURN_MILLIS = 1000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mThemeColor;
    private final int mFadeColor;
    private final boolean mClockwise;
    private int mStep;
    private boolean mRunning;

    /**
     * Integer division gives 1000 / 12 = 83 ms per step, so a full turn takes 996 ms. Reposting
     * itself keeps the loop going until mRunning is false.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            mStep = (mStep + 1) % PETAL_COUNT;
            invalidate();
            postDelayed(this, TURN_MILLIS / PETAL_COUNT);
        }
    };

    FlowerView(Context context, int themeColor, int fadeColor, boolean clockwise) {
        super(context);
        mThemeColor = themeColor;
        mFadeColor = fadeColor;
        mClockwise = clockwise;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mRunning = true;
        // Removing the callback first keeps a re-attach from running two loops at double speed.
        removeCallbacks(mTick);
        postDelayed(mTick, TURN_MILLIS / PETAL_COUNT);
    }

    @Override
    protected void onDetachedFromWindow() {
        mRunning = false;
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // For a 100 px view, thickness is 10, inner is 25 and outer is 45. The round cap adds half
        // the thickness, so petals end exactly at the 50 px edge.
        float thickness = size / 10f;
        float outer = size / 2f - thickness / 2f;
        float inner = size / 4f;
        mPaint.setStrokeWidth(thickness);
        for (int i = 0; i < PETAL_COUNT; i++) {
            // How many places petal i is behind the bright one: 0 = brightest.
            int behind = ((mClockwise ? mStep - i : i - mStep) % PETAL_COUNT + PETAL_COUNT) % PETAL_COUNT;
            mPaint.setColor(blend(mThemeColor, mFadeColor, behind / (float) (PETAL_COUNT - 1)));
            // Petal 0 sits at the top (-π/2), and because y grows downward, a rising i goes
            // clockwise on screen.
            double angle = 2 * Math.PI * i / PETAL_COUNT - Math.PI / 2;
            float dx = (float) Math.cos(angle);
            float dy = (float) Math.sin(angle);
            canvas.drawLine(cx + dx * inner, cy + dy * inner, cx + dx * outer, cy + dy * outer, mPaint);
        }
    }

    /**
     * Mixes each channel linearly, alpha included: a ratio of 0 gives from, and 1 gives to.
     */
    private static int blend(int from, int to, float ratio) {
        float keep = 1f - ratio;
        return Color.argb(
                Math.round(Color.alpha(from) * keep + Color.alpha(to) * ratio),
                Math.round(Color.red(from) * keep + Color.red(to) * ratio),
                Math.round(Color.green(from) * keep + Color.green(to) * ratio),
                Math.round(Color.blue(from) * keep + Color.blue(to) * ratio));
    }
}
