/*
 * Binds rows of the online class video playlist: title, duration, cover, a time-limit icon with a
 * progress bar, a paid-status label and a title color that marks the selected or playing video.
 * Selection is kept in checkItemPosition, and setCheckItemPosition stores a new value and rebinds
 * every row. While the value is -1, the item's playon flag decides which row is highlighted. Once
 * a position is set, that position decides instead. The highlighted row posts its layout position
 * on RxBus under "classonline_check_item" each time it is bound, so a subscriber can receive the
 * same position several times.
 */
package com.miberia.dingdong.clients.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aishua.lib.utils.AsStrUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetOnlineClassVideoBean;
import com.miberia.dingdong.module_common.utils.GlideUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;

public class ClassOnlineVideoAdapter extends BaseQuickAdapter<GetOnlineClassVideoBean.VideolistBean, BaseViewHolder> {
    //选中的播放视频的位置，-1表示未选择
    private int checkItemPosition = -1;

    public ClassOnlineVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetOnlineClassVideoBean.VideolistBean item) {
        int playon;
        int isplayed;

        String title = item.getTitle();
        String duration = item.getDuration();
        playon = item.getPlayon();//是否正在播放
        isplayed = item.getIsplayed();//是否播放完成
        int isqualified = item.getIsqualified();//是否达标
        int limitedtime = item.getLimitedtime();//限时
        int progress = item.getProgress();//进度

        ImageView partlength = helper.getView(R.id.iv_at_length);
        ProgressBar progressbar = helper.getView(R.id.progressBar);

        ImageView imageView = helper.getView(R.id.iv_image);
        TextView mTitle = helper.getView(R.id.tv_title);
        TextView mTime = helper.getView(R.id.tv_time);
        TextView mStatu = helper.getView(R.id.tv_statu);

        // A limitedtime of 0 means there is no time requirement, so the limit icon and the
        // progress bar are hidden.
        if (limitedtime != 0) { //是否需要判断是否达标---
            // With a time limit in place, isqualified 0 shows the at_length2 icon plus the bar;
            // any other value shows the at_length icon and hides the bar.
            if (isqualified == 0) {//未达标：显示限时图标和进度条
                partlength.setVisibility(View.VISIBLE);
                partlength.setImageResource(R.drawable.at_length2);

                progressbar.setVisibility(View.VISIBLE);
                // limitedtime is the bar's maximum and progress its value; for example, a limit of
                // 300 with progress 120 fills 40% of the bar.
                progressbar.setMax(limitedtime);
                progressbar.setProgress(progress);

                LogUtil.d("hththt","\u5237\u65b0progress--\u300b"+progress);
            } else {//已达标：显示限时图标，隐藏进度条
                partlength.setVisibility(View.VISIBLE);
                partlength.setImageResource(R.drawable.at_length);

                progressbar.setVisibility(View.GONE);

            }

        } else {
            // Both views are hidden here as well as set in the branches above, so a reused row
            // never keeps the icon or bar of an earlier item.
            partlength.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
        }

        // The title and duration are cleared when they are empty, so a recycled row does not
        // keep text from the item it showed before.
        if (!AsStrUtils.isEmpty(title)) {
            mTitle.setText(title);
        } else {
            mTitle.setText("");
        }
        if (!AsStrUtils.isEmpty(duration)) {
            mTime.setText(duration);
        } else {
            mTime.setText("");
        }

        String cover = item.getCover();
        // The cover is loaded with a placeholder; an empty or missing cover still goes through the
        // same call.
        GlideUtils.loadImageWithPlaceHolder(mContext, imageView, cover);

        // ischarge is compared as the string "1", so a null value counts as not paid.
        String isCharge = item.getIscharge();

        //付费、不是管理者且isopen为1时显示状态标签
        if ("1".equals(isCharge) && !BaseApplication.isMaster()) {
            if ("1".equals(item.getIsopen())) {
                // Both inner branches and the outer else set visibility, so a reused row never
                // keeps a label from an earlier item.
                mStatu.setVisibility(View.VISIBLE);
            } else {
                mStatu.setVisibility(View.GONE);
            }
        } else {
            mStatu.setVisibility(View.GONE);
        }

        //选择播放时选中的内容
        if (checkItemPosition != -1) {
            // checkItemPosition must use the same numbering as getLayoutPosition for the highlight
            // to land on the intended row.
            if (checkItemPosition == helper.getLayoutPosition()) {
                mTitle.setTextColor(mContext.getResources().getColor(R.color.blue_button_nor));
                mTitle.setTextColor(mContext.getResources().getColor(R.color.blue_button_nor));
                // This post runs on every bind of the selected row, for example after each
                // notifyDataSetChanged from setCheckItemPosition.
                RxBus.get().post("classonline_check_item", helper.getLayoutPosition());//选中后通知activity.
            } else {
                // Rows other than the selected one are colored by completion: isplayed 1 gets the
                // auxiliary color, any other value gets the normal text color.
                if (isplayed == 1) {
                    //已播放完成，标题使用辅助文字颜色
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.content_aux_text_color));
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.content_aux_text_color));
                } else {
                    //标题使用正常文字颜色
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.content_text_color));
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.content_text_color));
                }
            }

        } else {
            // Before any selection is made, a playon of 1 from the item marks the playing row; if
            // several items have playon 1, each is highlighted and each posts its position.
            if (playon == 1) {
                mTitle.setTextColor(mContext.getResources().getColor(R.color.blue_button_nor));
                mTitle.setTextColor(mContext.getResources().getColor(R.color.blue_button_nor));
                RxBus.get().post("classonline_check_item", helper.getLayoutPosition());//选中后通知activity.
            } else {
                if (isplayed == 1) {
                    //已播放完成，标题使用辅助文字颜色
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.content_aux_text_color));
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.content_aux_text_color));
                } else {
                    //标题使用正常文字颜色
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.content_text_color));
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.content_text_color));
                }
            }
        }
    }

    /**
     * Passing -1 returns to the playon-driven highlight; notifyDataSetChanged rebinds all rows, so
     * the old highlight is cleared and the newly selected row posts its event.
     */
    public void setCheckItemPosition(int checkItemPosition) {
        this.checkItemPosition = checkItemPosition;
        notifyDataSetChanged();
    }
}
