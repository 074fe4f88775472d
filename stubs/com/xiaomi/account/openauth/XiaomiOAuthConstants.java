// Stand-in for Xiaomi's account OAuth SDK (sign-in host not available here): the constants the app names.
package com.xiaomi.account.openauth;

public final class XiaomiOAuthConstants {
    public static final int SCOPE_PROFILE = 1;
    public static final String OPEN_API_PATH_PROFILE = "/user/profile";
}
