// Stand-in for ch.ielse SwitchView (library not served): a drawn on/off switch; a click flips it and
// reports the new state to the listener.
package ch.ielse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SwitchView extends View {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mOpened;
    private OnStateChangedListener mListener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the state before notifying the listener; in the library, a click only
                // calls the listener, which must call toggleSwitch itself.
                toggleSwitch(!mOpened);
                if (mListener != null) {
                    if (mOpened) {
                        mListener.toggleToOn(SwitchView.this);
                    } else {
                        mListener.toggleToOff(SwitchView.this);
                    }
                }
            }
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    public boolean isOpened() {
        return mOpened;
    }

    public void setOpened(boolean isOpened) {
        mOpened = isOpened;
        invalidate();
    }

    /**
     * Only sets the state and redraws, like setOpened; the library's toggleSwitch animates the
     * change.
     */
    public void toggleSwitch(boolean isOpened) {
        setOpened(isOpened);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        mRect.set(0, 0, getWidth(), h);
        mPaint.setColor(mOpened ? 0xFF4EBB7F : 0xFFCCCCCC);
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        mPaint.setColor(Color.WHITE);
        float cx = mOpened ? getWidth() - h / 2 : h / 2;
        canvas.drawCircle(cx, h / 2, h / 2 - 2, mPaint);
    }
}
