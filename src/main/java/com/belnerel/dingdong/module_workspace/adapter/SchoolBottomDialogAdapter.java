/*
 * Shows each kindergarten in a bottom-dialog list as a row with its name and full address, which
 * convert writes into the two text views of the layout given to the constructor.
 */
package com.belnerel.dingdong.module_workspace.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.module_workspace.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.KindergartenListItemData;

public class SchoolBottomDialogAdapter extends BaseQuickAdapter<KindergartenListItemData, BaseViewHolder> {

    private Context context;

    public SchoolBottomDialogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, KindergartenListItemData item) {
        String kindergartenname = item.getKindergartenname();
        String fulladdress = item.getFulladdress();


        // Both texts are set on every bind, so a reused row never keeps the previous school's
        // values.
        helper.setText(R.id.school_bottom_dialog_list_item_name_tv,kindergartenname);
        helper.setText(R.id.school_bottom_dialog_list_item_address_tv,fulladdress);
    }


}
