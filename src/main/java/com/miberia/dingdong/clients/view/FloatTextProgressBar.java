/*
 * A progress bar drawn across the bottom fifth of the view, with a number label near the top that
 * follows the end of the filled part. progress is a percentage of the width, and progressCount is
 * the label text, set separately. onDraw recomputes the sizes from the current view size on every
 * pass before drawing the track, the fill and the label. Each setter stores its value and requests
 * a redraw.
 */
package com.miberia.dingdong.clients.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.miberia.dingdong.clients.R;

/**
 * 带浮动文字的进度条
 */
public class FloatTextProgressBar extends View {

    protected Context context;
    protected Paint paint;
    /**
     * Percentage: the fill width is progress/100 of the view width.
     */
    protected float progress;//进度条的进度
    protected float width;//控件的宽
    protected float height;//控件的高
    private float progressHeight;//进度条的高
    protected float progressWidth;//进度条的宽
    protected int backgroundColor;//背景颜色
    protected int fillColor;//填充颜色
    protected int textColor;//文字颜色
    private float textSize;//文字大小
    /**
     * Number shown as the label; it does not affect the bar length.
     */
    private int progressCount;//进度
    /**
     * Uses the same defaults as the XML path: red fill, light grey track, white 10sp text.
     */
    public FloatTextProgressBar(Context context) {
        super(context);
        this.context = context;
        fillColor = Color.RED;
        backgroundColor = 0xFFF4F4F4;
        textColor = Color.WHITE;
        textSize = sp2px(10);
        initPaint();
    }

    public FloatTextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
        initPaint();
    }

    public FloatTextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
        initPaint();
    }

    /**
     * 初始化
     *
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by position, so indices 0 to 5 must follow the attribute order of
        // this styleable. In the code, 0 is track color, 1 fill, 2 progress, 3 label, 4 text color
        // and 5 text size.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.floatTextProgressBar);
        progress = typedArray.getInteger(2, 0);
        progressCount = typedArray.getInteger(3, 0);
        fillColor = typedArray.getColor(1, Color.RED);
        backgroundColor = typedArray.getColor(0, 0xFFF4F4F4);
        textColor = typedArray.getColor(4, Color.WHITE);
        textSize = typedArray.getDimension(5, sp2px(10));
        setProgress(progress);
        // The TypedArray goes back to the pool only after every value has been copied out.
        typedArray.recycle();
    }
    /**
     * 初始化绘制的笔
     */
    protected void initPaint() {
        // Reuses the existing paint on later calls and resets it to defaults before turning on
        // anti-aliasing.
        if (paint == null) {
            paint = new Paint();
        } else {
            paint.reset();
        }
        paint.setAntiAlias(true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed each draw so any resize or setProgress is reflected without separate
        // handling.
        getDimension();
        drawProgress(canvas);
        drawText(canvas);

    }

    /**
     * 获取宽高
     */
    protected void getDimension() {
        width = getWidth();
        height = getHeight();
        // For height 50 and width 200: the bar is 10px tall and spans y 40 to 50. With progress 30
        // the fill is 60px wide.
        progressHeight = height / 5;
        progressWidth = (float) (progress / 100.0 * width);
    }
    /**
     * 画进度
     *
     * @param canvas
     */
    private void drawProgress(Canvas canvas) {
        // 画背景
        paint.setColor(backgroundColor);
        RectF rectF = new RectF(0, height - progressHeight, width, height);
        // A corner radius of half the bar height gives the track rounded ends.
        canvas.drawRoundRect(rectF, progressHeight / 2, progressHeight / 2, paint);
        // 填充
        paint.setColor(fillColor);
        rectF = new RectF(0, height - progressHeight, progressWidth, height);
        // The fill uses the same rectangle as the track up to progressWidth, so at progress 100 it
        // covers the track exactly.
        canvas.drawRoundRect(rectF, progressHeight / 2, progressHeight / 2, paint);
    }
    /**
     * 画文字
     *
     * @param canvas
     */
    private void drawText(Canvas canvas) {

        // The label baseline is at y=textSize, near the top. No label is drawn while progress is 0
        // or less.
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        float tw = paint.measureText(String.valueOf(progressCount));
        if (progress > 0) {
            // For width 200 and a label 20px wide: progress 5 (fill 10) puts it at x=0. Progress
            // 95 (fill 190 leaves 10) puts it at 180. Progress 50 puts it at 90, centered on the
            // fill end.
            if (progressWidth < tw) { //拉不够显示的时候
                canvas.drawText(String.valueOf(progressCount), 0, textSize, paint);
            } else {
                if (width - progressWidth < tw) { //去不够显示的时候
                    canvas.drawText(String.valueOf(progressCount), width - tw, textSize, paint);
                } else {
                    canvas.drawText(String.valueOf(progressCount), progressWidth - tw / 2, textSize, paint);
                }
            }
        }
    }

    /**
     * dip 转为 Pix
     *
     * @param dip
     * @return
     */
    private float dip2px(float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // The +0.5 lets a later int cast round to the nearest pixel instead of truncating.
        return dip * density + 0.5f;
    }
    /**
     * sp 转为 PX
     *
     * @param sp
     * @return
     */
    private float sp2px(float sp) {
        // scaledDensity includes the user's font-size setting, so text scales with it.
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return sp * scale;
    }
    /**
     * 设置进度
     *
     * @param progress
     */
    public void setProgress(float progress) {
        // Expects a percentage; the new width is worked out in the next onDraw.
        this.progress = progress;
        invalidate();
    }

    /**
     * 设置背景颜色
     *
     * @param backgroundColor
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Replaces the View method without calling super, so only the bar track color changes and
        // the view's own background stays as it was.
        this.backgroundColor = backgroundColor;
        invalidate();
    }

    /**
     * 设置文字颜色
     * @param textColor 颜色值
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    /**
     * 设置填充颜色
     *
     * @param fillColor
     */
    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }
    /**
     * 设置Text值
     *
     * @param count
     */
    public void setProgressCount(int count) {
        // Only the label text changes; the bar length still follows progress.
        progressCount = count;
        invalidate();
    }
    /**
     * 设置text的大小
     * @param textSize
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }
}
