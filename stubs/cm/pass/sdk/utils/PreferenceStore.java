// Stand-in for the China Mobile one-tap sign-in SDK's PreferenceStore (SDK not available here): the SDK's
// settings in a SharedPreferences file; nothing is set on a fresh install.
package cm.pass.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private static final PreferenceStore INSTANCE = new PreferenceStore();

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    public String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("cm_pass_sdk", Context.MODE_PRIVATE);
    }
}
