/*
 * Connects the two views of a VoteAddWorksPicsGridAdapter cell holder: the rounded picture and the
 * cover flag image. Construction looks each one up by id in the cell and requires it to exist with
 * the expected type. unbind clears both fields and the stored holder, and a second unbind throws
 * IllegalStateException.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

public class VoteAddWorksPicsGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoteAddWorksPicsGridAdapter.ViewHolder target;

  @UiThread
  public VoteAddWorksPicsGridAdapter$ViewHolder_ViewBinding(VoteAddWorksPicsGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The view is requested as RoundImageView, so the layout must use that class for this id.
    target.votePicsRecycleItemImg = Utils.findRequiredViewAsType(source, R.id.vote_pics_recycle_item_img, "field 'votePicsRecycleItemImg'", RoundImageView.class);
    target.votePicsRecycleItemFlag = Utils.findRequiredViewAsType(source, R.id.vote_pics_recycle_item_flag, "field 'votePicsRecycleItemFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteAddWorksPicsGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.votePicsRecycleItemImg = null;
    target.votePicsRecycleItemFlag = null;
  }
}
