// Part of the backend stand-in (see BackendServer): garden-service articles (search, basic data, favourites).
package backend;

import static backend.BackendServer.ok;
import static backend.Req.refuse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Wire names (query unless said): getArticleSearchList {keyword, pageindex from 0};
 * getArticleList {category, filter: "{key:value,...}" with keys "order" (time|read) and "tag" (a
 * keyword, "0" for all), pageindex}; getArticleFavorite {collectorid, pageindex}: the user's
 * favourites, latest first; getThemePage {themeid} (the "articlethemes" list);
 * getArticleBasicData {articleid}; gardenservice_AddToFavoriteGood (form) {articleid,
 * operation: 1 praise / 2 favourite, command: "1" add / "2" remove}, signed in only. Marks are kept in
 * the "articlemarks" list as {userid, articleid, operation}. Pages hold gardenpage.pagesize articles.
 */
final class GardenApi {

    private GardenApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        m.put("getArticleSearchList", r -> {
            String keyword = r.need("keyword").toLowerCase(Locale.ROOT);
            List<JSONObject> found = new ArrayList<>();
            for (Object o : r.state.list("articles")) {
                JSONObject a = (JSONObject) o;
                StringBuilder text = new StringBuilder(a.getString("title")).append('\n').append(a.getString("content"))
                        .append('\n').append(a.getString("category"));
                for (Object k : a.getJSONArray("keywords")) {
                    text.append('\n').append(k);
                }
                if (text.toString().toLowerCase(Locale.ROOT).contains(keyword)) {
                    found.add(a);
                }
            }
            found.sort(Comparator.comparing((JSONObject a) -> a.getString("time")).reversed());
            return ok(articlePage(r, found));
        });
        m.put("getArticleList", r -> {
            String category = r.need("category");
            String filter = r.need("filter");
            if (!filter.startsWith("{") || !filter.endsWith("}")) {
                throw refuse("筛选条件格式错误: " + filter);
            }
            String order = "time";
            String tag = "0";
            for (String pair : filter.substring(1, filter.length() - 1).split(",")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int colon = pair.indexOf(':');
                String key = colon < 0 ? pair : pair.substring(0, colon);
                String value = colon < 0 ? "" : pair.substring(colon + 1);
                if (key.equals("order") && (value.equals("time") || value.equals("read"))) {
                    order = value;
                } else if (key.equals("tag") && !value.isEmpty()) {
                    tag = value;
                } else {
                    throw refuse("不支持的筛选条件: " + pair);
                }
            }
            List<JSONObject> found = new ArrayList<>();
            for (Object o : r.state.list("articles")) {
                JSONObject a = (JSONObject) o;
                if (category.equals(a.getString("category")) && (tag.equals("0") || a.getJSONArray("keywords").contains(tag))) {
                    found.add(a);
                }
            }
            found.sort(order.equals("read")
                    ? Comparator.comparing((JSONObject a) -> a.getIntValue("read")).reversed()
                    : Comparator.comparing((JSONObject a) -> a.getString("time")).reversed());
            return ok(articlePage(r, found));
        });
        m.put("getArticleFavorite", r -> {
            String collectorid = r.need("collectorid");
            if (r.state.user(collectorid) == null) {
                throw refuse("用户不存在: " + collectorid);
            }
            List<JSONObject> found = new ArrayList<>();
            for (Object o : r.state.list("articlemarks")) {
                JSONObject mark = (JSONObject) o;
                JSONObject a = r.state.find("articles", "articleid", mark.getString("articleid"));
                if (collectorid.equals(mark.getString("userid")) && "2".equals(mark.getString("operation")) && a != null) {
                    found.add(0, a);
                }
            }
            return ok(articlePage(r, found));
        });
        m.put("getThemePage", r -> {
            JSONObject theme = r.state.find("articlethemes", "themeid", r.need("themeid"));
            if (theme == null) {
                throw refuse("专题不存在: " + r.get("themeid"));
            }
            JSONObject t = new JSONObject(true);
            t.put("title", theme.getString("title"));
            t.put("description", theme.getString("description"));
            t.put("images", theme.getJSONArray("images"));
            JSONArray list = new JSONArray();
            for (Object id : theme.getJSONArray("articleids")) {
                JSONObject a = r.state.find("articles", "articleid", (String) id);
                if (a != null) {
                    list.add(item(r, a));
                }
            }
            t.put("articlelist", list);
            JSONObject d = new JSONObject(true);
            d.put("theme", t);
            return ok(d);
        });
        m.put("getArticleBasicData", r -> {
            JSONObject a = article(r);
            String userid = r.get("token").isEmpty() ? null : r.user().getString("userid");
            JSONObject d = new JSONObject(true);
            d.put("isfavorited", marked(r, userid, a, "2") != null ? "1" : "0");
            d.put("ispraised", marked(r, userid, a, "1") != null ? "1" : "0");
            d.put("shareactionurl", "tiandilixin://action?type=share&category=article&title=" + enc(a.getString("title"))
                    + "&content=" + enc(a.getString("content")) + "&url=" + enc(articleUrl(r, a))
                    + "&image=" + enc(a.getString("coverurl")));
            return ok(d);
        });
        m.put("gardenservice_AddToFavoriteGood", r -> {
            JSONObject u = r.user();
            JSONObject a = article(r);
            String operation = r.need("operation");
            if (!operation.equals("1") && !operation.equals("2")) {
                throw refuse("操作类型错误: " + operation);
            }
            String command = r.need("command");
            JSONObject mark = marked(r, u.getString("userid"), a, operation);
            if (command.equals("1")) {
                if (mark == null) {
                    mark = new JSONObject(true);
                    mark.put("userid", u.getString("userid"));
                    mark.put("articleid", a.getString("articleid"));
                    mark.put("operation", operation);
                    r.state.list("articlemarks").add(mark);
                }
                return ok(null, operation.equals("2") ? "已收藏" : "已点赞");
            }
            if (command.equals("2")) {
                r.state.list("articlemarks").remove(mark);
                return ok(null, operation.equals("2") ? "取消收藏" : "取消点赞");
            }
            throw refuse("操作命令错误: " + command);
        });
    }

    /** The article named by "articleid"; refuses an unknown one. */
    private static JSONObject article(Req r) {
        JSONObject a = r.state.find("articles", "articleid", r.need("articleid"));
        if (a == null) {
            throw refuse("文章不存在: " + r.get("articleid"));
        }
        return a;
    }

    /** The user's mark of this kind on the article, or null (always null for a guest). */
    private static JSONObject marked(Req r, String userid, JSONObject article, String operation) {
        if (userid == null) {
            return null;
        }
        for (Object o : r.state.list("articlemarks")) {
            JSONObject mark = (JSONObject) o;
            if (userid.equals(mark.getString("userid")) && article.getString("articleid").equals(mark.getString("articleid"))
                    && operation.equals(mark.getString("operation"))) {
                return mark;
            }
        }
        return null;
    }

    /** The requested page ("pageindex", from 0) of the list, as ResGetArticleListBean's data. */
    static JSONObject articlePage(Req r, List<JSONObject> all) {
        int page = r.page();
        int size = r.state.data.getJSONObject("gardenpage").getIntValue("pagesize");
        int from = Math.min(page * size, all.size());
        JSONArray list = new JSONArray();
        for (JSONObject a : all.subList(from, Math.min(from + size, all.size()))) {
            list.add(item(r, a));
        }
        JSONObject d = new JSONObject(true);
        d.put("articlelist", list);
        return d;
    }

    /**
     * An article as ArticlelistBean (as the garden-service page lists them): its row layout "type"
     * (2, a picture beside the text, unless the record names another), its pictures ("images", else
     * the cover), its tag pictures ("tags") and the tag picture of a theme that holds it.
     */
    static JSONObject item(Req r, JSONObject a) {
        JSONObject item = new JSONObject(true);
        item.put("id", a.getString("articleid"));
        item.put("title", a.getString("title"));
        item.put("actionurl", "tiandilixin://action?type=scheme&subtype=detail&auth=0&ischarge=0&articleid="
                + a.getString("articleid") + "&url=" + articleUrl(r, a));
        item.put("category", a.getString("category"));
        item.put("description", a.getString("content"));
        item.put("images", a.containsKey("images") ? a.getJSONArray("images") : new JSONArray().fluentAdd(a.getString("coverurl")));
        item.put("read", a.getString("read"));
        item.put("tags", a.containsKey("tags") ? a.getJSONArray("tags") : new JSONArray());
        String themetag = "";
        for (Object o : r.state.list("articlethemes")) {
            JSONObject theme = (JSONObject) o;
            if (theme.getJSONArray("articleids").contains(a.getString("articleid")) && theme.getString("tagimage") != null) {
                themetag = theme.getString("tagimage");
            }
        }
        item.put("themetag", themetag);
        item.put("time", a.getString("time"));
        item.put("type", a.containsKey("type") ? a.getIntValue("type") : 2);
        return item;
    }

    private static String articleUrl(Req r, JSONObject a) {
        return r.state.baseUrl + "/web/article/" + a.getString("articleid") + ".html";
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
