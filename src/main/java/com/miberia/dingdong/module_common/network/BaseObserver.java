package com.miberia.dingdong.module_common.network;

import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Turns one request's Rx events into RequestCallBack calls: onStart on subscribe; a reply whose
 * state is OK goes to ongetDataSuccess, any other reply to onErrorAfterSuccess; a failure without
 * a reply goes to onError; onFinish follows both.
 */
public class BaseObserver<T extends ResBaseBean> implements Observer<T> {

    private final RequestCallBack<T> mCallBack;

    public BaseObserver(RequestCallBack<T> callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mCallBack.onStart();
    }

    @Override
    public void onNext(T t) {
        if (t.isStateOK()) {
            mCallBack.ongetDataSuccess(t);
        } else {
            mCallBack.onErrorAfterSuccess(t);
        }
        mCallBack.onFinish();
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("BaseObserver", "request failed", e);
        mCallBack.onError();
        mCallBack.onFinish();
    }

    @Override
    public void onComplete() {
    }
}
