/*
 * Maps one HTTP request to one file response. The method is checked first; then the URI is
 * trimmed, decoded into a path, resolved against the canonical web root and confined to it, and
 * only after that is the file looked up. Each failure answers with a short UTF-8 text body and its
 * status, while a found file is sent with a content type chosen from its name.
 */
package com.miberia.dingdong.module_common.server.webserver;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.Locale;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

/**
 * Serves the files under the web root for GET and HEAD: the request path (query dropped,
 * %-decoded) names a file below the root; a folder serves its index.html. Paths that leave the
 * root get 403, missing files 404, other methods 405.
 */
public class HttpFileRequestHandler implements HttpRequestHandler {

    /**
     * Kept as given; it is made canonical again on each request.
     */
    private final String webRoot;

    public HttpFileRequestHandler(String webRoot) {
        this.webRoot = webRoot;
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response, HttpContext context) throws HttpException, IOException {
        // Upper-cased so a lowercase method such as get is still served.
        String method = request.getRequestLine().getMethod().toUpperCase(Locale.ROOT);
        if (!method.equals("GET") && !method.equals("HEAD")) {
            text(response, HttpStatus.SC_METHOD_NOT_ALLOWED, "Method not allowed");
            return;
        }
        String path = request.getRequestLine().getUri();
        // Query and fragment are cut before decoding, so an encoded ? or # (%3F, %23) stays part
        // of the file name.
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int hash = path.indexOf('#');
        if (hash >= 0) {
            path = path.substring(0, hash);
        }
        try {
            // URLDecoder turns + into a space; escaping it first keeps a literal plus, so b+c.png
            // stays b+c.png. A malformed escape such as %zz gives 400.
            path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            text(response, HttpStatus.SC_BAD_REQUEST, "Bad request");
            return;
        }

        File root = new File(webRoot).getCanonicalFile();
        File file = new File(root, path).getCanonicalFile();
        if (!file.getPath().equals(root.getPath()) && !file.getPath().startsWith(root.getPath() + File.separator)) {
            text(response, HttpStatus.SC_FORBIDDEN, "Forbidden");
            return;
        }
        if (file.isDirectory()) {
            // Any folder, the root included, serves its index.html; a folder without one gets 404.
            file = new File(file, "index.html");
        }
        if (!file.isFile() || !file.canRead()) {
            text(response, HttpStatus.SC_NOT_FOUND, "Not found: " + path);
            return;
        }
        response.setStatusCode(HttpStatus.SC_OK);
        response.setEntity(new FileEntity(file, contentType(file.getName())));
    }

    private static void text(HttpResponse response, int status, String message) throws UnsupportedEncodingException {
        response.setStatusCode(status);
        response.setEntity(new StringEntity(message, "UTF-8"));
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".html") || lower.endsWith(".htm")) return "text/html; charset=UTF-8";
        if (lower.endsWith(".js")) return "application/javascript";
        if (lower.endsWith(".css")) return "text/css";
        if (lower.endsWith(".json")) return "application/json";
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".gif")) return "image/gif";
        if (lower.endsWith(".svg")) return "image/svg+xml";
        if (lower.endsWith(".mp3")) return "audio/mpeg";
        if (lower.endsWith(".ogg")) return "audio/ogg";
        if (lower.endsWith(".wav")) return "audio/wav";
        if (lower.endsWith(".mp4")) return "video/mp4";
        // Names outside the table above fall back to the JDK's guess, then to a generic binary
        // type.
        String guessed = URLConnection.guessContentTypeFromName(name);
        return guessed != null ? guessed : "application/octet-stream";
    }
}
