/*
 * Downloads a DownloadInfo's file over HTTP on a shared thread pool, resuming from the stored byte
 * count, and then extracts it. Progress is tracked by a RandomAccessFile subclass that counts
 * every chunk it writes. The constructor queues the task at once, onPreExecute marks it waiting,
 * and doInBackground checks the stored lengths, requests the remaining range, copies the body and
 * settles the final state. Each state change is written to the database and posted on RxBus
 * through postMessage. pause and stop cancel the task, and the isPause flag decides whether the
 * result is paused or stopped.
 */
package com.miberia.dingdong.module_common.download;

import android.text.TextUtils;

import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.download.task.PriorityAsyncTask;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DownloadInfo;
import com.miberia.dingdong.module_common.mvp.bean.localbean.LocalGmaeInfo;
import com.miberia.dingdong.module_common.network.OkHttpUtils;
import com.miberia.dingdong.module_common.utils.FileUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.utils.ZipUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.NumberFormat;
import java.util.List;

import net.tsz.afinal.FinalDb;

import okhttp3.Request;
import okhttp3.Response;

/**
 * <pre>
 *     desc   : 抓取数据的任务类
 * </pre>
 */

public class DownloadTask extends PriorityAsyncTask<Void, DownloadInfo, DownloadInfo> {
    /**
     * Size of both the BufferedInputStream and the copy buffer, so each write passes on at most
     * 8192 bytes.
     */
    private static final int BUFFER_SIZE = 8 * 1024;
    /**
     * The one record every step changes. postMessage persists it and hands the same object to bus
     * subscribers.
     */
    private DownloadInfo mDownloadInfo;
    private static NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * Time doInBackground started. The network speed is averaged from this point, not from the
     * last write.
     */
    private long mPreviousTime;
    /**
     * Set by pause while a transfer runs, cleared by stop, and read only in the cancelled branch
     * of doInBackground to choose state 3 or 0.
     */
    private boolean isPause;
    /**
     * Consumed once in onPreExecute and then reset, so the restart wipe happens only on the first
     * execution.
     */
    private boolean isRestartTask;

    public DownloadTask(DownloadInfo downloadEntry,boolean isRestartTask) {
        mDownloadInfo = downloadEntry;
        this.isRestartTask = isRestartTask;
        // Constructing the task also starts it, so callers make a new DownloadTask for each run
        // instead of calling execute.
        executeOnExecutor(DownloadManager.getInstance().getThreadPool().getExecutor());
    }

    /**
     * A waiting task (state 1) has not reached doInBackground, so its paused state is recorded
     * here directly. A running task only sets isPause and lets doInBackground record state 3 when
     * the copy loop sees the cancel.
     */
    public void pause() {
        // 1: 等待中 -> 3: 暂停
        if (mDownloadInfo.getDownloadState() == 1) {
            mDownloadInfo.setDownloadState(3);
            mDownloadInfo.setNetworkSpeed(0);
            LogUtil.d("暂停");
            postMessage("notifyDownloadStateChanged");
        } else {
            isPause = true;
        }
        // cancel(false) does not interrupt the thread. The copy loop polls isCancelled between
        // reads and stops there.
        super.cancel(false);
    }
    public void stop() {
// 暂停(3)、错误(5)、等待中(1)时直接改为停止状态(0)；
// 否则只标记为非暂停，取消后由doInBackground修改状态
        if (mDownloadInfo.getDownloadState() != 3 && mDownloadInfo.getDownloadState() != 5
                && mDownloadInfo.getDownloadState() != 1) {
            isPause = false;
        } else {
            mDownloadInfo.setDownloadState(0);
            mDownloadInfo.setNetworkSpeed(0);
            LogUtil.d("停止");
            postMessage("notifyDownloadStateChanged");
        }
        super.cancel(false);
    }
    @Override
    protected void onPreExecute() {
        LogUtil.d("onPreExecute:" + mDownloadInfo.getGameName());
        // Deleting the file and zeroing the lengths makes doInBackground start at byte 0 with
        // totalLength 0, so the total is taken again from the new response.
        if (isRestartTask) {
            deleteFile(mDownloadInfo.getTargetPath());
            mDownloadInfo.setProgress(0);
            mDownloadInfo.setDownloadLength(0);
            mDownloadInfo.setTotalLength(0);
            isRestartTask = false;
        }
// 触发下载等待监听
        mDownloadInfo.setDownloadState(1);
        mDownloadInfo.setNetworkSpeed(0);
        LogUtil.d("等待中....");
        postMessage("notifyDownloadStateChanged");
    }
    @Override
    protected DownloadInfo doInBackground(Void... parms) {
        // Covers a cancel that happens before the task runs, for example a pause while waiting,
        // which has already set its own state.
        if (isCancelled()) return mDownloadInfo;
        InputStream stream;
        RandomAccessFile file;
        mPreviousTime = System.currentTimeMillis();
        mDownloadInfo.setNetworkSpeed(0);
// 触发开始下载监听
        mDownloadInfo.setDownloadState(2);
        postMessage("notifyDownloadStateChanged");
        String dlUrl = mDownloadInfo.getUrl();
        String fileName = mDownloadInfo.getGameName()+mDownloadInfo.getVersion()+".zip";
        if (TextUtils.isEmpty(fileName)) {
            fileName = getUrlFileName(dlUrl);
            mDownloadInfo.setFileName(fileName);
        }
        if (TextUtils.isEmpty(mDownloadInfo.getTargetPath())) {//如果文件没有
            File target = new File(mDownloadInfo.getTargetFolder(), fileName);
            mDownloadInfo.setTargetPath(target.getAbsolutePath());
        }
        File targetFile = new File(mDownloadInfo.getTargetPath());
        LogUtil.i("file:" + targetFile.getPath() + " file.length()" + targetFile.length() + "getDownloadLength()" + mDownloadInfo.getDownloadLength());
        long startPos = mDownloadInfo.getDownloadLength();// 如果上次未下载完成，本次将从startPos开始
        LogUtil.i("本地下载数据库存储的信息" + startPos);
        // A stored count past the total cannot be resumed. With totalLength 1000 and
        // downloadLength 1200 the task ends in error state 5 without any request. On a fresh
        // download both are 0, so this check and the next are skipped.
        if (startPos > mDownloadInfo.getTotalLength()) {
            mDownloadInfo.setNetworkSpeed(0);
            mDownloadInfo.setDownloadState(5);
            LogUtil.e( "文件大小错误 ");
            postMessage("notifyDownloadStateChanged");
            return mDownloadInfo;
        }
        // With totalLength 1000 and downloadLength 1000 the task reports state 4 and makes no
        // request. The startPos > 0 guard keeps a fresh 0/0 record from being treated as finished.
        if (startPos == mDownloadInfo.getTotalLength() && startPos > 0) {// 已经下载完成
            // 触发下载完成监听
            mDownloadInfo.setProgress(1);
            mDownloadInfo.setNetworkSpeed(0);
            mDownloadInfo.setDownloadState(4);
            LogUtil.e( "文件长度错误 ");
            postMessage("notifyDownloadStateChanged");
            return mDownloadInfo;
        }
        try {
            // Mode "rw" creates the file if it is missing and keeps the bytes already there, which
            // the resume depends on.
            file = new ProgressRandomAccessFile(targetFile, "rw", startPos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mDownloadInfo.setNetworkSpeed(0);
            mDownloadInfo.setDownloadState(5);
            LogUtil.e( "写入文件错误 ");
            postMessage("notifyDownloadStateChanged");
            return mDownloadInfo;
        }
        Response response;
        try {
// 指定请求的开始位置，已下载完成时不会走这一步
            Request request = new Request.Builder().url(mDownloadInfo.getUrl()).
                    header("RANGE", "bytes=" + startPos + "-").build();
            response = OkHttpUtils.newInstance().newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
            mDownloadInfo.setNetworkSpeed(0);
            mDownloadInfo.setDownloadState(5);
            LogUtil.d("下载错误 ");
            postMessage("notifyDownloadStateChanged");
            return mDownloadInfo;
        }
        // When resuming, a plain 200 would carry the whole file from byte 0. Writing that at
        // startPos would misplace the data, so only 206 Partial Content is accepted.
        if (!response.isSuccessful() || (startPos > 0 && response.code() != 206)) {
            response.body().close();
            try {
                file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mDownloadInfo.setNetworkSpeed(0);
            mDownloadInfo.setDownloadState(5);
            LogUtil.d("下载错误 ");
            postMessage("notifyDownloadStateChanged");
            return mDownloadInfo;
        }
        // contentLength is the size of this response only. It becomes the total only when no total
        // is stored, as on a first or restarted run; on a resume the stored total is kept.
        long length = response.body().contentLength();//本次下载长度
        if (mDownloadInfo.getTotalLength() == 0) {
            mDownloadInfo.setTotalLength(length);//总长度
        }
        stream = response.body().byteStream();
        try {
            // A read or write failure ends in state 5. The bytes already written stay counted in
            // downloadLength, so a later run resumes after them.
            download(stream, file);
        } catch (IOException e) {
            e.printStackTrace();
            mDownloadInfo.setNetworkSpeed(0);
            mDownloadInfo.setDownloadState(5);
            LogUtil.d("读取流错误 ");
            postMessage("notifyDownloadStateChanged");
            return mDownloadInfo;
        }
        // Cancellation is checked first, so a paused or stopped task never reaches the completion
        // or extraction branches.
        if (isCancelled()) {
            mDownloadInfo.setNetworkSpeed(0);
            if (isPause) {
                mDownloadInfo.setDownloadState(3);
            } else {
                mDownloadInfo.setDownloadState(0);
            }
            LogUtil.d("停止");
            postMessage("notifyDownloadStateChanged");
//触发暂停监听
        } else if (targetFile.length() == mDownloadInfo.getTotalLength() && mDownloadInfo.getDownloadState() == 2) {
            mDownloadInfo.setNetworkSpeed(0);
            mDownloadInfo.setDownloadState(4);
            LogUtil.i( "下载完成" );
            postMessage("notifyDownloadStateChanged");
//触发下载完成监听 解压文件 解压失败设置失败状态
            File dirFile ;
            // Type 1 extracts under the drawbook directory. Every other type, 2 included, uses the
            // game directory. Each item gets a subfolder named by its gameId.
            if (mDownloadInfo.getType() == 1) {
                dirFile = new File(FileUtils.getDrwabookDirDirectory() + mDownloadInfo.getGameId() + File.separator);
            } else if (mDownloadInfo.getType() == 2) {
                dirFile = new File(FileUtils.getGameDirectory() + mDownloadInfo.getGameId() + File.separator);
            } else {
                dirFile = new File(FileUtils.getGameDirectory() + mDownloadInfo.getGameId() + File.separator);
            }
            // Extraction runs on this same background thread, after the completion state has
            // already been posted.
            unzip(new File(mDownloadInfo.getTargetPath()),dirFile);
        } else if (targetFile.length() != mDownloadInfo.getDownloadLength()) {
            mDownloadInfo.setNetworkSpeed(0);
            mDownloadInfo.setDownloadState(5);
            LogUtil.d( "文件保存错误" );
            postMessage("notifyDownloadStateChanged");
//触发下载错误监听
        }
        return mDownloadInfo;
    }
    /**
     * The database row is updated before the bus post, so a subscriber that rereads the row sees
     * the new state. The row is matched by gameId and type.
     */
    private void postMessage(String tag) {
        FinalDb finalDb = BaseApplication.db;
        //更新数据库
        finalDb.update(mDownloadInfo, "gameId="+mDownloadInfo.getGameId()+" and type="+mDownloadInfo.getType());
        //发送消息总线
        RxBus.get().post(tag, mDownloadInfo);
    }
    /**
     * Sets state 6, clears the target folder and unzips into it. On success it marks state 7,
     * records the local copy and removes the task from DownloadManager. Both failure paths set
     * state 5. The finally block deletes the zip and posts notifyUnZip in every case.
     */
    private void unzip(final File zipFile,final File dirFile) {
        try {
            mDownloadInfo.setNetworkSpeed(0);
            mDownloadInfo.setDownloadState(6);
            //发送消息等待解压
            RxBus.get().post("notifyUnZip", mDownloadInfo);
//            先清空本地文件夹
            FileUtils.deleteFile(dirFile);
//            在解压到课件文件夹
            LogUtil.i("DownloadTask","解压文件地址:"+zipFile.getPath()+" 解压路径:"+dirFile.getPath());
            final long startTime=System.currentTimeMillis();
            // Each progress callback persists and posts the extraction percentage, so subscribers
            // see both download and unzip progress through the same record.
            ZipUtils.unZip(zipFile.getPath(), dirFile.getPath(), new ZipUtils.UnZipLisener() {
                @Override
                public void onProgress(int progress) {
                    mDownloadInfo.setUnzip_progress(progress);
                    postMessage("notifyDownloadStateUnZipProgressed");
                    LogUtil.d("DownloadTask","正在解压  进度:"+progress+"%");
                }
                @Override
                public void onSuccess() {
                    LogUtil.i("DownloadTask",mDownloadInfo.getGameId()+" 解压成功 耗费时间："+(System.currentTimeMillis()-startTime)+" ms");
                    mDownloadInfo.setDownloadState(7);
                    inserlLocal(dirFile);
                    DownloadManager.getInstance().removeTask(mDownloadInfo.getGameId());
                }

                @Override
                public void onError(Throwable e) {
                    if (e!=null){
                        e.printStackTrace();
                    }
                    LogUtil.i("DownloadTask","解压目录为空"+mDownloadInfo.getGameId()+" 解压失败");
                    // This path updates the database but posts nothing itself. Listeners learn of
                    // it from the notifyUnZip post in the finally block.
                    mDownloadInfo.setDownloadState(5);
                    mDownloadInfo.setProgress(mDownloadInfo.getProgress());
                    mDownloadInfo.setUnzip_progress(mDownloadInfo.getUnzip_progress());
                    BaseApplication.db.update(mDownloadInfo, "gameId="+mDownloadInfo.getGameId()+" and type="+mDownloadInfo.getType());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("DownloadTask",mDownloadInfo.getGameId()+" 解压失败");
            // A partly extracted folder is removed so no half-filled directory is left behind.
            FileUtils.deleteFile(dirFile);
            mDownloadInfo.setDownloadState(5);
            mDownloadInfo.setProgress(mDownloadInfo.getProgress());
            mDownloadInfo.setUnzip_progress(mDownloadInfo.getUnzip_progress());
            mDownloadInfo.setNetworkSpeed(0);
            BaseApplication.db.update(mDownloadInfo, "gameId="+mDownloadInfo.getGameId()+" and type="+mDownloadInfo.getType());
        }finally {
            //删除zip文件
            FileUtils.deleteFile(zipFile);
            // Posted whatever the outcome, with the state the record holds at that moment.
            RxBus.get().post("notifyUnZip", mDownloadInfo);
        }
    }

    /**
     * 插入本地game表
     */
    private void inserlLocal(File dirFile) {
        // Records the extracted folder in the local game table. It inserts a new row when none
        // matches pid and type, and otherwise overwrites the found row. isUpdate is set to 0 in
        // both cases.
        FinalDb finalDb = BaseApplication.db;
        int gameId = mDownloadInfo.getGameId();
        // The lookup matches pid and type, the same condition the update below uses.
        List<LocalGmaeInfo> localGmaeInfos = finalDb.findAllByWhere(LocalGmaeInfo.class,"pid="+gameId+" and type=" + mDownloadInfo.getType());
        if (localGmaeInfos.isEmpty()){
            LocalGmaeInfo localGmaeInfo = new LocalGmaeInfo();
            localGmaeInfo.setType(mDownloadInfo.getType());
            localGmaeInfo.setPid(mDownloadInfo.getGameId());
            localGmaeInfo.setPname(mDownloadInfo.getGameName());
            localGmaeInfo.setDownloadUrl(mDownloadInfo.getUrl());
            localGmaeInfo.setIsUpdate(0);
            localGmaeInfo.setPath(dirFile.getPath());
            localGmaeInfo.setPic(mDownloadInfo.getGamePic());
            localGmaeInfo.setVersion(mDownloadInfo.getVersion());
            localGmaeInfo.setTotalLength(mDownloadInfo.getTotalLength());
            BaseApplication.db.save(localGmaeInfo);
            LogUtil.i("HTML", "保存本地game");
        }else {
            LocalGmaeInfo localGmaeInfo = localGmaeInfos.get(0);
            localGmaeInfo.setIsUpdate(0);
            localGmaeInfo.setVersion(mDownloadInfo.getVersion());
            localGmaeInfo.setPname(mDownloadInfo.getGameName());
            localGmaeInfo.setPath(dirFile.getPath());
            localGmaeInfo.setDownloadUrl(mDownloadInfo.getUrl());
            localGmaeInfo.setType(mDownloadInfo.getType());
            localGmaeInfo.setVersion(mDownloadInfo.getVersion());
            localGmaeInfo.setTotalLength(mDownloadInfo.getTotalLength());
            localGmaeInfo.setPic(mDownloadInfo.getGamePic());
            // The update uses the where clause, so every row with this pid and type gets these
            // values, not only the first one read.
            BaseApplication.db.update(localGmaeInfo, "pid="+mDownloadInfo.getGameId()+" and type=" + mDownloadInfo.getType());
            LogUtil.i("HTML", "更新本地game");
        }
    }

    /**
     * Nothing is done here. All results reach listeners through postMessage during doInBackground.
     */
    @Override
    protected void onPostExecute(DownloadInfo downloadEntry) {
    }

    private String getUrlFileName(String url) {
        String fileName;
// 从url中截取文件名，去掉查询参数
        int index = url.lastIndexOf('?');
        if (index > 1) {
            fileName = url.substring(url.lastIndexOf('/') + 1, index);
        } else {
            fileName = url.substring(url.lastIndexOf('/') + 1);
        }
        return fileName;
    }

    /**
     * Returns true when there is nothing to delete: an empty path or a missing file. For a file it
     * returns the result of delete(). A directory at the path is left alone and false is returned.
     */
    private boolean deleteFile(String targetPath) {
        if (TextUtils.isEmpty(targetPath)) return true;
        File file = new File(targetPath);
        if (!file.exists()) return true;
        if (file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Returns -1 if either argument is null, and otherwise the bytes copied in this call. The file
     * and both streams are closed in all cases, and errors while closing are only printed.
     */
    private int download(InputStream stream, RandomAccessFile file) throws IOException {
        if (stream == null || file == null) return -1;
        int bytesCopied = 0;
        byte[] buffer = new byte[BUFFER_SIZE];
        BufferedInputStream in = new BufferedInputStream(stream, BUFFER_SIZE);
        try {
// 移到已下载位置续写
            file.seek(mDownloadInfo.getDownloadLength());
            int bytesRead;
            // The cancel check comes after the read, so a chunk read after a cancel is dropped
            // unwritten. downloadLength then still matches what is actually on disk.
            while ((bytesRead = in.read(buffer, 0, BUFFER_SIZE)) != -1 && !isCancelled()) {
                file.write(buffer, 0, bytesRead);
                bytesCopied += bytesRead;
            }
        } finally {
            try {
                file.close();
                in.close();
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bytesCopied;
    }
    /**
     * 自定义RandomAccessFile，监听文件的写入过程，中途修改了write方法
     */
    private final class ProgressRandomAccessFile extends RandomAccessFile {
        /**
         * lastDownloadLength starts at startPos and so holds the absolute byte count of the file.
         * curDownloadLength counts only this session and feeds the speed figure.
         */
        private long lastDownloadLength = 0;
        private long curDownloadLength = 0;
        private long lastRefreshUiTime;

        public ProgressRandomAccessFile(File file, String mode, long startPos) throws FileNotFoundException {
            super(file, mode);
            lastDownloadLength = startPos;
            lastRefreshUiTime = System.currentTimeMillis();
        }

        @Override
        public void write(byte[] buffer, int offset, int count) throws IOException {
            super.write(buffer, offset, count);
//更新下载信息：下载长度
            lastDownloadLength += count;
            curDownloadLength += count;
            // downloadLength is updated after every chunk and reaches the database with the next
            // progress or state post. A resume therefore starts from the last persisted count.
            mDownloadInfo.setDownloadLength(lastDownloadLength);
//更新网速
            long curTime = System.currentTimeMillis();
            // Elapsed time is in whole seconds, with a minimum of 1. After 3,145,728 bytes in 2.7
            // s, time is 2 and the speed is 1,572,864 bytes per second.
            long time = (curTime - mPreviousTime) / 1000;
            if (time == 0) time += 1;
            long networkSpeed = curDownloadLength / time;
            mDownloadInfo.setNetworkSpeed(networkSpeed);
//更新下载进度
            int progress = (int) ((float) lastDownloadLength / mDownloadInfo.getTotalLength() * 100f);
            float progres = (lastDownloadLength * 1f / mDownloadInfo.getTotalLength());
            mDownloadInfo.setProgress(progress);
            mDownloadInfo.setNetworkSpeed(networkSpeed);
//每隔 100ms 更新一次UI 或者下载完成更新UI
            if (System.currentTimeMillis() - lastRefreshUiTime >= 100 || progres == 1) {
                postMessage("notifyDownloadProgressed");
                LogUtil.i("已下载:" + mDownloadInfo.getDownloadLength()/1024/1024 + "m 大小:" + mDownloadInfo.getTotalLength()/1024/1024 + "m 进度:" + mDownloadInfo.getProgress() + "%");
                lastRefreshUiTime = System.currentTimeMillis();
            }
        }
    }
}
