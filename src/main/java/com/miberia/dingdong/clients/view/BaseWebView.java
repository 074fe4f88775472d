/*
 * A web view that hosts pages able to ask the app for login state, user details, a device id and
 * sharing. Its constructors enable JavaScript and install MyJavascriptInterface under the name
 * app. Each bridge call posts its work to the UI thread and answers by loading a javascript: URL
 * that calls a page function such as authorize_callback_fetchinfo. User details come from stored
 * preferences through doCallBack, which also runs when an RxBus event keyed authorize_fetchinfo
 * arrives. Device-id requests go to a presenter that answers through loadData. destroy unregisters
 * the bus subscription and detaches the presenter.
 */
package com.miberia.dingdong.clients.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.miberia.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.miberia.dingdong.clients.util.ShareUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.AppBaseInfo;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetUDIDByUseridBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.BaseWebViewPresenter;
import com.miberia.dingdong.module_common.mvp.view.BaseWebViewView;
import com.miberia.dingdong.module_common.utils.AppUtil;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.tencent.smtt.sdk.WebSettings;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class BaseWebView extends X5WebView implements BaseWebViewView {

    /**
     * Kept so destroy can unregister this exact instance under the same key.
     */
    private Observable<Integer> observable;
    /**
     * Created with this view as its callback target; its device-id result comes back through
     * loadData.
     */
    private BaseWebViewPresenter presenter;

    /**
     * Both constructors run the same setup, so the bridge and the bus subscription exist however
     * the view is inflated.
     */
    public BaseWebView(Context context) {
        super(context);
        initWebSetting();
        startObserver();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebSetting();
        startObserver();
    }

    /**
     * JavaScript must be on both for the injected bridge and for the javascript: URLs used to
     * reply. LOAD_NO_CACHE makes pages load from the network each time rather than from the cache.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebSetting() {
        //进行设置
        WebSettings setting = this.getSettings();
        //设置是否支持javascript
        setting.setJavaScriptEnabled(true);
        //设置编码方式
        setting.setDefaultTextEncodingName("UTF-8");
        //设置缓存模式
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置是否推荐缩放在页面中
        setting.setUseWideViewPort(false);
        //设置是否支持缩放
        setting.setSupportZoom(false);
        setting.setBuiltInZoomControls(false);
        setting.setDisplayZoomControls(false);
        //设置是否加载图片
        setting.setBlockNetworkImage(false);
        //设置可否访问文件系统
        setting.setAllowFileAccess(true);
        //设置DOM 存储
        setting.setDomStorageEnabled(true);
        //给webView加入一个JS接口 ,第一个参数为交互的类,第二个参数是给事件取的别名
        this.addJavascriptInterface(new MyJavascriptInterface(), "app");
    }

    @Override
    public void loadData(GetUDIDByUseridBean udidByUseridBean) {
        GetUDIDByUseridBean.InfoBean info = udidByUseridBean.getInfo();
        LogUtil.d("BaseWebView", "info:  " + info.toString());
        //提供给h5的回调js方法，实现调取sdk的获取方法
        this.loadUrl("javascript:authorize_callback_fetchudid('" + info.toString() + "')", null);
    }

    private void doCallBack() {
        // userid, babyid and token are read from stored preferences at each call, so the page
        // always gets the current login's values. model is fixed to ANDROID.
        String userid = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid");
        String babyid = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "babyid");
        String token = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "token");
        String model = "ANDROID";
        String appversion = AppUtil.GetVersionName(getContext());
        String osversion = AppUtil.getSDKVersion();
        String udid = BaseApplication.deviceId;

        AppBaseInfo baseInfo = new AppBaseInfo(userid, babyid, token, model, appversion, osversion, udid);

        String jsonStr = baseInfo.toString();

        LogUtil.d("BaseWebView", "authorize_callback_fetchinfo");
        //提供给h5的回调js方法，实现调取sdk的获取方法
        this.loadUrl("javascript:authorize_callback_fetchinfo('" + jsonStr + "')", null);
    }

    @SuppressLint("CheckResult")
    private void startObserver() {
        presenter = new BaseWebViewPresenter(getContext(), BaseWebView.this);
        //注册rx观察者
        observable = RxBus.get().register("authorize_fetchinfo", Integer.class);
        observable.observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                doCallBack();
                LogUtil.d("BaseWebView", "doCallBack()");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("BaseWebView", "observable error: " + throwable.getMessage());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumeTimers();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.pauseTimers();
    }

    @Override
    public void destroy() {
        super.destroy();
        RxBus.get().unregister("authorize_fetchinfo", observable);
        presenter.detachView();
        this.clearHistory();
        this.clearFormData();
    }


    //    增加一个现实交互的类，作用是实现H5调Java代码
    public class MyJavascriptInterface {

        /**
         * Every bridge method hands its work to post(), which runs it on the UI thread where
         * loadUrl and activity starts belong. authorize_checklogin replies '1' when the stored
         * isLogined flag is true and '0' otherwise.
         */
        @JavascriptInterface
        public void authorize_checklogin() {
            post(new Runnable() {
                @Override
                public void run() {
                    boolean isLogined = BaseApplication.spUtil.getBoolPreferenceByParamName(getContext(), "isLogined");
                    if (isLogined) {
                        //提供给h5的回调js方法，实现调取sdk的检测登录方法
                        loadUrl("javascript:authorize_callback_checklogin('" + 1 + "')", null);
                    } else {
                        //提供给h5的回调js方法，实现调取sdk的检测登录方法
                        loadUrl("javascript:authorize_callback_checklogin('" + 0 + "')", null);
                    }
                }
            });

        }

        /**
         * When logged in it replies with the user details. When not, forcelogin "1" opens the
         * login screen and "0" replies with whatever values are stored. Any other value does
         * nothing.
         */
        @JavascriptInterface
        public void authorize_fetchinfo(final String forcelogin) {
            post(new Runnable() {
                @Override
                public void run() {
                    boolean isLogined = BaseApplication.spUtil.getBoolPreferenceByParamName(getContext(), "isLogined");
                    if (isLogined) {
                        doCallBack();
                    } else {
                        if (forcelogin.equals("1")) {
                            //跳转登录
                            ThirdPartyLoginActivity.startActivity(getContext());
                        } else if (forcelogin.equals("0")) {
                            doCallBack();
                        }

                    }
                }
            });
        }

        /**
         * Passes the page's arguments to ShareUtil unchanged, on the UI thread.
         */
        @JavascriptInterface
        public void share(final String title, final String content, final String url, final String image, final String category) {
            post(new Runnable() {
                @Override
                public void run() {
                    ShareUtil.showShare(getContext(), title, content, url, image, category);
                }
            });
        }

        /**
         * Same login rule as authorize_fetchinfo. The presenter's request replaces the direct
         * reply, and its answer reaches the page through loadData.
         */
        @JavascriptInterface
        public void authorize_fetchudid(final String forcelogin) {
            post(new Runnable() {
                @Override
                public void run() {
                    boolean isLogined = BaseApplication.spUtil.getBoolPreferenceByParamName(getContext(), "isLogined");
                    if (isLogined) {
                        presenter.doGetUDIDByUserid();
                    } else {
                        if (forcelogin.equals("1")) {
                            //跳转登录
                            ThirdPartyLoginActivity.startActivity(getContext());
                        } else if (forcelogin.equals("0")) {
                            presenter.doGetUDIDByUserid();
                        }

                    }
                }
            });
        }

    }
}
