/*
 * Connects a MorePersonalZoneCellsAdapter.ViewHolder to its row view. The constructor looks up the
 * title TextView by id and stores it in the holder; unbind clears that field and the target
 * reference.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class MorePersonalZoneCellsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MorePersonalZoneCellsAdapter.ViewHolder target;

  @UiThread
  public MorePersonalZoneCellsAdapter$ViewHolder_ViewBinding(
      MorePersonalZoneCellsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView, and names the field in the
    // message.
    target.morePersonalZoneCellsTitle = Utils
        .findRequiredViewAsType(source, R.id.more_personal_zone_cells_title, "field 'morePersonalZoneCellsTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MorePersonalZoneCellsAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.morePersonalZoneCellsTitle = null;
  }
}
