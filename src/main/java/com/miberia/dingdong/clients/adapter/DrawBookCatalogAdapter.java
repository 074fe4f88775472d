/*
 * Binds one catalog category row. It shows the category image, shows a "more" link only when the
 * category has a more-action URL, and fills an inner three-column grid with that category's books.
 * Each bind builds a new grid layout manager and child adapter and attaches them to the row's
 * inner RecyclerView, so a reused row shows only the current category's books. Taps on the "more"
 * link or on a book cell pass the item's URL to UrlUtil.handelUrl.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookTypeListData;
import com.miberia.dingdong.module_common.utils.GlideUtils;
import com.miberia.dingdong.module_common.utils.HtUtils;

/**
 * 绘本目录适配器
 */

public class DrawBookCatalogAdapter extends BaseQuickAdapter<DrawBookTypeListData, BaseViewHolder> {


    public DrawBookCatalogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DrawBookTypeListData item) {

        // Visibility is set in both branches because row views are reused. For example, a row that
        // last showed a category with a URL must hide the link again for a category without one.
        if (HtUtils.isEmpty(item.getMoreactionurl())) {
            helper.getView(R.id.tv_more).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_more).setVisibility(View.VISIBLE);
        }

        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is checked again at tap time, so an empty URL is never passed on.
                if (!HtUtils.isEmpty(item.getMoreactionurl())) {
                    UrlUtil.handelUrl(mContext, item.getMoreactionurl(), true);
                }
            }
        });

        RecyclerView recyclerView = helper.getView(R.id.recycleView);
        // The grid has three columns, so a category with 7 books lays out as rows of 3, 3 and 1.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        ((RecyclerView) helper.getView(R.id.recycleView)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) helper.getView(R.id.recycleView)).setHasFixedSize(true);
        ((RecyclerView) helper.getView(R.id.recycleView)).setNestedScrollingEnabled(false);

        // Each child cell shows a book's name, its addition text and its cover. A tap on the
        // cell's click area opens the book's action URL.
        BaseQuickAdapter adapter = new BaseQuickAdapter<DrawBookTypeListData.BookListData, BaseViewHolder>(R.layout.draw_book_catalog_child_item) {
            @Override
            protected void convert(BaseViewHolder helper, final DrawBookTypeListData.BookListData data) {
                helper.setText(R.id.tv_title, data.getBookname());
                helper.setText(R.id.tv_num, data.getAddition());
                GlideUtils.loadImageWithPlaceHolder(mContext, (ImageView) helper.getView(R.id.iv_image), data.getCoverurl());

                helper.getView(R.id.item_draw_book_catalog_book_rl1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UrlUtil.handelUrl(mContext, data.getActionurl(), true);
                    }
                });
            }
        };

        // bindToRecyclerView attaches the child adapter to the inner list. setNewData then
        // replaces its items with this category's book list.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setNewData(item.getBooklist());

        GlideUtils.loadImageWithPlaceHolder(mContext, (ImageView) helper.getView(R.id.item_draw_book_catalog_tab_img), item.getTypeimage());

    }
}
