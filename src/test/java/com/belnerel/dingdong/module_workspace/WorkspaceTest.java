/*
 * Robolectric tests that drive the workspace module's screens from end to end against the local
 * backend. A test puts records straight into BackendServer.state(), signs in through the app's
 * login code, opens a screen by passing an action URL through UrlUtil.handelUrl from a fresh
 * MainActivity, clicks through views and dialogs, and checks both what is shown and what the
 * server stored. Every read or write of the server's lists here holds the lock on
 * BackendServer.state(). Tests of server rules skip the screens, call presenters with a recording
 * view and wait on the count of finishRequest calls, one per reply. RecyclerViews create rows only
 * during layout, so tests lay screens and dialogs out at a fixed size before searching rows.
 */
package com.belnerel.dingdong.module_workspace;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.LocalDate;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.module_workspace.activity.AddCompanyActivity;
import com.belnerel.dingdong.module_workspace.activity.AddCompetingInformationActivity;
import com.belnerel.dingdong.module_workspace.activity.AddProjectAndPriceActivity;
import com.belnerel.dingdong.module_workspace.activity.AssessFeedbackActivity;
import com.belnerel.dingdong.module_workspace.activity.CreateKindergartenActvity;
import com.belnerel.dingdong.module_workspace.activity.CreateTrainingRecordActivity;
import com.belnerel.dingdong.module_workspace.activity.MoreWorkSpaceActivity;
import com.belnerel.dingdong.module_workspace.activity.SubmitAssessorActivity;
import com.belnerel.dingdong.module_workspace.activity.TrainingRecordActivity;
import com.belnerel.dingdong.module_workspace.activity.TrainingRecordExcelListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.StartTest;
import com.miberia.dingdong.clients.activity.guide.MainActivity;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordListBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.TrainingRecordPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;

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

import static com.miberia.dingdong.clients.StartTest.idleUntil;
import static com.miberia.dingdong.clients.StartTest.findText;
import static android.os.Looper.getMainLooper;
import static com.miberia.dingdong.clients.StartTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The workspace module's jobs, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceTest {

    /**
     * Year and month of today's ISO date, the first seven characters such as "YYYY-MM";
     * storedRecord dates fall in this month.
     */
    private static final String MONTH = LocalDate.now().toString().substring(0, 7);
    /** For records that no list of this month should show (the month lists show ten a page). */
    private static final String LAST_MONTH = LocalDate.now().minusMonths(1).toString().substring(0, 7);

    @BeforeClass
    public static void useBackend() {
        StartTest.useBackend();
    }

    @Before
    public void bindPlayer() {
        new StartTest().bindPlayer();
    }

    /** Signs in through the app's login presenter, as the account login screen does. */
    private static void signIn(String phone, String password) {
        logIn(phone, password);
        // Fails early if the login did not store the signed-in flag, so a later step cannot
        // quietly run as a guest.
        assertTrue(BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isLogined"));
    }


    /** Follows an action URL from the home screen, through the app's URL handler, to the screen it opens. */
    private static Intent openFromHome(String actionUrl) {
        // A fresh home screen each call, so the started intent read below belongs to this URL
        // only.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        UrlUtil.handelUrl(home, actionUrl, true);
        // getNextStartedActivity takes the intent off the queue; null means the URL opened
        // nothing.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing started for " + actionUrl, next);
        return next;
    }

    /** A training record put on the server as if made earlier this month. */
    private static JSONObject storedRecord(String id, String userid, String status, String day) {
        // fastjson's ordered JSONObject keeps fields in insertion order.
        JSONObject rec = new JSONObject(true);
        rec.put("recordid", id);
        rec.put("userid", userid);
        rec.put("kindergartenid", "1001");
        rec.put("kindergartenname", "阳光幼儿园");
        // day must be two digits, such as "02", to make a full ISO date.
        rec.put("traindate", MONTH + "-" + day);
        rec.put("traintime", "09:00-11:00");
        rec.put("status", status);
        // Only status "4" records get a satisfaction value; every other status leaves it empty.
        rec.put("satisfaction", "4".equals(status) ? "2" : "");
        rec.put("appraiserid", "");
        rec.put("correctinfo", "");
        // The list holds this same object, so callers that put fields on the returned record
        // change the server's copy directly.
        synchronized (BackendServer.state()) {
            BackendServer.state().list("trainingrecords").add(rec);
        }
        return rec;
    }

    /**
     * Linear search of the stored records; null when no record has the id, which the delete
     * assertions rely on.
     */
    private static JSONObject serverRecord(String id) {
        synchronized (BackendServer.state()) {
            for (Object o : BackendServer.state().list("trainingrecords")) {
                if (id.equals(((JSONObject) o).getString("recordid"))) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }


    /** The list row (a direct child of the RecyclerView) that shows the text. */
    private static View rowWithText(RecyclerView list, String text) {
        // Climbs from the text view up to the RecyclerView's direct child, whose click listener is
        // the row's; fails when no row shows the text.
        View v = findText(list, text);
        assertNotNull("no row shows " + text, v);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Whether the user sees the view: shown and, once the screen is laid out, with a height. */
    private static boolean seen(Activity a, int id) {
        // Runs pending main-thread work first, so visibility changes from a just-delivered reply
        // are applied.
        shadowOf(getMainLooper()).idle();
        return StartTest.seen(a.findViewById(id));
    }

    /**
     * Exact 1080 by 5000 pixel specs, tall enough that every row of these short lists is laid out
     * and bound.
     */
    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
    }

    private static TrainingRecordActivity openTrainingRecords(String role) {
        // The role goes in the URL; the test checks that it arrives at TrainingRecordActivity.
        Intent intent = openFromHome("tiandilixin://action?type=multiple&subtype=train&operation=tainlist&role=" + role);
        assertEquals(TrainingRecordActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TrainingRecordActivity.class, intent).setup().get();
    }

    private static BaseQuickAdapter<?, ?> adapterOf(Activity a) {
        // Every list screen used here keeps its rows in R.id.recycleView.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recycleView)).getAdapter();
    }

    // ---- the workspace home ----

    @Test
    public void workspaceHomeShowsBannersAndTheServersCellsAndOpensACell() {
        // The first account (user 10001) gets four workspace cells from the server and a banner
        // pager with two pages.
        signIn("13800000001", "t123456");
        Intent intent = openFromHome("tiandilixin://action?type=multiple&subtype=inside");
        assertEquals(MoreWorkSpaceActivity.class.getName(), intent.getComponent().getClassName());

        MoreWorkSpaceActivity ws = Robolectric.buildActivity(MoreWorkSpaceActivity.class, intent).setup().get();
        RecyclerView list = ws.findViewById(R.id.more_workspace_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The cells arrive from the server after setup, so the test waits for all four before
        // laying out.
        idleUntil(() -> adapter.getData().size() == 4);
        ViewPager banner = ws.findViewById(R.id.more_workspace_vp);
        assertEquals(2, banner.getAdapter().getCount());
        layout(ws);
        assertNotNull(findText(list, "培训记录"));
        assertNotNull(findText(list, "切换账号"));

        // Clicking the training cell must open the record list with the trainer role.
        rowWithText(list, "培训记录").performClick();
        Intent next = shadowOf(ws).getNextStartedActivity();
        assertEquals(TrainingRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("trainer", next.getStringExtra("role"));
    }

    @Test
    public void workspaceHomeCellsFollowTheAccountsRoleAndAGuestIsSentToSignIn() {
        // Without a sign-in the same URL opens the third-party login screen instead of the
        // workspace.
        Intent guest = openFromHome("tiandilixin://action?type=multiple&subtype=inside");
        assertTrue(guest.getComponent().getClassName().endsWith("ThirdPartyLoginActivity"));

        signIn("13800000002", "p123456");
        MoreWorkSpaceActivity ws = Robolectric.buildActivity(MoreWorkSpaceActivity.class,
                openFromHome("tiandilixin://action?type=multiple&subtype=inside")).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) ws.findViewById(R.id.more_workspace_rv)).getAdapter();
        // The second account (user 10002) gets two cells, one of them its own kindergarten's
        // training.
        idleUntil(() -> adapter.getData().size() == 2);
        layout(ws);
        assertNotNull(findText(ws.findViewById(R.id.more_workspace_rv), "本园培训"));
    }

    // ---- switch account by phone ----

    private static android.widget.PopupWindow openSwitchAccount(MoreWorkSpaceActivity ws) {
        // Waits for the four cells of the first account, so this helper works only after signing
        // in as that account.
        RecyclerView list = ws.findViewById(R.id.more_workspace_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        idleUntil(() -> adapter.getData().size() == 4);
        layout(ws);
        rowWithText(list, "切换账号").performClick();
        // The popup is not in the activity's view tree, so it is found through the application
        // shadow.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        return popup;
    }

    /**
     * Types into the popup's input and presses its confirm button; the form checks run on each
     * press.
     */
    private static void enterPhone(android.widget.PopupWindow popup, String phone) {
        View content = popup.getContentView();
        ((EditText) content.findViewById(com.miberia.dingdong.module_common.R.id.et_input)).setText(phone);
        content.findViewById(com.miberia.dingdong.module_common.R.id.btn_true).performClick();
    }

    @Test
    public void teacherSwitchesToAnotherAccountByPhoneAndLandsOnTheHomeScreenAsThatUser() throws Exception {
        signIn("13800000001", "t123456");
        MoreWorkSpaceActivity ws = Robolectric.buildActivity(MoreWorkSpaceActivity.class,
                openFromHome("tiandilixin://action?type=multiple&subtype=inside")).setup().get();
        // A fresh client id per run, so the final check cannot pass on a value left by an earlier
        // test.
        String cid = "cid-" + System.nanoTime();
        BaseApplication.spUtil.setStrPreference(BaseApplication.getInstance(), "clientid", cid);
        android.widget.PopupWindow popup = openSwitchAccount(ws);
        // try-with-resources closes StartTest.callsAtOnce() even when an assertion inside fails.
        try (AutoCloseable atOnce = StartTest.callsAtOnce()) {
            enterPhone(popup, "13800000002");
            // A valid number closes the popup at once, before the server answers.
            assertTrue(!popup.isShowing());
            // The workspace finishes once the switch is done and the home screen is started.
            idleUntil(ws::isFinishing);
        }
        Intent next = shadowOf(ws).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        android.content.Context app = BaseApplication.getInstance();
        assertEquals("10002", BaseApplication.spUtil.getStrPreferenceByParamName(app, "userid"));
        assertEquals("13800000002", BaseApplication.spUtil.getStrPreferenceByParamName(app, "userPhone"));
        // The token saved on the device must equal the one the server issued to user 10002, so
        // later calls run as that user.
        String token = BaseApplication.spUtil.getStrPreferenceByParamName(app, "token");
        synchronized (BackendServer.state()) {
            assertEquals(token, BackendServer.state().user("10002").getString("token"));
        }
        // and the device's push id is bound to that user
        idleUntil(() -> cid.equals(BackendServer.state().user("10002").getString("pushclientid")));
    }

    @Test
    public void switchingAccountRefusesABadOrUnknownPhoneAndStaysSignedIn() {
        signIn("13800000001", "t123456");
        MoreWorkSpaceActivity ws = Robolectric.buildActivity(MoreWorkSpaceActivity.class,
                openFromHome("tiandilixin://action?type=multiple&subtype=inside")).setup().get();
        android.widget.PopupWindow popup = openSwitchAccount(ws);
        // An empty and then a too-short number are refused by the form with toasts; no request is
        // sent and the popup stays open.
        enterPhone(popup, "");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        enterPhone(popup, "1380000");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());

        // A well-formed but unregistered number is refused by the server; the workspace stays open
        // and the stored user is still 10001.
        enterPhone(popup, "13900000009");
        idleUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!ws.isFinishing());
        assertEquals("10001", BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "userid"));
    }

    // ---- create a training record, or view one ----

    private static CreateTrainingRecordActivity openNewRecordForm() {
        // The list's top menu fills in after setup; its three items include the new-training one.
        TrainingRecordActivity records = openTrainingRecords("trainer");
        LinearLayout menu = records.findViewById(R.id.trainingrecord_top_menu_root_ll);
        idleUntil(() -> menu.getChildCount() == 3);
        View item = findText(menu, "新建培训");
        // Climbs to the menu's direct child, which carries the click listener.
        while (item.getParent() != menu) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent intent = shadowOf(records).getNextStartedActivity();
        assertEquals(CreateTrainingRecordActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CreateTrainingRecordActivity.class, intent).setup().get();
    }

    /**
     * Opens the course dialog, lays it out so its rows exist, ticks each named course and
     * confirms; the courses are loaded from the server, so it waits for the dialog's list.
     */
    private static void pickCourses(CreateTrainingRecordActivity form, String... names) {
        form.findViewById(R.id.create_trainingrecord_course_input_tv).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recycleview) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recycleview);
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2000);
        for (String name : names) {
            rowWithText(list, name).performClick();
            // Lets the tick's view update run before the next row is clicked.
            shadowOf(getMainLooper()).idle();
        }
        dialog.findViewById(R.id.dialog_multiple_choice_conform_btn).performClick();
    }

    /**
     * NumberPicker.setValue does not call the change listener, so the listeners are called
     * directly; hour index 2 with minute index 3 shows "02时30分", and 0, 0 gives a duration the
     * server refuses.
     */
    private static void pickDuration(CreateTrainingRecordActivity form, int hourIndex, int minuteIndex) {
        form.findViewById(R.id.create_trainingrecord_duration_input_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.NumberPicker hour = dialog.findViewById(R.id.picker_houe);
        android.widget.NumberPicker minute = dialog.findViewById(R.id.picker_minute);
        shadowOf(hour).getOnValueChangeListener().onValueChange(hour, 0, hourIndex);
        shadowOf(minute).getOnValueChangeListener().onValueChange(minute, 0, minuteIndex);
        dialog.findViewById(R.id.time_selector_confirm_btn).performClick();
    }

    private static void addPhotos(CreateTrainingRecordActivity form, int count) throws java.io.IOException {
        RecyclerView strip = form.findViewById(R.id.recycleView_submit);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) strip.getAdapter();
        int before = adapter.getData().size();
        // Binds the photo strip so position 0, the add button, has a view to click.
        shadowOf(getMainLooper()).idle();
        ((ViewGroup) strip.getLayoutManager().findViewByPosition(0)).getChildAt(0).performClick();
        // The chooser dialog offers an album option, which starts the picking activity.
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.dialog_person_data_head_img_photo_album_tv).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertNotNull(pick);
        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Real 40 by 30 PNG files in the temp folder, so the form can load and upload them.
            java.io.File file = java.io.File.createTempFile("train", ".png");
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            picked.add(file.getPath());
        }
        // Feeds the picked paths back under the "list" extra, as the picker's result.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", picked));
        // Waits until the strip has grown by exactly the added count.
        idleUntil(() -> adapter.getData().size() == before + count);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Read under the server lock so the count does not change while it is taken.
     */
    private static int recordCount() {
        synchronized (BackendServer.state()) {
            return BackendServer.state().list("trainingrecords").size();
        }
    }

    /**
     * The form opens with the signed-in trainer's name and today's date already filled in.
     */
    @Test
    public void trainerCreatesARecordWithCoursesDurationAndPhotosThenViewsItReadOnly() throws Exception {
        signIn("13800000001", "t123456");
        CreateTrainingRecordActivity form = openNewRecordForm();
        assertEquals("张老师", text(form, R.id.create_trainingrecord_trainername_input_et));
        assertEquals(LocalDate.now().toString(), text(form, R.id.create_trainingrecord_date_input_tv));
        pickCourses(form, "数学启蒙", "绘本阅读");
        pickDuration(form, 2, 3);
        assertEquals("02时30分", text(form, R.id.create_trainingrecord_duration_input_tv));
        ((EditText) form.findViewById(R.id.create_trainingrecord_content_input_et)).setText("新学期数学与阅读课的组织");
        ((EditText) form.findViewById(R.id.create_trainingrecord_excourse_input_et)).setText("户外游戏");
        // Two photos, so the stored record must list two attachments.
        addPhotos(form, 2);

        // A successful submit finishes the form and goes on to binding a kindergarten, passing the
        // new record's id.
        form.findViewById(R.id.create_trainingrecord_submit_apply_btn).performClick();
        idleUntil(form::isFinishing);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(CreateKindergartenActvity.class.getName(), next.getComponent().getClassName());
        String id = next.getStringExtra("recordid");
        JSONObject rec = serverRecord(id);
        assertEquals("10001", rec.getString("userid"));
        assertEquals(LocalDate.now().toString(), rec.getString("traindate"));
        // The server stores the duration shown as "02时30分" as "02:30".
        assertEquals("02:30", rec.getString("traintime"));
        assertEquals("[\"数学启蒙\",\"绘本阅读\"]", rec.getJSONArray("courses").toJSONString());
        assertEquals("新学期数学与阅读课的组织", rec.getString("content"));
        assertEquals("户外游戏", rec.getString("exname"));
        assertEquals(2, rec.getJSONArray("attachlist").size());

        // The same screen opened by the record URL is read-only: the input block is gone and the
        // info views show the stored values.
        CreateTrainingRecordActivity view = Robolectric.buildActivity(CreateTrainingRecordActivity.class,
                openFromHome("tiandilixin://action?type=multiple&subtype=train&operation=record&recordid=" + id)).setup().get();
        // The record loads after setup, so the test waits for its content to appear.
        idleUntil(() -> "新学期数学与阅读课的组织".equals(text(view, R.id.create_trainingrecord_info_content_tv)));
        assertEquals(View.GONE, view.findViewById(R.id.create_trainingrecord_input_root).getVisibility());
        assertTrue(seen(view, R.id.create_trainingrecord_info_content_tv));
        assertFalse(seen(view, R.id.create_trainingrecord_content_input_et));
        assertFalse(seen(view, R.id.create_trainingrecord_submit_apply_btn));
        assertEquals("张老师", text(view, R.id.create_trainingrecord_info_trainername_tv));
        assertEquals("02:30", text(view, R.id.create_trainingrecord_info_duration_tv));
        assertEquals("户外游戏", text(view, R.id.create_trainingrecord_info_excourse_tv));
        // The course text holds the course count, two here.
        assertTrue(text(view, R.id.create_trainingrecord_info_course_tv).contains("2"));
        // The photo list on the view screen holds exactly the server's attachment list.
        assertEquals(rec.getJSONArray("attachlist"),
                ((BaseQuickAdapter<?, ?>) ((RecyclerView) view.findViewById(R.id.recycleView_look)).getAdapter()).getData());
    }

    @Test
    public void aPhotoRemovedInTheBrowserIsNotUploadedWithTheRecord() throws Exception {
        signIn("13800000001", "t123456");
        CreateTrainingRecordActivity form = openNewRecordForm();
        pickCourses(form, "绘本阅读");
        pickDuration(form, 1, 0);
        ((EditText) form.findViewById(R.id.create_trainingrecord_content_input_et)).setText("绘本共读");
        addPhotos(form, 2);
        RecyclerView strip = form.findViewById(R.id.recycleView_submit);
        // Lays the form out so the strip's photo rows exist.
        layout(form);
        // Opening a photo starts the image browser for a result.
        strip.getLayoutManager().findViewByPosition(2).performClick(); // the second photo, after the add button
        org.robolectric.shadows.ShadowActivity.IntentForResult browse = shadowOf(form).getNextStartedActivityForResult();
        assertNotNull("the browser was not started for a result", browse);
        com.miberia.dingdong.clients.activity.image.ImageListBrowseActivity browser = Robolectric.buildActivity(
                com.miberia.dingdong.clients.activity.image.ImageListBrowseActivity.class, browse.intent).setup().get();
        // The browser's confirm menu and then the back key produce the result that removes the
        // photo, as the single uploaded attachment shows.
        shadowOf(browser).clickMenuItem(R.id.menu_confim);
        browser.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // The browser's result goes back to the form under the intent it was started with.
        shadowOf(form).receiveResult(browse.intent, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());

        form.findViewById(R.id.create_trainingrecord_submit_apply_btn).performClick();
        idleUntil(form::isFinishing);
        JSONObject rec = serverRecord(shadowOf(form).getNextStartedActivity().getStringExtra("recordid"));
        assertEquals(1, rec.getJSONArray("attachlist").size());
    }

    /** The form's own checks, in order, and a duration the server refuses: nothing is stored. */
    @Test
    public void anIncompleteOrRefusedRecordIsNotStoredAndTheFormStaysUsable() throws Exception {
        signIn("13800000001", "t123456");
        CreateTrainingRecordActivity form = openNewRecordForm();
        // Server count before any submit; a refused record must leave it unchanged.
        int stored = recordCount();
        View submit = form.findViewById(R.id.create_trainingrecord_submit_apply_btn);
        // The form checks courses, content, duration and photos in that order, one toast per
        // press.
        submit.performClick();
        assertEquals("培训科目不能为空", ShadowToast.getTextOfLatestToast());
        pickCourses(form, "绘本阅读");
        submit.performClick();
        assertEquals("培训内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.create_trainingrecord_content_input_et)).setText("绘本共读");
        submit.performClick();
        assertEquals("培训时长不能为空", ShadowToast.getTextOfLatestToast());
        // A zero duration passes the form's check and is refused only by the server.
        pickDuration(form, 0, 0);
        submit.performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        addPhotos(form, 1);

        submit.performClick();
        // The server's refusal shows as a toast naming the refused duration.
        idleUntil(() -> "培训时长错误: 00:00".equals(ShadowToast.getTextOfLatestToast()));
        // The loading layer hides again after the refusal, so the form can be used.
        idleUntil(() -> form.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertTrue(!form.isFinishing());
        assertEquals(stored, recordCount());
    }

    @Test
    public void aRecordOfAnotherTrainerCannotBeViewed() {
        // A record of user 10001 at kindergarten 1002, opened by the second account.
        storedRecord("9401", "10001", "1", "09").put("kindergartenid", "1002");
        signIn("13800000002", "p123456");
        CreateTrainingRecordActivity view = Robolectric.buildActivity(CreateTrainingRecordActivity.class,
                openFromHome("tiandilixin://action?type=multiple&subtype=train&operation=record&recordid=9401")).setup().get();
        // The server refuses the view, and the content field stays empty.
        idleUntil(() -> "无权查看该培训记录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(view, R.id.create_trainingrecord_info_content_tv));
    }

    // ---- training records by month ----

    @Test
    public void trainerSeesThisMonthsRecordsAndDeletesOne() {
        // Three records this month: two of the first account, one of the second, which must not
        // appear in the first account's list.
        storedRecord("9101", "10001", "1", "02");
        storedRecord("9102", "10001", "3", "01");
        storedRecord("9103", "10002", "1", "03");
        signIn("13800000001", "t123456");
        TrainingRecordActivity records = openTrainingRecords("trainer");
        BaseQuickAdapter<?, ?> adapter = adapterOf(records);
        // The list loads after setup, so the test waits for the first record.
        idleUntil(() -> recordIds(adapter).contains("9101"));
        assertTrue(recordIds(adapter).contains("9102"));
        assertTrue(!recordIds(adapter).contains("9103"));
        LinearLayout menu = records.findViewById(R.id.trainingrecord_top_menu_root_ll);
        assertEquals(3, menu.getChildCount());
        assertNotNull(findText(menu, "新建培训"));
        layout(records);
        RecyclerView list = records.findViewById(R.id.recycleView);

        // A row shows its date and district; tv_right on it asks to delete that record.
        rowWithText(list, MONTH + "-02 海淀区").findViewById(R.id.tv_right).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(findText(confirm.getWindow().getDecorView(), records.getString(R.string.sure_to_delete)));
        // The second button of the confirm dialog is the one that deletes.
        findButtons(confirm.getWindow().getDecorView())[1].performClick();
        // The row leaves the list only after the server's reply; the other record stays both on
        // screen and on the server.
        idleUntil(() -> !recordIds(adapter).contains("9101"));
        assertTrue(recordIds(adapter).contains("9102"));
        assertNull(serverRecord("9101"));
        assertNotNull(serverRecord("9102"));
    }

    /**
     * Every row of these record lists is a GetTrainingRecordListBean.ListBean.
     */
    private static java.util.List<String> recordIds(BaseQuickAdapter<?, ?> adapter) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (Object o : adapter.getData()) {
            ids.add(((GetTrainingRecordListBean.ListBean) o).getRecordid());
        }
        return ids;
    }

    /**
     * Buttons in depth-first order of the view tree; the dialogs here put the confirming button
     * second.
     */
    private static View[] findButtons(View root) {
        java.util.List<View> out = new java.util.ArrayList<>();
        collectButtons(root, out);
        return out.toArray(new View[0]);
    }

    /**
     * Stops at a Button and does not look inside it.
     */
    private static void collectButtons(View v, java.util.List<View> out) {
        if (v instanceof Button) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectButtons(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void trainerAddsACorrectionRemarkToARatedRecord() {
        // A status "4" record offers tv_remark for adding a correction note.
        storedRecord("9201", "10001", "4", "05");
        signIn("13800000001", "t123456");
        TrainingRecordActivity records = openTrainingRecords("trainer");
        BaseQuickAdapter<?, ?> adapter = adapterOf(records);
        idleUntil(() -> recordIds(adapter).contains("9201"));
        layout(records);
        RecyclerView list = records.findViewById(R.id.recycleView);
        rowWithText(list, MONTH + "-05 海淀区").findViewById(R.id.tv_remark).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.dialog_edittext_inpu_et)).setText("培训时间应为 10:00 开始");
        remark.findViewById(R.id.dialog_edittext_conform_btn).performClick();
        // The note reaches the server first; the row shows it only after the list reloads.
        idleUntil(() -> "培训时间应为 10:00 开始".equals(serverRecord("9201").getString("correctinfo")));
        idleUntil(() -> {
            // Lays out on each poll, because reloaded rows have to be bound again before findText
            // can see them.
            layout(records);
            return findText(list, "培训时间应为 10:00 开始") != null;
        });
    }

    /** The rules the record list rests on: who may delete or correct what, and the month and role asked. */
    @Test
    public void refusedRecordRequestsShowTheServersMessageAndChangeNothing() {
        // Two records of user 10001, one with status "3" and one with status "1", tried first by
        // the second account.
        storedRecord("9301", "10001", "3", "07");
        storedRecord("9302", "10001", "1", "08");
        signIn("13800000002", "p123456");
        TrainingRecordPresenter presenter = new TrainingRecordPresenter(BaseApplication.getInstance());
        // One-element arrays let the anonymous view change these values; finished counts replies,
        // got keeps the last data delivered.
        final int[] finished = {0};
        final Object[] got = {null};
        presenter.attachView(new HaveFinishView() {
            @Override
            public void getDataSuccess(Object data, String tag) {
                got[0] = data;
            }

            @Override
            public void finishRequest() {
                finished[0]++;
            }
        });

        // The second account may not delete or correct another user's records; the server's
        // message is shown and nothing changes.
        presenter.delTrainingRecord("9302");
        idleUntil(() -> finished[0] == 1);
        assertEquals("只能删除自己的培训记录", ShadowToast.getTextOfLatestToast());
        assertNotNull(serverRecord("9302"));
        presenter.correctTrainingRecord("9301", "时间有误");
        idleUntil(() -> finished[0] == 2);
        assertEquals("只能纠错自己的培训记录", ShadowToast.getTextOfLatestToast());
        assertEquals("", serverRecord("9301").getString("correctinfo"));

        // Signing in again switches the session the same presenter uses.
        signIn("13800000001", "t123456");
        // The owner still cannot delete the status "3" record; an unknown id and an empty
        // correction are refused too.
        presenter.delTrainingRecord("9301");
        idleUntil(() -> finished[0] == 3);
        assertEquals("已提交评价的培训记录不能删除", ShadowToast.getTextOfLatestToast());
        assertNotNull(serverRecord("9301"));
        presenter.delTrainingRecord("no-such-record");
        idleUntil(() -> finished[0] == 4);
        assertEquals("培训记录不存在", ShadowToast.getTextOfLatestToast());
        presenter.correctTrainingRecord("9302", "");
        idleUntil(() -> finished[0] == 5);
        assertEquals("缺少参数 content", ShadowToast.getTextOfLatestToast());

        // The month must be written with a dash, and the role must be one the server knows.
        presenter.doGetTrainingRecordList("trainer", "2024/03", 0);
        idleUntil(() -> finished[0] == 6);
        assertEquals("日期格式错误: 2024/03", ShadowToast.getTextOfLatestToast());
        presenter.doGetTrainingRecordList("boss", MONTH, 0);
        idleUntil(() -> finished[0] == 7);
        assertEquals("未知角色: boss", ShadowToast.getTextOfLatestToast());
        // None of the refused requests delivered data to the view.
        assertNull(got[0]);

        // A month with one record on the server: the trainer's list has only that record, with the
        // trainer's name filled in.
        presenter.doGetTrainingRecordList("trainer", "2024-03", 0);
        idleUntil(() -> finished[0] == 8);
        java.util.List<GetTrainingRecordListBean.ListBean> rows = ((GetTrainingRecordListBean) got[0]).getList();
        assertEquals(1, rows.size());
        assertEquals("901", rows.get(0).getRecordid());
        assertEquals("张老师", rows.get(0).getName());
    }
    // ---- create a kindergarten, or bind one to a record ----

    /** Picks province, city and district by name in the area wheels, and confirms. */
    private static void pickArea(String province, String city, String district) {
        // Takes the NumberPickers in view order as province, city and district.
        Dialog dialog = ShadowDialog.getLatestDialog();
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        collect(dialog.getWindow().getDecorView(), android.widget.NumberPicker.class, wheels);
        String[] names = {province, city, district};
        for (int i = 0; i < 3; i++) {
            android.widget.NumberPicker wheel = wheels.get(i);
            // Picks by displayed name, so the test does not depend on the order of the wheels'
            // lists.
            int index = java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(names[i]);
            assertTrue(names[i], index >= 0);
            wheel.setValue(index);
            // Only the first two wheels fire their change listener, so the next wheel is refilled
            // for the new choice; the district wheel needs no listener.
            if (i < 2) {
                shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, index);
            }
        }
        // Confirms by the text of the confirm button.
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
    }

    private static <T extends View> void collect(View v, Class<T> type, java.util.List<T> out) {
        // Stops at a match and does not look inside it.
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /** Opens the course dialog by clicking the view, ticks the named courses and confirms. */
    private static void tickCourses(View opener, String... names) {
        opener.performClick();
        // Also waits for the dialog to be showing, because an earlier dialog can still be the
        // latest one.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recycleview) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recycleview);
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2000);
        for (String name : names) {
            rowWithText(list, name).performClick();
            shadowOf(getMainLooper()).idle();
        }
        dialog.findViewById(R.id.dialog_multiple_choice_conform_btn).performClick();
    }

    /**
     * First kindergarten whose field equals value; null when none does.
     */
    private static JSONObject serverKindergarten(String field, String value) {
        synchronized (BackendServer.state()) {
            for (Object o : BackendServer.state().list("trainingkindergartens")) {
                if (value.equals(((JSONObject) o).getString(field))) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void trainerBindsACooperatingKindergartenFromTheAreaListToANewRecord() {
        // A record with no kindergarten, dated last month, bound here by its record id.
        storedRecord("9501", "10001", "1", "10").fluentPut("kindergartenid", "").put("traindate", LAST_MONTH + "-10");
        signIn("13800000001", "t123456");
        Intent intent = openFromHome("tiandilixin://action?type=multiple&subtype=train&operation=kinder&recordid=9501&kinderid=");
        assertEquals(CreateKindergartenActvity.class.getName(), intent.getComponent().getClassName());
        CreateKindergartenActvity form = Robolectric.buildActivity(CreateKindergartenActvity.class, intent).setup().get();
        // With a record id the bottom block is hidden, and the street field is hidden until a
        // school is chosen.
        assertEquals(View.GONE, form.findViewById(R.id.create_kindergarten_bottom_root_ll).getVisibility());
        assertFalse(seen(form, R.id.create_kindergarten_street_input_et));

        form.findViewById(R.id.create_kindergarten_address_input_tv).performClick();
        // The area fills the address field, then the server's schools for that area come in a
        // single-choice dialog.
        pickArea("北京", "北京市", "海淀区");
        assertEquals("北京北京市海淀区", text(form, R.id.create_kindergarten_address_input_tv));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_single_choice_btn) != null);
        Dialog schools = ShadowDialog.getLatestDialog();
        RecyclerView list = schools.findViewById(R.id.recycleView);
        // The chosen area has two cooperating schools.
        assertEquals(2, list.getAdapter().getItemCount());
        View root = schools.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2000);
        rowWithText(list, "小橡树幼儿园").performClick();
        // Choosing a school fills the form from the server: street, name, pupil count, start month
        // and one course in use.
        idleUntil(() -> "学院路街道".equals(text(form, R.id.create_kindergarten_street_input_et)));
        assertEquals("小橡树幼儿园", text(form, R.id.create_kindergarten_name_input_et));
        assertEquals("180", text(form, R.id.create_kindergarten_stucount_input_et));
        assertEquals("2024-03", text(form, R.id.create_kindergarten_time_input_tv));
        assertEquals("1门课程", text(form, R.id.tv_old_subject));
        assertTrue(seen(form, R.id.create_kindergarten_street_input_et) && seen(form, R.id.tv_old_subject));

        // the courses in use come ticked: adding one keeps the count up
        tickCourses(form.findViewById(R.id.create_kindergarten_course_input_tv), "绘本阅读");
        // The ticked courses already include the one in use, so adding one keeps the count up and
        // no reason is asked.
        assertEquals(View.GONE, form.findViewById(R.id.ll_reason).getVisibility());
        type(form, R.id.create_kindergarten_stucount_input_et, "200");
        type(form, R.id.et_fees, "4800");
        // Binding finishes the form and goes on to the competitor screen with the record and
        // school ids.
        form.findViewById(R.id.create_kindergarten_submit_apply_btn).performClick();
        idleUntil(form::isFinishing);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(com.belnerel.dingdong.module_workspace.activity.AddCompetingInformationActivity.class.getName(),
                next.getComponent().getClassName());
        assertEquals("9501", next.getStringExtra("recordid"));
        assertEquals("1202", next.getStringExtra("schoolid"));
        JSONObject rec = serverRecord("9501");
        assertEquals("1202", rec.getString("kindergartenid"));
        // Binding sets the record's kindergarten and moves it to status "2"; the school's count,
        // fee and two course codes are updated.
        assertEquals("2", rec.getString("status"));
        JSONObject k = serverKindergarten("kinderid", "1202");
        assertEquals("200", k.getString("count"));
        assertEquals("4800", k.getString("termfee"));
        assertEquals("[\"401\",\"402\"]", k.getJSONArray("coursecodes").toJSONString());
    }

    @Test
    public void trainerCreatesAKindergartenByHandInAnAreaWithoutOne() {
        signIn("13800000001", "t123456");
        CreateKindergartenActvity form = Robolectric.buildActivity(CreateKindergartenActvity.class,
                openFromHome("tiandilixin://action?type=multiple&subtype=train&operation=kinder&recordid=&kinderid=")).setup().get();
        // Without a record id the bottom block shows, for creating a school from scratch.
        assertEquals(View.VISIBLE, form.findViewById(R.id.create_kindergarten_bottom_root_ll).getVisibility());
        View submit = form.findViewById(R.id.create_kindergarten_submit_apply_btn);
        // The form checks the address, then the courses, then the start time, one toast per press.
        submit.performClick();
        assertEquals("园所地址不能为空", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.create_kindergarten_address_input_tv).performClick();
        pickArea("北京", "北京市", "朝阳区");
        type(form, R.id.create_kindergarten_name_input_et, "向日葵幼儿园");
        type(form, R.id.create_kindergarten_street_input_et, "望京街道");
        type(form, R.id.create_kindergarten_stucount_input_et, "150");
        submit.performClick();
        assertEquals("使用科目不能为空", ShadowToast.getTextOfLatestToast());
        tickCourses(form.findViewById(R.id.create_kindergarten_course_input_tv), "绘本阅读");
        type(form, R.id.et_fees, "5200");
        type(form, R.id.et_build, "2019");
        submit.performClick();
        assertEquals("合作时间不能为空", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.create_kindergarten_time_input_tv).performClick();
        // DatePicker months are zero-based, so month 8 below is shown as "-09".
        Dialog date = ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) date.findViewById(R.id.date_selector_datepicker)).updateDate(2024, 8, 1);
        date.findViewById(R.id.date_selector_confirm_btn).performClick();
        assertEquals("2024-09", text(form, R.id.create_kindergarten_time_input_tv));

        submit.performClick();
        // A created school shows a one-button dialog; its button finishes the form.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_one_btn_okbtn) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertNotNull(findText(done.getWindow().getDecorView(), "创建成功!"));
        done.findViewById(R.id.my_dialog_one_btn_okbtn).performClick();
        assertTrue(form.isFinishing());
        JSONObject k = serverKindergarten("kname", "向日葵幼儿园");
        // The server keeps the picked district's code, the joined area name, the month, the one
        // ticked course and the year typed in et_build.
        assertEquals("110105", k.getString("addresscode"));
        assertEquals("北京北京市朝阳区", k.getString("address"));
        assertEquals("2024-09", k.getString("usetime"));
        assertEquals("[\"402\"]", k.getJSONArray("coursecodes").toJSONString());
        assertEquals("2019", k.getString("symbol"));
    }

    /** Fewer courses than before need a reason (form and server); a record binds once; names are unique per area. */
    @Test
    public void bindingRulesDropReasonOneKindergartenPerRecordAndUniqueNames() {
        // A record with no kindergarten, dated last month.
        storedRecord("9502", "10001", "1", "11").fluentPut("kindergartenid", "").put("traindate", LAST_MONTH + "-11");
        signIn("13800000001", "t123456");
        com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.CreateKindergartenPresenter presenter =
                new com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.CreateKindergartenPresenter(BaseApplication.getInstance());
        // finished counts replies, so each presenter call below waits for exactly one more.
        final int[] finished = {0};
        final Object[] got = {null};
        presenter.attachView(new HaveFinishView() {
            @Override
            public void getDataSuccess(Object data, String tag) {
                got[0] = data;
            }

            @Override
            public void finishRequest() {
                finished[0]++;
            }
        });
        // Asks to bind kindergarten 1201 with a single course code while it has two and no reason
        // is given; the server asks for one.
        presenter.chooseAddKindergarten("", "1201", "110108", "", "春芽幼儿园", "2023-09", "260", "401", "", "", "6000", "中关村街道", "", "", "", "");
        idleUntil(() -> finished[0] == 1);
        assertEquals("请填写掉量原因", ShadowToast.getTextOfLatestToast());
        CreateKindergartenActvity form = Robolectric.buildActivity(CreateKindergartenActvity.class,
                openFromHome("tiandilixin://action?type=multiple&subtype=train&operation=kinder&recordid=9502&kinderid=")).setup().get();
        form.findViewById(R.id.create_kindergarten_address_input_tv).performClick();
        // The same rule in the form: choosing that school and unticking one of its two courses
        // shows the reason row.
        pickArea("北京", "北京市", "海淀区");
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_single_choice_btn) != null);
        Dialog schools = ShadowDialog.getLatestDialog();
        View root = schools.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2000);
        rowWithText(schools.findViewById(R.id.recycleView), "春芽幼儿园").performClick();
        idleUntil(() -> "中关村街道".equals(text(form, R.id.create_kindergarten_street_input_et)));
        tickCourses(form.findViewById(R.id.create_kindergarten_course_input_tv), "数学启蒙"); // unticks one of two
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_reason).getVisibility());
        View submit = form.findViewById(R.id.create_kindergarten_submit_apply_btn);
        submit.performClick();
        // The form will not submit while the reason is empty; with it the record is bound and the
        // reason is stored on the school.
        assertEquals("掉量原因不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_reason, "绘本课改由园内老师上");
        submit.performClick();
        idleUntil(form::isFinishing);
        assertEquals("1201", serverRecord("9502").getString("kindergartenid"));
        assertEquals("绘本课改由园内老师上", serverKindergarten("kinderid", "1201").getString("decrementreason"));

        // A record that already has a kindergarten cannot be bound again.
        presenter.chooseAddKindergarten("9502", "1202", "110108", "", "小橡树幼儿园", "2024-03", "180", "401", "", "", "4500", "学院路街道", "", "", "", "");
        idleUntil(() -> finished[0] == 2);
        assertEquals("该培训记录已绑定园所", ShadowToast.getTextOfLatestToast());
        // Creating a school under a name already used in the same area is refused, and so is an
        // unknown course code.
        presenter.chooseAddKindergarten("", "", "110108", "", "小橡树幼儿园", "2024-05", "90", "401", "", "", "3000", "学院路街道", "", "", "", "");
        idleUntil(() -> finished[0] == 3);
        assertEquals("该地区已有同名园所: 小橡树幼儿园", ShadowToast.getTextOfLatestToast());
        presenter.chooseAddKindergarten("", "", "110108", "", "新苗幼儿园", "2024-05", "90", "499", "", "", "3000", "学院路街道", "", "", "", "");
        idleUntil(() -> finished[0] == 4);
        assertEquals("科目不存在: 499", ShadowToast.getTextOfLatestToast());
        // No refused call delivered data, and the refused new school was not created.
        assertNull(got[0]);
        assertNull(serverKindergarten("kname", "新苗幼儿园"));
    }
    // ---- search cooperating kindergartens, a kindergarten's detail, report wrong information ----

    @Test
    public void trainerSearchesAnAreaOpensAKindergartenAndReportsWrongInformation() {
        // A rated record bound to kindergarten 1203 with an appraiser set; the school's detail
        // page lists that appraiser under its directors.
        JSONObject rated = storedRecord("9601", "10001", "4", "12");
        rated.put("traindate", LAST_MONTH + "-12");
        rated.put("kindergartenid", "1203");
        rated.put("appraiserid", "10002");
        rated.put("appraisername", "李园长");
        signIn("13800000001", "t123456");
        // The kindergarten list URL opens the search screen, which asks for an area first.
        Intent intent = openFromHome("tiandilixin://action?type=multiple&subtype=train&operation=kinderlist");
        assertEquals(com.belnerel.dingdong.module_workspace.activity.SearchKindergartenActivity.class.getName(),
                intent.getComponent().getClassName());
        com.belnerel.dingdong.module_workspace.activity.SearchKindergartenActivity search = Robolectric.buildActivity(
                com.belnerel.dingdong.module_workspace.activity.SearchKindergartenActivity.class, intent).setup().get();
        android.widget.ListView list = search.findViewById(R.id.search_kindergarten_listview);
        pickArea("北京", "北京市", "东城区");
        // An area with no cooperating school shows a toast and leaves the list empty.
        idleUntil(() -> "未在此地区发现合作园所,请选择其他地区".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getCount());

        // The title reopens the area dialog.
        search.findViewById(R.id.community_post_publish_toolbar_title_tv).performClick();
        pickArea("上海", "上海市", "浦东新区");
        idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("上海上海市浦东新区", text(search, R.id.community_post_publish_toolbar_title_tv));
        // The loading layer is gone once the one result is shown.
        assertEquals(View.GONE, search.findViewById(R.id.loading_layout).getVisibility());
        layout(search);
        assertNotNull(findText(list, "浦江幼儿园"));
        shadowOf(list).performItemClick(0);

        Intent detailIntent = shadowOf(search).getNextStartedActivity();
        com.belnerel.dingdong.module_workspace.activity.KindergartenDetailActivity detail = Robolectric.buildActivity(
                com.belnerel.dingdong.module_workspace.activity.KindergartenDetailActivity.class, detailIntent).setup().get();
        // The detail loads after setup; its fields come from the server's school record.
        idleUntil(() -> "陆家嘴街道".equals(text(detail, R.id.kindergarten_detail_street_tv)));
        assertEquals("浦江幼儿园", text(detail, R.id.kindergarten_detail_name_tv));
        assertEquals("上海上海市浦东新区", text(detail, R.id.kindergarten_detail_address_tv));
        assertEquals("300", text(detail, R.id.kindergarten_detail_stucount_tv));
        assertEquals("2022-09", text(detail, R.id.kindergarten_detail_time_tv));
        assertEquals("1门课程", text(detail, R.id.kindergarten_detail_course_tv));
        assertEquals("8000", text(detail, R.id.tv_fees));
        android.widget.ListView directors = detail.findViewById(R.id.kindergarten_detail_director_list_lv);
        assertEquals(1, directors.getAdapter().getCount());
        layout(detail);
        // The director row joins a name and a phone with a dash.
        assertNotNull(findText(directors, "李园长-13800000002"));

        // The correction link opens the report screen for this school.
        detail.findViewById(R.id.kindergarten_detail_error_correction_tv).performClick();
        Intent correctIntent = shadowOf(detail).getNextStartedActivity();
        com.belnerel.dingdong.module_workspace.activity.KindergartenInfoErrorCorrectActivity correct = Robolectric.buildActivity(
                com.belnerel.dingdong.module_workspace.activity.KindergartenInfoErrorCorrectActivity.class, correctIntent).setup().get();
        View send = correct.findViewById(R.id.kindergarteninfo_errorcorrect_btn);
        send.performClick();
        // An empty report is refused by the form before any request.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(correct, R.id.kindergarteninfo_errorcorrect_et, "学生人数已增至 320");
        send.performClick();
        // A stored report shows a one-button dialog; its button finishes the screen.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_one_btn_okbtn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_one_btn_okbtn).performClick();
        assertTrue(correct.isFinishing());
        synchronized (BackendServer.state()) {
            // The newest report holds the school id, the signed-in user and the text.
            JSONObject last = (JSONObject) BackendServer.state().list("kindergartencorrections")
                    .get(BackendServer.state().list("kindergartencorrections").size() - 1);
            assertEquals("1203", last.getString("kinderid"));
            assertEquals("10001", last.getString("userid"));
            assertEquals("学生人数已增至 320", last.getString("content"));
        }
    }

    @Test
    public void anUnknownKindergartenShowsNothingAndItsCorrectionIsRefused() {
        signIn("13800000001", "t123456");
        com.belnerel.dingdong.module_workspace.activity.KindergartenDetailActivity detail = Robolectric.buildActivity(
                com.belnerel.dingdong.module_workspace.activity.KindergartenDetailActivity.class,
                openFromHome("tiandilixin://action?type=multiple&subtype=train&operation=kinder&recordid=&kinderid=9999")).setup().get();
        // An unknown school id shows the server's message and leaves the detail empty.
        idleUntil(() -> "园所不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(detail, R.id.kindergarten_detail_name_tv));

        int before;
        synchronized (BackendServer.state()) {
            before = BackendServer.state().list("kindergartencorrections").size();
        }
        com.belnerel.dingdong.module_workspace.activity.KindergartenInfoErrorCorrectActivity correct = Robolectric.buildActivity(
                com.belnerel.dingdong.module_workspace.activity.KindergartenInfoErrorCorrectActivity.class,
                new Intent().putExtra("kinderid", "9999")).setup().get();
        type(correct, R.id.kindergarteninfo_errorcorrect_et, "地址错误");
        // Clears the toast the detail screen just showed, so the check below can only pass on the
        // report's reply.
        ShadowToast.reset();
        correct.findViewById(R.id.kindergarteninfo_errorcorrect_btn).performClick();
        // The report is refused and the screen stays open; the server's report count is unchanged.
        idleUntil(() -> "园所不存在".equals(ShadowToast.getTextOfLatestToast()) && !correct.isFinishing());
        synchronized (BackendServer.state()) {
            assertEquals(before, BackendServer.state().list("kindergartencorrections").size());
        }
    }
    // ---- competing products of a kindergarten ----

    private static void menuAdd(Activity a) {
        // Runs pending work so the toolbar menu is ready before the add item is used.
        shadowOf(getMainLooper()).idle();
        android.support.v7.widget.Toolbar toolbar = a.findViewById(R.id.toolbar);
        // True only when some handler took the add item.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_add, 0));
    }

    /** Fills and confirms the add/edit dialog of the company or product screen. */
    private static void fillDialog(String name, String price) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        // null leaves the price field untouched; the company dialog is filled with a name only.
        if (price != null) {
            ((EditText) dialog.findViewById(R.id.et_price)).setText(price);
        }
        dialog.findViewById(R.id.dialog_edittext_conform_btn).performClick();
    }

    /**
     * Checks the activity and request code that were started for a result, then builds that
     * activity from the same intent.
     */
    private static <T extends Activity> T startedForResult(Activity from, Class<T> type, int requestCode) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /**
     * Every competitor entry stored for the record, in stored order.
     */
    private static java.util.List<JSONObject> competitors(String recordid) {
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        synchronized (BackendServer.state()) {
            for (Object o : BackendServer.state().list("kindergartencompetitors")) {
                if (recordid.equals(((JSONObject) o).getString("recordid"))) {
                    out.add((JSONObject) o);
                }
            }
        }
        return out;
    }

    @Test
    public void trainerRecordsACompetitorsProductWithANewCompanyAndProductThenDeletesIt() {
        // A status "2" record bound to kindergarten 1202, opened on the competitor screen with one
        // empty entry row.
        JSONObject rec = storedRecord("9701", "10001", "2", "13");
        rec.put("traindate", LAST_MONTH + "-13");
        rec.put("kindergartenid", "1202");
        signIn("13800000001", "t123456");
        Intent intent = openFromHome("tiandilixin://action?type=multiple&subtype=train&operation=competitiveproduct&role=trainer&recordid=9701&kinderid=1202");
        AddCompetingInformationActivity competing = Robolectric.buildActivity(AddCompetingInformationActivity.class, intent).setup().get();
        BaseQuickAdapter<?, ?> rows = adapterOf(competing);
        idleUntil(() -> rows.getData().size() == 1);
        layout(competing);
        RecyclerView list = competing.findViewById(R.id.recycleView);
        View row = list.getLayoutManager().findViewByPosition(0);
        // A product cannot be picked before a company.
        row.findViewById(R.id.ll_goods).performClick();
        assertEquals("请先选择公司", ShadowToast.getTextOfLatestToast());

        // The company picker is started for result 111.
        row.findViewById(R.id.ll_company).performClick();
        AddCompanyActivity companies = startedForResult(competing, AddCompanyActivity.class, 111);
        BaseQuickAdapter<?, ?> companyRows = adapterOf(companies);
        // The server has at least two shared companies before the test adds its own.
        idleUntil(() -> companyRows.getData().size() >= 2);
        int before = companyRows.getData().size();
        menuAdd(companies);
        fillDialog("童心教育", null);
        idleUntil(() -> companyRows.getData().size() == before + 1);
        layout(companies);
        View mine = rowWithText(companies.findViewById(R.id.recycleView), "童心教育");
        // Only the company this user added shows the edit icon.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_change).getVisibility());
        assertEquals(View.GONE, rowWithText(companies.findViewById(R.id.recycleView), "启明教育").findViewById(R.id.iv_change).getVisibility());
        mine.findViewById(R.id.iv_change).performClick();
        fillDialog("童心教育集团", null);
        idleUntil(() -> {
            layout(companies);
            return findText(companies.findViewById(R.id.recycleView), "童心教育集团") != null;
        });
        // Picking a company finishes the picker with its id in the result.
        rowWithText(companies.findViewById(R.id.recycleView), "童心教育集团").performClick();
        assertTrue(companies.isFinishing());
        // Robolectric matches this intent to the one started for result by component, so a new
        // intent to the same activity finds request 111.
        shadowOf(competing).receiveResult(new Intent(competing, AddCompanyActivity.class),
                shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        String companyid = shadowOf(companies).getResultIntent().getStringExtra("companyid");

        layout(competing);
        row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("童心教育集团", ((TextView) row.findViewById(R.id.tv_company)).getText().toString());
        row.findViewById(R.id.ll_goods).performClick();
        AddProjectAndPriceActivity products = startedForResult(competing, AddProjectAndPriceActivity.class, 112);
        // The product picker is started for result 112 and gets the chosen company's id.
        assertEquals(companyid, products.getIntent().getStringExtra("companyid"));
        BaseQuickAdapter<?, ?> productRows = adapterOf(products);
        menuAdd(products);
        // A product without a price is refused.
        fillDialog("童心绘本", "");
        assertEquals("请先输入科目价格", ShadowToast.getTextOfLatestToast());
        fillDialog("童心绘本", "950");
        idleUntil(() -> productRows.getData().size() == 1);
        layout(products);
        rowWithText(products.findViewById(R.id.recycleView), "童心绘本").performClick();
        shadowOf(competing).receiveResult(new Intent(competing, AddProjectAndPriceActivity.class),
                shadowOf(products).getResultCode(), shadowOf(products).getResultIntent());
        String productid = shadowOf(products).getResultIntent().getStringExtra("productid");

        layout(competing);
        row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("童心绘本", ((TextView) row.findViewById(R.id.tv_goods)).getText().toString());
        // The chosen product's price is shown with the yuan sign after it.
        assertEquals("950元", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        ((EditText) row.findViewById(R.id.et_num)).setText("12");
        // Saving the entry stores the product, the typed service count and the record's
        // kindergarten.
        row.findViewById(R.id.btn_input).performClick();
        idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        java.util.List<JSONObject> stored = competitors("9701");
        assertEquals(1, stored.size());
        assertEquals(productid, stored.get(0).getString("productid"));
        assertEquals("12", stored.get(0).getString("servicetimes"));
        assertEquals("1202", stored.get(0).getString("schoolid"));

        layout(competing);
        row = list.getLayoutManager().findViewByPosition(0);
        // A saved row hides its save button.
        assertEquals(View.GONE, row.findViewById(R.id.btn_input).getVisibility());
        row.findViewById(R.id.iv_delete).performClick();
        // Deleting asks first; the second button confirms, and the row stays as an empty entry.
        findButtons(ShadowDialog.getLatestDialog().getWindow().getDecorView())[1].performClick();
        idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(competitors("9701").isEmpty());
        assertEquals(1, rows.getData().size());

        // Drains the intents left by the two pickers, so the check below sees only what the next
        // button starts.
        while (shadowOf(competing).getNextStartedActivity() != null) {
            // the two pickers opened above
        }
        // The next button here finishes the screen and starts nothing.
        competing.findViewById(R.id.btn_next).performClick();
        assertTrue(competing.isFinishing());
        assertNull(shadowOf(competing).getNextStartedActivity());
    }

    /** Shared companies and products can't be renamed; prices, counts and duplicates are checked; only the trainer's bound record takes entries. */
    @Test
    public void competingRulesOwnershipPriceCountDuplicatesAndTheRecordsKindergarten() {
        JSONObject rec = storedRecord("9702", "10001", "2", "14");
        rec.put("traindate", LAST_MONTH + "-14");
        rec.put("kindergartenid", "1203");
        signIn("13800000001", "t123456");
        com.miberia.dingdong.module_common.mvp.presenter.AddCompanyPresenter companies =
                new com.miberia.dingdong.module_common.mvp.presenter.AddCompanyPresenter(BaseApplication.getInstance());
        com.miberia.dingdong.module_common.mvp.presenter.AddProjectAndPricePresenter products =
                new com.miberia.dingdong.module_common.mvp.presenter.AddProjectAndPricePresenter(BaseApplication.getInstance());
        com.miberia.dingdong.module_common.mvp.presenter.AddCompetingInformationPresenter entries =
                new com.miberia.dingdong.module_common.mvp.presenter.AddCompetingInformationPresenter(BaseApplication.getInstance());
        // One recording view shared by three presenters, so answered and finished cover all their
        // replies.
        Answers view = new Answers();
        final java.util.List<String> answered = view.answered;
        final int[] finished = view.finished;
        companies.attachView(view);
        products.attachView(view);
        entries.attachView(view);

        // Renaming a shared company or product is refused, and so are a duplicate company name, a
        // price that is not a number and a zero service count.
        companies.manageCompetitiveCompany("1301", "启明教育集团");
        idleUntil(() -> finished[0] == 1);
        assertEquals("只能修改自己添加的公司", ShadowToast.getTextOfLatestToast());
        companies.manageCompetitiveCompany("", "乐学科技");
        idleUntil(() -> finished[0] == 2);
        assertEquals("公司已存在: 乐学科技", ShadowToast.getTextOfLatestToast());
        products.manageCompetitiveProduct("1301", "1311", "启明数学", "1000");
        idleUntil(() -> finished[0] == 3);
        assertEquals("只能修改自己添加的产品", ShadowToast.getTextOfLatestToast());
        products.manageCompetitiveProduct("1301", "", "启明科学", "一千");
        idleUntil(() -> finished[0] == 4);
        assertEquals("价格错误: 一千", ShadowToast.getTextOfLatestToast());
        entries.manageKindergartenCompetitiveProduct("9702", "1203", "1321", "0");
        idleUntil(() -> finished[0] == 5);
        assertEquals("服务次数错误: 0", ShadowToast.getTextOfLatestToast());
        // An entry for a kindergarten other than the record's bound one is refused.
        entries.manageKindergartenCompetitiveProduct("9702", "1202", "1321", "6");
        idleUntil(() -> finished[0] == 6);
        assertEquals("培训记录未绑定该园所", ShadowToast.getTextOfLatestToast());
        // None of the refused calls reached getDataSuccess.
        assertTrue(answered.isEmpty());
        // The first valid entry is stored; the same product again is refused and the stored count
        // stays 6.
        entries.manageKindergartenCompetitiveProduct("9702", "1203", "1321", "6");
        idleUntil(() -> finished[0] == 7);
        entries.manageKindergartenCompetitiveProduct("9702", "1203", "1321", "8");
        idleUntil(() -> finished[0] == 8);
        assertEquals("该竞品已录入", ShadowToast.getTextOfLatestToast());
        assertEquals(1, competitors("9702").size());
        assertEquals("6", competitors("9702").get(0).getString("servicetimes"));

        // Another account cannot delete the trainer's entry; it stays stored.
        signIn("13800000002", "p123456");
        entries.deleteKindergartenCompetitiveProduct("9702", "1203", "1321", "6");
        idleUntil(() -> finished[0] == 9);
        assertEquals("只能修改自己的培训记录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, competitors("9702").size());
    }
    // ---- name an appraiser; the director rates the training and leaves suggestions ----

    /** Lays the latest dialog out and clicks the row (of its list with the given id) that shows the text. */
    private static void pickInSheet(int listId, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // Lays the dialog out so the list's rows exist, then clicks the row and runs the follow-up
        // work.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2000);
        rowWithText(dialog.findViewById(listId), text).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * TimePicker.setHour and setMinute need API 23 or later; the time dialog's confirm button
     * applies the choice.
     */
    private static void pickTime(View field, int hour, int minute) {
        field.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.TimePicker picker = dialog.findViewById(R.id.time_selector_datepicker);
        picker.setHour(hour);
        picker.setMinute(minute);
        dialog.findViewById(R.id.time_selector_confirm_btn).performClick();
    }

    /** The screen a record row opens from the list of the given role. */
    private static Intent openRecordRow(String role, String id, String rowText) {
        // Clicks the row's content view; the screen it starts depends on the role and the record's
        // status.
        TrainingRecordActivity records = openTrainingRecords(role);
        BaseQuickAdapter<?, ?> adapter = adapterOf(records);
        idleUntil(() -> recordIds(adapter).contains(id));
        layout(records);
        rowWithText(records.findViewById(R.id.recycleView), rowText).findViewById(R.id.content).performClick();
        Intent next = shadowOf(records).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Test
    public void trainerGoesOnFromCompetitorsAndNamesADirectorFromTheKindergartensHistory() {
        // An earlier rated record at the same kindergarten, dated last month, supplies the
        // director history.
        JSONObject earlier = storedRecord("9802", "10001", "4", "16");
        earlier.put("traindate", LAST_MONTH + "-16");
        earlier.put("kindergartenid", "1202");
        earlier.put("appraiserid", "10002");
        earlier.put("appraisername", "李园长");
        // The current record at the same kindergarten, status "2".
        JSONObject rec = storedRecord("9801", "10001", "2", "17");
        rec.put("kindergartenid", "1202");
        signIn("13800000001", "t123456");
        Intent intent = openRecordRow("trainer", "9801", MONTH + "-17 海淀区");
        AddCompetingInformationActivity competing = Robolectric.buildActivity(AddCompetingInformationActivity.class, intent).setup().get();
        idleUntil(() -> adapterOf(competing).getData().size() == 1);
        // The next button after the competitors opens the appraiser screen with the trainer role.
        competing.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(competing).getNextStartedActivity();
        assertEquals(SubmitAssessorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("trainer", next.getStringExtra("role"));

        SubmitAssessorActivity assess = Robolectric.buildActivity(SubmitAssessorActivity.class, next).setup().get();
        // The trainer sees only the naming block; the director's rating block is hidden once
        // loaded.
        idleUntil(() -> assess.findViewById(R.id.submit_assessor_kinder_input_root).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, assess.findViewById(R.id.submit_assessor_trainer_input_root).getVisibility());
        // the trainer names the director and sees none of the director's rating controls
        assertTrue(seen(assess, R.id.submit_assessor_trainer_director_name_input_et));
        assertFalse(seen(assess, R.id.submit_assessor_kinder_satisfaction_input_tv));
        assertFalse(seen(assess, R.id.submit_assessor_satisfaction_tv));
        LinearLayout cells = assess.findViewById(R.id.submit_assessor_record_root);
        assertNotNull(findText(cells, "培训记录"));
        View submit = assess.findViewById(R.id.submit_assessor_trainer_submit_apply_btn);
        // Name and phone are checked by the form: first a missing name, then a phone that is too
        // short.
        submit.performClick();
        assertEquals("园长姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(assess, R.id.submit_assessor_trainer_director_name_input_et, "李园长");
        type(assess, R.id.submit_assessor_trainer_director_phone_input_et, "1380000");
        submit.performClick();
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());

        // The history button lists directors from the kindergarten's earlier records as name-phone
        // rows.
        assess.findViewById(R.id.submit_assessor_trainer_director_name_history_btn).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_list) != null);
        pickInSheet(R.id.bottom_sheet_list, "李园长-13800000002");
        // Choosing a history row fills the phone.
        assertEquals("13800000002", text(assess, R.id.submit_assessor_trainer_director_phone_input_et));
        submit.performClick();
        idleUntil(assess::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Naming the director moves the record to status "3" and stores the appraiser's id and
        // name.
        assertEquals("3", serverRecord("9801").getString("status"));
        assertEquals("10002", serverRecord("9801").getString("appraiserid"));
        assertEquals("李园长", serverRecord("9801").getString("appraisername"));
    }

    @Test
    public void directorRatesTheTrainingGivesSuggestionsAndTheTrainerSeesTheResult() {
        // A status "3" record that names user 10002 as appraiser, opened by that user from the
        // appraiser list.
        JSONObject rec = storedRecord("9803", "10001", "3", "18");
        rec.put("kindergartenid", "1202");
        rec.put("appraiserid", "10002");
        rec.put("appraisername", "李园长");
        signIn("13800000002", "p123456");
        Intent intent = openRecordRow("appraiser", "9803", MONTH + "-18 海淀区");
        assertEquals(SubmitAssessorActivity.class.getName(), intent.getComponent().getClassName());
        SubmitAssessorActivity assess = Robolectric.buildActivity(SubmitAssessorActivity.class, intent).setup().get();
        // The director sees only the rating block.
        idleUntil(() -> assess.findViewById(R.id.submit_assessor_trainer_input_root).getVisibility() == View.GONE);
        // the director rates, and sees no trainer's input
        assertTrue(seen(assess, R.id.submit_assessor_kinder_satisfaction_input_tv));
        assertFalse(seen(assess, R.id.submit_assessor_trainer_director_name_input_et));
        View submit = assess.findViewById(R.id.submit_assessor_kinder_submit_apply_btn);
        // The form requires a start time before anything else.
        submit.performClick();
        assertEquals("开始时间不能为空", ShadowToast.getTextOfLatestToast());
        pickTime(assess.findViewById(R.id.submit_assessor_kinder_start_time_input_tv), 9, 30);
        assertEquals("09时30分", text(assess, R.id.submit_assessor_kinder_start_time_input_tv));
        pickTime(assess.findViewById(R.id.submit_assessor_kinder_end_time_input_tv), 9, 10);
        // An end time not after the start is refused with a toast when picked.
        assertEquals("结束时间不得小于等于开始时间", ShadowToast.getTextOfLatestToast());
        // Closes the refused pick's dialog before picking again.
        ShadowDialog.getLatestDialog().dismiss();
        pickTime(assess.findViewById(R.id.submit_assessor_kinder_end_time_input_tv), 11, 0);
        assertEquals("11时00分", text(assess, R.id.submit_assessor_kinder_end_time_input_tv));
        assess.findViewById(R.id.submit_assessor_kinder_satisfaction_input_tv).performClick();
        pickInSheet(R.id.bottom_sheet_list, "满意");
        assess.findViewById(R.id.submit_assessor_kinder_exclass_input_tv).performClick();
        pickInSheet(R.id.bottom_sheet_list, "是");
        // Communication is the last required choice.
        submit.performClick();
        assertEquals("请选择是否有进行会前会后沟通", ShadowToast.getTextOfLatestToast());
        assess.findViewById(R.id.submit_assessor_kinder_communication_input_tv).performClick();
        pickInSheet(R.id.bottom_sheet_list, "否");
        submit.performClick();
        // The server stores the answers as codes: the satisfaction choice as "2", yes as "1", no
        // as "0".
        idleUntil(() -> "4".equals(serverRecord("9803").getString("status")));
        JSONObject stored = serverRecord("9803");
        assertEquals("09:30", stored.getString("starttime"));
        assertEquals("11:00", stored.getString("endtime"));
        assertEquals("2", stored.getString("satisfaction"));
        assertEquals("1", stored.getString("exclass"));
        assertEquals("0", stored.getString("communication"));
        // A one-button dialog confirms the rating; its button finishes the screen and opens the
        // suggestion screen.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_one_btn_okbtn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_one_btn_okbtn).performClick();
        assertTrue(assess.isFinishing());
        Intent feedbackIntent = shadowOf(assess).getNextStartedActivity();
        assertEquals(AssessFeedbackActivity.class.getName(), feedbackIntent.getComponent().getClassName());

        AssessFeedbackActivity feedback = Robolectric.buildActivity(AssessFeedbackActivity.class, feedbackIntent).setup().get();
        android.widget.ListView templets = feedback.findViewById(R.id.dialog_multiple_choice_listview);
        // The suggestion screen lists four templates from the server.
        idleUntil(() -> templets.getAdapter().getCount() == 4);
        // Confirming with nothing chosen is refused.
        shadowOf(feedback).clickMenuItem(R.id.menu_confim);
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
        shadowOf(templets).performItemClick(0);
        shadowOf(templets).performItemClick(2);
        type(feedback, R.id.assess_feedback_et, "下次请带教具");
        shadowOf(feedback).clickMenuItem(R.id.menu_confim);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功,感谢您的反馈!") != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_one_btn_okbtn).performClick();
        assertTrue(feedback.isFinishing());
        // The advice joins the chosen templates, numbered in order, then the typed text after a
        // label, separated by semicolons.
        assertEquals("(1).希望增加示范课;(2).希望提供课件资料;其他:下次请带教具", serverRecord("9803").getString("advice"));

        // The trainer then opens the same record and sees the rating read-only, with no input
        // fields.
        signIn("13800000001", "t123456");
        SubmitAssessorActivity result = Robolectric.buildActivity(SubmitAssessorActivity.class,
                openRecordRow("trainer", "9803", MONTH + "-18 海淀区")).setup().get();
        idleUntil(() -> result.findViewById(R.id.submit_assessor_trainer_input_root).getVisibility() == View.GONE);
        assertEquals("09:30", text(result, R.id.submit_assessor_start_time_tv));
        assertEquals("11:00", text(result, R.id.submit_assessor_end_time_tv));
        assertEquals("满意", text(result, R.id.submit_assessor_satisfaction_tv));
        assertEquals("是", text(result, R.id.submit_assessor_exclass_tv));
        assertEquals("否", text(result, R.id.submit_assessor_communication_tv));
        assertTrue(seen(result, R.id.submit_assessor_communication_tv));
        assertFalse(seen(result, R.id.submit_assessor_kinder_communication_input_tv));
        assertFalse(seen(result, R.id.submit_assessor_trainer_director_name_input_et));
    }

    /** Only a registered director can be named, only the named director rates, once, and suggests once. */
    @Test
    public void appraisalRulesRegisteredDirectorNamedRaterOnceOnly() {
        JSONObject rec = storedRecord("9804", "10001", "2", "19");
        rec.put("traindate", LAST_MONTH + "-19");
        rec.put("kindergartenid", "1201");
        signIn("13800000001", "t123456");
        com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.SubmitAssessorPresenter presenter =
                new com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.SubmitAssessorPresenter(BaseApplication.getInstance());
        Answers view = new Answers();
        final java.util.List<String> answered = view.answered;
        final int[] finished = view.finished;
        presenter.attachView(view);
        // An unregistered phone cannot be named, and the trainer cannot rate a training; the
        // record keeps status "2".
        presenter.assignToAppraiser("9804", "赵园长", "13900000000");
        idleUntil(() -> finished[0] == 1);
        assertEquals("该手机号未注册: 13900000000", ShadowToast.getTextOfLatestToast());
        presenter.doTrainingFeedback("9804", "09:00", "10:00", "1", "1", "1");
        idleUntil(() -> finished[0] == 2);
        assertEquals("您不是该培训的评价人", ShadowToast.getTextOfLatestToast());
        assertTrue(answered.isEmpty());
        assertEquals("2", serverRecord("9804").getString("status"));
        // Naming a registered account succeeds.
        presenter.assignToAppraiser("9804", "王园长", "13800000002");
        idleUntil(() -> finished[0] == 3);

        signIn("13800000002", "p123456");
        // The named director cannot rename the appraiser of the trainer's record.
        presenter.assignToAppraiser("9804", "王园长", "13800000002");
        idleUntil(() -> finished[0] == 4);
        assertEquals("只能修改自己的培训记录", ShadowToast.getTextOfLatestToast());
        // End before start and satisfaction 5 are refused.
        presenter.doTrainingFeedback("9804", "10:00", "09:00", "1", "1", "1");
        idleUntil(() -> finished[0] == 5);
        assertEquals("结束时间不得早于开始时间", ShadowToast.getTextOfLatestToast());
        presenter.doTrainingFeedback("9804", "09:00", "10:00", "5", "1", "1");
        idleUntil(() -> finished[0] == 6);
        assertEquals("满意度错误: 5", ShadowToast.getTextOfLatestToast());
        presenter.doTrainingFeedback("9804", "09:00", "10:00", "1", "1", "1");
        idleUntil(() -> finished[0] == 7);
        // Only the two successful calls reached the view, tagged in order.
        assertEquals(java.util.Arrays.asList("assignToAppraiser", "TrainingFeedback"), answered);
        // A second rating is refused and the first satisfaction stays.
        presenter.doTrainingFeedback("9804", "09:00", "10:30", "3", "0", "0");
        idleUntil(() -> finished[0] == 8);
        assertEquals("该培训已评价", ShadowToast.getTextOfLatestToast());
        assertEquals("1", serverRecord("9804").getString("satisfaction"));
    }
    // ---- export records to an Excel file and manage the files ----

    private static void pickDate(Activity a, int field, LocalDate date) {
        // DatePicker months are zero-based, hence getMonthValue() - 1.
        a.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) dialog.findViewById(R.id.date_selector_datepicker))
                .updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.findViewById(R.id.date_selector_confirm_btn).performClick();
    }

    /** The text of every cell of the workbook's first sheet, row by row. */
    private static java.util.List<java.util.List<String>> sheetRows(byte[] xlsx) throws Exception {
        java.util.Map<String, byte[]> parts = new java.util.HashMap<>();
        // Reads every zip entry into a name-to-bytes map.
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(xlsx))) {
            for (java.util.zip.ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = zip.read(buf)) > 0; ) {
                    bos.write(buf, 0, n);
                }
                parts.put(e.getName(), bos.toByteArray());
            }
        }
        // The content types and workbook part show the file is an xlsx workbook.
        assertTrue(new String(parts.get("[Content_Types].xml"), "UTF-8").contains("spreadsheetml.sheet.main+xml"));
        assertNotNull(parts.get("xl/workbook.xml"));
        org.w3c.dom.Document doc = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new java.io.ByteArrayInputStream(parts.get("xl/worksheets/sheet1.xml")));
        java.util.List<java.util.List<String>> rows = new java.util.ArrayList<>();
        // Only text inside t elements of each row is collected; a cell stored with no t element
        // adds nothing, while an empty t adds "".
        org.w3c.dom.NodeList rowNodes = doc.getElementsByTagName("row");
        for (int i = 0; i < rowNodes.getLength(); i++) {
            java.util.List<String> cells = new java.util.ArrayList<>();
            org.w3c.dom.NodeList ts = ((org.w3c.dom.Element) rowNodes.item(i)).getElementsByTagName("t");
            for (int j = 0; j < ts.getLength(); j++) {
                cells.add(ts.item(j).getTextContent());
            }
            rows.add(cells);
        }
        return rows;
    }

    private static boolean excelStored(String id) {
        synchronized (BackendServer.state()) {
            for (Object o : BackendServer.state().list("trainingexcels")) {
                if (id.equals(((JSONObject) o).getString("excelid"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null for any status other than 200; after a delete this shows the file is no longer
     * served.
     */
    private static byte[] download(String url) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        if (c.getResponseCode() != 200) {
            return null;
        }
        try (java.io.InputStream in = c.getInputStream()) {
            java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bos.write(buf, 0, n);
            }
            return bos.toByteArray();
        }
    }

    @Test
    public void trainerExportsADateRangeToAnExcelWorkbookCopiesItsLinkAndDeletesIt() throws Exception {
        JSONObject rated = storedRecord("9901", "10001", "4", "20");
        rated.put("traindate", LAST_MONTH + "-20");
        JSONObject open = storedRecord("9902", "10001", "1", "21");
        open.put("traindate", LAST_MONTH + "-21");
        open.put("kindergartenid", "1202");
        open.put("kindergartenname", "小橡树幼儿园");
        signIn("13800000001", "t123456");
        Intent intent = openFromHome("tiandilixin://action?type=multiple&subtype=train&operation=exportfiles");
        assertEquals(TrainingRecordExcelListActivity.class.getName(), intent.getComponent().getClassName());
        TrainingRecordExcelListActivity files = Robolectric.buildActivity(TrainingRecordExcelListActivity.class, intent).setup().get();
        View export = files.findViewById(R.id.trainingrecord_excel_list_btn);
        export.performClick();
        // Export without dates is refused.
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        LocalDate first = LocalDate.parse(LAST_MONTH + "-20");
        // Start on the 21st and end on the 20th, so the end is before the start and is refused.
        pickDate(files, R.id.trainingrecord_excel_list_start_date_btn, first.plusDays(1));
        pickDate(files, R.id.trainingrecord_excel_list_end_date_btn, first);
        export.performClick();
        assertEquals("请检查日期,截止日期不能早于起始日期哦!", ShadowToast.getTextOfLatestToast());
        pickDate(files, R.id.trainingrecord_excel_list_start_date_btn, first);
        pickDate(files, R.id.trainingrecord_excel_list_end_date_btn, first.plusDays(1));
        export.performClick();
        // The file name joins the start and end dates with the range sign and the records suffix.
        String name = first + " 至 " + first.plusDays(1) + " 培训记录.xlsx";
        RecyclerView list = files.findViewById(R.id.trainingrecord_excel_list_rv);
        // The file appears in the list after the server makes it.
        idleUntil(() -> {
            layout(files);
            return findText(list, name) != null;
        });

        JSONObject excel;
        synchronized (BackendServer.state()) {
            JSONArray all = BackendServer.state().list("trainingexcels");
            // The newest file is the one just exported; it counts both records.
            excel = all.getJSONObject(all.size() - 1);
        }
        assertEquals(2, excel.getIntValue("count"));
        java.util.List<java.util.List<String>> sheet = sheetRows(download(excel.getString("url")));
        assertEquals(java.util.Arrays.asList("日期", "时长", "幼儿园", "地区", "状态", "满意度"), sheet.get(0));
        // One row per record after the header: date, time, school, district, status label and
        // satisfaction label, left empty for the unrated record.
        assertEquals(java.util.Arrays.asList(LAST_MONTH + "-20", "09:00-11:00", "阳光幼儿园", "海淀区", "已评价", "满意"), sheet.get(1));
        assertEquals(java.util.Arrays.asList(LAST_MONTH + "-21", "09:00-11:00", "小橡树幼儿园", "海淀区", "待绑定园所", ""), sheet.get(2));

        // A row opens a sheet of actions; copying puts the file's link on the clipboard.
        rowWithText(list, name).performClick();
        pickInSheet(R.id.bottom_sheet_list, "复制下载链接");
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(excel.getString("url"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        layout(files);
        rowWithText(list, name).performClick();
        // Deleting removes the row, the server entry and the download.
        pickInSheet(R.id.bottom_sheet_list, "删除该文件");
        idleUntil(() -> {
            layout(files);
            return findText(list, name) == null;
        });
        assertTrue(!excelStored(excel.getString("excelid")));
        assertNull(download(excel.getString("url")));
    }

    /** An empty range makes no file; only the owner deletes a file; another trainer's files are not listed. */
    @Test
    public void exportRulesEmptyRangeOwnFilesOnly() throws Exception {
        // A record of last month on a day with no other record, so a one-day export finds it.
        storedRecord("9903", "10001", "1", "22").put("traindate", LAST_MONTH + "-22");
        signIn("13800000001", "t123456");
        TrainingRecordExcelListActivity files = Robolectric.buildActivity(TrainingRecordExcelListActivity.class,
                openFromHome("tiandilixin://action?type=multiple&subtype=train&operation=exportfiles")).setup().get();
        int stored;
        synchronized (BackendServer.state()) {
            stored = BackendServer.state().list("trainingexcels").size();
        }
        // A range with no records is refused, and no file is made.
        pickDate(files, R.id.trainingrecord_excel_list_start_date_btn, LocalDate.parse("2001-01-01"));
        pickDate(files, R.id.trainingrecord_excel_list_end_date_btn, LocalDate.parse("2001-01-31"));
        files.findViewById(R.id.trainingrecord_excel_list_btn).performClick();
        // showedToast matches any toast shown, not only the latest.
        idleUntil(() -> ShadowToast.showedToast("所选日期内没有培训记录"));
        LocalDate day = LocalDate.parse(LAST_MONTH + "-22");
        pickDate(files, R.id.trainingrecord_excel_list_start_date_btn, day);
        pickDate(files, R.id.trainingrecord_excel_list_end_date_btn, day);
        files.findViewById(R.id.trainingrecord_excel_list_btn).performClick();
        // A one-day export adds one file to the server's list.
        idleUntil(() -> {
            synchronized (BackendServer.state()) {
                return BackendServer.state().list("trainingexcels").size() == stored + 1;
            }
        });
        String excelid;
        synchronized (BackendServer.state()) {
            JSONArray all = BackendServer.state().list("trainingexcels");
            excelid = all.getJSONObject(all.size() - 1).getString("excelid");
        }

        // The second account sees none of the first account's files, so its list is empty.
        signIn("13800000002", "p123456");
        TrainingRecordExcelListActivity others = Robolectric.buildActivity(TrainingRecordExcelListActivity.class,
                openFromHome("tiandilixin://action?type=multiple&subtype=train&operation=exportfiles")).setup().get();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) others.findViewById(R.id.trainingrecord_excel_list_rv)).getAdapter();
        idleUntil(() -> others.getString(R.string.empty_data).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows.getData().isEmpty());
        // Deleting another user's file by id is refused as not found, and the file stays stored.
        new com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.TrainingRecordExcelListPresenter(others, others)
                .deleteTrainingRecordExcel(excelid);
        idleUntil(() -> ShadowToast.showedToast("文件不存在"));
        assertTrue(excelStored(excelid));
    }

    /** A presenter's view that records the tags of the answers it shows and counts the finished requests. */
    private static final class Answers implements com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView {
        /**
         * Tags of every successful answer, in the order they arrived.
         */
        final java.util.List<String> answered = new java.util.ArrayList<>();
        /**
         * A one-element array, so the tests can read the count by reference while the view adds to
         * it.
         */
        final int[] finished = {0};

        @Override
        public void getDataSuccess(Object data, String tag) {
            answered.add(tag);
        }

        @Override
        public void finishRequest() {
            finished[0]++;
        }

        @Override
        public void onShowError() {
        }
    }
}
