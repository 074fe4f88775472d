/*
 * Each screen built on this base goes onto the AppManager stack when created and comes off when
 * destroyed, and Baidu page statistics run between onResume and onPause. The loading dialog is
 * created lazily, reused while it stays set and dropped on dismiss, so the next show after a
 * dismiss builds a fresh one with the new message.
 */
package com.miberia.dingdong.module_common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.baidu.mobstat.StatService;
import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.application.AppManager;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.view.dialog.MyProgressDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Activity基类，带加载对话框 (the activity counterpart of BaseFragment): registers with
 * AppManager, offers the single loading dialog, Rx subscriptions bound to the lifecycle, toasts,
 * view lookup and showing or hiding the soft keyboard. Subclasses set their own content view.
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * This activity itself, set in onCreate; null before it.
     */
    public Context mContext;
    private MyProgressDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registering here lets AppManager.finishAllActivity close this screen on restApp or
        // onTerminate.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive its window;
        // finishActivity then removes this screen from the stack.
        dismissLoadDialog();
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }

    /**
     * 显示dialog，确保只有单例dialog显示; an empty message shows the default waiting text.
     */
    public void showLoadDialog(String message) {
        // A dialog already showing keeps its old message and the new one is ignored.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            return;
        if (TextUtils.isEmpty(message))
            message = getResources().getString(R.string.dialog_title_waitting);
        try {
            // A dialog that was hidden without dismissLoadDialog is still set, so it is shown
            // again with its first message.
            if (mProgressDialog == null) {
                mProgressDialog = new MyProgressDialog(this, message);
            }
            mProgressDialog.show();
        } catch (Exception e) {
            // Any failure in building or showing the dialog is only logged, never thrown.
            LogUtil.e("BaseActivity", "progressDialog error", e);
        }
    }

    public void showLoadDialog() {
        showLoadDialog(null);
    }

    public void dismissLoadDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    public void addSubscription(Observable observable, Observer observer) {
        // bindToLifecycle ends the stream at the lifecycle event opposite to the one it was
        // subscribed in (subscribed in onCreate, ended in onDestroy), so the observer hears
        // nothing after that.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(observer);
    }

    public void showToast(String message) {
        ToastUtil.showToast(this, message);
    }

    /**
     * 根据id查找View; the caller's cast picks the type.
     */
    public final <E extends View> E findView(@IdRes int id) {
        // The cast is unchecked: a wrong target type fails with ClassCastException at the caller's
        // assignment.
        return (E) findViewById(id);
    }

    /**
     * 强制显示输入法 for the given field, which takes the focus.
     */
    public void showInputMethodWindow(EditText editText) {
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
        manager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 点击隐藏软件盘
     */
    public void hideSoftInputView() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Nothing happens when the window's soft input mode is exactly STATE_HIDDEN or when no
        // view has the focus.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
