// Part of the backend stand-in (see BackendServer): the "mine" tab's account screens (password, feedback).
package backend;

import static backend.BackendServer.ok;
import static backend.Req.refuse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Wire names (form, with the identity userid/token): updatePwd {oldpwd, newpwd} (oldpwd is empty
 * when the user has no password yet); leaveMessage {content}, kept in the "feedbacks" list.
 * saveParentData {value, type}: type "1" the nickname. saveBabyData {value, type} edits the user's
 * current baby (the parent's, or a guardian's): type "1" the name, "2" the sex ("1" boy, "0" girl,
 * kept as the login data's "1"/"2"), "3" the birthday (yyyy-MM-dd, not in the future), "4" the title
 * (the user's relation to the baby; a guardian's is kept on the binding).
 * getTopicFavorite {pageindex from 0}: the posts the caller marked as favourite in the community
 * ("communitymarks" with actionid "2", see CommunityApi), last marked first, pages of
 * communitypage.pagesize, in data.topiclist.
 * Points ("scores"): records {userid, scoretype "1" earned / "2" spent, value}; levels start at
 * scores.levelstarts (level 1 at the first). getMyScorePage {}: the level from the points earned
 * (currentscore, between the level's beginscore and endscore), totalscore the points left (earned
 * less spent), the points pages (scores.scorepage, scores.scorerule) and the menu cells.
 * getMyScoreRecord {type "1"/"2", pageindex from 0}: the caller's records of that type, newest
 * first, pages of scores.pagesize, value signed ("+20", "-50").
 * Messages ("messages"): items {userid "" for everyone, category, readby: userids}.
 * getMessageMainpage {}: a cell per category with its newest message, the caller's unread count
 * (badge) and the action URL of its list; getMessageList {category, pageindex from 0}: the caller's
 * messages of the category, newest first, pages of messages.pagesize, messagetype the category's
 * uistyle ("1" with pictures); the messages listed become read by the caller.
 * getPersonalZone {ownerid}: the owner's name, avatar and phone (masked unless the caller is the
 * owner) and one tab per item: the owner alone gets first a "主页" tab with the cells of
 * personalzone.cells; then the owner's community posts, newest first, as type-1 articles opening
 * the post.
 * Outer accounts ("outerAccounts" {apptype, uid, unionid, userid}, see SignInApi):
 * getUserOuterAccountList {}: for weixin, qq, weibo and xiaomi, isbind 1 with the caller's bound
 * uid as relativeid, or 0 and "". UserBindOuterAccount {uid, nickname, avatar, apptype, unionid}
 * binds the outer account to the caller, unless it is bound already (to anyone) or the caller has
 * one of that apptype. UserOuterSysUnBind {apptype, uid} drops the caller's binding of that
 * account.
 */
final class MineApi {

    private MineApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        m.put("getTopicFavorite", r -> {
            JSONObject u = r.user();
            int index = r.needPage();
            List<JSONObject> topics = new ArrayList<>();
            for (Object o : r.state.list("communitymarks")) {
                JSONObject mark = (JSONObject) o;
                JSONObject t = r.state.find("communitytopics", "topicid", mark.getString("topicid"));
                if (mark.getString("userid").equals(u.getString("userid")) && "2".equals(mark.getString("actionid")) && t != null) {
                    topics.add(0, t);
                }
            }
            int size = r.state.data.getJSONObject("communitypage").getIntValue("pagesize");
            JSONArray list = new JSONArray();
            for (int i = index * size; i < topics.size() && i < (index + 1) * size; i++) {
                JSONObject t = topics.get(i);
                JSONObject author = r.state.user(t.getString("userid"));
                JSONObject d = new JSONObject(true);
                d.put("topicid", t.getString("topicid"));
                d.put("filepath", r.state.baseUrl + "/web/community/topic/" + t.getString("topicid") + ".html");
                d.put("title", t.getString("title"));
                d.put("name", author.getString("nickname"));
                d.put("avatar", author.getString("avatar"));
                d.put("userlevel", author.getString("userlevel"));
                d.put("region", t.getString("city"));
                d.put("time", t.getString("time"));
                d.put("image", t.getJSONArray("images"));
                list.add(d);
            }
            return ok(new JSONObject().fluentPut("topiclist", list));
        });
        m.put("getMyScorePage", r -> {
            JSONObject u = r.user();
            JSONObject scores = r.state.data.getJSONObject("scores");
            int earned = 0;
            int spent = 0;
            for (Object o : scores.getJSONArray("records")) {
                JSONObject rec = (JSONObject) o;
                if (rec.getString("userid").equals(u.getString("userid"))) {
                    if ("1".equals(rec.getString("scoretype"))) {
                        earned += rec.getIntValue("value");
                    } else {
                        spent += rec.getIntValue("value");
                    }
                }
            }
            JSONArray starts = scores.getJSONArray("levelstarts");
            int level = 1;
            while (level < starts.size() - 1 && earned >= starts.getIntValue(level)) {
                level++;
            }
            JSONObject profile = new JSONObject(true);
            profile.put("currentlevel", String.valueOf(level));
            profile.put("currentscore", String.valueOf(earned));
            profile.put("beginscore", starts.getString(level - 1));
            profile.put("endscore", starts.getString(level));
            profile.put("totalscore", String.valueOf(earned - spent));
            profile.put("scorerule", scores.getString("scorerule"));
            profile.put("scorepage", scores.getString("scorepage"));
            JSONObject d = new JSONObject(true);
            d.put("scoreprofile", profile);
            d.put("cells", scores.getJSONArray("cells"));
            return ok(d);
        });
        m.put("getMyScoreRecord", r -> {
            JSONObject u = r.user();
            String type = r.need("type");
            if (!type.equals("1") && !type.equals("2")) {
                throw refuse("type 只能是 1 或 2");
            }
            int index = r.needPage();
            JSONObject scores = r.state.data.getJSONObject("scores");
            List<JSONObject> records = new ArrayList<>();
            for (Object o : scores.getJSONArray("records")) {
                JSONObject rec = (JSONObject) o;
                if (rec.getString("userid").equals(u.getString("userid")) && type.equals(rec.getString("scoretype"))) {
                    records.add(rec);
                }
            }
            records.sort(Comparator.comparing((JSONObject rec) -> rec.getString("time")).reversed());
            int size = scores.getIntValue("pagesize");
            JSONArray list = new JSONArray();
            for (int i = index * size; i < records.size() && i < (index + 1) * size; i++) {
                JSONObject rec = records.get(i);
                JSONObject d = new JSONObject(true);
                for (String k : new String[]{"title", "avatar", "time", "scoretype", "actionurl"}) {
                    d.put(k, rec.getString(k));
                }
                d.put("scorevalue", (type.equals("1") ? "+" : "-") + rec.getIntValue("value"));
                list.add(d);
            }
            return ok(new JSONObject().fluentPut("scorelist", list));
        });
        m.put("getMessageMainpage", r -> {
            JSONObject u = r.user();
            JSONObject messages = r.state.data.getJSONObject("messages");
            JSONArray cells = new JSONArray();
            for (Object c : messages.getJSONArray("categories")) {
                JSONObject category = (JSONObject) c;
                List<JSONObject> items = messagesOf(r, u, category.getString("category"));
                int unread = 0;
                for (JSONObject item : items) {
                    if (!item.getJSONArray("readby").contains(u.getString("userid"))) {
                        unread++;
                    }
                }
                JSONObject cell = new JSONObject(true);
                cell.put("title", category.getString("title"));
                cell.put("subtitle", items.isEmpty() ? "" : items.get(0).getString("title"));
                cell.put("icon", category.getString("icon"));
                cell.put("time", items.isEmpty() ? "" : items.get(0).getString("time"));
                cell.put("badge", unread);
                cell.put("actionurl", "tiandilixin://action?type=multiple&subtype=news&category="
                        + category.getString("category") + "&title=" + category.getString("title"));
                cells.add(cell);
            }
            return ok(new JSONObject().fluentPut("cell", cells));
        });
        m.put("getMessageList", r -> {
            JSONObject u = r.user();
            JSONObject messages = r.state.data.getJSONObject("messages");
            JSONObject category = null;
            for (Object c : messages.getJSONArray("categories")) {
                if (((JSONObject) c).getString("category").equals(r.get("category"))) {
                    category = (JSONObject) c;
                }
            }
            if (category == null) {
                throw refuse("没有这类消息: " + r.get("category"));
            }
            int index = r.needPage();
            List<JSONObject> items = messagesOf(r, u, category.getString("category"));
            int size = messages.getIntValue("pagesize");
            JSONArray list = new JSONArray();
            for (int i = index * size; i < items.size() && i < (index + 1) * size; i++) {
                JSONObject item = items.get(i);
                JSONObject d = new JSONObject(true);
                for (String k : new String[]{"title", "subtitle", "image", "time", "timeline", "actionurl"}) {
                    d.put(k, item.getString(k));
                }
                list.add(d);
                if (!item.getJSONArray("readby").contains(u.getString("userid"))) {
                    item.getJSONArray("readby").add(u.getString("userid"));
                }
            }
            JSONObject d = new JSONObject(true);
            d.put("messagetype", category.getString("uistyle"));
            d.put("messagelist", list);
            return ok(d);
        });
        m.put("getPersonalZone", r -> {
            JSONObject u = r.user();
            JSONObject owner = r.state.user(r.need("ownerid"));
            if (owner == null) {
                throw refuse("没有这个用户");
            }
            boolean own = owner.getString("userid").equals(u.getString("userid"));
            String phone = owner.getString("phone");
            JSONObject info = new JSONObject(true);
            info.put("name", owner.getString("nickname"));
            info.put("phone", own ? phone : phone.substring(0, 3) + "****" + phone.substring(7));
            info.put("avatar", owner.getString("avatar"));
            JSONArray items = new JSONArray();
            if (own) {
                JSONObject content = new JSONObject(true);
                content.put("cells", r.state.data.getJSONObject("personalzone").getJSONArray("cells"));
                content.put("articlelist", new JSONArray());
                items.add(new JSONObject(true).fluentPut("name", "主页").fluentPut("content", content));
            }
            List<JSONObject> posts = new ArrayList<>();
            for (Object o : r.state.list("communitytopics")) {
                if (owner.getString("userid").equals(((JSONObject) o).getString("userid"))) {
                    posts.add((JSONObject) o);
                }
            }
            posts.sort(Comparator.comparing((JSONObject t) -> t.getString("time")).reversed());
            JSONArray articles = new JSONArray();
            for (JSONObject t : posts) {
                JSONObject a = new JSONObject(true);
                a.put("id", t.getString("topicid"));
                a.put("title", t.getString("title"));
                a.put("actionurl", "tiandilixin://action?type=community&subtype=detail&topicid=" + t.getString("topicid")
                        + "&filepath=" + r.state.baseUrl + "/web/community/topic/" + t.getString("topicid") + ".html");
                a.put("category", "");
                a.put("description", t.getString("content"));
                a.put("images", t.getJSONArray("images"));
                a.put("read", t.getString("read"));
                a.put("tags", new JSONArray());
                a.put("themetag", "");
                a.put("time", t.getString("time"));
                a.put("type", 1);
                articles.add(a);
            }
            JSONObject content = new JSONObject(true);
            content.put("cells", new JSONArray());
            content.put("articlelist", articles);
            items.add(new JSONObject(true).fluentPut("name", own ? "我的帖子" : "TA的帖子").fluentPut("content", content));
            return ok(new JSONObject(true).fluentPut("info", info).fluentPut("items", items));
        });
        m.put("getUserOuterAccountList", r -> {
            JSONObject u = r.user();
            JSONObject d = new JSONObject(true);
            for (String apptype : new String[]{"weixin", "qq", "weibo", "xiaomi"}) {
                JSONObject mine = outerAccountOf(r, u, apptype);
                d.put(apptype, new JSONObject(true).fluentPut("isbind", mine == null ? 0 : 1)
                        .fluentPut("relativeid", mine == null ? "" : mine.getString("uid")));
            }
            return ok(d);
        });
        m.put("UserBindOuterAccount", r -> {
            JSONObject u = r.user();
            String apptype = outerAppType(r);
            String uid = r.need("uid");
            for (Object o : r.state.list("outerAccounts")) {
                JSONObject a = (JSONObject) o;
                if (a.getString("apptype").equals(apptype) && a.getString("uid").equals(uid)) {
                    throw refuse("该账号已绑定其他用户");
                }
            }
            if (outerAccountOf(r, u, apptype) != null) {
                throw refuse("您已绑定过该类账号");
            }
            JSONObject account = new JSONObject(true);
            account.put("apptype", apptype);
            account.put("uid", uid);
            account.put("unionid", r.get("unionid"));
            account.put("userid", u.getString("userid"));
            r.state.list("outerAccounts").add(account);
            return ok(null, "绑定成功");
        });
        m.put("UserOuterSysUnBind", r -> {
            JSONObject u = r.user();
            JSONObject mine = outerAccountOf(r, u, outerAppType(r));
            if (mine == null || !mine.getString("uid").equals(r.need("uid"))) {
                throw refuse("没有绑定这个账号");
            }
            r.state.list("outerAccounts").remove(mine);
            return ok(null, "解绑成功");
        });
        m.put("saveParentData", r -> {
            JSONObject u = r.user();
            String value = r.need("value");
            if (!"1".equals(r.get("type"))) {
                throw refuse("不支持的修改类型: " + r.get("type"));
            }
            u.put("nickname", value);
            return ok(null, "修改成功");
        });
        m.put("saveBabyData", r -> {
            JSONObject u = r.user();
            JSONObject baby = r.state.find("babies", "babyid", u.getString("babyid"));
            if (baby == null || !r.state.caresFor(u, baby)) {
                throw refuse("还没有宝宝");
            }
            JSONObject guardian = u.getString("userid").equals(baby.getString("parentid")) ? null : r.state.guardian(u, baby);
            String value = r.need("value");
            switch (r.get("type")) {
                case "1":
                    baby.put("babyname", value);
                    break;
                case "2":
                    if (!value.equals("1") && !value.equals("0")) {
                        throw refuse("性别错误: " + value);
                    }
                    baby.put("sex", value.equals("1") ? "1" : "2");
                    break;
                case "3":
                    LocalDate day;
                    try {
                        day = LocalDate.parse(value);
                    } catch (DateTimeParseException e) {
                        throw refuse("日期错误: " + value);
                    }
                    if (day.isAfter(LocalDate.now())) {
                        throw refuse("生日不能晚于今天");
                    }
                    baby.put("birthday", value);
                    break;
                case "4":
                    (guardian != null ? guardian : baby).put("title", value);
                    break;
                default:
                    throw refuse("不支持的修改类型: " + r.get("type"));
            }
            return ok(null, "修改成功");
        });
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

    private static String outerAppType(Req r) {
        String apptype = r.need("apptype");
        if (!apptype.matches("weixin|qq|weibo|xiaomi")) {
            throw refuse("不支持的账号类型: " + apptype);
        }
        return apptype;
    }

    /** The user's bound outer account of that type, or null. */
    private static JSONObject outerAccountOf(Req r, JSONObject u, String apptype) {
        for (Object o : r.state.list("outerAccounts")) {
            JSONObject a = (JSONObject) o;
            if (a.getString("apptype").equals(apptype) && a.getString("userid").equals(u.getString("userid"))) {
                return a;
            }
        }
        return null;
    }

    /** The user's messages (their own and everyone's) of the category, newest first. */
    private static List<JSONObject> messagesOf(Req r, JSONObject u, String category) {
        List<JSONObject> items = new ArrayList<>();
        for (Object o : r.state.data.getJSONObject("messages").getJSONArray("items")) {
            JSONObject item = (JSONObject) o;
            String to = item.getString("userid");
            if (item.getString("category").equals(category) && (to.isEmpty() || to.equals(u.getString("userid")))) {
                items.add(item);
            }
        }
        items.sort(Comparator.comparing((JSONObject item) -> item.getString("time")).reversed());
        return items;
    }
}
