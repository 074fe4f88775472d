/*
 * Lets the user set or change an account password, with the stored "haspwd" preference choosing
 * the mode: "1" shows the old, new and confirm fields, and any other value hides the old field.
 * Each edit in a watched field re-runs checkEditText. That method enables the confirm button and
 * installs a click handler that holds the field values at that moment. The handler passes them to
 * the presenter only when the new and confirm values match. When the presenter calls LoadData, the
 * preference is set to "1" and the screen closes.
 */
package com.miberia.dingdong.clients.activity.more;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.MoreChangePasswordPresenter;
import com.miberia.dingdong.module_common.mvp.view.MoreChangePasswordView;
import com.miberia.dingdong.module_common.utils.HtUtils;

public class MoreChangePasswordActivity extends BaseActivity implements TextWatcher, MoreChangePasswordView {

    //--------------Toolbar---------------
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.more_chang_password_old_pwd)
    EditText moreChangPasswordOldPwd;
    @BindView(R.id.more_chang_password_new_pwd)
    EditText moreChangPasswordNewPwd;
    @BindView(R.id.more_chang_password_conform_new_pwd)
    EditText moreChangPasswordConformNewPwd;
    @BindView(R.id.more_chang_password_conform_btn)
    Button moreChangPasswordConformBtn;
    /**
     * Read once in initView and then used by the toolbar title, the old field's visibility and
     * every run of checkEditText; "1" means change mode and anything else means set mode.
     */
    private String haspwd;
    private MoreChangePasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_change_password_layout);
        // Binding must come before initView, which reads and configures the bound fields.
        ButterKnife.bind(this);
        initView();
        presenter = new MoreChangePasswordPresenter(this, this);
    }

    private void initView() {
        haspwd = BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "haspwd");
        initToolbarHelper();
        // In set mode the old field is hidden and gets no watcher, so typing in it never triggers
        // a check.
        if (haspwd.equals("1")) {
            moreChangPasswordOldPwd.setVisibility(View.VISIBLE);
            moreChangPasswordOldPwd.addTextChangedListener(this);
        } else {
            moreChangPasswordOldPwd.setVisibility(View.GONE);
        }
        // All watched fields share this activity as their TextWatcher, so a change in any one
        // re-evaluates all three together.
        moreChangPasswordNewPwd.addTextChangedListener(this);
        moreChangPasswordConformNewPwd.addTextChangedListener(this);
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The same preference picks the title: the change-password string when "1", the
            // set-password string otherwise.
            if (haspwd.equals("1")) {
                getSupportActionBar().setTitle(getResources().getString(R.string.more_account_security_change_password));
            } else {
                getSupportActionBar().setTitle(getResources().getString(R.string.more_account_security_set_password));
            }
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // All three fields are read fresh on every change, the hidden old field included;
        // checkEditText ignores that value in set mode.
        checkEditText(moreChangPasswordOldPwd.getText().toString(), moreChangPasswordNewPwd.getText().toString(), moreChangPasswordConformNewPwd.getText().toString());
    }


    /**
     * A fresh click listener replaces the previous one on every call and holds the strings passed
     * in, so a click always uses the values from the most recent edit. For example, old "x", new
     * "abc", confirm "abd" enables the button, and a click shows the mismatch toast. Changing
     * confirm to "abc" rebuilds the listener, and the next click calls doUpdatePwd("x", "abc").
     */
    private void checkEditText(final String oldpwd, final String newpwd, final String confimpwd) {
        if (haspwd.equals("1")) {
            if (!HtUtils.isEmpty(oldpwd) &&
                    !HtUtils.isEmpty(newpwd) &&
                    !HtUtils.isEmpty(confimpwd)

                    ) {
                // The button is enabled by both the background and clickability, and the matching
                // check is left to the click itself.
                moreChangPasswordConformBtn.setBackgroundResource(R.drawable.long_btn);
                moreChangPasswordConformBtn.setClickable(true);
                moreChangPasswordConformBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The two entries are compared only on click, not while typing, so a
                        // mismatch still leaves the button enabled.
                        if (newpwd.equals(confimpwd)) {
                            presenter.doUpdatePwd(oldpwd, newpwd);
                        } else {
                            showToast("两次密码不一致！");
                        }
                    }
                });
            } else {
                // The last listener stays attached, but setClickable(false) keeps taps from
                // reaching it until the fields are filled again.
                moreChangPasswordConformBtn.setBackgroundResource(R.drawable.long_btn_unable);
                moreChangPasswordConformBtn.setClickable(false);
            }
        } else {
            // Set mode needs only the new and confirm fields to be non-empty.
            if (
                    !HtUtils.isEmpty(newpwd) &&
                            !HtUtils.isEmpty(confimpwd)
                    ) {
                moreChangPasswordConformBtn.setBackgroundResource(R.drawable.long_btn);
                moreChangPasswordConformBtn.setClickable(true);
                moreChangPasswordConformBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (newpwd.equals(confimpwd)) {
                            // Set mode always sends an empty string as the old password.
                            presenter.doUpdatePwd("", newpwd);
                        } else {
                            showToast("两次密码不一致！");
                        }
                    }
                });
            } else {
                moreChangPasswordConformBtn.setBackgroundResource(R.drawable.long_btn_unable);
                moreChangPasswordConformBtn.setClickable(false);
            }
        }
    }

    @Override
    public void showLoading() {
        showLoadDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadDialog();
    }

    @Override
    public void LoadData() {
        // Success records that the account now has a password, so the next opening of this screen
        // starts in change mode.
        BaseApplication.spUtil.setStrPreference(MoreChangePasswordActivity.this, "haspwd", "1");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
