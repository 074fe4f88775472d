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
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

/**
 * Names with phone numbers, typed in or picked from the contacts, imported in one request. Each
 * screen gives its layout (with the member_import_* views), its title and toasts, and the request.
 */
public abstract class MemberImportActivity extends BaseActivity {
    private static final int REQUEST_CONTACT = 111;

    private final int layout;
    private final String title;
    private final String nameMissing;
    private final String phoneMissing;
    private final String listEmpty;
    private EditText nameEt;
    private EditText phoneEt;
    private MoreVipAddMemberAdapter adapter;

    protected MemberImportActivity(int layout, String title, String nameMissing, String phoneMissing, String listEmpty) {
        this.layout = layout;
        this.title = title;
        this.nameMissing = nameMissing;
        this.phoneMissing = phoneMissing;
        this.listEmpty = listEmpty;
    }

    /** Sends the list, one JSON array of {name, phone}. */
    protected abstract void importMembers(String members);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        initView();
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nameEt = (EditText) findViewById(R.id.member_import_name_et);
        phoneEt = (EditText) findViewById(R.id.member_import_phone_et);
        ListView listView = (ListView) findViewById(R.id.member_import_lv);
        adapter = new MoreVipAddMemberAdapter(this, new MoreVipAddMemberAdapter.OnDeleteBtnClickListener() {
            @Override
            public void onDeleteBtnClick(int pos) {
                adapter.deleteItem(pos);
            }
        });
        listView.setAdapter(adapter);

        findViewById(R.id.member_import_add_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addInput();
            }
        });
        findViewById(R.id.member_import_contact_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreVipContactActivity.startActivityForResult(MemberImportActivity.this, true);
            }
        });
        findViewById(R.id.member_import_submit_btn).setOnClickListener(new View.OnClickListener() {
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
            ToastUtil.showToast(this, nameMissing);
            return;
        }
        if (HtUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, phoneMissing);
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
            ToastUtil.showToast(this, listEmpty);
            return;
        }
        JSONArray array = new JSONArray();
        for (GetVipMemberInfoBean.InfoBean bean : list) {
            JSONObject item = new JSONObject();
            item.put("name", bean.getName());
            item.put("phone", bean.getPhone());
            array.add(item);
        }
        importMembers(array.toJSONString());
    }

    /** The loading dialog of the screens' import views. */
    public void showDialog() {
        showLoadDialog();
    }

    public void dismissDialog() {
        dismissLoadDialog();
    }
}
