/*
 * Binds community post rows: the user's level icon, name, avatar, post time with an optional read
 * count, region, title and a grid of at most three images. Each bind creates a three-column
 * GridLayoutManager and an anonymous image adapter for the row's nested list. Tapping any image
 * opens CommunityPostDetailActivity with the topic id and, when present, the post's filepath with
 * query parameters appended. Tapping the avatar opens the poster's main page when the "isLogined"
 * preference is true, and otherwise opens the login screen. The images field is replaced with a
 * new list on every bind.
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
import com.miberia.dingdong.clients.activity.community.CommunityPostMyMainPageActivity;
import com.miberia.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.miberia.dingdong.clients.util.PicPathUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.TopicData;
import com.miberia.dingdong.module_common.utils.GlideUtils;
import com.miberia.dingdong.module_common.utils.HtUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区帖子列表Adapter，图片最多显示3张
 */
public class CommunityPostAdapterTwo extends BaseQuickAdapter<TopicData, BaseViewHolder> {
    /**
     * Reassigned on every convert, so the list handed to one row's image adapter is never shared
     * with another row.
     */
    private List<String> images;

    public CommunityPostAdapterTwo(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TopicData item) {

        //用户等级
        String level = item.getUserlevel();
        ImageView levelIv = helper.getView(R.id.item_post_user_level_img);
        // A missing or empty level clears the icon; other non-numeric text throws while binding.
        setLevelIcon(levelIv, HtUtils.isEmpty(level) ? 0 : Integer.parseInt(level));

        helper.setText(R.id.item_post_user_name, item.getName());

        ImageView headImg = helper.getView(R.id.item_post_head_img_view);
        String avatar = item.getAvatar();
        // The avatar loads with a placeholder through GlideUtils using the adapter's Context.
        GlideUtils.loadImageWithPlaceHolder(mContext, headImg, avatar);

        //头像点击跳转到个人主页，未登录时跳转登录
        helper.getView(R.id.item_post_head_img_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // The login flag is read when the tap happens, so logging in after the row is
                // bound takes effect without a rebind.
                if (BaseApplication.spUtil.getBoolPreferenceByParamName(mContext, "isLogined")) {
                    intent = new Intent(mContext, CommunityPostMyMainPageActivity.class);
                    // The poster's userid is passed as the "userid" extra so the main page knows
                    // whose posts to show.
                    intent.putExtra("userid", item.getUserid());
                } else {
                    intent = new Intent(mContext, ThirdPartyLoginActivity.class);
                }
                mContext.startActivity(intent);
            }
        });

        //发布时间
        if (!HtUtils.isEmpty(item.getTime())) {
            //有浏览数时一并展示
            if (!HtUtils.isEmpty(item.getRead()) && !item.getRead().equals("0")) {
                // For example, time "10:30" and read "25" give "10:30/浏览25"; a read count of "0"
                // or an empty one shows the time alone.
                helper.setText(R.id.item_post_send_time,
                        item.getTime() + "/浏览" + item.getRead());
             }else {
                helper.setText(R.id.item_post_send_time, item.getTime());
            }
        } else {
            // An empty time clears the text so a reused row does not keep an earlier post's time.
            helper.setText(R.id.item_post_send_time, "");
        }
        //地区展示
        helper.setText(R.id.item_post_position_tv, item.getRegion());
        //标题
        helper.setText(R.id.item_post_content, item.getTitle());

        //图片展示
        RecyclerView recyclerView = helper.getView(R.id.recycleView);

        // Three columns match the limit of three images copied below, so all images fit in one
        // grid row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);

        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // Each stored path is turned into a full URL by PicPathUtil.getPicUrl before loading.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.community_image_item) {
            @Override
            protected void convert(BaseViewHolder holder, String path) {
                GlideUtils.loadImageWithPlaceHolder(mContext, (ImageView) holder.getView(R.id.iv_image),
                        PicPathUtil.getPicUrl(path));
            }
        };
        // bindToRecyclerView sets this adapter on the nested list.
        adapter.bindToRecyclerView(recyclerView);
        // The tapped position is ignored; every image of a post opens the same detail screen.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                String filepath = item.getFilepath();
                Intent intent = new Intent(mContext, CommunityPostDetailActivity.class);
                if (item.getTopicid() != null) {
                    intent.putExtra("topicid", item.getTopicid());
                }
                // Without a filepath no "URL" extra is sent; with one, user id, baby id, platform,
                // version code, device id and token are appended as a query string starting with
                // "?".
                if (filepath != null) {
                    //加载链接时加token
                    filepath = filepath + String.format("?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s", BaseApplication.spUtil.getStrPreferenceByParamName(mContext, "userid"),
                            BaseApplication.spUtil.getStrPreferenceByParamName(mContext, "babyid"),
                            BaseApplication.versionCode, BaseApplication.deviceId,
                            BaseApplication.spUtil.getStrPreferenceByParamName(mContext, "token"));
                    intent.putExtra("URL", filepath);
                }
                mContext.startActivity(intent);
            }
        });
        //每个条目使用独立的列表，避免各行图片数据互相覆盖
        images = new ArrayList<>();
        // item.getImage() must be non-null here; only its first three entries are copied, e.g.
        // five images give a list of three, none gives an empty grid.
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

    /**
     * Levels 1 to 6 map to their icons; any other value, including the 0 used for an empty level,
     * sets resource 0 and so shows no icon.
     */
    private void setLevelIcon(ImageView imageView, int level) {
        int iconRes;
        switch (level) {
            case 1:
                iconRes = R.drawable.icon_level_v1;
                break;
            case 2:
                iconRes = R.drawable.icon_level_v2;
                break;
            case 3:
                iconRes = R.drawable.icon_level_v3;
                break;
            case 4:
                iconRes = R.drawable.icon_level_v4;
                break;
            case 5:
                iconRes = R.drawable.icon_level_v5;
                break;
            case 6:
                iconRes = R.drawable.icon_level_v6;
                break;
            default:
                iconRes = 0;
        }
        imageView.setImageResource(iconRes);
    }

}
