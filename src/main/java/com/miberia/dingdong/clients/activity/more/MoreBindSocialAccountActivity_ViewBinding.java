/*
 * Connects the activity's annotated fields and its click handler to views in a layout. The
 * constructor finds each required view by id, casts it to the field's type, and gives each of the
 * four row views a DebouncingOnClickListener that calls target.onClick. unbind reverses all of
 * this: it clears the fields and removes the four listeners. Because it sets target to null first,
 * a second call throws IllegalStateException.
 */
package com.miberia.dingdong.clients.activity.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class MoreBindSocialAccountActivity_ViewBinding implements Unbinder {
    private MoreBindSocialAccountActivity target;

    /**
     * These four fields keep the clicked row views so that unbind can remove their listeners.
     */
    private View view2131296393;
    private View view2131296383;
    private View view2131296388;
    private View view2131296378;

    @UiThread
    public MoreBindSocialAccountActivity_ViewBinding(MoreBindSocialAccountActivity target) {
        // Searches from the window's decor view, so the activity's content must be set before this
        // binding runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreBindSocialAccountActivity_ViewBinding(final MoreBindSocialAccountActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the view is missing or has the wrong type; the quoted
        // text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.bindSocialAccountWeixinTv = Utils.findRequiredViewAsType(source, R.id.bind_social_account_weixin_tv, "field 'bindSocialAccountWeixinTv'", TextView.class);
        target.bindSocialAccountQqTv = Utils.findRequiredViewAsType(source, R.id.bind_social_account_qq_tv, "field 'bindSocialAccountQqTv'", TextView.class);
        target.bindSocialAccountWeiboTv = Utils.findRequiredViewAsType(source, R.id.bind_social_account_weibo_tv, "field 'bindSocialAccountWeiboTv'", TextView.class);
        target.bindSocialAccountXiaomiTv = Utils.findRequiredViewAsType(source, R.id.bind_social_account_xiaomi_tv, "field 'bindSocialAccountXiaomiTv'", TextView.class);
        // The "xiaomi" row is found once and serves both as a field value and as a click target,
        // so its description names both uses.
        view = Utils.findRequiredView(source, R.id.bind_social_account_xiaomi_root, "field 'bindSocialAccountXiaomiRoot' and method 'onClick'");
        target.bindSocialAccountXiaomiRoot = Utils.castView(view, R.id.bind_social_account_xiaomi_root, "field 'bindSocialAccountXiaomiRoot'", RelativeLayout.class);
        view2131296393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bind_social_account_weixin_root, "method 'onClick'");
        view2131296388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bind_social_account_qq_root, "method 'onClick'");
        view2131296378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bind_social_account_weibo_root, "method 'onClick'");
        view2131296383 = view;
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
        MoreBindSocialAccountActivity target = this.target;
        // target is read and set to null before anything is cleared, which makes a repeated unbind
        // fail rather than clear the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appBarLayout = null;
        target.bindSocialAccountWeixinTv = null;
        target.bindSocialAccountQqTv = null;
        target.bindSocialAccountWeiboTv = null;
        target.bindSocialAccountXiaomiTv = null;
        target.bindSocialAccountXiaomiRoot = null;

        // Removing the listeners drops their references to the activity before the view fields are
        // set to null.
        view2131296393.setOnClickListener(null);
        view2131296393 = null;
        view2131296388.setOnClickListener(null);
        view2131296388 = null;
        view2131296378.setOnClickListener(null);
        view2131296378 = null;
        view2131296383.setOnClickListener(null);
        view2131296383 = null;
    }
}
