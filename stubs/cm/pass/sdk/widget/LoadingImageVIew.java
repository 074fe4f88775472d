// Stand-in for the China Mobile one-tap sign-in SDK's LoadingImageVIew (SDK not available here): an image
// that spins while loading and then shows a "done" image.
package cm.pass.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class LoadingImageVIew extends ImageView {
    public LoadingImageVIew(Context context) {
        super(context);
    }

    public LoadingImageVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        RotateAnimation spin = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(1000);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        startAnimation(spin);
    }

    public void stopAnimation() {
        clearAnimation();
    }

    public void setLoadCompleteImage(int resId) {
        clearAnimation();
        setImageResource(resId);
    }
}
