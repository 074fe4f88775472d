/*
 * Shows a list of image strings, loading each into its row's image view through GlideUtils with a
 * placeholder; the context kept from the constructor is the one used for loading.
 */
package com.belnerel.dingdong.module_workspace.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.module_workspace.R;
import com.miberia.dingdong.module_common.utils.GlideUtils;

public class CreateTrainingRecordAdapter  extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;
    /**
     * 构造函数
     *
     * @param layoutResId 资源id
     */
    public CreateTrainingRecordAdapter(Context context,@LayoutRes int layoutResId) {
        super(layoutResId);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        GlideUtils.loadImageWithPlaceHolder(mContext,(ImageView)holder.getView(R.id.mood_send_pic_item_image),item);
    }
}
