// Stand-in for the China Mobile one-tap sign-in SDK's ResourceUtils (SDK not available here): resource ids
// by name, through the host app's resources (0 when the name is not there).
package cm.pass.sdk.utils;

import android.content.Context;

public class ResourceUtils {
    public static int getId(Context context, String name) {
        return getResourceId(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, name, "layout");
    }

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, name, "drawable");
    }

    /** A string resource. */
    public static int getResourceId(Context context, String name) {
        return getResourceId(context, name, "string");
    }

    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
