/*
 * Shows a test paper as a list of questions, each with a 1-based number, its title, an optional
 * picture and a nested list of answer options. Every question bind gives its inner RecyclerView a
 * new layout manager and a new options adapter. That adapter letters the options A to D by
 * position and colors green the ones flagged as the answer.
 */
package com.miberia.dingdong.module_answer.adapter;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.module_answer.R;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.CheckTextPaperBean;
import com.miberia.dingdong.module_common.utils.GlideUtils;

public class TextPaperAdapter extends BaseQuickAdapter<CheckTextPaperBean.TextPaperBean.SubjectlistBean,BaseViewHolder> {

    public TextPaperAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckTextPaperBean.TextPaperBean.SubjectlistBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        helper.setText(R.id.tv_text, item.getSubjecttitle());
        // Numbering follows the row position, so the first question shows 1 followed by the 、
        // mark.
        helper.setText(R.id.tv_answerNum, (helper.getLayoutPosition() + 1) + "、");
        // An empty or null picture URL hides the image. The visible case is set explicitly so a
        // recycled row that was hidden shows its picture again.
        if (TextUtils.isEmpty(item.getSubjectpicture())){
            iv_image.setVisibility(View.GONE);
        }
        else {
            iv_image.setVisibility(View.VISIBLE);
            GlideUtils.loadImageWithPlaceHolder(mContext,iv_image,item.getSubjectpicture());
        }

        RecyclerView recycleView = helper.getView(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off, so the inner options list does not take scroll gestures from
        // the outer question list.
        recycleView.setNestedScrollingEnabled(false);
        BaseQuickAdapter<CheckTextPaperBean.TextPaperBean.SubjectlistBean.AnsewrlistBean, BaseViewHolder> answerAdapter = new BaseQuickAdapter<CheckTextPaperBean.TextPaperBean.SubjectlistBean.AnsewrlistBean, BaseViewHolder>
                (R.layout.item_all_textpaper_answer) {
            @Override
            protected void convert(BaseViewHolder helper, CheckTextPaperBean.TextPaperBean.SubjectlistBean.AnsewrlistBean item1) {
                TextView tv_Num = helper.getView(R.id.tv_Num);
                TextView tv_content = helper.getView(R.id.tv_content);
                String a = "";
                // Only positions 0 to 3 get a letter; a fifth or later option gets an empty
                // prefix.
                switch (helper.getLayoutPosition()) {
                    case 0:
                        a = "A.";
                        break;
                    case 1:
                        a = "B.";
                        break;
                    case 2:
                        a = "C.";
                        break;
                    case 3:
                        a = "D.";
                        break;
                }
                tv_Num.setText(a);
                tv_content.setText(item1.getAnswertitle());

                // Only a flag of 1 marks the option as the answer. Both the letter and the text
                // are recolored in either case, so a recycled row does not keep the green.
                if (item1.getIsAnswer() == 1){
                    tv_Num.setTextColor(ContextCompat.getColor(mContext, R.color.answer_green));
                    tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.answer_green));
                }
                else {
                    tv_Num.setTextColor(ContextCompat.getColor(mContext, R.color.content_aux_text_color));
                    tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.content_aux_text_color));
                }
            }
        };
        // Binding replaces whatever options adapter the recycled row had before, and the
        // question's options are then loaded into the new one.
        answerAdapter.bindToRecyclerView(recycleView);
        answerAdapter.setNewData(item.getAnsewrlist());
    }
}
