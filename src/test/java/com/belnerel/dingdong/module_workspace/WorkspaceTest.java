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

import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.module_workspace.activity.CreateKindergartenActvity;
import com.belnerel.dingdong.module_workspace.activity.CreateTrainingRecordActivity;
import com.belnerel.dingdong.module_workspace.activity.MoreWorkSpaceActivity;
import com.belnerel.dingdong.module_workspace.activity.TrainingRecordActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.StartTest;
import com.miberia.dingdong.clients.activity.guide.MainActivity;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordListBean;
import com.miberia.dingdong.module_common.mvp.presenter.LoginPresenter;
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

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The workspace module's jobs (issue 22), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceTest {

    private static final String MONTH = LocalDate.now().toString().substring(0, 7);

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

    /** Follows an action URL from the home screen, through the app's URL handler, to the screen it opens. */
    private static Intent openFromHome(String actionUrl) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        UrlUtil.handelUrl(home, actionUrl, true);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing started for " + actionUrl, next);
        return next;
    }

    /** A training record put on the server as if made earlier this month. */
    private static JSONObject storedRecord(String id, String userid, String status, String day) {
        JSONObject rec = new JSONObject(true);
        rec.put("recordid", id);
        rec.put("userid", userid);
        rec.put("kindergartenid", "1001");
        rec.put("kindergartenname", "阳光幼儿园");
        rec.put("traindate", MONTH + "-" + day);
        rec.put("traintime", "09:00-11:00");
        rec.put("status", status);
        rec.put("satisfaction", "4".equals(status) ? "2" : "");
        rec.put("appraiserid", "");
        rec.put("correctinfo", "");
        synchronized (BackendServer.state()) {
            BackendServer.state().list("trainingrecords").add(rec);
        }
        return rec;
    }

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

    /** The list row (a direct child of the RecyclerView) that shows the text. */
    private static View rowWithText(RecyclerView list, String text) {
        View v = findText(list, text);
        assertNotNull("no row shows " + text, v);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
    }

    private static TrainingRecordActivity openTrainingRecords(String role) {
        Intent intent = openFromHome("tiandilixin://action?type=multiple&subtype=train&operation=tainlist&role=" + role);
        assertEquals(TrainingRecordActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TrainingRecordActivity.class, intent).setup().get();
    }

    private static BaseQuickAdapter<?, ?> adapterOf(Activity a) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recycleView)).getAdapter();
    }

    // ---- job 1: the workspace home ----

    @Test
    public void workspaceHomeShowsBannersAndTheServersCellsAndOpensACell() {
        signIn("13800000001", "t123456");
        Intent intent = openFromHome("tiandilixin://action?type=multiple&subtype=inside");
        assertEquals(MoreWorkSpaceActivity.class.getName(), intent.getComponent().getClassName());

        MoreWorkSpaceActivity ws = Robolectric.buildActivity(MoreWorkSpaceActivity.class, intent).setup().get();
        RecyclerView list = ws.findViewById(R.id.more_workspace_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        idleUntil(() -> adapter.getData().size() == 4);
        ViewPager banner = ws.findViewById(R.id.more_workspace_vp);
        assertEquals(2, banner.getAdapter().getCount());
        layout(ws);
        assertNotNull(findText(list, "培训记录"));
        assertNotNull(findText(list, "切换账号"));

        rowWithText(list, "培训记录").performClick();
        Intent next = shadowOf(ws).getNextStartedActivity();
        assertEquals(TrainingRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("trainer", next.getStringExtra("role"));
    }

    @Test
    public void workspaceHomeCellsFollowTheAccountsRoleAndAGuestIsSentToSignIn() {
        Intent guest = openFromHome("tiandilixin://action?type=multiple&subtype=inside");
        assertTrue(guest.getComponent().getClassName().endsWith("ThirdPartyLoginActivity"));

        signIn("13800000002", "p123456");
        MoreWorkSpaceActivity ws = Robolectric.buildActivity(MoreWorkSpaceActivity.class,
                openFromHome("tiandilixin://action?type=multiple&subtype=inside")).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) ws.findViewById(R.id.more_workspace_rv)).getAdapter();
        idleUntil(() -> adapter.getData().size() == 1);
        layout(ws);
        assertNotNull(findText(ws.findViewById(R.id.more_workspace_rv), "本园培训"));
    }

    // ---- job 2: switch account by phone ----

    private static android.widget.PopupWindow openSwitchAccount(MoreWorkSpaceActivity ws) {
        RecyclerView list = ws.findViewById(R.id.more_workspace_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        idleUntil(() -> adapter.getData().size() == 4);
        layout(ws);
        rowWithText(list, "切换账号").performClick();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        return popup;
    }

    private static void enterPhone(android.widget.PopupWindow popup, String phone) {
        View content = popup.getContentView();
        ((EditText) content.findViewById(com.miberia.dingdong.module_common.R.id.et_input)).setText(phone);
        content.findViewById(com.miberia.dingdong.module_common.R.id.btn_true).performClick();
    }

    @Test
    public void teacherSwitchesToAnotherAccountByPhoneAndLandsOnTheHomeScreenAsThatUser() {
        signIn("13800000001", "t123456");
        MoreWorkSpaceActivity ws = Robolectric.buildActivity(MoreWorkSpaceActivity.class,
                openFromHome("tiandilixin://action?type=multiple&subtype=inside")).setup().get();
        android.widget.PopupWindow popup = openSwitchAccount(ws);
        enterPhone(popup, "13800000002");
        assertTrue(!popup.isShowing());
        idleUntil(ws::isFinishing);
        Intent next = shadowOf(ws).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        android.content.Context app = BaseApplication.getInstance();
        assertEquals("10002", BaseApplication.spUtil.getStrPreferenceByParamName(app, "userid"));
        assertEquals("13800000002", BaseApplication.spUtil.getStrPreferenceByParamName(app, "userPhone"));
        String token = BaseApplication.spUtil.getStrPreferenceByParamName(app, "token");
        synchronized (BackendServer.state()) {
            assertEquals(token, BackendServer.state().user("10002").getString("token"));
        }
    }

    @Test
    public void switchingAccountRefusesABadOrUnknownPhoneAndStaysSignedIn() {
        signIn("13800000001", "t123456");
        MoreWorkSpaceActivity ws = Robolectric.buildActivity(MoreWorkSpaceActivity.class,
                openFromHome("tiandilixin://action?type=multiple&subtype=inside")).setup().get();
        android.widget.PopupWindow popup = openSwitchAccount(ws);
        enterPhone(popup, "");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        enterPhone(popup, "1380000");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());

        enterPhone(popup, "13900000009");
        idleUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!ws.isFinishing());
        assertEquals("10001", BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "userid"));
    }

    // ---- job 4: create a training record, or view one ----

    private static CreateTrainingRecordActivity openNewRecordForm() {
        TrainingRecordActivity records = openTrainingRecords("trainer");
        LinearLayout menu = records.findViewById(R.id.trainingrecord_top_menu_root_ll);
        idleUntil(() -> menu.getChildCount() == 3);
        View item = findText(menu, "新建培训");
        while (item.getParent() != menu) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent intent = shadowOf(records).getNextStartedActivity();
        assertEquals(CreateTrainingRecordActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CreateTrainingRecordActivity.class, intent).setup().get();
    }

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
            shadowOf(getMainLooper()).idle();
        }
        dialog.findViewById(R.id.dialog_multiple_choice_conform_btn).performClick();
    }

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
        layout(form);
        ((ViewGroup) strip.getLayoutManager().findViewByPosition(0)).getChildAt(0).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.dialog_person_data_head_img_photo_album_tv).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertNotNull(pick);
        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        for (int i = 0; i < count; i++) {
            java.io.File file = java.io.File.createTempFile("train", ".png");
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            picked.add(file.getPath());
        }
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", picked));
        idleUntil(() -> adapter.getData().size() == before + count);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int recordCount() {
        synchronized (BackendServer.state()) {
            return BackendServer.state().list("trainingrecords").size();
        }
    }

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
        addPhotos(form, 2);

        form.findViewById(R.id.create_trainingrecord_submit_apply_btn).performClick();
        idleUntil(form::isFinishing);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(CreateKindergartenActvity.class.getName(), next.getComponent().getClassName());
        String id = next.getStringExtra("recordid");
        JSONObject rec = serverRecord(id);
        assertEquals("10001", rec.getString("userid"));
        assertEquals(LocalDate.now().toString(), rec.getString("traindate"));
        assertEquals("02:30", rec.getString("traintime"));
        assertEquals("[\"数学启蒙\",\"绘本阅读\"]", rec.getJSONArray("courses").toJSONString());
        assertEquals("新学期数学与阅读课的组织", rec.getString("content"));
        assertEquals("户外游戏", rec.getString("exname"));
        assertEquals(2, rec.getJSONArray("attachlist").size());

        CreateTrainingRecordActivity view = Robolectric.buildActivity(CreateTrainingRecordActivity.class,
                openFromHome("tiandilixin://action?type=multiple&subtype=train&operation=record&recordid=" + id)).setup().get();
        idleUntil(() -> "新学期数学与阅读课的组织".equals(text(view, R.id.create_trainingrecord_info_content_tv)));
        assertEquals(View.GONE, view.findViewById(R.id.create_trainingrecord_input_root).getVisibility());
        assertEquals("张老师", text(view, R.id.create_trainingrecord_info_trainername_tv));
        assertEquals("02:30", text(view, R.id.create_trainingrecord_info_duration_tv));
        assertEquals("户外游戏", text(view, R.id.create_trainingrecord_info_excourse_tv));
        assertTrue(text(view, R.id.create_trainingrecord_info_course_tv).contains("2"));
        assertEquals(rec.getJSONArray("attachlist"),
                ((BaseQuickAdapter<?, ?>) ((RecyclerView) view.findViewById(R.id.recycleView_look)).getAdapter()).getData());
    }

    /** The form's own checks, in order, and a duration the server refuses: nothing is stored. */
    @Test
    public void anIncompleteOrRefusedRecordIsNotStoredAndTheFormStaysUsable() throws Exception {
        signIn("13800000001", "t123456");
        CreateTrainingRecordActivity form = openNewRecordForm();
        int stored = recordCount();
        View submit = form.findViewById(R.id.create_trainingrecord_submit_apply_btn);
        submit.performClick();
        assertEquals("培训科目不能为空", ShadowToast.getTextOfLatestToast());
        pickCourses(form, "绘本阅读");
        submit.performClick();
        assertEquals("培训内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.create_trainingrecord_content_input_et)).setText("绘本共读");
        submit.performClick();
        assertEquals("培训时长不能为空", ShadowToast.getTextOfLatestToast());
        pickDuration(form, 0, 0);
        submit.performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        addPhotos(form, 1);

        submit.performClick();
        idleUntil(() -> "培训时长错误: 00:00".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> form.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertTrue(!form.isFinishing());
        assertEquals(stored, recordCount());
    }

    @Test
    public void aRecordOfAnotherTrainerCannotBeViewed() {
        storedRecord("9401", "10001", "1", "09").put("kindergartenid", "1002");
        signIn("13800000002", "p123456");
        CreateTrainingRecordActivity view = Robolectric.buildActivity(CreateTrainingRecordActivity.class,
                openFromHome("tiandilixin://action?type=multiple&subtype=train&operation=record&recordid=9401")).setup().get();
        idleUntil(() -> "无权查看该培训记录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(view, R.id.create_trainingrecord_info_content_tv));
    }

    // ---- job 3: training records by month ----

    @Test
    public void trainerSeesThisMonthsRecordsAndDeletesOne() {
        storedRecord("9101", "10001", "1", "02");
        storedRecord("9102", "10001", "3", "01");
        storedRecord("9103", "10002", "1", "03");
        signIn("13800000001", "t123456");
        TrainingRecordActivity records = openTrainingRecords("trainer");
        BaseQuickAdapter<?, ?> adapter = adapterOf(records);
        idleUntil(() -> recordIds(adapter).contains("9101"));
        assertTrue(recordIds(adapter).contains("9102"));
        assertTrue(!recordIds(adapter).contains("9103"));
        LinearLayout menu = records.findViewById(R.id.trainingrecord_top_menu_root_ll);
        assertEquals(3, menu.getChildCount());
        assertNotNull(findText(menu, "新建培训"));
        layout(records);
        RecyclerView list = records.findViewById(R.id.recycleView);

        rowWithText(list, MONTH + "-02 海淀区").findViewById(R.id.tv_right).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(findText(confirm.getWindow().getDecorView(), records.getString(R.string.sure_to_delete)));
        findButtons(confirm.getWindow().getDecorView())[1].performClick();
        idleUntil(() -> !recordIds(adapter).contains("9101"));
        assertTrue(recordIds(adapter).contains("9102"));
        assertNull(serverRecord("9101"));
        assertNotNull(serverRecord("9102"));
    }

    private static java.util.List<String> recordIds(BaseQuickAdapter<?, ?> adapter) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (Object o : adapter.getData()) {
            ids.add(((GetTrainingRecordListBean.ListBean) o).getRecordid());
        }
        return ids;
    }

    private static View[] findButtons(View root) {
        java.util.List<View> out = new java.util.ArrayList<>();
        collectButtons(root, out);
        return out.toArray(new View[0]);
    }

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
        idleUntil(() -> "培训时间应为 10:00 开始".equals(serverRecord("9201").getString("correctinfo")));
        idleUntil(() -> {
            layout(records);
            return findText(list, "培训时间应为 10:00 开始") != null;
        });
    }

    /** The rules the record list rests on: who may delete or correct what, and the month and role asked. */
    @Test
    public void refusedRecordRequestsShowTheServersMessageAndChangeNothing() {
        storedRecord("9301", "10001", "3", "07");
        storedRecord("9302", "10001", "1", "08");
        signIn("13800000002", "p123456");
        TrainingRecordPresenter presenter = new TrainingRecordPresenter(BaseApplication.getInstance());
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

        presenter.delTrainingRecord("9302");
        idleUntil(() -> finished[0] == 1);
        assertEquals("只能删除自己的培训记录", ShadowToast.getTextOfLatestToast());
        assertNotNull(serverRecord("9302"));
        presenter.correctTrainingRecord("9301", "时间有误");
        idleUntil(() -> finished[0] == 2);
        assertEquals("只能纠错自己的培训记录", ShadowToast.getTextOfLatestToast());
        assertEquals("", serverRecord("9301").getString("correctinfo"));

        signIn("13800000001", "t123456");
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

        presenter.doGetTrainingRecordList("trainer", "2024/03", 0);
        idleUntil(() -> finished[0] == 6);
        assertEquals("日期格式错误: 2024/03", ShadowToast.getTextOfLatestToast());
        presenter.doGetTrainingRecordList("boss", MONTH, 0);
        idleUntil(() -> finished[0] == 7);
        assertEquals("未知角色: boss", ShadowToast.getTextOfLatestToast());
        assertNull(got[0]);

        presenter.doGetTrainingRecordList("trainer", "2024-03", 0);
        idleUntil(() -> finished[0] == 8);
        java.util.List<GetTrainingRecordListBean.ListBean> rows = ((GetTrainingRecordListBean) got[0]).getList();
        assertEquals(1, rows.size());
        assertEquals("901", rows.get(0).getRecordid());
        assertEquals("张老师", rows.get(0).getName());
    }
}
