/*
 * Builds contact rows for a list adapter over member info beans. Each row shows the name, the
 * phone, an optional checkbox, and a letter header on the first row of each sort-letter group. In
 * multiple-check mode, tapping a row toggles its checkbox and the bean's checked flag, and keeps a
 * running selectTotal that is checked against the limit set by setLimit. Grouping uses
 * getSectionForPosition and getPositionForSection, which treat the first character of each bean's
 * sort letters as its section, so the list is expected to be sorted by those letters.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetVipMemberInfoBean;
import com.miberia.dingdong.module_common.utils.ToastUtil;

public class ContactListAdapter extends AdapterBase<GetVipMemberInfoBean.InfoBean> implements SectionIndexer {

    private Context mContext;
    /**
     * Set at construction; decides whether checkboxes show and whether a tap selects a row.
     */
    private final boolean isMultipleCheck;
    /**
     * Stays 0 until setLimit is called; it is compared to selectTotal for equality.
     */
    private int limit;
    /**
     * Changed only by row taps, one step per tap; it is not recounted from the beans' existing
     * checked flags.
     */
    private int selectTotal;

    public ContactListAdapter(Context context, boolean isMultipleCheck) {
        this.mContext = context;
        this.isMultipleCheck = isMultipleCheck;
    }

    @Override
    protected View getExView(final int position, View convertView, ViewGroup parent) throws Exception {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.contact_list_item_layout, null);
            final ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The holder is read from the view's tag whether the view is new or recycled.
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final GetVipMemberInfoBean.InfoBean infoBean = getList().get(position);
        if (infoBean == null) {
            return convertView;
        }
        String name = infoBean.getName();
        String phone = infoBean.getPhone();

        // Empty name or phone clears the recycled text.
        if (!TextUtils.isEmpty(name)) {
            holder.contactListItemName.setText(name);
        } else {
            holder.contactListItemName.setText("");
        }
        if (!TextUtils.isEmpty(phone)) {
            holder.contactListItemPhone.setText(phone);
        } else {
            holder.contactListItemPhone.setText("");
        }
        if (isMultipleCheck) {
            holder.contactListItemCheckbox.setVisibility(View.VISIBLE);
            // The checkbox is set from the bean on every bind, so a recycled row shows the right
            // state.
            holder.contactListItemCheckbox.setChecked(infoBean.isChecked());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isSelect;
                    //选中状态
                    if (holder.contactListItemCheckbox.isChecked()) {
                        holder.contactListItemCheckbox.setChecked(false);
                        isSelect = false;
                    } else {
                        holder.contactListItemCheckbox.setChecked(true);
                        isSelect = true;
                    }
                    // When selecting while the count already equals the limit, a toast appears and
                    // the box is unchecked again without changing the bean; with limit 3 and 3
                    // selected, a fourth tap is rejected.
                    if (isSelect) {
                        if (selectTotal == limit) {
                            ToastUtil.showToast(mContext, "最多可选择" + limit + "人!");
                            holder.contactListItemCheckbox.setChecked(false);
                            return;
                        } else {
                            infoBean.setChecked(true);
                            ++selectTotal;
                        }
                    } else {
                        // Unchecking always clears the bean's flag and lowers the count by one.
                        infoBean.setChecked(false);
                        --selectTotal;
                    }
                }
            });
        } else {
            holder.contactListItemCheckbox.setVisibility(View.GONE);
        }
        // A row shows its group header only if it is the first row with that sort letter; for rows
        // "A", "A", "B", headers show on rows 0 and 2.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.contactListItemGroupFlag.setVisibility(View.VISIBLE);
            holder.contactListItemGroupFlag.setText(infoBean.getSortLetters());
        } else {
            holder.contactListItemGroupFlag.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.contact_list_item_group_flag)
        TextView contactListItemGroupFlag;
        @BindView(R.id.contact_list_item_checkbox)
        CheckBox contactListItemCheckbox;
        @BindView(R.id.contact_list_item_name)
        TextView contactListItemName;
        @BindView(R.id.contact_list_item_phone)
        TextView contactListItemPhone;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans from the top and returns the first row whose upper-cased first sort character
        // equals the section code, or -1 if no row matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = getList().get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the raw char code of the first sort letter, without upper-casing.
        return getList().get(position).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section labels are provided.
        return null;
    }

    public void setLimit(int limit) {
        this.limit =  limit;
    }
}
