/*
 * Builds the rows of a child list, each showing an avatar and a name, and reuses the row view when
 * the list view passes one back. The avatar comes from the child's URL when present, with the
 * default image as placeholder and on error; otherwise the default image itself is loaded. The
 * name is yellow for an entry whose chief field is "1" and uses the auxiliary text color for every
 * other entry.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginBabylistBean;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.ViewHolder;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;
import com.selroria.base.AdapterBase;

public class MoreBabyInfoListLvAdapter extends AdapterBase<SysLoginBabylistBean> {

    private Context context;

    public MoreBabyInfoListLvAdapter(Context context) {
        this.context = context;
    }


    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.more_baby_info_list_item, null);
        }
        RoundImageView avatarImgIv = (RoundImageView) ViewHolder.get(convertView, R.id.more_baby_info_list_item_img);
        TextView nameTv = (TextView) ViewHolder.get(convertView, R.id.more_baby_info_list_item_name_tv);

        SysLoginBabylistBean bean = mList.get(position);
        String babyavatar = bean.getBabyavatar();
        String babyname = bean.getBabyname();
        String chief = bean.getChief();
        // The avatar is loaded when a URL is present. Otherwise the default avatar is shown.
        if (!HtUtils.isEmpty(babyavatar)) {
            //头像
            Glide.with(context)
                    .load(bean.getBabyavatar())
                    .dontAnimate()
                    .placeholder(R.drawable.icon_defult_avatar)
                    .error(R.drawable.icon_defult_avatar)
                    .into(avatarImgIv);
        } else {
            // Loading the default drawable through Glide replaces any pending request on this
            // recycled view, so an older avatar cannot land on it later.
            Glide.with(context)
                    .load(R.drawable.icon_defult_avatar)
                    .into(avatarImgIv);
        }
        // The color is set on every row. A row with an empty name shows no text.
        if (!HtUtils.isEmpty(babyname)) {
            nameTv.setText(babyname);
        } else {
            nameTv.setText("");
        }
        // chief is compared as the string "1", so a null or any other value gets the normal color.
        if ("1".equals(chief)) {//主孩子是黄颜色
            nameTv.setTextColor(context.getResources().getColor(R.color.yellow));
        } else {
            nameTv.setTextColor(context.getResources().getColor(R.color.content_aux_text_color));
        }

        return convertView;
    }

    /**
     * Left empty: reaching the end of the list triggers nothing in this adapter.
     */
    @Override
    protected void onReachBottom() {

    }
}
