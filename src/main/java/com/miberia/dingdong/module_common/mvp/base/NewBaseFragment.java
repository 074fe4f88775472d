/*
 * Fragment counterpart of NewBaseActivity. onCreate creates and attaches the presenter.
 * onCreateView inflates the shared base layout, puts the subclass layout in its container, binds
 * ButterKnife to the root and runs the init hooks, and onDestroyView detaches the presenter. The
 * refresh button on the error overlay hides the error, shows loading and calls requestData.
 */
package com.miberia.dingdong.module_common.mvp.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.miberia.dingdong.module_common.R;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * 1、因为每个Fragment均有：网络状态监听+获取布局
 * 2、所以为了减少重复代码量我们必须写一个基类
 */
public abstract class NewBaseFragment<V extends NewBaseView, T extends NewBasePresenter<V>> extends RxFragment {
    protected T mPresenter;
    public Context mContext;
    /**
     * Root of the inflated base layout; findView searches only under it, and it is null before
     * onCreateView.
     */
    protected View mRootView;
    private ViewGroup childContainer;
    private Button btnRefresh;
    private RelativeLayout rlErrorView;
    private RelativeLayout rlLoading;

    /**
     * 创建Presenter并绑定View
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set from onCreate onward; prepareView inflates with getContext() instead.
        mContext = getActivity();
        // Created before any view exists, so building the presenter cannot touch views; the
        // fragment itself is passed as the view, so a subclass is expected to implement V.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            ((NewBasePresenter) mPresenter).attachView((V) this);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //加载根view
        mRootView = inflater.inflate(R.layout.activity_base, container, false);
        //实现里面的一些基础代码
        prepareView();
        //在baseFragment做了butterknife,所以以后不需要initBind()
        ButterKnife.bind(this, mRootView);
        // Attach again on every view creation, since onDestroyView detaches the presenter.
        if (mPresenter != null) {
            ((NewBasePresenter) mPresenter).attachView((V) this);
        }
        // These hooks run inside onCreateView each time the view is created, after binding, so
        // they may use bound views and mPresenter.
        initViews();
        initRx();
        initDatas();
        initListeners();
        // The root was inflated with attachToRoot false and is returned here, so the fragment
        // manager adds it to the container.
        return mRootView;
    }

    /**
     * 加载一些直接写入baseFragment的内容
     */
    protected void prepareView() {
        childContainer = (ViewGroup) findView(R.id.bf_child_container); //界面容器，放置child的View
        // The subclass layout becomes children of the container, beside the error and loading
        // overlays of the base layout.
        LayoutInflater.from(getContext()).inflate(setLayoutId(), childContainer, true);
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
     * 点击刷新时请求数据
     */
    protected void requestData() {

    }

    /**
     * 直接将视图显示为连接错误
     */
    protected void showErrorView() {
        if (rlErrorView.getVisibility() != View.VISIBLE) {
            rlErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏错误视图
     */
    private void hidErrorView() {
        if (rlErrorView.getVisibility() != View.GONE) {
            rlErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示加载图
     */
    protected void showLoadView() {
        if (rlLoading.getVisibility() != View.VISIBLE) {
            rlLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏加载图
     */
    protected void hidLoadView() {
        if (rlLoading.getVisibility() != View.GONE) {
            rlLoading.setVisibility(View.GONE);
        }
    }

    public final <E extends View> E findView(@IdRes int id) {
        try {
            // Searches only mRootView, so a call before onCreateView throws NullPointerException,
            // which the catch turns into a printed stack trace and null.
            return (E) mRootView.findViewById(id);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 将当前View进行解绑
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detach runs each time the view is destroyed; the presenter is created once per fragment
        // instance in onCreate and attached again in each onCreateView.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract int setLayoutId();

    protected abstract void initViews();

    protected void initRx() {
    }

    protected abstract void initDatas();

    protected abstract void initListeners();

    protected abstract T createPresenter();

}
