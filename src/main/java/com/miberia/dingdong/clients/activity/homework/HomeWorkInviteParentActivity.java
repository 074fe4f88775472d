package com.miberia.dingdong.clients.activity.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.vip.MoreVipContactActivity;
import com.miberia.dingdong.clients.adapter.MoreVipAddMemberAdapter;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetVipMemberInfoBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.HomeWorkInviteParentPresenter;
import com.miberia.dingdong.module_common.mvp.view.HomeWorkInviteParentView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

/**
 * 邀请家长 (the "+学生" of the class list): students' names with their parents' phone numbers,
 * typed in or picked from the contacts, are imported in one request; the class list (type 1) is
 * then reloaded through RxBus "inviteparent".
 */
public class HomeWorkInviteParentActivity extends BaseActivity implements HomeWorkInviteParentView {
    private static final int REQUEST_CONTACT = 111;

    private EditText nameEt;
    private EditText phoneEt;
    private MoreVipAddMemberAdapter adapter;
    private HomeWorkInviteParentPresenter presenter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, HomeWorkInviteParentActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_invite_parent);
        presenter = new HomeWorkInviteParentPresenter(this, this);
        initView();
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("邀请家长");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nameEt = (EditText) findViewById(R.id.home_work_invite_parent_name_et);
        phoneEt = (EditText) findViewById(R.id.home_work_invite_parent_phone_et);
        ListView listView = (ListView) findViewById(R.id.home_work_invite_parent_lv);
        adapter = new MoreVipAddMemberAdapter(this, new MoreVipAddMemberAdapter.OnDeleteBtnClickListener() {
            @Override
            public void onDeleteBtnClick(int pos) {
                adapter.deleteItem(pos);
            }
        });
        listView.setAdapter(adapter);

        findViewById(R.id.home_work_invite_parent_add_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addInput();
            }
        });
        findViewById(R.id.home_work_invite_parent_contact_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreVipContactActivity.startActivityForResult(HomeWorkInviteParentActivity.this, true);
            }
        });
        findViewById(R.id.home_work_invite_parent_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doImport();
            }
        });
    }

    private void addInput() {
        String name = nameEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        if (HtUtils.isEmpty(name)) {
            ToastUtil.showToast(this, "请输入学生姓名");
            return;
        }
        if (HtUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入家长手机号");
            return;
        }
        GetVipMemberInfoBean.InfoBean bean = new GetVipMemberInfoBean.InfoBean();
        bean.setName(name);
        bean.setPhone(phone);
        adapter.getList().add(bean);
        adapter.notifyDataSetChanged();
        nameEt.setText("");
        phoneEt.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK && data != null) {
            List<GetVipMemberInfoBean.InfoBean> contacts =
                    (List<GetVipMemberInfoBean.InfoBean>) data.getSerializableExtra("contactlist");
            adapter.appendToList(contacts);
        }
    }

    /**
     * Sends the list as one JSON array of {name, phone}.
     */
    private void doImport() {
        List<GetVipMemberInfoBean.InfoBean> list = adapter.getList();
        if (list.isEmpty()) {
            ToastUtil.showToast(this, "请先添加学生");
            return;
        }
        JSONArray array = new JSONArray();
        for (GetVipMemberInfoBean.InfoBean bean : list) {
            JSONObject item = new JSONObject();
            item.put("name", bean.getName());
            item.put("phone", bean.getPhone());
            array.add(item);
        }
        presenter.doImportParent(array.toJSONString());
    }

    @Override
    public void doImportSucceed(String msg) {
        ToastUtil.showToast(this, HtUtils.isEmpty(msg) ? "邀请成功" : msg);
        RxBus.get().post("inviteparent", 1);
        finish();
    }

    @Override
    public void showDialog() {
        showLoadDialog();
    }

    @Override
    public void dismissDialog() {
        dismissLoadDialog();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
