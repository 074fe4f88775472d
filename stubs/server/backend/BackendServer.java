// Stand-in for the app's own backend (not available here): a small JDK HTTP server on 127.0.0.1 that
// answers web/Service.asmx/<method> and the raw .ashx paths the app calls, from in-memory state.
package backend;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Entry point: {@link #start()} starts the server on a free port with fresh state from seed.json and
 * returns its base URL ("http://127.0.0.1:PORT"); the app's Retrofit base is that plus
 * "/web/Service.asmx/". {@link #state()} gives the live state (e.g. issued verify codes) to tests.
 * Replies are {"exeustate":{"state":1,"msg":"..."},"data":{...}}; a refused request gets state 0 or
 * less with a message, and an unknown method gets state 0 "unknown method: X". A held file honours
 * a "Range: bytes=N-" request (206 with the rest of the file).
 */
public final class BackendServer {

    /** One endpoint: computes the whole reply body from the request and the state. */
    public interface Handler {
        JSONObject handle(Req r);
    }

    /** Service.asmx methods, by their exact (case-sensitive) names. */
    static final Map<String, Handler> METHODS = new HashMap<>();
    /** Other paths the app calls (uploads, version check, Excel export), by exact path. */
    static final Map<String, Handler> PATHS = new HashMap<>();

    static {
        AccountApi.register(METHODS);
        HomeApi.register(METHODS);
        SignInApi.register(METHODS);
        MineApi.register(METHODS);
        ClassOnlineApi.register(METHODS);
        GardenApi.register(METHODS);
        AnswerApi.register(METHODS);
        WorkspaceApi.register(METHODS);
        HomeworkApi.register(METHODS);
        DrawBookApi.register(METHODS);
        CommunityApi.register(METHODS);
        RadioApi.register(METHODS);
        VipApi.register(METHODS);
        PayApi.register(METHODS);
        ParentApi.register(METHODS);
        RawApi.register(PATHS);
        UpgradeApi.register(METHODS);
    }

    private static final String SERVICE = "/web/Service.asmx/";
    /** A resuming download's "Range: bytes=N-". */
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");

    private static HttpServer server;
    private static State state;

    private BackendServer() {
    }

    /** Starts on a free port. */
    public static String start() {
        return start(0);
    }

    /** Starts on the given port (0 = a free one), replacing a running instance and its state. */
    public static synchronized String start(int port) {
        stop();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        state = new State(baseUrl);
        server.createContext("/", BackendServer::serve);
        server.start();
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The running server's state (null before the first start). */
    public static State state() {
        return state;
    }

    public static String baseUrl() {
        return state == null ? null : state.baseUrl;
    }

    /** Runs on its own: {@code java -cp ... backend.BackendServer [port]}. */
    public static void main(String[] args) {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening on " + url + "  (app base " + url + SERVICE + ")");
    }

    static JSONObject ok(Object data) {
        return reply(1, "success", data);
    }

    static JSONObject ok(Object data, String msg) {
        return reply(1, msg, data);
    }

    static JSONObject reply(int stateCode, String msg, Object data) {
        JSONObject exeustate = new JSONObject(true);
        exeustate.put("state", stateCode);
        exeustate.put("msg", msg);
        exeustate.put("version", "");
        JSONObject body = new JSONObject(true);
        body.put("exeustate", exeustate);
        body.put("data", data == null ? new JSONObject() : data);
        return body;
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        State st = state;
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Handler h = null;
            String unknown = null;
            if (path.startsWith(SERVICE)) {
                String method = path.substring(SERVICE.length());
                h = METHODS.get(method);
                if (h == null) {
                    unknown = method;
                }
            } else {
                h = PATHS.get(path);
            }
            if (h != null || unknown != null) {
                JSONObject reply;
                synchronized (st) {
                    Req r = new Req(ex, st);
                    try {
                        reply = h != null ? h.handle(r) : reply(0, "unknown method: " + unknown, null);
                    } catch (Req.Refused e) {
                        reply = reply(e.state, e.getMessage(), null);
                    }
                }
                out = JSONObject.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
                System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " -> "
                        + reply.getJSONObject("exeustate") + (unknown != null ? "  (NOT IMPLEMENTED)" : ""));
            } else if (st.file(path) != null) {
                out = st.file(path);
                type = State.contentType(path);
                // "Range: bytes=N-" (a download resuming): 206 with the rest from byte N
                Matcher range = RANGE.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
                if (range.matches()) {
                    long from = Long.parseLong(range.group(1));
                    if (from >= out.length) {
                        status = 416;
                        ex.getResponseHeaders().set("Content-Range", "bytes */" + out.length);
                        out = new byte[0];
                    } else {
                        status = 206;
                        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (out.length - 1) + "/" + out.length);
                        out = Arrays.copyOfRange(out, (int) from, out.length);
                    }
                }
            } else if (path.startsWith("/images/")) {
                out = png(path);
                type = "image/png";
            } else {
                status = 404;
                type = "text/plain; charset=utf-8";
                out = ("not found: " + path).getBytes(StandardCharsets.UTF_8);
                System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " -> 404");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            type = "text/plain; charset=utf-8";
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A small solid square whose colour comes from the image's name, for every linked image. */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.5f, 0.9f);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }
}
