/*
 * Shows the parent home page: a horizontal menu strip and a vertical list of content modules, both
 * filled from one presenter response, plus a title-bar icon that animates while the shared
 * playback service is playing. initDatas shows the loading view and asks the presenter for the
 * page. getDataSuccess hands the result to updateUI, and finishRequest hides the loading view and
 * ends pull-to-refresh. Two RxBus channels registered in initRx drive it from outside: one reloads
 * the page and the other pushes play-state changes, whose latest value is kept in playStatus and
 * passed along whenever a menu or module link is opened. onDestroy unregisters both channels,
 * dismisses the tip dialog and unbinds the service.
 */
package com.miberia.dingdong.clients.fragment;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.IBinder;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.radio.RadioLocalPlayListActivity;
import com.miberia.dingdong.clients.adapter.ParentMainPageMenuBabyRecycleAdapter;
import com.miberia.dingdong.clients.adapter.ParentMainPageModuleRecyclerAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.clients.view.dialog.DrawBookStepDailog;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseFragment;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetParentMainPageBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.MainPageMenuData;
import com.miberia.dingdong.module_common.mvp.presenter.ParentMainPagePresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.player.PlayState;
import com.miberia.dingdong.module_common.service.PlaybackService;
import com.miberia.dingdong.module_common.utils.DisplayUtil;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.view.scroll.MyDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 类的功能描述：首页
 */
@SuppressLint("ValidFragment")
public class ParentMainPageFragment extends NewBaseFragment<HaveErrorAndFinishView,
        ParentMainPagePresenter> implements HaveErrorAndFinishView, DrawBookStepDailog.OnCancelClickListener {
    @BindView(R.id.main_page_smartrefreshlayout)
    SmartRefreshLayout mainPageSmartRefreshLayout;

    @BindView(R.id.main_page_title_root_rl)
    RelativeLayout mainPageTitleRootRl;

    @BindView(R.id.main_page_title_btn_right)
    ImageView mainPageTitleBtnRight;

    @BindView(R.id.main_page_top_menu_rv)
    RecyclerView mainPageTopMenuRv;

    @BindView(R.id.parent_main_page_module_item_title_tv)
    TextView parentMainPageCourseTitleTv;

    @BindView(R.id.parent_main_page_module_item_img_iv)
    ImageView parentMainPageCourseImgIv;

    @BindView(R.id.parent_main_page_module_item_more_btn)
    TextView parentMainPageCourseMoreBtn;

    @BindView(R.id.parent_main_page_module_item_book_rv)
    RecyclerView parentMainPageCourseBookRv;

    @BindView(R.id.main_page_module_rv)
    RecyclerView mainPageModuleRv;

    @BindView(R.id.main_page_title_btn_left)
    ImageView mainPageTitleBtnLeft;

    @BindView(R.id.parent_main_page_module_item)
    ConstraintLayout parentMainPageCourseRoot;

    @BindView(R.id.main_page_title_tv)
    TextView mainPageTitleTv;


    /**
     * Tip dialog; it is non-null exactly while it is on screen, because showStepDailog sets it and
     * cancelStepDailog clears it.
     */
    private DrawBookStepDailog drawBookStepDailog;

    private ParentMainPageModuleRecyclerAdapter moduleRvAdapter;
    private ParentMainPageMenuBabyRecycleAdapter menuadapter;
    /**
     * The stream is kept so onDestroy can unregister this same instance from the bus.
     */
    private Observable<Integer> observable;
    private Observable<PlayState> observablePlayState;



    @Override
    protected ParentMainPagePresenter createPresenter() {
        return new ParentMainPagePresenter(mContext);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initRx() {
        // Reload channel: only the value 2 triggers requestData, and any other value is ignored.
        // Events are moved to the main thread before the presenter is called.
        observable = RxBus.get().register("coursemanage", Integer.class);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (integer == 2) {
                            requestData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged, and after an error this subscription receives no
                        // further events.
                        LogUtil.d("ParentMainPageFragment", throwable.getMessage());
                    }
                });
        // Play-state channel: each PlayState updates the cached playStatus and the title icon. It
        // has no observeOn, so the consumer runs on the thread that posts the event.
        observablePlayState = RxBus.get().register("com.miberia.dingdong.clients.ACTION.onPlayStatusChanged", PlayState.class);
        observablePlayState.subscribe(new Consumer<PlayState>() {
            @Override
            public void accept(PlayState s) throws Exception {
                updatePlayToggle(s);
            }
        });

    }

    @Override
    protected void initViews() {
        // Module list: vertical, with a 10dp divider in the page background colour between
        // modules. Nested scrolling is turned off for this list and the menu strip.
        moduleRvAdapter = new ParentMainPageModuleRecyclerAdapter(R.layout.parent_main_page_module_item, getContext());
        mainPageModuleRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        int color = getContext().getResources().getColor(R.color.theme_activity_bg);
        int px = DisplayUtil.dp2px(getContext(), 10);
        mainPageModuleRv.addItemDecoration(new MyDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, px, color));
        mainPageModuleRv.setAdapter(moduleRvAdapter);
        mainPageModuleRv.setNestedScrollingEnabled(false);

        // Top menu: a horizontal strip whose items open their action url when clicked.
        menuadapter = new ParentMainPageMenuBabyRecycleAdapter(R.layout.parent_main_page_menu_item_layout);
        mainPageTopMenuRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mainPageTopMenuRv.setAdapter(menuadapter);
        mainPageTopMenuRv.setNestedScrollingEnabled(false);

        //显示界面提示：
        boolean isshow = BaseApplication.spUtil.getBoolPreferenceByParamName(getContext(), "mainpage_dailog_show", false);
        String url = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "url");
        if (isshow && !HtUtils.isEmpty(url))
            showStepDailog(url);

      // Binding completes asynchronously, so mPlaybackService is normally still null here. The
      // current state is applied again in onServiceConnected once the connection arrives.
      bindPlaybackService();
        if(mPlaybackService!=null && mPlaybackService.isPlaying()){
            updatePlayToggle(mPlaybackService.getPlayStatus());
        }
    }

    @Override
    protected void initDatas() {
        showLoadView();
        requestData();
    }

    @Override
    protected void initListeners() {
        moduleRvAdapter.setListener(new ParentMainPageModuleRecyclerAdapter.OnModuleTabMoreBtnClickListener() {

            @Override
            public void onmoreBtnClick(String ActionUrl) {
                try {
                    // playStatus stays null until the first state event or service connection;
                    // any failure from the url handler is logged below.
                    UrlUtil.handleRadioActionUrl(getContext(),ActionUrl,playStatus);
                    LogUtil.d("ParentMainPageFragment", "playStatus:" + (playStatus == null ? "null" : playStatus.toString()));
                }catch (Exception e){
                    LogUtil.e("ParentMainPageFragment", "onmoreBtnClick: " + e);
                }

            }

            @Override
            public void itemClick(String ActionUrl) {
                // This only pauses playback, and does so only when the action url is non-empty,
                // contains the substring "url" and the bound service is playing; otherwise nothing
                // happens.
                if(!HtUtils.isEmpty(ActionUrl)){
                       if (ActionUrl.contains("url")){
                           if(mPlaybackService!=null && mPlaybackService.isPlaying()) {
                               mPlaybackService.pause();
                           }
                       }
                }
            }
        });
        // Pull-to-refresh reloads the whole page, and finishRequest then ends the refresh
        // animation.
        mainPageSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData();
            }
        });
        menuadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the menulist that updateUI
                // last set.
                MainPageMenuData data = (MainPageMenuData) adapter.getData().get(position);
                UrlUtil.handleRadioActionUrl(getContext(),data.getActionurl(),playStatus);
            }
        });
    }

    @Override
    protected void requestData() {
        // Shared by the first load, pull-to-refresh and the reload bus event.
        mPresenter.doGetParentMainPage();
    }

    @Override
    public void finishRequest() {
        // Runs after both the first load and a refresh, so it hides the loading view and also ends
        // the refresh animation.
        hidLoadView();
        mainPageSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onShowError() {
        showErrorView();
    }

    @Override
    public void getDataSuccess(Object data, String method) {
        // Every payload is cast to GetParentMainPageBean whatever the method, so this view expects
        // only the page request.
        updateUI((GetParentMainPageBean) data);

    }


    @Override
    protected int setLayoutId() {
        return R.layout.parent_main_page_fragment_layout;
    }

    @OnClick({R.id.main_page_title_btn_right, R.id.main_page_title_btn_left})
    public void onClick(View view) {
        // The left button closes the host activity, and the right button opens the local play
        // list.
        switch (view.getId()) {
            case R.id.main_page_title_btn_left:
                getActivity().finish();

                break;
            case R.id.main_page_title_btn_right:
                RadioLocalPlayListActivity.startActivity(getContext());
                break;
        }
    }

    @Override
    public void onCancel() {
        cancelStepDailog();
    }

    /**
     * The null check keeps a second call from stacking another dialog while one is open.
     */
    private void showStepDailog(String imgurl) {
        if (drawBookStepDailog == null) {
            drawBookStepDailog = new DrawBookStepDailog(getContext(), this, imgurl);
            drawBookStepDailog.show();
        }
    }

    private void cancelStepDailog() {
        // Nulling the field lets showStepDailog build a fresh dialog next time. With no dialog
        // open, this does nothing.
        if (drawBookStepDailog != null) {
            drawBookStepDailog.dismiss();
            drawBookStepDailog = null;
        }
    }

    /**
     * setNewData replaces both adapters' contents with the lists from the response.
     */
    private void updateUI(GetParentMainPageBean data) {
        List<GetParentMainPageBean.ModulelistBean> modulelist = data.getModulelist();
        List<MainPageMenuData> menulist = data.getMenulist();
        menuadapter.setNewData(menulist);
        moduleRvAdapter.setNewData(modulelist);

    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // The keys must match the ones used in initRx for the streams to be removed.
        RxBus.get().unregister("coursemanage", observable);
        RxBus.get().unregister("com.miberia.dingdong.clients.ACTION.onPlayStatusChanged", observablePlayState);
        cancelStepDailog();
        // Unbinds only if bindPlaybackService ran, which mIsServiceBound records.
        unbindPlaybackService();
    }

    /**
     * Last play state seen from the bus or the service; it stays null until the first one arrives.
     */
    private PlayState playStatus;
    private boolean mIsServiceBound;
    public void updatePlayToggle(PlayState playState) {
        playStatus = playState;
        // Only PLAY starts the animation. Any other state, including null, stops it and shows the
        // static icon.
        if (playState == PlayState.PLAY) {
            startPlayAnimation(true);
        } else {
            startPlayAnimation(false);
        }
    }

    /**
     * 更新动画
     *
     * @param isRun
     */
    public void startPlayAnimation(boolean isRun) {
        // The animated drawable is set first so that getDrawable returns the AnimationDrawable the
        // cast below expects.
        mainPageTitleBtnRight.setImageResource(R.drawable.music_playing);
        AnimationDrawable animationDrawable = (AnimationDrawable) mainPageTitleBtnRight.getDrawable();
        if (isRun) {
            //播放动画
            LogUtil.e("HTML", "animation - start");
            animationDrawable.start();
        } else {
            //停止动画
            LogUtil.e("HTML", "animation - stop");
            animationDrawable.stop();
            // After stopping, the static radio icon replaces the animation frames.
            mainPageTitleBtnRight.setImageResource(R.drawable.icon_radio_title_img);
        }
    }
    private PlaybackService mPlaybackService;

    public void bindPlaybackService() {
        // BIND_AUTO_CREATE creates the service if needed. The flag is set at once, before any
        // connection callback.
        getContext().bindService(new Intent(getContext(), PlaybackService.class), mConnection, Context.BIND_AUTO_CREATE);
        mIsServiceBound = true;
    }

    public void unbindPlaybackService() {
        if (mIsServiceBound) {
            getContext().unbindService(mConnection);
            mIsServiceBound = false;
        }
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            // The binder is cast to the service's LocalBinder, so this works only with the
            // in-process binder.
            mPlaybackService = ((PlaybackService.LocalBinder) iBinder)
                    .getService();
            if (mPlaybackService != null) {
               updatePlayToggle(mPlaybackService.getPlayStatus());
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared when the connection is lost; the last playStatus stays cached.
            mPlaybackService = null;
        }
    };


}
