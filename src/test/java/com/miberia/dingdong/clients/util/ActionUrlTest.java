/*
 * Checks the app's action-URL dispatch by passing each URL in a fixed table to UrlUtil.handelUrl
 * from a bare Activity and reading back the intent it starts. routes() builds that table from the
 * running backend's base URL. The first test also launches every started screen with its intent
 * and checks that it stays open. The second repeats the walk with the sign-in flag cleared. The
 * third covers the charged-route dialog, the copy action, and URLs that must start nothing. Before
 * each test the player is bound and leftover activities are closed.
 */
package com.miberia.dingdong.clients.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.StartTest;
import com.miberia.dingdong.module_common.application.AppManager;
import com.miberia.dingdong.module_common.application.BaseApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import static com.miberia.dingdong.clients.StartTest.idleUntil;
import static com.miberia.dingdong.clients.StartTest.findText;
import static android.os.Looper.getMainLooper;
import static com.miberia.dingdong.clients.StartTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Action URLs (UrlUtil.handelUrl): each type/subtype it handles opens its screen with the extras that
 * screen reads, routes that need an account send a signed-out user to the login screen first, and
 * charged routes offer VIP certification to a user who isn't a kindergarten master.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionUrlTest {

    /**
     * Scheme and host every route URL begins with; a URL of another scheme is expected to start
     * nothing, as the https case in the last test shows.
     */
    private static final String A = "tiandilixin://action?";
    /**
     * Simple class name a signed-out user is expected to land on for any route whose signIn flag
     * is set.
     */
    private static final String LOGIN = "ThirdPartyLoginActivity";
    /**
     * Already percent-encoded filters parameter pasted as-is into several routes; none of those
     * routes lists filters among its checked extras.
     */
    private static final String FILTERS = "%5B%7B%22id%22%3A%2241%22%2C%22name%22%3A%22%E4%B8%8A%E5%86%8C%22%7D%5D";

    /** One route: its URL, the screen it opens (simple class name), whether it asks for sign-in, the extras. */
    private static final class Route {
        final String url;
        final String screen;
        /**
         * True when a signed-out user should be sent to LOGIN instead of the screen; it is also
         * set on routes without auth=1, such as the collection and theme routes.
         */
        final boolean signIn;
        /**
         * Each entry is "key=value" for an exact match or "key^=value" for a prefix match; the
         * prefix form is used where the URL is expected to come back with a query added after '?'.
         */
        final String[] extras;

        Route(String url, String screen, boolean signIn, String... extras) {
            this.url = url;
            this.screen = screen;
            this.signIn = signIn;
            this.extras = extras;
        }
    }

    /**
     * Built anew on each call because the base URL comes from BackendServer at run time, after the
     * class-level backend setup.
     */
    private static List<Route> routes() {
        String base = BackendServer.baseUrl();
        List<Route> r = new ArrayList<>();
        // Without auth the web route is open to guests; the next route differs only by auth=1, and
        // its signIn is true.
        r.add(new Route(A + "type=activity&url=" + base + "/act/1.html", "WebActivity", false, "URL^=" + base + "/act/1.html?"));
        r.add(new Route(A + "type=activity&auth=1&url=" + base + "/act/2.html", "WebActivity", true, "URL^=" + base + "/act/2.html?"));
        r.add(new Route(A + "type=outerpage&auth=1&canshare=1&url=" + base + "/outer.html", "WebActivity", true,
                "URL=" + base + "/outer.html", "canshare=1"));
        // The library category picks a tab position: universal gives 0, while sinology and classic
        // both give 1.
        r.add(new Route(A + "type=picture&subtype=library&category=universal", "DrawBookCatalogMainActivity", false, "position=0"));
        r.add(new Route(A + "type=picture&subtype=library&category=sinology", "DrawBookCatalogMainActivity", false, "position=1"));
        r.add(new Route(A + "type=picture&subtype=library&category=classic", "DrawBookCatalogMainActivity", false, "position=1"));
        r.add(new Route(A + "type=picture&subtype=detail&bookid=701", "DrawBookDetailActivity", false, "bookid=701"));
        // no local copy of the book: its detail page
        r.add(new Route(A + "type=picture&subtype=cocos&bookid=701", "DrawBookDetailActivity", false, "bookid=701"));
        r.add(new Route(A + "type=picture&subtype=series&seriesid=81&title=经典系列", "DrawBookCatalogMoreActivity", false,
                "seriesid=81", "title=经典系列"));
        r.add(new Route(A + "type=story&subtype=anchorlist&category=owner", "RadioAnchorListActivity", false,
                "category=owner", "categoryName=主播电台"));
        r.add(new Route(A + "type=story&subtype=anchorlist&category=creater", "RadioAnchorListActivity", false,
                "category=creater", "categoryName=创客频道"));
        r.add(new Route(A + "type=story&subtype=album&anchorid=61&albumid=71&albumname=晚安故事", "RadioChildMusicListActivity", false,
                "anchorid=61", "albumid=71", "albumname=晚安故事"));
        r.add(new Route(A + "type=story&subtype=albumlist&category=top", "RadioAlbumListActivity", false, "category=top", "categoryName=推荐专辑"));
        r.add(new Route(A + "type=story&subtype=albumlist&category=music", "RadioAlbumListActivity", false, "category=music", "categoryName=热门儿歌"));
        r.add(new Route(A + "type=community&subtype=detail&topicid=91&filepath=" + base + "/topic/91.html", "CommunityPostDetailActivity", false,
                "topicid=91", "URL^=" + base + "/topic/91.html?"));
        r.add(new Route(A + "type=community&subtype=collection", "MoreCollectionActivity", true));
        r.add(new Route(A + "type=community&subtype=zone&userid=10001&username=张老师", "CommunityPostMyMainPageActivity", true,
                "userid=10001", "username=张老师"));
        r.add(new Route(A + "type=community&subtype=reply&modularid=1&topicid=91&replyid=5&parentid=4", "CommunityPostPublishActivity", true,
                "isReply=true", "modularid=1", "topicid=91", "replyid=5", "parentid=4"));
        // src holds two comma-separated image URLs and index=1 selects the second, expected as
        // position=1.
        r.add(new Route(A + "type=community&subtype=img&src=" + base + "/images/a.png," + base + "/images/b.png&index=1",
                "ImageListBrowseActivity", false, "position=1"));
        r.add(new Route(A + "type=community&subtype=category&category=universal", "CommunityActivity", false));
        // role picks the invite record type: baby expects type=2, teacher (next line) type=1.
        r.add(new Route(A + "type=multiple&subtype=invitation&role=baby", "HomeworkInviteRecordActivity", true, "type=2"));
        r.add(new Route(A + "type=multiple&subtype=invitation&role=teacher", "HomeworkInviteRecordActivity", true, "type=1"));
        r.add(new Route(A + "type=multiple&subtype=userscore", "MorePointsActivity", true));
        r.add(new Route(A + "type=multiple&subtype=download&category=universal", "DownloadMangerActivity", true));
        r.add(new Route(A + "type=multiple&subtype=aboutapp", "MoreAboutUsActivity", false));
        r.add(new Route(A + "type=multiple&subtype=homework&category=math&filters=" + FILTERS + "&title=数学作业&index=1&role=teacher",
                "HomeWorkListActivity", true, "category=math", "title=数学作业", "index=1", "role=teacher"));
        r.add(new Route(A + "type=multiple&subtype=twowork&category=math&filters=" + FILTERS + "&title=数学作业&role=teacher",
                "HomeWorkSecondListActivity", true, "category=math", "title=数学作业", "role=teacher"));
        // universal opens the category screen; the system category opens the message list with
        // type=system instead.
        r.add(new Route(A + "type=multiple&subtype=news&category=universal&title=消息", "MessageCategoryActivity", true, "title=消息"));
        r.add(new Route(A + "type=multiple&subtype=news&category=system&title=系统消息", "MessageListActivity", true,
                "type=system", "title=系统消息"));
        r.add(new Route(A + "type=multiple&subtype=billboard&duration=week", "HomeWorkRankActivity", false, "duration=week"));
        // role=baby and role=teacher reach different screens with the same duration.
        r.add(new Route(A + "type=multiple&subtype=hometask&role=baby&duration=week", "HomeWorkMyTaskActivity", true));
        r.add(new Route(A + "type=multiple&subtype=hometask&role=teacher&duration=week", "HomeWorkActivity", true));
        r.add(new Route(A + "type=multiple&subtype=images&urls=" + base + "/images/a.png&index=0", "ImageListBrowseActivity", false, "position=0"));
        r.add(new Route(A + "type=multiple&subtype=ownercenter&ownerid=10001", "MorePersonalZoneActivity", true, "ownerid=10001"));
        r.add(new Route(A + "type=multiple&subtype=train&operation=kinderlist", "SearchKindergartenActivity", true));
        r.add(new Route(A + "type=multiple&subtype=train&operation=tainlist&role=teacher", "TrainingRecordActivity", true));
        r.add(new Route(A + "type=multiple&subtype=train&operation=exportfiles", "TrainingRecordExcelListActivity", true));
        // With kinderid set the kinder operation opens the existing kindergarten; with it empty
        // (next line) it opens the create screen. recordid is empty in both.
        r.add(new Route(A + "type=multiple&subtype=train&operation=kinder&recordid=&kinderid=1001", "KindergartenDetailActivity", true));
        r.add(new Route(A + "type=multiple&subtype=train&operation=kinder&recordid=&kinderid=", "CreateKindergartenActvity", true));
        r.add(new Route(A + "type=multiple&subtype=train&operation=record&recordid=", "CreateTrainingRecordActivity", true));
        // kinderid is expected to arrive renamed as schoolid, plus fromType=1, which the URL
        // doesn't carry.
        r.add(new Route(A + "type=multiple&subtype=train&operation=competitiveproduct&role=teacher&recordid=3&kinderid=1001",
                "AddCompetingInformationActivity", true, "role=teacher", "recordid=3", "schoolid=1001", "fromType=1"));
        r.add(new Route(A + "type=multiple&subtype=authvip&operation=vips", "MoreVipGardenHomeActivity", true));
        r.add(new Route(A + "type=multiple&subtype=authvip&operation=addvip&kinderid=1001", "MoreVipAddMemberActivity", true, "kinderid=1001"));
        r.add(new Route(A + "type=multiple&subtype=authvip&operation=reviewvip&kinderid=1001", "MoreVipMemberReviewActivity", true, "kinderid=1001"));
        r.add(new Route(A + "type=multiple&subtype=authvip&operation=kinderinfo&kinderid=1001", "MoreVipGardenInfoActivity", true, "kinderid=1001"));
        r.add(new Route(A + "type=multiple&subtype=activity&operation=envworkdetail", "VoteAddWorksActivity", true));
        r.add(new Route(A + "type=multiple&subtype=babycenter", "ParentMainPageActivity", false));
        r.add(new Route(A + "type=multiple&subtype=composetask&category=math&title=布置作业&bookid=701&taskid=11", "HomeWorkParentInfoActivity", true,
                "category=math", "title=布置作业", "bookid=701", "taskid=11", "type=3"));
        // An empty role is expected to come out as role=teacher, the role of the account the first
        // test signs in with.
        r.add(new Route(A + "type=multiple&subtype=homeworkmanage&role=", "HomeWorkCourseManageActivity", true, "role=teacher"));
        r.add(new Route(A + "type=multiple&subtype=dvd&filters=" + FILTERS + "&category=dvd&title=光盘资源&role=baby", "CourseDvdResourceActivity", true,
                "category=dvd", "title=光盘资源"));
        r.add(new Route(A + "type=multiple&subtype=homeworkdetail&taskid=11", "HomeWorkTaskDetailActivity", true, "taskid=11"));
        r.add(new Route(A + "type=multiple&subtype=inside", "MoreWorkSpaceActivity", true));
        r.add(new Route(A + "type=multiple&subtype=qrcode", "QRCodeScannerActivity", false));
        r.add(new Route(A + "type=multiple&subtype=babyprofile", "MoreBabyInfoActivity", true));
        r.add(new Route(A + "type=multiple&subtype=appqrcode", "MoreScanQrcodeActivity", false));
        r.add(new Route(A + "type=multiple&subtype=auth", "NewVipVerifyGardenActivity", true));
        // The mall URL is expected to gain the signed-in user's id as a path segment: base +
        // "/mall" becomes base + "/mall/10001".
        r.add(new Route(A + "type=emall&auth=1&url=" + base + "/mall", "IntegralMallActivity", true, "URL=" + base + "/mall/10001"));
        r.add(new Route(A + "type=course&subtype=category&auth=1&ischarge=0&category=firsttraining", "CourseCatalogActivity", true));
        r.add(new Route(A + "type=course&subtype=library&auth=1&ischarge=0&filters=" + FILTERS + "&category=math&title=数学启蒙",
                "CourseListActivity", true, "category=math", "title=数学启蒙"));
        r.add(new Route(A + "type=course&subtype=detail&auth=1&ischarge=0&entityid=501&entitytype=video", "ClassOnlineVideoActivity", true,
                "entityid=501", "entitytype=video"));
        r.add(new Route(A + "type=course&subtype=courseware&operation=download&auth=1&ischarge=0", "ClassOnlineCoursewareDownloadActivity", true));
        r.add(new Route(A + "type=course&subtype=contents&auth=1&ischarge=0&title=上册&category=math&libraryid=41", "CourseSubListActivity", true,
                "category=math", "libraryid=41", "title=上册"));
        r.add(new Route(A + "type=scheme&subtype=library&auth=1&ischarge=0&category=garden&title=园所方案&filters=" + FILTERS,
                "GardenArticleActivity", true, "category=garden", "title=园所方案"));
        // This route's expected key is lowercase url, unlike the URL key the other web routes
        // check.
        r.add(new Route(A + "type=scheme&subtype=detail&auth=1&ischarge=0&articleid=301&url=" + base + "/article/301.html",
                "GardenArticleDetailActivity", true, "articleid=301", "url^=" + base + "/article/301.html?"));
        r.add(new Route(A + "type=scheme&subtype=collection&friendid=10001", "GardenArticleCollectionActivity", false, "friendid=10001"));
        r.add(new Route(A + "type=scheme&subtype=series&auth=1&ischarge=0&articleid=301", "GardenArticleThemeActivity", true, "articleid=301"));
        r.add(new Route(A + "type=cocos&subtype=online&auth=1&url=" + base + "/game/1.html&bookid=701", "WebGameActivity", true,
                "URL^=" + base + "/game/1.html?"));
        // Expects signIn although the URL carries no auth=1.
        r.add(new Route(A + "type=theme&subtype=cocos&url=" + base + "/theme/1.html&bookid=801", "WebGameActivity", true,
                "URL^=" + base + "/theme/1.html?", "bookid=801"));
        r.add(new Route(A + "type=qrcode&babyid=20001", "AddBabyBoundActivity", false, "babyid=20001"));
        r.add(new Route(A + "type=rec&subtype=detail&auth=1&ischarge=0&entityid=501&entitytype=video", "ClassOnlineVideoActivity", true,
                "entityid=501", "entitytype=video"));
        r.add(new Route(A + "type=rec&subtype=library&title=直播&filters=" + FILTERS, "LiveListActivity", true, "title=直播"));
        r.add(new Route(A + "type=purchase&subtype=order&operation=orderlibrary", "PayRecordActivity", true));
        r.add(new Route(A + "type=purchase&subtype=order&operation=orderdetail&orderid=9001", "PayOrderDetialActivity", true, "orderid=9001"));
        r.add(new Route(A + "type=teaching&subtype=library&auth=1&ischarge=0&category=train&title=培训课程&filters=" + FILTERS,
                "CultivateCourceActivity", true, "category=train", "title=培训课程"));
        // filters=%5B%5D is expected to reach the screen decoded, as the text [].
        r.add(new Route(A + "type=zeroplan&subtype=library&auth=1&ischarge=0&title=零玩汇&filters=%5B%5D", "ZeroPlanActivity", true,
                "title=零玩汇", "filters=[]"));
        // Only the screen is checked here; title and filters=12 are not among the expected extras.
        r.add(new Route(A + "type=answer&subtype=answerlist&auth=1&ischarge=0&title=问答&filters=12", "AnswerListActivity", true));
        r.add(new Route(A + "type=answer&subtype=teacherlist&auth=1&ischarge=0&title=名师&vid=5", "TeachListActivity", true,
                "title=名师", "vid=5"));
        return r;
    }

    @BeforeClass
    public static void useBackend() {
        // Runs once before any test, so BackendServer.baseUrl() is ready when routes() is first
        // called.
        StartTest.useBackend();
    }

    @Before
    public void bindPlayer() {
        // Binds the player through a fresh StartTest, then finishes every activity AppManager
        // tracks so screens from an earlier test don't stay open.
        new StartTest().bindPlayer();
        AppManager.getAppManager().finishAllActivity();
        // as on a device, unbinding a screen from the player service doesn't report the service gone
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }


    /**
     * Drops the package: "a.b.WebActivity" gives "WebActivity"; a name with no dot is kept whole,
     * since lastIndexOf returns -1 and the substring starts at 0.
     */
    private static String simpleName(Intent intent) {
        String name = intent.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /** Opens the URL from a plain screen as a banner or menu would, and returns the screen it starts (or null). */
    private static Intent open(Activity from, String url) {
        // getNextStartedActivity removes the intent it returns, so a later call to open doesn't
        // see this route's start again.
        UrlUtil.handelUrl(from, url, true);
        return shadowOf(from).getNextStartedActivity();
    }


    @Test
    public void everyRouteOpensItsScreenWithTheExtrasItReads() throws Exception {
        // Signed in as the teacher account, so routes that need an account open their own screens.
        logIn("13800000001", "t123456");
        // A plain Activity run through setup() is the context every URL is opened from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> wrong = new ArrayList<>();
        for (Route route : routes()) {
            Intent started = open(from, route.url);
            // A missing start or a wrong screen is recorded and the extras are skipped, since they
            // would belong to the wrong intent.
            if (started == null || !route.screen.equals(simpleName(started))) {
                wrong.add(route.url + " -> " + (started == null ? "nothing" : simpleName(started)));
                continue;
            }
            Bundle extras = started.getExtras();
            for (String e : route.extras) {
                boolean prefix = e.contains("^=");
                String key = e.substring(0, e.indexOf(prefix ? "^=" : "="));
                String want = e.substring(e.indexOf('=') + 1);
                // String.valueOf turns a missing key into the text "null", which then fails the
                // comparison; got is null only when the intent has no extras at all.
                String got = extras == null ? null : String.valueOf(extras.get(key));
                if (got == null || !(prefix ? got.startsWith(want) : got.equals(want))) {
                    wrong.add(route.url + ": extra " + key + " = " + got + ", wanted " + want);
                }
            }
            // the screen itself opens on what it was handed
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
            // Gives the new screen 200 ms of main-looper time, so anything it posts in that window
            // has run before isFinishing is read.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            if (screen.get().isFinishing()) {
                wrong.add(route.url + ": " + route.screen + " closed itself");
            }
            // closed as the user leaves it, so nothing of it outlives the walk
            screen.pause().stop().destroy();
            // Runs what the teardown posted before the next route is opened.
            shadowOf(getMainLooper()).idle();
        }
        // Failures are collected over all routes and reported together, so one broken route
        // doesn't hide the others.
        if (!wrong.isEmpty()) {
            fail(String.join("\n", wrong));
        }
    }

    @Test
    public void signedOutUsersAreSentToSignInWhereTheRouteNeedsAnAccount() {
        // Clears the stored sign-in flag instead of logging in, so every route sees a signed-out
        // user; here only the started intent is compared and no screen is launched.
        BaseApplication.spUtil.setBoolPreference(app(), "isLogined", false);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> wrong = new ArrayList<>();
        for (Route route : routes()) {
            Intent started = open(from, route.url);
            String got = started == null ? "nothing" : simpleName(started);
            // Routes with signIn expect LOGIN; the rest expect their own screen even without an
            // account.
            String want = route.signIn ? LOGIN : route.screen;
            if (!want.equals(got)) {
                wrong.add(route.url + " -> " + got + ", wanted " + want);
            }
        }
        if (!wrong.isEmpty()) {
            fail(String.join("\n", wrong));
        }
    }

    @Test
    public void chargedRoutesOfferVipCertificationToOthersThanMastersAndOtherActionsAct() {
        // Signs in as an account the test expects not to be a kindergarten master, so the charged
        // course route (ischarge=1) shows the VIP dialog instead of starting a screen.
        logIn("13800000002", "p123456");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(open(from, A + "type=course&subtype=library&auth=1&ischarge=1&filters=" + FILTERS + "&category=math&title=数学启蒙"));
        // The dialog is taken from ShadowDialog, and its message and positive button are found by
        // the text of their string resources.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertNotNull(findText(dialog.getWindow().getDecorView(), from.getString(R.string.vip_dialog_msg)));
        findText(dialog.getWindow().getDecorView(), from.getString(R.string.vip_dialog_positive)).performClick();
        // Tapping the positive button is expected to start the VIP garden verification screen.
        assertEquals("NewVipVerifyGardenActivity", simpleName(shadowOf(from).getNextStartedActivity()));

        // a master goes straight in
        logIn("13800000001", "t123456");
        // Same URL as before; signing in again as the master changes the outcome on the same
        // source activity.
        assertEquals("CourseListActivity", simpleName(open(from,
                A + "type=course&subtype=library&auth=1&ischarge=1&filters=" + FILTERS + "&category=math&title=数学启蒙")));

        // copy puts the text on the clipboard and opens nothing
        assertNull(open(from, A + "type=multiple&subtype=copy&text=DD2026"));
        // Reads the first item of the primary clip to confirm that the text parameter arrived
        // unchanged.
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DD2026", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // a URL of another scheme, or a type the app doesn't know, opens nothing
        assertNull(open(from, "https://example.org/?type=multiple&subtype=aboutapp"));
        assertNull(open(from, A + "type=unknown&subtype=aboutapp"));
        // After the URLs that start nothing, the source screen is still open.
        assertFalse(from.isFinishing());
    }
}
