package com.miberia.dingdong.module_common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.module_common.R;

/**
 * Rows of the bottom-sheet list: one text per row, in the item layout's TextView
 * bottom_sheet_list_item_text.
 */
public class BottomSheetRecycleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BottomSheetRecycleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.bottom_sheet_list_item_text, item);
    }
}
