/*
 * Lets the user pick an area and lists the kindergartens in it. An area selector dialog opens as
 * soon as the views are set up, and again whenever the title is tapped. The area code the user
 * confirms goes to the presenter. The presenter's "getKindergartenList" result then replaces the
 * list contents. Tapping an entry opens KindergartenDetailActivity with that kindergarten's id and
 * name. Nothing loads until an area is confirmed.
 */
package com.belnerel.dingdong.module_workspace.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.adapter.SearchKindergartenAdapter;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.KindergartenListItemData;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.CreateKindergartenPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.view.dialog.AreaSelectorDialog;

import java.util.List;

public class SearchKindergartenActivity extends NewBaseActivity<HaveFinishView, CreateKindergartenPresenter> implements HaveFinishView {


    private Toolbar toolbar;
    private TextView communityPostPublishCenterTv;
    private ListView searchKindergartenListview;
    private SearchKindergartenAdapter adapter;
    private TextView tvTitleBar;

    public static void startActivity(Context context, String recordId) {
        Intent intent = new Intent(context, SearchKindergartenActivity.class);
        intent.putExtra("recordid", recordId);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.search_kindergarten_layout;
    }

    @Override
    protected CreateKindergartenPresenter createPresenter() {
        return new CreateKindergartenPresenter(mContext);
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        communityPostPublishCenterTv = (TextView) findView(R.id.community_post_publish_toolbar_title_tv);
        searchKindergartenListview = (ListView) findView(R.id.search_kindergarten_listview);
        // Uses the same view id as communityPostPublishCenterTv. Both fields therefore refer to
        // one title TextView, which shows the chosen area and reopens the dialog when tapped.
        tvTitleBar = (TextView) findView(R.id.community_post_publish_toolbar_title_tv);
        initToolbarHelper();

        adapter = new SearchKindergartenAdapter(this);
        searchKindergartenListview.setAdapter(adapter);

        // The selector opens right away because initDatas loads nothing, so the list stays empty
        // until an area is chosen.
        showAreaDialog();
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {
        searchKindergartenListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item at the tapped position is read from the adapter, and its id and name
                // are passed to the detail screen.
                KindergartenListItemData data = (KindergartenListItemData) adapterView.getAdapter().getItem(i);
                KindergartenDetailActivity.startActivity(SearchKindergartenActivity.this, data.getKindergartenid(), data.getKindergartenname());
            }
        });

        tvTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAreaDialog();
            }
        });
    }


    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        getSupportActionBar().setTitle("");
        communityPostPublishCenterTv.setVisibility(View.VISIBLE);
        // Placeholder title until onConfirm replaces it with a non-empty areaid.
        communityPostPublishCenterTv.setText("选择区域");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    private void showAreaDialog() {
        // A new dialog is built on every call, so each tap on the title creates its own selector.
        AreaSelectorDialog areaSelectorDialog = new AreaSelectorDialog(this);
        areaSelectorDialog.setLsn(new AreaSelectorDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String areaid, String areacode) {
                // The two values are checked separately. A non-empty areaid only changes the
                // title. Only a non-empty areacode starts a request, whose loading view is hidden
                // again in finishRequest.
                if (!HtUtils.isEmpty(areaid)) {
                    communityPostPublishCenterTv.setText(areaid);
                }
                if (!HtUtils.isEmpty(areacode)) {
                    showLoadView();
                    mPresenter.getKindergartenList(areacode);
                }

            }

            @Override
            public void onCancel() {

            }
        });
        areaSelectorDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finishRequest() {
        hidLoadView();
    }

    @Override
    public void getDataSuccess(Object data, String TAG) {
        switch (TAG) {
            case "getKindergartenList":
                // Unchecked cast, so data for this tag must be a list of KindergartenListItemData.
                List<KindergartenListItemData> kindergartenListItemDatas = (List<KindergartenListItemData>) data;
                // A null or empty result shows a toast and keeps the previous list. For example,
                // after picking a second area with no results, the title shows the new area while
                // the list still holds the first area's kindergartens.
                if (kindergartenListItemDatas == null || kindergartenListItemDatas.isEmpty()) {
                    ToastUtil.showToast(this, "未在此地区发现合作园所,请选择其他地区");
                } else {
                    // The list is cleared before appending so results from a previously chosen
                    // area are not mixed in.
                    adapter.clearAll();
                    adapter.appendToList(kindergartenListItemDatas);
                }
                break;
        }
    }
}
