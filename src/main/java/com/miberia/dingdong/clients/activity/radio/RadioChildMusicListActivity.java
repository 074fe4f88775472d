/*
 * Shows the program list of one radio album, fetched by the presenter, and lets a tap start, pause
 * or resume it through a bound PlaybackService. The anchor id, album id and title come from intent
 * extras. initViews binds the service, mounts the player toolbar fragment and attaches the
 * adapter. initDatas asks the presenter for the programs, and getDataSuccess fills both the
 * adapter and the PlayList given to the player. currentIndex holds the highlighted row, with -1
 * meaning none, and it is updated from taps, the service connection and RxBus song and play-state
 * events. onDestroy unbinds the service and unregisters both bus subjects.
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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.player.fragment.PlayerToolbarFragment;
import com.miberia.dingdong.clients.adapter.RadioAlbumProgramListAdapter;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetRadioAlbumProgramBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.PlayList;
import com.miberia.dingdong.module_common.mvp.bean.localbean.Song;
import com.miberia.dingdong.module_common.mvp.presenter.RadioAlbumProgramPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.player.IPlayback;
import com.miberia.dingdong.module_common.player.PlayState;
import com.miberia.dingdong.module_common.service.PlaybackService;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class RadioChildMusicListActivity extends NewBaseActivity<HaveErrorAndFinishView, RadioAlbumProgramPresenter> implements HaveErrorAndFinishView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    private String albumname;
    private String anchorid;
    private String albumid;
    private RadioAlbumProgramListAdapter adapter;
    private IPlayback mPlayer;
    /**
     * Row index of the highlighted program, or -1 when no row matches the playing song; the tap
     * handler compares against it to decide between toggling and switching.
     */
    private int currentIndex=-1;
    /**
     * Filled in getDataSuccess from the same program list as the adapter, so adapter row i and
     * playlist index i name the same program when both are passed to the player.
     */
    private PlayList playList=new PlayList();
    //接收更新界面
    private Observable<Song> observableUpdateSong;
    //接收状态改变
    private Observable<PlayState> observablePlayState;

    @Override
    protected int setLayoutId() {
        return R.layout.radio_child_music_list_layout;
    }

    @Override
    protected RadioAlbumProgramPresenter createPresenter() {
        return new RadioAlbumProgramPresenter(mContext);
    }

    @Override
    protected void initIntentData() {
        Intent intent=getIntent();
        if(intent!=null){
            anchorid=intent.getStringExtra("anchorid");
            albumid=intent.getStringExtra("albumid");
            albumname=intent.getStringExtra("albumname");
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initRx() {

        // The Disposable from subscribe is discarded, which the CheckResult suppression covers;
        // the matching unregister for this tag is in onDestroy.
        observableUpdateSong = RxBus.get().register("com.miberia.dingdong.clients.ACTION.UPDATA_SONG", Song.class);

        observableUpdateSong.subscribe(new Consumer<Song>() {
            @Override
            public void accept(Song song) throws Exception {
                updataListViewSelectState(song);
            }
        });

        // Play-state events only repaint a row while currentIndex points at one (see
        // updataListViewItemPlayState).
        observablePlayState = RxBus.get().register("com.miberia.dingdong.clients.ACTION.onPlayStatusChanged", PlayState.class);
        observablePlayState.subscribe(new Consumer<PlayState>() {
            @Override
            public void accept(PlayState playState) throws Exception {
                updataListViewItemPlayState(playState);
            }
        });

    }

    @Override
    protected void initViews() {
        initToolbarHelper();
        subscribe();
        // The container gets the fragment returned by PlayerToolbarFragment.getInstance, replacing
        // whatever it already held.
        getSupportFragmentManager().beginTransaction().replace(R.id.radio_child_music_list_fm, PlayerToolbarFragment.getInstance()).commit();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter=new RadioAlbumProgramListAdapter(R.layout.radio_album_program_list_item);
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void initDatas() {
        showLoadView();
        requestData();
    }

    @Override
    protected void requestData() {
        // The result comes back through getDataSuccess under the key "getRadioAlbumProgramList";
        // finishRequest hides the loading view and onShowError swaps in the error view.
        mPresenter.doGetRadioAlbumProgramList(anchorid,albumid);
    }

    @Override
    protected void initListeners() {
       adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
           @Override
           public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
               // Taps before the service connects, or after it disconnects, do nothing because
               // mPlayer is null.
               if (mPlayer!=null&&playList!=null){
                   if (playList.getSongs().isEmpty()){
                       LogUtil.d("hththt","playList:"+playList.getSongs().size()+" "+"position"+i);
                       currentIndex=i;
                       mPlayer.play(playList,currentIndex);
                   }else {
                       // Example: with currentIndex 2, tapping row 2 while playing pauses and
                       // tapping it again resumes; tapping row 4 sets currentIndex to 4 and calls
                       // play(playList, 4).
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
                   LogUtil.e("hththt","currentIndex:"+currentIndex);
                   // Repaints the tapped row with whatever status the player reports right after
                   // the call above.
                   updataListViewSelectState(currentIndex);
               }

           }
       });

    }

    protected void initToolbarHelper() {
        setSupportActionBar(toolbar);
        // The title is set only when the albumname extra is non-empty; otherwise the action bar
        // keeps its default title.
        if(!HtUtils.isEmpty(albumname)){
            getSupportActionBar().setTitle(albumname);
        }

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void finishRequest() {
        hidLoadView();
    }

    @Override
    public void onShowError() {
        showErrorView();
    }

    @Override
    public void getDataSuccess(Object t, String key) {
        if("getRadioAlbumProgramList".equals(key)){
            GetRadioAlbumProgramBean bean=(GetRadioAlbumProgramBean)t;
            playList.setSongs(bean.getProgramlist());
            adapter.setNewData(bean.getProgramlist());
            // If the service bound before the data arrived, the playing program is matched against
            // the new rows so its highlight appears at once.
            if(mPlayer!=null){
                updataListViewSelectState(mPlayer.getPlayingSong());
            }
            // The empty view is set only when the album has no programs.
            if(adapter.getData().size()==0){
                adapter.setEmptyView(R.layout.empty_view);
            }
        }
    }

    public void onPlaybackServiceBound(PlaybackService service) {
        mPlayer = service;
    }

    public void onPlaybackServiceUnbound() {
        mPlayer = null;
    }

    /**
     * Ignored until the adapter has rows, because matching against an empty list would find
     * nothing.
     */
    public void onSongUpdated(@Nullable Song song) {
        if(adapter!=null&&adapter.getData().size()!=0){
            updataListViewSelectState(song);
        }
    }
    /**
     * Passes only the state, so the adapter applies it to whichever row it already has selected.
     */
    public void updatePlayToggle(PlayState playState) {
        adapter.setSelectIndex(playState);
    }

    /**
     * Matches on program id rather than object identity. If no row matches, the selection is
     * cleared. A null song clears the selection and shows STOP.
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
            // The first matching row wins. Example: rows with ids [a, b, c] and song b give
            // currentIndex 1 and setSelectIndex(1, player status). Without a bound player
            // currentIndex still changes, but the row is not repainted.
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
     * Leaves currentIndex unchanged and does nothing without a bound player.
     */
    public void updataListViewSelectState(int num){
        if(mPlayer!=null){
            adapter.setSelectIndex(num,mPlayer.getPlayStatus());
        }
    }
    public void updataListViewItemPlayState(PlayState playState){
        // Drops state changes while no row is selected, so a state change for a song outside this
        // album paints no row.
        if(currentIndex==-1){
            return;
        }
        adapter.setSelectIndex(playState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service is unbound before the bus subjects are released, and the mIsServiceBound
        // guard makes this a no-op if binding never happened.
        unbindPlaybackService();
        RxBus.get().unregister("com.miberia.dingdong.clients.ACTION.UPDATA_SONG",observableUpdateSong);
        RxBus.get().unregister("com.miberia.dingdong.clients.ACTION.onPlayStatusChanged",observablePlayState);

    }

    /**
     * Set as soon as bindService is called, not when the connection arrives, so the unbind in
     * onDestroy pairs with the bind even if onServiceConnected never ran.
     */
    private boolean mIsServiceBound;
    private PlaybackService mPlaybackService;
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast to LocalBinder only works because PlaybackService runs in this process and
            // returns its own binder.
            mPlaybackService = ((PlaybackService.LocalBinder) service).getService();
            onPlaybackServiceBound(mPlaybackService);

            // Once connected, the highlight and the play toggle are synced with whatever the
            // service is already playing.
            if (mPlaybackService != null) {
                onSongUpdated(mPlaybackService.getPlayingSong());
                updatePlayToggle(mPlaybackService.getPlayStatus());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing mPlayer makes later taps no-ops until the service reconnects.
            mPlaybackService = null;
            onPlaybackServiceUnbound();
        }
    };

    private void bindPlaybackService() {
        Intent intent = new Intent(mContext, PlaybackService.class);
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        mIsServiceBound = true;
    }

    private void unbindPlaybackService() {
        // Calling unbindService for a connection that is not registered throws
        // IllegalArgumentException, so the flag guards against unbinding twice.
        if (mIsServiceBound) {
            unbindService(mConnection);
            mIsServiceBound = false;
        }
    }

    /**
     * Binding is asynchronous, so right after bindPlaybackService the field is normally still null
     * and the initial state arrives through onServiceConnected instead.
     */
    public void subscribe() {
        // bind service
        bindPlaybackService();
        // initial view
        if (mPlaybackService != null && mPlaybackService.isPlaying()) {
            onSongUpdated(mPlaybackService.getPlayingSong());
        }
    }

}
