// Part of the backend stand-in (see BackendServer): binding the signed-in user to a baby.
package backend;

import static backend.BackendServer.ok;
import static backend.Req.refuse;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Wire names (form): addBabyCheck {childid}; addBaby {childid, childname, birthday, sex, title}, both
 * with the caller's identity. A binding is a record in "guardians" {babyid, userid, title}; addBaby
 * also makes the baby the caller's current one, listed at sign-in and edited as the parent's own.
 * UserOuterSysLogin {uid, nickname, avatar, apptype, unionid}: an outer account bound in "outerAccounts"
 * {apptype, uid, userid} signs its user in (initconfig.isbind "1"); an unbound one answers isbind "0".
 * UserOuterSysBind {mobile, code (type "3"), uid, nickname, avatar, apptype, unionid}: binds the outer
 * account to the phone's user, made from the outer account's name and avatar when the phone is new,
 * and signs that user in. mobilelogin {mobile} (the number the carrier vouched for): signs in the
 * phone's user. getQRCodeInfo {url}: an action URL is its own target; a link carrying the
 * id of a known baby leads to binding that baby; any other text is refused.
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
            JSONObject guardian = r.state.guardian(u, baby);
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
        registerOuterSys(m);
    }

    private static void registerOuterSys(Map<String, BackendServer.Handler> m) {
        m.put("UserOuterSysLogin", r -> {
            JSONObject bound = outerAccount(r, apptype(r), r.need("uid"));
            if (bound == null) {
                return ok(new JSONObject().fluentPut("initconfig", new JSONObject().fluentPut("isbind", "0")), "请绑定手机号");
            }
            JSONObject u = r.state.find("users", "userid", bound.getString("userid"));
            r.state.newToken(u);
            return ok(r.state.loginData(u), "登录成功");
        });
        m.put("UserOuterSysBind", r -> {
            String mobile = r.need("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw refuse("请输入正确的手机号");
            }
            String apptype = apptype(r);
            String uid = r.need("uid");
            if (outerAccount(r, apptype, uid) != null) {
                throw refuse("该帐号已绑定手机号");
            }
            if (r.state.verifyCode(mobile, "3") == null) {
                throw refuse("请先获取验证码");
            }
            if (!r.state.codeMatches(mobile, "3", r.need("code"))) {
                throw refuse("验证码错误");
            }
            r.state.dropCode(mobile, "3");
            JSONObject u = r.state.find("users", "phone", mobile);
            if (u == null) {
                u = new JSONObject(true);
                u.put("userid", r.state.newId());
                u.put("role", "parent");
                u.put("phone", mobile);
                u.put("password", "");
                u.put("nickname", r.get("nickname").isEmpty() ? "用户" + mobile.substring(7) : r.get("nickname"));
                u.put("avatar", r.get("avatar"));
                u.put("complete", "0");
                u.put("userlevel", "1");
                u.put("groupid", "1");
                u.put("isvip", "0");
                u.put("kinderid", "");
                u.put("babyid", "");
                r.state.list("users").add(u);
            }
            JSONObject account = new JSONObject(true);
            account.put("apptype", apptype);
            account.put("uid", uid);
            account.put("unionid", r.get("unionid"));
            account.put("userid", u.getString("userid"));
            r.state.list("outerAccounts").add(account);
            r.state.newToken(u);
            return ok(r.state.loginData(u), "绑定成功");
        });
        m.put("mobilelogin", r -> {
            JSONObject u = r.state.find("users", "phone", r.need("mobile"));
            if (u == null) {
                throw refuse("该手机号未注册");
            }
            r.state.newToken(u);
            return ok(r.state.loginData(u), "登录成功");
        });
        m.put("getQRCodeInfo", r -> {
            String text = r.need("url");
            if (text.startsWith("tiandilixin://")) {
                return ok(new JSONObject().fluentPut("actionurl", text));
            }
            java.util.regex.Matcher id = java.util.regex.Pattern.compile("[?&]babyid=(\\d+)").matcher(text);
            if (id.find() && r.state.find("babies", "babyid", id.group(1)) != null) {
                return ok(new JSONObject().fluentPut("actionurl", "tiandilixin://action?type=qrcode&babyid=" + id.group(1)));
            }
            throw refuse("无法识别的二维码");
        });
    }

    private static String apptype(Req r) {
        String apptype = r.need("apptype");
        if (!apptype.matches("weixin|qq|weibo|xiaomi")) {
            throw refuse("不支持的登录方式");
        }
        return apptype;
    }

    private static JSONObject outerAccount(Req r, String apptype, String uid) {
        for (Object o : r.state.list("outerAccounts")) {
            JSONObject a = (JSONObject) o;
            if (a.getString("apptype").equals(apptype) && a.getString("uid").equals(uid)) {
                return a;
            }
        }
        return null;
    }

    private static JSONObject baby(Req r) {
        JSONObject baby = r.state.find("babies", "babyid", r.need("childid"));
        if (baby == null) {
            throw refuse("宝宝ID不存在");
        }
        return baby;
    }
}
