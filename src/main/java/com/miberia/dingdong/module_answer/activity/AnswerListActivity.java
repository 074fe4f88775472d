/*
 * Shows a paged list of answer videos for one filters value, with pull-to-refresh and load-more
 * from SmartRefreshLayout. Both gestures set pageIndex and call requestData, which asks the
 * presenter for that page. The result comes back to getDataSuccess, which replaces the list for
 * page 0 and appends otherwise; finishRequest and onShowError end the loading state. Tapping a row
 * opens its actionurl.
 */
package com.miberia.dingdong.module_answer.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.module_answer.R;
import com.miberia.dingdong.module_answer.adapter.AnswerListAdapter;
import com.miberia.dingdong.module_answer.presenter.AnswerListPresenter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.AnswerListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.LiveListPickData;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class AnswerListActivity extends NewBaseActivity<HaveErrorAndFinishView,AnswerListPresenter> implements HaveErrorAndFinishView{
    private SmartRefreshLayout smartrefreshlayout;
    private RecyclerView recycleView;
    private ImageView ivBack;
    private TextView tvTitle;
    /**
     * Zero-based page. Refresh resets it to 0; each load-more sets it to the page after the last loaded one before requesting.
     */
    private int pageIndex=0;//刷新页数
    /**
     * Last page whose response arrived; only getDataSuccess sets it, so a failed request leaves it
     * unchanged.
     */
    private int loadedPageIndex=0;
    private String pickDate="";
    private String title;
    private String subTitle;
    /**
     * The plan id, sent with every page request.
     */
    private String filters;
    private AnswerListAdapter listAdapter;
    private LiveListPickData[] listPickData;

    public static void startActivity(Context mContext, String title, String filters) {
        Intent intent = new Intent(mContext, AnswerListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("filters", filters);
        mContext.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_answer_list;
    }

    @Override
    protected void initIntentData() {
        if (getIntent() != null) {
            subTitle=getIntent().getStringExtra("title");
            filters=getIntent().getStringExtra("filters");
        }
    }

    @Override
    protected AnswerListPresenter createPresenter() {
        return new AnswerListPresenter(mContext);
    }

    @Override
    protected void initViews() {
        ivBack=(ImageView) findView(R.id.iv_back);
        tvTitle=(TextView) findView(R.id.tv_title);
        recycleView = (RecyclerView) findView(R.id.recycleView);
        smartrefreshlayout=(SmartRefreshLayout) findView(R.id.smartrefreshlayout);
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        listAdapter = new AnswerListAdapter(R.layout.item_answer_list);
        listAdapter.bindToRecyclerView(recycleView);
        // An empty title makes setTitle fall back to the subTitle from the intent.
        setTitle("");
    }

    /**
     *标题
     */
    private void setTitle(String title) {
        if(TextUtils.isEmpty(title)){
            tvTitle.setText(subTitle);
        }else{
            tvTitle.setText(title);
        }
    }

    @Override
    protected void initDatas() {
        // autoRefresh runs the onRefresh callback below, so the first request is for page 0.
        smartrefreshlayout.autoRefresh();
    }

    @Override
    protected void requestData() {
        // Sends the current pageIndex with filters; the gesture handlers set pageIndex before
        // calling this.
        mPresenter.getAnswerList(pageIndex,filters);
    }

    @Override
    protected void initListeners() {
        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //下拉刷新、上拉加载
        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests the page after the last loaded one, so a failed page is requested again.
                pageIndex=loadedPageIndex+1;
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex=0;
                requestData();
            }
        });
        //条目点击
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with an empty or null actionurl ignore the tap.
                if(!TextUtils.isEmpty(listAdapter.getData().get(position).getActionurl())) {
                    LogUtil.d("hththt", listAdapter.getData().get(position).getActionurl());
                    UrlUtil.handelUrl(mContext, listAdapter.getData().get(position).getActionurl(), true);
                }
            }
        });


    }

    @Override
    public void finishRequest() {
        smartrefreshlayout.finishRefresh();
        smartrefreshlayout.finishLoadMore();
        hidLoadView();
    }

    @Override
    public void onShowError() {
        showErrorView();
    }

    @Override
    public void getDataSuccess(Object object, String requestTag) {
        // Only responses with this tag are handled; any other tag is ignored.
        if(requestTag.equals("getAnswerZeroPlanVideoList")){
            AnswerListBean.ZeroPlanData zeroPlanData= (AnswerListBean.ZeroPlanData) object;
            // Recorded before the size check, so an empty page still counts as loaded. With pages
            // 0 and 1 loaded, load-more asks for page 2; if it comes back empty, loadedPageIndex
            // becomes 2 and no-more-data stops further load-more until a refresh.
            loadedPageIndex=pageIndex;
            // Replace or append is chosen by the current pageIndex, so the response is taken to
            // belong to the latest request.
            if (pageIndex == 0) {//第一页时，刷新
                listAdapter.setNewData(zeroPlanData.getVideolist());
                // A refresh clears a no-more-data flag set by an earlier empty page.
                smartrefreshlayout.setNoMoreData(false);
            } else {//加载更多
                if (zeroPlanData.getVideolist().size() > 0) {
                    listAdapter.addData(zeroPlanData.getVideolist());
                } else {
                    smartrefreshlayout.setNoMoreData(true);
                }
            }
            // The empty view is set only when the whole list is empty, for example when page 0
            // returns no rows.
            if (listAdapter.getData().size() == 0) {
                listAdapter.setEmptyView(R.layout.empty_view);
            }

        }

    }
}
