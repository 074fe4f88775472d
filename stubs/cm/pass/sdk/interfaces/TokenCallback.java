// Stand-in for the China Mobile one-tap sign-in SDK's TokenCallback (carrier host not available here): the
// answer to a token request.
package cm.pass.sdk.interfaces;

public interface TokenCallback {
    void onResult(boolean isSuccess, String resultCode, String message, String mobile, String token, String ts,
                  String sign, String authCode, String type, String tid, String operator, String data,
                  String state);
}
