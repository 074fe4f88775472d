/*
 * Connects the single title TextView of GardenMenuClassifySingleAdapter.ViewHolder to its row view
 * and clears it again on unbind. ButterKnife.bind in the holder's constructor finds this class by
 * its name.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class GardenMenuClassifySingleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GardenMenuClassifySingleAdapter.ViewHolder target;

  @UiThread
  public GardenMenuClassifySingleAdapter$ViewHolder_ViewBinding(GardenMenuClassifySingleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks grade_classify_title_tv, so a bad layout fails when the
    // holder is built.
    target.gadernManageClassifyTitleTv = Utils.findRequiredViewAsType(source, R.id.grade_classify_title_tv, "field 'gadernManageClassifyTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GardenMenuClassifySingleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gadernManageClassifyTitleTv = null;
  }
}
