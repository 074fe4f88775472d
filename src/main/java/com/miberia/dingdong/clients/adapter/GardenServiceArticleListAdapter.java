/*
 * Binds article entries to list rows in one of several layouts, chosen for each entry by the view
 * type the multi-item base adapter reports. The constructor registers a layout for each type code.
 * convert switches on the holder's type and fills the title, category, read value, description,
 * pictures, a tag icon and a theme icon. Within each case, every field is either set or hidden on
 * each bind, so a recycled row does not show data from the entry it held before. Picture sizes
 * come from a screen width read once at construction.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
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
import com.miberia.dingdong.module_common.mvp.bean.localbean.ArticlelistBean;
import com.miberia.dingdong.module_common.utils.DisplayUtil;
import com.miberia.dingdong.module_common.utils.HtUtils;

import java.util.List;

/**
 * Relies on BaseMultiItemQuickAdapter to pick each row's layout from the item type of its
 * ArticlelistBean, using the pairs registered in the constructor.
 */
public class GardenServiceArticleListAdapter extends BaseMultiItemQuickAdapter<ArticlelistBean, BaseViewHolder> {
    /**
     * Context used for the Glide requests and the DisplayUtil.dp2px calls in convert.
     */
    private Context mContext;
    /**
     * Type codes that the constructor pairs with layouts and that convert compares with
     * helper.getItemViewType(). The default branch binds nothing for any other code.
     */
    private static final int TYPE_0 = 0;//默认布局
    private static final int TYPE_1 = 1;//type1
    private static final int TYPE_2 = 2;//type2
    private static final int TYPE_3 = 3;//type3
    private static final int TYPE_4 = 4;//type11
    private static final int TYPE_11 = 11;//type11
    private static final int TYPE_12 = 12;//type12

    /**
     * Copied once from the static BaseApplication.screenWidth, so later changes to that field are
     * not seen by this adapter.
     */
    private int screenwidth;//当前屏幕的分辨率
    public GardenServiceArticleListAdapter(Context context, List<ArticlelistBean> objects){
        // The given list becomes the adapter's data, and convert receives one of its entries per
        // row.
        super(objects);
        this.mContext=context;
        screenwidth= BaseApplication.screenWidth;

        //给每种布局类型设置布局样式
        addItemType(TYPE_0, R.layout.garden_service_article_list_item_type1);//默认布局
        // TYPE_0 and TYPE_1 share one layout, and convert binds both the same way.
        addItemType(TYPE_1, R.layout.garden_service_article_list_item_type1);
        // Each call pairs a type code with the layout the base adapter inflates for it. The view
        // IDs that convert looks up for a type have to exist in that type's layout, or getView
        // finds nothing to cast.
        addItemType(TYPE_2, R.layout.garden_service_article_list_item_type2);
        addItemType(TYPE_3, R.layout.garden_service_article_list_item_type3);
        // TYPE_4 gets the type11 layout, which matches the type11 view IDs its branch in convert
        // reads.
        addItemType(TYPE_4, R.layout.garden_service_article_list_item_type11);

        addItemType(TYPE_11, R.layout.garden_service_article_list_item_type12);
        addItemType(TYPE_12, R.layout.garden_service_article_list_item_type11);


    }




    /**
     * Called by the base adapter for each row it shows. The branch is chosen from the holder's
     * view type rather than from the item, so it follows the layout that holder was inflated from.
     */
    @Override
    protected void convert(BaseViewHolder helper, ArticlelistBean item) {
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case TYPE_0:
            case TYPE_1: {
                // An empty title clears the text a recycled row already had.
                if(!HtUtils.isEmpty(item.getTitle())){
                    helper.setText(R.id.garden_service_article_list_item_type1_title_tv, item.getTitle());
                }else{
                    helper.setText(R.id.garden_service_article_list_item_type1_title_tv, "");
                }
                // An empty category is hidden with INVISIBLE, which keeps its space in the layout.
                // Old text from a recycled row stays set but is not drawn.
                TextView categoryText = (TextView) helper.getView(R.id.garden_service_article_list_item_type1_category_tv);
                if(!HtUtils.isEmpty(item.getCategory())){
                    categoryText.setVisibility(View.VISIBLE);
                    categoryText.setText(item.getCategory());
                }else{
                    categoryText.setVisibility(View.INVISIBLE);
                }
                // An empty read value uses GONE, so unlike the category this view gives up its
                // space.
                TextView readText = (TextView) helper.getView(R.id.garden_service_article_list_item_type1_read_tv);
                if(!HtUtils.isEmpty(item.getRead())){
                    readText.setVisibility(View.VISIBLE);
                    readText.setText(item.getRead());
                }else{
                    readText.setVisibility(View.GONE);
                }
                //多张图片
                if(item.getImages()!=null && !item.getImages().isEmpty()){
                    // A new RectanglePicAdapter is built on every bind, with all the entry's
                    // images and a width of screenwidth minus DisplayUtil.dp2px(mContext, 24). For
                    // example, a screen width of 1080 with dp2px returning 72 gives 1008.
                    RectanglePicAdapter picAdapter = new RectanglePicAdapter(mContext,item.getImages(),screenwidth-DisplayUtil.dp2px(mContext,24));
                    MyGridView gridView = (MyGridView) helper.getView(R.id.garden_service_article_list_item_type1_pic_gridview);
                    // The grid is made unfocusable, non-clickable, unpressed and disabled, so it
                    // does not take focus or clicks away from the row around it.
                    gridView.setFocusable(false);
                    gridView.setClickable(false);
                    gridView.setPressed(false);
                    gridView.setEnabled(false);
                    // Setting the adapter replaces whatever a recycled row's grid showed. Entries
                    // without images get a null adapter instead, which empties the grid.
                    gridView.setAdapter(picAdapter);
                }else{
                    ((MyGridView) helper.getView(R.id.garden_service_article_list_item_type1_pic_gridview)).setAdapter(null);
                }
                // Only the first tag is shown. A null first entry hides the icon just as a null or
                // empty list does, and any further tags are ignored.
                ImageView tagImageView = (ImageView) helper.getView(R.id.garden_service_article_list_item_type1_tag_iv);
                if(item.getTags()!=null && !item.getTags().isEmpty() && item.getTags().get(0)!=null){
                    tagImageView.setVisibility(View.VISIBLE);
                    // Tag icons load without a placeholder or error image, unlike article
                    // pictures. dontAnimate skips Glide's fade-in, and DiskCacheStrategy.SOURCE
                    // keeps the downloaded source data in the disk cache.
                    Glide.with(mContext).load(item.getTags().get(0)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(tagImageView);
                }else{
                    // A missing tag uses GONE, so the icon gives up its space.
                    tagImageView.setVisibility(View.GONE);
                }
                ImageView themeImageView = (ImageView) helper.getView(R.id.garden_service_article_list_item_type1_theme_iv);
                // The theme tag is a single string loaded directly as an image. When it is empty
                // the icon is removed with GONE.
                if(!HtUtils.isEmpty(item.getThemetag())){
                    themeImageView.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getThemetag()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(themeImageView);
                }else{
                    themeImageView.setVisibility(View.GONE);
                }
                break;
            }
            // Handles title, category, read, tag and theme the same way as TYPE_1, but shows a
            // description and one picture instead of the grid.
            case TYPE_2: {
                if(!HtUtils.isEmpty(item.getTitle())){
                    helper.setText(R.id.garden_service_article_list_item_type2_title_tv, item.getTitle());
                }else{
                    helper.setText(R.id.garden_service_article_list_item_type2_title_tv, "");
                }
                TextView categoryText = (TextView) helper.getView(R.id.garden_service_article_list_item_type2_category_tv);
                if(!HtUtils.isEmpty(item.getCategory())){
                    categoryText.setVisibility(View.VISIBLE);
                    categoryText.setText(item.getCategory());
                }else{
                    categoryText.setVisibility(View.INVISIBLE);
                }
                TextView readText = (TextView) helper.getView(R.id.garden_service_article_list_item_type2_read_tv);
                if(!HtUtils.isEmpty(item.getRead())){
                    readText.setVisibility(View.VISIBLE);
                    readText.setText(item.getRead());
                }else{
                    readText.setVisibility(View.GONE);
                }
                TextView contentText = (TextView) helper.getView(R.id.garden_service_article_list_item_type2_content_tv);
                // An empty description is removed with GONE, which drops its space from the
                // layout.
                if(!HtUtils.isEmpty(item.getDescription())){
                    contentText.setVisibility(View.VISIBLE);
                    contentText.setText(item.getDescription());
                }else{
                    contentText.setVisibility(View.GONE);
                }

                ImageView picImageView = (ImageView) helper.getView(R.id.garden_service_article_list_item_type2_pic_iv);
                // Only the first image is used, and it must be non-null. Otherwise the view stays
                // INVISIBLE, so the row keeps its picture space.
                if(item.getImages()!=null && !item.getImages().isEmpty() && item.getImages().get(0)!=null){
                    picImageView.setVisibility(View.VISIBLE);
                    // icon_pic_holder is shown while the picture loads and again if the load
                    // fails.
                    Glide.with(mContext).load(item.getImages().get(0)).placeholder(R.drawable.icon_pic_holder).error(R.drawable.icon_pic_holder).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(picImageView);
                }else{
                    picImageView.setVisibility(View.INVISIBLE);
                }
                ImageView tagImageView = (ImageView) helper.getView(R.id.garden_service_article_list_item_type2_tag_iv);
                if(item.getTags()!=null && !item.getTags().isEmpty() && item.getTags().get(0)!=null){
                    tagImageView.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getTags().get(0)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(tagImageView);
                }else{
                    tagImageView.setVisibility(View.GONE);
                }
                ImageView themeImageView = (ImageView) helper.getView(R.id.garden_service_article_list_item_type2_theme_iv);
                if(!HtUtils.isEmpty(item.getThemetag())){
                    themeImageView.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getThemetag()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(themeImageView);
                }else{
                    themeImageView.setVisibility(View.GONE);
                }
                break;
            }
            // Two-picture layout. Its text fields and icons follow the same rules as the branches
            // above.
            case TYPE_3: {
                if(!HtUtils.isEmpty(item.getTitle())){
                    helper.setText(R.id.garden_service_article_list_item_type3_title_tv, item.getTitle());
                }else{
                    helper.setText(R.id.garden_service_article_list_item_type3_title_tv, "");
                }
                TextView categoryText = (TextView) helper.getView(R.id.garden_service_article_list_item_type3_category_tv);
                if(!HtUtils.isEmpty(item.getCategory())){
                    categoryText.setVisibility(View.VISIBLE);
                    categoryText.setText(item.getCategory());
                }else{
                    categoryText.setVisibility(View.INVISIBLE);
                }
                TextView readText = (TextView) helper.getView(R.id.garden_service_article_list_item_type3_read_tv);
                if(!HtUtils.isEmpty(item.getRead())){
                    readText.setVisibility(View.VISIBLE);
                    readText.setText(item.getRead());
                }else{
                    readText.setVisibility(View.GONE);
                }

                // Both picture views are fetched first, so either branch below can set or hide
                // them.
                ImageView pic1ImageView = (ImageView) helper.getView(R.id.garden_service_article_list_item_type3_pic1_iv);
                ImageView pic2ImageView = (ImageView) helper.getView(R.id.garden_service_article_list_item_type3_pic2_iv);
                // Pictures load only when the list holds exactly two entries; any other count
                // hides both views.
                if(item.getImages()!=null && !item.getImages().isEmpty() && item.getImages().size()==2){
                    // Inside the two-image case each slot is checked on its own. A null entry
                    // hides only that view, so images [a, null] show the first picture and leave
                    // the second slot blank but still taking space.
                    if(item.getImages().get(0)!=null){
                        pic1ImageView.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(item.getImages().get(0)).placeholder(R.drawable.icon_pic_holder).error(R.drawable.icon_pic_holder).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(pic1ImageView);
                    }else{
                        pic1ImageView.setVisibility(View.INVISIBLE);
                    }

                    // Index 1 exists here because the size was checked to be exactly two.
                    if(item.getImages().get(1)!=null){
                        pic2ImageView.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(item.getImages().get(1)).placeholder(R.drawable.icon_pic_holder).error(R.drawable.icon_pic_holder).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(pic2ImageView);
                    }else{
                        pic2ImageView.setVisibility(View.INVISIBLE);
                    }
                }else{
                    // INVISIBLE keeps both slots' space in the layout even though no picture is
                    // loaded.
                    pic1ImageView.setVisibility(View.INVISIBLE);
                    pic2ImageView.setVisibility(View.INVISIBLE);
                }

                ImageView tagImageView = (ImageView) helper.getView(R.id.garden_service_article_list_item_type3_tag_iv);
                if(item.getTags()!=null && !item.getTags().isEmpty() && item.getTags().get(0)!=null){
                    tagImageView.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getTags().get(0)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(tagImageView);
                }else{
                    tagImageView.setVisibility(View.GONE);
                }
                ImageView themeImageView = (ImageView) helper.getView(R.id.garden_service_article_list_item_type3_theme_iv);
                if(!HtUtils.isEmpty(item.getThemetag())){
                    themeImageView.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getThemetag()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(themeImageView);
                }else{
                    themeImageView.setVisibility(View.GONE);
                }
                break;
            }
            // Binds the type11 layout: text fields as in the other branches, one picture with a
            // computed size, and the play icon hidden on every bind.
            case TYPE_4: {
                ImageView playPicImageView = (ImageView) helper.getView(R.id.garden_service_article_list_item_type11_play_pic_iv);
                playPicImageView.setVisibility(View.GONE);
                if(!HtUtils.isEmpty(item.getTitle())){
                    helper.setText(R.id.garden_service_article_list_item_type11_title_tv, item.getTitle());
                }else{
                    helper.setText(R.id.garden_service_article_list_item_type11_title_tv, "");
                }
                TextView categoryText = (TextView) helper.getView(R.id.garden_service_article_list_item_type11_category_tv);
                if(!HtUtils.isEmpty(item.getCategory())){
                    categoryText.setVisibility(View.VISIBLE);
                    categoryText.setText(item.getCategory());
                }else{
                    categoryText.setVisibility(View.INVISIBLE);
                }
                TextView readText = (TextView) helper.getView(R.id.garden_service_article_list_item_type11_read_tv);
                if(!HtUtils.isEmpty(item.getRead())){
                    readText.setVisibility(View.VISIBLE);
                    readText.setText(item.getRead());
                }else{
                    readText.setVisibility(View.GONE);
                }
                TextView contentText = (TextView) helper.getView(R.id.garden_service_article_list_item_type11_content_tv);
                if(!HtUtils.isEmpty(item.getDescription())){
                    contentText.setVisibility(View.VISIBLE);
                    contentText.setText(item.getDescription());
                }else{
                    contentText.setVisibility(View.GONE);
                }

                // The picture is sized and loaded only when the first image is non-null.
                ImageView picImageView = (ImageView) helper.getView(R.id.garden_service_article_list_item_type11_pic_iv);
                if(item.getImages()!=null && !item.getImages().isEmpty() && item.getImages().get(0)!=null){
                    picImageView.setVisibility(View.VISIBLE);
                    // The picture's layout params are changed in place before loading. Width is a
                    // third of (screenwidth minus DisplayUtil.dp2px(mContext, 24)) and height is a
                    // fifth of screenwidth, so 1080 with dp2px returning 72 gives 336 by 216.
                    // Integer division drops any remainder.
                    ViewGroup.LayoutParams lp=picImageView.getLayoutParams();
                    lp.width=(screenwidth-DisplayUtil.dp2px(mContext,24))/3;
                    lp.height=(screenwidth/5);
                    // setLayoutParams is needed for the new size to take effect, because writing
                    // the lp fields alone does not request a new layout.
                    picImageView.setLayoutParams(lp);
                    Glide.with(mContext).load(item.getImages().get(0)).placeholder(R.drawable.icon_pic_holder).error(R.drawable.icon_pic_holder).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(picImageView);
                }else{
                    // With no usable first image the view stays INVISIBLE but keeps whatever size
                    // an earlier bind gave it.
                    picImageView.setVisibility(View.INVISIBLE);
                }
                ImageView tagImageView = (ImageView) helper.getView(R.id.garden_service_article_list_item_type11_tag_iv);
                if(item.getTags()!=null && !item.getTags().isEmpty() && item.getTags().get(0)!=null){
                    tagImageView.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getTags().get(0)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(tagImageView);
                }else{
                    tagImageView.setVisibility(View.GONE);
                }
                ImageView themeImageView = (ImageView) helper.getView(R.id.garden_service_article_list_item_type11_theme_iv);
                if(!HtUtils.isEmpty(item.getThemetag())){
                    themeImageView.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getThemetag()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(themeImageView);
                }else{
                    themeImageView.setVisibility(View.GONE);
                }
                break;
            }
            // Same steps as the TYPE_4 branch, reading the same type11 view IDs.
            case TYPE_11: {
                ImageView playPicImageView = (ImageView) helper.getView(R.id.garden_service_article_list_item_type11_play_pic_iv);
                playPicImageView.setVisibility(View.GONE);
                if(!HtUtils.isEmpty(item.getTitle())){
                    helper.setText(R.id.garden_service_article_list_item_type11_title_tv, item.getTitle());
                }else{
                    helper.setText(R.id.garden_service_article_list_item_type11_title_tv, "");
                }
                TextView categoryText = (TextView) helper.getView(R.id.garden_service_article_list_item_type11_category_tv);
                if(!HtUtils.isEmpty(item.getCategory())){
                    categoryText.setVisibility(View.VISIBLE);
                    categoryText.setText(item.getCategory());
                }else{
                    categoryText.setVisibility(View.INVISIBLE);
                }
                TextView readText = (TextView) helper.getView(R.id.garden_service_article_list_item_type11_read_tv);
                if(!HtUtils.isEmpty(item.getRead())){
                    readText.setVisibility(View.VISIBLE);
                    readText.setText(item.getRead());
                }else{
                    readText.setVisibility(View.GONE);
                }
                TextView contentText = (TextView) helper.getView(R.id.garden_service_article_list_item_type11_content_tv);
                if(!HtUtils.isEmpty(item.getDescription())){
                    contentText.setVisibility(View.VISIBLE);
                    contentText.setText(item.getDescription());
                }else{
                    contentText.setVisibility(View.GONE);
                }

                ImageView picImageView = (ImageView) helper.getView(R.id.garden_service_article_list_item_type11_pic_iv);
                if(item.getImages()!=null && !item.getImages().isEmpty() && item.getImages().get(0)!=null){
                    picImageView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams lp=picImageView.getLayoutParams();
                    // Same arithmetic as in TYPE_4: (screenwidth - dp2px(24)) / 3 wide and
                    // screenwidth / 5 high.
                    lp.width=(screenwidth-DisplayUtil.dp2px(mContext,24))/3;
                    lp.height=(screenwidth/5);
                    picImageView.setLayoutParams(lp);
                    Glide.with(mContext).load(item.getImages().get(0)).placeholder(R.drawable.icon_pic_holder).error(R.drawable.icon_pic_holder).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(picImageView);
                }else{
                    picImageView.setVisibility(View.INVISIBLE);
                }
                ImageView tagImageView = (ImageView) helper.getView(R.id.garden_service_article_list_item_type11_tag_iv);
                if(item.getTags()!=null && !item.getTags().isEmpty() && item.getTags().get(0)!=null){
                    tagImageView.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getTags().get(0)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(tagImageView);
                }else{
                    tagImageView.setVisibility(View.GONE);
                }
                ImageView themeImageView = (ImageView) helper.getView(R.id.garden_service_article_list_item_type11_theme_iv);
                if(!HtUtils.isEmpty(item.getThemetag())){
                    themeImageView.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getThemetag()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(themeImageView);
                }else{
                    themeImageView.setVisibility(View.GONE);
                }
                break;
            }
            // Reads the type12 view IDs. Unlike the type11 branches, it leaves the picture's size
            // to the layout and has no play icon to hide.
            case TYPE_12: {

                if(!HtUtils.isEmpty(item.getTitle())){
                    helper.setText(R.id.garden_service_article_list_item_type12_title_tv, item.getTitle());
                }else{
                    helper.setText(R.id.garden_service_article_list_item_type12_title_tv, "");
                }
                TextView categoryText = (TextView) helper.getView(R.id.garden_service_article_list_item_type12_category_tv);
                if(!HtUtils.isEmpty(item.getCategory())){
                    categoryText.setVisibility(View.VISIBLE);
                    categoryText.setText(item.getCategory());
                }else{
                    categoryText.setVisibility(View.INVISIBLE);
                }
                TextView readText = (TextView) helper.getView(R.id.garden_service_article_list_item_type12_read_tv);
                if(!HtUtils.isEmpty(item.getRead())){
                    readText.setVisibility(View.VISIBLE);
                    readText.setText(item.getRead());
                }else{
                    readText.setVisibility(View.GONE);
                }
                TextView contentText = (TextView) helper.getView(R.id.garden_service_article_list_item_type12_content_tv);
                if(!HtUtils.isEmpty(item.getDescription())){
                    contentText.setVisibility(View.VISIBLE);
                    contentText.setText(item.getDescription());
                }else{
                    contentText.setVisibility(View.GONE);
                }

                ImageView picImageView = (ImageView) helper.getView(R.id.garden_service_article_list_item_type12_pic_iv);
                // Uses the first image only, with the same placeholder and error image as the
                // other single-picture branches.
                if(item.getImages()!=null && !item.getImages().isEmpty() && item.getImages().get(0)!=null){
                    picImageView.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getImages().get(0)).placeholder(R.drawable.icon_pic_holder).error(R.drawable.icon_pic_holder).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(picImageView);
                }else{
                    picImageView.setVisibility(View.INVISIBLE);
                }
                ImageView tagImageView = (ImageView) helper.getView(R.id.garden_service_article_list_item_type12_tag_iv);
                if(item.getTags()!=null && !item.getTags().isEmpty() && item.getTags().get(0)!=null){
                    tagImageView.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getTags().get(0)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(tagImageView);
                }else{
                    tagImageView.setVisibility(View.GONE);
                }
                ImageView themeImageView = (ImageView) helper.getView(R.id.garden_service_article_list_item_type12_theme_iv);
                if(!HtUtils.isEmpty(item.getThemetag())){
                    themeImageView.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getThemetag()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(themeImageView);
                }else{
                    themeImageView.setVisibility(View.GONE);
                }
                break;
            }
            // Any other type code binds nothing, leaving the row as inflated or as its last bind
            // of that type left it.
            default:
                break;
        }
    }

}
