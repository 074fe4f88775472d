/*
 * Shows an online class video page: a 16:9 web view plays the current video, and a tabbed pager
 * below it holds list, description and resource fragments built from the presenter's response. The
 * response arrives in getDataSuccess, which picks the playing item, builds the tabs and loads that
 * item's URL with a network tag appended. Later selections arrive over RxBus topics and either
 * load a new URL or show the no-permission panel. Page script calls back through the "app"
 * interface to open a confirm dialog or to report progress and completion. Binding the playback
 * service pauses whatever it is playing, and onDestroy releases the bus subscriptions, the web
 * view and the service binding.
 */
package com.miberia.dingdong.clients.activity.classonline;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.classonline.fragment.ClassOnlineVideoDataFragment;
import com.miberia.dingdong.clients.activity.classonline.fragment.ClassOnlineVideoDetialFragment;
import com.miberia.dingdong.clients.activity.classonline.fragment.ClassOnlineVideoListFragment;
import com.miberia.dingdong.clients.activity.webbrowser.client.NoAdX5WebViewClient;
import com.miberia.dingdong.clients.adapter.ViewPagerAdapter.MyPagerAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.clients.view.BaseWebView;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.base.NewBaseFragment;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetOnlineClassVideoBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.VideoNetWorkBean;
import com.miberia.dingdong.module_common.mvp.presenter.ClassOnlineVideoPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.player.IPlayback;
import com.miberia.dingdong.module_common.service.PlaybackService;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.view.dialog.ConfirmDialog;
import com.miberia.dingdong.module_common.view.dialog.OneBtnDialog;
import com.miberia.dingdong.module_common.view.pager.HackyViewPager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 点播详情
 */
public class ClassOnlineVideoActivity extends NewBaseActivity<HaveErrorAndFinishView, ClassOnlineVideoPresenter> implements HaveErrorAndFinishView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.class_online_video_tab_group)
    SlidingTabLayout classOnlineVideoTabGroup;
    @BindView(R.id.class_online_video_viewpager)
    HackyViewPager classOnlineVideoViewpager;
    /**
     * Plays the video page; setWebView forces its size to screen width by width*9/16.
     */
    @BindView(R.id.class_online_video_webview)
    BaseWebView webview;
    /**
     * Shown in place of the web view when the selected video is charged and not opened; initViews
     * gives it the same 16:9 size as the web view.
     */
    @BindView(R.id.ll_no_power)
    LinearLayout llNoPower;
    @BindView(R.id.tv_no_power_title)
    TextView tvNoPowerTitle;
    @BindView(R.id.tv_no_power_content)
    TextView tvNoPowerContent;
    /**
     * network holds the label that loadUrl appends to every video URL.
     */
    private String entityid, entitytype, network;
    /**
     * Read once in initViews; loadUrl maps -1, 0 and 1 to Null, Cellular and WiFi, so a network
     * change after the page opens is not reflected.
     */
    private int netMobile;
    /**
     * Set from the response in getDataSuccess and passed to the list fragment; a uirefresh
     * completion marks the entry at checkItem as qualified, and isCanDownloadVidoData reads those
     * flags.
     */
    private List<GetOnlineClassVideoBean.VideolistBean> videolist;
    private List<GetOnlineClassVideoBean.MapListDataBean> maplist;
    /**
     * Filled in getDataSuccess in map-list order, alongside tablist, which holds the tab titles.
     */
    private List<NewBaseFragment> fragmentList = new ArrayList<>();
    private List<String> tablist = new ArrayList<>();
    private MyPagerAdapter myPagerAdapter;
    private PlaybackService mPlaybackService;
    private boolean mIsServiceBound;
    private IPlayback mPlayer;
    private GetOnlineClassVideoBean.VideoRes videoRes;
    /**
     * Action URL from the no-permission block; opened when a non-VIP user taps the panel button.
     */
    private String ApplyForActionUrl;
    /**
     * Both bus observables are kept so that onDestroy can unregister exactly these instances.
     */
    private Observable<GetOnlineClassVideoBean.VideolistBean> observable;
    private Observable<Integer> itemObservable;
    /**
     * Both extras are read back in initIntentData and passed unchanged to the presenter request.
     */
    public static void startActivity(Context mContext, String entityid, String entitytype) {
        Intent intent = new Intent(mContext, ClassOnlineVideoActivity.class);
        intent.putExtra("entityid", entityid);
        intent.putExtra("entitytype", entitytype);
        mContext.startActivity(intent);
    }

    /**
     * On connect, unwraps the local binder to get the service and pauses its playback; on
     * disconnect, clears both the service and player references.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder serv) {
            mPlaybackService = ((PlaybackService.LocalBinder) serv).getService();
            onPlaybackServiceBound(mPlaybackService);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mPlaybackService = null;
            onPlaybackServiceUnbound();
        }

    };

    /**
     * Index into videolist of the selected video; initialised from the playon flag in
     * getDataSuccess, updated by classonline_check_item events, and used to mark the finished
     * video qualified.
     */
    private int checkItem = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);//让Window作为视频的播放背景，Android 默认Window 背景为不透明色，故播放视频的时候要在代码中设置。

    }
    @Override
    protected ClassOnlineVideoPresenter createPresenter() {
        return new ClassOnlineVideoPresenter(mContext);
    }

    @Override
    protected void initIntentData() {
        // Missing extras leave the ids null, and they are passed to the request as they are.
        if (getIntent() != null) {
            entityid = getIntent().getStringExtra("entityid");
            entitytype = getIntent().getStringExtra("entitytype");
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initRx() {
        // Each bean posted on classonline_video_play either locks the player or loads that video's
        // URL on the main thread.
        observable = RxBus.get().register("classonline_video_play", GetOnlineClassVideoBean.VideolistBean.class);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetOnlineClassVideoBean.VideolistBean>() {

                    @Override
                    public void accept(GetOnlineClassVideoBean.VideolistBean bean) throws Exception {
                        LogUtil.d("hththt", "getIsopen-->" + bean.getIsopen());
                        // The video is locked when ischarge is "1", isopen is "0" and the stored
                        // groupid is not "3"; for example ischarge "1", isopen "0" and groupid "2"
                        // shows the panel. getDataSuccess tests BaseApplication.isMaster() here
                        // instead of groupid.
                        if ("1".equals(bean.getIscharge()) && "0".equals(bean.getIsopen()) && !"3".equals(BaseApplication.spUtil.getStrPreferenceByParamName(mContext, "groupid"))) {//非开通权限
                            webview.loadUrl(""); //避免video四处游走
                            llNoPower.setVisibility(View.VISIBLE);
                            webview.setVisibility(View.GONE);
                        } else {//开通了权限
                            llNoPower.setVisibility(View.GONE);
                            webview.setVisibility(View.VISIBLE);
                            // Goes through loadUrl so the network tag is added.
                            loadUrl(UrlUtil.getWebUrl(mContext, bean.getVideourl()));
                        }

                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Errors are only logged; under RxJava rules an error also ends this
                        // subscription.
                        LogUtil.d("ClassOnlineVideoActivity", "observable error: " + e.getMessage());

                    }
                });

        // classonline_check_item only updates checkItem; the URL load comes from the play topic.
        itemObservable = RxBus.get().register("classonline_check_item", Integer.class);
        itemObservable.observeOn(AndroidSchedulers.mainThread())//主线程观察者
                .subscribe(new Consumer<Integer>() {

                    @Override
                    public void accept(Integer integer) throws Exception {
                        checkItem = integer;
                    }
                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.class_online_video_layout;
    }

    @Override
    protected void initViews() {
        // 屏幕宽度
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // 根据16：9的比例获取屏幕高度
        int screenHeight = screenWidth * 9 / 16;
        // For example, a width of 1080 px gives 1080*9/16 = 607 px after integer division.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        llNoPower.setLayoutParams(params);
        initToolbarHelper();
        setWebView();
        // Raised to 3 once the adapter is set in getDataSuccess.
        classOnlineVideoViewpager.setOffscreenPageLimit(0);
        // Captured before the data request, so the first loadUrl call in getDataSuccess already
        // has it.
        netMobile = getNetMobile();
        // Binding completes asynchronously; the flag is set at once, so onDestroy unbinds even if
        // the connection never arrived.
        bindPlaybackService();
    }
    private void bindPlaybackService() {
        bindService(new Intent(mContext, PlaybackService.class), mConnection, Context.BIND_AUTO_CREATE);
        mIsServiceBound = true;
    }
    @Override
    protected void initListeners() {

    }

    @Override
    protected void initDatas() {
        // The loading view stays up until the presenter calls finishRequest.
        showLoadView();
        requestData();
    }

    @Override
    protected void requestData() {
        mPresenter.doGetOnlineClassVideo(entityid, entitytype);
    }

    /**
     * 加载地址,添加网络
     *
     * @param actionUrl
     */
    private void loadUrl(String actionUrl) {
        // For example, netMobile 1 and "...?id=5" give "...?id=5&network=WiFi". Any other value
        // leaves network as it was. The tag is joined with "&", so the URL is expected to already
        // carry a query string.
        switch (netMobile) {
            case -1:
                network = "Null";
                break;
            case 0:
                network = "Cellular";
                break;
            case 1:
                network = "WiFi";
                break;
        }
        actionUrl = actionUrl + "&network=" + network;
        LogUtil.d("ClassOnlineVideoActivity", "finalurl:  " + actionUrl);
        webview.loadUrl(actionUrl);
    }

    protected void initToolbarHelper() {
        // The title stays empty until changeTitle sets the video name.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R.id.tv_no_power_content)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no_power_content:
                // When offline, the tap only shows a toast.
                if (!inspectNet()) {
                    ToastUtil.showToast(mContext, "网络未连接");
                    return;
                }
                // VIP users get a one-button no-permission dialog, others go to the apply URL if
                // one exists, and if neither applies the tap does nothing.
                if (BaseApplication.isVip()) {
                    OneBtnDialog oneBtnDialog = new OneBtnDialog(mContext);
                    oneBtnDialog.setMessageStr(mContext.getString(R.string.no_permission));
                    oneBtnDialog.show();

                } else if (!HtUtils.isEmpty(ApplyForActionUrl)) {
                    UrlUtil.handelUrl(mContext, ApplyForActionUrl, true);
                }
                break;
        }
    }

    /**
     * 改变标题名称
     *
     * @param videoName
     */
    private void changeTitle(String videoName) {
        // The previous title is kept when the name is empty or there is no action bar.
        if (getSupportActionBar() != null && !TextUtils.isEmpty(videoName)) {
            getSupportActionBar().setTitle(videoName);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void setWebView() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setDomStorageEnabled(true);//解决h5的localStorage不能使用
        // Lets the page start playback without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Posted so that it runs after the view is attached; it gives the web view the same 16:9
        // size as the panel.
        webview.post(new Runnable() {
            @Override
            public void run() {
                int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
                int screenHeigth = screenWidth * 9 / 16;
                webview.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeigth));
            }
        });
        //创建js类与js交互
        webview.addJavascriptInterface(new MyJavascriptInterface(), "app");
        webview.setWebViewClient(new NoAdX5WebViewClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                LogUtil.d("ClassOnlineVideoActivity", "URL:" + url);
                webview.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.e("ClassOnlineVideoActivity", errorCode + " ;" + description);
            }
        });
    }


    /**
     * Calls a dotted global path: "a.b.c" walks window.a.b and then calls c() with no arguments.
     * JSON.toJSONString embeds the name as a quoted JS string.
     */
    private void callJsFunction(String name) {
        webview.evaluateJavascript("(function(n){var o=window,p=n.split('.'),f=p.pop();"
                + "for(var i=0;i<p.length;i++){o=o[p[i]];}o[f]();})("
                + JSON.toJSONString(name) + ")", null);
    }

    /**
     * Methods run off the main thread, so all UI and script work is posted to the web view.
     */
    private class MyJavascriptInterface {

        @JavascriptInterface
        public void showmessage(String info) {
            LogUtil.d("MyJavascriptInterface", "info:  " + info);
            // The message JSON becomes a VideoNetWorkBean; the body's type selects a branch, and
            // unknown types are ignored.
            final VideoNetWorkBean videoNetWorkBean = (VideoNetWorkBean) JSON.parseObject(info, VideoNetWorkBean.class);
            if (videoNetWorkBean != null) {
                switch (videoNetWorkBean.getBody().getType()) {
                    // authorize: the title and actions are URL-decoded; decoded actions of
                    // "No,Yes" label the negative button "No" and the positive button "Yes".
                    case "authorize":
                        webview.post(new Runnable() {//和JS通信要放在主线程
                            @Override
                            public void run() {
                                try {
                                    VideoNetWorkBean.BodyBean body = videoNetWorkBean.getBody();
                                    if (body != null) {
                                        String title = body.getTitle();
                                        String actions = body.getActions();
                                        String addition = body.getAddition();
                                        title = URLDecoder.decode(title, "UTF-8");
                                        String decodedActions = URLDecoder.decode(actions, "UTF-8");
                                        final ConfirmDialog dialog = new ConfirmDialog(ClassOnlineVideoActivity.this);
                                        dialog.setMessageStr(title);
                                        // Labels are replaced only when the raw actions contain a
                                        // comma; otherwise the dialog's default labels stay.
                                        if ((decodedActions.contains(","))) {
                                            String[] split = decodedActions.split(",");
                                            dialog.setNegativeBtnStr(split[0]);
                                            dialog.setPositiveBtnStr(split[1]);
                                        }
                                        final String finalAddition = addition;
                                        dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
                                            @Override
                                            public void onConfirm() {
                                                dialog.dismiss();
                                                // Confirm calls authorize_callback_alert with '1'
                                                // and the addition as a JSON string literal; cancel
                                                // only dismisses.
                                                webview.evaluateJavascript("authorize_callback_alert('1'," + JSON.toJSONString(finalAddition) + ")", null);

                                            }

                                            @Override
                                            public void onCancel() {
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        break;
                    // uirefresh: posts the current time on classonline_progress for other
                    // listeners, and treats current equal to total as finished.
                    case "uirefresh":
                        webview.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final VideoNetWorkBean.BodyBean body = videoNetWorkBean.getBody();
                                    if (body != null) {

                                        RxBus.get().post("classonline_progress", body.getCurrenttime());
                                        // For example, 300 of 300 counts as finished, while 299 of
                                        // 300 only posts progress.
                                        if ((body.getCurrenttime()) == (body.getTotaltime())) {//播放完成
                                            webview.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The addition names a page function that
                                                    // callJsFunction invokes; it is posted again, so it
                                                    // runs after the current task.
                                                    callJsFunction(body.getAddition());
                                                }
                                            });
                                            // This flag is what isCanDownloadVidoData checks.
                                            videolist.get(checkItem).setIsqualified(1);
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        break;
                }
            }
        }
    }

    @Override
    public void finishRequest() {
        hidLoadView();
    }

    @Override
    public void onShowError() {
        showErrorView();
    }

    @Override
    public void getDataSuccess(Object obj, String name) {
        // name is not read, since this view handles a single request.
        GetOnlineClassVideoBean bean = (GetOnlineClassVideoBean) obj;
        if (bean == null) {
            return;
        }
        videolist = bean.getVideolist();
        videoRes = bean.getVideores();
        // If several items have playon 1, the last one becomes checkItem.
        for (int i = 0; videolist != null && i < videolist.size(); i++) {
            if (videolist.get(i).getPlayon() == 1) {//正在播放
                checkItem = i;
            }
        }
        maplist = bean.getMaplist();
        changeTitle(bean.getVideotitle());

        // Fills the panel texts and the apply URL; whether the panel shows is decided per video
        // below.
        if (bean.getNopermission() != null) {//有值，进webview之前提前判断是否开通非会员权限
            tvNoPowerTitle.setText(bean.getNopermission().getTiptext());
            tvNoPowerContent.setText(bean.getNopermission().getButtontext());
            ApplyForActionUrl = bean.getNopermission().getActionurl();
        }
        tablist.clear();
        // Each map entry's key becomes a tab title, and its value ("videolist", "deslist" or
        // "reslist") chooses which fragment is added.
        for (int i = 0; i < maplist.size(); i++) {
            tablist.add(maplist.get(i).getKey());
            if (maplist.get(i).getValue().equals("videolist"))
                fragmentList.add(ClassOnlineVideoListFragment.newInstance(videolist));
            if (maplist.get(i).getValue().equals("deslist"))
                fragmentList.add(ClassOnlineVideoDetialFragment.newInstance(bean.getDeslist()));
            if (maplist.get(i).getValue().equals("reslist"))
                fragmentList.add(ClassOnlineVideoDataFragment.newInstance(bean.getReslist()));
        }
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), tablist, fragmentList);
        classOnlineVideoViewpager.setAdapter(myPagerAdapter);
        // Keeps up to three pages on each side alive, so tab fragments are not rebuilt on swipe.
        classOnlineVideoViewpager.setOffscreenPageLimit(3);
        classOnlineVideoTabGroup.setViewPager(classOnlineVideoViewpager);

        //视频地址
        if (videolist == null || videolist.isEmpty())
            return;
        String webUrl = "";
        // The URL comes from the item with playon 1, the last one if there are several.
        for (GetOnlineClassVideoBean.VideolistBean bean2 : videolist) {
            if (bean2.getPlayon() == 1) {
                // A locked video shows the panel, hides the web view and loads nothing.
                if ("1".equals(bean2.getIscharge()) && "0".equals(bean2.getIsopen()) && !BaseApplication.isMaster()) {//非开通非会员
                    llNoPower.setVisibility(View.VISIBLE);
                    webview.setVisibility(View.GONE);
                    return;
                }
                webUrl = UrlUtil.getWebUrl(this, bean2.getVideourl());
                LogUtil.d("ClassOnlineVideoActivity", "webUrl:" + webUrl);
            }
        }
        loadUrl(webUrl);
    }

    /**
     * The service itself acts as the player; it is paused if it is playing.
     */
    public void onPlaybackServiceBound(PlaybackService service) {
        mPlayer = service;
        stopVoice();
    }

    private void stopVoice() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            }
        }
    }

    public void onPlaybackServiceUnbound() {
        mPlayer = null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the page and its JS timers along with the activity.
        if (webview != null) {
            webview.onResume();
            webview.resumeTimers();//恢复当前webview全局定时器
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webview != null) {
            webview.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same observables registered in initRx, so no events reach the
        // destroyed activity.
        RxBus.get().unregister("classonline_video_play", observable);
        RxBus.get().unregister("classonline_check_item", itemObservable);
        if (webview != null) {
            // Child views are removed before destroy() releases the web view.
            webview.removeAllViews();
            webview.destroy();
        }
        unbindPlaybackService();
    }

    private void unbindPlaybackService() {
        // The flag prevents a second unbindService call.
        if (mIsServiceBound) {
            unbindService(mConnection);
            mIsServiceBound = false;
        }
    }

    /**
     * 判断视频文件是否可下载
     *
     * @return true:可下载 false:不可下载
     */
    public boolean isCanDownloadVidoData() {
        // Returns false as soon as one video has a nonzero limitedtime and isqualified 0. For
        // example, limitedtime 60 with isqualified 0 blocks download until a uirefresh completion
        // sets it to 1. An empty list gives true.
        for (int i = 0; i < videolist.size(); i++) {
            if (videolist.get(i).getLimitedtime() != 0 && videolist.get(i).getIsqualified() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Video resources from the last response; null before data arrives.
     */
    public GetOnlineClassVideoBean.VideoRes getVideoRes() {
        return videoRes;
    }

    public HackyViewPager getViewPager() {
        return classOnlineVideoViewpager;
    }
}
