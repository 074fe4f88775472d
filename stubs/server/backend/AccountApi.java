// Part of the backend stand-in (see BackendServer): start-up, sign-in, verify codes, registration,
// password reset and sign-out.
package backend;

import static backend.BackendServer.ok;
import static backend.Req.refuse;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Wire names (form or query): syslogin {mobile, password}; requestVerifyCode {mobile, type};
 * checkVerifyCode {mobile, code, type}; sysSmsCodelogin {mobile, code}; UserRegister {mobile,
 * password, code}; ResetPassword {mobile, password, code}; PushBindingForAppId {appid, clientid};
 * identity {userid, token}. GetUDIDByUserid {}: the caller's device id, as the requests the caller signs
 * last gave it (Req.user). Code types: "0" reset password, "1" SMS login, "2" register, "3" bind.
 * checkVerifyCode leaves the code valid; the step that uses it (register, reset, SMS login) spends it.
 */
final class AccountApi {

    private AccountApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        // Never refused (the splash has no error path): the session's data, or the guest parts.
        m.put("AppStartUp", r -> {
            JSONObject u = r.get("token").isEmpty() ? null : r.state.userByToken(r.get("token"));
            return ok(u != null ? r.state.loginData(u) : r.state.guestData());
        });
        m.put("syslogin", r -> {
            JSONObject u = registered(r, mobile(r));
            if (!u.getString("password").equals(r.need("password"))) {
                throw refuse("密码错误");
            }
            return signIn(r, u);
        });
        m.put("GetUDIDByUserid", r -> {
            String udid = r.user().getString("udid");
            if (udid == null) {
                throw refuse("没有该用户的设备号");
            }
            return ok(new JSONObject().fluentPut("info", new JSONObject().fluentPut("udid", udid)));
        });
        m.put("requestVerifyCode", r -> {
            String mobile = mobile(r);
            String type = r.need("type");
            boolean known = r.state.find("users", "phone", mobile) != null;
            if (type.equals("2") && known) {
                throw refuse("该手机号已注册");
            }
            if ((type.equals("0") || type.equals("1")) && !known) {
                throw refuse("该手机号未注册");
            }
            String code = r.state.issueCode(mobile, type);
            // In this stub the code only goes to the server's standard output and no SMS is sent,
            // yet the client still gets the usual "code sent" reply.
            System.out.println("[backend] verify code for " + mobile + " (type " + type + "): " + code);
            return ok(null, "验证码已发送");
        });
        m.put("checkVerifyCode", r -> {
            checkCode(r, mobile(r), r.need("type"));
            return ok(null, "验证码正确");
        });
        m.put("sysSmsCodelogin", r -> {
            String mobile = mobile(r);
            JSONObject u = registered(r, mobile);
            checkCode(r, mobile, "1");
            r.state.dropCode(mobile, "1");
            return signIn(r, u);
        });
        m.put("UserRegister", r -> {
            String mobile = mobile(r);
            if (r.state.find("users", "phone", mobile) != null) {
                throw refuse("该手机号已注册");
            }
            String password = password(r);
            checkCode(r, mobile, "2");
            r.state.dropCode(mobile, "2");
            JSONObject u = new JSONObject(true);
            u.put("userid", r.state.newId());
            u.put("role", "parent");
            u.put("phone", mobile);
            u.put("password", password);
            u.put("nickname", "用户" + mobile.substring(mobile.length() - 4));
            u.put("avatar", r.state.baseUrl + "/images/avatar-" + u.getString("userid") + ".png");
            u.put("complete", "0");
            u.put("userlevel", "1");
            u.put("groupid", "1");
            u.put("isvip", "0");
            u.put("kinderid", "");
            u.put("babyid", "");
            r.state.list("users").add(u);
            return ok(null, "注册成功");
        });
        m.put("ResetPassword", r -> {
            String mobile = mobile(r);
            JSONObject u = registered(r, mobile);
            String password = password(r);
            checkCode(r, mobile, "0");
            r.state.dropCode(mobile, "0");
            u.put("password", password);
            u.remove("token");
            return ok(null, "密码已重置");
        });
        m.put("syslogout", r -> {
            r.user().remove("token");
            return ok(null, "已退出登录");
        });
        m.put("PushBindingForAppId", r -> {
            JSONObject u = r.user();
            u.put("pushappid", r.need("appid"));
            u.put("pushclientid", r.need("clientid"));
            return ok(null);
        });
    }

    private static String mobile(Req r) {
        String mobile = r.need("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw refuse("请输入正确的手机号");
        }
        return mobile;
    }

    private static String password(Req r) {
        String password = r.need("password");
        if (password.length() < 6) {
            throw refuse("密码至少 6 位");
        }
        return password;
    }

    private static JSONObject registered(Req r, String mobile) {
        JSONObject u = r.state.find("users", "phone", mobile);
        if (u == null) {
            throw refuse("该手机号未注册");
        }
        return u;
    }

    private static void checkCode(Req r, String mobile, String type) {
        if (r.state.verifyCode(mobile, type) == null) {
            throw refuse("请先获取验证码");
        }
        if (!r.state.codeMatches(mobile, type, r.need("code"))) {
            throw refuse("验证码错误");
        }
    }

    private static JSONObject signIn(Req r, JSONObject u) {
        r.state.newToken(u);
        return ok(r.state.loginData(u), "登录成功");
    }
}
