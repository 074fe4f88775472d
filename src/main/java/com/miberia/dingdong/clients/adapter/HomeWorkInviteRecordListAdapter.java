/*
 * Fills one row of an invitation-record list from a HomeworkInvitationListBean, and hands button
 * taps back to a listener. The first call for a row inflates the item layout and stores a
 * ViewHolder as the view's tag, and later calls reuse both. Each bind writes the invite time,
 * builds a three-part colored message, and shows or hides the description, the info text with its
 * dotted line, and the status. It then rebuilds the action buttons from the bean's actions list. A
 * tap passes the record id and the action id to the listener set through setListener, and if no
 * listener is set, taps are ignored.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeworkInvitationListBean;
import com.miberia.dingdong.module_common.utils.DisplayUtil;
import com.miberia.dingdong.module_common.utils.HtUtils;

import java.util.List;

/**
 * 邀请记录列表
 */

public class HomeWorkInviteRecordListAdapter extends AdapterBase<HomeworkInvitationListBean> {
    /**
     * Used to inflate rows and to resolve colors and drawables. It must be a live Context for as
     * long as rows are bound.
     */
    private Context context;

    public HomeWorkInviteRecordListAdapter(Context context) {
        this.context = context;
    }

    /**
     * May stay null. Button clicks check it at tap time, so a listener set after binding still
     * receives later taps.
     */
    private HomeWorkInviteRecordItemClickListener listener;

    public void setListener(HomeWorkInviteRecordItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the row for position. A supplied convertView is reused; otherwise a new view is
     * inflated, and its holder is attached as the tag. The tag is then read back in both cases.
     * Every optional part is set or hidden explicitly, so that a reused view carries nothing over
     * from an earlier item.
     */
    @Override
    protected View getExView(final int position, View convertView, ViewGroup parent) throws Exception {
        ViewHolder holder = null;
        if (convertView == null) {
            // The item layout is inflated without a parent view, and the new holder binds its
            // fields from it at once.
            convertView = LayoutInflater.from(context).inflate(R.layout.home_work_invite_record_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder = (ViewHolder) convertView.getTag();
        HomeworkInvitationListBean bean = getList().get(position);
        // A null bean returns the view as it is, without touching any widget.
        if (bean == null)
            return convertView;

        // Declared final because the click listeners created below capture it.
        final String recordId = bean.getRecordid();
        String invitetime = bean.getInvitetime();
        String fronttxt = bean.getFronttxt();
        String strongtxt = bean.getStrongtxt();
        String backtxt = bean.getBacktxt();
        int status = bean.getStatus();
        String statustext = bean.getStatustext();
        String attachinfo = bean.getAttachinfo();
        String description = bean.getDescription();
        final List<HomeworkInvitationListBean.ActionsBean> actions = bean.getActions();

        //设置邀请时间
        if (!HtUtils.isEmpty(invitetime)) {
            // An empty invite time clears the time text, so a recycled view shows no earlier
            // time.
            holder.homeWorkInviteRecordListItemTimeTv.setText(invitetime);
        } else {
            holder.homeWorkInviteRecordListItemTimeTv.setText("");
        }

        //设置邀请人,邀请内容
        SpannableStringBuilder builder = new SpannableStringBuilder((HtUtils.isEmpty(fronttxt) ? "" : fronttxt)
                + (HtUtils.isEmpty(strongtxt) ? "" : strongtxt) + (HtUtils.isEmpty(backtxt) ? "" : backtxt));
        // Each span covers its own slice of the joined text. The offsets are running sums of the
        // part lengths, and an empty or missing part adds 0. Example: front "Amy " (4), strong
        // "math" (4), back " done" (5) gives frontend 4, strongend 8, backend 13. The spans are
        // then [0,4) and [8,13) in content color, and [4,8) in orange.
        ForegroundColorSpan fronttxtSpan = null;
        ForegroundColorSpan strongtxtSpan = null;
        ForegroundColorSpan backtxtSpan = null;
        int frontend = 0;
        int strongend = 0;
        int backend = 0;
        frontend += HtUtils.isEmpty(fronttxt) ? 0 : fronttxt.length();
        strongend += frontend + (HtUtils.isEmpty(strongtxt) ? 0 : strongtxt.length());
        backend += strongend + (HtUtils.isEmpty(backtxt) ? 0 : backtxt.length());
        if (!HtUtils.isEmpty(fronttxt)) {
            fronttxtSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.content_text_color));
            builder.setSpan(fronttxtSpan, 0, frontend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!HtUtils.isEmpty(strongtxt)) {
            strongtxtSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.orange));
            // With EXCLUSIVE_INCLUSIVE, text inserted at the span's end would take this color.
            // Text inserted at its start would not.
            builder.setSpan(strongtxtSpan, frontend, strongend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (!HtUtils.isEmpty(backtxt)) {
            backtxtSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.content_text_color));
            builder.setSpan(backtxtSpan, strongend, backend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // The full three-part message with its colored spans goes into this single TextView.
        holder.homeWorkInviteRecordListItemStrongtxtTv.setText(builder);

        //备注
        if (!HtUtils.isEmpty(description)) {
            holder.homeWorkInviteRecordListItemDescTv.setVisibility(View.VISIBLE);
            holder.homeWorkInviteRecordListItemDescTv.setText(description);
        } else {
            // GONE removes the description's space, so the row closes up when there is no note.
            holder.homeWorkInviteRecordListItemDescTv.setVisibility(View.GONE);
        }
        //设置info信息
        if (!HtUtils.isEmpty(attachinfo)) {
            holder.homeWorkInviteRecordListItemInfoTv.setVisibility(View.VISIBLE);
            // The dotted line is shown and hidden together with the info text, so it appears only
            // when there is info below it.
            holder.homeWorkInviteRecordListItemDottedLine.setVisibility(View.VISIBLE);
            holder.homeWorkInviteRecordListItemInfoTv.setText(attachinfo);
        } else {
            holder.homeWorkInviteRecordListItemInfoTv.setVisibility(View.GONE);
            holder.homeWorkInviteRecordListItemDottedLine.setVisibility(View.GONE);
        }
        //设置status状态
        if (!HtUtils.isEmpty(statustext)) {
            holder.homeWorkInviteRecordListItemStatusTv.setVisibility(View.VISIBLE);
            holder.homeWorkInviteRecordListItemStatusTv.setText(statustext);
            // Status 1 colors the text orange. Any other value, including 0 or unknown codes,
            // gives the blue color. With no status text, the view is hidden whatever the status
            // is.
            if (status == 1) {
                //已经完成
                holder.homeWorkInviteRecordListItemStatusTv.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                holder.homeWorkInviteRecordListItemStatusTv.setTextColor(context.getResources().getColor(R.color.blue_button_nor));
            }
        } else {
            holder.homeWorkInviteRecordListItemStatusTv.setVisibility(View.GONE);
        }
        //设置按钮信息(拒绝,同意,查看批注等)
        if (actions == null || actions.isEmpty()) {
            holder.homeWorkInviteRecordListItemBtnRootLl.setVisibility(View.GONE);
        } else {
            holder.homeWorkInviteRecordListItemBtnRootLl.setVisibility(View.VISIBLE);
            // A reused container still holds the previous item's buttons. Without clearing it
            // first, the buttons would pile up each time the row is rebound.
            holder.homeWorkInviteRecordListItemBtnRootLl.removeAllViews();
            for (int i = 0; i < actions.size(); i++) {
                final HomeworkInvitationListBean.ActionsBean action = actions.get(i);

                final TextView textView = new TextView(context);
                textView.setText(action.getTxt());
                textView.setTextColor(context.getResources().getColor(R.color.orange));
                // setTextSize(float) takes scaled pixels. The padding on the next lines, by
                // contrast, is in raw pixels, so it does not scale with screen density.
                textView.setTextSize(14f);
                textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orange_corner_stroke_btn));
                textView.setPadding(24, 12, 24, 12);
                textView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every button except the last gets a 10dp right margin. Example: with three
                // actions, the first two have the gap and the third ends flush.
                if (i < actions.size() - 1) {
                    layoutParams.setMargins(0, 0, DisplayUtil.dp2px(context, 10f), 0);
                }
                textView.setLayoutParams(layoutParams);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // action is a per-iteration final, so each button reports its own
                            // action id together with the row's record id.
                            listener.onInviteRecordBtnClick(recordId, action.getId());
                        }
                    }
                });
                holder.homeWorkInviteRecordListItemBtnRootLl.addView(textView);
            }
        }

        return convertView;
    }


    /**
     * Callback for action-button taps. It receives the record's id and the tapped action's id
     * exactly as the bean supplied them.
     */
    public interface HomeWorkInviteRecordItemClickListener {
        void onInviteRecordBtnClick(String recordId, String actionId);
    }

    /**
     * ButterKnife.bind fills each annotated field from the row view. A missing id fails at
     * construction time.
     */
    static class ViewHolder {
        @BindView(R.id.home_work_invite_record_list_item_time_tv)
        TextView homeWorkInviteRecordListItemTimeTv;
        @BindView(R.id.home_work_invite_record_list_item_status_tv)
        TextView homeWorkInviteRecordListItemStatusTv;
        @BindView(R.id.home_work_invite_record_list_item_fronttxt_tv)
        TextView homeWorkInviteRecordListItemFronttxtTv;
        @BindView(R.id.home_work_invite_record_list_item_strongtxt_tv)
        TextView homeWorkInviteRecordListItemStrongtxtTv;
        @BindView(R.id.home_work_invite_record_list_item_backtxt_tv)
        TextView homeWorkInviteRecordListItemBacktxtTv;
        @BindView(R.id.home_work_invite_record_list_item_info_tv)
        TextView homeWorkInviteRecordListItemInfoTv;
        @BindView(R.id.home_work_invite_record_list_item_btn_root_ll)
        LinearLayout homeWorkInviteRecordListItemBtnRootLl;
        @BindView(R.id.home_work_invite_record_list_item_desc_tv)
        TextView homeWorkInviteRecordListItemDescTv;
        @BindView(R.id.home_work_invite_record_list_item_dotted_line)
        View homeWorkInviteRecordListItemDottedLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
