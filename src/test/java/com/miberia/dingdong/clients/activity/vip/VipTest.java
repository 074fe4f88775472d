/*
 * Exercises the VIP garden screens against the backend server, using BackendServer.state() both to
 * arrange records and to check what each screen sent. Each test signs in as a seeded user through
 * StartTest.logIn and opens a screen from an action URL through UrlUtil. It then taps rows, bottom
 * sheets and dialog buttons found by their text, and waits with idleUntil for toasts, list counts
 * or finishing screens. The server state lasts for the whole JVM, so the @Before method resets the
 * applications and the parent's membership, and tests that change other records restore them in
 * finally blocks or at their end. A small ContentProvider serves the phone book for the contact
 * tests.
 */
package com.miberia.dingdong.clients.activity.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.StartTest;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.miberia.dingdong.clients.StartTest.idleUntil;
import static com.miberia.dingdong.clients.StartTest.findText;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The VIP garden jobs, signed in through the app's login presenter. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /**
     * Action URL of the garden home, opened by most tests and by the helpers gardenHome, closeBy
     * and openReviewFromTheGardenHome.
     */
    private static final String GARDEN_HOME = "tiandilixin://action?type=multiple&subtype=authvip&operation=vips";

    @BeforeClass
    public static void useBackend() {
        // Runs once for the class, before any screen is built, so every request goes to the
        // backend server.
        StartTest.useBackend();
    }

    /** The server runs once per JVM: each test starts with no applications to certify a garden. */
    @Before
    public void noApplications() {
        // Binds the player as the radio tests do; logIn binds it again before each sign-in.
        new StartTest().bindPlayer();
        // Cleared because the application tests assert exact sizes of 1 and 2.
        BackendServer.state().list("vipapplications").clear();
        // and the parent is again asking to join the teacher's garden
        JSONArray members = BackendServer.state().list("vipmembers");
        // Removing, then adding, leaves exactly one record for user 10002 in garden 1001 with
        // status "0" and no flags, so an acceptance, removal, remark or promotion made by an
        // earlier test is gone.
        members.removeIf(m -> "10002".equals(((JSONObject) m).getString("userid")));
        members.add(new JSONObject(true).fluentPut("kinderid", "1001").fluentPut("userid", "10002").fluentPut("remark", "")
                .fluentPut("isadmin", 0).fluentPut("ismaster", 0).fluentPut("status", "0"));
        // isvip goes back to "0", since accepting or adding the parent sets it to "1".
        BackendServer.state().user("10002").put("isvip", "0");
    }

    /** Signs in as the seed's teacher (the garden's administrator and director) or parent (asking to join). */
    private static void logIn(String phone, String password) {
        new StartTest().bindPlayer();
        // Switching users within a test goes through here as well, each time binding the player
        // first.
        StartTest.logIn(phone, password);
        // Checks the flag the app saves on login, so a wrong password fails here instead of at a
        // later screen.
        assertTrue(BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isLogined"));
    }



    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the action URL as a link in the app would, from a plain screen, and returns the screen it starts. */
    private static Intent open(String actionUrl) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlUtil.handelUrl(from, actionUrl, true);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails with the URL in the message when the link starts no screen.
        assertNotNull("nothing started for " + actionUrl, next);
        return next;
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theGardenHomeShowsTheGardenAndItsMembersAndItsMenuOpensTheGardenInfo() {
        // The teacher account is the garden's administrator, so the home shows the administrator's
        // menus.
        logIn("13800000001", "t123456");
        Intent intent = open(GARDEN_HOME);
        assertEquals(MoreVipGardenHomeActivity.class.getName(), intent.getComponent().getClassName());
        MoreVipGardenHomeActivity home = Robolectric.buildActivity(MoreVipGardenHomeActivity.class, intent).setup().get();
        // Waiting for the garden name shows the home's data has arrived before the other fields
        // are read.
        idleUntil(() -> "阳光幼儿园".equals(text(home, R.id.more_vip_gardenhome_name_tv)));
        assertEquals("北京市北京市海淀区花园路 8 号", text(home, R.id.more_vip_gardenhome_address_tv));
        ListView members = home.findViewById(R.id.more_vip_gardenhome_member_lv);
        assertEquals(1, members.getAdapter().getCount()); // the parent only asked to join
        assertNotNull(findText(members, "张老师"));
        ViewGroup menus = home.findViewById(R.id.more_vip_gardenhome_menu_root);
        assertEquals(3, menus.getChildCount()); // the administrator also sees review and add
        // The loading layout is gone once the load has finished.
        assertEquals(View.GONE, home.findViewById(R.id.loading_layout).getVisibility());

        // findText returns the innermost view showing the text; the loop climbs to the direct
        // child of the menu root, the entry whose click opens the info screen.
        View infoMenu = findText(menus, "园所信息");
        while (infoMenu.getParent() != menus) {
            infoMenu = (View) infoMenu.getParent();
        }
        infoMenu.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreVipGardenInfoActivity.class.getName(), next.getComponent().getClassName());
        // The info screen gets the garden id as a string extra.
        assertEquals("1001", next.getStringExtra("kinderid"));
        MoreVipGardenInfoActivity info = Robolectric.buildActivity(MoreVipGardenInfoActivity.class, next).setup().get();
        idleUntil(() -> "王园长".equals(text(info, R.id.more_vip_garden_info_director_name_tv)));
        assertEquals("13800000009", text(info, R.id.more_vip_garden_info_director_phone_tv));
        assertEquals("阳光幼儿园", text(info, R.id.more_vip_garden_info_garden_name_tv));
        assertEquals("120", text(info, R.id.more_vip_garden_info_students_count_tv));
        assertEquals("2门课程", text(info, R.id.more_vip_garden_info_use_course_tv));
        assertEquals("合作园所", text(info, R.id.tv_director_type));
        assertEquals(View.GONE, info.findViewById(R.id.loading_layout).getVisibility());
        // Category "1" is what the application tests send for a garden with courses, the non-trial
        // choice; the info screen showed it as the type label asserted above.
        assertEquals("1", BackendServer.state().list("vipgardens").getJSONObject(0).getString("category"));
    }

    @Test
    public void aUserNotYetAcceptedIsRefusedTheGardenHomeAndItsInfo() {
        // The parent's membership has status "0" from @Before, so it is not yet accepted.
        logIn("13800000002", "p123456");
        MoreVipGardenHomeActivity home = Robolectric.buildActivity(MoreVipGardenHomeActivity.class, open(GARDEN_HOME)).setup().get();
        // The refusal shows only as a toast, and the member list stays empty.
        idleUntil(() -> "您还不是VIP园所成员".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ListView) home.findViewById(R.id.more_vip_gardenhome_member_lv)).getAdapter().getCount());

        // Opening the info screen directly by garden id is refused as well.
        Intent intent = open("tiandilixin://action?type=multiple&subtype=authvip&operation=kinderinfo&kinderid=1001");
        MoreVipGardenInfoActivity info = Robolectric.buildActivity(MoreVipGardenInfoActivity.class, intent).setup().get();
        idleUntil(() -> "不是本园成员".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, info.findViewById(R.id.loading_layout).getVisibility());
        // Searching the whole content root for the director's name and getting null shows that no
        // garden info was bound.
        assertNull(findText(info.findViewById(android.R.id.content), "王园长"));
    }

    /** Clicks the row of the list (a direct child) that holds the text. */
    private static void clickRow(ViewGroup list, String text) {
        // findText returns the innermost match; climbing to the list's direct child reaches the
        // row itself.
        View row = findText(list, text);
        assertNotNull("no row " + text, row);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Idling after the click runs whatever the click posted, such as a started screen or an
        // opened dialog.
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the member row of the list that holds the text. */
    private static void tapMember(ListView list, String text) {
        // Only children that are laid out are searched, and the child index stands in for the
        // adapter position, which holds while the list is unscrolled.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                // performItemClick goes through the ListView's item listener, which is where
                // member rows are handled.
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        // Fails the test if no laid-out row shows the text.
        throw new AssertionError("no row " + text);
    }

    private static ViewGroup dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Idling lets the dialog finish setting its content before the view is looked up; null is
        // returned if that dialog has no such id.
        shadowOf(getMainLooper()).idle();
        return dialog.findViewById(id);
    }

    private static NewVipVerifyGardenActivity openVerifyGarden() {
        // the location the app saved for the device
        BaseApplication.spUtil.setStrPreference(BaseApplication.getInstance(), "loc_province", "北京市");
        // The form's address comes from these saved location preferences, so they are set before
        // the screen opens.
        BaseApplication.spUtil.setStrPreference(BaseApplication.getInstance(), "loc_city", "北京市");
        BaseApplication.spUtil.setStrPreference(BaseApplication.getInstance(), "loc_district", "海淀区");
        // subtype=auth without an operation opens the certification form.
        Intent intent = open("tiandilixin://action?type=multiple&subtype=auth");
        assertEquals(NewVipVerifyGardenActivity.class.getName(), intent.getComponent().getClassName());
        NewVipVerifyGardenActivity verify = Robolectric.buildActivity(NewVipVerifyGardenActivity.class, intent).setup().get();
        // The director phone is filled from the signed-in account, so its appearance marks the
        // form as loaded; this helper assumes the parent is signed in.
        idleUntil(() -> "13800000002".equals(text(verify, R.id.et_director_phone)));
        return verify;
    }

    /**
     * Sets the three text fields the form validates; an empty count can be passed to trigger
     * validation.
     */
    private static void fillForm(Activity a, String name, String garden, String count) {
        ((EditText) a.findViewById(R.id.et_director_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_garden_name)).setText(garden);
        ((EditText) a.findViewById(R.id.et_student_num)).setText(count);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aParentAppliesToCertifyAGardenAndFindsTheApplicationInTheRecords() {
        logIn("13800000002", "p123456");
        NewVipVerifyGardenActivity verify = openVerifyGarden();
        // The phone field is disabled, since it holds the account's own number.
        assertFalse(verify.findViewById(R.id.et_director_phone).isEnabled());
        // The address is the one formed from the three location preferences set in
        // openVerifyGarden.
        assertEquals("北京北京市海淀区", text(verify, R.id.tv_garden_address));
        fillForm(verify, "李园长", "彩虹幼儿园", "80");

        verify.findViewById(R.id.tv_course).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The course picker is a dialog holding a RecyclerView; its rows load after it opens,
        // hence the wait for a known course.
        ViewGroup courses = dialogView(R.id.recycleview);
        idleUntil(() -> findText(courses, "绘本阅读") != null);
        clickRow(courses, "数学启蒙");
        clickRow(courses, "绘本阅读");
        // Confirming closes the picker and writes the number of ticked courses into the course
        // field.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_multiple_choice_conform_btn).performClick();
        assertEquals("已选2门课程", text(verify, R.id.tv_course));

        verify.findViewById(R.id.btn_input).performClick();
        // On success the form turns read-only, hides its submit button and shows the pending
        // message.
        idleUntil(() -> "正在审核中，请耐心等待".equals(text(verify, R.id.tv_anditoring)));
        assertEquals(View.GONE, verify.findViewById(R.id.btn_input).getVisibility());
        assertFalse(verify.findViewById(R.id.et_garden_name).isEnabled());
        JSONArray applications = BackendServer.state().list("vipapplications");
        assertEquals(1, applications.size());
        JSONObject a = applications.getJSONObject(0);
        assertEquals("10002", a.getString("userid"));
        assertEquals("彩虹幼儿园", a.getString("kindergardenname"));
        assertEquals("110108", a.getString("addresscode"));
        // The two ticked courses are sent as one comma-separated string.
        assertEquals("401,402", a.getString("coursecode"));
        assertEquals("1", a.getString("category"));
        // Status "1" is a pending application; the next test turns it into a refusal by setting
        // "0" with a reason.
        assertEquals("1", a.getString("status"));

        // The floating button opens a bottom sheet whose records entry starts the records screen.
        verify.findViewById(R.id.fab).performClick();
        clickRow(dialogView(R.id.bottom_sheet_list), "我提交的认证");
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(MoreVipAuthRecordActivity.class.getName(), next.getComponent().getClassName());
        MoreVipAuthRecordActivity records = Robolectric.buildActivity(MoreVipAuthRecordActivity.class, next).setup().get();
        ViewGroup list = records.findViewById(R.id.recycleView);
        idleUntil(() -> findText(list, "彩虹幼儿园") != null);
        assertNotNull(findText(list, "园长姓名：李园长"));
        // The record shows the address formed by the form, as sent.
        assertNotNull(findText(list, "北京北京市海淀区"));
    }

    @Test
    public void aCooperatingGardenNeedsCoursesAndARefusedApplicantMayApplyAgain() {
        logIn("13800000002", "p123456");
        NewVipVerifyGardenActivity verify = openVerifyGarden();
        fillForm(verify, "李园长", "彩虹幼儿园", "80");
        // With no course chosen, validation stops the submit locally: a toast is shown and no
        // application reaches the server.
        verify.findViewById(R.id.btn_input).performClick();
        assertEquals("使用科目不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, BackendServer.state().list("vipapplications").size());

        // a trial garden needs no courses
        verify.findViewById(R.id.rb_try).performClick();
        // The trial choice hides the course section and lifts the course rule.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, verify.findViewById(R.id.ll_user_subject).getVisibility());
        verify.findViewById(R.id.btn_input).performClick();
        idleUntil(() -> "正在审核中，请耐心等待".equals(text(verify, R.id.tv_anditoring)));
        JSONObject first = BackendServer.state().list("vipapplications").getJSONObject(0);
        // A trial garden is sent as category "2" with an empty course string.
        assertEquals("2", first.getString("category"));
        assertEquals("", first.getString("coursecode"));

        // the reviewer refuses it
        first.put("status", "0");
        // The server record is edited directly in the reviewer's place: status "0" with a reason
        // is what the form reads as refused.
        first.put("refusereason", "资料不全");
        // A new form loads the refused application and shows its reason and the values it was sent
        // with.
        NewVipVerifyGardenActivity refused = openVerifyGarden();
        idleUntil(() -> "抱歉，您的认证申请已被拒绝".equals(text(refused, R.id.tv_anditoring)));
        assertEquals("拒绝理由：资料不全", text(refused, R.id.tv_error_tips));
        assertEquals("彩虹幼儿园", text(refused, R.id.et_garden_name));
        // On a refused application the button first resets the form to a blank one, labelled for a
        // new submission, instead of resubmitting.
        refused.findViewById(R.id.btn_input).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("提交申请", text(refused, R.id.btn_input));
        assertEquals("", text(refused, R.id.et_garden_name));
        fillForm(refused, "李园长", "彩虹二园", "");
        refused.findViewById(R.id.btn_input).performClick();
        // An empty student count is refused by validation before any request is made.
        assertEquals("园长人数不能为空", ShadowToast.getTextOfLatestToast());
        fillForm(refused, "李园长", "彩虹二园", "60");
        refused.findViewById(R.id.btn_input).performClick();
        // The second submission adds a record instead of replacing the refused one, so the list
        // grows to 2.
        idleUntil(() -> BackendServer.state().list("vipapplications").size() == 2);
        assertEquals("彩虹二园", BackendServer.state().list("vipapplications").getJSONObject(1).getString("kindergardenname"));
    }

    private static MoreVipMemberReviewActivity openReviewFromTheGardenHome() {
        MoreVipGardenHomeActivity home = Robolectric.buildActivity(MoreVipGardenHomeActivity.class, open(GARDEN_HOME)).setup().get();
        ViewGroup menus = home.findViewById(R.id.more_vip_gardenhome_menu_root);
        // The review menu is shown only to administrators, so it is awaited before the click; the
        // pending parent is then the single row.
        idleUntil(() -> findText(menus, "成员审核") != null);
        clickRow(menus, "成员审核");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreVipMemberReviewActivity.class.getName(), next.getComponent().getClassName());
        MoreVipMemberReviewActivity review = Robolectric.buildActivity(MoreVipMemberReviewActivity.class, next).setup().get();
        ListView list = review.findViewById(R.id.more_vip_memberreview_lv);
        idleUntil(() -> list.getAdapter().getCount() == 1);
        assertNotNull(findText(list, "豆豆妈妈"));
        return review;
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicks the button with the confirm text in the latest dialog; throws
        // NullPointerException when no dialog or no such button exists.
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theAdministratorAcceptsAParentAskingToJoinTheGarden() {
        logIn("13800000001", "t123456");
        MoreVipMemberReviewActivity review = openReviewFromTheGardenHome();
        ListView list = review.findViewById(R.id.more_vip_memberreview_lv);
        // Row 0 is the only applicant; the accept button asks for confirmation first.
        list.getChildAt(0).findViewById(R.id.more_vip_member_review_list_item_accept_btn).performClick();
        shadowOf(getMainLooper()).idle();
        confirm();
        idleUntil(() -> "已通过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getCount());
        // Accepting sets both the user's isvip and the membership's status to "1"; @Before resets
        // both for later tests.
        assertEquals("1", BackendServer.state().user("10002").getString("isvip"));
        JSONObject member = (JSONObject) BackendServer.state().list("vipmembers").stream()
                .filter(m -> "10002".equals(((JSONObject) m).getString("userid"))).findFirst().get();
        assertEquals("1", member.getString("status"));

        // the garden home now lists the parent among its members
        MoreVipGardenHomeActivity home = Robolectric.buildActivity(MoreVipGardenHomeActivity.class, open(GARDEN_HOME)).setup().get();
        // A freshly opened home lists two members now that the parent's status is "1".
        ListView members = home.findViewById(R.id.more_vip_gardenhome_member_lv);
        idleUntil(() -> members.getAdapter().getCount() == 2);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aRefusedParentIsDroppedAndOnlyAdministratorsMayReview() {
        logIn("13800000001", "t123456");
        MoreVipMemberReviewActivity review = openReviewFromTheGardenHome();
        ListView list = review.findViewById(R.id.more_vip_memberreview_lv);
        list.getChildAt(0).findViewById(R.id.more_vip_member_review_list_item_refuse_btn).performClick();
        shadowOf(getMainLooper()).idle();
        confirm();
        idleUntil(() -> "已拒绝".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getCount());
        // Refusing deletes the membership record, leaving only the teacher's; @Before adds the
        // parent's back.
        assertEquals(1, BackendServer.state().list("vipmembers").size());
        assertEquals("0", BackendServer.state().user("10002").getString("isvip"));

        logIn("13800000002", "p123456");
        // Opened by URL as the parent, the review screen is refused by the server, which checks
        // the role as well as the screen's menus.
        Intent intent = open("tiandilixin://action?type=multiple&subtype=authvip&operation=reviewvip&kinderid=1001");
        Robolectric.buildActivity(MoreVipMemberReviewActivity.class, intent).setup();
        idleUntil(() -> "不是本园管理员".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static JSONObject serverMember(String userid) {
        // Returns the live membership record, so changes made to it reach the server; get() throws
        // NoSuchElementException when the user has none.
        return (JSONObject) BackendServer.state().list("vipmembers").stream()
                .filter(m -> userid.equals(((JSONObject) m).getString("userid"))).findFirst().get();
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theAdministratorSetsAMemberAsDirectorThenHandsOverTheAdministration() {
        // Marking the parent accepted directly skips the review flow; @Before sets the status
        // back.
        serverMember("10002").put("status", "1"); // accepted earlier
        logIn("13800000001", "t123456");
        MoreVipGardenHomeActivity home = Robolectric.buildActivity(MoreVipGardenHomeActivity.class, open(GARDEN_HOME)).setup().get();
        ListView members = home.findViewById(R.id.more_vip_gardenhome_member_lv);
        ViewGroup menus = home.findViewById(R.id.more_vip_gardenhome_menu_root);
        idleUntil(() -> members.getAdapter().getCount() == 2);

        // Tapping a member opens a bottom sheet of actions for that member.
        tapMember(members, "豆豆妈妈");
        clickRow(dialogView(R.id.bottom_sheet_list), "设为园长");
        confirm();
        idleUntil(() -> "设置园长成功".equals(ShadowToast.getTextOfLatestToast()));
        // ismaster holds an int, read with getIntValue.
        assertEquals(1, serverMember("10002").getIntValue("ismaster"));

        tapMember(members, "豆豆妈妈");
        clickRow(dialogView(R.id.bottom_sheet_list), "转让管理者");
        confirm();
        idleUntil(() -> "转让管理者成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, serverMember("10002").getIntValue("isadmin"));
        // Handing over moves the admin flag: the parent gains it and the teacher loses it.
        assertEquals(0, serverMember("10001").getIntValue("isadmin"));
        // the home reloads: the former administrator no longer sees the review and add menus
        idleUntil(() -> menus.getChildCount() == 1);
        // @Before resets only the parent's record, so the teacher's admin flag is put back here;
        // the home's reload was awaited first.
        serverMember("10001").put("isadmin", 1);
        serverMember("10002").put("ismaster", 0);
    }

    private static MoreVipGardenHomeActivity gardenHome(int members) {
        // Opens the garden home and waits for the given member count, which also proves the data
        // has loaded.
        MoreVipGardenHomeActivity home = Robolectric.buildActivity(MoreVipGardenHomeActivity.class, open(GARDEN_HOME)).setup().get();
        ListView list = home.findViewById(R.id.more_vip_gardenhome_member_lv);
        idleUntil(() -> list.getAdapter().getCount() == members);
        return home;
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theAdministratorSetsAMembersRemarkAndRemovesTheMember() {
        serverMember("10002").put("status", "1"); // accepted earlier
        // Both the membership and the user flag are set as an accepted parent would have them.
        BackendServer.state().user("10002").put("isvip", "1");
        logIn("13800000001", "t123456");
        MoreVipGardenHomeActivity home = gardenHome(2);
        ListView members = home.findViewById(R.id.more_vip_gardenhome_member_lv);

        tapMember(members, "豆豆妈妈");
        clickRow(dialogView(R.id.bottom_sheet_list), "设置备注");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edittext_inpu_et)).setText("豆豆家长");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edittext_conform_btn).performClick();
        // Once saved, the list shows the remark in place of the name, so the next tap finds the
        // member by the remark.
        idleUntil(() -> findText(members, "豆豆家长") != null);
        assertEquals("豆豆家长", serverMember("10002").getString("remark"));

        tapMember(members, "豆豆家长");
        clickRow(dialogView(R.id.bottom_sheet_list), "从园所移除");
        confirm();
        // Both the toast and the shorter list are awaited, since the list reloads after the toast.
        idleUntil(() -> "移除成功".equals(ShadowToast.getTextOfLatestToast()) && members.getAdapter().getCount() == 1);
        assertNull(findText(members, "豆豆家长"));
        assertTrue(BackendServer.state().list("vipmembers").stream().noneMatch(m -> "10002".equals(((JSONObject) m).getString("userid"))));
        // Removal resets the user's isvip to "0".
        assertEquals("0", BackendServer.state().user("10002").getString("isvip"));
    }

    /** Taps the member on the garden home, picks the action in its sheet, confirms it and waits for the home to close. */
    private static void closeBy(MoreVipGardenHomeActivity home, String member, String action) {
        // Serves both leaving and dissolving, since each finishes the garden home once confirmed;
        // waiting for isFinishing marks completion.
        tapMember(home.findViewById(R.id.more_vip_gardenhome_member_lv), member);
        clickRow(dialogView(R.id.bottom_sheet_list), action);
        confirm();
        idleUntil(home::isFinishing);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aMemberLeavesAndTheAdministratorLeftAloneDissolvesTheGarden() {
        JSONArray members = BackendServer.state().list("vipmembers");
        JSONArray gardens = BackendServer.state().list("vipgardens");
        // Copies taken before any change let the finally block put back the original lists.
        JSONArray keptMembers = (JSONArray) members.clone();
        JSONArray keptGardens = (JSONArray) gardens.clone();
        // The teacher's record is kept so its flags can be restored in finally.
        JSONObject teacher = BackendServer.state().user("10001");
        serverMember("10002").put("status", "1");
        try {
            logIn("13800000002", "p123456");
            MoreVipGardenHomeActivity parentHome = gardenHome(2);
            // The parent leaves through its own row, shrinking the membership list to the
            // teacher's record.
            closeBy(parentHome, "豆豆妈妈", "退出园所");
            assertEquals(1, members.size());

            logIn("13800000001", "t123456");
            MoreVipGardenHomeActivity home = gardenHome(1);
            // With one member left, the teacher dissolves the garden: every membership and the
            // garden record go, and the teacher's isvip and groupid change.
            closeBy(home, "张老师", "解散园所");
            // showedToast searches all toasts shown, not only the latest.
            assertTrue(ShadowToast.showedToast("园所解散成功"));
            assertTrue(members.isEmpty());
            assertTrue(gardens.isEmpty());
            assertEquals("0", teacher.getString("isvip"));
            assertEquals("1", teacher.getString("groupid"));
        } finally {
            // The lists are refilled in place, keeping the array objects the server state holds,
            // and the teacher's flags go back to "1" and "3".
            members.clear();
            members.addAll(keptMembers);
            gardens.clear();
            gardens.addAll(keptGardens);
            teacher.fluentPut("isvip", "1").put("groupid", "3");
        }
    }

    @Test
    public void theAdministratorDeletesAGardenPhotoInThePictureBrowser() {
        // A second photo is added so that deleting one leaves one behind.
        JSONArray photos = BackendServer.state().list("kindergartens").getJSONObject(0).getJSONArray("imagelist");
        String second = BackendServer.baseUrl() + "/images/kindergarten-1001-2.png";
        photos.add(second);
        try {
            logIn("13800000001", "t123456");
            MoreVipGardenHomeActivity home = gardenHome(1);
            android.support.v4.view.ViewPager banner = home.findViewById(R.id.more_vip_gardenhome_vp);
            // Waits until the pager counts both photos and has at least one page view to click.
            idleUntil(() -> banner.getAdapter().getCount() == 2 && banner.getChildCount() > 0);
            banner.getChildAt(0).performClick();
            // Clicking a page starts the picture browser for a result.
            org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(com.miberia.dingdong.clients.activity.image.ImageListBrowseActivity.class.getName(),
                    asked.intent.getComponent().getClassName());
            com.miberia.dingdong.clients.activity.image.ImageListBrowseActivity browser = Robolectric.buildActivity(
                    com.miberia.dingdong.clients.activity.image.ImageListBrowseActivity.class, asked.intent).setup().get();
            // The confirm menu item opens the delete dialog.
            shadowOf(browser).clickMenuItem(R.id.menu_confim);
            findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即删除").performClick();
            // The title shows position over count, so 1/1 means one photo remains.
            idleUntil(() -> "1/1".contentEquals(browser.getSupportActionBar().getTitle()));
            // The first photo was deleted on the server, leaving only the added one.
            assertEquals(java.util.Collections.singletonList(second), photos);
        } finally {
            // Removes the added photo and re-adds the seeded image when the list has emptied, so
            // the garden again has its one photo.
            photos.remove(second);
            if (photos.isEmpty()) {
                photos.add(BackendServer.baseUrl() + "/images/kindergarten-1001.png");
            }
        }
    }

    /** The phone book as the system's contacts provider serves content://com.android.contacts/data/phones. */
    public static class PhoneBook extends android.content.ContentProvider {
        /**
         * Rows are {name, number} and static, so phoneBook can fill them before Robolectric
         * creates the provider; a null number marks a contact without a phone.
         */
        static final java.util.List<String[]> ROWS = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns follow the caller's projection.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            for (int i = 0; i < ROWS.size(); i++) {
                String[] row = ROWS.get(i);
                // A selection ending in " is not null" drops rows without a number; any other
                // selection is ignored.
                if (row[1] == null && selection != null && selection.endsWith(" is not null")) {
                    continue;
                }
                Object[] values = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    String column = projection[c];
                    // _ID is the row's 1-based index, counting skipped rows too; for
                    // phoneBook(WANG, NO_NUMBER, LI, SUN), LI gets _ID 3. Display name and number
                    // map to the two entries, and any other column gets the name.
                    values[c] = column.equals(android.provider.BaseColumns._ID) ? (Object) (i + 1)
                            : column.equals(android.provider.ContactsContract.Contacts.DISPLAY_NAME) ? row[0]
                            : column.equals(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER) ? row[1]
                            : row[0];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * Only query is served: type, insert, delete and update return null or 0 and change
         * nothing.
         */
        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The phone holds these contacts ({name, number}) and the user allows reading them. */
    private static void phoneBook(String[]... rows) {
        // The rows are static, so the previous test's contacts are cleared first.
        PhoneBook.ROWS.clear();
        PhoneBook.ROWS.addAll(java.util.Arrays.asList(rows));
        // Registers the provider under the contacts authority, so queries to that authority reach
        // it.
        Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
        // The picker can read contacts only with this permission granted.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
    }

    /**
     * Numbers in different formats: with country code and dashes, with spaces, none, and plain;
     * the assertions below expect them digits only.
     */
    private static final String[] LI = {"李四", "+86 138-0000-0002"};
    private static final String[] WANG = {"王五", "139 0000 0177"};
    private static final String[] NO_NUMBER = {"赵六", null};
    private static final String[] SUN = {"孙八", "13900000188"};

    /** Taps the contact row showing this name (multi-select ticks it). */
    private static void tapContact(ListView list, String name) {
        // Climbs to the list's direct child to click the row itself; NullPointerException if no
        // row shows the name.
        View row = findText(list, name);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theAdministratorAddsMembersPickedFromThePhoneBook() {
        // Four contacts, one without a number, which the picker leaves out through the not-null
        // selection.
        phoneBook(WANG, NO_NUMBER, LI, SUN);
        // a user registered earlier, not in the garden and with no garden of the account's own
        JSONObject sun = new JSONObject(true).fluentPut("userid", "10088").fluentPut("role", "parent")
                .fluentPut("phone", "13900000188").fluentPut("password", "s123456").fluentPut("nickname", "用户0188")
                .fluentPut("complete", "0").fluentPut("userlevel", "1").fluentPut("groupid", "1").fluentPut("isvip", "0")
                .fluentPut("kinderid", "").fluentPut("babyid", "");
        // The new account's phone matches the SUN contact, so adding that contact finds an
        // account; it is removed again in finally.
        BackendServer.state().list("users").add(sun);
        try {
            logIn("13800000001", "t123456");
            MoreVipGardenHomeActivity home = Robolectric.buildActivity(MoreVipGardenHomeActivity.class, open(GARDEN_HOME)).setup().get();
            ViewGroup menus = home.findViewById(R.id.more_vip_gardenhome_menu_root);
            ListView members = home.findViewById(R.id.more_vip_gardenhome_member_lv);
            // Three menus confirm that the administrator's view has loaded.
            idleUntil(() -> menus.getChildCount() == 3);
            View addMenu = findText(menus, "添加成员");
            while (addMenu.getParent() != menus) {
                addMenu = (View) addMenu.getParent();
            }
            addMenu.performClick();
            Intent addIntent = shadowOf(home).getNextStartedActivity();
            assertEquals(MoreVipAddMemberActivity.class.getName(), addIntent.getComponent().getClassName());
            MoreVipAddMemberActivity add = Robolectric.buildActivity(MoreVipAddMemberActivity.class, addIntent).setup().get();

            add.findViewById(R.id.member_import_contact_btn).performClick();
            // The import button starts the contact picker for a result.
            org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
            assertEquals(MoreVipContactActivity.class.getName(), asked.intent.getComponent().getClassName());
            MoreVipContactActivity contacts = Robolectric.buildActivity(MoreVipContactActivity.class, asked.intent).setup().get();
            ListView list = contacts.findViewById(R.id.more_vip_contact_listview);
            idleUntil(() -> list.getAdapter().getCount() == 3 && list.getChildCount() == 3); // the one without a number is left out
            assertNotNull(findText(list.getChildAt(0), "李四")); // L before S before W
            // The number is shown digits only, without country code or dashes.
            assertNotNull(findText(list.getChildAt(0), "13800000002"));
            tapContact(list, "李四");
            tapContact(list, "王五");
            tapContact(list, "孙八");
            // Confirming finishes the picker; receiveResult then hands its result to the add
            // screen, as the system would on return.
            shadowOf(contacts).clickMenuItem(R.id.menu_confim);
            assertTrue(contacts.isFinishing());
            shadowOf(add).receiveResult(asked.intent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
            ListView picked = add.findViewById(R.id.member_import_lv);
            // All three ticked contacts are listed on the add screen before submitting.
            assertEquals(3, picked.getAdapter().getCount());

            add.findViewById(R.id.member_import_submit_btn).performClick();
            idleUntil(add::isFinishing);
            // Two of the three numbers match accounts, the parent's and the new user's, and are
            // added; the WANG number has none and is invited.
            assertEquals("已添加 2 人，邀请 1 人", ShadowToast.getTextOfLatestToast());
            assertEquals("1", serverMember("10002").getString("status"));
            // The contact's name becomes the member's remark.
            assertEquals("李四", serverMember("10002").getString("remark"));
            assertEquals("1", BackendServer.state().user("10002").getString("isvip"));
            JSONObject invite = BackendServer.state().list("vipinvites").getJSONObject(0);
            assertEquals("13900000177", invite.getString("phone"));
            assertEquals("王五", invite.getString("name"));
            // the garden home reloads with the new members under the given names
            idleUntil(() -> members.getAdapter().getCount() == 3 && findText(members, "李四") != null);

            // the added user, whose account names no garden, opens the garden home and leaves it
            logIn("13900000188", "s123456");
            // The added user signs in and reaches the garden home through membership alone, with
            // three members listed.
            MoreVipGardenHomeActivity own = gardenHome(3);
            assertEquals("阳光幼儿园", text(own, R.id.more_vip_gardenhome_name_tv));
            closeBy(own, "孙八", "退出园所");
            // Leaving resets the new user's isvip to "0".
            assertEquals("0", sun.getString("isvip"));
        } finally {
            // Undoes every change this test made to the shared state: the new account, its
            // membership, the invites and the parent's remark, status and isvip.
            BackendServer.state().list("users").remove(sun);
            BackendServer.state().list("vipmembers").removeIf(m -> sun.getString("userid").equals(((JSONObject) m).getString("userid")));
            BackendServer.state().list("vipinvites").clear();
            serverMember("10002").fluentPut("remark", "").put("status", "0");
            BackendServer.state().user("10002").put("isvip", "0");
        }
    }

    @Test
    public void membersNeedANameAndAMobileNumberAndOnlyAdministratorsMayAddThem() {
        logIn("13800000001", "t123456");
        MoreVipAddMemberActivity add = Robolectric.buildActivity(MoreVipAddMemberActivity.class,
                open("tiandilixin://action?type=multiple&subtype=authvip&operation=addvip&kinderid=1001")).setup().get();
        // Submitting an empty list is refused locally with a toast.
        add.findViewById(R.id.member_import_submit_btn).performClick();
        assertEquals("请先添加成员", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.member_import_name_et)).setText("钱七");
        add.findViewById(R.id.member_import_add_btn).performClick();
        // A row cannot be added without a phone number.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.member_import_phone_et)).setText("12345");
        add.findViewById(R.id.member_import_add_btn).performClick();
        // A malformed number is still taken into the local list.
        assertEquals(1, ((ListView) add.findViewById(R.id.member_import_lv)).getAdapter().getCount());
        add.findViewById(R.id.member_import_submit_btn).performClick();
        // Only the server rejects the malformed number on submit, naming it in the toast, and the
        // screen stays open.
        idleUntil(() -> ShadowToast.getTextOfLatestToast().contains("手机号不正确: 12345"));
        assertFalse(add.isFinishing());
        assertTrue(BackendServer.state().list("vipinvites").isEmpty());

        // a parent, not an administrator, is refused
        logIn("13800000002", "p123456");
        // As the parent, the same screen opens, but the submit is refused by the server.
        MoreVipAddMemberActivity parent = Robolectric.buildActivity(MoreVipAddMemberActivity.class,
                open("tiandilixin://action?type=multiple&subtype=authvip&operation=addvip&kinderid=1001")).setup().get();
        ((EditText) parent.findViewById(R.id.member_import_name_et)).setText("钱七");
        ((EditText) parent.findViewById(R.id.member_import_phone_et)).setText("13900000178");
        parent.findViewById(R.id.member_import_add_btn).performClick();
        parent.findViewById(R.id.member_import_submit_btn).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast().contains("不是本园管理员"));
        // Neither refused submission created an invite.
        assertTrue(BackendServer.state().list("vipinvites").isEmpty());
    }

    @Test
    public void theContactPickerReturnsOneContactFoundByPinyinAndShowsNothingWithoutPermission() {
        phoneBook(WANG, LI);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The main module's provider is looked up through ARouter by path; with false it opens the
        // picker in a mode whose rows have no checkboxes.
        com.miberia.dingdong.module_common.Router.Provider.IMainProvider main = (com.miberia.dingdong.module_common.Router.Provider.IMainProvider)
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/mainService").navigation();
        main.gotoMoreVipContactActivity(from, false);
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        // The picker is started for a result with request code 111.
        assertEquals(111, asked.requestCode);
        MoreVipContactActivity contacts = Robolectric.buildActivity(MoreVipContactActivity.class, asked.intent).setup().get();
        ListView list = contacts.findViewById(R.id.more_vip_contact_listview);
        idleUntil(() -> list.getAdapter().getCount() == 2);
        // The hidden checkbox shows the single-choice mode.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.contact_list_item_checkbox).getVisibility());

        ((EditText) contacts.findViewById(R.id.more_vip_contact_edit)).setText("wang");
        // Typing Latin letters filters the names by their pinyin, leaving one match.
        assertEquals(1, list.getAdapter().getCount());
        // A tap on position 0 finishes the picker with that contact as its result; the view
        // argument may be null.
        list.performItemClick(null, 0, 0);
        assertTrue(contacts.isFinishing());
        Intent result = shadowOf(contacts).getResultIntent();
        assertEquals("王五", result.getStringExtra("username"));
        // The number is returned digits only, without its spaces.
        assertEquals("13900000177", result.getStringExtra("phone"));

        // With the permission denied, a new picker lists no rows; the 500 ms idle gives any load
        // the chance to run first.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.READ_CONTACTS);
        MoreVipContactActivity denied = Robolectric.buildActivity(MoreVipContactActivity.class, asked.intent).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, ((ListView) denied.findViewById(R.id.more_vip_contact_listview)).getAdapter().getCount());
    }
}
