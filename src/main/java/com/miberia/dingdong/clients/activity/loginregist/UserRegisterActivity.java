/*
 * First registration step. The typed phone number is checked after each edit. Only a number that
 * isMobileNO accepts makes the next button clickable and gives it a listener that opens
 * UserRegisterCodeActivity with that number in the phone extra. The agreement text opens a bundled
 * HTML page in WebActivity. No presenter is created, so this screen sends no requests of its own.
 */
package com.miberia.dingdong.clients.activity.loginregist;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.webbrowser.WebActivity;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.utils.ContactPhoneUtils;

public class UserRegisterActivity extends NewBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.user_register_phone_et)
    EditText userRegisterPhoneEt;
    @BindView(R.id.user_register_next_btn)
    Button nextBtn;
    @BindView(R.id.user_register_text)
    TextView tvXY;

    @Override
    protected NewBasePresenter createPresenter() {
        // With null returned, mPresenter is never set here, and nothing in this class uses it.
        return null;
    }


    @Override
    protected void initViews() {
        initToolbarHelper();
    }

    @Override
    protected void initListeners() {
        userRegisterPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The check runs in afterTextChanged so that it sees the full text after each
                // edit.
                final String phoneStr = editable.toString();
                checkEditText(phoneStr);

            }
        });

        tvXY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startActivity(mContext,"file:///android_asset/user_agreement.html");

            }
        });
    }

    private void checkEditText(final String phoneStr) {
        if (ContactPhoneUtils.isMobileNO(phoneStr)) {
            nextBtn.setBackgroundResource(R.drawable.long_btn);
            nextBtn.setClickable(true);
            // Every valid edit installs a new listener that captures that edit's text, so the
            // number passed on is the latest valid one; after an invalid edit the old listener
            // stays, but the button is made unclickable.
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(UserRegisterActivity.this, UserRegisterCodeActivity.class);
                    i.putExtra("phone", phoneStr);
                    startActivity(i);
                }
            });
        } else {
            nextBtn.setBackgroundResource(R.drawable.long_btn_unable);
            nextBtn.setClickable(false);
        }
    }

    /**
     * No null check is made here; the toolbar must have been bound before this runs.
     */
    private void initToolbarHelper() {
        UserRegisterActivity.this.setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("用户注册");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.register_layout;
    }


}
