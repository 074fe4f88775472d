/*
 * Looks up every view at construction. Eight views go into the activity's fields. Seven clickable
 * views, the head picture and six row roots, all forward their clicks to the single
 * target.onClick, which receives the clicked view. The clickable views are also kept here, so that
 * unbind can drop their listeners as well as clear the activity's fields.
 */
package com.miberia.dingdong.clients.activity.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

/**
 * Wires the baby info screen's views and row clicks to the activity. The head picture is both a
 * field and a click target. unbind releases them and may be called only once.
 */
public class MoreBabyInfoActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks it to refuse a second call.
     */
    private MoreBabyInfoActivity target;

    /**
     * Clickable views, held only so unbind can clear their listeners; the constructor sets each
     * one.
     */
    private View viewHeadImg;
    private View viewHeadImgRoot;
    private View viewNickNameRoot;
    private View viewSexRoot;
    private View viewBirthRoot;
    private View viewIdQrCodeRoot;
    private View viewRelationshipRoot;

    @UiThread
    public MoreBabyInfoActivity_ViewBinding(MoreBabyInfoActivity target) {
        // Binds against the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreBabyInfoActivity_ViewBinding(final MoreBabyInfoActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        // One lookup serves two roles: the view is cast into babyInfoHeadImg and is also given a
        // click listener. The description names both, so a failure message points at either use.
        view = Utils.findRequiredView(source, R.id.baby_info_head_img, "field 'babyInfoHeadImg' and method 'onClick'");
        target.babyInfoHeadImg = Utils.castView(view, R.id.baby_info_head_img, "field 'babyInfoHeadImg'", RoundImageView.class);
        viewHeadImg = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has moved on
        // from the previous one, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.babyInfoNickNameTv = Utils.findRequiredViewAsType(source, R.id.baby_info_nick_name_tv, "field 'babyInfoNickNameTv'", TextView.class);
        target.babyInfoSexTv = Utils.findRequiredViewAsType(source, R.id.baby_info_sex_tv, "field 'babyInfoSexTv'", TextView.class);
        target.babyInfoBirthTv = Utils.findRequiredViewAsType(source, R.id.baby_info_birth_tv, "field 'babyInfoBirthTv'", TextView.class);
        target.babyInfoRelationshipTv = Utils.findRequiredViewAsType(source, R.id.baby_info_relationship_tv, "field 'babyInfoRelationshipTv'", TextView.class);
        target.babyInfoIdTv = Utils.findRequiredViewAsType(source, R.id.baby_info_id_tv, "field 'babyInfoIdTv'", TextView.class);
        // The row roots are bound only for clicks, so no activity field receives them, and their
        // descriptions name the method alone.
        view = Utils.findRequiredView(source, R.id.baby_info_head_img_root_rl, "method 'onClick'");
        viewHeadImgRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.baby_info_nick_name_root, "method 'onClick'");
        viewNickNameRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.baby_info_sex_root, "method 'onClick'");
        viewSexRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.baby_info_birth_root, "method 'onClick'");
        viewBirthRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.baby_info_id_qr_code_root, "method 'onClick'");
        viewIdQrCodeRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.baby_info_relationship_root, "method 'onClick'");
        viewRelationshipRoot = view;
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
        MoreBabyInfoActivity target = this.target;
        // A second unbind fails here instead of touching references that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are nulled first; after this the activity must not use these views.
        target.toolbar = null;
        target.appBarLayout = null;
        target.babyInfoHeadImg = null;
        target.babyInfoNickNameTv = null;
        target.babyInfoSexTv = null;
        target.babyInfoBirthTv = null;
        target.babyInfoRelationshipTv = null;
        target.babyInfoIdTv = null;

        // Each listener captures target, so removing it keeps a view that outlives the screen from
        // holding the activity.
        viewHeadImg.setOnClickListener(null);
        viewHeadImg = null;
        viewHeadImgRoot.setOnClickListener(null);
        viewHeadImgRoot = null;
        viewNickNameRoot.setOnClickListener(null);
        viewNickNameRoot = null;
        viewSexRoot.setOnClickListener(null);
        viewSexRoot = null;
        viewBirthRoot.setOnClickListener(null);
        viewBirthRoot = null;
        viewIdQrCodeRoot.setOnClickListener(null);
        viewIdQrCodeRoot = null;
        viewRelationshipRoot.setOnClickListener(null);
        viewRelationshipRoot = null;
    }
}
