package com.miberia.dingdong.clients.util;

import android.media.MediaPlayer;

import com.miberia.dingdong.module_common.utils.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the sounds a game page asks for, one player per role, so background music and effects
 * can run side by side. Call it on the main thread.
 */
public class GameSoundPaly {

    private static final String TAG = "GameSoundPaly";

    private static GameSoundPaly instance;

    private final Map<String, MediaPlayer> players = new HashMap<>();
    /** Roles that pauseAll paused, so resumeAll restarts only those. */
    private final List<String> pausedByAll = new ArrayList<>();

    private GameSoundPaly() {
    }

    public static synchronized GameSoundPaly getInstance() {
        if (instance == null) {
            instance = new GameSoundPaly();
        }
        return instance;
    }

    /**
     * Starts the file at path for the role, replacing whatever the role was playing. A sound that
     * does not loop frees its player when it ends.
     */
    public void play(final String role, String path, boolean loop) {
        stop(role);
        final MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setLooping(loop);
            player.prepare();
        } catch (IOException e) {
            LogUtil.e(TAG, "cannot play " + path, e);
            player.release();
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (players.get(role) == mp) {
                    players.remove(role);
                }
                mp.release();
            }
        });
        players.put(role, player);
        player.start();
    }

    public void stop(String role) {
        MediaPlayer player = players.remove(role);
        pausedByAll.remove(role);
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    public void pause(String role) {
        MediaPlayer player = players.get(role);
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void resume(String role) {
        MediaPlayer player = players.get(role);
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    /**
     * Pauses every playing sound, for when the game page leaves the screen.
     */
    public void pauseAll() {
        for (Map.Entry<String, MediaPlayer> entry : players.entrySet()) {
            if (entry.getValue().isPlaying()) {
                entry.getValue().pause();
                pausedByAll.add(entry.getKey());
            }
        }
    }

    /**
     * Resumes the sounds pauseAll paused.
     */
    public void resumeAll() {
        for (String role : pausedByAll) {
            MediaPlayer player = players.get(role);
            if (player != null) {
                player.start();
            }
        }
        pausedByAll.clear();
    }

    /**
     * Stops and frees every player.
     */
    public void onDestroy() {
        for (MediaPlayer player : players.values()) {
            player.stop();
            player.release();
        }
        players.clear();
        pausedByAll.clear();
    }
}
