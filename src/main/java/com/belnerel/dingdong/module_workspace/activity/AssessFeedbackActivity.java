/*
 * Collects feedback for a record and submits it as one text string. On creation the presenter
 * loads template options for the record id; loadData turns them into unselected rows. Clicks
 * toggle rows and keep selectedNum in step. On submit, the code sends either the typed text alone,
 * when there are no template rows, or a numbered list of the selected titles followed by any typed
 * text. A successful submit posts an RxBus event and shows a dialog whose confirm button closes
 * the screen.
 */
package com.belnerel.dingdong.module_workspace.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.aishua.lib.utils.AsStrUtils;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.adapter.AssessFeedbackAdapter;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.AssessFeedbackItemBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetFeedbackTempletListBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.AssessFeedBackPresenter;
import com.miberia.dingdong.module_common.mvp.view.AssessFeedbackView;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.view.dialog.OneBtnDialog;
import com.miberia.dingdong.module_common.view.scroll.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */
public class AssessFeedbackActivity extends BaseActivity implements AssessFeedbackView {

    /**
     * Holds the rows built from the template titles. onOptionsItemSelected also checks it to
     * choose between text-only submission and choice-based submission.
     */
    private List<AssessFeedbackItemBean> list = new ArrayList<>();
    private AssessFeedbackAdapter adapter;
    /**
     * Running count of selected rows, adjusted on each click; submitting with template rows
     * requires it to be at least 1.
     */
    private int selectedNum = 0;
    private Toolbar toolbar;
    private AssessFeedBackPresenter presenter;
    private String recordid;
    private EditText assessFeedbackEt;
    private NoScrollListView dialogMultipleChoiceListview;

    public static void startActivity(Context context, String recordId) {
        Intent intent = new Intent(context, AssessFeedbackActivity.class);
        intent.putExtra("recordid", recordId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assess_feedback_layout);
        parseIntent();
        initView();
        initListeners();
        // The presenter is created after the views and listeners, so loadData can fill the adapter
        // as soon as the template request returns.
        presenter = new AssessFeedBackPresenter(this,this);

        presenter.doGetFeedbackTempletList(recordid);
    }

    private void parseIntent(){
        if (getIntent()!=null){
            recordid = getIntent().getStringExtra("recordid");
        }
    }

    private void initView() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        assessFeedbackEt = (EditText) findView(R.id.assess_feedback_et);
        dialogMultipleChoiceListview = (NoScrollListView) findView(R.id.dialog_multiple_choice_listview);
        initToolbarHelper();
        adapter = new AssessFeedbackAdapter(this);
        dialogMultipleChoiceListview.setAdapter(adapter);

    }

    private void initListeners() {
        dialogMultipleChoiceListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean is toggled first and then counted, so the count follows the new state:
                // selecting a row adds 1 and tapping it again subtracts 1.
                AssessFeedbackItemBean bean = (AssessFeedbackItemBean) adapter.getItem(position);
                bean.toggle();
                adapter.notifyDataSetChanged();
                getSelectedFeedback(position);
                LogUtil.d( "AssessFeedbackActivity","selectedNum:" + selectedNum);
            }
        });
    }

    /**
     * Only the entry at the clicked position is examined, and the count changes by its current
     * selected state.
     */
    private void getSelectedFeedback(int position) {

        for (int i = 0; i < adapter.getList().size(); i++) {
            if (i==position){
                if (adapter.getList().get(i).isSelected()) {
                    selectedNum++;
                } else {
                    selectedNum--;
                }
            }

        }
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.more_feed_back));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_image_confim, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.menu_confim);
        menuItem.setTitle(getString(R.string.user_submit));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_confim) {
            String feedbackEtContent = assessFeedbackEt.getText().toString();
            //没有可选项时直接提交输入的内容
            if (list==null||list.isEmpty()){
                if (AsStrUtils.isEmpty(feedbackEtContent)){
                    ToastUtil.showToast(this, "请输入内容");
                }else {
                    presenter.addTrainingFeedback(recordid,feedbackEtContent);
                }

            }else {
                // Returns early without calling the presenter.
                if (selectedNum < 1) {
                    ToastUtil.showToast(this, "请至少选择一项");
                    return super.onOptionsItemSelected(item);
                }
                // Example: with rows A and C selected and text x, the result is
                // "(1).A;(2).C;其他:x". With no text, the trailing ";" is removed, giving
                // "(1).A;(2).C". Numbering counts only selected rows, in list order.
                StringBuilder builder = new StringBuilder();
                int num = 1;
                for (int i = 0; i < adapter.getList().size(); i++) {
                    AssessFeedbackItemBean bean = adapter.getList().get(i);
                    if (bean.isSelected()){
                        builder.append("(");
                        builder.append(num);
                        builder.append(").");
                        builder.append(bean.getTitle());
                        builder.append(";");
                        num++;
                    }
                }
                if (!AsStrUtils.isEmpty(feedbackEtContent)) {
                    builder.append("其他:");
                    builder.append(feedbackEtContent);
                } else {
                    if (builder.length()>0){
                        builder.deleteCharAt(builder.length() - 1);
                    }
                }
                LogUtil.d("AssessFeedbackActivity"," content:  " + builder.toString());
                presenter.addTrainingFeedback(recordid,builder.toString());
            }

        }
        // Every path, including successful submits, ends by delegating to the superclass.
        return super.onOptionsItemSelected(item);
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
    public void submitSucceed() {
        // Posts tag "trainrecordupateui" with value 1 for RxBus subscribers. The screen then
        // closes only when the user confirms the dialog.
        RxBus.get().post("trainrecordupateui",1);
        OneBtnDialog oneBtnDialog = new OneBtnDialog(this);
        oneBtnDialog.setMessageStr("提交成功,感谢您的反馈!");
        oneBtnDialog.setLsn(new OneBtnDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
        oneBtnDialog.show();
    }

    @Override
    public void loadData(GetFeedbackTempletListBean bean) {
        // A null template list adds no rows. The adapter is then cleared and refilled from the
        // whole of list, including any rows already in it.
        List<String> templet = bean.getTempletlist();
        if (templet != null) {
            for (String title : templet) {
                AssessFeedbackItemBean tempBean = new AssessFeedbackItemBean();
                tempBean.setTitle(title);
                tempBean.setSelected(false);
                list.add(tempBean);
            }

        }
        adapter.clearAll();
        adapter.appendToList(list);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the presenter stops its later callbacks from reaching this destroyed activity.
        presenter.detachView();
    }
}
