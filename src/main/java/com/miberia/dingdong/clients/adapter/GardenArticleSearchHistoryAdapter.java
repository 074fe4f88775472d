/*
 * Binds one search history row: the keyword text and a remove button whose taps go to a listener
 * set by the caller. The adapter only reports the position; removing the entry is left to that
 * listener.
 */
package com.miberia.dingdong.clients.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SearchHistoryBean;
import com.miberia.dingdong.module_common.utils.HtUtils;

/**
 * 园地搜索升级版 - 历史记录适配器
 */

public class GardenArticleSearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> {


    public GardenArticleSearchHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * 历史搜索移除按钮点击事件
     */
    public interface onRemoveBtnClickListener {
        public void onRemoveBtnClick(int position);
    }

    /**
     * This listener is optional. While it is null, taps on the remove button are ignored.
     */
    private onRemoveBtnClickListener listener;

    public void setListener(onRemoveBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, SearchHistoryBean item) {

        if (!HtUtils.isEmpty(item.getKeyword())) {
            helper.setText(R.id.garden_article_search_history_list_item_text,item.getKeyword());
        } else {
            helper.setText(R.id.garden_article_search_history_list_item_text, "");
        }

        // 点击移除按钮
        helper.getView(R.id.garden_article_search_history_list_item_remove_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at tap time, not at bind time, so it follows rows that
                    // moved after earlier removals. RecyclerView may return NO_POSITION (-1) while
                    // the row is being removed.
                    listener.onRemoveBtnClick(helper.getAdapterPosition());
                }
            }
        });
    }
}
