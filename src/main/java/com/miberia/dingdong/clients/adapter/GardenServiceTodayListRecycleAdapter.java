/*
 * Binds a list of GardenArticlelistBean articles into rows whose layout depends on each bean's
 * item type, with seven type codes mapped onto five layouts in the constructor. On every bind,
 * convert first shows the module header only for the row at layout position 0. It then switches on
 * the view type and fills the title, category, read count, description, pictures, first tag image
 * and theme image. Each field is set or hidden on both branches because RecyclerView reuses
 * holders, so an untouched view would keep the previous article's content. Remote images load
 * through Glide with the source data cached on disk and no animation.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aishua.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.view.scroll.MyGridView;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GardenArticlelistBean;
import com.miberia.dingdong.module_common.utils.DisplayUtil;

import java.util.List;

/**
 * The view type of a row is the value the bean reports as its item type, since the base adapter's
 * element type is bound to multi-item entities. A type code with no addItemType registration has
 * no layout here and no case in convert's switch.
 */
public class GardenServiceTodayListRecycleAdapter extends BaseMultiItemQuickAdapter<GardenArticlelistBean, BaseViewHolder> {

    // type 0和1 共用同一个view
    private static final int TYPE_0 = 0;
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;
    private static final int TYPE_4 = 4;
    /**
     * Types 11 and 12 do not follow on from 0–4. The values are only keys shared by addItemType,
     * the switch in convert and the beans' item types, so they must match what the data carries.
     */
    private static final int TYPE_11 = 11;
    private static final int TYPE_12 = 12;
    /**
     * Pixel width copied once in the constructor from BaseApplication.screenWidth, so later
     * changes to that static field are not seen here. It is the base for the picture grid width in
     * types 0 and 1 and for the single picture's size in types 4 and 11.
     */
    private int screenwidth;
    /**
     * Kept for the adapter's lifetime and used for every Glide.with call, for dp2px and for the
     * nested RectanglePicAdapter.
     */
    private Context mContext;

    /**
     * The data list goes straight to the base adapter. The type-to-layout table has to be filled
     * here, before any row is created, because the base adapter inflates a holder by looking up
     * the layout registered for its type.
     */
    public GardenServiceTodayListRecycleAdapter(Context mContext, List<GardenArticlelistBean> data) {
        super(data);
        this.mContext = mContext;
        screenwidth = BaseApplication.screenWidth;
        // Types 0 and 1 inflate the same layout, so they share one case in convert and the same
        // view ids.
        addItemType(TYPE_0, R.layout.garden_service_article_list_item_type1);
        addItemType(TYPE_1, R.layout.garden_service_article_list_item_type1);
        addItemType(TYPE_2, R.layout.garden_service_article_list_item_type2);
        addItemType(TYPE_3, R.layout.garden_service_article_list_item_type3);
        // The type11 layout is inflated for both TYPE_4 and TYPE_12, and the type12 layout for
        // TYPE_11. An edit to either layout file therefore changes rows of two different type
        // codes.
        addItemType(TYPE_4, R.layout.garden_service_article_list_item_type11);/*注意这里是一样的view*/
        addItemType(TYPE_11, R.layout.garden_service_article_list_item_type12);
        addItemType(TYPE_12, R.layout.garden_service_article_list_item_type11);
    }

    /**
     * Called by the base adapter each time a holder is bound to the item at its position. Header
     * handling runs for every type, and after it only the matching case touches the row's views.
     */
    @Override
    protected void convert(BaseViewHolder helper, GardenArticlelistBean item) {
        // 对头部view的数据进行设置
        ConstraintLayout headerRootView = helper.getView(R.id.garden_service_module_item_header_root);
        // The check uses the layout position, so only the first row of the whole list shows the
        // header with the module name. Every registered layout needs a view with the header root
        // id, because it is used without a null check. Hiding it with GONE on other rows stops a
        // holder reused from position 0 from keeping the header.
        if (helper.getLayoutPosition() == 0) {
            headerRootView.setVisibility(View.VISIBLE);
            helper.setText(R.id.garden_service_module_item_tab_name_tv, item.getModulename());
        } else {
            headerRootView.setVisibility(View.GONE);
        }
        // There is no default branch, so a row with any other type gets only the header handling
        // above.
        switch (helper.getItemViewType()) {
            case TYPE_0:
            case TYPE_1:
                // An empty title clears whatever text the recycled view already had.
                if (!AsStrUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type1_title_tv, item.getTitle());
                } else {
                    helper.setText(R.id.garden_service_article_list_item_type1_title_tv, "");
                }

                // 设置分类
                TextView category_tv = helper.getView(R.id.garden_service_article_list_item_type1_category_tv);
                // An empty category uses INVISIBLE rather than GONE, so its space stays reserved,
                // while an empty read count below collapses with GONE.
                if (!AsStrUtils.isEmpty(item.getCategory())) {
                    category_tv.setVisibility(View.VISIBLE);
                    category_tv.setText(item.getCategory());
                } else {
                    category_tv.setVisibility(View.INVISIBLE);
                }

                // 阅读数量
                TextView read_tv = helper.getView(R.id.garden_service_article_list_item_type1_read_tv);
                if (!AsStrUtils.isEmpty(item.getRead())) {
                    read_tv.setVisibility(View.VISIBLE);
                    read_tv.setText(item.getRead());
                } else {
                    read_tv.setVisibility(View.GONE);
                }
                // 加载图片
                MyGridView pic_gridview = helper.getView(R.id.garden_service_article_list_item_type1_pic_gridview);
                // A null or empty image list hides the whole grid with GONE. When images exist, a
                // new RectanglePicAdapter is built on every bind, so the grid always shows this
                // article's list.
                if (item.getImages() != null && !item.getImages().isEmpty()) {

                    // The width passed is the screen width minus 24dp. For example, with
                    // screenwidth 1080 and dp2px returning 72 for 24dp, the grid adapter gets 1008
                    // pixels.
                    RectanglePicAdapter picAdapter = new RectanglePicAdapter(mContext, item.getImages(), screenwidth - DisplayUtil.dp2px(mContext, 24));
                    pic_gridview.setVisibility(View.VISIBLE);
                    // Before the adapter is attached, the nested grid is made non-focusable,
                    // non-clickable, not pressed and disabled.
                    pic_gridview.setFocusable(false);
                    pic_gridview.setClickable(false);
                    pic_gridview.setPressed(false);
                    pic_gridview.setEnabled(false);
                    pic_gridview.setAdapter(picAdapter);
                } else {
                    pic_gridview.setVisibility(View.GONE);
                }

                // 加载tag
                ImageView tag_pic_iv = helper.getView(R.id.garden_service_article_list_item_type1_tag_iv);
                // Only the first tag is ever shown. A null list, an empty list or a null first
                // entry all hide the view. The order of the tests matters: the null and isEmpty
                // checks come first so get(0) is never called on a missing or empty list.
                if (item.getTags() == null || item.getTags().isEmpty() || item.getTags().get(0) == null) {
                    tag_pic_iv.setVisibility(View.GONE);
                } else {
                    tag_pic_iv.setVisibility(View.VISIBLE);
                    // Tag and theme images load without a placeholder or error drawable, unlike
                    // the article pictures, so the view shows nothing until the load finishes.
                    Glide.with(mContext)
                            .load(item.getTags().get(0))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(tag_pic_iv);
                }
//                加载theme标签
                ImageView theme_pic_iv = helper.getView(R.id.garden_service_article_list_item_type1_theme_iv);

                // The theme tag is one string handed to Glide as the load source. The view is
                // hidden with GONE whenever AsStrUtils.isEmpty reports it empty.
                if (AsStrUtils.isEmpty(item.getThemetag())) {
                    theme_pic_iv.setVisibility(View.GONE);
                } else {
                    theme_pic_iv.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getThemetag())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(theme_pic_iv);
                }

                break;
            // Type 2 layout: the same title, category, read count, tag and theme handling as types
            // 0 and 1, plus a description and a single picture instead of a grid.
            case TYPE_2:
                if (!AsStrUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type2_title_tv, item.getTitle());
                } else {
                    helper.setText(R.id.garden_service_article_list_item_type2_title_tv, "");
                }

                // 设置分类
                TextView category_tv2 = helper.getView(R.id.garden_service_article_list_item_type2_category_tv);
                if (!AsStrUtils.isEmpty(item.getCategory())) {
                    category_tv2.setVisibility(View.VISIBLE);
                    category_tv2.setText(item.getCategory());
                } else {
                    category_tv2.setVisibility(View.INVISIBLE);
                }

                // 阅读数量
                TextView read_tv2 = helper.getView(R.id.garden_service_article_list_item_type2_read_tv);
                if (!AsStrUtils.isEmpty(item.getRead())) {
                    read_tv2.setVisibility(View.VISIBLE);
                    read_tv2.setText(item.getRead());
                } else {
                    read_tv2.setVisibility(View.GONE);
                }

                // 设置描述
                TextView content_tv2 = helper.getView(R.id.garden_service_article_list_item_type2_content_tv);
                // An empty description collapses its view with GONE, so the row gets shorter
                // rather than keeping blank space.
                if (!AsStrUtils.isEmpty(item.getDescription())) {
                    content_tv2.setVisibility(View.VISIBLE);
                    content_tv2.setText(item.getDescription());
                } else {
                    content_tv2.setVisibility(View.GONE);
                }

                // 加载图片
                ImageView pic_iv = helper.getView(R.id.garden_service_article_list_item_type2_pic_iv);
                // Only the first image is shown, and any further entries are ignored. A missing
                // list, an empty list or a null first entry all leave the picture INVISIBLE, so
                // its space stays reserved.
                if (item.getImages() != null && !item.getImages().isEmpty()) {
                    if (item.getImages().get(0) == null) {
                        pic_iv.setVisibility(View.INVISIBLE);
                    } else {
                        pic_iv.setVisibility(View.VISIBLE);
                        // The placeholder shows while loading, and the same drawable is shown if
                        // the load fails.
                        Glide.with(mContext)
                                .load(item.getImages().get(0))
                                .placeholder(R.drawable.icon_pic_holder)
                                .error(R.drawable.icon_pic_holder)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(pic_iv);
                    }
                } else {
                    pic_iv.setVisibility(View.INVISIBLE);
                }
                // 加载tag
                ImageView tag_pic_iv2 = helper.getView(R.id.garden_service_article_list_item_type2_tag_iv);
                if (item.getTags() == null || item.getTags().isEmpty() || item.getTags().get(0) == null) {
                    tag_pic_iv2.setVisibility(View.GONE);
                } else {
                    tag_pic_iv2.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getTags().get(0))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(tag_pic_iv2);
                }
//                加载theme标签
                ImageView theme_pic_iv2 = helper.getView(R.id.garden_service_article_list_item_type2_theme_iv);
                if (AsStrUtils.isEmpty(item.getThemetag())) {
                    theme_pic_iv2.setVisibility(View.GONE);
                } else {
                    theme_pic_iv2.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getThemetag())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(theme_pic_iv2);
                }

                break;
            // Type 3 layout shows two pictures side by side instead of a grid or a single picture.
            case TYPE_3:
                if (!AsStrUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type3_title_tv, item.getTitle());
                } else {
                    helper.setText(R.id.garden_service_article_list_item_type3_title_tv, "");
                }

                // 设置分类
                TextView category_tv3 = helper.getView(R.id.garden_service_article_list_item_type3_category_tv);
                if (!AsStrUtils.isEmpty(item.getCategory())) {
                    category_tv3.setVisibility(View.VISIBLE);
                    category_tv3.setText(item.getCategory());
                } else {
                    category_tv3.setVisibility(View.INVISIBLE);
                }

                // 阅读数量
                TextView read_tv3 = helper.getView(R.id.garden_service_article_list_item_type3_read_tv);
                if (!AsStrUtils.isEmpty(item.getRead())) {
                    read_tv3.setVisibility(View.VISIBLE);
                    read_tv3.setText(item.getRead());
                } else {
                    read_tv3.setVisibility(View.GONE);
                }

                // 加载图片
                ImageView pic1_iv = helper.getView(R.id.garden_service_article_list_item_type3_pic1_iv);
                ImageView pic2_iv = helper.getView(R.id.garden_service_article_list_item_type3_pic2_iv);
                // Pictures load only when there are exactly two images. Any other count hides
                // both views with INVISIBLE. A null entry turns only its own view
                // INVISIBLE, so the other picture keeps its place.
                if (item.getImages() != null && !item.getImages().isEmpty() && item.getImages().size() == 2) {
                    if (item.getImages().get(0) == null) {
                        pic1_iv.setVisibility(View.INVISIBLE);
                    } else {
                        pic1_iv.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(item.getImages().get(0))
                                .placeholder(R.drawable.icon_pic_holder)
                                .error(R.drawable.icon_pic_holder)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(pic1_iv);
                    }

                    // Reading index 1 cannot go out of range here, because the enclosing condition
                    // already required exactly two images.
                    if (item.getImages().get(1) == null) {
                        pic2_iv.setVisibility(View.INVISIBLE);
                    } else {
                        pic2_iv.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(item.getImages().get(1))
                                .placeholder(R.drawable.icon_pic_holder)
                                .error(R.drawable.icon_pic_holder)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(pic2_iv);
                    }
                } else {
                    pic1_iv.setVisibility(View.INVISIBLE);
                    pic2_iv.setVisibility(View.INVISIBLE);
                }

                // 加载tag
                ImageView tag_pic_iv3 = helper.getView(R.id.garden_service_article_list_item_type3_tag_iv);
                if (item.getTags() == null || item.getTags().isEmpty() || item.getTags().get(0) == null) {
                    tag_pic_iv3.setVisibility(View.GONE);
                } else {
                    tag_pic_iv3.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getTags().get(0))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(tag_pic_iv3);
                }

//                加载theme标签
                ImageView theme_iv3 = helper.getView(R.id.garden_service_article_list_item_type3_theme_iv);
                if (AsStrUtils.isEmpty(item.getThemetag())) {
                    theme_iv3.setVisibility(View.GONE);
                } else {
                    theme_iv3.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getThemetag())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(theme_iv3);
                }

                break;
            // TYPE_11 fills views with type11 ids and resizes its picture from the screen width.
            // The TYPE_4 case below repeats this body with the same ids, so a change must be made
            // in both cases.
            case TYPE_11:
                ImageView firstpic_iv11 = helper.getView(R.id.garden_service_article_list_item_type11_play_pic_iv);

                // The play picture is hidden on every bind in this case. No branch here makes it
                // visible.
                firstpic_iv11.setVisibility(View.GONE);

                if (!AsStrUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type11_title_tv, item.getTitle());
                } else {
                    helper.setText(R.id.garden_service_article_list_item_type11_title_tv, "");
                }

                // 设置分类
                TextView category_tv11 = helper.getView(R.id.garden_service_article_list_item_type11_category_tv);
                if (!AsStrUtils.isEmpty(item.getCategory())) {
                    category_tv11.setVisibility(View.VISIBLE);
                    category_tv11.setText(item.getCategory());
                } else {
                    category_tv11.setVisibility(View.INVISIBLE);
                }

                // 阅读数量
                TextView read_tv11 = helper.getView(R.id.garden_service_article_list_item_type11_read_tv);
                if (!AsStrUtils.isEmpty(item.getRead())) {
                    read_tv11.setVisibility(View.VISIBLE);
                    read_tv11.setText(item.getRead());
                } else {
                    read_tv11.setVisibility(View.GONE);
                }

                // 设置描述
                TextView content_tv11 = helper.getView(R.id.garden_service_article_list_item_type11_content_tv);
                if (!AsStrUtils.isEmpty(item.getDescription())) {
                    content_tv11.setVisibility(View.VISIBLE);
                    content_tv11.setText(item.getDescription());
                } else {
                    content_tv11.setVisibility(View.GONE);
                }

                // 加载图片
                ImageView pic_iv11 = helper.getView(R.id.garden_service_article_list_item_type11_pic_iv);
                // The picture is resized only when there is a first image to load. When it is
                // hidden, its layout params keep whatever size they last had.
                if (item.getImages() == null || item.getImages().isEmpty() || item.getImages().get(0) == null) {
                    pic_iv11.setVisibility(View.INVISIBLE);
                } else {
                    pic_iv11.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = pic_iv11.getLayoutParams();
                    // Width is a third of the screen width minus 24dp, and height is a fifth of
                    // the screen width, both with integer division. With screenwidth 1080 and 72
                    // pixels for 24dp, the view becomes 336 by 216.
                    layoutParams.width = (screenwidth - DisplayUtil.dp2px(mContext, 24)) / 3;
                    layoutParams.height = screenwidth / 5;
                    // The layout params object is changed in place. Setting it back is what makes
                    // the view lay out again at the new size.
                    pic_iv11.setLayoutParams(layoutParams);

                    Glide.with(mContext)
                            .load(item.getImages().get(0))
                            .placeholder(R.drawable.icon_pic_holder)
                            .error(R.drawable.icon_pic_holder)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(pic_iv11);
                }
                // 加载tag
                ImageView tag_pic_iv11 = helper.getView(R.id.garden_service_article_list_item_type11_tag_iv);
                if (item.getTags() == null || item.getTags().isEmpty() || item.getTags().get(0) == null) {
                    tag_pic_iv11.setVisibility(View.GONE);
                } else {
                    tag_pic_iv11.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getTags().get(0))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(tag_pic_iv11);
                }

//                加载theme标签
                ImageView theme_iv11 = helper.getView(R.id.garden_service_article_list_item_type11_theme_iv);
                if (AsStrUtils.isEmpty(item.getThemetag())) {
                    theme_iv11.setVisibility(View.GONE);
                } else {
                    theme_iv11.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getThemetag())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(theme_iv11);
                }

                break;
            // Same body and view ids as TYPE_11, since this type inflates a layout that carries
            // those ids.
            case TYPE_4:
                ImageView firstpic_iv4 = helper.getView(R.id.garden_service_article_list_item_type11_play_pic_iv);

                firstpic_iv4.setVisibility(View.GONE);

                if (!AsStrUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type11_title_tv, item.getTitle());
                } else {
                    helper.setText(R.id.garden_service_article_list_item_type11_title_tv, "");
                }

                // 设置分类
                TextView category_tv4 = helper.getView(R.id.garden_service_article_list_item_type11_category_tv);
                if (!AsStrUtils.isEmpty(item.getCategory())) {
                    category_tv4.setVisibility(View.VISIBLE);
                    category_tv4.setText(item.getCategory());
                } else {
                    category_tv4.setVisibility(View.INVISIBLE);
                }

                // 阅读数量
                TextView read_tv4 = helper.getView(R.id.garden_service_article_list_item_type11_read_tv);
                if (!AsStrUtils.isEmpty(item.getRead())) {
                    read_tv4.setVisibility(View.VISIBLE);
                    read_tv4.setText(item.getRead());
                } else {
                    read_tv4.setVisibility(View.GONE);
                }

                // 设置描述
                TextView content_tv4 = helper.getView(R.id.garden_service_article_list_item_type11_content_tv);
                if (!AsStrUtils.isEmpty(item.getDescription())) {
                    content_tv4.setVisibility(View.VISIBLE);
                    content_tv4.setText(item.getDescription());
                } else {
                    content_tv4.setVisibility(View.GONE);
                }

                // 加载图片
                ImageView pic_iv4 = helper.getView(R.id.garden_service_article_list_item_type11_pic_iv);
                if (item.getImages() == null || item.getImages().isEmpty() || item.getImages().get(0) == null) {
                    pic_iv4.setVisibility(View.INVISIBLE);
                } else {
                    pic_iv4.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = pic_iv4.getLayoutParams();
                    // Same sizing as TYPE_11: for a 1080-pixel screen with 72 pixels for 24dp, the
                    // picture is 336 wide and 216 tall.
                    layoutParams.width = (screenwidth - DisplayUtil.dp2px(mContext, 24)) / 3;
                    layoutParams.height = screenwidth / 5;
                    pic_iv4.setLayoutParams(layoutParams);
                    Glide.with(mContext)
                            .load(item.getImages().get(0))
                            .placeholder(R.drawable.icon_pic_holder)
                            .error(R.drawable.icon_pic_holder)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(pic_iv4);
                }
                // 加载tag
                ImageView tag_pic_iv4 = helper.getView(R.id.garden_service_article_list_item_type11_tag_iv);
                if (item.getTags() == null || item.getTags().isEmpty() || item.getTags().get(0) == null) {
                    tag_pic_iv4.setVisibility(View.GONE);
                } else {
                    tag_pic_iv4.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getTags().get(0))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(tag_pic_iv4);
                }

//                加载theme标签
                ImageView theme_iv4 = helper.getView(R.id.garden_service_article_list_item_type11_theme_iv);
                if (AsStrUtils.isEmpty(item.getThemetag())) {
                    theme_iv4.setVisibility(View.GONE);
                } else {
                    theme_iv4.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getThemetag())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(theme_iv4);
                }

                break;
            // TYPE_12 fills views with type12 ids. Unlike types 4 and 11, it neither hides a play
            // picture nor resizes its image, so the picture keeps the size its layout gives it.
            case TYPE_12:
                if (!AsStrUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.garden_service_article_list_item_type12_title_tv, item.getTitle());
                } else {
                    helper.setText(R.id.garden_service_article_list_item_type12_title_tv, "");
                }

                // 设置分类
                TextView category_tv12 = helper.getView(R.id.garden_service_article_list_item_type12_category_tv);
                if (!AsStrUtils.isEmpty(item.getCategory())) {
                    category_tv12.setVisibility(View.VISIBLE);
                    category_tv12.setText(item.getCategory());
                } else {
                    category_tv12.setVisibility(View.INVISIBLE);
                }

                // 阅读数量
                TextView read_tv12 = helper.getView(R.id.garden_service_article_list_item_type12_read_tv);
                if (!AsStrUtils.isEmpty(item.getRead())) {
                    read_tv12.setVisibility(View.VISIBLE);
                    read_tv12.setText(item.getRead());
                } else {
                    read_tv12.setVisibility(View.GONE);
                }

                // 设置描述
                TextView content_tv12 = helper.getView(R.id.garden_service_article_list_item_type12_content_tv);
                if (!AsStrUtils.isEmpty(item.getDescription())) {
                    content_tv12.setVisibility(View.VISIBLE);
                    content_tv12.setText(item.getDescription());
                } else {
                    content_tv12.setVisibility(View.GONE);
                }

                // 加载图片
                ImageView pic_iv12 = helper.getView(R.id.garden_service_article_list_item_type12_pic_iv);
                // A null list, an empty list or a null first entry leave the picture INVISIBLE.
                // Otherwise, only the first image loads, with the shared placeholder and error
                // drawable.
                if (item.getImages() == null || item.getImages().isEmpty() || item.getImages().get(0) == null) {
                    pic_iv12.setVisibility(View.INVISIBLE);
                } else {
                    pic_iv12.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getImages().get(0))
                            .placeholder(R.drawable.icon_pic_holder)
                            .error(R.drawable.icon_pic_holder)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(pic_iv12);
                }
                // 加载tag
                ImageView tag_pic_iv12 = helper.getView(R.id.garden_service_article_list_item_type12_tag_iv);
                if (item.getTags() == null || item.getTags().isEmpty() || item.getTags().get(0) == null) {
                    tag_pic_iv12.setVisibility(View.GONE);
                } else {
                    tag_pic_iv12.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getTags().get(0))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(tag_pic_iv12);
                }

//                加载theme标签
                ImageView theme_iv12 = helper.getView(R.id.garden_service_article_list_item_type12_theme_iv);
                // As in the other cases, an empty theme string hides the theme image with GONE,
                // and any other value is loaded as an image source.
                if (AsStrUtils.isEmpty(item.getThemetag())) {
                    theme_iv12.setVisibility(View.GONE);
                } else {
                    theme_iv12.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getThemetag())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(theme_iv12);
                }

                break;
        }
    }
}
