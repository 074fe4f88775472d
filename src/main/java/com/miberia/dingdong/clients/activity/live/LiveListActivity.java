/*
 * Shows a paged, pull-to-refresh list of live programs for one chosen date, and lets the user
 * switch dates from a picker opened by tapping the title. initIntentData turns the "filters" extra
 * into listPickData and sets pickDate from the entry marked current. initDatas starts an auto
 * refresh, which runs the same onRefresh path as a manual pull. Every load goes through
 * requestData, which sends pageNum and pickDate to the presenter. Results come back through
 * getDataSuccess, finishRequest and onShowError, which share pageNum with the listeners. initViews
 * must run before initListeners, because initListeners uses the adapter it creates.
 */
package com.miberia.dingdong.clients.activity.live;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.LiveListRecycleAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetLiveProgramListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.LiveListPickData;
import com.miberia.dingdong.module_common.mvp.presenter.LiveListPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.view.popupWindow.LiveDatePickerPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class LiveListActivity extends NewBaseActivity<HaveErrorAndFinishView,LiveListPresenter> implements HaveErrorAndFinishView {


    @BindView(R.id.live_list_rv)
    RecyclerView liveListRv;
    @BindView(R.id.live_list_smartrefreshlayout)
    SmartRefreshLayout liveListSmartrefreshlayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private LiveListRecycleAdapter adapter;
    /**
     * Zero-based page index. Page 0 replaces the list; higher pages append to it.
     */
    private int pageNum;
    private String filters;
    /**
     * Date choices shown by the picker. The iscurrent flags are moved in place when the user picks
     * a date, so the picker reopens on the current choice.
     */
    private LiveListPickData[] listPickData;
    /**
     * Stays empty when no filter entry is marked current. In that case the empty string is sent as
     * the date.
     */
    private String pickDate="";
    private String title;

    @Override
    protected void initIntentData() {
        title = getIntent().getStringExtra("title");
        setTitle(title);
        filters = getIntent().getStringExtra("filters");
        // Expects a JSON array of objects with the keys iscurrent, datevalue and datetext.
        JSONArray jsonArray = JSON.parseArray(filters);
        int size = jsonArray.size();
        listPickData = new LiveListPickData[size];
        for (int i = 0; i < size; i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            LiveListPickData pickData = new LiveListPickData(jsonObject.getIntValue("iscurrent"), jsonObject.getString("datevalue"), jsonObject.getString("datetext"));

            listPickData[i]=pickData;
            // If more than one entry is marked 1, the last one wins, because each match overwrites
            // pickDate.
            if (jsonObject.getIntValue("iscurrent")==1) {
                pickDate =jsonObject.getString("datevalue");
            }
        }

    }

    @Override
    protected LiveListPresenter createPresenter() {
        return new LiveListPresenter(mContext);
    }

    @Override
    protected void initDatas() {

        // The first load comes from this call, not from initViews or requestData directly. The
        // refresh listener sets pageNum to 0 and then fetches.
        liveListSmartrefreshlayout.autoRefresh();

    }


    @Override
    protected void requestData() {
        mPresenter.getLiveProgramList(pageNum, pickDate);
    }

    @Override
    protected void initViews() {
        adapter = new LiveListRecycleAdapter(R.layout.live_list_item);
        // Inflated with no parent and added as a header, so it sits above the first program row.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.head_view_height_ten, null);
        adapter.addHeaderView(headerView);
        liveListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.bindToRecyclerView(liveListRv);
    }

    @Override
    protected void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes the adapter's data list, which holds the
                // VideolistBean items given to setNewData or addData.
                GetLiveProgramListBean.VideolistBean videolistBean = (GetLiveProgramListBean.VideolistBean) adapter.getData().get(position);
                String actionurl = videolistBean.getActionurl();
                LogUtil.d("actionurl", videolistBean.getActionurl());

                UrlUtil.handelUrl(LiveListActivity.this, actionurl, true);

            }
        });

        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no filter entries there is nothing to pick, so no popup is shown.
                if (listPickData.length>0) {
                    new LiveDatePickerPopupWindow(mContext,listPickData,false).setOnCallBackListener(new LiveDatePickerPopupWindow.CallBackListener() {
                        @Override
                        public void onConfirm(int position) {
                            pickDate = listPickData[position].getDatevalue();
                            // Resets to the first page so getDataSuccess replaces the old date's
                            // rows instead of appending to them.
                            pageNum=0;
                            showLoadView();
                            requestData();
                            setTitle(listPickData[position].getDatetext());
                            // Clears every flag before setting the chosen one, so exactly one
                            // entry is marked current afterwards.
                            for (int i = 0; i < listPickData.length; i++) {
                                listPickData[i].setIscurrent(0);
                            }
                            listPickData[position].setIscurrent(1);



                        }
                    });
                }
            }
        });
        liveListSmartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request; if the load fails, onShowError rolls the
                // number back so the same page is requested again.
                pageNum++;
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 0;
                requestData();
            }
        });
    }

    /**
     * An empty or null datetext falls back to the "title" extra, so the header is never blank
     * while that extra is set.
     */
    private void setTitle(String datetext) {
        if (TextUtils.isEmpty(datetext)) {
            tvTitle.setText(getIntent().getStringExtra("title"));
        } else {

            tvTitle.setText(datetext);
        }
    }

    @Override
    public void finishRequest() {
        // Stops both the refresh and the load-more indicators, so a single call ends whichever one
        // started the request.
        hidLoadView();
        liveListSmartrefreshlayout.finishRefresh();
        liveListSmartrefreshlayout.finishLoadMore();
    }

    @Override
    public void onShowError() {
        // A failed first page shows the full error view. A failed later page only undoes the
        // increment from onLoadMore. For example, if page 2 fails, pageNum drops back to 1, and
        // the next load-more asks for page 2 again.
        if (pageNum == 0) {
            showErrorView();
        } else {
            pageNum--;
        }
    }

    @Override
    public void getDataSuccess(Object o,String tag) {
        // Only results tagged "getKMBAVideoList" are handled; other tags are ignored.
        if ("getKMBAVideoList".equals(tag)) {

            List<GetLiveProgramListBean.VideolistBean> list = (List<GetLiveProgramListBean.VideolistBean>) o;
            // For example, after paging to 3, any non-empty page appends its rows. An empty page
            // marks the list as having no more data instead.
            if (pageNum == 0) {
                adapter.setNewData(list);
            } else {
                if (list.size() > 0) {
                    adapter.addData(list);
                } else {
                    liveListSmartrefreshlayout.setNoMoreData(true);
                }
            }
            // Checked after both branches, so the empty layout appears only when the combined list
            // has no rows, not just when the latest page was empty.
            if (adapter.getData().size() == 0) {
                adapter.setEmptyView(R.layout.empty_view);
            }
        }

    }

    @Override
    protected int setLayoutId() {
        return R.layout.live_list_layout;
    }

}
