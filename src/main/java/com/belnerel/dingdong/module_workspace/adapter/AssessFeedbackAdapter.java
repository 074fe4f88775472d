/*
 * Fills a list of feedback options in which each row is a checkbox and a title taken from an
 * AssessFeedbackItemBean. Rows are inflated once and reused through convertView, with a ViewHolder
 * kept in the view's tag.
 */
package com.belnerel.dingdong.module_workspace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aishua.lib.utils.AsStrUtils;
import com.belnerel.dingdong.module_workspace.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.AssessFeedbackItemBean;

public class AssessFeedbackAdapter extends AdapterBase<AssessFeedbackItemBean> {
    private Context mContext;

    public AssessFeedbackAdapter(Context context) {
        mContext = context;
    }

    public static class ViewHolder {
        CheckBox assessFeedbackListItemCheckbox;
        TextView assessFeedbackListItemTv;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.assess_feedback_list_item, null);
            // The holder is stored empty; its views are looked up again on every bind below.
            convertView.setTag(new ViewHolder());
        }
        AssessFeedbackItemBean bean = this.getItem(position);
        final ViewHolder vh = (ViewHolder) convertView.getTag();
        vh.assessFeedbackListItemCheckbox = (CheckBox) convertView.findViewById(R.id.assess_feedback_list_item_checkbox);
        vh.assessFeedbackListItemTv = (TextView) convertView.findViewById(R.id.assess_feedback_list_item_tv);
        String title = bean.getTitle();
        boolean selected = bean.isSelected();

        // An empty title clears the text, so a recycled row does not keep the previous item's
        // title.
        if (!AsStrUtils.isEmpty(title)) {
            vh.assessFeedbackListItemTv.setText(title);
        } else {
            vh.assessFeedbackListItemTv.setText("");
        }

        // The checkbox only mirrors the bean's selected flag; this adapter sets no listener, so a
        // change to the checkbox is not written back to the bean here.
        vh.assessFeedbackListItemCheckbox.setChecked(selected);
        return convertView;
    }
}
