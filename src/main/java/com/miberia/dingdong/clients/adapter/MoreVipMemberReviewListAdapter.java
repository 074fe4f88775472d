/*
 * Fills rows of a list of members waiting for review; each row has an avatar, a name, and accept
 * and refuse buttons. getExView reuses a recycled row's ViewHolder through the view tag and binds
 * the item's name and avatar. It wires both buttons to the BtnOnClickListener given at
 * construction, passing the member id, a decision code, the name and the row position. After the
 * caller acts on a decision, it can call removeItem with that position to drop the row and refresh
 * the list.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetUnauthenticatedVipMemberListBean;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

public class MoreVipMemberReviewListAdapter extends AdapterBase<GetUnauthenticatedVipMemberListBean.MemberlistBean>{
    private Context context;
    /**
     * May be null; the button handlers then do nothing.
     */
    private BtnOnClickListener listener;

    public MoreVipMemberReviewListAdapter(Context context, BtnOnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected View getExView(final int position, View convertView, ViewGroup parent) throws Exception {
        ViewHolder holder = null;
        // A new row is inflated once and its holder stored as the view tag, so later binds of the
        // same recycled row read the holder back instead of looking up views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.more_vip_member_review_list_item, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GetUnauthenticatedVipMemberListBean.MemberlistBean data = getItem(position);
        // A missing item returns the row as it was, keeping any name, avatar and click handlers
        // from the position it showed before.
        if(null== data) {
            return convertView;
        }

        final String name = data.getName();
        String avatarurl = data.getAvatarurl();

        // An empty name clears the old text on a recycled row.
        if (!HtUtils.isEmpty(name)) {
            holder.moreVipMemberReviewListItemNameTv.setText(name);
        } else {
            holder.moreVipMemberReviewListItemNameTv.setText("");
        }


        // The placeholder and the error image are the same default avatar, so the row shows it
        // while loading and when loading fails.
        Glide.with(context)
                .load(avatarurl)
                .placeholder(R.drawable.icon_defult_avatar)
                .error(R.drawable.icon_defult_avatar)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .into(holder.moreVipMemberReviewListItemAvatarIv);

        // Both listeners are set again on every bind, because a recycled row's buttons still hold
        // the previous item's data and position. Accept passes "1" as the access value and refuse
        // passes "0".
        holder.moreVipMemberReviewListItemAcceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onBtnClick(data.getMemberid(),"1",name,position);
                }
            }
        });
        holder.moreVipMemberReviewListItemRefuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onBtnClick(data.getMemberid(),"0",name,position);
                }
            }
        });

        return convertView;
    }

    /**
     * Takes the position reported by onBtnClick. The removal is skipped only when the position is
     * negative or the list is empty. The adapter is refreshed in either case.
     */
    public void removeItem(int position) {
        if(position>=0 && !getList().isEmpty()){
            getList().remove(position);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.more_vip_member_review_list_item_avatar_iv)
        RoundImageView moreVipMemberReviewListItemAvatarIv;
        @BindView(R.id.more_vip_member_review_list_item_name_tv)
        TextView moreVipMemberReviewListItemNameTv;
        @BindView(R.id.more_vip_member_review_list_item_accept_btn)
        TextView moreVipMemberReviewListItemAcceptBtn;
        @BindView(R.id.more_vip_member_review_list_item_refuse_btn)
        TextView moreVipMemberReviewListItemRefuseBtn;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    public interface BtnOnClickListener{
        /**
         * accountid receives the member id and access receives the decision code, "1" for accept
         * or "0" for refuse. position is the row index to pass to removeItem.
         */
        void onBtnClick(String accountid, String access, String nickname, int position);
    }
}
