/*
 * Shows whether the signed-in user has linked a "weixin", "qq", "weibo" or "xiaomi" account, and
 * lets each row bind or unbind that account. onCreate binds the views, shows the "xiaomi" row only
 * for one app channel, and asks the presenter for the current list. The presenter answers through
 * loadData, which fills the four bind flags, the relation ids and the labels. A row tap records
 * appType, then either confirms and unbinds through the presenter or starts an outside login whose
 * result goes to doBindAccount. The presenter's reply arrives in setData, which reads appType and
 * uid as the last tap left them.
 */
package com.miberia.dingdong.clients.activity.more;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.thirdpartylogin.LoginApi;
import com.miberia.dingdong.clients.thirdpartylogin.OnLoginListener;
import com.miberia.dingdong.clients.thirdpartylogin.OnXiaomiLoginListener;
import com.miberia.dingdong.clients.thirdpartylogin.XiaomiLoginManager;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.UserOuterAccountListData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.XiaomiAccountBeanData;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.MoreBindSocialAccountPresenter;
import com.miberia.dingdong.module_common.mvp.view.MoreBindSocialAccountView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.view.dialog.ConfirmDialog;

import java.util.HashMap;

/**
 * Serves as the view for MoreBindSocialAccountPresenter, which calls back into loadData, setData
 * and the three loading methods.
 */
public class MoreBindSocialAccountActivity extends BaseActivity implements MoreBindSocialAccountView {
    /*绑定的方式*/
    private int appType;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.bind_social_account_weixin_tv)
    TextView bindSocialAccountWeixinTv;
    @BindView(R.id.bind_social_account_qq_tv)
    TextView bindSocialAccountQqTv;
    @BindView(R.id.bind_social_account_weibo_tv)
    TextView bindSocialAccountWeiboTv;
    @BindView(R.id.bind_social_account_xiaomi_tv)
    TextView bindSocialAccountXiaomiTv;
    /**
     * Only the "xiaomi" row is kept as a field, so that initView can hide or show it; the other
     * three rows are bound only as click targets.
     */
    @BindView(R.id.bind_social_account_xiaomi_root)
    RelativeLayout bindSocialAccountXiaomiRoot;

    //指定关联的用户登录方式是否处于绑定判断为 1 绑定  否则 未绑定
    //微信绑定状态
    private int weixinIsbind;
    //QQ绑定状态
    private int qqIsbind;
    //微博绑定状态
    private int weiboIsbind;

    //指定关联的用户登录方式登录之后生成  微信关联id
    private String weixinRelativeid;
    //QQ关联id
    private String qqRelativeid;
    //微博关联id
    private String weiboRelativeid;
    //uid
    private String uid;

    /**
     * Created in onCreate and detached in onDestroy; every list, bind and unbind request goes
     * through it.
     */
    private MoreBindSocialAccountPresenter presenter;
    //小米登录
    private XiaomiLoginManager xiaomiLoginManager;

    //小米绑定状态
    private int xiaomiIsbind;
    //小米关联id
    private String xiaomiRelativeid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views that the
        // layout creates.
        setContentView(R.layout.more_bind_social_account_layout);
        ButterKnife.bind(this);
        // initView touches bound fields, so it must come after ButterKnife.bind.
        initView();
        presenter = new MoreBindSocialAccountPresenter(this, this);
        // Starts the first load; its reply comes back in loadData and writes to the text views,
        // which are bound by this point.
        presenter.doGetUserOuterAccountList();
    }

    private void initView() {
        initToolbarHelper();
        try {
            // Reads the application meta-data from the manifest in order to get the
            // "BaiduMobAd_CHANNEL" entry.
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String msg = ai.metaData.getString("BaiduMobAd_CHANNEL");
            LogUtil.e("MoreBindSocialAccountActivity", "msg:" + msg);

            // The "xiaomi" row is shown only when the value is exactly "xiaomi"; an empty value or
            // any other value hides it. The emptiness check runs before equals, so a null value
            // never reaches the equals call.
            if (!HtUtils.isEmpty(msg) && msg.equals("xiaomi")) {
                bindSocialAccountXiaomiRoot.setVisibility(View.VISIBLE);
            } else {
                bindSocialAccountXiaomiRoot.setVisibility(View.GONE);
            }

        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the row keeps whatever visibility the layout gives it.
            e.printStackTrace();
        }


    }

    /**
     * Installs the bound toolbar as the action bar, sets its title from resources and turns on the
     * home/up button.
     */
    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.person_data_bind_social_account));
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Each branch sets appType before doing anything else: 1 for "weixin", 2 for "qq", 3 for
     * "weibo" and 4 for "xiaomi". setData reads this value later to choose the row it updates, so
     * tapping another row before a reply arrives changes which row that reply updates.
     */
    @OnClick({R.id.bind_social_account_xiaomi_root, R.id.bind_social_account_weixin_root, R.id.bind_social_account_qq_root, R.id.bind_social_account_weibo_root})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_social_account_weixin_root:
                appType = 1;
                // An isbind value of 1 means the account is linked and the tap offers an unbind.
                // Any other value, including the default 0 before loadData has run, starts a login
                // instead.
                if (weixinIsbind == 1) {
                    showUnBindDialog(
                            "weixin",
                            weixinRelativeid,
                            "微信"
                    );
                } else {
                    // A new LoginApi is made for each tap and is pointed at the ShareSDK platform
                    // name for this row.
                    LoginApi api = new LoginApi();
                    api.setPlatform(Wechat.NAME);
                    api.setOnLoginListener(new OnLoginListener() {
                        @Override
                        public boolean onLogin(String platform,
                                               HashMap<String, Object> res) {
                            LogUtil.e("ThirdPartyLoginActivity", "weixin onLogin");
                            Platform wx = ShareSDK.getPlatform(platform);
                            // uid is stored in a field rather than a local variable because
                            // setData copies it into the relation id once the bind succeeds.
                            uid = wx.getDb().getUserId();
                            String name = wx.getDb().getUserName();
                            String userIcon = wx.getDb().getUserIcon();
                            // Only this "weixin" branch reads "unionid" from the login result map;
                            // the other three branches pass "" in its place.
                            String wxInUnionId = (String) res.get("unionid");
                            doBindAccount(
                                    uid,
                                    name,
                                    userIcon,
                                    "weixin",
                                    wxInUnionId
                            );
                            LogUtil.e("ThirdPartyLoginActivity", "／／name:　" + name + "//uid: " + uid + "//icon: " + userIcon + "//unionid: " + wxInUnionId);
                            return false;
                        }

                        // These two callbacks let the login flow show and hide the activity's
                        // shared loading dialog.
                        @Override
                        public void onLoadingDailog() {
                            showLoadDialog();
                        }

                        @Override
                        public void onDismissDailog() {
                            dismissLoadDialog();
                        }

                    });
                    // Starts the login; the bind request is sent only from inside onLogin.
                    api.login(this);
                }
                break;
            case R.id.bind_social_account_qq_root:
                appType = 2;
                if (qqIsbind == 1) {
                    showUnBindDialog(
                            "qq",
                            qqRelativeid,
                            "QQ"
                    );
                } else {
                    LoginApi api = new LoginApi();
                    api.setPlatform(QQ.NAME);
                    api.setOnLoginListener(new OnLoginListener() {
                        @Override
                        public boolean onLogin(String platform,
                                               HashMap<String, Object> res) {
                            LogUtil.e("ThirdPartyLoginActivity", "weixin onLogin");
                            Platform qq = ShareSDK.getPlatform(platform);

                            uid = qq.getDb().getUserId();
                            String name = qq.getDb().getUserName();
                            String userIcon = qq.getDb().getUserIcon();

                            // The "qq" branch sends an empty unionid; doBindAccount passes it on
                            // as "".
                            doBindAccount(
                                    uid,
                                    name,
                                    userIcon,
                                    "qq",
                                    ""
                            );
                            LogUtil.e("ThirdPartyLoginActivity", "／／name:　" + name + "//uid: " + uid + "//icon: " + userIcon);
                            return false;
                        }

                        @Override
                        public void onLoadingDailog() {
                            showLoadDialog();
                        }

                        @Override
                        public void onDismissDailog() {
                            dismissLoadDialog();
                        }

                    });
                    api.login(this);
                }
                break;
            case R.id.bind_social_account_weibo_root:
                appType = 3;
                if (weiboIsbind == 1) {
                    showUnBindDialog(
                            "weibo",
                            weiboRelativeid,
                            "微博"
                    );
                } else {
                    LoginApi api = new LoginApi();
                    api.setPlatform(SinaWeibo.NAME);
                    api.setOnLoginListener(new OnLoginListener() {
                        @Override
                        public boolean onLogin(String platform,
                                               HashMap<String, Object> res) {
                            LogUtil.e("ThirdPartyLoginActivity", "weixin onLogin");
                            Platform weibo = ShareSDK.getPlatform(platform);

                            uid = weibo.getDb().getUserId();
                            String name = weibo.getDb().getUserName();
                            String userIcon = weibo.getDb().getUserIcon();

                            // Same flow as the "qq" branch, but it binds under the "weibo" key.
                            doBindAccount(
                                    uid,
                                    name,
                                    userIcon,
                                    "weibo",
                                    ""
                            );
                            LogUtil.e("ThirdPartyLoginActivity", "／／name:　" + name + "//uid: " + uid + "//icon: " + userIcon);
                            return false;
                        }

                        @Override
                        public void onLoadingDailog() {
                            showLoadDialog();
                        }

                        @Override
                        public void onDismissDailog() {
                            dismissLoadDialog();
                        }

                    });
                    api.login(this);
                }
                break;
            case R.id.bind_social_account_xiaomi_root:
                appType = 4;
                if (xiaomiIsbind == 1) {
                    showUnBindDialog(
                            "xiaomi",
                            xiaomiRelativeid,
                            "小米"
                    );
                } else {
                    // A new XiaomiLoginManager is created on each unbound tap and is kept in the
                    // field.
                    xiaomiLoginManager = new XiaomiLoginManager(this);
                    xiaomiLoginManager.setOnXiaomiLoginListener(new OnXiaomiLoginListener() {
                        @Override
                        public void onXiaomiLogin(XiaomiAccountBeanData xiaomiAccountBeanData) {
                            // When the callback gets null data, no bind request is sent and no
                            // state changes.
                            if (xiaomiAccountBeanData != null) {
                                uid = xiaomiAccountBeanData.getUserId();
                                String name = xiaomiAccountBeanData.getMiliaoNick();
                                String userIcon = xiaomiAccountBeanData.getMiliaoIcon();

                                doBindAccount(
                                        uid,
                                        name,
                                        userIcon,
                                        "xiaomi",
                                        ""
                                );
                                LogUtil.e("ThirdPartyLoginActivity", "／／name:　" + name + "//id: " + uid + "//icon: " + userIcon);
                            }
                        }

                        @Override
                        public void onLoadingDailog() {
                            // showLoading forwards to showLoadDialog, so this shows the same
                            // dialog the other branches use.
                            showLoading();
                        }

                        @Override
                        public void onDismissDailog() {
                            dismissLoadDialog();
                        }
                    });
                    xiaomiLoginManager.doLogin();
                }
                break;
        }
    }

    /**
     * Asks for confirmation before unbinding. The message and button text name the account, and
     * only onConfirm sends the unbind request; cancel does nothing. platform and relativeId are
     * final so that the anonymous listener can capture them.
     */
    private void showUnBindDialog(final String platform, final String relativeId, String accountName) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessageStr("要解除与" + accountName + "账号的绑定吗?");
        confirmDialog.setPositiveBtnStr("解除绑定");
        confirmDialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                doUnBind(platform, relativeId);
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show();
    }

    /**
     * Stores the server's bind flag for each of the four accounts. A relation id is overwritten
     * only when the incoming value is non-empty; for example, isbind 1 with relativeid "" marks
     * the row bound but keeps the earlier id, which is null if none was ever set. The labels are
     * then set from the flags: "已绑定" for 1 and "未绑定" for anything else.
     */
    @Override
    public void loadData(UserOuterAccountListData weixinData,
                         UserOuterAccountListData qqData,
                         UserOuterAccountListData sinaWeiboData,
                         UserOuterAccountListData xiaomiData) {
        weixinIsbind = weixinData.getIsbind();
        if (!HtUtils.isEmpty(weixinData.getRelativeid())) {
            weixinRelativeid = weixinData.getRelativeid();
        }
        qqIsbind = qqData.getIsbind();
        if (!HtUtils.isEmpty(qqData.getRelativeid())) {
            qqRelativeid = qqData.getRelativeid();
        }
        weiboIsbind = sinaWeiboData.getIsbind();
        if (!HtUtils.isEmpty(sinaWeiboData.getRelativeid())) {
            weiboRelativeid = sinaWeiboData.getRelativeid();
        }
        xiaomiIsbind = xiaomiData.getIsbind();
        if (!HtUtils.isEmpty(xiaomiData.getRelativeid())) {
            xiaomiRelativeid = xiaomiData.getRelativeid();
        }
        if (weixinIsbind == 1) {
            bindSocialAccountWeixinTv.setText("已绑定");
        } else {
            bindSocialAccountWeixinTv.setText("未绑定");
        }
        if (qqIsbind == 1) {
            bindSocialAccountQqTv.setText("已绑定");
        } else {
            bindSocialAccountQqTv.setText("未绑定");
        }
        if (weiboIsbind == 1) {
            bindSocialAccountWeiboTv.setText("已绑定");
        } else {
            bindSocialAccountWeiboTv.setText("未绑定");
        }
        if (xiaomiIsbind == 1) {
            bindSocialAccountXiaomiTv.setText("已绑定");
        } else {
            bindSocialAccountXiaomiTv.setText("未绑定");
        }
    }

    /**
     * Applies the result of a bind or unbind to the row chosen by appType; a value outside 1 to 4
     * changes nothing. When isBind is 1, uid becomes that row's relation id, so a later tap can
     * unbind without a reload. For example, a "weixin" tap sets appType to 1 and a login sets uid
     * to "abc"; a reply of 1 then sets weixinRelativeid to "abc" and shows "已绑定". Any other value
     * updates only the label and leaves the relation id as it was.
     */
    @Override
    public void setData(int isBind) {
        switch (appType) {
            case 1:
                weixinIsbind = isBind;
                if (weixinIsbind == 1) {
                    weixinRelativeid = uid;
                    bindSocialAccountWeixinTv.setText("已绑定");
                } else {
                    bindSocialAccountWeixinTv.setText("未绑定");
                }
                break;
            case 2:
                qqIsbind = isBind;
                if (qqIsbind == 1) {
                    qqRelativeid = uid;
                    bindSocialAccountQqTv.setText("已绑定");
                } else {
                    bindSocialAccountQqTv.setText("未绑定");
                }
                break;
            case 3:
                weiboIsbind = isBind;
                if (weiboIsbind == 1) {
                    weiboRelativeid = uid;
                    bindSocialAccountWeiboTv.setText("已绑定");
                } else {
                    bindSocialAccountWeiboTv.setText("未绑定");
                }
                break;
            case 4:
                xiaomiIsbind = isBind;
                if (xiaomiIsbind == 1) {
                    xiaomiRelativeid = uid;
                    bindSocialAccountXiaomiTv.setText("已绑定");
                } else {
                    bindSocialAccountXiaomiTv.setText("未绑定");
                }
                break;
        }
    }


    /**
     * The three loading methods forward to the dialog helpers from BaseActivity.
     */
    @Override
    public void showLoading() {
        showLoadDialog();
    }

    @Override
    public void dissmissLoading() {
        dismissLoadDialog();
    }

    @Override
    public void showLoading(String message) {
        showLoadDialog(message);
    }

    /**
     * 绑定第三方账号
     *
     * @param openId      第三方用户id
     * @param userName    第三方用户名
     * @param pic         第三方头像
     * @param platformlan 平台
     * @param unionid     微信unionId
     */
    private void doBindAccount(String openId, String userName, String pic, String platformlan, String unionid) {
        // A null or empty unionid is turned into "", so the presenter always gets a non-null value
        // for it.
        presenter.doUserBindOuterAccount(
                openId,
                userName,
                pic,
                platformlan,
                TextUtils.isEmpty(unionid) ? "" : unionid
        );
    }

    /**
     * 解除绑定
     */
    private void doUnBind(String platformlan, String relativeid) {
        // Sends the platform key and the stored relation id; the id is null if neither loadData
        // nor setData ever set it.
        presenter.doUserOuterSysUnBind(platformlan, relativeid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter after the base class teardown has run.
        presenter.detachView();
    }
}
