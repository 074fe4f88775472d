/*
 * Binds product rows showing name and price, with an edit icon shown only when canedit is 1;
 * tapping the icon reports the row's position at tap time, product id, name and price to the
 * OnClick callback.
 */
package com.belnerel.dingdong.module_workspace.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.module_workspace.R;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.AddProjectData;

public class AddProjectAndPriceAdapter extends BaseQuickAdapter<AddProjectData.ProjectData.ListBean, BaseViewHolder> {

    public AddProjectAndPriceAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddProjectData.ProjectData.ListBean item) {
        helper.setText(R.id.tv_name, item.getProductname());
        // The price gets the yuan sign as a prefix, so 50 shows as ¥50.
        helper.setText(R.id.tv_price, "¥"+item.getProductprice());
        ImageView iv_change = helper.getView(R.id.iv_change);
        // Any canedit other than 1 hides the icon with GONE, so its click listener cannot fire.
        if (item.getCanedit() == 1) {
            iv_change.setVisibility(View.VISIBLE);
        } else {
            iv_change.setVisibility(View.GONE);
        }
        iv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.edit(helper.getLayoutPosition(), item.getProductid(), item.getProductname(), item.getProductprice());
            }
        });
    }

    public OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void edit(int position, String id, String name, String price);
    }
}
