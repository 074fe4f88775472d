/*
 * Shows a list of products with prices for a company and lets the user pick one or add and edit
 * entries. The company id comes in through the launch intent and is used both to load the list and
 * to save entries. The presenter fetches the list and hands it back through getDataSuccess.
 * Tapping a row returns its id, name and price to the launching activity and closes this screen.
 * The toolbar add action and each row's edit callback open the same dialog, which checks both
 * fields before asking the presenter to save.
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
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.adapter.AddProjectAndPriceAdapter;
import com.belnerel.dingdong.module_workspace.view.dialog.AddProjectDialog;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.AddProjectData;
import com.miberia.dingdong.module_common.mvp.presenter.AddProjectAndPricePresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.view.scroll.MyDividerItemDecoration;

import java.util.List;

//竞品公司科目
public class AddProjectAndPriceActivity extends NewBaseActivity<HaveErrorAndFinishView, AddProjectAndPricePresenter> implements HaveErrorAndFinishView {
    /**
     * Set once in initIntentData and read by both the load request and the save call, so it is
     * null for both if the extra was not supplied.
     */
    private String companyid;
    private AddProjectAndPriceAdapter projectAdapter;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private MenuItem menuItem;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_project_and_price;
    }

    /**
     * The caller receives the picked product in onActivityResult under the given requestCode, with
     * RESULT_OK and the extras productid, productname and productprice.
     */
    public static void startActivityForResult(Activity activity, String companyId, int requestCode) {
        Intent intent = new Intent(activity, AddProjectAndPriceActivity.class);
        intent.putExtra("companyid", companyId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initIntentData() {
        if (getIntent() != null) {
           companyid = getIntent().getStringExtra("companyid");
        }
    }

    @Override
    protected AddProjectAndPricePresenter createPresenter() {
        return new AddProjectAndPricePresenter(mContext);
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        recyclerView = (RecyclerView) findView(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(mContext, LinearLayout.VERTICAL));
        projectAdapter = new AddProjectAndPriceAdapter(R.layout.item_project_list);
        // Binding the adapter to the RecyclerView lets the later setEmptyView(layoutId) inflate
        // its layout into this list.
        projectAdapter.bindToRecyclerView(recyclerView);
        initToolbarHelper();
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("竞品公司科目");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void initDatas() {
        // The loading view shown here is hidden again in finishRequest once the presenter's
        // request ends.
        showLoadView();
        requestData();
    }

    @Override
    protected void requestData() {
        mPresenter.getCompetitiveProductList(companyid);
    }

    @Override
    protected void initListeners() {
        // An edit passes the row's existing product id to the dialog, so saving updates that
        // product instead of creating one.
        projectAdapter.setOnClick(new AddProjectAndPriceAdapter.OnClick() {
            @Override
            public void edit(int position,String productid,String productname,String productprice) {
                addProjectDialog(productid,productname,productprice);
            }
        });
        projectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The three bundle keys form the result contract that the caller reads; the row is
                // looked up in the adapter data by the tapped position.
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                bundle.putString("productid",projectAdapter.getData().get(position).getProductid());
                bundle.putString("productname",projectAdapter.getData().get(position).getProductname());
                bundle.putString("productprice",projectAdapter.getData().get(position).getProductprice());
                intent.putExtras(bundle);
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
    public void getDataSuccess(Object data, String tag) {
        // The tag is ignored and the data is cast without a check, so every success callback is
        // treated as this product list.
        List<AddProjectData.ProjectData.ListBean> list = (List<AddProjectData.ProjectData.ListBean>) data;
        // An empty result installs the empty layout instead of replacing the adapter data.
        if (list.size()>0){
            projectAdapter.setNewData(list);
        }else {
            projectAdapter.setEmptyView(R.layout.empty_view);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_competing_information, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu runs each time the menu is prepared, so the title and the click
        // listener are reset on each run.
        menuItem = menu.findItem(R.id.menu_add);
        menuItem.setTitle("添加");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Passing empty strings opens a blank dialog and sends no existing product id with
                // the save.
                addProjectDialog("","","");
                return true;
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }
    private void addProjectDialog(String productid, String titleName, String priceStr){
        AddProjectDialog addProjectDialog = new AddProjectDialog(mContext);
        addProjectDialog.setMessageStr(titleName);
        addProjectDialog.setPriceStr(priceStr);
        addProjectDialog.setLsn(new AddProjectDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String title, String price) {
                // If either field is empty, a toast is shown and nothing is sent to the presenter.
                if (TextUtils.isEmpty(title)){
                    ToastUtil.showToast(mContext,"请先输入科目名称");
                    return;
                }
                if (TextUtils.isEmpty(price)){
                    ToastUtil.showToast(mContext,"请先输入科目价格");
                    return;
                }
                // The loading view is shown before the save request and is cleared through
                // finishRequest.
                showLoadView();
                mPresenter.manageCompetitiveProduct(companyid,productid,title,price);
            }

            @Override
            public void onCancel() {

            }
        });
        addProjectDialog.show();
    }
}
