/*
 * Hosts a two-page homework screen: page 0 lists the user's tasks for one month and page 1 shows
 * all courses. initViews seeds the month key and its label from the current date, builds both
 * fragments in a fixed order and hands them to the pager adapter. initListeners keeps the two
 * title tabs' colours, arrow and underlines in step with whichever page is selected. Tapping the
 * first tab switches to page 0 and, depending on the isSelected flag, goes through the month
 * picker flow, whose confirmation rewrites date and name, pushes the new month into the task list
 * fragment and refreshes it. A toolbar menu item opens the parent info screen with a teacher
 * title.
 */
package com.miberia.dingdong.clients.activity.homework;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.homework.fragment.HomeWorkBabyAllCoursesFragment;
import com.miberia.dingdong.clients.activity.homework.fragment.HomeWorkMyTaskListFragment;
import com.miberia.dingdong.clients.adapter.ViewPagerAdapter.MyPagerAdapter;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.base.NewBaseFragment;
import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.utils.DateUtil;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.view.dialog.DateSelectorDialog;
import com.miberia.dingdong.module_common.view.pager.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的功课
 */

public class HomeWorkMyTaskActivity extends NewBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.homework_mytask_title_btn1_tv)
    TextView homeworkMytaskTitleBtn1Tv;
    @BindView(R.id.homework_mytask_title_btn1_underline)
    View homeworkMytaskTitleBtn1Underline;
    @BindView(R.id.homework_mytask_title_btn1)
    FrameLayout homeworkMytaskTitleBtn1;
    @BindView(R.id.homework_mytask_title_btn2_tv)
    TextView homeworkMytaskTitleBtn2Tv;
    @BindView(R.id.homework_mytask_title_btn2_underline)
    View homeworkMytaskTitleBtn2Underline;
    @BindView(R.id.homework_mytask_title_btn2)
    FrameLayout homeworkMytaskTitleBtn2;
    @BindView(R.id.homework_mytask_viewpager)
    HackyViewPager homeworkMytaskViewpager;
    /**
     * Pages in pager order; index 0 must stay a HomeWorkMyTaskListFragment because the date
     * picker's confirm handler casts get(0) to that type.
     */
    private List<NewBaseFragment> listFragment = new ArrayList<>();

    /**
     * Month key in year-month form handed to the task list fragment; set in initViews and replaced
     * on each confirmed, non-empty picker result.
     */
    private String date;
    /**
     * Label shown on the first tab; on confirmation it is rebuilt as year + 年 + month + 月.
     */
    private String name;
    /**
     * True while a click on the first tab should go to the date picker; a second-tab click clears
     * it, and the next first-tab click then only switches page and sets it again. Swiping the
     * pager leaves it unchanged.
     */
    private boolean isSelected = true;

    @Override
    protected int setLayoutId() {
        return R.layout.homework_mytask_layout;
    }

    @Override
    protected NewBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        // date must be assigned before the fragment is created, since getInstance receives it as
        // the initial month.
        date = DateUtil.getCurrentYearMonth();
        name = DateUtil.getCurrentYearMonthName();
        initToolbarHelper();
        HomeWorkMyTaskListFragment firstFragment = HomeWorkMyTaskListFragment.getInstance(date);
        HomeWorkBabyAllCoursesFragment bFragment = new HomeWorkBabyAllCoursesFragment();
        listFragment.add(firstFragment);
        listFragment.add(bFragment);

        // Adapter pages follow listFragment order, so page 0 is the task list and page 1 the
        // courses, which is what updateTab and onViewClicked assume.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), listFragment);
        homeworkMytaskViewpager.setAdapter(pagerAdapter);
        homeworkMytaskTitleBtn1Tv.setText(name);
    }

    @Override
    protected void initListeners() {
        homeworkMytaskViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and for setCurrentItem calls from tab clicks alike, so tab
                // styling follows the page however it changed.
                updateTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    protected void initToolbarHelper() {
        // Title is emptied on the toolbar first and the real one is then set through the action
        // bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.homework_my_task));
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
        MenuItem menuItem = menu.findItem(R.id.menu_homework_rule);
        // This title, set in code each time the menu is prepared, replaces whatever the menu
        // resource defines for the item.
        menuItem.setTitle("我的老师");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                HomeWorkParentInfoActivity.startActivity(HomeWorkMyTaskActivity.this, 2, getString(R.string.homework_teacher_info));
                return true;
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * 日期选择器
     */
    private void showDateDialog() {
        // Falls back to the current month when no date is stored, then appends day 01 because the
        // dialog is given a full year-month-day string.
        String initDateTime = date;
        if (TextUtils.isEmpty(date)) {
            initDateTime = DateUtil.getCurrentYearMonth();
        }
        if (!HtUtils.isEmpty(initDateTime)) {
            initDateTime += "-01";
        }
        DateSelectorDialog dateTimeDialog = new DateSelectorDialog(HomeWorkMyTaskActivity.this, initDateTime, true);
        LogUtil.d("HomeWorkMyTaskActivity", "setInitDateTime: " + initDateTime);
        dateTimeDialog.setLsn(new DateSelectorDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String str) {
                // The confirmed string is split on dashes and only the first two parts are kept: a
                // year-month-day string gives date as year-month and name as year年month月. An empty
                // result leaves date, name and the fragment untouched.
                if (!HtUtils.isEmpty(str)) {
                    String tmp[] = str.split("-");
                    date = tmp[0] + "-" + tmp[1];
                    name = tmp[0] + "年" + tmp[1] + "月";
                    LogUtil.d("HomeWorkMyTaskActivity", "date: " + date + ";  dateName: " + name);
                    homeworkMytaskTitleBtn1Tv.setText(name);
                    // The local variable shadows the field, so the list is reached through the
                    // outer-class reference.
                    HomeWorkMyTaskListFragment listFragment = (HomeWorkMyTaskListFragment) HomeWorkMyTaskActivity.this.listFragment.get(0);
                    listFragment.setDate(date);
                    listFragment.doRefresh();
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void updateTab(int position) {
        switch (position) {
            case 0:
                // Page 0: first tab text blue with the blue arrow and a blue underline, second tab
                // in content colour with a white underline. Any position other than 0 or 1 changes
                // nothing.
                homeworkMytaskTitleBtn1Tv.setTextColor(getResources().getColor(R.color.blue_button_nor));
                Drawable drawable = getResources().getDrawable(R.drawable.icon_check_down_blue);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its intrinsic size first; left unset, the arrow would have zero size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                homeworkMytaskTitleBtn1Tv.setCompoundDrawables(null, null, drawable, null);
                homeworkMytaskTitleBtn2Tv.setTextColor(getResources().getColor(R.color.content_text_color));
                homeworkMytaskTitleBtn1Underline.setBackgroundResource(R.color.blue_button_nor);
                homeworkMytaskTitleBtn2Underline.setBackgroundResource(R.color.white);
                break;
            case 1:
                homeworkMytaskTitleBtn2Tv.setTextColor(getResources().getColor(R.color.blue_button_nor));
                // Page 1 swaps the colours and gives the first tab the plain arrow, so only the
                // first tab ever carries an arrow.
                Drawable drawableU = getResources().getDrawable(R.drawable.icon_check_down);
                drawableU.setBounds(0, 0, drawableU.getIntrinsicWidth(), drawableU.getIntrinsicHeight());
                homeworkMytaskTitleBtn1Tv.setCompoundDrawables(null, null, drawableU, null);
                homeworkMytaskTitleBtn1Tv.setTextColor(getResources().getColor(R.color.content_text_color));
                homeworkMytaskTitleBtn2Underline.setBackgroundResource(R.color.blue_button_nor);
                homeworkMytaskTitleBtn1Underline.setBackgroundResource(R.color.white);
                break;
        }
    }

    @OnClick({R.id.homework_mytask_title_btn1, R.id.homework_mytask_title_btn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homework_mytask_title_btn1:
                // Example sequence: at start a first-tab tap goes to the picker; a second-tab tap
                // sets the flag false; the next first-tab tap only switches page and resets it; a
                // further first-tab tap goes to the picker again.
                homeworkMytaskViewpager.setCurrentItem(0, true);
                if (isSelected) {
                    showDateDialog();
                } else {
                    isSelected = true;
                }
                break;
            case R.id.homework_mytask_title_btn2:
                homeworkMytaskViewpager.setCurrentItem(1, true);
                isSelected = false;
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
