/*
 * Builds one list row per radio anchor entry through AdapterBase's getExView hook. Each call
 * reuses or inflates the row and finds its child views through the ViewHolder.get helper. It then
 * sets name, hot program and subtitle text from the entry and loads the anchor cover with Glide.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RadioAnchorListData;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.ViewHolder;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

public class RadioAnchorListAdapter extends AdapterBase<RadioAnchorListData> {
    private Context mContext;
    public RadioAnchorListAdapter(Context context){
        this.mContext=context;
    }
    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        RadioAnchorListData bean;
        // A row is inflated only when no recycled view is passed in. Inflating with a null parent
        // means the root layout params of the item layout are not applied.
        if (convertView == null) {
            convertView= LayoutInflater.from(mContext).inflate(R.layout.radio_anchor_list_item,null);
        }
        RoundImageView anchorImageView = ViewHolder.get(convertView,
                R.id.radio_anchor_list_item_cover_img);
        TextView nameTv=ViewHolder.get(convertView,R.id.radio_anchor_list_item_name_tv);
        TextView contentTv=ViewHolder.get(convertView,R.id.radio_anchor_list_item_content_tv);
        TextView subtitleTv=ViewHolder.get(convertView,R.id.radio_anchor_list_item_subtitle_tv);



        bean = getList().get(position);
        // A null entry returns the view unchanged, so a recycled row keeps what it showed for its
        // previous entry.
        if (bean == null) {
            return convertView;
        }
        //电台主播地址
        String coverurl = bean.getCoverurl();
        //电台名称
        String radioname=bean.getRadioname();
        //热门节目名称
        String hotprogram = bean.getHotprogram();
        //更新状态，第几期
        String album = bean.getAlbum();
        String story = bean.getStory();
        // Empty fields clear the TextView, so a reused view does not show stale text from
        // another row.
        if(!HtUtils.isEmpty(radioname)){
            nameTv.setText(radioname);
        }else{
            nameTv.setText("");
        }
        if(!HtUtils.isEmpty(hotprogram)){
            contentTv.setText(hotprogram);
        }else{
            contentTv.setText("");
        }
        // The subtitle joins album and story with nothing between them, so "Vol.3 " and "Story"
        // give "Vol.3 Story". If either one is empty, the subtitle is cleared.
        if(!HtUtils.isEmpty(album)&&!HtUtils.isEmpty(story)){
            subtitleTv.setText(album+story);
        }else{
            subtitleTv.setText("");
        }
        // Glide shows the holder image while loading and when loading fails, skips the fade
        // animation, and caches the source image on disk. Loading into the recycled view replaces
        // any request still pending for its previous row.
        Glide.with(mContext).load(coverurl).dontAnimate().placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(anchorImageView);
        return convertView;
    }
}
