/*
 * Binds one book card in a main-page module's horizontal list: title, read-count text, a cover
 * image and a play icon. The cover is sized from the screen width so that about two and a fifth
 * cards fit across. The icon switches to the audio version when the book's type is "audio". Only
 * the card at position 0 shows its left divider. ParentMainPageModuleRecyclerAdapter creates one
 * of these for each module through the package-private constructor.
 */
package com.miberia.dingdong.clients.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetParentMainPageBean;
import com.miberia.dingdong.module_common.utils.DisplayUtil;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

public class ParentMainPageBookRecycleAdapter extends BaseQuickAdapter<GetParentMainPageBean.BooklistBean, BaseViewHolder> {

    /**
     * Read once per adapter instance from BaseApplication when the adapter is constructed.
     */
    private int screenwidth= BaseApplication.screenWidth;
    ParentMainPageBookRecycleAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, GetParentMainPageBean.BooklistBean item) {
        helper.setText(R.id.parent_main_page_book_item_title_tv,item.getTitle());
        helper.setText(R.id.parent_main_page_book_item_read_tv,item.getRead());

        RoundImageView imageView = helper.getView(R.id.parent_main_page_book_item_cover_iv);
        RoundImageView playImageView = helper.getView(R.id.parent_main_page_book_item_play_btn);

        ViewGroup.LayoutParams params= imageView.getLayoutParams();

        // Subtracts 24 dp of margin and divides by 2.2. For example, on a 1080 px screen where 24
        // dp is 72 px, the cover is (1080 - 72) / 2.2 = 458 px wide and 458 * 2 / 3 = 305 px high,
        // a 3:2 shape.
        int width = (int)((screenwidth-DisplayUtil.dp2px(mContext,24))/2.2);
        params.width = width;
        params.height = width*2/3;
        imageView.setLayoutParams(params);

        int playResid=R.drawable.icon_classonline_play;
        // Any other type, including null or empty, keeps the class-online play icon.
        if(!TextUtils.isEmpty(item.getType()) && item.getType().equals("audio")){
             playResid=R.drawable.icon_audio_play;
        }
        Glide.with(mContext).load(playResid)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(playImageView);

        Glide.with(mContext)
                .load(item.getCoverurl())
                .dontAnimate()
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
        // Both branches are needed because holders are recycled: a holder first bound at position
        // 0 must hide the divider again when it is rebound at another position.
        if(helper.getLayoutPosition() == 0){
            helper.getView(R.id.parent_main_page_book_item_left_divider).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.parent_main_page_book_item_left_divider).setVisibility(View.GONE);
        }
    }
}
