/*
 * Binds and releases the single TextView of a SearchKindergartenAdapter row holder: the
 * constructor finds the view by id in the row and stores it on the holder, and unbind clears that
 * field and the stored target, so each instance can be unbound once.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class SearchKindergartenAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchKindergartenAdapter.ViewHolder target;

  @UiThread
  public SearchKindergartenAdapter$ViewHolder_ViewBinding(SearchKindergartenAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout lacks this id or the view there is
    // not a TextView.
    target.searchKindergartenListItemText = Utils.findRequiredViewAsType(source, R.id.search_kindergarten_list_item_text, "field 'searchKindergartenListItemText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchKindergartenAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchKindergartenListItemText = null;
  }
}
