/*
 * Binds each topic post in a list row: a single line of name tags, the author name and avatar, a
 * send-time line with an optional view count, the region, the title, and a nested three-column
 * image grid. Every bind creates a new grid layout manager and a new inner adapter for the row's
 * RecyclerView. It fills that adapter with at most the first three image paths. A tap on any grid
 * image opens the post detail screen. The intent carries the topic id and, when the post has a
 * file path, a URL built from that path plus query values read from shared preferences and
 * application fields.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.community.CommunityPostDetailActivity;
import com.miberia.dingdong.clients.util.PicPathUtil;
import com.miberia.dingdong.clients.view.NameTagView;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.TagConfig;
import com.miberia.dingdong.module_common.mvp.bean.localbean.TopicData;
import com.miberia.dingdong.module_common.utils.GlideUtils;
import com.miberia.dingdong.module_common.utils.HtUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunityPostMyMainPageAdapter extends BaseQuickAdapter<TopicData, BaseViewHolder> {

    public CommunityPostMyMainPageAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TopicData item) {
        List<TagConfig> tagconfig = item.getTagconfig();
        //标签一行显示
        LinearLayout item_post_user_name_tag_root_ll = helper.getView(R.id.item_post_user_name_tag_root_ll);
        // Rows are recycled, so the tags are cleared first; otherwise an earlier post's tags would
        // stay and the new ones would be added after them.
        item_post_user_name_tag_root_ll.removeAllViews();
        if (tagconfig != null) {
            for (int i = 0; i < tagconfig.size(); i++) {
                NameTagView nameTagView = new NameTagView(mContext);
                nameTagView.setTag(tagconfig.get(i), R.drawable.topic_username_tag_shape, false);
                //动态设置水平/垂直间距(内边距)
                nameTagView.setPadding(4, 1, 4, 1);
                item_post_user_name_tag_root_ll.addView(nameTagView);
            }
        }

        helper.setText(R.id.item_post_user_name, item.getName());
        ImageView item_post_head_img_view = helper.getView(R.id.item_post_head_img_view);
        GlideUtils.loadImageWithPlaceHolder(mContext, item_post_head_img_view, item.getAvatar());
        // With no time, the send-time view is cleared so a recycled view shows no stale text.
        if (!HtUtils.isEmpty(item.getTime())) {
            // The read count is added only when it is non-empty and not "0"; for example, time
            // "10:30" with read "12" shows "10:30/浏览12", while read "0" shows just "10:30".
            if (!HtUtils.isEmpty(item.getRead()) && !item.getRead().equals("0")) {
                helper.setText(R.id.item_post_send_time, item.getTime() + "/" + "浏览" + item.getRead());
            } else {
                helper.setText(R.id.item_post_send_time, item.getTime());
            }
        } else {
            helper.setText(R.id.item_post_send_time, "");
        }
        if (!HtUtils.isEmpty(item.getRegion())) {
            helper.setText(R.id.item_post_position_tv, item.getRegion());
        } else {
            // With no region, the position text falls back to a fixed label, so a recycled row
            // never keeps an earlier post's region.
            helper.setText(R.id.item_post_position_tv, "未知");
        }
        helper.setText(R.id.item_post_content, item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.recycleView);
        // Three spans, so up to three images fill a single grid row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the inner grid does not take scroll gestures from the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        BaseQuickAdapter<String, BaseViewHolder> adapter =
                new BaseQuickAdapter<String, BaseViewHolder>(
                        R.layout.community_image_item) {

                    @Override
                    protected void convert(BaseViewHolder holder, String dataBean) {
                        ImageView iv_image = holder.getView(R.id.iv_image);
                        GlideUtils.loadImageWithPlaceHolder(mContext, iv_image, PicPathUtil.getPicUrl(dataBean));
                    }
                };

        // Attaches the new inner adapter to this row's grid, so the data set at the end of this
        // method is shown there.
        adapter.bindToRecyclerView(recyclerView);

        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                String filepath = item.getFilepath();
                Intent intent = new Intent(mContext, CommunityPostDetailActivity.class);
                if (item.getTopicid() != null) {
                    intent.putExtra("topicid", item.getTopicid());
                }
                if (filepath != null) {
                    // The query keys come in a fixed order: userid, babyid, platform=android,
                    // version, udid, token. Each value is inserted as returned, with no URL
                    // encoding.
                    String strUrl = filepath + String.format("?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s",
                            BaseApplication.spUtil.getStrPreferenceByParamName(mContext, "userid"), BaseApplication.spUtil.getStrPreferenceByParamName(mContext, "babyid"),
                            BaseApplication.versionCode, BaseApplication.deviceId, BaseApplication.spUtil.getStrPreferenceByParamName(mContext, "token")
                    );
                    intent.putExtra("URL", strUrl);
                }
                mContext.startActivity(intent);
            }
        });

        // Each bind builds its own list and hands it to this row's inner adapter.
        List<String> images = new ArrayList<>();
        // These three checks copy at most the first three paths; a post with five images shows
        // three, and a post with none shows an empty grid.
        if (item.getImage().size() > 0) {
            images.add(item.getImage().get(0));
        }
        if (item.getImage().size() > 1) {
            images.add(item.getImage().get(1));
        }
        if (item.getImage().size() > 2) {
            images.add(item.getImage().get(2));
        }
        adapter.setNewData(images);
    }
}
