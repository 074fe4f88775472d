package com.miberia.dingdong.clients.activity.classonline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.alibaba.fastjson.JSONObject;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.StartTest;
import com.miberia.dingdong.clients.activity.course.CourseCatalogActivity;
import com.miberia.dingdong.clients.activity.course.CourseDvdResourceActivity;
import com.miberia.dingdong.clients.activity.course.CourseSubListActivity;
import com.miberia.dingdong.clients.activity.course.CourseListActivity;
import com.miberia.dingdong.clients.activity.cultivate.CultivateCourceActivity;
import com.miberia.dingdong.clients.activity.guide.MainActivity;
import com.miberia.dingdong.clients.activity.live.LiveListActivity;
import com.miberia.dingdong.clients.activity.vip.MoreVipGardenHomeActivity;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.clients.view.DownMenu.DropDownMenu;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetOnlineClassMainPageBean;
import com.miberia.dingdong.module_common.mvp.presenter.ClassOnlineMainPagePresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.miberia.dingdong.clients.StartTest.findText;
import static com.miberia.dingdong.clients.StartTest.seen;
import static com.miberia.dingdong.clients.StartTest.menuItem;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Online class and course jobs: the teacher's home tab, the video page, the course catalogue and lists. */
@RunWith(RobolectricTestRunner.class)
public class ClassOnlineTest {

    /**
     * The two video URLs differ only in entityid, so any difference the tests see between 501 and
     * 502 comes from the backend's data for those ids and from the signed-in user.
     */
    private static final String VIDEO_501 = "tiandilixin://action?type=course&subtype=detail&auth=0&ischarge=0&entityid=501&entitytype=video";
    private static final String VIDEO_502 = "tiandilixin://action?type=course&subtype=detail&auth=0&ischarge=0&entityid=502&entitytype=video";

    @BeforeClass
    public static void useBackend() {
        // Delegated so the server is running and its address set before any login here; this class
        // does not inherit StartTest's @BeforeClass.
        StartTest.useBackend();
    }

    @Before
    public void bindPlayer() {
        // Runs before each test: re-enables debounced clicks, clears screens left on the bus,
        // turns on manifest checks and binds the player service.
        new StartTest().bindPlayer();
    }

    /** Signs in through the app's login presenter, as the account login screen does. */
    private static void logIn(String phone, String password) {
        // Returns only once the presenter calls finishRequest, whether the login succeeded or not.
        StartTest.logIn(phone, password);
        // The flag is set only by getDataSuccess, so a refused login fails here rather than later
        // on a screen that needs a user.
        assertTrue(BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isLogined"));
    }

    private static void logInTeacher() {
        // The teacher account; later checks find its data under user id 10001.
        logIn("13800000001", "t123456");
    }

    private static void logInParent() {
        // The parent account; later checks find its data under user id 10002.
        logIn("13800000002", "p123456");
    }

    /** Idles the main looper (and its clock) until the condition holds, or fails after 20 s. */
    private static void idleUntil(BooleanSupplier condition) {
        // Twice StartTest's default: 20 s means 400 rounds, each idling 50 ms of looper clock and
        // sleeping 50 ms of real time.
        StartTest.idleUntil(condition, 20);
    }


    /** The RecyclerView row (a direct child of the list) that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Searches only under the list, so the climb below always reaches a direct child of the
        // list when a match exists.
        View v = findText(list, text);
        while (v != null && v.getParent() != list) {
            v = (View) v.getParent();
        }
        // Null when the text is not (yet) shown, which lets idleUntil poll on it.
        return v;
    }

    /** Handles an action URL from the activity and returns the intent it starts. */
    private static Intent handle(Activity from, String url) {
        // Any screen the handler starts is recorded on the shadow of the starting activity.
        UrlUtil.handelUrl(from, url, true);
        // Taking the intent removes it from the shadow's queue, so a later call sees only screens
        // started after this one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started for " + url, next);
        return next;
    }

    /** The footer view ("all courses"), shown inside the adapter's footer container in the last row, or null. */
    private static View footer(RecyclerView modules) {
        // The holder is null while the last row is not laid out, for example when it is scrolled
        // out of view, so footer returns null until the list is scrolled to the end.
        RecyclerView.ViewHolder last = modules.findViewHolderForAdapterPosition(modules.getAdapter().getItemCount() - 1);
        return last == null ? null : ((ViewGroup) last.itemView).getChildAt(0);
    }

    /**
     * Counts play-history records in the backend's state for this user and video; a record lacking
     * either field never matches, since equals on null is false.
     */
    private static int playsOf(String userid, String videoid) {
        int n = 0;
        for (Object o : BackendServer.state().list("playhistory")) {
            JSONObject h = (JSONObject) o;
            if (userid.equals(h.getString("userid")) && videoid.equals(h.getString("videoid"))) {
                n++;
            }
        }
        return n;
    }

    /**
     * Opens the video page from an action URL and returns once its pager has an adapter, which the
     * unknown-video test shows never happens when the video is refused.
     */
    private static ClassOnlineVideoActivity openVideo(Activity from, String url) {
        Intent intent = handle(from, url);
        assertEquals(ClassOnlineVideoActivity.class.getName(), intent.getComponent().getClassName());
        ClassOnlineVideoActivity video = Robolectric.buildActivity(ClassOnlineVideoActivity.class, intent).setup().get();
        idleUntil(() -> video.getViewPager().getAdapter() != null);
        return video;
    }

    // ---- the online-class home tab ----

    @Test
    public void theOnlineClassTabShowsBannerMenuAndModulesAndOpensAllCourses() {
        logInTeacher();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView modules = home.findViewById(R.id.class_online_main_page_module_list);
        // The first course's video title appears only after the home tab's reply has filled the
        // module list.
        idleUntil(() -> findText(modules, "认识数字 1-5") != null);

        RecyclerView menu = home.findViewById(R.id.class_online_main_page_menu_rv);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertNotNull(findText(menu, "数学启蒙"));
        assertNotNull(findText(menu, "绘本阅读"));
        assertNotNull(findText(menu, "绘本馆"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner).getVisibility());
        // the two seeded courses as modules, each with its videos; the footer ("all courses") last
        // scrolled again while waiting: covers that load late can push the footer back out of view
        idleUntil(() -> {
            modules.scrollToPosition(modules.getAdapter().getItemCount() - 1);
            return findText(modules, "小熊过生日") != null && footer(modules) != null;
        });
        assertNotNull(findText(modules, "绘本阅读"));
        // Settles the layout after the last scroll, so the label below has its final height before
        // seen checks it.
        shadowOf(getMainLooper()).idle();
        View label = findText(footer(modules), home.getString(R.string.class_online_all_courses));
        // seen needs the label shown and with a height, so a footer that exists but sits outside
        // the laid-out area fails here.
        assertTrue(seen(label));
        // Clicking the footer view itself, not the label, opens the catalogue.
        footer(modules).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CourseCatalogActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The page is cached per user: an unchanged reply shows the cached copy; a refused one only its message. */
    @Test
    public void anUnchangedPageComesFromTheCacheAndARefusedOneOnlyShowsItsMessage() {
        logInTeacher();
        // One-element arrays let the anonymous view write results the test reads back.
        final Object[] shown = {null};
        final boolean[] error = {false};
        // Counts replies, so each request below waits for its own finishRequest rather than an
        // earlier one.
        final int[] finished = {0};
        ClassOnlineMainPagePresenter presenter = new ClassOnlineMainPagePresenter(BaseApplication.getInstance());
        presenter.attachView(new HaveErrorAndFinishView() {
            @Override
            public void onShowError() {
                error[0] = true;
            }

            @Override
            public void getDataSuccess(Object data, String tag) {
                shown[0] = data;
            }

            @Override
            public void finishRequest() {
                finished[0]++;
            }
        });
        presenter.doGetOnlineClassMainPage("firsttraining");
        idleUntil(() -> finished[0] == 1);
        GetOnlineClassMainPageBean fresh = (GetOnlineClassMainPageBean) shown[0];
        // Two modules: the two seeded courses.
        assertEquals(2, fresh.getModulelist().size());

        shown[0] = null;
        // The same page again for the same user: the backend answers unchanged, and the view must
        // still receive data equal to the first reply.
        presenter.doGetOnlineClassMainPage("firsttraining");
        idleUntil(() -> finished[0] == 2);
        assertEquals(fresh, shown[0]);

        shown[0] = null;
        // A page id the backend does not know.
        presenter.doGetOnlineClassMainPage("nosuchpage");
        idleUntil(() -> finished[0] == 3);
        // A refused reply delivers no data and does not call onShowError; only the server's
        // message reaches the user, as a toast.
        assertNull(shown[0]);
        assertFalse(error[0]);
        assertEquals("没有这个栏目: nosuchpage", ShadowToast.getTextOfLatestToast());
    }

    // ---- watch an online-class video ----

    @Test
    public void aTeacherWatchesAVideoWithItsListDescriptionAndResources() {
        logInTeacher();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Counted before opening, so the check below holds no matter how many plays earlier tests
        // left on the shared server.
        int before = playsOf("10001", "501");
        ClassOnlineVideoActivity video = openVideo(home, VIDEO_501);

        assertEquals("认识数字 1-5", video.getSupportActionBar().getTitle().toString());
        // Three pages: the list, the description and the resources, in that order.
        assertEquals(3, video.getViewPager().getAdapter().getCount());
        assertEquals("目录", video.getViewPager().getAdapter().getPageTitle(0));
        assertEquals("简介", video.getViewPager().getAdapter().getPageTitle(1));
        assertEquals("资料", video.getViewPager().getAdapter().getPageTitle(2));
        View pager = video.getViewPager();
        idleUntil(() -> findText(pager, "比一比大小") != null);
        assertNotNull(findText(pager, "认识数字 1-5"));
        assertEquals(View.GONE, video.findViewById(R.id.ll_no_power).getVisibility());
        // Opening the page records exactly one play for this user and video.
        assertEquals(before + 1, playsOf("10001", "501"));

        // Each page's content is awaited after selecting it, since it fills after the page is
        // shown.
        video.getViewPager().setCurrentItem(1, false);
        idleUntil(() -> findText(pager, "通过儿歌和手指游戏认识 1 到 5。") != null);
        video.getViewPager().setCurrentItem(2, false);
        idleUntil(() -> findText(pager, "数字卡片 1-5") != null);

        // the teacher (a VIP master) may play the charged video: no lock
        video.getViewPager().setCurrentItem(0, false);
        RecyclerView list = video.findViewById(R.id.recycleView);
        // Picks the charged video from the list page of the open video.
        row(list, "比一比大小").performClick();
        // Runs what the click posted before checking the lock panel.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, video.findViewById(R.id.ll_no_power).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.class_online_video_webview).getVisibility());
    }

    @Test
    public void aChargedVideoIsLockedForANonVipParentWhoIsSentToTheVipPage() {
        logInParent();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        // opened directly
        ClassOnlineVideoActivity locked = openVideo(home, VIDEO_502);
        // For a parent without membership the charged video shows the lock panel in place of the
        // web view.
        assertEquals(View.VISIBLE, locked.findViewById(R.id.ll_no_power).getVisibility());
        com.tencent.smtt.sdk.WebView web = locked.findViewById(R.id.class_online_video_webview);
        assertEquals(View.GONE, web.getVisibility());
        // No URL was ever loaded into the web view, so the video itself was never requested.
        assertNull(shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
        assertEquals("本课为会员课程，开通会员后观看", ((TextView) locked.findViewById(R.id.tv_no_power_title)).getText().toString());
        TextView button = locked.findViewById(R.id.tv_no_power_content);
        assertEquals("开通会员", button.getText().toString());
        button.performClick();
        // The lock panel's button leads to the membership page.
        Intent next = shadowOf(locked).getNextStartedActivity();
        assertEquals(MoreVipGardenHomeActivity.class.getName(), next.getComponent().getClassName());

        // chosen from the list of a free video's page
        ClassOnlineVideoActivity video = openVideo(home, VIDEO_501);
        // The free video plays for the same parent, so the lock depends on the video and not only
        // on the user.
        assertEquals(View.GONE, video.findViewById(R.id.ll_no_power).getVisibility());
        RecyclerView list = video.findViewById(R.id.recycleView);
        // Waits for the list row, which fills after the page's reply.
        idleUntil(() -> row(list, "比一比大小") != null);
        row(list, "比一比大小").performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, video.findViewById(R.id.ll_no_power).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.class_online_video_webview).getVisibility());
    }

    @Test
    public void anUnknownVideoIsRefusedWithItsMessage() {
        logInTeacher();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Same URL with an id the backend has no video for.
        Intent intent = handle(home, VIDEO_501.replace("entityid=501", "entityid=999"));
        ClassOnlineVideoActivity video = Robolectric.buildActivity(ClassOnlineVideoActivity.class, intent).setup().get();
        // Waits for the server's refusal message as a toast.
        idleUntil(() -> "视频不存在: 999".equals(ShadowToast.getTextOfLatestToast()));
        // The loading view is hidden after the refusal, and no pages are built since the adapter
        // stays null.
        assertEquals(View.GONE, video.findViewById(R.id.loading_layout).getVisibility());
        assertNull(video.getViewPager().getAdapter());
    }

    // ---- the courseware list ----

    @Test
    public void coursewareLinksAreCopiedOrShared() {
        logInTeacher();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The courseware list, opened through its action URL.
        Intent intent = handle(home, "tiandilixin://action?type=course&subtype=courseware&operation=download&auth=1&ischarge=0");
        assertEquals(ClassOnlineCoursewareDownloadActivity.class.getName(), intent.getComponent().getClassName());
        ClassOnlineCoursewareDownloadActivity page = Robolectric.buildActivity(ClassOnlineCoursewareDownloadActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recycleView);
        // The second item's title marks that the list has filled; the first item's title is
        // checked right after.
        idleUntil(() -> findText(list, "绘本阅读课件") != null);
        assertNotNull(findText(list, "数学启蒙 全册 PPT"));

        // copy the download link of the second item
        row(list, "绘本阅读课件").performClick();
        // The tap opens a bottom-sheet dialog, read as the latest dialog right after the click.
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_list);
        // Its options appear once the sheet's list has been laid out.
        idleUntil(() -> row(sheet, "复制到剪切板") != null);
        row(sheet, "复制到剪切板").performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(BackendServer.baseUrl() + "/files/courseware-482.zip", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copy is confirmed with a toast.
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        // share it: the platform chooser opens
        row(list, "绘本阅读课件").performClick();
        // A second tap opens a new sheet; the latest dialog is read again, since the first sheet's
        // list is no longer the one shown.
        RecyclerView sheet2 = ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_list);
        idleUntil(() -> row(sheet2, "分享到QQ") != null);
        row(sheet2, "分享到QQ").performClick();
        // Lets the share action post the chooser before it is read.
        shadowOf(getMainLooper()).idle();
        // The share option opens the platform's chooser as an AlertDialog.
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        // The share target this option names is the third entry of the chooser's list.
        assertEquals("QQ", chooser.getListView().getAdapter().getItem(2).toString());
    }

    // ---- course catalogue and course list ----

    @Test
    public void theCatalogueListsEveryCourseAndOpensItsListByVolume() {
        logInTeacher();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The course catalogue for one category.
        Intent intent = handle(home, "tiandilixin://action?type=course&subtype=category&auth=0&ischarge=0&category=firsttraining");
        assertEquals(CourseCatalogActivity.class.getName(), intent.getComponent().getClassName());
        CourseCatalogActivity catalog = Robolectric.buildActivity(CourseCatalogActivity.class, intent).setup().get();
        RecyclerView courses = catalog.findViewById(R.id.recycleView);
        // both category groups are shown, not only the last one
        idleUntil(() -> findText(courses, "数学启蒙") != null && findText(courses, "绘本阅读") != null);
        // The lesson count of a course is shown with the course.
        assertNotNull(findText(courses, "2课时"));

        // Tapping a course opens its course list.
        row(courses, "数学启蒙").performClick();
        Intent listIntent = shadowOf(catalog).getNextStartedActivity();
        assertEquals(CourseListActivity.class.getName(), listIntent.getComponent().getClassName());
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class, listIntent).setup().get();
        RecyclerView units = list.findViewById(R.id.recycleView);
        // The list opens on the first volume: a unit of that volume shows and a unit of the second
        // does not.
        idleUntil(() -> findText(units, "数一数") != null);
        assertEquals("数学启蒙", list.getSupportActionBar().getTitle().toString());
        assertNull(findText(units, "比一比"));

        // choose the second volume in the bottom sheet: its units are shown and the choice is kept
        shadowOf(list).clickMenuItem(R.id.menu_catalog_all);
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_list);
        idleUntil(() -> row(sheet, "下册") != null);
        row(sheet, "下册").performClick();
        idleUntil(() -> findText(units, "比一比") != null);
        assertNull(findText(units, "数一数"));
        // The chosen volume is saved per category and user: key prefix plus "math" plus the
        // teacher's 10001, value 1 for the second entry counted from 0.
        assertEquals(1, BaseApplication.spUtil.getIntPreferenceByParamName(BaseApplication.getInstance(), "course_volume_pos" + "math" + "10001"));

        // a unit opens its contents, whose lessons open the video page
        row(units, "比一比").performClick();
        // A unit opens its contents screen.
        Intent contents = shadowOf(list).getNextStartedActivity();
        assertEquals(CourseSubListActivity.class.getName(), contents.getComponent().getClassName());
        CourseSubListActivity sub = Robolectric.buildActivity(CourseSubListActivity.class, contents).setup().get();
        RecyclerView lessons = sub.findViewById(R.id.recycleView);
        idleUntil(() -> findText(lessons, "比一比大小") != null);
        // The unit holds exactly one lesson.
        assertEquals(1, lessons.getAdapter().getItemCount());
        row(lessons, "比一比大小").performClick();
        Intent video = shadowOf(sub).getNextStartedActivity();
        assertEquals(ClassOnlineVideoActivity.class.getName(), video.getComponent().getClassName());
        // The lesson's intent carries the video id as a string extra.
        assertEquals("502", video.getStringExtra("entityid"));
    }

    @Test
    public void dvdResourcesAreFilteredByAgeAndOpenTheirVideo() {
        logInParent();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The DVD resources with age filters, passed percent-encoded in the URL.
        Intent intent = handle(home, "tiandilixin://action?type=multiple&subtype=dvd&role=baby&category=dvd&title=DVD"
                + "&filters=%5B%7B%22id%22%3A%221%22%2C%22name%22%3A%22%E5%B0%8F%E7%8F%AD%22%7D%2C%7B%22id%22%3A%222%22%2C%22name%22%3A%22%E4%B8%AD%E7%8F%AD%22%7D%5D");
        assertEquals(CourseDvdResourceActivity.class.getName(), intent.getComponent().getClassName());
        // The reply comes before the first frame has made the options menu: the list fills, and the
        // menu, once there, shows the age of the list.
        org.robolectric.android.controller.ActivityController<CourseDvdResourceActivity> screen =
                Robolectric.buildActivity(CourseDvdResourceActivity.class, intent).create();
        RecyclerView grid = screen.get().findViewById(R.id.recycleView);
        // One item is what the first age group holds on the backend.
        idleUntil(() -> grid.getAdapter().getItemCount() == 1);
        // The rest of the lifecycle setup() would have run, in the same order.
        CourseDvdResourceActivity dvd = screen.start().postCreate(null).resume().visible().get();
        idleUntil(() -> findText(grid, "小班·认识颜色") != null);
        // The menu item's action view shows the age of the list already loaded, here the first
        // option.
        assertEquals("小班", ((TextView) menuItem(dvd, R.id.menu_catalog_all).getActionView()).getText().toString());
        assertNull(findText(grid, "中班·数字歌"));

        // The menu item opens the age sheet.
        shadowOf(dvd).clickMenuItem(R.id.menu_catalog_all);
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_list);
        idleUntil(() -> row(sheet, "中班") != null);
        row(sheet, "中班").performClick();
        idleUntil(() -> findText(grid, "中班·数字歌") != null);
        assertNull(findText(grid, "小班·认识颜色"));
        // Saved per category and user: key prefix plus "dvd" plus the parent's 10002, value 1 for
        // the second age.
        assertEquals(1, BaseApplication.spUtil.getIntPreferenceByParamName(BaseApplication.getInstance(), "course_dvd_resource_pos" + "dvd" + "10002"));

        row(grid, "中班·数字歌").performClick();
        Intent video = shadowOf(dvd).getNextStartedActivity();
        // The picked resource opens video 501.
        assertEquals("501", video.getStringExtra("entityid"));
    }

    @Test
    public void aVolumeOfAnotherCategoryIsRefusedWithItsMessage() {
        logInTeacher();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A volume id that the backend does not hold under the category given in the same URL.
        Intent intent = handle(home, "tiandilixin://action?type=course&subtype=library&auth=0&ischarge=0"
                + "&filters=%5B%7B%22id%22%3A%2243%22%2C%22name%22%3A%22x%22%7D%5D&category=math&title=t");
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class, intent).setup().get();
        // The server's refusal message is shown as a toast.
        idleUntil(() -> "分册不属于这个栏目: math".equals(ShadowToast.getTextOfLatestToast()));
        // The list stays empty after the refusal.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycleView)).getAdapter().getItemCount());
    }

    // ---- live videos by date ----

    @Test
    public void liveVideosAreListedByThePickedDate() {
        logInTeacher();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two dates, the first marked current, so the list opens on it.
        String filters = "[{\"iscurrent\":1,\"datevalue\":\"2024-03-01\",\"datetext\":\"3月1日\"},"
                + "{\"iscurrent\":0,\"datevalue\":\"2024-03-08\",\"datetext\":\"3月8日\"}]";
        // Both the title and the filter JSON are encoded, so the URL parser sees them as single
        // parameter values.
        Intent intent = handle(home, "tiandilixin://action?type=rec&subtype=library&title=" + Uri.encode("直播回放")
                + "&filters=" + Uri.encode(filters));
        assertEquals(LiveListActivity.class.getName(), intent.getComponent().getClassName());
        LiveListActivity live = Robolectric.buildActivity(LiveListActivity.class, intent).setup().get();
        RecyclerView list = live.findViewById(R.id.live_list_rv);
        // Only the current date's video is listed.
        idleUntil(() -> findText(list, "直播回放：数字游戏") != null);
        assertNull(findText(list, "直播回放：亲子共读"));

        // pick the second date in the popup
        live.findViewById(R.id.tv_title).performClick();
        // Tapping the title opens a popup with a number picker, taken as the latest popup window
        // of the application.
        PopupWindow popup = shadowOf(live.getApplication()).getLatestPopupWindow();
        NumberPicker picker = popup.getContentView().findViewById(R.id.picker);
        // Calls the picker's registered listener directly, as a user's scroll would, moving from
        // index 0 to index 1, the second date.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, 1);
        // The choice applies only on confirm.
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> findText(list, "直播回放：亲子共读") != null);
        assertNull(findText(list, "直播回放：数字游戏"));
        // The title then shows the picked date's text.
        assertEquals("3月8日", ((TextView) live.findViewById(R.id.tv_title)).getText().toString());

        row(list, "直播回放：亲子共读").performClick();
        Intent video = shadowOf(live).getNextStartedActivity();
        assertEquals(ClassOnlineVideoActivity.class.getName(), video.getComponent().getClassName());
        // The second date's video opens as 503.
        assertEquals("503", video.getStringExtra("entityid"));
    }

    // ---- teaching videos with the drop-down filters ----

    private static final String TEACHING_FILTERS = "[{\"key\":\"grade\",\"id\":\"0\",\"name\":\"年级\",\"layer\":1,"
            + "\"items\":[{\"id\":\"0\",\"name\":\"全部\"},{\"id\":\"1\",\"name\":\"小班\"},{\"id\":\"2\",\"name\":\"中班\"},"
            + "{\"id\":\"3\",\"name\":\"大班\"}]},"
            + "{\"key\":\"term\",\"id\":\"0\",\"name\":\"学期\",\"layer\":0,\"items\":[]}]";

    /**
     * Opens the teaching videos with two filters: a grade with four choices (all, then three
     * grades) and a term with no choices.
     */
    private static CultivateCourceActivity openTeachingVideos() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = handle(home, "tiandilixin://action?type=teaching&subtype=library&auth=0&ischarge=0&category=teaching&title="
                + Uri.encode("示范课") + "&filters=" + Uri.encode(TEACHING_FILTERS));
        assertEquals(CultivateCourceActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CultivateCourceActivity.class, intent).setup().get();
    }

    /** Picks the row of the open single-level filter menu. */
    private static void pickFilter(CultivateCourceActivity screen, int position) {
        // Picks by visible child index, so the position must be among the rows laid out in the
        // list.
        ListView options = screen.findViewById(R.id.grade_classify_listview);
        // the list's refresh has finished (a user looks before picking)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waits until the list is open and laid out with a row at that position.
        idleUntil(() -> options.isShown() && options.getChildCount() > position);
        // The position is passed as the id as well.
        options.performItemClick(options.getChildAt(position), position, position);
    }

    @Test
    public void teachingVideosAreFilteredByTheDropDownMenu() {
        logInTeacher();
        CultivateCourceActivity screen = openTeachingVideos();
        RecyclerView list = screen.findViewById(R.id.recycleView);
        // Both grades' videos show before any filter is set.
        idleUntil(() -> findText(list, "小班数学示范课") != null && findText(list, "中班阅读示范课") != null);
        // the list has the room below the filter tabs
        assertTrue(list.getHeight() > 0);

        DropDownMenu menu = screen.findViewById(R.id.dropDownMenu);
        // Tapping the tab label opens the grade list.
        findText(menu, "年级").performClick();
        // Position 2 is the second grade, after "all" and the first grade.
        pickFilter(screen, 2);
        // Only that grade's video remains.
        idleUntil(() -> findText(list, "小班数学示范课") == null && findText(list, "中班阅读示范课") != null);
        assertNotNull(findText(menu, "中班")); // the tab shows the pick, the menu closed
        assertFalse(screen.findViewById(R.id.grade_classify_listview).isShown());

        // a filter without choices stays closed
        findText(menu, "学期").performClick();
        // The term filter has no items, so tapping it opens no list.
        assertFalse(screen.findViewById(R.id.grade_classify_listview).isShown());

        row(list, "中班阅读示范课").performClick();
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(ClassOnlineVideoActivity.class.getName(), video.getComponent().getClassName());
        // The remaining video opens as 503.
        assertEquals("503", video.getStringExtra("entityid"));
    }

    @Test
    public void aFilterWithoutVideosShowsTheEmptyViewAndAllBringsThemBack() {
        logInTeacher();
        CultivateCourceActivity screen = openTeachingVideos();
        RecyclerView list = screen.findViewById(R.id.recycleView);
        idleUntil(() -> findText(list, "小班数学示范课") != null);
        DropDownMenu menu = screen.findViewById(R.id.dropDownMenu);
        findText(menu, "年级").performClick();
        // Position 3, the last grade, for which the backend has no videos, so the list shows its
        // empty text.
        pickFilter(screen, 3);
        idleUntil(() -> findText(list, "暂无数据") != null);
        assertNull(findText(list, "小班数学示范课"));
        assertNull(findText(list, "中班阅读示范课"));

        // The tab now carries the picked grade's name; tapping it reopens the list, where position
        // 0 is "all".
        findText(menu, "大班").performClick();
        pickFilter(screen, 0);
        idleUntil(() -> findText(list, "小班数学示范课") != null && findText(list, "中班阅读示范课") != null);
    }
}
