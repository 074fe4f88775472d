/*
 * Lists the songs queued in the PlaybackService rather than a fetched album, so there is no
 * presenter and initDatas does nothing. Binding the service starts in initViews. When the
 * connection arrives, the service's playlist fills both the adapter and the local PlayList, and
 * the player toolbar container is hidden while the list is empty. Taps start, pause or resume a
 * song through the bound player. RxBus song and play-state events keep the highlighted row, held
 * in currentIndex, in step with playback. onDestroy unbinds the service and releases both bus
 * subjects. startActivity opens the screen with no extras.
 */
package com.miberia.dingdong.clients.activity.radio;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.player.fragment.PlayerToolbarFragment;
import com.miberia.dingdong.clients.adapter.RadioAlbumProgramListAdapter;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.localbean.PlayList;
import com.miberia.dingdong.module_common.mvp.bean.localbean.Song;
import com.miberia.dingdong.module_common.player.IPlayback;
import com.miberia.dingdong.module_common.player.PlayState;
import com.miberia.dingdong.module_common.service.PlaybackService;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class RadioLocalPlayListActivity extends NewBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.radio_local_play_list_fm)
    FrameLayout radioLocalPlayListFm;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    private RadioAlbumProgramListAdapter adapter;
    private IPlayback mPlayer;
    //接收更新界面
    private Observable<Song> observableUpdateSong;
    //接收状态改变
    private Observable<PlayState> observablePlayState;
    //PlayList
    private PlayList playList=new PlayList();
    //当前选中索引
    private int currentIndex=-1;

    @Override
    protected void initViews() {
        // Binding starts before the views are set up, but the connection callback only runs after
        // this initialisation, once the adapter exists.
        subscribe();
        initToolbarHelper();
        getSupportFragmentManager().beginTransaction().replace(R.id.radio_local_play_list_fm, PlayerToolbarFragment.getInstance()).commit();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter=new RadioAlbumProgramListAdapter(R.layout.radio_album_program_list_item);
        adapter.bindToRecyclerView(recyclerView);

    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.radio_local_play_lsit_layout;
    }

    @Override
    protected NewBasePresenter createPresenter() {
        // No presenter is created; every row on this screen comes from the bound service.
        return null;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initRx() {

        observableUpdateSong = RxBus.get().register("com.miberia.dingdong.clients.ACTION.UPDATA_SONG", Song.class);

        observableUpdateSong.subscribe(new Consumer<Song>() {
            @Override
            public void accept(Song song) throws Exception {
                updataListViewSelectState(song);
            }
        });

        observablePlayState = RxBus.get().register("com.miberia.dingdong.clients.ACTION.onPlayStatusChanged", PlayState.class);
        observablePlayState.subscribe(new Consumer<PlayState>() {
            @Override
            public void accept(PlayState playState) throws Exception {
                updataListViewItemPlayState(playState);
            }
        });

    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Taps are ignored until the service connects. Tapping the selected row toggles
                // pause and resume, and tapping any other row calls play(playList, i) with the new
                // index.
                if (mPlayer!=null&&playList!=null){
                    if (playList.getSongs().isEmpty()){
                        LogUtil.d("playList:"+playList.getSongs().size()+" "+"position"+i);
                        currentIndex=i;
                        mPlayer.play(playList,currentIndex);
                    }else {
                        if(currentIndex==i){
                            if(mPlayer.isPlaying()){
                                mPlayer.pause();
                            }else {
                                mPlayer.play();
                            }

                        }else {
                            currentIndex=i;
                            mPlayer.play(playList,currentIndex);
                        }
                    }
                    LogUtil.e("RadioAlbumProgramActivi","currentIndex:"+currentIndex);
                    updataListViewSelectState(currentIndex);
                }
            }
        });
    }
    /**
     * Needs no extras, because the list is read from the service once it connects.
     */
    public static void startActivity(Context context){
        Intent intent=new Intent(context,RadioLocalPlayListActivity.class);
        context.startActivity(intent);
    }
    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        // The title comes from the radio_play_list string resource.
        if(getSupportActionBar()!=null){
            getSupportActionBar().setTitle(getResources().getString(R.string.radio_play_list));
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    public void onPlaybackServiceBound(PlaybackService service) {
        mPlayer = service;
    }

    public void onPlaybackServiceUnbound() {
        mPlayer = null;
    }
    /**
     * On the first connection the adapter is still empty when this runs, so it returns early and
     * the highlight is set later by updatePlayList.
     */
    public void onSongUpdated(@Nullable Song song) {
        if(adapter!=null&&adapter.getData().size()!=0){
            LogUtil.d("RadioLocalPlayListActiv", "onSongUpdated: "+mPlayer.getPlayingSong().getProgramname());
            updataListViewSelectState(song);
        }
    }

    public void updatePlayToggle(PlayState playState) {

        adapter.setSelectIndex(playState);
    }
    /**
     * Replaces both the player playlist and the rows with the service's songs, so row i and
     * playlist index i stay aligned for the tap handler.
     */
    public void updatePlayList(List<Song> songs){
        playList.setSongs(songs);
        adapter.setNewData(songs);
        // Matches the service's current song against the new rows so its row is highlighted.
        if(mPlayer!=null){
            updataListViewSelectState(mPlayer.getPlayingSong());
        }
        if(adapter.getData().size()==0){
            adapter.setEmptyView(R.layout.empty_view);
            // Hides the player toolbar container while the queue is empty and shows it again once
            // the queue has songs.
            radioLocalPlayListFm.setVisibility(View.GONE);
        }else {
            radioLocalPlayListFm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Matches on program id. If no row matches, the selection is cleared. A null song resets the
     * selection to -1 and shows STOP.
     */
    public void updataListViewSelectState(Song song){
        if(song==null){
            currentIndex=-1;
            adapter.setSelectIndex(currentIndex,PlayState.STOP);
            return;
        }
        currentIndex=-1;
        for(int i=0,size=adapter.getData().size();i<size;i++){
            Song songItem=(Song) adapter.getData().get(i);
            // The first row with the same program id wins. Example: for ids [x, y] and song y,
            // currentIndex becomes 1.
            if(song.getProgramid().equals(songItem.getProgramid())){
                currentIndex=i;
                if(mPlayer!=null){
                    adapter.setSelectIndex(i,mPlayer.getPlayStatus());
                }
                break;
            }
        }
        if(currentIndex==-1){
            adapter.setSelectIndex(currentIndex,PlayState.STOP);
        }
    }
    /**
     * Repaints row num with the player's status without changing currentIndex.
     */
    public void updataListViewSelectState(int num){
        if(mPlayer!=null){
            adapter.setSelectIndex(num,mPlayer.getPlayStatus());
        }
    }
    public void updataListViewItemPlayState(PlayState playState){
        // State events are ignored while no row matches the playing song.
        if(currentIndex==-1){
            return;
        }
        adapter.setSelectIndex(playState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindPlaybackService();
        RxBus.get().unregister("com.miberia.dingdong.clients.ACTION.UPDATA_SONG",observableUpdateSong);
        RxBus.get().unregister("com.miberia.dingdong.clients.ACTION.onPlayStatusChanged",observablePlayState);

    }

    private boolean mIsServiceBound;
    private PlaybackService mPlaybackService;
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mPlaybackService = ((PlaybackService.LocalBinder) service).getService();
            // Call order matters: mPlayer is set first so the later calls can read it, the list is
            // loaded before the toggle state, and the toggle state then lands on the row the list
            // load just selected.
            if (mPlaybackService != null) {
                onPlaybackServiceBound(mPlaybackService);
                onSongUpdated(mPlaybackService.getPlayingSong());
                updatePlayList(mPlaybackService.getPlayList().getSongs());
                updatePlayToggle(mPlaybackService.getPlayStatus());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing mPlayer turns later taps into no-ops until the service reconnects.
            mPlaybackService = null;
            onPlaybackServiceUnbound();
        }
    };

   /**
    * Marks the service bound as soon as bindService is called, so unbindPlaybackService always
    * pairs with it.
    */
   public void bindPlaybackService() {
        Intent intent = new Intent(mContext, PlaybackService.class);
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        mIsServiceBound = true;
    }

  public   void unbindPlaybackService() {
        // The guard keeps unbindService from being called twice, which would throw
        // IllegalArgumentException.
        if (mIsServiceBound) {
            unbindService(mConnection);
            mIsServiceBound = false;
        }
    }
    /**
     * Only starts binding; the initial list and state arrive in onServiceConnected.
     */
    public void subscribe() {
        // bind service
        bindPlaybackService();
    }

}
