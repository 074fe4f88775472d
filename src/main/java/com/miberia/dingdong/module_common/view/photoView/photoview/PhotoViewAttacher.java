/*
 * Keeps two matrices for an ImageView. baseMatrix fits the drawable into the padded view, and
 * suppMatrix holds the user's zoom and pan. The drawn matrix is base followed by supp. Gestures
 * change only suppMatrix, through scaleBy or postTranslate, and always end in apply(), which
 * corrects the translation and pushes the combined matrix to the view. The scale is read from
 * suppMatrix alone, so 1 means fitted. update() resets both matrices; it runs on drawable changes
 * and on view size changes.
 */
package com.miberia.dingdong.module_common.view.photoView.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Zoom and pan for an ImageView through its image matrix: the picture is fitted and centred,
 * pinch zooms between 1x and 3x, double tap toggles 1x / 2x, a drag pans a zoomed picture, a
 * single tap on the picture is reported to the OnPhotoTapListener and a long press to the view's
 * long-click listener.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * These scales are relative to the fitted picture, because getScale reads only suppMatrix.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch buffer reused by every getScale call, to avoid allocating on each touch event.
     */
    private final float[] values = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView view) {
        imageView = view;
        // Without MATRIX scale type the ImageView ignores setImageMatrix.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes onTouch report the down event as handled, so the view keeps
                // receiving the rest of the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    // Example: with rect.left 100 and width 400, a tap at x 300 gives (300 - 100)
                    // / 400 = 0.5, the horizontal middle of the picture.
                    photoTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Example: at scale 1.5 the target is 2, so the factor is 2 / 1.5 ≈ 1.33. At scale
                // 2 or 3 the target is 1, which zooms back out to the fit.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                scaleBy(target / getScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                imageView.performLongClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A fitted picture takes no drag; onTouch has already let the parent intercept, so
                // the parent can scroll or page instead.
                if (getScale() <= MIN_SCALE) {
                    return false;
                }
                // distanceX/Y are the previous position minus the current one, so they are negated
                // to move the picture with the finger; apply then stops it at the edges.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the resulting scale to 1..3. Example: scale 2.5 with pinch factor 1.5
                // gives 3.75, clamped to 3, so the applied factor is 3 / 2.5 = 1.2.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * factor));
                scaleBy(target / getScale(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    /**
     * Refits the picture after its drawable or the view's size changed, at 1x.
     */
    public void update() {
        Drawable d = imageView.getDrawable();
        // The padding is subtracted so the fit and the clamping in apply use the content area, not
        // the whole view.
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        suppMatrix.reset();
        // Without a drawable, with zero intrinsic size, or before layout, baseMatrix stays
        // identity; apply still runs so the view gets the reset matrix.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewWidth > 0 && viewHeight > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER keeps the aspect ratio and fits the whole picture. Example: a 1000×500 image
            // in a 400×400 area is scaled by 0.4 to 400×200 and moved down by 100.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewParent parent = v.getParent();
        if (parent != null) {
            // While zoomed or pinching, a drag pans the picture instead of paging the parent.
            parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE || event.getPointerCount() > 1);
        }
        // The scale detector gets the event first. The compound |= still evaluates the gesture
        // detector call, so both detectors see every event.
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change in width or height refits; a move without a resize keeps the current zoom,
        // because update() resets it to 1x.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    private float getScale() {
        // Only MSCALE_X is read; every scale here is applied equally on both axes, and
        // translations do not change it.
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * The focus point is in view coordinates, which works because suppMatrix is applied after
     * baseMatrix.
     */
    private void scaleBy(float factor, float focusX, float focusY) {
        suppMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    /**
     * Keeps the picture centred when it is smaller than the view and its edges at the view's edges
     * when larger, then sets the combined matrix on the view.
     */
    private void apply() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            float dx = 0;
            float dy = 0;
            // Example: area width 400 and picture width 300 at left 20 give dx = (400 - 300) / 2 -
            // 20 = 30, which moves the left edge to 50.
            if (rect.width() <= viewWidth) {
                dx = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewWidth) {
                dx = viewWidth - rect.right;
            }
            if (rect.height() <= viewHeight) {
                dy = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewHeight) {
                dy = viewHeight - rect.bottom;
            }
            // The correction goes into suppMatrix, so the next gesture starts from the corrected
            // position.
            suppMatrix.postTranslate(dx, dy);
        }
        imageView.setImageMatrix(currentMatrix());
    }

    private Matrix currentMatrix() {
        // Base first, then supp: the user transform acts on the already fitted picture, in view
        // coordinates.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /**
     * Where the picture is drawn, in view coordinates; null without a drawable.
     */
    private RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        // Callers treat null as nothing to centre and nothing to tap.
        if (d == null) {
            return null;
        }
        // The intrinsic bounds mapped through the drawn matrix give the picture's on-screen
        // rectangle, which apply clamps and the tap handler measures against.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        currentMatrix().mapRect(rect);
        return rect;
    }

    public interface OnPhotoTapListener {
        /**
         * A tap on the picture; x and y are fractions (0..1) of the picture's width and height.
         */
        void onPhotoTap(View view, float x, float y);
    }
}
