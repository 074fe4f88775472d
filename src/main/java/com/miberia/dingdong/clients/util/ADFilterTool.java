package com.miberia.dingdong.clients.util;

import android.content.Context;

import com.miberia.dingdong.clients.R;

/**
 * Tells the no-ad web view clients whether a url belongs to an ad host. The hosts are the
 * string-array resource adBlockUrl.
 */
public class ADFilterTool {

    /**
     * True when the url contains one of the ad hosts.
     */
    public static boolean hasAd(Context context, String url) {
        String[] adUrls = context.getResources().getStringArray(R.array.adBlockUrl);
        for (String adUrl : adUrls) {
            if (url.contains(adUrl)) {
                return true;
            }
        }
        return false;
    }
}
