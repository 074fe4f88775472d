package com.miberia.dingdong.clients.activity.drawbook;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.StartTest;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picture-book jobs (issue 14), signed in as the seed's parent 13800000002 through the app's login presenter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // room for every catalogue row and comment
public class DrawBookTest {

    private static final String ACTION = "tiandilixin://action?type=picture&subtype=";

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
        login.doLogin("13800000002", "p123456");
        idleUntil(() -> done[0]);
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

    /** Opens an action URL the way a tapped link does (UrlUtil), and starts the screen it names. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(String actionUrl, Class<T> expected) {
        Intent intent = UrlUtil.handelUrl(BaseApplication.getInstance(), actionUrl, false);
        assertNotNull(actionUrl, intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        collect(v, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** Clicks and lets the click's posted work run (ButterKnife takes no second click before that). */
    private static void click(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The catalogue page at the given pager position. */
    private static View page(DrawBookCatalogMainActivity a, int position) {
        return a.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.draw_book_catalog_main_viewpager + ":" + position).getView();
    }

    private static List<String> bookTitles(DrawBookCatalogMainActivity a, int position) {
        return texts(page(a, position), R.id.tv_title);
    }

    /** Picks an age in the catalogue's age sheet, opened from the toolbar's age label. */
    private static void pickAge(DrawBookCatalogMainActivity a, int row) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2)); // the last refresh's spinner closes
        TextView label = (TextView) ((android.support.v7.widget.Toolbar) a.findViewById(R.id.toolbar))
                .getMenu().findItem(R.id.menu_catalog_all).getActionView();
        click(label);
        shadowOf(getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(R.id.bottom_sheet_list);
        click(rows.findViewHolderForAdapterPosition(row).itemView);
    }

    private static String ageLabel(DrawBookCatalogMainActivity a) {
        return ((TextView) ((android.support.v7.widget.Toolbar) a.findViewById(R.id.toolbar))
                .getMenu().findItem(R.id.menu_catalog_all).getActionView()).getText().toString();
    }

    /** Makes the server's catalogue fail (an internal error, HTTP 500) until the returned undo runs. */
    private static Runnable breakCatalogue() {
        JSONArray series = BackendServer.state().list("drawbookseries");
        series.add("broken");
        return () -> series.remove("broken");
    }

    // ---- job 1: the catalogue ----

    @Test
    public void theCatalogueShowsTheUniversalSeriesAndTheSinologyTabAndFiltersByAge() {
        DrawBookCatalogMainActivity a = open(ACTION + "library&category=universal", DrawBookCatalogMainActivity.class);
        idleUntil(() -> bookTitles(a, 0).size() == 3);
        assertEquals("[小兔子乖乖, 刷牙歌, 我爸爸]", bookTitles(a, 0).toString());

        pickAge(a, 2); // 3-4岁
        idleUntil(() -> bookTitles(a, 0).size() == 1);
        assertEquals("[小兔子乖乖]", bookTitles(a, 0).toString());
        assertEquals("3-4岁", ageLabel(a));

        // the sinology tab follows the chosen age: it has no book for 3-4 years
        click(a.findViewById(R.id.draw_book_catalog_title_btn2));
        idleUntil(() -> a.getString(R.string.empty_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[]", bookTitles(a, 1).toString());
        pickAge(a, 0); // 全部
        idleUntil(() -> bookTitles(a, 1).size() == 1);
        assertEquals("[守株待兔]", bookTitles(a, 1).toString());
        assertEquals("全部", ageLabel(a));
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

    @Test
    public void theBookTabOfTheBabyCentreShowsTheCatalogue() {
        Activity home = open("tiandilixin://action?type=multiple&subtype=babycenter",
                com.miberia.dingdong.clients.activity.guide.ParentMainPageActivity.class);
        View tab = findText(home.findViewById(R.id.parent_main_page_bottombar), home.getString(R.string.tab_book));
        click((View) tab.getParent());
        idleUntil(() -> home.findViewById(R.id.draw_book_catalog_main_viewpager) != null
                && texts(home.findViewById(R.id.draw_book_catalog_main_viewpager), R.id.tv_title).size() == 3);
        assertEquals("[小兔子乖乖, 刷牙歌, 我爸爸]",
                texts(home.findViewById(R.id.draw_book_catalog_main_viewpager), R.id.tv_title).toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.draw_book_catalog_main_frag_title_left_btn).getVisibility());
    }

    @Test
    public void aFailedCatalogueRequestShowsTheCachedCatalogueAndSoDoesAnUnchangedReply() {
        DrawBookCatalogMainActivity first = open(ACTION + "library&category=universal", DrawBookCatalogMainActivity.class);
        idleUntil(() -> bookTitles(first, 0).size() == 3);

        Runnable undo = breakCatalogue();
        try {
            DrawBookCatalogMainActivity offline = open(ACTION + "library&category=universal", DrawBookCatalogMainActivity.class);
            idleUntil(() -> bookTitles(offline, 0).size() == 3);
            assertEquals("[小兔子乖乖, 刷牙歌, 我爸爸]", bookTitles(offline, 0).toString());
        } finally {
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
            idleUntil(() -> bookTitles(changed, 0).contains("小兔子乖乖（新版）"));
        } finally {
            book.put("bookname", "小兔子乖乖");
        }
    }

    @Test
    public void aFailedCatalogueRequestWithoutCacheLeavesThePageEmpty() {
        Runnable undo = breakCatalogue();
        try {
            DrawBookCatalogMainActivity a = open(ACTION + "library&category=sinology", DrawBookCatalogMainActivity.class);
            idleUntil(() -> !((com.scwang.smartrefresh.layout.SmartRefreshLayout) page(a, 1)
                    .findViewById(R.id.draw_book_catalog_national_smartrefreshlayout)).isRefreshing());
            assertEquals("[]", bookTitles(a, 1).toString());
        } finally {
            undo.run();
        }
    }

    // ---- job 2: a series list ----

    @Test
    public void theMoreLinkOfASeriesOpensItsBookList() throws Exception {
        DrawBookCatalogMainActivity a = open(ACTION + "library&category=universal", DrawBookCatalogMainActivity.class);
        idleUntil(() -> bookTitles(a, 0).size() == 3);
        RecyclerView rows = page(a, 0).findViewById(R.id.recycleView);
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_more));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DrawBookCatalogMoreActivity.class.getName(), next.getComponent().getClassName());

        DrawBookCatalogMoreActivity more = Robolectric.buildActivity(DrawBookCatalogMoreActivity.class, next).setup().get();
        assertEquals("好习惯养成", more.getSupportActionBar().getTitle().toString());
        idleUntil(() -> texts(root(more), R.id.draw_book_catalog_more_item_title_tv).size() == 2);
        assertEquals("[小兔子乖乖, 刷牙歌]", texts(root(more), R.id.draw_book_catalog_more_item_title_tv).toString());
        assertEquals("[通用绘本·好习惯养成，3-4岁, 通用绘本·好习惯养成，2-3岁]",
                texts(root(more), R.id.draw_book_catalog_more_item_type_tv).toString());

        // a book opens its detail
        RecyclerView list = more.findViewById(R.id.draw_book_catalog_more_rv);
        click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = shadowOf(more).getNextStartedActivity();
        assertEquals(DrawBookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("703", detail.getStringExtra("bookid"));
    }

    @Test
    public void anUnknownSeriesIsRefusedAndAFailedListOffersARetry() {
        DrawBookCatalogMoreActivity unknown = open(ACTION + "series&seriesid=999&title=x", DrawBookCatalogMoreActivity.class);
        idleUntil(() -> "没有这个绘本系列: 999".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[]", texts(root(unknown), R.id.draw_book_catalog_more_item_title_tv).toString());

        JSONArray books = BackendServer.state().list("drawbooks");
        books.add("broken");
        DrawBookCatalogMoreActivity[] opened = {null};
        try {
            opened[0] = open(ACTION + "series&seriesid=1201&title=成语故事", DrawBookCatalogMoreActivity.class);
            idleUntil(() -> opened[0].findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        } finally {
            books.remove("broken");
        }
        DrawBookCatalogMoreActivity more = opened[0];
        click(more.findViewById(R.id.btn_refresh));
        idleUntil(() -> texts(root(more), R.id.draw_book_catalog_more_item_title_tv).size() == 1);
        assertEquals(View.GONE, more.findViewById(R.id.error_layout).getVisibility());
        assertEquals("[守株待兔]", texts(root(more), R.id.draw_book_catalog_more_item_title_tv).toString());
    }

    // ---- job 3: a book's detail ----

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aBookFromTheCatalogueShowsItsDetailCommentsAndRelatedBooks() {
        DrawBookCatalogMainActivity catalogue = open(ACTION + "library&category=universal", DrawBookCatalogMainActivity.class);
        idleUntil(() -> bookTitles(catalogue, 0).size() == 3);
        RecyclerView rows = page(catalogue, 0).findViewById(R.id.recycleView);
        RecyclerView books = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycleView);
        click(books.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_draw_book_catalog_book_rl1));
        Intent next = shadowOf(catalogue).getNextStartedActivity();
        assertEquals(DrawBookDetailActivity.class.getName(), next.getComponent().getClassName());

        DrawBookDetailActivity d = Robolectric.buildActivity(DrawBookDetailActivity.class, next).setup().get();
        idleUntil(() -> "小兔子乖乖".equals(text(d, R.id.draw_book_detail_book_title_tv)));
        assertEquals("一首关于安全的儿歌绘本。", text(d, R.id.draw_book_detail_book_content_tv));
        assertEquals(String.format(d.getString(R.string.drawbook_agestage_format), "3-4岁"), text(d, R.id.draw_book_detail_age_tv));
        assertEquals(String.format(d.getString(R.string.drawbook_read_format), "20"), text(d, R.id.draw_book_detail_read_times_tv));
        assertEquals("2", text(d, R.id.draw_book_detail_comment_title_times_tv));
        assertEquals(String.format(d.getString(R.string.drawbook_pic_count_format), "2"), text(d, R.id.draw_book_detail_book_pic_tv));
        assertEquals("[画面很可爱，睡前读了三遍。, 孩子很喜欢这首儿歌。]",
                texts(root(d), R.id.draw_book_detail_comment_item_content_tv).toString());
        assertEquals("[豆豆妈妈, 张老师]", texts(root(d), R.id.draw_book_detail_comment_item_name_tv).toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.draw_book_detail_bottom_root_rl).getVisibility());

        // the main button reads the book: not downloaded here, so it comes back to its detail
        click(d.findViewById(R.id.draw_book_detail_btn));
        Intent read = shadowOf(d).getNextStartedActivity();
        assertEquals(DrawBookDetailActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("701", read.getStringExtra("bookid"));
    }

    @Test
    public void anUnknownBookIsRefusedAndAGuestIsSentToSignIn() {
        DrawBookDetailActivity unknown = open(ACTION + "detail&bookid=999", DrawBookDetailActivity.class);
        idleUntil(() -> "绘本不存在: 999".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(unknown, R.id.draw_book_detail_book_title_tv));

        BaseApplication.spUtil.setBoolPreference(BaseApplication.getInstance(), "isLogined", false);
        DrawBookDetailActivity d = open(ACTION + "detail&bookid=702", DrawBookDetailActivity.class);
        idleUntil(() -> "我爸爸".equals(text(d, R.id.draw_book_detail_book_title_tv)));
        assertEquals(View.GONE, d.findViewById(R.id.draw_book_detail_comment_title_times_tv).getVisibility());
        click(d.findViewById(R.id.draw_book_detail_comment_tab_input_btn));
        assertEquals(com.miberia.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity.class.getName(),
                shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- job 4: comments ----

    private static int commentCount(String bookid) {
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
        DrawBookDetailActivity d = open(ACTION + "detail&bookid=701", DrawBookDetailActivity.class);
        idleUntil(() -> "小兔子乖乖".equals(text(d, R.id.draw_book_detail_book_title_tv)));
        click(d.findViewById(R.id.draw_book_detail_comment_tab_input_btn));
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(DrawBookDetailCommentInputActivity.class.getName(), next.getComponent().getClassName());

        DrawBookDetailCommentInputActivity input = Robolectric.buildActivity(DrawBookDetailCommentInputActivity.class, next).setup().get();
        int before = commentCount("701");
        click(input.findViewById(R.id.draw_book_detail_book_comment_input_btn)); // empty: nothing is sent
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(input.isFinishing());
        ((android.widget.EditText) input.findViewById(R.id.draw_book_detail_book_comment_input_et)).setText("我们每天都读");
        click(input.findViewById(R.id.draw_book_detail_book_comment_input_btn));
        idleUntil(input::isFinishing);
        assertEquals(before + 1, commentCount("701"));
        JSONArray all = BackendServer.state().list("drawbookcomments");
        JSONObject stored = all.getJSONObject(all.size() - 1);
        assertEquals("10002", stored.getString("userid"));
        assertEquals("我们每天都读", stored.getString("content"));

        Intent listIntent = shadowOf(input).getNextStartedActivity();
        assertEquals(DrawBookDetailCommentListActivity.class.getName(), listIntent.getComponent().getClassName());
        DrawBookDetailCommentListActivity list = Robolectric.buildActivity(DrawBookDetailCommentListActivity.class, listIntent).setup().get();
        idleUntil(() -> texts(root(list), R.id.draw_book_detail_comment_item_content_tv).size() == 3);
        assertEquals("[我们每天都读, 画面很可爱，睡前读了三遍。, 孩子很喜欢这首儿歌。]",
                texts(root(list), R.id.draw_book_detail_comment_item_content_tv).toString());
        assertEquals("豆豆妈妈", texts(root(list), R.id.draw_book_detail_comment_item_name_tv).get(0));
    }

    @Test
    public void aCommentWithoutAValidSessionIsRefused() {
        BaseApplication.spUtil.setStrPreference(BaseApplication.getInstance(), "token", "stale");
        Intent intent = new Intent(BaseApplication.getInstance(), DrawBookDetailCommentInputActivity.class);
        intent.putExtra("bookid", 701);
        intent.putExtra("tag", 2);
        DrawBookDetailCommentInputActivity input = Robolectric.buildActivity(DrawBookDetailCommentInputActivity.class, intent).setup().get();
        int before = commentCount("701");
        ((android.widget.EditText) input.findViewById(R.id.draw_book_detail_book_comment_input_et)).setText("看不到");
        click(input.findViewById(R.id.draw_book_detail_book_comment_input_btn));
        idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(input.isFinishing());
        assertEquals(before, commentCount("701"));
    }
}
