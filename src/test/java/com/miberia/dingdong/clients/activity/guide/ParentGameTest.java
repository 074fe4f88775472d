/*
 * Robolectric tests that drive the parent home's life tab, the zero-play video list and the vote's
 * DIY work screens, then check what they show and what they change in BackendServer's state. Each
 * test signs in first, and most screens are reached the way a link in the app reaches them: an
 * action URL goes through UrlUtil.handelUrl, and the started Intent is then built into a real
 * activity. The DIY work 7301 in the "diyworks" list is shared by the tests. It is serialised
 * before each test and written back after, so edits to its cover, name, images or editing flag do
 * not carry over. Asynchronous loads are awaited with idleUntil polling a condition, and lists are
 * laid out by hand so that their rows exist to be clicked.
 */
package com.miberia.dingdong.clients.activity.guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.StartTest;
import com.miberia.dingdong.clients.activity.image.ImageListBrowseActivity;
import com.miberia.dingdong.clients.activity.image.PhotoListActivity;
import com.miberia.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.miberia.dingdong.clients.activity.themegame.ThemeGameRewardActivity;
import com.miberia.dingdong.clients.activity.vote.VoteAddWorksActivity;
import com.miberia.dingdong.clients.activity.vote.VoteSendPicActivity;
import com.miberia.dingdong.clients.activity.webbrowser.OaGameActivity;
import com.miberia.dingdong.clients.activity.webbrowser.WebActivity;
import com.miberia.dingdong.clients.activity.zeroplan.ZeroPlanActivity;
import com.miberia.dingdong.clients.fragment.ThemeGameFragment;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ZeroPlanBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetThemeRewardListBean;
import com.miberia.dingdong.module_common.utils.FileUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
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
import static com.miberia.dingdong.clients.StartTest.settle;
import static com.miberia.dingdong.clients.StartTest.findText;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The parent side's theme game, zero-play list and the vote's DIY work, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ParentGameTest {

    /**
     * Two filter groups for the zero-play list, passed URL-encoded in the action URL. Each group's
     * title becomes a header label (tv_ten_plate, tv_type), and each option pairs a shown name
     * with a value, where "0" is the all option.
     */
    private static final String ZERO_FILTERS = "[{\"title\":\"十大板块\",\"zerolist\":[{\"name\":\"全部\",\"value\":\"0\"},"
            + "{\"name\":\"语言\",\"value\":\"1\"},{\"name\":\"科学\",\"value\":\"2\"}]},"
            + "{\"title\":\"类型\",\"zerolist\":[{\"name\":\"全部\",\"value\":\"0\"},{\"name\":\"儿歌\",\"value\":\"1\"},"
            + "{\"name\":\"故事\",\"value\":\"2\"}]}]";

    /**
     * JSON text of work 7301 as it was before the current test, taken as a string so that later
     * edits to the live object cannot reach it.
     */
    private String workSnapshot;

    @BeforeClass
    public static void useBackend() {
        // Runs once for the class, before any per-test setup binds a player.
        StartTest.useBackend();
    }

    @Before
    public void bindPlayerAndKeepTheWork() {
        // The player is bound before the snapshot is taken, so the snapshot sees the work as the
        // backend holds it at the start of each test.
        new StartTest().bindPlayer();
        workSnapshot = work().toJSONString();
    }

    /** Puts the DIY work back as it was, for the other tests. */
    @After
    public void restoreTheWork() {
        // Finds the live object again rather than keeping a reference, because the previous
        // restore replaced the list entry with a freshly parsed object.
        JSONArray works = BackendServer.state().list("diyworks");
        // work() returns the very element held in the list, so indexOf finds its slot; putting a
        // parsed copy there undoes changes to the cover id, name, images and allowsEditing made by
        // the test.
        works.set(works.indexOf(work()), JSON.parseObject(workSnapshot));
    }

    /**
     * Looks up the work whose workid is "7301" by a linear scan and hands back the live list
     * element, so callers that put keys into it change the backend's data directly.
     */
    private static JSONObject work() {
        for (Object o : BackendServer.state().list("diyworks")) {
            if ("7301".equals(((JSONObject) o).getString("workid"))) {
                return (JSONObject) o;
            }
        }
        // Fails the test outright when the backend holds no such work, rather than returning null.
        throw new AssertionError("no work 7301");
    }

    /** Signs in through the app's login presenter, as the account login screen does. */
    private static void logIn(String phone, String password) {
        StartTest.logIn(phone, password);
        // Confirms the login took effect by reading the same "isLogined" preference that the guest
        // tests later set to false.
        assertTrue(BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isLogined"));
    }



    /**
     * A fresh, bare Activity serves as the launching context, so getNextStartedActivity on it can
     * only report what the next call starts.
     */
    private static Activity from() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the action URL as a link in the app would and returns the screen it starts. */
    private static Intent open(String actionUrl) {
        Activity from = from();
        UrlUtil.handelUrl(from, actionUrl, true);
        // Only the first activity started from this context is returned; the assertion turns a URL
        // that starts nothing into a readable failure.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started for " + actionUrl, next);
        return next;
    }

    private static void layOut(View v) {
        // Measures at a fixed 1080 wide and at most 1800 tall; without a measure and layout pass,
        // RecyclerView and GridView create no child views, and getChildAt would return null.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.AT_MOST));
        // The height is kept at one pixel or more, so a view that measures to zero height still
        // gets a non-empty layout.
        v.layout(0, 0, 1080, Math.max(v.getMeasuredHeight(), 1));
    }

    // the life (theme game) tab of the parent home

    private static ThemeGameFragment openLifeTab() {
        // The babycenter action URL opens the parent home; its Intent is built into
        // ParentMainPageActivity so the real bottom bar is used.
        Intent intent = open("tiandilixin://action?type=multiple&subtype=babycenter");
        ParentMainPageActivity home = Robolectric.buildActivity(ParentMainPageActivity.class, intent).setup().get();
        View tab = findText(home.findViewById(R.id.parent_main_page_bottombar), home.getString(R.string.tab_life));
        // findText returns the view that holds the label, which may sit inside the tab. Walking up
        // the parents until one is tagged with a Tab reaches the view that handles the click.
        while (!(tab.getTag() instanceof com.miberia.dingdong.clients.widget.bottombar.Tab)) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // Drains the main looper so the fragment transaction from the tab switch has run before
        // the fragments are searched.
        shadowOf(getMainLooper()).idle();
        // Several fragments can be attached to the home at once; only the visible
        // ThemeGameFragment counts as the life tab's content.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ThemeGameFragment && !f.isHidden()) {
                return (ThemeGameFragment) f;
            }
        }
        throw new AssertionError("the life tab shows no theme game");
    }

    @SuppressWarnings("unchecked")
    private static List<GetThemeRewardListBean.RewardsBean> rewards(ThemeGameRewardActivity screen) {
        RecyclerView grid = screen.findViewById(R.id.theme_game_reward_recyclerview);
        // The adapter's data list is the list of beans behind the grid, so the tests read reward
        // data without laying out any rows.
        return ((BaseQuickAdapter) grid.getAdapter()).getData();
    }

    @Test
    public void theLifeTabShowsTheBabysRewardsNewestFirstAndOpensOne() {
        logIn("13800000002", "p123456");
        ThemeGameFragment life = openLifeTab();
        assertEquals(life.getString(R.string.tab_life),
                ((TextView) life.getView().findViewById(R.id.include_fragment_title_root_text)).getText().toString());
        // Clearing every reward's "seen" key makes both rewards new again. The first load
        // therefore reports isnew 1, and the second load, which expects 0 for both, shows that the
        // first load marked them.
        BackendServer.state().list("themegamerewards").forEach(o -> ((JSONObject) o).remove("seen"));

        life.getView().findViewById(R.id.theme_game_fragment_reward_btn).performClick();
        Intent intent = shadowOf(life.getActivity()).getNextStartedActivity();
        assertEquals(ThemeGameRewardActivity.class.getName(), intent.getComponent().getClassName());
        ThemeGameRewardActivity screen = Robolectric.buildActivity(ThemeGameRewardActivity.class, intent).setup().get();
        // Two rewards are expected, and the ordering checks below put reward 7102 before 7101, so
        // the newest comes first.
        idleUntil(() -> rewards(screen).size() == 2);
        assertEquals("我的奖励", screen.getSupportActionBar().getTitle().toString());
        assertTrue(rewards(screen).get(0).getUrl().endsWith("/images/reward-7102.png"));
        assertTrue(rewards(screen).get(1).getUrl().endsWith("/images/reward-7101.png"));
        assertEquals(1, rewards(screen).get(0).getIsnew());
        RecyclerView grid = screen.findViewById(R.id.theme_game_reward_recyclerview);
        layOut(grid);
        // The grid is laid out first so that row 0 exists. Its new badge is visible because that
        // reward's isnew is 1.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.theme_game_reward_item_new_img).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.loading_layout).getVisibility());

        // a reward opens its page
        grid.getChildAt(0).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The first row, reward 7102, opens WebActivity on the backend's page for that reward,
        // passed in the "URL" extra.
        assertEquals(BackendServer.baseUrl() + "/web/themegame/reward/7102.html", page.getStringExtra("URL"));

        // seen once, the rewards are no longer new
        ThemeGameRewardActivity again = Robolectric.buildActivity(ThemeGameRewardActivity.class, intent).setup().get();
        // A second screen built from the same Intent asks the backend again. After the first load
        // both flags read 0.
        idleUntil(() -> rewards(again).size() == 2);
        assertEquals(0, rewards(again).get(0).getIsnew());
        assertEquals(0, rewards(again).get(1).getIsnew());
    }

    /** What the server offers for the theme game's package, asked directly. */
    private static String serverOffer() throws IOException {
        // The query carries the parent's user id and the token that the login stored in
        // preferences, the same values the app would send.
        String query = "?userid=10002&token=" + BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "token");
        // Scanner with the "\\A" delimiter yields the whole response as a single token, so
        // in.next() reads the full JSON body.
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(BackendServer.baseUrl()
                + "/web/Service.asmx/getThemegameAPKInfo" + query).openStream(), "UTF-8").useDelimiter("\\A")) {
            // Returns data.apkinfo.apksize as a string, which the download dialog's text must
            // equal exactly.
            return JSON.parseObject(in.next()).getJSONObject("data").getJSONObject("apkinfo").getString("apksize");
        }
    }

    @Test
    public void startingTheGameOpensItFromTheDeviceOrOffersItsDownload() throws IOException {
        logIn("13800000002", "p123456");
        ThemeGameFragment life = openLifeTab();
        // Deleting the live map directory starts the test with the game absent from the device.
        File game = new File(FileUtils.getLiveMapDirectory());
        FileUtils.deleteFile(game);

        // not on the device: the game's package is offered for download
        life.getView().findViewById(R.id.theme_game_fragment_start_btn).performClick();
        // A missing game first shows the file-path error toast, then offers the download in a
        // dialog that appears asynchronously.
        assertEquals(life.getString(R.string.game_filepath_error), ShadowToast.getTextOfLatestToast());
        // Waits both for a dialog and for that dialog to hold the update text view, so an
        // unrelated dialog does not satisfy the wait.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.update_check_tv) != null);
        String offer = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.update_check_tv)).getText().toString();
        assertEquals(serverOffer(), offer);
        // Offering the download starts no screen.
        assertNull(shadowOf(life.getActivity()).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();

        // once its files are there, the game page opens from the local server
        File index = new File(FileUtils.getLiveMapDirectory(), "index.html");
        // A minimal index.html inside the live map directory is enough for the start button to
        // open the game instead of offering the download.
        try (FileOutputStream out = new FileOutputStream(index)) {
            out.write("<html></html>".getBytes("UTF-8"));
        }
        life.getView().findViewById(R.id.theme_game_fragment_start_btn).performClick();
        Intent started = shadowOf(life.getActivity()).getNextStartedActivity();
        assertEquals(OaGameActivity.class.getName(), started.getComponent().getClassName());
        // The game is served locally on port 7768 under /liveMap/index.html, with the signed-in
        // parent's userid 10002 and babyid 20001 in the query.
        Uri url = Uri.parse(started.getStringExtra("URL"));
        assertEquals("/liveMap/index.html", url.getPath());
        assertEquals(7768, url.getPort());
        assertEquals("10002", url.getQueryParameter("userid"));
        assertEquals("20001", url.getQueryParameter("babyid"));
        // Removes the game files again, so another test that looks for the game finds it absent.
        FileUtils.deleteFile(game);
    }

    @Test
    public void aGuestIsSentToSignInFromBothButtonsOfTheLifeTab() {
        logIn("13800000002", "p123456");
        ThemeGameFragment life = openLifeTab();
        // Only the preference flag is cleared, without a real logout, so the tab treats the
        // session as a guest.
        BaseApplication.spUtil.setBoolPreference(BaseApplication.getInstance(), "isLogined", false);
        life.getView().findViewById(R.id.theme_game_fragment_reward_btn).performClick();
        assertEquals(ThirdPartyLoginActivity.class.getName(),
                shadowOf(life.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // Drains the main looper after the first redirect, before the second button is tried.
        shadowOf(getMainLooper()).idle();
        life.getView().findViewById(R.id.theme_game_fragment_start_btn).performClick();
        assertEquals(ThirdPartyLoginActivity.class.getName(),
                shadowOf(life.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    // the zero-play list

    private static String zeroPlan(String auth, String ischarge) {
        // auth and ischarge go into the URL raw. The title and the filter JSON are encoded because
        // they contain Chinese text, quotes, brackets and commas that would otherwise break the
        // query.
        return "tiandilixin://action?type=zeroplan&subtype=library&auth=" + auth + "&ischarge=" + ischarge
                + "&title=" + Uri.encode("零玩汇") + "&filters=" + Uri.encode(ZERO_FILTERS);
    }

    @SuppressWarnings("unchecked")
    private static List<String> titles(ZeroPlanActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recycleView);
        List<String> titles = new ArrayList<>();
        // Each adapter item is a VideolistBean; only its title is kept, in list order, so whole
        // pages can be compared as one string.
        for (Object v : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            titles.add(((ZeroPlanBean.ZeroPlanData.VideolistBean) v).getTitle());
        }
        return titles;
    }

    /** Opens the filter's drop-down and picks the option. */
    private static void pick(ZeroPlanActivity screen, int filter, String option) {
        screen.findViewById(filter).performClick();
        // The drop-down is the latest popup window the application has shown, read right after the
        // header click opens it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content view is a RecyclerView of options. It must be laid out before
        // findText can find a row.
        RecyclerView options = (RecyclerView) popup.getContentView();
        layOut(options);
        findText(options, option).performClick();
        // Picking an option must close the drop-down.
        assertFalse(popup.isShowing());
    }

    @Test
    public void theZeroPlayListPagesItsVideosAndNarrowsThemByEitherFilter() {
        logIn("13800000002", "p123456");
        Intent intent = open(zeroPlan("1", "0"));
        assertEquals(ZeroPlanActivity.class.getName(), intent.getComponent().getClassName());
        ZeroPlanActivity screen = Robolectric.buildActivity(ZeroPlanActivity.class, intent).setup().get();
        assertEquals("零玩汇", screen.getSupportActionBar().getTitle().toString());
        assertEquals("十大板块", ((TextView) screen.findViewById(R.id.tv_ten_plate)).getText().toString());
        assertEquals("类型", ((TextView) screen.findViewById(R.id.tv_type)).getText().toString());
        // The first page holds three videos; a load-more appends two more, giving five, with 沉与浮
        // fourth.
        idleUntil(() -> titles(screen).size() == 3);
        assertEquals("[数字歌, 影子的秘密, 小兔子乖乖]", titles(screen).toString());
        // Called before each new interaction with the list.
        settle();
        ((SmartRefreshLayout) screen.findViewById(R.id.smartrefreshlayout)).autoLoadMore();
        idleUntil(() -> titles(screen).size() == 5);
        assertEquals("沉与浮", titles(screen).get(3));

        // the first filter narrows by section
        settle();
        pick(screen, R.id.ll_ten_plate, "语言");
        // Choosing 语言 replaces the list with three titles rather than filtering the five already
        // shown.
        idleUntil(() -> "[数字歌, 小兔子乖乖, 认识颜色]".equals(titles(screen).toString()));
        assertEquals("语言", ((TextView) screen.findViewById(R.id.tv_ten_plate)).getText().toString());

        // the second one narrows by type alone, and puts the first back to all
        settle();
        pick(screen, R.id.ll_type, "故事");
        // Choosing 故事 leaves two videos. The section header reverts to its group title, showing
        // that the section filter went back to all.
        idleUntil(() -> "[影子的秘密, 小兔子乖乖]".equals(titles(screen).toString()));
        assertEquals("故事", ((TextView) screen.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("十大板块", ((TextView) screen.findViewById(R.id.tv_ten_plate)).getText().toString());

        // a video opens its page
        RecyclerView list = screen.findViewById(R.id.recycleView);
        // Rows exist only after layout; row 0 is 影子的秘密, whose page is zero-plan 7204.
        layOut(list);
        list.getChildAt(0).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(BackendServer.baseUrl() + "/web/zeroplan/7204.html", page.getStringExtra("URL"));
    }

    @Test
    public void aGuestIsSentToSignInAndAChargedListNeedsAMember() {
        logIn("13800000002", "p123456");
        // With the flag cleared, even a free list (ischarge 0) redirects a guest to the login
        // screen.
        BaseApplication.spUtil.setBoolPreference(BaseApplication.getInstance(), "isLogined", false);
        assertEquals(ThirdPartyLoginActivity.class.getName(), open(zeroPlan("1", "0")).getComponent().getClassName());

        // Signs in again so the membership check is reached instead of the guest redirect.
        logIn("13800000002", "p123456");
        // isMaster is false for this account, which is the case where a charged list must be
        // refused.
        assertFalse(BaseApplication.isMaster());
        Activity from = from();
        UrlUtil.handelUrl(from, zeroPlan("1", "1"), true);
        // A charged list (ischarge 1) starts nothing for this account and shows the VIP dialog
        // with its message instead.
        assertNull(shadowOf(from).getNextStartedActivity());
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip.isShowing());
        assertNotNull(findText(vip.getWindow().getDecorView(), from.getString(R.string.vip_dialog_msg)));
    }

    // the kindergarten's DIY work of the vote

    private static VoteAddWorksActivity openWork() {
        // The envworkdetail operation opens VoteAddWorksActivity for the kindergarten's work.
        Intent intent = open("tiandilixin://action?type=multiple&subtype=activity&operation=envworkdetail");
        assertEquals(VoteAddWorksActivity.class.getName(), intent.getComponent().getClassName());
        VoteAddWorksActivity screen = Robolectric.buildActivity(VoteAddWorksActivity.class, intent).setup().get();
        GridView grid = screen.findViewById(R.id.vote_add_works_pic_list_gv);
        // The loading layout being gone marks the end of the work's first load, after which the
        // grid has its cells.
        idleUntil(() -> screen.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        layOut(grid);
        return screen;
    }

    /** The work's pictures the screen shows (the grid's last cell is the add button). */
    private static int shownPictures(VoteAddWorksActivity screen) {
        // getListCount counts pictures only. With two pictures the grid has three cells, the last
        // being the add cell at position 2.
        return ((com.miberia.dingdong.clients.adapter.VoteAddWorksPicsGridAdapter)
                ((GridView) screen.findViewById(R.id.vote_add_works_pic_list_gv)).getAdapter()).getListCount();
    }

    private static void tapCell(GridView grid, int position) {
        layOut(grid);
        // Clicks through the AdapterView item listener, using the position as the item id too,
        // then drains the main looper so any dialog or activity it opens is already there.
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Writes a real 40 by 30 PNG to a temporary file and returns its path, so the upload has an
     * actual image to send.
     */
    private static String picture() throws IOException {
        File file = File.createTempFile("work", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void aTeacherAddsPicturesToTheKindergartensWorkAndTheyAreUploaded() throws IOException {
        logIn("13800000001", "t123456");
        VoteAddWorksActivity screen = openWork();
        assertEquals(2, shownPictures(screen));
        assertEquals(String.format(screen.getString(R.string.garden_name_format), "阳光幼儿园"),
                ((TextView) screen.findViewById(R.id.vote_add_works_garden_name_tv)).getText().toString());
        GridView grid = screen.findViewById(R.id.vote_add_works_pic_list_gv);

        // the add cell picks pictures from the albums
        tapCell(grid, 2);
        // Tapping the add cell opens a source dialog; this picks the photo album option.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_person_data_head_img_photo_album_tv).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PhotoListActivity.class.getName(), pick.getComponent().getClassName());
        // The album is asked for at most nine pictures.
        assertEquals(9, pick.getIntExtra("limit", 0));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture());
        picked.add(picture());
        picked.add(picture());
        // Returns three paths in the "list" extra. The work screen then forwards them to
        // VoteSendPicActivity along with workid 7301.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", picked));
        Intent send = shadowOf(screen).getNextStartedActivity();
        assertEquals(VoteSendPicActivity.class.getName(), send.getComponent().getClassName());
        assertEquals("7301", send.getStringExtra("workid"));
        VoteSendPicActivity sender = Robolectric.buildActivity(VoteSendPicActivity.class, send).setup().get();
        GridView senderGrid = sender.findViewById(R.id.vote_send_pic_list_gv);

        // one of them is dropped in the picture browser before sending
        tapCell(senderGrid, 2);
        Intent browse = shadowOf(sender).getNextStartedActivityForResult().intent;
        assertEquals(ImageListBrowseActivity.class.getName(), browse.getComponent().getClassName());
        ImageListBrowseActivity browser = Robolectric.buildActivity(ImageListBrowseActivity.class, browse).setup().get();
        // The confirm menu item in the browser drops the picture being browsed, and the back key
        // then finishes the browser with its result.
        shadowOf(browser).clickMenuItem(R.id.menu_confim);
        browser.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // The browser's result code and Intent are handed back to the sender as if the browser had
        // returned, leaving two of the three pictures.
        shadowOf(sender).receiveResult(browse, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        assertEquals(2, ((com.miberia.dingdong.clients.adapter.VoteSendPicPicsGridAdapter) senderGrid.getAdapter()).getListCount());

        // The upload count is taken before sending so the check below does not depend on earlier
        // uploads.
        int uploads = BackendServer.state().list("uploads").size();
        sender.findViewById(R.id.vote_send_pic_send_btn).performClick();
        // Sending before ticking the agreement box is refused with a toast, and nothing is
        // uploaded yet.
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();
        ((CheckBox) sender.findViewById(R.id.vote_send_pic_agreement_cb)).setChecked(true);
        sender.findViewById(R.id.vote_send_pic_send_btn).performClick();
        // The sender finishes itself once the upload completes.
        idleUntil(sender::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        JSONArray images = work().getJSONArray("images");
        assertEquals(4, images.size());
        JSONArray all = BackendServer.state().list("uploads");
        // Exactly two uploads are added, one for each remaining picture. The work grows from two
        // images to four, the last having the newest upload's URL and the teacher's user id 10001.
        assertEquals(uploads + 2, all.size());
        assertEquals(all.getJSONObject(all.size() - 1).getString("url"), images.getJSONObject(3).getString("url"));
        assertEquals("10001", images.getJSONObject(3).getString("userid"));

        // the work's screen reloads with them
        idleUntil(() -> shownPictures(screen) == 4);
    }

    /**
     * Taps a grid cell and then the given button in the picture menu that the tap opens.
     */
    private static void choose(VoteAddWorksActivity screen, int position, int action) {
        tapCell(screen.findViewById(R.id.vote_add_works_pic_list_gv), position);
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(action).performClick();
    }

    @Test
    public void theWorksCoverNameAndEmailChangeAndOnlyOwnPicturesAreDeleted() {
        logIn("13800000001", "t123456");
        VoteAddWorksActivity screen = openWork();

        // the parent's picture: it can become the cover, but not be deleted by the teacher
        tapCell(screen.findViewById(R.id.vote_add_works_pic_list_gv), 1);
        // Position 1 holds the parent's picture. Its menu hides delete for the teacher, while
        // set-cover remains and makes 7312 the work's cover id.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, menu.findViewById(R.id.dialog_vote_pic_delete_btn).getVisibility());
        menu.findViewById(R.id.dialog_vote_pic_set_cover_btn).performClick();
        idleUntil(() -> "7312".equals(work().getString("coverid")));

        // the teacher's own picture is deleted after confirming
        idleUntil(() -> shownPictures(screen) == 2);
        // The reload after the cover change is awaited first, so the delete acts on a settled
        // grid.
        settle();
        choose(screen, 0, R.id.dialog_vote_pic_delete_btn);
        Dialog ask = ShadowDialog.getLatestDialog();
        // Deleting asks for confirmation; the picture goes only after 确定 is pressed.
        findText(ask.getWindow().getDecorView(), "确定").performClick();
        idleUntil(() -> shownPictures(screen) == 1);
        // One image is left on the backend, the parent's 7312.
        assertEquals(1, work().getJSONArray("images").size());
        assertEquals("7312", work().getJSONArray("images").getJSONObject(0).getString("imageid"));

        // a new name is shown; a malformed e-mail is refused and the old one kept
        screen.findViewById(R.id.vote_add_works_garden_name_edit_btn).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.dialog_edittext_inpu_et)).setText("阳光实验幼儿园");
        name.findViewById(R.id.dialog_edittext_conform_btn).performClick();
        String shown = String.format(screen.getString(R.string.garden_name_format), "阳光实验幼儿园");
        idleUntil(() -> shown.equals(((TextView) screen.findViewById(R.id.vote_add_works_garden_name_tv)).getText().toString()));
        assertEquals("阳光实验幼儿园", work().getString("name"));

        // Drains the main looper after the name change before the e-mail dialog is opened.
        shadowOf(getMainLooper()).idle();
        screen.findViewById(R.id.vote_add_works_garden_email_edit_btn).performClick();
        Dialog email = ShadowDialog.getLatestDialog();
        ((EditText) email.findViewById(R.id.dialog_edittext_inpu_et)).setText("not-an-email");
        email.findViewById(R.id.dialog_edittext_conform_btn).performClick();
        // A malformed address is refused with a toast, and the work's stored e-mail stays as it
        // was.
        idleUntil(() -> "邮箱格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("sun@kids.example", work().getString("email"));
    }

    @Test
    public void aSubmittedWorkIsReadOnly() {
        logIn("13800000001", "t123456");
        // The live work is changed before the screen loads, so its first load already sees editing
        // turned off.
        work().put("allowsEditing", 0);
        VoteAddWorksActivity screen = openWork();
        assertEquals(View.GONE, screen.findViewById(R.id.vote_add_works_garden_name_edit_btn).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.vote_add_works_garden_email_edit_btn).getVisibility());
        GridView grid = screen.findViewById(R.id.vote_add_works_pic_list_gv);
        // With editing off, the grid has no item click listener, and its two cells are the two
        // pictures, with no add cell after them.
        assertNull(grid.getOnItemClickListener());
        assertEquals(2, grid.getAdapter().getCount());
    }
}
