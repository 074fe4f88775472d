/*
 * Finds the four annotated views of UserRegisterActivity under a root view, by default the
 * window's decor view, and assigns them to the activity's fields; unbind clears them again. No
 * click listeners are set here, because that activity attaches its own listeners in initListeners.
 */
package com.miberia.dingdong.clients.activity.loginregist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class UserRegisterActivity_ViewBinding implements Unbinder {
    private UserRegisterActivity target;

    @UiThread
    public UserRegisterActivity_ViewBinding(UserRegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserRegisterActivity_ViewBinding(UserRegisterActivity target, View source) {
        this.target = target;

        target.userRegisterPhoneEt = Utils.findRequiredViewAsType(source, R.id.user_register_phone_et, "field 'userRegisterPhoneEt'", EditText.class);
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.user_register_next_btn, "field 'nextBtn'", Button.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvXY = Utils.findRequiredViewAsType(source, R.id.user_register_text, "field 'tvXY'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserRegisterActivity target = this.target;
        // target is nulled right after this check, so a second call finds null and throws instead
        // of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userRegisterPhoneEt = null;
        target.nextBtn = null;
        target.toolbar = null;
        target.tvXY = null;
    }
}
