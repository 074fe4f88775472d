/*
 * Each from() call makes a fresh builder whose three choices start false, and nothing touches the
 * window until process() runs. process() reads the decor view's current system UI flags, adds or
 * removes bits for each choice, and writes them back in one call, so bits set by other code
 * survive. Choosing false for a transparency setting adds nothing, and it does not undo flags an
 * earlier process() call added.
 */
package com.miberia.dingdong.clients.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sets how an activity's status and navigation bars look:
 * {@code StatusBarUtils.from(activity).setTransparentStatusbar(true).setLightStatusBar(true).process()}.
 * A transparent bar lets the content draw under it; a light status bar has dark icons (Android 6+).
 */
public class StatusBarUtils {

    private final Activity activity;
    private boolean transparentStatusbar;
    private boolean transparentNavigationbar;
    private boolean lightStatusBar;

    private StatusBarUtils(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarUtils from(Activity activity) {
        return new StatusBarUtils(activity);
    }

    public StatusBarUtils setTransparentStatusbar(boolean transparentStatusbar) {
        this.transparentStatusbar = transparentStatusbar;
        return this;
    }

    public StatusBarUtils setTransparentNavigationbar(boolean transparentNavigationbar) {
        this.transparentNavigationbar = transparentNavigationbar;
        return this;
    }

    public StatusBarUtils setLightStatusBar(boolean lightStatusBar) {
        this.lightStatusBar = lightStatusBar;
        return this;
    }

    /**
     * Applies the settings to the activity's window.
     */
    public void process() {
        // Below Lollipop the window bar-colour calls are unavailable, so every setting is silently
        // ignored there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // Starting from the current flags rather than 0 keeps whatever bits other code already
        // set.
        int flags = decorView.getSystemUiVisibility();
        // The window only honours setStatusBarColor and setNavigationBarColor while it draws the
        // bar backgrounds itself, so this flag must come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (transparentStatusbar) {
            // A translucent status flag would draw its own scrim over the colour, so it is cleared
            // before the transparent colour is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (transparentNavigationbar) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setNavigationBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        // The light status bar bit is applied only from Android 6. The else branch clears it
        // explicitly, so a false setting turns dark icons back to light even if they were set
        // earlier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (lightStatusBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decorView.setSystemUiVisibility(flags);
    }
}
