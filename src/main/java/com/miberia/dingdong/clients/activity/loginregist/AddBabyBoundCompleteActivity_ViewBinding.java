/*
 * Connects AddBabyBoundCompleteActivity's annotated fields and click handler to the views of a
 * layout. The constructor looks up six required views by ID and assigns them to the target's
 * fields. It then attaches debouncing click listeners to the relationship row and the confirm
 * button, and both forward to target.onClick. The two clickable views are kept in fields so that
 * unbind can remove their listeners. unbind nulls every field and throws if it is called a second
 * time.
 */
package com.miberia.dingdong.clients.activity.loginregist;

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

public class AddBabyBoundCompleteActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private AddBabyBoundCompleteActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View view2131296329;

  private View view2131296334;

  @UiThread
  public AddBabyBoundCompleteActivity_ViewBinding(AddBabyBoundCompleteActivity target) {
    // Uses the window's decor view as the root for lookups, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBabyBoundCompleteActivity_ViewBinding(final AddBabyBoundCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the ID is not found or the view has a
    // different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.addBabyBoundCompleteImg = Utils.findRequiredViewAsType(source, R.id.add_baby_bound_complete_img, "field 'addBabyBoundCompleteImg'", RoundImageView.class);
    target.addBabyBoundCompleteNameTv = Utils.findRequiredViewAsType(source, R.id.add_baby_bound_complete_name_tv, "field 'addBabyBoundCompleteNameTv'", TextView.class);
    target.addBabyBoundCompleteAccountTv = Utils.findRequiredViewAsType(source, R.id.add_baby_bound_complete_account_tv, "field 'addBabyBoundCompleteAccountTv'", TextView.class);
    target.addBabyBoundCompleteRelationshipTv = Utils.findRequiredViewAsType(source, R.id.add_baby_bound_complete_relationship_tv, "field 'addBabyBoundCompleteRelationshipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_baby_bound_complete_relationship_root, "method 'onClick'");
    view2131296329 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_baby_conform_btn, "method 'onClick'");
    view2131296334 = view;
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
    AddBabyBoundCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding counts as released before the views are nulled.
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.addBabyBoundCompleteImg = null;
    target.addBabyBoundCompleteNameTv = null;
    target.addBabyBoundCompleteAccountTv = null;
    target.addBabyBoundCompleteRelationshipTv = null;

    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
  }
}
