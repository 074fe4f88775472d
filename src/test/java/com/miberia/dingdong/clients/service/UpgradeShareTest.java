/*
 * Robolectric tests follow an app upgrade from the home screen's offer through download to the
 * install intent, the theme-game package download from the parent home's life tab, sharing a page
 * or a picture to a picked platform, and the WX callback screen. After the confirm click,
 * downloadedFile waits for the file to appear, and packageAt then registers the archive info the
 * package manager will report for that path before the main looper delivers the finished download.
 * The app then either starts an ACTION_VIEW install intent or deletes the file and shows a failure
 * toast. Every screen opened through open is recorded in OPENED and destroyed by closeScreens
 * after each test, which also clears the "sharesdk.share" property that decides whether a share
 * completes.
 */
package com.miberia.dingdong.clients.service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.StartTest;
import com.miberia.dingdong.clients.activity.guide.MainActivity;
import com.miberia.dingdong.clients.activity.guide.ParentMainPageActivity;
import com.miberia.dingdong.clients.activity.guide.SplashActivity;
import com.miberia.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.miberia.dingdong.clients.activity.mathgame.MathGameEvaluationSharePicActivity;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.clients.wxapi.WXEntryActivity;
import com.miberia.dingdong.module_common.application.AppManager;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.State;
import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.miberia.dingdong.clients.StartTest.idleUntil;
import static com.miberia.dingdong.clients.StartTest.menuItem;
import static com.miberia.dingdong.clients.StartTest.findText;
import static android.os.Looper.getMainLooper;
import static com.miberia.dingdong.clients.StartTest.logIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * App upgrade download and install hand-over (AppUpgradeServer), the theme-game package download
 * (DownLoadGameServer from the parent home's life tab), sharing a page or a picture (ShareUtil on the
 * ShareSDK stand-in) and the WeChat callback screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeShareTest {

    /**
     * MIME type the install intent is checked for.
     */
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    /**
     * Two distinct signatures: OUR_KEY is given to the installed app, and a package signed with
     * OTHER_KEY must be refused.
     */
    private static final Signature OUR_KEY = new Signature("30820122300d06092a864886f70d01010105000382010f00");
    private static final Signature OTHER_KEY = new Signature("0badc0de");

    @BeforeClass
    public static void useBackend() {
        StartTest.useBackend();
    }

    @Before
    public void bindPlayer() {
        new StartTest().bindPlayer();
        AppManager.getAppManager().finishAllActivity();
        // as on a device, unbinding a screen from the player service doesn't report the service gone
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        BaseApplication.spUtil.setBoolPreference(app(), "isfirstguide", true);
        // Registers a device app for ACTION_VIEW with the package MIME type, the same action and
        // type the install intents are checked for.
        StartTest.deviceApp(Intent.ACTION_VIEW, APK_TYPE, null);
    }

    /** The screens a test opened, closed after it so none of them outlives it. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start and resume; the controller is kept so the
        // screen can be torn down later.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(c);
        return c.get();
    }

    @After
    public void closeScreens() {
        // Cleared here as well, since a test may set it and then fail before clearing it.
        System.clearProperty("sharesdk.share");
        for (ActivityController<?> c : OPENED) {
            // Pause, stop and destroy, in lifecycle order from the resumed state setup left.
            c.pause().stop().destroy();
        }
        OPENED.clear();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }



    private static byte[] serverFile(String url) throws Exception {
        // The response is closed by try-with-resources; anything other than 200 fails the test
        // before the body is read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            return response.body().bytes();
        }
    }

    /** The manifest text of a package built by the stand-in. */
    private static String manifestOf(byte[] apk) throws Exception {
        // Entries are scanned in order until AndroidManifest.xml; its bytes are read as UTF-8 text
        // so attributes can be found with contains, and a package without one fails with an
        // AssertionError.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(apk))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().equals("AndroidManifest.xml")) {
                    return new String(readAll(zip), StandardCharsets.UTF_8);
                }
            }
        }
        throw new AssertionError("no manifest in the package");
    }

    private static byte[] readAll(java.io.InputStream in) throws Exception {
        java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // The loop ends once read returns -1 at end of stream (or 0).
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    /** The server's latest app version (seed "appversion"). */
    private static JSONObject serverVersion() throws Exception {
        Field data = State.class.getDeclaredField("data");
        data.setAccessible(true);
        return ((JSONObject) data.get(BackendServer.state())).getJSONObject("appversion");
    }

    /** Opens the home screen with version 2 on the server and returns the upgrade dialog it offers. */
    private static AlertDialog homeOfferingVersion2(MainActivity[] home) throws Exception {
        // Same clone and restore pattern as in PushTest: the live object gets its seed values back
        // in finally even if the screen fails to open.
        JSONObject version = serverVersion();
        JSONObject seed = (JSONObject) version.clone();
        try {
            version.put("versioncode", 2);
            version.put("versionname", "1.1.0");
            version.put("force", "0");
            version.put("updatelog", new JSONArray(Arrays.asList("新增亲子绘本馆")));
            // The home screen is handed out through the array, since the return value is the
            // dialog.
            home[0] = open(MainActivity.class, null);
            idleUntil(() -> ShadowDialog.getLatestDialog() != null);
            return (AlertDialog) ShadowDialog.getLatestDialog();
        } finally {
            version.clear();
            version.putAll(seed);
        }
    }

    /** Signs the installed app with our key, and says what the host would read from the file at path. */
    private static void packageAt(String path, String packageName, Signature key) {
        PackageManager pm = app().getPackageManager();
        // Gives the installed app the signature OUR_KEY through the shadow's mutable package info,
        // so the app can compare it with the downloaded package's.
        shadowOf(pm).getInternalMutablePackageInfo(app().getPackageName()).signatures = new Signature[]{OUR_KEY};
        PackageInfo archive = new PackageInfo();
        archive.packageName = packageName;
        // Matches the offered version 2.
        archive.versionCode = 2;
        archive.signatures = new Signature[]{key};
        // The info is keyed by path, so the package manager reports it only for the exact file
        // path downloadedFile returned.
        shadowOf(pm).setPackageArchiveInfo(path, archive);
    }

    /**
     * The file a download just started is saved to, once the server's bytes reach it: the app hears of the
     * finished download only when the main looper runs, so a test can tell the host about the file first.
     */
    private static String downloadedFile() throws InterruptedException {
        // Polls up to 200 times with 50 ms sleeps (about 10 s); with several files present, the
        // newest by lastModified is taken, so a second download in one test returns its own file.
        File dir = new File(FileUtils.getAPKStorageDirectory());
        for (int i = 0; i < 200; i++) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
                return files[0].getPath();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing downloaded");
    }

    @Test
    public void anUpgradeDownloadsThePackageWithProgressAndHandsItToTheInstaller() throws Exception {
        MainActivity[] home = {null};
        AlertDialog dialog = homeOfferingVersion2(home);
        assertEquals("新增亲子绘本馆", ((TextView) dialog.findViewById(R.id.update_check_tv)).getText().toString());
        NumberProgressBar progress = dialog.findViewById(R.id.update_check_numberprogressbar);
        dialog.findViewById(R.id.update_check_confirm).performClick();
        // On the click the confirm button is hidden and the progress bar shown.
        assertEquals(View.GONE, dialog.findViewById(R.id.update_check_confirm).getVisibility());
        assertEquals(View.VISIBLE, progress.getVisibility());
        String path = downloadedFile();
        // Registered before the looper runs again, so the app's check of the finished file sees
        // this package name and key.
        packageAt(path, app().getPackageName(), OUR_KEY);
        Intent[] install = {null};
        idleUntil(() -> install[0] != null || (install[0] = shadowOf(home[0]).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals(APK_TYPE, install[0].getType());
        // The install intent points at the downloaded file itself.
        assertEquals(path, install[0].getData().getPath());
        assertEquals(100, progress.getProgress());
        assertFalse(dialog.isShowing());
        byte[] served = serverFile(BackendServer.baseUrl() + "/files/app-2.apk");
        // The saved file must be byte for byte what the server serves at /files/app-2.apk, and its
        // manifest shows version code 2.
        assertArrayEquals(served, Files.readAllBytes(new File(path).toPath()));
        assertTrue(manifestOf(served).contains("android:versionCode=\"2\""));
        // the notification now installs the same file
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The finished-download notification, with id 10000, opens the same file URI as the
        // install intent.
        Notification done = shadowOf(nm).getNotification(10000);
        assertEquals(install[0].getData(), shadowOf(done.contentIntent).getSavedIntent().getData());
    }

    @Test
    public void aDownloadedPackageOfAnotherSignerIsDeletedAndNotInstalled() throws Exception {
        MainActivity[] home = {null};
        AlertDialog dialog = homeOfferingVersion2(home);
        View confirm = dialog.findViewById(R.id.update_check_confirm);
        confirm.performClick();
        String path = downloadedFile();
        // A package signed by another key: the app deletes it, starts no install, shows the
        // failure toast and offers the button again with the dialog still open.
        packageAt(path, app().getPackageName(), OTHER_KEY);
        idleUntil(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(path).exists());
        assertNull(shadowOf(home[0]).getNextStartedActivity());
        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertTrue(dialog.isShowing());

        // another package under our key is refused alike
        ShadowToast.reset();
        confirm.performClick();
        path = downloadedFile();
        // Our key but another package name is refused too, so both the name and the signature must
        // match.
        packageAt(path, "com.example.other", OUR_KEY);
        idleUntil(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(home[0]).getNextStartedActivity());
    }

    @Test
    public void withoutTheThemeGameOnTheDeviceStartOffersItsPackageAndInstallsTheDownload() throws Exception {
        logIn("13800000002", "p123456");
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Handling the babycenter action URL starts the parent home, whose intent is used to open
        // it here.
        UrlUtil.handelUrl(from, "tiandilixin://action?type=multiple&subtype=babycenter", true);
        ParentMainPageActivity home = open(ParentMainPageActivity.class, shadowOf(from).getNextStartedActivity());
        View tab = findText(home.findViewById(R.id.parent_main_page_bottombar), home.getString(R.string.tab_life));
        // Climbs from the tab label up to the ancestor tagged with a Tab, and clicks that view
        // rather than the label.
        while (!(tab.getTag() instanceof com.miberia.dingdong.clients.widget.bottombar.Tab)) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        shadowOf(getMainLooper()).idle();
        // Cleared so that the next dialog found is the game's download offer.
        ShadowDialog.reset();

        home.findViewById(R.id.theme_game_fragment_start_btn).performClick();
        // The toast appears at once on the start click, since the game is not on the device.
        assertEquals("游戏文件路径错误", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        byte[] served = serverFile(BackendServer.baseUrl() + "/files/themegame-3.apk");
        String offer = ((TextView) dialog.findViewById(R.id.update_check_tv)).getText().toString();
        // The offer begins with the game's name, version 1.2.0 and the package label; the rest of
        // the text is not checked.
        assertTrue(offer, offer.startsWith("主题游戏 1.2.0，安装包 "));

        dialog.findViewById(R.id.update_check_confirm).performClick();
        String path = downloadedFile();
        Intent[] install = {null};
        // No archive info is registered for this file before the install intent is awaited, unlike
        // the app upgrade tests.
        idleUntil(() -> install[0] != null || (install[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals(APK_TYPE, install[0].getType());
        assertEquals(path, install[0].getData().getPath());
        assertArrayEquals(served, Files.readAllBytes(new File(path).toPath()));
        assertTrue(manifestOf(served).contains("package=\"com.miberia.dingdong.themegame\""));
        assertEquals(100, ((NumberProgressBar) dialog.findViewById(R.id.update_check_numberprogressbar)).getProgress());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPageSharedFromAnActionUrlGoesToThePlatformPickedAndSignedOutUsersSignInFirst() {
        // Title and content are percent-encoded UTF-8 in the query; url and image point at pages
        // served by the local backend.
        String share = "tiandilixin://action?type=share&title=%E6%96%B0%E5%AD%A6%E6%9C%9F&content=%E8%AF%BE%E7%A8%8B%E4%B8%8A%E7%BA%BF"
                + "&url=" + BackendServer.baseUrl() + "/share/course/401&image=" + BackendServer.baseUrl() + "/images/c.png";
        BaseApplication.spUtil.setBoolPreference(app(), "isLogined", false);
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        UrlUtil.handelUrl(from, share, true);
        // While signed out, the share URL opens ThirdPartyLoginActivity and no platform picker is
        // shown.
        assertEquals(ThirdPartyLoginActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        logIn("13800000001", "t123456");
        UrlUtil.handelUrl(from, share, true);
        AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(pick);
        assertEquals("分享到", shadowOf(pick).getTitle().toString());
        // Four platforms in this order; clickOnItem indices 0 to 3 pick them in turn.
        assertEquals("[微信, 朋友圈, QQ, QQ空间]", Arrays.toString(shadowOf(pick).getItems()));
        shadowOf(pick).clickOnItem(0);
        // nobody finished the share in the platform's client
        assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());

        System.setProperty("sharesdk.share", "complete");
        UrlUtil.handelUrl(from, share, true);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // a game's share button shares its page as the app opens it
        ShadowToast.reset();
        ShadowAlertDialog.reset();
        // The cocos share subtype offers the same picker for the same page.
        UrlUtil.handelUrl(from, share.replace("type=share", "type=cocos&subtype=share"), true);
        pick = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享到", shadowOf(pick).getTitle().toString());
        shadowOf(pick).clickOnItem(2);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBookIsSharedFromItsDetailPageOnceTheServerGaveItsShareData() {
        logIn("13800000002", "p123456");
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        UrlUtil.handelUrl(from, "tiandilixin://action?type=picture&subtype=detail&bookid=701", true);
        com.miberia.dingdong.clients.activity.drawbook.DrawBookDetailActivity detail = open(
                com.miberia.dingdong.clients.activity.drawbook.DrawBookDetailActivity.class, shadowOf(from).getNextStartedActivity());
        // The share menu item appears only after the server's data for book 701 has arrived, so
        // the test waits for it to be visible.
        idleUntil(() -> menuItem(detail, R.id.menu_drawbook_detial_share) != null
                && menuItem(detail, R.id.menu_drawbook_detial_share).isVisible());

        System.setProperty("sharesdk.share", "complete");
        shadowOf(detail).clickMenuItem(R.id.menu_drawbook_detial_share);
        AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享到", shadowOf(pick).getTitle().toString());
        // Index 3 picks the fourth platform in the picker.
        shadowOf(pick).clickOnItem(3);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEvaluationPictureIsSharedToTheTappedPlatform() throws Exception {
        File pic = new File(FileUtils.getPicStorageDirectory(), "evaluation.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            // A 40 by 40 PNG written into the picture storage directory stands for the evaluation
            // picture.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MathGameEvaluationSharePicActivity.startActivity(from, pic.getPath());
        MathGameEvaluationSharePicActivity screen = open(MathGameEvaluationSharePicActivity.class,
                shadowOf(from).getNextStartedActivity());
        GridView grid = screen.findViewById(R.id.math_game_evaluation_sharepic_gridview);
        // The grid offers the same four platforms as the share picker.
        assertEquals(4, grid.getAdapter().getCount());

        System.setProperty("sharesdk.share", "complete");
        // Position 1 with the property set completes; after it is cleared, position 3 reports
        // cancelled, and the picture file is still there after both.
        grid.performItemClick(null, 1, 1);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        System.clearProperty("sharesdk.share");
        grid.performItemClick(null, 3, 3);
        assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(pic.exists());
    }

    @Test
    public void theWeChatCallbackScreenRelaunchesTheAppAndShowsTheExtInfoItIsHanded() {
        WXEntryActivity callback = open(WXEntryActivity.class, null);
        // A request message from the WX client makes the callback screen start SplashActivity.
        callback.onGetMessageFromWXReq(new WXMediaMessage());
        Intent launch = shadowOf(callback).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        WXMediaMessage msg = new WXMediaMessage();
        WXAppExtendObject ext = new WXAppExtendObject();
        ext.extInfo = "tiandilixin://action?type=picture&subtype=library&category=universal";
        msg.mediaObject = ext;
        // For an app-extend object, its extInfo text is shown as the toast as it stands.
        callback.onShowMessageFromWXReq(msg);
        assertEquals(ext.extInfo, ShadowToast.getTextOfLatestToast());

        // a message of another media kind shows nothing
        ShadowToast.reset();
        // An anonymous media object of another kind makes the screen show no toast.
        msg.mediaObject = new WXMediaMessage.IMediaObject() {
        };
        callback.onShowMessageFromWXReq(msg);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
