/*
 * onCreate sets up a toolbar whose arrow closes the screen and shows the total from the
 * "totalscore" extra. It then fills a ViewPager with one fragment per entry of TYPES, titled from
 * TITLES at the same index. The TabLayout builds its tabs from the pager's titles.
 */
package com.miberia.dingdong.clients.activity.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.more.fragment.MorePointsDetialFragment;
import com.miberia.dingdong.module_common.base.BaseActivity;

/**
 * Points detail: the total passed in by the points page, and one page of score records per score
 * type (1 gained, 2 spent, as the records' scoretype).
 */
public class MorePointsDetialActivity extends BaseActivity {

    /**
     * TITLES[i] labels the page whose fragment is built for TYPES[i], so both arrays must keep the
     * same length and order.
     */
    private static final String[] TITLES = {"获得", "消耗"};
    /**
     * The page count is TYPES.length, so a shorter TITLES would throw in getPageTitle.
     */
    private static final int[] TYPES = {1, 2};

    public static void startActivity(Context context, String totalscore) {
        Intent intent = new Intent(context, MorePointsDetialActivity.class);
        intent.putExtra("totalscore", totalscore);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_points_detial_layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("积分明细");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The points page passes null when its profile has not loaded yet.
        String totalscore = getIntent().getStringExtra("totalscore");
        TextView totalTv = (TextView) findViewById(R.id.more_points_detial_total_tv);
        // An empty or missing total leaves the text blank rather than showing "null".
        totalTv.setText(TextUtils.isEmpty(totalscore) ? "" : totalscore);

        ViewPager viewPager = (ViewPager) findViewById(R.id.more_points_detial_viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 builds the type 1 page and position 1 the type 2 page.
                // FragmentPagerAdapter calls this only when it holds no fragment for that position
                // yet.
                return MorePointsDetialFragment.newInstance(TYPES[position]);
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        TabLayout tabLayout = (TabLayout) findViewById(R.id.more_points_detial_tab);
        // Must follow setAdapter, because the tabs are created from the adapter's page titles, one
        // per page.
        tabLayout.setupWithViewPager(viewPager);
    }
}
