// Part of the backend stand-in (see BackendServer): the app's own upgrade package and the theme-game
// package, built from the state and served as files.
package backend;

import static backend.BackendServer.ok;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A package is a zip laid out like an APK (AndroidManifest.xml with the package name and version,
 * assets/updatelog.txt), built from its release record when it is first offered and kept at
 * /files/<name>-<versioncode>.apk. VersionCheck.ashx (RawApi) offers the app's release "appversion"
 * (package name "apppackage"); getThemegameAPKInfo offers the theme game's release "themegameapk".
 */
final class UpgradeApi {

    private UpgradeApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        // data.apkinfo: {apkurl, apksize} where apksize is the text the download dialog shows.
        m.put("getThemegameAPKInfo", r -> {
            JSONObject game = r.state.data.getJSONObject("themegameapk");
            String path = publish(r.state, "themegame", game.getString("package"), game);
            JSONObject apkinfo = new JSONObject(true);
            apkinfo.put("apkurl", r.state.baseUrl + path);
            apkinfo.put("apksize", game.getString("name") + " " + game.getString("versionname")
                    + "，安装包 " + size(r.state.file(path).length) + "，是否下载？");
            return ok(new JSONObject().fluentPut("apkinfo", apkinfo));
        });
    }

    /** The URL of the app's package for the release (built and kept on first use). */
    static String appUrl(State st, JSONObject release) {
        return st.baseUrl + publish(st, "app", st.data.getString("apppackage"), release);
    }

    /** Builds the release's package once and keeps it; returns its path. */
    private static String publish(State st, String name, String packageName, JSONObject release) {
        String path = "/files/" + name + "-" + release.getIntValue("versioncode") + ".apk";
        if (st.file(path) == null) {
            st.putFile(path, build(packageName, release));
        }
        return path;
    }

    private static byte[] build(String packageName, JSONObject release) {
        String manifest = "<manifest package=\"" + packageName + "\" android:versionCode=\""
                + release.getIntValue("versioncode") + "\" android:versionName=\"" + release.getString("versionname") + "\"/>\n";
        StringBuilder log = new StringBuilder();
        if (release.getJSONArray("updatelog") != null) {
            for (Object line : release.getJSONArray("updatelog")) {
                log.append(line).append('\n');
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bos)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(manifest.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("assets/updatelog.txt"));
            zip.write(log.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bos.toByteArray();
    }

    private static String size(int bytes) {
        return bytes < 1024 ? bytes + "B" : String.format("%.1fKB", bytes / 1024.0);
    }
}
