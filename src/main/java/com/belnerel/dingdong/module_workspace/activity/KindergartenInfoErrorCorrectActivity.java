/*
 * Lets the user send a free-text correction for one kindergarten's information. The kindergarten
 * id comes in as an intent extra. The button passes that id and the typed text to the presenter.
 * The presenter then calls back through showDialog, dismissDialog and submitSucceed to show or
 * hide a loading dialog and to report success. After a successful submit, a one-button dialog
 * appears, and confirming it closes the screen.
 */
package com.belnerel.dingdong.module_workspace.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.aishua.lib.utils.AsStrUtils;
import com.belnerel.dingdong.module_workspace.R;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.KindergartenInfoErrorCorrectPresenter;
import com.miberia.dingdong.module_common.mvp.view.KindergartenInfoErrorCorrectView;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.view.dialog.OneBtnDialog;

public class KindergartenInfoErrorCorrectActivity extends BaseActivity implements KindergartenInfoErrorCorrectView {


    private EditText kindergarteninfoErrorcorrectEt;
    private Button btnErrorcorrect;
    private KindergartenInfoErrorCorrectPresenter presenter;
    private String kinderid;
    private Toolbar toolbar;

    /**
     * Static entry point. The "kinderid" key must match the key read in parseIntent; if they
     * differ, kinderid stays null.
     */
    public static void startActivity(Context context, String kinderId) {
        Intent intent = new Intent(context, KindergartenInfoErrorCorrectActivity.class);
        intent.putExtra("kinderid", kinderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kindergarteninfo_errorcorrect_layout);

        parseIntent();
        initView();
        initListeners();
        // The presenter is created after the listeners are set. This works because the click
        // handler reads presenter only when the button is tapped, and onCreate has finished by
        // then.
        presenter = new KindergartenInfoErrorCorrectPresenter(this, this);
    }

    private void parseIntent() {
        if (getIntent() != null) {
            // If the extra is missing, kinderid stays null and is passed to the presenter as null.
            kinderid = getIntent().getStringExtra("kinderid");
        }
    }

    private void initView() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        kindergarteninfoErrorcorrectEt = (EditText) findView(R.id.kindergarteninfo_errorcorrect_et);
        btnErrorcorrect = (Button) findView(R.id.kindergarteninfo_errorcorrect_btn);
        initToolbarHelper();
    }

    private void initListeners() {
        btnErrorcorrect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = kindergarteninfoErrorcorrectEt.getText().toString();
                // Empty input shows a toast and never reaches the presenter.
                if (AsStrUtils.isEmpty(content)) {
                    ToastUtil.showToast(mContext, "请输入内容");
                } else {
                    presenter.doCorrectKindergartenInfo(kinderid, content);
                }
            }
        });
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.kindergarteninfo_error_correct));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void showDialog() {
        showLoadDialog();
    }

    @Override
    public void dismissDialog() {
        dismissLoadDialog();
    }

    /**
     * The presenter calls this when the correction is accepted. The activity stays open until the
     * user confirms the dialog.
     */
    @Override
    public void submitSucceed() {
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
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the presenter built in onCreate and tells it that this view is going away.
        presenter.detachView();
    }
}
