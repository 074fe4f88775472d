/*
 * Shows a paged, pull-to-refresh list of articles for one category, narrowed by drop-down filters
 * that arrive as a JSON array in the launching intent. onCreate parses the extras and builds the
 * toolbar, the list and one menu tab per filter, then asks for a refresh. Each refresh or
 * load-more turns filterMap, which holds one chosen id per filter key, into a parameter string. It
 * hands that string, with category and pageNumber, to the presenter, which answers through
 * finishRefresh, setLoadmoreFinished and loadData. A filter pick updates filterMap and starts a
 * fresh refresh from page zero.
 */
package com.miberia.dingdong.clients.activity.garden;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.GardenMenuClassifyAdapter;
import com.miberia.dingdong.clients.adapter.GardenMenuClassifyChildAdapter;
import com.miberia.dingdong.clients.adapter.GardenMenuClassifySingleAdapter;
import com.miberia.dingdong.clients.adapter.GardenServiceArticleListAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.clients.view.DownMenu.DropDownMenu;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ArticlelistBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GardenManagementFilter;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.GardenArticlePresenter;
import com.miberia.dingdong.module_common.mvp.view.GardenArticleView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.view.scroll.MyDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GardenArticleActivity extends BaseActivity implements GardenArticleView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.garden_management_listview)
    RecyclerView gardenManagementListview;
    @BindView(R.id.garden_management_smartrefreshlayout)
    SmartRefreshLayout gardenManagementSmartRefreshLayout;
    /**
     * Toolbar title and the category sent with every article request; both come from intent extras
     * and may be null.
     */
    private String title;
    private String category;
    /**
     * popupViews and headers are filled in step with filterList, one entry per filter, so index i
     * in each list refers to the same filter.
     */
    private List<View> popupViews = new ArrayList<>();
    private List<String> headers = new ArrayList<>();
    private GardenServiceArticleListAdapter adapter;
    private List<GardenManagementFilter> filterList = new ArrayList<>();
    private GardenArticlePresenter presenter;
    /**
     * Zero-based page index: reset to 0 on refresh and incremented before each load-more request.
     */
    private int pageNumber = 0;
    /**
     * Maps each filter's key to the id currently chosen for it. It is seeded with the filter's own
     * id and overwritten by menu picks.
     */
    private HashMap<String, String> filterMap = new HashMap<>();


    /**
     * Starts the screen with no extras, so filterList stays empty and no filter tabs are built;
     * callers that need the menu must pass "title", "category" and "filters".
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GardenArticleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garden_article_layout);
        ButterKnife.bind(this);
        parseIntent();
        initView();

        // The presenter is assigned after the refresh listener is set and before the refresh is
        // requested, since onRefresh calls through it.
        presenter = new GardenArticlePresenter(this, this);
        doPullRefreshing();
    }


    private void parseIntent() {
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            category = getIntent().getStringExtra("category");
            String filters = getIntent().getStringExtra("filters");
            if (filters != null) {
                LogUtil.d("GardenArticleActivity", filters);
                try {
                    // On a parse failure the exception is only printed and filterList keeps its
                    // previous value, empty on first creation.
                    filterList = JSON.parseArray(filters, GardenManagementFilter.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty filters string parses to null.
                if (filterList == null) {
                    filterList = new ArrayList<>();
                }
            }
        }
    }

    private void initView() {
        initToolbarHelper();
        initArticleList();
        initMenu();
    }

    private void initArticleList() {
        adapter = new GardenServiceArticleListAdapter(this, new ArrayList<>());
        gardenManagementListview.setLayoutManager(new LinearLayoutManager(this));
        gardenManagementListview.addItemDecoration(new MyDividerItemDecoration(this, 1));
        gardenManagementListview.setAdapter(adapter);
        // Tapping an article passes its action URL to UrlUtil.handelUrl.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticlelistBean item = (ArticlelistBean) adapter.getItem(position);
                UrlUtil.handelUrl(GardenArticleActivity.this, item.getActionurl(), true);
            }
        });
        // A refresh restarts at page 0 and replaces the list, while a load-more asks for the next
        // page and appends; loadData tells the two apart by isRefresh.
        gardenManagementSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 0;
                doGetArticleList(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNumber++;
                doGetArticleList(false);
            }
        });


    }

    /**
     * Builds one header and one popup view per filter and picks the popup by getLayer. Layer 2
     * gives a two-column group/child picker and layer 1 a single list. Any other value gives a
     * hidden placeholder, so tab indexes still line up with filterList.
     */
    private void initMenu() {
        for (final GardenManagementFilter filter : filterList) {
            // 记录key值
            filterMap.put(filter.getKey(), filter.getId());
            headers.add(filter.getName());
            View menuView;
            if (filter.getLayer() == 2) {
                final GardenMenuClassifyAdapter leftAdapter = new GardenMenuClassifyAdapter(this);
                final GardenMenuClassifyChildAdapter rightAdapter = new GardenMenuClassifyChildAdapter(this);
                // One-element arrays let the anonymous listeners below share and change these
                // positions. groupPos is the group being browsed, currentPos is the group whose
                // selection is applied, and currentChildPos is the checked child in that group.
                final int[] groupPos = {0};
                final int[] currentPos = {0};
                final int[] currentChildPos = {0};

                leftAdapter.appendToList(filter.getItems());
                // The right column starts with the first group's children, so a layer-2 filter
                // needs at least one group.
                rightAdapter.appendToList(filter.getItems().get(0).getItems());
                menuView = getLayoutInflater().inflate(R.layout.gm_classify_layout, null);
                ListView leftListView = (ListView) menuView.findViewById(R.id.env_classify_left_listview);
                ListView rightListView = (ListView) menuView.findViewById(R.id.env_classify_right_listview);

                leftListView.setAdapter(leftAdapter);
                rightListView.setAdapter(rightAdapter);
                leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        groupPos[0] = position;
                        leftAdapter.setCheckItemPosition(position);
                        List<GardenManagementFilter.ItemsGroup.ItemsChild> items = filter.getItems().get(position).getItems();
                        // A group with no children is itself the choice: its id goes into
                        // filterMap, its name onto the tab, and the list refreshes.
                        if (items == null || items.isEmpty()) {
                            filterMap.put(filter.getKey(), leftAdapter.getItem(position).getId());
                            dropDownMenu.setTabText(leftAdapter.getItem(position).getName());
                            dropDownMenu.closeMenu();
                            currentPos[0] = position;
                            doPullRefreshing();
                        }
                        // Browsing a group other than the applied one shows no checked child, and
                        // returning to the applied group restores its check. For example, after
                        // child 2 is picked in group 1, opening group 3 gives -1 and going back to
                        // group 1 gives 2.
                        if (currentPos[0] != position) {
                            rightAdapter.setCheckItemPosition(-1);
                        } else {
                            rightAdapter.setCheckItemPosition(currentChildPos[0]);
                        }
                        rightAdapter.clearAll();
                        rightAdapter.appendToList(leftAdapter.getItem(position).getItems());
                    }
                });

                rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> AdapterView, View view, int position, long id) {
                        String id2 = rightAdapter.getItem(position).getId();
                        // Picking the first child puts the group's name on the tab instead of the
                        // child's; the child's id still goes into filterMap in both cases.
                        if (position == 0) {
                            dropDownMenu.setTabText(leftAdapter.getItem(groupPos[0]).getName());
                        } else {
                            dropDownMenu.setTabText(rightAdapter.getItem(position).getName());
                        }
                        filterMap.put(filter.getKey(), id2);
                        rightAdapter.setCheckItemPosition(position);
                        currentChildPos[0] = position;
                        dropDownMenu.closeMenu();
                        // Only here does the browsed group become the applied one, so later
                        // browsing in the left column compares against it.
                        currentPos[0] = groupPos[0];
                        doPullRefreshing();
                    }
                });
            } else if (filter.getLayer() == 1) {
                final GardenMenuClassifySingleAdapter singleAdapter = new GardenMenuClassifySingleAdapter(this);
                menuView = getLayoutInflater().inflate(R.layout.grade_classify_layout, null);
                ListView singleListView = (ListView) menuView.findViewById(R.id.grade_classify_listview);
                singleListView.setAdapter(singleAdapter);
                singleAdapter.appendToList(filter.getItems());
                singleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> AdapterView, View view, int position, long id) {
                        singleAdapter.setCheckItemPosition(position);
                        dropDownMenu.setTabText(singleAdapter.getItem(position).getName());
                        dropDownMenu.closeMenu();
                        filterMap.put(filter.getKey(), singleAdapter.getItem(position).getId());
                        doPullRefreshing();
                    }
                });
            } else {
                menuView = getLayoutInflater().inflate(R.layout.grade_classify_layout, null);
                menuView.setVisibility(View.GONE);
            }
            popupViews.add(menuView);
        }
        // An empty centered TextView serves as the menu's content view; the article list itself is
        // the RecyclerView bound from the layout.
        TextView contentView = new TextView(this);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        //init dropDownMenu
        dropDownMenu.setDropDownMenu(headers, popupViews, contentView);
        // Tabs for layer-0 filters are disabled and greyed out. Index i matches the tab because
        // initMenu added exactly one header per filter, in filterList order.
        for (int i = 0; i < filterList.size(); i++) {
            if (filterList.get(i).getLayer() == 0) {
                dropDownMenu.setTabUnClickableByIndex(i);
                dropDownMenu.setTabTextColor(i, R.color.content_hint_text_color);
            }
        }

    }


    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null && !HtUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * autoRefresh fires the onRefresh listener, which resets pageNumber and reloads, so every
     * filter change goes through this path.
     */
    private void doPullRefreshing() {
        if (gardenManagementSmartRefreshLayout != null) {
            gardenManagementSmartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Writes filterMap as key:value pairs joined by commas inside braces; for example, a→5 and b→2
     * give "{a:5,b:2}". The pair order follows HashMap iteration and is not fixed.
     */
    private void doGetArticleList(boolean isRefresh) {
        LogUtil.d("GardenArticleActivity", "filterMap: " + filterMap.toString());
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("{");
        for (Map.Entry<String, String> entry : filterMap.entrySet()) {
            sBuffer.append(entry.getKey());
            sBuffer.append(":");
            sBuffer.append(entry.getValue());
            sBuffer.append(",");
        }
        // Drops the trailing comma; an empty filterMap gives "{}".
        String sturctureStr = (filterMap.isEmpty() ? "{" : sBuffer.substring(0, sBuffer.length() - 1)) + "}";
        LogUtil.d("GardenArticleActivity", "paramStr: " + sturctureStr);
        presenter.doGetArticleList(category, sturctureStr, pageNumber, isRefresh);
    }


    /**
     * Stops whichever indicator the request started: the refresh header for a refresh, the
     * load-more footer otherwise.
     */
    @Override
    public void finishRefresh(boolean isRefresh) {
        if (isRefresh) {
            gardenManagementSmartRefreshLayout.finishRefresh();
        } else {
            gardenManagementSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Passes the presenter's flag to setNoMoreData, which stops load-more while it is true.
     */
    @Override
    public void setLoadmoreFinished(boolean isLoadMoreFinished) {
        gardenManagementSmartRefreshLayout.setNoMoreData(isLoadMoreFinished);
    }

    /**
     * A refresh replaces the adapter data and scrolls back to the top; a load-more appends the new
     * page.
     */
    @Override
    public void loadData(boolean isRefresh, List<ArticlelistBean> dataList) {
        if (isRefresh) {
            adapter.setNewData(dataList);
            gardenManagementListview.smoothScrollToPosition(0);
        } else {
            adapter.addData(dataList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter as the activity is destroyed.
        presenter.detachView();
    }
}
