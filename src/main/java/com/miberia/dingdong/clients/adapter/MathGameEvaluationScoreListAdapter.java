/*
 * Fills each row of a score ranking list with a score range and a head count, then styles the row
 * by its position. The first three data rows get a medal icon; the other rows keep an invisible
 * medal slot so the columns stay aligned. A row flagged as the current user's gets a highlight
 * drawable, and every other row alternates between two blue shades by index parity. The last data
 * row uses bottom-edge drawables, and for a non-current row that shape is recolored in code so the
 * alternation still holds.
 */
package com.miberia.dingdong.clients.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetMathGameAbilityReportBean;

/**
 * 数学能力评估
 * 成绩榜Adapter
 */
public class MathGameEvaluationScoreListAdapter extends BaseQuickAdapter<GetMathGameAbilityReportBean.RanklistBean, BaseViewHolder> {

    public MathGameEvaluationScoreListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMathGameAbilityReportBean.RanklistBean item) {
        String scorerange = item.getScorerange();//分数范围
        String peoplecount = item.getPeoplecount();//人数

        helper.setText(R.id.math_game_evaluation_scorelist_item_score, scorerange);
        helper.setText(R.id.math_game_evaluation_scorelist_item_people, peoplecount);

        ImageView medalIv = helper.getView(R.id.math_game_evaluation_scorelist_item_medal_iv);//奖牌
        // With exactly one header view, layout position 1 maps to data index 0, so that row gets
        // the first medal.
        int adapterPosition = helper.getLayoutPosition() - 1;//getLayoutPosition()包含头布局，需减1
        int iscurrent = item.getIscurrent();

        //最后一条数据的位置
        int endPosition = getItemCount() - getHeaderLayoutCount() - 1;

        if(adapterPosition== 0){
            medalIv.setVisibility(View.VISIBLE);
            medalIv.setImageResource(R.drawable.icon_math_game_evaluation_item_num1);
        }else if(adapterPosition== 1 ){
            medalIv.setVisibility(View.VISIBLE);
            medalIv.setImageResource(R.drawable.icon_math_game_evaluation_item_num2);
        }else if(adapterPosition== 2){
            medalIv.setVisibility(View.VISIBLE);
            medalIv.setImageResource(R.drawable.icon_math_game_evaluation_item_num3);
        }else{
            medalIv.setVisibility(View.INVISIBLE);
        }

        // Only the value 1 marks the current user's row; any other value takes the striped path
        // below.
        if (iscurrent == 1) {
            //本人的分数  设置背景
            if (adapterPosition == endPosition){
                //最后一条数据
                helper.itemView.setBackgroundResource(R.drawable.icon_mathgame_evaluation_scorelist_bottom_selected);
            }else{
                helper.itemView.setBackgroundResource(R.drawable.icon_mathgame_evaluation_scorelist_selected);
            }
        }else{
            //设置蓝色背景
            int i = adapterPosition & 1;
            int color;
            if(i != 0){
                //奇数，清淡蓝
                color = R.color.math_game_evaluation_item_blue;
            }else{
                //偶数，白蓝色
                color = R.color.math_game_evaluation_item_light_blue;
            }
            // This is set before the last-row check, so every striped row, recycled ones included,
            // gets a fresh background.
            helper.itemView.setBackgroundResource(color);//设置背景色
            if (adapterPosition == endPosition){
                //最后一条数据
                helper.itemView.setBackgroundResource(R.drawable.mathgame_score_item_bottom_corner_blue_shape);
                try{
                    //设置background后，再动态设置对应shape的颜色
                    GradientDrawable d = (GradientDrawable) helper.itemView.getBackground();
                    if(i != 0){
                        d.setColor(mContext.getResources().getColor(R.color.math_game_evaluation_item_blue));//奇数，清淡蓝
                    }else{
                        d.setColor(mContext.getResources().getColor(R.color.math_game_evaluation_item_light_blue));//偶数，白蓝色
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

    }
}
