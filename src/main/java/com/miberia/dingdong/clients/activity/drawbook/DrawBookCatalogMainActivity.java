/*
 * Shows the picture-book catalog as two swipeable DrawBookCatalogFragment pages, with two title
 * buttons acting as tabs and an options-menu action that opens an age filter. The chosen age lives
 * in currentAgeID. An Integer posted on the RxBus "agechange" channel updates it and the menu
 * label. Each page is brought in line with it only when that page is shown, through setPageItem or
 * a page swipe. Picking a row in the bottom sheet instead updates only the visible page. The bus
 * registration made in initRx must be undone in onDestroy with the same observable.
 */
package com.miberia.dingdong.clients.activity.drawbook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.drawbook.fragment.DrawBookCatalogFragment;
import com.miberia.dingdong.clients.adapter.ViewPagerAdapter.MyPagerAdapter;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.base.NewBaseFragment;
import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.view.dialog.MyBottomSheetDialog;
import com.miberia.dingdong.module_common.view.pager.HackyViewPager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件描述：绘本目录主界面
 */
public class DrawBookCatalogMainActivity extends NewBaseActivity {

    /**
     * Holds the two pages in pager order. Index 0 is driven by the first title button and index 1
     * by the second. Entries are cast back to DrawBookCatalogFragment when read.
     */
    private List<NewBaseFragment> listFragment = new ArrayList<>();
    /**
     * Parallel to ageNames, so entry i of each belongs together: code 4 goes with "2-3岁" and code
     * 0 with "全部". The dialog rows come from ageNames, so a row position indexes straight into
     * this array.
     */
    private int[] ageCodes = {0, 4, 1, 2, 3};
    private String[] ageNames = {"全部", "2-3岁", "3-4岁", "4-5岁", "5-6岁"};
    /**
     * Filled in onPrepareOptionsMenu and null until then. updateAge casts its action view to
     * TextView to show the age label.
     */
    private MenuItem catalogView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.draw_book_catalog_main_viewpager)
    HackyViewPager drawBookCatalogMainViewpager;
    @BindView(R.id.draw_book_catalog_title_btn1)
    Button drawBookCatalogTitleBtn1;
    @BindView(R.id.draw_book_catalog_title_btn2)
    Button drawBookCatalogTitleBtn2;
    @BindView(R.id.draw_book_catalog_tab_root_ll)
    LinearLayout drawBookCatalogTabRootLl;

    /**
     * Page to show first, taken from the "position" extra. It is overwritten with the pager's page
     * when an age is picked in the dialog.
     */
    private int currentItem;
    /**
     * Age code that every page is compared against before it refreshes.
     */
    private int currentAgeID;
    private Observable<Integer> ageobservable;
    private SparseArray<String> ageMap;


    @Override
    protected int setLayoutId() {
        return R.layout.draw_book_catalog_main_layout;
    }

    @Override
    protected void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to page 0 when the caller passed no "position" extra.
            currentItem = intent.getIntExtra("position", 0);
        }
        // Starts unfiltered: ageCodes[0] is 0, which pairs with "全部".
        currentAgeID = ageCodes[0];
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initRx() {
        // Every Integer posted under "agechange" reaches updateAge. The observable is kept so that
        // onDestroy can unregister exactly this one.
        ageobservable = RxBus.get().register("agechange", Integer.class);
        ageobservable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer age) throws Exception {
                updateAge(age);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // As in any RxJava stream, an error ends this subscription, so its message is only
                // logged.
                LogUtil.d("DrawBookCatalogMainActivity", throwable.getMessage());
            }
        });

    }

    @Override
    protected NewBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // Reverse lookup from code to label for updateAge, built from the same index pairing, e.g.
        // 4 → "2-3岁".
        ageMap = new SparseArray<>();
        for (int i = 0; i < ageCodes.length; i++) {
            ageMap.put(ageCodes[i], ageNames[i]);
        }
        initToolbarHelper();

        // List order fixes which fragment sits at pager position 0 and which at 1.
        DrawBookCatalogFragment mainCatalog1 = DrawBookCatalogFragment.getInstance(1);
        DrawBookCatalogFragment mainCatalog2 = DrawBookCatalogFragment.getInstance(2);
        listFragment.add(mainCatalog1);
        listFragment.add(mainCatalog2);
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), listFragment);
        drawBookCatalogMainViewpager.setAdapter(myPagerAdapter);

        // Selects the starting page and aligns its age code directly, instead of relying on the
        // page-change listener.
        setPageItem(currentItem);

    }

    @Override
    protected void initListeners() {
        drawBookCatalogMainViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Restyles the tab buttons, then refreshes the newly shown page only if its age
                // code differs from currentAgeID.
                updateTab(position);
                refreshChildFragmentData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initDatas() {

    }


    /**
     * Entry point for other screens. position must be 0 or 1, because setPageItem looks it up in
     * the two-entry listFragment.
     */
    public static void startActivity(final Context context, int position) {
        Intent intent = new Intent(context, DrawBookCatalogMainActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }


    private void setPageItem(int position) {
        drawBookCatalogMainViewpager.setCurrentItem(position);
        refreshChildFragmentData(position);
    }

    /**
     * 是否需要刷新对应position下Fragment数据
     */
    private void refreshChildFragmentData(int position) {
        DrawBookCatalogFragment pageFragment = (DrawBookCatalogFragment) listFragment.get(position);
        int ageCode = pageFragment.getAgeCode();
        LogUtil.e("DrawBookCatalogMainPageFragment", "ageCode:" + ageCode);
        // Refreshes only on a mismatch. With currentAgeID 4 and the page still at 0, the page gets
        // code 4 and reloads. When both are 4, returning to the page does not reload it.
        if (ageCode != currentAgeID) {
            pageFragment.setAgeCode(currentAgeID);
            pageFragment.doRefresh();
        }
    }


    protected void initToolbarHelper() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        drawBookCatalogTabRootLl.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_drawbook_catalog, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        catalogView = menu.findItem(R.id.menu_catalog_all);
        // Taps on the item's custom action view are forwarded to onOptionsItemSelected, so they
        // open the same age dialog as a menu click. The listener is set again each time the menu
        // is prepared.
        catalogView.getActionView()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onOptionsItemSelected(catalogView);
                    }
                });
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the age-filter item is handled here and returns true. Any other item goes to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.menu_catalog_all:
                showAgeSelectDialog();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;

    }


    private void showAgeSelectDialog() {
        MyBottomSheetDialog myBottomSheetDialog = new MyBottomSheetDialog(this);
        myBottomSheetDialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View view, int position) {
                // The row position indexes ageCodes directly, so row 1 gives code 4. Picking the
                // age already held in currentAgeID does nothing.
                if (currentAgeID != ageCodes[position]) {
                    LogUtil.e("DrawBookCatalogMainActi", "currentAgeID:" + ageCodes[position]);

                    // Only the page currently on screen gets the new code. currentAgeID changes
                    // only through updateAge.
                    currentItem = drawBookCatalogMainViewpager.getCurrentItem();
                    DrawBookCatalogFragment pageFragment
                            = (DrawBookCatalogFragment) listFragment.get(currentItem);
                    pageFragment.setAgeCode(ageCodes[position]);
                    pageFragment.doRefresh();
                }
            }

            @Override
            public void onCancelClick() {
            }
        });
        // Rows are copied from ageNames in order, which keeps each row position equal to its
        // ageCodes index.
        myBottomSheetDialog.setList(new ArrayList<>(Arrays.asList(ageNames)));
        myBottomSheetDialog.show();
    }


    /**
     * Called for every "agechange" event. It records the age and relabels the menu item; pages
     * pick the new value up when they are next selected.
     */
    public void updateAge(Integer age) {
        currentAgeID = age;
        TextView actionView = (TextView) catalogView.getActionView();
        // SparseArray.get returns null for any code outside the five stored in ageMap.
        actionView.setText(ageMap.get(age));
    }


    @OnClick({R.id.draw_book_catalog_title_btn1, R.id.draw_book_catalog_title_btn2})
    public void onClick(View view) {
        // Each title button jumps to its page, and setPageItem also aligns that page's age code.
        switch (view.getId()) {
            case R.id.draw_book_catalog_title_btn1:
                setPageItem(0);
                break;
            case R.id.draw_book_catalog_title_btn2:
                setPageItem(1);
                break;
            default:
                break;
        }
    }

    private void updateTab(int position) {
        // Marks the selected tab as pressed and unclickable and the other as normal and clickable.
        // Positions other than 0 and 1 leave both buttons unchanged.
        switch (position) {
            case 0:
                drawBookCatalogTitleBtn1.setClickable(false);
                drawBookCatalogTitleBtn2.setClickable(true);
                drawBookCatalogTitleBtn1.setTextColor(getResources().getColor(R.color.white));
                drawBookCatalogTitleBtn2.setTextColor(getResources().getColor(R.color.blue_button_nor));
                drawBookCatalogTitleBtn1.setBackgroundResource(R.drawable.blue_tab_left_pressed);
                drawBookCatalogTitleBtn2.setBackgroundResource(R.drawable.blue_tab_right_normal);
                break;
            case 1:
                drawBookCatalogTitleBtn1.setClickable(true);
                drawBookCatalogTitleBtn2.setClickable(false);
                drawBookCatalogTitleBtn1.setTextColor(getResources().getColor(R.color.blue_button_nor));
                drawBookCatalogTitleBtn2.setTextColor(getResources().getColor(R.color.white));
                drawBookCatalogTitleBtn1.setBackgroundResource(R.drawable.blue_tab_left_normal);
                drawBookCatalogTitleBtn2.setBackgroundResource(R.drawable.blue_tab_right_pressed);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the "agechange" registration made in initRx, so the bus stops delivering to this
        // destroyed activity.
        RxBus.get().unregister("agechange", ageobservable);
    }
}
