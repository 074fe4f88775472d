/*
 * Drives the app's web screens under Robolectric against the backend test server. Each test opens
 * the home MainActivity and feeds an action URL to UrlUtil.handelUrl. It then reads the Intent
 * that call starts and builds the target activity from it, to probe its web view client and
 * JavaScript bridge. A player is bound and the parent signs in before every test, so pages carry
 * user id 10002 and that user's token. Results are checked against BackendServer.state(), the
 * shadows' started and stopped queues, and the dialogs Robolectric records.
 */
package com.miberia.dingdong.clients.activity.webbrowser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.StartTest;
import com.miberia.dingdong.clients.activity.guide.MainActivity;
import com.miberia.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.clients.view.BaseWebView;
import com.miberia.dingdong.clients.view.X5WebView;
import com.miberia.dingdong.module_common.Router.Provider.IMainProvider;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.service.HttpWebCoreService;
import com.miberia.dingdong.module_common.utils.FileUtils;
import com.tencent.smtt.sdk.WebViewClient;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import static com.miberia.dingdong.clients.StartTest.idleUntil;
import static android.os.Looper.getMainLooper;
import static com.miberia.dingdong.clients.StartTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web screens' jobs, signed in as the seed's parent 13800000002 through the app's login presenter. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @BeforeClass
    public static void useBackend() {
        // Runs once before any test, so every test in the class talks to the same backend server.
        StartTest.useBackend();
    }

    @Before
    public void bindPlayerAndLogIn() {
        new StartTest().bindPlayer();
        // Each test starts signed in as the seed's parent, whose backend user id is 10002, the
        // value the URL asserts below expect.
        logIn("13800000002", "p123456");
    }


    private static MainActivity home() {
        // setup() takes the activity through create, start and resume, so it can launch other
        // activities as a visible screen would.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String started(Activity from) {
        // Pops the next Intent from the shadow's queue, so two calls check two successive
        // launches; the test fails when nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next.getComponent().getClassName();
    }

    @Test
    public void actionUrlOpensThePageWithTheIdentityAndItsLinksAreHandled() {
        MainActivity home = home();
        // The action URL carries the target page in its url parameter; the launched Intent's URL
        // extra is that page with userid, platform and token added.
        UrlUtil.handelUrl(home, "tiandilixin://action?type=activity&url=http://web.example/act.html", true);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        Uri page = Uri.parse(intent.getStringExtra("URL"));
        assertEquals("/act.html", page.getPath());
        assertEquals("10002", page.getQueryParameter("userid"));
        assertEquals("android", page.getQueryParameter("platform"));
        // The token must equal what the backend holds for user 10002, so a missing or stale login
        // fails here.
        assertEquals(BackendServer.state().user("10002").getString("token"), page.getQueryParameter("token"));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        BaseWebView view = web.findViewById(R.id.web_view);
        assertEquals(intent.getStringExtra("URL"), view.getUrl());
        WebViewClient client = view.getWebViewClient();
        // web links stay in the page, ads are not loaded, action links open their screen
        assertFalse(client.shouldOverrideUrlLoading(view, "https://web.example/next.html"));
        // A non-null response for an ad host means the request is answered by the client instead
        // of loaded; the mixed-case host is expected to match as well.
        assertNotNull(client.shouldInterceptRequest(view, "https://AD.DoubleClick.net/x.js"));
        assertNull(client.shouldInterceptRequest(view, "https://web.example/app.js"));
        assertTrue(client.shouldOverrideUrlLoading(view, "tiandilixin://action?type=activity&url=http://web.example/b.html"));
        assertEquals(WebActivity.class.getName(), started(web));
        // A scheme link with no matching screen is still consumed, and the next assert confirms it
        // started nothing.
        assertTrue(client.shouldOverrideUrlLoading(view, "weixin://pay"));
        assertNull(shadowOf(web).getNextStartedActivity());

        // the same screen through the main module's router service
        IMainProvider main = (IMainProvider) ARouter.getInstance().build("/main/mainService").navigation();
        // The router finds the provider by the path /main/mainService; its gotoWebActivity passes
        // the URL through as given, without the identity parameters that handelUrl adds.
        main.gotoWebActivity(home, "http://web.example/c.html");
        Intent viaRouter = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), viaRouter.getComponent().getClassName());
        assertEquals("http://web.example/c.html", viaRouter.getStringExtra("URL"));
    }

    @Test
    public void thePagesBridgeHandsItTheDeviceIdTheServerKeepsForTheUser() throws Exception {
        MainActivity home = home();
        UrlUtil.handelUrl(home, "tiandilixin://action?type=activity&url=http://web.example/act.html", true);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // getView() returns the underlying engine, cast to the platform WebView so its shadow can
        // report the bridge and the last loaded URL.
        android.webkit.WebView engine = (android.webkit.WebView) ((BaseWebView) web.findViewById(R.id.web_view)).getView();
        // The page's bridge is registered under the name app; the shadow returns it as a plain
        // Object, so its method is called by reflection.
        Object bridge = shadowOf(engine).getJavascriptInterface("app");
        bridge.getClass().getMethod("authorize_fetchudid", String.class).invoke(bridge, "1");
        String callback = "javascript:authorize_callback_fetchudid('{\"udid\":\"" + BaseApplication.deviceId + "\"}')";
        // The bridge answers by loading a javascript: URL, so the test idles until that exact
        // callback carrying BaseApplication.deviceId is the last URL loaded.
        idleUntil(() -> callback.equals(shadowOf(engine).getLastLoadedUrl()));
        // After the callback the server must store the same device id for user 10002.
        assertEquals(BaseApplication.deviceId, BackendServer.state().user("10002").getString("udid"));
    }

    @Test
    public void signedOutAnAuthPageAsksForSignInFirst() {
        // Clearing the isLogined preference before the home screen is built makes auth=1 links go
        // to ThirdPartyLoginActivity instead of their page.
        BaseApplication.spUtil.setBoolPreference(BaseApplication.getInstance(), "isLogined", false);
        MainActivity home = home();
        UrlUtil.handelUrl(home, "tiandilixin://action?type=activity&auth=1&url=http://web.example/act.html", true);
        assertEquals(ThirdPartyLoginActivity.class.getName(), started(home));
        // The emall type applies the same sign-in check as the activity type.
        UrlUtil.handelUrl(home, "tiandilixin://action?type=emall&auth=1&url=http://mall.example/shop", true);
        assertEquals(ThirdPartyLoginActivity.class.getName(), started(home));
    }

    @Test
    public void thePointsMallOpensForTheUserAndHandsItsPageEventsToTheApp() throws Exception {
        MainActivity home = home();
        UrlUtil.handelUrl(home, "tiandilixin://action?type=emall&auth=1&url=http://mall.example/shop", true);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(IntegralMallActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://mall.example/shop/10002", intent.getStringExtra("URL"));

        IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class, intent).setup().get();
        android.widget.TextView title = mall.findViewById(R.id.integral_mall_title_tv);
        assertEquals(android.graphics.Color.parseColor("#333333"), title.getCurrentTextColor());
        android.webkit.WebView view = mall.findViewById(R.id.integral_mall_webview);
        assertEquals("http://mall.example/shop/10002", view.getUrl());
        // The mall uses the platform WebView, so its client comes from the shadow rather than from
        // an X5 view.
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(view, "https://mall.example/shop/item/7"));
        assertNotNull(client.shouldInterceptRequest(view, "https://pagead2.googlesyndication.com/a.js"));
        assertTrue(client.shouldOverrideUrlLoading(view, "tiandilixin://action?type=activity&url=http://web.example/a.html"));
        assertEquals(WebActivity.class.getName(), started(mall));

        // the page's bridge: a coupon code is shown, a sign-in request asks first and then opens sign-in
        Object bridge = shadowOf(view).getJavascriptInterface("app");
        // copyCode and login are fetched with getDeclaredMethod and made accessible, so they need
        // not be public on the bridge class.
        java.lang.reflect.Method copyCode = bridge.getClass().getDeclaredMethod("copyCode", String.class);
        copyCode.setAccessible(true);
        copyCode.invoke(bridge, "CODE-42");
        // Idling the main looper runs any work the bridge queued before the latest dialog is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("已复制，券码为：CODE-42", message(ShadowDialog.getLatestDialog()));
        java.lang.reflect.Method login = bridge.getClass().getDeclaredMethod("login");
        login.setAccessible(true);
        login.invoke(bridge);
        shadowOf(getMainLooper()).idle();
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("跳转到登录页面？", message(ask));
        // Only the positive button of the confirmation opens sign-in, and the launch is expected
        // on the home activity's queue, not the mall's.
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(ThirdPartyLoginActivity.class.getName(), started(home));
    }

    @Test
    public void aWebGameOpensFromItsActionUrlAndOffersARetryWhenThePageFails() {
        MainActivity home = home();
        // The context and lesson parameters reappear on the page as category and lesson, and
        // inapp=1 is added beside userid.
        UrlUtil.handelUrl(home, "tiandilixin://action?type=cocos&subtype=online&url=http://web.example/game.html&context=math&lesson=3", true);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WebGameActivity.class.getName(), intent.getComponent().getClassName());
        Uri page = Uri.parse(intent.getStringExtra("URL"));
        assertEquals("10002", page.getQueryParameter("userid"));
        assertEquals("math", page.getQueryParameter("category"));
        assertEquals("3", page.getQueryParameter("lesson"));
        assertEquals("1", page.getQueryParameter("inapp"));

        WebGameActivity game = Robolectric.buildActivity(WebGameActivity.class, intent).setup().get();
        X5WebView view = game.findViewById(R.id.web_game_view);
        assertEquals(intent.getStringExtra("URL"), view.getUrl());
        WebViewClient client = view.getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(view, "http://web.example/level2.html"));
        // Reporting a load error for the page's own URL shows error_layout, and btn_refresh then
        // hides it again.
        client.onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", page.toString());
        assertEquals(android.view.View.VISIBLE, game.findViewById(R.id.error_layout).getVisibility());
        game.findViewById(R.id.btn_refresh).performClick();
        assertEquals(android.view.View.GONE, game.findViewById(R.id.error_layout).getVisibility());
    }

    @Test
    public void aDownloadedGameIsServedByTheLocalWebServer() throws Exception {
        // The page is written first so the local server has a file to return at
        // /mathMap/game/0_0_0/index.html.
        File page = new File(FileUtils.getMathMapDirectory(), "game/0_0_0/index.html");
        page.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(page)) {
            out.write("<html>math map</html>".getBytes(StandardCharsets.UTF_8));
        }
        MainActivity home = home();
        // The map subtype carries no url; the launched URL points at the local server's port and a
        // path under /mathMap.
        UrlUtil.handelUrl(home, "tiandilixin://action?type=cocos&subtype=map&category=math", true);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(OaGameActivity.class.getName(), intent.getComponent().getClassName());
        Uri url = Uri.parse(intent.getStringExtra("URL"));
        assertEquals(HttpWebCoreService.PORT, url.getPort());
        assertEquals("/mathMap/game/0_0_0/index.html", url.getPath());
        assertEquals("10002", url.getQueryParameter("userid"));

        ActivityController<OaGameActivity> controller = Robolectric.buildActivity(OaGameActivity.class, intent).setup();
        X5WebView view = controller.get().findViewById(R.id.game_layout_webview);
        // A link to another map level on the local server is taken over by the client rather than
        // loaded in place.
        assertTrue(view.getWebViewClient().shouldOverrideUrlLoading(view, "http://0.0.0.0:7768/mathMap/game/1_0_0/index.html"));
        // the screen asks for the local server; run it as the system would
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HttpWebCoreService.class.getName(), start.getComponent().getClassName());
        // Robolectric records startService without running it, so the service is built from the
        // recorded Intent and given a start command here.
        ServiceController<HttpWebCoreService> server = Robolectric.buildService(HttpWebCoreService.class, start).create().startCommand(0, 1);
        try {
            HttpURLConnection connection = null;
            // Retries up to 100 times, 50 ms apart (about five seconds in all), until connecting
            // no longer throws ConnectException.
            for (int i = 0; i < 100 && connection == null; i++) {
                try {
                    // the server opens its socket on its own thread
                    connection = (HttpURLConnection) new java.net.URL(
                            "http://127.0.0.1:" + url.getPort() + url.getPath()).openConnection();
                    // getResponseCode forces the connection, so a server that is not yet listening
                    // surfaces here as ConnectException.
                    connection.getResponseCode();
                } catch (java.net.ConnectException e) {
                    connection = null;
                    Thread.sleep(50);
                }
            }
            assertEquals(200, connection.getResponseCode());
            try (InputStream in = connection.getInputStream()) {
                assertEquals("<html>math map</html>", new String(readAll(in), StandardCharsets.UTF_8));
            }
            HttpURLConnection missing = (HttpURLConnection) new java.net.URL(
                    "http://127.0.0.1:" + url.getPort() + "/mathMap/none.html").openConnection();
            // A path under /mathMap with no file behind it must return 404.
            assertEquals(404, missing.getResponseCode());

            // Tearing down the game screen must stop the local server, which shows up in the
            // application's stopped-service queue.
            controller.pause().stop().destroy();
            assertEquals(HttpWebCoreService.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        } finally {
            // Runs the service's destroy in finally, so it happens even when an assert above
            // fails.
            server.destroy();
        }
    }

    private static String message(android.app.Dialog dialog) {
        // Reads the text of the view with id android.R.id.message; a dialog without that view
        // would throw NullPointerException here.
        return ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Copies until read returns -1 at end of stream; with a 4096-byte buffer the 21-byte page
        // is read in one pass.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
