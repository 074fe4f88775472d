/*
 * Drives a compact player bar that shows the current song's title and cover, a progress bar with
 * elapsed time, and a play/pause toggle. State arrives two ways: RxBus events (song change,
 * progress, play state) delivered on the main thread, and direct reads from the bound playback
 * service when a song update comes in. Button clicks go to a PlayerToolbarPresenter created in
 * initViews, which also calls back into this view. The bus registrations made in initRx are undone
 * in onDestroy under the same keys.
 */
package com.miberia.dingdong.clients.activity.player.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.base.NewBaseFragment;
import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.localbean.Song;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.PlayerToolbarPresenter;
import com.miberia.dingdong.module_common.mvp.view.PlayerToolbarView;
import com.miberia.dingdong.module_common.player.IPlayback;
import com.miberia.dingdong.module_common.player.PlayMode;
import com.miberia.dingdong.module_common.player.PlayState;
import com.miberia.dingdong.module_common.service.PlaybackService;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.RxBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PlayerToolbarFragment extends NewBaseFragment implements PlayerToolbarView {

    /**
     * These fields are package-private rather than private because the generated binding class in
     * this package assigns them directly.
     */
    @BindView(R.id.playbar_img)
    ImageView playbarImg;
    @BindView(R.id.tv_music_title)
    TextView tvMusicTitle;
    @BindView(R.id.player_music_duration_tv)
    TextView playerMusicDurationTv;
    @BindView(R.id.play_list)
    ImageView playList;
    @BindView(R.id.player_play_or_pause_btn)
    ImageView playerPlayOrPauseBtn;
    @BindView(R.id.player_music_progress_sb)
    ProgressBar playerMusicProgressSb;


    /**
     * Holds the playback service while it is bound and null otherwise. Bus events can arrive
     * before binding or after unbinding, so every read here is null-checked.
     */
    private IPlayback mPlayer;

    /**
     * These are kept so onDestroy can unregister the same observables under the keys they were
     * registered with.
     */
    private Observable<Song> observableUpdateSong;
    private Observable<Integer> observablePlayChange;
    private Observable<PlayState> observablePlayState;
    private Observable<Integer> observablePlaySeuess;

    private PlayerToolbarPresenter presenter;


    /**
     * Factory that attaches an empty arguments bundle.
     */
    public static PlayerToolbarFragment getInstance() {
        PlayerToolbarFragment fragment = new PlayerToolbarFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initRx() {
        // Song events take the same refresh path as the presenter callback. They are observed on
        // the main thread because the handler touches views.
        observableUpdateSong = RxBus.get().register("com.miberia.dingdong.clients.ACTION.UPDATA_SONG", Song.class);
        observableUpdateSong.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Song>() {
            @Override
            public void accept(Song song) throws Exception {
                
                onSongUpdated(song);

            }
        });
        observablePlayChange = RxBus.get().register("com.miberia.dingdong.clients.ACTION.PLAY_PROG", Integer.class);
        observablePlayChange.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // The max is set before the progress because ProgressBar clamps progress
                        // to its current max. After a reset leaves the max at 0, skipping this
                        // would pin the bar at 0.
                        if (mPlayer != null) {
                            updateProgressTextWithDuration(mPlayer.getDuration());
                        }
                        updateProgressTextWithProgress(integer);

                    }
                });
        observablePlayState = RxBus.get().register("com.miberia.dingdong.clients.ACTION.onPlayStatusChanged", PlayState.class);
        observablePlayState.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PlayState>() {
                    @Override
                    public void accept(PlayState state) throws Exception {

                        // On PLAY the bar's max is reread from the player, so later progress
                        // values are not clamped against the zeroed max left by resetRefreshView.
                        updatePlayToggle(state);
                        if (state == PlayState.PLAY && mPlayer != null) {
                            updateProgressTextWithDuration(mPlayer.getDuration());
                        }
                    }
                });
        observablePlaySeuess = RxBus.get().register("com.miberia.dingdong.clients.ACTION.ACTION_PLAY_SECOND_PROG", Integer.class);

    }

    
    @Override
    protected void initViews() {

        // The presenter gets this fragment as its view and is subscribed here; onDestroy detaches
        // it.
        presenter = new PlayerToolbarPresenter(getContext(), this);
        presenter.subscribe();
    }

    @Override
    public void onPlaybackServiceBound(PlaybackService service) {
        mPlayer = service;

    }

    @Override
    public void onPlaybackServiceUnbound() {
        mPlayer = null;
    }


    @Override
    public void onSongUpdated(@Nullable Song song) {

        // The reset runs first, so a null song leaves the bar in its placeholder state. An empty
        // program name also keeps the placeholder title.
        resetRefreshView();

        if (song == null)
            return;

        if (!HtUtils.isEmpty(song.getProgramname())) {
            tvMusicTitle.setText(song.getProgramname());
        }

        Glide.with(this)
                .load(song.getCoverurl())
                .dontAnimate()
                .placeholder(R.drawable.icon_radio_player_cover_holder)
                .error(R.drawable.icon_radio_player_cover_holder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(playbarImg);

        if (mPlayer != null) {
            // Progress is restored only for PLAY or PAUSE; in other states the reset values of 0
            // remain. The toggle is updated for any status.
            if (mPlayer.getPlayStatus() == PlayState.PLAY || mPlayer.getPlayStatus() == PlayState.PAUSE) {
                updateProgressTextWithDuration(mPlayer.getDuration());
                updateProgressTextWithProgress(mPlayer.getProgress());
            }
            updatePlayToggle(mPlayer.getPlayStatus());
        }
    }

    /**
     * Returns the bar to its empty state: placeholder title, zero max and progress, "00:00" time
     * text, and the play icon.
     */
    private void resetRefreshView() {
        tvMusicTitle.setText("请选择节目播放");
        playerMusicProgressSb.setMax(0);
        playerMusicProgressSb.setProgress(0);
        playerMusicDurationTv.setText(convertTime(0));
        playerPlayOrPauseBtn.setImageResource(R.drawable.playbar_btn_play);
    }


    @Override
    public void updatePlayToggle(PlayState state) {
        // Enabled is reset first so that leaving READY re-enables the button. A state not listed
        // below keeps whatever icon is showing.
        playerPlayOrPauseBtn.setEnabled(true);
        // READY disables the button but shows the pause icon.
        if (state == PlayState.READY) {
            playerPlayOrPauseBtn.setEnabled(false);
            playerPlayOrPauseBtn.setImageResource(R.drawable.playbar_btn_pause);
        } else if (state == PlayState.PLAY) {
            playerPlayOrPauseBtn.setImageResource(R.drawable.playbar_btn_pause);
        } else if (state == PlayState.PAUSE) {
            playerPlayOrPauseBtn.setImageResource(R.drawable.playbar_btn_play);

        } else if (state == PlayState.STOP) {

            playerPlayOrPauseBtn.setImageResource(R.drawable.playbar_btn_play);
        }
    }


    
    /**
     * convertTime treats the argument as milliseconds. The same value is the bar's progress,
     * compared against the max set from getDuration.
     */
    private void updateProgressTextWithProgress(int currentDuration) {
        playerMusicDurationTv.setText(convertTime(currentDuration));
        playerMusicProgressSb.setProgress(currentDuration);
    }


    
    private void updateProgressTextWithDuration(int duration) {
        playerMusicProgressSb.setMax(duration);
    }

    private void updateSecondaryProgress(int percent) {
        
        // Scales a 0–100 percentage to the bar's max; for example, 50 with a max of 240000 gives
        // 120000.
        float secProgress = (float) percent / 100.0f * playerMusicProgressSb.getMax();
        playerMusicProgressSb.setSecondaryProgress((int) secProgress);
    }

    /**
     * Formats milliseconds as mm:ss; for example, 125000 gives "02:05" and 0 gives "00:00".
     * Minutes wrap at 60, so 3725000 (3725 s, 62 min) also gives "02:05".
     */
    public String convertTime(int duration) {
        long second = duration / 1000;//秒
        long mm = second / 60;//分钟
        second = second % 60;//秒
        return String.format("%02d:%02d", mm % 60, second % 60);
    }

    @Override
    public void updatePlayMode(PlayMode mode) {

    }


    /**
     * Unregisters the observables with the same keys used in initRx, then detaches the presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("com.miberia.dingdong.clients.ACTION.UPDATA_SONG", observableUpdateSong);
        RxBus.get().unregister("com.miberia.dingdong.clients.ACTION.PLAY_PROG", observablePlayChange);
        RxBus.get().unregister("com.miberia.dingdong.clients.ACTION.onPlayStatusChanged", observablePlayState);
        RxBus.get().unregister("com.miberia.dingdong.clients.ACTION.ACTION_PLAY_SECOND_PROG", observablePlaySeuess);
        presenter.detachView();
    }

    @Override
    protected NewBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.player_toolbar_nav;
    }

    @OnClick({R.id.player_play_or_pause_btn, R.id.play_list, R.id.player_next_btn})
    public void onClick(View view) {
        // Each bound view id maps to one presenter call. The annotation lists the ids, and the
        // generated binding installs the listeners that call this method.
        switch (view.getId()) {
            case R.id.player_play_or_pause_btn:
                presenter.startPlayMusic();
                break;
            case R.id.play_list:
                presenter.playPrevMusic();
                break;
            case R.id.player_next_btn:
                presenter.playNextMusic();
                break;
        }
    }
}
