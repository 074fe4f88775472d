/*
 * Recycler adapter for favorited community topics that binds each post's author, text, time,
 * region and level icon, plus a nested three-column grid of up to three of its pictures. Each bind
 * builds a fresh grid layout manager and picture adapter for the row's inner RecyclerView. Tapping
 * any picture opens CommunityPostDetailActivity for the whole post. It passes the topic id and,
 * when the post has a file path, a URL with the user's session parameters appended. setLevelIcon
 * maps the item's level number to one of six badge drawables.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.community.CommunityPostDetailActivity;
import com.miberia.dingdong.clients.util.PicPathUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.TopicFavoriteListData;
import com.miberia.dingdong.module_common.utils.GlideUtils;
import com.miberia.dingdong.module_common.utils.HtUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicFavoriteAdapter extends BaseQuickAdapter<TopicFavoriteListData, BaseViewHolder> {

    public TopicFavoriteAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicFavoriteListData topicItemListBean) {
        final String headImgUrl = topicItemListBean.getAvatar();
        String name = topicItemListBean.getName();
        String content = topicItemListBean.getTitle();
        String sendTime = topicItemListBean.getTime();
        String position = topicItemListBean.getRegion();
        String level = topicItemListBean.getUserlevel();
        // Must not be null, because its size is read below without a check.
        final List<String> imgUrlList = topicItemListBean.getImage();
        GlideUtils.loadImageWithPlaceHolder(mContext, (ImageView) helper.getView(R.id.item_post_head_img_view), headImgUrl);
        helper.setText(R.id.item_post_content, content);
        helper.setText(R.id.item_post_user_name, name);
        // A missing or empty level clears the icon; other non-numeric text throws while binding.
        setLevelIcon((ImageView) helper.getView(R.id.item_post_user_level_img), HtUtils.isEmpty(level) ? 0 : Integer.parseInt(level));
        helper.setText(R.id.item_post_send_time, sendTime);
        helper.setText(R.id.item_post_position_tv, position);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycleView);

        // A new manager and adapter are created on every bind and replace whatever a recycled row
        // held, so no picture state carries over from the previous post.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        BaseQuickAdapter<String, BaseViewHolder> picsAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.community_image_item) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                GlideUtils.loadImageWithPlaceHolder(mContext, (ImageView) helper.getView(R.id.iv_image), PicPathUtil.getPicUrl(item));
            }
        };
        // Attaches the adapter to the inner RecyclerView, which already has its layout manager
        // from the steps above.
        picsAdapter.bindToRecyclerView(recyclerView);
        // 设置点击事件
        picsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = topicItemListBean.getFilepath();
                Intent intent = new Intent(mContext, CommunityPostDetailActivity.class);
                // The topic id extra is left out rather than sent as null when the item has none.
                if (topicItemListBean.getTopicid()!=null){
                    intent.putExtra("topicid", topicItemListBean.getTopicid());
                }
                // Without a file path no URL extra is added, and the detail screen receives only
                // the topic id.
                if (url!=null){
                    String userId = BaseApplication.spUtil.getStrPreferenceByParamName(mContext,"userid");
                    String babyid = BaseApplication.spUtil.getStrPreferenceByParamName(mContext,"babyid");
                    String version = BaseApplication.versionCode;
                    String udid = BaseApplication.deviceId;
                    String platForm="android";
                    String token = BaseApplication.spUtil.getStrPreferenceByParamName(mContext, "token");
                    // Builds the query string from stored preferences and app-wide values,
                    // inserted as-is: for example a file path p becomes
                    // p?userid=U&babyid=B&platform=android&version=V&udid=D&token=T.
                    String params = String.format("?userid=%s&babyid=%s&platform=%s&version=%s&udid=%s&token=%s", userId, babyid, platForm, version, udid, token);
                    String DEFAULT_URL;
                    DEFAULT_URL = url + params;
                    intent.putExtra("URL", DEFAULT_URL);
                }
                mContext.startActivity(intent);
            }
        });
        // Each row gets its own list, filled with at most the first
        // three pictures before being handed to this row's adapter.
        List<String> images = new ArrayList<>();
        // For example a post with five images shows images 0, 1 and 2, and one with none gets an
        // empty grid.
        if (imgUrlList.size() > 0) {
            images.add(imgUrlList.get(0));
        }
        if (imgUrlList.size() > 1) {
            images.add(imgUrlList.get(1));
        }
        if (imgUrlList.size() > 2) {
            images.add(imgUrlList.get(2));
        }
        picsAdapter.setNewData(images);
    }
    /**
     * Maps levels 1 to 6 to their badge drawables. Any other value, including the 0 passed for an
     * empty level, leaves the resource id at 0, which clears the ImageView's image.
     */
    private void setLevelIcon(ImageView imageView, int lvl) {
        int iconResId = 0;
        switch (lvl) {
            case 1:
                iconResId = R.drawable.icon_level_v1;
                break;
            case 2:
                iconResId = R.drawable.icon_level_v2;
                break;
            case 3:
                iconResId = R.drawable.icon_level_v3;
                break;
            case 4:
                iconResId = R.drawable.icon_level_v4;
                break;
            case 5:
                iconResId = R.drawable.icon_level_v5;
                break;
            case 6:
                iconResId = R.drawable.icon_level_v6;
                break;
        }
        imageView.setImageResource(iconResId);

    }
}
