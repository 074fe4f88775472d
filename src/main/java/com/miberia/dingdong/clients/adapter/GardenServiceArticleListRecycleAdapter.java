/*
 * Binds a list of garden article beans to rows of a recycler list, choosing a row layout for each
 * bean from its item type. The constructor pairs each type constant with a layout, and the base
 * adapter then calls convert() for every row it binds. convert() first shows or hides the module
 * header, then switches on the holder's view type to fill the title, category, read count,
 * description, pictures, first tag and theme tag. On every bind each slot it handles is either
 * filled or hidden, because holders are reused across items of the same type. Images load through
 * Glide with the stored context, and the screen width read at construction sets the widths used
 * for the picture grid and the single picture of types 4 and 11.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.view.scroll.MyGridView;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GardenArticlelistBean;
import com.miberia.dingdong.module_common.utils.DisplayUtil;
import com.miberia.dingdong.module_common.utils.HtUtils;

import java.util.List;

/**
 * The base adapter picks each row's layout from the bean's item type, so every bean must report
 * one of the type constants registered in the constructor, or it gets no matching layout and
 * binding case.
 */
public class GardenServiceArticleListRecycleAdapter extends BaseMultiItemQuickAdapter<GardenArticlelistBean, BaseViewHolder> {
    /**
     * Kept for Glide.with() and for dp2px, so image loads are tied to this context.
     */
    private Context mContext;
    /**
     * These values both select the inflated layout and choose the case in convert(). TYPE_0 and
     * TYPE_1 share one case, and TYPE_4 and TYPE_11 share another.
     */
    private static final int TYPE_0 = 0;
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;//双同图
    private static final int TYPE_4 = 4;
    private static final int TYPE_11 = 11;
    private static final int TYPE_12 = 12;
    /**
     * Pixel width copied once from BaseApplication in the constructor. A later change to that
     * static field does not reach an adapter that already exists.
     */
    private int screenwidth;

    public GardenServiceArticleListRecycleAdapter(Context context, List<GardenArticlelistBean> data) {
        // The base adapter keeps this list as the rows' data, and each row passes one element of
        // it to convert().
        super(data);
        mContext=context;
        screenwidth = BaseApplication.screenWidth;
        // TYPE_0 shares the type1 layout and is bound by the same case in convert().
        addItemType(TYPE_0, R.layout.garden_service_article_list_item_type1);
        addItemType(TYPE_1, R.layout.garden_service_article_list_item_type1);
        // Each addItemType call registers the layout that the base adapter inflates for holders of
        // that view type.
        addItemType(TYPE_2, R.layout.garden_service_article_list_item_type2);
        addItemType(TYPE_3, R.layout.garden_service_article_list_item_type3);
        addItemType(TYPE_4, R.layout.garden_service_article_list_item_type11);
        addItemType(TYPE_11, R.layout.garden_service_article_list_item_type12);
        addItemType(TYPE_12, R.layout.garden_service_article_list_item_type11);
    }

    /**
     * Called for fresh and recycled holders alike. Because of that, every branch below sets both
     * the content and the visibility of its views, instead of relying on what the layout had at
     * inflation.
     */
    @Override
    protected void convert(BaseViewHolder helper, GardenArticlelistBean item) {
        // Looked up before the switch for every view type, so each registered layout is expected
        // to contain this header view. Its visibility is set unconditionally.
        ConstraintLayout headerLayout = helper.getView(R.id.garden_service_module_item_header_root);
        // getLayoutPosition() counts any header rows of the adapter as well, so only the row at
        // layout position 1 passes (1 - 1 == 0). For example, with one adapter header at position
        // 0, the first article shows the module name and the articles at positions 2, 3 and so on
        // do not.
        if(helper.getLayoutPosition() - 1==0){
            headerLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.garden_service_module_item_tab_name_tv, item.getModulename());
        }else {
            // Hiding is needed on every other position because a holder that once sat at position
            // 1 can be reused lower down the list.
            headerLayout.setVisibility(View.GONE);
        }

        // The holder's view type is the one its layout was inflated for, so each case only looks
        // up ids from that type's layout.
        switch (helper.getItemViewType()) {
            case TYPE_0:
            case TYPE_1:
                // An empty title clears the text view, so a recycled holder does not keep the
                // previous item's title. The same holds for every title check below.
                if(!HtUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type1_title_tv, item.getTitle());
                }else {
                    helper.setText(R.id.garden_service_article_list_item_type1_title_tv, "");
                }

                // An empty category uses INVISIBLE, which keeps its space so nearby views do not
                // shift. An empty read count uses GONE, which removes its space. The same split is
                // used in every case below.
                TextView categoryTV = helper.getView(R.id.garden_service_article_list_item_type1_category_tv);
                if(!HtUtils.isEmpty(item.getCategory())) {
                    categoryTV.setVisibility(View.VISIBLE);
                    categoryTV.setText(item.getCategory());
                }else {
                    categoryTV.setVisibility(View.INVISIBLE);
                }

                TextView readTV = helper.getView(R.id.garden_service_article_list_item_type1_read_tv);
                if(!HtUtils.isEmpty(item.getRead())) {
                    readTV.setVisibility(View.VISIBLE);
                    readTV.setText(item.getRead());
                }else {
                    readTV.setVisibility(View.GONE);
                }

                // The grid is only rebuilt when there are images. With no images the grid's
                // adapter is cleared, so no earlier item's pictures remain.
                if(item.getImages() != null && !item.getImages().isEmpty()) {
                    // A new grid adapter is built on every bind from this item's images, and it is
                    // given the screen width minus 24dp. For example, 1080 px with 24dp equal to
                    // 72 px gives 1008.
                    RectanglePicAdapter adapter = new RectanglePicAdapter(mContext, item.getImages(), screenwidth - DisplayUtil.dp2px(mContext, 24));
                    MyGridView gridView = helper.getView(R.id.garden_service_article_list_item_type1_pic_gridview);
                    // 屏蔽GridView中item的点击和获取焦点的行为,因为如果存在图片的话,会直接占去GridView的焦点,而不会触发Item的点击事件
                    gridView.setFocusable(false);
                    gridView.setClickable(false);
                    gridView.setPressed(false);
                    gridView.setEnabled(false);
                    gridView.setAdapter(adapter);
                }else {
                    MyGridView gridView = helper.getView(R.id.garden_service_article_list_item_type1_pic_gridview);
                    gridView.setAdapter(null);
                }
                ImageView tag = helper.getView(R.id.garden_service_article_list_item_type1_tag_iv);
                // Only the first tag is shown. A null first entry hides the tag view even when
                // later entries exist, and an empty or null list hides it too.
                if(item.getTags()!=null && !item.getTags().isEmpty() && item.getTags().get(0)!=null) {
                    tag.setVisibility(View.VISIBLE);
                    // dontAnimate shows the loaded image without a fade. DiskCacheStrategy.SOURCE
                    // keeps the original downloaded data in the disk cache. No placeholder is set
                    // for tag and theme images.
                    Glide.with(mContext).load(item.getTags().get(0)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(tag);
                }else {
                    tag.setVisibility(View.GONE);
                }
                ImageView theme = helper.getView(R.id.garden_service_article_list_item_type1_theme_iv);
                // The theme tag is a single string loaded straight into the view. An empty or null
                // value hides the view with GONE, so it takes no space.
                if(!HtUtils.isEmpty(item.getThemetag())) {
                    theme.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getThemetag()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(theme);
                }else {
                    theme.setVisibility(View.GONE);
                }

                break;
            // Type 2 adds a description line and shows one picture in place of the image grid.
            case TYPE_2:
                if(!HtUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type2_title_tv, item.getTitle());
                }else {
                    helper.setText(R.id.garden_service_article_list_item_type2_title_tv, "");
                }

                TextView categoryTV1 = helper.getView(R.id.garden_service_article_list_item_type2_category_tv);
                if(!HtUtils.isEmpty(item.getCategory())) {
                    categoryTV1.setVisibility(View.VISIBLE);
                    categoryTV1.setText(item.getCategory());
                }else {
                    categoryTV1.setVisibility(View.INVISIBLE);
                }

                TextView readTV1 = helper.getView(R.id.garden_service_article_list_item_type2_read_tv);
                if(!HtUtils.isEmpty(item.getRead())) {
                    readTV1.setVisibility(View.VISIBLE);
                    readTV1.setText(item.getRead());
                }else {
                    readTV1.setVisibility(View.GONE);
                }

                TextView contentTV1 = helper.getView(R.id.garden_service_article_list_item_type2_content_tv);
                if(!HtUtils.isEmpty(item.getDescription())) {
                    contentTV1.setVisibility(View.VISIBLE);
                    contentTV1.setText(item.getDescription());
                }else {
                    contentTV1.setVisibility(View.GONE);
                }

                // Only the first image is used. Later entries in the list are ignored for this
                // type.
                ImageView pic1 = helper.getView(R.id.garden_service_article_list_item_type2_pic_iv);
                // When the image list is null or empty, pic1 is made INVISIBLE, as for a null
                // first image.
                if(item.getImages() != null && !item.getImages().isEmpty()) {
                    // A null first entry leaves pic1 INVISIBLE, so the picture slot still holds
                    // its space in the row.
                    if(item.getImages().get(0)!=null) {
                        pic1.setVisibility(View.VISIBLE);
                        // The same drawable is shown while loading and when the load fails, so a
                        // broken link leaves the placeholder in place and not a blank view.
                        Glide.with(mContext).load(item.getImages().get(0)).placeholder(R.drawable.icon_pic_holder)
                                .error(R.drawable.icon_pic_holder).dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(pic1);
                    }else {
                        pic1.setVisibility(View.INVISIBLE);
                    }

                }else {
                    pic1.setVisibility(View.INVISIBLE);
                }
                // The tag and theme handling repeats the type 1 rules against type 2 view ids.
                ImageView tag1 = helper.getView(R.id.garden_service_article_list_item_type2_tag_iv);
                if(item.getTags()!=null && !item.getTags().isEmpty() && item.getTags().get(0)!=null) {
                    tag1.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getTags().get(0)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(tag1);
                }else {
                    tag1.setVisibility(View.GONE);
                }
                ImageView theme1 = helper.getView(R.id.garden_service_article_list_item_type2_theme_iv);
                if(!HtUtils.isEmpty(item.getThemetag())) {
                    theme1.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getThemetag()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(theme1);
                }else {
                    theme1.setVisibility(View.GONE);
                }
                break;
            // Type 3 binds two picture views from the first two image entries.
            case TYPE_3:
                if(!HtUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type3_title_tv, item.getTitle());
                }else {
                    helper.setText(R.id.garden_service_article_list_item_type3_title_tv, "");
                }

                TextView categoryTV3 = helper.getView(R.id.garden_service_article_list_item_type3_category_tv);
                if(!HtUtils.isEmpty(item.getCategory())) {
                    categoryTV3.setVisibility(View.VISIBLE);
                    categoryTV3.setText(item.getCategory());
                }else {
                    categoryTV3.setVisibility(View.INVISIBLE);
                }

                TextView readTV3 = helper.getView(R.id.garden_service_article_list_item_type3_read_tv);
                if(!HtUtils.isEmpty(item.getRead())) {
                    readTV3.setVisibility(View.VISIBLE);
                    readTV3.setText(item.getRead());
                }else {
                    readTV3.setVisibility(View.GONE);
                }

                ImageView pic31 = helper.getView(R.id.garden_service_article_list_item_type3_pic1_iv);
                ImageView pic32 = helper.getView(R.id.garden_service_article_list_item_type3_pic2_iv);
                // Both pictures are bound only when there are exactly two images, and the isEmpty
                // check is already covered by size()==2. Any other count hides pic31 and pic32
                // with INVISIBLE.
                if(item.getImages() != null && !item.getImages().isEmpty() && item.getImages().size()==2) {
                    // Each of the two entries is checked on its own. For example, [a, null] shows
                    // pic31 and hides pic32, while a list of three images hides both.
                    if(item.getImages().get(0)!=null){
                        pic31.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(item.getImages().get(0)).placeholder(R.drawable.icon_pic_holder)
                                .error(R.drawable.icon_pic_holder).dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(pic31);
                    }else {
                        pic31.setVisibility(View.INVISIBLE);
                    }

                    // The second picture is loaded only when the list has exactly two entries, so
                    // get(1) cannot go out of range here.
                    if(item.getImages().get(1)!=null){
                        pic32.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(item.getImages().get(1)).placeholder(R.drawable.icon_pic_holder)
                                .error(R.drawable.icon_pic_holder).dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(pic32);
                    }else {
                        pic32.setVisibility(View.INVISIBLE);
                    }
                }else {
                    pic31.setVisibility(View.INVISIBLE);
                    pic32.setVisibility(View.INVISIBLE);
                }
                // Tag and theme use the same first-entry and empty-string rules as the other
                // types.
                ImageView tag3 = helper.getView(R.id.garden_service_article_list_item_type3_tag_iv);
                if(item.getTags()!=null && !item.getTags().isEmpty() && item.getTags().get(0)!=null) {
                    tag3.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getTags().get(0)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(tag3);
                }else {
                    tag3.setVisibility(View.GONE);
                }
                ImageView theme3 = helper.getView(R.id.garden_service_article_list_item_type3_theme_iv);
                if(!HtUtils.isEmpty(item.getThemetag())) {
                    theme3.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getThemetag()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(theme3);
                }else {
                    theme3.setVisibility(View.GONE);
                }
                break;
            // Both view types are bound through the type11 view ids below.
            case TYPE_4:
            case TYPE_11:
                ImageView playPic4 = helper.getView(R.id.garden_service_article_list_item_type11_play_pic_iv);
                // The play icon is hidden on every bind of these types, so a reused holder never
                // shows it.
                playPic4.setVisibility(View.GONE);
                if(!HtUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type11_title_tv, item.getTitle());
                }else {
                    helper.setText(R.id.garden_service_article_list_item_type11_title_tv, "");
                }

                TextView categoryTV4 = helper.getView(R.id.garden_service_article_list_item_type11_category_tv);
                if(!HtUtils.isEmpty(item.getCategory())) {
                    categoryTV4.setVisibility(View.VISIBLE);
                    categoryTV4.setText(item.getCategory());
                }else {
                    categoryTV4.setVisibility(View.INVISIBLE);
                }

                TextView readTV4 = helper.getView(R.id.garden_service_article_list_item_type11_read_tv);
                if(!HtUtils.isEmpty(item.getRead())) {
                    readTV4.setVisibility(View.VISIBLE);
                    readTV4.setText(item.getRead());
                }else {
                    readTV4.setVisibility(View.GONE);
                }

                TextView contentTV4 = helper.getView(R.id.garden_service_article_list_item_type11_content_tv);
                if(!HtUtils.isEmpty(item.getDescription())) {
                    contentTV4.setVisibility(View.VISIBLE);
                    contentTV4.setText(item.getDescription());
                }else {
                    contentTV4.setVisibility(View.GONE);
                }

                // Unlike type 3, a single non-null first image is enough here. Extra entries are
                // ignored.
                ImageView pic4 = helper.getView(R.id.garden_service_article_list_item_type11_pic_iv);
                if(item.getImages() != null && !item.getImages().isEmpty() && item.getImages().get(0)!=null) {
                    pic4.setVisibility(View.VISIBLE);
                    // The existing layout params are changed in place and set again, and they are
                    // recomputed on each bind. That way a width from an earlier bind is always
                    // overwritten.
                    ViewGroup.LayoutParams params = pic4.getLayoutParams();
                    // Width is a third of the screen minus 24dp, and height is a fifth of the
                    // screen, using integer division. For example, 720 px with 24dp equal to 48 px
                    // gives (720 - 48) / 3 = 224 wide and 720 / 5 = 144 high.
                    params.width = (screenwidth - DisplayUtil.dp2px(mContext, 24)) / 3;
                    params.height = screenwidth / 5;
                    pic4.setLayoutParams(params);
                    Glide.with(mContext).load(item.getImages().get(0)).placeholder(R.drawable.icon_pic_holder)
                            .error(R.drawable.icon_pic_holder).dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(pic4);
                }else {
                    // Hiding does not reset the layout params, so the invisible slot keeps the
                    // size from its last visible bind, or the layout's own size if it never had
                    // one.
                    pic4.setVisibility(View.INVISIBLE);
                }
                // Only the first tag entry is loaded. A null entry or an empty list hides it with
                // GONE.
                ImageView tag4 = helper.getView(R.id.garden_service_article_list_item_type11_tag_iv);
                if(item.getTags()!=null && !item.getTags().isEmpty() && item.getTags().get(0)!=null) {
                    tag4.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getTags().get(0)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(tag4);
                }else {
                    tag4.setVisibility(View.GONE);
                }
                // A theme tag is shown only for a non-empty string.
                ImageView theme4 = helper.getView(R.id.garden_service_article_list_item_type11_theme_iv);
                if(!HtUtils.isEmpty(item.getThemetag())) {
                    theme4.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getThemetag()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(theme4);
                }else {
                    theme4.setVisibility(View.GONE);
                }
                break;
            // Type 12 fills the same fields as the type 11 case against type12 ids. It does not
            // hide a play icon or resize the picture.
            case TYPE_12:
                if(!HtUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type12_title_tv, item.getTitle());
                }else {
                    helper.setText(R.id.garden_service_article_list_item_type12_title_tv, "");
                }

                TextView categoryTV12 = helper.getView(R.id.garden_service_article_list_item_type12_category_tv);
                if(!HtUtils.isEmpty(item.getCategory())) {
                    categoryTV12.setVisibility(View.VISIBLE);
                    categoryTV12.setText(item.getCategory());
                }else {
                    categoryTV12.setVisibility(View.INVISIBLE);
                }

                TextView readTV12 = helper.getView(R.id.garden_service_article_list_item_type12_read_tv);
                if(!HtUtils.isEmpty(item.getRead())) {
                    readTV12.setVisibility(View.VISIBLE);
                    readTV12.setText(item.getRead());
                }else {
                    readTV12.setVisibility(View.GONE);
                }

                // An empty description removes the line with GONE, so the text above and below
                // closes up.
                TextView contentTV12 = helper.getView(R.id.garden_service_article_list_item_type12_content_tv);
                if(!HtUtils.isEmpty(item.getDescription())) {
                    contentTV12.setVisibility(View.VISIBLE);
                    contentTV12.setText(item.getDescription());
                }else {
                    contentTV12.setVisibility(View.GONE);
                }

                // Unlike pic4, this picture keeps the size given by its layout, and no layout
                // params are changed.
                ImageView pic12 = helper.getView(R.id.garden_service_article_list_item_type12_pic_iv);
                if(item.getImages() != null && !item.getImages().isEmpty() && item.getImages().get(0)!=null) {
                    pic12.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getImages().get(0)).placeholder(R.drawable.icon_pic_holder)
                            .error(R.drawable.icon_pic_holder).dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(pic12);
                }else {
                    // A missing first image leaves the slot INVISIBLE, so the row keeps the same
                    // height with or without a picture.
                    pic12.setVisibility(View.INVISIBLE);
                }
                // The tag follows the same first-entry rule as the other types. Only get(0) is
                // read.
                ImageView tag12 = helper.getView(R.id.garden_service_article_list_item_type12_tag_iv);
                if(item.getTags()!=null && !item.getTags().isEmpty() && item.getTags().get(0)!=null) {
                    tag12.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getTags().get(0)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(tag12);
                }else {
                    tag12.setVisibility(View.GONE);
                }
                // Theme handling matches the other cases. An empty or null string hides the view
                // with GONE.
                ImageView theme12 = helper.getView(R.id.garden_service_article_list_item_type12_theme_iv);
                if(!HtUtils.isEmpty(item.getThemetag())) {
                    theme12.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getThemetag()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(theme12);
                }else {
                    theme12.setVisibility(View.GONE);
                }
                break;

        }
    }
}
