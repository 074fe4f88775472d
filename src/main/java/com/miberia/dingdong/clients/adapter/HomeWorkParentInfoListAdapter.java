/*
 * Renders a list of parent or student contacts and tracks which registered ones are selected. Each
 * row shows a name, a phone with a registration note, and a call button, plus either an avatar or
 * a checkbox depending on the adapter-wide multiple-check mode. The selection lives in each
 * HomeWorkFansFollowListItemData's checked flag, not in the views. getExView, isCheckedAll,
 * SelectAll, GetCheckedData and GetCheckedCount therefore all read or write the same item flags.
 * Only items with isregistered equal to 1 can be selected or counted. A row click on any other
 * item shows a notice dialog instead.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeWorkFansFollowListItemData;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.view.dialog.OneBtnDialog;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

public class HomeWorkParentInfoListAdapter extends AdapterBase<HomeWorkFansFollowListItemData> {
    /**
     * Chooses checkbox mode or avatar mode for every row; getExView reads it on each bind, so a
     * change shows only once rows are drawn again.
     */
    private boolean isMultipleCheck;

    public void setMultipleCheck(boolean multipleCheck) {
        isMultipleCheck = multipleCheck;
    }

    /**
     * May stay null; every use below checks for null before calling it.
     */
    private OnCallBtnClickListener onCallBtnClickListener;

    public void setOnCallBtnClickListener(OnCallBtnClickListener onCallBtnClickListener) {
        this.onCallBtnClickListener = onCallBtnClickListener;
    }

    private Context context;

    public HomeWorkParentInfoListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Reuses the recycled row and the ViewHolder kept in its tag; a new row is inflated without a
     * parent and tagged once. For a null item, the row is returned without being rebound.
     */
    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_work_parent_info_list_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final HomeWorkFansFollowListItemData homeWorkFansFollowListItemData = getList().get(position);
        if (homeWorkFansFollowListItemData == null) {
            return convertView;
        }
        final String name = homeWorkFansFollowListItemData.getName();
        final String avatar = homeWorkFansFollowListItemData.getAvatar();
        final String phone = homeWorkFansFollowListItemData.getPhone();
        final int isregistered = homeWorkFansFollowListItemData.getIsregistered();
        final boolean isChecked = homeWorkFansFollowListItemData.isChecked();

        // An empty name hides the name view rather than leaving it blank.
        if (!HtUtils.isEmpty(name)) {
            holder.homeWorkParentInfoListItemNameTv.setVisibility(View.VISIBLE);
            holder.homeWorkParentInfoListItemNameTv.setText(name);
        } else {
            holder.homeWorkParentInfoListItemNameTv.setVisibility(View.GONE);
        }

        // An empty phone clears the description text, so a recycled row never shows a stale phone.
        if (!HtUtils.isEmpty(phone)) {
            // A registered contact shows the bare phone in the auxiliary text colour; any other
            // isregistered value shows the phone in dark yellow, followed by the unregistered
            // note.
            if (isregistered == 1) {
                holder.homeWorkParentInfoListItemDescTv.setTextColor(context.getResources().getColor(R.color.content_aux_text_color));
                holder.homeWorkParentInfoListItemDescTv.setText(phone);
            } else {
                holder.homeWorkParentInfoListItemDescTv.setTextColor(context.getResources().getColor(R.color.text_dark_yellow));
                holder.homeWorkParentInfoListItemDescTv.setText(phone + " 未注册儒家幼教App");
            }
        } else {
            holder.homeWorkParentInfoListItemDescTv.setText("");
        }

        // The listener is set again on every bind so that a click on a recycled row passes this
        // row's phone. The phone is passed even when it is null or empty.
        holder.homeWorkParentInfoListItemCallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBtnClickListener != null) {
                    onCallBtnClickListener.onCallBtnClick(phone);
                }
            }
        });

        if (isMultipleCheck) {
            holder.homeWorkParentInfoListItemAvatarIv.setVisibility(View.GONE);

            holder.homeWorkParentInfoListItemCheckbox.setVisibility(View.VISIBLE);
            // The box shows checked only when the item flag is set and the item is registered; an
            // unregistered item flagged true still shows unchecked.
            if (isChecked && isregistered == 1) {
                holder.homeWorkParentInfoListItemCheckbox.setChecked(true);
            } else {
                holder.homeWorkParentInfoListItemCheckbox.setChecked(false);
            }

            // Toggles from the checkbox's current state and writes the same value back to the
            // item, keeping the view and the data flag in step. onChecked is called after every
            // row click, including clicks on unregistered rows that only show the dialog.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isregistered == 1) {
                        if (holder.homeWorkParentInfoListItemCheckbox.isChecked()) {
                            holder.homeWorkParentInfoListItemCheckbox.setChecked(false);
                            homeWorkFansFollowListItemData.setChecked(false);//本地变量赋值
                        } else {
                            holder.homeWorkParentInfoListItemCheckbox.setChecked(true);
                            homeWorkFansFollowListItemData.setChecked(true);//本地变量赋值
                        }
                    } else {
                        showToastDialog();
                    }

                    if (onCallBtnClickListener != null) {
                        onCallBtnClickListener.onChecked();
                    }

                }
            });
        } else {
            holder.homeWorkParentInfoListItemCheckbox.setVisibility(View.GONE);

            holder.homeWorkParentInfoListItemAvatarIv.setVisibility(View.VISIBLE);
            // Falls back to the default avatar while loading and on failure;
            // DiskCacheStrategy.SOURCE caches the downloaded source data.
            Glide.with(context).load(avatar)
                    .placeholder(R.drawable.icon_defult_avatar).error(R.drawable.icon_defult_avatar).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.homeWorkParentInfoListItemAvatarIv);

        }


        return convertView;
    }

    /**
     * Tells the user that an unregistered contact cannot be selected; the confirm callback does
     * nothing beyond closing the prompt.
     */
    private void showToastDialog() {
        OneBtnDialog oneBtnDialog = new OneBtnDialog(context);
        oneBtnDialog.setMessageStr("该学生(家长)是非注册用户,请联系其注册后再选择");
        oneBtnDialog.setLsn(new OneBtnDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {

            }
        });
        oneBtnDialog.show();
    }

    /**
     * Field names must match the generated binding class, which assigns these fields by name.
     */
    static class ViewHolder {
        @BindView(R.id.home_work_parent_info_list_item_avatar_iv)
        RoundImageView homeWorkParentInfoListItemAvatarIv;
        @BindView(R.id.home_work_parent_info_list_item_name_tv)
        TextView homeWorkParentInfoListItemNameTv;
        @BindView(R.id.home_work_parent_info_list_item_desc_tv)
        TextView homeWorkParentInfoListItemDescTv;
        @BindView(R.id.home_work_parent_info_list_item_call_btn)
        ImageView homeWorkParentInfoListItemCallBtn;
        @BindView(R.id.home_work_parent_info_list_item_checkbox)
        CheckBox homeWorkParentInfoListItemCheckbox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 已注册用户是否全部选中
     */
    public boolean isCheckedAll() {

        // Starts true, so an empty list, or a list with no registered items, counts as all
        // checked; only registered items can turn the result false.
        boolean isCheckedAll = true;
        for (int i = 0; i < getList().size(); i++) {
            if (getList().get(i).getIsregistered() == 1) {//只有注册的用户才可以
                if (!getList().get(i).isChecked()) {
                    isCheckedAll = false;
                }
            }


        }
        return isCheckedAll;
    }

    /**
     * 全选
     *
     * @param checked boolean checked 是否全选，false全选 true非全选
     */
    public void SelectAll(boolean checked) {

        // The parameter is inverted: true clears the flags and false sets them, and only
        // registered items change. Passing isCheckedAll() therefore toggles between all and none.
        // notifyDataSetChanged redraws the rows so the checkboxes match the flags.
        for (int i = 0; i < getList().size(); i++) {

            if (getList().get(i).getIsregistered() == 1) {//只有注册的用户才可以
                getList().get(i).setChecked(!checked);
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * 取出所有已选择内容
     *
     * @return 已选择用户的id，逗号分隔
     */
    public String GetCheckedData() {
        // Joins the user ids of checked, registered items. For example, ids 5 and 9 give "5,9,"
        // and then "5,9" once the trailing comma is removed; with nothing checked the result is
        // "".
        StringBuilder finalData = new StringBuilder();
        for (int i = 0; i < getList().size(); i++) {
            HomeWorkFansFollowListItemData homeWorkFansFollowListItemData = getList().get(i);
            if (homeWorkFansFollowListItemData.getIsregistered() == 1) {//未注册的不可以选择
                if (homeWorkFansFollowListItemData.isChecked()) {
                    finalData.append(homeWorkFansFollowListItemData.getUserid());
                    finalData.append(",");
                }
            }

        }
        // Removes only the last comma, which is always the trailing one appended after the final
        // id.
        if (finalData.toString().length() > 0) {
            finalData.deleteCharAt(finalData.lastIndexOf(","));
        }
        return finalData.toString();
    }

    /**
     * 统计已选择数量
     *
     * @return 已选择的已注册用户数量
     */
    public int GetCheckedCount() {
        // Uses the same filter as GetCheckedData, so the count equals the number of ids in that
        // string.
        int checkedCount = 0;
        for (int j = 0; j < getList().size(); j++) {
            HomeWorkFansFollowListItemData homeWorkFansFollowListItemData = getList().get(j);
            if (homeWorkFansFollowListItemData.getIsregistered() == 1) {//未注册的不可以选择
                if (homeWorkFansFollowListItemData.isChecked()) {
                    checkedCount++;
                }
            }

        }

        return checkedCount;
    }

    /**
     * Receives call-button clicks with the row's phone, and a notice after each row click in
     * multiple-check mode.
     */
    public interface OnCallBtnClickListener {
        void onCallBtnClick(String phone);

        void onChecked();
    }
}
