/*
 * Exercises the answer module against the test backend. UI tests reach AnswerListActivity from the
 * home screen by following an action link, tap a video's publish button to reach
 * TeachListActivity, and drive the lists, dialogs and menus there. Server tests post forms
 * straight to the backend's Service.asmx methods. Before each test the player is bound and the
 * teacher account is signed in; post reuses the token of user 10001, whom the publish test sees as
 * that teacher. releasesOf reads the backend's stored releases under its state lock, so UI actions
 * can be checked against what was saved.
 */
package com.miberia.dingdong.module_answer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miberia.dingdong.clients.StartTest;
import com.miberia.dingdong.clients.activity.guide.MainActivity;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_answer.activity.AllTextPaperActivity;
import com.miberia.dingdong.module_answer.activity.AnswerListActivity;
import com.miberia.dingdong.module_answer.activity.TeachListActivity;
import com.miberia.dingdong.module_answer.activity.ViewTheScoreActivity;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.miberia.dingdong.clients.StartTest.idleUntil;
import static com.miberia.dingdong.clients.StartTest.findText;
import static com.miberia.dingdong.clients.StartTest.seen;
import static android.os.Looper.getMainLooper;
import static com.miberia.dingdong.clients.StartTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The answer module's jobs, signed in as the seed's teacher 13800000001 through the app's login presenter. */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {

    /**
     * filters=801 names the plan whose videos the list shows, the same plan id 801 the server
     * tests post; title becomes the screen's heading.
     */
    private static final String PLAN_LINK =
            "tiandilixin://action?type=answer&subtype=answerlist&auth=1&ischarge=0&title=安全教育&filters=801";

    @BeforeClass
    public static void useBackend() {
        StartTest.useBackend();
    }

    @Before
    public void bindPlayerAndLogIn() {
        new StartTest().bindPlayer();
        // Each test starts signed in, after the player service is bound.
        logIn("13800000001", "t123456");
    }

    // ---- a plan's answer videos

    @Test
    public void aPlanLinkListsThatPlansAnswerVideosPageByPage() {
        AnswerListActivity list = openPlan();
        RecyclerView rows = list.findViewById(R.id.recycleView);
        assertEquals("安全教育", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // one page of the stand-in's five
        assertEquals(5, rows.getAdapter().getItemCount());
        assertNotNull(findText(rows, "安全教育第1期"));
        // the teacher already published video 811, so it offers to publish again
        assertEquals("再次发布", ((TextView) rowOf(rows, "安全教育第1期").findViewById(R.id.tv_answer)).getText().toString());

        // the pull-to-refresh that loaded the first page winds down before a load-more can start
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((SmartRefreshLayout) list.findViewById(R.id.smartrefreshlayout)).autoLoadMore();
        // Plan 801 holds six videos at five per page, so one load-more adds exactly one row.
        idleUntil(() -> rows.getAdapter().getItemCount() == 6);
        // Scrolls inside the wait because the sixth row has no view until the RecyclerView lays it
        // out in range.
        idleUntil(() -> {
            rows.scrollToPosition(5);
            return findText(rows, "安全教育第6期") != null;
        });
        assertEquals("发布答题", ((TextView) rowOf(rows, "安全教育第6期").findViewById(R.id.tv_answer)).getText().toString());
        // the other plan's video is not in this plan's list
        assertNull(findText(rows, "科学育儿第1期"));
    }

    @Test
    public void theVideoListIsRefusedWithoutAKnownPlanAndEndsOnAnEmptyPage() throws Exception {
        // An empty planid is refused with a message, and an unknown one comes back with state 0.
        assertEquals("缺少参数 planid", post("getAnswerZeroPlanVideoList", "pageindex=0&planid=").getJSONObject("exeustate").getString("msg"));
        JSONObject unknown = post("getAnswerZeroPlanVideoList", "pageindex=0&planid=999");
        assertEquals(0, unknown.getJSONObject("exeustate").getIntValue("state"));
        // Plan 802 holds one video. With plan 801's six at five per page, page 0 has 5, page 1 has
        // 1, and page 2 (next line) is empty.
        assertEquals(1, post("getAnswerZeroPlanVideoList", "pageindex=0&planid=802").getJSONObject("data").getJSONArray("videolist").size());
        assertEquals(0, post("getAnswerZeroPlanVideoList", "pageindex=2&planid=801").getJSONObject("data").getJSONArray("videolist").size());
    }

    // ---- publish an answer sheet to chosen teachers

    @Test
    public void publishingToChosenTeachersStoresTheReleasesAndShowsTheirNewState() {
        // The second video (vid 812) is on the first page, so openTeachers needs no load-more for
        // it.
        TeachListActivity teachers = openTeachers("安全教育第2期");
        RecyclerView rows = teachers.findViewById(R.id.recycleView);
        // The teacher rows load after the screen opens, so the test waits for all three.
        idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        // only this kindergarten's teachers, none published yet
        assertNull(findText(rows, "外园老师"));
        assertEquals("未发布", ((TextView) rowOf(rows, "李老师").findViewById(R.id.tv_type)).getText().toString());

        ((CheckBox) findText(rows, "李老师")).performClick();
        ((CheckBox) findText(rows, "王老师")).performClick();
        // Send only opens a confirmation dialog; nothing is stored until its confirm button is
        // tapped.
        teachers.findViewById(R.id.btn_send).performClick();
        Dialog release = ShadowDialog.getLatestDialog();
        assertTrue(release.isShowing());
        release.findViewById(R.id.btn_confirm).performClick();
        // Two ticked teachers give two stored releases for vid 812, one per teacher.
        idleUntil(() -> releasesOf("812").size() == 2);

        // The row states change only after the server reply and list refresh, so the test waits on
        // the UI before reading the success dialog.
        idleUntil(() -> "未答题".equals(((TextView) rowOf(rows, "王老师").findViewById(R.id.tv_type)).getText().toString()));
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发布答题成功"));
        assertEquals("未答题", ((TextView) rowOf(rows, "李老师").findViewById(R.id.tv_type)).getText().toString());
        // The unticked teacher keeps the unpublished state.
        assertEquals("未发布", ((TextView) rowOf(rows, "赵老师").findViewById(R.id.tv_type)).getText().toString());
        JSONObject stored = releasesOf("812").get(0);
        // The release records the signed-in teacher 10001 as publisher and carries no score until
        // it is answered.
        assertEquals("10001", stored.getString("publisherid"));
        assertNull(stored.get("score"));
    }

    @Test
    public void sendingNeedsATickedTeacherAndSelectAllTogglesEveryRow() {
        // Uses the third video, so the release check at the end looks only at vid 813.
        TeachListActivity teachers = openTeachers("安全教育第3期");
        RecyclerView rows = teachers.findViewById(R.id.recycleView);
        idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        teachers.findViewById(R.id.btn_send).performClick();
        // Sending with no teacher ticked only shows a toast.
        assertEquals("请至少选择一名教师", ShadowToast.getTextOfLatestToast());

        TextView all = teachers.findViewById(R.id.btn_all_check);
        // Select-all ticks every row and flips the button label; the looper idle lets the
        // adapter's row updates run before the rows are read.
        all.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("取消全选", all.getText().toString());
        for (String name : new String[]{"李老师", "王老师", "赵老师"}) {
            assertTrue(((CheckBox) findText(rows, name)).isChecked());
        }
        all.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("全选", all.getText().toString());
        // cancelling the release dialog sends nothing
        ((CheckBox) findText(rows, "赵老师")).performClick();
        teachers.findViewById(R.id.btn_send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        // After cancel, vid 813 has no stored release.
        assertEquals(0, releasesOf("813").size());
    }

    @Test
    public void theServerRefusesOtherKindergartensTeachersUnknownVideosAndGuests() throws Exception {
        // One foreign id (30009) fails the whole request: the message names it, and no release for
        // vid 814 is stored at all.
        JSONObject other = post("getReleaseAnswerPage", "teacherids=30002,30009&vid=814");
        assertEquals("不是本园教师: 30009", other.getJSONObject("exeustate").getString("msg"));
        assertEquals(0, releasesOf("814").size());
        // An unknown vid gives state 0, empty teacherids gives a message, and a request without a
        // token gives state -1.
        assertEquals(0, post("getReleaseTeacherPage", "vid=999").getJSONObject("exeustate").getIntValue("state"));
        assertEquals("缺少参数 teacherids", post("getReleaseAnswerPage", "teacherids=&vid=814").getJSONObject("exeustate").getString("msg"));
        assertEquals(-1, postAs(null, "getReleaseTeacherPage", "vid=811").getJSONObject("exeustate").getIntValue("state"));
    }

    // ---- view the test paper

    @Test
    public void theMenuOpensTheTestPaperWithTheRightAnswerInGreen() {
        // The first video (vid 811) has a paper of two questions.
        TeachListActivity teachers = openTeachers("安全教育第1期");
        idleUntil(() -> ((RecyclerView) teachers.findViewById(R.id.recycleView)).getAdapter().getItemCount() == 3);
        // The paper opens from the options menu; nextStarted is used because the start isn't there
        // at once.
        shadowOf(teachers).clickMenuItem(R.id.menu_text_paper);
        Intent next = nextStarted(teachers);
        assertEquals(AllTextPaperActivity.class.getName(), next.getComponent().getClassName());

        AllTextPaperActivity paper = Robolectric.buildActivity(AllTextPaperActivity.class, next).setup().get();
        RecyclerView rows = paper.findViewById(R.id.recycleView);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertNotNull(findText(rows, "过马路时应该看什么？"));
        TextView right = (TextView) findText(rows, "红绿灯");
        // The correct option's text is coloured with R.color.answer_green.
        assertEquals(ContextCompat.getColor(paper, R.color.answer_green), right.getCurrentTextColor());
        // Each question row nests its own RecyclerView of options; the first question has three.
        RecyclerView options = rowOf(rows, "过马路时应该看什么？").findViewById(R.id.recycleView);
        assertEquals(3, options.getAdapter().getItemCount());
        // every option of both questions is on screen, each after its letter
        shadowOf(getMainLooper()).idle();
        // Pairs of expected letter and option text: three options for the first question and two
        // for the second, five in all.
        String[][] shown = {{"A.", "红绿灯"}, {"B.", "天上的云"}, {"C.", "路边的小狗"}, {"A.", "跟他走"}, {"B.", "说不，并告诉老师"}};
        for (String[] option : shown) {
            View content = findText(rows, option[1]);
            assertTrue(option[1], seen(content));
            // The letter is the tv_Num view inside the same parent as the option text.
            TextView letter = ((View) content.getParent()).findViewById(R.id.tv_Num);
            assertEquals(option[0], letter.getText().toString());
            assertTrue(option[0], seen(letter));
        }
    }

    @Test
    public void aVideoWithoutAPaperSaysSoAndOpensNothing() throws Exception {
        // The fourth video has no paper.
        TeachListActivity teachers = openTeachers("安全教育第4期");
        idleUntil(() -> ((RecyclerView) teachers.findViewById(R.id.recycleView)).getAdapter().getItemCount() == 3);
        shadowOf(teachers).clickMenuItem(R.id.menu_text_paper);
        // Expects the toast and no started activity; the line after checks that a paper request
        // without a token is refused with state -1.
        idleUntil(() -> "暂无相关试卷".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(teachers).getNextStartedActivity());
        assertEquals(-1, postAs(null, "getSubjectAnswerPage", "vid=811").getJSONObject("exeustate").getIntValue("state"));
    }

    // ---- the teachers' scores

    @Test
    public void allScoresListsTheKindergartensAnsweredTeachers() {
        TeachListActivity teachers = openTeachers("安全教育第1期");
        RecyclerView teacherRows = teachers.findViewById(R.id.recycleView);
        idleUntil(() -> teacherRows.getAdapter().getItemCount() == 3);
        // The teacher list shows an answered teacher's score in the status column.
        assertEquals("95分", ((TextView) rowOf(teacherRows, "李老师").findViewById(R.id.tv_type)).getText().toString());
        // The all-scores button is found by its text anywhere in the window and starts the scores
        // screen directly.
        findText(teachers.getWindow().getDecorView(), "全部分数").performClick();
        Intent next = shadowOf(teachers).getNextStartedActivity();
        assertEquals(ViewTheScoreActivity.class.getName(), next.getComponent().getClassName());

        ViewTheScoreActivity scores = Robolectric.buildActivity(ViewTheScoreActivity.class, next).setup().get();
        RecyclerView rows = scores.findViewById(R.id.recycleView);
        idleUntil(() -> findText(rows, "李老师") != null);
        View row = rowOf(rows, "李老师");
        assertEquals("95分", ((TextView) row.findViewById(R.id.tv_fen)).getText().toString());
        // The answer time is expected in yyyy-MM-dd HH:mm form.
        assertEquals("2024-03-02 10:30", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        // the other kindergarten's score and the unanswered teachers are not listed
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void scoresArePagedAndNeedAKnownVideo() throws Exception {
        // Vid 811 has one answered teacher in this kindergarten, so page 0 holds it and page 1 is
        // empty; a non-numeric page and an unknown vid come back as messages.
        assertEquals(1, post("getReleaseAnswerFen", "vid=811&pageindex=0").getJSONObject("data").getJSONArray("teacherlist").size());
        assertEquals(0, post("getReleaseAnswerFen", "vid=811&pageindex=1").getJSONObject("data").getJSONArray("teacherlist").size());
        assertEquals("页码错误: x", post("getReleaseAnswerFen", "vid=811&pageindex=x").getJSONObject("exeustate").getString("msg"));
        assertEquals("没有这个视频: 999", post("getReleaseAnswerFen", "vid=999&pageindex=0").getJSONObject("exeustate").getString("msg"));
    }

    // ---- helpers

    /** Follows the plan link from the home screen, as a server-sent menu cell does, and opens the list. */
    private static AnswerListActivity openPlan() {
        // Builds the real home screen so the link is opened from it, as in the app.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        UrlUtil.handelUrl(home, PLAN_LINK, true);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AnswerListActivity.class.getName(), next.getComponent().getClassName());
        // The link's filters value arrives as a string extra.
        assertEquals("801", next.getStringExtra("filters"));
        AnswerListActivity list = Robolectric.buildActivity(AnswerListActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycleView);
        // Waits for the first page before returning, so callers can search the rows at once.
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Taps the publish button of the named video in the plan's list and opens the teacher list it starts. */
    private static TeachListActivity openTeachers(String videoTitle) {
        AnswerListActivity list = openPlan();
        RecyclerView rows = list.findViewById(R.id.recycleView);
        // A title that isn't on the first page is loaded by one load-more; the 2 s idle lets the
        // initial refresh wind down first, as in the list test.
        if (findText(rows, videoTitle) == null) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            ((SmartRefreshLayout) list.findViewById(R.id.smartrefreshlayout)).autoLoadMore();
            idleUntil(() -> rows.getAdapter().getItemCount() == 6);
        }
        // Scrolls one position at a time until the title has a view, stopping at the end of the
        // list.
        for (int i = 0; i < rows.getAdapter().getItemCount() && findText(rows, videoTitle) == null; i++) {
            rows.scrollToPosition(i);
            shadowOf(getMainLooper()).idle();
        }
        // rowOf asserts that the row exists, so an unknown title fails here.
        rowOf(rows, videoTitle).findViewById(R.id.tv_answer).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(TeachListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TeachListActivity.class, next).setup().get();
    }

    private static List<JSONObject> releasesOf(String vid) {
        List<JSONObject> found = new ArrayList<>();
        // Holds the backend state's monitor while reading the list, so it isn't read in the middle
        // of a change made under the same lock.
        synchronized (BackendServer.state()) {
            for (Object o : BackendServer.state().list("answerreleases")) {
                if (vid.equals(((JSONObject) o).getString("vid"))) {
                    found.add((JSONObject) o);
                }
            }
        }
        return found;
    }

    private static JSONObject post(String method, String form) throws Exception {
        // Posts as user 10001, with that user's token taken from the backend state.
        return postAs(BackendServer.state().user("10001").getString("token"), method, form);
    }

    private static JSONObject postAs(String token, String method, String form) throws Exception {
        // Each backend method is a path under the Service.asmx endpoint of the running backend.
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.baseUrl() + "/web/Service.asmx/" + method).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            // A null token sends the form without a token parameter, which the guest checks rely
            // on.
            os.write((form + (token == null ? "" : "&token=" + token)).getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so the refusals checked here must come
        // back as JSON bodies.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at end of stream and never 0 for a 4096-byte buffer, so the loop
            // ends only at end of stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                bos.write(buf, 0, n);
            }
            return JSON.parseObject(new String(bos.toByteArray(), StandardCharsets.UTF_8));
        }
    }


    private static Intent nextStarted(Activity from) {
        // Peeks without removing, so the wait doesn't consume the intent, then takes it.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }


    /** The list row holding the given text. */
    private static View rowOf(RecyclerView rows, String text) {
        View v = findText(rows, text);
        assertNotNull("no row with " + text, v);
        // Climbs from the matching view to the RecyclerView's direct child, which is the row.
        while (v.getParent() != rows) {
            v = (View) v.getParent();
        }
        return v;
    }
}
