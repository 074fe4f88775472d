/*
 * Lists the programs (Song items) of one radio album and marks the one being played. The caller
 * reports playback through setSelectIndex, which stores the selected layout position and a
 * PlayState and then rebinds all rows. convert gives only that row a pause or play icon and a
 * coloured title. Every other row gets the play icon and the normal text colour, so each bind
 * resets whatever a recycled view showed before.
 */
package com.miberia.dingdong.clients.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.Song;
import com.miberia.dingdong.module_common.player.PlayState;
import com.miberia.dingdong.module_common.utils.GlideUtils;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

public class RadioAlbumProgramListAdapter extends BaseQuickAdapter<Song, BaseViewHolder> {
    /**
     * -1 matches no layout position, so no row is highlighted until setSelectIndex(int, PlayState)
     * is called.
     */
    private int selectIndex=-1;
    /**
     * Only read for the row whose layout position equals selectIndex.
     */
    private PlayState playState= PlayState.READY;
    public RadioAlbumProgramListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Song item) {

        RoundImageView coverImg = helper.getView(R.id.radio_album_program_list_item_cover_img);
        RoundImageView playBtn = helper.getView(R.id.radio_album_program_list_item_img_btn);
        TextView titleTv = helper.getView(R.id.radio_album_program_list_item_title_tv);
        TextView subTextTv = helper.getView(R.id.radio_album_program_list_item_subtitle_tv);
        View div  = helper.getView(R.id.radio_album_program_list_item_divider);
        String title = item.getProgramname();
        String coverurl = item.getCoverurl();
        String playcount=item.getPlaycount();
        //节目title
        titleTv.setText(title);
        // The play count string is placed into the format string from resources.
        subTextTv.setText(String.format(mContext.getResources()
                .getString(R.string.radio_album_play_times_format),playcount));
        // The last row hides its divider, and every other row shows it again, because views are
        // recycled between positions.
        if(getData().size()>0 && helper.getLayoutPosition()==getData().size()-1){
            div.setVisibility(View.GONE);
        }else{
            div.setVisibility(View.VISIBLE);
        }
        // An empty cover URL loads the bundled program cover holder instead of a remote image.
        if(!HtUtils.isEmpty(coverurl)){
            GlideUtils.loadImage(mContext,coverImg,coverurl);
        }else{
            GlideUtils.loadImage(mContext,coverImg,R.drawable.icon_radio_program_cover_holder);
        }
        // The play icon is set first as the default; the switch below replaces it only for the
        // selected row.
        playBtn.setImageResource(R.drawable.icon_radio_album_program_play);
        if(selectIndex==helper.getLayoutPosition()){
            // READY and PLAY show the pause icon, and PAUSE shows the play icon, all three with
            // the blue title. STOP shows the play icon with the normal colour, so the row looks
            // unselected.
            switch (playState){
                case READY:
                    playBtn.setImageResource(R.drawable.icon_radio_album_program_pause);
                    titleTv.setTextColor(mContext.getResources().getColor(R.color.blue_button_nor));
                    break;
                case PLAY:
                    playBtn.setImageResource(R.drawable.icon_radio_album_program_pause);
                    titleTv.setTextColor(mContext.getResources().getColor(R.color.blue_button_nor));

                    break;
                case PAUSE:
                    playBtn.setImageResource(R.drawable.icon_radio_album_program_play);
                    titleTv.setTextColor(mContext.getResources().getColor(R.color.blue_button_nor));

                    break;
                case STOP:
                    playBtn.setImageResource(R.drawable.icon_radio_album_program_play);
                    titleTv.setTextColor(mContext.getResources().getColor(R.color.content_text_color));
                    break;
            }
        }else{
            titleTv.setTextColor(mContext.getResources().getColor(R.color.content_text_color));
        }

    }

    /**
     * Moves the highlight to index (a layout position, or -1 for none) together with its state,
     * then rebinds every row through notifyDataSetChanged.
     */
    public void setSelectIndex(int index,PlayState playState){
        this.selectIndex=index;
        this.playState=playState;
        LogUtil.d("RadioAlbumProgramListAdapter","selectIndex:"+selectIndex+" playState:"+playState);
        notifyDataSetChanged();
    }

    /**
     * Changes only the state of the row that is already selected, for example PLAY to PAUSE on the
     * same row, and rebinds every row.
     */
    public void setSelectIndex(PlayState playState){
        this.playState=playState;
        LogUtil.d("RadioAlbumProgramListAdapter","setSelectIndex playState:"+playState);
        notifyDataSetChanged();
    }
}
