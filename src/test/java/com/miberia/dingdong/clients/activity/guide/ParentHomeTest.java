/*
 * Robolectric tests that drive the parent home screen and its math-game evaluation against the
 * in-process BackendServer and its seeded data. The backend is wired once per class, and before
 * each test a player is bound and the seed's parent signs in. openParentHome reaches the home the
 * way an action URL does and checks the intent it starts. shown and clickTab read and switch which
 * tab page is visible, and tapEvaluation builds on them to reach the evaluation screen. The
 * evaluation tests read BackendServer.state() lists, and one removes a record, restoring it in a
 * finally block because that state outlives the test.
 */
package com.miberia.dingdong.clients.activity.guide;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;


import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.StartTest;
import com.miberia.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.miberia.dingdong.clients.activity.mathgame.MathGameEvaluationActivity;
import com.miberia.dingdong.clients.activity.mathgame.MathGameEvaluationSharePicActivity;
import com.miberia.dingdong.clients.fragment.DrawBookCatalogMainPageFragment;
import com.miberia.dingdong.clients.fragment.MathGameFragment;
import com.miberia.dingdong.clients.fragment.ParentMainPageFragment;
import com.miberia.dingdong.clients.fragment.ThemeGameFragment;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetMathGameAbilityReportBean;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.miberia.dingdong.clients.StartTest.idleUntil;
import static com.miberia.dingdong.clients.StartTest.findText;
import static com.miberia.dingdong.clients.StartTest.seen;
import static android.os.Looper.getMainLooper;
import static com.miberia.dingdong.clients.StartTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The parent home and game jobs, signed in as the seed's parent 13800000002 through the app's login presenter. */
@RunWith(RobolectricTestRunner.class)
public class ParentHomeTest {

    @BeforeClass
    public static void useBackend() {
        // Runs once before any test of the class, ahead of every @Before, so the login in
        // bindPlayerAndLogIn and all screen requests already go to the in-process backend.
        StartTest.useBackend();
    }

    @Before
    public void bindPlayerAndLogIn() {
        // The player is bound first and logIn runs after it; every test therefore starts signed in
        // as the parent, and a test that needs another sign-in state changes it itself.
        new StartTest().bindPlayer();
        logIn("13800000002", "p123456");
    }



    /** Opens the parent home through its action URL, as a menu or banner of the app would. */
    private static ParentMainPageActivity openParentHome() {
        // A bare set-up Activity serves only as the launch source. Robolectric records the
        // activity handelUrl starts instead of showing it, so the intent is read back from the
        // shadow below.
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        UrlUtil.handelUrl(from, "tiandilixin://action?type=multiple&subtype=babycenter", true);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", started);
        assertEquals(ParentMainPageActivity.class.getName(), started.getComponent().getClassName());
        // The recorded intent is passed on so that whatever extras the URL produced reach the home
        // screen; setup() carries it through create, start and resume.
        return Robolectric.buildActivity(ParentMainPageActivity.class, started).setup().get();
    }

    /** The one tab page not hidden (the tabs show and hide their pages). */
    private static Fragment shown(ParentMainPageActivity home) {
        Fragment shown = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Only pages in the content container count, so other fragments the manager holds are
            // ignored; if every page there is hidden the method returns null and the instanceof
            // checks fail.
            if (f.getId() == R.id.parent_main_page_fragment_content && !f.isHidden()) {
                assertTrue("two pages shown", shown == null);
                shown = f;
            }
        }
        return shown;
    }

    private static void clickTab(ParentMainPageActivity home, int label) {
        View v = findText(home.findViewById(R.id.parent_main_page_bottombar), home.getString(label));
        // findText yields the label's text view, not the tab; the loop climbs parents until it
        // reaches the view tagged with a bottombar Tab, because that view is the one whose click
        // switches pages.
        while (!(v.getTag() instanceof com.miberia.dingdong.clients.widget.bottombar.Tab)) {
            v = (View) v.getParent();
        }
        v.performClick();
        // The page switch is applied on the main looper, so it is drained before shown() inspects
        // the fragments' hidden flags.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void parentHomeShowsBabyParadiseDataAndSwitchesBetweenItsFourTabs() {
        ParentMainPageActivity home = openParentHome();
        assertTrue(shown(home) instanceof ParentMainPageFragment);
        RecyclerView modules = home.findViewById(R.id.main_page_module_rv);
        // The module list holds one item more than the backend's course list; with three seeded
        // courses, for example, the wait below ends at four items.
        int expected = 1 + BackendServer.state().list("courses").size();
        // The modules arrive from an asynchronous request, so the count is polled through
        // idleUntil rather than read once.
        idleUntil(() -> modules.getAdapter().getItemCount() == expected);
        RecyclerView menus = home.findViewById(R.id.main_page_top_menu_rv);
        assertEquals(6, menus.getAdapter().getItemCount());
        // Draining the looper lets the six menu cells bind their text before findText searches
        // them.
        shadowOf(getMainLooper()).idle();
        assertNotNull(findText(menus, "绘本馆"));

        // Each tab is visited once and the first is visited again last, which shows that hiding
        // and showing pages works in both directions.
        clickTab(home, R.string.tab_maths_game);
        assertTrue(shown(home) instanceof MathGameFragment);
        clickTab(home, R.string.tab_life);
        assertTrue(shown(home) instanceof ThemeGameFragment);
        clickTab(home, R.string.tab_book);
        assertTrue(shown(home) instanceof DrawBookCatalogMainPageFragment);
        clickTab(home, R.string.tab_baby_paradise);
        assertTrue(shown(home) instanceof ParentMainPageFragment);
    }

    /** Opens the math-game tab of the parent home and taps its ability-evaluation button. */
    private static Intent tapEvaluation() {
        ParentMainPageActivity home = openParentHome();
        clickTab(home, R.string.tab_maths_game);
        // What this click starts depends on sign-in state: the evaluation report when signed in,
        // the login screen otherwise, as the sign-in test checks.
        home.findViewById(R.id.math_game_fragment_evaluate_btn).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next;
    }

    @Test
    public void mathGameEvaluationShowsTheBabysScoreTitleAndRanking() {
        Intent started = tapEvaluation();
        assertEquals(MathGameEvaluationActivity.class.getName(), started.getComponent().getClassName());
        MathGameEvaluationActivity report = Robolectric.buildActivity(MathGameEvaluationActivity.class, started).setup().get();
        // The loading layout turning GONE marks the report request as finished; the error layout
        // is then checked so a failed request cannot pass as a loaded one.
        idleUntil(() -> report.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertEquals(View.GONE, report.findViewById(R.id.error_layout).getVisibility());
        // seed: baby 20001's six percents average 80; the others score 92, 62, 81 and 46
        RecyclerView ranks = report.findViewById(R.id.math_game_evaluation_scorelist_rv);
        com.miberia.dingdong.clients.adapter.MathGameEvaluationScoreListAdapter adapter =
                (com.miberia.dingdong.clients.adapter.MathGameEvaluationScoreListAdapter) ranks.getAdapter();
        shadowOf(getMainLooper()).idle();
        assertNotNull(findText(ranks, "80"));
        assertNotNull(findText(ranks, "数学小能手"));
        // Five rows of baby counts per score band. Row 1 is the 80-89 band, holding the baby's 80
        // and the other child's 81, so it counts 2 and is the only row marked current; 92, 62 and
        // 46 fill one row each and the row after 80-89 holds none.
        String[] counts = {"1", "2", "0", "1", "1"};
        for (int i = 0; i < counts.length; i++) {
            GetMathGameAbilityReportBean.RanklistBean row = adapter.getData().get(i);
            assertEquals(counts[i], row.getPeoplecount());
            assertEquals(i == 1 ? 1 : 0, row.getIscurrent());
        }
        assertEquals("80-89", adapter.getData().get(1).getScorerange());

        // the share button shares a picture of the whole report: the radar and the list in the scroll view
        View share = report.findViewById(R.id.math_game_evaluation_header_share_btn);
        assertTrue(seen(share));
        share.performClick();
        Intent pic = shadowOf(report).getNextStartedActivity();
        assertEquals(MathGameEvaluationSharePicActivity.class.getName(), pic.getComponent().getClassName());
        // The share click saves the picture to a file and passes its path in the picPath extra, so
        // the bitmap is decoded from disk.
        android.graphics.Bitmap shared = android.graphics.BitmapFactory.decodeFile(pic.getStringExtra("picPath"));
        View radar = report.findViewById(R.id.math_game_evaluation_radarview);
        // A bitmap taller than the radar and the list together shows that the whole scroll content
        // was drawn, not only what fits on screen.
        assertTrue(shared.getHeight() > radar.getHeight() + ranks.getHeight());
    }

    @Test
    public void mathGameEvaluationNeedsSignInAndAGameResult() {
        // Only the stored login flag is cleared, with no server sign-out; the evaluation button
        // then starts the third-party login screen instead of the report.
        BaseApplication.spUtil.setBoolPreference(BaseApplication.getInstance(), "isLogined", false);
        assertEquals(ThirdPartyLoginActivity.class.getName(), tapEvaluation().getComponent().getClassName());

        BaseApplication.spUtil.setBoolPreference(BaseApplication.getInstance(), "isLogined", true);
        // The first result must belong to the signed-in parent's baby, so removing it leaves that
        // baby with no math-game result on the server.
        JSONObject mine = BackendServer.state().list("mathgameresults").getJSONObject(0);
        assertEquals("20001", mine.getString("babyid"));
        BackendServer.state().list("mathgameresults").remove(mine);
        // BackendServer state is shared by later tests, so the removed result is put back in
        // finally even when an assertion fails.
        try {
            MathGameEvaluationActivity report = Robolectric.buildActivity(MathGameEvaluationActivity.class, tapEvaluation()).setup().get();
            idleUntil(() -> report.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
            assertEquals("宝贝还没有玩过数学游戏", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            BackendServer.state().list("mathgameresults").add(mine);
        }
    }
}
