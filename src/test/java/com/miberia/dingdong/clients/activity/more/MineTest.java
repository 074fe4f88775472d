package com.miberia.dingdong.clients.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.alibaba.fastjson.JSONObject;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.StartTest;
import com.miberia.dingdong.clients.activity.guide.MainActivity;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.presenter.LoginPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "mine" tab's jobs (issue 16), signed in as the seed's parent 13800000002 through the app's login presenter. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private static final String PHONE = "13800000002";
    private static final String PASSWORD = "p123456";

    @BeforeClass
    public static void useBackend() {
        StartTest.useBackend();
    }

    @Before
    public void bindPlayerAndLogIn() {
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
        login.doLogin(PHONE, PASSWORD);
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

    private static Intent clickAndGetStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        return next;
    }

    private static JSONObject serverUser() {
        return BackendServer.state().user("10002");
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

    private static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static MainActivity openMineTab() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mineTab = findText(home.findViewById(R.id.bottombar), home.getString(R.string.tab_mine));
        ((View) mineTab.getParent()).performClick();
        idleUntil(() -> home.findViewById(R.id.include_fragment_title_root_right_btn) != null);
        return home;
    }

    @Test
    @Config(qualifiers = "h2000dp") // room for the header with its loaded images and the menu cells below it
    public void theMineTabShowsTheUserAndThePersonalCentreMenus() {
        MainActivity home = openMineTab();
        View list = home.findViewById(R.id.more_menu_list);
        idleUntil(() -> findText(list, "关于我们") != null && findText(list, "宝贝作业") != null);
        TextView name = home.findViewById(R.id.more_user_name_tv);
        assertEquals("豆豆妈妈", name.getText().toString());
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.more_user_login_warn_tv).getVisibility());

        assertEquals(MorePointsActivity.class.getName(), clickCell(home, list, "我的积分").getComponent().getClassName());
        Intent about = clickCell(home, list, "关于我们");
        assertEquals(MoreAboutUsActivity.class.getName(), about.getComponent().getClassName());
        MoreAboutUsActivity aboutUs = Robolectric.buildActivity(MoreAboutUsActivity.class, about).setup().get();
        assertTrue(((TextView) aboutUs.findViewById(R.id.more_about_us_version_tv)).getText().toString().startsWith("版本 "));
    }

    private static Intent clickCell(Activity activity, View list, String title) {
        View cell = findText(list, title);
        while (cell.getParent() != list) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsFromTheMineTabOpenItsScreensAndLogsOut() {
        MainActivity home = openMineTab();

        Intent settingsIntent = clickAndGetStarted(home, R.id.include_fragment_title_root_right_btn);
        assertEquals(MoreSettingActivity.class.getName(), settingsIntent.getComponent().getClassName());
        MoreSettingActivity settings = Robolectric.buildActivity(MoreSettingActivity.class, settingsIntent).setup().get();
        assertEquals(MoreChangePasswordActivity.class.getName(),
                clickAndGetStarted(settings, R.id.more_setting_change_password_tv).getComponent().getClassName());
        assertEquals(MoreFeedBackActivity.class.getName(),
                clickAndGetStarted(settings, R.id.more_setting_feed_back_tv).getComponent().getClassName());
        assertEquals(MoreBindSocialAccountActivity.class.getName(),
                clickAndGetStarted(settings, R.id.more_setting_bind_social_account_tv).getComponent().getClassName());

        settings.findViewById(R.id.more_setting_logout_btn).performClick();
        idleUntil(settings::isFinishing);
        assertFalse(BaseApplication.spUtil.getBoolPreferenceByParamName(settings, "isLogined"));
        assertEquals("", BaseApplication.spUtil.getStrPreferenceByParamName(settings, "token"));
        assertEquals("", BaseApplication.spUtil.getStrPreferenceByParamName(settings, "userid"));
        assertNull(serverUser().getString("token"));
        // the tab shows the signed-out header again
        idleUntil(() -> home.findViewById(R.id.more_user_login_warn_tv) != null
                && home.findViewById(R.id.more_user_login_warn_tv).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.more_user_name_tv).getVisibility() == View.GONE);
    }

    @Test
    public void theAppQrCodeActionUrlShowsTheCode() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        UrlUtil.handelUrl(home, "tiandilixin://action?type=multiple&subtype=appqrcode", true);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreScanQrcodeActivity.class.getName(), next.getComponent().getClassName());
        MoreScanQrcodeActivity screen = Robolectric.buildActivity(MoreScanQrcodeActivity.class, next).setup().get();
        assertTrue(((ImageView) screen.findViewById(R.id.more_scan_qrcode_img)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void changingThePasswordChecksTheOldOneAndTheNewOneLogsIn() {
        try {
            MoreChangePasswordActivity screen = Robolectric.buildActivity(MoreChangePasswordActivity.class).setup().get();
            EditText old = screen.findViewById(R.id.more_chang_password_old_pwd);
            EditText newPwd = screen.findViewById(R.id.more_chang_password_new_pwd);
            EditText confirm = screen.findViewById(R.id.more_chang_password_conform_new_pwd);
            old.setText("wrong99");
            newPwd.setText("n654321");
            confirm.setText("n654321");
            screen.findViewById(R.id.more_chang_password_conform_btn).performClick();
            idleUntil(() -> "原密码错误".equals(lastToast()));
            assertFalse(screen.isFinishing());
            assertEquals(PASSWORD, serverUser().getString("password"));

            old.setText(PASSWORD);
            screen.findViewById(R.id.more_chang_password_conform_btn).performClick();
            idleUntil(screen::isFinishing);
            assertEquals("密码已修改!", lastToast());
            assertEquals("n654321", serverUser().getString("password"));

            BaseApplication.spUtil.setBoolPreference(screen, "isLogined", false);
            BaseApplication.spUtil.setStrPreference(screen, "token", null);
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
            login.doLogin(PHONE, "n654321");
            idleUntil(() -> done[0]);
            assertTrue(BaseApplication.spUtil.getBoolPreferenceByParamName(screen, "isLogined"));
            assertEquals(serverUser().getString("token"), BaseApplication.spUtil.getStrPreferenceByParamName(screen, "token"));
        } finally {
            serverUser().put("password", PASSWORD);
        }
    }

    @Test
    public void feedbackIsSentAndAnEmptyTextIsRefused() {
        MoreFeedBackActivity screen = Robolectric.buildActivity(MoreFeedBackActivity.class).setup().get();
        int before = BackendServer.state().list("feedbacks").size();
        screen.findViewById(R.id.person_data_login_out_btn).performClick();
        assertEquals("请输入内容", lastToast());
        assertEquals(before, BackendServer.state().list("feedbacks").size());

        ((EditText) screen.findViewById(R.id.person_data_et)).setText("希望多一些绘本");
        shadowOf(getMainLooper()).idle(); // ButterKnife takes one click a frame
        screen.findViewById(R.id.person_data_login_out_btn).performClick();
        idleUntil(screen::isFinishing);
        assertEquals("感谢您的反馈!", lastToast());
        JSONObject last = BackendServer.state().list("feedbacks").getJSONObject(before);
        assertEquals("10002", last.getString("userid"));
        assertEquals("希望多一些绘本", last.getString("content"));
    }
}
