package com.miberia.dingdong.module_common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences helper behind BaseApplication.spUtil: string, boolean and int values in one
 * private preferences file. A missing key reads as "", false (or the given default) or 0.
 */
public class SpUtil {

    private static final String FILE_NAME = "app_preferences";

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Never null: a missing key (or one stored as null) gives "".
     */
    public String getStrPreferenceByParamName(Context context, String paramName) {
        return getPreferences(context).getString(paramName, "");
    }

    /**
     * A null value removes the key, so it reads back as "".
     */
    public void setStrPreference(Context context, String paramName, String value) {
        getPreferences(context).edit().putString(paramName, value).apply();
    }

    public boolean getBoolPreferenceByParamName(Context context, String paramName) {
        return getBoolPreferenceByParamName(context, paramName, false);
    }

    public boolean getBoolPreferenceByParamName(Context context, String paramName, boolean defValue) {
        return getPreferences(context).getBoolean(paramName, defValue);
    }

    public void setBoolPreference(Context context, String paramName, boolean value) {
        getPreferences(context).edit().putBoolean(paramName, value).apply();
    }

    public int getIntPreferenceByParamName(Context context, String paramName) {
        return getPreferences(context).getInt(paramName, 0);
    }

    public void setIntPreference(Context context, String paramName, int value) {
        getPreferences(context).edit().putInt(paramName, value).apply();
    }
}
