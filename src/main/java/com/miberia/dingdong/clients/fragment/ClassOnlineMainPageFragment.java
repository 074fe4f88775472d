/*
 * Shows the online-class home page: a header with an auto-playing image banner and a five-column
 * menu grid, a vertical list of course modules, and a footer that opens an all-courses link when
 * one is provided. initDatas shows a loading view and asks the presenter for the page. Results
 * come back through getDataSuccess, which fills the banner, modules, menu and footer, and
 * finishRequest, which hides loading and ends pull-to-refresh. The current play state is kept in
 * playStatus, fed both by an RxBus event and by a bound PlaybackService, and is passed along when
 * a menu item is tapped. Start-up, pull-to-refresh and the login-change bus event all reload the
 * page through requestData, and onDestroy unregisters both bus streams and unbinds the service.
 */
package com.miberia.dingdong.clients.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.guide.QRCodeScannerActivity;
import com.miberia.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.miberia.dingdong.clients.adapter.ClassOnlineModuleListAdapter;
import com.miberia.dingdong.clients.adapter.ParentMainPageMenuRecycleAdapter;
import com.miberia.dingdong.clients.util.GlideImageLoader;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.clients.view.dialog.DrawBookStepDailog;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseFragment;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetOnlineClassMainPageBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.MainPageMenuData;
import com.miberia.dingdong.module_common.mvp.presenter.ClassOnlineMainPagePresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.player.PlayState;
import com.miberia.dingdong.module_common.service.PlaybackService;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.view.dialog.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 线上课首页
 */
public class ClassOnlineMainPageFragment extends NewBaseFragment<HaveErrorAndFinishView, ClassOnlineMainPagePresenter> implements HaveErrorAndFinishView, DrawBookStepDailog.OnCancelClickListener {
    private String TAG = "ClassOnlineMainPageFragment";
    @BindView(R.id.class_online_main_page_smartrefreshlayout)
    SmartRefreshLayout classOnlineMainPageSmartRefreshLayout;
    /**
     * Login-change event stream from RxBus, kept in a field so onDestroy can unregister it with
     * the same key.
     */
    private Observable<Integer> observable;
    @BindView(R.id.class_online_main_page_title_root_right_btn)
    TextView includeFragmentTitleRootRightBtn;
    private Banner banner;
    private RecyclerView classOnlineMainPageMenuRV;
    private ParentMainPageMenuRecycleAdapter menuRvAdapter;
    //bannerpicture数据
    private List<String> bannerPictures = new ArrayList<>();
    /**
     * Banner entries from the last response; banner click positions index into this list, which
     * has the same order as bannerPictures.
     */
    private List<GetOnlineClassMainPageBean.BannerlistBean> bannerlist;
    public GlideImageLoader glideImageLoader;
    @BindView(R.id.class_online_main_page_module_list)
    RecyclerView classOnlineMainPageModuleList;
    private ClassOnlineModuleListAdapter moduleListAdapter;
    private View footerView;
    /**
     * Target of the footer click, replaced on each successful load; it may be null or empty if the
     * response has no link.
     */
    private String allcourseactionurl;
    private DrawBookStepDailog drawBookStepDailog;
    /**
     * Latest known play state, handed to UrlUtil on menu clicks; it stays null until the bus event
     * or the service connection supplies one.
     */
    private PlayState playStatus;
    private Observable<PlayState> playStateObservable;
    private PlaybackService mPlaybackService;
    /**
     * Set when bindService is called and cleared after unbinding, so onDestroy unbinds only when a
     * bind was made.
     */
    private boolean mIsServiceBound;

    @Override
    protected int setLayoutId() {
        return R.layout.class_online_main_page_layout;
    }

    @Override
    protected ClassOnlineMainPagePresenter createPresenter() {
        return new ClassOnlineMainPagePresenter(mContext);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initRx() {
        // Every play-state event posted on this key overwrites playStatus; the stream is
        // unregistered in onDestroy.
        playStateObservable = RxBus.get().register("com.miberia.dingdong.clients.ACTION.onPlayStatusChanged", PlayState.class);

        playStateObservable.subscribe(new Consumer<PlayState>() {
            @Override
            public void accept(PlayState playState) throws Exception {
                playStatus = playState;
            }
        });
        observable = RxBus.get().register("notifyLoginUpdateUI", Integer.class);
        // Login changes reload the page on the main thread, because the reload ends in view
        // updates.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        //刷新数据
                        requestData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("GardenArticleDetailActivity", "observable error: " + throwable.getMessage());
                    }
                }
        );
    }

    @Override
    protected void initDatas() {
        // The loading view stays until finishRequest hides it; later reloads from refresh or login
        // events call requestData directly and skip it.
        showLoadView();
        requestData();
    }


    @Override
    protected void requestData() {
        // Every load asks for the same fixed category key; the answer arrives in getDataSuccess or
        // onShowError.
        mPresenter.doGetOnlineClassMainPage("firsttraining");
    }

    @Override
    protected void initViews() {
        glideImageLoader = new GlideImageLoader();
        // The banner and menu grid live in one header view that is added to the module list, so
        // all three scroll as one list.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.class_online_main_page_header, null);
        banner = (Banner) view.findViewById(R.id.banner);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Banner height is 21/50 of the screen width: a 1080 px wide screen gives 1080 * 21 / 50 =
        // 453 px, with integer division dropping the .6.
        int height = width * 21 / 50;
        AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(width, height);
        banner.setLayoutParams(layoutParams);

        classOnlineMainPageMenuRV = view.findViewById(R.id.class_online_main_page_menu_rv);
        menuRvAdapter = new ParentMainPageMenuRecycleAdapter(R.layout.parent_main_page_menu_item_layout2);
        // Five menu entries per row.
        classOnlineMainPageMenuRV.setLayoutManager(new GridLayoutManager(mContext, 5));
        menuRvAdapter.bindToRecyclerView(classOnlineMainPageMenuRV);
        // Nested scrolling is off so the grid does not scroll on its own inside the outer module
        // list.
        classOnlineMainPageMenuRV.setNestedScrollingEnabled(false);

        classOnlineMainPageModuleList.setFocusable(false);
        //模块列表
        moduleListAdapter = new ClassOnlineModuleListAdapter(R.layout.class_online_module_list_item, mContext);
        classOnlineMainPageModuleList.setLayoutManager(new LinearLayoutManager(getContext()));
        moduleListAdapter.addHeaderView(view);
        moduleListAdapter.bindToRecyclerView(classOnlineMainPageModuleList);

        // The footer is inflated once here but attached only in updateUi, when a non-empty
        // all-courses link arrives.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.class_online_main_page_footer, null);
        //banner设置
        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //设置轮播时间
        banner.setDelayTime(5000);
        // A stored badge value of "1" shows the new-message icon on the title button; any other
        // value, including none, shows the plain icon.
        if ("1".equals(BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "badge"))) {
            showMsgTip(true);
        } else {
            showMsgTip(false);
        }
        // The step dialog opens at start only when the stored flag is true and a non-empty url is
        // also stored.
        if (BaseApplication.spUtil.getBoolPreferenceByParamName(getContext(), "mainpage_dailog_show", false)) {
            String perstr = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "url");
            if (!HtUtils.isEmpty(perstr)) {
                showStepDailog(perstr);

            }
        }

        // BIND_AUTO_CREATE creates the service if it is not running; the current play state is
        // read once the connection comes up.
        bindPlaybackService();
    }
    public void bindPlaybackService() {
        getContext().bindService(new Intent(getContext(), PlaybackService.class), mConnection, Context.BIND_AUTO_CREATE);
        mIsServiceBound = true;
    }

    /**
     * On connect the current play state is read so menu clicks have a value even before any bus
     * event; on disconnect only the service reference is dropped and playStatus keeps its last
     * value.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast requires the binder to be PlaybackService's LocalBinder, which holds only
            // when the service runs in this process.
            mPlaybackService = ((PlaybackService.LocalBinder)service).getService();
            if (mPlaybackService != null) {
                playStatus = mPlaybackService.getPlayStatus();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mPlaybackService = null;
        }
    };

    @Override
    public void initListeners() {
        //界面菜单跳转点击事件
        menuRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the menu adapter's own data; the header lives in the module
                // list, not this grid, so no offset applies.
                MainPageMenuData mainPageMenuData = (MainPageMenuData) adapter.getData().get(position);
                UrlUtil.handleRadioActionUrl(getContext(), mainPageMenuData.getActionurl(), playStatus);

            }
        });
        //下拉刷新
        classOnlineMainPageSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData();
            }
        });
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the link stored by the most recent successful load.
                UrlUtil.handelUrl(getContext(), allcourseactionurl, true);

            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks before any data or after an empty response do nothing; the position
                // indexes bannerlist because bannerPictures was built from it in the same order.
                if (bannerlist != null && !bannerlist.isEmpty()) {
                    String actionurl = bannerlist.get(position).getActionurl();
                    if (actionurl != null) {
                        UrlUtil.handelUrl(getContext(), actionurl, true);
                    }
                }

            }
        });
    }

    /**
     * true selects the new-message icon. setBounds is needed because setCompoundDrawables, unlike
     * the WithIntrinsicBounds variant, draws nothing for a drawable without bounds.
     */
    private void showMsgTip(boolean isHasRead) {
        if (isHasRead) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_title_msg_new);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            includeFragmentTitleRootRightBtn.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_title_msg);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            includeFragmentTitleRootRightBtn.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Creates and shows at most one dialog; while one is held, further calls do nothing.
     */
    private void showStepDailog(String perstr) {
        if (drawBookStepDailog == null) {
            drawBookStepDailog = new DrawBookStepDailog(getContext(), this, perstr);
            drawBookStepDailog.show();
        }
    }

    /**
     * Clearing the field lets showStepDailog create and show a fresh dialog later.
     */
    private void cancelStepDailog() {
        if (drawBookStepDailog != null) {
            drawBookStepDailog.dismiss();
            drawBookStepDailog = null;
        }
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.class_online_main_page_title_root_right_btn, R.id.class_online_main_page_title_root_left_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Scanning needs a logged-in user, otherwise the login screen opens. Camera permission
            // is requested on each tap: granted opens the scanner, denied shows a dialog that
            // leads to the app settings.
            case R.id.class_online_main_page_title_root_left_btn:
                if (BaseApplication.spUtil.getBoolPreferenceByParamName(getContext(), "isLogined")) {
                    //跳转到二维码扫描页面
                    //申请权限
                    new RxPermissions(getActivity())
                            .request(Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                           @Override
                                           public void accept(Boolean aBoolean) throws Exception {
                                               LogUtil.d("获取到了运行权限:"+aBoolean);
                                               if (aBoolean) {
                                                   QRCodeScannerActivity.startActivity(ClassOnlineMainPageFragment.this.getContext());
                                               }else {
                                                   showNoPermissionsDialog();
                                               }
                                           }
                                       }
                                    , new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            throwable.printStackTrace();
                                            LogUtil.d("获取权限失败",throwable.getMessage());
                                        }
                                    });
                } else {
                    ThirdPartyLoginActivity.startActivity(getContext());
                }

                break;
            case R.id.class_online_main_page_title_root_right_btn:
                // Opening messages resets the title icon to the plain one first, then follows the
                // stored action url.
                showMsgTip(false);
                String actionurl = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "actionurl");
                //对actionurl进行判断进行相应跳转
                UrlUtil.handelUrl(getContext(), actionurl, true);
                break;
        }
    }

    private void showNoPermissionsDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setMessageStr("当前功能缺失必要权限,请手动开启");
        confirmDialog.setPositiveBtnStr("手动开启");
        confirmDialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Opens this app's details page in system settings so the user can turn on the
                // permission by hand.
                Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show();
    }

    @Override
    public void finishRequest() {
        hidLoadView();
        // Called when a request ends; hides the loading view and stops any pull-to-refresh
        // spinner.
        classOnlineMainPageSmartRefreshLayout.finishRefresh();

    }

    @Override
    public void onShowError() {
        showErrorView();
    }

    @Override
    public void getDataSuccess(Object obj, String type) {
        // Only one request type is made, so the type argument goes unused and the object is cast
        // straight to the page bean.
        GetOnlineClassMainPageBean onlineClassMainPageBean = (GetOnlineClassMainPageBean) obj;
        updateUi(onlineClassMainPageBean);

    }

    private void updateUi(GetOnlineClassMainPageBean onlineClassMainPageBean) {
        bannerlist = onlineClassMainPageBean.getBannerlist();
        setBannerView();
        List<GetOnlineClassMainPageBean.ModuleList> modulelist = onlineClassMainPageBean.getModulelist();
        setVidoList(modulelist);
        List<MainPageMenuData> menulist = onlineClassMainPageBean.getMenulist();
        setMenuList(menulist);
        allcourseactionurl = onlineClassMainPageBean.getAllcourseactionurl();
        // Existing footers are removed before adding, so repeated loads with a link keep a single
        // footer.
        if (!TextUtils.isEmpty(allcourseactionurl)) {
            moduleListAdapter.removeAllFooterView();
            moduleListAdapter.addFooterView(footerView);
        }
    }

    private void setMenuList(List<MainPageMenuData> menulist) {
        // A null or empty menu hides the grid; the adapter keeps whatever data it had before.
        if (menulist != null && !menulist.isEmpty()) {
            classOnlineMainPageMenuRV.setVisibility(View.VISIBLE);
            menuRvAdapter.setNewData(menulist);
        } else {
            classOnlineMainPageMenuRV.setVisibility(View.GONE);
        }
    }

    private void setVidoList(List<GetOnlineClassMainPageBean.ModuleList> modulelist) {
        moduleListAdapter.setNewData(modulelist);
    }


    //对bannerPicture进行初始化
    private void setBannerView() {
        // The picture list is rebuilt from bannerlist on each load, so banner positions keep
        // matching bannerlist for clicks.
        if (bannerlist != null && !bannerlist.isEmpty()) {
            banner.setVisibility(View.VISIBLE);
            bannerPictures.clear();
            for (GetOnlineClassMainPageBean.BannerlistBean bean : bannerlist) {
                bannerPictures.add(bean.getBannerurl());
            }
            banner.setImages(bannerPictures)
                    .setImageLoader(glideImageLoader)
                    .start();
        } else {
            banner.setVisibility(View.GONE);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Autoplay stops while the fragment is hidden, for example behind another tab, and resumes
        // when shown; onResume and onPause do the same across the activity lifecycle.
        if (hidden) {
            banner.stopAutoPlay();
        } else {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        banner.startAutoPlay();

    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same keys as initRx so this fragment receives no more bus events after it is
        // destroyed.
        RxBus.get().unregister("com.miberia.dingdong.clients.ACTION.onPlayStatusChanged", playStateObservable);
        RxBus.get().unregister("notifyLoginUpdateUI", observable);

        // The flag makes unbindService run only after a bind and at most once per bind.
        if (mIsServiceBound) {
            getContext().unbindService(mConnection);
            mIsServiceBound = false;
        }
    }

    /**
     * A cancel from the step dialog needs no action here.
     */
    @Override
    public void onCancel() {
    }
}
