/*
 * Lists the picture books of one series, named by the "seriesid" extra, and opens a book's action
 * URL when its row is tapped. onCreate binds the views, reads the extras, builds the toolbar and
 * list, then asks DrawBookCatalogMorePresenter for the data. The presenter answers through the
 * DrawBookCatalogMoreView callbacks, which fill the adapter and toggle the loading and error
 * layouts. The refresh button repeats the same request.
 */
package com.miberia.dingdong.clients.activity.drawbook;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.DrawBookCatalogMoreRecycleAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookMoreListData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetDrawBookMoreListBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.DrawBookCatalogMorePresenter;
import com.miberia.dingdong.module_common.mvp.view.DrawBookCatalogMoreView;
import com.miberia.dingdong.module_common.view.scroll.MyDividerItemDecoration;

import java.util.List;

/**
 * 文件描述：绘本目录查看更多界面
 */
public class DrawBookCatalogMoreActivity extends BaseActivity implements DrawBookCatalogMoreView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.draw_book_catalog_more_rv)
    RecyclerView drawBookCatalogMoreRv;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    private DrawBookCatalogMorePresenter presenter;
    private DrawBookCatalogMoreRecycleAdapter adapter;
    /**
     * Both come from the launching intent and stay null if it lacks them. seriesid is passed
     * unchanged to the presenter on every load.
     */
    private String seriesid, title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draw_book_catalog_more_layout);
        // Binding needs the content view set just above, and it must come before initView uses the
        // bound views.
        ButterKnife.bind(this);

        // Read before initView so that the toolbar can show the title.
        parseIntent();

        initView();

        // Created after initView, so callbacks such as loadData find the adapter already attached.
        presenter = new DrawBookCatalogMorePresenter(this, this);
        presenter.getDrawBookMoreList(seriesid);
    }


    private void parseIntent() {
        if (getIntent() != null) {
            seriesid = getIntent().getStringExtra("seriesid");
            title = getIntent().getStringExtra("title");
        }
    }

    private void initView() {
        initToolbarHelper();

        adapter = new DrawBookCatalogMoreRecycleAdapter(R.layout.draw_book_catalog_more_list_item);
        drawBookCatalogMoreRv.setLayoutManager(new LinearLayoutManager(this));
        drawBookCatalogMoreRv.addItemDecoration(new MyDividerItemDecoration(this,
                LinearLayout.VERTICAL, 1, getResources().getColor(R.color.white_alpha_60)));
        drawBookCatalogMoreRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows map one-to-one to the list last given to setNewData, so position selects
                // the matching DrawBookMoreListData.
                DrawBookMoreListData item = (DrawBookMoreListData) adapter.getData().get(position);
                UrlUtil.handelUrl(DrawBookCatalogMoreActivity.this, item.getActionurl(), true);
            }
        });
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        // A title is set only when the intent carried a non-empty one.
        if (getSupportActionBar() != null&& !TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void loadData(GetDrawBookMoreListBean bean) {
        // Replaces whatever the list showed with the books from this response.
        List<DrawBookMoreListData> data = bean.getDrawbooklist();
        adapter.setNewData(data);
    }

    @Override
    public void hideErrorView() {
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Retry action: requests the same series again.
     */
    @OnClick(R.id.btn_refresh)
    public void onViewClicked() {
        presenter.getDrawBookMoreList(seriesid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class teardown and tells the presenter this view is gone.
        presenter.detachView();
    }
}
