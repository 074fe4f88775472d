/*
 * Drives the radio screens end to end under Robolectric. Each test turns an action URL into a
 * started intent through UrlUtil and builds the target activity from that intent. It then waits
 * for the backend's pages to reach the adapters, taps rows, menus and player buttons, and checks
 * titles, text colours and the Player's state. The Player is fetched by getInstance and outlives
 * each test, so bindPlayer runs before each test and releasePlayer frees it and empties its queue
 * after. Commands the screens send to PlaybackService are delivered by hand, because Robolectric
 * only records started services.
 */
package com.miberia.dingdong.clients.activity.radio;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.StartTest;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RadioAnchorListData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RadioPageAlbumData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.PlayList;
import com.miberia.dingdong.module_common.mvp.bean.localbean.Song;
import com.miberia.dingdong.module_common.player.PlayConstants;
import com.miberia.dingdong.module_common.player.PlayMode;
import com.miberia.dingdong.module_common.player.PlayState;
import com.miberia.dingdong.module_common.player.Player;
import com.miberia.dingdong.module_common.service.PlaybackService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import backend.BackendServer;

import static com.miberia.dingdong.clients.StartTest.idleUntil;
import static com.miberia.dingdong.clients.StartTest.settle;
import static com.miberia.dingdong.clients.StartTest.findText;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Radio and audio player jobs, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RadioTest {

    @BeforeClass
    public static void useBackend() {
        // Points the app at the backend server before any activity is built; being static and
        // @BeforeClass it runs once, before every test of this class.
        StartTest.useBackend();
    }

    @Before
    public void bindPlayer() {
        // Binds the Player for each test, after releasePlayer has freed it at the end of the
        // previous one.
        new StartTest().bindPlayer();
    }

    /** The player outlives each test: free it and empty its queue. */
    @After
    public void releasePlayer() {
        // Fetched through the application, the same instance the screens reach by getInstance, so
        // its song and queue would otherwise carry over into the next test.
        Player player = Player.getInstance(RuntimeEnvironment.getApplication());
        player.releasePlayer();
        // An empty PlayList replaces the queue; the children's-music test asserts a queue of
        // exactly 2, which holds only if each test starts from an empty one.
        player.setPlayList(new PlayList());
    }


    /** Opens the action URL from a plain screen and returns the intent it starts. */
    private static Intent open(String actionUrl) {
        // A bare Activity serves as the launching screen; Robolectric records the intent it starts
        // instead of running the target, so callers build the target themselves from the returned
        // intent.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlUtil.handelUrl(from, actionUrl, true);
        // Pops the recorded intent; null when the URL started nothing, and callers then fail on
        // getComponent.
        return shadowOf(from).getNextStartedActivity();
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if the row has no such view.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void albumListPagesAndOpensAnAlbumsProgrammes() {
        // category=top leads to the album-list screen, whose first page from the backend holds two
        // albums.
        Intent intent = open("tiandilixin://action?type=story&subtype=albumlist&category=top");
        assertEquals(RadioAlbumListActivity.class.getName(), intent.getComponent().getClassName());
        RadioAlbumListActivity albums = Robolectric.buildActivity(RadioAlbumListActivity.class, intent).setup().get();
        RecyclerView list = albums.findViewById(R.id.recycleView);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The first page arrives after setup returns, so the row assertions below need this wait;
        // asserting at once would see an empty adapter.
        idleUntil(() -> adapter.getData().size() == 2);
        assertEquals("推荐专辑", albums.getSupportActionBar().getTitle());
        // findViewByPosition returns only rows that are laid out, so position 0 is read after the
        // data has arrived, not before.
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("睡前故事", text(first, R.id.radio_album_list_item_title_tv));
        assertEquals("小红帽", text(first, R.id.radio_album_list_item_content_tv));
        assertEquals("42", text(first, R.id.radio_album_list_item_audition_tv));

        // The third "top" album is on the second page; a third page is empty and ends the list.
        SmartRefreshLayout refresh = albums.findViewById(R.id.smartrefreshlayout);
        // The layout is allowed to settle before autoLoadMore, so the request for a second page
        // follows the first page's work instead of racing it.
        settle();
        refresh.autoLoadMore();
        idleUntil(() -> adapter.getData().size() == 3);
        // Index 2 is the first item of page two, appended after the two items of page one.
        assertEquals("古诗三百首", ((RadioPageAlbumData) adapter.getItem(2)).getAlbumname());

        // Tapping the first album opens its programmes under its name.
        first.performClick();
        // The click on the album row only records an intent on the album screen's shadow; the
        // programme screen is built from it by hand on the next lines.
        Intent next = shadowOf(albums).getNextStartedActivity();
        assertEquals(RadioChildMusicListActivity.class.getName(), next.getComponent().getClassName());
        RadioChildMusicListActivity programmes = Robolectric.buildActivity(RadioChildMusicListActivity.class, next).setup().get();
        RecyclerView songs = programmes.findViewById(R.id.recycleView);
        BaseQuickAdapter songAdapter = (BaseQuickAdapter) songs.getAdapter();
        // The programmes load after setup as well; two rows make up this album.
        idleUntil(() -> songAdapter.getData().size() == 2);
        assertEquals("睡前故事", programmes.getSupportActionBar().getTitle());
        assertEquals("三只小猪", ((Song) songAdapter.getItem(1)).getProgramname());
        // The model order is checked through getItem and the bound row through its TextView, so
        // both the data and the binding of position 0 are covered.
        assertEquals("小红帽", text(songs.getLayoutManager().findViewByPosition(0), R.id.radio_album_program_list_item_title_tv));
    }

    @Test
    public void anchorListPagesAndOpensAnAnchorsAlbum() {
        // category=owner opens the anchor screen, which uses a ListView: counts come from
        // getAdapter().getCount() and rows are built on demand by getView.
        Intent intent = open("tiandilixin://action?type=story&subtype=anchorlist&category=owner");
        assertEquals(RadioAnchorListActivity.class.getName(), intent.getComponent().getClassName());
        RadioAnchorListActivity anchors = Robolectric.buildActivity(RadioAnchorListActivity.class, intent).setup().get();
        ListView list = anchors.findViewById(R.id.radio_anchor_list_lv);
        idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("主播电台", anchors.getSupportActionBar().getTitle());
        // getView with a null convertView inflates a detached row; it is read here and later
        // passed as the clicked view.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("豆豆姐姐", text(first, R.id.radio_anchor_list_item_name_tv));

        // The third "owner" anchor is on the second page; the "creater" one is never listed here.
        SmartRefreshLayout refresh = anchors.findViewById(R.id.radio_anchor_list_smartrefreshlayout);
        settle();
        refresh.autoLoadMore();
        // The third anchor comes only from the second page; the count stops at 3 because the other
        // category's anchor is left out.
        idleUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("月亮阿姨", ((RadioAnchorListData) list.getAdapter().getItem(2)).getRadioname());

        // Tapping an anchor opens the programmes of its album.
        list.performItemClick(first, 1, 1);
        // The listener was given position 1 and id 1, although the view passed was row 0; the
        // extras asserted next are what the screen puts for that call.
        Intent next = shadowOf(anchors).getNextStartedActivity();
        assertEquals(RadioChildMusicListActivity.class.getName(), next.getComponent().getClassName());
        // Both ids travel as string extras; the backend serves an album's programmes only to its
        // own anchor, as the refusal test shows with anchor 801 and album 902.
        assertEquals("802", next.getStringExtra("anchorid"));
        assertEquals("902", next.getStringExtra("albumid"));
        RadioChildMusicListActivity programmes = Robolectric.buildActivity(RadioChildMusicListActivity.class, next).setup().get();
        BaseQuickAdapter songs = (BaseQuickAdapter) ((RecyclerView) programmes.findViewById(R.id.recycleView)).getAdapter();
        idleUntil(() -> songs.getData().size() == 2);
        assertEquals("两只老虎", ((Song) songs.getItem(0)).getProgramname());
        // Each Song carries its anchor's radio name as well as its programme name.
        assertEquals("小熊叔叔", ((Song) songs.getItem(0)).getRadioname());
    }

    /**
     * The 2000dp-tall screen keeps every row of these short lists inside the viewport, where
     * findViewByPosition can find them.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void childrensMusicPlaysAndTheLocalPlayListShowsTheQueue() {
        for (String id : new String[]{"9021", "9022"}) {
            // ShadowMediaPlayer plays only data sources with registered MediaInfo, so both
            // programme URLs get one: 60000 ms long, with a preparation delay of 10 ms.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BackendServer.baseUrl() + "/files/radio-" + id + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(60000, 10));
        }
        Intent intent = open("tiandilixin://action?type=story&subtype=albumlist&category=music");
        RadioAlbumListActivity albums = Robolectric.buildActivity(RadioAlbumListActivity.class, intent).setup().get();
        assertEquals("热门儿歌", albums.getSupportActionBar().getTitle());
        RecyclerView list = albums.findViewById(R.id.recycleView);
        // The music category holds a single album, so its row is position 0.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        list.getLayoutManager().findViewByPosition(0).performClick();
        RadioChildMusicListActivity music = Robolectric.buildActivity(RadioChildMusicListActivity.class,
                shadowOf(albums).getNextStartedActivity()).setup().get();
        RecyclerView songs = music.findViewById(R.id.recycleView);
        idleUntil(() -> songs.getAdapter().getItemCount() == 2);

        // Tapping a song plays it: the row turns blue and the player holds the album as its queue.
        songs.getLayoutManager().findViewByPosition(0).performClick();
        Player player = Player.getInstance(music);
        // Playback starts only after the shadow's preparation delay, hence the wait for PLAY
        // instead of an immediate assertion.
        idleUntil(() -> player.getPlayStatus() == PlayState.PLAY);
        assertEquals("两只老虎", player.getPlayingSong().getProgramname());
        // The whole album of two becomes the queue, not just the tapped song.
        assertEquals(2, player.getPlayList().getSongs().size());
        // Idling the main looper lets the list rebind after the state change, before the text
        // colour is read.
        shadowOf(getMainLooper()).idle();
        int blue = music.getResources().getColor(R.color.blue_button_nor);
        TextView title = songs.getLayoutManager().findViewByPosition(0).findViewById(R.id.radio_album_program_list_item_title_tv);
        assertEquals(blue, title.getCurrentTextColor());

        // A second tap on the same row pauses it.
        songs.getLayoutManager().findViewByPosition(0).performClick();
        // The pause is seen without any command being delivered to PlaybackService, unlike the
        // player-bar buttons in later tests.
        shadowOf(getMainLooper()).idle();
        assertEquals(PlayState.PAUSE, player.getPlayStatus());

        // The album list's menu opens the local play list, which shows the queue and plays another song.
        shadowOf(albums).clickMenuItem(R.id.menu_radio);
        // The menu item was clicked on the album list, which stays alive behind the programme
        // screen; clickMenuItem dispatches it without the options menu being shown.
        Intent local = shadowOf(albums).getNextStartedActivity();
        assertEquals(RadioLocalPlayListActivity.class.getName(), local.getComponent().getClassName());
        RadioLocalPlayListActivity queue = Robolectric.buildActivity(RadioLocalPlayListActivity.class, local).setup().get();
        RecyclerView rows = queue.findViewById(R.id.recycleView);
        // The local play list shows the Player's queue, so its two rows mirror the album tapped
        // earlier.
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        shadowOf(getMainLooper()).idle();
        assertEquals("小星星", text(rows.getLayoutManager().findViewByPosition(1), R.id.radio_album_program_list_item_title_tv));
        // Row 0 is still blue while paused: the highlight follows the current song, not the play
        // state.
        assertEquals(blue, ((TextView) rows.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.radio_album_program_list_item_title_tv)).getCurrentTextColor());
        rows.getLayoutManager().findViewByPosition(1).performClick();
        // Tapping another row of the queue switches songs and plays again, so the wait is once
        // more for PLAY.
        idleUntil(() -> player.getPlayStatus() == PlayState.PLAY);
        assertEquals("小星星", player.getPlayingSong().getProgramname());
        shadowOf(getMainLooper()).idle();
        assertEquals(blue, ((TextView) rows.getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.radio_album_program_list_item_title_tv)).getCurrentTextColor());
    }

    @Test
    public void aProgrammeListOfAnotherAnchorsAlbumIsRefusedAndAnEmptyCategoryShowsNoData() {
        // Album 902 is not anchor 801's: the server refuses and the screen shows its message, no rows.
        Intent intent = open("tiandilixin://action?type=story&subtype=album&anchorid=801&albumid=902&albumname=x");
        // Anchor 801 owns album 901, which the helper below plays, but not 902; the backend's
        // refusal text comes back as a toast.
        RadioChildMusicListActivity programmes = Robolectric.buildActivity(RadioChildMusicListActivity.class, intent).setup().get();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("主播没有这个专辑: 902", ShadowToast.getTextOfLatestToast());
        // The failed response adds no rows to the adapter.
        assertEquals(0, ((BaseQuickAdapter) ((RecyclerView) programmes.findViewById(R.id.recycleView)).getAdapter()).getData().size());

        // A category from the home page's menus that holds no album shows the empty view under its title.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // This entry point also receives the current play state, STOP here as nothing plays; the
        // URL's title parameter becomes the screen title, as asserted below.
        UrlUtil.handleRadioActionUrl(from, "tiandilixin://action?type=story&subtype=albumlist&category=poem&title=古诗", PlayState.STOP);
        RadioAlbumListActivity albums = Robolectric.buildActivity(RadioAlbumListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("古诗", albums.getSupportActionBar().getTitle());
        RecyclerView list = albums.findViewById(R.id.recycleView);
        // The adapter counts its empty view as one item, so an empty category is awaited at count
        // 1, not 0.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(getMainLooper()).idle();
        // The empty view's text is searched for inside the list to show that it is the view being
        // displayed.
        assertNotNull(findText(list, "暂无数据"));
    }

    /** Opens the album 睡前故事 (its two programmes 60 s long) and taps its first programme until it plays. */
    private static RadioChildMusicListActivity playFirstOfBedtimeStories() {
        // Both programmes of album 901 get media info before the album opens, so whichever one is
        // played next or previous can play.
        for (String id : new String[]{"9011", "9012"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BackendServer.baseUrl() + "/files/radio-" + id + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(60000, 10));
        }
        // The album URL leads straight to the programme screen without passing through the album
        // list.
        Intent intent = open("tiandilixin://action?type=story&subtype=album&anchorid=801&albumid=901&albumname=睡前故事");
        RadioChildMusicListActivity music = Robolectric.buildActivity(RadioChildMusicListActivity.class, intent).setup().get();
        RecyclerView songs = music.findViewById(R.id.recycleView);
        idleUntil(() -> songs.getAdapter().getItemCount() == 2);
        songs.getLayoutManager().findViewByPosition(0).performClick();
        // Returns only once the Player reports PLAY, so callers can read the bar and its progress
        // at once.
        idleUntil(() -> Player.getInstance(music).getPlayStatus() == PlayState.PLAY);
        return music;
    }

    /** Runs the last command the screen sent to PlaybackService, as the system would. */
    private static void deliverServiceCommand(String action) {
        Intent command;
        do {
            // Each call pops one recorded service intent; intents with other actions are skipped
            // until the wanted action turns up.
            command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            // If the recorded intents run out before the action is found, the test fails here
            // instead of looping.
            assertNotNull(command);
        } while (!action.equals(command.getAction()));
        // A new service instance is created for each command and given flags 0 and start id 1;
        // what the command changes is seen afterwards through the Player, not through this
        // instance.
        Robolectric.buildService(PlaybackService.class, command).create().startCommand(0, 1);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void thePlayerBarShowsWhatPlaysAndPlaysNextAndPauses() {
        RadioChildMusicListActivity music = playFirstOfBedtimeStories();
        RecyclerView songs = music.findViewById(R.id.recycleView);
        TextView barTitle = music.findViewById(R.id.tv_music_title);
        Player player = Player.getInstance(music);
        // The bar shows the title of the programme that playFirstOfBedtimeStories started.
        assertEquals("小红帽", barTitle.getText().toString());
        // the bar's progress runs along the programme's 60 s
        android.widget.ProgressBar progress = music.findViewById(R.id.player_music_progress_sb);
        // Progress becomes nonzero only after playback time passes; its maximum is the MediaInfo
        // duration of 60000 ms.
        idleUntil(() -> progress.getProgress() > 0);
        assertEquals(60000, progress.getMax());
        // Checks that the bar is really drawn: determinate, visible with all its parents, and laid
        // out with a width.
        assertTrue(!progress.isIndeterminate() && progress.isShown() && progress.getWidth() > 0);

        // Next plays the album's second programme; the bar and the list follow it.
        music.findViewById(R.id.player_next_btn).performClick();
        // The button only records a service intent; delivering ACTION_PLAY_NEXT runs it, moving
        // the Player from the first programme of two to the second.
        deliverServiceCommand(PlayConstants.ACTION_PLAY_NEXT);
        // Both conditions are needed, since the status may still read PLAY for the old song before
        // the switch.
        idleUntil(() -> player.getPlayStatus() == PlayState.PLAY && "三只小猪".equals(barTitle.getText().toString()));
        shadowOf(getMainLooper()).idle();
        int blue = music.getResources().getColor(R.color.blue_button_nor);
        assertEquals(blue, ((TextView) songs.getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.radio_album_program_list_item_title_tv)).getCurrentTextColor());

        // Play/pause pauses it.
        music.findViewById(R.id.player_play_or_pause_btn).performClick();
        // PLAY_TOGGLE on a playing song pauses it and keeps the same song current.
        deliverServiceCommand(PlayConstants.ACTION_PLAY_TOGGLE);
        shadowOf(getMainLooper()).idle();
        assertEquals(PlayState.PAUSE, player.getPlayStatus());
        assertEquals("三只小猪", player.getPlayingSong().getProgramname());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theListButtonPlaysThePreviousAndThePlayModeDecidesWhatFollowsASong() {
        RadioChildMusicListActivity music = playFirstOfBedtimeStories();
        TextView barTitle = music.findViewById(R.id.tv_music_title);
        Player player = Player.getInstance(music);

        // The bar's list button plays the previous one: before the first comes the last, in the default mode.
        music.findViewById(R.id.play_list).performClick();
        // ACTION_PLAY_LAST steps back; from the first of two songs it wraps round to the second,
        // which the bar then shows.
        deliverServiceCommand(PlayConstants.ACTION_PLAY_LAST);
        idleUntil(() -> player.getPlayStatus() == PlayState.PLAY && "三只小猪".equals(barTitle.getText().toString()));

        // A separately set-up service instance is used only to change the play mode, which the
        // Player then follows.
        PlaybackService service = Robolectric.setupService(PlaybackService.class);
        try {
            // One song repeats it when it ends; the list once stops after its last.
            service.setPlayMode(PlayMode.SINGLE);
            // Advancing the clock by 61 s passes the end of the 60 s programme, so completion
            // fires and the mode decides what follows; in SINGLE the same programme starts again.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
            idleUntil(() -> player.getPlayStatus() == PlayState.PLAY);
            assertEquals("三只小猪", player.getPlayingSong().getProgramname());
            service.setPlayMode(PlayMode.LIST);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
            // In LIST mode the Player stops after the last song of the queue, and the second
            // programme is the last of two.
            idleUntil(() -> player.getPlayStatus() == PlayState.STOP);
        } finally {
            // The mode is put back in finally because it outlives the test, and the
            // previous-button step above depends on the default mode's wrap-round.
            service.setPlayMode(PlayMode.getDefault());
        }
    }

}
