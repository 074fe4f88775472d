// Part of the backend stand-in (see BackendServer): the parent side's game pages (the math-game
// ability report, the theme game's rewards), the zero-play video list and the kindergarten's DIY
// environment work of the vote.
package backend;

import static backend.BackendServer.ok;
import static backend.Req.refuse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Wire names (query): getMathGameAbilityReport takes only the identity {userid, token}; it reports
 * on the caller's baby from the stored "mathgameresults" (one per baby: the six ability percents).
 * getThemeRewardList {identity}: the rewards the caller's baby won in the theme game
 * ("themegamerewards", newest first); a reward is new (isnew 1) until it has been listed once.
 * getZeroPlanVideoListV1 {pageindex from 0, tenid, typeid: "0" = any}: "zeroplanvideos" that match
 * both, newest first, pages of zeroplanpage.pagesize.
 * The DIY work ("diyworks", one per kindergarten, of the caller's kinderid): getKindergartenDIYWorkInfo
 * {identity}; form posts modifyDIYWorkInfo {workid, key "name"/"email", value}, setDIYWorkCover
 * {workid, imageid}, removeDIYWorkPhoto {workid, imageid} (only the uploader's own picture),
 * addDIYWorkPhoto {workid, attachids: comma-joined image ids of the caller's uploads
 * (UploadDIYWorkPhoto.ashx)}. Changes need the work's allowsEditing 1; the first picture added to a
 * work without a cover becomes its cover, and removing the cover passes it to the first one left.
 */
final class ParentApi {

    /** Score ranges of the ranking, best first: {lowest score, highest score}. */
    private static final int[][] RANGES = {{90, 100}, {80, 89}, {70, 79}, {60, 69}, {0, 59}};

    private ParentApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        m.put("getMathGameAbilityReport", r -> {
            JSONObject u = r.user();
            String babyid = u.getString("babyid");
            if (babyid == null || babyid.isEmpty()) {
                throw refuse("请先添加宝贝");
            }
            JSONObject mine = r.state.find("mathgameresults", "babyid", babyid);
            if (mine == null) {
                throw refuse("宝贝还没有玩过数学游戏");
            }
            JSONObject d = new JSONObject(true);
            JSONArray abilities = new JSONArray();
            for (Object p : mine.getJSONArray("percents")) {
                JSONObject a = new JSONObject(true);
                a.put("typepercent", String.valueOf(p));
                abilities.add(a);
            }
            d.put("abilitylist", abilities);
            int score = score(mine);
            d.put("trophy", score >= 90 ? 3 : score >= 75 ? 2 : score >= 60 ? 1 : 0);
            JSONObject total = new JSONObject(true);
            total.put("score", String.valueOf(score));
            total.put("title", score >= 90 ? "数学小天才" : score >= 75 ? "数学小能手" : score >= 60 ? "数学小达人" : "数学小学徒");
            JSONArray ranks = new JSONArray();
            for (int[] range : RANGES) {
                int count = 0;
                for (Object o : r.state.list("mathgameresults")) {
                    int s = score((JSONObject) o);
                    if (s >= range[0] && s <= range[1]) {
                        count++;
                    }
                }
                JSONObject rank = new JSONObject(true);
                rank.put("scorerange", range[0] + "-" + range[1]);
                rank.put("peoplecount", String.valueOf(count));
                rank.put("iscurrent", score >= range[0] && score <= range[1] ? 1 : 0);
                ranks.add(rank);
            }
            total.put("ranklist", ranks);
            d.put("total", total);
            return ok(d);
        });
        m.put("getThemeRewardList", r -> {
            String babyid = r.user().getString("babyid");
            if (babyid == null || babyid.isEmpty()) {
                throw refuse("请先添加宝贝");
            }
            List<JSONObject> mine = new ArrayList<>();
            for (Object o : r.state.list("themegamerewards")) {
                if (babyid.equals(((JSONObject) o).getString("babyid"))) {
                    mine.add((JSONObject) o);
                }
            }
            mine.sort(Comparator.comparing((JSONObject w) -> w.getString("time")).reversed());
            JSONArray rewards = new JSONArray();
            for (JSONObject w : mine) {
                JSONObject d = new JSONObject(true);
                d.put("actionurl", w.getString("actionurl"));
                d.put("url", w.getString("url"));
                d.put("titleurl", w.getString("titleurl"));
                d.put("isnew", w.getBooleanValue("seen") ? 0 : 1);
                w.put("seen", true);
                rewards.add(d);
            }
            return ok(new JSONObject().fluentPut("rewards", rewards));
        });
        m.put("getZeroPlanVideoListV1", r -> {
            r.user();
            int index;
            try {
                index = Integer.parseInt(r.need("pageindex"));
            } catch (NumberFormatException e) {
                throw refuse("pageindex 不是数字");
            }
            String tenid = r.need("tenid");
            String typeid = r.need("typeid");
            List<JSONObject> found = new ArrayList<>();
            for (Object o : r.state.list("zeroplanvideos")) {
                JSONObject v = (JSONObject) o;
                if ((tenid.equals("0") || tenid.equals(v.getString("tenid"))) && (typeid.equals("0") || typeid.equals(v.getString("typeid")))) {
                    found.add(v);
                }
            }
            found.sort(Comparator.comparing((JSONObject v) -> v.getString("time")).reversed());
            int size = r.state.data.getJSONObject("zeroplanpage").getIntValue("pagesize");
            JSONArray list = new JSONArray();
            for (int i = Math.max(index, 0) * size; i < found.size() && i < (Math.max(index, 0) + 1) * size; i++) {
                JSONObject v = found.get(i);
                JSONObject d = new JSONObject(true);
                for (String key : new String[]{"videoid", "title", "subtitle", "coverurl", "videourl", "views", "actionurl", "hasnew"}) {
                    d.put(key, v.getString(key));
                }
                list.add(d);
            }
            return ok(new JSONObject().fluentPut("videolist", list));
        });
        m.put("getKindergartenDIYWorkInfo", r -> {
            JSONObject u = r.user();
            JSONObject work = r.state.find("diyworks", "kinderid", u.getString("kinderid"));
            if (work == null) {
                throw refuse("本园还没有参加作品征集");
            }
            JSONObject info = new JSONObject(true);
            info.put("name", work.getString("name"));
            info.put("email", work.getString("email"));
            info.put("workid", work.getString("workid"));
            info.put("allowsEditing", work.getIntValue("allowsEditing"));
            info.put("isinit", work.getIntValue("isinit"));
            JSONArray images = new JSONArray();
            for (Object o : work.getJSONArray("images")) {
                JSONObject img = (JSONObject) o;
                JSONObject d = new JSONObject(true);
                d.put("imageid", img.getString("imageid"));
                d.put("imageurl", img.getString("url"));
                d.put("isowner", u.getString("userid").equals(img.getString("userid")) ? 1 : 0);
                d.put("iscover", img.getString("imageid").equals(work.getString("coverid")) ? 1 : 0);
                d.put("status", img.getString("status"));
                images.add(d);
            }
            return ok(new JSONObject(true).fluentPut("info", info).fluentPut("imagelist", images));
        });
        m.put("modifyDIYWorkInfo", r -> {
            JSONObject work = editableWork(r);
            String key = r.need("key");
            String value = r.get("value").trim();
            if (key.equals("name")) {
                if (value.isEmpty()) {
                    throw refuse("园所名称不能为空");
                }
            } else if (key.equals("email")) {
                if (!value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw refuse("邮箱格式不正确");
                }
            } else {
                throw refuse("不能修改 " + key);
            }
            work.put(key, value);
            return ok(null, "修改成功");
        });
        m.put("setDIYWorkCover", r -> {
            JSONObject work = editableWork(r);
            work.put("coverid", image(work, r.need("imageid")).getString("imageid"));
            return ok(null, "已设为封面");
        });
        m.put("removeDIYWorkPhoto", r -> {
            JSONObject u = r.user();
            JSONObject work = editableWork(r);
            JSONObject img = image(work, r.need("imageid"));
            if (!u.getString("userid").equals(img.getString("userid"))) {
                throw refuse("只能删除自己上传的图片");
            }
            JSONArray images = work.getJSONArray("images");
            images.remove(img);
            if (img.getString("imageid").equals(work.getString("coverid"))) {
                work.put("coverid", images.isEmpty() ? "" : images.getJSONObject(0).getString("imageid"));
            }
            return ok(null, "删除成功");
        });
        m.put("addDIYWorkPhoto", r -> {
            JSONObject u = r.user();
            JSONObject work = editableWork(r);
            List<JSONObject> added = new ArrayList<>();
            for (String id : r.need("attachids").split(",")) {
                JSONObject upload = r.state.find("uploads", "attachid", id.trim());
                if (upload == null || !u.getString("userid").equals(upload.getString("userid"))) {
                    throw refuse("图片不存在: " + id);
                }
                JSONObject img = new JSONObject(true);
                img.put("imageid", upload.getString("attachid"));
                img.put("url", upload.getString("url"));
                img.put("userid", u.getString("userid"));
                img.put("status", "0");
                added.add(img);
            }
            work.getJSONArray("images").addAll(added);
            if (work.getString("coverid").isEmpty()) {
                work.put("coverid", added.get(0).getString("imageid"));
            }
            return ok(null, "上传成功");
        });
    }

    /** The caller's kindergarten's work named by workid, while it may still be edited. */
    private static JSONObject editableWork(Req r) {
        JSONObject u = r.user();
        JSONObject work = r.state.find("diyworks", "workid", r.need("workid"));
        if (work == null || !work.getString("kinderid").equals(u.getString("kinderid"))) {
            throw refuse("没有这个作品");
        }
        if (work.getIntValue("allowsEditing") != 1) {
            throw refuse("作品已提交，不能再修改");
        }
        return work;
    }

    private static JSONObject image(JSONObject work, String imageid) {
        for (Object o : work.getJSONArray("images")) {
            if (((JSONObject) o).getString("imageid").equals(imageid)) {
                return (JSONObject) o;
            }
        }
        throw refuse("没有这张图片");
    }

    /** A baby's total score: the rounded mean of its ability percents. */
    private static int score(JSONObject result) {
        JSONArray percents = result.getJSONArray("percents");
        double sum = 0;
        for (int i = 0; i < percents.size(); i++) {
            sum += percents.getDoubleValue(i);
        }
        return (int) Math.round(sum / percents.size());
    }
}
