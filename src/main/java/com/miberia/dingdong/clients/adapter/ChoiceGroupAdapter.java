/*
 * Renders each ZerolistBean as a text cell in a choice group, and its colors show whether the item
 * is checked. The check flag is read from the bean on every bind, so a change in selection shows
 * only after the beans are changed and their rows are bound again.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ZeroPlayTypeData;

public class ChoiceGroupAdapter extends BaseQuickAdapter<ZeroPlayTypeData.ZerolistBean, BaseViewHolder> {

    public ChoiceGroupAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZeroPlayTypeData.ZerolistBean item) {
        TextView iv_text = helper.getView(R.id.iv_text);
        iv_text.setText(item.getName());
        // Each branch sets both the text color and the background color, so a recycled view never
        // keeps colors from the other state.
        if (item.isIscheck()) {
            iv_text.setTextColor(ContextCompat.getColor(mContext, R.color.blue_button_nor));
            iv_text.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            iv_text.setTextColor(ContextCompat.getColor(mContext, R.color.content_text_color));
            iv_text.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_f2f1fd));

        }
    }
}
