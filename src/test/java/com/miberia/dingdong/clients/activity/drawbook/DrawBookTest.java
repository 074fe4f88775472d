/*
 * Robolectric tests that drive the picture-book screens end to end against a local backend: the
 * catalogue, series lists, book details, comments, downloads, my books, the download manager, the
 * local web server and the step dialog. The backend is switched on once for the class, and before
 * each test a player is bound and the seed parent signs in. Helpers open screens from action URLs
 * through UrlUtil, read the visible texts under a view id and click with a main-looper idle after
 * each click. Tests that change server data through BackendServer.state() put it back in finally
 * blocks, so a failed assertion does not leak the change into later tests.
 */
package com.miberia.dingdong.clients.activity.drawbook;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.StartTest;
import com.miberia.dingdong.clients.activity.download.DownloadMangerActivity;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.download.DownloadManager;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DownloadInfo;
import com.miberia.dingdong.module_common.mvp.bean.localbean.LocalGmaeInfo;
import com.miberia.dingdong.module_common.service.HttpWebCoreService;
import com.miberia.dingdong.module_common.utils.FileUtils;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.view.dialog.ConfirmDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.miberia.dingdong.clients.StartTest.idleUntil;
import static com.miberia.dingdong.clients.StartTest.menuItem;
import static com.miberia.dingdong.clients.StartTest.findText;
import static android.os.Looper.getMainLooper;
import static com.miberia.dingdong.clients.StartTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picture-book jobs, signed in as the seed's parent 13800000002 through the app's login presenter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // room for every catalogue row and comment
public class DrawBookTest {

    /**
     * Prefix of every picture action URL. The subtype and any further parameters are appended with
     * '&', so ACTION + "detail&bookid=701" becomes "...subtype=detail&bookid=701".
     */
    private static final String ACTION = "tiandilixin://action?type=picture&subtype=";

    /**
     * Runs once, before any test in the class, so every test talks to the same backend.
     */
    @BeforeClass
    public static void useBackend() {
        StartTest.useBackend();
    }

    /**
     * Runs before each test, binding the player first and then signing in, so each test starts
     * with a logged-in session.
     */
    @Before
    public void bindPlayerAndLogIn() {
        new StartTest().bindPlayer();
        logIn("13800000002", "p123456");
    }


    /** Opens an action URL the way a tapped link does (UrlUtil), and starts the screen it names. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(String actionUrl, Class<T> expected) {
        // Resolves the URL with the app's own link handling, so a test also checks that the URL is
        // routed to the right screen.
        Intent intent = UrlUtil.handelUrl(BaseApplication.getInstance(), actionUrl, false);
        // A null intent means the URL was not recognised. The URL is the failure message, so the
        // broken link shows up in the report.
        assertNotNull(actionUrl, intent);
        // Checks the routed class before building, so a wrong route fails here with a clear
        // message instead of a ClassCastException on the returned activity.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible with this intent,
        // so its extras (bookid, seriesid and so on) reach the screen.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Gathers texts in depth-first order of the view tree. Assertions compare the list's toString,
     * for example "[a, b]", and an empty result prints as "[]".
     */
    private static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        collect(v, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // Only shown TextViews with non-empty text are kept. isShown also requires every ancestor
        // to be visible, so views inside a hidden page or layout are skipped.
        if (v.getId() == id && v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        // Children are searched whether or not this view matched. A matching TextView is not a
        // ViewGroup, so the recursion ends there.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** Clicks and lets the click's posted work run (ButterKnife takes no second click before that). */
    private static void click(View v) {
        v.performClick();
        // idle() runs only the tasks already due on the main looper. Delayed work, such as a
        // spinner that closes later, needs idleFor or idleUntil instead.
        shadowOf(getMainLooper()).idle();
    }

    private static View root(Activity a) {
        // The decor view covers the whole window, toolbar included, so texts(root(a), id) searches
        // every view the activity shows.
        return a.getWindow().getDecorView();
    }

    /** The catalogue page at the given pager position. */
    private static View page(DrawBookCatalogMainActivity a, int position) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". Before the
        // pager has attached that page, findFragmentByTag returns null and getView() then throws a
        // NullPointerException.
        return a.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.draw_book_catalog_main_viewpager + ":" + position).getView();
    }

    private static List<String> bookTitles(DrawBookCatalogMainActivity a, int position) {
        // Reads the book titles of one catalogue page. Position 0 is the universal page and
        // position 1 the sinology page in these tests.
        return texts(page(a, position), R.id.tv_title);
    }

    /** Picks an age in the catalogue's age sheet, opened from the toolbar's age label. */
    private static void pickAge(DrawBookCatalogMainActivity a, int row) {
        // Moving the clock on first lets any pending progress dialog close, so the dialog read at
        // 140 is the age sheet rather than the spinner.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2)); // the last refresh's spinner closes
        // The toolbar's age label is the action view of the catalogue menu item, and clicking it
        // opens the sheet.
        TextView label = (TextView) menuItem(a, R.id.menu_catalog_all).getActionView();
        click(label);
        shadowOf(getMainLooper()).idle();
        // getLatestDialog returns the most recently shown dialog, which here is the sheet the
        // label just opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(R.id.bottom_sheet_list);
        // row is the adapter position in the sheet: 0 picks 全部 and 2 picks 3-4岁 in the catalogue
        // test. A position that is not laid out gives a null holder, which the tall screen
        // qualifier guards against.
        click(rows.findViewHolderForAdapterPosition(row).itemView);
    }

    private static String ageLabel(DrawBookCatalogMainActivity a) {
        // Reads the label the toolbar currently shows, for example "3-4岁" after pickAge(a, 2).
        return ((TextView) menuItem(a, R.id.menu_catalog_all).getActionView()).getText().toString();
    }

    /** Makes the server's catalogue fail (an internal error, HTTP 500) until the returned undo runs. */
    private static Runnable breakCatalogue() {
        // Appends a plain string to the server's series list, where the other entries are JSON
        // objects.
        JSONArray series = BackendServer.state().list("drawbookseries");
        series.add("broken");
        // The undo removes the first entry equal to "broken" from the same captured array. Callers
        // run it in finally so the catalogue works again for later tests.
        return () -> series.remove("broken");
    }

    // ---- the catalogue ----

    @Test
    public void theCatalogueShowsTheUniversalSeriesAndTheSinologyTabAndFiltersByAge() {
        // category=universal opens the catalogue on its universal page at position 0.
        DrawBookCatalogMainActivity a = open(ACTION + "library&category=universal", DrawBookCatalogMainActivity.class);
        // Polls until the three seeded universal books are drawn, since the titles arrive
        // asynchronously.
        idleUntil(() -> bookTitles(a, 0).size() == 3);
        assertEquals("[小兔子乖乖, 刷牙歌, 我爸爸]", bookTitles(a, 0).toString());

        pickAge(a, 2); // 3-4岁
        // With age 3-4岁 chosen, only one of the three books is left on the universal page.
        idleUntil(() -> bookTitles(a, 0).size() == 1);
        assertEquals("[小兔子乖乖]", bookTitles(a, 0).toString());
        assertEquals("3-4岁", ageLabel(a));

        // the sinology tab follows the chosen age: it has no book for 3-4 years
        click(a.findViewById(R.id.draw_book_catalog_title_btn2));
        // The sinology tab has no book for 3-4岁, so the app shows its empty_data toast. The test
        // waits for that toast instead of a title count, which stays zero.
        idleUntil(() -> a.getString(R.string.empty_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[]", bookTitles(a, 1).toString());
        // Choosing 全部 again lifts the filter on the sinology page, which then shows its one book.
        pickAge(a, 0); // 全部
        idleUntil(() -> bookTitles(a, 1).size() == 1);
        assertEquals("[守株待兔]", bookTitles(a, 1).toString());
        assertEquals("全部", ageLabel(a));
    }


    @Test
    public void theBookTabOfTheBabyCentreShowsTheCatalogue() {
        // Opens the baby centre's main page, which holds the book tab in its bottom bar.
        Activity home = open("tiandilixin://action?type=multiple&subtype=babycenter",
                com.miberia.dingdong.clients.activity.guide.ParentMainPageActivity.class);
        // Finds the tab by its label text inside the bottom bar.
        View tab = findText(home.findViewById(R.id.parent_main_page_bottombar), home.getString(R.string.tab_book));
        // The click goes to the label's parent, the tab item, not to the label text itself.
        click((View) tab.getParent());
        // The null check comes first because the catalogue pager exists only after the tab switch,
        // and && skips texts() until it does.
        idleUntil(() -> home.findViewById(R.id.draw_book_catalog_main_viewpager) != null
                && texts(home.findViewById(R.id.draw_book_catalog_main_viewpager), R.id.tv_title).size() == 3);
        assertEquals("[小兔子乖乖, 刷牙歌, 我爸爸]",
                texts(home.findViewById(R.id.draw_book_catalog_main_viewpager), R.id.tv_title).toString());
        // Inside the baby centre the catalogue's left title button is shown.
        assertEquals(View.VISIBLE, home.findViewById(R.id.draw_book_catalog_main_frag_title_left_btn).getVisibility());
    }

    @Test
    public void aFailedCatalogueRequestShowsTheCachedCatalogueAndSoDoesAnUnchangedReply() {
        // A first successful load, which the next screen falls back on when the request fails.
        DrawBookCatalogMainActivity first = open(ACTION + "library&category=universal", DrawBookCatalogMainActivity.class);
        idleUntil(() -> bookTitles(first, 0).size() == 3);

        Runnable undo = breakCatalogue();
        try {
            // A new screen opened while the series request fails still shows all three cached
            // titles.
            DrawBookCatalogMainActivity offline = open(ACTION + "library&category=universal", DrawBookCatalogMainActivity.class);
            idleUntil(() -> bookTitles(offline, 0).size() == 3);
            assertEquals("[小兔子乖乖, 刷牙歌, 我爸爸]", bookTitles(offline, 0).toString());
        } finally {
            // The catalogue is repaired before the next checks, which need working replies.
            undo.run();
        }

        // the server answers the same catalogue as the cached one: it is shown, with no error toast
        ShadowToast.reset();
        DrawBookCatalogMainActivity again = open(ACTION + "library&category=universal", DrawBookCatalogMainActivity.class);
        idleUntil(() -> bookTitles(again, 0).size() == 3);
        assertNull(ShadowToast.getTextOfLatestToast());

        // a changed catalogue replaces the cached one
        JSONObject book = (JSONObject) BackendServer.state().list("drawbooks").get(0);
        book.put("bookname", "小兔子乖乖（新版）");
        try {
            DrawBookCatalogMainActivity changed = open(ACTION + "library&category=universal", DrawBookCatalogMainActivity.class);
            // Waits for the new name rather than a count, because the count is three both before
            // and after the change.
            idleUntil(() -> bookTitles(changed, 0).contains("小兔子乖乖（新版）"));
        } finally {
            book.put("bookname", "小兔子乖乖");
        }
    }

    @Test
    public void aFailedCatalogueRequestWithoutCacheLeavesThePageEmpty() {
        // Breaks the catalogue before the sinology page is first opened in this test.
        Runnable undo = breakCatalogue();
        try {
            DrawBookCatalogMainActivity a = open(ACTION + "library&category=sinology", DrawBookCatalogMainActivity.class);
            // Waits for the page's refresh spinner to stop, since an empty page gives no title
            // count to wait for.
            idleUntil(() -> !((com.scwang.smartrefresh.layout.SmartRefreshLayout) page(a, 1)
                    .findViewById(R.id.draw_book_catalog_national_smartrefreshlayout)).isRefreshing());
            // With the request failed and nothing cached, the sinology page at position 1 has no
            // titles.
            assertEquals("[]", bookTitles(a, 1).toString());
        } finally {
            undo.run();
        }
    }

    // ---- a series list ----

    @Test
    public void theMoreLinkOfASeriesOpensItsBookList() throws Exception {
        DrawBookCatalogMainActivity a = open(ACTION + "library&category=universal", DrawBookCatalogMainActivity.class);
        idleUntil(() -> bookTitles(a, 0).size() == 3);
        // The outer list of series rows on the universal page. Row 0 is the first series.
        RecyclerView rows = page(a, 0).findViewById(R.id.recycleView);
        // The more link of the first series row.
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_more));
        // Robolectric records startActivity without launching the screen. getNextStartedActivity
        // pops that intent, and the next screen is built from it by hand at 248.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DrawBookCatalogMoreActivity.class.getName(), next.getComponent().getClassName());

        DrawBookCatalogMoreActivity more = Robolectric.buildActivity(DrawBookCatalogMoreActivity.class, next).setup().get();
        // The toolbar title comes from the series name passed in the intent.
        assertEquals("好习惯养成", more.getSupportActionBar().getTitle().toString());
        // The series holds two of the three universal books.
        idleUntil(() -> texts(root(more), R.id.draw_book_catalog_more_item_title_tv).size() == 2);
        assertEquals("[小兔子乖乖, 刷牙歌]", texts(root(more), R.id.draw_book_catalog_more_item_title_tv).toString());
        // Each row's type line joins the category, the series name and the age band, for example
        // "通用绘本·好习惯养成，3-4岁".
        assertEquals("[通用绘本·好习惯养成，3-4岁, 通用绘本·好习惯养成，2-3岁]",
                texts(root(more), R.id.draw_book_catalog_more_item_type_tv).toString());

        // a book opens its detail
        RecyclerView list = more.findViewById(R.id.draw_book_catalog_more_rv);
        // Position 1 is the second row, 刷牙歌, and the detail intent must carry its id as the string
        // "703".
        click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = shadowOf(more).getNextStartedActivity();
        assertEquals(DrawBookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("703", detail.getStringExtra("bookid"));
    }

    @Test
    public void anUnknownSeriesIsRefusedAndAFailedListOffersARetry() {
        // Series 999 is not on the server, which refuses it with the message the toast shows.
        DrawBookCatalogMoreActivity unknown = open(ACTION + "series&seriesid=999&title=x", DrawBookCatalogMoreActivity.class);
        // The toast carries the server's refusal text with the requested id.
        idleUntil(() -> "没有这个绘本系列: 999".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[]", texts(root(unknown), R.id.draw_book_catalog_more_item_title_tv).toString());

        JSONArray books = BackendServer.state().list("drawbooks");
        // Breaks the book list so the request for the sinology series fails and the error layout
        // appears.
        books.add("broken");
        // A one-element array holder, because the lambda at 274 needs an effectively final
        // variable while the activity is assigned inside try.
        DrawBookCatalogMoreActivity[] opened = {null};
        try {
            opened[0] = open(ACTION + "series&seriesid=1201&title=成语故事", DrawBookCatalogMoreActivity.class);
            idleUntil(() -> opened[0].findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        } finally {
            // The book list is repaired before the retry click, so the retry at 279 gets a good
            // reply.
            books.remove("broken");
        }
        DrawBookCatalogMoreActivity more = opened[0];
        click(more.findViewById(R.id.btn_refresh));
        idleUntil(() -> texts(root(more), R.id.draw_book_catalog_more_item_title_tv).size() == 1);
        // After a successful retry the error layout is hidden again and the one book is listed.
        assertEquals(View.GONE, more.findViewById(R.id.error_layout).getVisibility());
        assertEquals("[守株待兔]", texts(root(more), R.id.draw_book_catalog_more_item_title_tv).toString());
    }

    // ---- a book's detail ----

    private static String text(Activity a, int id) {
        // Throws a ClassCastException if the id does not belong to a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aBookFromTheCatalogueShowsItsDetailCommentsAndRelatedBooks() {
        DrawBookCatalogMainActivity catalogue = open(ACTION + "library&category=universal", DrawBookCatalogMainActivity.class);
        idleUntil(() -> bookTitles(catalogue, 0).size() == 3);
        RecyclerView rows = page(catalogue, 0).findViewById(R.id.recycleView);
        // The first series row holds its own nested list of books under the same id, recycleView.
        // Searching from the row's itemView finds that nested list, not the outer one.
        RecyclerView books = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycleView);
        // Clicks the first book cell of the first series, 小兔子乖乖.
        click(books.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_draw_book_catalog_book_rl1));
        Intent next = shadowOf(catalogue).getNextStartedActivity();
        assertEquals(DrawBookDetailActivity.class.getName(), next.getComponent().getClassName());

        DrawBookDetailActivity d = Robolectric.buildActivity(DrawBookDetailActivity.class, next).setup().get();
        // The detail loads asynchronously, so the title is awaited before the other fields are
        // read.
        idleUntil(() -> "小兔子乖乖".equals(text(d, R.id.draw_book_detail_book_title_tv)));
        assertEquals("一首关于安全的儿歌绘本。", text(d, R.id.draw_book_detail_book_content_tv));
        // Age, read count and picture count are inserted into format strings, so the expected
        // values are built with the same formats.
        assertEquals(String.format(d.getString(R.string.drawbook_agestage_format), "3-4岁"), text(d, R.id.draw_book_detail_age_tv));
        assertEquals(String.format(d.getString(R.string.drawbook_read_format), "20"), text(d, R.id.draw_book_detail_read_times_tv));
        // The comment count "2" matches the two comments listed at 308.
        assertEquals("2", text(d, R.id.draw_book_detail_comment_title_times_tv));
        assertEquals(String.format(d.getString(R.string.drawbook_pic_count_format), "2"), text(d, R.id.draw_book_detail_book_pic_tv));
        assertEquals("[画面很可爱，睡前读了三遍。, 孩子很喜欢这首儿歌。]",
                texts(root(d), R.id.draw_book_detail_comment_item_content_tv).toString());
        assertEquals("[豆豆妈妈, 张老师]", texts(root(d), R.id.draw_book_detail_comment_item_name_tv).toString());
        // For a logged-in user the bottom bar with the main button is shown.
        assertEquals(View.VISIBLE, d.findViewById(R.id.draw_book_detail_bottom_root_rl).getVisibility());
        // not on the device: the main button offers the download
        assertEquals(d.getString(R.string.start_download), text(d, R.id.draw_book_detail_btn));
    }

    @Test
    public void anUnknownBookIsRefusedAndAGuestIsSentToSignIn() {
        // Book 999 is not on the server.
        DrawBookDetailActivity unknown = open(ACTION + "detail&bookid=999", DrawBookDetailActivity.class);
        idleUntil(() -> "绘本不存在: 999".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the title stays empty.
        assertEquals("", text(unknown, R.id.draw_book_detail_book_title_tv));

        // Marks the app as signed out. The stored token is left as it is, and the flag alone makes
        // the screen treat the user as a guest.
        BaseApplication.spUtil.setBoolPreference(BaseApplication.getInstance(), "isLogined", false);
        DrawBookDetailActivity d = open(ACTION + "detail&bookid=702", DrawBookDetailActivity.class);
        idleUntil(() -> "我爸爸".equals(text(d, R.id.draw_book_detail_book_title_tv)));
        // A guest does not see the comment count.
        assertEquals(View.GONE, d.findViewById(R.id.draw_book_detail_comment_title_times_tv).getVisibility());
        // For a guest the comment button leads to the sign-in screen instead of the comment input.
        click(d.findViewById(R.id.draw_book_detail_comment_tab_input_btn));
        assertEquals(com.miberia.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity.class.getName(),
                shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- comments ----

    private static int commentCount(String bookid) {
        // Counts the server's comments for one book. fastjson's getString turns a numeric bookid
        // into its text, so ids stored as 701 or "701" both match "701".
        int n = 0;
        for (Object o : BackendServer.state().list("drawbookcomments")) {
            if (bookid.equals(((JSONObject) o).getString("bookid"))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void aCommentWrittenFromTheDetailIsStoredAndListedFirst() {
        // Book 701 is 小兔子乖乖, whose comments are also checked in the detail test.
        DrawBookDetailActivity d = open(ACTION + "detail&bookid=701", DrawBookDetailActivity.class);
        idleUntil(() -> "小兔子乖乖".equals(text(d, R.id.draw_book_detail_book_title_tv)));
        click(d.findViewById(R.id.draw_book_detail_comment_tab_input_btn));
        Intent next = shadowOf(d).getNextStartedActivity();
        // The comment button on the detail opens the input screen for a signed-in user.
        assertEquals(DrawBookDetailCommentInputActivity.class.getName(), next.getComponent().getClassName());

        DrawBookDetailCommentInputActivity input = Robolectric.buildActivity(DrawBookDetailCommentInputActivity.class, next).setup().get();
        // The count is taken before any send, so the +1 at 359 isolates this comment.
        int before = commentCount("701");
        click(input.findViewById(R.id.draw_book_detail_book_comment_input_btn)); // empty: nothing is sent
        // Moves the clock a second so any delayed send or finish would run before the screen is
        // checked as still open.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(input.isFinishing());
        ((android.widget.EditText) input.findViewById(R.id.draw_book_detail_book_comment_input_et)).setText("我们每天都读");
        click(input.findViewById(R.id.draw_book_detail_book_comment_input_btn));
        // A successful send finishes the input screen, so the test waits on isFinishing.
        idleUntil(input::isFinishing);
        assertEquals(before + 1, commentCount("701"));
        JSONArray all = BackendServer.state().list("drawbookcomments");
        // The new comment is expected as the last entry of the server's list.
        JSONObject stored = all.getJSONObject(all.size() - 1);
        // The stored author is the signed-in user, 10002, not a value typed on the screen.
        assertEquals("10002", stored.getString("userid"));
        assertEquals("我们每天都读", stored.getString("content"));

        // On success the input screen opens the book's comment list, recorded as its next started
        // activity.
        Intent listIntent = shadowOf(input).getNextStartedActivity();
        assertEquals(DrawBookDetailCommentListActivity.class.getName(), listIntent.getComponent().getClassName());
        DrawBookDetailCommentListActivity list = Robolectric.buildActivity(DrawBookDetailCommentListActivity.class, listIntent).setup().get();
        // The list now holds the two seeded comments and the new one, with the new one first.
        idleUntil(() -> texts(root(list), R.id.draw_book_detail_comment_item_content_tv).size() == 3);
        assertEquals("[我们每天都读, 画面很可爱，睡前读了三遍。, 孩子很喜欢这首儿歌。]",
                texts(root(list), R.id.draw_book_detail_comment_item_content_tv).toString());
        // The first name is the display name of the user who just wrote the comment.
        assertEquals("豆豆妈妈", texts(root(list), R.id.draw_book_detail_comment_item_name_tv).get(0));
    }

    @Test
    public void aCommentWithoutAValidSessionIsRefused() {
        // Replaces the session token with one the server does not accept, while the app still
        // counts as logged in.
        BaseApplication.spUtil.setStrPreference(BaseApplication.getInstance(), "token", "stale");
        Intent intent = new Intent(BaseApplication.getInstance(), DrawBookDetailCommentInputActivity.class);
        // The input screen is built directly with an int bookid and tag 2, not through an action
        // URL.
        intent.putExtra("bookid", 701);
        intent.putExtra("tag", 2);
        DrawBookDetailCommentInputActivity input = Robolectric.buildActivity(DrawBookDetailCommentInputActivity.class, intent).setup().get();
        int before = commentCount("701");
        ((android.widget.EditText) input.findViewById(R.id.draw_book_detail_book_comment_input_et)).setText("看不到");
        click(input.findViewById(R.id.draw_book_detail_book_comment_input_btn));
        // The server's reply for an invalid session is shown as this toast.
        idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(input.isFinishing());
        // No comment was stored and the screen stays open.
        assertEquals(before, commentCount("701"));
    }
    // ---- download, offline books, the download manager, the local web server ----

    private static LocalGmaeInfo localBook(int pid) {
        // Type 1 marks a book record, so a type 2 record with the same pid is not returned. The
        // first matching row is used, and null means the book is not on the device.
        List<LocalGmaeInfo> rows = BaseApplication.db.findAllByWhere(LocalGmaeInfo.class, "pid=" + pid + " and type=1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A page of the book's package as the server stand-in holds it. */
    private static String serverPage(String bookid, String name) {
        // Each page entry's "files" object maps a file name to its HTML text. The first entry for
        // the book wins, a missing name gives null, and a missing book fails the test.
        for (Object o : BackendServer.state().list("drawbookpages")) {
            if (bookid.equals(((JSONObject) o).getString("bookid"))) {
                return ((JSONObject) o).getJSONObject("files").getString(name);
            }
        }
        throw new AssertionError("no pages for " + bookid);
    }

    /**
     * A null text removes the file from the package, as used to drop a page from a newer version.
     * Every entry for the book is changed.
     */
    private static void setServerPage(String bookid, String name, String text) {
        for (Object o : BackendServer.state().list("drawbookpages")) {
            if (bookid.equals(((JSONObject) o).getString("bookid"))) {
                if (text == null) {
                    ((JSONObject) o).getJSONObject("files").remove(name);
                } else {
                    ((JSONObject) o).getJSONObject("files").put(name, text);
                }
            }
        }
    }

    /**
     * Returns the live server object for the book, so fields put on it change later replies until
     * they are restored.
     */
    private static JSONObject serverBook(String bookid) {
        for (Object o : BackendServer.state().list("drawbooks")) {
            if (bookid.equals(((JSONObject) o).getString("bookid"))) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError("no book " + bookid);
    }

    /**
     * Reads an unzipped file from <drawbook dir>/<bookid>/<name> as UTF-8. A missing file throws
     * NoSuchFileException.
     */
    private static String localPage(int bookid, String name) throws IOException {
        return new String(Files.readAllBytes(new File(FileUtils.getDrwabookDirDirectory(), bookid + "/" + name).toPath()),
                StandardCharsets.UTF_8);
    }

    /** Downloads the book from its detail screen (the main button) and waits until it is unzipped and recorded. */
    private static DrawBookDetailActivity downloadFromDetail(String bookid, String title) {
        DrawBookDetailActivity d = open(ACTION + "detail&bookid=" + bookid, DrawBookDetailActivity.class);
        idleUntil(() -> title.equals(text(d, R.id.draw_book_detail_book_title_tv)));
        // Precondition: the book is not on the device yet, so the main button offers the download.
        assertEquals(d.getString(R.string.start_download), text(d, R.id.draw_book_detail_btn));
        click(d.findViewById(R.id.draw_book_detail_btn));
        // Waits for both the local record and the button switching to start_read, so the unzip and
        // the screen update are both done when this returns.
        idleUntil(() -> localBook(Integer.parseInt(bookid)) != null
                && d.getString(R.string.start_read).equals(text(d, R.id.draw_book_detail_btn)));
        return d;
    }

    /** GET on the app's local web server (it opens its socket on its own thread). */
    private static HttpURLConnection fetchLocal(String path) throws Exception {
        // Up to 100 tries 50 ms apart, about five seconds, for the server thread to start
        // listening.
        for (int i = 0; i < 100; i++) {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + HttpWebCoreService.PORT + path).openConnection();
            try {
                // getResponseCode opens the connection. ConnectException means nothing listens
                // yet, and other IO errors fail the test. A 404 does not throw here, so callers
                // can assert it.
                c.getResponseCode();
                return c;
            } catch (ConnectException e) {
                Thread.sleep(50);
            }
        }
        throw new AssertionError("local web server not listening");
    }

    /** The next start of the local web server the app asked for (other services may start before it). */
    private static Intent nextStartedWebServer() {
        // getNextStartedService pops one recorded service start at a time, so starts of other
        // services are consumed and skipped. A null ends the search.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (HttpWebCoreService.class.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError("the local web server was not started");
    }

    private static String body(HttpURLConnection c) throws IOException {
        // HttpURLConnection throws from getInputStream on 4xx and 5xx replies, so body is used
        // only where a success reply is expected.
        return new String(bytes(c.getInputStream()), StandardCharsets.UTF_8);
    }

    private static byte[] bytes(InputStream in) throws IOException {
        // try-with-resources closes the stream once all of it has been read.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = input.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * Saves a local record named 小兔子乖乖 at version "3". Type and update state vary: 494 saves (701,
     * 2, 0) as a game record and 499 saves (702, 1, 2) as a book left mid-update.
     */
    private static LocalGmaeInfo saveLocal(int pid, int type, int isUpdate) {
        LocalGmaeInfo local = new LocalGmaeInfo();
        local.setPid(pid);
        local.setType(type);
        local.setPname("小兔子乖乖");
        local.setVersion("3");
        local.setIsUpdate(isUpdate);
        BaseApplication.db.save(local);
        return local;
    }

    @Test
    public void aBookIsRecordedEvenWhenAGameHasItsIdAndOneLeftMidUpdateOffersTheUpdate() {
        // A type 2 record with pid 701. localBook ignores it, so the download still creates its
        // own type 1 record, as 496 checks.
        saveLocal(701, 2, 0);
        downloadFromDetail("701", "小兔子乖乖").finish();
        assertEquals("3", localBook(701).getVersion());

        // an update whose download is no longer listed (state 2, no task) offers the update again
        saveLocal(702, 1, 2);
        DrawBookDetailActivity d = open(ACTION + "detail&bookid=702", DrawBookDetailActivity.class);
        // No idle is needed here: the button already shows start_update once setup() returns.
        assertEquals(d.getString(R.string.start_update), text(d, R.id.draw_book_detail_btn));
    }

    @Test
    public void aBookIsDownloadedFromItsDetailUnzippedRecordedAndThenOpenedOnTheLocalServer() throws Exception {
        DrawBookDetailActivity d = downloadFromDetail("701", "小兔子乖乖");
        LocalGmaeInfo local = localBook(701);
        assertEquals("小兔子乖乖", local.getPname());
        assertEquals("3", local.getVersion());
        // isUpdate 0 means no update is pending for the fresh download.
        assertEquals(0, local.getIsUpdate());
        assertEquals(serverPage("701", "index.html"), localPage(701, "index.html"));
        assertEquals(serverPage("701", "p2.html"), localPage(701, "p2.html"));
        // the finished download is no longer listed, and its zip is gone
        assertTrue(BaseApplication.db.findAllByWhere(DownloadInfo.class, "gameId=701").isEmpty());
        // The download manager no longer holds a task for the book.
        assertNull(DownloadManager.getInstance().getTaskByUrl(701));

        // now the main button reads it: the game screen on the local web server
        click(d.findViewById(R.id.draw_book_detail_btn));
        // With the book on the device the main button opens the game screen.
        Intent read = shadowOf(d).getNextStartedActivity();
        assertEquals(com.miberia.dingdong.clients.activity.webbrowser.OaGameActivity.class.getName(),
                read.getComponent().getClassName());
        // The page to load is passed as the URL extra.
        Uri url = Uri.parse(read.getStringExtra("URL"));
        assertEquals(HttpWebCoreService.PORT, url.getPort());
        // The path points at the book's unzipped index page under /.drawbook/<bookid>/.
        assertEquals("/.drawbook/701/index.html", url.getPath());
        assertEquals("701", url.getQueryParameter("bookid"));
        // The query carries the book and the signed-in user, 10002.
        assertEquals("10002", url.getQueryParameter("userid"));
    }

    @Test
    public void aBookWithoutAPackageIsNotDownloadedAndAnUnknownVersionCheckIsRefused() throws Exception {
        DrawBookDetailActivity d = open(ACTION + "detail&bookid=702", DrawBookDetailActivity.class);
        idleUntil(() -> "我爸爸".equals(text(d, R.id.draw_book_detail_book_title_tv)));
        // Book 702 has no package on the server, so the click raises download_address_error and
        // creates no task or record.
        click(d.findViewById(R.id.draw_book_detail_btn));
        assertEquals(d.getString(R.string.download_address_error), ShadowToast.getTextOfLatestToast());
        assertNull(DownloadManager.getInstance().getTaskByUrl(702));
        assertNull(localBook(702));

        // the version check takes the local books as JSON only
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.baseUrl()
                + "/web/Service.asmx/compareVersion?data=nojson").openConnection();
        JSONObject reply = JSONObject.parseObject(body(c));
        // The reply body is still read, so it comes back as a success status whose exeustate.state
        // is 0 and whose msg names the bad data.
        assertEquals(0, reply.getJSONObject("exeustate").getIntValue("state"));
        assertEquals("data 不是 JSON 对象: nojson", reply.getJSONObject("exeustate").getString("msg"));
    }

    @Test
    public void aNewerVersionIsOfferedOnTheDetailAndConfirmingDownloadsIt() throws Exception {
        // Version 3 is downloaded first, so the server's version 4 below is newer than the local
        // one.
        downloadFromDetail("701", "小兔子乖乖").finish();
        JSONObject book = serverBook("701");
        // The old pages are kept so finally can restore the package for later tests.
        String oldPage = serverPage("701", "index.html");
        String oldLastPage = serverPage("701", "p2.html");
        book.put("version", "4");
        setServerPage("701", "index.html", "<html><body><h1>小兔子乖乖（第四版）</h1></body></html>");
        setServerPage("701", "p2.html", null); // version 4 has no second page
        try {
            DrawBookDetailActivity d = open(ACTION + "detail&bookid=701", DrawBookDetailActivity.class);
            // The newer version makes the detail show a ConfirmDialog. The wait checks both its
            // type and that it is showing.
            idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(findText(dialog.getWindow().getDecorView(), d.getString(R.string.message_drawbook_update)));
            // Confirms with the dialog's 确定 button, which starts the update download.
            click(findText(dialog.getWindow().getDecorView(), "确定"));
            // Waits until the record reads version 4 and the button is back to start_read.
            idleUntil(() -> localBook(701) != null && "4".equals(localBook(701).getVersion())
                    && d.getString(R.string.start_read).equals(text(d, R.id.draw_book_detail_btn)));
            assertEquals("<html><body><h1>小兔子乖乖（第四版）</h1></body></html>", localPage(701, "index.html"));
            assertFalse(new File(FileUtils.getDrwabookDirDirectory(), "701/p2.html").exists()); // the old pages went
            // The finished update clears the pending update flag.
            assertEquals(0, localBook(701).getIsUpdate());
        } finally {
            book.put("version", "3");
            setServerPage("701", "index.html", oldPage);
            setServerPage("701", "p2.html", oldLastPage);
        }
    }

    @Test
    public void myBooksListsTheDownloadedBooksAndOpensThemOnTheLocalServerWhichAGameScreenDoesNotSwitchOff() throws Exception {
        // nothing on the device yet: the empty panel leads to the catalogue
        DrawBookMyCatalogActivity empty = Robolectric.buildActivity(DrawBookMyCatalogActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.draw_book_my_catalog_empty_root_fl).getVisibility());
        click(empty.findViewById(R.id.draw_book_my_catalog_empty_btn));
        assertEquals(DrawBookCatalogMainActivity.class.getName(),
                shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
        // Leaving the empty panel for the catalogue also finishes my books.
        assertTrue(empty.isFinishing());

        downloadFromDetail("711", "守株待兔").finish();
        DrawBookMyCatalogActivity mine = Robolectric.buildActivity(DrawBookMyCatalogActivity.class).setup().get();
        assertEquals(View.GONE, mine.findViewById(R.id.draw_book_my_catalog_empty_root_fl).getVisibility());
        assertEquals("[守株待兔]", texts(root(mine), R.id.draw_book_my_catalog_item_title_tv).toString());
        android.widget.GridView grid = mine.findViewById(R.id.draw_book_my_catalog_gv);
        // performItemClick on the first grid cell runs the grid's item click listener as a tap
        // does, with id 0.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent read = shadowOf(mine).getNextStartedActivity();
        assertEquals(com.miberia.dingdong.clients.activity.webbrowser.OaGameActivity.class.getName(),
                read.getComponent().getClassName());
        Uri url = Uri.parse(read.getStringExtra("URL"));
        assertEquals("/.drawbook/711/index.html", url.getPath());

        // the game screen starts the local web server; run it as the system would
        ActivityController<com.miberia.dingdong.clients.activity.webbrowser.OaGameActivity> game =
                Robolectric.buildActivity(com.miberia.dingdong.clients.activity.webbrowser.OaGameActivity.class, read).setup();
        Intent start = nextStartedWebServer();
        // create() and then startCommand with flags 0 and startId 1, as the system would start it.
        ServiceController<HttpWebCoreService> server = Robolectric.buildService(HttpWebCoreService.class, start).create().startCommand(0, 1);
        try {
            // The query carries the book and user, as the game screen would request the page.
            HttpURLConnection page = fetchLocal(url.getPath() + "?" + url.getQuery());
            assertEquals(200, page.getResponseCode());
            assertEquals(serverPage("711", "index.html"), body(page));
            // A file that is not in the book folder gives 404 from the local server.
            assertEquals(404, fetchLocal("/.drawbook/711/none.html").getResponseCode());

            // a second game screen starts it again: it keeps serving
            Robolectric.buildActivity(com.miberia.dingdong.clients.activity.webbrowser.OaGameActivity.class, read).setup();
            Intent again = nextStartedWebServer();
            // The same running service receives the second start with startId 2, as the system
            // would deliver it.
            server.withIntent(again).startCommand(0, 2);
            // Gives the server's own thread time to react to the second start before the next
            // request.
            Thread.sleep(200);
            assertEquals(200, fetchLocal(url.getPath()).getResponseCode());

            // a deleted book folder is refused by my books
            FileUtils.deleteFile(new File(FileUtils.getDrwabookDirDirectory(), "711"));
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            // With the folder gone, my books refuses the book with this toast.
            assertEquals("路径错误", ShadowToast.getTextOfLatestToast());
            // No screen is started for the missing book.
            assertNull(shadowOf(mine).getNextStartedActivity());
        } finally {
            // destroy() ends the service even when an assertion above fails.
            server.destroy();
        }
    }

    /**
     * Opens the download manager with the universal category.
     */
    private static final String DOWNLOADS = "tiandilixin://action?type=multiple&subtype=download&category=universal";

    private static void showTab(Activity a, int position) {
        android.support.design.widget.TabLayout tabs = a.findViewById(R.id.download_manger_tab_layout);
        // select() switches the tab, and idling lets the tab's page update before it is read.
        tabs.getTabAt(position).select();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void anInterruptedDownloadShowsPausedAndResumesWhereItStoppedFromTheDownloadTab() throws Exception {
        // the detail publishes the package; a download of it was left running by an earlier run, half done
        DrawBookDetailActivity detail = open(ACTION + "detail&bookid=711", DrawBookDetailActivity.class);
        idleUntil(() -> "守株待兔".equals(text(detail, R.id.draw_book_detail_book_title_tv)));
        // The version 1 package of book 711 on the backend.
        String url = BackendServer.baseUrl() + "/files/drawbook-711-1.zip";
        byte[] zip = bytes(new URL(url).openStream());
        File folder = new File(FileUtils.getDirectory(), "download");
        folder.mkdirs();
        File part = new File(folder, "守株待兔1.zip");
        // Writes the first half of the real package, for example 500 of 1000 bytes, and records
        // the same figures as downloaded and total length.
        Files.write(part.toPath(), java.util.Arrays.copyOf(zip, zip.length / 2));
        DownloadInfo left = new DownloadInfo();
        left.setGameId(711);
        left.setGameName("守株待兔");
        left.setGamePic(serverBook("711").getString("coverurl"));
        left.setUrl(url);
        left.setVersion("1");
        left.setType(1);
        left.setTargetFolder(folder.getPath());
        left.setTargetPath(part.getPath());
        left.setDownloadLength(zip.length / 2);
        left.setTotalLength(zip.length);
        // With state 2 and no running task, the list shows the row with the 暂停 button, as 659
        // checks.
        left.setDownloadState(2);
        BaseApplication.db.save(left);
        try {
            // Opened after the row is saved, so the download tab lists it on creation.
            DownloadMangerActivity m = open(DOWNLOADS, DownloadMangerActivity.class);
            ListView list = m.findViewById(R.id.download_manger_download_lv);
            assertEquals("[守株待兔]", texts(list, R.id.download_manager_appname_tv).toString());
            assertEquals("[暂停]", texts(list, R.id.download_manager_start_btn).toString());
            assertEquals(View.GONE, m.findViewById(R.id.download_manger_empty_tv).getVisibility());

            // The row's start button resumes the download from the recorded length.
            click(list.getChildAt(0).findViewById(R.id.download_manager_start_btn));
            // Waits until the book is recorded and the download list is empty.
            idleUntil(() -> localBook(711) != null && list.getAdapter().getCount() == 0);
            assertEquals(serverPage("711", "index.html"), localPage(711, "index.html"));
            assertTrue(BaseApplication.db.findAllByWhere(DownloadInfo.class, "gameId=711").isEmpty());

            // Tab 1 lists the books on the device.
            showTab(m, 1);
            ListView local = m.findViewById(R.id.download_manger_local_lv);
            assertEquals("[守株待兔]", texts(local, R.id.download_local_appname_tv).toString());
            // A book's head line names its type as 绘本.
            assertEquals("[绘本]", texts(local, R.id.download_local_head_typename_tv).toString());
        } finally {
            // Drops any leftover task for 711, so a failed test does not leave a download running.
            DownloadManager.getInstance().removeTask(711);
        }
    }

    @Test
    public void theUpdateTabOffersANewerVersionAndItsDownloadIsListedFetchedAndRecorded() throws Exception {
        downloadFromDetail("701", "小兔子乖乖").finish();
        DownloadMangerActivity m = open(DOWNLOADS, DownloadMangerActivity.class);
        // Tab 2 lists the books with a newer version on the server.
        showTab(m, 2);
        ListView updates = m.findViewById(R.id.download_manger_update_lv);
        // Moves the clock so the check made on opening can answer. With versions equal, the list
        // stays empty and the empty view shows.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> m.findViewById(R.id.download_manger_empty_tv).getVisibility() == View.VISIBLE);
        assertEquals(0, updates.getAdapter().getCount());

        JSONObject book = serverBook("701");
        String oldPage = serverPage("701", "p1.html");
        // Version 5 on the server, with a changed first page, makes 701 an update.
        book.put("version", "5");
        setServerPage("701", "p1.html", "<html><body><p>第五版第一页</p></body></html>");
        List<DownloadInfo> told = new ArrayList<>();
        // Subscribes to the refreshDwonloadList topic before the start click, so the event the
        // click posts is collected in told.
        io.reactivex.Observable<DownloadInfo> bus = RxBus.get().register("refreshDwonloadList", DownloadInfo.class);
        bus.subscribe(told::add);
        try {
            // pull to check again (again while waiting: a pull made while the check on opening is
            // still out can be closed by its answer)
            com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = m.findViewById(R.id.download_manger_update_refresh);
            idleUntil(() -> {
                if (updates.getAdapter().getCount() == 1) {
                    return true;
                }
                // Each poll that finds no row asks for another pull refresh, until one answer
                // lists the update.
                refresh.autoRefresh();
                return false;
            });
            assertEquals("[小兔子乖乖]", texts(updates, R.id.download_update_appname_tv).toString());
            // The pending update is also written to the local record as isUpdate 1.
            assertEquals(1, localBook(701).getIsUpdate());

            click(updates.getChildAt(0).findViewById(R.id.download_update_start_btn));
            // The row leaves the update list at once, with only the click's own idle in between.
            assertEquals(0, updates.getAdapter().getCount());
            // Exactly one event was posted, carrying the book being updated.
            assertEquals(1, told.size());
            assertEquals(701, told.get(0).getGameId());
            showTab(m, 0);
            // Waits until the update has downloaded, the flag is back to 0 and the download list
            // is empty.
            idleUntil(() -> localBook(701).getIsUpdate() == 0
                    && ((ListView) m.findViewById(R.id.download_manger_download_lv)).getAdapter().getCount() == 0);
            assertEquals("<html><body><p>第五版第一页</p></body></html>", localPage(701, "p1.html"));
            assertEquals("5", localBook(701).getVersion());
        } finally {
            // Unregisters the subscription and restores the server's version and page, so later
            // tests see the seed.
            RxBus.get().unregister("refreshDwonloadList", bus);
            book.put("version", "3");
            setServerPage("701", "p1.html", oldPage);
        }
    }
    @Test
    public void theStepDialogOnTheBabyParadiseOpensABookLinkAndCloses() {
        android.content.Context app = BaseApplication.getInstance();
        // Turns on the step dialog for the main page and points it at the backend's step page.
        BaseApplication.spUtil.setBoolPreference(app, "mainpage_dailog_show", true);
        BaseApplication.spUtil.setStrPreference(app, "url", BackendServer.baseUrl() + "/steps/drawbook.html");
        try {
            Activity home = open("tiandilixin://action?type=multiple&subtype=babycenter",
                    com.miberia.dingdong.clients.activity.guide.ParentMainPageActivity.class);
            // Lets the dialog that opening the main page posts come up.
            shadowOf(getMainLooper()).idle();
            Dialog step = ShadowDialog.getLatestDialog();
            assertTrue(step instanceof com.miberia.dingdong.clients.view.dialog.DrawBookStepDailog);
            assertTrue(step.isShowing());
            com.miberia.dingdong.clients.view.BaseWebView web = step.findViewById(R.id.draw_book_step_dailog_webview);
            // Robolectric's web view loads nothing: the page's link goes to the dialog's own client
            assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, ACTION + "detail&bookid=701"));
            // The handled link starts the book's detail from the home screen, with bookid as a
            // string.
            Intent detail = shadowOf(home).getNextStartedActivity();
            assertEquals(DrawBookDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("701", detail.getStringExtra("bookid"));
            // Handling the link also closes the dialog.
            assertFalse(step.isShowing());
        } finally {
            // Turns the dialog off and clears the page URL for later tests.
            BaseApplication.spUtil.setBoolPreference(app, "mainpage_dailog_show", false);
            BaseApplication.spUtil.setStrPreference(app, "url", "");
        }
    }
}
