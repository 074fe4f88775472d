// Part of the backend stand-in (see BackendServer): binding the signed-in user to a baby.
package backend;

import static backend.BackendServer.ok;
import static backend.Req.refuse;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Wire names (form): addBabyCheck {childid}; addBaby {childid, childname, birthday, sex, title}, both
 * with the caller's identity. A binding is a record in "guardians" {babyid, userid, title}; addBaby
 * also makes the baby the caller's current one.
 */
final class SignInApi {

    private SignInApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        m.put("addBabyCheck", r -> {
            r.user();
            JSONObject baby = baby(r);
            JSONObject info = new JSONObject(true);
            info.put("childname", baby.getString("babyname"));
            info.put("childavatar", baby.getString("babyavatar"));
            return ok(new JSONObject().fluentPut("childInfo", info));
        });
        m.put("addBaby", r -> {
            JSONObject u = r.user();
            JSONObject baby = baby(r);
            String title = r.need("title");
            JSONObject guardian = null;
            for (Object o : r.state.list("guardians")) {
                JSONObject g = (JSONObject) o;
                if (g.getString("babyid").equals(baby.getString("babyid")) && g.getString("userid").equals(u.getString("userid"))) {
                    guardian = g;
                }
            }
            if (guardian == null) {
                guardian = new JSONObject(true);
                guardian.put("babyid", baby.getString("babyid"));
                guardian.put("userid", u.getString("userid"));
                r.state.list("guardians").add(guardian);
            }
            guardian.put("title", title);
            u.put("babyid", baby.getString("babyid"));
            JSONObject babyobj = r.state.babyData(baby, true);
            babyobj.put("title", title);
            return ok(new JSONObject().fluentPut("babyobj", babyobj), "绑定成功");
        });
    }

    private static JSONObject baby(Req r) {
        JSONObject baby = r.state.find("babies", "babyid", r.need("childid"));
        if (baby == null) {
            throw refuse("宝宝ID不存在");
        }
        return baby;
    }
}
