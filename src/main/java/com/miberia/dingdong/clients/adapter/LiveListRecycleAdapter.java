/*
 * Binds live programme entries to rows of a BaseQuickAdapter list, each showing a title, a
 * subtitle, a view count, a cover image and an update badge. The cover height is set from the
 * screen width captured at construction.
 */
package com.miberia.dingdong.clients.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetLiveProgramListBean;
import com.miberia.dingdong.module_common.utils.GlideUtils;

public class LiveListRecycleAdapter extends BaseQuickAdapter<GetLiveProgramListBean.VideolistBean, BaseViewHolder> {
    /**
     * Read once from BaseApplication, so a later change there does not reach this adapter.
     */
    private final int screenWidth;

    public LiveListRecycleAdapter(int layoutResId) {
        super(layoutResId);
        screenWidth = BaseApplication.screenWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetLiveProgramListBean.VideolistBean item) {
        ImageView picImg = helper.getView(R.id.class_online_module_item_pic_img);
        ImageView ivUpdate = helper.getView(R.id.iv_update);
        String hasUpdate = item.getHasnew();

        // Only the exact string "1" shows the badge; null or any other value hides it, which also
        // resets recycled rows.
        if("1".equals(hasUpdate)){
            ivUpdate.setVisibility(View.VISIBLE);
        }else {
            ivUpdate.setVisibility(View.GONE);
        }

        String title = item.getTitle();
        String desc = item.getSubtitle();
        String picUrl = item.getCoverurl();
        String viewCount = item.getViews();//浏览次数

        //标题
        helper.setText(R.id.class_online_module_item_title_tv, title);
        //描述
        helper.setText(R.id.class_online_module_item_desc_tv, desc);

        //浏览次数
        helper.setText(R.id.tv_num,viewCount);

        //设置控件的宽高
        ViewGroup.LayoutParams layoutParams = picImg.getLayoutParams();
        // Uses integer arithmetic: a screen width of 1080 gives 45360 / 100 = 453 pixels, with the
        // remainder dropped.
        layoutParams.height = screenWidth * 42 / 100;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        picImg.setLayoutParams(layoutParams);

        //加载图片
        GlideUtils.loadImageWithPlaceHolder(mContext, picImg, picUrl);
    }
}
