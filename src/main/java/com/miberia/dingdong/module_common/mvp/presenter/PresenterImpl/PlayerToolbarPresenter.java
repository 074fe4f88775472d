/*
 * Connects a player toolbar view to the playback service in two ways. A bound connection hands the
 * view the live service object and the current song, while play, pause, next, previous and seek
 * are sent as intents started against the same service. subscribe binds and then pushes the last
 * saved play mode from preferences, and detachView unbinds before detaching the view.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.model.IModel.PlayerToolbarInterface;
import com.miberia.dingdong.module_common.mvp.view.PlayerToolbarView;
import com.miberia.dingdong.module_common.player.PlayMode;
import com.miberia.dingdong.module_common.service.PlaybackService;
import com.miberia.dingdong.module_common.utils.PreferenceManager;

/**
 * PlayerToolbarPresenter
 */

public class PlayerToolbarPresenter extends BasePresenter<PlayerToolbarView> implements PlayerToolbarInterface {
    /**
     * Set only by the connection callbacks, so it is non-null only between onServiceConnected and
     * onServiceDisconnected.
     */
    private PlaybackService mPlaybackService;
    /**
     * True from a bindService call until the matching unbind; it guards unbindService so a second
     * detachView does not unbind again.
     */
    private boolean mIsServiceBound;

    public PlayerToolbarPresenter(Context context, PlayerToolbarView view) {
        super(context, view);
    }

    /**
     * PlaybackService Connection
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The binder is cast straight to PlaybackService.LocalBinder, so any other IBinder
            // type throws ClassCastException here.
            PlaybackService.LocalBinder binder = (PlaybackService.LocalBinder) service;
            mPlaybackService = binder.getService();
            if (mPlaybackService != null) {
                // On each connection the view receives the service first, then the song that is
                // playing.
                getMvpView().onPlaybackServiceBound(mPlaybackService);
                getMvpView().onSongUpdated(mPlaybackService.getPlayingSong());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mPlaybackService = null;
            // Unlike the radio presenters, this one tells the view that the service went away.
            getMvpView().onPlaybackServiceUnbound();
        }
    };

    @Override
    public void detachView() {
        unbindPlaybackService();
        detachViews();
    }

    @Override
    public void subscribe() {
        bindPlaybackService();

        retrieveLastPlayMode();
    }

    @Override
    public void retrieveLastPlayMode() {
        PlayMode playMode = PreferenceManager.lastPlayMode(getContext());
        getMvpView().updatePlayMode(playMode);
    }

    @Override
    public void bindPlaybackService() {
        final Intent intent = new Intent(getContext(), PlaybackService.class);
        getContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        // Set right after the request instead of in onServiceConnected, so unbinding still runs if
        // the connection has not been delivered yet.
        mIsServiceBound = true;
    }

    @Override
    public void unbindPlaybackService() {
        if (mIsServiceBound) {
            getContext().unbindService(mConnection);
            mIsServiceBound = false;
        }
    }

    @Override
    public void startPlayMusic() {
        Intent target = new Intent(getContext(),PlaybackService.class);
        // The control methods start the service with an action string instead of calling the bound
        // service, so they work whether or not the connection has arrived.
        target.setAction("com.miberia.dingdong.clients.ACTION.PLAY_TOGGLE");
        getContext().startService(target);
    }

    @Override
    public void pausePlayMusic() {
        Intent target = new Intent(getContext(),PlaybackService.class);
        target.setAction("com.miberia.dingdong.clients.ACTION.STOP_SERVICE");
        getContext().startService(target);
    }

    @Override
    public void playNextMusic() {
        Intent target = new Intent(getContext(),PlaybackService.class);
        target.setAction("com.miberia.dingdong.clients.ACTION.PLAY_NEXT");
        getContext().startService(target);
    }

    @Override
    public void playPrevMusic() {
        Intent target = new Intent(getContext(),PlaybackService.class);
        target.setAction("com.miberia.dingdong.clients.ACTION.PLAY_LAST");
        getContext().startService(target);
    }

    @Override
    public void seek(int percent) {
        final Intent target = new Intent(getContext(),PlaybackService.class);
        target.setAction("com.miberia.dingdong.clients.ACTION.SEEK_TO");
        // The percent travels as an int extra under the key prog, alongside the seek action.
        target.putExtra("prog",percent);
        getContext().startService(target);
    }
}
