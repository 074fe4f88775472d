// Part of the backend stand-in (see BackendServer): the workspace (home cells, training records).
package backend;

import static backend.BackendServer.ok;
import static backend.Req.refuse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Wire names: getPersonalWorkspace (query) takes only the identity; getTrainingRecordListByMonth
 * (query) {role: trainer | kinder | appraiser, month: yyyy-MM, pageindex from 0};
 * delTrainingRecord (form) {recordid}; correctTrainingRecord (form) {recordid, content}.
 * Records live in "trainingrecords"; a trainer sees the records he made, "kinder" those of his
 * kindergarten, "appraiser" those he was named to rate. Seed: "workspace" (banners, cells by user
 * role) and "trainingrecordmenus" (the record list's top menu by record role).
 */
final class WorkspaceApi {

    static final int PAGE_SIZE = 10;

    private WorkspaceApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        registerCreate(m);
        m.put("getPersonalWorkspace", r -> {
            JSONObject u = r.user();
            JSONObject ws = r.state.data.getJSONObject("workspace");
            JSONArray cells = ws.getJSONObject("cells").getJSONArray(u.getString("role"));
            JSONObject d = new JSONObject(true);
            d.put("bannerlist", ws.getJSONArray("banners"));
            d.put("cells", cells == null ? new JSONArray() : cells);
            return ok(d);
        });
        m.put("getTrainingRecordListByMonth", r -> {
            JSONObject u = r.user();
            String role = r.need("role");
            YearMonth month;
            try {
                month = YearMonth.parse(r.need("month"));
            } catch (DateTimeParseException e) {
                throw refuse("日期格式错误: " + r.get("month"));
            }
            int page;
            try {
                page = Integer.parseInt(r.need("pageindex"));
            } catch (NumberFormatException e) {
                throw refuse("页码错误: " + r.get("pageindex"));
            }
            List<JSONObject> mine = new ArrayList<>();
            for (Object o : r.state.list("trainingrecords")) {
                JSONObject rec = (JSONObject) o;
                if (visible(rec, u, role) && rec.getString("traindate").startsWith(month.toString())) {
                    mine.add(rec);
                }
            }
            mine.sort(Comparator.comparing((JSONObject rec) -> rec.getString("traindate")).reversed());
            JSONArray list = new JSONArray();
            for (int i = page * PAGE_SIZE; i < mine.size() && i < (page + 1) * PAGE_SIZE; i++) {
                list.add(row(r, mine.get(i), role));
            }
            JSONArray menus = r.state.data.getJSONObject("trainingrecordmenus").getJSONArray(role);
            JSONObject d = new JSONObject(true);
            d.put("menulist", menus == null ? new JSONArray() : menus);
            d.put("list", list);
            return ok(d);
        });
        m.put("delTrainingRecord", r -> {
            JSONObject u = r.user();
            JSONObject rec = record(r);
            if (!u.getString("userid").equals(rec.getString("userid"))) {
                throw refuse("只能删除自己的培训记录");
            }
            if (!"1".equals(rec.getString("status")) && !"2".equals(rec.getString("status"))) {
                throw refuse("已提交评价的培训记录不能删除");
            }
            r.state.list("trainingrecords").remove(rec);
            return ok(null, "删除成功");
        });
        m.put("correctTrainingRecord", r -> {
            JSONObject u = r.user();
            JSONObject rec = record(r);
            String content = r.need("content");
            if (!u.getString("userid").equals(rec.getString("userid"))) {
                throw refuse("只能纠错自己的培训记录");
            }
            rec.put("correctinfo", content);
            return ok(null, "提交成功");
        });
    }

    /**
     * Making a training record: getKindergartenCourseList (query) {schoolid: "" for every course in
     * "courses", else a known kindergarten}; addTrainingRecordWithAttach (form) {name, date
     * yyyy-MM-dd, duration H:mm (more than none), coursecode (course ids, comma separated), content,
     * exname, longitude, latitude, attachids (the caller's uploads, comma separated)} stores a new
     * record (status "1", no kindergarten yet) and answers its recordid; getTrainingBasicInfo (query)
     * {recordid} shows a record to whoever may see it in the list.
     */
    static void registerCreate(Map<String, BackendServer.Handler> m) {
        m.put("getKindergartenCourseList", r -> {
            r.user();
            String school = r.get("schoolid");
            if (!school.isEmpty() && r.state.find("kindergartens", "kinderid", school) == null) {
                throw refuse("幼儿园不存在");
            }
            JSONArray list = new JSONArray();
            for (Object o : r.state.list("courses")) {
                JSONObject c = (JSONObject) o;
                list.add(new JSONObject(true).fluentPut("courseid", c.getString("courseid"))
                        .fluentPut("coursename", c.getString("coursename")));
            }
            return ok(new JSONObject().fluentPut("courselist", list));
        });
        m.put("addTrainingRecordWithAttach", r -> {
            JSONObject u = r.user();
            String name = r.need("name");
            String date = r.need("date");
            try {
                java.time.LocalDate.parse(date);
            } catch (DateTimeParseException e) {
                throw refuse("日期格式错误: " + date);
            }
            String duration = r.need("duration");
            if (!duration.matches("\\d{1,2}:\\d{2}") || duration.replaceAll("[0:]", "").isEmpty()) {
                throw refuse("培训时长错误: " + duration);
            }
            JSONArray courses = new JSONArray();
            for (String id : r.need("coursecode").split(",")) {
                JSONObject c = r.state.find("courses", "courseid", id);
                if (c == null) {
                    throw refuse("科目不存在: " + id);
                }
                courses.add(c.getString("coursename"));
            }
            String content = r.need("content");
            JSONArray attaches = new JSONArray();
            for (String id : r.need("attachids").split(",")) {
                JSONObject a = r.state.find("uploads", "attachid", id);
                if (a == null || !u.getString("userid").equals(a.getString("userid"))) {
                    throw refuse("图片不存在: " + id);
                }
                attaches.add(a.getString("url"));
            }
            JSONObject rec = new JSONObject(true);
            rec.put("recordid", r.state.newId());
            rec.put("userid", u.getString("userid"));
            rec.put("kindergartenid", "");
            rec.put("kindergartenname", "");
            rec.put("traindate", date);
            rec.put("traintime", duration);
            rec.put("status", "1");
            rec.put("satisfaction", "");
            rec.put("appraiserid", "");
            rec.put("correctinfo", "");
            rec.put("trainername", name);
            rec.put("courses", courses);
            rec.put("content", content);
            rec.put("exname", r.get("exname"));
            rec.put("longitude", r.get("longitude"));
            rec.put("latitude", r.get("latitude"));
            rec.put("attachlist", attaches);
            r.state.list("trainingrecords").add(rec);
            return ok(new JSONObject().fluentPut("recordid", rec.getString("recordid")), "提交成功");
        });
        m.put("getTrainingBasicInfo", r -> {
            JSONObject u = r.user();
            JSONObject rec = record(r);
            String kinder = rec.getString("kindergartenid");
            if (!visible(rec, u, "trainer") && !visible(rec, u, "appraiser")
                    && (kinder.isEmpty() || !kinder.equals(u.getString("kinderid")))) {
                throw refuse("无权查看该培训记录");
            }
            JSONObject trainer = r.state.user(rec.getString("userid"));
            String name = rec.getString("trainername");
            JSONObject d = new JSONObject(true);
            d.put("name", name != null ? name : trainer == null ? "" : trainer.getString("nickname"));
            d.put("kindergartenname", rec.getString("kindergartenname"));
            d.put("trainingdate", rec.getString("traindate"));
            d.put("exname", rec.getString("exname"));
            d.put("information", rec.getString("content"));
            d.put("courselist", rec.containsKey("courses") ? rec.getJSONArray("courses") : new JSONArray());
            d.put("trainingduration", rec.getString("traintime"));
            d.put("attachlist", rec.containsKey("attachlist") ? rec.getJSONArray("attachlist") : new JSONArray());
            return ok(new JSONObject().fluentPut("record", d));
        });
    }

    private static JSONObject record(Req r) {
        JSONObject rec = r.state.find("trainingrecords", "recordid", r.need("recordid"));
        if (rec == null) {
            throw refuse("培训记录不存在");
        }
        return rec;
    }

    private static boolean visible(JSONObject rec, JSONObject u, String role) {
        switch (role) {
            case "trainer":
                return u.getString("userid").equals(rec.getString("userid"));
            case "kinder":
                return u.getString("kinderid").equals(rec.getString("kindergartenid"));
            case "appraiser":
                return u.getString("userid").equals(rec.getString("appraiserid"));
            default:
                throw refuse("未知角色: " + role);
        }
    }

    /** A record as GetTrainingRecordListBean.ListBean, seen in the given role. */
    private static JSONObject row(Req r, JSONObject rec, String role) {
        JSONObject trainer = r.state.user(rec.getString("userid"));
        JSONObject kinder = r.state.find("kindergartens", "kinderid", rec.getString("kindergartenid"));
        JSONObject appraiser = r.state.user(rec.getString("appraiserid"));
        JSONObject row = new JSONObject(true);
        row.put("recordid", rec.getString("recordid"));
        row.put("status", rec.getString("status"));
        row.put("kindergartenid", rec.getString("kindergartenid"));
        row.put("kindergartenname", rec.getString("kindergartenname"));
        row.put("name", trainer == null ? "" : trainer.getString("nickname"));
        row.put("role", role);
        row.put("traindate", rec.getString("traindate"));
        row.put("traintime", rec.getString("traintime"));
        row.put("areaname", kinder == null ? "" : kinder.getString("region"));
        row.put("appraiser", appraiser == null ? "" : appraiser.getString("nickname"));
        row.put("satisfaction", rec.getString("satisfaction"));
        row.put("shareactionurl", "");
        row.put("correctinfo", rec.getString("correctinfo"));
        return row;
    }
}
