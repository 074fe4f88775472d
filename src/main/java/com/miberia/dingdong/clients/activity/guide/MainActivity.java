/*
 * Hosts the four-tab main screen and starts background services. initDatas handles an action URL
 * forwarded in "launchBundle", then starts location, upgrade checking, the web core service, push
 * and the download manager. initViews creates one fragment per tab, attaches them through
 * BottomBar to the fragment_content container and then handles the action URL saved under
 * "se_actionurl". Back presses need a second press within two seconds before the application is
 * told to terminate. onDestroy stops location updates and the web core service.
 */
package com.miberia.dingdong.clients.activity.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.fragment.ClassOnlineMainPageFragment;
import com.miberia.dingdong.clients.fragment.GardenServiceFragment;
import com.miberia.dingdong.clients.fragment.HomeWorkFragment;
import com.miberia.dingdong.clients.fragment.MoreFragment;
import com.miberia.dingdong.clients.service.AppPushIntentService;
import com.miberia.dingdong.clients.service.AppPushService;
import com.miberia.dingdong.clients.service.AppUpgradeServer;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.clients.widget.bottombar.BottomBar;
import com.miberia.dingdong.clients.widget.bottombar.FragmentTab;
import com.miberia.dingdong.clients.widget.bottombar.TabSelectImage;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.download.DownloadManager;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.service.HttpWebCoreService;
import com.miberia.dingdong.module_common.service.LocationService;
import com.miberia.dingdong.module_common.utils.AppUtil;
import com.miberia.dingdong.module_common.utils.LogUtil;

public class MainActivity extends NewBaseActivity {

    private BottomBar bar;
    /**
     * Layout id of the container into which BottomBar places the selected tab's fragment.
     */
    private int hostView;
    private HomeWorkFragment homeWorkFragment;
    private MoreFragment moreFragment;
    private ClassOnlineMainPageFragment classOnlineFragment;
    private GardenServiceFragment gardenServiceFragment;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means there was
     * none yet, so the first press always shows it.
     */
    private long mExitTime = 0;
    private LocationService locationService;


    @Override
    protected void initDatas() {
        parseIntent();
        initService();
    }


    @Override
    protected void initViews() {

        bar = (BottomBar) findViewById(R.id.bottombar);
        // Assigned before updateBar because bar.init receives it.
        hostView = R.id.fragment_content;
        homeWorkFragment = new HomeWorkFragment();
        classOnlineFragment = new ClassOnlineMainPageFragment();
        gardenServiceFragment = new GardenServiceFragment();
        moreFragment = new MoreFragment();

        updateBar();
        // Passes the stored "se_actionurl" preference to UrlUtil with the same true flag that
        // parseIntent uses for launch-bundle URLs.
        UrlUtil.handelUrl(this, BaseApplication.spUtil.getStrPreferenceByParamName(this,"se_actionurl"),true);
    }

    private void parseIntent() {

        // GuideActivity.toMainActivty places this bundle on the Intent; when it is absent nothing
        // happens here.
        Bundle extras = getIntent().getBundleExtra("launchBundle");
        if (extras != null) {
            String actionurl = extras.getString("actionurl");
            UrlUtil.handelUrl(this, actionurl, true);
        }
    }

    private void updateBar() {
        // Tabs are cleared first so that calling updateBar again does not duplicate them; init
        // must then run before any addTab.
        bar.removeTab();
        bar.init(hostView, this);
        // Indices 0 to 3 follow the order of the addTab calls, and only this first tab passes true
        // as the last argument.
        bar.addTab(new FragmentTab(classOnlineFragment, 0, getString(R.string.tab_classonline), new TabSelectImage(R.drawable.tab_class_nor, R.drawable.tab_class_pre),true));
        bar.addTab(new FragmentTab(homeWorkFragment, 1, getString(R.string.homework_extension), new TabSelectImage(R.drawable.tab_homework_nor, R.drawable.tab_homework_pre),false));
        bar.addTab(new FragmentTab(gardenServiceFragment, 2, getString(R.string.tab_garden), new TabSelectImage(R.drawable.tab_garden_service_nor, R.drawable.tab_garden_service_pre),false));
        bar.addTab(new FragmentTab(moreFragment, 3, getString(R.string.tab_mine), new TabSelectImage(R.drawable.tab_mine_nor, R.drawable.tab_mine_pre),false));


    }

    /**
     * locationService is created here and used again in onDestroy, so onDestroy relies on this
     * method having run.
     */
    private void initService() {
        //注册定位服务
        locationService = new LocationService(this);
        //检查升级
        AppUpgradeServer.checkUpdata(this, false);
        //开启x5webview service
        startX5WebService();
        //请求后台定位请求
        locationService.requestPeriodLocationUpdate();
        //初始化推送服务
        PushManager.getInstance().initialize(this.getApplicationContext(), AppPushService.class);
        // 注册扩展服务，接收个推透传消息
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), AppPushIntentService.class);
        //初始化下载服务
        DownloadManager.getInstance();
    }

    private void startX5WebService() {
        // The package name is only logged.
        String packgeName = AppUtil.getPackgeName(this);
        LogUtil.d("packageNames:" + packgeName);
        // Starts the service only when it is not already running.
        if (!AppUtil.isServiceRunning(this, HttpWebCoreService.class.getName())) {
            Intent service_intent = new Intent(this, HttpWebCoreService.class);
            startService(service_intent);
        }
    }


    @Override
    protected NewBasePresenter createPresenter() {
        // Returns null, so this screen gives the base class no presenter.
        return null;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.main_layout;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms with mExitTime 0 gives a gap of 10000 > 2000, so the
            // toast shows and mExitTime becomes 10000. A second press at 11500 gives 1500 and
            // terminates the app, while a press at 12500 gives 2500 and shows the toast again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                BaseApplication.getInstance().onTerminate();
            }
            // Returning true consumes the back key, so default handling never finishes this
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止后台定位请求
        locationService.stopLocation();
        //stop webdeamon
        stopService(new Intent(this, HttpWebCoreService.class));
    }

}
