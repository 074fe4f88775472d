/*
 * Shows one theme. Its id comes from the "articleid" extra, the presenter fetches the theme page,
 * and loadData fills a header (first image and description), the action bar title and the article
 * list. The header is a separately inflated view attached to the list adapter, so it scrolls with
 * the articles. The presenter toggles the loading and error layouts through the four show and hide
 * methods, and the error layout's refresh button repeats the same request for the same id.
 */
package com.miberia.dingdong.clients.activity.garden;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mob.MobSDK;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.GardenServiceArticleListAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ArticlelistBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetThemePageData;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.GardenArticleThemePresenter;
import com.miberia.dingdong.module_common.mvp.view.GardenArticleThemeView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.view.scroll.MyDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 小小园丁-专题详情页面
 */
public class GardenArticleThemeActivity extends BaseActivity implements GardenArticleThemeView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.garden_article_theme_article_list)
    RecyclerView gardenArticleThemeArticleList;

    private GardenArticleThemePresenter presenter;
    /**
     * Null when the intent lacks the extra; it is sent unchanged on every request, retries
     * included.
     */
    private String themeid;
    /**
     * These two header views are found by hand in initView, because they live in the separately
     * inflated header and not in the activity layout that ButterKnife.bind searched.
     */
    private ImageView gardenArticleThemePicIv;
    private TextView gardenArticleThemeContentTv;
    private GardenServiceArticleListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garden_article_theme_layout);
        ButterKnife.bind(this);

        // 解析Intent
        parseIntent();
        // 初始化View
        initView();

        // Created after initView, because loadData writes into the header views and the adapter
        // that initView sets up.
        presenter = new GardenArticleThemePresenter(this, this);
        presenter.doGetThemePage(themeid);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // 获取资源ID
            themeid = getIntent().getStringExtra("articleid");
        }
    }

    private void initView() {
        //初始化ToolbarHelper
        initToolbarHelper();

        // Inflated with no parent; its views are reached only through topView until addHeaderView
        // puts it at the top of the list.
        View topView = LayoutInflater.from(MobSDK.getContext()).inflate(R.layout.garden_article_theme_header, null);
        gardenArticleThemePicIv = topView.findViewById(R.id.garden_article_theme_pic_iv);
        gardenArticleThemeContentTv = topView.findViewById(R.id.garden_article_theme_content_tv);

        adapter = new GardenServiceArticleListAdapter(this, new ArrayList<ArticlelistBean>());
        gardenArticleThemeArticleList.setLayoutManager(new LinearLayoutManager(this));
        gardenArticleThemeArticleList.addItemDecoration(new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        gardenArticleThemeArticleList.setAdapter(adapter);
        // The header stays in place when setNewData later replaces the article rows.
        adapter.addHeaderView(topView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticlelistBean bean = (ArticlelistBean) adapter.getItem(position);
                UrlUtil.handelUrl(GardenArticleThemeActivity.this, bean.getActionurl(), true);
            }
        });
    }

    /*******************************************************初始化Toolbar*****************************************************/
    /**
     * 初始化ToolbarHelper
     */
    protected void initToolbarHelper() {
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void loadData(GetThemePageData getThemePageData) {
        GetThemePageData.ThemeBean bean = getThemePageData.getTheme();

        // A null theme leaves the screen as it was.
        if (bean != null) {
            List<String> images = bean.getImages();
            String description = bean.getDescription();
            String title = bean.getTitle();
            List<ArticlelistBean> articlelist = bean.getArticlelist();

            // 需要设置Title
            if (getSupportActionBar() != null &&
                    !HtUtils.isEmpty(title)) {
                // The title is set only when an action bar exists and the title is non-empty;
                // otherwise the blank title from initToolbarHelper stays.
                getSupportActionBar().setTitle(title);
            }
            if (images != null && !images.isEmpty()) {
                // Only the first image is shown; the holder drawable covers both loading and
                // failure, and SOURCE caching keeps the downloaded original on disk.
                Glide.with(this)
                        .load(images.get(0))
                        .dontAnimate()
                        .placeholder(R.drawable.icon_pic_holder)
                        .error(R.drawable.icon_pic_holder)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(gardenArticleThemePicIv);
            }
            if (!HtUtils.isEmpty(description)) {
                gardenArticleThemeContentTv.setText(description);
            }
            // A missing or empty list leaves any earlier rows in place instead of clearing them.
            if (articlelist != null && !articlelist.isEmpty()) {
                adapter.setNewData(articlelist);
            }
        }
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked() {
        // Retries with the same themeid; the presenter's show and hide calls handle the loading
        // and error layouts.
        presenter.doGetThemePage(themeid);
    }

    /**
     * 隐藏加载中View
     */
    @Override
    public void hideLoadingView() {
        // The binding's unbind sets these layout fields to null, so each of the four methods
        // checks before touching them.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展示加载数据View
     */
    @Override
    public void showLoadingView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏加载错误View
     */
    @Override
    public void hideErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展示加载错误View
     */
    @Override
    public void showErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
