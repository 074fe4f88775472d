/*
 * Drives the sign-in jobs end to end: password, SMS code, registration, password reset,
 * outer-platform sign-in with phone binding, baby binding and QR scanning, all through real
 * activities under Robolectric and against one server whose state lives for the whole run. Each
 * test starts signed out through signedOut, clicks through the screens, and uses until to pump the
 * main looper while background calls finish. Assertions then read both the app's preferences and
 * the server's records. Verification codes are read from the server's state by newCode, and any
 * test that changes seed data puts it back in a finally block, since later tests see the same
 * server.
 */
package com.miberia.dingdong.clients.activity.loginregist;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.StartTest;
import com.miberia.dingdong.clients.activity.guide.MainActivity;
import com.miberia.dingdong.clients.activity.guide.QRCodeScannerActivity;
import com.miberia.dingdong.clients.activity.webbrowser.WebActivity;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.miberia.dingdong.clients.StartTest.findText;
import static com.miberia.dingdong.clients.StartTest.seen;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in jobs, driven through the real screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Runs once, before any test in the class, so that every test talks to the same server set up
     * in StartTest.
     */
    @BeforeClass
    public static void useBackend() {
        StartTest.useBackend();
    }

    @Before
    public void signedOut() {
        // Redoes StartTest's per-test setup, then forces the signed-out state by writing the two
        // preferences that logined() and userid() read back. userid is reset to "0" so an id left
        // by an earlier test cannot match useridOf in an assertion.
        new StartTest().bindPlayer();
        BaseApplication.spUtil.setBoolPreference(BaseApplication.getInstance(), "isLogined", false);
        BaseApplication.spUtil.setStrPreference(BaseApplication.getInstance(), "userid", "0");
    }

    /** Runs the main looper until the condition holds, or fails after 10 s. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // Each of the 200 rounds idles 50 ms of looper time, checks the condition, then sleeps 50
        // ms of wall time, so the real wait tops out near 200 × 50 ms = 10 s. The check comes
        // after idling so that callbacks posted from background threads have run before the
        // condition is read.
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            // idleFor only moves the looper's clock, so the real sleep is what gives background
            // threads time to finish their calls.
            Thread.sleep(50);
        }
        // An AssertionError makes JUnit report a test failure rather than an error.
        throw new AssertionError("timed out");
    }

    /**
     * Sets the text directly, with no key events. If the id is not in the activity's current
     * views, findViewById gives null and setText throws a NullPointerException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns the id the app stored at sign-in, or the "0" that signedOut writes.
     */
    private static String userid() {
        return BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "userid");
    }

    private static boolean logined() {
        return BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isLogined");
    }

    /**
     * Scans the server's users list in order and returns the userid of the first entry whose phone
     * matches. It returns null when none matches, which outerLoginRefusals relies on to prove no
     * account was created.
     */
    private static String useridOf(String phone) {
        for (Object o : BackendServer.state().list("users")) {
            com.alibaba.fastjson.JSONObject u = (com.alibaba.fastjson.JSONObject) o;
            if (phone.equals(u.getString("phone"))) {
                return u.getString("userid");
            }
        }
        return null;
    }

    /** Waits for a new code of this type for the mobile, issued after the click that asked for it. */
    private static String newCode(String mobile, String type, String before) throws InterruptedException {
        // The server may already hold a code for this mobile and type from an earlier test.
        // Comparing against before keeps the wait from returning that old code at once.
        until(() -> BackendServer.state().verifyCode(mobile, type) != null
                && !BackendServer.state().verifyCode(mobile, type).equals(before));
        // Reads the code again after the wait; the condition's own reads are not kept.
        return BackendServer.state().verifyCode(mobile, type);
    }

    /**
     * Tab 0 is the account-and-password page and tab 1 the SMS page, as the tests use them. The
     * switch is made without animation, and the idle runs whatever it posted before callers look
     * up that page's fields.
     */
    private static ThirdPartyLoginActivity loginScreen(int tab) {
        ThirdPartyLoginActivity login = Robolectric.buildActivity(ThirdPartyLoginActivity.class).setup().get();
        ((ViewPager) login.findViewById(R.id.third_party_login_viewpager)).setCurrentItem(tab, false);
        shadowOf(getMainLooper()).idle();
        return login;
    }

    /**
     * Only fills in the fields and clicks. Callers must wait for the outcome themselves, usually
     * until the screen is finishing.
     */
    private static void accountLogin(ThirdPartyLoginActivity login, String phone, String password) {
        type(login, R.id.account_login_account, phone);
        type(login, R.id.account_login_password, password);
        login.findViewById(R.id.account_login_btn).performClick();
    }

    /**
     * The login screen finishing is the sign of success. Both the flag and the stored id are then
     * checked against the server's user for that phone.
     */
    @Test
    public void logInWithAccountAndPassword() throws Exception {
        ThirdPartyLoginActivity login = loginScreen(0);
        accountLogin(login, "13800000001", "t123456");
        until(login::isFinishing);
        assertTrue(logined());
        assertEquals(useridOf("13800000001"), userid());
    }

    @Test
    public void signingInAsAnotherUserWithoutSigningOutBindsPushToThatUser() throws Exception {
        // nanoTime makes the client id unique to this run, so a pushclientid left by another test
        // cannot satisfy either wait.
        String cid = "cid-" + System.nanoTime();
        BaseApplication.spUtil.setStrPreference(BaseApplication.getInstance(), "clientid", cid);
        ThirdPartyLoginActivity teacher = loginScreen(0);
        accountLogin(teacher, "13800000001", "t123456");
        // Waits until the server has stored this client id on the first account's record.
        until(() -> cid.equals(BackendServer.state().user(useridOf("13800000001")).getString("pushclientid")));

        // The second account signs in on a fresh login screen with no sign-out in between, inside
        // StartTest.callsAtOnce. The try-with-resources closes it even when the wait below times
        // out.
        try (AutoCloseable atOnce = StartTest.callsAtOnce()) {
            ThirdPartyLoginActivity parent = loginScreen(0);
            accountLogin(parent, "13800000002", "p123456");
            until(() -> cid.equals(BackendServer.state().user(useridOf("13800000002")).getString("pushclientid")));
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        ThirdPartyLoginActivity login = loginScreen(0);
        accountLogin(login, "13800000001", "wrong1");
        // The toast must equal the server's message exactly. After that, the screen must still be
        // open and the user not signed in.
        until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(logined());
    }

    @Test
    public void logInWithPhoneAndSmsCode() throws Exception {
        ThirdPartyLoginActivity login = loginScreen(1);
        type(login, R.id.mobile_fast_login_mobile_number, "13800000002");
        // SMS sign-in codes are type "1". The current code is taken before the click so newCode
        // can tell the new one apart.
        String before = BackendServer.state().verifyCode("13800000002", "1");
        login.findViewById(R.id.mobile_fast_login_get_code_btn).performClick();
        type(login, R.id.mobile_fast_login_verification_code, newCode("13800000002", "1", before));
        login.findViewById(R.id.mobile_fast_login_btn).performClick();
        until(login::isFinishing);
        assertTrue(logined());
        assertEquals(useridOf("13800000002"), userid());
    }

    @Test
    public void theSmsTabLinksToTheUserAgreement() {
        ThirdPartyLoginActivity login = loginScreen(1);
        login.findViewById(R.id.mobile_fast_login_user_agreement).performClick();
        // Robolectric records started intents instead of launching them, and
        // getNextStartedActivity takes the recorded intent off the queue.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("file:///android_asset/user_agreement.html", next.getStringExtra("URL"));
    }

    @Test
    public void registerThenSignedIn() throws Exception {
        String phone = "13900000003";
        ThirdPartyLoginActivity login = loginScreen(0);
        // The flow runs across three screens, each built by hand from the intent the previous one
        // recorded. Registration codes are type "2".
        login.findViewById(R.id.account_login_user_register).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        UserRegisterActivity reg = Robolectric.buildActivity(UserRegisterActivity.class, next).setup().get();
        type(reg, R.id.user_register_phone_et, phone);
        reg.findViewById(R.id.user_register_next_btn).performClick();
        // This intent is read without waiting, so the phone step must start the code screen
        // synchronously on the click.
        next = shadowOf(reg).getNextStartedActivity();
        assertEquals(UserRegisterCodeActivity.class.getName(), next.getComponent().getClassName());

        UserRegisterCodeActivity codeScreen = Robolectric.buildActivity(UserRegisterCodeActivity.class, next).setup().get();
        String before = BackendServer.state().verifyCode(phone, "2");
        codeScreen.findViewById(R.id.user_register_code_get_code_btn).performClick();
        type(codeScreen, R.id.user_register_code_et, newCode(phone, "2", before));
        codeScreen.findViewById(R.id.user_register_code_next_btn).performClick();
        // A one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // removes what it returns, so the first non-null read is the only chance to get it.
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(codeScreen).getNextStartedActivity()) != null);
        next = started[0];
        assertEquals(UserRegisterPasswordActivity.class.getName(), next.getComponent().getClassName());

        UserRegisterPasswordActivity pwdScreen = Robolectric.buildActivity(UserRegisterPasswordActivity.class, next).setup().get();
        type(pwdScreen, R.id.user_register_pwd_et, "r123456");
        type(pwdScreen, R.id.user_register_pwd_again_et, "r123456");
        pwdScreen.findViewById(R.id.user_register_pwd_next_btn).performClick();
        // The password screen finishing marks success. The new account's server id must then be
        // the one stored in the preferences.
        until(pwdScreen::isFinishing);
        assertTrue(logined());
        assertEquals(useridOf(phone), userid());
    }

    @Test
    public void resetForgottenPasswordThenLogIn() throws Exception {
        String phone = "13800000002";
        ThirdPartyLoginActivity start = loginScreen(0);
        start.findViewById(R.id.account_login_forget_psw_tv).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, next).setup().get();
        // one step's fields at a time
        shadowOf(getMainLooper()).idle();
        // Before any input, the first step shows the phone field and the new-password field is not
        // shown. Reset codes are type "0".
        assertTrue(seen(forget.findViewById(R.id.input_reget_pwd_phone_no)));
        assertFalse(forget.findViewById(R.id.input_reget_pwd_new_pwd).isShown());
        type(forget, R.id.input_reget_pwd_phone_no, phone);
        String before = BackendServer.state().verifyCode(phone, "0");
        forget.findViewById(R.id.input_reget_pwd_get_code_btn).performClick();
        type(forget, R.id.input_reget_pwd_code, newCode(phone, "0", before));
        forget.findViewById(R.id.input_reget_pwd_next_btn).performClick();
        // A correct code moves the screen to its second step, which shows the password fields and
        // hides the phone field.
        until(() -> forget.findViewById(R.id.input_reget_pwd_new_pwd).isShown());
        assertFalse(forget.findViewById(R.id.input_reget_pwd_phone_no).isShown());
        type(forget, R.id.input_reget_pwd_new_pwd, "n654321");
        type(forget, R.id.input_reget_pwd_confrim_new_pwd, "n654321");
        forget.findViewById(R.id.input_reget_pwd_confrim_save_btn).performClick();
        until(forget::isFinishing);

        // Signs in with the new password to show the server actually stored it.
        try {
            ThirdPartyLoginActivity login = loginScreen(0);
            accountLogin(login, phone, "n654321");
            until(login::isFinishing);
            assertEquals(useridOf(phone), userid());
        } finally {
            // The server is shared by the whole run: give the seed account its password back.
            BackendServer.state().user(useridOf(phone)).put("password", "p123456");
        }
    }

    @Test
    public void bindABabyByItsQrLinkAndPickTheRelationship() throws Exception {
        ThirdPartyLoginActivity login = loginScreen(0);
        accountLogin(login, "13800000001", "t123456");
        until(login::isFinishing);
        String teacher = useridOf("13800000001");
        try {
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            // Hands the link to UrlUtil from a bare activity. The intent it records is then used
            // to build the bind screen for baby 20001.
            UrlUtil.handelUrl(home, "tiandilixin://action?type=qrcode&babyid=20001", true);
            Intent next = shadowOf(home).getNextStartedActivity();
            AddBabyBoundActivity bound = Robolectric.buildActivity(AddBabyBoundActivity.class, next).setup().get();
            bound.findViewById(R.id.add_baby_bound_conform_btn).performClick();
            Intent[] started = new Intent[1];
            until(() -> (started[0] = shadowOf(bound).getNextStartedActivity()) != null);
            // The child's name shown on the next screen comes from the server's record for baby
            // 20001.
            assertEquals("豆豆", started[0].getStringExtra("childname"));

            AddBabyBoundCompleteActivity complete =
                    Robolectric.buildActivity(AddBabyBoundCompleteActivity.class, started[0]).setup().get();
            complete.findViewById(R.id.add_baby_bound_complete_relationship_root).performClick();
            // The idle lets the relationship dialog show, so ShadowAlertDialog can return it as
            // the latest one.
            shadowOf(getMainLooper()).idle();
            Window dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow();
            GridView grid = dialog.findViewById(R.id.dialog_baby_info_relationship_gv);
            // Picks the first grid item (position 0, no view, id 0). The relationship checked
            // below is the one this pick stores.
            grid.performItemClick(null, 0, 0);
            dialog.findViewById(R.id.dialog_baby_info_relationship_conform_btn).performClick();
            complete.findViewById(R.id.add_baby_conform_btn).performClick();
            // The same array is reused for the next recorded intent. It is the home screen once
            // the binding is confirmed.
            until(() -> (started[0] = shadowOf(complete).getNextStartedActivity()) != null);

            assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
            assertEquals("20001", BaseApplication.spUtil.getStrPreferenceByParamName(complete, "babyid"));
            assertEquals("爸爸", BaseApplication.spUtil.getStrPreferenceByParamName(complete, "userChengwei"));
            // The binding is checked on both sides: in the app's preferences and in the server's
            // record for the signed-in user.
            assertEquals("20001", BackendServer.state().user(teacher).getString("babyid"));
        } finally {
            // The server is shared by the whole run: the seed teacher has no baby.
            BackendServer.state().user(teacher).put("babyid", "");
            // Empties the whole guardians list, not only the entry this test added.
            BackendServer.state().list("guardians").clear();
        }
    }
    /** Taps a platform's sign-in button with that platform's account set, as the platform's SDK would give it. */
    private static void outerLogin(ThirdPartyLoginActivity login, int button, String property, String account) {
        // The account reaches the app through a system property, given as comma-separated values.
        // In the first outer-login test, the second value becomes the server's nickname.
        System.setProperty(property, account);
        login.findViewById(button).performClick();
    }

    @After
    public void noOuterAccounts() {
        // Both properties are cleared after every test, so a later platform click finds no account
        // unless a test sets one.
        System.clearProperty("sharesdk.account");
        System.clearProperty("xiaomi.account");
    }

    /**
     * Set by each bindPhone call so the caller can pass the same intent back through
     * receiveResult. It is static and gets overwritten on every call.
     */
    private static Intent bindIntent;

    /** On the bind screen the login screen opened: asks a type "3" code for the phone, types it, taps finish. */
    private static ThirdPartyLoginBindPhoneNumberActivity bindPhone(ThirdPartyLoginActivity login, String phone)
            throws InterruptedException {
        Intent[] started = new Intent[1];
        // The bind screen is started only after the server answers the platform sign-in, so its
        // intent has to be polled for.
        until(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        bindIntent = started[0];
        assertEquals(ThirdPartyLoginBindPhoneNumberActivity.class.getName(), started[0].getComponent().getClassName());
        ThirdPartyLoginBindPhoneNumberActivity bind =
                Robolectric.buildActivity(ThirdPartyLoginBindPhoneNumberActivity.class, started[0]).setup().get();
        type(bind, R.id.third_party_login_bind_phone_number_mobile_number, phone);
        // Bind codes are type "3"; the old one is taken before the click.
        String before = BackendServer.state().verifyCode(phone, "3");
        bind.findViewById(R.id.third_party_login_bind_phone_number_get_code_btn).performClick();
        type(bind, R.id.third_party_login_bind_phone_number_verification_code, newCode(phone, "3", before));
        bind.findViewById(R.id.third_party_login_bind_phone_number_finsh_btn).performClick();
        // The bind screen finishing means the server accepted the phone and the code.
        until(bind::isFinishing);
        return bind;
    }


    @Test
    public void logInWithWechatBindsAPhoneTheFirstTimeOnly() throws Exception {
        String phone = "13900000104";
        try {
            // The Mine tab is open, signed out, while the user signs in.
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((android.view.View) findText(home.findViewById(R.id.bottombar), home.getString(R.string.tab_mine)).getParent()).performClick();
            // Waits until the Mine tab's user name view exists, so the later check sees the open
            // home screen update while sign-in happens elsewhere.
            until(() -> home.findViewById(R.id.more_user_name_tv) != null);

            ThirdPartyLoginActivity login = loginScreen(0);
            outerLogin(login, R.id.third_party_login_weixin_btn, "sharesdk.account", "wx-104,小微,http://img/wx.png,un-104");
            ThirdPartyLoginBindPhoneNumberActivity bind = bindPhone(login, phone);
            assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
            // Robolectric does not deliver results between built activities, so the bind screen's
            // OK result is handed to the login screen by hand, with the intent that started it.
            shadowOf(login).receiveResult(bindIntent, Activity.RESULT_OK, null);
            // The login screen finishes as soon as it handles the result, with no wait needed.
            assertTrue(login.isFinishing());
            assertTrue(logined());
            String userid = useridOf(phone);
            assertEquals(userid, userid());
            assertEquals("小微", BackendServer.state().user(userid).getString("nickname"));
            android.widget.TextView name = home.findViewById(R.id.more_user_name_tv);
            // The home screen, still alive, must pick up the new nickname on its own.
            until(() -> "小微".contentEquals(name.getText()));
            // Entry 0 is this sign-in's record, since the tests that add outer accounts empty the
            // list in their finally blocks.
            assertEquals("weixin", ((com.alibaba.fastjson.JSONObject) BackendServer.state().list("outerAccounts").get(0)).getString("apptype"));

            // Signed out, the same WeChat account now signs straight in.
            signedOut();
            ThirdPartyLoginActivity again = loginScreen(0);
            outerLogin(again, R.id.third_party_login_weixin_btn, "sharesdk.account", "wx-104,小微,http://img/wx.png,un-104");
            // This time no bind screen appears: the login screen finishes straight after the
            // platform click.
            until(again::isFinishing);
            assertTrue(logined());
            assertEquals(userid, userid());
        } finally {
            BackendServer.state().list("outerAccounts").clear();
        }
    }

    @Test
    public void qqWeiboAndXiaomiBindToAnExistingPhone() throws Exception {
        try {
            // These are parallel arrays: button i sets property i. The first two buttons share
            // sharesdk.account, and the third uses its own property.
            int[] buttons = {R.id.third_party_login_qq_btn, R.id.third_party_login_weibo_btn, R.id.third_party_login_xiaomi_btn};
            String[] properties = {"sharesdk.account", "sharesdk.account", "xiaomi.account"};
            for (int i = 0; i < buttons.length; i++) {
                signedOut();
                ThirdPartyLoginActivity login = loginScreen(0);
                // Each pass uses a distinct account id, "outer-0" to "outer-2", so the server
                // creates three separate outer-account records.
                outerLogin(login, buttons[i], properties[i], "outer-" + i + ",外号" + i + ",http://img/" + i + ".png");
                // All three bind to the same seed phone, so no new user is created and every
                // record points to that user.
                ThirdPartyLoginBindPhoneNumberActivity bind = bindPhone(login, "13800000002");
                assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
                assertEquals(useridOf("13800000002"), userid());
            }
            String[] apptypes = {"qq", "weibo", "xiaomi"};
            for (int i = 0; i < apptypes.length; i++) {
                // Entries are checked by position, which follows the order of the sign-ins and
                // relies on the list starting empty.
                com.alibaba.fastjson.JSONObject a = (com.alibaba.fastjson.JSONObject) BackendServer.state().list("outerAccounts").get(i);
                assertEquals(apptypes[i], a.getString("apptype"));
                assertEquals(useridOf("13800000002"), a.getString("userid"));
            }
        } finally {
            BackendServer.state().list("outerAccounts").clear();
        }
    }

    @Test
    public void outerLoginRefusals() throws Exception {
        // No account on the platform: the sign-in is cancelled and the screen stays.
        noOuterAccounts();
        ThirdPartyLoginActivity login = loginScreen(0);
        login.findViewById(R.id.third_party_login_qq_btn).performClick();
        until(() -> "授权已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        // A wrong bind code is refused: the bind screen stays, nothing is bound.
        outerLogin(login, R.id.third_party_login_qq_btn, "sharesdk.account", "qq-9,小Q,http://img/q.png");
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        ThirdPartyLoginBindPhoneNumberActivity bind =
                Robolectric.buildActivity(ThirdPartyLoginBindPhoneNumberActivity.class, started[0]).setup().get();
        type(bind, R.id.third_party_login_bind_phone_number_mobile_number, "13900000105");
        String before = BackendServer.state().verifyCode("13900000105", "3");
        bind.findViewById(R.id.third_party_login_bind_phone_number_get_code_btn).performClick();
        String code = newCode("13900000105", "3", before);
        // Types a code that surely differs from the issued one: "111111" if the server issued
        // "000000", otherwise "000000".
        type(bind, R.id.third_party_login_bind_phone_number_verification_code, code.equals("000000") ? "111111" : "000000");
        bind.findViewById(R.id.third_party_login_bind_phone_number_finsh_btn).performClick();
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // A refused code leaves no outer-account record, no user for the phone and no signed-in
        // state.
        assertTrue(BackendServer.state().list("outerAccounts").isEmpty());
        assertEquals(null, useridOf("13900000105"));
        assertFalse(logined());
    }
    @Test
    public void oneTapCarrierSignInSaysThereIsNoSimAndTheScreenStaysUsable() throws Exception {
        // Grants SEND_SMS on the application before the tap. The expected outcome is the no-SIM
        // toast, after which the same screen must still sign in by password.
        shadowOf(BaseApplication.getInstance()).grantPermissions(android.Manifest.permission.SEND_SMS);
        ThirdPartyLoginActivity login = loginScreen(0);
        login.findViewById(R.id.third_party_login_phone_btn).performClick();
        until(() -> "未检测到SIM卡".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(logined());

        // The same login screen is reused to show the failed one-tap attempt left it working.
        accountLogin(login, "13800000002", "p123456");
        until(login::isFinishing);
        assertEquals(useridOf("13800000002"), userid());
    }
    @Test
    public void scanABabyCodeForTheBindScreen() throws Exception {
        // Built with no intent, as when the bind screen is opened on its own.
        AddBabyBoundActivity bound = Robolectric.buildActivity(AddBabyBoundActivity.class).setup().get();
        bound.findViewById(R.id.add_baby_bound_qr_btn).performClick();
        Intent asked = shadowOf(bound).getNextStartedActivity();
        QRCodeScannerActivity scanner = Robolectric.buildActivity(QRCodeScannerActivity.class, asked).setup().get();
        // The scan result is fed straight into the scanner's callback, with no camera involved.
        scanner.onScanQRCodeSuccess("tiandilixin://action?type=qrcode&babyid=20001");
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The scanner's result intent is handed back by hand. The bind screen then fills the baby
        // id from the link into its field.
        shadowOf(bound).receiveResult(asked, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertEquals("20001", ((EditText) bound.findViewById(R.id.add_baby_bound_et)).getText().toString());
    }

    @Test
    public void scanALinkOpensItsTargetOrIsRefused() throws Exception {
        // The scan runs with the second seed account signed in.
        ThirdPartyLoginActivity login = loginScreen(0);
        accountLogin(login, "13800000002", "p123456");
        until(login::isFinishing);

        QRCodeScannerActivity scanner = Robolectric.buildActivity(QRCodeScannerActivity.class).setup().get();
        // An https link for a known baby leads, after the server answers, to the bind screen, and
        // the scanner closes.
        scanner.onScanQRCodeSuccess("https://dd.example.com/qr?babyid=20001");
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(scanner).getNextStartedActivity()) != null);
        assertEquals(AddBabyBoundActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(scanner.isFinishing());

        // Text the server does not know (here a baby id that does not exist) is refused with its message.
        QRCodeScannerActivity other = Robolectric.buildActivity(QRCodeScannerActivity.class).setup().get();
        // A link for a baby id the server does not have is refused with the server's message, and
        // the scanner stays open.
        other.onScanQRCodeSuccess("https://dd.example.com/qr?babyid=99999");
        until(() -> "无法识别的二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(other.isFinishing());
    }
    @Test
    public void registerLinksToTheUserAgreement() throws Exception {
        UserRegisterActivity reg = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        reg.findViewById(R.id.user_register_text).performClick();
        Intent next = shadowOf(reg).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        // The agreement is loaded from the app's assets, so the web view's URL must be the asset
        // URL.
        com.tencent.smtt.sdk.WebView x5 = web.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/user_agreement.html", x5.getUrl());
        // Reads the asset directly and decodes it as UTF-8 to check that the page holds the
        // expected heading text. readAllBytes needs Java 9 or later.
        try (java.io.InputStream page = web.getAssets().open("user_agreement.html")) {
            assertTrue(new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("用户协议"));
        }
    }
}
