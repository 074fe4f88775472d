/*
 * Extracts an already downloaded zip for one DownloadInfo into a per-id folder and records the
 * result in the local game table. It does this outside a download, using the same steps
 * DownloadTask runs after a finished transfer. run chooses the target folder from the type, and
 * unzip then clears the folder, extracts and reports progress and state through the database and
 * RxBus.
 */
package com.miberia.dingdong.module_common.download;

import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DownloadInfo;
import com.miberia.dingdong.module_common.mvp.bean.localbean.LocalGmaeInfo;
import com.miberia.dingdong.module_common.utils.FileUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.utils.ZipUtils;

import java.io.File;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * <pre>
 *     desc   : 解压任务类
 * </pre>
 */

public class ZipUnTask implements Runnable{
    /**
     * The record read for paths and ids and changed with extraction state. It is persisted on each
     * post.
     */
    private DownloadInfo mDownloadInfo;

    public ZipUnTask(DownloadInfo downloadInfo) {
        this.mDownloadInfo = downloadInfo;
    }
    /**
     * Sets state 6 and clears the folder before extracting. The finally block deletes the zip file
     * and posts notifyUnZip whether extraction succeeded or failed.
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
            // Each percentage is persisted and posted under the same tag the download task uses,
            // so one subscriber serves both.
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
                    // State 7 marks a finished extraction. The record is then added to the local
                    // game table and the task is dropped from DownloadManager.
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
                    // Only the database is updated here. The failure reaches listeners through the
                    // notifyUnZip post in finally.
                    mDownloadInfo.setDownloadState(5);
                    mDownloadInfo.setProgress(mDownloadInfo.getProgress());
                    mDownloadInfo.setUnzip_progress(mDownloadInfo.getUnzip_progress());
                    BaseApplication.db.update(mDownloadInfo, "gameId="+mDownloadInfo.getGameId()+" and type="+mDownloadInfo.getType());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("DownloadTask",mDownloadInfo.getGameId()+" 解压失败");
            // Removes any partial output before marking the record as failed.
            FileUtils.deleteFile(dirFile);
            mDownloadInfo.setDownloadState(5);
            mDownloadInfo.setProgress(mDownloadInfo.getProgress());
            mDownloadInfo.setUnzip_progress(mDownloadInfo.getUnzip_progress());
            mDownloadInfo.setNetworkSpeed(0);
            BaseApplication.db.update(mDownloadInfo, "gameId="+mDownloadInfo.getGameId()+" and type="+mDownloadInfo.getType());
        }finally {
            //删除zip文件
            FileUtils.deleteFile(zipFile);
            RxBus.get().post("notifyUnZip", mDownloadInfo);
        }
    }
    /**
     * 插入本地game表
     */
    public void inserlLocal(File dirFile) {
        // Public, unlike the copy in DownloadTask. It inserts a row when nothing matches pid and
        // type, and otherwise rewrites the match with the current name, version, path, URL,
        // picture and total, with isUpdate reset to 0.
        FinalDb finalDb = BaseApplication.db;
        int gameId = mDownloadInfo.getGameId();
        // Matching uses pid and type, the same filter as the update below.
        List<LocalGmaeInfo> localGmaeInfos = finalDb.findAllByWhere(LocalGmaeInfo.class,"pid="+gameId+" and type="+mDownloadInfo.getType());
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
            // Filtered by pid and type, so all matching rows receive the new values.
            BaseApplication.db.update(localGmaeInfo, "pid="+mDownloadInfo.getGameId()+" and type=" + mDownloadInfo.getType());
            LogUtil.i("HTML", "更新本地game");
        }
    }

    /**
     * Writes the record first and then posts it, so subscribers that query the row see current
     * data.
     */
    private void postMessage(String tag) {
        FinalDb finalDb = BaseApplication.db;
        //更新数据库
        finalDb.update(mDownloadInfo, "gameId="+mDownloadInfo.getGameId()+" and type="+mDownloadInfo.getType());
        //发送消息总线
        RxBus.get().post(tag, mDownloadInfo);
    }
    @Override
    public void run() {
        //解压文件 解压失败设置失败状态
        File dirFile ;
        // Type 1 goes under the drawbook directory. Other types, 2 included, go under the game
        // directory, in a subfolder named by gameId.
        if (mDownloadInfo.getType() == 1) {
            dirFile = new File(FileUtils.getDrwabookDirDirectory() + mDownloadInfo.getGameId() + File.separator);
        } else if (mDownloadInfo.getType() == 2) {
            dirFile = new File(FileUtils.getGameDirectory() + mDownloadInfo.getGameId() + File.separator);
        } else {
            dirFile = new File(FileUtils.getGameDirectory() + mDownloadInfo.getGameId() + File.separator);
        }
        // Relies on targetPath having been set by an earlier download.
        unzip(new File(mDownloadInfo.getTargetPath()),dirFile);
    }
}
