/*
 * Holds a view and a context for a presenter, and wraps Rx streams so they run on the io
 * scheduler, deliver on the Android main thread and end with the activity's lifecycle. The view is
 * set by the constructor or by attachView. detachViews clears both the view and the context, and
 * subclasses implement detachView.
 */
package com.miberia.dingdong.module_common.mvp.base;

import android.content.Context;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * MVPView层的基类Presenter
 */

public abstract class BasePresenter<T extends MvpView> {

    private T mMvpView;
    private Context mContext;
    /**
     * Public, and created empty for each presenter; entries put here stay across requests until a
     * caller removes them.
     */
    public Map<String, String> map; //请求参数的存放

    public abstract void detachView();   //注销时的销毁方法

    public BasePresenter(Context context, T mvpView) {
        this.mContext = context;
        this.mMvpView = mvpView;
        map = new HashMap<>();
    }

    public boolean isViewAttached() {  //判断View是否已绑定
        return mMvpView != null;
    }

    public T getMvpView() {    //获取View
        return mMvpView;
    }

    public Context getContext() {
        return mContext;
    }

    public void attachView(T mvpView) {
        this.mMvpView = mvpView;
    }

    /**
     * 解绑定的view
     */
    protected void detachViews() {
        this.mMvpView = null;
        this.mContext = null;
    }

    /**
     * Subscribes at once. mContext must be an RxAppCompatActivity or the cast throws, and after
     * detachViews has set it to null this call throws too.
     */
    public void addSubscription(Observable observable, Observer subscriber) {

        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .compose(((RxAppCompatActivity) mContext).<Object>bindToLifecycle())
                  .subscribe(subscriber);
    }

    /********
     * 返回切换线程并绑定生命周期后的Observable
     **********/
    public Observable Subscription(Observable observable) {
        // Builds the same chain as addSubscription but returns the Observable unsubscribed, so the
        // caller can add operators before subscribing.
        return observable.subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .compose(((RxAppCompatActivity) mContext).<Object>bindToLifecycle());

    }
}
