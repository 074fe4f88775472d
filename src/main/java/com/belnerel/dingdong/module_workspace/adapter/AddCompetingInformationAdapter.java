/*
 * Binds rows of competitor entries, each with a company, a product, a price and a service count.
 * Rows flagged isThisNew are editable: their picker areas, edit icons, input button and count
 * field are active, and each pick or submit is passed to the OnClick callback with the row's
 * layout position at tap time. Other rows are read-only; deleting one first asks for confirmation
 * and then reports it through deleteItem, while a new row is simply removed from the adapter.
 */
package com.belnerel.dingdong.module_workspace.adapter;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.module_workspace.R;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.AddCompetingData;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.view.dialog.ConfirmDialog;

public class AddCompetingInformationAdapter extends BaseQuickAdapter<AddCompetingData.DataBean.ListBean, BaseViewHolder> {

    public AddCompetingInformationAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddCompetingData.DataBean.ListBean item) {
        final TextView tv_company = helper.getView(R.id.tv_company);
        final TextView tv_goods = helper.getView(R.id.tv_goods);
        final TextView tv_price = helper.getView(R.id.tv_price);
        ImageView iv_company = helper.getView(R.id.iv_company);
        ImageView iv_goods = helper.getView(R.id.iv_goods);
        ImageView iv_price = helper.getView(R.id.iv_price);
        final EditText et_num = helper.getView(R.id.et_num);
        tv_company.setText(item.getCompanyname());
        tv_goods.setText(item.getProductname());
        // An empty price is shown as is, so the submit check still sees empty text; otherwise the
        // yuan suffix is appended, so 120 shows as 120元.
        if (TextUtils.isEmpty(item.getProductprice())) {
            tv_price.setText(item.getProductprice());
        } else {
            tv_price.setText(item.getProductprice() + "元");
        }
        et_num.setText(item.getServicetimes());
        final Button btn_input = helper.getView(R.id.btn_input);
        // Visibility and the enabled state are set in both branches because a recycled holder may
        // still carry another row's state.
        if (item.isThisNew()) {
            btn_input.setVisibility(View.VISIBLE);
            iv_company.setVisibility(View.VISIBLE);
            iv_goods.setVisibility(View.VISIBLE);
            iv_price.setVisibility(View.VISIBLE);
            et_num.setEnabled(true);
        } else {
            btn_input.setVisibility(View.GONE);
            iv_company.setVisibility(View.GONE);
            iv_goods.setVisibility(View.GONE);
            iv_price.setVisibility(View.GONE);
            et_num.setEnabled(false);
        }
        btn_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the shown fields in the order company, product, price, count and stops at
                // the first empty one with its toast; only a fully filled row reports its product
                // id and trimmed count through inputItem.
                if (TextUtils.isEmpty(tv_company.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "请先选择公司名称");
                    return;
                }
                if (TextUtils.isEmpty(tv_goods.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "请先选择公司科目");
                    return;
                }
                if (TextUtils.isEmpty(tv_price.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "请先选择公司科目价格");
                    return;
                }
                if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "请先选择公司服务次数");
                    return;
                }
                onClick.inputItem(helper.getLayoutPosition(), item.getProductid(), et_num.getText().toString().trim());
            }
        });
        helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new row is removed from the adapter directly with no callback; a submitted row
                // goes through ConfirmDialog and reaches deleteItem only on confirm, passing its
                // product id and service count.
                if (item.isThisNew()) {
                    remove(helper.getLayoutPosition());
                } else {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                    confirmDialog.setMessageStr("此条竞品信息已提交，您确认要删除吗？");
                    confirmDialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            onClick.deleteItem(helper.getLayoutPosition(), item.getProductid(),item.getServicetimes());
                        }

                        @Override
                        public void onCancel() {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                }
            }
        });
        helper.getView(R.id.ll_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A company can be picked only on new rows; taps on submitted rows do nothing.
                if (item.isThisNew()) {
                    onClick.getCompanyStr(helper.getLayoutPosition());
                }
            }
        });
        helper.getView(R.id.ll_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isThisNew()) {
                    // A product needs a company first; the check reads the shown company text, not
                    // the item.
                    if (TextUtils.isEmpty(tv_company.getText().toString().trim())) {
                        ToastUtil.showToast(mContext, "请先选择公司");
                        return;
                    }
                    onClick.getProjextStr(helper.getLayoutPosition(), item.getCompanyid());
                }
            }
        });
        helper.getView(R.id.ll_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The price area leads to the same getProjextStr callback as the product area,
                // with the same company check.
                if (item.isThisNew()) {
                    if (TextUtils.isEmpty(tv_company.getText().toString().trim())) {
                        ToastUtil.showToast(mContext, "请先选择公司");
                        return;
                    }
                    onClick.getProjextStr(helper.getLayoutPosition(), item.getCompanyid());
                }
            }
        });
    }

    public OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Callbacks for the host: getProjextStr receives the row's company id, getCompanyStr only the
     * position, and inputItem and deleteItem receive the product id and service count.
     */
    public interface OnClick {
        void getProjextStr(int position, String id);

        void getCompanyStr(int position);

        void inputItem(int position, String id, String number);

        void deleteItem(int position, String id, String number);
    }


}
