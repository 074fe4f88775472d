/*
 * Binds each video-list entry of a zero-basics plan to a card row, showing an update badge, title,
 * subtitle, view count and a cover image whose height follows the screen width. The first row has
 * its card margins replaced by a dimension resource. Every row's original margins are saved in the
 * card's tag, so recycled rows can restore them.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ZeroPlanBean;
import com.miberia.dingdong.module_common.utils.GlideUtils;

/**
 * 零基础计划 适配器
 */

public class ZeroPlanAdapter extends BaseQuickAdapter<ZeroPlanBean.ZeroPlanData.VideolistBean,BaseViewHolder>{

    private final int screenwidth;

    public ZeroPlanAdapter(int layoutResId) {
        super(layoutResId);
        screenwidth = BaseApplication.screenWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZeroPlanBean.ZeroPlanData.VideolistBean item) {
        ImageView imageView = helper.getView(R.id.class_online_module_item_pic_img);
        ImageView iv_update = helper.getView(R.id.iv_update);
        String hasnew = item.getHasnew();
        // Only the exact string "1" shows the badge, and null or any other value hides it. The
        // else branch keeps a recycled row from carrying over a previous item's badge.
        if ("1".equals(hasnew)){//有更新
            iv_update.setVisibility(View.VISIBLE);
        }else {
            iv_update.setVisibility(View.GONE);
        }
        //标题
        String title = item.getTitle();
        String subtitle= item.getSubtitle();
        String coverurl= item.getCoverurl();
        String views= item.getViews();
        String recommendmonth= item.getRecommendmonth();

        helper.setText(R.id.tv_title,title);
        // An empty subtitle or view count clears the text view.
        if (!TextUtils.isEmpty(subtitle)){
            helper.setText(R.id.tv_subtitle,subtitle);
        }else {
            helper.setText(R.id.tv_subtitle,"");
        }
        if (!TextUtils.isEmpty(views)){
            helper.setText(R.id.tv_num,views);
        }else {
            helper.setText(R.id.tv_num,"");
        }

        //设置条目大小
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // This is integer math, so on a 1080-wide screen it gives 1080 * 42 / 100 = 453 px,
        // truncated.
        layoutParams.height = screenwidth*42/100;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.setLayoutParams(layoutParams);

        GlideUtils.loadImageWithPlaceHolder(mContext,imageView,coverurl);
        //首条目设置CardView的外边距
        CardView cardView = helper.getView(R.id.cardView);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cardView.getLayoutParams();
        // The tag keyed by R.id.cardView holds the layout's margins, captured on the first bind
        // before any change. A card first bound at position 0 therefore still stores the layout
        // values, not the dp_10 ones.
        int[] originalMargins = (int[]) cardView.getTag(R.id.cardView);
        if (originalMargins == null) {
            originalMargins = new int[]{params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin};
            cardView.setTag(R.id.cardView, originalMargins);
        }
        // Restoring the margins here undoes the position-0 margins when that card is recycled to
        // another row. Without it, the wider spacing would carry over.
        if (helper.getLayoutPosition()!=0) {
            params.setMargins(originalMargins[0], originalMargins[1], originalMargins[2], originalMargins[3]);
        }
        if (helper.getLayoutPosition()==0) {
            params.setMargins((int)mContext.getResources().getDimension(R.dimen.dp_10),(int)mContext.getResources().getDimension(R.dimen.dp_10),(int)mContext.getResources().getDimension(R.dimen.dp_10),(int)mContext.getResources().getDimension(R.dimen.dp_10));

        }
    }
}
