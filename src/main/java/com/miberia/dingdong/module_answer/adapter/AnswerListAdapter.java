/*
 * Binds each video entry of an answer plan into a card row with its titles, a publish button
 * styled by the entry's flag, margins that differ for the first row, and a cover image sized from
 * the screen width. Tapping the button hands the entry's action URL to the URL handler. Each
 * card's tag keeps the margins it had on its holder's first bind, so later binds can restore them.
 */
package com.miberia.dingdong.module_answer.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.module_answer.R;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.AnswerListBean;
import com.miberia.dingdong.module_common.utils.GlideUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;

public class AnswerListAdapter extends BaseQuickAdapter<AnswerListBean.ZeroPlanData.VideolistBean, BaseViewHolder> {
    private final int screenwidth = BaseApplication.screenWidth;

    public AnswerListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(BaseViewHolder helper, AnswerListBean.ZeroPlanData.VideolistBean item) {
        TextView tv_answer = helper.getView(R.id.tv_answer);
        helper.setText(R.id.tv_videoplatename, item.getSubtitle());
        helper.setText(R.id.tv_subtitle, item.getTitle());

        // The listener is replaced on each bind, so a recycled view always acts on the entry it
        // shows now. An empty or null URL makes the tap do nothing.
        tv_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(item.getAnsweractionurl())) {
                    LogUtil.d("hththt", item.getAnsweractionurl());
                    UrlUtil.handelUrl(mContext, item.getAnsweractionurl(), true);
                }
            }
        });

        // Only a flag of exactly 1 selects the first label with the red background; any other
        // value selects the second label with the yellow one.
        if (item.getIszcdt() == 1) {
            tv_answer.setText("再次发布");
            tv_answer.setBackgroundResource(R.drawable.shap_answer_red_radius_5);
        } else {
            tv_answer.setText("发布答题");
            tv_answer.setBackgroundResource(R.drawable.shap_answer_yellow_radius_5);
        }

        // The first position gets its own margins here; any other position gets back the margins
        // the card had when its holder was first bound.
        CardView cardView = helper.getView(R.id.cardView);
        RecyclerView.LayoutParams cardParams = (RecyclerView.LayoutParams) cardView.getLayoutParams();
        // The tag is written only on a holder's first bind, before any margin change, so it holds
        // the layout's own margins. Without it, a holder that once showed row 0 would keep the
        // 10dp margins after being recycled to another row.
        if (cardView.getTag() == null) {
            cardView.setTag(new int[]{cardParams.leftMargin, cardParams.topMargin, cardParams.rightMargin, cardParams.bottomMargin});
        }
        if (helper.getLayoutPosition() == 0) {
            cardParams.setMargins((int) mContext.getResources().getDimension(R.dimen.dp_10), (int) mContext.getResources().getDimension(R.dimen.dp_10),
                    (int) mContext.getResources().getDimension(R.dimen.dp_10), (int) mContext.getResources().getDimension(R.dimen.dp_10));
        } else {
            int[] margins = (int[]) cardView.getTag();
            cardParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
        }

        ImageView iv_image = helper.getView(R.id.iv_image);
        ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
        // Height is 42% of the screen width. Multiplying before dividing keeps integer precision:
        // a 1080px screen gives 1080*42/100 = 453.
        layoutParams.height = screenwidth * 42 / 100;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        iv_image.setLayoutParams(layoutParams);

        GlideUtils.loadImageWithPlaceHolder(mContext, iv_image, item.getCoverurl());
    }
}
