/*
 * Shows a paged homework ranking list for the duration passed to startActivity, with a banner
 * header and the user's own rank row above the list. onCreate binds the views, reads the duration,
 * builds the header, adapter and refresh listener, creates the presenter, and then starts a
 * refresh. Pull-to-refresh resets pageNumber to 0 and load-more increments it; both ask the
 * presenter for that page. Results arrive through the HomeWorkRankView methods implemented here,
 * and those methods fill the list, the banner, the own-rank row and the rule menu item. The banner
 * pager's timer is started, cancelled and destroyed alongside onResume, onPause and onDestroy.
 */
package com.miberia.dingdong.clients.activity.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.HomeWorkRankListAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.BannerData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ScoreRankListItemData;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.HomeWorkRankPresenter;
import com.miberia.dingdong.module_common.mvp.view.HomeWorkRankView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.view.pager.IndicatorHackyViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkRankActivity extends BaseActivity implements HomeWorkRankView {
    @BindView(R.id.toolbar)
    Toolbar                        toolbar;
    @BindView(R.id.home_work_rank_listview)
    ListView                       homeWorkRankListview;
    @BindView(R.id.home_work_rank_smartrefreshlayout)
    SmartRefreshLayout             homeWorkRankSmartRefreshLayout;
    private   HomeWorkRankListAdapter adapter;
    private   MenuItem                menuItem;
    /**
     * Remembers whether the rule menu item should show, so onPrepareOptionsMenu can reapply it
     * when the menu is rebuilt.
     */
    private   boolean                 menuShown;
    /**
     * Zero-based page index sent with each request; refresh sets it to 0 and each load-more adds
     * 1.
     */
    private int pageNumber;
    private HomeWorkRankPresenter presenter;
    /**
     * parseIntent replaces this default, and getStringExtra gives null when the extra is absent.
     */
    private String                 duration           = "";
    private IndicatorHackyViewPager viewPager;
    private ImageView               homeWorkRankListItemLevelImg;
    private TextView                homeWorkRankListItemLevelTv;
    private TextView                homeWorkRankListItemNameTv;
    private TextView                homeWorkRankListItemPointsTv;
    private View                    headerView;
    private MyPagerAdapter          myPagerAdapter;

    /**
     * Passes duration as the "duration" extra, which parseIntent reads back.
     */
    public static void startActivity(Context context, String duration) {
        Intent intent = new Intent(context, HomeWorkRankActivity.class);
        intent.putExtra("duration", duration);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_work_rank_layout);
        ButterKnife.bind(this);
        parseIntent();
        initView();
        // Created after initView but before autoRefresh, because the refresh listener calls the
        // presenter when autoRefresh triggers onRefresh.
        presenter = new HomeWorkRankPresenter(this, this);
        homeWorkRankSmartRefreshLayout.autoRefresh();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            duration = intent.getStringExtra("duration");
        }

    }

    private void initView() {
        initToolbarHelper();
        // The header is added before setAdapter is called, since older Android versions reject
        // addHeaderView once an adapter is set.
        initListViewHeader();
        adapter = new HomeWorkRankListAdapter(this);
        homeWorkRankListview.setAdapter(adapter);
        homeWorkRankSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request, so the first load-more after a refresh asks for
                // page 1.
                pageNumber++;
                doGetHomeWorkRankList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 0;
                doGetHomeWorkRankList(true);
            }
        });
    }

    /**
     * The banner header is wrapped in a LinearLayout that becomes the list's header row.
     * setBannerData can then hide or show the inner headerView while the wrapper stays registered
     * with the list. The header starts hidden until a non-empty banner list arrives.
     */
    private void initListViewHeader() {
        LinearLayout linearLayout = new LinearLayout(this);
        headerView = View.inflate(getApplicationContext(), R.layout.home_work_rank_list_header_banner, null);
        viewPager = (IndicatorHackyViewPager) headerView.findViewById(R.id.home_work_rank_list_header_viewpager);
        homeWorkRankListItemLevelImg = (ImageView) headerView.findViewById(R.id.home_work_rank_list_item_level_img);
        homeWorkRankListItemLevelTv = (TextView) headerView.findViewById(R.id.home_work_rank_list_item_level_tv);
        homeWorkRankListItemNameTv = (TextView) headerView.findViewById(R.id.home_work_rank_list_item_name_tv);
        homeWorkRankListItemPointsTv = (TextView) headerView.findViewById(R.id.home_work_rank_list_item_points_tv);
        myPagerAdapter = new MyPagerAdapter();
        viewPager.setAdapter(myPagerAdapter);
        linearLayout.addView(headerView);
        homeWorkRankListview.addHeaderView(linearLayout);
        headerView.setVisibility(View.GONE);

    }

    /**
     * Each page is a new ImageView that is created in instantiateItem and removed in destroyItem.
     * The page view itself is the key object, so isViewFromObject compares by identity.
     */
    public class MyPagerAdapter extends PagerAdapter {
        private List<BannerData> bannerlist = new ArrayList<>();

        /**
         * A null list is ignored and the current banners stay; otherwise the contents are replaced
         * and the pager is told to redraw.
         */
        public void addList(List<BannerData> list) {
            if (list != null) {
                bannerlist.clear();
                bannerlist.addAll(list);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return bannerlist == null ? 0 : bannerlist.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(HomeWorkRankActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // With no banner URL, Glide is not called, so the page stays blank with no
            // placeholder.
            if (bannerlist.get(position).getBannerurl() != null) {
                Glide.with(HomeWorkRankActivity.this).load(bannerlist.get(position).getBannerurl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.icon_pic_holder)
                    .error(R.drawable.icon_pic_holder)
                    .dontAnimate()
                    .into(imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reads the action when the click happens, using the list as it is at that
                    // moment; a null action makes the click do nothing.
                    String action = bannerlist.get(position).getActionurl();
                    if (action != null) {
                        UrlUtil.handelUrl(HomeWorkRankActivity.this, action, true);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private void doGetHomeWorkRankList(boolean isRefresh) {
        presenter.doGetRankingList(duration, pageNumber, isRefresh);
    }

    /**
     * The toolbar's own title is cleared before it becomes the action bar, and then the action bar
     * title is set to homework_rank; setRuleData may later replace it.
     */
    protected void initToolbarHelper() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.homework_rank);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_homework_rule, menu);
        return true;
    }

    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Keeps the item for setRuleData, which uses menuItem directly, so the menu must be
        // prepared before rule data arrives.
        menuItem = menu.findItem(R.id.menu_homework_rule);
        menuItem.setVisible(menuShown);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void finishRefresh(boolean isRefresh) {
        // isRefresh chooses which indicator to stop: the pull-to-refresh header or the load-more
        // footer.
        if (isRefresh) {
            homeWorkRankSmartRefreshLayout.finishRefresh();
        } else {
            homeWorkRankSmartRefreshLayout.finishLoadMore();
        }

    }

    @Override
    public void setLoadmoreFinished(boolean cout_pageSzie) {
        // true marks that no more pages exist, which stops further load-more requests from the
        // layout.
        homeWorkRankSmartRefreshLayout.setNoMoreData(cout_pageSzie);

    }

    @Override
    public void loadData(boolean isRefresh, List<ScoreRankListItemData> list) {
        // A refresh clears the list before appending, so after loading pages 0 and 1, a refresh
        // leaves only the rows of the new page 0.
        if (isRefresh) {
            adapter.clearAll();
        }
        adapter.appendToList(list);
    }

    @Override
    public void setRuleData(final String ruleactionurl, String title) {
        // An empty URL leaves the menu item as it was. A non-empty one shows the item, and tapping
        // it opens the URL. Setting menuShown keeps the item visible when the menu is rebuilt.
        if (!HtUtils.isEmpty(ruleactionurl)) {
            menuShown = true;
            menuItem.setVisible(true);
            menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    UrlUtil.handelUrl(HomeWorkRankActivity.this, ruleactionurl, true);
                    return true;
                }
            });
        }
        if (!HtUtils.isEmpty(title)) {//设置标题 (非必须)
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(title);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner auto-scroll timer runs only between onResume and onPause.
        viewPager.startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewPager.cancelTimer();
    }

    @Override
    public void setBannerData(List<BannerData> bannelist) {
        // An empty list hides the header but leaves the old banners in the adapter.
        if (bannelist.isEmpty()) {
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
            myPagerAdapter.addList(bannelist);
        }

    }

    @Override
    public void setMyselfData(ScoreRankListItemData data) {
        String rankNO = data.getRankNO();
        String name = data.getName();
        String score = data.getScore();
        // An empty name or score leaves the text the row already had.
        if (!HtUtils.isEmpty(name)) {
            homeWorkRankListItemNameTv.setText(name);
        }
        if (!HtUtils.isEmpty(score)) {
            homeWorkRankListItemPointsTv.setText(score);
        }
        // Ranks 1 to 3 get a medal image and higher ranks get the number as text. For example,
        // rank 4 shows the text "4". A null, empty or non-numeric rankNO has no medal and is shown
        // as text.
        final Integer rank = HomeWorkRankListAdapter.parseRank(rankNO);
        if (rank == null || rank > 3) {
            homeWorkRankListItemLevelTv.setVisibility(View.VISIBLE);
            homeWorkRankListItemLevelImg.setVisibility(View.INVISIBLE);
            // An empty rankNO leaves the text view visible with its previous text.
            if (!HtUtils.isEmpty(rankNO)) {
                homeWorkRankListItemLevelTv.setText(rankNO);
            }
        } else {
            homeWorkRankListItemLevelImg.setVisibility(View.VISIBLE);
            homeWorkRankListItemLevelTv.setVisibility(View.INVISIBLE);
            switch (rank) {
                case 1:
                    homeWorkRankListItemLevelImg.setImageResource(R.drawable.icon_rank_1);
                    break;
                case 2:
                    homeWorkRankListItemLevelImg.setImageResource(R.drawable.icon_rank_2);
                    break;
                case 3:
                    homeWorkRankListItemLevelImg.setImageResource(R.drawable.icon_rank_3);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is destroyed and the presenter detached, so no callbacks reach the destroyed
        // activity.
        viewPager.destroyTimer();
        presenter.detachView();
    }

}
