/*
 * Lets the user pick phone contacts from the device and returns them to the calling screen.
 * onCreate reads the mode, builds the views, then asks for READ_CONTACTS and, if it is granted,
 * runs an asynchronous query whose rows fill sortModelList. setList sorts a list and loads it into
 * the adapter. The search box filters sortModelList by name or pinyin and pushes the result back
 * through setList. In single mode a tap returns one name and phone; in multiple mode the confirm
 * menu item collects the checked rows and returns them as a list.
 */
package com.miberia.dingdong.clients.activity.vip;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.ContactListAdapter;
import com.miberia.dingdong.clients.util.PinyinComparator;
import com.miberia.dingdong.clients.view.SideBar;
import com.miberia.dingdong.clients.view.text.SearchEditText;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetVipMemberInfoBean;
import com.miberia.dingdong.module_common.utils.ContactPhoneUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.PinYinKit;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

//挑选、选择客户
public class MoreVipContactActivity extends BaseActivity {
    @BindView(R.id.more_vip_contact_edit)
    SearchEditText moreVipContactEdit;
    @BindView(R.id.more_vip_contact_listview)
    ListView moreVipContactListview;
    @BindView(R.id.more_vip_contact_dialog)
    TextView moreVipContactDialog;
    @BindView(R.id.more_vip_contact_side_bar)
    SideBar moreVipContactSideBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ContactListAdapter adapter;
    /**
     * The full, unfiltered result of the last contacts query; every filter starts from it.
     */
    private ArrayList<GetVipMemberInfoBean.InfoBean> sortModelList;
    /**
     * Checked contacts collected when confirm is pressed; rebuilt on each press.
     */
    private List<GetVipMemberInfoBean.InfoBean> contactlist;
    public PinyinComparator comparator;
    /**
     * Decides between returning on tap (false) and check-then-confirm (true). It also controls
     * whether the confirm menu item is visible.
     */
    private boolean isMultipleCheck;

    /**
     * Request code 111. Single mode returns "username" and "phone" extras; multiple mode returns a
     * "contactlist" extra.
     */
    public static void startActivityForResult(Activity activity, boolean isMultipleCheck) {
        Intent intent = new Intent(activity, MoreVipContactActivity.class);
        intent.putExtra("isMultipleCheck", isMultipleCheck);
        activity.startActivityForResult(intent, 111);
    }

    /**
     * Projection columns are read by position in onQueryComplete: 1 is the display name and 2 is
     * the number. "sort_key" orders the query.
     */
    private static final Uri uri = Uri.parse("content://com.android.contacts/data/phones");
    private static final String[] projection = {
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            "sort_key"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_vip_contact_layout);
        ButterKnife.bind(this);
        parseIntent();
        initView();
        initData();
    }

    private void parseIntent() {
        // A missing extra means single-selection mode.
        if (getIntent() != null) {
            isMultipleCheck = getIntent().getBooleanExtra("isMultipleCheck", false);
        }
    }

    private void initView() {
        initToolbarHelper();
        adapter = new ContactListAdapter(this, isMultipleCheck);
        adapter.setLimit(10);
        moreVipContactListview.setAdapter(adapter);
        // The side bar shows the touched letter in this text view.
        moreVipContactSideBar.setmTextDialog(moreVipContactDialog);
        moreVipContactSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    moreVipContactListview.setSelection(position);
                }
            }
        });
        moreVipContactListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ContactListAdapter adapter = ((ContactListAdapter) adapterView.getAdapter());
                GetVipMemberInfoBean.InfoBean contactBean = adapter.getItem(i);
                if (isMultipleCheck) {
                    // In multiple mode a tap only redraws the list; selection is read later from
                    // the adapter items' checked flags in onOptionsItemSelected.
                    MoreVipContactActivity.this.adapter.notifyDataSetChanged();
                } else {
                    // Single mode returns at once with the tapped contact's name and phone.
                    Intent intent = new Intent();
                    intent.putExtra("username", contactBean.getName());
                    intent.putExtra("phone", contactBean.getPhone());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        moreVipContactEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Pinyin conversion can throw a checked exception; it is printed and the list
                // keeps its previous contents.
                try {
                    //根据输入框输入值的改变来过滤搜索
                    filerData(s.toString());
                } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    protected void initToolbarHelper() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(R.string.contact);
        // 左侧添加一个默认的返回图标
        getSupportActionBar().setHomeButtonEnabled(true);
        // 显示返回按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // 显示应用程序图标，默认为true
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated in both modes; onPrepareOptionsMenu decides whether the confirm
        // item is shown.
        getMenuInflater().inflate(R.menu.menu_image_confim, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_confim);
        if (isMultipleCheck) {
            item.setVisible(true);
            item.setTitle("完成");
        } else {
            item.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_confim) {
            // Cleared before collecting, so pressing confirm again does not duplicate entries.
            contactlist.clear();
            LogUtil.d("MoreVipContactActivity", "contactlist.size():" + contactlist.size());
            List<GetVipMemberInfoBean.InfoBean> list = adapter.getList();
            if (list != null && !list.isEmpty()) {
                for (GetVipMemberInfoBean.InfoBean contactBean : list) {
                    if (contactBean.isChecked()) {
                        contactlist.add(contactBean);
                    }
                }
            }
            // If nothing is checked, no result is set, so the caller gets Android's default
            // cancelled result.
            if (contactlist != null && !contactlist.isEmpty()) {
                Intent intent = new Intent();
                // Sent as Serializable, so every element of the list must be serializable too.
                intent.putExtra("contactlist", (Serializable) contactlist);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initData() {
        // These are created before the permission request, because the query callback and the
        // filter both use them.
        comparator = new PinyinComparator();
        sortModelList = new ArrayList<>();
        contactlist = new ArrayList<>();
        RxPermissions rxPermissions = new RxPermissions(this);
        // If the permission is denied, no query runs and the list stays empty; stream errors are
        // only logged.
        rxPermissions.request(Manifest.permission.READ_CONTACTS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            MyAsyncQueryHandler asyncQueryHandler = new MyAsyncQueryHandler(getContentResolver());
                            // Rows without a number are excluded. The query sorts by localized
                            // sort_key, and setList sorts again with the pinyin comparator anyway.
                            asyncQueryHandler.startQuery(1, null,
                                    uri, projection, ContactsContract.CommonDataKinds.Phone.NUMBER + " is not null", null,
                                    "sort_key COLLATE LOCALIZED asc");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("MoreVipContactActivity", "observable error: " + throwable.getMessage());
                    }
                });
    }

    /**
     * AsyncQueryHandler delivers onQueryComplete on the thread that created it, here the main
     * thread, so the adapter can be changed directly.
     */
    @SuppressLint("HandlerLeak")
    private class MyAsyncQueryHandler extends AsyncQueryHandler {

        MyAsyncQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            //填充联系人集合
            sortModelList.clear();
            if (cursor != null) {
                //判断指针是否向下移动了一个位置
                while (cursor.moveToNext()) {
                    GetVipMemberInfoBean.InfoBean contactBean = new GetVipMemberInfoBean.InfoBean();
                    contactBean.setName(cursor.getString(1));
                    contactBean.setPhone(ContactPhoneUtils.formatNumber(cursor.getString(2)));
                    contactBean.setSortLetters(ContactPhoneUtils.formatAlpha(contactBean.getName()));
                    sortModelList.add(contactBean);
                }
                cursor.close();
            }
            //根据A-Z进行排序源数据
            if (sortModelList.size() > 0) {
                setList(sortModelList);
            }
        }
    }

    //填充数据
    private void setList(List<GetVipMemberInfoBean.InfoBean> list) {
        // Clears the adapter first, then sorts the given list in place, then appends, so the
        // adapter always holds exactly one sorted copy.
        adapter.clearAll();
        //根据A-Z进行排序
        Collections.sort(list, comparator);
        adapter.appendToList(list);
    }

    //根据输入框中的值来过滤数据并更新listView
    private void filerData(String filterStr) throws BadHanyuPinyinOutputFormatCombination {
        List<GetVipMemberInfoBean.InfoBean> filterDataList = new ArrayList<>();
        //如果搜索框内容为空，就恢复原来界面
        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter passes the master list itself rather than a copy, so setList sorts
            // sortModelList in place.
            filterDataList = sortModelList;
        } else {
            //清除之前过滤的数据
            filterDataList.clear();
            //过滤数据
            for (GetVipMemberInfoBean.InfoBean sortModel : sortModelList) {
                String name = sortModel.getName();
                // A contact matches if its name contains the text, or its name's pinyin starts
                // with the text as typed or uppercased. For example, "zh" matches a pinyin
                // beginning with "zh" or "ZH".
                if (name.contains(filterStr) || PinYinKit.getPingYin(name).startsWith(filterStr)
                        || PinYinKit.getPingYin(name).startsWith(filterStr.toUpperCase())) {
                    filterDataList.add(sortModel);
                }
            }
        }
        // 根据A-Z排序
        setList(filterDataList);
    }
}
