package com.miberia.dingdong.clients;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.miberia.dingdong.clients.activity.guide.GuideActivity;
import com.miberia.dingdong.clients.activity.guide.MainActivity;
import com.miberia.dingdong.clients.activity.guide.SplashActivity;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.presenter.LoginPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.network.OkHttpUtils;
import com.miberia.dingdong.module_common.service.PlaybackService;
import com.miberia.dingdong.module_common.utils.RxBus;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start job: the launcher refreshes the session with the backend stand-in, then opens the guide
 * on the first run and the home screen on a later run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void useBackend() {
        // One stand-in server for the whole run: the app reads its address once, when URL loads.
        if (BackendServer.baseUrl() == null) {
            System.setProperty("dingdong.server", BackendServer.start());
        }
    }

    /** Robolectric binds no service by itself: hand it the real player service, as the system would. */
    @Before
    public void bindPlayer() {
        // A test ending right after a ButterKnife click leaves its "enable clicks again" post in a looper that
        // Robolectric clears: enable them again, as the next frame on a device would.
        try {
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
            // Screens an earlier test left open stay registered on the app's bus: a new run starts without them.
            java.lang.reflect.Field bus = RxBus.class.getDeclaredField("subjects");
            bus.setAccessible(true);
            ((java.util.Map<?, ?>) bus.get(RxBus.get())).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // As on a device, starting a screen the manifest doesn't declare fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PlaybackService player = Robolectric.setupService(PlaybackService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlaybackService.class), player.onBind(null));
    }

    /**
     * Puts an app on the device that takes the action for the data type or scheme (a gallery, the dialer, the
     * package installer), as a phone has: with the manifest checked, only a screen some app declares starts.
     */
    public static void deviceApp(String action, String type, String scheme) {
        android.content.IntentFilter filter = new android.content.IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            if (type != null) {
                filter.addDataType(type);
            }
        } catch (android.content.IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        ComponentName app = new ComponentName("device." + action.toLowerCase(), "App");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(app);
        pm.addIntentFilterForActivity(app, filter);
    }

    /**
     * Has the app's OkHttp client send a queued call at once, on the thread that queues it, as a device's network
     * thread may before that thread goes on. Closing it gives the shared client back.
     */
    public static AutoCloseable callsAtOnce() throws ReflectiveOperationException {
        java.lang.reflect.Field client = OkHttpUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        okhttp3.OkHttpClient shared = OkHttpUtils.getInstance();
        client.set(null, shared.newBuilder().dispatcher(new okhttp3.Dispatcher(
                com.google.common.util.concurrent.MoreExecutors.newDirectExecutorService())).build());
        return () -> client.set(null, shared);
    }

    /** Runs the main looper (and its clock) until an activity is started from the given one, or fails after 10 s. */
    static Intent nextStarted(android.app.Activity from) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
    }

    /** Idles the main looper (and its clock) until the condition holds, or fails after 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        idleUntil(condition, 10);
    }

    /** Idles the main looper (and its clock) until the condition holds, or fails after the given seconds. */
    public static void idleUntil(BooleanSupplier condition, int seconds) {
        for (int i = 0; i < seconds * 20 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Idles 2 s of the main looper's clock, with short real pauses: lets a refresh layout's finishing
     * animation end (it takes no new refresh or load-more before).
     */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The toolbar's menu item. */
    public static android.view.MenuItem menuItem(android.app.Activity activity, int id) {
        return ((android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    /**
     * The host renders no web page (Robolectric's WebView loads nothing): report the requested page
     * as loaded, as the engine would, to the client the screen set on its web view.
     */
    public static void pageLoaded(com.tencent.smtt.sdk.WebView web, String requested) {
        android.webkit.WebView engine = (android.webkit.WebView) web.getView();
        org.robolectric.shadows.ShadowWebView shadow = shadowOf(engine);
        assertTrue(shadow.getLastLoadedUrl().startsWith(requested));
        shadow.getWebViewClient().onPageFinished(engine, shadow.getLastLoadedUrl());
    }

    /** Signs in through the app's login presenter, as the account login screen does on "syslogin". */
    public static void logIn(String phone, String password) {
        final boolean[] done = {false};
        LoginPresenter login = new LoginPresenter(BaseApplication.getInstance());
        login.attachView(new HaveFinishView() {
            @Override
            public void getDataSuccess(Object data, String tag) {
                BaseApplication.spUtil.setBoolPreference(BaseApplication.getInstance(), "isLogined", true);
            }

            @Override
            public void finishRequest() {
                done[0] = true;
            }
        });
        login.doLogin(phone, password);
        idleUntil(() -> done[0]);
    }

    /** Whether the user sees the laid-out view: shown, with a height. */
    public static boolean seen(View v) {
        return v.isShown() && v.getHeight() > 0;
    }

    /** The first view under v (v included) whose text is the given text, or null. */
    public static View findText(View v, String text) {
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

    @Test
    public void firstRunGoesThroughTheGuideToTheHomeScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent guide = nextStarted(splash);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        android.support.v4.view.ViewPager pager = guideActivity.findViewById(R.id.guide_viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        ShadowLooper.idleMainLooper();
        guideActivity.findViewById(R.id.guide_viewpager_button).performClick();
        Intent main = shadowOf(guideActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(BaseApplication.spUtil.getBoolPreferenceByParamName(guideActivity, "isfirstguide"));
    }

    @Test
    public void laterRunOpensTheHomeScreenWithItsFourTabs() throws Exception {
        BaseApplication.spUtil.setBoolPreference(BaseApplication.getInstance(), "isfirstguide", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(home.findViewById(R.id.bottombar));
        assertNotNull(home.getSupportFragmentManager().findFragmentById(R.id.fragment_content));
    }
}
