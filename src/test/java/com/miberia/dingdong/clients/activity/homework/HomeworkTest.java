package com.miberia.dingdong.clients.activity.homework;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.miberia.dingdong.clients.adapter.HomeWorkCourseManageRecycleAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.StartTest;
import com.miberia.dingdong.clients.activity.guide.MainActivity;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.presenter.LoginPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The homework jobs (issue 12), signed in through the app's login presenter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // room for the course list and the history below it
public class HomeworkTest {

    @BeforeClass
    public static void useBackend() {
        StartTest.useBackend();
    }

    @After
    public void restoreCourses() {
        BackendServer.state().user("10001").put("mycourses", new JSONArray(new ArrayList<>(Arrays.asList("401", "402"))));
        baby().remove("mycourses");
    }

    private static void logIn(String phone, String password) {
        new StartTest().bindPlayer();
        final boolean[] done = {false};
        LoginPresenter login = new LoginPresenter(BaseApplication.getInstance());
        login.attachView(new HaveFinishView() {
            @Override
            public void getDataSuccess(Object data, String tag) {
                // as the account login screen does on "syslogin"
                BaseApplication.spUtil.setBoolPreference(BaseApplication.getInstance(), "isLogined", true);
            }

            @Override
            public void finishRequest() {
                done[0] = true;
            }
        });
        login.doLogin(phone, password);
        idleUntil(() -> done[0]);
        assertTrue(BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isLogined"));
    }

    /** Idles the main looper (and its clock) until the condition holds, or fails after 10 s. */
    private static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the list that holds the text. */
    private static View row(View list, String text) {
        View v = findText(list, text);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static MainActivity openHomeworkTab() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = findText(home.findViewById(R.id.bottombar), home.getString(R.string.homework_extension));
        ((View) tab.getParent()).performClick();
        idleUntil(() -> home.findViewById(R.id.homework_task_rv) != null
                && findText(home.findViewById(R.id.homework_task_rv), "历史记录") != null);
        return home;
    }

    private static JSONObject baby() {
        return BackendServer.state().list("babies").getJSONObject(0);
    }

    private static JSONArray teacherCourses() {
        return BackendServer.state().user("10001").getJSONArray("mycourses");
    }

    @Test
    public void theTeachersHomeworkTabShowsMyCoursesAndThePickedMonthsTasks() {
        logIn("13800000001", "t123456");
        MainActivity home = openHomeworkTab();
        View list = home.findViewById(R.id.homework_task_rv);
        idleUntil(() -> findText(list, "数学启蒙") != null && findText(list, "绘本阅读") != null);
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

        row(list, "绘本阅读").findViewById(R.id.homework_course_manage_list_item_switch).performClick();
        idleUntil(() -> teacherCourses().size() == 1);
        assertEquals("401", teacherCourses().getString(0));
        idleUntil(() -> findText(tabList, "绘本阅读") == null && findText(tabList, "数学启蒙") != null);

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
        UrlUtil.handelUrl(home, "tiandilixin://action?type=multiple&subtype=homeworkmanage&role=baby", true);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeWorkCourseManageActivity.class.getName(), next.getComponent().getClassName());
        HomeWorkCourseManageActivity manage = Robolectric.buildActivity(HomeWorkCourseManageActivity.class, next).setup().get();
        View list = manage.findViewById(R.id.homework_course_manage_add_list_rv);
        idleUntil(() -> findText(list, "数学启蒙") != null);

        row(list, "数学启蒙").findViewById(R.id.homework_course_manage_list_item_switch).performClick();
        idleUntil(() -> baby().getJSONArray("mycourses") != null
                && baby().getJSONArray("mycourses").contains("401"));
        // the screen redraws from the reply
        HomeWorkCourseManageRecycleAdapter adapter = (HomeWorkCourseManageRecycleAdapter) ((RecyclerView) list).getAdapter();
        idleUntil(() -> adapter.getData().get(0).getIsselected() == 1);
        assertEquals(0, adapter.getData().get(1).getIsselected());
    }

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
        int before = BackendServer.state().list("homeworks").size();

        row(list, "比一比大小").performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        View menuList = menu.findViewById(R.id.bottom_sheet_list);
        idleUntil(() -> findText(menuList, "布置给全班") != null);
        row(menuList, "布置给全班").performClick();
        idleUntil(() -> BackendServer.state().list("homeworks").size() == before + 1);
        JSONObject task = BackendServer.state().list("homeworks").getJSONObject(before);
        assertEquals("502", task.getString("bookid"));
        assertEquals("10001", task.getString("teacherid"));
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
        long until = System.currentTimeMillis() + 1500; // the refused request has no visible answer
        idleUntil(() -> System.currentTimeMillis() > until);
        assertEquals(before, BackendServer.state().list("homeworks").size());
    }

    @Test
    public void theSecondLevelListShowsTheVolumesUnitsAndOpensTheirLibrary() {
        logIn("13800000002", "p123456");
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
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
        assertEquals("baby", library.getStringExtra("role"));
        HomeWorkListActivity screen = Robolectric.buildActivity(HomeWorkListActivity.class, library).setup().get();
        View videos = screen.findViewById(R.id.homework_list_lv);
        idleUntil(() -> findText(videos, "比一比大小") != null);
        // a parent's tap opens the video, no assign menu
        row(videos, "比一比大小").performClick();
        assertNotNull(shadowOf(screen).getNextStartedActivity());
    }
}
