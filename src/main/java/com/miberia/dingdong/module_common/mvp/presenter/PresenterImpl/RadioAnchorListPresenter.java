/*
 * Loads pages of a radio anchor list into a view and mirrors the playback service's play status
 * onto the view's play toggle. doGetRadioList builds a callback that sorts each response into the
 * load-more-finished, empty-refresh or data case, then passes the request and its observer to
 * addSubscription. A service connection, bound in subscribe and released in detachView, pushes the
 * play status each time the service connects.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetRadioAnchorListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RadioAnchorListData;
import com.miberia.dingdong.module_common.mvp.model.IModel.RadioAnchorListInterface;
import com.miberia.dingdong.module_common.mvp.view.RadioAnchorListView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.service.PlaybackService;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

/**
 * RadioAnchorListPresenter
 *
 */

public class RadioAnchorListPresenter extends BasePresenter<RadioAnchorListView> implements RadioAnchorListInterface {
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected.
     */
    private PlaybackService mPlaybackService;
    private boolean mIsServiceBound;

    public RadioAnchorListPresenter(Context context, RadioAnchorListView view) {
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
    public void doGetRadioList(final String radiotype, int page, final boolean isRefresh) {
        // The callback reads isRefresh, which decides both the empty-list handling and which
        // indicator finishRefresh stops.
        RequestCallBack callBack = new RequestCallBack<ResGetRadioAnchorListBean>() {

            @Override
            public void ongetDataSuccess(ResGetRadioAnchorListBean response) {
                List<RadioAnchorListData> data = response.getData().getRadiolist();
                // A null list counts as a server error and is shown with the response message, but
                // an empty list is still passed on as data. For example, a load-more for page 3
                // that returns [] marks load-more finished and still calls loadData(false, []). A
                // refresh that returns [] shows the empty-data toast instead.
                if (data != null) {
                    if (data.isEmpty()) {
                        if (!isRefresh) {
                            getMvpView().setLoadmoreFinished(true);
                        } else {
                            ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
                        }
                    } else {
                        // Any non-empty page resets load-more to unfinished.
                        getMvpView().setLoadmoreFinished(false);
                    }
                    getMvpView().loadData(isRefresh, data);
                } else {
                    ToastUtil.showErrorToast(getContext(), response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // Stops the refresh or load-more indicator, chosen by isRefresh.
                getMvpView().finishRefresh(isRefresh);
            }
        };
        BaseObserver observer = new BaseObserver(callBack);
        addSubscription(ApiManger.getInstance().getApi().getRadioList(radiotype, page), observer);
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
        // mPlaybackService is set only in onServiceConnected, which the framework calls after
        // bindService returns, so this branch acts only on a service kept from an earlier
        // connection. A fresh connection updates the toggle from the callback instead, without the
        // isPlaying check.
        if(mPlaybackService != null){
            if(mPlaybackService.isPlaying()){
                getMvpView().updatePlayToggle(mPlaybackService.getPlayStatus());
            }
        }
    }

    @Override
    public void detachView() {
        // Unbinding before detaching keeps connection callbacks from reaching a view that is no
        // longer attached.
        unbindPlaybackService();
        detachViews();
    }
}
