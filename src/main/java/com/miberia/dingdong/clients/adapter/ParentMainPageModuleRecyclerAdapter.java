/*
 * Binds each main-page module: a header image, an optional more button, and a nested horizontal
 * list of books filled by ParentMainPageBookRecycleAdapter. The module's title view is always
 * hidden. Taps on the more button and on a book are reported to the listener given to setListener.
 * A book tap also opens the book's action URL, with the album name appended, through
 * UrlUtil.handelUrl.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetParentMainPageBean;
import com.miberia.dingdong.module_common.utils.HtUtils;

public class ParentMainPageModuleRecyclerAdapter extends BaseQuickAdapter<GetParentMainPageBean.ModulelistBean,BaseViewHolder> {

    /**
     * Hides the base class's mContext, so Glide and the nested list use the context passed to the
     * constructor.
     */
    private Context mContext;

    public void setListener(OnModuleTabMoreBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Set through setListener and may stay null; clicks are then not reported, though a book tap
     * still opens its URL.
     */
    private OnModuleTabMoreBtnClickListener listener;
    public interface OnModuleTabMoreBtnClickListener{
        void onmoreBtnClick(String actionurl);
        void itemClick(String itemActionUrl);
    }

    public ParentMainPageModuleRecyclerAdapter(int layoutResId,Context context) {
        super(layoutResId);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetParentMainPageBean.ModulelistBean item) {

        helper.getView(R.id.parent_main_page_module_item_title_tv).setVisibility(View.GONE);
        ImageView imgView=helper.getView(R.id.parent_main_page_module_item_img_iv);
        // DiskCacheStrategy.ALL keeps both the source image and the resized result in Glide's disk
        // cache.
        Glide.with(mContext).load(item.getPath())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgView);
        TextView moreBtn = helper.getView(R.id.parent_main_page_module_item_more_btn);
        // The button is shown only when the module has an action URL. Otherwise it is hidden, and
        // any listener left from an earlier bind cannot be reached.
        if(!HtUtils.isEmpty(item.getActionurl())){
            moreBtn.setVisibility(View.VISIBLE);
            moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onmoreBtnClick(item.getActionurl());
                    }
                }
            });
        }else{
            moreBtn.setVisibility(View.GONE);
        }
        RecyclerView recyclerView = helper.getView(R.id.parent_main_page_module_item_book_rv);
        // Keeps the inner horizontal list out of nested scrolling with any enclosing scroll
        // container.
        recyclerView.setNestedScrollingEnabled(false);

        // A new book adapter and layout manager are created on every bind, so the nested list
        // starts from its first book each time a module row is rebound.
        ParentMainPageBookRecycleAdapter bookadapter = new ParentMainPageBookRecycleAdapter(R.layout.parent_main_page_book_item_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        bookadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The URL is read from the tapped adapter's own data at that position, so each
                // module's list reports its own books.
                String itemActionUrl = ((GetParentMainPageBean.BooklistBean)adapter.getData().get(position)).getActionurl();
                if(listener!=null){
                    listener.itemClick(itemActionUrl);
                }

                // Adds the album name by plain concatenation with "&", so the action URL is
                // expected to already hold a query string; the title is URL-encoded twice, because
                // UrlUtil.handelUrl decodes the whole URL once before reading its parameters.
                String replace=itemActionUrl + "&albumname=" + Uri.encode(Uri.encode(((GetParentMainPageBean.BooklistBean)adapter.getData().get(position)).getTitle()));
                UrlUtil.handelUrl(mContext, replace,true);

            }
        });
        recyclerView.setAdapter(bookadapter);

        bookadapter.setNewData(item.getBooklist());
    }
}
