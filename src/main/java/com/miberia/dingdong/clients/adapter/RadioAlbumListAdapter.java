/*
 * Binds each RadioPageAlbumData entry to one album row of a BaseQuickAdapter list. Each bind fills
 * the title, description, hot program, play count and like count text, and loads the cover through
 * GlideUtils with a placeholder. The isMainPage flag, fixed at construction, picks which of the
 * two dividers every row shows, and the last row never shows its bottom divider.
 */
package com.miberia.dingdong.clients.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RadioPageAlbumData;
import com.miberia.dingdong.module_common.utils.GlideUtils;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

public class RadioAlbumListAdapter extends BaseQuickAdapter<RadioPageAlbumData, BaseViewHolder> {

    /**
     * Set once in the constructor: true gives every row the top divider, false gives every row the
     * bottom one.
     */
    private boolean isMainPage;

    public RadioAlbumListAdapter(int layoutResId, boolean isMainPage) {
        super(layoutResId);
        this.isMainPage = isMainPage;
    }

    @Override
    protected void convert(BaseViewHolder helper, RadioPageAlbumData item) {
        RoundImageView coverImg = helper.getView(R.id.radio_album_list_item_img);
        TextView titleTv = helper.getView(R.id.radio_album_list_item_title_tv);
        TextView subtitleTv = helper.getView(R.id.radio_album_list_item_subtitle_tv);
        TextView contentTv = helper.getView(R.id.radio_album_list_item_content_tv);
        TextView auditionTv = helper.getView(R.id.radio_album_list_item_audition_tv);
        TextView likeTv = helper.getView(R.id.radio_album_list_item_like_tv);
        View topDiv = helper.getView(R.id.radio_album_list_item_top_divider);
        View bottomDiv = helper.getView(R.id.radio_album_list_item_bottom_divider);
        // Both dividers are set on every bind, so a recycled row never keeps the other mode's
        // divider.
        if (isMainPage) {
            topDiv.setVisibility(View.VISIBLE);
            bottomDiv.setVisibility(View.GONE);
        } else {
            bottomDiv.setVisibility(View.VISIBLE);
            topDiv.setVisibility(View.GONE);
        }
        // This runs after the flag check so it can override it. On the main page the bottom
        // divider is already gone, so it only changes the last row when isMainPage is false. With
        // 4 items, layout position 3 loses its divider.
        if(getData().size()>0 && helper.getLayoutPosition()==getData().size()-1){
            //最后一个，隐藏分割线
            bottomDiv.setVisibility(View.GONE);
        }
        String coverurl=item.getCoverurl();
        String albumname=item.getAlbumname();
        String description=item.getDescription();
        String hotprogram=item.getHotprogram();
        String playcount=item.getPlaycount();
        String goodcount=item.getGoodcount();
        titleTv.setText(albumname);
        subtitleTv.setText(description);
        contentTv.setText(hotprogram);
        auditionTv.setText(playcount);
        likeTv.setText(goodcount);
        GlideUtils.loadImageWithPlaceHolder(mContext,coverImg,coverurl);
    }

}
