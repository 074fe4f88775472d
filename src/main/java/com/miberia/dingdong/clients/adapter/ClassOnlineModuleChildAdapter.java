/*
 * Supplies video cards from VideolistBean items. Each row shows the title, subtitle and duration
 * text and a cover image that Glide loads. On every bind the image view is sized from the screen
 * width read once in the constructor: half of that width less a 4dp gap, with a height of 56% of
 * the result. Rows are recycled through a ViewHolder stored in the convertView tag.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.VideolistBean;
import com.miberia.dingdong.module_common.utils.DisplayUtil;

public class ClassOnlineModuleChildAdapter extends AdapterBase<VideolistBean> {
    private Context mContext;
    /**
     * This is read from BaseApplication.screenWidth once, so a later change to that value is not
     * seen by this adapter.
     */
    private final int screenwidth;

    public ClassOnlineModuleChildAdapter(Context context) {
        mContext = context;
        screenwidth = BaseApplication.screenWidth;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with parent and false applies the parent's layout params without attaching
            // the view; the list attaches the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.class_online_module_child_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        VideolistBean model = getItem(position);
        if (model == null) {
            return convertView;
        }

        String title = model.getTitle();
        String desc = model.getSubtitle();
        String duration = model.getDuration();
        String picUrl = model.getCoverurl();

        // Title, description and duration are cleared when empty, so recycled rows do not keep
        // the previous item's text.
        if (!TextUtils.isEmpty(title)) {
            holder.classOnlineModuleChildItemTitleTv.setText(title);
        } else {
            holder.classOnlineModuleChildItemTitleTv.setText("");
        }

        if (!TextUtils.isEmpty(desc)) {
            holder.classOnlineModuleChildItemDescTv.setText(desc);
        } else {
            holder.classOnlineModuleChildItemDescTv.setText("");
        }

        if (!TextUtils.isEmpty(duration)) {
            holder.classOnlineModuleChildItemDurationTv.setText(duration);
        } else {
            holder.classOnlineModuleChildItemDurationTv.setText("");
        }

        //设置图片自适应的关键代码
        ViewGroup.LayoutParams params = holder.classOnlineModuleChildItemPicImg.getLayoutParams();
        // Worked example: on a 1080px screen where dp2px gives 12 for 4dp, the width is (1080 -
        // 12) / 2 = 534px and the height is 534 * 56 / 100 = 299px, because integer division drops
        // the fraction.
        int avgwidth = (screenwidth - DisplayUtil.dp2px(mContext, 4)) / 2;
        params.width = avgwidth;
        int height = avgwidth * 56 / 100;// 高为宽的 56%
        params.height = height;
        // setLayoutParams makes the view request a new layout with the changed size.
        holder.classOnlineModuleChildItemPicImg.setLayoutParams(params);

        // Same loading options as the menu list: one drawable as both placeholder and error image,
        // no animation, and the source data cached on disk.
        Glide.with(mContext)
                .load(picUrl)
                .dontAnimate()
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存源资源
                .into(holder.classOnlineModuleChildItemPicImg);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.class_online_module_child_item_pic_img)
        ImageView classOnlineModuleChildItemPicImg;
        @BindView(R.id.class_online_module_child_item_tag_img)
        ImageView classOnlineModuleChildItemTagImg;
        @BindView(R.id.class_online_module_child_item_duration_tv)
        TextView classOnlineModuleChildItemDurationTv;
        @BindView(R.id.class_online_module_child_item_title_tv)
        TextView classOnlineModuleChildItemTitleTv;
        @BindView(R.id.class_online_module_child_item_desc_tv)
        TextView classOnlineModuleChildItemDescTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
