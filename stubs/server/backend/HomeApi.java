// Part of the backend stand-in (see BackendServer): the pages the home screens load at start
// (online-class page, teacher homework list, garden service page, personal center, parent page).
package backend;

import static backend.BackendServer.ok;
import static backend.Req.refuse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Wire names (query): getOnlineClassMainPage {category}; getTeacherHomeworkList {date: yyyy-MM};
 * getGardenServiceData {pageindex, from 0}; getGardenServicePage, getPersonalCenter and
 * getParentMainPage take only the identity {userid, token}. Every page is open to guests: they get
 * the parts that don't depend on an account (the homework list: the courses on offer, no tasks).
 */
final class HomeApi {

    private static final String[] WEEKDAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private HomeApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        m.put("getOnlineClassMainPage", r -> {
            JSONObject page = r.state.data.getJSONObject("onlineclasspages").getJSONObject(r.need("category"));
            if (page == null) {
                throw refuse("没有这个栏目: " + r.get("category"));
            }
            JSONObject d = new JSONObject(true);
            d.put("bannerlist", page.getJSONArray("banners"));
            JSONArray modules = new JSONArray();
            for (Object id : page.getJSONArray("courseids")) {
                JSONObject course = r.state.find("courses", "courseid", (String) id);
                JSONObject module = new JSONObject(true);
                module.put("moduleid", course.getString("courseid"));
                module.put("modulename", course.getString("coursename"));
                module.put("category", course.getString("category"));
                module.put("actionurl", ClassOnlineApi.libraryUrl(r, course));
                module.put("videolist", videos(r, course.getString("courseid")));
                modules.add(module);
            }
            d.put("modulelist", modules);
            d.put("menulist", page.getJSONArray("menus"));
            d.put("allcourseactionurl", page.getString("allcourseactionurl"));
            return ok(d);
        });
        m.put("getTeacherHomeworkList", r -> {
            YearMonth month;
            try {
                month = YearMonth.parse(r.need("date"));
            } catch (DateTimeParseException e) {
                throw refuse("日期格式错误: " + r.get("date"));
            }
            JSONObject u = signedIn(r);
            JSONObject d = new JSONObject(true);
            JSONArray cells = new JSONArray();
            JSONArray tasks = new JSONArray();
            if (u == null) {
                for (Object o : r.state.list("courses")) {
                    cells.add(courseCell(r, (JSONObject) o));
                }
            } else {
                JSONArray mine = u.getJSONArray("mycourses");
                for (Object id : mine == null ? new JSONArray() : mine) {
                    cells.add(courseCell(r, r.state.find("courses", "courseid", (String) id)));
                }
                List<JSONObject> list = new ArrayList<>();
                for (Object o : r.state.list("homeworks")) {
                    JSONObject hw = (JSONObject) o;
                    if (u.getString("userid").equals(hw.getString("teacherid"))
                            && YearMonth.from(LocalDate.parse(hw.getString("assigndate"))).equals(month)) {
                        list.add(hw);
                    }
                }
                list.sort(Comparator.comparing((JSONObject hw) -> hw.getString("assigndate")).reversed());
                String lastDate = null;
                for (JSONObject hw : list) {
                    LocalDate day = LocalDate.parse(hw.getString("assigndate"));
                    Set<Object> done = new HashSet<>(hw.getJSONArray("finished"));
                    JSONObject t = new JSONObject(true);
                    t.put("title", hw.getString("title"));
                    t.put("category", "book".equals(hw.getString("category")) ? "绘本" : "视频");
                    t.put("date", String.format("%02d-%02d", day.getMonthValue(), day.getDayOfMonth()));
                    t.put("weekday", weekday(day.getDayOfWeek()));
                    t.put("status", done.containsAll(hw.getJSONArray("receiverids")) ? 1 : 0);
                    t.put("isshowdate", day.toString().equals(lastDate) ? 0 : 1);
                    t.put("actionurl", "tiandilixin://action?type=multiple&subtype=homeworkdetail&taskid=" + hw.getString("taskid"));
                    tasks.add(t);
                    lastDate = day.toString();
                }
            }
            d.put("cells", cells);
            d.put("tasklist", tasks);
            return ok(d);
        });
        m.put("getGardenServiceData", r -> {
            int page = r.page();
            return ok(gardenPage(r, page));
        });
        m.put("getGardenServicePage", r -> ok(gardenPage(r, 0)));
        m.put("getPersonalCenter", r -> {
            JSONObject u = signedIn(r);
            JSONObject pc = r.state.data.getJSONObject("personalcenter");
            JSONObject d = new JSONObject(true);
            if (u != null) {
                JSONObject p = new JSONObject(true);
                p.put("isvip", "1".equals(u.getString("isvip")) ? 1 : 0);
                p.put("userlevel", u.getString("userlevel"));
                p.put("scorepage", r.state.data.getJSONObject("scores").getString("scorepage"));
                d.put("personalcenter", p);
                d.put("menulist", pc.getJSONObject("menus").getJSONArray(u.getString("role")));
            }
            JSONArray cells = new JSONArray();
            for (Object g : pc.getJSONArray("cells")) {
                JSONArray group = new JSONArray();
                for (Object o : (JSONArray) g) {
                    JSONObject cell = ((JSONObject) o).clone();
                    if ("tiandilixin://action?type=multiple&subtype=aboutapp".equals(cell.getString("actionurl"))) {
                        cell.put("accessory", "v" + r.state.data.getJSONObject("appversion").getString("versionname"));
                    }
                    group.add(cell);
                }
                cells.add(group);
            }
            d.put("cells", cells);
            return ok(d);
        });
        m.put("getParentMainPage", r -> {
            JSONObject pp = r.state.data.getJSONObject("parentpage");
            JSONObject d = new JSONObject(true);
            d.put("menulist", pp.getJSONArray("menus"));
            d.put("bannerlist", pp.getJSONArray("banners"));
            JSONArray modules = new JSONArray();
            JSONObject bm = pp.getJSONObject("bookmodule");
            JSONObject books = new JSONObject(true);
            books.put("actionurl", bm.getString("actionurl"));
            books.put("modulename", bm.getString("modulename"));
            books.put("category", "picture");
            books.put("path", bm.getString("path"));
            JSONArray booklist = new JSONArray();
            for (Object o : r.state.list("books")) {
                JSONObject b = (JSONObject) o;
                JSONObject item = new JSONObject(true);
                item.put("type", "book");
                item.put("read", b.getString("read"));
                item.put("actionurl", "tiandilixin://action?type=picture&subtype=detail&bookid=" + b.getString("bookid"));
                item.put("title", b.getString("title"));
                item.put("coverurl", b.getString("coverurl"));
                booklist.add(item);
            }
            books.put("booklist", booklist);
            modules.add(books);
            for (Object o : r.state.list("courses")) {
                JSONObject course = (JSONObject) o;
                JSONObject module = new JSONObject(true);
                module.put("actionurl", ClassOnlineApi.libraryUrl(r, course));
                module.put("modulename", course.getString("coursename"));
                module.put("category", course.getString("category"));
                module.put("path", course.getString("coverurl"));
                JSONArray list = new JSONArray();
                for (Object v : videos(r, course.getString("courseid"))) {
                    JSONObject video = (JSONObject) v;
                    JSONObject item = new JSONObject(true);
                    item.put("type", "video");
                    item.put("read", video.getString("views"));
                    item.put("actionurl", video.getString("actionurl"));
                    item.put("title", video.getString("title"));
                    item.put("coverurl", video.getString("coverurl"));
                    list.add(item);
                }
                module.put("booklist", list);
                modules.add(module);
            }
            d.put("modulelist", modules);
            return ok(d);
        });
    }

    /** The caller when a valid session comes with the request, else null (a guest). */
    private static JSONObject signedIn(Req r) {
        return r.get("token").isEmpty() ? null : r.user();
    }

    private static String weekday(DayOfWeek day) {
        return WEEKDAYS[day.getValue() - 1];
    }

    private static JSONObject courseCell(Req r, JSONObject course) {
        JSONObject c = new JSONObject(true);
        c.put("title", course.getString("coursename"));
        c.put("icon", course.getString("coverurl"));
        c.put("actionurl", ClassOnlineApi.libraryUrl(r, course));
        return c;
    }

    /** The course's videos as VideolistBean. */
    private static JSONArray videos(Req r, String courseid) {
        JSONArray list = new JSONArray();
        for (Object o : r.state.list("videos")) {
            JSONObject v = (JSONObject) o;
            if (courseid.equals(v.getString("courseid"))) {
                JSONObject item = new JSONObject(true);
                for (String k : new String[]{"videoid", "title", "subtitle", "coverurl", "duration", "videourl", "views"}) {
                    item.put(k, v.getString(k));
                }
                item.put("actionurl", "tiandilixin://action?type=course&subtype=detail&auth=0&ischarge=0&entityid="
                        + v.getString("videoid") + "&entitytype=video");
                item.put("hasnew", "0");
                list.add(item);
            }
        }
        return list;
    }

    /**
     * GetGardenServicePageData: the menus; the search hint (the newest article's keywords) and the
     * hot keywords (by how many articles carry them); today's picks (the most read articles); one
     * page of all articles, newest first, as the theme module.
     */
    private static JSONObject gardenPage(Req r, int page) {
        JSONObject gp = r.state.data.getJSONObject("gardenpage");
        List<JSONObject> byTime = new ArrayList<>();
        for (Object o : r.state.list("articles")) {
            byTime.add((JSONObject) o);
        }
        byTime.sort(Comparator.comparing((JSONObject a) -> a.getString("time")).reversed());
        List<JSONObject> byRead = new ArrayList<>(byTime);
        byRead.sort(Comparator.comparing((JSONObject a) -> a.getIntValue("read")).reversed());

        JSONObject d = new JSONObject(true);
        d.put("menulist", gp.getJSONArray("menus"));
        d.put("bannerlist", new JSONArray());
        d.put("keywordlist", byTime.isEmpty() ? new JSONArray() : byTime.get(0).getJSONArray("keywords"));
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JSONObject a : byTime) {
            for (Object k : a.getJSONArray("keywords")) {
                counts.merge((String) k, 1, Integer::sum);
            }
        }
        List<String> hot = new ArrayList<>(counts.keySet());
        hot.sort(Comparator.comparing(counts::get).reversed());
        d.put("hotkeywordlist", hot);

        d.put("todaymodule", module("today", "今日推荐", byRead.subList(0, Math.min(gp.getIntValue("todaycount"), byRead.size())), r));
        int size = gp.getIntValue("pagesize");
        int from = Math.min(page * size, byTime.size());
        d.put("thememodule", module("theme", "精选文章", byTime.subList(from, Math.min(from + size, byTime.size())), r));
        return d;
    }

    private static JSONObject module(String id, String name, List<JSONObject> articles, Req r) {
        JSONObject m = new JSONObject(true);
        m.put("moduleid", id);
        m.put("modulename", name);
        JSONArray list = new JSONArray();
        for (JSONObject a : articles) {
            list.add(GardenApi.item(r, a));
        }
        m.put("articlelist", list);
        return m;
    }
}
