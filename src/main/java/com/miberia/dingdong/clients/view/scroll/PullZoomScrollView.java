/*
 * Stretches the header by its layout height: onTouchEvent records the header's rest height once
 * laid out, starts a pull on the first move made at the top, and sets the height to rest plus half
 * the finger's travel since then. Release or cancel animates it back; scrolls go to the listener.
 */
package com.miberia.dingdong.clients.view.scroll;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * A ScrollView with a header picture that stretches when the page, already at the top, is pulled
 * down, and springs back on release. It also reports every scroll to OnScrollChangedListener.
 */
public class PullZoomScrollView extends ScrollView {

    /** How much of the finger's travel goes into the stretch. */
    private static final float PULL_RATIO = 0.5f;
    /**
     * Length of the spring-back animation in milliseconds.
     */
    private static final long RESET_DURATION = 200;

    /**
     * Told each scroll: new and old horizontal (l, oldl) and vertical (t, oldt) offsets.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
    }

    private ImageView zoomView;
    /**
     * The header's rest height; 0 until it is first read after layout.
     */
    private int zoomViewHeight;
    private OnScrollChangedListener onScrollChangedListener;
    private boolean pulling;
    /**
     * Finger y when the pull began; stretch is measured from it, not from the down event.
     */
    private float startY;

    public PullZoomScrollView(Context context) {
        super(context);
    }

    public PullZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The header picture to stretch; its scale type should crop (centerCrop) so it grows rather
     * than distorts.
     */
    public void setImageView(ImageView imageView) {
        zoomView = imageView;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView == null) {
            return super.onTouchEvent(ev);
        }
        // Read once: before layout getHeight() is 0, so this retries on each touch, and after a
        // pull begins the height is stretched, so rereading would grow the rest height.
        if (zoomViewHeight <= 0) {
            zoomViewHeight = zoomView.getHeight();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    if (getScrollY() != 0) {
                        break;
                    }
                    pulling = true;
                    startY = ev.getY();
                }
                // With startY 100 and the finger at 180, stretch is (80 * 0.5) = 40, so a 200px
                // header is set to 240.
                int stretch = (int) ((ev.getY() - startY) * PULL_RATIO);
                // Finger back above where the pull began: the header returns to rest and the pull
                // ends, so this move goes to the ScrollView and scrolls.
                if (stretch < 0) {
                    setZoomHeight(zoomViewHeight);
                    pulling = false;
                    break;
                }
                setZoomHeight(zoomViewHeight + stretch);
                // Consumes the move so the ScrollView does not also scroll while stretching.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    springBack();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams params = zoomView.getLayoutParams();
        params.height = height;
        zoomView.setLayoutParams(params);
    }

    private void springBack() {
        // Runs from the current stretched height to the rest height, resizing on each frame.
        ValueAnimator animator = ValueAnimator.ofInt(zoomView.getHeight(), zoomViewHeight);
        animator.setDuration(RESET_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoomHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
