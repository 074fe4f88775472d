/*
 * Runs the login screen: a two-tab pager holds the account-password and phone-quick login
 * fragments, and separate buttons start a login through a social platform, the xiaomi channel
 * helper or the phone-number helper. Each platform callback copies uid, nickname, avatar and
 * apptype into fields, and doLogin then hands them to the presenter. The presenter's outcome comes
 * back through getDataSuccess, keyed by a tag string. The bind tag sends the stored profile to
 * ThirdPartyLoginBindPhoneNumberActivity, and a RESULT_OK from that screen completes the login the
 * same way the success tags do.
 */
package com.miberia.dingdong.clients.activity.loginregist;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.flyco.tablayout.SlidingTabLayout;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.loginregist.fragment.AccountLoginFragment;
import com.miberia.dingdong.clients.activity.loginregist.fragment.MobileFastLoginFragment;
import com.miberia.dingdong.clients.adapter.ViewPagerAdapter.MyPagerAdapter;
import com.miberia.dingdong.clients.thirdpartylogin.LoginApi;
import com.miberia.dingdong.clients.thirdpartylogin.MobileLoginManager;
import com.miberia.dingdong.clients.thirdpartylogin.OnLoginListener;
import com.miberia.dingdong.clients.thirdpartylogin.OnXiaomiLoginListener;
import com.miberia.dingdong.clients.thirdpartylogin.XiaomiLoginManager;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.base.NewBaseFragment;
import com.miberia.dingdong.module_common.mvp.bean.localbean.MobileLoginGetUserInfoBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.XiaomiAccountBeanData;
import com.miberia.dingdong.module_common.mvp.presenter.ThirdPartyLoginPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThirdPartyLoginActivity extends NewBaseActivity<HaveFinishView, ThirdPartyLoginPresenter> implements HaveFinishView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.third_party_login_pagelidingtab)
    SlidingTabLayout pagelidingtab;
    @BindView(R.id.third_party_login_viewpager)
    ViewPager viewpager;
    @BindView(R.id.third_party_login_xiaomi_btn)
    TextView thirdPartyLoginXiaomiBtn;
    private List<String> titles;
    private ArrayList<NewBaseFragment> listFragment = new ArrayList<>();
    /**
     * uid, nickname and avatar hold the profile from the most recent platform callback. doLogin
     * reads them, and so does the bind-phone intent, so they stay set until the next callback
     * overwrites them.
     */
    private String uid;
    private String nickname;
    private String avatar;
    /**
     * Tag sent with uid that names the supplying platform. The callbacks set it to xiaomi, qq,
     * weibo or weixin.
     */
    private String apptype;
    /**
     * onActivityResult matches this code to recognise the result of the bind-phone screen.
     */
    private static final int BIND_PHONE_NUM_REQUEST = 123;
    /**
     * Only the Wechat.NAME branch assigns this field, from the response map. doLogin sends an
     * empty string when it is null or empty.
     */
    private String unionid;
    /**
     * Kept in a field rather than a local so that onDestroy can release it. Each click of the
     * xiaomi button replaces it.
     */
    private XiaomiLoginManager xiaomiLoginManager;

    /**
     * Starts the screen with no extras, so every login field begins null.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ThirdPartyLoginActivity.class));
    }

    @Override
    protected ThirdPartyLoginPresenter createPresenter() {
        return new ThirdPartyLoginPresenter(mContext);
    }

    @Override
    protected void initViews() {
        // The toolbar is set up first, then the pager. titles and listFragment must stay in the
        // same order because the adapter pairs them by position, so tab 0 is account-password
        // login and tab 1 is phone-quick login.
        initToolbarHelper();
        titles = new ArrayList<>();
        titles.add("帐号密码登录");
        titles.add("手机号快捷登录");
        listFragment.add(AccountLoginFragment.getInstance());
        listFragment.add(MobileFastLoginFragment.getInstance());
        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), titles, listFragment));
        pagelidingtab.setViewPager(viewpager);

        // The xiaomi button is shown only when the manifest meta-data BaiduMobAd_CHANNEL is
        // non-empty and equals xiaomi. Any other value hides it.
        try {
            String context = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("BaiduMobAd_CHANNEL");
            LogUtil.e("ThirdPartyLoginActivity","msg: "+context);
            if (!HtUtils.isEmpty(context)&&context.equals("xiaomi")){
                thirdPartyLoginXiaomiBtn.setVisibility(View.VISIBLE);
            }else {
                thirdPartyLoginXiaomiBtn.setVisibility(View.GONE);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup throws, visibility is not set here and the button keeps the
            // state given by the layout.
            e.printStackTrace();
        }
    }

    @Override
    public void finishRequest() {
        // Closes the loading view that the helpers' onLoadingDailog callbacks open.
        hidLoadView();
    }

    @Override
    public void getDataSuccess(Object data, String tag) {
        // Three tags mean the login is complete: the isLogined preference is stored, two RxBus
        // events tell other screens to refresh, and the activity closes. The bind tag instead
        // opens the phone-binding screen. Any other tag is ignored.
        switch (tag) {
            case "UserOuterSysLogindata":
            case "SetUserGroup":
            case "mobilelogin":
                BaseApplication.spUtil.setBoolPreference(this, "isLogined", true);
                RxBus.get().post("notifyLoginUpdateUI", 1);
                RxBus.get().post("authorize_fetchinfo", 1);
                finish();
                break;
            case "UserOuterSysLoginbindMoble":
                // Passes along the same profile that doLogin sent, so the bind screen works with
                // the identity the server asked to link. Its result returns to onActivityResult
                // under BIND_PHONE_NUM_REQUEST.
                Intent intent = new Intent(ThirdPartyLoginActivity.this, ThirdPartyLoginBindPhoneNumberActivity.class);
                intent.putExtra("uid",uid);
                intent.putExtra("nickname",nickname);
                intent.putExtra("avatar",avatar);
                intent.putExtra("apptype",apptype);
                intent.putExtra("unionid",unionid);
                startActivityForResult(intent, BIND_PHONE_NUM_REQUEST);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the bind screen counts as a login, and a cancel leaves this screen
        // open. The steps repeat the success branch of getDataSuccess, so the flag and events stay
        // the same on both paths.
        if (requestCode == BIND_PHONE_NUM_REQUEST && resultCode == Activity.RESULT_OK) {
            BaseApplication.spUtil.setBoolPreference(ThirdPartyLoginActivity.this, "isLogined", true);
            RxBus.get().post("notifyLoginUpdateUI", 1);
            RxBus.get().post("authorize_fetchinfo", 1);
            finish();
        }

    }

    private void initToolbarHelper() {
        // The toolbar must be installed before the getSupportActionBar calls below, because they
        // configure the bar set here, including the up arrow.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("登录");
        }

        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.third_party_login_layout;
    }

    @OnClick({R.id.third_party_login_xiaomi_btn,R.id.third_party_login_weixin_btn,R.id.third_party_login_qq_btn, R.id.third_party_login_weibo_btn, R.id.third_party_login_phone_btn})
    public void onClick(View view) {
        // Each platform branch builds a new helper and registers callbacks. Two of them show and
        // hide the loading view, and one copies the profile into fields on success before calling
        // doLogin. The phone branch asks for SEND_SMS permission first.
        switch (view.getId()) {


            case R.id.third_party_login_xiaomi_btn:
                xiaomiLoginManager = new XiaomiLoginManager(this);
                xiaomiLoginManager.setOnXiaomiLoginListener(new OnXiaomiLoginListener() {
                    @Override
                    public void onXiaomiLogin(XiaomiAccountBeanData bean) {
                        // A null bean ends the attempt without a server call. Hiding the loading
                        // view is left to onDismissDailog.
                        if (bean != null) {
                            uid = bean.getUserId();
                            nickname = bean.getMiliaoNick();
                            avatar = bean.getMiliaoIcon();
                            apptype = "xiaomi";
                            LogUtil.e("ThirdPartyLoginActivity", "／／name:　" + nickname + "//id: " + uid + "//icon: " + avatar);
                            doLogin();
                        }
                    }

                    @Override
                    public void onLoadingDailog() {
                        showLoadView();
                    }

                    @Override
                    public void onDismissDailog() {
                        hidLoadView();
                    }
                });
                xiaomiLoginManager.doLogin();
                break;

            case R.id.third_party_login_qq_btn:
                LoginApi api_qq = new LoginApi();
                // 设置QQ登录
                api_qq.setPlatform(QQ.NAME);
                api_qq.setOnLoginListener(new OnLoginListener() {

                    @Override
                    public boolean onLogin(String platformname, HashMap<String, Object> res) {
                        // The profile is read from the platform's stored account data, not from
                        // the res map.
                        Platform qq = ShareSDK.getPlatform(platformname);
                        uid = qq.getDb().getUserId();
                        nickname = qq.getDb().getUserName();
                        avatar = qq.getDb().getUserIcon();
                        apptype = "qq";
                        LogUtil.e("ThirdPartyLoginActivity", "／／name:　" + nickname + "//id: " + uid + "//icon: " + avatar);
                        doLogin();
                        return false;
                    }

                    @Override
                    public void onLoadingDailog() {
                        showLoadView();
                    }

                    @Override
                    public void onDismissDailog() {
                        hidLoadView();
                    }
                });
                api_qq.login(this);
                break;
            case R.id.third_party_login_weibo_btn:
                LoginApi api_weibo = new LoginApi();
                // 设置新浪登录
                api_weibo.setPlatform(SinaWeibo.NAME);
                api_weibo.setOnLoginListener(new OnLoginListener() {

                    @Override
                    public boolean onLogin(String platformname, HashMap<String, Object> res) {
                        Platform sina = ShareSDK.getPlatform(platformname);
                        uid = sina.getDb().getUserId();
                        nickname = sina.getDb().getUserName();
                        avatar = sina.getDb().getUserIcon();
                        apptype = "weibo";
                        LogUtil.e("ThirdPartyLoginActivity", "／／name:　" + nickname + "//id: " + uid + "//icon: " + avatar);
                        doLogin();
                        return false;
                    }

                    @Override
                    public void onLoadingDailog() {
                        showLoadView();
                    }

                    @Override
                    public void onDismissDailog() {
                        hidLoadView();
                    }
                });
                api_weibo.login(this);
                break;
            case R.id.third_party_login_weixin_btn:
                LogUtil.e("ThirdPartyLoginActivity", "weixin_click");
                LoginApi api_weixin = new LoginApi();
                // 设置weixin登录
                api_weixin.setPlatform(Wechat.NAME);
                api_weixin.setOnLoginListener(new OnLoginListener() {
                    @Override
                    public boolean onLogin(String platformname, HashMap<String, Object> res) {
                        LogUtil.e("ThirdPartyLoginActivity", "weixin onLogin");
                        // unionid is the only value taken from res; the rest come from the
                        // platform's stored data. A missing key yields null, which doLogin turns
                        // into an empty string.
                        unionid = (String) res.get("unionid");
                        Platform weixin = ShareSDK.getPlatform(platformname);
                        uid = weixin.getDb().getUserId();
                        nickname = weixin.getDb().getUserName();
                        avatar = weixin.getDb().getUserIcon();
                        apptype = "weixin";
                        LogUtil.e("ThirdPartyLoginActivity", "／／name:　" + nickname + "//id: " + uid + "//icon: " + avatar + "//unionid: " + unionid);
                        doLogin();
                        return false;
                    }

                    @Override
                    public void onLoadingDailog() {
                        showLoadView();
                    }

                    @Override
                    public void onDismissDailog() {
                        hidLoadView();
                    }
                });

                api_weixin.login(this);
                break;
            case R.id.third_party_login_phone_btn:
                RxPermissions rxPermissions = new RxPermissions(this);
                // The phone-number login starts only if SEND_SMS is granted. A denial emits false
                // and nothing happens, and a stream error is only logged.
                rxPermissions.request(Manifest.permission.SEND_SMS)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    LogUtil.d("ThirdPartyLoginActivity", "短信权限:" + aBoolean);
                                    MobileLoginManager manager = new MobileLoginManager(ThirdPartyLoginActivity.this);
                                    manager.setOnTelLoginLisnter(new MobileLoginManager.OnTelLoginLisnter() {
                                        @Override
                                        public void onTelLogin(MobileLoginGetUserInfoBean bean) {
                                            String msisdn = bean.getMsisdn();
                                            // An empty or null msisdn skips the server call, and
                                            // the screen stays as it is.
                                            if (!TextUtils.isEmpty(msisdn)) {
                                                doMobileLogin(msisdn);
                                            }
                                        }
                                    });
                                    manager.doLogin();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtil.d("ThirdPartyLoginActivity", "observable error: " + throwable.getMessage());
                            }
                        });
                break;
        }
    }

    private void doMobileLogin(String msisdn) {
        mPresenter.doMobilelogin(msisdn);
    }

    private void doLogin() {
        // A null or empty unionid is replaced by an empty string, so the presenter always receives
        // a non-null fifth argument.
        mPresenter.doUserOuterSysLogin(uid, nickname, avatar, apptype, TextUtils.isEmpty(unionid)?"":unionid);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the xiaomi helper is kept in a field. The other helpers are locals inside onClick,
        // so only this one is released here, and only if its button was clicked.
        if (xiaomiLoginManager != null) {
            xiaomiLoginManager.onDestroy();
        }
    }
}
