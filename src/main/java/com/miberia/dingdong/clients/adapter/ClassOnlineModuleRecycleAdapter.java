/*
 * Binds one video card inside a module's nested list: a "new" badge, title, subtitle, view count
 * and a cover image whose height follows the screen width. The screen width is read from
 * BaseApplication.screenWidth once, when the adapter is created, and the cover is loaded through
 * GlideUtils with a placeholder using the constructor's Context.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.VideolistBean;
import com.miberia.dingdong.module_common.utils.GlideUtils;

/**
 * 在线课堂主页 模块列表 RecycleView Adapter
 */

public class ClassOnlineModuleRecycleAdapter extends BaseQuickAdapter<VideolistBean, BaseViewHolder> {
    /**
     * Captured at construction, so a later change to BaseApplication.screenWidth does not affect
     * an adapter that already exists.
     */
    private final int screenwidth = BaseApplication.screenWidth;
    private Context mContext;

    public ClassOnlineModuleRecycleAdapter(@LayoutRes int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideolistBean item) {

        ImageView imageView = helper.getView(R.id.class_online_module_item_pic_img);

        ImageView updateImg = helper.getView(R.id.iv_update);
        // Only the exact string "1" shows the badge; null, "0" or any other value hides it, and
        // both branches set visibility for reused rows.
        if ("1".equals(item.getHasnew())) {
            updateImg.setVisibility(View.VISIBLE);
        } else {
            updateImg.setVisibility(View.GONE);
        }

        String title = item.getTitle();
        String subTitle = item.getSubtitle();
        String coverUrl = item.getCoverurl();
        String num = item.getViews();
        helper.setText(R.id.class_online_module_item_title_tv, title);
        helper.setText(R.id.class_online_module_item_desc_tv, subTitle);
        helper.setText(R.id.tv_num, num);

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Height is 42% of the screen width, with integer math: for a width of 1080, 1080 * 42 =
        // 45360, and 45360 / 100 = 453 pixels.
        layoutParams.height = screenwidth * 42 / 100;
        // Width fills the parent, so only the height follows the screen-width rule.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.setLayoutParams(layoutParams);

        GlideUtils.loadImageWithPlaceHolder(mContext, imageView, coverUrl);
    }
}
