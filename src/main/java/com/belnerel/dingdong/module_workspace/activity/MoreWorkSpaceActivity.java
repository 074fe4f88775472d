/*
 * Shows a workspace screen with a banner pager as the header above a list of menu cells. Both are
 * filled from one getPersonalWorkspace response. The presenter reports results to getDataSuccess
 * by tag. "getPersonalWorkspace" flattens the grouped cells into one list and gives the banners to
 * MyPagerAdapter. "mobilelogin" marks the user as logged in, posts update events and moves to the
 * main screen. A cell whose action URL equals the account-switch literal starts a login by phone;
 * any other non-empty URL goes to UrlUtil.
 */
package com.belnerel.dingdong.module_workspace.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.adapter.MoreMenuRecycleAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.Router.Provider.IMainProvider;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetPersonalWorkspaceBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetVipMemberListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.PersonalCenterMenuData;
import com.miberia.dingdong.module_common.mvp.presenter.MoreWorkSpacePresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.view.pager.IndicatorHackyViewPager;
import com.miberia.dingdong.module_common.view.popupWindow.ChangeAccountPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class MoreWorkSpaceActivity extends NewBaseActivity<HaveErrorAndFinishView, MoreWorkSpacePresenter> implements HaveErrorAndFinishView {

    private Toolbar toolbar;
    private RecyclerView moreWorkspaceRv;
    private IndicatorHackyViewPager moreWorkspaceVp;

    /**
     * Single backing list for the cell adapter. It is cleared and refilled on every response that
     * carries cells.
     */
    private List<PersonalCenterMenuData> localCellList = new ArrayList<>();
    private MoreMenuRecycleAdapter cellRecycleAdapter;


    private MyPagerAdapter viewPagerAdapter;
    private Button btnRefresh;


    @Override
    protected int setLayoutId() {
        return R.layout.layout_more_workspace;
    }



    @Override
    protected MoreWorkSpacePresenter createPresenter() {
        return new MoreWorkSpacePresenter(mContext);
    }

    @Override
    protected void initViews() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        moreWorkspaceRv = (RecyclerView) findViewById(R.id.more_workspace_rv);

        btnRefresh = (Button) findViewById(R.id.btn_refresh);

        initToolbarHelper();

        // Inflated without a parent because it becomes the adapter's header view. The banner pager
        // therefore scrolls with the list as its first row instead of staying fixed.
        View header = LayoutInflater.from(this).inflate(R.layout.header_more_workspace, null);
        //广告栏
        moreWorkspaceVp = (IndicatorHackyViewPager) header.findViewById(R.id.more_workspace_vp);
        //广告栏数据部分初始化
        viewPagerAdapter = new MyPagerAdapter();
        moreWorkspaceVp.setAdapter(viewPagerAdapter);


        //单元
        moreWorkspaceRv.setFocusable(false); //防止RecyclerView一开始就获取焦点
        cellRecycleAdapter = new MoreMenuRecycleAdapter(R.layout.layout_more_menu_item, this);
        //添加布局管理器
        moreWorkspaceRv.setLayoutManager(new LinearLayoutManager(this));
        //给recycleview 添加头部
        cellRecycleAdapter.addHeaderView(header);
        //给recycleview  设置适配器
        moreWorkspaceRv.setAdapter(cellRecycleAdapter);

    }

    @Override
    protected void initDatas() {
        // The loading view shown here is hidden again when the presenter calls finishRequest.
        showLoadView();
        requestData();
    }


    @Override
    protected void requestData() {
        // The result arrives in getDataSuccess under the tag "getPersonalWorkspace".
        mPresenter.getPersonalWorkspace();
    }


    @Override
    protected void initListeners() {
        // Uses cellRecycleAdapter, so this must run after initViews has created it.
        cellRecycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PersonalCenterMenuData personalCenterMenuData = (PersonalCenterMenuData) adapter.getItem(position);
                String actionurl = personalCenterMenuData.getActionurl();
                // Compared against the exact literal, so any other query order or case falls
                // through to the generic URL handling below.
                if ("tiandilixin://action?type=multiple&subtype=toggleaccout".equals(actionurl)) {
                    //弹出切换账号的setting
                    final ChangeAccountPopupWindow popupWindow = new ChangeAccountPopupWindow
                            (mContext);
                    popupWindow.setOnCallBackListener(new ChangeAccountPopupWindow.CallBackListener
                            () {
                        @Override
                        public void onConfirm(String phone) {
                            // On confirm, the popup closes first. Then the loading view is shown
                            // and the phone number goes to the presenter. A successful login comes
                            // back under the tag "mobilelogin".
                            popupWindow.dismiss();
                            showLoadView();
                            mPresenter.doMobileLogin(phone);
                        }
                    });
                } else {
                    // Items with an empty action URL do nothing when clicked.
                    if (!HtUtils.isEmpty(actionurl)) {
                        UrlUtil.handelUrl(MoreWorkSpaceActivity.this, actionurl, true);
                    }
                }
            }
        });
    }



    private void initToolbarHelper() {
        //初始化toolbar
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.more_workspace));
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void finishRequest() {
        // Pairs with showLoadView in initDatas and in the account-switch callback.
        hidLoadView();
    }

    @Override
    public void onShowError() {
        showErrorView();
    }

    @Override
    public void getDataSuccess(Object data, String tag) {

        // Tags other than the two handled below fall through the switch and are ignored.
        switch (tag) {
            case "getPersonalWorkspace":
                GetPersonalWorkspaceBean getPersonalWorkspaceBean = (GetPersonalWorkspaceBean) data;
                List<GetVipMemberListBean.ImagelistBean> bannerlist = getPersonalWorkspaceBean.getBannerlist();
                List<List<PersonalCenterMenuData>> cells = getPersonalWorkspaceBean.getCells();
                // Example: cells [[A, B], [C]] becomes localCellList [A, B, C]. When cells is
                // null, the previous items stay in the list.
                if (cells != null) {
                    localCellList.clear();
                    for (List<PersonalCenterMenuData> list : cells) {
                        localCellList.addAll(list);
                    }
                }
                // If the flattened list is empty, the adapter keeps whatever it showed before.
                if (localCellList != null && !localCellList.isEmpty()) {
                    //为RecyclerView加载Adpater
                    cellRecycleAdapter.setNewData(localCellList);
                }
                //给viewPagerAdapter添加数据源
                viewPagerAdapter.addList(bannerlist);
                break;
            case "mobilelogin":
                //登录成功
                //设置登录标志  为true
                BaseApplication.spUtil.setBoolPreference(mContext, "isLogined", true);
                RxBus.get().post("notifyLoginUpdateUI", 1);
                RxBus.get().post("authorize_fetchinfo", 1);
                //跳转到首页
                IMainProvider mainProvider = (IMainProvider) ARouter.getInstance().build("/main/mainService").navigation(mContext);
                // If the router returns no provider, the screen still finishes but opens nothing.
                if (mainProvider != null) {
                    mainProvider.gotoMainActivity(mContext);
                }
                //关闭当前activity
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with cancelTimer in onPause, so the pager's timer runs only between resume and
        // pause. destroyTimer in onDestroy ends it for good.
        moreWorkspaceVp.startTimer();
        LogUtil.d("MoreWorkSpaceActivity", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        moreWorkspaceVp.cancelTimer();
        LogUtil.d("MoreWorkSpaceActivity", "onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        moreWorkspaceVp.destroyTimer();
    }


    /**
     * An inner class so it can reach moreWorkspaceVp for the background and the activity for Glide
     * and new ImageViews.
     */
    public class MyPagerAdapter extends PagerAdapter {
        private List<GetVipMemberListBean.ImagelistBean> bannerlist = new ArrayList<>();

        //添加列表数据
        void addList(List<GetVipMemberListBean.ImagelistBean> list) {
            if (list != null) {
                if (list.isEmpty()) {
                    moreWorkspaceVp.setBackgroundResource(R.drawable.icon_vip_gardeinfo_bg);
                } else {
                    moreWorkspaceVp.setBackgroundResource(R.color.transparency);
                }
                bannerlist.clear();
                bannerlist.addAll(list);
                //数据更新
                notifyDataSetChanged();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is built for each page and added to the container; destroyItem
            // removes it again.
            ImageView imageView = new ImageView(MoreWorkSpaceActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            try {
                if (bannerlist != null && !bannerlist.isEmpty()) {
                    // Glide shows the holder image while loading and when loading fails, and
                    // caches the downloaded original on disk. If the load throws, the exception is
                    // printed, and the empty view is still added and returned.
                    Glide.with(MoreWorkSpaceActivity.this).load(bannerlist.get(position).getBannerurl())
                            .placeholder(R.drawable.icon_pic_holder)
                            .error(R.drawable.icon_pic_holder)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(imageView);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            container.addView(imageView);
            return imageView;
        }

        /**
         * 获取当前窗体界面数
         */
        @Override
        public int getCount() {
            // Equals bannerlist.size(); a count of 0 leaves the pager with no pages.
            return bannerlist.isEmpty() ? 0 : bannerlist.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // With no banners, every existing page is reported as gone, so the pager drops it
            // after notifyDataSetChanged. Otherwise the default keeps pages where they are, so
            // pages already shown are not rebuilt when the list changes.
            if (bannerlist != null && bannerlist.size() == 0) {
                return PagerAdapter.POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        /**
         * 判断是否由对象生成界面
         */
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the view itself as the key, so identity comparison is
            // enough.
            return arg0 == arg1;
        }

        /**
         * 销毁预加载以外的view对象, 会把需要销毁的对象的索引位置传进来
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
