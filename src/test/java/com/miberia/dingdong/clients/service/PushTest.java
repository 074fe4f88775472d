/*
 * Robolectric tests run the app's push message service, its upgrade check on the home screen and
 * its location storage against the local BackendServer. runPushService finds the push service's
 * start intent among the services the application started and builds the service from it. push
 * then sends a four-field JSON message into onReceiveMessageData, and inBackground sets the
 * importance ActivityManager reports for this process, which decides between an in-app dialog and
 * a notification. The upgrade tests edit the server's "appversion" object in place through
 * reflection and put the seed values back in a finally block.
 */
package com.miberia.dingdong.clients.service;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.Collections;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.message.GTTransmitMessage;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.StartTest;
import com.miberia.dingdong.clients.activity.guide.MainActivity;
import com.miberia.dingdong.clients.activity.guide.SplashActivity;
import com.miberia.dingdong.clients.activity.drawbook.DrawBookCatalogMainActivity;
import com.miberia.dingdong.clients.receiver.NotificationReceiver;
import com.miberia.dingdong.module_common.application.AppManager;
import com.miberia.dingdong.module_common.application.BaseApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.State;

import static com.miberia.dingdong.clients.StartTest.idleUntil;
import static android.os.Looper.getMainLooper;
import static com.miberia.dingdong.clients.StartTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages (the Getui stand-in's callbacks into AppPushIntentService, NotificationReceiver) and the
 * app upgrade check (AppUpgradeServer against VersionCheck.ashx).
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Action URL carried by most pushes here; when the app handles it, the tests expect
     * DrawBookCatalogMainActivity to be started.
     */
    private static final String PICTURES = "tiandilixin://action?type=picture&subtype=library&category=universal";

    @BeforeClass
    public static void useBackend() {
        StartTest.useBackend();
    }

    /**
     * Before each test the player is bound through StartTest, and every activity AppManager tracks
     * is finished, so screens from an earlier test are no longer in AppManager's list.
     */
    @Before
    public void bindPlayer() {
        new StartTest().bindPlayer();
        AppManager.getAppManager().finishAllActivity();
    }


    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The push callback service as the system runs it for the intent the app (or the push SDK) started. */
    private static AppPushIntentService runPushService() {
        // Each getNextStartedService call removes an intent from the application's queue, so
        // services started ahead of the push service are read and dropped here.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Intents are matched by their component's class name; the loop ends with null when the
        // queue runs out.
        while (started != null && !AppPushIntentService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull("the push service was not started", started);
        // The service is created and sent the found intent with flags 0 and start id 1; the
        // instance is returned so a test can call its callbacks directly.
        return Robolectric.buildService(AppPushIntentService.class, started).create().startCommand(0, 1).get();
    }

    private static void push(AppPushIntentService service, String title, String content, String actionurl) {
        // The true argument makes fastjson keep insertion order, so the JSON text lists actionid,
        // actionurl, content and title in that order.
        JSONObject msg = new JSONObject(true);
        msg.put("actionid", "90001");
        msg.put("actionurl", actionurl);
        msg.put("content", content);
        msg.put("title", title);
        // The message carries the appid "localpushappid", fixed task and message ids, this app's
        // package name and client id "cid"; the same appid is expected later as the user's stored
        // pushappid.
        service.onReceiveMessageData(service, new GTTransmitMessage("localpushappid", "task1", "msg1",
                msg.toJSONString().getBytes(StandardCharsets.UTF_8), app().getPackageName(), "cid"));
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly;
     * buttons extend TextView, so this finds them too, and it returns null when nothing matches.
     */
    private static TextView findText(android.view.View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Puts this process behind other apps, as ActivityManager reports it then. */
    private static void inBackground(boolean background) {
        // One process entry, for this package and pid, with no package list.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                app().getPackageName(), Process.myPid(), null);
        info.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // setProcesses replaces the whole list, so this entry is the only one app code sees when
        // it reads the running processes.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(info));
    }

    @Test
    public void theClientIdIsBoundToTheSignedInUserAndAPushShowsADialogOverTheRunningApp() {
        BaseApplication.spUtil.setBoolPreference(app(), "isfirstguide", true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppPushIntentService service = runPushService();
        // The client id reaches the preferences asynchronously; the test waits until the stored
        // value is non-empty before reading it.
        idleUntil(() -> !BaseApplication.spUtil.getStrPreferenceByParamName(app(), "clientid").isEmpty());
        String cid = BaseApplication.spUtil.getStrPreferenceByParamName(app(), "clientid");

        logIn("13800000002", "p123456");
        JSONObject user = BackendServer.state().user("10002");
        // After sign-in the backend's user 10002 must get the same client id; the upload is
        // asynchronous, so the test waits for it rather than asserting at once.
        idleUntil(() -> cid.equals(user.getString("pushclientid")));
        assertEquals("localpushappid", user.getString("pushappid"));

        // In the foreground the push is expected to appear as a dialog over the running screen
        // rather than as a notification.
        inBackground(false);
        push(service, "新绘本上架", "快来看看本周的新绘本", PICTURES);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "快来看看本周的新绘本"));
        // Tapping the dialog's confirm button makes the home screen start the action URL's target,
        // so the started intent is read from the home activity's shadow.
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(DrawBookCatalogMainActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPushInTheBackgroundPostsANotificationThatOpensItsActionUrlAlsoOnAColdStart() throws Exception {
        BaseApplication.spUtil.setBoolPreference(app(), "isfirstguide", true);
        Robolectric.buildActivity(MainActivity.class).setup().get();
        AppPushIntentService service = runPushService();
        // In the background the same kind of message must become exactly one notification and no
        // dialog.
        inBackground(true);
        push(service, "作业提醒", "今天的亲子作业还没有完成", PICTURES);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("作业提醒", shadowOf(n).getContentTitle().toString());
        assertEquals("今天的亲子作业还没有完成", shadowOf(n).getContentText().toString());
        assertNull(ShadowDialog.getLatestDialog());

        // tapped while the app is alive: the home screen with the target over it
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), tap.getComponent().getClassName());
        new NotificationReceiver().onReceive(app(), tap);
        // (the last started comes first)
        assertEquals(DrawBookCatalogMainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // tapped after the app was closed: the launcher starts, and the home screen opens the target
        AppManager.getAppManager().finishAllActivity();
        new NotificationReceiver().onReceive(app(), tap);
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // Splash is built from the receiver's intent, so whatever that intent carries is available
        // to the splash and, through it, to the home screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent opened = nextStarted(home);
        assertEquals(DrawBookCatalogMainActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** The server's latest app version (seed "appversion"), changed in place for a test. */
    private static JSONObject serverVersion() throws Exception {
        // State keeps its data in a private field; the JSONObject returned is the live one, so
        // puts change what the server answers.
        Field data = State.class.getDeclaredField("data");
        data.setAccessible(true);
        return ((JSONObject) data.get(BackendServer.state())).getJSONObject("appversion");
    }

    /** Opens the home screen, which checks for an upgrade, and waits for the dialog that may follow. */
    private static AlertDialog homeWithUpgradeCheck(int latest, String force) throws Exception {
        JSONObject version = serverVersion();
        // The clone is kept so the finally block can give the live object its seed values back.
        JSONObject seed = (JSONObject) version.clone();
        try {
            version.put("versioncode", latest);
            version.put("force", force);
            version.put("updatelog", new JSONArray(Arrays.asList("新增亲子绘本馆", "修复已知问题")));
            Robolectric.buildActivity(MainActivity.class).setup();
            // Up to 40 rounds, each advancing the looper clock by 50 ms and sleeping 50 ms of real
            // time (about 2 s in all); the reply may come from another thread. If no dialog
            // appears, null is returned.
            for (int i = 0; i < 40 && ShadowDialog.getLatestDialog() == null; i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
            return (AlertDialog) ShadowDialog.getLatestDialog();
        } finally {
            // Clear then putAll restores the same object the server holds, removing keys the test
            // added and resetting the changed ones.
            version.clear();
            version.putAll(seed);
        }
    }

    @Test
    public void anOptionalUpgradeOffersItsLogAndCanBeClosed() throws Exception {
        AlertDialog dialog = homeWithUpgradeCheck(2, "0");
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The two updatelog entries are shown joined by "\r\n".
        assertEquals("新增亲子绘本馆\r\n修复已知问题",
                ((TextView) dialog.findViewById(R.id.update_check_tv)).getText().toString());
        // An optional upgrade shows the close area and the dialog can be cancelled.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_check_close_root).getVisibility());
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.update_check_close_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aForcedUpgradeCannotBeClosedAndNoneIsOfferedWhenTheAppIsCurrent() throws Exception {
        AlertDialog dialog = homeWithUpgradeCheck(2, "1");
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // A forced upgrade hides the close area and the dialog cannot be cancelled.
        assertEquals(View.GONE, dialog.findViewById(R.id.update_check_close_root).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.dismiss();
        // Resetting ShadowDialog makes getLatestDialog null again, so the second check can tell
        // whether it showed a new dialog.
        ShadowDialog.reset();

        // With the server at version 1 no dialog is shown, so the app under test counts as current
        // at that code.
        assertNull(homeWithUpgradeCheck(1, "1"));
    }

    @Test
    public void anUpgradeThatFailsToDownloadSaysSoAndOffersTheButtonAgain() throws Exception {
        AlertDialog dialog = homeWithUpgradeCheck(3, "0");
        View confirm = dialog.findViewById(R.id.update_check_confirm);
        // the server has lost the package it offered
        Field files = State.class.getDeclaredField("files");
        files.setAccessible(true);
        assertNotNull(((Map<?, ?>) files.get(BackendServer.state())).remove("/files/app-3.apk"));
        confirm.performClick();
        // The progress bar appears at once on the click, before the download fails.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_check_numberprogressbar).getVisibility());
        // The failure toast comes asynchronously; after it the button is back, the bar hidden and
        // the dialog still open.
        idleUntil(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.update_check_numberprogressbar).getVisibility());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void pushRules() {
        BaseApplication.spUtil.setBoolPreference(app(), "isfirstguide", true);
        // groupid starts at "1" so the change made by action 97002 can be seen.
        BaseApplication.spUtil.setStrPreference(app(), "groupid", "1");
        Robolectric.buildActivity(MainActivity.class).setup().get();
        AppPushIntentService service = runPushService();
        inBackground(false);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);

        // a message missing any of its four fields is neither shown nor posted
        push(service, "作业提醒", "", PICTURES);
        // Running the main looper lets anything the message posted show before the checks.
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, shadowOf(nm).getAllNotifications().size());

        // action 97002 makes the user a class master, whatever else the message does
        JSONObject msg = new JSONObject(true);
        msg.put("actionid", "97002");
        msg.put("actionurl", PICTURES);
        msg.put("content", "您已成为班主任");
        msg.put("title", "班级通知");
        service.onReceiveMessageData(service, new GTTransmitMessage("localpushappid", "task2", "msg2",
                msg.toJSONString().getBytes(StandardCharsets.UTF_8), app().getPackageName(), "cid"));
        // The groupid change is asserted without running the looper, so it happens within
        // onReceiveMessageData.
        assertEquals("3", BaseApplication.spUtil.getStrPreferenceByParamName(app(), "groupid"));

        // with no screen open, a message in front goes to the notification bar
        AppManager.getAppManager().finishAllActivity();
        ShadowDialog.reset();
        push(service, "新绘本上架", "快来看看本周的新绘本", PICTURES);
        shadowOf(getMainLooper()).idle();
        // The earlier empty-content message posted nothing, so the one notification is this
        // message's.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theHomeScreenStoresTheDeviceLocationAndAFailedFixClearsIt() {
        String pref = "loc_city";
        // The property is split on commas into latitude, longitude, two place names, district and
        // address; the assertions below show which preference each one ends in.
        System.setProperty("baidu.location", "39.98,116.31,北京市,北京市,海淀区,北京市海淀区花园路 8 号");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            idleUntil(() -> "北京市".equals(BaseApplication.spUtil.getStrPreferenceByParamName(app(), pref)));
            assertEquals("海淀区", BaseApplication.spUtil.getStrPreferenceByParamName(app(), "loc_district"));
            assertEquals("北京市海淀区花园路 8 号", BaseApplication.spUtil.getStrPreferenceByParamName(app(), "loc_address"));
            assertEquals("39.98", BaseApplication.spUtil.getStrPreferenceByParamName(app(), "loc_latitude"));
            assertEquals("116.31", BaseApplication.spUtil.getStrPreferenceByParamName(app(), "loc_longitude"));
        } finally {
            // Cleared in finally so the second home screen has no location source even if an
            // assertion above failed.
            System.clearProperty("baidu.location");
        }

        // no location source: the stored place is cleared
        Robolectric.buildActivity(MainActivity.class).setup();
        // A home screen opened with no location source empties loc_city and the other loc_
        // preferences.
        idleUntil(() -> BaseApplication.spUtil.getStrPreferenceByParamName(app(), pref).isEmpty());
        assertEquals("", BaseApplication.spUtil.getStrPreferenceByParamName(app(), "loc_latitude"));
        assertEquals("", BaseApplication.spUtil.getStrPreferenceByParamName(app(), "loc_district"));
    }

    /** Runs the main looper (and its clock) until an activity is started from the given one, or fails after 10 s. */
    private static Intent nextStarted(android.app.Activity from) {
        // A one-element array lets the lambda keep the intent it found.
        Intent[] next = {null};
        // Polling stops once an intent is held, because each getNextStartedActivity call removes
        // the intent it returns.
        idleUntil(() -> next[0] != null || (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
