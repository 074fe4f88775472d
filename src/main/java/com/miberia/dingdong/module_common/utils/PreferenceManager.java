/*
 * Saves and restores the player's PlayMode as its enum name under the "playModel" preference.
 * setPlayMode writes mode.name() so that lastPlayMode can turn it back with valueOf.
 */
package com.miberia.dingdong.module_common.utils;

import android.content.Context;
import android.util.Log;

import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.player.PlayMode;

public class PreferenceManager {
    public static PlayMode lastPlayMode(final Context context) {
        BaseApplication.getInstance();
        String playModelName = BaseApplication.spUtil.getStrPreferenceByParamName(context,"playModel");
        Log.i("HTML","playModelName:"+playModelName);

        // An empty stored value gives the default mode. A name that matches no constant makes
        // valueOf throw IllegalArgumentException.
        if (!playModelName.equals("")) {
            return PlayMode.valueOf(playModelName);
        } else {
           return PlayMode.getDefault();
        }
    }

    public static void setPlayMode(final Context context, final PlayMode mode) {
        BaseApplication.getInstance();
        BaseApplication.spUtil.setStrPreference(context,"playModel",mode.name());
    }
}
