package com.miberia.dingdong.clients.activity.vip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.MoreVipAddMemberAdapter;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetVipMemberInfoBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.MoreVipAddMemberPresenter;
import com.miberia.dingdong.module_common.mvp.view.MoreVipAddMemberView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

/**
 * Adds members to the VIP kindergarten (extra "kinderid"): names with phone numbers, typed in or
 * picked from the contacts, are imported in one request; the kindergarten home then reloads
 * through RxBus "vipupdateui".
 */
public class MoreVipAddMemberActivity extends BaseActivity implements MoreVipAddMemberView {
    private static final int REQUEST_CONTACT = 111;

    private String kinderid;
    private EditText nameEt;
    private EditText phoneEt;
    private MoreVipAddMemberAdapter adapter;
    private MoreVipAddMemberPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_vip_add_member_layout);
        kinderid = getIntent().getStringExtra("kinderid");
        presenter = new MoreVipAddMemberPresenter(this, this);
        initView();
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("添加成员");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nameEt = (EditText) findViewById(R.id.more_vip_add_member_name_et);
        phoneEt = (EditText) findViewById(R.id.more_vip_add_member_phone_et);
        ListView listView = (ListView) findViewById(R.id.more_vip_add_member_lv);
        adapter = new MoreVipAddMemberAdapter(this, new MoreVipAddMemberAdapter.OnDeleteBtnClickListener() {
            @Override
            public void onDeleteBtnClick(int pos) {
                adapter.deleteItem(pos);
            }
        });
        listView.setAdapter(adapter);

        findViewById(R.id.more_vip_add_member_add_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addInput();
            }
        });
        findViewById(R.id.more_vip_add_member_contact_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreVipContactActivity.startActivityForResult(MoreVipAddMemberActivity.this, true);
            }
        });
        findViewById(R.id.more_vip_add_member_submit_btn).setOnClickListener(new View.OnClickListener() {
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
            ToastUtil.showToast(this, "请输入姓名");
            return;
        }
        if (HtUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入手机号");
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
            ToastUtil.showToast(this, "请先添加成员");
            return;
        }
        JSONArray array = new JSONArray();
        for (GetVipMemberInfoBean.InfoBean bean : list) {
            JSONObject item = new JSONObject();
            item.put("name", bean.getName());
            item.put("phone", bean.getPhone());
            array.add(item);
        }
        presenter.doImportVipMember(kinderid, array.toJSONString());
    }

    @Override
    public void doImportSucceed(String status) {
        ToastUtil.showToast(this, HtUtils.isEmpty(status) ? "添加成功" : status);
        RxBus.get().post("vipupdateui", 1);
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
        super.onDestroy();
        presenter.detachView();
    }
}
