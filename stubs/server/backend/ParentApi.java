// Part of the backend stand-in (see BackendServer): the parent side's game pages (the math-game
// ability report).
package backend;

import static backend.BackendServer.ok;
import static backend.Req.refuse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Wire names (query): getMathGameAbilityReport takes only the identity {userid, token}; it reports
 * on the caller's baby from the stored "mathgameresults" (one per baby: the six ability percents).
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
