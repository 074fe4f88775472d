package com.miberia.dingdong.module_common.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.MultipleChoiceDialgoItemBean;

/**
 * Rows of the multiple-choice dialog: the item's title in dialog_multiple_choice_list_item_tv and
 * its selected state in the check box dialog_multiple_choice_list_item_checkbox (the row itself
 * takes the click; the dialog toggles the item).
 */
public class MultipleChoiceDialogAdapter extends BaseQuickAdapter<MultipleChoiceDialgoItemBean, BaseViewHolder> {

    public MultipleChoiceDialogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleChoiceDialgoItemBean item) {
        helper.setText(R.id.dialog_multiple_choice_list_item_tv, item.getTitle());
        CompoundButton checkBox = helper.getView(R.id.dialog_multiple_choice_list_item_checkbox);
        checkBox.setChecked(item.isSelected());
    }
}
