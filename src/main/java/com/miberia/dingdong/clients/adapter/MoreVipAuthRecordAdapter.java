/*
 * Shows a list of authorization records through BaseQuickAdapter, which calls convert once per
 * bound row with its holder and record. convert writes the kindergarten name and address and the
 * formatted director name and phone. It shows the refusal reason only for status "0", picks a
 * status icon, and changes the row background when isowner is "1". The row layout id comes from
 * the constructor.
 */
package com.miberia.dingdong.clients.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetMyAuthRecordBean;
import com.miberia.dingdong.module_common.utils.GlideUtils;
import com.miberia.dingdong.module_common.utils.HtUtils;

public class MoreVipAuthRecordAdapter extends BaseQuickAdapter<GetMyAuthRecordBean.AuthlistBean, BaseViewHolder> {

	public MoreVipAuthRecordAdapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder helper, GetMyAuthRecordBean.AuthlistBean item) {
		String kindergardenname = item.getKindergardenname();
		String name = item.getName();
		String phone = item.getPhone();
		String address = item.getAddress();
		// Status is read twice: item.getStatus() drives the reason line and this local drives the
		// icon switch.
		String status = item.getStatus();
		String isowner = item.getIsowner();
		//拒绝的原因
		String refusereason = item.getRefusereason();
		// Empty fields are cleared, so a recycled holder does not show text from an
		// earlier record.
		helper.setText(R.id.more_vip_auth_record_list_item_garden_name_tv,
				HtUtils.isEmpty(kindergardenname) ? "" : kindergardenname);
		helper.setText(R.id.more_vip_auth_record_list_item_garden_address_tv,
				HtUtils.isEmpty(address) ? "" : address);
		// Name and phone are inserted into format strings from resources; the format is applied
		// only when the value is non-empty.
		helper.setText(R.id.more_vip_auth_record_list_item_director_name_tv, HtUtils.isEmpty(name) ? ""
				: String.format(mContext.getString(R.string.auth_record_director_name_format), name));
		helper.setText(R.id.more_vip_auth_record_list_item_director_phone_tv, HtUtils.isEmpty(phone) ? ""
				: String.format(mContext.getString(R.string.auth_record_director_phone_format), phone));
		//根据status状态的不同,即审核拒绝时显示拒绝理由
		if ("0".equals(item.getStatus())) {
			//设置拒绝原因显示
			helper.getView(R.id.tv_reason).setVisibility(View.VISIBLE);
			helper.setText(R.id.tv_reason,
					String.format(mContext.getString(R.string.auth_record_director_reason_format), refusereason));
		} else {
			// GONE rather than INVISIBLE, so the hidden reason line takes no space in the row and
			// a recycled row drops a reason shown earlier.
			helper.getView(R.id.tv_reason).setVisibility(View.GONE);
		}
		//审核状态:status 0是拒绝 1是等待 2是通过
		int statusRes = 0;
		// A null status is treated as an empty string. Any value other than "0", "1" or
		// "2" leaves statusRes at 0, and that 0 is passed to the image loader.
		switch (status == null ? "" : status) {
			// For example status "1" selects the waiting icon, while "3" matches no case and
			// leaves statusRes at 0.
			case "2":
				statusRes = R.drawable.icon_vip_auth_record_succeed;
				break;
			case "0":
				statusRes = R.drawable.icon_vip_auth_record_refused;
				break;
			case "1":
				statusRes = R.drawable.icon_vip_auth_record_waiting;
				break;
		}
		GlideUtils.loadImageWithPlaceHolder(mContext, (ImageView) helper.getView(R.id.more_vip_auth_record_list_item_audit_status), statusRes);
		//处理isowner 判断是否园长0-不是，1-是
		if (!HtUtils.isEmpty(isowner) && isowner.equals("1")) {
			// Only an isowner of exactly "1" gets bluetowhite_color_shape; null, empty, "0" or any
			// other value falls to plain white, which also resets a recycled row.
			helper.getView(R.id.constraintlayout).setBackgroundResource(R.drawable.bluetowhite_color_shape);
		} else {
			helper.getView(R.id.constraintlayout).setBackgroundResource(R.color.white);
		}
	}
}
