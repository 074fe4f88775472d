// Part of the backend stand-in (see BackendServer): the paths outside Service.asmx (version check,
// picture uploads, training-record Excel export).
package backend;

import static backend.BackendServer.ok;
import static backend.Req.refuse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Uploads are multipart with the identity fields (userid, token) beside the file; the file is kept
 * and served back at /files/<id>.png. Replies: UploadAttach/UploadAttachment give the attach id in
 * exeustate.msg and data.attachid, UploadDIYWorkPhoto in data.imageid, avatar and
 * UploadKindergartenPhoto the new picture's URL in exeustate.msg.
 */
final class RawApi {

    private RawApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        // No exeustate here: {"versioninfo":{versionname, force, updatelog, update, downloadurl}}.
        m.put("/web/VersionCheck.ashx", r -> {
            JSONObject latest = r.state.data.getJSONObject("appversion");
            int code;
            try {
                code = Integer.parseInt(r.need("versioncode"));
            } catch (NumberFormatException e) {
                throw refuse("versioncode 不是数字");
            }
            JSONObject info = new JSONObject(true);
            info.put("versionname", latest.getString("versionname"));
            info.put("force", latest.getString("force"));
            info.put("updatelog", latest.getJSONArray("updatelog"));
            info.put("update", latest.getIntValue("versioncode") > code ? "1" : "0");
            info.put("downloadurl", UpgradeApi.appUrl(r.state, latest));
            return new JSONObject().fluentPut("versioninfo", info);
        });
        m.put("/web/UploadAttach.ashx", r -> {
            JSONObject a = store(r, "filedata");
            return ok(a, a.getString("attachid"));
        });
        m.put("/web/UploadAttachment.ashx", r -> {
            JSONObject a = store(r, "filedata");
            return ok(a, a.getString("attachid"));
        });
        m.put("/web/UploadDIYWorkPhoto.ashx", r -> ok(store(r, "file"), "上传成功"));
        // avatartype "1": the user's avatar; "2": the avatar of the user's baby "babyid".
        m.put("/web/avatar.ashx", r -> {
            JSONObject u = r.user();
            String type = r.need("avatartype");
            JSONObject target;
            String field;
            if (type.equals("1")) {
                target = u;
                field = "avatar";
            } else if (type.equals("2")) {
                target = r.state.find("babies", "babyid", r.need("babyid"));
                if (target == null || !r.state.caresFor(u, target)) {
                    throw refuse("没有这个宝宝");
                }
                field = "babyavatar";
            } else {
                throw refuse("avatartype 只能是 1 或 2");
            }
            String url = store(r, "img").getString("url");
            target.put(field, url);
            return ok(null, url);
        });
        m.put("/web/UploadKindergartenPhoto.ashx", r -> {
            JSONObject u = r.user();
            JSONObject k = r.state.find("kindergartens", "kinderid", r.need("kinderid"));
            if (k == null || !k.getString("kinderid").equals(u.getString("kinderid"))) {
                throw refuse("不是本园成员");
            }
            String url = store(r, "img").getString("url");
            k.getJSONArray("imagelist").add(url);
            return ok(null, url);
        });
        // The caller's training records within [startdate, enddate] as an Excel workbook (WorkspaceApi).
        m.put("/web/generateTrainingRecordExcel.ashx", WorkspaceApi::generateExcel);
    }

    /** Keeps the uploaded part of the signed-in caller and returns {attachid, imageid, url}. */
    private static JSONObject store(Req r, String part) {
        JSONObject u = r.user();
        Req.Upload file = r.files.get(part);
        if (file == null || file.bytes.length == 0) {
            throw refuse("没有收到文件 " + part);
        }
        String id = r.state.newId();
        String path = "/files/" + id + ".png";
        r.state.putFile(path, file.bytes);
        JSONObject a = new JSONObject(true);
        a.put("attachid", id);
        a.put("imageid", id);
        a.put("url", r.state.baseUrl + path);
        JSONArray uploads = r.state.list("uploads");
        uploads.add(new JSONObject(true).fluentPut("attachid", id).fluentPut("userid", u.getString("userid"))
                .fluentPut("filename", file.filename).fluentPut("url", a.getString("url"))
                .fluentPut("modularid", r.get("modularid")).fluentPut("category", r.get("category")));
        return a;
    }
}
