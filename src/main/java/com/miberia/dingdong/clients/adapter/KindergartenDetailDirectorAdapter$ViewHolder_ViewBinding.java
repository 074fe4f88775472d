/*
 * Generated by ButterKnife for KindergartenDetailDirectorAdapter.ViewHolder: the constructor fills
 * the holder's image and text fields from the row view, and unbind clears those fields and the
 * stored target.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class KindergartenDetailDirectorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KindergartenDetailDirectorAdapter.ViewHolder target;

  @UiThread
  public KindergartenDetailDirectorAdapter$ViewHolder_ViewBinding(
      KindergartenDetailDirectorAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name appears in that error.
    target.kindergartenDetailDirectorListItemImg = Utils.findRequiredViewAsType(source, R.id.kindergarten_detail_director_list_item_img, "field 'kindergartenDetailDirectorListItemImg'", ImageView.class);
    target.kindergartenDetailDirectorListItemTv = Utils.findRequiredViewAsType(source, R.id.kindergarten_detail_director_list_item_tv, "field 'kindergartenDetailDirectorListItemTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KindergartenDetailDirectorAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kindergartenDetailDirectorListItemImg = null;
    target.kindergartenDetailDirectorListItemTv = null;
  }
}
