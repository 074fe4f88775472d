// Part of the backend stand-in (see BackendServer): online-class videos and the course catalogue.
package backend;

import static backend.BackendServer.ok;
import static backend.Req.refuse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire names (query): getCoursewareList {pageindex from 0}; getOnlineClassVideo {entityid, entitytype: "video"}; getCourseCategoryList
 * takes only the identity; getCourseList {volume, category, pageindex from 0}; getSubCourseList
 * {libraryid, category, pageindex from 0}; getCourseDvdResourceList {category, ageid, pageindex from 0}; getKMBAVideoList
 * {pageindex from 0, date: yyyy-MM-dd, empty for every date}; getTeachingVideoList {category,
 * filters: {key:id,...} over the fields of "teachingvideos" records, id "0" for all, pageindex}. Data: the seed's "courses" and "videos", with
 * "coursevolumes" (volumes of a course), "courselibraries" (units of a volume, each listing its
 * video ids) and "videoextras" (per video: ischarge, limitedtime, descriptions, resources, the
 * resource file "resfile" whose link the video's page copies and shares) and
 * "dvdresources" (DVD items by category and age, each opening a video) and "coursewares" (files
 * offered for download: the link to copy, and a share action for it) and "livevideos" (recorded
 * live classes by date, each one of the seed's videos).
 * A video a signed-in user opens is recorded in "playhistory" {userid, videoid, time}.
 */
final class ClassOnlineApi {

    private ClassOnlineApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        m.put("getOnlineClassVideo", ClassOnlineApi::video);
        m.put("getCourseCategoryList", r -> {
            // one group of cells per course category, in the order the courses come
            Map<String, JSONArray> groups = new LinkedHashMap<>();
            for (Object o : r.state.list("courses")) {
                JSONObject c = (JSONObject) o;
                JSONObject cell = new JSONObject(true);
                cell.put("title", c.getString("coursename"));
                cell.put("icon", c.getString("coverurl"));
                cell.put("accessory", videosOf(r, c.getString("courseid")).size() + "课时");
                cell.put("actionurl", libraryUrl(r, c));
                groups.computeIfAbsent(c.getString("category"), k -> new JSONArray()).add(cell);
            }
            JSONObject d = new JSONObject(true);
            d.put("cells", new JSONArray(new ArrayList<>(groups.values())));
            return ok(d);
        });
        m.put("getCourseList", r -> {
            JSONObject volume = r.state.find("coursevolumes", "volumeid", r.need("volume"));
            if (volume == null) {
                throw refuse("没有这个分册: " + r.get("volume"));
            }
            JSONObject course = r.state.find("courses", "courseid", volume.getString("courseid"));
            if (!course.getString("category").equals(r.need("category"))) {
                throw refuse("分册不属于这个栏目: " + r.get("category"));
            }
            List<JSONObject> items = new ArrayList<>();
            for (Object o : r.state.list("courselibraries")) {
                JSONObject lib = (JSONObject) o;
                if (volume.getString("volumeid").equals(lib.getString("volumeid"))) {
                    JSONObject item = new JSONObject(true);
                    item.put("lessonNO", String.valueOf(items.size() + 1));
                    item.put("title", lib.getString("title"));
                    item.put("bgcolor", lib.getString("bgcolor"));
                    item.put("actionurl", "tiandilixin://action?type=course&subtype=contents&auth=0&ischarge=0&libraryid="
                            + lib.getString("libraryid") + "&category=" + course.getString("category")
                            + "&title=" + enc(lib.getString("title")));
                    items.add(item);
                }
            }
            return ok(courselist(r, items));
        });
        m.put("getSubCourseList", r -> {
            JSONObject lib = r.state.find("courselibraries", "libraryid", r.need("libraryid"));
            if (lib == null) {
                throw refuse("没有这个单元: " + r.get("libraryid"));
            }
            List<JSONObject> items = new ArrayList<>();
            for (Object id : lib.getJSONArray("videoids")) {
                JSONObject v = r.state.find("videos", "videoid", (String) id);
                JSONObject item = new JSONObject(true);
                item.put("lessonNO", String.valueOf(items.size() + 1));
                item.put("title", v.getString("title"));
                item.put("bgcolor", lib.getString("bgcolor"));
                item.put("actionurl", videoUrl(v.getString("videoid")));
                items.add(item);
            }
            return ok(courselist(r, items));
        });
        m.put("getCourseDvdResourceList", r -> {
            String category = r.need("category");
            String ageid = r.need("ageid");
            List<JSONObject> items = new ArrayList<>();
            for (Object o : r.state.list("dvdresources")) {
                JSONObject dvd = (JSONObject) o;
                if (category.equals(dvd.getString("category")) && ageid.equals(dvd.getString("ageid"))) {
                    JSONObject item = new JSONObject(true);
                    item.put("title", dvd.getString("title"));
                    item.put("coverurl", dvd.getString("coverurl"));
                    item.put("read", dvd.getString("read"));
                    item.put("actionurl", videoUrl(dvd.getString("videoid")));
                    items.add(item);
                }
            }
            JSONObject d = courselist(r, items);
            d.put("dvdlist", d.remove("courselist"));
            return ok(d);
        });
        m.put("getCoursewareList", r -> {
            List<JSONObject> items = new ArrayList<>();
            for (Object o : r.state.list("coursewares")) {
                JSONObject cw = (JSONObject) o;
                JSONObject item = new JSONObject(true);
                item.put("title", cw.getString("title"));
                item.put("subtitle", cw.getString("subtitle"));
                item.put("icon", cw.getString("icon"));
                item.put("auxiliary", cw.getString("fileurl"));
                item.put("actionurl", "tiandilixin://action?type=share&title=" + enc(cw.getString("title"))
                        + "&content=" + enc(cw.getString("subtitle")) + "&url=" + enc(cw.getString("fileurl"))
                        + "&image=" + enc(cw.getString("icon")));
                items.add(item);
            }
            JSONObject d = courselist(r, items);
            d.put("coursewareObjlist", d.remove("courselist"));
            return ok(d);
        });
        m.put("getKMBAVideoList", r -> {
            String date = r.get("date");
            if (!date.isEmpty() && !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
                throw refuse("日期格式错误: " + date);
            }
            List<JSONObject> items = new ArrayList<>();
            for (Object o : r.state.list("livevideos")) {
                JSONObject lv = (JSONObject) o;
                if (date.isEmpty() || date.equals(lv.getString("date"))) {
                    JSONObject v = r.state.find("videos", "videoid", lv.getString("videoid"));
                    JSONObject item = new JSONObject(true);
                    item.put("videoid", v.getString("videoid"));
                    item.put("title", lv.getString("title"));
                    item.put("subtitle", lv.getString("date") + " " + v.getString("title"));
                    item.put("coverurl", v.getString("coverurl"));
                    item.put("views", v.getString("views"));
                    item.put("videourl", v.getString("videourl"));
                    item.put("hasnew", "0");
                    item.put("actionurl", "tiandilixin://action?type=rec&subtype=detail&auth=1&ischarge=0&entityid="
                            + v.getString("videoid") + "&entitytype=video");
                    items.add(item);
                }
            }
            JSONObject d = courselist(r, items);
            d.put("videolist", d.remove("courselist"));
            return ok(d);
        });
        m.put("getTeachingVideoList", r -> {
            String category = r.need("category");
            JSONObject filters;
            try {
                // the app writes {key:id,...} without quotes; fastjson reads it leniently
                filters = JSON.parseObject(r.get("filters").isEmpty() ? "{}" : r.get("filters"));
            } catch (RuntimeException e) {
                throw refuse("筛选条件错误: " + r.get("filters"));
            }
            List<JSONObject> items = new ArrayList<>();
            for (Object o : r.state.list("teachingvideos")) {
                JSONObject tv = (JSONObject) o;
                boolean match = category.equals(tv.getString("category"));
                for (String key : filters.keySet()) {
                    String want = filters.getString(key);
                    // "0" is a filter's "all" choice
                    match &= "0".equals(want) || want.equals(tv.getString(key));
                }
                if (match) {
                    JSONObject v = r.state.find("videos", "videoid", tv.getString("videoid"));
                    JSONObject item = new JSONObject(true);
                    item.put("videoid", v.getString("videoid"));
                    item.put("title", tv.getString("title"));
                    item.put("subtitle", v.getString("subtitle"));
                    item.put("coverurl", v.getString("coverurl"));
                    item.put("views", v.getString("views"));
                    item.put("videourl", v.getString("videourl"));
                    item.put("hasnew", 0);
                    item.put("actionurl", videoUrl(v.getString("videoid")));
                    items.add(item);
                }
            }
            JSONObject d = courselist(r, items);
            d.put("videolist", d.remove("courselist"));
            return ok(d);
        });
    }

    /**
     * GetOnlineClassVideoBean for one video: the whole course as the play list (the opened one with
     * playon 1), the tabs (maplist), descriptions, resources, and the no-permission panel's texts.
     * A charged video is open to VIP users and to kindergarten masters (groupid 3) only.
     */
    private static JSONObject video(Req r) {
        if (!"video".equals(r.need("entitytype"))) {
            throw refuse("不支持的类型: " + r.get("entitytype"));
        }
        JSONObject video = r.state.find("videos", "videoid", r.need("entityid"));
        if (video == null) {
            throw refuse("视频不存在: " + r.get("entityid"));
        }
        JSONObject user = r.get("token").isEmpty() ? null : r.user();
        boolean open = user != null && ("1".equals(user.getString("isvip")) || "3".equals(user.getString("groupid")));
        JSONObject course = r.state.find("courses", "courseid", video.getString("courseid"));
        JSONArray history = r.state.list("playhistory");

        JSONArray list = new JSONArray();
        for (JSONObject v : videosOf(r, course.getString("courseid"))) {
            JSONObject extra = extra(r, v.getString("videoid"));
            JSONObject item = new JSONObject(true);
            item.put("title", v.getString("title"));
            item.put("cover", v.getString("coverurl"));
            item.put("duration", v.getString("duration"));
            item.put("videourl", v.getString("videourl"));
            item.put("isnew", "0");
            item.put("ischarge", extra.getString("ischarge"));
            item.put("isopen", "1".equals(extra.getString("ischarge")) && !open ? "0" : "1");
            item.put("isplayed", user != null && watched(history, user.getString("userid"), v.getString("videoid")) ? 1 : 0);
            item.put("limitedtime", extra.getIntValue("limitedtime"));
            item.put("isqualified", 0);
            item.put("progress", 0);
            item.put("playon", v == video ? 1 : 0);
            item.put("shareactionurl", "");
            list.add(item);
        }
        if (user != null) {
            JSONObject h = new JSONObject(true);
            h.put("userid", user.getString("userid"));
            h.put("videoid", video.getString("videoid"));
            h.put("time", LocalDateTime.now().withNano(0).toString());
            history.add(h);
        }
        JSONObject extra = extra(r, video.getString("videoid"));
        JSONObject d = new JSONObject(true);
        d.put("videotitle", video.getString("title"));
        d.put("videolist", list);
        d.put("deslist", extra.getJSONArray("deslist") == null ? new JSONArray() : extra.getJSONArray("deslist"));
        d.put("reslist", extra.getJSONArray("reslist") == null ? new JSONArray() : extra.getJSONArray("reslist"));
        JSONArray maplist = new JSONArray();
        maplist.add(tab("目录", "videolist"));
        maplist.add(tab("简介", "deslist"));
        maplist.add(tab("资料", "reslist"));
        d.put("maplist", maplist);
        // the video's resource file: its link to copy, and a share action for it
        String resfile = extra.getString("resfile");
        JSONObject res = new JSONObject(true);
        res.put("actionurl", resfile == null ? "" : "tiandilixin://action?type=share&title=" + enc(video.getString("title"))
                + "&content=" + enc(video.getString("subtitle")) + "&url=" + enc(resfile) + "&image=" + enc(video.getString("coverurl")));
        res.put("auxiliary", resfile == null ? "" : resfile);
        d.put("videores", res);
        JSONObject np = new JSONObject(true);
        np.put("tiptext", "本课为会员课程，开通会员后观看");
        np.put("buttontext", "开通会员");
        np.put("actionurl", "tiandilixin://action?type=multiple&subtype=authvip&operation=vips");
        d.put("nopermission", np);
        d.put("volumes", new JSONArray());
        return ok(d);
    }

    private static boolean watched(JSONArray history, String userid, String videoid) {
        for (Object o : history) {
            JSONObject h = (JSONObject) o;
            if (userid.equals(h.getString("userid")) && videoid.equals(h.getString("videoid"))) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject tab(String key, String value) {
        JSONObject t = new JSONObject(true);
        t.put("key", key);
        t.put("value", value);
        return t;
    }

    /** The video's extra record (an open, unlimited video when there is none). */
    private static JSONObject extra(Req r, String videoid) {
        JSONObject e = r.state.find("videoextras", "videoid", videoid);
        if (e == null) {
            e = new JSONObject();
            e.put("ischarge", "0");
        }
        return e;
    }

    private static List<JSONObject> videosOf(Req r, String courseid) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : r.state.list("videos")) {
            if (courseid.equals(((JSONObject) o).getString("courseid"))) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    /** One page of a list ({courselist}); the page size is the seed's "coursepagesize". */
    private static JSONObject courselist(Req r, List<JSONObject> items) {
        int page = r.page();
        int size = r.state.data.getIntValue("coursepagesize");
        int from = Math.min(page * size, items.size());
        JSONObject d = new JSONObject(true);
        d.put("courselist", new JSONArray(new ArrayList<>(items.subList(from, Math.min(from + size, items.size())))));
        return d;
    }

    private static String videoUrl(String videoid) {
        return "tiandilixin://action?type=course&subtype=detail&auth=0&ischarge=0&entityid=" + videoid + "&entitytype=video";
    }

    /** The course's list action: its volumes as the "filters" JSON array of {id, name}. */
    static String libraryUrl(Req r, JSONObject course) {
        JSONArray filters = new JSONArray();
        for (Object o : r.state.list("coursevolumes")) {
            JSONObject v = (JSONObject) o;
            if (course.getString("courseid").equals(v.getString("courseid"))) {
                JSONObject f = new JSONObject(true);
                f.put("id", v.getString("volumeid"));
                f.put("name", v.getString("name"));
                filters.add(f);
            }
        }
        return "tiandilixin://action?type=course&subtype=library&auth=0&ischarge=0&filters=" + enc(filters.toJSONString())
                + "&category=" + course.getString("category") + "&title=" + enc(course.getString("coursename"));
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
