/*
 * Binds one online course card. A new-content badge shows only when hasnew is exactly "1", and the
 * title, subtitle and view count text are set. The cover image's height is set from the screen
 * width before the image is loaded.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.CultivateCourceBean;
import com.miberia.dingdong.module_common.utils.GlideUtils;

/**
 * 在线课程-培养模式
 */
public class CultivateCourceAdapter extends BaseQuickAdapter<CultivateCourceBean.CultivateCourceDataBean.VideolistBean, BaseViewHolder> {

    /**
     * Read once, when the adapter is built, from the application's screen width; later changes to
     * that field do not reach this adapter.
     */
    private final int screenwidth = BaseApplication.screenWidth;
    public CultivateCourceAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, CultivateCourceBean.CultivateCourceDataBean.VideolistBean item) {
        ImageView class_online_module_item_pic_img = helper.getView(R.id.class_online_module_item_pic_img);
        ImageView iv_update = helper.getView(R.id.iv_update);
        // Comparing from the literal side means a null flag does not throw and simply hides the
        // badge.
        if ("1".equals(item.getHasnew())) {
            iv_update.setVisibility(View.VISIBLE);
        } else {
            iv_update.setVisibility(View.GONE);
        }
        String title = item.getTitle();
        String subtitle = item.getSubtitle();
        String coverurl = item.getCoverurl();
        String views = item.getViews();
        // These texts are set as the bean returns them, with no empty check.
        helper.setText(R.id.class_online_module_item_title_tv, title);
        helper.setText(R.id.class_online_module_item_desc_tv, subtitle);
        helper.setText(R.id.tv_num, views);
        ViewGroup.LayoutParams layoutParams = class_online_module_item_pic_img.getLayoutParams();
        // The height is 42 percent of the screen width in integer math; a width of 1080 gives
        // 1080*42/100 = 453 pixels, truncated from 453.6.
        layoutParams.height = screenwidth * 42 / 100;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Setting the params again makes the view request a new layout at the new size before the
        // image loads.
        class_online_module_item_pic_img.setLayoutParams(layoutParams);
        GlideUtils.loadImageWithPlaceHolder(mContext, class_online_module_item_pic_img, coverurl);
    }
}
