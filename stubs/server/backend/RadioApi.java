// Part of the backend stand-in (see BackendServer): radio anchors, albums and their programmes.
package backend;

import static backend.BackendServer.ok;
import static backend.Req.refuse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wire names (query): getRadioAblumList {category, pageindex from 0}: the albums listed under the
 * category ("radioalbums" {albumid, anchorid, albumname, categories, ...}), in seed order, pages of
 * radiopage.pagesize; getRadioList {category: anchor category "owner"/"creater", pageindex}: the
 * anchors ("radioanchors"), each opening its first album; getRadioAlbumProgramList {anchorid,
 * albumid}: the anchor's info and the album's programmes ("radioprograms" {programid, albumid, ...}).
 */
final class RadioApi {

    private RadioApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        m.put("getRadioAblumList", r -> {
            String category = r.need("category");
            List<JSONObject> found = new ArrayList<>();
            for (Object o : r.state.list("radioalbums")) {
                JSONObject a = (JSONObject) o;
                if (a.getJSONArray("categories").contains(category)) {
                    found.add(a);
                }
            }
            JSONArray list = new JSONArray();
            for (JSONObject a : page(r, found)) {
                List<JSONObject> programs = programs(r, a);
                JSONObject item = new JSONObject(true);
                item.put("albumname", a.getString("albumname"));
                item.put("description", a.getString("description"));
                item.put("hotprogram", programs.isEmpty() ? "" : programs.get(0).getString("programname"));
                item.put("playcount", String.valueOf(playcount(programs)));
                item.put("goodcount", a.getString("goodcount"));
                item.put("coverurl", a.getString("coverurl"));
                item.put("actionurl", albumUrl(a));
                list.add(item);
            }
            return ok(new JSONObject().fluentPut("albumlist", list));
        });
        m.put("getRadioList", r -> {
            String category = r.need("category");
            List<JSONObject> found = new ArrayList<>();
            for (Object o : r.state.list("radioanchors")) {
                JSONObject a = (JSONObject) o;
                if (a.getString("category").equals(category)) {
                    found.add(a);
                }
            }
            JSONArray list = new JSONArray();
            for (JSONObject anchor : page(r, found)) {
                List<JSONObject> albums = albums(r, anchor.getString("anchorid"));
                int stories = 0;
                String hot = "";
                for (JSONObject a : albums) {
                    List<JSONObject> programs = programs(r, a);
                    stories += programs.size();
                    if (hot.isEmpty() && !programs.isEmpty()) {
                        hot = programs.get(0).getString("programname");
                    }
                }
                JSONObject item = new JSONObject(true);
                item.put("radioname", anchor.getString("radioname"));
                item.put("hotprogram", hot);
                item.put("album", String.valueOf(albums.size()));
                item.put("story", String.valueOf(stories));
                item.put("coverurl", anchor.getString("avatar"));
                item.put("actionurl", albums.isEmpty() ? "" : albumUrl(albums.get(0)));
                list.add(item);
            }
            return ok(new JSONObject().fluentPut("radiolist", list));
        });
        m.put("getRadioAlbumProgramList", r -> {
            JSONObject anchor = r.state.find("radioanchors", "anchorid", r.need("anchorid"));
            JSONObject album = r.state.find("radioalbums", "albumid", r.need("albumid"));
            if (anchor == null) {
                throw refuse("没有这个主播: " + r.get("anchorid"));
            }
            if (album == null || !album.getString("anchorid").equals(anchor.getString("anchorid"))) {
                throw refuse("主播没有这个专辑: " + r.get("albumid"));
            }
            List<JSONObject> programs = programs(r, album);
            JSONObject info = new JSONObject(true);
            info.put("radioavatar", anchor.getString("avatar"));
            info.put("radioname", anchor.getString("radioname"));
            info.put("radiocover", album.getString("coverurl"));
            info.put("radiotitle", anchor.getString("title"));
            info.put("radiodescription", album.getString("description"));
            info.put("albumname", album.getString("albumname"));
            info.put("playcount", String.valueOf(playcount(programs)));
            info.put("fans", anchor.getString("fans"));
            info.put("follow", 0);
            JSONArray list = new JSONArray();
            for (int i = 0; i < programs.size(); i++) {
                JSONObject p = programs.get(i);
                JSONObject song = new JSONObject(true);
                song.put("id", i);
                song.put("programid", p.getString("programid"));
                song.put("programname", p.getString("programname"));
                song.put("playcount", p.getString("playcount"));
                song.put("goodcount", p.getString("goodcount"));
                song.put("coverurl", album.getString("coverurl"));
                song.put("audiourl", p.getString("audiourl"));
                song.put("radioname", anchor.getString("radioname"));
                song.put("albumname", album.getString("albumname"));
                list.add(song);
            }
            JSONObject data = new JSONObject(true);
            data.put("basicinfo", info);
            data.put("programlist", list);
            return ok(data);
        });
    }

    private static String albumUrl(JSONObject album) {
        return "tiandilixin://action?type=story&subtype=album&anchorid=" + album.getString("anchorid")
                + "&albumid=" + album.getString("albumid");
    }

    private static List<JSONObject> albums(Req r, String anchorid) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : r.state.list("radioalbums")) {
            if (((JSONObject) o).getString("anchorid").equals(anchorid)) {
                found.add((JSONObject) o);
            }
        }
        return found;
    }

    private static List<JSONObject> programs(Req r, JSONObject album) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : r.state.list("radioprograms")) {
            if (((JSONObject) o).getString("albumid").equals(album.getString("albumid"))) {
                found.add((JSONObject) o);
            }
        }
        return found;
    }

    private static int playcount(List<JSONObject> programs) {
        int n = 0;
        for (JSONObject p : programs) {
            n += Integer.parseInt(p.getString("playcount"));
        }
        return n;
    }

    private static List<JSONObject> page(Req r, List<JSONObject> all) {
        int index;
        try {
            index = Integer.parseInt(r.need("pageindex"));
        } catch (NumberFormatException e) {
            throw refuse("pageindex 不是数字");
        }
        if (index < 0) {
            throw refuse("pageindex 不能小于 0");
        }
        int size = r.state.data.getJSONObject("radiopage").getIntValue("pagesize");
        return all.subList(Math.min(index * size, all.size()), Math.min((index + 1) * size, all.size()));
    }
}
