// Part of the backend stand-in (see BackendServer): VIP kindergartens (home with members, info,
// applications to certify a garden).
package backend;

import static backend.BackendServer.ok;
import static backend.Req.refuse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * State: "vipmembers" {kinderid, userid, remark, isadmin, ismaster, status "1" member / "0" asking
 * to join}; "vipgardens" {kinderid, category "1" cooperating / "0" trial, count, courseids} beside
 * the garden's "kindergartens" record (name, head, headphone, address, imagelist); "vipgardenmenus"
 * {menuname, menuicon, actionurl with {kinderid}, admin 1 = shown to administrators only}.
 * getVipMemberList {}: the caller's VIP garden (where the caller is a member, the account's own
 * kinderid first, else the garden that accepted or added the caller): the caller's roles,
 * the garden's name and address, its photos as banners (bannerid the photo's id), the menus and
 * the members (name the remark, else the nickname). getVipKindergartenInfo {kinderid}: the director,
 * the garden, its pupil count, category and course names; for the garden's members only.
 * Applications ("vipapplications"): {applyid, userid, category "1"/"2", name, phone,
 * kindergardenname, address, addresscode, count, coursecode (course ids, comma separated),
 * longitude, latitude, status "1" under review / "0" refused / "2" passed, refusereason}.
 * getAuthKindergartenInfo {}: the caller's latest application (status -1 and category 1 when none),
 * with the account's phone (not editable) and, once passed, the action URL of the garden home.
 * KindergardenAuthApply (form) {category, name, phone, kindergardenname, address, addresscode,
 * usetime, count (a number above 0), coursecode (required for category 1, known course ids),
 * longitude, latitude} stores an application under review, unless the caller has one under review
 * or passed; it answers as getAuthKindergartenInfo. getMasterAuthRecord {pageindex from 0}: the
 * applications the caller made or that name the caller's phone as the director's, newest first,
 * pages of 10, isowner "1" for the caller's own.
 * Reviewing (the garden's administrators only): getUnauthenticatedVipMemberList {kinderid}: those
 * asking to join; authenticateVipMember (form) {kinderid, memberid, status}: "1" accepts (the user
 * becomes VIP), any other value refuses (the request is dropped). transferKindergartenAdministrator
 * (form) {kinderid, memberid}: the member becomes the administrator in the caller's place;
 * setKindergartenMaster (form) {kinderid, memberid}: sets the member as director, or unsets one.
 * modifyVipMemberName (form) {kinderid, memberid, membername}: the member's remark, set by an
 * administrator or director, or by the member. removeVipMember (form) {kinderid, memberid}: an
 * administrator removes another member, a director one who is neither administrator nor director,
 * and a member other than the administrator leaves; the membership goes, and with the user's last
 * one the VIP mark. dismissKindergarten {kinderid}: the administrator, left alone in the garden,
 * dissolves it: the garden's memberships and VIP record go, the administrator is VIP no more and
 * back in group "1". deleteImage (form) {imageid, category "artworksForKinder"}: an administrator
 * or director deletes a photo of the garden (the photo's id is its file name).
 * importVipMember (form) {kinderid, array: JSON [{name, phone}]} (administrators only): every
 * entry needs a name and a mobile number, else nothing is imported; a registered user becomes a
 * member named by the remark (one asking to join is accepted; a member already is skipped) and
 * VIP; an unregistered number is kept in "vipinvites" {kinderid, name, phone}, once per garden.
 */
final class VipApi {

    private VipApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        registerImport(m);
        registerMembers(m);
        m.put("getVipMemberList", r -> {
            JSONObject u = r.user();
            JSONObject me = membership(r, u.getString("kinderid"), u.getString("userid"));
            if (me == null) {
                me = membership(r, null, u.getString("userid"));
            }
            if (me == null) {
                throw refuse("您还不是VIP园所成员");
            }
            String kinderid = me.getString("kinderid");
            JSONObject k = r.state.find("kindergartens", "kinderid", kinderid);
            JSONObject d = new JSONObject(true);
            d.put("isadmin", me.getIntValue("isadmin"));
            d.put("ismaster", me.getIntValue("ismaster"));
            JSONObject info = new JSONObject(true);
            info.put("name", k.getString("kname"));
            info.put("kinderid", kinderid);
            info.put("address", address(k));
            d.put("info", info);
            JSONArray images = new JSONArray();
            JSONArray photos = k.getJSONArray("imagelist");
            for (int i = 0; i < photos.size(); i++) {
                images.add(new JSONObject(true).fluentPut("bannerid", photoId(photos.getString(i))).fluentPut("bannerurl", photos.getString(i)));
            }
            d.put("imagelist", images);
            JSONArray menus = new JSONArray();
            for (Object o : r.state.list("vipgardenmenus")) {
                JSONObject menu = (JSONObject) o;
                if (menu.getIntValue("admin") == 0 || me.getIntValue("isadmin") == 1) {
                    JSONObject item = new JSONObject(true);
                    item.put("menuname", menu.getString("menuname"));
                    item.put("menuicon", menu.getString("menuicon"));
                    item.put("actionurl", menu.getString("actionurl").replace("{kinderid}", kinderid));
                    menus.add(item);
                }
            }
            d.put("menulist", menus);
            JSONArray members = new JSONArray();
            for (Object o : r.state.list("vipmembers")) {
                JSONObject mem = (JSONObject) o;
                if (kinderid.equals(mem.getString("kinderid")) && "1".equals(mem.getString("status"))) {
                    JSONObject user = r.state.user(mem.getString("userid"));
                    String remark = mem.getString("remark");
                    JSONObject item = new JSONObject(true);
                    item.put("memberid", mem.getString("userid"));
                    item.put("name", remark == null || remark.isEmpty() ? user.getString("nickname") : remark);
                    item.put("avatarurl", user.getString("avatar"));
                    item.put("isme", mem.getString("userid").equals(u.getString("userid")) ? 1 : 0);
                    item.put("isadmin", mem.getIntValue("isadmin"));
                    item.put("ismaster", mem.getIntValue("ismaster"));
                    members.add(item);
                }
            }
            d.put("memberlist", members);
            return ok(d);
        });
        m.put("getVipKindergartenInfo", r -> {
            JSONObject u = r.user();
            String kinderid = r.need("kinderid");
            JSONObject k = r.state.find("kindergartens", "kinderid", kinderid);
            JSONObject garden = r.state.find("vipgardens", "kinderid", kinderid);
            if (k == null || garden == null) {
                throw refuse("没有这个VIP园所");
            }
            if (membership(r, kinderid, u.getString("userid")) == null) {
                throw refuse("不是本园成员");
            }
            JSONObject info = new JSONObject(true);
            info.put("name", k.getString("head"));
            info.put("phone", k.getString("headphone"));
            info.put("kindergardenname", k.getString("kname"));
            info.put("address", address(k));
            info.put("count", garden.getString("count"));
            info.put("category", garden.getString("category"));
            JSONArray courses = new JSONArray();
            for (Object id : garden.getJSONArray("courseids")) {
                JSONObject c = r.state.find("courses", "courseid", String.valueOf(id));
                if (c != null) {
                    courses.add(c.getString("coursename"));
                }
            }
            info.put("courselist", courses);
            return ok(new JSONObject().fluentPut("info", info));
        });
        m.put("getAuthKindergartenInfo", r -> ok(authInfo(r, r.user())));
        m.put("KindergardenAuthApply", r -> {
            JSONObject u = r.user();
            String category = r.need("category");
            if (!category.equals("1") && !category.equals("2")) {
                throw refuse("category 只能是 1 或 2");
            }
            JSONObject a = new JSONObject(true);
            a.put("category", category);
            for (String key : new String[]{"name", "phone", "kindergardenname", "address", "count"}) {
                a.put(key, r.need(key));
            }
            if (!a.getString("count").matches("\\d+") || Integer.parseInt(a.getString("count")) <= 0) {
                throw refuse("人数不正确: " + a.getString("count"));
            }
            String courses = r.get("coursecode");
            if (category.equals("1") && courses.isEmpty()) {
                throw refuse("使用科目不能为空");
            }
            for (String id : courses.isEmpty() ? new String[0] : courses.split(",")) {
                if (r.state.find("courses", "courseid", id) == null) {
                    throw refuse("没有这门课程: " + id);
                }
            }
            JSONObject last = latestApplication(r, u);
            if (last != null && !"0".equals(last.getString("status"))) {
                throw refuse("您已提交过认证申请");
            }
            a.put("applyid", r.state.newId());
            a.put("userid", u.getString("userid"));
            a.put("addresscode", r.get("addresscode"));
            a.put("usetime", r.get("usetime"));
            a.put("coursecode", courses);
            a.put("longitude", r.get("longitude"));
            a.put("latitude", r.get("latitude"));
            a.put("status", "1");
            a.put("refusereason", "");
            r.state.list("vipapplications").add(a);
            return ok(authInfo(r, u), "提交成功");
        });
        m.put("getMasterAuthRecord", r -> {
            JSONObject u = r.user();
            int index = r.needPage();
            JSONArray mine = new JSONArray();
            for (Object o : r.state.list("vipapplications")) {
                JSONObject a = (JSONObject) o;
                boolean own = a.getString("userid").equals(u.getString("userid"));
                if (own || a.getString("phone").equals(u.getString("phone"))) {
                    JSONObject item = new JSONObject(true);
                    for (String key : new String[]{"name", "phone", "kindergardenname", "address", "status", "refusereason"}) {
                        item.put(key, a.getString(key));
                    }
                    item.put("isowner", own ? "1" : "0");
                    mine.add(0, item);
                }
            }
            JSONArray page = new JSONArray();
            for (int i = index * 10; i < mine.size() && i < (index + 1) * 10; i++) {
                page.add(mine.get(i));
            }
            return ok(new JSONObject().fluentPut("authlist", page));
        });
        m.put("getUnauthenticatedVipMemberList", r -> {
            String kinderid = admin(r, r.need("kinderid"));
            JSONArray list = new JSONArray();
            for (Object o : r.state.list("vipmembers")) {
                JSONObject mem = (JSONObject) o;
                if (kinderid.equals(mem.getString("kinderid")) && "0".equals(mem.getString("status"))) {
                    JSONObject user = r.state.user(mem.getString("userid"));
                    list.add(new JSONObject(true).fluentPut("memberid", user.getString("userid"))
                            .fluentPut("name", user.getString("nickname")).fluentPut("avatarurl", user.getString("avatar")));
                }
            }
            return ok(new JSONObject().fluentPut("memberlist", list));
        });
        m.put("authenticateVipMember", r -> {
            String kinderid = admin(r, r.need("kinderid"));
            String memberid = r.need("memberid");
            String status = r.need("status");
            JSONObject pending = null;
            for (Object o : r.state.list("vipmembers")) {
                JSONObject mem = (JSONObject) o;
                if (kinderid.equals(mem.getString("kinderid")) && memberid.equals(mem.getString("userid")) && "0".equals(mem.getString("status"))) {
                    pending = mem;
                }
            }
            if (pending == null) {
                throw refuse("没有这个待审核成员");
            }
            if (status.equals("1")) {
                pending.put("status", "1");
                r.state.user(memberid).put("isvip", "1");
            } else {
                r.state.list("vipmembers").remove(pending);
            }
            return ok(null);
        });
        m.put("transferKindergartenAdministrator", r -> {
            String kinderid = admin(r, r.need("kinderid"));
            JSONObject member = otherMember(r, kinderid, r.need("memberid"));
            membership(r, kinderid, r.user().getString("userid")).put("isadmin", 0);
            member.put("isadmin", 1);
            return ok(null);
        });
        m.put("setKindergartenMaster", r -> {
            String kinderid = admin(r, r.need("kinderid"));
            JSONObject member = otherMember(r, kinderid, r.need("memberid"));
            member.put("ismaster", member.getIntValue("ismaster") == 1 ? 0 : 1);
            return ok(null);
        });
    }

    private static void registerMembers(Map<String, BackendServer.Handler> m) {
        m.put("modifyVipMemberName", r -> {
            String kinderid = r.need("kinderid");
            JSONObject member = manageable(r, kinderid, r.need("memberid"), true);
            member.put("remark", r.need("membername"));
            return ok(null, "修改成功");
        });
        m.put("removeVipMember", r -> {
            String kinderid = r.need("kinderid");
            JSONObject member = manageable(r, kinderid, r.need("memberid"), false);
            if (member.getIntValue("isadmin") == 1) {
                throw refuse("管理员不能退出园所，请先转让管理者");
            }
            r.state.list("vipmembers").remove(member);
            dropVip(r, member.getString("userid"));
            return ok(null, "已移出园所");
        });
        m.put("dismissKindergarten", r -> {
            String kinderid = admin(r, r.need("kinderid"));
            JSONObject u = r.user();
            JSONArray members = r.state.list("vipmembers");
            for (Object o : members) {
                JSONObject mem = (JSONObject) o;
                if (kinderid.equals(mem.getString("kinderid")) && "1".equals(mem.getString("status"))
                        && !mem.getString("userid").equals(u.getString("userid"))) {
                    throw refuse("请先移除园所的其他成员");
                }
            }
            members.removeIf(o -> kinderid.equals(((JSONObject) o).getString("kinderid")));
            r.state.list("vipgardens").removeIf(o -> kinderid.equals(((JSONObject) o).getString("kinderid")));
            dropVip(r, u.getString("userid"));
            u.put("groupid", "1");
            return ok(null, "园所已解散");
        });
        m.put("deleteImage", r -> {
            if (!"artworksForKinder".equals(r.need("category"))) {
                throw refuse("不支持的图片类别: " + r.get("category"));
            }
            String id = r.need("imageid");
            String userid = r.user().getString("userid");
            for (Object o : r.state.list("vipmembers")) {
                JSONObject mem = (JSONObject) o;
                JSONObject k = r.state.find("kindergartens", "kinderid", mem.getString("kinderid"));
                if (mem.getString("userid").equals(userid) && "1".equals(mem.getString("status"))
                        && (mem.getIntValue("isadmin") == 1 || mem.getIntValue("ismaster") == 1) && k != null
                        && k.getJSONArray("imagelist").removeIf(url -> id.equals(photoId(String.valueOf(url))))) {
                    return ok(null, "删除成功");
                }
            }
            throw refuse("没有这张园所照片");
        });
    }

    /**
     * The member the caller may manage in the garden: the caller's own membership (for a remark, or
     * to leave), any other member for an administrator, and for a director one who is neither
     * administrator nor (when removing) director. Refuses otherwise.
     */
    private static JSONObject manageable(Req r, String kinderid, String memberid, boolean remark) {
        JSONObject me = membership(r, kinderid, r.user().getString("userid"));
        JSONObject member = membership(r, kinderid, memberid);
        if (me == null || member == null) {
            throw refuse("没有这个成员");
        }
        if (me != member && me.getIntValue("isadmin") != 1 && (me.getIntValue("ismaster") != 1
                || member.getIntValue("isadmin") == 1 || (!remark && member.getIntValue("ismaster") == 1))) {
            throw refuse("无权管理该成员");
        }
        return member;
    }

    /** Clears the user's VIP mark unless the user is still an accepted member of a garden. */
    private static void dropVip(Req r, String userid) {
        for (Object o : r.state.list("vipmembers")) {
            JSONObject mem = (JSONObject) o;
            if (userid.equals(mem.getString("userid")) && "1".equals(mem.getString("status"))) {
                return;
            }
        }
        r.state.user(userid).put("isvip", "0");
    }

    /** A garden photo's id: its file name without the extension. */
    private static String photoId(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
    }

    private static void registerImport(Map<String, BackendServer.Handler> m) {
        m.put("importVipMember", r -> {
            String kinderid = admin(r, r.need("kinderid"));
            JSONArray entries;
            try {
                entries = JSON.parseArray(r.need("array"));
            } catch (RuntimeException e) {
                throw refuse("成员列表格式错误");
            }
            for (Object o : entries) {
                JSONObject e = (JSONObject) o;
                if (e.getString("name") == null || e.getString("name").trim().isEmpty()) {
                    throw refuse("请填写成员姓名");
                }
                if (e.getString("phone") == null || !e.getString("phone").matches("1[3-9]\\d{9}")) {
                    throw refuse("手机号不正确: " + e.getString("phone"));
                }
            }
            int added = 0;
            int invited = 0;
            for (Object o : entries) {
                JSONObject e = (JSONObject) o;
                String name = e.getString("name").trim();
                JSONObject user = r.state.find("users", "phone", e.getString("phone"));
                if (user == null) {
                    boolean known = false;
                    for (Object i : r.state.list("vipinvites")) {
                        JSONObject inv = (JSONObject) i;
                        known |= kinderid.equals(inv.getString("kinderid")) && e.getString("phone").equals(inv.getString("phone"));
                    }
                    if (!known) {
                        r.state.list("vipinvites").add(new JSONObject(true).fluentPut("kinderid", kinderid)
                                .fluentPut("name", name).fluentPut("phone", e.getString("phone")));
                        invited++;
                    }
                    continue;
                }
                JSONObject mem = null;
                for (Object x : r.state.list("vipmembers")) {
                    JSONObject candidate = (JSONObject) x;
                    if (kinderid.equals(candidate.getString("kinderid")) && user.getString("userid").equals(candidate.getString("userid"))) {
                        mem = candidate;
                    }
                }
                if (mem != null && "1".equals(mem.getString("status"))) {
                    continue;
                }
                if (mem == null) {
                    mem = new JSONObject(true).fluentPut("kinderid", kinderid).fluentPut("userid", user.getString("userid"))
                            .fluentPut("isadmin", 0).fluentPut("ismaster", 0);
                    r.state.list("vipmembers").add(mem);
                }
                mem.put("remark", name);
                mem.put("status", "1");
                user.put("isvip", "1");
                added++;
            }
            return ok(null, "已添加 " + added + " 人，邀请 " + invited + " 人");
        });
    }

    /** An accepted member of the garden other than the caller; refuses otherwise. */
    private static JSONObject otherMember(Req r, String kinderid, String memberid) {
        JSONObject member = membership(r, kinderid, memberid);
        if (member == null || memberid.equals(r.user().getString("userid"))) {
            throw refuse("没有这个成员");
        }
        return member;
    }

    /** The garden's id when the caller is one of its administrators; refuses otherwise. */
    private static String admin(Req r, String kinderid) {
        JSONObject me = membership(r, kinderid, r.user().getString("userid"));
        if (me == null || me.getIntValue("isadmin") != 1) {
            throw refuse("不是本园管理员");
        }
        return kinderid;
    }

    private static JSONObject latestApplication(Req r, JSONObject u) {
        JSONObject last = null;
        for (Object o : r.state.list("vipapplications")) {
            if (((JSONObject) o).getString("userid").equals(u.getString("userid"))) {
                last = (JSONObject) o;
            }
        }
        return last;
    }

    /** The getAuthKindergartenInfo answer for the user. */
    private static JSONObject authInfo(Req r, JSONObject u) {
        JSONObject a = latestApplication(r, u);
        JSONObject d = new JSONObject(true);
        d.put("status", a == null ? -1 : a.getIntValue("status"));
        d.put("userphone", u.getString("phone"));
        d.put("userphoneisedit", 0);
        d.put("refusereason", a == null ? "" : a.getString("refusereason"));
        d.put("actionurl", a != null && "2".equals(a.getString("status"))
                ? "tiandilixin://action?type=multiple&subtype=authvip&operation=vips" : "");
        JSONObject info = new JSONObject(true);
        info.put("category", a == null ? 1 : a.getIntValue("category"));
        if (a != null) {
            info.put("name", a.getString("name"));
            info.put("kindergardenname", a.getString("kindergardenname"));
            info.put("address", a.getString("address"));
            info.put("count", a.getString("count"));
            JSONArray courses = new JSONArray();
            for (String id : a.getString("coursecode").isEmpty() ? new String[0] : a.getString("coursecode").split(",")) {
                courses.add(r.state.find("courses", "courseid", id).getString("coursename"));
            }
            info.put("courselist", courses);
        }
        d.put("info", info);
        return d;
    }

    /** The user's accepted membership of the garden (of any garden when kinderid is null), or null. */
    private static JSONObject membership(Req r, String kinderid, String userid) {
        for (Object o : r.state.list("vipmembers")) {
            JSONObject mem = (JSONObject) o;
            if ((kinderid == null || mem.getString("kinderid").equals(kinderid)) && mem.getString("userid").equals(userid)
                    && "1".equals(mem.getString("status"))) {
                return mem;
            }
        }
        return null;
    }

    private static String address(JSONObject k) {
        return k.getString("province") + k.getString("city") + k.getString("region") + k.getString("address");
    }
}
