package com.miberia.dingdong.clients.activity.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.vip.MemberImportActivity;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.HomeWorkInviteParentPresenter;
import com.miberia.dingdong.module_common.mvp.view.HomeWorkInviteParentView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.utils.ToastUtil;

/**
 * 邀请家长 (the "+学生" of the class list): students' names with their parents' phone numbers,
 * typed in or picked from the contacts, are imported in one request; the class list (type 1) is
 * then reloaded through RxBus "inviteparent".
 */
public class HomeWorkInviteParentActivity extends MemberImportActivity implements HomeWorkInviteParentView {
    private HomeWorkInviteParentPresenter presenter;

    public HomeWorkInviteParentActivity() {
        super(R.layout.activity_home_work_invite_parent, "邀请家长", "请输入学生姓名", "请输入家长手机号", "请先添加学生");
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, HomeWorkInviteParentActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new HomeWorkInviteParentPresenter(this, this);
    }

    @Override
    protected void importMembers(String members) {
        presenter.doImportParent(members);
    }

    @Override
    public void doImportSucceed(String msg) {
        ToastUtil.showToast(this, HtUtils.isEmpty(msg) ? "邀请成功" : msg);
        RxBus.get().post("inviteparent", 1);
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
