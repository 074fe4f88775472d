/*
 * Binds one video resource grid cell. The cover image loads through the image helper with a
 * placeholder, and the title is set or cleared. The read count view is shown with its text only
 * when the count is non-empty; otherwise it is hidden and cleared.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetCourseDvdResourceListBean;
import com.miberia.dingdong.module_common.utils.GlideUtils;
import com.miberia.dingdong.module_common.utils.HtUtils;

public class CouresDvdResourceGvAdapter extends BaseQuickAdapter<GetCourseDvdResourceListBean.DvdlistBean, BaseViewHolder> {

    public CouresDvdResourceGvAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCourseDvdResourceListBean.DvdlistBean item) {
        String coverurl = item.getCoverurl();//封面
        String title = item.getTitle();//标题
        String read = item.getRead();
        GlideUtils.loadImageWithPlaceHolder(mContext, (ImageView) helper.getView(R.id.coures_dvd_resource_gv_item_pic_iv), coverurl);
        // An empty title clears the recycled text.
        if (!HtUtils.isEmpty(title)) {
            helper.setText(R.id.coures_dvd_resource_gv_item_title_tv, title);
        } else {
            helper.setText(R.id.coures_dvd_resource_gv_item_title_tv, "");
        }
        if (!HtUtils.isEmpty(read)) {
            // Visibility is set on both branches because cells are recycled; a view hidden for one
            // item would otherwise stay hidden for a later item that has a count.
            helper.getView(R.id.coures_dvd_resource_gv_item_read_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.coures_dvd_resource_gv_item_read_tv, read);
        } else {
            helper.getView(R.id.coures_dvd_resource_gv_item_read_tv).setVisibility(View.GONE);
            helper.setText(R.id.coures_dvd_resource_gv_item_read_tv, "");
        }
    }
}
