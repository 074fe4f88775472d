/*
 * Shows two catalog child fragments, built with getInstance(1) and getInstance(2), in a view pager
 * that is switched by swiping or by two title buttons, and keeps each child's age filter in step
 * with one shared age code. The shared code arrives on the RxBus "agechange" channel, which sets
 * currentAgeID and the classify button label. When a page is selected or tapped,
 * refreshChildFragmentData copies currentAgeID into that child and refreshes it only if the codes
 * differ. The classify button opens a bottom sheet of age names, and a pick applies its code to
 * the visible child alone. The listeners and the bus handler read listFragment and ageMap, which
 * initViews fills, and onDestroy releases the bus subscription.
 */
package com.miberia.dingdong.clients.fragment;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.drawbook.fragment.DrawBookCatalogFragment;
import com.miberia.dingdong.clients.adapter.ViewPagerAdapter.MyPagerAdapter;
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

@SuppressLint("ValidFragment")
public class DrawBookCatalogMainPageFragment extends NewBaseFragment{

    @BindView(R.id.draw_book_catalog_main_viewpager)
    HackyViewPager drawBookCatalogMainViewpager;
    @BindView(R.id.draw_book_catalog_title_btn1)
    Button drawBookCatalogTitleBtn1;
    @BindView(R.id.draw_book_catalog_title_btn2)
    Button drawBookCatalogTitleBtn2;
    @BindView(R.id.draw_book_catalog_main_frag_classify_btn)
    TextView drawBookCatalogMainFragClassifyBtn;
    @BindView(R.id.draw_book_catalog_main_frag_title_left_btn)
    ImageView drawBookCatalogMainFragTitleLeftBtn;

    /**
     * The list index equals the pager page and the tab index: 0 holds the child made with 1, and 1
     * holds the child made with 2. Every cast to DrawBookCatalogFragment relies on this.
     */
    private List<NewBaseFragment> listFragment=new ArrayList<>();

    private Observable<Integer> ageobservable;

    /**
     * Holds the age code last received on the bus, starting at ageCodes[0] (0). A child is
     * compared against it when its page is shown.
     */
    private int currentAgeID;

    /**
     * Code-to-label lookup used by updateAge. SparseArray.get returns null for a code that is not
     * among ageCodes.
     */
    private SparseArray<String> ageMap;

    /**
     * A value of 1 shows a back button that finishes the host activity, and any other value hides
     * it. The no-argument constructor leaves it at 0.
     */
    private int type = 0;

    /**
     * Written only by the sheet handler; refreshChildFragmentData has a parameter with the same
     * name that hides this field.
     */
    private int currentItem;

    /**
     * These are parallel arrays, so ageCodes[i] is the code for ageNames[i]. Sheet position 1
     * therefore gives code 4 and the label "2-3岁", and the name order is the order shown in the
     * sheet.
     */
    private int[] ageCodes={0,4,1,2,3};
    private String[] ageNames={"全部","2-3岁","3-4岁","4-5岁","5-6岁"};
    public DrawBookCatalogMainPageFragment() {
    }

    @Override
    protected NewBasePresenter createPresenter() {
        return null;
    }

    /**
     * The system recreates fragments through the no-argument constructor, so a restored instance
     * has type 0 and no back button.
     */
    @SuppressLint("ValidFragment")
    public DrawBookCatalogMainPageFragment(int type) {
        this.type = type;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.draw_book_catalog_main_frag_layout;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        initTitle();
        DrawBookCatalogFragment drawBookCatalogFragment1=DrawBookCatalogFragment.getInstance(1);
        DrawBookCatalogFragment drawBookCatalogFragment2=DrawBookCatalogFragment.getInstance(2);
        listFragment.add(drawBookCatalogFragment1);
        listFragment.add(drawBookCatalogFragment2);
        // The children belong to the child fragment manager, so their lifecycle follows this
        // fragment.
        MyPagerAdapter myPagerAdapter=new MyPagerAdapter(getChildFragmentManager(),listFragment);
        drawBookCatalogMainViewpager.setAdapter(myPagerAdapter);
        ageMap=new SparseArray<>();
        for(int i=0;i<ageCodes.length;i++){
            ageMap.put(ageCodes[i],ageNames[i]);
        }
        // The initial code 0 pairs with "全部".
        currentAgeID=ageCodes[0];
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initRx() {
        // The same observable instance must be passed to unregister in onDestroy.
        ageobservable=RxBus.get().register("agechange",Integer.class);
        // The returned disposable is not kept, which is why CheckResult is suppressed.
        ageobservable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                updateAge(integer);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors are only logged, and the age label stays as it was.
                LogUtil.d("DrawBookCatalogMainPageFragment",throwable.getMessage());
            }
        });
    }

    @Override
    protected void initListeners() {
        drawBookCatalogMainViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager does not call this for the first page shown after setAdapter, so tab
                // styling before the first change comes from the layout.
                updateTab(position);
                refreshChildFragmentData(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTitle(){
        if (type == 1) {
            drawBookCatalogMainFragTitleLeftBtn.setVisibility(View.VISIBLE);
            drawBookCatalogMainFragTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }else {
            drawBookCatalogMainFragTitleLeftBtn.setVisibility(View.GONE);
        }
        drawBookCatalogMainFragClassifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAgeSelectDialog();
            }
        });
    }

    private void showAgeSelectDialog(){
        final MyBottomSheetDialog dialog=new MyBottomSheetDialog(getContext());
        dialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View v, int position) {
                // Choosing the code that is already current does nothing. A different code is
                // applied only to the visible child, while currentAgeID and the label change only
                // through updateAge.
                if(currentAgeID!=ageCodes[position]){
                    LogUtil.e("DrawBookCatalogMainPageFrag","currentAgeID:"+ageCodes[position]);
                    currentItem=drawBookCatalogMainViewpager.getCurrentItem();
                    DrawBookCatalogFragment fragment=(DrawBookCatalogFragment) listFragment.get(currentItem);
                    fragment.setAgeCode(ageCodes[position]);
                    fragment.doRefresh();
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
        // Arrays.asList is a fixed-size view over the array, so it is wrapped in a resizable
        // ArrayList.
        dialog.setList(new ArrayList<>(Arrays.asList(ageNames)));
        dialog.show();
    }

    public void updateAge(Integer ageCode) {
        this.currentAgeID=ageCode;
        // A code missing from ageMap passes null to setText.
        drawBookCatalogMainFragClassifyBtn.setText(ageMap.get(ageCode));
    }

    @OnClick({R.id.draw_book_catalog_title_btn1, R.id.draw_book_catalog_title_btn2})
    public void onClick(View v) {
        switch (v.getId()) {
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

    private void setPageItem(int index) {
        drawBookCatalogMainViewpager.setCurrentItem(index);
        // Refreshing directly covers a tap on the page that is already showing, when
        // onPageSelected does not fire. When the page does change, onPageSelected repeats this
        // check and then finds the codes equal.
        refreshChildFragmentData(index);
    }

    private void refreshChildFragmentData(int currentItem){
        DrawBookCatalogFragment fragment=(DrawBookCatalogFragment) listFragment.get(currentItem);
        // For example, if the child holds 0 and currentAgeID is 4, the child gets 4 and reloads.
        // If both hold 4, nothing happens.
        int ageCode=fragment.getAgeCode();
        LogUtil.e("DrawBookCatalogMainPageFragment","ageCode:"+ageCode);
        //年龄段数据与子fragment现实的数据相同，则不需要刷新，否则需重新显示数据
        if(ageCode!=currentAgeID){
            fragment.setAgeCode(currentAgeID);
            fragment.doRefresh();
        }
    }

    private void updateTab(int tag) {
        // The selected tab becomes unclickable with white text and a pressed background, and the
        // other becomes clickable with blue text. Positions other than 0 or 1 leave both tabs
        // unchanged.
        switch (tag) {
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
    public void onDestroy() {
        super.onDestroy();
        // This passes the observable created in initRx, so it must run after initRx has assigned
        // it.
        RxBus.get().unregister("agechange",ageobservable);
    }
}
