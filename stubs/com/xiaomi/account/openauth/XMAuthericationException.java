// Stand-in for Xiaomi's account OAuth SDK (sign-in host not available here): a refused API call.
package com.xiaomi.account.openauth;

public class XMAuthericationException extends Exception {
    public XMAuthericationException(String message) {
        super(message);
    }
}
