/*
 * Lists the teachers returned for a given vid, lets the user tick some or all of them, and hands
 * the comma-joined ids of the ticked teachers with vid to the presenter once a release dialog is
 * confirmed. The presenter answers through getDataSuccess with a request tag, and each tag is
 * routed to its own case. The loading view is shown before each request and hidden in
 * finishRequest. After a successful release the teacher list is requested again and a dialog
 * offers to stay or go back. The options menu fetches the papers for vid, and the score text opens
 * ViewTheScoreActivity for the same vid.
 */
package com.miberia.dingdong.module_answer.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miberia.dingdong.module_answer.R;
import com.miberia.dingdong.module_answer.adapter.TeachListAdapter;
import com.miberia.dingdong.module_answer.presenter.TacahListPresenter;
import com.miberia.dingdong.module_answer.view.dialog.AnswerReleaseDialog;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.CheckTextPaperBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.TeacherListBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.view.dialog.ConfirmDialog;

import java.util.Collections;
import java.util.List;

public class TeachListActivity extends NewBaseActivity<HaveFinishView, TacahListPresenter> implements HaveFinishView {
    private Toolbar toolbar;
    private String title;
    private String vid;
    private RecyclerView recyclerView;
    private TeachListAdapter adapter;
    private Button btnAllCheck;
    private Button btnSend;
    private TextView tvAllFen;


    /**
     * The extras are read back under the same keys in initIntentData. The vid travels with every
     * presenter call made by this screen.
     */
    public static void startActivity(Context context, String title, String vid) {
        Intent intent = new Intent(context, TeachListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("vid", vid);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_teach_list;
    }

    @Override
    protected TacahListPresenter createPresenter() {
        return new TacahListPresenter(mContext);
    }

    @Override
    protected void initViews() {
        toolbar = findView(R.id.toolbar);
        recyclerView = findView(R.id.recycleView);
        btnAllCheck = findView(R.id.btn_all_check);
        btnSend = findView(R.id.btn_send);
        tvAllFen = findView(R.id.tv_all_fen);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // The adapter's data list is the list that the select-all and send listeners walk over.
        adapter = new TeachListAdapter(R.layout.item_teacher_list);
        adapter.bindToRecyclerView(recyclerView);
        //加载Toolbar
        initToolbarHelper();
    }

    @Override
    protected void initIntentData() {
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            vid = getIntent().getStringExtra("vid");
        }
    }

    @Override
    protected void initDatas() {
        // This loading view stays up until finishRequest calls hidLoadView.
        showLoadView();
        requestData();
    }

    @Override
    protected void requestData() {
        mPresenter.getReleaseTeacherPage(vid);
    }

    @Override
    protected void initListeners() {
        btnAllCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own label holds the toggle state. When it reads "全选", every row is
                // checked and the label flips to "取消全选". Otherwise every row is unchecked and the
                // label flips back.
                if ("全选".equals(btnAllCheck.getText().toString())) {
                    for (TeacherListBean.TeacherData.TeacgerlistBean bean : adapter.getData()) {
                        bean.setCheck(true);
                    }
                    btnAllCheck.setText("取消全选");
                } else {
                    for (TeacherListBean.TeacherData.TeacgerlistBean bean : adapter.getData()) {
                        bean.setCheck(false);
                    }
                    btnAllCheck.setText("全选");
                }
                // The check flags are changed on the beans directly, so a full rebind is needed
                // for the checkboxes to show them.
                adapter.notifyDataSetChanged();
            }
        });

        /**
         * 向选中的教师发布答题
         */
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the yhid of each checked row, each followed by a comma. For example,
                // rows with ids 12 and 15 checked give "12,15,".
                StringBuilder builder = new StringBuilder();

                int length = adapter.getData().size();

                for (int i = 0; i < length; i++) {
                    TeacherListBean.TeacherData.TeacgerlistBean bean = adapter.getData().get(i);
                    if (bean.isCheck()) {
                        builder.append(bean.getYhid());
                        builder.append(",");
                    }
                }

                // An empty builder means no row is checked, so nothing is sent.
                if (TextUtils.isEmpty(builder.toString())) {
                    ToastUtil.showToast(mContext, "请至少选择一名教师");


                } else {
                    // Publishes only once the user confirms in the release dialog.
                    AnswerReleaseDialog releaseDialog = new AnswerReleaseDialog(mContext);
                    releaseDialog.setLsn(new AnswerReleaseDialog.onConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            releaseDialog.dismiss();
                            showLoadView();
                            // The substring drops the trailing comma, turning "12,15," into
                            // "12,15". The builder is non-empty here because the empty case was
                            // handled above.
                            mPresenter.getReleaseAnswerPage(
                                    builder.toString().substring(0, builder.length() - 1), vid);
                        }
                    });
                    releaseDialog.show();
                }
            }
        });

        // The adapter reports whether every row is now checked after a single row is toggled. This
        // keeps the select-all label consistent with the rows.
        adapter.setOnClick(new TeachListAdapter.onClick() {
            @Override
            public void isAllCheck(boolean b) {
                if (b) {
                    btnAllCheck.setText("取消全选");
                } else {
                    btnAllCheck.setText("全选");
                }
            }
        });

        tvAllFen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the score list for the same vid.
                ViewTheScoreActivity.startActivity(mContext, vid);
            }
        });
    }

    /**
     * Puts the title from the intent on the toolbar and shows the home/up button.
     */
    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setHomeButtonEnabled(true);     //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);  //设置是否显示ActionBar返回键
        getSupportActionBar().setDisplayShowHomeEnabled(true);  //设置是否显示ActionBar的Home按钮

    }

    @Override
    public void finishRequest() {
        // Hides the loading view that showLoadView raised before the request.
        hidLoadView();
    }

    @Override
    public void getDataSuccess(Object data, String requestTag) {
        // Each case casts data to the bean type of its request. A tag not listed here is ignored.
        switch (requestTag) {
            case "getReleaseTeacherPage":
                TeacherListBean bean1 = (TeacherListBean) data;
                // With an empty teacher list only a toast is shown, and the adapter keeps whatever
                // data it already had.
                if (bean1.getData().getTeacgerlist().size() == 0) {
                    ToastUtil.showToast(mContext, "您的园所暂无教师信息");
                } else {
                    List<TeacherListBean.TeacherData.TeacgerlistBean> teacgerlist = bean1.getData().getTeacgerlist();
                    //对教师列表排序
                    Collections.sort(teacgerlist);
                    // The sorted list replaces the adapter's data entirely.
                    adapter.setNewData(teacgerlist);
                }
                break;
            case "getReleaseAnswerPage":
                /**
                 * 发布成功后刷新列表并弹出提示
                 */
                showLoadView();
                // Reloads the teacher list so the rows are rebuilt from fresh server data after
                // the release.
                requestData();

                ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                // The positive button only closes the dialog. The negative button also closes this
                // screen.
                confirmDialog.setPositiveBtnStr("知道了");
                confirmDialog.setNegativeBtnStr("返回上一页");
                confirmDialog.setMessageStr("发布答题成功");
                confirmDialog.show();
                // On confirm the user stays on the list. On cancel the dialog is closed and
                // finish() returns to the previous screen.
                confirmDialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        confirmDialog.cancel();
                    }

                    @Override
                    public void onCancel() {
                        confirmDialog.cancel();
                        finish();
                    }
                });
                break;

            case "getSubjectAnswerPage":
                CheckTextPaperBean bean = (CheckTextPaperBean) data;
                // An empty subject list only shows a toast. Otherwise the paper data and this
                // screen's title are passed on.
                if (bean.getData().getSubjectlist().size() == 0) {
                    ToastUtil.showToast(mContext, "暂无相关试卷");
                } else {
                    AllTextPaperActivity.startActivity(mContext, bean.getData(), title);
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_teach_list, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Asks for the papers of vid. The reply arrives in getDataSuccess under
        // "getSubjectAnswerPage".
        if (item.getItemId() == R.id.menu_text_paper) {
            showLoadView();
            mPresenter.getSubjectAnswerPage(vid);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
