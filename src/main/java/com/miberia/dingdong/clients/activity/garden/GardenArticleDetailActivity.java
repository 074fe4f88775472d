/*
 * Shows one article in an embedded web view, with a toolbar whose favourite and share items depend
 * on the user's login and on article data from the presenter. onCreate reads the "url" and
 * "articleid" extras, subscribes to a login notification on the RxBus, sets up the web view
 * callbacks and starts loading the URL, and only then creates the presenter. Whenever a page
 * finishes loading, a logged-in user triggers a presenter request for the article's basic data,
 * while a logged-out user just gets the menu items shown. The presenter answers through the
 * GardenArticleDetailView methods, which set the favourite icon and flag, the share URL and the
 * loading dialog. onDestroy detaches the presenter, unregisters the bus observer and destroys the
 * web view.
 */
package com.miberia.dingdong.clients.activity.garden;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.community.CommunityPostDetailActivity;
import com.miberia.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.clients.view.BaseWebView;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetArticleBasicData;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.GardenArticleDetailPresenter;
import com.miberia.dingdong.module_common.mvp.view.GardenArticleDetailView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Screen that hosts an article page and implements the view side of GardenArticleDetailPresenter.
 */
public class GardenArticleDetailActivity extends BaseActivity implements GardenArticleDetailView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.garden_article_detail_progressbar)
    ProgressBar gardenArticleDetailProgressbar;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;


    /**
     * Captured from the menu in onPrepareOptionsMenu, so both stay null until the options menu has
     * been prepared once.
     */
    private MenuItem favouriteView,shareView;
    private String rootUrl;
    private GardenArticleDetailPresenter presenter;
    /**
     * isFavor is true when the article is not yet a favourite, so it is the opposite of the icon
     * state.
     */
    private boolean isFavor,isDoPraise,isZan;
    private String articleid,shareactionurl;
    private Observable<Integer> observable;
    /**
     * Reset when a page starts and set on error, so onPageFinished can tell whether to hide the
     * error layout.
     */
    private boolean isLoadError;
    /**
     * Kept in a field so visibility survives menu invalidation, when onPrepareOptionsMenu runs
     * again.
     */
    private boolean menuVisible;

    @BindView(R.id.garden_article_detail_webview)
    BaseWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garden_article_detail_layout);
        ButterKnife.bind(this);
        // Must run before initView, which loads rootUrl.
        parseIntent();
        startObserver();
        initView();
        // Created last, yet the web view and bus callbacks that use it run on the main thread
        // after onCreate has returned.
        presenter = new GardenArticleDetailPresenter(this, this);
    }

    /**
     * This builds an intent for this class, so calling it opens the article detail screen with the
     * "url" and "articleid" extras.
     */
    public static void startActivity(Context context, String url, String articleid) {
        Intent intent = new Intent(context, GardenArticleDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("articleid", articleid);
        context.startActivity(intent);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // Without an intent, rootUrl and articleid stay null and initView loads no page.
        if (intent != null) {
            rootUrl = intent.getStringExtra("url");
            articleid = intent.getStringExtra("articleid");
        }
        LogUtil.d("hththt", "dada" + rootUrl);

    }

    private void initView() {
        initToolbarHelper();
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                LogUtil.e("GardenArticleDetailActivity", "URL: " + s);
                // shouldOverrideUrl returns true in every branch, so the engine itself never
                // follows a link.
                return shouldOverrideUrl(s);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Set before showing the error layout so that the onPageFinished that follows
                // leaves it visible.
                isLoadError = true;
                showErrorView();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                isLoadError = false;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

                if (!isLoadError) hideErrorView();
                // Login state is read from shared preferences under "isLogined" on every page
                // finish.
                boolean isLogin = BaseApplication.spUtil.getBoolPreferenceByParamName(GardenArticleDetailActivity.this,"isLogined");
                if (isLogin) {
                    // Runs after every finished page, including pages loaded through loadUrl after
                    // a link tap, so the data is requested again each time.
                    presenter.doGetArticleBasicData(GardenArticleDetailActivity.this.articleid);
                } else {
                    hideLoadingView();
                    showMenuItems();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // Empty titles are ignored, so the toolbar keeps its previous title.
                if (getSupportActionBar() != null && !HtUtils.isEmpty(s)) {
                    getSupportActionBar().setTitle(s);
                }

            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // For example, a reading of 100 hides the bar, and a later 10 from a new
                // navigation makes it visible again with progress 10.
                if (newProgress == 100) {
                    gardenArticleDetailProgressbar.setVisibility(View.GONE);
                } else {
                    if (gardenArticleDetailProgressbar.getVisibility() == View.GONE)
                        gardenArticleDetailProgressbar.setVisibility(View.VISIBLE);
                    gardenArticleDetailProgressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Only a non-empty rootUrl, as judged by HtUtils.isEmpty, is loaded.
        if (!HtUtils.isEmpty(rootUrl)) {
            LogUtil.e("GardenArticleDetailActivity","rootUrl: " + rootUrl);
            webView.loadUrl(rootUrl);
        }
    }

    protected void initToolbarHelper() {
        setSupportActionBar(toolbar);
        // The action bar is non-null here because setSupportActionBar was just given the toolbar.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Like the back key, the up arrow goes back through the web history before it
                // closes the screen.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }
    @SuppressLint("CheckResult")
    private void startObserver(){
        // The same key is passed to unregister in onDestroy.
        observable = RxBus.get().register("notifyLoginUpdateUI", Integer.class);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // After a login the article's basic data is fetched again for the new user, and
                // the Integer payload is ignored.
                presenter.doGetArticleBasicData(GardenArticleDetailActivity.this.articleid);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("GardenArticleDetailActivity", "observable error: " + throwable.getMessage());
            }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the community post detail menu resource, which holds the favourite and share items.
        getMenuInflater().inflate(R.menu.menu_community_posts_detail, menu);
        return true;
    }

    /**
     * Android calls this on every menu invalidation, and each call shows both items only once
     * showMenuItems has shown them.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        favouriteView = menu.findItem(R.id.menu_posts_favorite);
        shareView = menu.findItem(R.id.menu_posts_share);

        favouriteView.setVisible(menuVisible);
        shareView.setVisible(menuVisible);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Login is checked on each tap, and a logged-out user is sent to the login screen instead.
        boolean isLogin = BaseApplication.spUtil.getBoolPreferenceByParamName(this, "isLogined");
        switch (item.getItemId()) {
            case R.id.menu_posts_favorite:
                if (isLogin){
                    // isFavor is true when the article is not yet a favourite, so "1" is sent to
                    // add it and "2" to remove it. See initPraiseViewState.
                    if (isFavor) {
                        presenter.doCollection(articleid,"1");
                    } else {
                        presenter.doCollection(articleid,"2");
                    }
                }else{
                    ThirdPartyLoginActivity.startActivity(GardenArticleDetailActivity.this);
                }
                return true;
            case R.id.menu_posts_share:
                if (isLogin){
                    // shareactionurl stays null until loadShareData has been called.
                    UrlUtil.handelUrl(this, shareactionurl,true);
                }else{
                    ThirdPartyLoginActivity.startActivity(GardenArticleDetailActivity.this);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void hideLoadingView() {
        if (gardenArticleDetailProgressbar != null)
            gardenArticleDetailProgressbar.setVisibility(View.GONE);
    }

    public void showErrorView() {
        if (errorLayout != null)
            errorLayout.setVisibility(View.VISIBLE);

    }

    public void hideErrorView() {
        if (errorLayout != null)
            errorLayout.setVisibility(View.GONE);

    }

    @Override
    public void loadShareData(GetArticleBasicData data) {

        // data must be non-null here.
        shareactionurl = data.getShareactionurl();
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void setZanBtnChecked(boolean isFavorite) {
    }

    @Override
    public boolean isDoParise() {
        return isDoPraise;
    }

    @Override
    public boolean getPraiseCheck() {
        return isZan;
    }

    @Override
    public void initPraiseViewState(String isFavorite, String isZan) {
        // An empty isFavorite changes neither the flag nor the icon. For example, "1" gives
        // isFavor false and the selected icon, while "0" gives isFavor true and the plain icon.
        if (!HtUtils.isEmpty(isFavorite)) {
            if (isFavorite.equals("1")) {
                this.isFavor = false;
                favouriteView.setIcon(R.drawable.icon_menu_favorite_selected);
            } else {
                this.isFavor = true;
                favouriteView.setIcon(R.drawable.icon_menu_favorite);
            }
        }
    }

    @Override
    public boolean getFavorCheck() {
        return isFavor;
    }

    @Override
    public void setFavourBtnCheck(boolean isFavorite) {
        // Mirrors initPraiseViewState with a boolean, and also closes the loading dialog that the
        // collection request opened.
        dismissLoadDialog();
        if (isFavorite) {
            this.isFavor = false;
            favouriteView.setIcon(R.drawable.icon_menu_favorite_selected);
        } else {
            this.isFavor = true;
            favouriteView.setIcon(R.drawable.icon_menu_favorite);
        }
    }

    @Override
    public void dismissDailog() {
        dismissLoadDialog();
    }

    @Override
    public void showDailog() {
        showLoadDialog();

    }

    @Override
    public void showMenuItems() {
        // The flag is set first so that later onPrepareOptionsMenu calls keep the items visible,
        // and the direct calls update items that already exist.
        menuVisible = true;
        if (favouriteView != null)
            favouriteView.setVisible(true);
        if (shareView != null)
            shareView.setVisible(true);
    }




    @OnClick(R.id.btn_refresh)
    public void onClick() {
        // If the reload fails, onReceivedError shows the error layout again.
        webView.reload();
        hideErrorView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the web history first. Only when there is no history left is
        // RESULT_OK set and the default back handling allowed to run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }else{
                setResult(RESULT_OK);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached first so that its late callbacks no longer reach this view.
        presenter.detachView();
        RxBus.get().unregister("notifyLoginUpdateUI", observable);

        if (webView != null) {
            // The web view is hidden and emptied before destroy releases it.
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null){
            webView.onResume();
            // Paired with pauseTimers in onPause, so page timers run only while the screen is in
            // the foreground.
            webView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    /**
     * http and https links load in this same web view through loadUrl, and true stops the engine
     * loading them again. Any other scheme is swallowed (true). Only URLs containing
     * "tiandilixin" are passed on to UrlUtil.
     */
    public boolean shouldOverrideUrl(String actionUrl) {

        if (actionUrl.startsWith("http:")
                || actionUrl.startsWith("https:")) {
            loadUrl(actionUrl);
            return true;
        }
        if (!actionUrl.contains("tiandilixin")) {
            return true;
        }
        UrlUtil.handelUrl(mContext, actionUrl,true);
        return true;
    }
}
