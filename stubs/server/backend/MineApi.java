// Part of the backend stand-in (see BackendServer): the "mine" tab's account screens (password, feedback).
package backend;

import static backend.BackendServer.ok;
import static backend.Req.refuse;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.util.Map;

/**
 * Wire names (form, with the identity userid/token): updatePwd {oldpwd, newpwd} (oldpwd is empty
 * when the user has no password yet); leaveMessage {content}, kept in the "feedbacks" list.
 */
final class MineApi {

    private MineApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        m.put("updatePwd", r -> {
            JSONObject u = r.user();
            if (!u.getString("password").equals(r.get("oldpwd"))) {
                throw refuse("原密码错误");
            }
            String password = r.need("newpwd");
            if (password.length() < 6) {
                throw refuse("密码至少 6 位");
            }
            u.put("password", password);
            return ok(null, "密码已修改");
        });
        m.put("leaveMessage", r -> {
            JSONObject u = r.user();
            JSONObject f = new JSONObject(true);
            f.put("id", r.state.newId());
            f.put("userid", u.getString("userid"));
            f.put("content", r.need("content"));
            f.put("time", LocalDateTime.now().withNano(0).toString());
            r.state.list("feedbacks").add(f);
            return ok(null, "感谢您的反馈");
        });
    }
}
