// Part of the backend stand-in (see BackendServer): one parsed request.
package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request: its parameters (query, url-encoded form and multipart text fields alike, the body
 * winning over the query), its uploaded files by part name, and the caller's identity (userid, token).
 */
public final class Req {

    /** Thrown by a handler to refuse the request: the reply gets this state (0 or less) and message. */
    static final class Refused extends RuntimeException {
        final int state;

        Refused(int state, String msg) {
            super(msg);
            this.state = state;
        }
    }

    /** One uploaded file part. */
    static final class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    final State state;
    final Map<String, String> params = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();

    Req(HttpExchange ex, State state) {
        this.state = state;
        parseQuery(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8));
        } else if (type != null && type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                parseMultipart(body, m.group(1));
            }
        }
    }

    static Refused refuse(String msg) {
        return new Refused(0, msg);
    }

    /** The parameter's value, or "" when absent. */
    String get(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    /** The parameter's value; refuses the request when it is absent or empty. */
    String need(String name) {
        String v = get(name);
        if (v.isEmpty()) {
            throw refuse("缺少参数 " + name);
        }
        return v;
    }

    /** "pageindex" (from 0), the first page when absent; refuses one that is not a number or below 0. */
    int page() {
        int page;
        try {
            page = Integer.parseInt(get("pageindex").isEmpty() ? "0" : get("pageindex"));
        } catch (NumberFormatException e) {
            throw refuse("页码错误: " + get("pageindex"));
        }
        if (page < 0) {
            throw refuse("页码错误: " + page);
        }
        return page;
    }

    /** "pageindex" (from 0); refuses it absent, not a number or below 0. */
    int needPage() {
        int index;
        try {
            index = Integer.parseInt(need("pageindex"));
        } catch (NumberFormatException e) {
            throw refuse("pageindex 不是数字");
        }
        if (index < 0) {
            throw refuse("页码错误: " + index);
        }
        return index;
    }

    /**
     * The signed-in caller: the user whose current token is the "token" parameter; a "userid" other
     * than empty or "0" (the app's guest id) must be that user's. Refuses with state -1 otherwise.
     * The device id ("udid") the request is signed from is kept on the user.
     */
    JSONObject user() {
        String token = get("token");
        JSONObject u = token.isEmpty() ? null : state.userByToken(token);
        if (u == null) {
            throw new Refused(-1, token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        }
        String userid = get("userid");
        if (!userid.isEmpty() && !userid.equals("0") && !userid.equals(u.getString("userid"))) {
            throw new Refused(-1, "登录已失效，请重新登录");
        }
        if (!get("udid").isEmpty()) {
            u.put("udid", get("udid"));
        }
        return u;
    }

    private void parseQuery(String q) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                params.put(k, v);
            }
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int headerEnd = indexOf(body, blank, start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            Matcher name = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (file.find()) {
                    files.put(name.group(1), new Upload(file.group(1), content));
                } else {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bos.write(buf, 0, n);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
