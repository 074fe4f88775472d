/*
 * Fetches the radio home page in one request and passes its banners, menus, modules and
 * recommended album to a view, switching loading and error views around the request. The
 * callback's onStart, ongetDataSuccess, onError and onFinish drive those views. Any missing part
 * of the response shows the error view instead of partial data. A service connection, bound in
 * subscribe and released in detachView, keeps the view's play toggle in step with the playback
 * service's status.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetRadioPageBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetRadioPageBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RadioPageAlbumData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RadioPageBannerData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RadioPageMenuData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RadioPageModuleData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RadioPageRecommendalbum;
import com.miberia.dingdong.module_common.mvp.model.IModel.RadioPageInterface;
import com.miberia.dingdong.module_common.mvp.view.RadioPageView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.service.PlaybackService;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

/**
 * RadioPagePresenter
 *
 */

public class RadioPagePresenter extends BasePresenter<RadioPageView> implements RadioPageInterface {
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected.
     */
    private PlaybackService mPlaybackService;
    private boolean mIsServiceBound;

    public RadioPagePresenter(Context context, RadioPageView view) {
        super(context, view);
    }

    /**
     * PlaybackService Connection
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            PlaybackService.LocalBinder binder = (PlaybackService.LocalBinder) service;
            mPlaybackService = binder.getService();
            if (mPlaybackService != null) {
                getMvpView().updatePlayToggle(mPlaybackService.getPlayStatus());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mPlaybackService = null;
        }
    };

    @Override
    public void doGetRadioPage() {
        RequestCallBack callBack = new RequestCallBack<ResGetRadioPageBean>() {

            @Override
            public void onStart() {
                // The error view from an earlier failed attempt is hidden before loading starts,
                // so a retry does not show both at once.
                getMvpView().hideErrorView();
                getMvpView().showLoadingView();
            }

            @Override
            public void ongetDataSuccess(ResGetRadioPageBean response) {
                GetRadioPageBean data = response.getData();
                // A missing recommended album gets the error view plus the server message, and
                // parsing stops there.
                if (data.getRecommendalbum() == null) {
                    getMvpView().showErrorView();
                    ToastUtil.showErrorToast(getContext(), response.getMessage());
                    return;
                }

                List<RadioPageBannerData> bannerlist = data.getBannerlist();
                List<RadioPageModuleData> modulelist = data.getModulelist();
                List<RadioPageMenuData> menulist = data.getMenulist();
                // The recommend album was checked for null above, so it can be dereferenced here
                // before the combined check below.
                RadioPageRecommendalbum radiopagemRecommendalbum = data.getRecommendalbum();
                String moduleName = radiopagemRecommendalbum.getModulename();
                String actionurl = radiopagemRecommendalbum.getActionurl();
                List<RadioPageAlbumData> recomandlist = radiopagemRecommendalbum.getRecommendlist();
                // All six values must be present for LoadData. If any one is null, for example a
                // response with banners and menus but no module list, the view gets the error view
                // and toast and no partial page. LoadData takes menus before modules, the reverse
                // of the order they are read above.
                if (bannerlist != null && modulelist != null && menulist != null && recomandlist != null
                        && moduleName !=null && actionurl !=null ) {
                    getMvpView().LoadData(bannerlist, menulist, modulelist, recomandlist, moduleName,actionurl);
                } else {
                    getMvpView().showErrorView();
                    ToastUtil.showErrorToast(getContext(), response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // Clears both the refresh indicator and the loading view shown in onStart.
                getMvpView().finishRefresh();
                getMvpView().hideLoadingView();
            }

            @Override
            public void onError() {
                // Only the error view is shown here, without the toast used by the failure paths
                // inside ongetDataSuccess.
                getMvpView().showErrorView();
            }
        };
        BaseObserver observer = new BaseObserver(callBack);
        addSubscription(ApiManger.getInstance().getApi().getRadioPage(), observer);
    }

    public void bindPlaybackService() {
        final Intent intent = new Intent(getContext(), PlaybackService.class);
        getContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        mIsServiceBound = true;
    }

    public void unbindPlaybackService() {
        if (mIsServiceBound) {
            getContext().unbindService(mConnection);
            mIsServiceBound = false;
        }
    }

    /**
     *  注册
     */
    public void subscribe() {
        bindPlaybackService();
        // The field is filled only by onServiceConnected, which the framework calls after
        // bindService returns, so this check sees a service only from an earlier connection; the
        // callback handles a fresh one.
        if(mPlaybackService != null){
            if(mPlaybackService.isPlaying()){
                getMvpView().updatePlayToggle(mPlaybackService.getPlayStatus());
            }
        }
    }

    @Override
    public void detachView() {
        // Unbinding first stops connection callbacks before the view is detached.
        unbindPlaybackService();
        detachViews();
    }
}
