// Stand-in for the China Mobile one-tap sign-in SDK's PermissionHelper (SDK not available here): the host
// app's icon and permission checks through the platform.
package cm.pass.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class PermissionHelper {
    private final Context mContext;

    private PermissionHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public static PermissionHelper getInstance(Context context) {
        return new PermissionHelper(context);
    }

    public Drawable getAppIcon() {
        return mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());
    }

    public boolean hasPermission(String permission) {
        return mContext.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
