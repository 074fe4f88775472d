/*
 * Binds one teacher's score row with name, score with the 分 suffix and time, and colors the score
 * by band.
 */
package com.miberia.dingdong.module_answer.adapter;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.module_answer.R;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.AnswerScoreData;

public class ViewTheScoreAdapter extends BaseQuickAdapter<AnswerScoreData.DataBean.TeacherlistBean,BaseViewHolder> {

    public ViewTheScoreAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerScoreData.DataBean.TeacherlistBean item) {
        TextView tv_fen = helper.getView(R.id.tv_fen);
        helper.setText(R.id.tv_name,item.getName());
        tv_fen.setText(item.getScore()+"分");
        helper.setText(R.id.tv_time,item.getCreatetime());

        // Bands are checked from the top: 90 or more is red, at least 80 but under 90 uses
        // text_red, and anything lower uses the auxiliary color. A score of 85 fails the first
        // test and passes the second.
        if (item.getScore()>= 90){
            tv_fen.setTextColor(ContextCompat.getColor(mContext,R.color.red));
        }
        else if (item.getScore()>= 80)
        {
            tv_fen.setTextColor(ContextCompat.getColor(mContext,R.color.text_red));
        }
        else{
            tv_fen.setTextColor(ContextCompat.getColor(mContext,R.color.content_aux_text_color));
        }
    }
}
