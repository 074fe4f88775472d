/*
 * Screen that lists competitor companies and hands the tapped one back to its caller as an
 * activity result. On start the presenter loads the list and reports back through getDataSuccess,
 * finishRequest and onShowError, and the adapter draws the rows. The toolbar's add item and each
 * row's edit button open the same dialog. The dialog sends the typed name to the presenter, with
 * an empty id when adding or the row's id when editing.
 */
package com.belnerel.dingdong.module_workspace.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.adapter.AddCompanyAdapter;
import com.belnerel.dingdong.module_workspace.view.dialog.AddCompanyDialog;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.CompanyListData;
import com.miberia.dingdong.module_common.mvp.presenter.AddCompanyPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.view.scroll.MyDividerItemDecoration;

import java.util.List;

public class AddCompanyActivity extends NewBaseActivity<HaveErrorAndFinishView, AddCompanyPresenter> implements HaveErrorAndFinishView {
    private Toolbar toolbar;

    private RecyclerView recyclerView;
    private AddCompanyAdapter addCompanyAdapter;
    private MenuItem menuItem;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_company;
    }

    /**
     * Callers get the chosen company in onActivityResult under the given code;
     * AddCompetingInformationActivity passes 111 and reads the companyid and companyname extras.
     */
    public static void startActivityForResult(Activity context, int code) {
        context.startActivityForResult(new Intent(context, AddCompanyActivity.class), code);
    }

    @Override
    protected AddCompanyPresenter createPresenter() {
        return new AddCompanyPresenter(mContext);
    }


    @Override
    protected void initViews() {
        toolbar = findView(R.id.toolbar);
        recyclerView = findView(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));//构建线性管理器
        recyclerView.addItemDecoration(new MyDividerItemDecoration(mContext,LinearLayoutManager.VERTICAL));
        addCompanyAdapter=new AddCompanyAdapter(R.layout.item_company_list);
        // Binding lets the adapter hold the RecyclerView, which setEmptyView in getDataSuccess
        // needs in order to show the empty layout.
        addCompanyAdapter.bindToRecyclerView(recyclerView);
        initToolbarHelper();
    }

    private void initToolbarHelper(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("竞品公司");
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void initDatas() {
        // The loading view stays up until finishRequest hides it once the presenter answers.
        showLoadView();
        requestData();
    }

    @Override
    protected void requestData() {
        mPresenter.getCompetitiveCompanyList();
    }

    @Override
    protected void initListeners() {
        addCompanyAdapter.setOnClick(new AddCompanyAdapter.OnClick() {
            @Override
            public void edit(int position,String id,String name) {
                addCompanyDialog(id,name);
            }
        });
        addCompanyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                // The position indexes the adapter's current data, and these two keys must match
                // the ones the caller reads.
                bundle.putString("companyid", addCompanyAdapter.getData().get(position).getCompanyid());
                bundle.putString("companyname", addCompanyAdapter.getData().get(position).getCompanyname());
                intent.putExtras(bundle);
                // This is the only place a result is set, so any other way out leaves the default
                // canceled result.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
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
    public void getDataSuccess(Object object, String methodName) {
        // Every successful result is treated as the company list, whatever methodName says.
        List<CompanyListData.CompanyBean.ListBean> dataList = (List<CompanyListData.CompanyBean.ListBean>) object;
        // A non-empty list replaces the rows; an empty one leaves them as they are and sets the
        // empty layout, which the adapter shows only while it has no rows.
        if (dataList.size()>0){

            addCompanyAdapter.setNewData(dataList);
        }else {
            addCompanyAdapter.setEmptyView(R.layout.empty_view);
        }
    }



    /** -------------------菜单相关---------------- */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_competing_information, menu);
        return true;
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This runs each time the menu is about to be shown, so the item is looked up and its
        // title and listener set again. The same menu resource is used by
        // AddCompetingInformationActivity, which gives the item its own title.
        menuItem = menu.findItem(R.id.menu_add);
        menuItem.setTitle("添加");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Empty id and name open the dialog blank, for adding a new company.
                addCompanyDialog("","");
               return true;
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }

    /** -------------------弹框相关---------------- */

    private void addCompanyDialog(String id,String name) {
        AddCompanyDialog dialog = new AddCompanyDialog(mContext);
        dialog.setMessageStr(name);
        dialog.setLsn(new AddCompanyDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String name) {
                // An empty name only shows a toast; no loading view is shown and no request is
                // sent.
                if (TextUtils.isEmpty(name)){
                    ToastUtil.showToast(mContext,"请先输入公司名称");
                    return;
                }
                showLoadView();
                mPresenter.manageCompetitiveCompany(id,name);
            }
            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

}
