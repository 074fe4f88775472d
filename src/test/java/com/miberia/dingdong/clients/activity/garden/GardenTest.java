/*
 * Robolectric tests drive the garden tab, article search, article detail, article library, theme
 * and favourites screens against a backend whose data sits in the mutable lists of
 * BackendServer.state(), and check list contents, paging, toasts and the screen each click starts.
 * Before each test the player is bound and ten extra articles with ids starting "95" are added to
 * the "articles" list. After each test those are removed by prefix and every "articlemarks" entry
 * is cleared, so no test sees marks left by another. Helpers find views by their text, climb to
 * list rows, wait through idleUntil or settle, and read adapter data through BaseQuickAdapter.
 * Tests that need a signed-in user call logIn first, and link-driven screens are reached through
 * UrlUtil.handelUrl in open.
 */
package com.miberia.dingdong.clients.activity.garden;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.StartTest;
import com.miberia.dingdong.clients.activity.guide.MainActivity;
import com.miberia.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ArticlelistBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GardenArticlelistBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SearchHistoryBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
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
import static com.miberia.dingdong.clients.StartTest.menuItem;
import static com.miberia.dingdong.clients.StartTest.settle;
import static com.miberia.dingdong.clients.StartTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Garden-service and article jobs, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GardenTest {

    /**
     * User id carried by the marks the signed-in teacher writes; tests also seed marks by hand
     * under this id, and favouriteMark matches on it.
     */
    private static final String READER = "10001";

    /**
     * Runs once before any test of the class, ahead of every per-test setup.
     */
    @BeforeClass
    public static void useBackend() {
        StartTest.useBackend();
    }

    /** Ten older, little-read articles beside the seed's two, so the article list has a second page. */
    @Before
    public void bindPlayerAndAddArticles() {
        // A new StartTest instance binds the player for each test before any screen is built.
        new StartTest().bindPlayer();
        // Ten articles plus the seed's two make twelve, one more page than the page size of ten.
        for (int i = 0; i < 10; i++) {
            // The true argument makes fastjson keep fields in insertion order.
            JSONObject a = new JSONObject(true);
            // Ids run from "950" to "959"; the cleanup hook removes them by this prefix, and the
            // search test expects "959" for the row titled with index 9.
            a.put("articleid", "95" + i);
            a.put("title", "旧文" + i);
            a.put("category", "教学研究");
            a.put("coverurl", BackendServer.baseUrl() + "/images/old-" + i + ".png");
            a.put("content", "往期内容" + i);
            // A read count of "1" puts these after the seed articles when a list is ordered by
            // reads.
            a.put("read", "1");
            // The time suffix runs from 10 to 19, all older than the seed's, so a newest-first
            // list ends with the i = 0 article at index 11.
            a.put("time", "2023-01-1" + i);
            // With no keywords these never change the search hint, which comes from the newest
            // article's first keyword.
            a.put("keywords", new JSONArray());
            // The article is added straight into the backend's shared list, so the next request
            // sees it.
            BackendServer.state().list("articles").add(a);
        }
    }

    @After
    public void removeArticlesAndMarks() {
        // The "95" prefix also catches the "95x" article the paging test adds, if that test stops
        // before removing it.
        BackendServer.state().list("articles").removeIf(o -> ((JSONObject) o).getString("articleid").startsWith("95"));
        // Favourites written by one test would otherwise be found by favouriteMark, or break the
        // empty-list check, in another.
        BackendServer.state().list("articlemarks").clear();
    }

    /** Signs the seed's teacher in through the app's login presenter, as the login screen does. */
    private static void logIn() {
        // Seed teacher's credentials; the assertion fails here if the login did not set isLogined,
        // rather than later in a favourite flow.
        StartTest.logIn("13800000001", "t123456");
        assertTrue(BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isLogined"));
    }



    /** Clicks the row of the list that shows the text. */
    private static void clickRow(RecyclerView list, String text) {
        // findText returns the text view inside a row, not the row itself.
        View cell = findText(list, text);
        // Climbs until the direct child of the list is reached, because that row view is the one
        // that takes the click.
        while (cell.getParent() != list) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
    }

    private static MainActivity openGardenTab() {
        // setup() takes the activity through create, start and resume.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab label is looked up by its string inside the bottom bar, and its parent is what
        // gets clicked.
        View tab = findText(home.findViewById(R.id.bottombar), home.getString(R.string.tab_garden));
        ((View) tab.getParent()).performClick();
        // The garden view only exists once the tab switch has run, so the wait must come before
        // the list lookup.
        idleUntil(() -> home.findViewById(R.id.garden_service_recycleview) != null);
        RecyclerView list = home.findViewById(R.id.garden_service_recycleview);
        // Returns only after the first page of articles has reached the adapter.
        idleUntil(() -> articles(list).size() > 0);
        return home;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> articles(RecyclerView list) {
        // Every list these tests read uses a BaseQuickAdapter, so the cast exposes its data list.
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    private static List<SearchHistoryBean> history() {
        // Rows whose keyword is null are left out of the count.
        return BaseApplication.db.findAllByWhere(SearchHistoryBean.class, "keyword is not null");
    }

    @Test
    public void gardenTabShowsTodaysPickAndPagesTheArticles() {
        MainActivity home = openGardenTab();
        RecyclerView today = home.findViewById(R.id.recycleView_today);
        // The today list loads apart from the main list, so it gets its own wait.
        idleUntil(() -> findText(today, "入园第一周，家长可以做什么") != null);
        assertEquals(1, today.getAdapter().getItemCount());
        assertEquals("today", ((GardenArticlelistBean) ((BaseQuickAdapter) today.getAdapter()).getData().get(0)).getModuleid());
        assertNotNull(findText(home.findViewById(R.id.garden_service_top_menu_root_ll), "家园共育"));
        // the search hint is the newest article's first keyword
        assertEquals("区角", ((TextView) home.findViewById(R.id.garden_service_title_searchview)).getText().toString());

        RecyclerView list = home.findViewById(R.id.garden_service_recycleview);
        List<Object> page = articles(list);
        // Twelve articles and a page size of ten: the first page is full.
        assertEquals(10, page.size());
        GardenArticlelistBean newest = (GardenArticlelistBean) page.get(0);
        assertEquals("区角活动的三种组织方式", newest.getTitle());
        assertEquals("theme", newest.getModuleid());
        assertEquals("精选文章", newest.getModulename());

        SmartRefreshLayout refresh = home.findViewById(R.id.garden_service_smartrefreshlayout);
        // a load-more that fails (an article without a time breaks the server's sort) is asked for
        // again on the next load-more, not skipped
        JSONObject broken = new JSONObject();
        broken.put("articleid", "95x");
        BackendServer.state().list("articles").add(broken);
        // settle lets pending work finish first, so each load-more begins from an idle layout.
        settle();
        refresh.autoLoadMore();
        settle();
        // Still ten: the failed page added nothing.
        assertEquals(10, articles(list).size());
        BackendServer.state().list("articles").remove(broken);
        settle();
        refresh.autoLoadMore();
        // Twelve shows the retry asked for page two again and got the last two articles; had the
        // page count moved on, page three would have come back empty.
        idleUntil(() -> articles(list).size() == 12);
        assertEquals("旧文0", ((GardenArticlelistBean) articles(list).get(11)).getTitle());
        // a page past the end adds nothing
        settle();
        // Page three is past the end, so the count stays at twelve.
        refresh.autoLoadMore();
        settle();
        assertEquals(12, articles(list).size());

        // a pull-to-refresh starts over at the first page
        settle();
        refresh.autoRefresh();
        // Ten rather than twelve shows the list was replaced by page one, not appended to.
        idleUntil(() -> articles(list).size() == 10);
    }

    @Test
    public void anArticleOfTheGardenTabOpensItsDetailScreen() {
        MainActivity home = openGardenTab();
        RecyclerView today = home.findViewById(R.id.recycleView_today);
        idleUntil(() -> findText(today, "入园第一周，家长可以做什么") != null);
        clickRow(today, "入园第一周，家长可以做什么");
        // getNextStartedActivity hands back the intent and removes it, so a second call would not
        // see it.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(GardenArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("801", detail.getStringExtra("articleid"));
        // Checked with startsWith, so extra query text after the page address is allowed.
        assertTrue(detail.getStringExtra("url").startsWith(BackendServer.baseUrl() + "/web/article/801.html"));
    }

    @Test
    public void searchFromTheGardenTabListsMatchesAndKeepsTheHistory() {
        MainActivity home = openGardenTab();
        home.findViewById(R.id.garden_service_title_searchview).performClick();
        Intent searchIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(GardenArticleSearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        // Built from the started intent, so the screen sees the same extras the garden tab passed.
        GardenArticleSearchActivity search = Robolectric.buildActivity(GardenArticleSearchActivity.class, searchIntent).setup().get();
        EditText input = search.findViewById(R.id.garden_article_search_input_et);
        // The hint is the garden tab's hint carried across.
        assertEquals("区角", input.getHint().toString());
        assertNotNull(findText(search.findViewById(R.id.garden_article_search_hot_group), "入园"));

        input.setText("入园");
        search.findViewById(R.id.garden_article_search_btn).performClick();
        Intent resultIntent = shadowOf(search).getNextStartedActivity();
        assertEquals(GardenArticleSearchResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        assertEquals("入园", resultIntent.getStringExtra("keyword"));
        // One history row after a single search with a typed keyword.
        assertEquals(1, history().size());

        GardenArticleSearchResultActivity result = Robolectric.buildActivity(GardenArticleSearchResultActivity.class, resultIntent).setup().get();
        RecyclerView list = result.findViewById(R.id.garden_article_search_result_listview);
        idleUntil(() -> findText(list, "入园第一周，家长可以做什么") != null);
        // Only one article matches "入园".
        assertEquals(1, articles(list).size());

        // a new search from the result screen replaces the list and joins the history
        EditText box = result.findViewById(R.id.garden_article_search_searchview);
        settle();
        box.setText("旧文");
        // The search action on the result screen's box searches in place, without starting another
        // screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // All ten added articles match "旧文".
        idleUntil(() -> articles(list).size() == 10);
        // the ten matches fill one page: the next page adds nothing
        SmartRefreshLayout refresh = result.findViewById(R.id.garden_service_search_result_smartrefreshlayout);
        settle();
        refresh.autoLoadMore();
        settle();
        // Ten matches fill exactly one page, so the next page adds none.
        assertEquals(10, articles(list).size());
        // Two rows now, one for each distinct keyword searched.
        assertEquals(2, history().size());

        clickRow(list, "旧文9");
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(GardenArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row titled with index 9 is the article added with id "959".
        assertEquals("959", detail.getStringExtra("articleid"));
    }

    @Test
    public void aSearchWithoutMatchesSaysSoAndRepeatedKeywordsAreKeptOnce() {
        // Started without extras, so the screen has no suggested keyword to fall back on.
        Intent intent = new Intent(BaseApplication.getInstance(), GardenArticleSearchActivity.class);
        GardenArticleSearchActivity search = Robolectric.buildActivity(GardenArticleSearchActivity.class, intent).setup().get();
        EditText input = search.findViewById(R.id.garden_article_search_input_et);
        // nothing typed and no suggested keyword: no search
        search.findViewById(R.id.garden_article_search_btn).performClick();
        // An empty box with no hint starts no screen.
        assertNull(shadowOf(search).getNextStartedActivity());

        // Searching the same keyword twice tests how repeats are stored.
        for (int i = 0; i < 2; i++) {
            input.setText("火星");
            search.findViewById(R.id.garden_article_search_btn).performClick();
            assertEquals("火星", shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));
        }
        // The keyword searched twice is kept as a single row.
        assertEquals(1, history().size());

        // The earlier started intents were taken by getNextStartedActivity, so the result screen's
        // intent is built by hand.
        Intent resultIntent = new Intent(search, GardenArticleSearchResultActivity.class).putExtra("keyword", "火星");
        GardenArticleSearchResultActivity result = Robolectric.buildActivity(GardenArticleSearchResultActivity.class, resultIntent).setup().get();
        // A keyword with no matches ends in the empty-data toast and an empty list.
        idleUntil(() -> result.getString(R.string.empty_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, articles(result.findViewById(R.id.garden_article_search_result_listview)).size());
    }

    /** Reports the screen's page (the address it was started with) as loaded. */
    private static void pageLoaded(GardenArticleDetailActivity detail) {
        // The url extra is used, so the address reported matches the one the screen was told to
        // load.
        StartTest.pageLoaded(detail.findViewById(R.id.garden_article_detail_webview), detail.getIntent().getStringExtra("url"));
    }

    private static JSONObject favouriteMark(String articleid) {
        // Returns the first mark for READER and the article with operation "2", the value the
        // tests write when seeding a favourite, or null when there is none.
        for (Object o : BackendServer.state().list("articlemarks")) {
            JSONObject mark = (JSONObject) o;
            if (READER.equals(mark.getString("userid")) && articleid.equals(mark.getString("articleid"))
                    && "2".equals(mark.getString("operation"))) {
                return mark;
            }
        }
        return null;
    }

    @Test
    public void aSignedInReaderFavouritesAnArticleAndSharesIt() {
        // Logged in before the detail screen opens, so the favourite click goes to the backend and
        // not to the login screen.
        logIn();
        MainActivity home = openGardenTab();
        RecyclerView today = home.findViewById(R.id.recycleView_today);
        idleUntil(() -> findText(today, "入园第一周，家长可以做什么") != null);
        clickRow(today, "入园第一周，家长可以做什么");
        Intent intent = shadowOf(home).getNextStartedActivity();
        GardenArticleDetailActivity detail = Robolectric.buildActivity(GardenArticleDetailActivity.class, intent).setup().get();
        pageLoaded(detail);
        // The menu items only become visible after the page reports loaded.
        idleUntil(() -> menuItem(detail, R.id.menu_posts_favorite).isVisible());
        assertTrue(menuItem(detail, R.id.menu_posts_share).isVisible());

        // The first click adds a favourite mark for article 801 in the backend.
        shadowOf(detail).clickMenuItem(R.id.menu_posts_favorite);
        idleUntil(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(favouriteMark("801"));

        // A second click on the same button removes the mark again.
        shadowOf(detail).clickMenuItem(R.id.menu_posts_favorite);
        idleUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(favouriteMark("801"));

        shadowOf(detail).clickMenuItem(R.id.menu_posts_share);
        // Sharing opens a dialog rather than starting a screen.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertNotNull(findText(share.getWindow().getDecorView(), "分享到"));
    }

    @Test
    public void aFavouriteIsShownAsSuchWhenTheArticleOpensAgain() {
        logIn();
        // Seeded before the screen opens, so the screen learns on load that 802 is already a
        // favourite.
        JSONObject mark = new JSONObject();
        mark.put("userid", READER);
        mark.put("articleid", "802");
        mark.put("operation", "2");
        BackendServer.state().list("articlemarks").add(mark);
        Intent intent = new Intent(BaseApplication.getInstance(), GardenArticleDetailActivity.class)
                .putExtra("url", BackendServer.baseUrl() + "/web/article/802.html").putExtra("articleid", "802");
        GardenArticleDetailActivity detail = Robolectric.buildActivity(GardenArticleDetailActivity.class, intent).setup().get();
        pageLoaded(detail);
        idleUntil(() -> menuItem(detail, R.id.menu_posts_favorite).isVisible());
        // already a favourite: the button takes it away
        shadowOf(detail).clickMenuItem(R.id.menu_posts_favorite);
        idleUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // The click removed the seeded mark instead of adding a second one.
        assertNull(favouriteMark("802"));
    }

    @Test
    public void aGuestIsSentToSignInToFavourite() {
        // No logIn here: the screen opens for a guest.
        Intent intent = new Intent(BaseApplication.getInstance(), GardenArticleDetailActivity.class)
                .putExtra("url", BackendServer.baseUrl() + "/web/article/801.html").putExtra("articleid", "801");
        GardenArticleDetailActivity detail = Robolectric.buildActivity(GardenArticleDetailActivity.class, intent).setup().get();
        pageLoaded(detail);
        idleUntil(() -> menuItem(detail, R.id.menu_posts_favorite).isVisible());
        shadowOf(detail).clickMenuItem(R.id.menu_posts_favorite);
        // A guest's favourite click starts the login screen instead.
        assertEquals(ThirdPartyLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // No mark reaches the backend for a guest.
        assertTrue(BackendServer.state().list("articlemarks").isEmpty());
    }

    /** Opens the action URL as a link in the app would, from a plain screen, and returns the screen it starts. */
    private static Intent open(String actionUrl) {
        // A plain Activity serves as the screen the link is followed from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlUtil.handelUrl(from, actionUrl, true);
        Intent next = shadowOf(from).getNextStartedActivity();
        // The message names the link that started nothing.
        assertNotNull("nothing started for " + actionUrl, next);
        return next;
    }

    private static String enc(String s) {
        try {
            // The platform must support UTF-8, so the catch only turns a checked exception into an
            // error.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Two filter layers: a fixed "read" order at layer 0 with no items, and a tag layer at layer 1
     * whose item at position 1 is "区角".
     */
    private static final String FILTERS = "[{\"key\":\"order\",\"id\":\"read\",\"name\":\"最热\",\"layer\":0,\"items\":[]},"
            + "{\"key\":\"tag\",\"id\":\"0\",\"name\":\"标签\",\"layer\":1,\"items\":[{\"id\":\"0\",\"name\":\"全部\"},{\"id\":\"区角\",\"name\":\"区角\"}]}]";

    /**
     * The category doubles as the title, and each value is URL-encoded because it holds Chinese
     * text or JSON quotes and braces.
     */
    private static String libraryUrl(String category, String filters) {
        return "tiandilixin://action?type=scheme&subtype=library&auth=0&ischarge=0&category=" + enc(category)
                + "&title=" + enc(category) + "&filters=" + enc(filters);
    }

    /** The list with this id that is on screen (tabs of other layers hold hidden lists with the same id). */
    private static ListView shownList(View v, int id) {
        // Depth-first search: the first view with the id that is also shown wins, and null comes
        // back when none is.
        if (v.getId() == id && v.isShown()) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = shownList(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String title(RecyclerView list, int i) {
        // Library, theme and favourites lists hold ArticlelistBean items, not
        // GardenArticlelistBean.
        return ((ArticlelistBean) articles(list).get(i)).getTitle();
    }

    @Test
    public void theArticleLibraryListsACategoryPageByPageAndFiltersIt() {
        Intent intent = open(libraryUrl("教学研究", FILTERS));
        assertEquals(GardenArticleActivity.class.getName(), intent.getComponent().getClassName());
        GardenArticleActivity library = Robolectric.buildActivity(GardenArticleActivity.class, intent).setup().get();
        RecyclerView list = library.findViewById(R.id.garden_management_listview);
        // The category's first page is full at ten.
        idleUntil(() -> articles(list).size() == 10);
        // most read first, as the fixed order filter says
        assertEquals("区角活动的三种组织方式", title(list, 0));
        SmartRefreshLayout refresh = library.findViewById(R.id.garden_management_smartrefreshlayout);
        settle();
        refresh.autoLoadMore();
        // Eleven articles in the category, so page two brings one more.
        idleUntil(() -> articles(list).size() == 11);

        settle();
        View dropDownMenu = library.findViewById(R.id.dropDownMenu);
        ((View) findText(dropDownMenu, "标签")).performClick();
        ListView tags = shownList(dropDownMenu, R.id.grade_classify_listview);
        // Position 1 picks "区角", skipping the "全部" entry at 0.
        tags.performItemClick(null, 1, 1);
        idleUntil(() -> articles(list).size() == 1);
        assertEquals("区角活动的三种组织方式", title(list, 0));
        // The header now shows the chosen tag.
        assertNotNull(findText(dropDownMenu, "区角"));
    }

    @Test
    public void aLibraryWithoutFiltersOrArticlesSaysItIsEmpty() {
        // A category with no articles and an empty filter array ends in the empty-data toast.
        GardenArticleActivity library = Robolectric.buildActivity(GardenArticleActivity.class, open(libraryUrl("户外活动", "[]"))).setup().get();
        idleUntil(() -> library.getString(R.string.empty_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, articles(library.findViewById(R.id.garden_management_listview)).size());
        // an empty filters value opens the same way
        ShadowToast.reset();
        GardenArticleActivity bare = Robolectric.buildActivity(GardenArticleActivity.class, open(libraryUrl("户外活动", ""))).setup().get();
        idleUntil(() -> bare.getString(R.string.empty_data).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aThemeShowsItsIntroductionAndArticles() {
        // The series subtype with article id 301 opens the theme screen.
        Intent intent = open("tiandilixin://action?type=scheme&subtype=series&auth=0&ischarge=0&articleid=301");
        assertEquals(GardenArticleThemeActivity.class.getName(), intent.getComponent().getClassName());
        GardenArticleThemeActivity theme = Robolectric.buildActivity(GardenArticleThemeActivity.class, intent).setup().get();
        RecyclerView list = theme.findViewById(R.id.garden_article_theme_article_list);
        idleUntil(() -> articles(list).size() == 2);
        // The action bar title is the theme's name.
        assertEquals("新生入园季", theme.getSupportActionBar().getTitle().toString());
        // The theme's introduction appears inside the article list.
        assertNotNull(findText(list, "从分离焦虑到区角游戏，帮孩子顺利度过入园第一个月。"));
        assertEquals("入园第一周，家长可以做什么", title(list, 0));
    }

    @Test
    public void anUnknownThemeShowsTheErrorView() {
        GardenArticleThemeActivity theme = Robolectric.buildActivity(GardenArticleThemeActivity.class,
                open("tiandilixin://action?type=scheme&subtype=series&auth=0&ischarge=0&articleid=399")).setup().get();
        // An unknown theme id shows the backend's error text as a toast, and the list stays empty.
        idleUntil(() -> ("专题不存在: 399").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, articles(theme.findViewById(R.id.garden_article_theme_article_list)).size());
    }

    @Test
    public void someonesFavouritesAreListedLatestFirst() {
        // Marks are added 801 first, then 802.
        for (String id : new String[]{"801", "802"}) {
            JSONObject mark = new JSONObject();
            mark.put("userid", READER);
            mark.put("articleid", id);
            mark.put("operation", "2");
            BackendServer.state().list("articlemarks").add(mark);
        }
        Intent intent = open("tiandilixin://action?type=scheme&subtype=collection&friendid=" + READER);
        assertEquals(GardenArticleCollectionActivity.class.getName(), intent.getComponent().getClassName());
        GardenArticleCollectionActivity collection = Robolectric.buildActivity(GardenArticleCollectionActivity.class, intent).setup().get();
        RecyclerView list = collection.findViewById(R.id.garden_article_collection_listview);
        idleUntil(() -> articles(list).size() == 2);
        // Latest first: 802, added last, is the top row.
        assertEquals("区角活动的三种组织方式", title(list, 0));
        clickRow(list, "区角活动的三种组织方式");
        // The top row opens article 802.
        assertEquals("802", shadowOf(collection).getNextStartedActivity().getStringExtra("articleid"));
    }

    @Test
    public void noFavouritesOrAnUnknownCollectorAreSaidSo() {
        GardenArticleCollectionActivity none = Robolectric.buildActivity(GardenArticleCollectionActivity.class,
                open("tiandilixin://action?type=scheme&subtype=collection&friendid=10002")).setup().get();
        // A known user with no favourites gets the empty-collection toast.
        idleUntil(() -> none.getString(R.string.empty_collection).equals(ShadowToast.getTextOfLatestToast()));
        // Only the toast is checked for an unknown user, so the screen is not kept.
        Robolectric.buildActivity(GardenArticleCollectionActivity.class,
                open("tiandilixin://action?type=scheme&subtype=collection&friendid=99999")).setup().get();
        idleUntil(() -> "用户不存在: 99999".equals(ShadowToast.getTextOfLatestToast()));
    }
}
