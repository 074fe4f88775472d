/*
 * Tests the local HTTP backend on its own, without the app: each test starts a server, posts
 * form-encoded bodies to method paths under the base address and reads exeustate.state from the
 * JSON reply. In these replies 1 is success, 0 is a refusal or an unknown method, and -1 a session
 * token that is not valid. The verify-code test reads the issued code from the server's state,
 * because no message is really sent.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The backend stand-in on its own: sign-in, verify codes and the session token. */
public class BackendServerTest {

    private String base;

    @Before
    public void setUp() {
        // start() returns the server's root address; the method name is appended to this base in
        // post.
        base = BackendServer.start() + "/web/Service.asmx/";
    }

    @After
    public void tearDown() {
        // Each test starts its own server and stops it here.
        BackendServer.stop();
    }

    @Test
    public void loginChecksPasswordAndIssuesToken() throws Exception {
        // A wrong password is refused with state 0 and a message, not with an HTTP error.
        JSONObject wrong = post("syslogin", "mobile=13800000002&password=nope");
        assertEquals(0, state(wrong));
        assertEquals("密码错误", wrong.getJSONObject("exeustate").getString("msg"));

        JSONObject data = post("syslogin", "mobile=13800000002&password=p123456").getJSONObject("data");
        assertEquals("10002", data.getJSONObject("userprofile").getString("userid"));
        assertEquals("1", data.getJSONArray("babylist").getJSONObject(0).getString("chief"));
        String token = data.getJSONObject("validity").getString("token");

        // A bad token gets -1; the real token signs out once, and reusing it gets -1, so sign-out
        // ends that token.
        assertEquals(-1, state(post("syslogout", "userid=10002&token=bad")));
        assertEquals(1, state(post("syslogout", "userid=10002&token=" + token)));
        assertEquals(-1, state(post("syslogout", "userid=10002&token=" + token)));
        // An unknown method still returns JSON with state 0.
        assertEquals(0, state(post("noSuchMethod", "")));
    }

    @Test
    public void verifyCodeIsIssuedCheckedAndSpent() throws Exception {
        assertEquals(1, state(post("requestVerifyCode", "mobile=13800000001&type=1")));
        // The code is kept per phone and code type, so the same type "1" must be used for both the
        // check and the login.
        String code = BackendServer.state().verifyCode("13800000001", "1");
        assertNotNull(code);

        // A wrong code is refused; the right code passes the check without being used up, is
        // accepted for one login, and is refused after that.
        assertEquals(0, state(post("checkVerifyCode", "mobile=13800000001&type=1&code=x" + code)));
        assertEquals(1, state(post("checkVerifyCode", "mobile=13800000001&type=1&code=" + code)));
        assertEquals(1, state(post("sysSmsCodelogin", "mobile=13800000001&code=" + code)));
        assertEquals(0, state(post("sysSmsCodelogin", "mobile=13800000001&code=" + code)));
    }

    private static int state(JSONObject reply) {
        return reply.getJSONObject("exeustate").getIntValue("state");
    }

    /**
     * setDoOutput makes the request a POST; HttpURLConnection's getInputStream throws for an error
     * status, so every reply these tests read is a JSON body.
     */
    private JSONObject post(String method, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + method).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads until read returns -1, then decodes the whole reply as UTF-8 JSON.
            for (int n; (n = in.read(buf)) > 0; ) {
                bos.write(buf, 0, n);
            }
            return JSON.parseObject(new String(bos.toByteArray(), StandardCharsets.UTF_8));
        }
    }
}
