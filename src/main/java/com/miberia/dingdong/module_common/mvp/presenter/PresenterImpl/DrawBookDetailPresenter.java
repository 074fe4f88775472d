/*
 * Drives a picture-book detail screen. doGetDrawBookDetail fetches the detail and hands each
 * non-null part to the view, and doDownload queues, pauses or unpacks the book's download through
 * DownloadManager. The isGame* checks read the local LocalGmaeInfo table, and PlaybackService is
 * bound for the view. Call subscribe() to start the binding, and detachView() to release it before
 * the views are detached; the service reaches the view only through the connection callbacks.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.download.DownloadManager;
import com.miberia.dingdong.module_common.download.ZipUnTask;
import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetDrawBookDetailBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DownloadInfo;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookCommentData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookDetailData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookDetailExtraData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookDetailModuleData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookDetailProductData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookDetailShareData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetDrawBookDetailData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.LocalGmaeInfo;
import com.miberia.dingdong.module_common.mvp.view.DrawBookDetailView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.service.PlaybackService;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class DrawBookDetailPresenter extends BasePresenter<DrawBookDetailView> {

    /**
     * Null until onServiceConnected delivers the binder, and set back to null when the connection
     * is lost.
     */
    private PlaybackService mPlaybackService;
    /**
     * Records that a bind was requested, so unbindPlaybackService only calls unbindService after a
     * matching bindService.
     */
    private boolean mIsServiceBound;

    /**
     * Kept apart from the base class context; doDownload uses this field for its toasts, while the
     * other methods use getContext().
     */
    private Context context;

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast only works for the binder returned by PlaybackService in this process; any
            // other IBinder throws ClassCastException here.
            PlaybackService.LocalBinder binder = (PlaybackService.LocalBinder) service;
            mPlaybackService = binder.getService();
            getMvpView().onPlaybackServiceBound(mPlaybackService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the service's process is lost, not on unbindService, so
            // after a normal unbind the view gets no onPlaybackServiceUnbound.
            mPlaybackService = null;
            getMvpView().onPlaybackServiceUnbound();
        }
    };

    public DrawBookDetailPresenter(Context context, DrawBookDetailView view) {
        super(context, view);
        this.context = context;
    }

    /**
     * The request runs in this order: onStart clears the error view and shows loading, then either
     * ongetDataSuccess or onError, and onFinish hides loading.
     */
    public void doGetDrawBookDetail(String drawbookid) {
        BaseObserver<ResGetDrawBookDetailBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResGetDrawBookDetailBean>() {

            @Override
            public void onStart() {
                getMvpView().hideErrorView();
                getMvpView().showLoadingView();
            }

            @Override
            public void ongetDataSuccess(ResGetDrawBookDetailBean resGetDrawBookDetailBean) {
                // getData() is dereferenced without a check, so a response with no data body fails
                // here.
                GetDrawBookDetailData data = resGetDrawBookDetailBean.getData();
                DrawBookDetailData drawBookDetailData = data.getDrawbook();
                List<DrawBookCommentData> commentList = data.getDrawbookcommentlist();
                DrawBookDetailExtraData drawBookDetailExtraData = data.getDrawbookextra();
                DrawBookDetailModuleData drawBookDetailModuleData = data.getModule();
                DrawBookDetailShareData drawBookDetailShareData = data.getShare();
                DrawBookDetailProductData drawBookDetailProductData = data.getProduct();

                // The download button needs both the book and its extra data. If either is
                // missing, a "not exist" toast is shown and the button is hidden, but the
                // comments, module, share and product parts below still load independently.
                if (drawBookDetailData != null && drawBookDetailExtraData != null) {
                    getMvpView().upDateView(drawBookDetailData, drawBookDetailExtraData);
                    getMvpView().setDownLoadBtnShow(true);
                } else {
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.msg_drawbook_not_exist));
                    getMvpView().setDownLoadBtnShow(false);
                }

                if (commentList != null) {
                    getMvpView().loadCommentData(commentList);
                }
                if (drawBookDetailModuleData != null) {
                    getMvpView().loadModuleData(drawBookDetailModuleData);
                }
                if (drawBookDetailShareData != null) {
                    getMvpView().loadShareData(drawBookDetailShareData);
                }
                if (drawBookDetailProductData != null) {
                    getMvpView().loadProductData(drawBookDetailProductData);
                }
            }

            @Override
            public void onFinish() {
                getMvpView().hideLoadingView();
            }

            @Override
            public void onError() {
                getMvpView().showErrorView();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getDrawBookDetail(drawbookid), baseObserver);
    }

    private void bindPlaybackService() {
        Intent intent = new Intent(getContext(), PlaybackService.class);
        getContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        // The flag is set as soon as the bind is requested, not when onServiceConnected arrives.
        mIsServiceBound = true;
    }

    private void unbindPlaybackService() {
        if (mIsServiceBound) {
            getContext().unbindService(mConnection);
            mIsServiceBound = false;
        }
    }

    /**
     * Starts binding; the service reaches the view asynchronously through onPlaybackServiceBound.
     */
    public void subscribe() {
        bindPlaybackService();
    }

    /**
     * With no existing task, a new DownloadInfo is built from the detail. Name, url and cover are
     * checked in that order, and the first empty one shows its own toast and returns before
     * addTask. Type 1 matches the "type=1" filter in the isGame* queries.
     */
    public void doDownload(DownloadInfo downloadInfo, DrawBookDetailData drawBookDetailData, int drawBookId){
        if (downloadInfo == null) {
            if (drawBookDetailData==null){
                ToastUtil.showToast(context,context.getString(R.string.download_error));
                return;
            }
            DownloadInfo downLoadInfo = new DownloadInfo();
            downLoadInfo.setGameId(drawBookId);
            if (!HtUtils.isEmpty(drawBookDetailData.getBookname())) {
                downLoadInfo.setGameName(drawBookDetailData.getBookname());
            }else {
                ToastUtil.showToast(context,context.getString(R.string.download_name_error));
                return;
            }
            if (!HtUtils.isEmpty(drawBookDetailData.getDownloadurl())) {
                downLoadInfo.setUrl(drawBookDetailData.getDownloadurl());
            }else {
                ToastUtil.showToast(context,context.getString(R.string.download_address_error));
                return;
            }
            if (!HtUtils.isEmpty(drawBookDetailData.getCoverurl())) {
                downLoadInfo.setGamePic(drawBookDetailData.getCoverurl());
            }else {
                ToastUtil.showToast(context,context.getString(R.string.download_cover_error));
                return;
            }
            downLoadInfo.setType(1);
            // The version is copied without an emptiness check, unlike the three fields above.
            downLoadInfo.setVersion(drawBookDetailData.getVersion());
            DownloadManager.getInstance().addTask(downLoadInfo);
        } else {
            // states 1 and 2 pause the task, 0, 3 and 5 (re)queue it, 4 unpacks the downloaded archive
            switch (downloadInfo.getDownloadState()) {
                case 1:
                case 2:
                    DownloadManager.getInstance().pauseTask(downloadInfo.getGameId());
                    break;
                case 0:
                case 3:
                case 5:
                    DownloadManager.getInstance().addTask(downloadInfo);
                    break;
                // A state outside 0 to 5 matches no case and does nothing.
                case 4:
                    // Unpacking runs on a new thread, so the caller's thread is not held during
                    // extraction.
                    new Thread(new ZipUnTask(downloadInfo)).start();
                    break;
            }
        }
    }

    /**
     * Returns true when at least one LocalGmaeInfo row has pid equal to drawBookId and type 1; the
     * id is concatenated into the where clause as digits.
     */
    public boolean isGameNotNull(int drawBookId) {
        boolean isTrue;
        List<LocalGmaeInfo> infoList = BaseApplication.db.findAllByWhere(LocalGmaeInfo.class, "pid=" + drawBookId + " and type=1");
        isTrue = infoList.isEmpty();
        return !isTrue;
    }

    /**
     * Returns false when there is no local row, or when either the given or the stored version is
     * empty. Otherwise it returns true if the row's isUpdate is 1 or the versions differ. For
     * example, stored "1.0" and given "1.1" gives true, while both "1.0" with isUpdate 0 gives
     * false.
     */
    public boolean isGameUpdate(String version, int gameId) {
        boolean isUpdate = false;
        List<LocalGmaeInfo> infoList = BaseApplication.db.findAllByWhere(LocalGmaeInfo.class, "pid=" + gameId + " and type=1");
        if (!infoList.isEmpty()) {
            // Only the first matching row is consulted when duplicates exist.
            LocalGmaeInfo info = infoList.get(0);
            if (HtUtils.isEmpty(version))
                return false;
            else if (HtUtils.isEmpty(info.getVersion()))
                return false;
            else
                isUpdate = info.getIsUpdate() == 1 || !version.equals(info.getVersion());
        }
        return isUpdate;
    }

    /**
     * isUpdate value 2 is read as "updating"; no matching row gives false.
     */
    public boolean isGameUpdateIng(int gameId) {
        List<LocalGmaeInfo> infoList = BaseApplication.db.findAllByWhere(LocalGmaeInfo.class, "pid=" + gameId + " and type=1");
        if (!infoList.isEmpty()) {
            LocalGmaeInfo info = infoList.get(0);
            return info.getIsUpdate() == 2;
        } else
            return false;
    }

    @Override
    public void detachView() {
        // The service is unbound before the views are detached.
        unbindPlaybackService();
        detachViews();
    }

}
