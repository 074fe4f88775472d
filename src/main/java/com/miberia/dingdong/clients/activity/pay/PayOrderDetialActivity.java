/*
 * Shows one order's details, fetched by order id, and lets the user pay it through WeChat or
 * cancel it. onCreate reads the id from the launching Intent, binds the views, builds a
 * PayOrderDetialPresenter and asks it for the order. The presenter calls back through the
 * PayOrderDetialView methods to toggle the loading, error and progress views and to render data.
 * Rendering switches on the order status between a panel with a pay button and a detail panel, and
 * it also shows or hides the cancel menu item. Paying and cancelling both go through the
 * presenter, whose replies start WeChat payment or open a dialog that reloads the order.
 */
package com.miberia.dingdong.clients.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.clients.wxapi.WXPayUtils;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetOrderDetailBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.PayProductOrderBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.PayOrderDetialPresenter;
import com.miberia.dingdong.module_common.mvp.view.PayOrderDetialView;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.view.dialog.OneBtnDialog;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

/**
 * Implements PayOrderDetialView so the presenter can drive it. The view fields below are filled by
 * PayOrderDetialActivity_ViewBinding when ButterKnife.bind runs in onCreate, and they are null
 * before that.
 */
public class PayOrderDetialActivity extends BaseActivity implements PayOrderDetialView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pay_order_detial_icon_iv)
    RoundImageView payOrderDetialIconIv;
    @BindView(R.id.pay_order_detial_name_tv)
    TextView payOrderDetialNameTv;
    @BindView(R.id.pay_order_detial_content_tv)
    TextView payOrderDetialContentTv;
    @BindView(R.id.pay_order_detial_content_root)
    ConstraintLayout payOrderDetialContentRoot;
    @BindView(R.id.pay_order_detial_livetime_tv)
    TextView payOrderDetialLivetimeTv;
    @BindView(R.id.pay_order_detial_state_tv)
    TextView payOrderDetialStateTv;
    @BindView(R.id.pay_order_detial_num_tv)
    TextView payOrderDetialNumTv;
    @BindView(R.id.pay_order_detial_createtime_tv)
    TextView payOrderDetialCreatetimeTv;
    @BindView(R.id.pay_order_detial_price_tv)
    TextView payOrderDetialPriceTv;
    @BindView(R.id.pay_order_detial_paymethod_tv)
    TextView payOrderDetialPaymethodTv;
    @BindView(R.id.pay_order_detial_paytime_tv)
    TextView payOrderDetialPaytimeTv;
    @BindView(R.id.pay_order_under_pay_price_tv)
    TextView payOrderUnderPayPriceTv;
    @BindView(R.id.pay_order_under_pay_state_tv)
    TextView payOrderUnderPayStateTv;
    /**
     * payOrderDetialRoot and payOrderUnderPayRoot are shown alternately by loadOrderDetialData, so
     * exactly one of them is VISIBLE after each render.
     */
    @BindView(R.id.pay_order_detial_root)
    ConstraintLayout payOrderDetialRoot;
    @BindView(R.id.pay_order_under_pay_root)
    ConstraintLayout payOrderUnderPayRoot;
    @BindView(R.id.pay_order_detial_under_pay_btn_root)
    FrameLayout payOrderDetialUnderPayBtnRoot;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    /**
     * The pay-time and pay-method rows are made visible only when the status is 101, and hidden
     * for every other status outside 100.
     */
    @BindView(R.id.pay_order_detial_paytime_root)
    ConstraintLayout payOrderDetialPaytimeRoot;
    @BindView(R.id.pay_order_detial_paymethod_root)
    ConstraintLayout payOrderDetialPaymethodRoot;

    /**
     * Created in onCreate after binding and parseIntent, and detached in onDestroy. The menu,
     * click and dialog handlers all use it, so they rely on onCreate having run.
     */
    private PayOrderDetialPresenter presenter;

    /**
     * Order id from the launching Intent. It stays null if there is no Intent or no extra, and it
     * is passed unchanged to every presenter call.
     */
    private String orderid;

    /**
     * Opens this screen for the given order. The extra key "orderid" must match the key read in
     * parseIntent.
     */
    public static void startActivity(Context context,String orderid){
        Intent intent=new Intent(context,PayOrderDetialActivity.class);
        intent.putExtra("orderid",orderid);
        context.startActivity(intent);
    }

    /**
     * The order of these steps matters. Views must be bound before initView uses the toolbar, and
     * orderid must be parsed before the presenter requests the detail, or getOrderDetail would
     * receive null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_order_detial_layout);
        ButterKnife.bind(this);
        parseIntent();
        initView();
        presenter=new PayOrderDetialPresenter(this,this);
        presenter.getOrderDetail(orderid);
    }

    private void parseIntent(){
        if (getIntent()!=null){
            orderid=getIntent().getStringExtra("orderid");
        }
    }

    private void initView(){
        initToolbarHelper();
    }

    /**
     * Installs the bound toolbar as the action bar, sets its title and enables the up arrow.
     */
    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("订单详情");
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Inflates a shared menu whose menu_confim item is turned into the cancel action in
     * onPrepareOptionsMenu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_image_confim,menu);
        return true;
    }

    /**
     * Cached cancel item. It is null until the menu is first prepared, which is why
     * loadOrderDetialData checks it for null before toggling it.
     */
    private MenuItem menuItem;
    private boolean unpaid;
    /**
     * Every preparation shows the item only when the most recently rendered order had status 100.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu){
        menuItem=menu.findItem(R.id.menu_confim);
        menuItem.setTitle("取消订单");
        menuItem.setVisible(unpaid);
        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * The cancel item sends the current orderid to the presenter. Any other item, including the up
     * arrow, falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_confim:
                presenter.cancelProductOrder(orderid);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Renders one order. The header (icon, title, payfor, livetime) is filled for every status.
     * Each text is set only when it is non-null, so a null leaves whatever the view showed before,
     * possibly from an earlier load. The status then picks the layout: status 100 shows the
     * under-pay panel, the pay button and the cancel item; 101 shows the detail panel with its
     * pay-method and pay-time rows; any other value shows the detail panel without those two rows.
     */
    @Override
    public void loadOrderDetialData(@NonNull final GetOrderDetailBean.OrderBean orderBean) {
        int status=orderBean.getStatus();
        unpaid=status==100;
        // Uses the default avatar as both placeholder and error image, turns off the load
        // animation and caches the source image on disk.
        Glide.with(this)
                .load(orderBean.getIcon())
                .placeholder(R.drawable.icon_defult_avatar)
                .error(R.drawable.icon_defult_avatar)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(payOrderDetialIconIv);
        if (orderBean.getTitle()!=null){
            payOrderDetialNameTv.setText(orderBean.getTitle());
        }
        if (orderBean.getPayfor()!=null){
            payOrderDetialContentTv.setText(orderBean.getPayfor());
        }
        if (orderBean.getLivetime()!=null){
            payOrderDetialLivetimeTv.setText(orderBean.getLivetime());
        }
        if (status==100){
            payOrderUnderPayRoot.setVisibility(View.VISIBLE);
            payOrderDetialRoot.setVisibility(View.GONE);
            payOrderDetialUnderPayBtnRoot.setVisibility(View.VISIBLE);
            if (menuItem!=null){
                menuItem.setVisible(true);
            }
            if (orderBean.getPrice()!=null){
                payOrderUnderPayPriceTv.setText(orderBean.getPrice());
            }
            if (orderBean.getStatustext()!=null){
                payOrderUnderPayStateTv.setText(orderBean.getStatustext());
            }
        }else{
            payOrderDetialRoot.setVisibility(View.VISIBLE);
            payOrderUnderPayRoot.setVisibility(View.GONE);
            payOrderDetialUnderPayBtnRoot.setVisibility(View.GONE);
            if (menuItem!=null){
                menuItem.setVisible(false);
            }
            if (orderBean.getStatustext()!=null){
                payOrderDetialStateTv.setText(orderBean.getStatustext());
            }
            if (orderBean.getOnum()!=null){
                payOrderDetialNumTv.setText(orderBean.getOnum());
            }
            if (orderBean.getCreatetime()!=null){
                payOrderDetialCreatetimeTv.setText(orderBean.getCreatetime());
            }
            if (orderBean.getPrice()!=null){
                // The detail price is wrapped in the price_format resource, while the under-pay
                // price above is shown as it is.
                payOrderDetialPriceTv.setText(String.format(getString(R.string.price_format),orderBean.getPrice()));
            }
            if (orderBean.getPaymethod()!=null){
                payOrderDetialPaymethodTv.setText(orderBean.getPaymethod());
            }
            if (orderBean.getPaytime()!=null){
                payOrderDetialPaytimeTv.setText(orderBean.getPaytime());
            }
            if(status==101){
                payOrderDetialPaymethodRoot.setVisibility(View.VISIBLE);
                payOrderDetialPaytimeRoot.setVisibility(View.VISIBLE);
            }else{
                payOrderDetialPaymethodRoot.setVisibility(View.GONE);
                payOrderDetialPaytimeRoot.setVisibility(View.GONE);
            }
        }

        // The listener is replaced on every load and captures this orderBean. A click therefore
        // opens the action URL of the most recently rendered order through UrlUtil.handelUrl.
        payOrderDetialContentRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlUtil.handelUrl(PayOrderDetialActivity.this,orderBean.getActionurl(),true);
            }
        });
    }

    /**
     * The loading and error overlays are toggled separately, and nothing here hides one when the
     * other shows. The order of the presenter's calls decides which is visible.
     */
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

    /**
     * Starts WeChat payment from the order bean's prepay fields. The order number is stored first
     * under the preference key "order_num", with an empty string when it is missing. Every field
     * is then passed unchanged into the WXPayUtils builder, and toWXPayNotSign sends the request
     * with the sign taken from the bean.
     */
    @Override
    public void loadPayOrderData(@NonNull PayProductOrderBean.OrderBean orderBean) {
        BaseApplication.spUtil.setStrPreference(PayOrderDetialActivity.this,"order_num", TextUtils.isEmpty(orderBean.getOrdernumber())?"":orderBean.getOrdernumber());
        String appId=orderBean.getAppid();
        String nonceStr=orderBean.getNoncestr();
        String packageValue=orderBean.getPackagevalue();
        String partnerId=orderBean.getPartnerid();
        String prepayId=orderBean.getPrepayid();
        String sign=orderBean.getSign();
        String timeStamp=orderBean.getTimestamp();
        new WXPayUtils.WXPayBuilder()
                .setAppId(appId)
                .setNonceStr(nonceStr)
                .setPackageValue(packageValue)
                .setPartnerId(partnerId)
                .setPrepayId(prepayId)
                .setTimeStamp(timeStamp)
                .setSign(sign)
                .build().toWXPayNotSign(this);
    }

    /**
     * The progress dialog calls are passed through to BaseActivity's showLoadDialog and
     * dismissLoadDialog.
     */
    @Override
    public void showDialog(String msg) {
        showLoadDialog(msg);
    }

    @Override
    public void dismissDialog() {
        dismissLoadDialog();
    }

    /**
     * Confirms a cancel with a one-button dialog. Only pressing its button reloads the order,
     * which renders the layout for the new status, and posts 1 on the "live_video_refresh" RxBus
     * channel for any subscribers.
     */
    @Override
    public void cancelOrderSucceed() {
        OneBtnDialog oneBtnDialog=new OneBtnDialog(this);
        oneBtnDialog.setMessageStr("订单已取消");
        oneBtnDialog.setLsn(new OneBtnDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                presenter.getOrderDetail(orderid);
                RxBus.get().post("live_video_refresh",1);
            }
        });
        oneBtnDialog.show();
    }

    /**
     * Detaches the presenter from this view when the activity is destroyed. presenter is non-null
     * here because onCreate always sets it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * One handler serves both bound buttons. The pay button asks the presenter to pay orderid with
     * the fixed arguments "rujiaapp" and "wechatpay". The refresh button repeats the detail
     * request.
     */
    @OnClick({R.id.btn_refresh, R.id.pay_order_detial_under_pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_order_detial_under_pay_btn:
                presenter.payProductOrder(orderid,"rujiaapp","wechatpay");
                break;
            case R.id.btn_refresh:
                presenter.getOrderDetail(orderid);
                break;
        }
    }
}
