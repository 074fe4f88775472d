// Stand-in for the China Mobile one-tap sign-in SDK's TokenListener (carrier host not available here): the
// answer to a sign-in or user-info request, as an AuthResult JSON object.
package cm.pass.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(JSONObject result);
}
