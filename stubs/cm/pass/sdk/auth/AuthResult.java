// Stand-in for the China Mobile one-tap sign-in SDK's AuthResult (carrier host not available here): the
// JSON result of a sign-in attempt.
package cm.pass.sdk.auth;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthResult {
    public static JSONObject build(String resultCode, String token, String mobile, String ts, String message,
                                   String authCode, String state) {
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", resultCode);
            result.put("token", token);
            result.put("mobile", mobile);
            result.put("ts", ts);
            result.put("message", message);
            result.put("authCode", authCode);
            result.put("state", state);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
