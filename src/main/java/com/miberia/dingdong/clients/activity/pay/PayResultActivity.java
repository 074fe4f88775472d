/*
 * Shows the outcome of a payment for the order number kept in shared preferences under
 * "order_num". onCreate sets up a toolbar with no up button and asks PayResultPresenter for the
 * result page. Through the PayResultView callbacks, the loading and error layouts are shown or
 * hidden, and loadData fills in the price and reveals a "完成" menu item that closes the screen. The
 * refresh button repeats the request, and the detail button closes this screen and opens the order
 * detail. onDestroy blanks the stored order number.
 */
package com.miberia.dingdong.clients.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetPaymentResultPageBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.PayResultPresenter;
import com.miberia.dingdong.module_common.mvp.view.PayResultView;

public class PayResultActivity extends BaseActivity implements PayResultView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pay_result_price_tv)
    TextView payResultPriceTv;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    private PayResultPresenter presenter;

    /**
     * Set when the menu is prepared and null until then, which is why loadData checks it.
     */
    private MenuItem menuItem;
    private boolean menuShown;

    public static void startActivity(Context context){
        Intent intent = new Intent(context, PayResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result_layout);
        ButterKnife.bind(this);

        initView();

        presenter = new PayResultPresenter(this, this);

        // The order number comes from preferences, not the launching intent, so it must be stored
        // before this screen starts.
        presenter.getPaymentResultPage(BaseApplication.spUtil.getStrPreferenceByParamName(this, "order_num"));
    }

    private void initView() {
        initToolbarHelper();
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("支付结果");
        }
        // With no up or home button, the screen is left through back, the menu item or the detail
        // button.
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_image_confim, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each preparation shows the item only once loadData has made it visible.
        menuItem = menu.findItem(R.id.menu_confim);
        menuItem.setTitle("完成");
        menuItem.setVisible(menuShown);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_confim:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void loadData(GetPaymentResultPageBean.OrderBean data) {
        // The done item is revealed as soon as any response arrives, even one that carries no
        // order.
        menuShown = true;
        if (menuItem != null){
            menuItem.setVisible(true);
        }

        if (data == null) return;

        String price = data.getPrice();
        if (!TextUtils.isEmpty(price)){
            // The price string is inserted into the price_format resource; an empty or null price
            // leaves the view's text as it was.
            payResultPriceTv.setText(String.format(getString(R.string.price_format), price));
        }
    }

    @OnClick({R.id.btn_refresh, R.id.pay_result_check_order_detial_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:

                presenter.getPaymentResultPage(BaseApplication.spUtil.getStrPreferenceByParamName(this, "order_num"));

                break;
            case R.id.pay_result_check_order_detial_btn:

                // finish only schedules the close, so onDestroy has not yet blanked order_num when
                // the next line reads it.
                finish();

                PayOrderDetialActivity.startActivity(PayResultActivity.this, BaseApplication.spUtil
                        .getStrPreferenceByParamName(this, "order_num"));

                break;
        }
    }

    @Override
    public void hideLoadingView() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorView() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Blanking the stored order number means a later launch reads an empty value instead of
        // this order's number.
        BaseApplication.spUtil.setStrPreference(this, "order_num", "");
        presenter.detachView();
    }
}
