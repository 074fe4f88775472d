/*
 * Builds one comment row for a list: avatar, name, time, comment text and a user-level icon, all
 * read from the item at the given position. Rows are reused through convertView, and
 * ViewHolder.get finds the child views inside the reused row. The isDetial flag, chosen at
 * construction, decides which divider shows, so one layout serves two placements. Text fields are
 * always set, either to the value or to empty, so no text carries over from an earlier item.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookCommentData;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.ViewHolder;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

/**
 * 绘本详情-评论适配器
 */

public class DrawBookDetailCommentAdapter extends AdapterBase<DrawBookCommentData> {


    /**
     * This flag is fixed for each adapter. True shows the top divider and hides the bottom one;
     * false does the reverse.
     */
    private boolean isDetial;
    private Context context;


    public DrawBookDetailCommentAdapter(Context context, boolean isDetial) {
        this.context = context;
        this.isDetial = isDetial;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.draw_book_detail_comment_item, null);
        }

        // 初始化各组件，
        RoundImageView imgHead = ViewHolder.get(convertView, R.id.draw_book_detail_comment_item_img);
        ImageView userLevel = ViewHolder.get(convertView, R.id.draw_book_detail_comment_item_user_level_img);
        TextView userNameTv = ViewHolder.get(convertView, R.id.draw_book_detail_comment_item_name_tv);
        TextView commentTimeTv = ViewHolder.get(convertView, R.id.draw_book_detail_comment_item_time_tv);
        TextView commentDetailTv = ViewHolder.get(convertView, R.id.draw_book_detail_comment_item_content_tv);
        View topDivider = ViewHolder.get(convertView, R.id.draw_book_detail_comment_item_top_divider);
        View bottomDivider = ViewHolder.get(convertView, R.id.draw_book_detail_comment_item_bottom_divider);

        DrawBookCommentData data = getList().get(position);

        // Dividers are set before the null check, so even a row for a null item gets this
        // adapter's divider layout.
        if (isDetial) {
            bottomDivider.setVisibility(View.GONE);
            topDivider.setVisibility(View.VISIBLE);
        } else {
            topDivider.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.VISIBLE);
        }

        // For a null item, only the dividers are updated. The reused row's other views are left as
        // they were.
        if (data == null) {
            return convertView;
        }

        String avatar = data.getAvatar();// 用户头像
        String name = data.getName();// 用户名称
        String content = data.getContent();// 评论内容
        String time = data.getTime();// 评论时间
        String userlevel = data.getUserlevel();// 用户等级

        // Without an avatar URL, no load starts. With one, the default avatar shows while loading
        // and on failure.
        if (avatar != null) {
            Glide.with(context).load(avatar).dontAnimate().placeholder(R.drawable.icon_defult_avatar)
                    .error(R.drawable.icon_defult_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imgHead);
        }

        // Empty fields clear the previous text of a reused row.
        if (!HtUtils.isEmpty(name)) {
            userNameTv.setText(name);
        } else {
            userNameTv.setText("");
        }

        if (!HtUtils.isEmpty(content)) {
            commentDetailTv.setText(content);
        } else {
            commentDetailTv.setText("");
        }

        if (!HtUtils.isEmpty(time)) {
            commentTimeTv.setText(time);
        } else {
            commentTimeTv.setText("");
        }

        // The level arrives as text. "3" parses to 3 and selects the v3 icon. Text that is not a
        // number makes Integer.parseInt throw NumberFormatException out of getExView, which
        // declares Exception.
        if (!HtUtils.isEmpty(userlevel)) {
            setLevelIcon(userLevel, Integer.parseInt(userlevel));
        } else {
            // Resource 0 leaves the level image empty.
            userLevel.setImageResource(0);
        }

        return convertView;
    }

    // 设置 用户等级
    private void setLevelIcon(ImageView imageView, int level) {

        int imgRes = 0;
        switch (level) {
            case 1:
                imgRes = R.drawable.icon_level_v1;
                break;
            case 2:
                imgRes = R.drawable.icon_level_v2;
                break;
            case 3:
                imgRes = R.drawable.icon_level_v3;
                break;
            case 4:
                imgRes = R.drawable.icon_level_v4;
                break;
            case 5:
                imgRes = R.drawable.icon_level_v5;
                break;
            case 6:
                imgRes = R.drawable.icon_level_v6;
                break;

            default:
                break;
        }
        imageView.setImageResource(imgRes);
    }

}
