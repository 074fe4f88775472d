/*
 * Robolectric tests for the signed-in user's "mine" area, driving real activities against an
 * in-process BackendServer. Each test builds screens with Robolectric, clicks views or sends
 * action URLs through UrlUtil.handelUrl, waits with idleUntil for the UI or server state to
 * change, then checks both the widgets and the server's JSON records. Every test starts signed in
 * as the seed parent, user record 10002, through the @Before hook. BackendServer.state() holds
 * records that later tests also read, so tests that edit a user, baby, guardian, account or mark
 * put the old values back in a finally block. Small helpers click a view and take the intent it
 * started, answer dialogs, find pager pages by fragment tag, and read server records.
 */
package com.miberia.dingdong.clients.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;


import com.alibaba.fastjson.JSONObject;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.StartTest;
import com.miberia.dingdong.clients.activity.guide.MainActivity;
import com.miberia.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.miberia.dingdong.clients.StartTest.idleUntil;
import static com.miberia.dingdong.clients.StartTest.findText;
import static com.miberia.dingdong.clients.StartTest.seen;
import static android.os.Looper.getMainLooper;
import static com.miberia.dingdong.clients.StartTest.logIn;
import static com.miberia.dingdong.clients.StartTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "mine" tab's jobs, signed in as the seed's parent 13800000002 through the app's login presenter. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * The seed parent's credentials; logIn uses them before each test, and the password test
     * changes the server copy and restores it to this value.
     */
    private static final String PHONE = "13800000002";
    private static final String PASSWORD = "p123456";

    @BeforeClass
    public static void useBackend() {
        StartTest.useBackend();
    }

    /**
     * Every test starts from a fresh sign-in, so a test that logs out or logs in as someone else
     * does not leak that into the next one.
     */
    @Before
    public void bindPlayerAndLogIn() {
        new StartTest().bindPlayer();
        logIn(PHONE, PASSWORD);
        // Fails here, before a test's own steps, if the login did not store the logged-in flag, so
        // later failures point at the feature and not at the login.
        assertTrue(BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isLogined"));
    }


    /**
     * Clicks the view and returns the intent that click started; getNextStartedActivity removes
     * that intent from the shadow's queue, so repeated calls on one screen each see the next
     * start. The assertion turns a click that started nothing into a clear failure instead of a
     * later null dereference.
     */
    private static Intent clickAndGetStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        return next;
    }

    /**
     * The server's live record for user 10002, the parent signed in above; tests read it to check
     * what a screen saved and write it to put seed values back.
     */
    private static JSONObject serverUser() {
        return BackendServer.state().user("10002");
    }


    /**
     * Whether the screen showed this toast during the test (not only as the latest one: replies to
     * requests other test classes left running may toast in between).
     */
    private static boolean toasted(String text) {
        // ShadowToast.showedToast matches any toast shown during the test, so a check still passes
        // after another toast has appeared.
        return ShadowToast.showedToast(text);
    }

    /**
     * Builds the home screen, clicks the parent of the bottom bar's view that shows the tab_mine
     * text, and returns once the tab's title bar has its right button. The settings test clicks
     * that button, so this wait is what lets it find a view instead of null.
     */
    private static MainActivity openMineTab() {
        // setup() runs the whole create/start/resume sequence, so the bottom bar exists when it is
        // searched.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mineTab = findText(home.findViewById(R.id.bottombar), home.getString(R.string.tab_mine));
        ((View) mineTab.getParent()).performClick();
        // The tab's fragment is added on later looper turns; until its title button exists, its
        // other views such as the header are not there either.
        idleUntil(() -> home.findViewById(R.id.include_fragment_title_root_right_btn) != null);
        return home;
    }

    @Test
    @Config(qualifiers = "h2000dp") // room for the header with its loaded images and the menu cells below it
    public void theMineTabShowsTheUserAndThePersonalCentreMenus() {
        // The height qualifier on this test gives the list room to create cells down to the last
        // menu entry.
        MainActivity home = openMineTab();
        View list = home.findViewById(R.id.more_menu_list);
        // Both the first and the last expected menu titles must be present, which shows the whole
        // menu came back from the server before any cell is clicked.
        idleUntil(() -> findText(list, "关于我们") != null && findText(list, "宝贝作业") != null);
        TextView name = home.findViewById(R.id.more_user_name_tv);
        assertEquals("豆豆妈妈", name.getText().toString());
        assertEquals(View.VISIBLE, name.getVisibility());
        // Signed in, the header shows the name and hides the login prompt; the logout test checks
        // the reverse.
        assertEquals(View.GONE, home.findViewById(R.id.more_user_login_warn_tv).getVisibility());

        // clickCell returns the next started intent without asserting it is non-null, so a cell
        // that starts nothing fails here on getComponent.
        assertEquals(MorePointsActivity.class.getName(), clickCell(home, list, "我的积分").getComponent().getClassName());
        Intent about = clickCell(home, list, "关于我们");
        assertEquals(MoreAboutUsActivity.class.getName(), about.getComponent().getClassName());
        // The intent the cell started is handed to a new About screen so that screen is built as
        // the app would open it.
        MoreAboutUsActivity aboutUs = Robolectric.buildActivity(MoreAboutUsActivity.class, about).setup().get();
        assertTrue(((TextView) aboutUs.findViewById(R.id.more_about_us_version_tv)).getText().toString().startsWith("版本 "));
    }

    /**
     * Clicks the whole menu row for a title: it climbs from the text view that findText returns up
     * to the ancestor whose parent is the list, because that row is the view the list treats as
     * its cell. The title must lie inside the list, or the climb never meets it.
     */
    private static Intent clickCell(Activity activity, View list, String title) {
        View cell = findText(list, title);
        while (cell.getParent() != list) {
            cell = (View) cell.getParent();
        }
        // The click goes to the row, not the inner text view, since the inner view is not the one
        // a list cell's click is handled on.
        cell.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsFromTheMineTabOpenItsScreensAndLogsOut() {
        MainActivity home = openMineTab();

        // The settings screen is opened from the tab's title-bar right button, which openMineTab
        // waited for.
        Intent settingsIntent = clickAndGetStarted(home, R.id.include_fragment_title_root_right_btn);
        assertEquals(MoreSettingActivity.class.getName(), settingsIntent.getComponent().getClassName());
        // Each of the three clicks below uses the same settings instance, and each
        // clickAndGetStarted call takes one intent off its queue, so each assertion sees only its
        // own click's target.
        MoreSettingActivity settings = Robolectric.buildActivity(MoreSettingActivity.class, settingsIntent).setup().get();
        assertEquals(MoreChangePasswordActivity.class.getName(),
                clickAndGetStarted(settings, R.id.more_setting_change_password_tv).getComponent().getClassName());
        assertEquals(MoreFeedBackActivity.class.getName(),
                clickAndGetStarted(settings, R.id.more_setting_feed_back_tv).getComponent().getClassName());
        assertEquals(MoreBindSocialAccountActivity.class.getName(),
                clickAndGetStarted(settings, R.id.more_setting_bind_social_account_tv).getComponent().getClassName());

        // Logout finishes the settings screen, which is what the wait below keys on before the
        // stored and server state is checked.
        settings.findViewById(R.id.more_setting_logout_btn).performClick();
        idleUntil(settings::isFinishing);
        // Logout clears the logged-in flag and blanks the stored token and user id locally, and
        // the server's token for the user becomes null.
        assertFalse(BaseApplication.spUtil.getBoolPreferenceByParamName(settings, "isLogined"));
        assertEquals("", BaseApplication.spUtil.getStrPreferenceByParamName(settings, "token"));
        assertEquals("", BaseApplication.spUtil.getStrPreferenceByParamName(settings, "userid"));
        assertNull(serverUser().getString("token"));
        // the tab shows the signed-out header again
        idleUntil(() -> home.findViewById(R.id.more_user_login_warn_tv) != null
                && home.findViewById(R.id.more_user_login_warn_tv).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.more_user_name_tv).getVisibility() == View.GONE);
        // Drains the main looper after the visibility change so any layout or text update queued
        // with it has run before the prompt's text and seen() are checked.
        shadowOf(getMainLooper()).idle();
        TextView prompt = home.findViewById(R.id.more_user_login_warn_tv);
        assertEquals(home.getString(R.string.more_login_warn), prompt.getText().toString());
        assertTrue(seen(prompt));
        // Signed out, the same header opens the third-party login screen instead of the personal
        // data screen it opens in the nickname test.
        assertEquals(ThirdPartyLoginActivity.class.getName(),
                clickAndGetStarted(home, R.id.more_top_root_view).getComponent().getClassName());
    }

    @Test
    public void theAppQrCodeActionUrlShowsTheCode() {
        // No tab is opened here; the action URL alone must route to the QR screen.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The appqrcode subtype of the multiple action type resolves to MoreScanQrcodeActivity, as
        // the assertion below checks.
        UrlUtil.handelUrl(home, "tiandilixin://action?type=multiple&subtype=appqrcode", true);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreScanQrcodeActivity.class.getName(), next.getComponent().getClassName());
        MoreScanQrcodeActivity screen = Robolectric.buildActivity(MoreScanQrcodeActivity.class, next).setup().get();
        // A BitmapDrawable in the image view shows the screen drew a generated code rather than
        // leaving the view empty.
        assertTrue(((ImageView) screen.findViewById(R.id.more_scan_qrcode_img)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void changingThePasswordChecksTheOldOneAndTheNewOneLogsIn() {
        // The finally block writes the seed password back on the server, so the parent's login in
        // every later test still works even if an assertion here fails.
        try {
            MoreChangePasswordActivity screen = Robolectric.buildActivity(MoreChangePasswordActivity.class).setup().get();
            EditText old = screen.findViewById(R.id.more_chang_password_old_pwd);
            EditText newPwd = screen.findViewById(R.id.more_chang_password_new_pwd);
            EditText confirm = screen.findViewById(R.id.more_chang_password_conform_new_pwd);
            // A wrong old password with a matching new pair isolates the old-password check: the
            // confirm fields agree, so only 原密码错误 can reject it.
            old.setText("wrong99");
            newPwd.setText("n654321");
            confirm.setText("n654321");
            screen.findViewById(R.id.more_chang_password_conform_btn).performClick();
            idleUntil(() -> toasted("原密码错误"));
            assertFalse(screen.isFinishing());
            // The rejected attempt must leave the server password as the seed one.
            assertEquals(PASSWORD, serverUser().getString("password"));

            // Only the old field changes for the second try; the new and confirm fields keep
            // n654321 from above.
            old.setText(PASSWORD);
            screen.findViewById(R.id.more_chang_password_conform_btn).performClick();
            idleUntil(screen::isFinishing);
            assertTrue(toasted("密码已修改!"));
            assertEquals("n654321", serverUser().getString("password"));

            // Clears the stored login flag and token first, so the assertions after logIn can only
            // pass if the new password really signed in and stored a fresh token.
            BaseApplication.spUtil.setBoolPreference(screen, "isLogined", false);
            BaseApplication.spUtil.setStrPreference(screen, "token", null);
            logIn(PHONE, "n654321");
            assertTrue(BaseApplication.spUtil.getBoolPreferenceByParamName(screen, "isLogined"));
            // The stored token must equal the one the server now holds for the user, which ties
            // the local session to this login.
            assertEquals(serverUser().getString("token"), BaseApplication.spUtil.getStrPreferenceByParamName(screen, "token"));
        } finally {
            serverUser().put("password", PASSWORD);
        }
    }

    @Test
    public void feedbackIsSentAndAnEmptyTextIsRefused() {
        MoreFeedBackActivity screen = Robolectric.buildActivity(MoreFeedBackActivity.class).setup().get();
        // The server's feedback count before any submission; an empty submit must leave it
        // unchanged, and the accepted one is read at exactly this index.
        int before = BackendServer.state().list("feedbacks").size();
        // The submit view's id reads like a logout button, but on this screen it is the feedback
        // send button.
        screen.findViewById(R.id.person_data_login_out_btn).performClick();
        // The empty-text refusal is checked without idling, so the screen refuses before any
        // request is sent.
        assertTrue(toasted("请输入内容"));
        assertEquals(before, BackendServer.state().list("feedbacks").size());

        ((EditText) screen.findViewById(R.id.person_data_et)).setText("希望多一些绘本");
        shadowOf(getMainLooper()).idle(); // ButterKnife takes one click a frame
        screen.findViewById(R.id.person_data_login_out_btn).performClick();
        idleUntil(screen::isFinishing);
        assertTrue(toasted("感谢您的反馈!"));
        // A new record is appended at the old size's index: with 3 feedbacks before, the new one
        // is getJSONObject(3).
        JSONObject last = BackendServer.state().list("feedbacks").getJSONObject(before);
        assertEquals("10002", last.getString("userid"));
        assertEquals("希望多一些绘本", last.getString("content"));
    }

    /**
     * Answers the avatar dialog as a user would: opens the album, picks a picture, lets the crop screen write its
     * square into the file the screen asked for, and hands both results back.
     */
    private static void pickAvatarFromAlbum(Activity screen, int avatarRow) throws java.io.IOException {
        // Both the pick and the crop actions are passed to StartTest.deviceApp before the dialog
        // is opened, since the screen starts both intents during this flow.
        StartTest.deviceApp(Intent.ACTION_PICK, "image/*", null);
        StartTest.deviceApp("com.android.camera.action.CROP", "image/*", null);
        // The avatarRow parameter lets the same flow serve the user's row on the personal data
        // screen and the baby's row on the baby screen.
        screen.findViewById(avatarRow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_person_data_head_img_photo_album_tv).performClick();
        // The screen starts the album pick for a result; getNextStartedActivityForResult keeps the
        // intent and its request code so receiveResult can route the reply back.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The returned data URI stands for the picked picture; the screen reacts by starting the
        // crop intent checked next.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop intent carries the output file URI in MediaStore.EXTRA_OUTPUT; the screen later
        // reads the cropped picture from that path.
        android.net.Uri out = crop.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // Writes a 40 by 40 ARGB PNG to that path; the try-with-resources closes the stream, so
        // all bytes are on disk before the crop result is delivered. PNG is lossless, so the
        // quality 100 has no effect.
        try (java.io.FileOutputStream file = new java.io.FileOutputStream(out.getPath())) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, file);
        }
        // The crop result has no data intent, so the screen can only use the file it named in the
        // crop request.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void theAvatarPickedFromTheAlbumIsUploadedAndShownInTheProfile() throws Exception {
        // Saves the server avatar so the finally block can put it back whatever happens in
        // between.
        String before = serverUser().getString("avatar");
        try {
            MainActivity home = openMineTab();
            MorePersonDataActivity screen = Robolectric.buildActivity(MorePersonDataActivity.class,
                    clickAndGetStarted(home, R.id.more_top_root_view)).setup().get();
            pickAvatarFromAlbum(screen, R.id.person_data_head_img_root_rl);
            idleUntil(() -> toasted("修改成功"));
            String url = serverUser().getString("avatar");
            // The uploaded avatar's URL must point under the backend's /files/ path; the URL is
            // passed as the failure message so a wrong value shows in the report.
            assertTrue(url, url.startsWith(BackendServer.baseUrl() + "/files/"));
            // The local userImage preference holds the same URL the server saved.
            assertEquals(url, BaseApplication.spUtil.getStrPreferenceByParamName(screen, "userImage"));

            // tapping the picture now shows the uploaded one
            screen.findViewById(R.id.person_data_head_img).performClick();
            Intent browse = shadowOf(screen).getNextStartedActivity();
            // The picture viewer is started with a list extra holding exactly the one uploaded
            // URL.
            assertEquals(java.util.Collections.singletonList(url), browse.getSerializableExtra("list"));
        } finally {
            serverUser().put("avatar", before);
        }
    }

    /** Types into the latest dialog's field and presses its button (the nickname dialogs). */
    private static void answerDialog(int field, String text, int button) {
        // Uses whichever dialog was shown last, so the caller must have just clicked the view that
        // opens it.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(field)).setText(text);
        dialog.findViewById(button).performClick();
    }

    @Test
    public void theNicknameIsEditedFromTheMineTabHeader() {
        try {
            MainActivity home = openMineTab();
            // Drains the looper before seen(header) so the header's layout after the tab opened is
            // done.
            shadowOf(getMainLooper()).idle();
            View header = home.findViewById(R.id.more_top_root_view);
            assertTrue(seen(header));
            Intent next = clickAndGetStarted(home, R.id.more_top_root_view);
            assertEquals(MorePersonDataActivity.class.getName(), next.getComponent().getClassName());
            MorePersonDataActivity screen = Robolectric.buildActivity(MorePersonDataActivity.class, next).setup().get();
            TextView nick = screen.findViewById(R.id.person_data_nick_name_tv);
            assertEquals("豆豆妈妈", nick.getText().toString());

            screen.findViewById(R.id.person_data_nick_name_root).performClick();
            // The empty nickname is refused with a toast checked right away, with no idling.
            answerDialog(R.id.dialog_person_data_nick_name_et, "", R.id.dialog_person_data_nick_name_conform_btn);
            assertTrue(toasted("您还没有输入内容"));

            shadowOf(getMainLooper()).idle(); // ButterKnife takes one click a frame
            screen.findViewById(R.id.person_data_nick_name_root).performClick();
            answerDialog(R.id.dialog_person_data_nick_name_et, "小豆妈", R.id.dialog_person_data_nick_name_conform_btn);
            // The nickname text view updates only after the save round trip, so the test waits for
            // it before checking the toast, the server and the userName preference.
            idleUntil(() -> "小豆妈".equals(nick.getText().toString()));
            assertTrue(toasted("修改成功"));
            assertEquals("小豆妈", serverUser().getString("nickname"));
            assertEquals("小豆妈", BaseApplication.spUtil.getStrPreferenceByParamName(screen, "userName"));
        } finally {
            // Restores the seed nickname that the first test and other tests expect to see.
            serverUser().put("nickname", "豆豆妈妈");
        }
    }

    @Test
    public void theBabysNameSexAndBirthdayAreEditedFromThePersonalData() {
        // The first baby record, whose seed values 豆豆, 男 and 2022-03-01 the screen shows first.
        JSONObject baby = BackendServer.state().list("babies").getJSONObject(0);
        // A snapshot of the baby's fields; the finally block puts each of its keys back with
        // putAll.
        JSONObject before = baby.clone();
        try {
            MorePersonDataActivity data = Robolectric.buildActivity(MorePersonDataActivity.class,
                    clickAndGetStarted(openMineTab(), R.id.more_top_root_view)).setup().get();
            Intent next = clickAndGetStarted(data, R.id.more_baby_info_root);
            assertEquals(MoreBabyInfoActivity.class.getName(), next.getComponent().getClassName());
            MoreBabyInfoActivity screen = Robolectric.buildActivity(MoreBabyInfoActivity.class, next).setup().get();
            TextView name = screen.findViewById(R.id.baby_info_nick_name_tv);
            TextView sex = screen.findViewById(R.id.baby_info_sex_tv);
            TextView birth = screen.findViewById(R.id.baby_info_birth_tv);
            assertEquals("豆豆", name.getText().toString());
            assertEquals("男", sex.getText().toString());
            assertEquals("2022-03-01", birth.getText().toString());

            screen.findViewById(R.id.baby_info_nick_name_root).performClick();
            answerDialog(R.id.dialog_person_data_nick_name_et, "小豆豆", R.id.dialog_person_data_nick_name_conform_btn);
            idleUntil(() -> "小豆豆".equals(name.getText().toString()));
            // The assertions read the same JSONObject the server holds, so the screen's save is
            // visible here without reloading.
            assertEquals("小豆豆", baby.getString("babyname"));

            screen.findViewById(R.id.baby_info_sex_root).performClick();
            // Choosing the female option saves sex as "2" on the server and shows 女.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_baby_sex_female_tv).performClick();
            idleUntil(() -> "女".equals(sex.getText().toString()));
            assertEquals("2", baby.getString("sex"));

            screen.findViewById(R.id.baby_info_birth_root).performClick();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            ((android.widget.DatePicker) dialog.findViewById(R.id.dialog_datepicker)).updateDate(2021, 11, 24);
            dialog.findViewById(R.id.dialog_datepicker_conform_btn).performClick();
            idleUntil(() -> "2021-12-24".equals(birth.getText().toString()));
            assertEquals("2021-12-24", baby.getString("birthday"));
            // The birthday is also stored locally under the birthday preference.
            assertEquals("2021-12-24", BaseApplication.spUtil.getStrPreferenceByParamName(screen, "birthday"));
        } finally {
            // Puts back every key of the snapshot, including the babyname, sex and birthday
            // changed above.
            baby.putAll(before);
        }
    }

    @Test
    public void anEmptyBabyNameAndABirthdayInTheFutureAreRefused() {
        JSONObject baby = BackendServer.state().list("babies").getJSONObject(0);
        // Built without an intent, the screen still loads the signed-in parent's baby, as the name
        // check below shows.
        MoreBabyInfoActivity screen = Robolectric.buildActivity(MoreBabyInfoActivity.class).setup().get();
        screen.findViewById(R.id.baby_info_nick_name_root).performClick();
        answerDialog(R.id.dialog_person_data_nick_name_et, "", R.id.dialog_person_data_nick_name_conform_btn);
        assertTrue(toasted("你还没有输入内容"));
        // The refused empty name leaves the server's babyname as the seed one.
        assertEquals("豆豆", baby.getString("babyname"));

        shadowOf(getMainLooper()).idle(); // ButterKnife takes one click a frame
        screen.findViewById(R.id.baby_info_birth_root).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // A date one year after today is always in the future; getMonthValue counts from 1 and
        // DatePicker from 0, so a month value of 3 goes in as 2.
        java.time.LocalDate later = java.time.LocalDate.now().plusYears(1);
        ((android.widget.DatePicker) dialog.findViewById(R.id.dialog_datepicker))
                .updateDate(later.getYear(), later.getMonthValue() - 1, later.getDayOfMonth());
        dialog.findViewById(R.id.dialog_datepicker_conform_btn).performClick();
        idleUntil(() -> toasted("生日不能晚于今天"));
        // After the refusal both the shown text and the server birthday keep the seed value.
        assertEquals("2022-03-01", ((TextView) screen.findViewById(R.id.baby_info_birth_tv)).getText().toString());
        assertEquals("2022-03-01", baby.getString("birthday"));

        // a date picked and then cancelled is not saved by a later confirm without a change
        shadowOf(getMainLooper()).idle();
        screen.findViewById(R.id.baby_info_birth_root).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) dialog.findViewById(R.id.dialog_datepicker)).updateDate(2021, 4, 5);
        dialog.findViewById(R.id.dialog_datepicker_cancel_btn).performClick();
        shadowOf(getMainLooper()).idle();
        screen.findViewById(R.id.baby_info_birth_root).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_datepicker_conform_btn).performClick();
        // No visible change is expected after this confirm, so settle() is used instead of waiting
        // on a condition before the server value is checked.
        settle();
        assertEquals("2022-03-01", baby.getString("birthday"));
    }

    @Test
    public void aBabyBoundByAGuardianIsTheGuardiansAfterSigningInAgainAndIsEdited() {
        // The teacher's server record, 10001, whose babyid is set to the parent's baby and cleared
        // again in the finally block.
        JSONObject teacher = BackendServer.state().user("10001");
        // the teacher bound the parent's baby as its father (addBaby)
        BackendServer.state().list("guardians").add(new JSONObject(true).fluentPut("babyid", "20001")
                .fluentPut("userid", "10001").fluentPut("title", "爸爸"));
        // Together with the guardian row, this links the teacher to baby 20001 on the server
        // before the teacher signs in.
        teacher.put("babyid", "20001");
        try {
            // Blanks the stored baby id and relationship so the screen can only show values that
            // came from the teacher's login below.
            BaseApplication.spUtil.setStrPreference(BaseApplication.getInstance(), "babyid", "");
            BaseApplication.spUtil.setStrPreference(BaseApplication.getInstance(), "userChengwei", "");
            // Signs in as the teacher; the @Before login as the parent is replaced for the rest of
            // this test.
            logIn("13800000001", "t123456");
            MoreBabyInfoActivity screen = Robolectric.buildActivity(MoreBabyInfoActivity.class).setup().get();
            TextView relation = screen.findViewById(R.id.baby_info_relationship_tv);
            assertEquals("20001", ((TextView) screen.findViewById(R.id.baby_info_id_tv)).getText().toString());
            // The relationship shown is the guardian row's title, not the parent's own title on
            // the baby record.
            assertEquals("爸爸", relation.getText().toString());

            screen.findViewById(R.id.baby_info_relationship_root).performClick();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            ((android.widget.GridView) dialog.findViewById(R.id.dialog_baby_info_relationship_gv)).performItemClick(null, 2, 2); // 爷爷
            dialog.findViewById(R.id.dialog_baby_info_relationship_conform_btn).performClick();
            idleUntil(() -> "爷爷".equals(relation.getText().toString()));
            // The change goes to the guardian row at index 0, the row added above when the list
            // held none before, while the baby record's own title keeps the parent's value,
            // checked on the next line.
            assertEquals("爷爷", BackendServer.state().list("guardians").getJSONObject(0).getString("title"));
            assertEquals("妈妈", BackendServer.state().list("babies").getJSONObject(0).getString("title")); // the parent's stays
        } finally {
            // Empties the guardians list and clears the teacher's babyid, so no test after this
            // one sees the teacher linked to the baby.
            BackendServer.state().list("guardians").clear();
            teacher.put("babyid", "");
        }
    }

    @Test
    public void theBabyRelationshipIsPickedFromTheGridOrTyped() {
        JSONObject baby = BackendServer.state().list("babies").getJSONObject(0);
        JSONObject before = baby.clone();
        try {
            MoreBabyInfoActivity screen = Robolectric.buildActivity(MoreBabyInfoActivity.class).setup().get();
            TextView relation = screen.findViewById(R.id.baby_info_relationship_tv);
            assertEquals("妈妈", relation.getText().toString());

            screen.findViewById(R.id.baby_info_relationship_root).performClick();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            android.widget.GridView grid = dialog.findViewById(R.id.dialog_baby_info_relationship_gv);
            // The relationship grid offers six fixed entries; position 2 is picked below.
            assertEquals(6, grid.getAdapter().getCount());
            grid.performItemClick(null, 2, 2); // 爷爷
            dialog.findViewById(R.id.dialog_baby_info_relationship_conform_btn).performClick();
            idleUntil(() -> "爷爷".equals(relation.getText().toString()));
            assertEquals("爷爷", baby.getString("title"));
            // The chosen relationship is saved both on the server record and in the userChengwei
            // preference.
            assertEquals("爷爷", BaseApplication.spUtil.getStrPreferenceByParamName(screen, "userChengwei"));

            // another relation, typed: an empty one is refused and the dialog stays
            shadowOf(getMainLooper()).idle(); // ButterKnife takes one click a frame
            screen.findViewById(R.id.baby_info_relationship_root).performClick();
            // The other button opens a second dialog for typing a relation, which becomes the
            // latest dialog that answerDialog fills.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_baby_info_relationship_other_btn).performClick();
            android.app.Dialog other = ShadowDialog.getLatestDialog();
            answerDialog(R.id.dialog_person_data_nick_name_et, "", R.id.dialog_person_data_nick_name_conform_btn);
            assertTrue(toasted("你还没有输入内容"));
            // The typing dialog stays open after the empty answer, so the same dialog takes the
            // second answer on the next line.
            assertTrue(other.isShowing());
            answerDialog(R.id.dialog_person_data_nick_name_et, "姑姑", R.id.dialog_person_data_nick_name_conform_btn);
            idleUntil(() -> "姑姑".equals(relation.getText().toString()));
            assertEquals("姑姑", baby.getString("title"));
        } finally {
            // Restores the snapshot, so the relationship is back to the seed 妈妈 for later tests.
            baby.putAll(before);
        }
    }

    @Test
    public void theBabyProfileLinkShowsTheBabysQrCodeAndTakesANewAvatar() throws Exception {
        JSONObject baby = BackendServer.state().list("babies").getJSONObject(0);
        JSONObject before = baby.clone();
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The babyprofile subtype routes to MoreBabyInfoActivity, and the built screen shows
            // baby 20001.
            UrlUtil.handelUrl(home, "tiandilixin://action?type=multiple&subtype=babyprofile", true);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(MoreBabyInfoActivity.class.getName(), next.getComponent().getClassName());
            MoreBabyInfoActivity screen = Robolectric.buildActivity(MoreBabyInfoActivity.class, next).setup().get();
            assertEquals("20001", ((TextView) screen.findViewById(R.id.baby_info_id_tv)).getText().toString());

            screen.findViewById(R.id.baby_info_id_qr_code_root).performClick();
            android.app.Dialog qr = ShadowDialog.getLatestDialog();
            // The QR dialog's image holds a BitmapDrawable, so a code was generated for the baby;
            // the dialog is dismissed so the avatar flow's dialog becomes the latest one.
            assertTrue(((ImageView) qr.findViewById(R.id.dialog_baby_info_qrcode_img)).getDrawable() instanceof BitmapDrawable);
            qr.dismiss();

            shadowOf(getMainLooper()).idle(); // ButterKnife takes one click a frame
            // The same pick-and-crop flow as for the user's avatar, started from the baby's avatar
            // row.
            pickAvatarFromAlbum(screen, R.id.baby_info_head_img_root_rl);
            idleUntil(() -> toasted("修改成功"));
            // The baby's new avatar is stored under babyavatar on the baby record and under the
            // babyAvatar preference.
            String url = baby.getString("babyavatar");
            assertTrue(url, url.startsWith(BackendServer.baseUrl() + "/files/"));
            assertEquals(url, BaseApplication.spUtil.getStrPreferenceByParamName(screen, "babyAvatar"));
            // The upload changes only the baby's picture; the user record's avatar must differ
            // from it.
            assertFalse(url.equals(serverUser().getString("avatar"))); // the parent's own stays
        } finally {
            baby.putAll(before);
        }
    }

    /** The view of the personal zone's page at this position, or null before the pager made it. */
    private static View zonePage(MorePersonalZoneActivity zone, int position) {
        // Looks up the fragment by the name FragmentPagerAdapter gives a page, "android:switcher:"
        // plus the pager id and position, and returns its view; null comes back while no fragment
        // has that tag.
        android.support.v4.app.Fragment page = zone.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.more_personal_zone_viewpager + ":" + position);
        return page == null ? null : page.getView();
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void myAvatarOpensMyPersonalZoneWithMyCellsAndMyPosts() {
        MainActivity home = openMineTab();
        // Waits until the header shows the user's name, so the avatar click below starts the zone
        // with the loaded user's id.
        idleUntil(() -> "豆豆妈妈".contentEquals(((TextView) home.findViewById(R.id.more_user_name_tv)).getText()));
        Intent next = clickAndGetStarted(home, R.id.more_top_img);
        assertEquals(MorePersonalZoneActivity.class.getName(), next.getComponent().getClassName());
        // The zone intent carries the signed-in user's id 10002 as ownerid.
        assertEquals("10002", next.getStringExtra("ownerid"));
        MorePersonalZoneActivity zone = Robolectric.buildActivity(MorePersonalZoneActivity.class, next).setup().get();
        TextView name = zone.findViewById(R.id.more_personal_zone_name_tv);
        // Waits for both the loaded name and the first page's fragment view, since the cells list
        // below is read from that view.
        idleUntil(() -> "豆豆妈妈".equals(name.getText().toString()) && zonePage(zone, 0) != null);
        // For one's own zone the id field shows the full phone number; the other-user test below
        // shows it masked.
        assertEquals("13800000002", ((TextView) zone.findViewById(R.id.more_personal_zone_id_tv)).getText().toString());
        android.support.v4.view.ViewPager pager = zone.findViewById(R.id.more_personal_zone_viewpager);
        // One's own zone has two pages, a home page with cells and a posts page; another user's
        // zone has only a posts page.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("主页", pager.getAdapter().getPageTitle(0));
        assertEquals("我的帖子", pager.getAdapter().getPageTitle(1));
        assertEquals(View.GONE, zone.findViewById(R.id.loading_layout).getVisibility());

        android.widget.ListView cells = zonePage(zone, 0).findViewById(R.id.more_personal_zone_fragment_cells_listview);
        assertEquals(2, cells.getAdapter().getCount());
        // Clicking position 0 of the cells list starts the collection screen.
        cells.performItemClick(null, 0, 0); // 我的收藏
        assertEquals(MoreCollectionActivity.class.getName(), shadowOf(zone).getNextStartedActivity().getComponent().getClassName());

        // The second page's fragment is only made once the pager moves to it, hence the wait on
        // zonePage(zone, 1).
        pager.setCurrentItem(1);
        idleUntil(() -> zonePage(zone, 1) != null);
        android.support.v7.widget.RecyclerView posts = zonePage(zone, 1).findViewById(R.id.more_personal_zone_fragment_articl_listview);
        // The posts list holds one seed post; its click starts the topic with id 1401.
        assertEquals(1, posts.getAdapter().getItemCount());
        idleUntil(() -> findText(posts, "第一次送园孩子哭了怎么办") != null);
        posts.getChildAt(0).performClick();
        Intent post = shadowOf(zone).getNextStartedActivity();
        assertEquals("1401", post.getStringExtra("topicid"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void anotherUsersZoneHidesThePhoneAndListsOnlyThePostsAndAnUnknownOneIsRefused() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ownercenter subtype passes ownerid 10001 through to the zone screen.
        UrlUtil.handelUrl(home, "tiandilixin://action?type=multiple&subtype=ownercenter&ownerid=10001", true);
        Intent next = shadowOf(home).getNextStartedActivity();
        MorePersonalZoneActivity zone = Robolectric.buildActivity(MorePersonalZoneActivity.class, next).setup().get();
        idleUntil(() -> zonePage(zone, 0) != null);
        assertEquals("张老师", ((TextView) zone.findViewById(R.id.more_personal_zone_name_tv)).getText().toString());
        // Another user's phone number is shown with its middle digits replaced by asterisks.
        assertEquals("138****0001", ((TextView) zone.findViewById(R.id.more_personal_zone_id_tv)).getText().toString());
        android.support.v4.view.ViewPager pager = zone.findViewById(R.id.more_personal_zone_viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("TA的帖子", pager.getAdapter().getPageTitle(0));
        View page = zonePage(zone, 0);
        // On another user's single page the cells list is hidden and only the posts list is used.
        assertEquals(View.GONE, page.findViewById(R.id.more_personal_zone_fragment_cells_listview).getVisibility());
        android.support.v7.widget.RecyclerView posts = page.findViewById(R.id.more_personal_zone_fragment_articl_listview);
        // Waits until the recycler has laid out both of the teacher's posts, which are then read
        // in order by their title views.
        idleUntil(() -> posts.getChildCount() == 2);
        assertEquals("幼儿园午餐怎么搭配", ((TextView) posts.getChildAt(0)
                .findViewById(R.id.garden_service_article_list_item_type1_title_tv)).getText().toString());
        assertEquals("小班美术课：手指画", ((TextView) posts.getChildAt(1)
                .findViewById(R.id.garden_service_article_list_item_type1_title_tv)).getText().toString());

        // Opens the zone directly with an owner id that no server user has, to check the refusal
        // path.
        Intent unknown = new Intent(home, MorePersonalZoneActivity.class).putExtra("ownerid", "99999");
        MorePersonalZoneActivity none = Robolectric.buildActivity(MorePersonalZoneActivity.class, unknown).setup().get();
        idleUntil(() -> toasted("没有这个用户"));
        assertEquals(View.GONE, none.findViewById(R.id.loading_layout).getVisibility());
        // After the refusal the loading layout is hidden and the pager holds no page views.
        assertEquals(0, ((android.support.v4.view.ViewPager) none.findViewById(R.id.more_personal_zone_viewpager)).getChildCount());
    }

    /**
     * The text of a binding status view, such as 已绑定 or 未绑定.
     */
    private static String bindState(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The parent's binding of that outer account type on the server, or null. */
    private static JSONObject outerAccount(String apptype) {
        // Returns the first outerAccounts record with this apptype whose userid is 10002, or null
        // when there is none; the comparisons are written with the constant first, so records
        // missing these fields are skipped rather than failing.
        for (Object o : BackendServer.state().list("outerAccounts")) {
            JSONObject a = (JSONObject) o;
            if (apptype.equals(a.getString("apptype")) && "10002".equals(a.getString("userid"))) {
                return a;
            }
        }
        return null;
    }

    /** Confirms the unbind dialog the screen shows. */
    private static void confirmUnbind() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicks the view showing 解除绑定 anywhere in the latest dialog's window, whatever its id.
        findText(dialog.getWindow().getDecorView(), "解除绑定").performClick();
    }

    @Test
    public void aWechatAccountIsBoundFromTheSettingsAndUnboundAgain() {
        try {
            MoreSettingActivity settings = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
            Intent next = clickAndGetStarted(settings, R.id.more_setting_bind_social_account_tv);
            MoreBindSocialAccountActivity screen = Robolectric.buildActivity(MoreBindSocialAccountActivity.class, next).setup().get();
            // Waits for the weixin row to show 未绑定 after the screen's first load, before anything
            // is bound.
            idleUntil(() -> "未绑定".equals(bindState(screen, R.id.bind_social_account_weixin_tv)));
            assertEquals("未绑定", bindState(screen, R.id.bind_social_account_qq_tv));

            // The property supplies the account the bind flow gets; the assertions below read its
            // first field back as uid and its fourth as unionid.
            System.setProperty("sharesdk.account", "wx-16,豆妈微信,http://img/wx16.png,un-16");
            screen.findViewById(R.id.bind_social_account_weixin_root).performClick();
            idleUntil(() -> "已绑定".equals(bindState(screen, R.id.bind_social_account_weixin_tv)));
            assertTrue(toasted("绑定成功!您可以使用该账号快捷登录!"));
            // The new binding is found on the server by apptype and the parent's user id.
            JSONObject bound = outerAccount("weixin");
            assertEquals("wx-16", bound.getString("uid"));
            assertEquals("un-16", bound.getString("unionid"));

            // opened again, the screen shows what the server holds
            MoreBindSocialAccountActivity again = Robolectric.buildActivity(MoreBindSocialAccountActivity.class).setup().get();
            idleUntil(() -> "已绑定".equals(bindState(again, R.id.bind_social_account_weixin_tv)));
            assertEquals("未绑定", bindState(again, R.id.bind_social_account_weibo_tv));

            again.findViewById(R.id.bind_social_account_weixin_root).performClick();
            // Clicking a bound row shows the unbind dialog instead of starting a new bind.
            confirmUnbind();
            idleUntil(() -> "未绑定".equals(bindState(again, R.id.bind_social_account_weixin_tv)));
            assertTrue(toasted("解绑成功!"));
            assertNull(outerAccount("weixin"));
        } finally {
            // Clears the property and removes every outerAccounts record of user 10002, so no
            // binding survives into later tests even if an assertion failed.
            System.clearProperty("sharesdk.account");
            BackendServer.state().list("outerAccounts").removeIf(a -> "10002".equals(((JSONObject) a).getString("userid")));
        }
    }

    @Test
    public void anAccountBoundToSomeoneElseIsRefusedAndXiaomiUnbindsItsOwnAccount() throws Exception {
        // A qq account already bound to the teacher, 10001; binding the same uid as the parent
        // must be refused.
        JSONObject teachers = new JSONObject(true).fluentPut("apptype", "qq").fluentPut("uid", "qq-t1")
                .fluentPut("unionid", "").fluentPut("userid", "10001");
        BackendServer.state().list("outerAccounts").add(teachers);
        // The app's manifest meta-data bundle, changed in place so a screen built later reads a
        // different channel value; the original value is saved for the finally block.
        android.os.Bundle meta = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
        String channel = meta.getString("BaiduMobAd_CHANNEL");
        try {
            MoreBindSocialAccountActivity screen = Robolectric.buildActivity(MoreBindSocialAccountActivity.class).setup().get();
            idleUntil(() -> "未绑定".equals(bindState(screen, R.id.bind_social_account_qq_tv)));
            // Under the original channel value the xiaomi row is hidden.
            assertEquals(View.GONE, screen.findViewById(R.id.bind_social_account_xiaomi_root).getVisibility());
            // The qq account supplied has the teacher's uid qq-t1, so the server finds it already
            // bound to another user.
            System.setProperty("sharesdk.account", "qq-t1,张老师QQ,http://img/qq.png");
            screen.findViewById(R.id.bind_social_account_qq_root).performClick();
            idleUntil(() -> toasted("该账号已绑定其他用户"));
            assertEquals("未绑定", bindState(screen, R.id.bind_social_account_qq_tv));
            // The refusal leaves no qq record for the parent on the server.
            assertNull(outerAccount("qq"));

            // the Xiaomi channel's build shows the Xiaomi row
            meta.putString("BaiduMobAd_CHANNEL", "xiaomi");
            // A screen built after the meta-data change reads the new channel value, so it shows
            // the xiaomi row.
            MoreBindSocialAccountActivity mi = Robolectric.buildActivity(MoreBindSocialAccountActivity.class).setup().get();
            assertEquals(View.VISIBLE, mi.findViewById(R.id.bind_social_account_xiaomi_root).getVisibility());
            idleUntil(() -> "未绑定".equals(bindState(mi, R.id.bind_social_account_xiaomi_tv)));
            // The xiaomi flow reads its account from its own property, not from sharesdk.account.
            System.setProperty("xiaomi.account", "mi-16,豆妈小米,http://img/mi.png");
            mi.findViewById(R.id.bind_social_account_xiaomi_root).performClick();
            idleUntil(() -> "已绑定".equals(bindState(mi, R.id.bind_social_account_xiaomi_tv)));
            assertEquals("mi-16", outerAccount("xiaomi").getString("uid"));
            shadowOf(getMainLooper()).idle(); // ButterKnife takes one click a frame
            // A second click on the now-bound row opens the unbind dialog, as with weixin above.
            mi.findViewById(R.id.bind_social_account_xiaomi_root).performClick();
            confirmUnbind();
            idleUntil(() -> "未绑定".equals(bindState(mi, R.id.bind_social_account_xiaomi_tv)));
            assertNull(outerAccount("xiaomi"));
        } finally {
            // Restores the channel value and both properties, removes the teacher's record by
            // reference, and drops any record of the parent.
            meta.putString("BaiduMobAd_CHANNEL", channel);
            System.clearProperty("sharesdk.account");
            System.clearProperty("xiaomi.account");
            BackendServer.state().list("outerAccounts").remove(teachers);
            BackendServer.state().list("outerAccounts").removeIf(a -> "10002".equals(((JSONObject) a).getString("userid")));
        }
    }

    /**
     * Appends a communitymarks record for user 10002 on the given topic and action id, built as an
     * ordered JSONObject, and returns it so the test can later remove that same object.
     */
    private static JSONObject mark(String topicid, String actionid) {
        JSONObject mark = new JSONObject(true);
        mark.put("userid", "10002");
        mark.put("topicid", topicid);
        mark.put("actionid", actionid);
        BackendServer.state().list("communitymarks").add(mark);
        return mark;
    }

    @Test
    public void myFavouritesListThePostsIMarkedLastMarkedFirst() {
        com.alibaba.fastjson.JSONArray marks = BackendServer.state().list("communitymarks");
        // Three marks on two topics: 1401 once and 1402 twice with different action ids; the list
        // below must show two posts, 1402 first.
        JSONObject[] added = {mark("1401", "2"), mark("1402", "1"), mark("1402", "2")};
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            UrlUtil.handelUrl(home, "tiandilixin://action?type=community&subtype=collection", true);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(MoreCollectionActivity.class.getName(), next.getComponent().getClassName());
            MoreCollectionActivity screen = Robolectric.buildActivity(MoreCollectionActivity.class, next).setup().get();
            android.support.v7.widget.RecyclerView list = screen.findViewById(R.id.recycleView);
            // Waits for both the item count and the 1401 post's title, so both rows are bound
            // before their views are read.
            idleUntil(() -> list.getAdapter().getItemCount() == 2 && findText(list, "第一次送园孩子哭了怎么办") != null);
            // Row 0 shows the 1402 post's content, row 1 the parent's name as the 1401 post's
            // author.
            assertEquals("幼儿园午餐怎么搭配", ((TextView) list.getChildAt(0).findViewById(R.id.item_post_content)).getText().toString());
            assertEquals("豆豆妈妈", ((TextView) list.getChildAt(1).findViewById(R.id.item_post_user_name)).getText().toString());

            list.getChildAt(0).performClick();
            Intent detail = shadowOf(screen).getNextStartedActivity();
            assertEquals("1402", detail.getStringExtra("topicid"));
            // The detail URL points at the topic page for 1402 and carries the signed-in user's id
            // as a query parameter.
            assertTrue(detail.getStringExtra("URL").contains("/web/community/topic/1402.html?userid=10002&"));
        } finally {
            // Removes only the three marks added above, leaving the seed marks in place.
            for (JSONObject m : added) {
                marks.remove(m);
            }
        }
    }

    @Test
    public void myPointsShowTheLevelAndTheDetailPagesListWhatWasEarnedAndSpent() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The userscore subtype routes to MorePointsActivity, which loads the total from the
        // server.
        UrlUtil.handelUrl(home, "tiandilixin://action?type=multiple&subtype=userscore", true);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MorePointsActivity.class.getName(), next.getComponent().getClassName());
        MorePointsActivity points = Robolectric.buildActivity(MorePointsActivity.class, next).setup().get();
        TextView total = points.findViewById(R.id.more_points_detial_tv);
        idleUntil(() -> "70".equals(total.getText().toString())); // 20 + 100 earned, 50 spent
        // The start and end labels read 100 and 300 for a total of 70.
        assertEquals("100", ((TextView) points.findViewById(R.id.more_points_start_tv)).getText().toString());
        assertEquals("300", ((TextView) points.findViewById(R.id.more_points_end_tv)).getText().toString());
        assertTrue(findText(points.findViewById(R.id.more_points_menu_listview), "完成宝贝作业赚积分") != null);

        Intent detailIntent = clickAndGetStarted(points, R.id.more_points_detial_root);
        assertEquals(MorePointsDetialActivity.class.getName(), detailIntent.getComponent().getClassName());
        MorePointsDetialActivity detail = Robolectric.buildActivity(MorePointsDetialActivity.class, detailIntent).setup().get();
        // The detail screen shows the same total of 70 at once after setup, with no wait.
        assertEquals("70", ((TextView) detail.findViewById(R.id.more_points_detial_total_tv)).getText().toString());
        android.support.v4.view.ViewPager pager = detail.findViewById(R.id.more_points_detial_viewpager);
        // Page 0 lists the earned records, newest order as the server gives them; pointsOnPage
        // returns "" until the page's fragment exists, so the wait keeps polling.
        idleUntil(() -> pointsOnPage(pager, 0).equals("完成宝贝作业 +100, 每日签到 +20"));

        pager.setCurrentItem(1);
        // Page 1 lists the spent record; it is made only after the pager moves to it.
        idleUntil(() -> pointsOnPage(pager, 1).equals("兑换绘本 -50"));
    }

    @Test
    public void messagesShowTheCategoriesAndAListMarksItsMessagesReadAndOpensTheirUrls() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The news subtype with category universal routes to MessageCategoryActivity.
        UrlUtil.handelUrl(home, "tiandilixin://action?type=multiple&subtype=news&category=universal&title=消息", true);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(com.miberia.dingdong.clients.activity.message.MessageCategoryActivity.class.getName(),
                next.getComponent().getClassName());
        Activity categories = Robolectric.buildActivity(
                com.miberia.dingdong.clients.activity.message.MessageCategoryActivity.class, next).setup().get();
        android.support.v7.widget.RecyclerView cells = categories.findViewById(R.id.recycleView);
        // Two categories: the first has content 积分到账 and a badge reading 2, and the second has its
        // badge hidden.
        idleUntil(() -> cells.getChildCount() == 2);
        View notice = cells.getChildAt(0);
        assertEquals("系统通知", ((TextView) notice.findViewById(R.id.message_category_list_item_title_tv)).getText().toString());
        assertEquals("积分到账", ((TextView) notice.findViewById(R.id.message_category_list_item_content_tv)).getText().toString());
        assertEquals("2", ((TextView) notice.findViewById(R.id.message_category_list_item_point_tv)).getText().toString());
        assertEquals(View.GONE, cells.getChildAt(1).findViewById(R.id.message_category_list_item_point_tv).getVisibility());

        notice.performClick();
        // Clicking a category starts its message list, built below from that intent.
        Intent listIntent = shadowOf(categories).getNextStartedActivity();
        assertEquals(com.miberia.dingdong.clients.activity.message.MessageListActivity.class.getName(),
                listIntent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(
                com.miberia.dingdong.clients.activity.message.MessageListActivity.class, listIntent).setup().get();
        android.widget.ListView items = list.findViewById(R.id.message_list_listview);
        idleUntil(() -> items.getChildCount() == 2);
        assertEquals("积分到账", ((TextView) items.getChildAt(0).findViewById(R.id.message_list_item_title)).getText().toString());
        assertEquals("欢迎使用", ((TextView) items.getChildAt(1).findViewById(R.id.message_list_item_title)).getText().toString());
        // Clicking the first message opens its URL, which leads to the points screen.
        items.getChildAt(0).findViewById(R.id.message_list_item_root).performClick();
        assertEquals(MorePointsActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // read now: the category's badge is gone on the next load
        Activity again = Robolectric.buildActivity(
                com.miberia.dingdong.clients.activity.message.MessageCategoryActivity.class, next).setup().get();
        android.support.v7.widget.RecyclerView cellsAgain = again.findViewById(R.id.recycleView);
        idleUntil(() -> cellsAgain.getChildCount() == 2);
        assertEquals(View.GONE, cellsAgain.getChildAt(0).findViewById(R.id.message_category_list_item_point_tv).getVisibility());
    }

    /** The records the detail page at this position lists ("title value, ..."), or "" before it loads. */
    private static String pointsOnPage(android.support.v4.view.ViewPager pager, int position) {
        // Reads the fragment for the position by its pager tag from the activity that owns the
        // pager, so the pager must belong to a MorePointsDetialActivity.
        android.support.v4.app.Fragment page = ((MorePointsDetialActivity) pager.getContext()).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        // Returns "" while the page's fragment or its view does not exist yet, which lets callers
        // poll until the expected text appears.
        if (page == null || page.getView() == null) {
            return "";
        }
        android.widget.ListAdapter list = ((android.widget.ListView) page.getView().findViewById(R.id.more_points_detial_list)).getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            com.miberia.dingdong.module_common.mvp.bean.localbean.ScoreRecordListData r =
                    (com.miberia.dingdong.module_common.mvp.bean.localbean.ScoreRecordListData) list.getItem(i);
            // Joins each record as title, a space and its score value, with ", " before all but
            // the first: two records give "完成宝贝作业 +100, 每日签到 +20".
            sb.append(i == 0 ? "" : ", ").append(r.getTitle()).append(' ').append(r.getScorevalue());
        }
        return sb.toString();
    }
}
