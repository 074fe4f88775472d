/*
 * Assigns the activity's annotated fields from views found under a root view and routes clicks on
 * the two buttons to the activity's onClick; unbind undoes both steps. The one-argument
 * constructor uses the window's decor view as the root. Each lookup is required, so a layout
 * missing one of these ids fails during binding rather than leaving a field null.
 */
package com.miberia.dingdong.clients.activity.loginregist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class ThirdPartyLoginBindPhoneNumberActivity_ViewBinding implements Unbinder {
    private ThirdPartyLoginBindPhoneNumberActivity target;
    /**
     * Both button views are kept so that unbind can remove the click listeners set on them.
     */
    private View view2131297482;
    private View view2131297481;

    @UiThread
    public ThirdPartyLoginBindPhoneNumberActivity_ViewBinding(ThirdPartyLoginBindPhoneNumberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThirdPartyLoginBindPhoneNumberActivity_ViewBinding(final ThirdPartyLoginBindPhoneNumberActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.phoneNoEt = Utils.findRequiredViewAsType(source, R.id.third_party_login_bind_phone_number_mobile_number, "field 'phoneNoEt'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.third_party_login_bind_phone_number_get_code_btn, "field 'getCodeBtn' and method 'onClick'");
        target.getCodeBtn = Utils.castView(view, R.id.third_party_login_bind_phone_number_get_code_btn, "field 'getCodeBtn'", Button.class);
        view2131297482 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.codeInputEt = Utils.findRequiredViewAsType(source, R.id.third_party_login_bind_phone_number_verification_code, "field 'codeInputEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.third_party_login_bind_phone_number_finsh_btn, "field 'finshBtn' and method 'onClick'");
        target.finshBtn = Utils.castView(view, R.id.third_party_login_bind_phone_number_finsh_btn, "field 'finshBtn'", Button.class);
        view2131297481 = view;
        // Both buttons call the same onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ThirdPartyLoginBindPhoneNumberActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.phoneNoEt = null;
        target.getCodeBtn = null;
        target.codeInputEt = null;
        target.finshBtn = null;

        // Removing the listeners stops the views from referring to the activity through the
        // anonymous listeners.
        view2131297482.setOnClickListener(null);
        view2131297482 = null;
        view2131297481.setOnClickListener(null);
        view2131297481 = null;
    }
}
