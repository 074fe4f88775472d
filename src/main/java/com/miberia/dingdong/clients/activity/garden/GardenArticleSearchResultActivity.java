/*
 * Shows paged article results for a keyword search. The keyword arrives in the "keyword" extra and
 * fills the search box, and an automatic pull-to-refresh asks the presenter for page 0. The
 * refresh layout's two callbacks call the presenter with the shared keyword and pageIndex, and the
 * presenter answers through loadData, finishRefresh and setLoadmoreFinished. A new search from the
 * keyboard or the menu item replaces keyword, starts a fresh refresh and records the term in the
 * local search history table. Leaving through the toolbar's up arrow hands the current keyword
 * back to the caller as the result.
 */
package com.miberia.dingdong.clients.activity.garden;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.GardenServiceArticleListAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ArticlelistBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SearchHistoryBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.GardenArticleSearchResultPresenter;
import com.miberia.dingdong.module_common.mvp.view.GardenArticleSearchResultView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.view.scroll.MyDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 小小园丁-关键字搜索结果界面
 */
public class GardenArticleSearchResultActivity extends BaseActivity implements GardenArticleSearchResultView {

    @BindView(R.id.garden_article_search_searchview)
    EditText gardenArticleSearchSearchview;
    @BindView(R.id.garden_article_search_clear_btn)
    TextView gardenArticleSearchClearBtn;
    @BindView(R.id.garden_article_search_result_listview)
    RecyclerView gardenArticleSearchResultListview;
    @BindView(R.id.garden_service_search_result_smartrefreshlayout)
    SmartRefreshLayout gardenServiceSearchResultSmartRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Read by both refresh callbacks, replaced by doSearch only for non-blank input, and returned
     * by goBackToSearch; it stays null when the intent has no "keyword" extra.
     */
    private String keyword;
    /**
     * Zero-based page number sent with each request: reset to 0 on refresh and raised by one for
     * each load-more.
     */
    private int pageIndex;//开始下标
    /**
     * Cleared when a load-more starts and set by loadData, so finishRefresh can tell whether that
     * page arrived.
     */
    private boolean pageLoaded;//加载更多是否拿到了这一页
    private GardenArticleSearchResultPresenter presenter;
    private GardenServiceArticleListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garden_article_search_result_layout);
        ButterKnife.bind(this);

        // parseIntent must run before initView, because initSearchBox reads keyword to prefill the
        // box.
        parseIntent();
        initView();
        // Created before the refresh starts, because the refresh ends in onRefresh, which calls
        // this presenter.
        presenter = new GardenArticleSearchResultPresenter(this, this);
        doPullRefreshing();
    }

    /**
     * Leaves keyword null when there is no intent or no "keyword" extra.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // 获取输入的文字
            keyword = getIntent().getStringExtra("keyword");
        }
    }

    /**
     * 跳转到该activity
     *
     * @param context
     * @param keyWord
     */
    public static void startActivity(Context context, String keyWord) {
        // Pairs with parseIntent: both use the "keyword" extra key, so a change to one must be
        // made in both.
        Intent intent = new Intent(context, GardenArticleSearchResultActivity.class);
        intent.putExtra("keyword", keyWord);
        context.startActivity(intent);
    }

    private void doPullRefreshing() {
        // autoRefresh shows the refresh header and leads to onRefresh, so the first load and every
        // new search take that one path.
        if(gardenServiceSearchResultSmartRefreshLayout!=null) {
            gardenServiceSearchResultSmartRefreshLayout.autoRefresh();
        }
    }

    private void initView() {
        //初始化ToolbarHelper
        initToolbarHelper();
        initSearchBox();

        gardenServiceSearchResultSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; finishRefresh steps it back when no page
                // came, so a retried load-more asks for the same page again.
                pageIndex++;
                pageLoaded = false;
                doGetSearchResult(keyword, pageIndex, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 0; pageLoaded is left alone because
                // finishRefresh only steps back when pageIndex is above 0.
                pageIndex = 0;
                doGetSearchResult(keyword, pageIndex, true);
            }
        });

        // The list starts empty; loadData fills it through setNewData or addData.
        adapter = new GardenServiceArticleListAdapter(this, new ArrayList<ArticlelistBean>());
        gardenArticleSearchResultListview.setLayoutManager(new LinearLayoutManager(this));
        gardenArticleSearchResultListview.addItemDecoration(new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        gardenArticleSearchResultListview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item's action URL goes to UrlUtil, the same handling the theme page
                // uses.
                ArticlelistBean bean = (ArticlelistBean) adapter.getItem(position);
                UrlUtil.handelUrl(GardenArticleSearchResultActivity.this, bean.getActionurl(), true);
            }
        });
    }

    /*******************************************************初始化Toolbar*****************************************************/
    /**
     * 初始化ToolbarHelper
     */
    protected void initToolbarHelper() {
        // Both the toolbar title and the action bar title are blanked, so no title text appears
        // beside the up arrow.
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow goes through goBackToSearch, so the caller receives the current keyword
        // instead of getting a plain finish.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackToSearch();
            }
        });
    }

    /** 初始化菜单 */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the menu_homework_rule menu; onPrepareOptionsMenu retitles its menu_homework_rule
        // item for this screen.
        getMenuInflater().inflate(R.menu.menu_homework_rule, menu);
        return true;
    }

    /** 准备菜单 */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.menu_homework_rule).setTitle("搜索");
        return super.onPrepareOptionsMenu(menu);
    }

    /** 菜单的点击事件 */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The retitled item runs the same search as the keyboard's search action; other item ids
        // fall through to super unchanged.
        if (id == R.id.menu_homework_rule) {
            doSearch();
        }
        return super.onOptionsItemSelected(item);
    }

    /**************************************初始化输入框*********************************************************/

    /** 初始化输入框 */
    private void initSearchBox() {
        // The text is set before the watcher below is added, so the clear button's visibility has
        // to be set here by hand.
        if (!HtUtils.isEmpty(keyword)) {
            gardenArticleSearchSearchview.setText(keyword);
            gardenArticleSearchClearBtn.setVisibility(View.VISIBLE);
        } else {
            gardenArticleSearchClearBtn.setVisibility(View.GONE);
        }

        gardenArticleSearchSearchview.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false and keeps its
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 开始搜索
                    doSearch();
                    return true;
                }
                return false;
            }
        });

        gardenArticleSearchSearchview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the clear button shown only while the box holds text, whether the text was
                // typed or set by code.
                if (s.length() > 0) {
                    gardenArticleSearchClearBtn.setVisibility(View.VISIBLE);
                } else {
                    gardenArticleSearchClearBtn.setVisibility(View.GONE);
                }
            }
        });

        gardenArticleSearchClearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with length 0, which hides the clear
                // button.
                gardenArticleSearchSearchview.setText("");
                // 强制显示输入法
                showInputMethodWindow(gardenArticleSearchSearchview);
            }
        });
    }

    private void goBackToSearch() {
        // Returns the keyword last searched, which differs from the one passed in if doSearch
        // accepted a new term.
        Intent intent = new Intent();
        intent.putExtra("keyword", keyword);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void doSearch() {
        hideSoftInputView();
        // Trimmed input that is empty leaves keyword, the list and the history unchanged; for "
        // tea " the search and the history entry both use "tea".
        String keyWord = gardenArticleSearchSearchview.getText().toString().trim();
        if (!HtUtils.isEmpty(keyWord)) {
            // keyword is replaced before the refresh, because onRefresh reads this field rather
            // than the search box.
            keyword = keyWord;
            // 开始搜索
            doPullRefreshing();
            // 插入到历史搜索记录到本地数据库
            addToHistoryList(keyWord);
        }
    }

    /**
     * Both refresh callbacks share this call; isRefresh travels to the presenter and comes back in
     * loadData and finishRefresh.
     */
    private void doGetSearchResult(String keyWord, int pageIndexT, boolean isRefresh) {
        presenter.doGetSearchResult(keyWord, pageIndexT, isRefresh);
    }

    private void addToHistoryList(String keyWord) {
        // 双引号需转义，避免拼出错误的查询语句
        String where = "keyword=\"" + keyWord.replace("\"", "\"\"") + "\"";
        // Looks up the SearchHistoryBean rows whose keyword column equals keyWord.
        List<SearchHistoryBean> searchHistoryList = BaseApplication.db.findAllByWhere(SearchHistoryBean.class,
                where);
        // If the term is new, one new row is saved; if it exists, the matching rows are deleted
        // and the first of them is saved again, so the term is written afresh instead of being
        // added beside the old row.
        if (searchHistoryList.isEmpty()) {
            LogUtil.d("GardenArticleSearchActi", "输入关键词不存在");
            SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
            searchHistoryBean.setKeyword(keyWord);
            BaseApplication.db.save(searchHistoryBean);
        } else {
            LogUtil.d("GardenArticleSearchActi", "输入关键词已经存在");
            SearchHistoryBean searchHistoryBean = searchHistoryList.get(0);
            if (searchHistoryBean == null) {
                return;
            }
            BaseApplication.db.deleteByWhere(SearchHistoryBean.class,
                    where);
            BaseApplication.db.save(searchHistoryBean);
        }
    }

    /**
     * 停止刷新
     */
    @Override
    public void finishRefresh(boolean isRefresh) {
        // The presenter reports no error for a failed later page, so a load-more that brought no
        // page gives its index back here.
        if (!pageLoaded && pageIndex > 0) {
            // Example: with pageIndex 2, a load-more asks for page 3; if loadData never arrives,
            // this returns pageIndex to 2, and the next load-more asks for page 3 again.
            pageIndex--;
        }
        // isRefresh picks which of the layout's two indicators to close; closing the other one
        // would leave this one spinning.
        if (isRefresh) {
            gardenServiceSearchResultSmartRefreshLayout.finishRefresh();
        } else {
            gardenServiceSearchResultSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 设置没有数据
     *
     * @param isLoadmoreFinished
     */
    @Override
    public void setLoadmoreFinished(boolean isLoadmoreFinished) {
        // Passes the presenter's verdict straight to the layout, which then marks its footer as
        // having no more data.
        gardenServiceSearchResultSmartRefreshLayout.setNoMoreData(isLoadmoreFinished);
    }

    /**
     * 加载数据
     *
     * @param getThemePageDataList
     */
    @Override
    public void loadData(boolean isRefresh, List<ArticlelistBean> getThemePageDataList) {
        LogUtil.d("GardenArticleSearchResu", "isRefresh:" + isRefresh);
        // Marks the pending load-more page as received, so finishRefresh keeps the raised
        // pageIndex.
        pageLoaded = true;
        if (isRefresh) {
            // A refresh replaces every row; a load-more appends its rows after the existing ones.
            adapter.setNewData(getThemePageDataList);
        } else {
            adapter.addData(getThemePageDataList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
