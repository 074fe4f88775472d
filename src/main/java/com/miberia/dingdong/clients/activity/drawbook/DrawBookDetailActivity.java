/*
 * Shows one picture book's detail screen. It reads the book id from the launching intent, binds
 * the views, sets up the comment and related-book lists, and asks a DrawBookDetailPresenter, built
 * with this activity as its view, for the detail. The DrawBookDetailView callbacks fill the cover,
 * the texts, the video, the share, product and module sections, and store drawbook, mShare and
 * videourl, which later clicks rely on. Download events for this book arrive on four RxBus tags,
 * are filtered by bookid, and refreshState draws them into the main button label and the progress
 * bar. Most actions first check the stored "isLogined" preference and open the third-party login
 * screen when it is false.
 */
package com.miberia.dingdong.clients.activity.drawbook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.image.ImageListBrowseActivity;
import com.miberia.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.miberia.dingdong.clients.activity.webbrowser.client.NoAdX5WebViewClient;
import com.miberia.dingdong.clients.adapter.DrawBookDetailCommentAdapter;
import com.miberia.dingdong.clients.adapter.DrawBookDetailModuleBookRecycleAdapter;
import com.miberia.dingdong.clients.util.ShareUtil;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.clients.view.BaseWebView;
import com.miberia.dingdong.clients.view.text.ExpandableTextView;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.download.DownloadManager;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DownloadInfo;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookCommentData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookDetailData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookDetailExtraData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookDetailModuleData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookDetailProductData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookDetailShareData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookDetialModuleBookListData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.LocalGmaeInfo;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.DrawBookDetailPresenter;
import com.miberia.dingdong.module_common.mvp.view.DrawBookDetailView;
import com.miberia.dingdong.module_common.player.IPlayback;
import com.miberia.dingdong.module_common.service.PlaybackService;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.view.dialog.ConfirmDialog;
import com.miberia.dingdong.module_common.view.scroll.NoScrollListView;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.List;

public class DrawBookDetailActivity extends BaseActivity implements DrawBookDetailView {
    private static final String TAG = "DrawBookDetailActivity";

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Numeric book id parsed from the string extra in parseIntent. It compares against
     * DownloadInfo.getGameId() in every bus observer, goes to the presenter as a string, and is
     * passed as an int to the comment screens.
     */
    private int bookid;

    /**
     * Detail last delivered to upDateView. The main button's click reads its action url, so it is
     * null until the first detail arrives.
     */
    private DrawBookDetailData drawbook;

    /**
     * Set by onPlaybackServiceBound and cleared by onPlaybackServiceUnbound, so every use checks
     * it for null before pausing.
     */
    private IPlayback mPlayer;//音效播放器

    private DrawBookDetailPresenter presenter;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Last download task shown for this book. It is kept by refreshState or looked up from
     * DownloadManager, and handed to the presenter when a download starts.
     */
    private DownloadInfo downloadInfo;


    /**
     * Version string from the latest detail. It keeps its previous value when the detail's version
     * is empty, and checkUpdate compares it through the presenter.
     */
    private String gameUpdateVersion;

    /*Rxbus监听*/
    private Observable<DownloadInfo> observable, observableChange, observableProg, observableUnZipProg;
    /*Rxbus监听结束*/

    @BindView(R.id.draw_book_detial_fab)
    FloatingActionButton fab;
    @BindView(R.id.draw_book_detail_book_img)
    ImageView drawBookDetailBookImg;
    @BindView(R.id.draw_book_detail_book_title_tv)
    TextView drawBookDetailBookTitleTv;
    @BindView(R.id.draw_book_detail_book_content_tv)
    ExpandableTextView drawBookDetailBookContentTv;
    @BindView(R.id.draw_book_detail_product_title_tv)
    TextView drawBookDetailProductTitleTv;
    @BindView(R.id.draw_book_detail_product_price_tv)
    TextView drawBookDetailProductPriceTv;
    @BindView(R.id.draw_book_detail_product_root_ll)
    LinearLayout drawBookDetailProductRootLl;
    @BindView(R.id.draw_book_detail_comment_all_btn)
    TextView drawBookDetailCommentAllBtn;
    @BindView(R.id.draw_book_detail_btn)
    Button drawBookDetailBtn;
    @BindView(R.id.draw_book_detail_bottom_root_rl)
    RelativeLayout drawBookDetailBottomRootRl;
    @BindView(R.id.draw_book_detail_read_times_tv)
    TextView drawBookDetailReadTimesTv;
    @BindView(R.id.draw_book_detail_type_tv)
    TextView drawBookDetailTypeTv;
    @BindView(R.id.draw_book_detail_comment_list_lv)
    NoScrollListView drawBookDetailBookCommentListLv;
    @BindView(R.id.draw_book_detail_module_list)
    RecyclerView drawBookDetailModuleList;
    @BindView(R.id.draw_book_detail_module_text)
    TextView drawBookDetailModuleText;
    @BindView(R.id.draw_book_detail_module_more_arrow)
    TextView drawBookDetailModuleMoreArrow;
    @BindView(R.id.draw_book_detail_comment_title_times_tv)
    TextView drawBookDetailCommentTitleTimesTv;
    @BindView(R.id.draw_book_detail_module_root)
    RelativeLayout drawBookDetailModuleRoot;
    @BindView(R.id.draw_book_detail_divide_view)
    View drawBookDetailDivideView;
    @BindView(R.id.webview)
    BaseWebView webView;
    @BindView(R.id.draw_book_detail_age_tv)
    TextView drawBookDetailAgeTv;
    @BindView(R.id.draw_book_detail_book_pic_tv)
    TextView drawBookDetailBookPicTv;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.draw_book_detail_top_root)
    RelativeLayout drawBookDetailTopRoot;
    /**
     * The comment adapter is created with a true flag and fed whole lists by loadCommentData,
     * which clears it first.
     */
    private DrawBookDetailCommentAdapter commentAdapter;
    private DrawBookDetailModuleBookRecycleAdapter bookListAdapter;
    /**
     * Share menu item, cached when the menu is prepared so that loadShareData can reveal it once
     * share data exists.
     */
    private MenuItem shareView;
    /**
     * Share payload. It is read field by field when the share item is chosen, so that item is made
     * visible only after this is set.
     */
    private DrawBookDetailShareData mShare;
    /**
     * Video address from the extra data. setWebView reads this field rather than taking a
     * parameter, so it must be assigned first.
     */
    private String videourl;

    /**
     * Puts the id into the intent as a String under "bookid", which parseIntent converts back to
     * an int. A non-numeric id therefore fails when this screen is created.
     */
    public static void startActivity(Context context, String bookId) {
        Intent intent = new Intent(context, DrawBookDetailActivity.class);
        intent.putExtra("bookid", bookId);
        context.startActivity(intent);
    }


    /**
     * The order matters: the layout must be set before ButterKnife.bind, and bookid and the
     * adapters must exist before the presenter is created and the detail is requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.draw_book_detail_layout);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ButterKnife.bind(this);
        parseIntent();
        initView();
        presenter = new DrawBookDetailPresenter(this, this);
        presenter.subscribe();
        startObserver();
        initDownLoad();
        doGetDrawBookDetail();
    }


    /**
     * Configures the toolbar, the two lists and the video area's size, and sets the default button
     * label before any data arrives.
     */
    private void initView() {
        initToolbarHelper();
        //评论
        commentAdapter = new DrawBookDetailCommentAdapter(this, true);
        // Both lists sit inside a scrolling layout, so taking focus away keeps them from pulling
        // the page's scroll position to themselves on load.
        drawBookDetailBookCommentListLv.setFocusable(false);//取消listview自动获得焦点
        drawBookDetailModuleList.setFocusable(false);//取消listview自动获得焦点

        drawBookDetailBookCommentListLv.setAdapter(commentAdapter);
        // Any tapped comment opens the full comment list for the book rather than that one
        // comment, and only for a logged-in user.
        drawBookDetailBookCommentListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                if (BaseApplication.spUtil.getBoolPreferenceByParamName(DrawBookDetailActivity.this, "isLogined")) {
                    DrawBookDetailCommentListActivity.startActivity(DrawBookDetailActivity.this, bookid);
                } else {
                    ThirdPartyLoginActivity.startActivity(DrawBookDetailActivity.this);
                }
            }
        });


        bookListAdapter = new DrawBookDetailModuleBookRecycleAdapter(R.layout.draw_book_detial_module_book_list_item);
        // Nested scrolling is off, so the related-book list scrolls with the page instead of on
        // its own.
        drawBookDetailModuleList.setNestedScrollingEnabled(false);
        drawBookDetailModuleList.setLayoutManager(new LinearLayoutManager(this));
        drawBookDetailModuleList.setAdapter(bookListAdapter);
        bookListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each related book carries its own action url. An empty url makes the tap do
                // nothing, and any other url goes to UrlUtil.handelUrl.
                DrawBookDetialModuleBookListData module = (DrawBookDetialModuleBookListData) adapter.getItem(position);
                String url = module.getActionurl();
                if (!HtUtils.isEmpty(url)) {
                    UrlUtil.handelUrl(DrawBookDetailActivity.this, url, true);
                }
            }
        });
        //视屏界面
        webView.post(new Runnable() {
            @Override
            public void run() {
                int width = getWindowManager().getDefaultDisplay().getWidth();
                int height = width * 9 / 16;
                webView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            }
        });

        //默认显示文字
        drawBookDetailBtn.setText(R.string.start_read);
    }

    /**
     * Turns videourl into a page address with UrlUtil.getWebUrl and loads it into the bound web
     * view. The client keeps every navigated link inside this same view and only logs load errors
     * after the base class handles them.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void setWebView() {
        String url = UrlUtil.getWebUrl(this, videourl);
        LogUtil.d(TAG, "webUrl:" + url);
        webView.setWebViewClient(new NoAdX5WebViewClient(DrawBookDetailActivity.this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d(TAG, "URL:" + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.e(TAG, errorCode + " ;" + description);
            }

        });

        webView.loadUrl(url);
    }


    /**
     * The "bookid" extra must be a decimal integer string, as the static startActivity supplies,
     * because Integer.valueOf throws on anything else, including a missing extra.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            bookid = Integer.valueOf(intent.getStringExtra("bookid"));
        }
    }

    /**
     * 获取绘本详情
     */
    private void doGetDrawBookDetail() {
        // The int id is sent to the presenter as a string, for example 42 becomes "42". The same
        // request serves the first load and the reload click.
        presenter.doGetDrawBookDetail(bookid + "");
    }

    /**
     * Chooses the button state from local data. If a local record exists and is updating, it shows
     * the known or looked-up download task. If a local record exists and is not updating, it shows
     * "start read". With no local record, it shows a pending task if there is one, and otherwise
     * shows "download".
     */
    private void initDownLoad() {
        if (presenter.isGameNotNull(bookid)) {//判断本地是否有
            if (presenter.isGameUpdateIng(bookid)) {//如果本地有此游戏详情,则检查游戏是否在下载更新
                LogUtil.e(TAG, "isUpdateing");
                if (downloadInfo != null) {
                    refreshState(downloadInfo);
                } else {
                    downloadInfo = DownloadManager.getInstance().getTaskByUrl(bookid);
                    if (downloadInfo != null)
                        refreshState(downloadInfo);
                    else
                        initViewState(2); //显示更新
                }
            } else {
                initViewState(3); //显示开始阅读
            }

        } else {//本地无游戏详情
            //本地无游戏详情时,先检查下载任务(更新情况下)
            downloadInfo = DownloadManager.getInstance().getTaskByUrl(bookid);
            if (downloadInfo != null)
                refreshState(downloadInfo); //本地有下载任务
            else
                initViewState(1); //显示下载
        }
    }

    /**
     * Registers four bus streams, one each for unzip completion, state change, download progress
     * and unzip progress. Each stream gets an observer that ignores events for other books.
     * Registrations are kept in fields so that stopObserver can remove them under the same tags.
     */
    private void startObserver() {//监听
        observable = RxBus.get().register("notifyUnZip", DownloadInfo.class);
        observableChange = RxBus.get().register("notifyDownloadStateChanged", DownloadInfo.class);
        observableProg = RxBus.get().register("notifyDownloadProgressed", DownloadInfo.class);
        observableUnZipProg = RxBus.get().register("notifyDownloadStateUnZipProgressed", DownloadInfo.class);

        Observer<DownloadInfo> observer = new Observer<DownloadInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DownloadInfo downloadInfo) {
                // Under the "notifyUnZip" tag, state 7 sets only the "start read" label and leaves
                // the button background unchanged. Any other state goes through the full
                // refreshState.
                if (downloadInfo.getGameId() == bookid) {
                    if (downloadInfo.getDownloadState() == 7) {//判断是否解压完成
                        //解压完成，变成就绪状态
                        drawBookDetailBtn.setText(R.string.start_read);
                    } else
                        refreshState(downloadInfo);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        Observer<DownloadInfo> observerChange = new Observer<DownloadInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DownloadInfo downloadInfo) {
                if (downloadInfo.getGameId() == bookid)
                    refreshState(downloadInfo);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        Observer<DownloadInfo> observerProg = new Observer<DownloadInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DownloadInfo downloadInfo) {
                if (downloadInfo.getGameId() == bookid)
                    progressBar.setProgress((int) downloadInfo.getProgress());
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        Observer<DownloadInfo> observerUnZipProg = new Observer<DownloadInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DownloadInfo downloadInfo) {
                if (downloadInfo.getGameId() == bookid)
                    progressBar.setProgress(downloadInfo.getUnzip_progress());
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };

        addSubscription(observable, observer);
        addSubscription(observableChange, observerChange);
        addSubscription(observableProg, observerProg);
        addSubscription(observableUnZipProg, observerUnZipProg);

    }

    /**
     * 初始化Toolbar标题
     */
    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_drawbook_detial, menu);
        return true;
    }

    /**
     * The share item shows only once mShare is filled. Its reference is kept so that
     * loadShareData can show it when the share data comes after the menu.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        shareView = menu.findItem(R.id.menu_drawbook_detial_share);
        shareView.setVisible(mShare != null);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // This branch depends on mShare being set. That holds because the item is only made
        // visible by loadShareData, after the assignment.
        if (id == R.id.menu_drawbook_detial_share) {
            String title = mShare.getTitle();
            String url = mShare.getUrl();
            String content = mShare.getContent();
            String imgurl = mShare.getImage();
            String category = mShare.getCategory();

            LogUtil.d(TAG, title + ";" + content + ";" + url + ";" + imgurl + ";" + category);

            ShareUtil.showShare(DrawBookDetailActivity.this, title, content, url, imgurl, category);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * All three buttons require login, and without it each one opens the third-party login screen
     * instead.
     */
    @OnClick({R.id.draw_book_detail_btn, R.id.draw_book_detail_comment_tab_input_btn, R.id.draw_book_detail_comment_all_btn})
    public void onClick(View view) {
        if (BaseApplication.spUtil.getBoolPreferenceByParamName(this, "isLogined")) {
            switch (view.getId()) {
                case R.id.draw_book_detail_btn:
                    // Sound from the playback service is paused before the book's action url is
                    // opened.
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mPlayer.pause();
                    }
                    // a book on the device (not being updated) is read, otherwise it is downloaded
                    if (presenter.isGameNotNull(bookid) && !presenter.isGameUpdateIng(bookid)) {
                        if (drawbook != null) {
                            UrlUtil.handelUrl(this, drawbook.getActionurl(), true);
                        }
                    } else {
                        doDownLoad();
                    }
                    break;
                case R.id.draw_book_detail_comment_tab_input_btn:
                    Intent intent = new Intent(DrawBookDetailActivity.this, DrawBookDetailCommentInputActivity.class);
                    // bookid goes in as an int extra here, unlike the String extra this screen
                    // receives, together with a fixed tag of 2.
                    intent.putExtra("bookid", bookid);
                    intent.putExtra("tag", 2);
                    this.startActivity(intent);
                    break;
                case R.id.draw_book_detail_comment_all_btn:
                    DrawBookDetailCommentListActivity.startActivity(DrawBookDetailActivity.this, bookid);
                    break;
            }
        } else {
            ThirdPartyLoginActivity.startActivity(this);
        }
    }

    /**
     * Asks for confirmation before an update. Confirming closes the dialog and runs doUpdate with
     * the given local record, and cancelling only closes the dialog.
     */
    private void showUpdateDialog(final LocalGmaeInfo localGmaeInfo) {
        final ConfirmDialog dialog = new ConfirmDialog(DrawBookDetailActivity.this);
        dialog.setMessageStr(getString(R.string.message_drawbook_update));
        dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                doUpdate(localGmaeInfo);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The steps run in this order: the local record is deleted, a download is requested through
     * the presenter, and then the same object is marked isUpdate = 2 and passed to update.
     */
    private void doUpdate(LocalGmaeInfo localGmaeInfo) {
        BaseApplication.db.delete(localGmaeInfo);
        doDownLoad();

        localGmaeInfo.setIsUpdate(2);
        BaseApplication.db.update(localGmaeInfo);

    }

    @Override
    public void supportFinishAfterTransition() {
        super.supportFinishAfterTransition();
    }

    /**
     * Passes the current task, the loaded detail and the id. downloadInfo may still be null if no
     * task has been seen for this book.
     */
    private void doDownLoad() {
        presenter.doDownload(downloadInfo, drawbook, bookid);
    }


    /**
     * Maps 1 to "download", 2 to "update" and 3 to "start read". Any other value leaves the label
     * as it was.
     */
    public void initViewState(int state) {
//        1：下载,2：更新,3：开始阅读
        if (state == 3) { //已安装
            drawBookDetailBtn.setText(R.string.start_read);
        } else if (state == 1) { //未安装
            drawBookDetailBtn.setText(R.string.start_download);
        } else if (state == 2) { //需更新
            drawBookDetailBtn.setText(R.string.start_update);
        }
    }

    /**
     * Stores the task, then maps its state to a label and background. States 2, 3 and 6 use the
     * transparent background and move the progress bar: 2 and 3 use download progress, and 6 uses
     * unzip progress. The other states use the long button. A state outside 0–7 leaves the button
     * unchanged.
     */
    private void refreshState(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        switch (downloadInfo.getDownloadState()) {
            case 0://未下载
                drawBookDetailBtn.setText(R.string.start_download);
                drawBookDetailBtn.setBackgroundResource(R.drawable.long_btn);
                break;
            case 1://等待下载
                drawBookDetailBtn.setText(R.string.download_wait);
                drawBookDetailBtn.setBackgroundResource(R.drawable.long_btn);
                break;
            case 2://正在下载
                drawBookDetailBtn.setText(R.string.download_downloading);
                drawBookDetailBtn.setBackgroundResource(R.drawable.transparent_btn_selector);
                progressBar.setProgress((int) downloadInfo.getProgress());
                break;
            case 3://下载暂停
                drawBookDetailBtn.setText(R.string.download_pause);
                drawBookDetailBtn.setBackgroundResource(R.drawable.transparent_btn_selector);
                progressBar.setProgress((int) downloadInfo.getProgress());
                break;
            case 4://下载完成
                drawBookDetailBtn.setText(R.string.download_finish);
                drawBookDetailBtn.setBackgroundResource(R.drawable.long_btn);
                break;
            case 5://下载失败
                drawBookDetailBtn.setText(R.string.download_fail);
                drawBookDetailBtn.setBackgroundResource(R.drawable.long_btn);
                break;
            case 6://正在解压缩
                drawBookDetailBtn.setText(R.string.download_unziping);
                drawBookDetailBtn.setBackgroundResource(R.drawable.transparent_btn_selector);
                progressBar.setProgress(downloadInfo.getUnzip_progress());
                break;
            case 7://解压缩完成
                drawBookDetailBtn.setText(R.string.start_read);
                drawBookDetailBtn.setBackgroundResource(R.drawable.long_btn);
                break;
        }


    }

    /**
     * Removes the registrations made by startObserver, using the same four tags and the stored
     * observable of each.
     */
    private void stopObserver() {
        RxBus.get().unregister("notifyUnZip", observable);//解除监听
        RxBus.get().unregister("notifyDownloadStateChanged", observableChange);//解除监听
        RxBus.get().unregister("notifyDownloadProgressed", observableProg);//解除监听
        RxBus.get().unregister("notifyDownloadStateUnZipProgressed", observableUnZipProg);//解除监听
    }


    @Override
    public void showLoadingView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void upDateView(final DrawBookDetailData drawbook, DrawBookDetailExtraData data) {
        this.drawbook = drawbook;
        String content = drawbook.getBookdescription();
        String title = drawbook.getBookname();
        String imgurl = drawbook.getCoverurl();
        String age = drawbook.getAgestage();
        String times = drawbook.getRead();
        String comment = drawbook.getReply();
        String alltypestring = drawbook.getTypetitle();
        String version = drawbook.getVersion();

        data.getBtntext();
        data.getQaactionurl();
        // The list is captured by the cover click listener and passed as a Serializable extra,
        // starting the browser at position 0.
        final List albumphotolist = data.getAlbumphotolist();
        videourl = data.getVideourl();

        if (imgurl != null) {
            Glide.with(this).load(imgurl).dontAnimate().placeholder(R.drawable.icon_drawbook_pic_holder).error(R.drawable.icon_drawbook_pic_holder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(drawBookDetailBookImg);
        }

        if (!HtUtils.isEmpty(title)) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(title);
            }
            drawBookDetailBookTitleTv.setText(title);
        }
        if (!HtUtils.isEmpty(content)) {
            drawBookDetailBookContentTv.setText(content);
        }

        if (!HtUtils.isEmpty(age)) {
            drawBookDetailAgeTv.setText(String.format(getString(R.string.drawbook_agestage_format), age));
        }
        if (!HtUtils.isEmpty(times) && !times.equals("0")) {
            drawBookDetailReadTimesTv.setVisibility(View.VISIBLE);
            drawBookDetailReadTimesTv.setText(String.format(getString(R.string.drawbook_read_format), times));
        } else {
            drawBookDetailReadTimesTv.setVisibility(View.GONE);
        }
        if (!HtUtils.isEmpty(comment) && !comment.equals("0")) {
            drawBookDetailCommentTitleTimesTv.setVisibility(View.VISIBLE);
            drawBookDetailCommentTitleTimesTv.setText(comment);
        } else {
            drawBookDetailCommentTitleTimesTv.setVisibility(View.GONE);
        }
        if (!HtUtils.isEmpty(alltypestring)) {
            drawBookDetailTypeTv.setText(String.format(getString(R.string.drawbook_type_format), alltypestring));
        }
        // An empty version keeps the earlier gameUpdateVersion, so checkUpdate may compare against
        // a value from a previous detail.
        if (!HtUtils.isEmpty(version))
            gameUpdateVersion = version;

        if (albumphotolist != null && !albumphotolist.isEmpty()) {
            drawBookDetailBookPicTv.setVisibility(View.VISIBLE);
            drawBookDetailBookPicTv.setText(String.format(getString(R.string.drawbook_pic_count_format), String.valueOf(albumphotolist.size())));
            drawBookDetailBookImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DrawBookDetailActivity.this, ImageListBrowseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) albumphotolist);
                    intent.putExtras(bundle);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
            });
        } else {
            drawBookDetailBookPicTv.setVisibility(View.GONE);
        }
        // A video replaces the cover block with the web view. setWebView runs after videourl is
        // assigned above, because it reads that field.
        if (!HtUtils.isEmpty(videourl)) {
            webView.setVisibility(View.VISIBLE);
            drawBookDetailTopRoot.setVisibility(View.GONE);
            setWebView();
        } else {
            drawBookDetailTopRoot.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
        checkUpdate();

    }

    /**
     * Looks up local records with pid equal to bookid and type 1. It must run after upDateView has
     * set gameUpdateVersion. If an update is due and already downloading, it shows the known task;
     * otherwise it offers the update for the first record. With no records it does nothing.
     */
    private void checkUpdate() {
        //检测版本更新
        List<LocalGmaeInfo> records = BaseApplication.db.findAllByWhere(LocalGmaeInfo.class, "pid=" + bookid + " and " + "type=1");
        if (!records.isEmpty()) { //是否有此游戏详情
            if (presenter.isGameUpdate(gameUpdateVersion, bookid)) {
                if (presenter.isGameUpdateIng(bookid)) {
                    if (downloadInfo != null) {
                        refreshState(downloadInfo);
                    }
                } else {
                    showUpdateDialog(records.get(0));
                }
            }
        }
    }

    @Override
    public void setDownLoadBtnShow(boolean isShow) {
        if (isShow) {
            drawBookDetailBottomRootRl.setVisibility(View.VISIBLE);
        } else {
            drawBookDetailBottomRootRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadCommentData(List<DrawBookCommentData> comment) {
        // The list is replaced, not appended to. An empty list hides the "all comments" button.
        commentAdapter.clearAll();
        commentAdapter.appendToList(comment);
        if (comment.isEmpty()) {
            drawBookDetailCommentAllBtn.setVisibility(View.GONE);
        } else {
            drawBookDetailCommentAllBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadModuleData(DrawBookDetailModuleData module) {
        String modulename = module.getModulename();
        final String actionurl = module.getActionurl();
        List<DrawBookDetialModuleBookListData> booklist = module.getBooklist();
        if (!HtUtils.isEmpty(modulename)) {
            drawBookDetailModuleText.setText(modulename);
        }
        if (!HtUtils.isEmpty(actionurl)) {
            drawBookDetailModuleMoreArrow.setVisibility(View.VISIBLE);
            drawBookDetailModuleMoreArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UrlUtil.handelUrl(DrawBookDetailActivity.this, actionurl, true);
                }
            });
        } else {
            drawBookDetailModuleMoreArrow.setVisibility(View.GONE);
        }

        if (booklist != null && !booklist.isEmpty()) {
            drawBookDetailDivideView.setVisibility(View.VISIBLE);
            drawBookDetailModuleRoot.setVisibility(View.VISIBLE);
            bookListAdapter.setNewData(booklist);
        } else {
            drawBookDetailDivideView.setVisibility(View.GONE);
            drawBookDetailModuleRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlaybackServiceBound(PlaybackService mPlayer) {
        this.mPlayer = mPlayer;
        stopVoice();
    }

    private void stopVoice() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    @Override
    public void onPlaybackServiceUnbound() {
        mPlayer = null;
    }

    @Override
    public void loadShareData(DrawBookDetailShareData share) {
        this.mShare = share;
        if (shareView != null)
            shareView.setVisible(true);

    }

    @Override
    public void loadProductData(final DrawBookDetailProductData product) {
        drawBookDetailProductRootLl.setVisibility(View.VISIBLE);
        if (!HtUtils.isEmpty(product.getPromote()))
            drawBookDetailProductTitleTv.setText(product.getPromote());
        if (!HtUtils.isEmpty(product.getPrice()))
            drawBookDetailProductPriceTv.setText(product.getPrice());

        drawBookDetailProductRootLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlUtil.handelUrl(DrawBookDetailActivity.this, product.getActionurl(), true);
            }
        });
    }

    //重新加载绘本详情
    @OnClick(2131296416)
    public void onClick() {
        doGetDrawBookDetail();
    }

    @Override
    protected void onDestroy() {
        stopObserver();
        presenter.detachView();
        webView.destroy();
        super.onDestroy();
    }
}
