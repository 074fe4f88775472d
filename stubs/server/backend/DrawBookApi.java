// Part of the backend stand-in (see BackendServer): the picture-book catalogue, series lists, book
// details, book comments, and the books' download packages with their version check.
package backend;

import static backend.BackendServer.ok;
import static backend.Req.refuse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Wire names (query): getDrawBookCatalog {agecode: 0 all, 4 "2-3岁", 1 "3-4岁", 2 "4-5岁", 3 "5-6岁";
 * typeid: 1 universal, 2 sinology}; getDrawBookMoreList {typeid: the series id};
 * getDrawBookDetail {bookid}: the book, its video page ("videourl") and the product that opens it
 * ("productid"); getPictureBookCommentList {bookid, pageindex from 0, 10 a page, newest
 * first}. Form: postDrawBookComment {bookid, content} with the identity; it is kept in the
 * "drawbookcomments" list. Reading is open to guests; writing a comment needs a signed-in user.
 * A book's download package is a zip built from its pages in "drawbookpages" ({bookid, files: {name:
 * text}}) at its current version, published at /files/drawbook-ID-VERSION.zip when a detail or a
 * version check names it; a book without pages has no download address. compareVersion {data:
 * {"hb":[{id, version}], "yx":[...]}} answers, for each known book of "hb", whether the server's
 * version differs (update 1) with the package address; games ("yx") have no packages here.
 */
final class DrawBookApi {

    private static final String[] AGE_CODES = {"4", "1", "2", "3"};
    private static final String[] AGE_NAMES = {"2-3岁", "3-4岁", "4-5岁", "5-6岁"};
    private static final String[] TYPE_NAMES = {"", "通用绘本", "国学绘本"};
    private static final int PAGE_SIZE = 10;
    private static final int DETAIL_COMMENTS = 3;

    private DrawBookApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        m.put("getDrawBookCatalog", r -> {
            String typeid = r.need("typeid");
            if (!typeid.equals("1") && !typeid.equals("2")) {
                throw refuse("没有这个绘本分类: " + typeid);
            }
            String agecode = r.get("agecode").isEmpty() ? "0" : r.get("agecode");
            if (!agecode.equals("0") && ageName(agecode) == null) {
                throw refuse("没有这个年龄段: " + agecode);
            }
            JSONArray types = new JSONArray();
            for (Object o : r.state.list("drawbookseries")) {
                JSONObject series = (JSONObject) o;
                if (!typeid.equals(series.getString("typeid"))) {
                    continue;
                }
                JSONArray books = new JSONArray();
                for (JSONObject book : booksOf(r, series.getString("seriesid"))) {
                    if (agecode.equals("0") || agecode.equals(book.getString("agecode"))) {
                        JSONObject b = new JSONObject(true);
                        b.put("bookid", book.getString("bookid"));
                        b.put("bookname", book.getString("bookname"));
                        b.put("coverurl", book.getString("coverurl"));
                        b.put("addition", book.getString("addition"));
                        b.put("actionurl", "tiandilixin://action?type=picture&subtype=detail&bookid=" + book.getString("bookid"));
                        books.add(b);
                    }
                }
                if (books.isEmpty()) {
                    continue;
                }
                JSONObject t = new JSONObject(true);
                t.put("typeid", series.getString("seriesid"));
                t.put("typeimage", series.getString("typeimage"));
                t.put("typename", series.getString("typename"));
                t.put("moreactionurl", "tiandilixin://action?type=picture&subtype=series&seriesid="
                        + series.getString("seriesid") + "&title=" + series.getString("typename"));
                t.put("booklist", books);
                types.add(t);
            }
            JSONObject d = new JSONObject(true);
            d.put("booktypelist", types);
            return ok(d);
        });
        m.put("getDrawBookMoreList", r -> {
            JSONObject series = r.state.find("drawbookseries", "seriesid", r.need("typeid"));
            if (series == null) {
                throw refuse("没有这个绘本系列: " + r.get("typeid"));
            }
            JSONArray list = new JSONArray();
            for (JSONObject book : booksOf(r, series.getString("seriesid"))) {
                list.add(summary(book, series));
            }
            JSONObject d = new JSONObject(true);
            d.put("drawbooklist", list);
            return ok(d);
        });
        m.put("getDrawBookDetail", r -> {
            JSONObject book = book(r);
            JSONObject series = r.state.find("drawbookseries", "seriesid", book.getString("seriesid"));
            String id = book.getString("bookid");
            List<JSONObject> comments = comments(r, id);

            JSONObject drawbook = new JSONObject(true);
            drawbook.put("bookname", book.getString("bookname"));
            drawbook.put("bookdescription", book.getString("bookdescription"));
            drawbook.put("coverurl", book.getString("coverurl"));
            drawbook.put("agestage", ageName(book.getString("agecode")));
            drawbook.put("read", book.getString("read"));
            drawbook.put("reply", String.valueOf(comments.size()));
            drawbook.put("typetitle", typeTitle(series));
            drawbook.put("version", book.getString("version"));
            drawbook.put("actionurl", "tiandilixin://action?type=picture&subtype=cocos&bookid=" + id);
            drawbook.put("downloadurl", publishPackage(r, book));

            JSONObject extra = new JSONObject(true);
            extra.put("qaactionurl", "");
            extra.put("qaimageurl", "");
            extra.put("onlineurl", "");
            extra.put("videourl", book.containsKey("videourl") ? book.getString("videourl") : "");
            extra.put("albumphotolist", book.getJSONArray("albumphotolist"));
            extra.put("btntext", "");

            JSONArray related = new JSONArray();
            for (JSONObject other : booksOf(r, book.getString("seriesid"))) {
                if (!other.getString("bookid").equals(id)) {
                    related.add(summary(other, series));
                }
            }
            JSONObject module = new JSONObject(true);
            module.put("modulename", series.getString("typename"));
            module.put("actionurl", "tiandilixin://action?type=picture&subtype=series&seriesid="
                    + series.getString("seriesid") + "&title=" + series.getString("typename"));
            module.put("booklist", related);

            JSONObject share = new JSONObject(true);
            share.put("title", book.getString("bookname"));
            share.put("content", book.getString("bookdescription"));
            share.put("url", r.state.baseUrl + "/share/drawbook/" + id);
            share.put("image", book.getString("coverurl"));
            share.put("category", "drawbook");

            JSONObject d = new JSONObject(true);
            d.put("module", module);
            // a book for members offers the product that opens it ("productid" of "payproducts")
            JSONObject product = r.state.find("payproducts", "productid", book.getString("productid"));
            d.put("product", product == null ? null : new JSONObject(true).fluentPut("price", product.getString("price"))
                    .fluentPut("promote", product.getString("title") + " · " + product.getString("payfor"))
                    .fluentPut("actionurl", "tiandilixin://action?type=purchase&subtype=order&operation=generatingorder&producttype="
                            + product.getString("producttype") + "&productid=" + product.getString("productid")));
            d.put("drawbook", drawbook);
            d.put("drawbookextra", extra);
            d.put("share", share);
            d.put("drawbookcommentlist", commentPage(r, comments, 0, DETAIL_COMMENTS));
            return ok(d);
        });
        m.put("getPictureBookCommentList", r -> {
            JSONObject book = book(r);
            int page = r.page();
            JSONObject d = new JSONObject(true);
            d.put("drawbookcommentlist", commentPage(r, comments(r, book.getString("bookid")), page * PAGE_SIZE, PAGE_SIZE));
            return ok(d);
        });
        m.put("postDrawBookComment", r -> {
            JSONObject u = r.user();
            JSONObject book = book(r);
            String content = r.need("content");
            JSONObject c = new JSONObject(true);
            c.put("commentid", r.state.newId());
            c.put("bookid", book.getString("bookid"));
            c.put("userid", u.getString("userid"));
            c.put("content", content);
            c.put("time", LocalDateTime.now().withNano(0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            r.state.list("drawbookcomments").add(c);
            return ok(null, "评论成功");
        });
        m.put("compareVersion", r -> {
            String data = r.need("data");
            JSONObject asked = null;
            try {
                asked = JSONObject.parseObject(data);
            } catch (RuntimeException e) {
                // refused below
            }
            if (asked == null) {
                throw refuse("data 不是 JSON 对象: " + data);
            }
            JSONArray hb = new JSONArray();
            JSONArray local = asked.getJSONArray("hb");
            for (int i = 0; local != null && i < local.size(); i++) {
                JSONObject have = local.getJSONObject(i);
                JSONObject book = r.state.find("drawbooks", "bookid", have.getString("id"));
                if (book == null) {
                    continue;
                }
                JSONObject c = new JSONObject(true);
                c.put("id", book.getString("bookid"));
                c.put("update", book.getString("version").equals(have.getString("version")) ? 0 : 1);
                c.put("version", book.getString("version"));
                c.put("downloadurl", publishPackage(r, book));
                c.put("resourcetype", 1);
                hb.add(c);
            }
            JSONObject d = new JSONObject(true);
            d.put("hb", hb);
            d.put("yx", new JSONArray());
            return ok(d);
        });
    }

    /**
     * Builds the book's package from its pages at its current version, keeps it among the server's
     * files and gives its address ("" for a book without pages).
     */
    private static String publishPackage(Req r, JSONObject book) {
        JSONObject pages = r.state.find("drawbookpages", "bookid", book.getString("bookid"));
        if (pages == null) {
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bos)) {
            for (Map.Entry<String, Object> f : pages.getJSONObject("files").entrySet()) {
                zip.putNextEntry(new ZipEntry(f.getKey()));
                zip.write(String.valueOf(f.getValue()).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String path = "/files/drawbook-" + book.getString("bookid") + "-" + book.getString("version") + ".zip";
        r.state.putFile(path, bos.toByteArray());
        return r.state.baseUrl + path;
    }

    private static JSONObject book(Req r) {
        JSONObject book = r.state.find("drawbooks", "bookid", r.need("bookid"));
        if (book == null) {
            throw refuse("绘本不存在: " + r.get("bookid"));
        }
        return book;
    }

    private static List<JSONObject> booksOf(Req r, String seriesid) {
        List<JSONObject> books = new ArrayList<>();
        for (Object o : r.state.list("drawbooks")) {
            if (seriesid.equals(((JSONObject) o).getString("seriesid"))) {
                books.add((JSONObject) o);
            }
        }
        return books;
    }

    /** The book's comments, newest first. */
    private static List<JSONObject> comments(Req r, String bookid) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : r.state.list("drawbookcomments")) {
            if (bookid.equals(((JSONObject) o).getString("bookid"))) {
                list.add((JSONObject) o);
            }
        }
        Collections.reverse(list);
        return list;
    }

    private static JSONArray commentPage(Req r, List<JSONObject> comments, int from, int size) {
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(comments.size(), from + size); i++) {
            JSONObject c = comments.get(i);
            JSONObject u = r.state.user(c.getString("userid"));
            JSONObject out = new JSONObject(true);
            out.put("name", u == null ? "" : u.getString("nickname"));
            out.put("avatar", u == null ? "" : u.getString("avatar"));
            out.put("userlevel", u == null ? "" : u.getString("userlevel"));
            out.put("content", c.getString("content"));
            out.put("time", c.getString("time"));
            page.add(out);
        }
        return page;
    }

    private static JSONObject summary(JSONObject book, JSONObject series) {
        JSONObject b = new JSONObject(true);
        b.put("typetitle", typeTitle(series));
        b.put("bookname", book.getString("bookname"));
        b.put("bookdescription", book.getString("bookdescription"));
        b.put("coverurl", book.getString("coverurl"));
        b.put("agestage", ageName(book.getString("agecode")));
        b.put("addition", book.getString("addition"));
        b.put("actionurl", "tiandilixin://action?type=picture&subtype=detail&bookid=" + book.getString("bookid"));
        return b;
    }

    private static String typeTitle(JSONObject series) {
        return TYPE_NAMES[Integer.parseInt(series.getString("typeid"))] + "·" + series.getString("typename");
    }

    private static String ageName(String code) {
        for (int i = 0; i < AGE_CODES.length; i++) {
            if (AGE_CODES[i].equals(code)) {
                return AGE_NAMES[i];
            }
        }
        return null;
    }
}
