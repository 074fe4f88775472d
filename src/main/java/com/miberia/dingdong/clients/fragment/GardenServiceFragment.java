/*
 * Shows a garden service page in a pull-to-refresh list: a header holding a row of menu entries
 * and a today list sits above a paged list of theme articles. A refresh or load-more sets
 * pageindex and asks the presenter for that page. A delivered page comes back through
 * getDataSuccess, which marks pageLoaded and hands the data to updateUI. finishRequest then closes
 * the refresh state and steps pageindex back if no page arrived. Each response rebuilds the menu
 * row and today list, and replaces or extends the theme list depending on pageindex. Item, menu
 * and today clicks open the item's action URL through UrlUtil, and the search title opens the
 * search screen with the last keyword and hot words.
 */
package com.miberia.dingdong.clients.fragment;

import android.app.Activity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aishua.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.garden.GardenArticleSearchActivity;
import com.miberia.dingdong.clients.adapter.GardenServiceArticleListRecycleAdapter;
import com.miberia.dingdong.clients.adapter.GardenServiceTodayListRecycleAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.mvp.base.NewBaseFragment;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ArticlelistBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GardenArticlelistBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GardenServiceModuleBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetGardenServicePageData;
import com.miberia.dingdong.module_common.mvp.presenter.GardenServicePresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.view.scroll.MyDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself as the HaveErrorAndFinishView type, whose callbacks getDataSuccess, finishRequest
 * and onShowError are implemented below.
 */
public class GardenServiceFragment extends NewBaseFragment<HaveErrorAndFinishView, GardenServicePresenter> implements HaveErrorAndFinishView {

    @BindView(R.id.garden_service_smartrefreshlayout)
    SmartRefreshLayout gardenSmartRefreshLayout;
    @BindView(R.id.garden_service_title_searchview)
    TextView gardenServiceTitleSearchview;
    @BindView(R.id.garden_service_recycleview)
    RecyclerView gardenServiceRecycleview;
    /**
     * Hot words from the latest response, passed unchanged to the search screen; replaced on every
     * response and null until the first one arrives.
     */
    private List<String> hotStrings;
    /**
     * First entry of the latest non-empty keyword list; a response without keywords keeps the old
     * value.
     */
    private String keyword;
    /**
     * Zero means a refresh, which replaces the theme list; above zero means a load-more page that
     * is appended.
     */
    private int pageindex = 0;//页码
    /**
     * Set false before each load-more and true by getDataSuccess, and read by finishRequest, so a
     * delivered page must reach getDataSuccess before finishRequest runs.
     */
    private boolean pageLoaded;//加载更多是否拿到了这一页
    /**
     * Holds only the latest response's theme rows, not the full list on screen.
     */
    private List<GardenArticlelistBean> themelist;//主题
    /**
     * Rebuilt from each response and handed whole to todayAdapter.
     */
    private List<GardenArticlelistBean> todaylist;//今日推荐
    private GardenServiceArticleListRecycleAdapter adapter;
    private LinearLayout gardenTopMenuRootLl;
    private RecyclerView recyclerViewToday;
    private GardenServiceTodayListRecycleAdapter todayAdapter;

    @Override
    protected GardenServicePresenter createPresenter() {
        return new GardenServicePresenter(mContext);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.garden_service_layout;
    }

    @Override
    protected void initViews() {
        //获取headview
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.garden_service_header, null);
        gardenTopMenuRootLl = headView.findViewById(R.id.garden_service_top_menu_root_ll);
        recyclerViewToday = headView.findViewById(R.id.recycleView_today);
        recyclerViewToday.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewToday.addItemDecoration(new MyDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // todaylist and themelist are still null here; rows reach the adapters later through
        // setNewData and addData.
        todayAdapter = new GardenServiceTodayListRecycleAdapter(mContext, todaylist);
        todayAdapter.bindToRecyclerView(recyclerViewToday);
        adapter = new GardenServiceArticleListRecycleAdapter(getContext(), themelist);
        gardenServiceRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        gardenServiceRecycleview.addItemDecoration(new MyDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        gardenServiceRecycleview.setAdapter(adapter);
        // The header scrolls as the first row of the theme list, so the menu row, today list and
        // articles share one scrolling view.
        adapter.addHeaderView(headView);
    }

    @Override
    protected void initDatas() {
        // Starts the pull-to-refresh state; the onRefresh callback set in initListeners then loads
        // page 0.
        gardenSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected void initListeners() {
        gardenSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 0, which setArticleData treats as replace
                // rather than append.
                pageindex = 0;
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; finishRequest steps it back when no page
                // came, so a retried load-more asks for the same page again.
                pageindex++;
                pageLoaded = false;
                requestData();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.d("GardenServiceModuleList", "position:" + position);
                // The cast holds because setArticleData only feeds GardenArticlelistBean rows to
                // this adapter.
                GardenArticlelistBean gardenArticlelistBean = (GardenArticlelistBean) adapter.getItem(position);
                UrlUtil.handelUrl(getContext(), gardenArticlelistBean.getActionurl(), true);
            }
        });
        todayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.d("GardenServiceModuleList", "position:" + position);
                GardenArticlelistBean gardenArticlelistBean = (GardenArticlelistBean) adapter.getItem(position);
                UrlUtil.handelUrl(getContext(), gardenArticlelistBean.getActionurl(), true);
            }
        });
    }

    @Override
    public void finishRequest() {
        // The presenter reports no error for a failed later page, so a load-more that brought no
        // page gives its index back here.
        if (!pageLoaded && pageindex > 0) {
            pageindex--;
        }
        // Both finish calls run whichever gesture started the request, so one callback serves
        // refresh and load-more alike.
        gardenSmartRefreshLayout.finishRefresh();
        gardenSmartRefreshLayout.finishLoadMore();
        hidLoadView();
    }

    @Override
    public void onShowError() {
        showErrorView();
    }

    @Override
    protected void requestData() {
        mPresenter.doGetGardenServicePage(pageindex);
    }

    @Override
    public void getDataSuccess(Object data, String methodName) {
        // Only the page method counts as a delivered page; any other method name is ignored and
        // leaves pageLoaded unchanged.
        if ("getGardenServicePage".equals(methodName)) {
            pageLoaded = true;
            GetGardenServicePageData getGardenServicePageData = (GetGardenServicePageData) data;
            updateUI(getGardenServicePageData);
        }
    }

    @OnClick(R.id.garden_service_title_searchview)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.garden_service_title_searchview:
                // With no keyword the search screen gets an empty string instead of the field
                // value.
                if (!HtUtils.isEmpty(keyword)) {
                    GardenArticleSearchActivity.startActivity(getContext(), keyword, hotStrings);
                } else {
                    GardenArticleSearchActivity.startActivity(getContext(), "", hotStrings);
                }
                break;
        }
    }

    /**
     * Runs for every delivered page, so a load-more response also rebuilds the menu row, today
     * list, keyword and hot words, not just the theme list.
     */
    private void updateUI(GetGardenServicePageData getGardenServicePageData) {
        List<GetGardenServicePageData.MenulistBean> menulist = getGardenServicePageData.getMenulist();//菜单
        GardenServiceModuleBean thememodule = getGardenServicePageData.getThememodule();//主题
        GardenServiceModuleBean todaymodule = getGardenServicePageData.getTodaymodule();//今日推荐
        List<String> keywordlist = getGardenServicePageData.getKeywordlist();//关键字
        hotStrings = getGardenServicePageData.getHotkeywordlist();//热词
        if (keywordlist != null && !keywordlist.isEmpty()) {
            keyword = keywordlist.get(0);
            // The title text is only replaced by a non-empty keyword; otherwise it keeps its
            // previous text.
            if (!AsStrUtils.isEmpty(keyword)) {
                gardenServiceTitleSearchview.setText(keyword);
            }
        }
        setMenuData(menulist);
        setTodayListData(todaymodule);
        setArticleData(thememodule);
    }


    private void setTodayListData(GardenServiceModuleBean todaymodule) {
        // The same list instance is reused across responses; clearing first means the today list
        // shows only the latest response's rows.
        if (todaylist == null) {
            todaylist = new ArrayList<>();
        } else {
            todaylist.clear();
        }
        List<ArticlelistBean> articlelist = todaymodule.getArticlelist();
        if (articlelist != null && !articlelist.isEmpty()) {
            for (int i = 0; i < articlelist.size(); i++) {
                ArticlelistBean articlelistBean = articlelist.get(i);
                GardenArticlelistBean gardenArticlelistBean = new GardenArticlelistBean();
                // Module id and name come from the module and the rest from each article,
                // flattening both into one bean per row.
                gardenArticlelistBean.setModuleid(todaymodule.getModuleid());
                gardenArticlelistBean.setModulename(todaymodule.getModulename());
                gardenArticlelistBean.setId(articlelistBean.getId());
                gardenArticlelistBean.setTitle(articlelistBean.getTitle());
                gardenArticlelistBean.setActionurl(articlelistBean.getActionurl());
                gardenArticlelistBean.setCategory(articlelistBean.getCategory());
                gardenArticlelistBean.setDescription(articlelistBean.getDescription());
                gardenArticlelistBean.setImages(articlelistBean.getImages());
                gardenArticlelistBean.setRead(articlelistBean.getRead());
                gardenArticlelistBean.setTags(articlelistBean.getTags());
                gardenArticlelistBean.setThemetag(articlelistBean.getThemetag());
                gardenArticlelistBean.setTime(articlelistBean.getTime());
                gardenArticlelistBean.setType(articlelistBean.getType());
                todaylist.add(gardenArticlelistBean);
            }
        }
        todayAdapter.setNewData(todaylist);
    }

    private void setArticleData(GardenServiceModuleBean thememodule) {
        if (themelist == null) {
            themelist = new ArrayList<>();
        } else {
            // The adapter holds a copy of page 0, so clearing this list leaves the shown rows alone.
            themelist.clear();
        }
        List<ArticlelistBean> articlelist = thememodule.getArticlelist();
        if (articlelist != null && !articlelist.isEmpty()) {
            for (int i = 0; i < articlelist.size(); i++) {
                ArticlelistBean articlelistBean = articlelist.get(i);
                GardenArticlelistBean gardenArticlelistBean = new GardenArticlelistBean();
                gardenArticlelistBean.setModuleid(thememodule.getModuleid());
                gardenArticlelistBean.setModulename(thememodule.getModulename());
                gardenArticlelistBean.setId(articlelistBean.getId());
                gardenArticlelistBean.setTitle(articlelistBean.getTitle());
                gardenArticlelistBean.setActionurl(articlelistBean.getActionurl());
                gardenArticlelistBean.setCategory(articlelistBean.getCategory());
                gardenArticlelistBean.setDescription(articlelistBean.getDescription());
                gardenArticlelistBean.setImages(articlelistBean.getImages());
                gardenArticlelistBean.setRead(articlelistBean.getRead());
                gardenArticlelistBean.setTags(articlelistBean.getTags());
                gardenArticlelistBean.setThemetag(articlelistBean.getThemetag());
                gardenArticlelistBean.setTime(articlelistBean.getTime());
                gardenArticlelistBean.setType(articlelistBean.getType());
                themelist.add(gardenArticlelistBean);
            }
        }
        // Example: a refresh delivers 10 rows, shown as a fresh copy with load-more re-enabled. A
        // load-more at page 1 with 8 rows appends them for 18. A later page with 0 rows sets no
        // more data, and since pageLoaded is true the index stays. The next refresh resets to 0
        // and clears the no-more flag.
        if (pageindex == 0) {
            adapter.setNewData(new ArrayList<>(themelist));
            gardenSmartRefreshLayout.setNoMoreData(false);//恢复上拉状态
        } else {
            if (themelist.size() == 0) {
                gardenSmartRefreshLayout.setNoMoreData(true);//没有更多数据
            } else {
                adapter.addData(themelist);
            }
        }
    }

    private void setMenuData(List<GetGardenServicePageData.MenulistBean> menulist) {
        // Old menu items are removed first so each response replaces the row instead of adding to
        // it.
        gardenTopMenuRootLl.removeAllViews();
        if (menulist != null && !menulist.isEmpty()) {
            for (int i = 0; i < menulist.size(); i++) {
                final GetGardenServicePageData.MenulistBean menulistBean = menulist.get(i);
                final String actionurl = menulistBean.getActionurl();
                String menuicon = menulistBean.getMenuicon();
                String menuname = menulistBean.getMenuname();
                View menuItemView = LayoutInflater.from(getContext()).inflate(R.layout.garden_service_menu_item_layout, null);
                ImageView menuItemImgIv = menuItemView.findViewById(R.id.garden_service_menu_item_img_iv);
                TextView menuItemTitleTv = menuItemView.findViewById(R.id.garden_service_menu_item_title_tv);
                // The icon loads only when the item has an icon URL; otherwise the view keeps
                // its layout default image.
                if (menuicon != null) {
                    Glide.with(getContext())
                            .load(menuicon)
                            .placeholder(R.drawable.icon_pic_holder)
                            .error(R.drawable.icon_pic_holder)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存源资源
                            .dontAnimate()//去掉显示动画
                            .into(menuItemImgIv);
                }
                menuItemTitleTv.setText(menuname);
                menuItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlUtil.handelUrl(getContext(), actionurl, true);
                    }
                });
                // The context is cast to Activity to read the screen width, so this must run while
                // the fragment is attached to an Activity.
                Activity activity = (Activity) getContext();
                int w = activity.getWindowManager().getDefaultDisplay().getWidth();
                // The width is split evenly by item count with integer division; for example 1080
                // pixels and 7 items give 154 each, leaving 2 pixels unused. The list is non-empty
                // inside this branch, so the divisor is never zero.
                int pjWidth = w / menulist.size();
                menuItemView.setLayoutParams(new LinearLayout.LayoutParams(pjWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                gardenTopMenuRootLl.addView(menuItemView);
            }
        }
    }
}
