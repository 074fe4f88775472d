// Stand-in for Xiaomi's account OAuth SDK (sign-in host not available here): an authorisation result.
package com.xiaomi.account.openauth;

public class XiaomiOAuthResults {
    private final String accessToken;
    private final String macKey;
    private final String macAlgorithm;

    XiaomiOAuthResults(String accessToken, String macKey, String macAlgorithm) {
        this.accessToken = accessToken;
        this.macKey = macKey;
        this.macAlgorithm = macAlgorithm;
    }

    /**
     * In this stub only a null token counts as an error, and the message is a fixed text. The
     * Xiaomi SDK reports the error code and message it gets back from the server.
     */
    public boolean hasError() {
        return accessToken == null;
    }

    public String getErrorMessage() {
        return hasError() ? "no access token" : null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getMacKey() {
        return macKey;
    }

    public String getMacAlgorithm() {
        return macAlgorithm;
    }
}
