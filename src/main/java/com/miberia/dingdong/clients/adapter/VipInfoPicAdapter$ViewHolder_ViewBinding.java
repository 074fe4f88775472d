/*
 * Attaches and detaches the picture ImageView of a VipInfoPicAdapter row holder. Construction
 * finds the view by id in the row and assigns it to the holder, and unbind nulls both that field
 * and the stored holder, throwing if called a second time.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class VipInfoPicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipInfoPicAdapter.ViewHolder target;

  @UiThread
  public VipInfoPicAdapter$ViewHolder_ViewBinding(VipInfoPicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.vipInfoPicListItemPicIv = Utils.findRequiredViewAsType(source, R.id.vip_info_pic_list_item_pic_iv, "field 'vipInfoPicListItemPicIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipInfoPicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipInfoPicListItemPicIv = null;
  }
}
