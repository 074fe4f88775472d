// Part of the backend stand-in (see BackendServer): the community (sections, posts, replies, praise and favourites).
package backend;

import static backend.BackendServer.ok;
import static backend.Req.refuse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Wire names (query unless said): community_getModularList {}: the sections ("communitymodulars")
 * with their tag filters, the latest notice for the caller and the caller's unread count;
 * community_getTopicList {modularid, pageindex from 0, filters: [{"id": filter id, "subid": tag id}],
 * tag "0" or none = all}: the page, each post with its author's role tag, and in "header" the
 * matching posts that carry a "navikey"; community_getPostBasicData {topicid};
 * community_addToFavoriteGood (form) {topicid, objectid "0", actionid "1" praise / "2" favourite,
 * operateid: the caller}: toggles the mark ("communitymarks" {userid, topicid, actionid});
 * community_publishTopic (form) {modularid, title, content, attachids, tags: tag ids, city};
 * community_publishReply (form) {username, topicid, parentid, replyid, content, attachids, city}:
 * the reply id in exeustate.msg, a notice to the post's author; community_getMyMainPage {ownerid,
 * pageindex}. Posts are newest first, pages of communitypage.pagesize; each post's page is kept at
 * /web/community/topic/<id>.html. Attach ids are those of the caller's uploads (RawApi). Content
 * marks pictures as [attachimg]id[/attachimg].
 */
final class CommunityApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private CommunityApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        m.put("community_getModularList", r -> {
            JSONObject u = caller(r);
            String userid = u == null ? null : u.getString("userid");
            JSONObject latest = null;
            int unread = 0;
            for (Object o : r.state.list("communitynotices")) {
                JSONObject n = (JSONObject) o;
                String to = n.getString("userid");
                if (to.isEmpty() || to.equals(userid)) {
                    if (latest == null || n.getString("time").compareTo(latest.getString("time")) >= 0) {
                        latest = n;
                    }
                    if (to.equals(userid) && "0".equals(n.getString("read"))) {
                        unread++;
                    }
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("keyword", latest == null ? "" : latest.getString("text"));
            data.put("unread", String.valueOf(unread));
            data.put("modularlist", r.state.list("communitymodulars"));
            return ok(data);
        });
        m.put("community_getTopicList", r -> {
            JSONObject modular = modular(r, r.need("modularid"));
            List<String> wanted = new ArrayList<>();
            JSONArray filters;
            try {
                filters = r.get("filters").isEmpty() ? new JSONArray() : JSON.parseArray(r.get("filters"));
            } catch (JSONException e) {
                throw refuse("筛选条件格式错误: " + r.get("filters"));
            }
            for (Object o : filters) {
                JSONObject f = (JSONObject) o;
                String subid = f.getString("subid");
                JSONObject filter = null;
                for (Object fo : modular.getJSONArray("filters")) {
                    if (((JSONObject) fo).getString("id").equals(f.getString("id"))) {
                        filter = (JSONObject) fo;
                    }
                }
                if (filter == null) {
                    throw refuse("不支持的筛选条件: " + f.getString("id"));
                }
                if (subid != null && !subid.equals("0")) {
                    wanted.add(subid);
                }
            }
            List<JSONObject> found = new ArrayList<>();
            for (Object o : r.state.list("communitytopics")) {
                JSONObject t = (JSONObject) o;
                if (t.getString("modularid").equals(modular.getString("id")) && t.getJSONArray("tags").containsAll(wanted)) {
                    found.add(t);
                }
            }
            // the section's posts carrying a navigation mark ("navikey", e.g. pinned) head the list
            JSONArray header = new JSONArray();
            for (JSONObject t : found) {
                if (t.getString("navikey") != null) {
                    header.add(new JSONObject(true).fluentPut("topicid", t.getString("topicid"))
                            .fluentPut("title", t.getString("title")).fluentPut("navikey", t.getString("navikey")));
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("topiclist", page(r, found));
            data.put("header", header);
            return ok(data);
        });
        m.put("community_getPostBasicData", r -> {
            JSONObject u = r.user();
            JSONObject t = topic(r, r.need("topicid"));
            JSONObject data = new JSONObject(true);
            data.put("isfavorited", mark(r, u, t, "2") != null ? "1" : "0");
            data.put("ispraised", mark(r, u, t, "1") != null ? "1" : "0");
            data.put("title", t.getString("title"));
            String text = t.getString("content").replaceAll("\\[attachimg\\][^\\[]*\\[/attachimg\\]", "");
            data.put("introduction", text.length() > 50 ? text.substring(0, 50) : text);
            data.put("sharepath", pagePath(r, t));
            data.put("image", t.getJSONArray("images"));
            return ok(data);
        });
        m.put("community_addToFavoriteGood", r -> {
            JSONObject u = r.user();
            if (!u.getString("userid").equals(r.need("operateid"))) {
                throw new Req.Refused(-1, "登录已失效，请重新登录");
            }
            JSONObject t = topic(r, r.need("topicid"));
            String action = r.need("actionid");
            if (!action.equals("1") && !action.equals("2")) {
                throw refuse("actionid 只能是 1 或 2");
            }
            JSONObject mark = mark(r, u, t, action);
            if (mark != null) {
                r.state.list("communitymarks").remove(mark);
                return ok(null, action.equals("1") ? "取消点赞" : "取消收藏");
            }
            mark = new JSONObject(true);
            mark.put("userid", u.getString("userid"));
            mark.put("topicid", t.getString("topicid"));
            mark.put("actionid", action);
            r.state.list("communitymarks").add(mark);
            return ok(null, action.equals("1") ? "已点赞" : "已收藏");
        });
        m.put("community_publishTopic", r -> {
            JSONObject u = r.user();
            JSONObject modular = modular(r, r.need("modularid"));
            String title = r.get("title");
            if (title.isEmpty()) {
                throw refuse("请输入标题");
            }
            String content = r.need("content");
            List<String> tags = ids(r.get("tags"));
            for (String tag : tags) {
                if (!hasTag(modular, tag)) {
                    throw refuse("版块没有这个标签: " + tag);
                }
            }
            JSONObject t = new JSONObject(true);
            t.put("topicid", r.state.newId());
            t.put("modularid", modular.getString("id"));
            t.put("userid", u.getString("userid"));
            t.put("title", title);
            t.put("content", content);
            t.put("images", images(r, u, r.get("attachids")));
            t.put("tags", tags);
            t.put("city", r.get("city"));
            t.put("read", "0");
            t.put("time", LocalDateTime.now().format(TIME));
            r.state.list("communitytopics").add(t);
            return ok(new JSONObject().fluentPut("topic", topicData(r, t)), "发布成功");
        });
        m.put("community_publishReply", r -> {
            JSONObject u = r.user();
            JSONObject t = topic(r, r.need("topicid"));
            String content = r.need("content");
            for (String key : new String[]{"parentid", "replyid"}) {
                String id = r.get(key);
                JSONObject earlier = id.isEmpty() ? null : r.state.find("communityreplies", "replyid", id);
                if (!id.isEmpty() && (earlier == null || !earlier.getString("topicid").equals(t.getString("topicid")))) {
                    throw refuse("没有这条回复: " + id);
                }
            }
            JSONObject reply = new JSONObject(true);
            reply.put("replyid", r.state.newId());
            reply.put("topicid", t.getString("topicid"));
            reply.put("parentid", r.get("parentid"));
            reply.put("replyto", r.get("replyid"));
            reply.put("userid", u.getString("userid"));
            reply.put("content", content);
            reply.put("images", images(r, u, r.get("attachids")));
            reply.put("city", r.get("city"));
            reply.put("time", LocalDateTime.now().format(TIME));
            r.state.list("communityreplies").add(reply);
            if (!t.getString("userid").equals(u.getString("userid"))) {
                JSONObject n = new JSONObject(true);
                n.put("noticeid", r.state.newId());
                n.put("userid", t.getString("userid"));
                n.put("text", u.getString("nickname") + " 回复了你的帖子《" + t.getString("title") + "》");
                n.put("read", "0");
                n.put("time", reply.getString("time"));
                r.state.list("communitynotices").add(n);
            }
            pagePath(r, t);
            return ok(null, reply.getString("replyid"));
        });
        m.put("community_getMyMainPage", r -> {
            r.user();
            String owner = r.need("ownerid");
            if (r.state.user(owner) == null) {
                throw refuse("没有这个用户");
            }
            List<JSONObject> found = new ArrayList<>();
            for (Object o : r.state.list("communitytopics")) {
                JSONObject t = (JSONObject) o;
                if (owner.equals(t.getString("userid"))) {
                    found.add(t);
                }
            }
            return ok(new JSONObject().fluentPut("topiclist", page(r, found)));
        });
    }

    /** The signed-in caller, or null for a guest (no token); a stale token is refused. */
    private static JSONObject caller(Req r) {
        return r.get("token").isEmpty() ? null : r.user();
    }

    private static JSONObject modular(Req r, String id) {
        JSONObject modular = r.state.find("communitymodulars", "id", id);
        if (modular == null) {
            throw refuse("没有这个版块: " + id);
        }
        return modular;
    }

    private static JSONObject topic(Req r, String id) {
        JSONObject t = r.state.find("communitytopics", "topicid", id);
        if (t == null) {
            throw refuse("帖子不存在或已删除");
        }
        return t;
    }

    private static JSONObject mark(Req r, JSONObject u, JSONObject t, String action) {
        for (Object o : r.state.list("communitymarks")) {
            JSONObject mark = (JSONObject) o;
            if (mark.getString("userid").equals(u.getString("userid")) && mark.getString("topicid").equals(t.getString("topicid"))
                    && mark.getString("actionid").equals(action)) {
                return mark;
            }
        }
        return null;
    }

    private static boolean hasTag(JSONObject modular, String tag) {
        for (Object f : modular.getJSONArray("filters")) {
            for (Object item : ((JSONObject) f).getJSONArray("items")) {
                if (((JSONObject) item).getString("id").equals(tag)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** The URLs of the attach ids, each an upload of this user. */
    private static JSONArray images(Req r, JSONObject u, String attachids) {
        JSONArray urls = new JSONArray();
        for (String id : ids(attachids)) {
            JSONObject upload = r.state.find("uploads", "attachid", id);
            if (upload == null || !upload.getString("userid").equals(u.getString("userid"))) {
                throw refuse("附件不存在: " + id);
            }
            urls.add(upload.getString("url"));
        }
        return urls;
    }

    /** The page asked for (pageindex from 0) of the posts, newest first, as TopicData. */
    private static JSONArray page(Req r, List<JSONObject> topics) {
        int index;
        try {
            index = Integer.parseInt(r.need("pageindex"));
        } catch (NumberFormatException e) {
            throw refuse("pageindex 不是数字");
        }
        int size = r.state.data.getJSONObject("communitypage").getIntValue("pagesize");
        topics.sort(Comparator.comparing((JSONObject t) -> t.getString("time"))
                .thenComparing(t -> Integer.parseInt(t.getString("topicid"))).reversed());
        JSONArray list = new JSONArray();
        for (int i = Math.max(index, 0) * size; i < topics.size() && i < (Math.max(index, 0) + 1) * size; i++) {
            list.add(topicData(r, topics.get(i)));
        }
        return list;
    }

    private static JSONObject topicData(Req r, JSONObject t) {
        JSONObject author = r.state.user(t.getString("userid"));
        JSONObject d = new JSONObject(true);
        d.put("topicid", t.getString("topicid"));
        d.put("filepath", pagePath(r, t));
        d.put("title", t.getString("title"));
        d.put("name", author.getString("nickname"));
        d.put("avatar", author.getString("avatar"));
        d.put("userid", author.getString("userid"));
        d.put("userlevel", author.getString("userlevel"));
        d.put("read", t.getString("read"));
        d.put("region", t.getString("city"));
        d.put("time", t.getString("time"));
        d.put("image", t.getJSONArray("images"));
        // the author's name tag, by role (communitypage.roletags {role: {name, color}})
        JSONObject tag = r.state.data.getJSONObject("communitypage").getJSONObject("roletags").getJSONObject(author.getString("role"));
        d.put("tagconfig", tag == null ? new JSONArray() : new JSONArray().fluentAdd(tag));
        return d;
    }

    /** Writes the post's page (its text, pictures and replies) and returns its URL. */
    private static String pagePath(Req r, JSONObject t) {
        String path = "/web/community/topic/" + t.getString("topicid") + ".html";
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(escape(t.getString("title"))).append("</title></head><body><h1>")
                .append(escape(t.getString("title"))).append("</h1><p>").append(escape(t.getString("content"))).append("</p>");
        for (Object url : t.getJSONArray("images")) {
            html.append("<img src=\"").append(escape(url.toString())).append("\">");
        }
        for (Object o : r.state.list("communityreplies")) {
            JSONObject reply = (JSONObject) o;
            if (reply.getString("topicid").equals(t.getString("topicid"))) {
                html.append("<div class=\"reply\">").append(escape(r.state.user(reply.getString("userid")).getString("nickname")))
                        .append(": ").append(escape(reply.getString("content"))).append("</div>");
            }
        }
        r.state.putFile(path, html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        return r.state.baseUrl + path;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
