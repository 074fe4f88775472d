// Part of the backend stand-in (see BackendServer): the homework screens (course management, the
// homework library by volume, assigning).
package backend;

import static backend.BackendServer.ok;
import static backend.Req.refuse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSON;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Wire names (with the identity userid/token): homework_GetOwnCourse and getParentOwnCourse (query,
 * nothing else) list every course with isselected 1 for the caller's own ones (a teacher's
 * "mycourses", a parent's baby's "mycourses"); homework_ManageOwnCourse and manageParentOwnCourse
 * (form {courseid, operation: 1 remove, 2 add}) change that set and answer the updated list.
 * getNewHomeWorkList (form {volume, category "video", pageindex from 0}): the volume's videos, a page
 * of PAGE_SIZE, as HomeWorkListItem. homework_Assign (form {bookid, category}): a teacher assigns
 * the video to every baby of the teacher's kindergarten; kept in "homeworks", answered with the
 * task's detail URL. getTeacherHomeworkListSon and getParentHomeworkListSon (form {volume,
 * pageindex}): the volume's libraries, a page of PAGE_SIZE, as cells that open the volume's
 * homework library (a parent's with role=baby), with the course's help page ("helppage").
 * The class: "classinvitations" {recordid, teacherid, teachername, name (the student), phone (the
 * parent's), status 0 waiting / 1 accepted / 2 declined, invitetime}; a teacher's contacts are the
 * invitations not declined, a parent is registered when a user has that phone.
 * getHomeWorkFansFollowList (query {type: 1 a teacher's parents, 2 a parent's teachers (accepted),
 * pageindex from 0}); homework_DeleteFans (form {parentid, phone}) drops a contact;
 * getHomeWorkReceiverList (query {type 1}): all the teacher's contacts to pick from;
 * homework_AssignToSome (form {bookid, category "video", receiverids: parent userids, comma
 * separated}) assigns to those parents' babies; homework_AssignToParent (form {taskid,
 * receiverids}) adds them to a task of the teacher's. homework_importParent (form {array: JSON
 * [{name, phone}]}) invites; getHomeworkInvitation (query {type: 1 sent by the teacher, 2 received
 * by the parent's phone, pageindex}); homework_ProcessInvitation (form {recordid, status 1 accept,
 * 2 decline}) by the invited parent, once.
 * getRankingList (query {duration: week | month | total, pageindex}): the caller's kindergarten's
 * babies by the sum of their "homeworkscores" {babyid, name, kinderid, date, score} in the period,
 * with "homeworkrankpage" {banners, ruleactionurl}. getHomeWorkTaskDetail (query {taskid}): a task
 * of the teacher's with its finished and unfinished babies. getBabyHomeworkList (query {date:
 * yyyy-MM}) and getBabyCourseList: the parent's baby's tasks of the month and courses.
 */
final class HomeworkApi {

    static final int PAGE_SIZE = 10;

    private HomeworkApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        m.put("homework_GetOwnCourse", r -> ok(courseList(r, teacherCourses(r))));
        m.put("getParentOwnCourse", r -> ok(courseList(r, babyCourses(r))));
        m.put("homework_ManageOwnCourse", r -> ok(courseList(r, manage(r, teacherCourses(r)))));
        m.put("manageParentOwnCourse", r -> ok(courseList(r, manage(r, babyCourses(r)))));
        m.put("getNewHomeWorkList", r -> {
            r.user();
            if (!"video".equals(r.need("category"))) {
                throw refuse("没有这个分类: " + r.get("category"));
            }
            JSONObject volume = r.state.find("coursevolumes", "volumeid", r.need("volume"));
            if (volume == null) {
                throw refuse("没有这个分册: " + r.get("volume"));
            }
            int page = page(r);
            JSONArray all = new JSONArray();
            for (Object o : r.state.list("courselibraries")) {
                JSONObject lib = (JSONObject) o;
                if (volume.getString("volumeid").equals(lib.getString("volumeid"))) {
                    for (Object id : lib.getJSONArray("videoids")) {
                        if (!all.contains(id)) {
                            all.add(id);
                        }
                    }
                }
            }
            JSONArray items = new JSONArray();
            for (int i = page * PAGE_SIZE; i < Math.min(all.size(), (page + 1) * PAGE_SIZE); i++) {
                items.add(listItem(r.state.find("videos", "videoid", all.getString(i)), i + 1));
            }
            JSONObject d = new JSONObject(true);
            d.put("homeworklist", items);
            return ok(d);
        });
        m.put("getTeacherHomeworkListSon", r -> ok(secondList(r, "")));
        m.put("getParentHomeworkListSon", r -> ok(secondList(r, "&role=baby")));
        m.put("homework_Assign", r -> {
            JSONObject u = teacher(r.user(), "只有老师可以布置作业");
            JSONObject video = assignedVideo(r);
            JSONArray receivers = new JSONArray();
            for (Object o : r.state.list("babies")) {
                JSONObject baby = (JSONObject) o;
                if (u.getString("kinderid").equals(baby.getString("kinderid"))) {
                    receivers.add(baby.getString("babyid"));
                }
            }
            if (receivers.isEmpty()) {
                throw refuse("班级里还没有学生");
            }
            JSONObject hw = addHomework(r, u, video, receivers);
            return ok(new JSONObject().fluentPut("actionurl", detailUrl(hw)), "布置成功");
        });
        registerClass(m);
    }

    private static final String[] STATUS_TEXTS = {"待确认", "已同意", "已拒绝"};
    private static final String[] WEEKDAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    /** Class contacts, invitations, assigning to some, ranking, task detail and the baby's homework. */
    private static void registerClass(Map<String, BackendServer.Handler> m) {
        m.put("getHomeWorkFansFollowList", r -> {
            JSONObject u = r.user();
            String type = r.need("type");
            int page = page(r);
            List<JSONObject> items = new ArrayList<>();
            String total;
            if ("1".equals(type)) {
                teacher(u, "只有老师可以查看班级通讯录");
                items = contacts(r, u);
                int registered = 0;
                for (JSONObject c : items) {
                    registered += c.getIntValue("isregistered");
                }
                total = "共" + items.size() + "位家长，" + registered + "位已注册";
            } else if ("2".equals(type)) {
                for (Object o : r.state.list("classinvitations")) {
                    JSONObject inv = (JSONObject) o;
                    if (u.getString("phone").equals(inv.getString("phone")) && inv.getIntValue("status") == 1) {
                        JSONObject t = r.state.user(inv.getString("teacherid"));
                        JSONObject c = new JSONObject(true);
                        c.put("userid", inv.getString("teacherid"));
                        c.put("phone", t == null ? "" : t.getString("phone"));
                        c.put("name", inv.getString("teachername"));
                        c.put("avatar", t == null ? "" : t.getString("avatar"));
                        c.put("isregistered", t == null ? 0 : 1);
                        items.add(c);
                    }
                }
                total = "共" + items.size() + "位老师";
            } else {
                throw refuse("没有这个类型: " + type);
            }
            JSONObject d = new JSONObject(true);
            d.put("totalinfo", total);
            d.put("homeworkfansfollowlist", new JSONArray(new ArrayList<>(
                    items.subList(Math.min(page * PAGE_SIZE, items.size()), Math.min((page + 1) * PAGE_SIZE, items.size())))));
            return ok(d);
        });
        m.put("homework_DeleteFans", r -> {
            JSONObject u = teacher(r.user(), "只有老师可以删除联系人");
            JSONObject inv = contact(r, u, r.need("phone"));
            if (inv == null) {
                throw refuse("没有这个联系人: " + r.get("phone"));
            }
            JSONObject parent = r.state.find("users", "phone", inv.getString("phone"));
            if (!r.get("parentid").isEmpty() && (parent == null || !r.get("parentid").equals(parent.getString("userid")))) {
                throw refuse("联系人信息不符");
            }
            r.state.list("classinvitations").remove(inv);
            return ok(null, "删除成功");
        });
        m.put("getHomeWorkReceiverList", r -> {
            JSONObject u = teacher(r.user(), "只有老师可以布置作业");
            if (!"1".equals(r.need("type"))) {
                throw refuse("没有这个类型: " + r.get("type"));
            }
            List<JSONObject> items = contacts(r, u);
            JSONObject d = new JSONObject(true);
            d.put("totalinfo", "共" + items.size() + "位家长，未注册的家长收不到作业");
            d.put("homeworkfansfollowlist", new JSONArray(new ArrayList<>(items)));
            return ok(d);
        });
        m.put("homework_AssignToSome", r -> {
            JSONObject u = teacher(r.user(), "只有老师可以布置作业");
            JSONObject video = assignedVideo(r);
            JSONObject hw = addHomework(r, u, video, receivers(r, u));
            return ok(new JSONObject().fluentPut("actionurl", detailUrl(hw)), "发布成功");
        });
        m.put("homework_AssignToParent", r -> {
            JSONObject u = teacher(r.user(), "只有老师可以布置作业");
            JSONObject hw = ownTask(r, u);
            JSONArray babies = receivers(r, u);
            for (Object id : babies) {
                if (!hw.getJSONArray("receiverids").contains(id)) {
                    hw.getJSONArray("receiverids").add(id);
                }
            }
            return ok(new JSONObject().fluentPut("actionurl", detailUrl(hw)), "发布成功");
        });
        m.put("homework_importParent", r -> {
            JSONObject u = teacher(r.user(), "只有老师可以邀请家长");
            JSONArray array;
            try {
                array = JSON.parseArray(r.need("array"));
            } catch (RuntimeException e) {
                throw refuse("邀请名单格式错误");
            }
            if (array == null || array.isEmpty()) {
                throw refuse("请先添加学生");
            }
            Set<String> phones = new HashSet<>();
            for (Object o : array) {
                JSONObject p = (JSONObject) o;
                String name = p.getString("name") == null ? "" : p.getString("name").trim();
                String phone = p.getString("phone") == null ? "" : p.getString("phone").trim();
                if (name.isEmpty()) {
                    throw refuse("请输入学生姓名");
                }
                if (!phone.matches("1\\d{10}")) {
                    throw refuse("手机号格式错误: " + phone);
                }
                if (contact(r, u, phone) != null || !phones.add(phone)) {
                    throw refuse("已在班级中: " + phone);
                }
            }
            for (Object o : array) {
                JSONObject p = (JSONObject) o;
                JSONObject inv = new JSONObject(true);
                inv.put("recordid", r.state.newId());
                inv.put("teacherid", u.getString("userid"));
                inv.put("teachername", u.getString("nickname"));
                inv.put("name", p.getString("name").trim());
                inv.put("phone", p.getString("phone").trim());
                inv.put("status", 0);
                inv.put("invitetime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
                r.state.list("classinvitations").add(inv);
            }
            return ok(null, "已邀请" + array.size() + "位家长");
        });
        m.put("getHomeworkInvitation", r -> {
            JSONObject u = r.user();
            String type = r.need("type");
            if ("1".equals(type)) {
                teacher(u, "只有老师可以查看邀请记录");
            } else if (!"2".equals(type)) {
                throw refuse("没有这个类型: " + type);
            }
            int page = page(r);
            List<JSONObject> items = new ArrayList<>();
            for (Object o : r.state.list("classinvitations")) {
                JSONObject inv = (JSONObject) o;
                JSONObject item = new JSONObject(true);
                item.put("recordid", inv.getString("recordid"));
                item.put("status", inv.getIntValue("status"));
                item.put("statustext", STATUS_TEXTS[inv.getIntValue("status")]);
                item.put("invitetime", inv.getString("invitetime"));
                item.put("description", "");
                item.put("attachinfo", "");
                JSONArray actions = new JSONArray();
                if ("1".equals(type)) {
                    if (!u.getString("userid").equals(inv.getString("teacherid"))) {
                        continue;
                    }
                    item.put("fronttxt", "邀请 ");
                    item.put("strongtxt", inv.getString("name"));
                    item.put("backtxt", " 的家长（" + inv.getString("phone") + "）加入班级");
                } else {
                    if (!u.getString("phone").equals(inv.getString("phone"))) {
                        continue;
                    }
                    item.put("fronttxt", "");
                    item.put("strongtxt", inv.getString("teachername"));
                    item.put("backtxt", " 邀请您（" + inv.getString("name") + "的家长）加入班级");
                    if (inv.getIntValue("status") == 0) {
                        actions.add(new JSONObject(true).fluentPut("id", "1").fluentPut("txt", "同意"));
                        actions.add(new JSONObject(true).fluentPut("id", "2").fluentPut("txt", "拒绝"));
                    }
                }
                item.put("actions", actions);
                items.add(item);
            }
            items.sort(Comparator.comparing((JSONObject i) -> i.getString("invitetime")).reversed());
            JSONObject d = new JSONObject(true);
            d.put("list", new JSONArray(new ArrayList<>(
                    items.subList(Math.min(page * PAGE_SIZE, items.size()), Math.min((page + 1) * PAGE_SIZE, items.size())))));
            return ok(d);
        });
        m.put("homework_ProcessInvitation", r -> {
            JSONObject u = r.user();
            JSONObject inv = r.state.find("classinvitations", "recordid", r.need("recordid"));
            if (inv == null || !u.getString("phone").equals(inv.getString("phone"))) {
                throw refuse("没有这个邀请: " + r.get("recordid"));
            }
            if (inv.getIntValue("status") != 0) {
                throw refuse("邀请已处理");
            }
            String status = r.need("status");
            if (!"1".equals(status) && !"2".equals(status)) {
                throw refuse("操作类型错误: " + status);
            }
            inv.put("status", Integer.parseInt(status));
            return ok(null, STATUS_TEXTS[inv.getIntValue("status")]);
        });
        m.put("getRankingList", r -> {
            JSONObject u = r.user();
            String duration = r.need("duration");
            LocalDate today = LocalDate.now();
            String title;
            switch (duration) {
                case "week":
                    title = "本周作业排行";
                    break;
                case "month":
                    title = "本月作业排行";
                    break;
                case "total":
                    title = "作业总排行";
                    break;
                default:
                    throw refuse("没有这个排行周期: " + duration);
            }
            int page = page(r);
            Map<String, JSONObject> sums = new LinkedHashMap<>();
            for (Object o : r.state.list("homeworkscores")) {
                JSONObject s = (JSONObject) o;
                LocalDate day = LocalDate.parse(s.getString("date"));
                boolean in = "total".equals(duration)
                        || "month".equals(duration) && YearMonth.from(day).equals(YearMonth.from(today))
                        || "week".equals(duration) && !day.isBefore(today.minusDays(6)) && !day.isAfter(today);
                if (in && s.getString("kinderid").equals(u.getString("kinderid"))) {
                    JSONObject sum = sums.computeIfAbsent(s.getString("babyid"), k -> new JSONObject(true)
                            .fluentPut("babyid", k).fluentPut("name", s.getString("name")).fluentPut("score", 0));
                    sum.put("score", sum.getIntValue("score") + s.getIntValue("score"));
                }
            }
            List<JSONObject> ranked = new ArrayList<>(sums.values());
            ranked.sort(Comparator.comparing((JSONObject s) -> -s.getIntValue("score")).thenComparing(s -> s.getString("name")));
            JSONArray list = new JSONArray();
            JSONObject myself = null;
            for (int i = 0; i < ranked.size(); i++) {
                JSONObject s = ranked.get(i);
                JSONObject item = new JSONObject(true);
                item.put("rankNO", String.valueOf(i + 1));
                item.put("name", s.getString("name"));
                item.put("score", String.valueOf(s.getIntValue("score")));
                if (i >= page * PAGE_SIZE && i < (page + 1) * PAGE_SIZE) {
                    list.add(item);
                }
                if (s.getString("babyid").equals(u.getString("babyid"))) {
                    myself = item;
                }
            }
            JSONObject baby = r.state.find("babies", "babyid", u.getString("babyid"));
            if (myself == null && baby != null) {
                myself = new JSONObject(true).fluentPut("rankNO", String.valueOf(ranked.size() + 1))
                        .fluentPut("name", baby.getString("babyname")).fluentPut("score", "0");
            }
            JSONObject rankpage = r.state.data.getJSONObject("homeworkrankpage");
            JSONObject d = new JSONObject(true);
            d.put("myself", myself);
            d.put("ruleactionurl", rankpage.getString("ruleactionurl"));
            d.put("ranktitle", title);
            d.put("homeworkscoreranklist", list);
            d.put("bannerlist", rankpage.getJSONArray("banners"));
            return ok(d);
        });
        m.put("getHomeWorkTaskDetail", r -> {
            JSONObject hw = ownTask(r, teacher(r.user(), "只有老师可以查看作业详情"));
            Set<Object> done = new HashSet<>(hw.getJSONArray("finished"));
            JSONArray finished = new JSONArray();
            JSONArray unfinished = new JSONArray();
            for (Object id : hw.getJSONArray("receiverids")) {
                JSONObject baby = r.state.find("babies", "babyid", (String) id);
                JSONObject row = new JSONObject(true);
                row.put("name", baby == null ? String.valueOf(id) : baby.getString("babyname"));
                row.put("time", done.contains(id) ? hw.getString("assigndate") : "");
                (done.contains(id) ? finished : unfinished).add(row);
            }
            JSONObject h = new JSONObject(true);
            h.put("title", hw.getString("title"));
            h.put("summary", "book".equals(hw.getString("category")) ? "绘本作业" : "视频作业");
            h.put("subject", "布置于 " + hw.getString("assigndate") + "，" + finished.size() + "/"
                    + hw.getJSONArray("receiverids").size() + " 人完成");
            h.put("image", hw.getString("coverurl"));
            h.put("assignactionurl", "tiandilixin://action?type=multiple&subtype=composetask&category="
                    + hw.getString("category") + "&taskid=" + hw.getString("taskid") + "&title=" + enc(hw.getString("title")));
            h.put("detailactionurl", contentUrl(hw));
            h.put("finishedlist", finished);
            h.put("unfinishedlist", unfinished);
            return ok(new JSONObject().fluentPut("homework", h));
        });
        m.put("getBabyHomeworkList", r -> {
            YearMonth month;
            try {
                month = YearMonth.parse(r.need("date"));
            } catch (DateTimeParseException e) {
                throw refuse("日期格式错误: " + r.get("date"));
            }
            String babyid = babyOf(r).getString("babyid");
            List<JSONObject> list = new ArrayList<>();
            for (Object o : r.state.list("homeworks")) {
                JSONObject hw = (JSONObject) o;
                if (hw.getJSONArray("receiverids").contains(babyid)
                        && YearMonth.from(LocalDate.parse(hw.getString("assigndate"))).equals(month)) {
                    list.add(hw);
                }
            }
            list.sort(Comparator.comparing((JSONObject hw) -> hw.getString("assigndate")).reversed());
            JSONArray tasks = new JSONArray();
            String lastDate = null;
            for (JSONObject hw : list) {
                LocalDate day = LocalDate.parse(hw.getString("assigndate"));
                JSONObject t = new JSONObject(true);
                t.put("title", hw.getString("title"));
                t.put("category", "book".equals(hw.getString("category")) ? "绘本" : "视频");
                t.put("date", String.format("%02d-%02d", day.getMonthValue(), day.getDayOfMonth()));
                t.put("weekday", WEEKDAYS[day.getDayOfWeek().getValue() - 1]);
                t.put("status", hw.getJSONArray("finished").contains(babyid) ? 1 : 0);
                t.put("isshowdate", day.toString().equals(lastDate) ? 0 : 1);
                t.put("actionurl", contentUrl(hw));
                tasks.add(t);
                lastDate = day.toString();
            }
            return ok(new JSONObject().fluentPut("tasklist", tasks));
        });
        m.put("getBabyCourseList", r -> {
            JSONArray cells = new JSONArray();
            for (Object id : own(babyOf(r))) {
                JSONObject course = r.state.find("courses", "courseid", (String) id);
                JSONObject c = new JSONObject(true);
                c.put("title", course.getString("coursename"));
                c.put("icon", course.getString("coverurl"));
                c.put("actionurl", ClassOnlineApi.libraryUrl(r, course));
                cells.add(c);
            }
            return ok(new JSONObject().fluentPut("cells", cells));
        });
    }

    private static JSONObject teacher(JSONObject u, String refusal) {
        if (!"teacher".equals(u.getString("role"))) {
            throw refuse(refusal);
        }
        return u;
    }

    private static JSONObject babyOf(Req r) {
        JSONObject baby = r.state.find("babies", "babyid", r.user().getString("babyid"));
        if (baby == null) {
            throw refuse("请先添加宝贝");
        }
        return baby;
    }

    /** The teacher's contact (an invitation not declined) with this phone, or null. */
    private static JSONObject contact(Req r, JSONObject teacher, String phone) {
        for (Object o : r.state.list("classinvitations")) {
            JSONObject inv = (JSONObject) o;
            if (teacher.getString("userid").equals(inv.getString("teacherid")) && phone.equals(inv.getString("phone"))
                    && inv.getIntValue("status") != 2) {
                return inv;
            }
        }
        return null;
    }

    /** The teacher's contacts as HomeWorkFansFollowListItemData: the parent's userid when registered. */
    private static List<JSONObject> contacts(Req r, JSONObject teacher) {
        List<JSONObject> items = new ArrayList<>();
        for (Object o : r.state.list("classinvitations")) {
            JSONObject inv = (JSONObject) o;
            if (teacher.getString("userid").equals(inv.getString("teacherid")) && inv.getIntValue("status") != 2) {
                JSONObject parent = r.state.find("users", "phone", inv.getString("phone"));
                JSONObject c = new JSONObject(true);
                c.put("userid", parent == null ? "" : parent.getString("userid"));
                c.put("phone", inv.getString("phone"));
                c.put("name", inv.getString("name"));
                c.put("avatar", parent == null ? "" : parent.getString("avatar"));
                c.put("isregistered", parent == null ? 0 : 1);
                items.add(c);
            }
        }
        return items;
    }

    /** The babies of the "receiverids" parents, each a registered contact of the teacher. */
    private static JSONArray receivers(Req r, JSONObject teacher) {
        JSONArray babies = new JSONArray();
        for (String id : r.need("receiverids").split(",")) {
            JSONObject parent = r.state.user(id.trim());
            if (parent == null || contact(r, teacher, parent.getString("phone")) == null) {
                throw refuse("接收人不在班级中: " + id);
            }
            for (Object o : r.state.list("babies")) {
                JSONObject baby = (JSONObject) o;
                if (parent.getString("userid").equals(baby.getString("parentid")) && !babies.contains(baby.getString("babyid"))) {
                    babies.add(baby.getString("babyid"));
                }
            }
        }
        if (babies.isEmpty()) {
            throw refuse("接收人还没有添加宝贝");
        }
        return babies;
    }

    private static JSONObject ownTask(Req r, JSONObject teacher) {
        JSONObject hw = r.state.find("homeworks", "taskid", r.need("taskid"));
        if (hw == null || !teacher.getString("userid").equals(hw.getString("teacherid"))) {
            throw refuse("没有这个作业: " + r.get("taskid"));
        }
        return hw;
    }

    /** The video a homework assigns ("video" is the only category it takes). */
    private static JSONObject assignedVideo(Req r) {
        if (!"video".equals(r.need("category"))) {
            throw refuse("没有这个分类: " + r.get("category"));
        }
        JSONObject video = r.state.find("videos", "videoid", r.need("bookid"));
        if (video == null) {
            throw refuse("没有这个作业: " + r.get("bookid"));
        }
        return video;
    }

    /** Stores a new homework of the video for the receivers (baby ids), assigned today. */
    private static JSONObject addHomework(Req r, JSONObject teacher, JSONObject video, JSONArray receivers) {
        JSONObject hw = new JSONObject(true);
        hw.put("taskid", r.state.newId());
        hw.put("bookid", video.getString("videoid"));
        hw.put("category", "video");
        hw.put("title", video.getString("title"));
        hw.put("coverurl", video.getString("coverurl"));
        hw.put("teacherid", teacher.getString("userid"));
        hw.put("receiverids", receivers);
        hw.put("assigndate", LocalDate.now().toString());
        hw.put("finished", new JSONArray());
        r.state.list("homeworks").add(hw);
        return hw;
    }

    private static String detailUrl(JSONObject hw) {
        return "tiandilixin://action?type=multiple&subtype=homeworkdetail&taskid=" + hw.getString("taskid");
    }

    /** What the task asks to watch or read. */
    private static String contentUrl(JSONObject hw) {
        if ("book".equals(hw.getString("category"))) {
            return "tiandilixin://action?type=picture&subtype=detail&bookid=" + hw.getString("bookid");
        }
        return "tiandilixin://action?type=course&subtype=detail&auth=0&ischarge=0&entityid=" + hw.getString("bookid")
                + "&entitytype=video";
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** HomeWorkSecond: {extra, cells} of the volume's libraries. */
    private static JSONObject secondList(Req r, String role) {
        r.user();
        JSONObject volume = r.state.find("coursevolumes", "volumeid", r.need("volume"));
        if (volume == null) {
            throw refuse("没有这个分册: " + r.get("volume"));
        }
        int page = page(r);
        JSONObject course = r.state.find("courses", "courseid", volume.getString("courseid"));
        JSONArray libs = new JSONArray();
        for (Object o : r.state.list("courselibraries")) {
            if (volume.getString("volumeid").equals(((JSONObject) o).getString("volumeid"))) {
                libs.add(o);
            }
        }
        JSONArray cells = new JSONArray();
        for (int i = page * PAGE_SIZE; i < Math.min(libs.size(), (page + 1) * PAGE_SIZE); i++) {
            JSONObject lib = libs.getJSONObject(i);
            JSONObject filter = new JSONObject(true);
            filter.put("id", volume.getString("volumeid"));
            filter.put("name", volume.getString("name"));
            JSONObject cell = new JSONObject(true);
            cell.put("name", lib.getString("title"));
            cell.put("icon", course.getString("coverurl"));
            cell.put("actionurl", "tiandilixin://action?type=multiple&subtype=homework&category=video&title="
                    + lib.getString("title") + "&filters=" + new JSONArray(java.util.Collections.singletonList(filter)) + role);
            cells.add(cell);
        }
        JSONObject extra = new JSONObject(true);
        String help = course.getString("helppage");
        extra.put("helpactionurl", help == null ? "" : "tiandilixin://action?type=outerpage&url=" + help + "&auth=0&canshare=0");
        JSONObject d = new JSONObject(true);
        d.put("extra", extra);
        d.put("cells", cells);
        return d;
    }

    private static int page(Req r) {
        try {
            int page = Integer.parseInt(r.need("pageindex"));
            if (page >= 0) {
                return page;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw refuse("页码错误: " + r.get("pageindex"));
    }

    /** HomeWorkListItem for a video; its menu assigns it to all and plays it, or picks receivers. */
    private static JSONObject listItem(JSONObject video, int lesson) {
        String detail = "tiandilixin://action?type=course&subtype=detail&auth=0&ischarge=0&entityid="
                + video.getString("videoid") + "&entitytype=video";
        JSONObject item = new JSONObject(true);
        item.put("title", video.getString("title"));
        item.put("prefix", "第" + lesson + "课 ");
        item.put("content", video.getString("subtitle"));
        item.put("icon", video.getString("coverurl"));
        item.put("btntext", "布置");
        item.put("bookid", Integer.parseInt(video.getString("videoid")));
        item.put("actionurl", detail);
        JSONArray menus = new JSONArray();
        JSONObject all = new JSONObject(true);
        all.put("title", "布置给全班");
        all.put("imageurl", "");
        all.put("actionurl", detail);
        all.put("canpublish", 1);
        menus.add(all);
        JSONObject some = new JSONObject(true);
        some.put("title", "选择学生布置");
        some.put("imageurl", "");
        some.put("actionurl", "tiandilixin://action?type=multiple&subtype=composetask&category=video&bookid="
                + video.getString("videoid") + "&title=" + video.getString("title"));
        some.put("canpublish", 0);
        menus.add(some);
        item.put("menus", menus);
        return item;
    }

    /** The signed-in teacher's course ids (created empty when missing). */
    private static JSONArray teacherCourses(Req r) {
        JSONObject u = r.user();
        if (!"teacher".equals(u.getString("role"))) {
            throw refuse("只有老师可以管理课程");
        }
        return own(u);
    }

    /** The course ids of the signed-in parent's baby (created empty when missing). */
    private static JSONArray babyCourses(Req r) {
        JSONObject baby = r.state.find("babies", "babyid", r.user().getString("babyid"));
        if (baby == null) {
            throw refuse("请先添加宝贝");
        }
        return own(baby);
    }

    private static JSONArray own(JSONObject holder) {
        JSONArray ids = holder.getJSONArray("mycourses");
        if (ids == null) {
            ids = new JSONArray();
            holder.put("mycourses", ids);
        }
        return ids;
    }

    /** Applies {courseid, operation} to the id set and returns it. */
    private static JSONArray manage(Req r, JSONArray ids) {
        String courseid = r.need("courseid");
        if (r.state.find("courses", "courseid", courseid) == null) {
            throw refuse("没有这个课程: " + courseid);
        }
        switch (r.need("operation")) {
            case "1":
                if (!ids.remove(courseid)) {
                    throw refuse("课程不在我的课程中");
                }
                break;
            case "2":
                if (ids.contains(courseid)) {
                    throw refuse("课程已在我的课程中");
                }
                ids.add(courseid);
                break;
            default:
                throw refuse("操作类型错误: " + r.get("operation"));
        }
        return ids;
    }

    /** Homework_GetOwnCourseBean: every course, isselected 1 when its id is in the set. */
    private static JSONObject courseList(Req r, JSONArray ids) {
        JSONArray list = new JSONArray();
        for (Object o : r.state.list("courses")) {
            JSONObject course = (JSONObject) o;
            JSONObject c = new JSONObject(true);
            c.put("courseid", course.getString("courseid"));
            c.put("coursename", course.getString("coursename"));
            c.put("isselected", ids.contains(course.getString("courseid")) ? 1 : 0);
            list.add(c);
        }
        JSONObject d = new JSONObject(true);
        d.put("courselist", list);
        return d;
    }
}
