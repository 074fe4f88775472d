package com.miberia.dingdong.module_common.network;

import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.utils.ToastUtil;

/**
 * What a request reports, on the main thread (driven by BaseObserver): onStart when it is sent,
 * then ongetDataSuccess with the parsed reply when its state is OK, onErrorAfterSuccess when the
 * server answered with a failing state, or onError when no reply could be had; onFinish comes
 * last in every case.
 */
public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    public abstract void ongetDataSuccess(T data);

    /**
     * The request failed without a usable reply (network or parse error).
     */
    public void onError() {
    }

    /**
     * The server answered with a failing state; by default its message is shown.
     */
    protected void onErrorAfterSuccess(T data) {
        ToastUtil.showErrorToast(BaseApplication.app, ((ResBaseBean) data).getMessage());
    }

    public void onFinish() {
    }
}
