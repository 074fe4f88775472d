/*
 * Binds each kindergarten entry to a row that shows its name and full address, using
 * BaseQuickAdapter's setText helper on the row's two text views.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.KindergartenListItemData;

public class SchoolBottomDialogAdapter extends BaseQuickAdapter<KindergartenListItemData, BaseViewHolder> {
    private Context context;
    public SchoolBottomDialogAdapter(int layoutResId) {
        super(layoutResId);

    }

    /**
     * Both texts are set on every bind, so recycled rows never keep values from an earlier entry.
     */
    @Override
    protected void convert(BaseViewHolder helper, KindergartenListItemData item) {
        String kindergartenname=item.getKindergartenname();
        String fulladdress=item.getFulladdress();
        helper.setText(R.id.school_bottom_dialog_list_item_name_tv,kindergartenname);
        helper.setText(R.id.school_bottom_dialog_list_item_address_tv,fulladdress);
    }

}
