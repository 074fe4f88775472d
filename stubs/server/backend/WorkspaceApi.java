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
        registerKindergartens(m);
        registerCompeting(m);
        registerAppraisal(m);
        registerExcel(m);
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

    /**
     * Cooperating kindergartens ("trainingkindergartens"; the VIP gardens of "kindergartens" are
     * read as well): getKindergartenList (query) {addresscode} lists those of one area;
     * getKindergartenInfo (query) {kinderid}; correctKindergartenInfo (form) {kinderid, content}
     * keeps a report in "kindergartencorrections"; bindKindergarten (form, the 16 keys of
     * CreateKindergartenPresenter) updates the kindergarten "schoolid", or creates one when it is
     * empty, and binds it to the caller's record "recordid" (when given; the record must have none
     * yet and goes to status "2"). Answers {schoolid}.
     */
    static void registerKindergartens(Map<String, BackendServer.Handler> m) {
        m.put("getKindergartenList", r -> {
            r.user();
            String code = r.need("addresscode");
            JSONArray list = new JSONArray();
            for (Object o : r.state.list("trainingkindergartens")) {
                JSONObject k = (JSONObject) o;
                if (code.equals(k.getString("addresscode"))) {
                    list.add(new JSONObject(true).fluentPut("kindergartenid", k.getString("kinderid"))
                            .fluentPut("kindergartenname", k.getString("kname"))
                            .fluentPut("fulladdress", k.getString("address") + k.getString("street")));
                }
            }
            return ok(new JSONObject().fluentPut("list", list));
        });
        m.put("getKindergartenInfo", r -> {
            r.user();
            JSONObject k = kindergarten(r, r.need("kinderid"));
            JSONObject d = new JSONObject(true);
            d.put("kindergartenid", k.getString("kinderid"));
            d.put("kindergartenname", k.getString("kname"));
            boolean vip = !k.containsKey("addresscode");
            d.put("address", vip ? k.getString("province") + k.getString("city") + k.getString("region") : k.getString("address"));
            d.put("street", vip ? k.getString("address") : k.getString("street"));
            JSONArray names = new JSONArray();
            JSONArray codes = vip ? new JSONArray() : k.getJSONArray("coursecodes");
            for (Object id : codes) {
                names.add(r.state.find("courses", "courseid", (String) id).getString("coursename"));
            }
            d.put("courselist", names);
            d.put("coursecodelist", codes);
            for (String f : new String[]{"usetime", "count", "symbol", "termfee", "franchisername", "franchiserphone"}) {
                d.put(f, k.getString(f) == null ? "" : k.getString(f));
            }
            d.put("appraiserlist", appraisers(r, k.getString("kinderid"), false));
            return ok(new JSONObject().fluentPut("kindergarten", d));
        });
        m.put("correctKindergartenInfo", r -> {
            JSONObject u = r.user();
            JSONObject k = kindergarten(r, r.need("kinderid"));
            JSONObject c = new JSONObject(true);
            c.put("kinderid", k.getString("kinderid"));
            c.put("userid", u.getString("userid"));
            c.put("content", r.need("content"));
            r.state.list("kindergartencorrections").add(c);
            return ok(null, "提交成功");
        });
        m.put("bindKindergarten", r -> {
            JSONObject u = r.user();
            JSONObject rec = null;
            if (!r.get("recordid").isEmpty()) {
                rec = record(r);
                if (!u.getString("userid").equals(rec.getString("userid"))) {
                    throw refuse("只能绑定自己的培训记录");
                }
                if (!rec.getString("kindergartenid").isEmpty()) {
                    throw refuse("该培训记录已绑定园所");
                }
            }
            String count = r.need("count");
            if (!count.matches("\\d{1,5}")) {
                throw refuse("学生人数错误: " + count);
            }
            JSONArray codes = new JSONArray();
            for (String id : r.need("coursecode").split(",")) {
                if (r.state.find("courses", "courseid", id) == null) {
                    throw refuse("科目不存在: " + id);
                }
                codes.add(id);
            }
            String termfee = r.need("termfee");
            String street = r.need("street");
            JSONObject k;
            if (r.get("schoolid").isEmpty()) {
                String name = r.need("kindergardenname");
                String area = r.need("addresscode");
                String usetime = r.need("usetime");
                try {
                    YearMonth.parse(usetime);
                } catch (DateTimeParseException e) {
                    throw refuse("合作时间格式错误: " + usetime);
                }
                for (Object o : r.state.list("trainingkindergartens")) {
                    JSONObject other = (JSONObject) o;
                    if (area.equals(other.getString("addresscode")) && name.equals(other.getString("kname"))) {
                        throw refuse("该地区已有同名园所: " + name);
                    }
                }
                k = new JSONObject(true);
                k.put("kinderid", r.state.newId());
                k.put("kname", name);
                k.put("addresscode", area);
                JSONObject a = area(r, area);
                k.put("address", a.getString("name"));
                k.put("region", a.getString("region"));
                k.put("usetime", usetime);
                k.put("userid", u.getString("userid"));
                r.state.list("trainingkindergartens").add(k);
            } else {
                k = r.state.find("trainingkindergartens", "kinderid", r.get("schoolid"));
                if (k == null) {
                    throw refuse("园所不存在");
                }
                if (codes.size() < k.getJSONArray("coursecodes").size() && r.get("decrementreason").isEmpty()) {
                    throw refuse("请填写掉量原因");
                }
                k.put("decrementreason", r.get("decrementreason"));
            }
            k.put("count", count);
            k.put("coursecodes", codes);
            k.put("willusecoursecodes", r.get("willusecoursecode"));
            k.put("termfee", termfee);
            k.put("street", street);
            k.put("symbol", r.get("symbol"));
            k.put("franchisername", r.get("franchisername"));
            k.put("franchiserphone", r.get("franchiserphone"));
            k.put("longitude", r.get("longitude"));
            k.put("latitude", r.get("latitude"));
            if (rec != null) {
                rec.put("kindergartenid", k.getString("kinderid"));
                rec.put("kindergartenname", k.getString("kname"));
                rec.put("status", "2");
            }
            return ok(new JSONObject().fluentPut("schoolid", k.getString("kinderid")), "提交成功");
        });
    }

    static final String[] SATISFACTIONS = {"非常满意", "满意", "一般", "不满意"};

    /**
     * Rating a training: getTrainingTotalInfoByRole (query) {recordid, role: trainer (the record's
     * maker) | kinder (the director named to rate it)}; assignToAppraiser (form) {recordid, name,
     * phone: a registered user} names the director (status "2" or "3" -> "3");
     * getKindergartenAppraiserList (query) {kinderid}; TrainingFeedback (form) {recordid, starttime,
     * endtime (HH:mm, end after start), satisfaction 1-4, exclass 1|0, communication 1|0}, by the
     * named director of a status "3" record (-> "4"); getFeedbackTempletList (query) {recordid}
     * gives the "feedbacktemplets"; addTrainingFeedback (form) {recordid, content} keeps the
     * director's suggestions once.
     */
    static void registerAppraisal(Map<String, BackendServer.Handler> m) {
        m.put("getTrainingTotalInfoByRole", r -> {
            JSONObject u = r.user();
            JSONObject rec = record(r);
            String role = r.need("role");
            if (!visible(rec, u, "trainer".equals(role) ? "trainer" : "appraiser")) {
                throw refuse("无权查看该培训记录");
            }
            JSONObject info = new JSONObject(true);
            info.put("status", rec.getString("status"));
            info.put("kindergartenid", rec.getString("kindergartenid"));
            info.put("correctinfo", rec.getString("correctinfo"));
            info.put("trainingduration", rec.getString("traintime"));
            boolean rated = "4".equals(rec.getString("status"));
            info.put("starttime", rated ? rec.getString("starttime") : "");
            info.put("endtime", rated ? rec.getString("endtime") : "");
            info.put("satisfaction", rated ? SATISFACTIONS[rec.getIntValue("satisfaction") - 1] : "");
            info.put("isdemonstrated", rated ? ("1".equals(rec.getString("exclass")) ? "是" : "否") : "");
            info.put("isinteracted", rated ? ("1".equals(rec.getString("communication")) ? "是" : "否") : "");
            info.put("appraisetime", rated ? rec.getString("appraisetime") : "");
            info.put("advice", rec.getString("advice") == null ? "" : rec.getString("advice"));
            JSONArray cell = new JSONArray();
            cell.add(new JSONObject(true).fluentPut("title", "培训记录")
                    .fluentPut("actionurl", "tiandilixin://action?type=multiple&subtype=train&operation=record&recordid=" + rec.getString("recordid")));
            cell.add(new JSONObject(true).fluentPut("title", "培训园所")
                    .fluentPut("actionurl", "tiandilixin://action?type=multiple&subtype=train&operation=kinder&recordid="
                            + rec.getString("recordid") + "&kinderid=" + rec.getString("kindergartenid")));
            return ok(new JSONObject().fluentPut("record", new JSONObject(true).fluentPut("info", info).fluentPut("cell", cell)));
        });
        m.put("assignToAppraiser", r -> {
            JSONObject u = r.user();
            JSONObject rec = record(r);
            if (!visible(rec, u, "trainer")) {
                throw refuse("只能修改自己的培训记录");
            }
            if (!"2".equals(rec.getString("status")) && !"3".equals(rec.getString("status"))) {
                throw refuse("该培训记录现在不能指定评价人");
            }
            String name = r.need("name");
            JSONObject director = r.state.find("users", "phone", r.need("phone"));
            if (director == null) {
                throw refuse("该手机号未注册: " + r.get("phone"));
            }
            rec.put("appraiserid", director.getString("userid"));
            rec.put("appraisername", name);
            rec.put("status", "3");
            return ok(null, "提交成功");
        });
        m.put("getKindergartenAppraiserList", r -> {
            r.user();
            String kinderid = kindergarten(r, r.need("kinderid")).getString("kinderid");
            return ok(new JSONObject().fluentPut("list", appraisers(r, kinderid, true)));
        });
        m.put("TrainingFeedback", r -> {
            JSONObject rec = ratedBy(r);
            if (!"3".equals(rec.getString("status"))) {
                throw refuse("该培训已评价");
            }
            java.time.LocalTime start = time(r.need("starttime"));
            java.time.LocalTime end = time(r.need("endtime"));
            if (!end.isAfter(start)) {
                throw refuse("结束时间不得早于开始时间");
            }
            String satisfaction = r.need("satisfaction");
            if (!satisfaction.matches("[1-4]")) {
                throw refuse("满意度错误: " + satisfaction);
            }
            String exclass = r.need("exclass");
            String communication = r.need("communication");
            if (!exclass.matches("[01]") || !communication.matches("[01]")) {
                throw refuse("请选择是或否");
            }
            rec.put("starttime", start.toString());
            rec.put("endtime", end.toString());
            rec.put("satisfaction", satisfaction);
            rec.put("exclass", exclass);
            rec.put("communication", communication);
            rec.put("appraisetime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            rec.put("status", "4");
            return ok(null, "评价成功");
        });
        m.put("getFeedbackTempletList", r -> {
            JSONObject rec = ratedBy(r);
            if (!"4".equals(rec.getString("status"))) {
                throw refuse("请先评价本次培训");
            }
            return ok(new JSONObject().fluentPut("templetlist", r.state.data.getJSONArray("feedbacktemplets")));
        });
        m.put("addTrainingFeedback", r -> {
            JSONObject rec = ratedBy(r);
            if (!"4".equals(rec.getString("status"))) {
                throw refuse("请先评价本次培训");
            }
            String content = r.need("content");
            if (rec.getString("advice") != null) {
                throw refuse("已提交过意见和建议");
            }
            rec.put("advice", content);
            return ok(null, "提交成功");
        });
    }

    /** The record "recordid", which the caller was named to rate. */
    private static JSONObject ratedBy(Req r) {
        JSONObject u = r.user();
        JSONObject rec = record(r);
        if (!visible(rec, u, "appraiser")) {
            throw refuse("您不是该培训的评价人");
        }
        return rec;
    }

    private static java.time.LocalTime time(String s) {
        try {
            return java.time.LocalTime.parse(s);
        } catch (DateTimeParseException e) {
            throw refuse("时间格式应为 HH:mm: " + s);
        }
    }

    static final String[] STATUSES = {"待绑定园所", "待录入竞品", "待评价", "已评价"};

    /**
     * Exported files ("trainingexcels" {excelid, userid, title, startdate, enddate, count, url,
     * createtime}), each a real Excel workbook (.xlsx) kept at /files/<excelid>.xlsx:
     * getTrainingRecordExcelList (query) {pageindex from 0} lists the caller's newest first, with
     * the actions offered on each; deleteTrainingRecordExcel (form) {recordid: the file's id}.
     * The file is made by {@link #generateExcel} (the raw path generateTrainingRecordExcel.ashx).
     */
    static void registerExcel(Map<String, BackendServer.Handler> m) {
        m.put("getTrainingRecordExcelList", r -> {
            JSONObject u = r.user();
            int page;
            try {
                page = Integer.parseInt(r.need("pageindex"));
            } catch (NumberFormatException e) {
                throw refuse("页码错误: " + r.get("pageindex"));
            }
            List<JSONObject> mine = new ArrayList<>();
            for (Object o : r.state.list("trainingexcels")) {
                if (u.getString("userid").equals(((JSONObject) o).getString("userid"))) {
                    mine.add(0, (JSONObject) o);
                }
            }
            JSONArray list = new JSONArray();
            for (int i = page * PAGE_SIZE; i < mine.size() && i < (page + 1) * PAGE_SIZE; i++) {
                JSONObject e = mine.get(i);
                String url = e.getString("url");
                JSONArray actions = new JSONArray();
                actions.add(new JSONObject(true).fluentPut("title", "复制下载链接")
                        .fluentPut("actionurl", "tiandilixin://action?type=multiple&subtype=copy&text=" + encode(url)));
                actions.add(new JSONObject(true).fluentPut("title", "分享文件")
                        .fluentPut("actionurl", "tiandilixin://action?type=share&title=" + encode(e.getString("title"))
                                + "&content=" + encode("共 " + e.getIntValue("count") + " 条培训记录") + "&url=" + encode(url)
                                + "&image=" + encode(r.state.baseUrl + "/images/excel.png")));
                list.add(new JSONObject(true).fluentPut("recordid", e.getString("excelid"))
                        .fluentPut("filename", e.getString("title") + ".xlsx")
                        .fluentPut("time", e.getString("createtime")).fluentPut("actions", actions));
            }
            return ok(new JSONObject().fluentPut("list", list));
        });
        m.put("deleteTrainingRecordExcel", r -> {
            JSONObject u = r.user();
            JSONObject e = r.state.find("trainingexcels", "excelid", r.need("recordid"));
            if (e == null || !u.getString("userid").equals(e.getString("userid"))) {
                throw refuse("文件不存在");
            }
            r.state.list("trainingexcels").remove(e);
            r.state.putFile("/files/" + e.getString("excelid") + ".xlsx", null);
            return ok(null, "删除成功");
        });
    }

    /**
     * POST generateTrainingRecordExcel.ashx (form) {startdate, enddate: yyyy-MM-dd}: the caller's
     * records dated within the range, one row each (date, duration, kindergarten, area, status,
     * satisfaction), as an .xlsx workbook; refused when the range holds none.
     */
    static JSONObject generateExcel(Req r) {
        JSONObject u = r.user();
        java.time.LocalDate start = date(r.need("startdate"));
        java.time.LocalDate end = date(r.need("enddate"));
        if (end.isBefore(start)) {
            throw refuse("截止日期不能早于起始日期");
        }
        List<JSONObject> recs = new ArrayList<>();
        for (Object o : r.state.list("trainingrecords")) {
            JSONObject rec = (JSONObject) o;
            java.time.LocalDate d = java.time.LocalDate.parse(rec.getString("traindate"));
            if (u.getString("userid").equals(rec.getString("userid")) && !d.isBefore(start) && !d.isAfter(end)) {
                recs.add(rec);
            }
        }
        if (recs.isEmpty()) {
            throw refuse("所选日期内没有培训记录");
        }
        recs.sort(Comparator.comparing((JSONObject rec) -> rec.getString("traindate")));
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"日期", "时长", "幼儿园", "地区", "状态", "满意度"});
        for (JSONObject rec : recs) {
            JSONObject row = row(r, rec, "trainer");
            String satisfaction = rec.getString("satisfaction");
            rows.add(new String[]{rec.getString("traindate"), rec.getString("traintime"), rec.getString("kindergartenname"),
                    row.getString("areaname"), STATUSES[rec.getIntValue("status") - 1],
                    satisfaction == null || satisfaction.isEmpty() ? "" : SATISFACTIONS[Integer.parseInt(satisfaction) - 1]});
        }
        String id = r.state.newId();
        String path = "/files/" + id + ".xlsx";
        r.state.putFile(path, xlsx("培训记录", rows));
        JSONObject excel = new JSONObject(true);
        excel.put("excelid", id);
        excel.put("userid", u.getString("userid"));
        excel.put("title", start + " 至 " + end + " 培训记录");
        excel.put("startdate", start.toString());
        excel.put("enddate", end.toString());
        excel.put("count", recs.size());
        excel.put("url", r.state.baseUrl + path);
        excel.put("createtime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        r.state.list("trainingexcels").add(excel);
        return ok(excel, "已生成，共 " + recs.size() + " 条记录");
    }

    /** A one-sheet Office Open XML workbook holding the rows as text cells. */
    static byte[] xlsx(String sheetName, List<String[]> rows) {
        String main = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
        String rel = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
        String pkg = "http://schemas.openxmlformats.org/package/2006/relationships";
        String head = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n";
        StringBuilder sheet = new StringBuilder(head).append("<worksheet xmlns=\"").append(main).append("\"><sheetData>");
        for (int i = 0; i < rows.size(); i++) {
            sheet.append("<row r=\"").append(i + 1).append("\">");
            String[] cells = rows.get(i);
            for (int j = 0; j < cells.length; j++) {
                sheet.append("<c r=\"").append((char) ('A' + j)).append(i + 1).append("\" t=\"inlineStr\"><is><t>")
                        .append(xml(cells[j])).append("</t></is></c>");
            }
            sheet.append("</row>");
        }
        sheet.append("</sheetData></worksheet>");
        String[][] parts = {
                {"[Content_Types].xml", head + "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                        + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                        + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                        + "<Override PartName=\"/xl/workbook.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml\"/>"
                        + "<Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml\"/>"
                        + "</Types>"},
                {"_rels/.rels", head + "<Relationships xmlns=\"" + pkg + "\"><Relationship Id=\"rId1\" Type=\"" + rel
                        + "/officeDocument\" Target=\"xl/workbook.xml\"/></Relationships>"},
                {"xl/workbook.xml", head + "<workbook xmlns=\"" + main + "\" xmlns:r=\"" + rel + "\"><sheets><sheet name=\""
                        + xml(sheetName) + "\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>"},
                {"xl/_rels/workbook.xml.rels", head + "<Relationships xmlns=\"" + pkg + "\"><Relationship Id=\"rId1\" Type=\"" + rel
                        + "/worksheet\" Target=\"worksheets/sheet1.xml\"/></Relationships>"},
                {"xl/worksheets/sheet1.xml", sheet.toString()}};
        java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bos)) {
            for (String[] part : parts) {
                zip.putNextEntry(new java.util.zip.ZipEntry(part[0]));
                zip.write(part[1].getBytes(java.nio.charset.StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return bos.toByteArray();
    }

    private static String xml(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String encode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static java.time.LocalDate date(String s) {
        try {
            return java.time.LocalDate.parse(s);
        } catch (DateTimeParseException e) {
            throw refuse("日期格式应为 yyyy-MM-dd: " + s);
        }
    }

    /** A cooperating kindergarten, else a VIP garden, by id; refuses an unknown one. */
    private static JSONObject kindergarten(Req r, String id) {
        JSONObject k = r.state.find("trainingkindergartens", "kinderid", id);
        if (k == null) {
            k = r.state.find("kindergartens", "kinderid", id);
        }
        if (k == null) {
            throw refuse("园所不存在");
        }
        return k;
    }

    /** The area {code, name (province, city, district), region (district)} of the code. */
    private static JSONObject area(Req r, String code) {
        JSONObject a = r.state.find("trainingareas", "code", code);
        if (a == null) {
            throw refuse("地区不存在: " + code);
        }
        return a;
    }

    /**
     * The directors named to rate this kindergarten's records, once each by phone: {name, phone,
     * isappraised 1 when one of them is rated} or, for the appraiser list, {appraisername,
     * appraiserphone}.
     */
    private static JSONArray appraisers(Req r, String kinderid, boolean forList) {
        Map<String, JSONObject> byPhone = new java.util.LinkedHashMap<>();
        for (Object o : r.state.list("trainingrecords")) {
            JSONObject rec = (JSONObject) o;
            JSONObject a = r.state.user(rec.getString("appraiserid"));
            if (a == null || !kinderid.equals(rec.getString("kindergartenid"))) {
                continue;
            }
            String name = rec.getString("appraisername") != null ? rec.getString("appraisername") : a.getString("nickname");
            JSONObject row = byPhone.get(a.getString("phone"));
            if (row == null) {
                row = forList
                        ? new JSONObject(true).fluentPut("appraisername", name).fluentPut("appraiserphone", a.getString("phone"))
                        : new JSONObject(true).fluentPut("name", name).fluentPut("phone", a.getString("phone")).fluentPut("isappraised", 0);
                byPhone.put(a.getString("phone"), row);
            }
            if (!forList && "4".equals(rec.getString("status"))) {
                row.put("isappraised", 1);
            }
        }
        return new JSONArray(new ArrayList<>(byPhone.values()));
    }

    /**
     * Competing products: companies ("competitivecompanies" {companyid, companyname, userid: ""
     * for everyone's, else its maker, who alone may rename it}) and their products
     * ("competitiveproducts" {productid, companyid, productname, productprice, userid}).
     * getCompetitiveCompanyList; manageCompetitiveCompany (query) {companyid ("" = new), name}
     * answers the list; getCompetitiveProductList (query) {companyid}; manageCompetitiveProduct
     * (query) {companyid, productid ("" = new), name, price} answers the company's products.
     * A record's entries ("kindergartencompetitors" {recordid, schoolid, productid, servicetimes}):
     * getKindergartenCompetitiveProductList (query) {recordid}; manage/deleteKindergarten-
     * CompetitiveProduct (query) {recordid, schoolid, productid, servicetimes}, the trainer's own
     * record with that kindergarten bound.
     */
    static void registerCompeting(Map<String, BackendServer.Handler> m) {
        m.put("getCompetitiveCompanyList", r -> ok(companies(r, r.user())));
        m.put("manageCompetitiveCompany", r -> {
            JSONObject u = r.user();
            String name = r.need("name");
            for (Object o : r.state.list("competitivecompanies")) {
                JSONObject c = (JSONObject) o;
                if (name.equals(c.getString("companyname")) && !c.getString("companyid").equals(r.get("companyid"))) {
                    throw refuse("公司已存在: " + name);
                }
            }
            if (r.get("companyid").isEmpty()) {
                r.state.list("competitivecompanies").add(new JSONObject(true).fluentPut("companyid", r.state.newId())
                        .fluentPut("companyname", name).fluentPut("userid", u.getString("userid")));
            } else {
                JSONObject c = r.state.find("competitivecompanies", "companyid", r.get("companyid"));
                if (c == null) {
                    throw refuse("公司不存在");
                }
                if (!u.getString("userid").equals(c.getString("userid"))) {
                    throw refuse("只能修改自己添加的公司");
                }
                c.put("companyname", name);
            }
            return ok(companies(r, u), "保存成功");
        });
        m.put("getCompetitiveProductList", r -> {
            JSONObject u = r.user();
            return ok(products(r, u, company(r).getString("companyid")));
        });
        m.put("manageCompetitiveProduct", r -> {
            JSONObject u = r.user();
            String companyid = company(r).getString("companyid");
            String name = r.need("name");
            String price = r.need("price");
            if (!price.matches("\\d+(\\.\\d{1,2})?")) {
                throw refuse("价格错误: " + price);
            }
            if (r.get("productid").isEmpty()) {
                r.state.list("competitiveproducts").add(new JSONObject(true).fluentPut("productid", r.state.newId())
                        .fluentPut("companyid", companyid).fluentPut("productname", name)
                        .fluentPut("productprice", price).fluentPut("userid", u.getString("userid")));
            } else {
                JSONObject p = r.state.find("competitiveproducts", "productid", r.get("productid"));
                if (p == null || !companyid.equals(p.getString("companyid"))) {
                    throw refuse("产品不存在");
                }
                if (!u.getString("userid").equals(p.getString("userid"))) {
                    throw refuse("只能修改自己添加的产品");
                }
                p.put("productname", name);
                p.put("productprice", price);
            }
            return ok(products(r, u, companyid), "保存成功");
        });
        m.put("getKindergartenCompetitiveProductList", r -> {
            JSONObject u = r.user();
            JSONObject rec = record(r);
            if (!visible(rec, u, "trainer") && !visible(rec, u, "appraiser")) {
                throw refuse("无权查看该培训记录");
            }
            JSONArray list = new JSONArray();
            for (Object o : r.state.list("kindergartencompetitors")) {
                JSONObject e = (JSONObject) o;
                if (rec.getString("recordid").equals(e.getString("recordid"))) {
                    JSONObject p = r.state.find("competitiveproducts", "productid", e.getString("productid"));
                    JSONObject c = r.state.find("competitivecompanies", "companyid", p.getString("companyid"));
                    list.add(new JSONObject(true).fluentPut("companyid", c.getString("companyid"))
                            .fluentPut("companyname", c.getString("companyname"))
                            .fluentPut("productid", p.getString("productid"))
                            .fluentPut("productname", p.getString("productname"))
                            .fluentPut("productprice", p.getString("productprice"))
                            .fluentPut("servicetimes", e.getString("servicetimes")));
                }
            }
            return ok(new JSONObject().fluentPut("list", list));
        });
        m.put("manageKindergartenCompetitiveProduct", r -> {
            JSONObject rec = ownBoundRecord(r);
            String productid = r.need("productid");
            if (r.state.find("competitiveproducts", "productid", productid) == null) {
                throw refuse("产品不存在");
            }
            String times = r.need("servicetimes");
            if (!times.matches("[1-9]\\d{0,3}")) {
                throw refuse("服务次数错误: " + times);
            }
            if (competitor(r, rec, productid) != null) {
                throw refuse("该竞品已录入");
            }
            r.state.list("kindergartencompetitors").add(new JSONObject(true).fluentPut("recordid", rec.getString("recordid"))
                    .fluentPut("schoolid", rec.getString("kindergartenid")).fluentPut("productid", productid)
                    .fluentPut("servicetimes", times));
            return ok(null, "提交成功");
        });
        m.put("deleteKindergartenCompetitiveProduct", r -> {
            JSONObject rec = ownBoundRecord(r);
            JSONObject e = competitor(r, rec, r.need("productid"));
            if (e == null) {
                throw refuse("竞品信息不存在");
            }
            r.state.list("kindergartencompetitors").remove(e);
            return ok(null, "删除成功");
        });
    }

    private static JSONObject companies(Req r, JSONObject u) {
        JSONArray list = new JSONArray();
        for (Object o : r.state.list("competitivecompanies")) {
            JSONObject c = (JSONObject) o;
            String owner = c.getString("userid");
            if (owner.isEmpty() || owner.equals(u.getString("userid"))) {
                list.add(new JSONObject(true).fluentPut("companyid", c.getString("companyid"))
                        .fluentPut("companyname", c.getString("companyname")).fluentPut("canedit", owner.isEmpty() ? 0 : 1));
            }
        }
        return new JSONObject().fluentPut("list", list);
    }

    private static JSONObject company(Req r) {
        JSONObject c = r.state.find("competitivecompanies", "companyid", r.need("companyid"));
        if (c == null) {
            throw refuse("公司不存在");
        }
        return c;
    }

    private static JSONObject products(Req r, JSONObject u, String companyid) {
        JSONArray list = new JSONArray();
        for (Object o : r.state.list("competitiveproducts")) {
            JSONObject p = (JSONObject) o;
            String owner = p.getString("userid");
            if (companyid.equals(p.getString("companyid")) && (owner.isEmpty() || owner.equals(u.getString("userid")))) {
                list.add(new JSONObject(true).fluentPut("productid", p.getString("productid"))
                        .fluentPut("productname", p.getString("productname"))
                        .fluentPut("productprice", p.getString("productprice")).fluentPut("canedit", owner.isEmpty() ? 0 : 1));
            }
        }
        return new JSONObject().fluentPut("list", list);
    }

    /** The caller's record "recordid", bound to the kindergarten "schoolid". */
    private static JSONObject ownBoundRecord(Req r) {
        JSONObject u = r.user();
        JSONObject rec = record(r);
        if (!u.getString("userid").equals(rec.getString("userid"))) {
            throw refuse("只能修改自己的培训记录");
        }
        if (!r.need("schoolid").equals(rec.getString("kindergartenid"))) {
            throw refuse("培训记录未绑定该园所");
        }
        return rec;
    }

    private static JSONObject competitor(Req r, JSONObject rec, String productid) {
        for (Object o : r.state.list("kindergartencompetitors")) {
            JSONObject e = (JSONObject) o;
            if (rec.getString("recordid").equals(e.getString("recordid")) && productid.equals(e.getString("productid"))) {
                return e;
            }
        }
        return null;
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
        if (kinder == null) {
            kinder = r.state.find("trainingkindergartens", "kinderid", rec.getString("kindergartenid"));
        }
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
        // the trainer shares the record with the director named to rate it
        row.put("shareactionurl", "tiandilixin://action?type=share&title=" + encode("培训评价") + "&content="
                + encode("请评价" + rec.getString("kindergartenname") + " " + rec.getString("traindate") + " 的培训")
                + "&url=" + encode(r.state.baseUrl + "/web/train/" + rec.getString("recordid") + ".html") + "&image=");
        row.put("correctinfo", rec.getString("correctinfo"));
        return row;
    }
}
