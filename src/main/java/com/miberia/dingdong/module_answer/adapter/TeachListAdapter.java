/*
 * Binds teacher rows as checkboxes with a status text and keeps each teacher's checked state in
 * the data item. After every toggle it tells the registered listener whether every teacher in the
 * list is now checked.
 */
package com.miberia.dingdong.module_answer.adapter;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.module_answer.R;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.TeacherListBean;

public class TeachListAdapter extends BaseQuickAdapter<TeacherListBean.TeacherData.TeacgerlistBean,BaseViewHolder> {

    public TeachListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherListBean.TeacherData.TeacgerlistBean item) {
        TextView tv_type = helper.getView(R.id.tv_type);
        CheckBox checkBox = helper.getView(R.id.checkBox);
        checkBox.setText(item.getYhxm());
        // The checkbox mirrors the item's stored flag so recycled rows show the right state.
        if (item.isCheck())
            checkBox.setChecked(true);
        else
            checkBox.setChecked(false);

        // Sort 1 shows the state in the auxiliary color, 2 in orange, and 3 as a score with the 分
        // suffix in red. For any other value the text and color stay as the recycled view had
        // them.
        if (item.getSort() == 1){
            tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.content_aux_text_color));
            tv_type.setText(item.getState());
        }
        else if (item.getSort() == 2){
            tv_type.setText(item.getState());
            tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
        }
        else if (item.getSort() == 3){
            tv_type.setText(item.getState()+"分");
            tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.answer_red));
        }
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The holder's current position picks the item, so the flag is written to
                // whichever row this view shows at toggle time.
                getData().get(helper.getLayoutPosition()).setCheck(b);

                // 检查列表中的教师是否全部已选择
                boolean j = true;
                // The loop stops at the first unchecked teacher; an empty list leaves the result
                // true.
                for (TeacherListBean.TeacherData.TeacgerlistBean teacgerlistBean : getData()) {
                    if (!teacgerlistBean.isCheck()){
                        j = false;
                        break;
                    }
                }
                onClick.isAllCheck(j);
            }
        });

    }

    private onClick onClick;

    public interface onClick{
        void isAllCheck(boolean isAllCheck);
    }

    public void setOnClick(onClick onClick) {
        this.onClick = onClick;
    }
}
