/*
 * Binds shareable homework items, each with a title, a button text and an icon. The role given at
 * construction applies to every row. For "baby" each row shows an arrow in place of the share
 * button, and any other role shows the button. The role has no setter, so changing it needs a new
 * adapter.
 */
package com.miberia.dingdong.clients.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeWorkListItem;

public class HomeWorkShareRecycleAdapter extends BaseQuickAdapter<HomeWorkListItem, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime; read on every bind to choose between the button and the
     * arrow.
     */
    private String role;

    public HomeWorkShareRecycleAdapter(int layoutResId, String role) {
        super(layoutResId);
        this.role=role;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWorkListItem item) {

        TextView homeWorkShareListItemShareBtn=helper.getView(R.id.home_work_share_list_item_share_btn);
        ImageView homeWorkShareListItemArrow=helper.getView(R.id.home_work_share_list_item_arrow);
        // The comparison is exact and case-sensitive; a null, empty or other role, such as "Baby",
        // takes the share-button branch.
        if (!TextUtils.isEmpty(role) && role.equals("baby")){
            homeWorkShareListItemShareBtn.setVisibility(View.GONE);
            homeWorkShareListItemArrow.setVisibility(View.VISIBLE);
        }else {
            homeWorkShareListItemShareBtn.setVisibility(View.VISIBLE);
            homeWorkShareListItemArrow.setVisibility(View.GONE);
        }

        helper.setText(R.id.home_work_share_list_item_title_tv, item.getTitle());
        // The button text is set even when the button is hidden, so it is already correct if the
        // row is bound again as visible.
        helper.setText(R.id.home_work_share_list_item_share_btn,item.getBtntext());
        ImageView homeWorkShareListItemImg = (ImageView) helper.getView(R.id.home_work_share_list_item_img);
        // Uses the picture placeholder both while loading and when the load fails.
        Glide.with(mContext).load(item.getIcon())
                .dontAnimate().placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(homeWorkShareListItemImg);

    }
}
