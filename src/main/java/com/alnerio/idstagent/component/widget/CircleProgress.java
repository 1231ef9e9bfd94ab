/*
 * Draws a pie-style progress ring with a centred percentage label, and animates the shown value
 * toward a target one unit at a time. setValue records the target and posts a message to mHandler.
 * Each handled message sets value, calls invalidate so onDraw repaints, and posts the next step 10
 * ms later until value equals targetValue. onDraw paints three layers in order: a full grey disc,
 * a filled wedge for the progress, then a smaller disc over the wedge's centre, so only a ring of
 * width stokeWidth remains.
 */
package com.alnerio.idstagent.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View {
	private int width;
	private int height;
	/**
	 * Field initialisers run after the View constructor, which is what lets dp2px reach
	 * getResources here; at density 2.0, 15 dp gives 30.5, truncated to 30.
	 */
	private int stokeWidth = dp2px(15);
	private Paint paint = new Paint();
	private Rect rec = new Rect();
	private int radius;
	private int value = 0;
	private int textSize = dp2px(28);
	private int preColor = Color.parseColor("#dddddd");
	private int progressColor = Color.parseColor("#cb221d");
	private float paddingScale = 1f;
	private int CircleColor = Color.WHITE;
	private int textColor = Color.parseColor("#fca808");
	private int targetValue;
	private int startAngle = 270;
	RectF rectf = new RectF();

	public CircleProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		width = getWidth();
		height = getHeight();
		int size = height;
		if (height > width) {
			size = width;
		}
		// The smaller side sets the size: a 300×200 view with paddingScale 1 gives size 200 and
		// radius 100, and a scale below 1 shrinks the disc inside the view.
		radius = (int) (size * paddingScale / 2);
		paint.setAntiAlias(true);
		paint.setColor(preColor); // 灰色背景
		canvas.drawCircle(width / 2, height / 2, radius, paint);

		// Square bounding box centred in the view; for 300×200 and radius 100 it spans left 50,
		// top 0, right 250, bottom 200, matching the disc above.
		rectf.set((width - radius * 2) / 2.0F, (height - radius * 2) / 2.0F, (width - radius * 2) / 2.0F + radius * 2,
				(height - radius * 2) / 2.0F + radius * 2);
		paint.setColor(progressColor); // 圆弧背景
		// The sweep is value × 3.6 degrees, so 25 gives 90. The default startAngle of 270 starts
		// at the top, because Android angles run clockwise from three o'clock.
		canvas.drawArc(rectf, startAngle, value * (float)3.6, true, paint); // 第一个float代表开始画弧的角度
																			// ，第二个float代表每次画过的角度,
																			// true代表填充区域，false代表画弧线
		paint.setColor(CircleColor);
		// Painting this disc after the wedge is what turns the wedge into a ring; in the other
		// order the wedge would cover it.
		canvas.drawCircle(width / 2, height / 2, radius - stokeWidth, paint);
		String text = String.valueOf(value) + "%";
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.getTextBounds(text, 0, text.length(), rec);
		int positionX = rec.width();
		int positionY = rec.height();
		// getTextBounds gives the label's pixel size. x centres it horizontally, and the baseline
		// sits half the text height below centre, e.g. height 200 and text height 40 gives y 120.
		canvas.drawText(text, (width - positionX) / 2, (height + positionY) / 2, paint);
		super.onDraw(canvas);
	}

	public int dp2px(int dp) {
		return (int) (getResources().getDisplayMetrics().density * dp + 0.5);
	}

	public void setValue(int targetValue) { // 主要的方法，传递百分比
		if (targetValue <= 100) {
			this.targetValue = targetValue;
			// The message code carries the value to show next, so the animation starts from the
			// value currently shown, not from zero.
			mHandler.sendEmptyMessageDelayed(this.value, 10); 
		}
	}

	// 设置圆环的宽度
	public void setProdressWidth(int i) {
		stokeWidth = i;
	}

	// 设置字体大小
	public void setTextSize(int value) {
		textSize = value;
	}

	// 设置字体的颜色
	public void setTextColor(int color) {
		textColor = color;
	}
	public void setPreProgress(int color){
		preColor = color;
	}
	public void setProgress(int color){
		progressColor = color;
	}

	public void setCircleBackgroud(int color) {
		CircleColor = color;
	}
	//设置填充率
	public void setPaddingscale(float f) {
		paddingScale = f;
	}
	public void setStartAngle(int startAngle) {
		this.startAngle = startAngle;
	}
	/**
	 * 接口，当进度改变时提供接口回调机制
	 *
	 */
	public interface onProgressListener {
		void onProgress(int progress);
	}

	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what <= 100) {
				value = msg.what;
				invalidate();
				if(msg.what<targetValue){
					// One unit per 10 ms, so going from 0 to 30 takes 30 further messages, about
					// 300 ms.
					mHandler.sendEmptyMessageDelayed(msg.what + 1, 10);
				}
				if(msg.what>targetValue){
					mHandler.sendEmptyMessageDelayed(msg.what - 1, 10);
				}
			}
		}
	};
}
