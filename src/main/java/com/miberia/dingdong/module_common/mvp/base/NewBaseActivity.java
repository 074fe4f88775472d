/*
 * Base activity for the MVP screens: it places each subclass layout inside a shared frame with
 * error and loading overlays, binds ButterKnife, registers with AppManager, checks the network and
 * attaches the presenter, then calls the subclass hooks in a fixed order. The refresh button on
 * the error overlay hides the error, shows loading and calls requestData, which subclasses
 * override. onDestroy detaches the presenter and removes the activity from AppManager, while
 * onResume and onPause report page statistics to StatService.
 */
package com.miberia.dingdong.module_common.mvp.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.application.AppManager;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.NetworkUtil;
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 1、因为每个activity均有：网络状态监听+获取布局
 * 2、所以为了减少重复代码量我们必须写一个基类
 */
public abstract class NewBaseActivity<V extends NewBaseView, T extends NewBasePresenter<V>> extends RxAppCompatActivity {
    /**
     * Simple name of the runtime subclass, so each screen gets its own value.
     */
    public final String TAG = this.getClass().getSimpleName();
    protected T mPresenter;
    public Context mContext;
    private ViewGroup childContainer;
    private Button btnRefresh;
    private RelativeLayout rlErrorView;
    private RelativeLayout rlLoading;
    /**
     * Last known state from NetworkUtil or onNetChange; isNetConnect treats 1 and 0 as connected.
     */
    private int netMobile;//获取手机网络状态的参数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must be set before prepareView, because findView searches the activity's
        // content for the container and the overlays.
        setContentView(R.layout.activity_base);
        mContext = this;
        prepareView();

        // Bound after prepareView so that views from the subclass layout, already inflated into
        // the container, can be found.
        ButterKnife.bind(this);//这个在activity里就不用特殊的bind了
        AppManager.getAppManager().addActivity(this);  //添加入管理器内
        //获取手机网络状态
        inspectNet();

        // The presenter is attached before the init hooks so they can use mPresenter; the activity
        // itself is passed as the view, so a subclass is expected to implement V.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            ((NewBasePresenter) mPresenter).attachView((V) this);
        }
        // Intent data is read first so that initViews and initDatas can use it.
        initIntentData();
        initViews();
        initRx();
        initDatas();
        initListeners();
    }

    /**
     * 加载一些直接写入baseActivity的内容
     */
    protected void prepareView() {
        childContainer = (ViewGroup) findView(R.id.bf_child_container); //界面容器，放置child的View
        // Adds the subclass layout as children of the container, so it shares one frame with the
        // error and loading overlays.
        LayoutInflater.from(mContext).inflate(setLayoutId(), childContainer, true);
        rlErrorView = (RelativeLayout) findView(R.id.error_layout);    //网络加载错误View
        rlLoading = (RelativeLayout) findView(R.id.loading_layout);    //网络加载时的视图
        btnRefresh = (Button) findView(R.id.btn_refresh);              //刷新按钮
        btnRefresh.setOnClickListener(new View.OnClickListener() {     //刷新点击事件
            @Override
            public void onClick(View v) {
                hidErrorView();
                showLoadView();
                requestData();
            }
        });
    }


    /**
     * 请求数据的情况下加载请求的数据
     */
    protected void requestData() {

    }

    /**
     * 可见显示连接错误的情况下显示错误视图
     */
    protected void showErrorView() {
        // The visibility checks make these show and hide methods idempotent: repeated calls leave
        // the view as it is.
        if (rlErrorView.getVisibility() != View.VISIBLE) {
            rlErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置错误视图不可见
     */
    private void hidErrorView() {
        if (rlErrorView.getVisibility() != View.GONE) {
            rlErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * 视图加载
     */
    protected void showLoadView() {
        if (rlLoading.getVisibility() != View.VISIBLE) {
            rlLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏加载的显示
     */
    protected void hidLoadView() {
        if (rlLoading.getVisibility() != View.GONE) {
            rlLoading.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化从前一个页面传过来的数据
     */
    protected void initIntentData() {
    }

    protected abstract int setLayoutId();

    protected abstract void initViews();

    protected void initRx() {
    }

    protected abstract void initDatas();

    protected abstract void initListeners();

    protected abstract T createPresenter();

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity is handed to the debug leak watcher, and
        // super.onDestroy runs last.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        /********** 调试模式下检测内存泄漏 **************/
        if (BaseApplication.isDebug) {
            RefWatcher refWatcher = BaseApplication.getRefWatcher(this);
            refWatcher.watch(this);
        }
        AppManager.getAppManager().finishActivity(this);
        LogUtil.e("NewBaseActivity", "AppManager.onDestroy" + AppManager.getAppManager().getActivitySize());
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatService.onPause so the Baidu statistics can measure time spent on this
        // page.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * 恢复保存的状态时重启应用
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtil.e("SplashActivity", "onRestoreInstanceState");
        // Runs on every restore of saved state, after super has restored the views, and leaves
        // what follows to BaseApplication.restApp.
        BaseApplication.getInstance().restApp();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.d("MorePersonDataActivity onSaveInstanceState");
    }

    /**
     * 这里接收的是网络变化的监听的类
     */
    public void onNetChange(int netMobile) {
        // Here the connection result is used only for the debug log in isNetConnect; callers that
        // need it read getNetMobile or call inspectNet.
        this.netMobile = netMobile;
        isNetConnect();
    }

    /**
     * 这里判断的是网络状态里的连接的事件
     */
    public boolean inspectNet() {
        // Stores the current state in netMobile, so getNetMobile reflects it afterwards.
        netMobile = NetworkUtil.getNetWorkState(this);
        return isNetConnect();
    }

    /**
     * 判断网络是否连接
     */
    private boolean isNetConnect() {
        // Only 1 and 0 count as connected; -1 and any other value, for example 2, return false.
        if (netMobile == 1) { //无线网络
            LogUtil.d("NewBaseActivity", "netMobile无线网络:" + netMobile);
            return true;
        } else if (netMobile == 0) { //手机流量上网
            LogUtil.d("NewBaseActivity", "netMobile移动网络:" + netMobile);
            return true;
        } else if (netMobile == -1) { //无网络连接
            return false;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home/up button in the action bar closes this activity.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 根据id查找View
     */
    public final <E extends View> E findView(@IdRes int id) {
        // The generic cast is unchecked, so a wrong target type fails at the caller's assignment,
        // not in this catch; a missing id gives null from findViewById.
        try {
            return (E) this.findViewById(id);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public int getNetMobile() {
        return netMobile;
    }

    /**
     * 点击隐藏软件盘
     */
    public void hideSoftInputView() {
        InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        // Skips hiding when the window's soft input mode is already SOFT_INPUT_STATE_HIDDEN or no
        // view has focus, since the window token comes from the focused view.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
