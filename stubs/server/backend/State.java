// Part of the backend stand-in (see BackendServer): the server's data, in memory.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.util.HashMap;
import java.util.Map;

/**
 * Loaded from seed.json at each start ("{base}" in its strings becomes the server's base URL) and
 * changed by requests. Records are fastjson objects in named lists ("users", "babies",
 * "kindergartens", "courses", "videos", "homeworks", "articles", "books", ...). Tests read it through
 * BackendServer.state(), e.g. {@link #verifyCode(String, String)}.
 */
public final class State {

    /** seed.json: on the class path as backend/seed.json, else beside this source under the project root. */
    static final String SEED = "stubs/server/backend/seed.json";

    final String baseUrl;
    final JSONObject data;
    /** Issued verify codes: mobile + "/" + type -> code. */
    private final Map<String, String> codes = new HashMap<>();
    /** Files the server holds (uploads, exports), by URL path. */
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    State(String baseUrl) {
        this.baseUrl = baseUrl;
        this.data = JSON.parseObject(readSeed().replace("{base}", baseUrl), Feature.OrderedField);
    }

    private static String readSeed() {
        try (InputStream in = State.class.getResourceAsStream("/backend/seed.json")) {
            if (in != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    bos.write(buf, 0, n);
                }
                return new String(bos.toByteArray(), StandardCharsets.UTF_8);
            }
            return new String(Files.readAllBytes(Paths.get(System.getProperty("user.dir"), SEED)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("backend seed not found (run from the project root): " + SEED, e);
        }
    }

    /** The code last issued to this mobile for this type ("0" reset, "1" SMS login, "2" register, "3" bind), or null. */
    public synchronized String verifyCode(String mobile, String type) {
        return codes.get(mobile + "/" + type);
    }

    /** A user record by id, or null. */
    public synchronized JSONObject user(String userid) {
        return find("users", "userid", userid);
    }

    /** The named list of records (created empty when the seed has none). */
    public synchronized JSONArray list(String name) {
        JSONArray a = data.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            data.put(name, a);
        }
        return a;
    }

    /** The first record of the list whose field equals the value, or null. */
    JSONObject find(String list, String field, String value) {
        for (Object o : list(list)) {
            JSONObject rec = (JSONObject) o;
            if (value != null && value.equals(rec.getString(field))) {
                return rec;
            }
        }
        return null;
    }

    JSONObject userByToken(String token) {
        return find("users", "token", token);
    }

    /** A fresh id, unique across all records of this state. */
    String newId() {
        int id = data.getIntValue("nextid");
        data.put("nextid", id + 1);
        return String.valueOf(id);
    }

    /** Issues (and remembers) a new 6-digit code for this mobile and type. */
    String issueCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "/" + type, code);
        return code;
    }

    boolean codeMatches(String mobile, String type, String code) {
        return code.equals(codes.get(mobile + "/" + type));
    }

    void dropCode(String mobile, String type) {
        codes.remove(mobile + "/" + type);
    }

    /** Gives the user a new session token (replacing the old one) and returns it. */
    String newToken(JSONObject user) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        user.put("token", sb.toString());
        return sb.toString();
    }

    void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    synchronized byte[] file(String path) {
        return files.get(path);
    }

    static String contentType(String path) {
        if (path.endsWith(".png")) {
            return "image/png";
        }
        if (path.endsWith(".jpg")) {
            return "image/jpeg";
        }
        if (path.endsWith(".xls")) {
            return "application/vnd.ms-excel";
        }
        return "application/octet-stream";
    }

    /** The data every sign-in (and AppStartUp with a valid session) returns: a SysLoginDataBean. */
    JSONObject loginData(JSONObject user) {
        JSONObject d = guestData();
        JSONObject profile = new JSONObject(true);
        for (String k : new String[]{"userid", "phone", "nickname", "avatar", "complete", "userlevel", "groupid", "isvip"}) {
            profile.put(k, user.getString(k));
        }
        d.put("userprofile", profile);
        JSONObject validity = new JSONObject(true);
        validity.put("token", user.getString("token"));
        validity.put("haspwd", user.getString("password").isEmpty() ? "0" : "1");
        d.put("validity", validity);
        JSONArray babylist = new JSONArray();
        for (Object o : list("babies")) {
            JSONObject baby = (JSONObject) o;
            if (caresFor(user, baby)) {
                JSONObject b = babyData(baby, baby.getString("babyid").equals(user.getString("babyid")));
                if (!user.getString("userid").equals(baby.getString("parentid"))) {
                    b.put("title", guardian(user, baby).getString("title"));
                }
                babylist.add(b);
            }
        }
        d.put("babylist", babylist);
        return d;
    }

    /** The user's binding to the baby as a guardian ("guardians" {babyid, userid, title}, see addBaby), or null. */
    JSONObject guardian(JSONObject user, JSONObject baby) {
        for (Object o : list("guardians")) {
            JSONObject g = (JSONObject) o;
            if (g.getString("babyid").equals(baby.getString("babyid")) && g.getString("userid").equals(user.getString("userid"))) {
                return g;
            }
        }
        return null;
    }

    /** The user is the baby's parent or one of its guardians. */
    boolean caresFor(JSONObject user, JSONObject baby) {
        return user.getString("userid").equals(baby.getString("parentid")) || guardian(user, baby) != null;
    }

    /** AppStartUp's data without a session: the configuration parts only. */
    JSONObject guestData() {
        JSONObject d = new JSONObject(true);
        d.put("initconfig", new JSONObject().fluentPut("isbind", "1"));
        d.put("auxiliary", data.getJSONObject("auxiliary").clone());
        return d;
    }

    /** A baby as SysLoginBabylistBean: chief "1" for the parent's current baby, babyage from the birthday. */
    JSONObject babyData(JSONObject baby, boolean chief) {
        JSONObject b = new JSONObject(true);
        b.put("chief", chief ? "1" : "0");
        for (String k : new String[]{"babyid", "babyname", "sex", "birthday", "title", "babyavatar"}) {
            b.put(k, baby.getString(k));
        }
        Period age = Period.between(LocalDate.parse(baby.getString("birthday")), LocalDate.now());
        b.put("babyage", (age.getYears() > 0 ? age.getYears() + "岁" : "") + age.getMonths() + "个月");
        b.put("agecode", baby.getIntValue("agecode"));
        return b;
    }
}
