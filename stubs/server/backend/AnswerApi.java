// Part of the backend stand-in (see BackendServer): the answer module (a plan's answer videos, publishing a
// video's answer sheet to the teachers of the caller's kindergarten, its test paper and the teachers' scores).
package backend;

import static backend.BackendServer.ok;
import static backend.Req.refuse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Wire names (form unless said): getAnswerZeroPlanVideoList {pageindex from 0, planid};
 * getReleaseTeacherPage {vid}; getReleaseAnswerPage {teacherids: ids joined with ",", vid};
 * getReleaseAnswerFen {vid, pageindex from 0}; getSubjectAnswerPage (query) {vid}. Seed lists:
 * "answerplans" {planid, title}, "answervideos" {vid, planid, ..., subjectlist}, "answerteachers"
 * {yhid, yhxm, kinderid} (the teachers a sheet can go to), "answerreleases" {vid, teacherid,
 * publisherid, releasetime, score and answertime once answered}. The video list is open to guests;
 * the rest needs a signed-in caller and covers only the teachers of the caller's kindergarten.
 */
final class AnswerApi {

    static final int PAGE_SIZE = 5;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private AnswerApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        m.put("getAnswerZeroPlanVideoList", r -> {
            int page = r.page();
            String planid = r.need("planid");
            if (r.state.find("answerplans", "planid", planid) == null) {
                throw refuse("没有这个计划: " + planid);
            }
            JSONObject u = r.get("token").isEmpty() ? null : r.user();
            List<JSONObject> videos = new ArrayList<>();
            for (Object o : r.state.list("answervideos")) {
                if (planid.equals(((JSONObject) o).getString("planid"))) {
                    videos.add((JSONObject) o);
                }
            }
            JSONArray list = new JSONArray();
            for (JSONObject v : page(videos, page)) {
                JSONObject item = new JSONObject(true);
                for (String key : new String[]{"videoid", "title", "subtitle", "videoplatename", "coverurl", "videourl",
                        "views", "hasnew", "actionurl"}) {
                    item.put(key, v.getString(key.equals("videoid") ? "vid" : key));
                }
                boolean published = false;
                for (Object o : r.state.list("answerreleases")) {
                    JSONObject rel = (JSONObject) o;
                    published |= u != null && v.getString("vid").equals(rel.getString("vid"))
                            && u.getString("userid").equals(rel.getString("publisherid"));
                }
                item.put("iszcdt", published ? 1 : 0);
                item.put("answeractionurl", "tiandilixin://action?type=answer&subtype=teacherlist&auth=1&ischarge=0&title="
                        + v.getString("title") + "&vid=" + v.getString("vid"));
                list.add(item);
            }
            JSONObject d = new JSONObject(true);
            d.put("videolist", list);
            return ok(d);
        });
        m.put("getReleaseTeacherPage", r -> {
            JSONObject u = r.user();
            String vid = video(r).getString("vid");
            JSONArray list = new JSONArray();
            for (JSONObject t : teachers(r, u)) {
                JSONObject rel = release(r, vid, t.getString("yhid"));
                JSONObject item = new JSONObject(true);
                item.put("yhid", t.getString("yhid"));
                item.put("yhxm", t.getString("yhxm"));
                if (rel == null) {
                    item.put("sort", 1);
                    item.put("state", "未发布");
                } else if (rel.get("score") == null) {
                    item.put("sort", 2);
                    item.put("state", "未答题");
                } else {
                    item.put("sort", 3);
                    item.put("state", rel.getString("score"));
                }
                list.add(item);
            }
            JSONObject d = new JSONObject(true);
            d.put("teacgerlist", list);
            return ok(d);
        });
        m.put("getReleaseAnswerPage", r -> {
            JSONObject u = r.user();
            String vid = video(r).getString("vid");
            Set<String> ids = new LinkedHashSet<>();
            for (String id : r.need("teacherids").split(",")) {
                ids.add(id.trim());
            }
            Set<String> mine = new LinkedHashSet<>();
            for (JSONObject t : teachers(r, u)) {
                mine.add(t.getString("yhid"));
            }
            for (String id : ids) {
                if (!mine.contains(id)) {
                    throw refuse("不是本园教师: " + id);
                }
            }
            String now = LocalDateTime.now().format(TIME);
            for (String id : ids) {
                if (release(r, vid, id) == null) {
                    JSONObject rel = new JSONObject(true);
                    rel.put("vid", vid);
                    rel.put("teacherid", id);
                    rel.put("publisherid", u.getString("userid"));
                    rel.put("releasetime", now);
                    r.state.list("answerreleases").add(rel);
                }
            }
            return ok(null, "发布成功");
        });
        m.put("getReleaseAnswerFen", r -> {
            JSONObject u = r.user();
            int page = r.page();
            String vid = video(r).getString("vid");
            List<JSONObject> answered = new ArrayList<>();
            for (JSONObject t : teachers(r, u)) {
                JSONObject rel = release(r, vid, t.getString("yhid"));
                if (rel != null && rel.get("score") != null) {
                    JSONObject item = new JSONObject(true);
                    item.put("name", t.getString("yhxm"));
                    item.put("score", rel.getIntValue("score"));
                    item.put("createtime", rel.getString("answertime"));
                    answered.add(item);
                }
            }
            answered.sort(Comparator.comparing((JSONObject o) -> o.getString("createtime")).reversed());
            JSONObject d = new JSONObject(true);
            d.put("teacherlist", new JSONArray(new ArrayList<Object>(page(answered, page))));
            return ok(d);
        });
        m.put("getSubjectAnswerPage", r -> {
            r.user();
            JSONArray subjects = video(r).getJSONArray("subjectlist");
            JSONObject d = new JSONObject(true);
            d.put("subjectlist", subjects == null ? new JSONArray() : subjects);
            return ok(d);
        });
    }

    private static List<JSONObject> page(List<JSONObject> all, int page) {
        int from = Math.min(all.size(), page * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static JSONObject video(Req r) {
        JSONObject v = r.state.find("answervideos", "vid", r.need("vid"));
        if (v == null) {
            throw refuse("没有这个视频: " + r.get("vid"));
        }
        return v;
    }

    /** The teachers of the caller's kindergarten. */
    private static List<JSONObject> teachers(Req r, JSONObject u) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : r.state.list("answerteachers")) {
            JSONObject t = (JSONObject) o;
            if (t.getString("kinderid").equals(u.getString("kinderid"))) {
                list.add(t);
            }
        }
        return list;
    }

    private static JSONObject release(Req r, String vid, String teacherid) {
        for (Object o : r.state.list("answerreleases")) {
            JSONObject rel = (JSONObject) o;
            if (vid.equals(rel.getString("vid")) && teacherid.equals(rel.getString("teacherid"))) {
                return rel;
            }
        }
        return null;
    }
}
