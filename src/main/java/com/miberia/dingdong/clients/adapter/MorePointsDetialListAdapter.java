/*
 * Builds the rows of a points history list: an avatar image, a title, a time and a point value
 * colored by whether points were gained or spent. A row whose record carries an action URL becomes
 * clickable. The click parses the URL's query parameters and opens either a community post screen
 * or a web page. Views are reused through the shared ViewHolder helper, and each text field is
 * reset when its value is empty, so recycled rows do not keep old text.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.community.CommunityPostDetailActivity;
import com.miberia.dingdong.clients.activity.webbrowser.WebActivity;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ScoreRecordListData;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.ViewHolder;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

public class MorePointsDetialListAdapter extends AdapterBase<ScoreRecordListData> {

    private Context context;

    public MorePointsDetialListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.more_points_detial_list_item, null);
        }
        RoundImageView avatarImgIv = (RoundImageView) ViewHolder.get(convertView, R.id.more_points_detial_list_item_img);
        TextView contentTv = (TextView) ViewHolder.get(convertView, R.id.more_points_detial_list_item_content_tv);
        TextView timeTv = (TextView) ViewHolder.get(convertView, R.id.more_points_detial_list_item_time_tv);
        TextView pointsTv = (TextView) ViewHolder.get(convertView, R.id.more_points_detial_list_item_points_tv);

        ScoreRecordListData data = getList().get(position);

        // A null record returns the reused view as it was, including any click listener it already
        // had.
        if (data == null) {
            return convertView;
        }

        // scoretype: 1增加积分 2减少积分
        String avatar = data.getAvatar();
        String title = data.getTitle();
        String time = data.getTime();
        String scoretype = data.getScoretype();
        String scorevalue = data.getScorevalue();
        String actionurl = data.getActionurl();

        // The placeholder shows while the image loads and also when the load fails.
        Glide.with(context)
                .load(avatar)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .into(avatarImgIv);

        if(!HtUtils.isEmpty(title)){
            contentTv.setText(title) ;
        } else {
            contentTv.setText("");
        }
        if (!HtUtils.isEmpty(time)) {
            timeTv.setText(time);
        } else {
            timeTv.setText("");
        }
        // Both type and value must be present. If either is missing, the points text is cleared
        // and the color stays as it was.
        if (!HtUtils.isEmpty(scoretype) && !HtUtils.isEmpty(scorevalue)) {
            // Type "1" colors the value blue and "2" colors it red; any other type keeps the color
            // the reused view already had.
            if ("1".equals(scoretype)) {
                pointsTv.setTextColor(context.getResources().getColor(R.color.blue_button_nor));
            } else if ("2".equals(scoretype)) {
                pointsTv.setTextColor(context.getResources().getColor(R.color.red_tab));
            }

            pointsTv.setText(scorevalue);
        } else {
            pointsTv.setText("");
        }

        // The listener is attached only when actionurl is present, and removed otherwise.
        if (!HtUtils.isEmpty(actionurl)) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For example, an actionurl whose query is
                    // type=community&topicid=12&filepath=a.html opens the post screen with topicid
                    // "12" and a web URL built from "a.html".
                    Uri uri = Uri.parse(actionurl);
                    String aType = uri.getQueryParameter("type");
                    // Any type other than "community" or "activity" makes the click do nothing.
                    if ("community".equals(aType)) {
                        String topicid = uri.getQueryParameter("topicid");
                        // 网页链接
                        String aFilePath = uri.getQueryParameter("filepath");
                        // UrlUtil.getWebUrl turns the file path into the page address, which goes
                        // to the post screen under the "URL" key.
                        String webUrl = UrlUtil.getWebUrl(context, aFilePath);
                        Intent intent = new Intent(context, CommunityPostDetailActivity.class);
                        intent.putExtra("topicid", topicid);
                        intent.putExtra("URL", webUrl);
                        context.startActivity(intent);
                    } else if ("activity".equals(aType)) {
                        // 网页链接
                        String aUrl = uri.getQueryParameter("URL");
                        // The "activity" type reads its page from the URL query parameter instead
                        // of filepath.
                        String webUrl = UrlUtil.getWebUrl(context, aUrl);

                        WebActivity.startActivity(context, webUrl);
                    }
                }
            });

        } else {
            convertView.setOnClickListener(null);
        }
        return convertView;
    }
}
