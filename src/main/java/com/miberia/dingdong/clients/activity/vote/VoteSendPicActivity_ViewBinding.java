/*
 * Connects VoteSendPicActivity's bound fields to views found under a root view and sends clicks on
 * the agreement box, agreement text and send button to onViewClicked. The three view2131… fields
 * hold those clickable views so that unbind can remove their listeners. unbind clears every field
 * and listener and works only once; a second call throws.
 */
package com.miberia.dingdong.clients.activity.vote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class VoteSendPicActivity_ViewBinding implements Unbinder {
  private VoteSendPicActivity target;

  private View view2131297653;

  private View view2131297654;

  private View view2131297656;

  @UiThread
  public VoteSendPicActivity_ViewBinding(VoteSendPicActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteSendPicActivity_ViewBinding(final VoteSendPicActivity target, View source) {
    this.target = target;

    View view;
    // The find calls throw if a view is missing or has the wrong type, and the quoted text names
    // the field in that error.
    target.voteSendPicListGv = Utils.findRequiredViewAsType(source, R.id.vote_send_pic_list_gv, "field 'voteSendPicListGv'", GridView.class);
    view = Utils.findRequiredView(source, R.id.vote_send_pic_agreement_cb, "field 'voteSendPicAgreementCb' and method 'onViewClicked'");
    target.voteSendPicAgreementCb = Utils.castView(view, R.id.vote_send_pic_agreement_cb, "field 'voteSendPicAgreementCb'", CheckBox.class);
    view2131297653 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap on send gives one upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vote_send_pic_agreement_tv, "field 'voteSendPicAgreementTv' and method 'onViewClicked'");
    target.voteSendPicAgreementTv = Utils.castView(view, R.id.vote_send_pic_agreement_tv, "field 'voteSendPicAgreementTv'", TextView.class);
    view2131297654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.transparency_toolbar, "field 'toolbar'", Toolbar.class);
    target.transparencyAppBarLayout = Utils.findRequiredViewAsType(source, R.id.transparency_app_bar_layout, "field 'transparencyAppBarLayout'", AppBarLayout.class);
    // The send button has a listener but no field, so only its view is kept here.
    view = Utils.findRequiredView(source, R.id.vote_send_pic_send_btn, "method 'onViewClicked'");
    view2131297656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteSendPicActivity target = this.target;
    // Clearing target first makes a repeated unbind fail instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voteSendPicListGv = null;
    target.voteSendPicAgreementCb = null;
    target.voteSendPicAgreementTv = null;
    target.toolbar = null;
    target.transparencyAppBarLayout = null;

    // Listeners are removed so that the views no longer refer to the activity once it is unbound.
    view2131297653.setOnClickListener(null);
    view2131297653 = null;
    view2131297654.setOnClickListener(null);
    view2131297654 = null;
    view2131297656.setOnClickListener(null);
    view2131297656 = null;
  }
}
