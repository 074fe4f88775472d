/*
 * Binds company rows, showing each company name and an edit icon; tapping the icon reports the
 * row's position, company id and name to the OnClick callback set through setOnClick.
 */
package com.belnerel.dingdong.module_workspace.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.module_workspace.R;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.CompanyListData;

public class AddCompanyAdapter extends BaseQuickAdapter<CompanyListData.CompanyBean.ListBean, BaseViewHolder> {

    public AddCompanyAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CompanyListData.CompanyBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getCompanyname());
        ImageView iv_change = helper.getView(R.id.iv_change);
        // Only canedit equal to 1 shows the icon; any other value hides it with GONE, so its click
        // listener cannot fire.
        if (item.getCanedit() == 1) {
            iv_change.setVisibility(View.VISIBLE);
        } else {
            iv_change.setVisibility(View.GONE);
        }
        iv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at click time, so it gives where the row sits when
                // tapped, not when it was bound.
                onClick.edit(helper.getLayoutPosition(), item.getCompanyid(), item.getCompanyname());
            }
        });
    }

    public OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void edit(int position, String id, String name);
    }
}
