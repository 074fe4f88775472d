/*
 * Android service that owns the shared Player and implements IPlayback by forwarding each call to
 * it, so playback can outlive any one Activity. Bound clients in the same process reach the
 * service through LocalBinder; started commands arrive as intents whose action picks toggle, next,
 * previous, stop or seek. A phone-state listener pauses playback while a call rings or is active
 * and resumes when the line goes idle, but only if that pause reported success. The player is
 * obtained in onCreate and released in onDestroy, so the IPlayback methods rely on onCreate having
 * run.
 */
package com.miberia.dingdong.module_common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.miberia.dingdong.module_common.mvp.bean.localbean.PlayList;
import com.miberia.dingdong.module_common.mvp.bean.localbean.Song;
import com.miberia.dingdong.module_common.player.IPlayback;
import com.miberia.dingdong.module_common.player.PlayConstants;
import com.miberia.dingdong.module_common.player.PlayMode;
import com.miberia.dingdong.module_common.player.PlayState;
import com.miberia.dingdong.module_common.player.Player;

/**
 * 全局音乐播放服务，使用时可在Activity中bind此服务， 也可单独开始服务来播放音乐，他可以在Activity之间保持后台播放相同。
 */
public class PlaybackService extends Service implements IPlayback {
    /**
     * Returned from onBind; clients cast it to LocalBinder and call getService for direct calls.
     */
    private final Binder mBinder = new LocalBinder();
    private Player mPlayer;

    /**
     * 监听手机电话，免得电话的时候需要暂停播放
     */
    private TelephonyManager mTelephonyManager;
    /**
     * The same instance must be passed to listen with LISTEN_NONE in onDestroy to unregister it.
     */
    private PhoneStateListener mPhoneStateListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // Just init player,not play music
        mPlayer = Player.getInstance(this);

        // 监听电话变化
        mTelephonyManager = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        mPhoneStateListener = new PhoneStateListener() {


            // Holds the result of pause() from the last ringing or off-hook state; it keeps that
            // value until the next such state.
            private boolean isPause;

            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Registering the listener delivers the current state at once; when that is idle,
                // isPause is still false, so nothing is resumed.
                if (state == TelephonyManager.CALL_STATE_IDLE) {// 空闲状态
                    Log.i("HTML", "挂断---- 继续播放" + isPause);
                    if (isPause) {
                        mPlayer.play(); // 继续播放
                    }
                } else if (mPlayer != null) {// 来电或通话中
                    isPause = mPlayer.pause();
                    Log.i("HTML", "接听 暂停中。。。");
                }
            }
        };
        mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart by the system redelivers a null intent, which is ignored here.
        if (intent != null) {
            String action = intent.getAction();
            if (PlayConstants.ACTION_PLAY_TOGGLE.equals(action)) {
                if (isPlaying()) {
                    pause();
                } else {
                    play();
                }
            } else if (PlayConstants.ACTION_PLAY_NEXT.equals(action)) {
                playNext();
            } else if (PlayConstants.ACTION_PLAY_LAST.equals(action)) {
                playLast();
            } else if (PlayConstants.ACTION_STOP_SERVICE.equals(action)) {
                if (isPlaying()) {
                    stop();
                }
                // Removes the notification and foreground state; the service itself is not
                // stopped.
                stopForeground(true);
            } else if (PlayConstants.ACTION_SEEK_TO.equals(action)) {
                // A missing prog extra seeks to 0.
                int progress = intent.getIntExtra("prog", 0);
                seekTo(progress);
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, which is when
        // the null intent above appears.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * 服务停止的时候，关闭通知
     */
    @Override
    public boolean stopService(Intent name) {
        stopForeground(true);//关掉前台状态
        return super.stopService(name);
    }

    /**
     * Works only for clients in the same process, since it hands out the service object itself.
     */
    public class LocalBinder extends Binder {

        public PlaybackService getService() {
            return PlaybackService.this;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered first so a call event cannot reach the player after it is released.
        mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        releasePlayer();
        super.onDestroy();
    }

    // ========================== *Player*=================================================================
    @Override
    public void setPlayList(PlayList playList) {
        mPlayer.setPlayList(playList);
    }

    @Override
    public PlayList getPlayList() {
        return mPlayer.getPlayList();
    }

    @Override
    public boolean play() {
        return mPlayer.play();
    }

    @Override
    public boolean play(PlayList playlist) {
        return mPlayer.play(playlist);
    }

    @Override
    public boolean play(PlayList list, int position) {
        return mPlayer.play(list, position);
    }
    @Override
    public boolean play(Song playlist) {
        return mPlayer.play(playlist);
    }

    @Override
    public boolean playLast() {
        return mPlayer.playLast();
    }

    @Override
    public boolean playNext() {
        return mPlayer.playNext();
    }

    @Override
    public boolean pause() {
        return mPlayer.pause();
    }

    @Override
    public boolean stop() {
        return mPlayer.stop();
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public int getProgress() {
        return mPlayer.getProgress();
    }

    @Override
    public Song getPlayingSong() {
        return mPlayer.getPlayingSong();
    }

    @Override
    public boolean seekTo(int progress) {
        return mPlayer.seekTo(progress);
    }
    @Override
    public void setPlayMode(PlayMode mode) {
        mPlayer.setPlayMode(mode);
    }

    @Override
    public void releasePlayer() {
        mPlayer.releasePlayer();
        super.onDestroy();
    }

    @Override
    public int getDuration() {
        return mPlayer.getDuration();
    }

    public PlayState getPlayStatus() {
        return mPlayer.getPlayStatus();
    }
}
