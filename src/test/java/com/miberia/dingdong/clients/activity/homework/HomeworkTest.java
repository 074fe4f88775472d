/*
 * Robolectric tests of the homework feature for a teacher and a parent account, driven through the
 * app's screens against the in-process BackendServer. The backend is wired once per class; each
 * test signs in through logIn, which rebinds the player, so one test can switch accounts. Tests
 * change server state freely: the three lists named in KEPT are deep-copied before each test and
 * put back after it, and restoreCourses resets the teacher's and the baby's course lists. Helpers
 * open screens from action URLs, find rows and dialogs, and look records up by id. A typical test
 * acts on the UI and then polls a record or the latest toast with idleUntil.
 */
package com.miberia.dingdong.clients.activity.homework;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.miberia.dingdong.clients.adapter.HomeWorkCourseManageRecycleAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.StartTest;
import com.miberia.dingdong.clients.activity.classonline.ClassOnlineVideoActivity;
import com.miberia.dingdong.clients.activity.course.CourseListActivity;
import com.miberia.dingdong.clients.activity.guide.MainActivity;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.miberia.dingdong.clients.StartTest.idleUntil;
import static com.miberia.dingdong.clients.StartTest.menuItem;
import static com.miberia.dingdong.clients.StartTest.findText;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The homework jobs, signed in through the app's login presenter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // room for the course list and the history below it
public class HomeworkTest {

    @BeforeClass
    public static void useBackend() {
        StartTest.useBackend();
    }

    @After
    public void restoreCourses() {
        // The teacher's courses go back to two ids, and the baby loses its list entirely, so the
        // baby starts every test without courses. Copying into an ArrayList gives a growable list,
        // since the tests add to and remove from it and a list from Arrays.asList has a fixed
        // size.
        BackendServer.state().user("10001").put("mycourses", new JSONArray(new ArrayList<>(Arrays.asList("401", "402"))));
        baby().remove("mycourses");
    }

    /**
     * KEPT and kept are parallel: each copy in kept belongs to the list of the same index in KEPT.
     */
    private static final String[] KEPT = {"homeworks", "classinvitations", "homeworkscores"};
    private static final JSONArray[] kept = new JSONArray[KEPT.length];

    @Before
    public void keepLists() {
        for (int i = 0; i < KEPT.length; i++) {
            // Serialising and parsing back makes a deep copy, so tests that change a record in
            // place, such as an invitation's status, do not change the saved copy.
            kept[i] = JSON.parseArray(BackendServer.state().list(KEPT[i]).toJSONString());
        }
    }

    @After
    public void restoreLists() {
        for (int i = 0; i < KEPT.length; i++) {
            // The list is emptied and refilled in place rather than replaced, so the same object
            // that BackendServer.state() hands out holds the saved records again.
            BackendServer.state().list(KEPT[i]).clear();
            BackendServer.state().list(KEPT[i]).addAll(kept[i]);
        }
    }

    private static void logIn(String phone, String password) {
        // Binding again before every sign-in lets a test sign in a second time as another account
        // partway through.
        new StartTest().bindPlayer();
        StartTest.logIn(phone, password);
        // The stored login flag confirms the sign-in succeeded before any screen is opened, so a
        // failed login stops the test here rather than later on a missing list.
        assertTrue(BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isLogined"));
    }



    /** The row of the list that holds the text. */
    private static View row(View list, String text) {
        View v = findText(list, text);
        // Climbs from the text until its parent is the list itself; the view reached is then the
        // list's row, whose children and click belong to the whole entry.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static MainActivity openHomeworkTab() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = findText(home.findViewById(R.id.bottombar), home.getString(R.string.homework_extension));
        ((View) tab.getParent()).performClick();
        // The homework tab's list is created and filled asynchronously; the wait ends only once
        // the list exists and its fixed history entry is shown.
        idleUntil(() -> home.findViewById(R.id.homework_task_rv) != null
                && findText(home.findViewById(R.id.homework_task_rv), "历史记录") != null);
        return home;
    }

    private static JSONObject baby() {
        // The first seeded baby, the one whose course list restoreCourses clears.
        return BackendServer.state().list("babies").getJSONObject(0);
    }

    private static JSONArray teacherCourses() {
        // Returns the live array stored on teacher 10001, so the tests see the server's changes
        // and can change it directly.
        return BackendServer.state().user("10001").getJSONArray("mycourses");
    }

    @Test
    public void theTeachersHomeworkTabShowsMyCoursesAndThePickedMonthsTasks() {
        logIn("13800000001", "t123456");
        MainActivity home = openHomeworkTab();
        View list = home.findViewById(R.id.homework_task_rv);
        idleUntil(() -> findText(list, "数学启蒙") != null && findText(list, "绘本阅读") != null);
        // The video task of March 2024 must not be listed yet; it appears only after that month is
        // picked below.
        assertNull(findText(list, "认识数字 1-5")); // this month has no tasks

        TextView month = home.findViewById(R.id.homework_task_tab_header_date_tv);
        month.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_selector_datepicker)).updateDate(2024, 2, 1);
        picker.findViewById(R.id.date_selector_confirm_btn).performClick();
        idleUntil(() -> findText(list, "认识数字 1-5") != null && findText(list, "小兔子乖乖") != null);
        assertEquals("2024年03月", month.getText().toString());

        // a course cell opens its library
        row(home.findViewById(R.id.homework_header_course_rv), "数学启蒙").performClick();
        Intent course = shadowOf(home).getNextStartedActivity();
        assertNotNull(course);
        // the contacts button opens the class contacts
        home.findViewById(R.id.homework_contact_btn).performClick();
        Intent contacts = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeWorkParentInfoActivity.class.getName(), contacts.getComponent().getClassName());
    }

    @Test
    public void aTeacherRemovesAndAddsACourseAndTheTabFollows() {
        logIn("13800000001", "t123456");
        MainActivity home = openHomeworkTab();
        View tabList = home.findViewById(R.id.homework_task_rv);
        idleUntil(() -> findText(tabList, "绘本阅读") != null);

        findText(tabList, "添加/删除我的课程").performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeWorkCourseManageActivity.class.getName(), next.getComponent().getClassName());
        HomeWorkCourseManageActivity manage = Robolectric.buildActivity(HomeWorkCourseManageActivity.class, next).setup().get();
        View list = manage.findViewById(R.id.homework_course_manage_add_list_rv);
        idleUntil(() -> findText(list, "绘本阅读") != null);

        // Switching the course off has the server drop id 402, leaving only 401; the homework tab
        // is expected to follow without reopening.
        row(list, "绘本阅读").findViewById(R.id.homework_course_manage_list_item_switch).performClick();
        idleUntil(() -> teacherCourses().size() == 1);
        assertEquals("401", teacherCourses().getString(0));
        idleUntil(() -> findText(tabList, "绘本阅读") == null && findText(tabList, "数学启蒙") != null);

        // The same switch again adds the course back, and the tab shows it once more.
        row(list, "绘本阅读").findViewById(R.id.homework_course_manage_list_item_switch).performClick();
        idleUntil(() -> teacherCourses().size() == 2);
        idleUntil(() -> findText(tabList, "绘本阅读") != null);
    }

    @Test
    public void aChangeTheServerRefusesIsToldAndNothingChanges() {
        logIn("13800000001", "t123456");
        HomeWorkCourseManageActivity manage = Robolectric.buildActivity(HomeWorkCourseManageActivity.class).setup().get();
        View list = manage.findViewById(R.id.homework_course_manage_add_list_rv);
        idleUntil(() -> findText(list, "绘本阅读") != null);
        // removed meanwhile elsewhere: the screen still shows it on
        teacherCourses().remove("402");
        row(list, "绘本阅读").findViewById(R.id.homework_course_manage_list_item_switch).performClick();
        idleUntil(() -> "课程不在我的课程中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("401"), teacherCourses());
    }

    @Test
    public void aParentSwitchesOnACourseForTheBaby() {
        logIn("13800000002", "p123456");
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With role=baby the manage screen edits the baby's course list rather than the teacher's.
        UrlUtil.handelUrl(home, "tiandilixin://action?type=multiple&subtype=homeworkmanage&role=baby", true);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeWorkCourseManageActivity.class.getName(), next.getComponent().getClassName());
        HomeWorkCourseManageActivity manage = Robolectric.buildActivity(HomeWorkCourseManageActivity.class, next).setup().get();
        View list = manage.findViewById(R.id.homework_course_manage_add_list_rv);
        idleUntil(() -> findText(list, "数学启蒙") != null);

        row(list, "数学启蒙").findViewById(R.id.homework_course_manage_list_item_switch).performClick();
        // restoreCourses leaves the baby with no course list, so its absence is checked before
        // contains, which would otherwise fail on null.
        idleUntil(() -> baby().getJSONArray("mycourses") != null
                && baby().getJSONArray("mycourses").contains("401"));
        // the screen redraws from the reply
        HomeWorkCourseManageRecycleAdapter adapter = (HomeWorkCourseManageRecycleAdapter) ((RecyclerView) list).getAdapter();
        // The adapter's rows are rebuilt from the server's reply: the first row becomes selected
        // and the second stays off.
        idleUntil(() -> adapter.getData().get(0).getIsselected() == 1);
        assertEquals(0, adapter.getData().get(1).getIsselected());
    }

    /**
     * The category goes into the %s; filters is a JSON list of the two volume ids and names the
     * library filters by.
     */
    private static final String LIBRARY_URL = "tiandilixin://action?type=multiple&subtype=homework&category=%s&title=数学启蒙"
            + "&filters=[{\"id\":\"41\",\"name\":\"上册\"},{\"id\":\"42\",\"name\":\"下册\"}]";

    private static HomeWorkListActivity openLibrary(String category) {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        UrlUtil.handelUrl(home, String.format(LIBRARY_URL, category), true);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeWorkListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HomeWorkListActivity.class, next).setup().get();
    }

    @Test
    public void aTeacherAssignsAVideoOfTheVolumeToTheWholeClass() {
        logIn("13800000001", "t123456");
        HomeWorkListActivity library = openLibrary("video");
        View list = library.findViewById(R.id.homework_list_lv);
        idleUntil(() -> findText(list, "认识数字 1-5") != null && findText(list, "比一比大小") != null);
        // The count before the tap is also the index the new record takes when the server appends
        // it.
        int before = BackendServer.state().list("homeworks").size();

        row(list, "比一比大小").performClick();
        // A teacher's tap on a library row opens a bottom-sheet dialog of assign choices rather
        // than the video.
        Dialog menu = ShadowDialog.getLatestDialog();
        View menuList = menu.findViewById(R.id.bottom_sheet_list);
        idleUntil(() -> findText(menuList, "布置给全班") != null);
        row(menuList, "布置给全班").performClick();
        idleUntil(() -> BackendServer.state().list("homeworks").size() == before + 1);
        JSONObject task = BackendServer.state().list("homeworks").getJSONObject(before);
        assertEquals("502", task.getString("bookid"));
        assertEquals("10001", task.getString("teacherid"));
        // The whole class is one receiver, the seeded baby.
        assertEquals(Arrays.asList("20001"), task.getJSONArray("receiverids"));
        // and the video opens
        assertNotNull(shadowOf(library).getNextStartedActivity());
    }

    @Test
    public void theLibraryRefusesAnUnknownCategoryAndAParentCannotAssign() {
        logIn("13800000001", "t123456");
        HomeWorkListActivity library = openLibrary("music");
        idleUntil(() -> "没有这个分类: music".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) library.findViewById(R.id.homework_list_lv)).getAdapter().getItemCount());

        logIn("13800000002", "p123456");
        HomeWorkListActivity parentView = openLibrary("video");
        View list = parentView.findViewById(R.id.homework_list_lv);
        idleUntil(() -> findText(list, "认识数字 1-5") != null);
        int before = BackendServer.state().list("homeworks").size();
        row(list, "认识数字 1-5").performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        View menuList = menu.findViewById(R.id.bottom_sheet_list);
        idleUntil(() -> findText(menuList, "布置给全班") != null);
        row(menuList, "布置给全班").performClick();
        // A parent's refused assignment shows no toast and adds no record, so the test waits a
        // fixed one and a half seconds of real time while the looper runs, then checks that
        // nothing was added.
        long until = System.currentTimeMillis() + 1500; // the refused request has no visible answer
        idleUntil(() -> System.currentTimeMillis() > until);
        assertEquals(before, BackendServer.state().list("homeworks").size());
    }

    @Test
    public void theSecondLevelListShowsTheVolumesUnitsAndOpensTheirLibrary() {
        logIn("13800000002", "p123456");
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The volume filters are given in the reverse order of the library URL; the second-level
        // screen still lists one unit and must leave out the other.
        UrlUtil.handelUrl(home, "tiandilixin://action?type=multiple&subtype=twowork&category=video&title=数学启蒙&role=baby"
                + "&filters=[{\"id\":\"42\",\"name\":\"下册\"},{\"id\":\"41\",\"name\":\"上册\"}]", true);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeWorkSecondListActivity.class.getName(), next.getComponent().getClassName());
        HomeWorkSecondListActivity second = Robolectric.buildActivity(HomeWorkSecondListActivity.class, next).setup().get();
        View list = second.findViewById(R.id.recycleView);
        idleUntil(() -> findText(list, "比一比") != null);
        assertNull(findText(list, "数一数"));

        row(list, "比一比").performClick();
        Intent library = shadowOf(second).getNextStartedActivity();
        assertEquals(HomeWorkListActivity.class.getName(), library.getComponent().getClassName());
        // The role from the URL travels on to the library screen in the intent's role extra.
        assertEquals("baby", library.getStringExtra("role"));
        HomeWorkListActivity screen = Robolectric.buildActivity(HomeWorkListActivity.class, library).setup().get();
        View videos = screen.findViewById(R.id.homework_list_lv);
        idleUntil(() -> findText(videos, "比一比大小") != null);
        // a parent's tap opens the video, no assign menu
        row(videos, "比一比大小").performClick();
        assertNotNull(shadowOf(screen).getNextStartedActivity());
    }

    // --- class contacts, invitations, ranking, task detail, the child's homework ---

    private static JSONObject invitation(String recordid) {
        // Linear search by record id; returns null when no invitation has it, for instance after a
        // delete.
        for (Object o : BackendServer.state().list("classinvitations")) {
            if (recordid.equals(((JSONObject) o).getString("recordid"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject invitationTo(String phone) {
        for (Object o : BackendServer.state().list("classinvitations")) {
            // Both phone and teacher 10001 must match, so invitations other teachers sent to the
            // same phone are skipped.
            if (phone.equals(((JSONObject) o).getString("phone")) && "10001".equals(((JSONObject) o).getString("teacherid"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject task(String taskid) {
        for (Object o : BackendServer.state().list("homeworks")) {
            if (taskid.equals(((JSONObject) o).getString("taskid"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The visible content of the latest dialog. */
    private static View latestDialog() {
        // The decor view holds the dialog's whole content, buttons included, so findText can reach
        // every text in it.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Handles an action URL from a fresh home screen and returns the intent it starts. */
    private static Intent handle(String url) {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        UrlUtil.handelUrl(home, url, true);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing started for " + url, next);
        return next;
    }

    private static void idle() {
        // Advances the main looper by 50 ms so short delayed posts run; tests call it just before
        // the send tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets the refresh layouts finish their animations, as the time a user takes to look does. */
    private static void settle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The text shown (not in a hidden part of a recycled row). */
    private static View shownText(View v, String text) {
        View found = findText(v, text);
        // findText may match text inside a part of a recycled row that is hidden; isShown is true
        // only when the view and all its ancestors are visible, so such matches count as absent.
        return found != null && found.isShown() ? found : null;
    }

    /** The teacher's contacts, opened by the homework tab's contacts button. */
    private static HomeWorkParentInfoActivity openContacts() {
        MainActivity home = openHomeworkTab();
        home.findViewById(R.id.homework_contact_btn).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Type 1 opens the screen as the teacher's class contacts; the tests also use type 3 for
        // picking receivers and type 2 for a parent's list of teachers.
        assertEquals(1, next.getIntExtra("type", 0));
        return Robolectric.buildActivity(HomeWorkParentInfoActivity.class, next).setup().get();
    }

    /** Opens the toolbar menu item the way a tap does (its own click listener). */
    private static void tapMenu(Activity screen, int id) {
        // The toolbar menu may be built after setup, so the wait lasts until the item exists and
        // is visible; performIdentifierAction then runs the item's own click handling as a tap
        // does.
        idleUntil(() -> menuItem(screen, id) != null && menuItem(screen, id).isVisible());
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    @Test
    public void theClassContactsListTheParentsCallOneAndDeleteAnother() {
        logIn("13800000001", "t123456");
        HomeWorkParentInfoActivity contacts = openContacts();
        ListView list = contacts.findViewById(R.id.home_work_parent_info_list);
        idleUntil(() -> findText(list, "豆豆") != null && findText(list, "乐乐") != null);
        // The header counts two parents, of whom only one has registered; the other row shows its
        // phone as not registered.
        assertNotNull(findText(list, "共2位家长，1位已注册"));
        assertNotNull(findText(list, "13700000003 未注册儒家幼教App"));

        // The call permission is granted and StartTest.deviceApp is given the call action and tel
        // scheme before the call button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        StartTest.deviceApp(Intent.ACTION_CALL, null, "tel");
        row(list, "豆豆").findViewById(R.id.home_work_parent_info_list_item_call_btn).performClick();
        // The call button first opens a dialog that shows the parent's number, and the call starts
        // only from that dialog.
        assertNotNull(findText(latestDialog(), "13800000002"));
        findText(latestDialog(), "呼叫").performClick();
        Intent call = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());

        // Deleting the unregistered parent asks for confirmation; after it the server drops the
        // invitation and the header falls to one parent, one registered.
        findText(row(list, "乐乐"), contacts.getString(R.string.delete)).performClick();
        findText(latestDialog(), "确定").performClick();
        idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(invitationTo("13700000003"));
        idleUntil(() -> findText(list, "乐乐") == null && findText(list, "共1位家长，1位已注册") != null);
        assertNotNull(findText(list, "豆豆"));
    }

    @Test
    public void aTeacherPicksRegisteredParentsAndPublishesTheTaskToThem() {
        logIn("13800000001", "t123456");
        HomeWorkListActivity library = openLibrary("video");
        View videos = library.findViewById(R.id.homework_list_lv);
        idleUntil(() -> findText(videos, "比一比大小") != null);
        row(videos, "比一比大小").performClick();
        View menuList = ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_list);
        idleUntil(() -> findText(menuList, "选择学生布置") != null);
        row(menuList, "选择学生布置").performClick();
        Intent next = shadowOf(library).getNextStartedActivity();
        assertEquals(HomeWorkParentInfoActivity.class.getName(), next.getComponent().getClassName());
        // Choosing students to assign opens the same contacts screen in pick mode, type 3.
        assertEquals(3, next.getIntExtra("type", 0));

        HomeWorkParentInfoActivity pick = Robolectric.buildActivity(HomeWorkParentInfoActivity.class, next).setup().get();
        ListView list = pick.findViewById(R.id.home_work_parent_info_list);
        TextView send = pick.findViewById(R.id.home_work_parent_info_send_btn);
        idleUntil(() -> findText(list, "豆豆") != null && findText(list, "乐乐") != null);
        // Send stays disabled until at least one receiver is picked.
        assertFalse(send.isEnabled());
        // an unregistered parent can't be picked
        ((ViewGroup) row(list, "乐乐")).getChildAt(0).performClick();
        assertNotNull(findText(latestDialog(), "该学生(家长)是非注册用户,请联系其注册后再选择"));
        assertEquals("发布任务", send.getText().toString());
        ((ViewGroup) row(list, "豆豆")).getChildAt(0).performClick();
        assertEquals("发布任务(1人可接收)", send.getText().toString());

        int before = BackendServer.state().list("homeworks").size();
        idle();
        send.performClick();
        idleUntil(() -> BackendServer.state().list("homeworks").size() == before + 1);
        JSONObject task = BackendServer.state().list("homeworks").getJSONObject(before);
        assertEquals("502", task.getString("bookid"));
        assertEquals("10001", task.getString("teacherid"));
        assertEquals(Arrays.asList("20001"), task.getJSONArray("receiverids"));
        idleUntil(() -> findText(latestDialog(), "发布成功!") != null);
    }

    @Test
    public void receiversTheServerNoLongerHasAreRefusedAndAParentHasNoClassList() {
        logIn("13800000001", "t123456");
        Intent next = handle("tiandilixin://action?type=multiple&subtype=composetask&category=video&bookid=502&title=比一比大小");
        HomeWorkParentInfoActivity pick = Robolectric.buildActivity(HomeWorkParentInfoActivity.class, next).setup().get();
        ListView list = pick.findViewById(R.id.home_work_parent_info_list);
        TextView all = pick.findViewById(R.id.home_work_parent_info_all_check_btn);
        TextView send = pick.findViewById(R.id.home_work_parent_info_send_btn);
        idleUntil(() -> findText(list, "豆豆") != null);
        // Select-all picks only the registered parent, so one receiver is counted and the button
        // turns to deselect-all.
        all.performClick(); // picks the registered ones only
        assertEquals("取消全选", all.getText().toString());
        assertEquals("发布任务(1人可接收)", send.getText().toString());

        // the parent was removed from the class meanwhile
        BackendServer.state().list("classinvitations").remove(invitationTo("13800000002"));
        int before = BackendServer.state().list("homeworks").size();
        idle();
        send.performClick();
        idleUntil(() -> "接收人不在班级中: 10002".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, BackendServer.state().list("homeworks").size());

        logIn("13800000002", "p123456");
        // The contacts screen is opened directly with type 1 under the parent account; the server
        // refuses it and the list stays empty.
        Intent parents = new Intent(RuntimeEnvironment.getApplication(), HomeWorkParentInfoActivity.class).putExtra("type", 1);
        HomeWorkParentInfoActivity screen = Robolectric.buildActivity(HomeWorkParentInfoActivity.class, parents).setup().get();
        idleUntil(() -> "只有老师可以查看班级通讯录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(findText(screen.findViewById(R.id.home_work_parent_info_list), "豆豆"));
    }

    @Test
    public void aTeacherInvitesAParentAndTheClassListAndRecordsFollow() {
        logIn("13800000001", "t123456");
        HomeWorkParentInfoActivity contacts = openContacts();
        ListView list = contacts.findViewById(R.id.home_work_parent_info_list);
        idleUntil(() -> findText(list, "豆豆") != null);
        tapMenu(contacts, R.id.menu_homework_rule);
        Intent next = shadowOf(contacts).getNextStartedActivity();
        assertEquals(HomeWorkInviteParentActivity.class.getName(), next.getComponent().getClassName());

        HomeWorkInviteParentActivity invite = Robolectric.buildActivity(HomeWorkInviteParentActivity.class, next).setup().get();
        ((EditText) invite.findViewById(R.id.member_import_name_et)).setText("果果");
        ((EditText) invite.findViewById(R.id.member_import_phone_et)).setText("13700000004");
        invite.findViewById(R.id.member_import_add_btn).performClick();
        invite.findViewById(R.id.member_import_submit_btn).performClick();
        // The invite screen finishing marks a submission the server accepted, so the toast and the
        // new invitation are checked only after it.
        idleUntil(invite::isFinishing);
        assertEquals("已邀请1位家长", ShadowToast.getTextOfLatestToast());
        JSONObject sent = invitationTo("13700000004");
        assertEquals("果果", sent.getString("name"));
        // A new invitation starts with status 0, pending; accepting it sets 1 and declining sets
        // 2, as the later tests use.
        assertEquals(0, sent.getIntValue("status"));
        // the class list listens for "inviteparent" and reloads
        idleUntil(() -> findText(list, "果果") != null && findText(list, "共3位家长，1位已注册") != null);

        HomeworkInviteRecordActivity records = Robolectric.buildActivity(HomeworkInviteRecordActivity.class,
                handle("tiandilixin://action?type=multiple&subtype=invitation&role=teacher")).setup().get();
        ListView recordList = records.findViewById(R.id.listview);
        idleUntil(() -> findText(recordList, "邀请 果果 的家长（13700000004）加入班级") != null);
        assertEquals("待确认", ((TextView) row(recordList, "邀请 果果 的家长（13700000004）加入班级")
                .findViewById(R.id.home_work_invite_record_list_item_status_tv)).getText().toString());
        assertNull(findText(recordList, "同意")); // the teacher's own records offer no answer
    }

    @Test
    public void aParentAcceptsATeachersInvitationAndSeesTheTeacher() {
        logIn("13800000002", "p123456");
        HomeworkInviteRecordActivity records = Robolectric.buildActivity(HomeworkInviteRecordActivity.class,
                handle("tiandilixin://action?type=multiple&subtype=invitation&role=baby")).setup().get();
        ListView list = records.findViewById(R.id.listview);
        idleUntil(() -> findText(list, "李老师 邀请您（豆豆的家长）加入班级") != null);
        assertNotNull(findText(list, "张老师 邀请您（豆豆的家长）加入班级"));
        View pending = row(list, "李老师 邀请您（豆豆的家长）加入班级");
        assertNotNull(shownText(pending, "拒绝"));
        // settle lets the refresh layout's animation end first, as a user's pause would, before
        // the accept button is tapped.
        settle();
        findText(pending, "同意").performClick();
        // The accept is checked on the server record 803 first, then in the list, where both
        // answer buttons disappear.
        idleUntil(() -> invitation("803").getIntValue("status") == 1);
        idleUntil(() -> shownText(list, "同意") == null && shownText(list, "拒绝") == null);
        assertEquals("已同意", ((TextView) row(list, "李老师 邀请您（豆豆的家长）加入班级")
                .findViewById(R.id.home_work_invite_record_list_item_status_tv)).getText().toString());

        // "我的老师" of the child's homework lists the teachers who were accepted
        HomeWorkMyTaskActivity myTask = Robolectric.buildActivity(HomeWorkMyTaskActivity.class,
                handle("tiandilixin://action?type=multiple&subtype=hometask&role=baby&duration=month")).setup().get();
        // In the child's homework the toolbar item opens the list of teachers, type 2, holding the
        // teachers whose invitations were accepted.
        tapMenu(myTask, R.id.menu_homework_rule);
        Intent next = shadowOf(myTask).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("type", 0));
        HomeWorkParentInfoActivity teachers = Robolectric.buildActivity(HomeWorkParentInfoActivity.class, next).setup().get();
        ListView teacherList = teachers.findViewById(R.id.home_work_parent_info_list);
        idleUntil(() -> findText(teacherList, "李老师") != null && findText(teacherList, "张老师") != null);
        assertNotNull(findText(teacherList, "共2位老师"));
    }

    @Test
    public void invitationsTheServerRefusesAreToldAndChangeNothing() {
        logIn("13800000001", "t123456");
        int before = BackendServer.state().list("classinvitations").size();
        HomeWorkInviteParentActivity invite = Robolectric.buildActivity(HomeWorkInviteParentActivity.class).setup().get();
        ((EditText) invite.findViewById(R.id.member_import_name_et)).setText("豆豆");
        ((EditText) invite.findViewById(R.id.member_import_phone_et)).setText("13800000002");
        invite.findViewById(R.id.member_import_add_btn).performClick();
        invite.findViewById(R.id.member_import_submit_btn).performClick();
        idleUntil(() -> "已在班级中: 13800000002".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(invite.isFinishing());

        HomeWorkInviteParentActivity other = Robolectric.buildActivity(HomeWorkInviteParentActivity.class).setup().get();
        ((EditText) other.findViewById(R.id.member_import_name_et)).setText("小米");
        ((EditText) other.findViewById(R.id.member_import_phone_et)).setText("1370000");
        other.findViewById(R.id.member_import_add_btn).performClick();
        other.findViewById(R.id.member_import_submit_btn).performClick();
        idleUntil(() -> "手机号格式错误: 1370000".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, BackendServer.state().list("classinvitations").size());

        // an invitation declined meanwhile elsewhere can't be accepted any more
        logIn("13800000002", "p123456");
        HomeworkInviteRecordActivity records = Robolectric.buildActivity(HomeworkInviteRecordActivity.class,
                handle("tiandilixin://action?type=multiple&subtype=invitation&role=baby")).setup().get();
        ListView list = records.findViewById(R.id.listview);
        idleUntil(() -> findText(list, "同意") != null);
        // The invitation is declined on the server while the screen still shows it pending; the
        // accept tap is then refused with a toast and the status stays 2.
        invitation("803").put("status", 2);
        findText(list, "同意").performClick();
        idleUntil(() -> "邀请已处理".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, invitation("803").getIntValue("status"));
    }

    @Test
    public void theRankingShowsTheKindergartensBabiesByScoreAndMyOwnRank() {
        logIn("13800000002", "p123456");
        HomeWorkRankActivity rank = Robolectric.buildActivity(HomeWorkRankActivity.class,
                handle("tiandilixin://action?type=multiple&subtype=billboard&duration=total")).setup().get();
        ListView list = rank.findViewById(R.id.home_work_rank_listview);
        idleUntil(() -> findText(list, "乐乐") != null && findText(list, "果果") != null);
        // Babies of another kindergarten are left out of the ranking.
        assertNull(findText(list, "远方")); // another kindergarten
        assertNotNull(findText(row(list, "乐乐"), "50"));
        assertNotNull(findText(row(list, "果果"), "20"));
        assertEquals("作业总排行", rank.getSupportActionBar().getTitle().toString());
        // my own rank heads the list
        View header = list.getChildAt(0);
        assertEquals("豆豆", ((TextView) header.findViewById(R.id.home_work_rank_list_item_name_tv)).getText().toString());
        assertEquals("30", ((TextView) header.findViewById(R.id.home_work_rank_list_item_points_tv)).getText().toString());
    }

    @Test
    public void theMonthsRankingCountsOnlyThisMonthAndAnUnknownPeriodIsRefused() {
        logIn("13800000002", "p123456");
        // A score of 60 dated today for another baby of the same kindergarten; restoreLists
        // removes it after the test.
        JSONObject score = new JSONObject();
        score.put("babyid", "20003");
        score.put("name", "果果");
        score.put("kinderid", "1001");
        score.put("date", java.time.LocalDate.now().toString());
        score.put("score", 60);
        BackendServer.state().list("homeworkscores").add(score);
        HomeWorkRankActivity rank = Robolectric.buildActivity(HomeWorkRankActivity.class,
                handle("tiandilixin://action?type=multiple&subtype=billboard&duration=month")).setup().get();
        ListView list = rank.findViewById(R.id.home_work_rank_listview);
        idleUntil(() -> findText(list, "果果") != null);
        assertNotNull(findText(row(list, "果果"), "60"));
        // Scores from earlier months drop out of the monthly ranking, so a baby with only older
        // scores is missing.
        assertNull(findText(list, "乐乐"));
        View header = list.getChildAt(0);
        // not ranked this month: no points
        assertEquals("豆豆", ((TextView) header.findViewById(R.id.home_work_rank_list_item_name_tv)).getText().toString());
        // The own baby has no score this month, so its header row shows 0 points.
        assertEquals("0", ((TextView) header.findViewById(R.id.home_work_rank_list_item_points_tv)).getText().toString());

        // Only the toast matters here: an unknown period is refused by the server.
        Robolectric.buildActivity(HomeWorkRankActivity.class,
                handle("tiandilixin://action?type=multiple&subtype=billboard&duration=year")).setup();
        idleUntil(() -> "没有这个排行周期: year".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen
    public void theTaskDetailShowsWhoFinishedAndWhoNotAndAssignsAgain() {
        logIn("13800000001", "t123456");
        HomeWorkTaskDetailActivity done = Robolectric.buildActivity(HomeWorkTaskDetailActivity.class,
                handle("tiandilixin://action?type=multiple&subtype=homeworkdetail&taskid=601")).setup().get();
        View rows = done.findViewById(R.id.homework_detial_rv);
        idleUntil(() -> findText(rows, "豆豆") != null);
        assertEquals("已完成", ((TextView) row(rows, "豆豆").findViewById(R.id.homework_taskdetial_finished_status_tv)).getText().toString());
        assertEquals("布置于 2024-03-04，1/1 人完成", ((TextView) done.findViewById(R.id.homework_detial_dis_tv)).getText().toString());

        // a task nobody has done yet, for a class that has not got it
        JSONObject open = JSON.parseObject(task("602").toJSONString());
        open.put("taskid", "699");
        open.put("receiverids", new JSONArray());
        BackendServer.state().list("homeworks").add(open);
        HomeWorkTaskDetailActivity detail = Robolectric.buildActivity(HomeWorkTaskDetailActivity.class,
                handle("tiandilixin://action?type=multiple&subtype=homeworkdetail&taskid=602")).setup().get();
        View list = detail.findViewById(R.id.homework_detial_rv);
        idleUntil(() -> "小兔子乖乖".contentEquals(((TextView) detail.findViewById(R.id.homework_detial_title_tv)).getText()));
        assertEquals("绘本作业", ((TextView) detail.findViewById(R.id.homework_detial_classify_tv)).getText().toString());
        android.widget.ImageView cover = detail.findViewById(R.id.homework_detial_cover_iv);
        // The wait lasts until Glide has put its drawable in place, so the cover is in memory when
        // task 699 opens later.
        idleUntil(() -> cover.getDrawable() instanceof com.bumptech.glide.load.resource.drawable.GlideDrawable);
        // Nobody has finished task 602, so the finished tab starts empty; the baby appears under
        // the unfinished tab.
        assertNull(findText(list, "豆豆"));
        findText(detail.findViewById(R.id.homework_detial_tab_group), "未完成").performClick();
        idleUntil(() -> findText(list, "豆豆") != null);
        assertEquals("未完成", ((TextView) row(list, "豆豆").findViewById(R.id.homework_taskdetial_finished_status_tv)).getText().toString());
        // the check button opens the book
        detail.findViewById(R.id.homework_detial_check_btn).performClick();
        assertNotNull(shadowOf(detail).getNextStartedActivity());

        HomeWorkTaskDetailActivity again = Robolectric.buildActivity(HomeWorkTaskDetailActivity.class,
                handle("tiandilixin://action?type=multiple&subtype=homeworkdetail&taskid=699")).setup().get();
        // Task 699 has no receivers, so the line reads 0 of 0 done, with the date copied from 602.
        idleUntil(() -> "布置于 2024-03-05，0/0 人完成".contentEquals(((TextView) again.findViewById(R.id.homework_detial_dis_tv)).getText()));
        // the same cover, now shown at once from memory: the finished list keeps its room below it
        shadowOf(getMainLooper()).idle();
        RecyclerView finished = again.findViewById(R.id.homework_detial_rv);
        assertTrue(finished.getHeight() > 0 && finished.getChildCount() > 0
                && StartTest.seen(finished.getChildAt(0)));
        again.findViewById(R.id.homework_detial_send_btn).performClick();
        Intent next = shadowOf(again).getNextStartedActivity();
        // The send button passes the task id on, so picking a receiver and sending updates task
        // 699's receivers instead of adding a new task.
        assertEquals("699", next.getStringExtra("taskid"));
        HomeWorkParentInfoActivity pick = Robolectric.buildActivity(HomeWorkParentInfoActivity.class, next).setup().get();
        ListView receivers = pick.findViewById(R.id.home_work_parent_info_list);
        idleUntil(() -> findText(receivers, "豆豆") != null);
        ((ViewGroup) row(receivers, "豆豆")).getChildAt(0).performClick();
        idle();
        pick.findViewById(R.id.home_work_parent_info_send_btn).performClick();
        idleUntil(() -> task("699").getJSONArray("receiverids").size() == 1);
        assertEquals("20001", task("699").getJSONArray("receiverids").getString(0));
    }

    @Test
    public void aParentCannotOpenATasksDetail() {
        logIn("13800000002", "p123456");
        HomeWorkTaskDetailActivity detail = Robolectric.buildActivity(HomeWorkTaskDetailActivity.class,
                handle("tiandilixin://action?type=multiple&subtype=homeworkdetail&taskid=601")).setup().get();
        idleUntil(() -> "只有老师可以查看作业详情".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(findText(detail.findViewById(R.id.homework_detial_rv), "豆豆"));
    }

    @Test
    public void aParentSeesTheChildsTasksOfAMonthAndTheChildsCourses() {
        logIn("13800000002", "p123456");
        // The baby gets course 402 only, so the courses tab shows that course and not the other
        // one.
        baby().put("mycourses", new JSONArray(new ArrayList<>(Arrays.asList("402"))));
        HomeWorkMyTaskActivity myTask = Robolectric.buildActivity(HomeWorkMyTaskActivity.class,
                handle("tiandilixin://action?type=multiple&subtype=hometask&role=baby&duration=month")).setup().get();
        RecyclerView tasks = myTask.findViewById(R.id.homework_mytask_rv);
        // The adapter's count includes the empty view, so a count above zero means only that this
        // month's load has finished.
        idleUntil(() -> tasks.getAdapter().getItemCount() > 0); // this month's tasks or the empty view
        settle();
        myTask.findViewById(R.id.homework_mytask_title_btn1).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_selector_datepicker)).updateDate(2024, 2, 1);
        picker.findViewById(R.id.date_selector_confirm_btn).performClick();
        idleUntil(() -> findText(tasks, "认识数字 1-5") != null && findText(tasks, "小兔子乖乖") != null);
        assertEquals("2024年03月", ((TextView) myTask.findViewById(R.id.homework_mytask_title_btn1_tv)).getText().toString());
        row(tasks, "认识数字 1-5").performClick();
        Intent video = shadowOf(myTask).getNextStartedActivity();
        assertEquals(ClassOnlineVideoActivity.class.getName(), video.getComponent().getClassName());

        settle();
        myTask.findViewById(R.id.homework_mytask_title_btn2).performClick();
        View courses = myTask.findViewById(R.id.homework_baby_allcourse_rv);
        idleUntil(() -> findText(courses, "绘本阅读") != null);
        assertNull(findText(courses, "数学启蒙"));
        row(courses, "绘本阅读").performClick();
        Intent course = shadowOf(myTask).getNextStartedActivity();
        assertEquals(CourseListActivity.class.getName(), course.getComponent().getClassName());
    }

    @Test
    public void aTeacherWithoutAChildHasNoChildsHomework() {
        logIn("13800000001", "t123456");
        // The teacher account has no baby, so the child's homework screen is refused with a toast
        // asking for a baby to be added first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeWorkMyTaskActivity.class);
        Robolectric.buildActivity(HomeWorkMyTaskActivity.class, intent).setup();
        idleUntil(() -> "请先添加宝贝".equals(ShadowToast.getTextOfLatestToast()));
    }
}
