/*
 * Drives the app's community screens under Robolectric against BackendServer, whose state lists
 * (topics, replies, marks, notices, uploads) the tests both fill and inspect. Each test reaches a
 * screen through an action URL or a button, takes the Intent that Robolectric records instead of
 * launching, builds that Activity itself, waits with idleUntil for asynchronous loads, and then
 * checks both the views and the stored records. Setup adds ten extra topics before every test, and
 * teardown prunes every list back to its seeded entries, so each test starts from the same data.
 * The nested MediaProvider answers MediaStore queries from an SQLite table, which lets the photo
 * picker scan albums that addToAlbum fills.
 */
package com.miberia.dingdong.clients.activity.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.StartTest;
import com.miberia.dingdong.clients.activity.community.fragment.CommunityPostFragment;
import com.miberia.dingdong.clients.activity.image.ImageListBrowseActivity;
import com.miberia.dingdong.clients.activity.image.PhotoListActivity;
import com.miberia.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.TopicData;
import com.miberia.dingdong.module_common.utils.FileUtils;
import com.miberia.dingdong.module_common.view.photoView.PhotoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.miberia.dingdong.clients.StartTest.idleUntil;
import static com.miberia.dingdong.clients.StartTest.menuItem;
import static com.miberia.dingdong.clients.StartTest.settle;
import static com.miberia.dingdong.clients.StartTest.findText;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Community jobs, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    /**
     * The userid the signed-in account owns; stored topics, replies and marks are compared against
     * it to prove they were written for the logged-in user.
     */
    private static final String TEACHER = "10001";
    /**
     * Action URL that UrlUtil.handelUrl routes to CommunityActivity; openCommunity asserts that
     * routing before it builds the screen.
     */
    private static final String COMMUNITY = "tiandilixin://action?type=community&subtype=category&category=universal";

    @BeforeClass
    public static void useBackend() {
        // Runs once, before any test of the class, so every test talks to the backend that this
        // StartTest call sets up.
        StartTest.useBackend();
    }

    /** Ten older posts in the first section beside the seed's two, so its list has a second page. */
    @Before
    public void addPosts() {
        // Runs on a fresh StartTest instance before each test, ahead of the extra topics being
        // added.
        new StartTest().bindPlayer();
        // Ids come out as "960" to "969", none starting with "14", so removePostsAndMarks drops
        // all ten again after the test.
        for (int i = 0; i < 10; i++) {
            JSONObject t = new JSONObject(true);
            t.put("topicid", "96" + i);
            // Section "1" is the first tab, which makes that list 12 posts long: a first page of
            // 10 and a second page of 2.
            t.put("modularid", "1");
            // The same author as the seed's first post, which is why that author's page later
            // fills a full page of 10.
            t.put("userid", "10002");
            t.put("title", "旧帖" + i);
            t.put("content", "往期内容" + i);
            // Empty tag arrays keep these posts out of the tag filter, so filtering the first tab
            // by its tag leaves only the seeded post 1401.
            t.put("images", new JSONArray());
            t.put("tags", new JSONArray());
            t.put("city", "");
            t.put("read", "0");
            // The time strings rise with i, so the post for i = 0 is the oldest and ends up last,
            // at index 11, once the second page has loaded.
            t.put("time", "2023-01-1" + i + " 10:00:00");
            BackendServer.state().list("communitytopics").add(t);
        }
    }

    @After
    public void removePostsAndMarks() {
        // Keeps only topics whose id starts with "14", the seeded ones, which removes the ten
        // added in setup and any post a test published. Without it, the list would grow by ten per
        // test and page boundaries would shift.
        BackendServer.state().list("communitytopics").removeIf(o -> !((JSONObject) o).getString("topicid").startsWith("14"));
        BackendServer.state().list("communityreplies").clear();
        BackendServer.state().list("communitymarks").clear();
        // Keeps only the seeded notice "1501", dropping notices a reply test added, so "the last
        // notice" in a later test is its own.
        BackendServer.state().list("communitynotices").removeIf(o -> !"1501".equals(((JSONObject) o).getString("noticeid")));
    }

    /** Signs the seed's teacher in through the app's login presenter, as the login screen does. */
    private static void logIn() {
        // Phone number and password of the seeded teacher account, whose userid is TEACHER.
        StartTest.logIn("13800000001", "t123456");
        // Checks the shared preference the app sets on login, so a failed sign-in fails here
        // instead of at a later, less clear assertion.
        assertTrue(BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isLogined"));
    }



    /** Opens the action URL as a link in the app would, from a plain screen, and returns the screen it starts. */
    private static Intent open(String actionUrl) {
        // A bare Activity serves only as the context the URL handler starts from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlUtil.handelUrl(from, actionUrl, true);
        // Robolectric records the started Intent rather than launching it, so callers build the
        // target Activity from the returned Intent themselves.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started for " + actionUrl, next);
        return next;
    }

    private static CommunityActivity openCommunity() {
        Intent intent = open(COMMUNITY);
        assertEquals(CommunityActivity.class.getName(), intent.getComponent().getClassName());
        CommunityActivity community = Robolectric.buildActivity(CommunityActivity.class, intent).setup().get();
        TabLayout tabs = community.findViewById(R.id.community_tab_layout);
        // Section tabs arrive asynchronously from the backend, and list() needs their fragments,
        // so this waits until both tabs exist.
        idleUntil(() -> tabs.getTabCount() == 2);
        return community;
    }

    /** The post list of the section tab at this position. */
    private static RecyclerView list(CommunityActivity community, int position) {
        for (Fragment f : community.getSupportFragmentManager().getFragments()) {
            // A tab's fragment matches only if it is a post fragment, its view is currently
            // attached inside the ViewPager, and its modularTab id equals position + 1. For
            // example, position 0 matches id "1", the section whose topics carry modularid "1".
            // Checking the id picks the right page even when the pager keeps neighbouring
            // fragments alive.
            if (f instanceof CommunityPostFragment && f.getView() != null
                    && community.<android.support.v4.view.ViewPager>findViewById(R.id.community_viewpager).indexOfChild(f.getView()) >= 0
                    && f.getArguments() != null && String.valueOf(position + 1).equals(
                    ((com.miberia.dingdong.module_common.mvp.bean.localbean.ModularTab) f.getArguments().getSerializable("modularTab")).getId())) {
                return f.getView().findViewById(R.id.recycleView);
            }
        }
        // Reached when the fragment for that tab has not yet been created or attached.
        throw new AssertionError("no list for tab " + position);
    }

    @SuppressWarnings("unchecked")
    private static List<TopicData> posts(RecyclerView list) {
        // Returns the adapter's own data list rather than a snapshot, so the lambdas passed to
        // idleUntil see new pages as they are added.
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    /**
     * Linear scan of the stored topics that returns the first one with an exactly equal title, or
     * null if none has it.
     */
    private static JSONObject topic(String title) {
        for (Object o : BackendServer.state().list("communitytopics")) {
            if (title.equals(((JSONObject) o).getString("title"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void theCommunityHomeShowsASectionTabEachWithItsPostsPageByPage() {
        CommunityActivity community = openCommunity();
        TabLayout tabs = community.findViewById(R.id.community_tab_layout);
        assertEquals("育儿交流", tabs.getTabAt(0).getText().toString());
        assertEquals("教学分享", tabs.getTabAt(1).getText().toString());
        assertEquals("欢迎来到社区，发帖请文明用语", ((TextView) community.findViewById(R.id.community_notice_tv)).getText().toString());

        RecyclerView first = list(community, 0);
        // Only the first page has loaded: 10 of the section's 12 posts, with the two seeded posts
        // at the head.
        idleUntil(() -> posts(first).size() == 10);
        assertEquals("第一次送园孩子哭了怎么办", posts(first).get(0).getTitle());
        assertEquals("幼儿园午餐怎么搭配", posts(first).get(1).getTitle());
        // Waits until the row view itself is bound, not just the data, because findText searches
        // views and the tag click below needs a real view.
        idleUntil(() -> findText(first, "第一次送园孩子哭了怎么办") != null);
        // The list sits directly inside its SmartRefreshLayout, so the parent cast gives the
        // layout that drives paging.
        SmartRefreshLayout refresh = (SmartRefreshLayout) first.getParent();
        // Lets pending main-thread work finish before triggering the load, so the request is not
        // issued while the first load is still settling.
        settle();
        refresh.autoLoadMore();
        // 10 from the first page plus the remaining 2 gives 12.
        idleUntil(() -> posts(first).size() == 12);
        assertEquals("旧帖0", posts(first).get(11).getTitle());

        // a tag of the section narrows the list to the posts carrying it
        settle();
        findText(first, "入园").performClick();
        idleUntil(() -> posts(first).size() == 1);
        // 1401 is the only topic in this section carrying that tag, because the ten added posts
        // have no tags at all.
        assertEquals("1401", posts(first).get(0).getTopicid());

        // the second tab lists its own section
        tabs.getTabAt(1).select();
        // Looked up only after the second tab is selected, because that tab's fragment may not be
        // attached to the pager before then.
        RecyclerView second = list(community, 1);
        idleUntil(() -> posts(second).size() == 1);
        assertEquals("小班美术课：手指画", posts(second).get(0).getTitle());
    }

    /**
     * Depth-first search in child order that returns the first EditText found, or null if the tree
     * has none. It is used to reach the first paragraph's text field in the publish layout.
     */
    private static EditText firstEditText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The publish screen the community's button opens on the section shown. */
    private static CommunityPostPublishActivity openPublish(CommunityActivity community) {
        // For a guest this button opens the login screen instead, so callers sign in before
        // calling this helper.
        community.findViewById(R.id.community_publish_btn).performClick();
        Intent intent = shadowOf(community).getNextStartedActivity();
        assertEquals(CommunityPostPublishActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CommunityPostPublishActivity.class, intent).setup().get();
    }

    /**
     * Writes a real 40 by 30 PNG to a temporary file, so any code that decodes or uploads the
     * picked path gets a valid image.
     */
    private static File picture() throws IOException {
        File file = File.createTempFile("pick", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aSignedInUserPublishesAPostWithATagAndAPictureAndItHeadsItsSection() throws Exception {
        logIn();
        CommunityActivity community = openCommunity();
        RecyclerView first = list(community, 0);
        // Waits for the first page before leaving the screen, so the refresh at the end of the
        // test replaces an already loaded list.
        idleUntil(() -> posts(first).size() == 10);
        CommunityPostPublishActivity publish = openPublish(community);
        // The toolbar names the section the publish screen will file the post under, taken from
        // the tab that was showing.
        assertEquals("发布到育儿交流", ((TextView) publish.findViewById(R.id.community_post_publish_toolbar_title_tv)).getText().toString());

        ((EditText) publish.findViewById(R.id.community_post_publish_title_et)).setText("午睡不肯睡怎么办");
        ViewGroup paragraphs = publish.findViewById(R.id.community_post_publish_paragaraph_ll);
        firstEditText(paragraphs).setText("孩子中午总是不睡，求建议");
        // a picture from the albums
        findText(paragraphs, "+").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_person_data_head_img_photo_album_tv).performClick();
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(PhotoListActivity.class.getName(), pick.getComponent().getClassName());
        // The publish screen asks the picker for at most 9 pictures.
        assertEquals(9, pick.getIntExtra("limit", 0));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture().getPath());
        // Returns the result the picker would send, a string list under "list", without running
        // the picker itself.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", picked));

        // Sending with a title and content first opens the tag dialog; the post is only submitted
        // from that dialog's own send button.
        publish.findViewById(R.id.community_post_publish_bottom_root_send_btn).performClick();
        Dialog tags = ShadowDialog.getLatestDialog();
        findText(tags.getWindow().getDecorView(), "入园").performClick();
        tags.findViewById(R.id.my_dialog_tag_select_send_btn).performClick();
        // The screen finishes only after the backend accepts the post, and then it opens the new
        // post's detail screen.
        idleUntil(publish::isFinishing);
        Intent detail = shadowOf(publish).getNextStartedActivity();
        assertEquals(CommunityPostDetailActivity.class.getName(), detail.getComponent().getClassName());

        JSONObject t = topic("午睡不肯睡怎么办");
        assertNotNull(t);
        assertEquals(t.getString("topicid"), detail.getStringExtra("topicid"));
        assertEquals("1", t.getString("modularid"));
        assertEquals(TEACHER, t.getString("userid"));
        // The first section's tag picked above is stored under id "11", as a JSON array of id
        // strings.
        assertEquals("[\"11\"]", t.getJSONArray("tags").toJSONString());
        assertEquals(1, t.getJSONArray("images").size());
        JSONArray uploads = BackendServer.state().list("uploads");
        // The picture upload is the most recently added entry in "uploads", and it is recorded
        // against section "1".
        JSONObject upload = uploads.getJSONObject(uploads.size() - 1);
        assertEquals("1", upload.getString("modularid"));
        // Content is the paragraph text followed by a marker that wraps the upload's attachid,
        // which is how the picture is placed in the post.
        assertEquals("孩子中午总是不睡，求建议[attachimg]" + upload.getString("attachid") + "[/attachimg]", t.getString("content"));

        // back on the community, a refresh puts it first
        SmartRefreshLayout refresh = (SmartRefreshLayout) first.getParent();
        settle();
        refresh.autoRefresh();
        // A refresh reloads page one, where the newest post comes first.
        idleUntil(() -> "午睡不肯睡怎么办".equals(posts(first).get(0).getTitle()));
        // The list shows the picture by the upload's URL, and the author name is the seeded
        // teacher's display name.
        assertEquals(upload.getString("url"), posts(first).get(0).getImage().get(0));
        assertEquals("张老师", posts(first).get(0).getName());
    }

    @Test
    public void aPostIsFiledUnderTheSectionSwitchedToWithThatSectionsTag() {
        logIn();
        CommunityPostPublishActivity publish = openPublish(openCommunity());
        ((EditText) publish.findViewById(R.id.community_post_publish_title_et)).setText("小班手工课");
        firstEditText(publish.findViewById(R.id.community_post_publish_paragaraph_ll)).setText("剪纸的组织");
        // a tag of the first section picked, then the dialog left
        publish.findViewById(R.id.community_post_publish_bottom_root_send_btn).performClick();
        Dialog tags = ShadowDialog.getLatestDialog();
        findText(tags.getWindow().getDecorView(), "入园").performClick();
        tags.onBackPressed();

        publish.findViewById(R.id.community_post_publish_toolbar_title_tv).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("发布到教学分享", ((TextView) publish.findViewById(R.id.community_post_publish_toolbar_title_tv)).getText().toString());
        publish.findViewById(R.id.community_post_publish_bottom_root_send_btn).performClick();
        tags = ShadowDialog.getLatestDialog();
        findText(tags.getWindow().getDecorView(), "小班").performClick();
        tags.findViewById(R.id.my_dialog_tag_select_send_btn).performClick();
        idleUntil(publish::isFinishing);
        JSONObject t = topic("小班手工课");
        // Filed under section "2" with that section's tag "21", so neither the first section nor
        // its earlier tag pick leaked into the post.
        assertEquals("2", t.getString("modularid"));
        assertEquals("[\"21\"]", t.getJSONArray("tags").toJSONString());
    }

    @Test
    public void aPostNeedsATitleAndContentAndAGuestIsSentToSignIn() {
        // No logIn call yet, so this screen is used as a guest.
        CommunityActivity guestView = openCommunity();
        guestView.findViewById(R.id.community_publish_btn).performClick();
        assertEquals(ThirdPartyLoginActivity.class.getName(), shadowOf(guestView).getNextStartedActivity().getComponent().getClassName());

        logIn();
        CommunityActivity community = openCommunity();
        CommunityPostPublishActivity publish = openPublish(community);
        // The topic count is taken before the attempts so the check at the end proves that neither
        // rejected send stored anything.
        int before = BackendServer.state().list("communitytopics").size();
        publish.findViewById(R.id.community_post_publish_bottom_root_send_btn).performClick();
        // With the title empty, the title check rejects the send before the content is looked at;
        // filling only the title then triggers the content check.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.community_post_publish_title_et)).setText("空帖");
        publish.findViewById(R.id.community_post_publish_bottom_root_send_btn).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, BackendServer.state().list("communitytopics").size());
    }

    /** Reports the screen's page (the address it was started with) as loaded. */
    private static void pageLoaded(CommunityPostDetailActivity detail) {
        // The detail screen's web view is reported as having loaded its start URL; the tests wait
        // for the favourite menu item only after this call.
        StartTest.pageLoaded(detail.findViewById(R.id.community_post_detail_webview), detail.getIntent().getStringExtra("URL"));
    }

    /**
     * Finds the teacher's mark for this topic and action. The tests pair actionid "1" with the
     * heart button and "2" with the favourite menu item, and null means no such mark is stored.
     */
    private static JSONObject mark(String topicid, String actionid) {
        for (Object o : BackendServer.state().list("communitymarks")) {
            JSONObject mark = (JSONObject) o;
            if (TEACHER.equals(mark.getString("userid")) && topicid.equals(mark.getString("topicid"))
                    && actionid.equals(mark.getString("actionid"))) {
                return mark;
            }
        }
        return null;
    }

    /** Opens the post of the first section's list that has this title. */
    private static CommunityPostDetailActivity openPost(CommunityActivity community, String title) {
        RecyclerView first = list(community, 0);
        idleUntil(() -> findText(first, title) != null);
        View cell = findText(first, title);
        // Climbs from the matched text view to the list's direct child, the row, because the row
        // is what carries the item click handler.
        while (cell.getParent() != first) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        Intent intent = shadowOf(community).getNextStartedActivity();
        assertEquals(CommunityPostDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CommunityPostDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aSignedInReaderOpensAPostPraisesItAndFavouritesIt() throws Exception {
        logIn();
        CommunityActivity community = openCommunity();
        CommunityPostDetailActivity detail = openPost(community, "第一次送园孩子哭了怎么办");
        assertEquals("1401", detail.getIntent().getStringExtra("topicid"));
        String url = detail.getIntent().getStringExtra("URL");
        // The page URL is the backend's topic page for 1401 with the reader's userid in its query,
        // followed by whatever else the app appends.
        assertTrue(url.startsWith(BackendServer.baseUrl() + "/web/community/topic/1401.html?userid=" + TEACHER));
        // the stand-in serves the post's page
        try (java.util.Scanner page = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            assertTrue(page.next().contains("开学第一周"));
        }
        pageLoaded(detail);
        // The favourite item only becomes visible after the page load, so clicking it any earlier
        // would do nothing.
        idleUntil(() -> menuItem(detail, R.id.menu_posts_favorite).isVisible());

        detail.findViewById(R.id.community_post_detail_heart_cb).performClick();
        idleUntil(() -> "已点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(mark("1401", "1"));
        // The heart toggles: a second click removes the mark the first click created.
        detail.findViewById(R.id.community_post_detail_heart_cb).performClick();
        idleUntil(() -> "取消点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(mark("1401", "1"));

        shadowOf(detail).clickMenuItem(R.id.menu_posts_favorite);
        idleUntil(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(mark("1401", "2"));

        // opened again, the post shows as a favourite: the button takes it away
        Intent again = new Intent(BaseApplication.getInstance(), CommunityPostDetailActivity.class)
                .putExtra("URL", url).putExtra("topicid", "1401");
        CommunityPostDetailActivity second = Robolectric.buildActivity(CommunityPostDetailActivity.class, again).setup().get();
        pageLoaded(second);
        idleUntil(() -> menuItem(second, R.id.menu_posts_favorite).isVisible());
        shadowOf(second).clickMenuItem(R.id.menu_posts_favorite);
        idleUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(mark("1401", "2"));
    }

    @Test
    public void aGuestIsSentToSignInToPraiseAndAMissingPostIsReported() {
        CommunityActivity community = openCommunity();
        CommunityPostDetailActivity detail = openPost(community, "第一次送园孩子哭了怎么办");
        pageLoaded(detail);
        idleUntil(() -> menuItem(detail, R.id.menu_posts_favorite).isVisible());
        detail.findViewById(R.id.community_post_detail_heart_cb).performClick();
        // A guest's heart click starts the login screen instead, and the check below confirms no
        // mark was written.
        assertEquals(ThirdPartyLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(BackendServer.state().list("communitymarks").isEmpty());

        logIn();
        // Topic 1499 has no stored topic, so once the page reports loaded, the screen shows its
        // missing-post toast and stores nothing.
        Intent gone = new Intent(BaseApplication.getInstance(), CommunityPostDetailActivity.class)
                .putExtra("URL", BackendServer.baseUrl() + "/web/community/topic/1499.html").putExtra("topicid", "1499");
        CommunityPostDetailActivity missing = Robolectric.buildActivity(CommunityPostDetailActivity.class, gone).setup().get();
        pageLoaded(missing);
        idleUntil(() -> "帖子不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(BackendServer.state().list("communitymarks").isEmpty());
    }

    @Test
    public void aReplyFromThePostIsStoredAndTellsTheAuthor() {
        logIn();
        CommunityActivity community = openCommunity();
        CommunityPostDetailActivity detail = openPost(community, "第一次送园孩子哭了怎么办");
        detail.findViewById(R.id.community_post_detail_reply_tv).performClick();
        // The reply screen is started for a result, so the detail screen gets the new reply back
        // when it finishes.
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(CommunityPostPublishActivity.class.getName(), intent.getComponent().getClassName());
        CommunityPostPublishActivity reply = Robolectric.buildActivity(CommunityPostPublishActivity.class, intent).setup().get();
        // The title field is hidden when the publish screen is used for a reply; only paragraph
        // content is needed.
        assertEquals(View.GONE, reply.findViewById(R.id.community_post_publish_title_et).getVisibility());

        // an empty reply is not sent
        reply.findViewById(R.id.community_post_publish_bottom_root_send_btn).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendServer.state().list("communityreplies").isEmpty());

        firstEditText(reply.findViewById(R.id.community_post_publish_paragaraph_ll)).setText("多抱抱孩子，一周就好了");
        reply.findViewById(R.id.community_post_publish_bottom_root_send_btn).performClick();
        idleUntil(reply::isFinishing);
        // Index 0 is the new reply, since teardown cleared all replies before this test.
        JSONObject stored = BackendServer.state().list("communityreplies").getJSONObject(0);
        assertEquals("1401", stored.getString("topicid"));
        assertEquals(TEACHER, stored.getString("userid"));
        assertEquals("多抱抱孩子，一周就好了", stored.getString("content"));
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());
        // The reply's id comes back to the caller under the "postid" extra.
        assertEquals(stored.getString("replyid"), shadowOf(reply).getResultIntent().getStringExtra("postid"));
        // the post's author (the parent) gets a notice
        JSONArray notices = BackendServer.state().list("communitynotices");
        // The newest notice is addressed to the post's author, 10002, not to the replier.
        JSONObject notice = notices.getJSONObject(notices.size() - 1);
        assertEquals("10002", notice.getString("userid"));
        assertEquals("张老师 回复了你的帖子《第一次送园孩子哭了怎么办》", notice.getString("text"));
    }

    @Test
    public void anAuthorsAvatarOpensTheirPostsAndTheZoneLinkListsTheUsersOwn() {
        logIn();
        CommunityActivity community = openCommunity();
        RecyclerView first = list(community, 0);
        idleUntil(() -> findText(first, "第一次送园孩子哭了怎么办") != null);
        // findViewById on the RecyclerView returns the first avatar in view order, which belongs
        // to the first row's author.
        first.findViewById(R.id.item_post_head_img_view).performClick();
        Intent intent = shadowOf(community).getNextStartedActivity();
        assertEquals(CommunityPostMyMainPageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("10002", intent.getStringExtra("userid"));
        CommunityPostMyMainPageActivity theirs = Robolectric.buildActivity(CommunityPostMyMainPageActivity.class, intent).setup().get();
        RecyclerView theirList = theirs.findViewById(R.id.recycleView);
        // That author wrote the seed's first post and the ten added in setup, so the first page is
        // full at 10 and headed by the newest post.
        idleUntil(() -> posts(theirList).size() == 10);
        assertEquals("第一次送园孩子哭了怎么办", posts(theirList).get(0).getTitle());
        assertEquals("他的帖子", theirs.getSupportActionBar().getTitle().toString());

        // The zone URL names the signed-in teacher, so the page lists their own posts with the
        // title for one's own page.
        Intent own = open("tiandilixin://action?type=community&subtype=zone&userid=" + TEACHER + "&username=x");
        CommunityPostMyMainPageActivity mine = Robolectric.buildActivity(CommunityPostMyMainPageActivity.class, own).setup().get();
        RecyclerView myList = mine.findViewById(R.id.recycleView);
        // The teacher owns two seeded posts in different sections, and both are listed, newest
        // first.
        idleUntil(() -> posts(myList).size() == 2);
        assertEquals("幼儿园午餐怎么搭配", posts(myList).get(0).getTitle());
        assertEquals("小班美术课：手指画", posts(myList).get(1).getTitle());
        assertEquals("我的帖子", mine.getSupportActionBar().getTitle().toString());
    }

    /** The device's media store as the system keeps it: the pictures of the albums, one row each. */
    public static class MediaProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // Passing null to SQLiteDatabase.create gives a memory-backed database, so its rows
            // last only as long as this provider instance.
            db = SQLiteDatabase.create(null);
            // The column names match the MediaStore.Images.Media constants addToAlbum writes
            // (_data, bucket_id, bucket_display_name, date_modified).
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, bucket_id TEXT,"
                    + " bucket_display_name TEXT, date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the new row id to the insert Uri.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("images", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            // Every row is reported as an image, whatever Uri is asked for.
            return "image/*";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return db.delete("images", selection, selectionArgs);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return db.update("images", values, selection, selectionArgs);
        }
    }

    /** A mounted card whose media store holds a new picture of this album, modified at this time. */
    private static String addToAlbum(String album, long modified) throws IOException {
        String path = picture().getPath();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        // The bucket id comes from the album name's hashCode, so pictures added under the same
        // name share one bucket and group into one album.
        values.put(MediaStore.Images.Media.BUCKET_ID, String.valueOf(album.hashCode()));
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, modified);
        // Reaches MediaProvider only after mountAlbums has registered it under
        // MediaStore.AUTHORITY, so mountAlbums has to run first.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return path;
    }

    private static void mountAlbums() {
        // Marks external storage as mounted before any album is added.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** The picker, scanned, with its grid laid out. */
    private static PhotoListActivity openPicker(Intent intent, int pictures) {
        PhotoListActivity picker = Robolectric.buildActivity(PhotoListActivity.class, intent).setup().get();
        GridView grid = picker.findViewById(R.id.album_bucket_photo_list_gv);
        // Waits until the scan has filled the grid with the expected number of pictures.
        idleUntil(() -> grid.getAdapter().getCount() == pictures);
        // Idles the main looper once more so the grid lays out its child views, which tapPicture
        // clicks directly.
        shadowOf(getMainLooper()).idle();
        return picker;
    }

    private static void tapPicture(PhotoListActivity picker, int position) {
        GridView grid = picker.findViewById(R.id.album_bucket_photo_list_gv);
        // A GridView keeps only its visible children, so the adapter position is offset by the
        // first visible position to get the child index.
        grid.getChildAt(position - grid.getFirstVisiblePosition()).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first RecyclerView in the tree, or null if there is
     * none.
     */
    private static RecyclerView pictureGrid(View paragraphs) {
        if (paragraphs instanceof RecyclerView) {
            return (RecyclerView) paragraphs;
        }
        if (paragraphs instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) paragraphs).getChildCount(); i++) {
                RecyclerView found = pictureGrid(((ViewGroup) paragraphs).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void picturesPickedFromTheAlbumsCanBeBrowsedAndADeletionReachesThePost() throws Exception {
        mountAlbums();
        // Modified times 100, 300 and 200 give a newest-first order of newer, saved, older, at
        // grid positions 0, 1 and 2.
        String older = addToAlbum("Camera", 100);
        String newer = addToAlbum("Camera", 300);
        String saved = addToAlbum("WeiXin", 200);
        logIn();
        CommunityActivity community = openCommunity();
        CommunityPostPublishActivity publish = openPublish(community);
        ViewGroup paragraphs = publish.findViewById(R.id.community_post_publish_paragaraph_ll);
        findText(paragraphs, "+").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_person_data_head_img_photo_album_tv).performClick();
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        PhotoListActivity picker = openPicker(pick, 3);
        // the newest pictures of all albums come first, newest first
        assertEquals("最新图片", ((TextView) picker.findViewById(R.id.id_choose_dir)).getText().toString());
        assertEquals("3张", ((TextView) picker.findViewById(R.id.id_total_count)).getText().toString());
        GridView grid = picker.findViewById(R.id.album_bucket_photo_list_gv);
        assertEquals(newer, ((com.miberia.dingdong.module_common.mvp.bean.localbean.ImageItem) grid.getAdapter().getItem(0)).getImagePath());
        assertEquals(older, ((com.miberia.dingdong.module_common.mvp.bean.localbean.ImageItem) grid.getAdapter().getItem(2)).getImagePath());
        tapPicture(picker, 0);
        // Taps positions 0 and 1, which picks newer and saved; the asserts on picked check exactly
        // those two.
        tapPicture(picker, 1);
        shadowOf(picker).clickMenuItem(R.id.menu_confim);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        ArrayList<String> picked = result.getStringArrayListExtra("list");
        assertEquals(2, picked.size());
        assertTrue(picked.contains(newer) && picked.contains(saved));
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, result);

        // the second picture of the post, full screen: deleting it leaves the post with the first
        RecyclerView pictures = pictureGrid(paragraphs);
        shadowOf(getMainLooper()).idle();
        // Child 2 of the paragraph's picture grid is the second picked picture, which the browser
        // title confirms with "2/2".
        pictures.getChildAt(2).performClick();
        Intent browse = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(ImageListBrowseActivity.class.getName(), browse.getComponent().getClassName());
        ImageListBrowseActivity browser = Robolectric.buildActivity(ImageListBrowseActivity.class, browse).setup().get();
        assertEquals("2/2", browser.getSupportActionBar().getTitle().toString());
        // In the browser this item removes the picture being shown, leaving one of one.
        shadowOf(browser).clickMenuItem(R.id.menu_confim);
        assertEquals("1/1", browser.getSupportActionBar().getTitle().toString());
        // Back finishes the browser and sets its result, which is then handed to the publish
        // screen as if the browser had returned.
        browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(browser.isFinishing());
        shadowOf(publish).receiveResult(browse, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        // The picture grid's parent is the paragraph layout that keeps the post's image list, so
        // the list shows what the removal left.
        List<String> left = ((com.miberia.dingdong.clients.view.PublishTopicParagraphLayout) pictures.getParent()).getImageList();
        assertEquals(1, left.size());
        assertEquals(picked.get(0), left.get(0));
    }

    @Test
    public void thePickerKeepsToItsLimitAndShowsOneAlbumAtATime() throws Exception {
        mountAlbums();
        addToAlbum("Camera", 100);
        addToAlbum("Camera", 300);
        String other = addToAlbum("WeiXin", 200);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Asks for a picker limited to 2 pictures, the limit its toast reports below.
        PhotoListActivity.startActivityForResult(from, 5, 2);
        PhotoListActivity picker = openPicker(shadowOf(from).getNextStartedActivityForResult().intent, 3);
        shadowOf(picker).clickMenuItem(R.id.menu_confim);
        assertEquals("你还没有选择图片", ShadowToast.getTextOfLatestToast());
        // With nothing picked, confirm only shows a toast and the picker stays open.
        assertTrue(!picker.isFinishing());

        tapPicture(picker, 0);
        tapPicture(picker, 1);
        // The third tap is refused because two are already picked.
        tapPicture(picker, 2);
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        tapPicture(picker, 0);
        // Unpicking 0 and picking 2 leaves positions 1 and 2 picked: saved from WeiXin and older
        // from Camera.
        tapPicture(picker, 2);

        // the albums drop-down shows the WeiXin album alone; its picture stays picked
        picker.findViewById(R.id.id_bottom_ly).performClick();
        PopupWindow albums = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView dirs = findList(albums.getContentView());
        // Three entries: the newest-pictures list, Camera and WeiXin; position 2 is WeiXin.
        assertEquals(3, dirs.getAdapter().getCount());
        dirs.performItemClick(null, 2, 2);
        assertEquals("WeiXin", ((TextView) picker.findViewById(R.id.id_choose_dir)).getText().toString());
        assertEquals("1张", ((TextView) picker.findViewById(R.id.id_total_count)).getText().toString());
        GridView grid = picker.findViewById(R.id.album_bucket_photo_list_gv);
        assertEquals(1, grid.getAdapter().getCount());

        shadowOf(picker).clickMenuItem(R.id.menu_confim);
        ArrayList<String> picked = shadowOf(picker).getResultIntent().getStringArrayListExtra("list");
        // Both picks survive the album switch, including the WeiXin picture that is still shown.
        assertEquals(2, picked.size());
        assertTrue(picked.contains(other));
    }

    /**
     * Depth-first search for the first ListView inside the popup's content, or null if there is
     * none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The picture browser a post's page opens for its pictures; a long press offers to save one. */
    private static ImageListBrowseActivity openPostPictures(String url) {
        // The "img" action opens the browser on the given picture URL at index 0.
        Intent intent = open("tiandilixin://action?type=community&subtype=img&src=" + url + "&index=0");
        assertEquals(ImageListBrowseActivity.class.getName(), intent.getComponent().getClassName());
        ImageListBrowseActivity browser = Robolectric.buildActivity(ImageListBrowseActivity.class, intent).setup().get();
        assertEquals("1/1", browser.getSupportActionBar().getTitle().toString());
        // The remove item is hidden when browsing a post's pictures, so only saving is offered.
        assertTrue(!menuItem(browser, R.id.menu_confim).isVisible());
        // Idles so the photo view is ready before the long press.
        shadowOf(getMainLooper()).idle();
        PhotoView photo = browser.findViewById(R.id.photoalbum_listimage_icon);
        photo.performLongClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(findText(ask.getWindow().getDecorView(), "是否保存到本地?"));
        findText(ask.getWindow().getDecorView(), "确定").performClick();
        return browser;
    }

    private static int savedPictures() {
        File[] files = new File(FileUtils.getPicStorageDirectory()).listFiles();
        // listFiles returns null when the folder does not exist, and that case counts as zero
        // saved pictures.
        return files == null ? 0 : files.length;
    }

    @Test
    public void aPostsPictureIsSavedToThePhoneFromTheBrowser() throws Exception {
        // Write access to external storage is granted before saving.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The first picture URL stored for the seeded post, which the backend serves.
        String url = topic("第一次送园孩子哭了怎么办").getJSONArray("images").getString(0);
        int before = savedPictures();
        openPostPictures(url);
        String folder = new File(FileUtils.getPicStorageDirectory()).getAbsolutePath();
        idleUntil(() -> ("图片已保存至 " + folder + " 文件夹").equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one file more than before shows the save wrote a single picture.
        assertEquals(before + 1, savedPictures());

        // a picture the server doesn't have is not saved
        openPostPictures(BackendServer.baseUrl() + "/files/none.png");
        idleUntil(() -> "保存失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, savedPictures());
    }
}
