/*
 * Fills a three-column grid of vote pictures from a list of path strings, with one extra cell
 * after the list that shows an "add" plus icon. Each cell reuses its inflated view through a
 * ViewHolder kept in the view tag. The cell is sized to a third of the screen width minus a fixed
 * offset, and its image is loaded through Glide.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.utils.DisplayUtil;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

public class VoteSendPicPicsGridAdapter extends AdapterBase< String >{

    private Context mContext;
    private int screen;


    public VoteSendPicPicsGridAdapter(Context context){

        this.mContext = context;

        screen = BaseApplication.screenWidth;
    }


    /**
     * Counts only the real pictures, unlike getCount, so position == getListCount() marks the add
     * cell.
     */
    public int getListCount(){

        return getList().size();
    }


    // one extra cell for the "add" button
    @Override
    public int getCount() {
        return getList().size() + 1;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {

        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.vote_pics_recycle_item, parent, false);
            // On the first bind of this view, the holder is stored in the tag so that recycled
            // views skip the ButterKnife lookup.
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        String photoBean = (String) getItem(position);

        ViewGroup.LayoutParams params = holder.votePicsRecycleItemImg.getLayoutParams();

        // With a screen width of 1080 and an offset of 84 px, each side is (1080 - 84) / 3 = 332,
        // so the cell stays square.
        params.width = (screen - DisplayUtil.dp2px(mContext, 28))/3;
        params.height = (screen - DisplayUtil.dp2px(mContext, 28))/3;

        holder.votePicsRecycleItemImg.setLayoutParams(params);

        // A null item shows the plus icon, and so does a non-null item at the add-cell position.
        // Any other item is loaded as a path.
        if(photoBean != null){


            String path;

            if(position == getListCount()){
                Glide.with(mContext).load(R.drawable.icon_vote_add_works_plus)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.votePicsRecycleItemImg);
            }
            else{
                path = photoBean;

                Glide.with(mContext).load(path)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.votePicsRecycleItemImg);
            }



        }else{
            Glide.with(mContext).load(R.drawable.icon_vote_add_works_plus)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.votePicsRecycleItemImg);


        }


        return convertView;
    }

    public static class ViewHolder {

        @BindView(R.id.vote_pics_recycle_item_img)
        RoundImageView votePicsRecycleItemImg;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
