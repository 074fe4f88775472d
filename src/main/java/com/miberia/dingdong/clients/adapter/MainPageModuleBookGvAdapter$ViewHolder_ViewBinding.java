/*
 * Generated by ButterKnife for MainPageModuleBookGvAdapter.ViewHolder: the constructor looks up
 * four views in the cell and assigns them to the holder, and unbind nulls those fields and drops
 * the holder reference. It must be constructed before the fields are used, and unbound at most
 * once.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

public class MainPageModuleBookGvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainPageModuleBookGvAdapter.ViewHolder target;

  @UiThread
  public MainPageModuleBookGvAdapter$ViewHolder_ViewBinding(
      MainPageModuleBookGvAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view has a different type; the
    // quoted string names the field in that error.
    target.drawBookLayoutPicbookItemImg = Utils.findRequiredViewAsType(source, R.id.draw_book_layout_picbook_item_img, "field 'drawBookLayoutPicbookItemImg'", RoundImageView.class);
    target.drawBookLayoutPicbookItemInstructionTv = Utils.findRequiredViewAsType(source, R.id.draw_book_layout_picbook_item_instruction_tv, "field 'drawBookLayoutPicbookItemInstructionTv'", TextView.class);
    target.drawBookLayoutPicbookItemTitleTv = Utils.findRequiredViewAsType(source, R.id.draw_book_layout_picbook_item_title_tv, "field 'drawBookLayoutPicbookItemTitleTv'", TextView.class);
    target.drawBookLayoutPicbookItemTypeTv = Utils.findRequiredViewAsType(source, R.id.draw_book_layout_picbook_item_type_tv, "field 'drawBookLayoutPicbookItemTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPageModuleBookGvAdapter.ViewHolder target = this.target;
    // Because target is cleared first, any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawBookLayoutPicbookItemImg = null;
    target.drawBookLayoutPicbookItemInstructionTv = null;
    target.drawBookLayoutPicbookItemTitleTv = null;
    target.drawBookLayoutPicbookItemTypeTv = null;
  }
}
