/*
 * Shows a paged list of videos fetched through ZeroPlanPresenter and lets the user narrow it with
 * one of two filter pickers, built from the JSON passed in the "filters" extra. The fields page,
 * tenid and typeid form the query: pull-to-refresh, load-more, picker choices and an "answer_over"
 * RxBus event all change them and call requestData(), and the view callbacks finishRequest,
 * onShowError and getDataSuccess apply the outcome, with page deciding whether results replace or
 * extend the list. Choosing a value in one picker resets the other filter to "0", so after any
 * pick at most one filter differs from "0".
 */
package com.miberia.dingdong.clients.activity.zeroplan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.ZeroPlanAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.clients.view.popupWindow.ChoiceTypePopupWindow;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ZeroPlanBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ZeroPlayTypeData;
import com.miberia.dingdong.module_common.mvp.presenter.ZeroPlanPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ZeroPlanActivity extends NewBaseActivity<HaveErrorAndFinishView,ZeroPlanPresenter>implements HaveErrorAndFinishView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_ten_plate)
    TextView tvTenPlate;
    @BindView(R.id.iv_ten_plate)
    ImageView ivTenPlate;
    @BindView(R.id.ll_ten_plate)
    LinearLayout llTenPlate;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.ll_type)
    LinearLayout llType;

    private String title,filters;
    private ZeroPlanAdapter adapter;
    /**
     * Zero-based page of the last request; load-more raises it, refresh and picker changes reset
     * it to 0, and a failed load-more lowers it again.
     */
    private int page = 0;
    /**
     * Query filters for the two picker groups; both start at "0", the value each picker sets the
     * other group's filter back to.
     */
    private String tenid = "0",typeid="0";
    /**
     * Filter groups parsed from filters in initViews; index 0 feeds the first picker and index 1
     * the second, and each list keeps one entry marked checked.
     */
    private List<ZeroPlayTypeData> dataList;
    /**
     * Kept so that onDestroy can unregister this same observable from RxBus.
     */
    private Observable<String> observable;
    @Override
    protected ZeroPlanPresenter createPresenter() {
        return new ZeroPlanPresenter(mContext);
    }

    /**
     * Launch helper; filters must be the JSON array text that initViews parses into the picker
     * groups.
     */
    public static void startActivity(Context context,String title,String filters){
        Intent intent=new Intent(context,ZeroPlanActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("filters",filters);
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
        if (getIntent()!=null){
            title=getIntent().getStringExtra("title");
            filters=getIntent().getStringExtra("filters");
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initRx() {
        observable = RxBus.get().register("answer_over", String.class);
        // Events are handled on the main thread because the handler touches views; each event
        // reloads the list from the first page.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                showLoadView();
                page=0;
                requestData();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("AnswerPrepareActivity",throwable.getMessage());
            }
        });
    }

    @Override
    protected void initViews() {
        // filters is a JSON array of groups, each with a title and a zerolist of name/value
        // entries; zerolist is read as a string and then parsed again. Example:
        // [{"title":"A","zerolist":[{"name":"All","value":"0"},{"name":"B","value":"5"}]}] gives
        // one group titled A with the entries All (checked) and B.
        JSONArray array = JSON.parseArray(filters);
        int size = array.size();
        dataList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            JSONArray array1 = JSON.parseArray(jsonObject.getString("zerolist"));
            ZeroPlayTypeData typeData  = new ZeroPlayTypeData();
            typeData.setTitle(jsonObject.getString("title"));
            List<ZeroPlayTypeData.ZerolistBean> zerolist = new ArrayList<>();
            for (int j = 0; j < array1.size(); j++) {
                JSONObject jsonObject1 = array1.getJSONObject(j);
                // Only the first entry of each group starts checked, so each group begins with a
                // single checked entry.
                if (j==0){
                    ZeroPlayTypeData.ZerolistBean bean = new ZeroPlayTypeData.ZerolistBean(jsonObject1.getString("name"), jsonObject1.getString("value"),true);
                    zerolist.add(bean);
                }else {
                    ZeroPlayTypeData.ZerolistBean bean = new ZeroPlayTypeData.ZerolistBean(jsonObject1.getString("name"), jsonObject1.getString("value"),false);
                    zerolist.add(bean);
                }
            }
            typeData.setZerolist(zerolist);
            dataList.add(typeData);
        }
        // Labels show the group titles only when at least two groups were parsed; the pickers in
        // initListeners read groups 0 and 1 directly.
        if (dataList.size()>=2){
            tvTenPlate.setText(dataList.get(0).getTitle());
            tvType.setText(dataList.get(1).getTitle());
        }
        initToolbarHelper();
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created here, so initListeners, which registers its item click, relies on
        // initViews having run first.
        adapter = new ZeroPlanAdapter(R.layout.zero_plan_item);
        adapter.bindToRecyclerView(recycleView);
    }

    protected void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initDatas() {
        // autoRefresh starts the refresh animation and fires onRefresh, which makes the first
        // request for page 0.
        smartrefreshlayout.autoRefresh();
    }

    @Override
    protected void requestData() {
        // Every load goes through here with the current page and both filters; the presenter
        // reports back through the view callbacks below.
        mPresenter.getZeroPlanVideoList(page,tenid,typeid);
    }

    @Override
    protected void initListeners() {
        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // page is bumped before the request; a failed load-more steps it back in
                // onShowError, so the next try asks for the same page.
                page++;
                requestData();
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // A refresh always restarts from page 0, which makes getDataSuccess replace the
                // list.
                page = 0;
                requestData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are the video beans the adapter was filled with in getDataSuccess; the
                // tapped item's actionurl is handed to UrlUtil.handelUrl.
                ZeroPlanBean.ZeroPlanData.VideolistBean item = (ZeroPlanBean.ZeroPlanData.VideolistBean) adapter.getItem(position);
                UrlUtil.handelUrl(mContext,item.getActionurl(),true);
            }
        });
        llTenPlate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening this picker highlights its label, dims the other label and flips its
                // arrow up until the popup is dismissed.
                ivTenPlate.setImageResource(R.drawable.icon_classify_up_arror_black);
                tvTenPlate.setTextColor(ContextCompat.getColor(mContext,R.color.blue_button_nor));
                tvType.setTextColor(ContextCompat.getColor(mContext,R.color.content_text_color));
                // The popup is anchored on the bound view and shows the entries of group 0.
                ChoiceTypePopupWindow popupWindow = new ChoiceTypePopupWindow(mContext, ZeroPlanActivity.this.view, dataList.get(0).getZerolist());
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivTenPlate.setImageResource(R.drawable.icon_classify_down_arror_black);
                    }
                });
                popupWindow.setOnClick(new ChoiceTypePopupWindow.OnClick() {
                    @Override
                    public void check(int pos,String value) {
                        // Unchecking every entry and then checking the chosen one leaves exactly
                        // one entry in group 0 checked.
                        for (ZeroPlayTypeData.ZerolistBean bean :dataList.get(0).getZerolist()){
                            bean.setIscheck(false);
                        }
                        dataList.get(0).getZerolist().get(pos).setIscheck(true);
                        // Picking here replaces the query with page 0, this group's value and the
                        // other filter reset to "0". Example: choosing position 2 with value "7"
                        // requests page 0 with tenid "7" and typeid "0".
                        page=0;
                        tenid=value;
                        typeid="0";
                        requestData();
                        tvTenPlate.setText(dataList.get(0).getZerolist().get(pos).getName());
                        // The other group goes back to its title and its first entry, matching
                        // typeid being reset to "0".
                        tvType.setText(dataList.get(1).getTitle());
                        for (ZeroPlayTypeData.ZerolistBean zerolistBean :dataList.get(1).getZerolist()){
                            zerolistBean.setIscheck(false);
                        }
                        dataList.get(1).getZerolist().get(0).setIscheck(true);
                    }
                });
            }
        });
        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivType.setImageResource(R.drawable.icon_classify_up_arror_black);
                tvType.setTextColor(ContextCompat.getColor(mContext,R.color.blue_button_nor));
                tvTenPlate.setTextColor(ContextCompat.getColor(mContext,R.color.content_text_color));
                // Same flow as the first picker, with the roles of the two groups, and of tenid
                // and typeid, swapped.
                ChoiceTypePopupWindow popupWindow = new ChoiceTypePopupWindow(mContext, ZeroPlanActivity.this.view, dataList.get(1).getZerolist());
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivType.setImageResource(R.drawable.icon_classify_down_arror_black);
                    }
                });
                popupWindow.setOnClick(new ChoiceTypePopupWindow.OnClick() {
                    @Override
                    public void check(int pos,String value) {
                        for (ZeroPlayTypeData.ZerolistBean bean :dataList.get(1).getZerolist()){
                            bean.setIscheck(false);
                        }
                        dataList.get(1).getZerolist().get(pos).setIscheck(true);
                        page=0;
                        tenid="0";
                        typeid=value;
                        requestData();
                        tvType.setText(dataList.get(1).getZerolist().get(pos).getName());
                        tvTenPlate.setText(dataList.get(0).getTitle());
                        for (ZeroPlayTypeData.ZerolistBean zerolistBean :dataList.get(0).getZerolist()){
                            zerolistBean.setIscheck(false);
                        }
                        dataList.get(0).getZerolist().get(0).setIscheck(true);
                    }
                });
            }
        });
    }

    @Override
    public void finishRequest() {
        // Both the refresh and the load-more indicators are closed, because this callback doesn't
        // say which one started the request.
        hidLoadView();
        smartrefreshlayout.finishLoadMore();
        smartrefreshlayout.finishRefresh();
    }

    @Override
    public void onShowError() {
        // On page 0 there are no earlier results to keep, so the error view is shown.
        if (page == 0) {
            showErrorView();
        } else {
            page--;
        }
    }

    @Override
    public void getDataSuccess(Object model, String requestTag) {
        // Only results tagged getZeroPlanVideoListV1 are handled; the model is then cast to a list
        // of video beans.
        if ("getZeroPlanVideoListV1".equals(requestTag)){
            List<ZeroPlanBean.ZeroPlanData.VideolistBean> list = (List<ZeroPlanBean.ZeroPlanData.VideolistBean>) model;
            // Page 0 replaces the list and turns load-more back on, which an earlier empty page
            // may have turned off.
            if (page==0){
                adapter.setNewData(list);
                smartrefreshlayout.setNoMoreData(false);
            }else {
                // An empty later page ends paging; page keeps its raised value, and the
                // no-more-data state blocks further load-more.
                if (list.size()==0){
                    smartrefreshlayout.setNoMoreData(true);
                }else {
                    adapter.addData(list);
                }
            }
            // The empty layout appears whenever the adapter ends up with no items, for example
            // when a page-0 result has size 0.
            if (adapter.getData().size()==0){
                adapter.setEmptyView(R.layout.empty_view);
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_zero_plan;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same tag and observable registered in initRx, so no further answer_over
        // events reach the finished activity.
        RxBus.get().unregister("answer_over",observable);
    }
}
