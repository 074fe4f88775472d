/*
 * Binds each message-category row: an icon loaded with a placeholder, the title, time and summary
 * text, and an unread badge. The badge is hidden when the count is 0; otherwise it shows the
 * count, capped in text at "99+".
 */
package com.miberia.dingdong.clients.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetMessageMainpageBean;
import com.miberia.dingdong.module_common.utils.GlideUtils;

/**
 * 消息主页列表Adapter
 */
public class MessageCategoryListAdapter extends BaseQuickAdapter<GetMessageMainpageBean.CellBean, BaseViewHolder> {

    public MessageCategoryListAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, GetMessageMainpageBean.CellBean item) {
        String title = item.getTitle();//标题
        String subtitle = item.getSubtitle();//内容
        String icon = item.getIcon();//图标
        String time = item.getTime();//时间
        int badge = item.getBadge();//未读消息数 0为无提示点

        GlideUtils.loadImageWithPlaceHolder(mContext, (ImageView) helper.getView(R.id.message_category_list_item_img_iv), icon);
        helper.setText(R.id.message_category_list_item_title_tv, title);
        helper.setText(R.id.message_category_list_item_time_tv, time);
        helper.setText(R.id.message_category_list_item_content_tv, subtitle);

        // GONE rather than INVISIBLE, so a row without unread messages gives no space to the
        // badge.
        if (badge == 0) {
            helper.getView(R.id.message_category_list_item_point_tv).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.message_category_list_item_point_tv).setVisibility(View.VISIBLE);
            // Counts up to 99 show as digits. A count of 150, for example, falls through and shows
            // "99+".
            if (badge < 100) {
                helper.setText(R.id.message_category_list_item_point_tv, String.valueOf(badge));
            } else {
                helper.setText(R.id.message_category_list_item_point_tv, "99+");
            }
        }

    }
}
