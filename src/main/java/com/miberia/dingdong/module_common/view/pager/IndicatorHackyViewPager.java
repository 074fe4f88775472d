/*
 * Draws page-indicator dots over the pager and advances pages automatically with a countdown
 * timer. Each draw paints one dot per adapter page, highlighting the current item, when there are
 * at least two pages. Calling startTimer begins a five-second countdown; when it ends, the pager
 * moves to the next page and restarts the countdown if there are more than two pages. Touching the
 * pager cancels the countdown, and lifting the finger restarts it under the same page-count rule.
 * Detaching the view from the window cancels the timer and drops it.
 */
package com.miberia.dingdong.module_common.view.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.miberia.dingdong.module_common.R;

/**
 * 用于广告图的ViewPager，可兼容PhotoView
 */
public class IndicatorHackyViewPager extends HackyViewPager {
    private Paint paint;
    private Context context;
    /**
     * Created only in the constructor, so after destroyTimer sets it to null, startTimer and
     * cancelTimer do nothing.
     */
    private TimeCount time;

    public IndicatorHackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        if (time == null)
            time = new TimeCount(5 * 1000, 1000);
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawCycle(canvas);
    }

    /**
     * 画原点
     */
    private void drawCycle(Canvas canvas) {
        canvas.save();
        // Shifts the canvas by the scroll offset so the dots stay fixed on screen while the pages
        // scroll underneath.
        canvas.translate(getScrollX(), getScrollY());

        int max = 0;
        int curr = 0;
        if (getAdapter() != null) {
            max = getAdapter().getCount();// 页数
        }
        curr = getCurrentItem();// 当前页

        int gap = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        int radius = gap / 2;

        // Centres the row of dots. At density 2 the gap is 28 px, so with 4 pages on a 1080 px
        // view, start is (1080 - 112) / 2 = 484 and the dot centres fall at 498, 526, 554 and 582.
        int start = (getWidth() - max * gap) / 2;
        int top = getHeight() - gap;
        // At density 2 this is 11 (14 * 0.8 = 11.2, truncated), and the dots are drawn with half
        // of that in integer math, which is 5 px.
        int small_radius = (int) (radius * 0.8f);

        // 绘制原点
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < max; i++) {
            // A single page gets no dots at all.
            if (max == 1) {
                break;
            }
            if (curr == i) {
                paint.setColor(context.getResources().getColor(R.color.white));
                canvas.drawCircle(start + gap * i + radius, top + small_radius,
                        small_radius / 2, paint);
            } else {
                paint.setColor(context.getResources().getColor(R.color.black_alpha_30));
                canvas.drawCircle(start + gap * i + radius, top + small_radius,
                        small_radius / 2, paint);
            }
        }
        canvas.restore();
    }
    @Override
    public boolean performClick() {
        return super.performClick();
    }
    /*------------ 广告图的循环轮播------------*/

    // 重写的onTouch事件，一旦被手指触摸该viewPager，就停止自动轮播
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                cancelTimer();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                performClick();
                if (getAdapter().getCount()>2)
                    startTimer();
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 当广告图View移出Window的时候，销毁定时器
     * 因为页面退出的时候，这个View是还在运行的，
     * 但是整个Window的Activity结束了，需要停掉倒记时的Timer
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destroyTimer();
    }

    public void startTimer() {
        if (time != null)
            time.start();
    }

    public void cancelTimer() {
        if (time != null)
            time.cancel();
    }

    public void destroyTimer() {
        cancelTimer();
        time = null;
    }


    // ************* 内部类 ***************
    /*广告图轮播计时器*/
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            if (getAdapter() == null) return;

            int count = getAdapter().getCount();
            // 有超过2个的广告图，则自动切换
            if (count>2) {
                // Wraps to the first page after the last one: with 5 pages, item 4 goes to (4 + 1)
                // % 5 = 0.
                int currentItem = (getCurrentItem() + 1) % count;

                setCurrentItem(currentItem, true);
                // The countdown runs only once per start, so it is restarted here to keep the
                // pages rotating every five seconds.
                startTimer(); //切换后再次启动
            } else {
                // 否则停止计时
                cancelTimer();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}
