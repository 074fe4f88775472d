package com.miberia.dingdong.module_common.download;

import android.text.TextUtils;

import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DownloadInfo;
import com.miberia.dingdong.module_common.utils.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Queues picture-book and game downloads (DownloadTask, one per game id) on its own thread pool
 * and keeps their DownloadInfo rows in the database. The live DownloadInfo object of a game is
 * the one its task updates and posts on RxBus, so screens holding it see the progress.
 * Download states: 0 none/stopped, 1 waiting, 2 downloading, 3 paused, 4 downloaded,
 * 5 error, 6 unzipping, 7 unzipped.
 */
public class DownloadManager {

    private static DownloadManager sInstance;

    private final ThreadPool mThreadPool = new ThreadPool();
    private final Map<Integer, DownloadInfo> mInfos = new HashMap<>();
    private final Map<Integer, DownloadTask> mTasks = new HashMap<>();

    public static synchronized DownloadManager getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadManager();
        }
        return sInstance;
    }

    public ThreadPool getThreadPool() {
        return mThreadPool;
    }

    /**
     * The download of this game id (memory first, then its stored row), or null when there is
     * none. A stored row left waiting or downloading by an earlier run comes back paused, one left
     * unzipping comes back as downloaded.
     */
    public synchronized DownloadInfo getTaskByUrl(int gameId) {
        DownloadInfo info = mInfos.get(gameId);
        if (info == null) {
            List<DownloadInfo> rows = BaseApplication.db.findAllByWhere(DownloadInfo.class, "gameId=" + gameId);
            if (rows != null && !rows.isEmpty()) {
                info = rows.get(0);
                if (info.getDownloadState() == 1 || info.getDownloadState() == 2) {
                    info.setDownloadState(3);
                } else if (info.getDownloadState() == 6) {
                    info.setDownloadState(4);
                }
                info.setNetworkSpeed(0);
                mInfos.put(gameId, info);
            }
        }
        return info;
    }

    /**
     * Starts or resumes the download. A game that is already waiting or downloading is left alone.
     * A DownloadInfo other than the one known for its game id (a new download, or a newer version)
     * replaces the stored row. A download in state 0 starts from scratch; a paused or failed one
     * continues from the bytes it has.
     */
    public synchronized void addTask(DownloadInfo info) {
        int gameId = info.getGameId();
        DownloadInfo known = getTaskByUrl(gameId);
        DownloadTask task = mTasks.get(gameId);
        if (task != null && !task.isCancelled() && known != null
                && (known.getDownloadState() == 1 || known.getDownloadState() == 2)) {
            return;
        }
        if (known != info) {
            if (known != null) {
                BaseApplication.db.deleteByWhere(DownloadInfo.class, "gameId=" + gameId);
            }
            if (TextUtils.isEmpty(info.getTargetFolder())) {
                info.setTargetFolder(downloadFolder());
            }
            BaseApplication.db.save(info);
            mInfos.put(gameId, info);
        }
        mTasks.put(gameId, new DownloadTask(info, info.getDownloadState() == 0));
    }

    /**
     * Pauses the game's running or waiting download.
     */
    public synchronized void pauseTask(int gameId) {
        DownloadTask task = mTasks.get(gameId);
        if (task != null) {
            task.pause();
        }
    }

    /**
     * Forgets a finished download: its task and its row go.
     */
    public synchronized void removeTask(int gameId) {
        mTasks.remove(gameId);
        mInfos.remove(gameId);
        BaseApplication.db.deleteByWhere(DownloadInfo.class, "gameId=" + gameId);
    }

    private static String downloadFolder() {
        File dir = new File(FileUtils.getDirectory(), "download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /**
     * The executor downloads run on: three at a time, the rest wait in order.
     */
    public static class ThreadPool {

        private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);

        public ExecutorService getExecutor() {
            return mExecutor;
        }
    }
}
