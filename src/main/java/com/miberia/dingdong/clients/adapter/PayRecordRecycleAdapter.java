/*
 * Binds one payment record row, setting the product title, time, what was paid for, price and
 * status text straight from the order bean.
 */
package com.miberia.dingdong.clients.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetOrderListBean;

public class PayRecordRecycleAdapter extends BaseQuickAdapter<GetOrderListBean.OrderlistBean, BaseViewHolder> {
    public PayRecordRecycleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetOrderListBean.OrderlistBean item) {
        helper.setText(R.id.pay_record_item_name_tv, item.getTitle());
        helper.setText(R.id.pay_record_item_time_tv,item.getTime());
        helper.setText(R.id.pay_record_item_product_tv,item.getPayfor());
        // The price goes through the price_format string resource, so the format's placeholder
        // must match the type getPrice returns, or String.format throws.
        helper.setText(R.id.pay_record_item_price_tv,String.format(mContext.getString(R.string.price_format),item.getPrice()));
        helper.setText(R.id.pay_record_item_status_tv,item.getStatustext());
        ImageView imgView= helper.getView(R.id.pay_record_item_icon_iv);
    }
}
