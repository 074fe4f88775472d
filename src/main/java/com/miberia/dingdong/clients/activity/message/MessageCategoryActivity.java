/*
 * Lists message categories fetched through MessageCategoryPresenter, with the toolbar title taken
 * from the intent. The base class supplies the layout, the presenter and the setup hooks.
 * initDatas shows a loading view and asks the presenter for data, and results arrive through the
 * HaveErrorAndFinishView callbacks: getDataSuccess fills the list, finishRequest hides the loading
 * view and onShowError shows the error view. Tapping a category opens its action URL and clears
 * its badge locally.
 */
package com.miberia.dingdong.clients.activity.message;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.MessageCategoryListAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetMessageMainpageBean;
import com.miberia.dingdong.module_common.mvp.presenter.MessageCategoryPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.utils.HtUtils;

import java.util.List;

public class MessageCategoryActivity extends NewBaseActivity<HaveErrorAndFinishView, MessageCategoryPresenter> implements HaveErrorAndFinishView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Taken from the "title" extra; when null or empty the toolbar shows no title.
     */
    private String title;
    private MessageCategoryListAdapter adapter;

    @Override
    protected MessageCategoryPresenter createPresenter() {
        return new MessageCategoryPresenter(mContext);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.message_category_layout;
    }

    @Override
    protected void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
        }
    }

    @Override
    protected void initViews() {
        initToolbarHelper();
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row uses message_category_list_item_layout; bindToRecyclerView attaches the adapter
        // to recycleView.
        adapter = new MessageCategoryListAdapter(R.layout.message_category_list_item_layout);
        adapter.bindToRecyclerView(recycleView);
    }

    @Override
    protected void initDatas() {
        // The loading view stays up until finishRequest hides it or onShowError replaces it with
        // the error view.
        showLoadView();
        requestData();
    }

    @Override
    protected void requestData() {
        mPresenter.doGetMessageMainpage();
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped bean's action URL is routed through UrlUtil.handelUrl; its badge is
                // then set to 0 and the list redrawn, so the marker disappears without a new
                // request, though only in this in-memory bean.
                GetMessageMainpageBean.CellBean cellBean = (GetMessageMainpageBean.CellBean) adapter.getItem(position);
                UrlUtil.handelUrl(MessageCategoryActivity.this, cellBean.getActionurl(), true);
                cellBean.setBadge(0);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The title is set only when the action bar exists and the title is non-empty; the three calls
     * after it show the up arrow in the toolbar.
     */
    private void initToolbarHelper() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null && !HtUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void finishRequest() {
        hidLoadView();
    }

    @Override
    public void onShowError() {
        showErrorView();
    }

    @Override
    public void getDataSuccess(Object t, String id) {
        // Only results tagged "getMessageMainpage" are used and others are ignored; the payload is
        // cast to a CellBean list and replaces the adapter's data entirely.
        if ("getMessageMainpage".equals(id)) {
            List<GetMessageMainpageBean.CellBean> list = (List<GetMessageMainpageBean.CellBean>) t;
            adapter.setNewData(list);
        }
    }
}
