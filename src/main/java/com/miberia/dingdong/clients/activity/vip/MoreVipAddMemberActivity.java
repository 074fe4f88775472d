package com.miberia.dingdong.clients.activity.vip;

import android.os.Bundle;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.MoreVipAddMemberPresenter;
import com.miberia.dingdong.module_common.mvp.view.MoreVipAddMemberView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.utils.ToastUtil;

/**
 * Adds members to the VIP kindergarten (extra "kinderid"): names with phone numbers, typed in or
 * picked from the contacts, are imported in one request; the kindergarten home then reloads
 * through RxBus "vipupdateui".
 */
public class MoreVipAddMemberActivity extends MemberImportActivity implements MoreVipAddMemberView {
    private String kinderid;
    private MoreVipAddMemberPresenter presenter;

    public MoreVipAddMemberActivity() {
        super(R.layout.more_vip_add_member_layout, "添加成员", "请输入姓名", "请输入手机号", "请先添加成员");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kinderid = getIntent().getStringExtra("kinderid");
        presenter = new MoreVipAddMemberPresenter(this, this);
    }

    @Override
    protected void importMembers(String members) {
        presenter.doImportVipMember(kinderid, members);
    }

    @Override
    public void doImportSucceed(String status) {
        ToastUtil.showToast(this, HtUtils.isEmpty(status) ? "添加成功" : status);
        RxBus.get().post("vipupdateui", 1);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
