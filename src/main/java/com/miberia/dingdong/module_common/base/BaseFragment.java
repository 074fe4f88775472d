/*
 * Gives fragments a shared base that tracks network state, shows one reusable loading dialog and
 * runs Rx work tied to the fragment lifecycle. onCreate subscribes to integer codes posted on the
 * RxBus topic "network_state_change", and onDestroy unregisters that observable and unsubscribes
 * mCompositeSubscription. onPause and onResume report to Baidu StatService. netMobile holds the
 * last network code, set either by polling in inspectNet or by bus events in onNetChange, and
 * isNetConnect turns it into a boolean and a toast.
 */
package com.miberia.dingdong.module_common.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.baidu.mobstat.StatService;
import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.NetworkUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.view.dialog.MyProgressDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import rx.subscriptions.CompositeSubscription;

/**
 * Fragment基类，带加载对话框和网络状态监听
 */
public abstract class BaseFragment extends RxFragment {
    /**
     * Set once in onCreate from getActivity(), so it holds whatever activity the fragment had at
     * creation.
     */
    public Activity mContent;
    /**
     * One dialog is reused across show calls; dismissLoadDialog sets it to null so the next show
     * builds a new one.
     */
    private MyProgressDialog mProgressDialog;
    public CompositeSubscription mCompositeSubscription;
    /**
     * Starts at the int default 0, which isNetConnect treats as connected, until inspectNet or a
     * bus event sets it.
     */
    private int netMobile;
    /**
     * Kept so onDestroy can pass this same instance to RxBus.unregister.
     */
    private Observable<Integer> observable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompositeSubscription = new CompositeSubscription();
        mContent = getActivity();
        regiest();
    }

    public void regiest() {
        observable = RxBus.get()
                .register("network_state_change", Integer.class);
        // The Disposable returned here is not stored; onDestroy unregisters this observable from
        // the bus instead.
        observable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer netInt) throws Exception {
                onNetChange(netInt);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(getContext());
    }

    @Override
    public void onDestroy() {
        // The dialog is closed and its reference dropped before teardown, so no dialog reference
        // outlives the fragment.
        dismissLoadDialog();
        super.onDestroy();
        RxBus.get().unregister("network_state_change", observable);
        mCompositeSubscription.unsubscribe();
    }

    /**
     * 显示dialog，确保只有单例dialog显示
     *
     * @param message dialog提示的文字
     */
    public void showLoadDialog(String message) {
        // A second call while the dialog is showing does nothing, even if it passes a different
        // message.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            return;
        // A null or empty message falls back to the string resource
        // R.string.dialog_title_waitting.
        if (TextUtils.isEmpty(message))
            message = getResources().getString(R.string.dialog_title_waitting);
        try {
            // The message is used only when a new dialog is built; an existing hidden dialog is
            // shown again with its old text.
            if (mProgressDialog == null) {
                mProgressDialog = new MyProgressDialog(getContext(), message);
                mProgressDialog.show();
            } else {
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
            }
        } catch (Exception e) {
            LogUtil.e("NewBaseActivity", "progressDialog error", e);
        }
    }

    /**
     * Works like showLoadDialog(String) with the default text, but builds the dialog from
     * getActivity() and logs failures at debug level.
     */
    public void showLoadDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            return;
        String message = getResources().getString(R.string.dialog_title_waitting);
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new MyProgressDialog(getActivity(), message);
                mProgressDialog.show();
            } else {
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
            }
        } catch (Exception e) {
            LogUtil.d("NewBaseActivity", "progressDialog error", e);
        }


    }

    /**
     * Can be called when no dialog exists. It always clears the reference.
     */
    public void dismissLoadDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    /**
     * Raw types, so nothing checks the observer's type against the observable's items.
     * compose(bindToLifecycle()) ends the stream at the lifecycle event that matches the one in
     * which it was subscribed. Items reach the observer on the main thread.
     */
    public void addSubscription(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(observer);
    }

    /**
     * Reads the current state now instead of waiting for a bus event, then reuses isNetConnect, so
     * a -1 reading also shows the toast.
     */
    public boolean inspectNet() {
        this.netMobile = NetworkUtil.getNetWorkState(getContext());
        return isNetConnect();
    }

    /**
     * 网络变化之后的类型
     */
    public void onNetChange(int netMobile) {
        // The boolean result is discarded; the call is made for its logging and for the no-network
        // toast.
        this.netMobile = netMobile;
        isNetConnect();
    }

    /**
     * Maps codes as follows: 1 gives true, 0 gives true, and -1 gives false plus a toast when the
     * fragment is not hidden. Any other code, such as 2, gives false with no log and no toast.
     */
    public boolean isNetConnect() {
        if (netMobile == 1) {

            LogUtil.d("BaseFragment", "netMobile无线网络:" + netMobile);
            return true;
        } else if (netMobile == 0) {

            LogUtil.d("BaseFragment", "netMobile移动网络:" + netMobile);
            return true;
        } else if (netMobile == -1) {

            LogUtil.d("BaseFragment", "netMobile没有连接网络:" + netMobile);
            if (!isHidden()) {
                LogUtil.d("BaseFragment", "netMobile toast");
                ToastUtil.showToast(getContext(), getString(R.string.message_net_try_again));
            }
            return false;
        }
        return false;
    }

    public int getNetMobile() {
        return netMobile;
    }
}
