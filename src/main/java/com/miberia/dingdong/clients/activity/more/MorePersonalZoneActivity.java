/*
 * Shows another user's personal zone: a header with avatar, name and phone, and a tab strip over a
 * pager with one MorePersonalZoneFragment per item returned by MorePersonalZonePresenter. onCreate
 * reads the ownerid extra, measures the header, wires the toolbar and scroll listener, then asks
 * the presenter for the zone. The presenter answers through the show/hide loading and error
 * methods and loadData. loadData fills fragmentList and items, which the inner pager adapter reads
 * for pages and titles, and updateUI stores the name that the scroll handler puts in the toolbar
 * title. As the scroll view moves through the collapsible part of the header, the toolbar fades
 * from transparent to opaque white.
 */
package com.miberia.dingdong.clients.activity.more;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.SlidingTabLayout;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.more.fragment.MorePersonalZoneFragment;
import com.miberia.dingdong.clients.util.StatusBarUtils;
import com.miberia.dingdong.clients.view.pager.MyHackyViewPager;
import com.miberia.dingdong.clients.view.scroll.PullZoomScrollView;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.base.BaseFragment;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetPersonalZoneBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.MorePersonalZonePresenter;
import com.miberia.dingdong.module_common.mvp.view.MorePersonalZoneView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 另一个用户的专属空间
 */
public class MorePersonalZoneActivity extends BaseActivity implements MorePersonalZoneView {

    @BindView(R.id.transparency_toolbar)
    Toolbar                 toolbar;
    @BindView(R.id.more_personal_zone_scrollview)
    PullZoomScrollView      morePersonalZoneScrollview;
    @BindView(R.id.loading_layout)
    RelativeLayout          loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout          errorLayout;
    @BindView(R.id.background_img)
    ImageView               backgroundImg;
    @BindView(R.id.more_personal_zone_avatar_img)
    RoundImageView          morePersonalZoneAvatarImg;
    @BindView(R.id.more_personal_zone_name_tv)
    TextView                morePersonalZoneNameTv;
    @BindView(R.id.more_personal_zone_id_tv)
    TextView                morePersonalZoneIdTv;
    @BindView(R.id.more_personal_zone_tab_group)
    SlidingTabLayout        morePersonalZoneTabGroup;
    @BindView(R.id.more_personal_zone_viewpager)
    MyHackyViewPager        morePersonalZoneViewpager;
    @BindView(R.id.transparency_app_bar_layout)
    AppBarLayout            transparencyAppBarLayout;
    /**
     * Full header height and toolbar height, read once in initMeasure; their difference is the
     * scroll distance over which the toolbar fades in.
     */
    private float headerHeight;
    private float minHeaderHeight;

    /**
     * Built in loadData, one fragment per entry of items, so fragmentList.get(i) and items.get(i)
     * describe the same tab.
     */
    private List<BaseFragment>  fragmentList = new ArrayList<>();
    private String              ownerid;
    private MorePersonalZonePresenter presenter;
    /**
     * Items from the last response; the pager adapter reads tab titles from here by position.
     */
    private List<GetPersonalZoneBean.ItemsBean> items;
    /**
     * Set only by updateUI when the response has a non-empty name; until then setToolbarStatus
     * shows an empty title.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_personal_zone_layout);
        ButterKnife.bind(this);
        // parseIntent must run before doGetPersonalZone, which needs ownerid, and initMeasure must
        // run before scrolling starts, because setToolbarStatus uses both heights.
        parseIntent();
        initMeasure();
        initView();
        presenter = new MorePersonalZonePresenter(this,this);
        presenter.doGetPersonalZone(ownerid);
    }

    private void parseIntent() {
        if (getIntent() != null){
            Intent intent = getIntent();
            // Stays null when the extra is absent, and is then passed to the presenter as is.
            ownerid = intent.getStringExtra("ownerid");
        }
    }

    @SuppressLint("PrivateResource")
    private void initMeasure() {
        headerHeight = getResources().getDimension(R.dimen.radio_program_banner_height);
        minHeaderHeight = getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
    }

    @SuppressLint("PrivateResource")
    private void initView() {
        initToolbarHelper();
        morePersonalZoneViewpager.setFocusable(false);
        // Hands the header background image to the scroll view.
        morePersonalZoneScrollview.setImageView(backgroundImg);
        morePersonalZoneScrollview.setOnScrollChangedListener(new PullZoomScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // Only the vertical offset t drives the toolbar; the horizontal values are
                // ignored.
                setToolbarStatus(t);
            }
        });
    }

    /**
     * Maps the scroll offset to toolbar opacity: k is scrollY / range, clamped to 1. For example,
     * with range 200 and scrollY 50, (200 - 50) / 200 = 0.75, so k = 0.25 and alpha = 63.
     */
    private void setToolbarStatus(int scrollY) {
        // backgroundImg is null once the bindings are cleared, so scroll events that arrive late
        // change nothing.
        if (backgroundImg==null){
            return;
        }
        // Negative offsets leave the toolbar as the last call set it.
        if (scrollY < 0) {
            return;
        }
        float range = headerHeight - minHeaderHeight;
        float k = 1f - Math.max((range - scrollY) / range, 0f);
        int alpha = (int) (255 * k);
        // Once the collapsible part is scrolled past, the bar turns opaque white with a dark title
        // and a blue back icon, and the status bar is set with the light flag on.
        if (scrollY >= range) {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_blue));
            StatusBarUtils.from(this)
                    .setTransparentStatusbar(true)
                    .setTransparentNavigationbar(false)
                    .setLightStatusBar(true)
                    .process();
            transparencyAppBarLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
            toolbar.setTitleTextColor(Color.argb(255, 51, 51, 51));
        } else {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_white));
            StatusBarUtils.from(this)
                    .setTransparentStatusbar(true)
                    .setTransparentNavigationbar(false)
                    .setLightStatusBar(false)
                    .process();
            // At alpha 0, which means scrollY 0, the background and title colour are set fully
            // transparent.
            if (alpha >= 0) {
                transparencyAppBarLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                toolbar.setTitleTextColor(Color.argb(alpha, 51, 51, 51));
            }
        }
        // The title is reset on every scroll event from name, so it appears only after updateUI
        // has stored one.
        if (!HtUtils.isEmpty(name)){
            toolbar.setTitle(name);
        } else {
            toolbar.setTitle("");
        }
    }


    /**
     * Starting state before any scroll: an empty title, a blue back icon, and an up arrow shown on
     * the support action bar.
     */
    private void initToolbarHelper() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_blue));
        setSupportActionBar(toolbar);// 设置ToolBar
        getSupportActionBar().setTitle("");// 隐藏title
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void showLoadingView() {
        if (loadingLayout!=null)
            loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        if (loadingLayout!=null)
            loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        if (errorLayout!=null)
            errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        if (errorLayout!=null)
            errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void loadData(GetPersonalZoneBean data) {
        // A white back icon suits the still-transparent toolbar at the top of the page.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_white));
        GetPersonalZoneBean.InfoBean info = data.getInfo();
        items = data.getItems();
        // A null item list adds no fragments, so the pager and tab strip start empty.
        if (items!=null){
            for (int i = 0 ;i < items.size();i++){
                fragmentList.add(MorePersonalZoneFragment.getInstance(items.get(i)));
            }
        }

        // The adapter is set only after fragmentList is filled, and the tab strip is bound after
        // the adapter so that it can read the count and titles.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        morePersonalZoneViewpager.setAdapter(pagerAdapter);
        morePersonalZoneTabGroup.setViewPager(morePersonalZoneViewpager);

        updateUI(info);
    }

    /**
     * Serves pages from fragmentList and titles from items by the same position; the count comes
     * from fragmentList, so both lists must line up.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter{

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are trimmed of surrounding whitespace.
            return items.get(position).getName().trim();
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        /**
         * Because the body is empty, the superclass never detaches a page's fragment when the
         * pager drops it, so every fragment stays attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * An empty name or phone leaves the text view as it was. Glide loads the avatar with no
     * animation and shows the placeholder both while loading and on failure. It caches the source
     * image on disk.
     */
    private void updateUI(GetPersonalZoneBean.InfoBean info) {
        if (!HtUtils.isEmpty(info.getName())){
            name = info.getName();
            morePersonalZoneNameTv.setText(info.getName());
        }
        if (!HtUtils.isEmpty(info.getPhone())){
            morePersonalZoneIdTv.setText(info.getPhone());
        }
        Glide.with(this).
                load(info.getAvatar()).
                dontAnimate().
                placeholder(R.drawable.icon_pic_holder).
                error(R.drawable.icon_pic_holder).
                diskCacheStrategy(DiskCacheStrategy.SOURCE).
                into(morePersonalZoneAvatarImg);
    }

    /**
     * The refresh button inside the error layout repeats the same request for the same ownerid.
     */
    @OnClick(R.id.btn_refresh)
    public void onViewClicked() {
        presenter.doGetPersonalZone(ownerid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the presenter once the activity is destroyed.
        presenter.detachView();
    }

}
