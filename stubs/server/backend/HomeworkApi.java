// Part of the backend stand-in (see BackendServer): the homework screens (course management, the
// homework library by volume, assigning).
package backend;

import static backend.BackendServer.ok;
import static backend.Req.refuse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Map;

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
 * homework library (a parent's with role=baby).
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
            JSONObject u = r.user();
            if (!"teacher".equals(u.getString("role"))) {
                throw refuse("只有老师可以布置作业");
            }
            if (!"video".equals(r.need("category"))) {
                throw refuse("没有这个分类: " + r.get("category"));
            }
            JSONObject video = r.state.find("videos", "videoid", r.need("bookid"));
            if (video == null) {
                throw refuse("没有这个作业: " + r.get("bookid"));
            }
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
            JSONObject hw = new JSONObject(true);
            hw.put("taskid", r.state.newId());
            hw.put("bookid", video.getString("videoid"));
            hw.put("category", "video");
            hw.put("title", video.getString("title"));
            hw.put("coverurl", video.getString("coverurl"));
            hw.put("teacherid", u.getString("userid"));
            hw.put("receiverids", receivers);
            hw.put("assigndate", LocalDate.now().toString());
            hw.put("finished", new JSONArray());
            r.state.list("homeworks").add(hw);
            JSONObject d = new JSONObject(true);
            d.put("actionurl", "tiandilixin://action?type=multiple&subtype=homeworkdetail&taskid=" + hw.getString("taskid"));
            return ok(d, "布置成功");
        });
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
        extra.put("helpactionurl", "");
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
