/*
 * Renders each module of the online class main page as a row with a bold title, an optional "all"
 * link and a nested vertical list of that module's videos. Each call to convert builds a new
 * LinearLayoutManager and a new ClassOnlineModuleRecycleAdapter, fills the child adapter with the
 * module's video list and wires two click paths. A tap on a video and a tap on the "all" view both
 * go to UrlUtil.handelUrl with the Context given to the constructor.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetOnlineClassMainPageBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.VideolistBean;
import com.miberia.dingdong.module_common.utils.LogUtil;

/**
 * 在线课堂主页 模块列表Adapter
 */

public class ClassOnlineModuleListAdapter extends BaseQuickAdapter<GetOnlineClassMainPageBean.ModuleList, BaseViewHolder> {

    /**
     * Context from the constructor, used to build the child layout manager and child adapter and
     * to handle action URLs.
     */
    private Context mContext;

    public ClassOnlineModuleListAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetOnlineClassMainPageBean.ModuleList item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        helper.setText(R.id.tv_title, item.getModulename());
        TextPaint paint = tvTitle.getPaint();
        paint.setFakeBoldText(true);

        // The "all" view shows only when the module has a non-empty action URL; both branches set
        // visibility because a reused row may still carry the state of the module it showed
        // before.
        if (TextUtils.isEmpty(item.getActionurl())){
            helper.getView(R.id.tv_all).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_all).setVisibility(View.VISIBLE);
        }

        RecyclerView recyclerView = helper.getView(R.id.recycleView);
        // The nested list is made non-focusable.
        recyclerView.setFocusable(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the nested list take the height of its content; with nested scrolling
        // disabled below, the outer list does all the scrolling.
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        ((RecyclerView) helper.getView(R.id.recycleView)).setLayoutManager(layoutManager);
        ((RecyclerView) helper.getView(R.id.recycleView)).setHasFixedSize(true);
        ((RecyclerView) helper.getView(R.id.recycleView)).setNestedScrollingEnabled(false);

        // A new child adapter is made on every bind, so the nested list always holds this item's
        // videos and the listeners below refer to this item.
        ClassOnlineModuleRecycleAdapter adapter = new ClassOnlineModuleRecycleAdapter(R.layout.class_online_module_item,mContext);
        recyclerView.setAdapter(adapter);

        adapter.setNewData(item.getVideolist());

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the child adapter's data, which is item.getVideolist() as set
                // above, so each entry is a VideolistBean.
                VideolistBean videolistBean = (VideolistBean) adapter.getData().get(position);
                UrlUtil.handelUrl(mContext, videolistBean.getActionurl(), true);
            }
        });


        //all
        helper.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action URL is read when the click happens; the view is only visible when
                // that URL is non-empty.
                LogUtil.d("hththt", "actionurl-->" + item.getActionurl());
                UrlUtil.handelUrl(mContext, item.getActionurl(), true);
            }
        });

    }
}
