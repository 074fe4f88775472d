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
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in jobs, driven through the real screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @BeforeClass
    public static void useBackend() {
        StartTest.useBackend();
    }

    @Before
    public void signedOut() {
        new StartTest().bindPlayer();
        BaseApplication.spUtil.setBoolPreference(BaseApplication.getInstance(), "isLogined", false);
        BaseApplication.spUtil.setStrPreference(BaseApplication.getInstance(), "userid", "0");
    }

    /** Runs the main looper until the condition holds, or fails after 10 s. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String userid() {
        return BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "userid");
    }

    private static boolean logined() {
        return BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isLogined");
    }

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
        until(() -> BackendServer.state().verifyCode(mobile, type) != null
                && !BackendServer.state().verifyCode(mobile, type).equals(before));
        return BackendServer.state().verifyCode(mobile, type);
    }

    private static ThirdPartyLoginActivity loginScreen(int tab) {
        ThirdPartyLoginActivity login = Robolectric.buildActivity(ThirdPartyLoginActivity.class).setup().get();
        ((ViewPager) login.findViewById(R.id.third_party_login_viewpager)).setCurrentItem(tab, false);
        shadowOf(getMainLooper()).idle();
        return login;
    }

    private static void accountLogin(ThirdPartyLoginActivity login, String phone, String password) {
        type(login, R.id.account_login_account, phone);
        type(login, R.id.account_login_password, password);
        login.findViewById(R.id.account_login_btn).performClick();
    }

    @Test
    public void logInWithAccountAndPassword() throws Exception {
        ThirdPartyLoginActivity login = loginScreen(0);
        accountLogin(login, "13800000001", "t123456");
        until(login::isFinishing);
        assertTrue(logined());
        assertEquals(useridOf("13800000001"), userid());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        ThirdPartyLoginActivity login = loginScreen(0);
        accountLogin(login, "13800000001", "wrong1");
        until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(logined());
    }

    @Test
    public void logInWithPhoneAndSmsCode() throws Exception {
        ThirdPartyLoginActivity login = loginScreen(1);
        type(login, R.id.mobile_fast_login_mobile_number, "13800000002");
        String before = BackendServer.state().verifyCode("13800000002", "1");
        login.findViewById(R.id.mobile_fast_login_get_code_btn).performClick();
        type(login, R.id.mobile_fast_login_verification_code, newCode("13800000002", "1", before));
        login.findViewById(R.id.mobile_fast_login_btn).performClick();
        until(login::isFinishing);
        assertTrue(logined());
        assertEquals(useridOf("13800000002"), userid());
    }

    @Test
    public void registerThenSignedIn() throws Exception {
        String phone = "13900000003";
        ThirdPartyLoginActivity login = loginScreen(0);
        login.findViewById(R.id.account_login_user_register).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        UserRegisterActivity reg = Robolectric.buildActivity(UserRegisterActivity.class, next).setup().get();
        type(reg, R.id.user_register_phone_et, phone);
        reg.findViewById(R.id.user_register_next_btn).performClick();
        next = shadowOf(reg).getNextStartedActivity();
        assertEquals(UserRegisterCodeActivity.class.getName(), next.getComponent().getClassName());

        UserRegisterCodeActivity codeScreen = Robolectric.buildActivity(UserRegisterCodeActivity.class, next).setup().get();
        String before = BackendServer.state().verifyCode(phone, "2");
        codeScreen.findViewById(R.id.user_register_code_get_code_btn).performClick();
        type(codeScreen, R.id.user_register_code_et, newCode(phone, "2", before));
        codeScreen.findViewById(R.id.user_register_code_next_btn).performClick();
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(codeScreen).getNextStartedActivity()) != null);
        next = started[0];
        assertEquals(UserRegisterPasswordActivity.class.getName(), next.getComponent().getClassName());

        UserRegisterPasswordActivity pwdScreen = Robolectric.buildActivity(UserRegisterPasswordActivity.class, next).setup().get();
        type(pwdScreen, R.id.user_register_pwd_et, "r123456");
        type(pwdScreen, R.id.user_register_pwd_again_et, "r123456");
        pwdScreen.findViewById(R.id.user_register_pwd_next_btn).performClick();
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
        type(forget, R.id.input_reget_pwd_phone_no, phone);
        String before = BackendServer.state().verifyCode(phone, "0");
        forget.findViewById(R.id.input_reget_pwd_get_code_btn).performClick();
        type(forget, R.id.input_reget_pwd_code, newCode(phone, "0", before));
        forget.findViewById(R.id.input_reget_pwd_next_btn).performClick();
        until(() -> forget.findViewById(R.id.input_reget_pwd_new_pwd).isShown());
        type(forget, R.id.input_reget_pwd_new_pwd, "n654321");
        type(forget, R.id.input_reget_pwd_confrim_new_pwd, "n654321");
        forget.findViewById(R.id.input_reget_pwd_confrim_save_btn).performClick();
        until(forget::isFinishing);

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
            UrlUtil.handelUrl(home, "tiandilixin://action?type=qrcode&babyid=20001", true);
            Intent next = shadowOf(home).getNextStartedActivity();
            AddBabyBoundActivity bound = Robolectric.buildActivity(AddBabyBoundActivity.class, next).setup().get();
            bound.findViewById(R.id.add_baby_bound_conform_btn).performClick();
            Intent[] started = new Intent[1];
            until(() -> (started[0] = shadowOf(bound).getNextStartedActivity()) != null);
            assertEquals("豆豆", started[0].getStringExtra("childname"));

            AddBabyBoundCompleteActivity complete =
                    Robolectric.buildActivity(AddBabyBoundCompleteActivity.class, started[0]).setup().get();
            complete.findViewById(R.id.add_baby_bound_complete_relationship_root).performClick();
            shadowOf(getMainLooper()).idle();
            Window dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow();
            GridView grid = dialog.findViewById(R.id.dialog_baby_info_relationship_gv);
            grid.performItemClick(null, 0, 0);
            dialog.findViewById(R.id.dialog_baby_info_relationship_conform_btn).performClick();
            complete.findViewById(R.id.add_baby_conform_btn).performClick();
            until(() -> (started[0] = shadowOf(complete).getNextStartedActivity()) != null);

            assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
            assertEquals("20001", BaseApplication.spUtil.getStrPreferenceByParamName(complete, "babyid"));
            assertEquals("爸爸", BaseApplication.spUtil.getStrPreferenceByParamName(complete, "userChengwei"));
            assertEquals("20001", BackendServer.state().user(teacher).getString("babyid"));
        } finally {
            // The server is shared by the whole run: the seed teacher has no baby.
            BackendServer.state().user(teacher).put("babyid", "");
            BackendServer.state().list("guardians").clear();
        }
    }
}
