/*
 * Keeps one MediaPlayer, created lazily and reused, along with the current song, its index in the
 * play list and a prepared flag that guards the MediaPlayer queries. Every song start goes through
 * playSong, which resets the player and prepares it asynchronously; onPrepared then starts
 * playback and the once-a-second progress tick on the main thread. Moving between songs (playLast,
 * playNext and onCompletion) picks an index from the play mode and passes it to play(list,
 * position). Every change of mState goes through setState, so listeners hear each one.
 */
package com.miberia.dingdong.module_common.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.miberia.dingdong.module_common.mvp.bean.localbean.PlayList;
import com.miberia.dingdong.module_common.mvp.bean.localbean.Song;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.PreferenceManager;
import com.miberia.dingdong.module_common.utils.RxBus;

import java.io.IOException;
import java.util.List;
import java.util.Random;

/**
 * The one audio player of the app (streams a song's audiourl through MediaPlayer) and its play
 * list. It tells listeners on RxBus: the new PlayState under ACTION_PLAY_STATUS_CHANGED, the song
 * it starts under ACTION_UPDATA_SONG, the position (ms) every second while playing under
 * ACTION_PLAY_PROG, and the buffered percent under ACTION_PLAY_SECOND_PROG.
 */
public class Player implements IPlayback, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {

    private static final long PROGRESS_INTERVAL = 1000;

    private static Player sInstance;

    private final Context mContext;
    /**
     * Bound to the main looper, so progress ticks run on the main thread whichever thread starts
     * them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Random mRandom = new Random();
    private MediaPlayer mMediaPlayer;
    private PlayList mPlayList = new PlayList();
    /**
     * Index of the current song in the play list, -1 when it is not in the list.
     */
    private int mIndex = -1;
    private Song mSong;
    /**
     * True only from onPrepared until the next playSong, stop, error or release; isPlaying,
     * getProgress, getDuration and seekTo check it because MediaPlayer rejects those calls before
     * it is prepared. It is never true while mMediaPlayer is null, which play() relies on.
     */
    private boolean mPrepared;
    /**
     * READY means a song is preparing; playSong sets it and onPrepared replaces it with PLAY.
     */
    private PlayState mState = PlayState.STOP;
    private PlayMode mPlayMode;

    /**
     * Reposts itself only while playing, so the chain ends by itself once playback pauses or
     * stops.
     */
    private final Runnable mProgressTick = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                RxBus.get().post(PlayConstants.ACTION_PLAY_PROG, getProgress());
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    /**
     * Keeps only the application context, so the singleton holds no activity; the play mode starts
     * as the one last saved.
     */
    private Player(Context context) {
        mContext = context.getApplicationContext();
        mPlayMode = PreferenceManager.lastPlayMode(mContext);
    }

    /**
     * The context matters only on the first call, which creates the player.
     */
    public static synchronized Player getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Player(context);
        }
        return sInstance;
    }

    @Override
    public void setPlayList(PlayList playlist) {
        // A null list becomes an empty one; the current song keeps playing and its index is looked
        // up again, becoming -1 if the new list lacks it.
        mPlayList = playlist == null ? new PlayList() : playlist;
        mIndex = indexOf(mSong);
    }

    @Override
    public PlayList getPlayList() {
        return mPlayList;
    }

    @Override
    public boolean play(PlayList playlist) {
        return play(playlist, 0);
    }

    /**
     * Plays the song at position of the list, which becomes the play list.
     */
    @Override
    public boolean play(PlayList list, int position) {
        // An out-of-range position changes nothing: with three songs, position 3 returns false and
        // the old list and index stay.
        if (list == null || position < 0 || position >= list.getSongs().size()) {
            return false;
        }
        mPlayList = list;
        mIndex = position;
        return playSong(list.getSongs().get(position));
    }

    /**
     * Resumes a paused song, restarts a stopped one, or starts the play list.
     */
    @Override
    public boolean play() {
        // The checks run in this order. A prepared player that is not playing resumes where it
        // was. A song still preparing (READY) or already playing is left alone. After stop or
        // error, the current song restarts from the beginning. With no current song, the list
        // starts at its first song, which fails on an empty list.
        if (mPrepared && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            setState(PlayState.PLAY);
            startProgress();
            return true;
        }
        if (mState == PlayState.READY || isPlaying()) {
            return true;
        }
        if (mSong != null) {
            return playSong(mSong);
        }
        return play(mPlayList, 0);
    }

    @Override
    public boolean play(Song song) {
        // The song need not be in the list; mIndex then becomes -1, so playNext goes to the first
        // song and playLast to the last.
        mIndex = indexOf(song);
        return playSong(song);
    }

    @Override
    public boolean playLast() {
        int size = mPlayList.getSongs().size();
        if (size == 0) {
            return false;
        }
        int index;
        // SHUFFLE may draw the current song again.
        if (mPlayMode == PlayMode.SHUFFLE) {
            index = mRandom.nextInt(size);
        } else if (mIndex <= 0) {
            if (mPlayMode == PlayMode.LIST && mIndex == 0) {
                return false;
            }
            index = size - 1;
        } else {
            index = mIndex - 1;
        }
        return play(mPlayList, index);
    }

    @Override
    public boolean playNext() {
        int size = mPlayList.getSongs().size();
        if (size == 0) {
            return false;
        }
        int index;
        if (mPlayMode == PlayMode.SHUFFLE) {
            index = mRandom.nextInt(size);
        } else if (mIndex + 1 >= size) {
            if (mPlayMode == PlayMode.LIST) {
                return false;
            }
            index = 0;
        } else {
            index = mIndex + 1;
        }
        return play(mPlayList, index);
    }

    /**
     * @return true when it was playing and is now paused
     */
    @Override
    public boolean pause() {
        if (!isPlaying()) {
            return false;
        }
        mMediaPlayer.pause();
        stopProgress();
        setState(PlayState.PAUSE);
        return true;
    }

    @Override
    public boolean stop() {
        if (mMediaPlayer == null || mState == PlayState.STOP) {
            return false;
        }
        stopProgress();
        // reset keeps the MediaPlayer object and mSong, so a later play() prepares the same song
        // again from the start.
        mMediaPlayer.reset();
        mPrepared = false;
        setState(PlayState.STOP);
        return true;
    }

    @Override
    public boolean isPlaying() {
        return mPrepared && mMediaPlayer.isPlaying();
    }

    /**
     * Position in the current song, ms.
     */
    @Override
    public int getProgress() {
        return mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public PlayState getPlayStatus() {
        return mState;
    }

    @Override
    public Song getPlayingSong() {
        return mSong;
    }

    /**
     * Jumps to progress ms in the current song.
     */
    @Override
    public boolean seekTo(int progress) {
        if (!mPrepared) {
            return false;
        }
        mMediaPlayer.seekTo(progress);
        // Posted at once so listeners show the new position without waiting for the next tick.
        RxBus.get().post(PlayConstants.ACTION_PLAY_PROG, progress);
        return true;
    }

    /**
     * Takes the mode and remembers it for the next start.
     */
    @Override
    public void setPlayMode(PlayMode mode) {
        mPlayMode = mode;
        // Saved at once; the constructor reads it back on the next start.
        PreferenceManager.setPlayMode(mContext, mode);
    }

    /**
     * Frees the MediaPlayer; a later play makes a new one.
     */
    @Override
    public void releasePlayer() {
        stopProgress();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        // STOP is posted only when the state actually changes, so releasing an idle player posts
        // nothing.
        if (mState != PlayState.STOP) {
            setState(PlayState.STOP);
        }
    }

    /**
     * Length of the current song, ms; 0 until it is prepared.
     */
    @Override
    public int getDuration() {
        return mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set before the tick starts, because the first tick calls isPlaying and getProgress,
        // which need a prepared player.
        mPrepared = true;
        mp.start();
        setState(PlayState.PLAY);
        startProgress();
    }

    /**
     * Moves on as the play mode says; the list's end in LIST mode stops.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        stopProgress();
        boolean next;
        // SINGLE replays the finished song through a fresh prepare and leaves mIndex as it was; a
        // failed replay, or the list's end in LIST mode, falls through to STOP below.
        if (mPlayMode == PlayMode.SINGLE && mSong != null) {
            next = playSong(mSong);
        } else {
            next = playNext();
        }
        if (!next) {
            mPrepared = false;
            setState(PlayState.STOP);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        RxBus.get().post(PlayConstants.ACTION_PLAY_SECOND_PROG, percent);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtil.e("Player", "MediaPlayer error " + what + "/" + extra);
        stopProgress();
        // reset returns the player to idle so the next playSong can set a new source; returning
        // true marks the error handled, so MediaPlayer does not also call onCompletion, which
        // would move on to the next song.
        mp.reset();
        mPrepared = false;
        setState(PlayState.STOP);
        return true;
    }

    /**
     * Starts preparing the song; it plays once prepared (onPrepared).
     */
    private boolean playSong(Song song) {
        // Rejects a missing song, or one without an audio url, before any state changes.
        if (song == null || HtUtils.isEmpty(song.getAudiourl())) {
            return false;
        }
        // Ticks stop and mPrepared drops first, so nothing queries the player while it is reset
        // and prepared again.
        stopProgress();
        mSong = song;
        mPrepared = false;
        MediaPlayer mp = mediaPlayer();
        try {
            mp.reset();
            mp.setDataSource(song.getAudiourl());
            // Returns at once; onPrepared or onError follows later.
            mp.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            // mSong already points to the failed song here, so a later play() retries it.
            LogUtil.e("Player", "cannot play " + song.getAudiourl(), e);
            mp.reset();
            setState(PlayState.STOP);
            return false;
        }
        // Listeners hear of the new song only once preparation has begun, just before the state
        // becomes READY.
        RxBus.get().post(PlayConstants.ACTION_UPDATA_SONG, song);
        setState(PlayState.READY);
        return true;
    }

    private MediaPlayer mediaPlayer() {
        // Created on first use or after releasePlayer, with this player as its prepared,
        // completion, buffering and error listener.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnErrorListener(this);
        }
        return mMediaPlayer;
    }

    private int indexOf(Song song) {
        if (song == null) {
            return -1;
        }
        List<Song> songs = mPlayList.getSongs();
        for (int i = 0; i < songs.size(); i++) {
            Song s = songs.get(i);
            // A song matches by identity or by an equal non-null programid, so the playing song
            // found again in a new list keeps its place; the first match wins.
            if (s == song || (song.getProgramid() != null && song.getProgramid().equals(s.getProgramid()))) {
                return i;
            }
        }
        return -1;
    }

    private void setState(PlayState state) {
        mState = state;
        // Posted on every call, even when the state is unchanged.
        RxBus.get().post(PlayConstants.ACTION_PLAY_STATUS_CHANGED, state);
    }

    private void startProgress() {
        // Removing first keeps a single tick chain; the first tick runs without delay.
        mHandler.removeCallbacks(mProgressTick);
        mHandler.post(mProgressTick);
    }

    private void stopProgress() {
        mHandler.removeCallbacks(mProgressTick);
    }
}
