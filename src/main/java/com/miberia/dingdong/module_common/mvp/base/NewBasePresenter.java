package com.miberia.dingdong.module_common.mvp.base;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.model.IRequestModel;
import com.miberia.dingdong.module_common.mvp.model.RequestModel;

/**
 * Base of the presenters behind NewBaseActivity and NewBaseFragment. Requests go through mModel,
 * whose callbacks arrive on the main thread; results reach the view attached with attachView.
 */
public abstract class NewBasePresenter<V extends NewBaseView> {

    protected Context mContext;
    protected IRequestModel mModel;
    private V mView;

    public NewBasePresenter(Context context) {
        this.mContext = context;
        this.mModel = new RequestModel();
    }

    /**
     * The attached view, or null before attachView and after detachView.
     */
    public V getView() {
        return mView;
    }

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }
}
