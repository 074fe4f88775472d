/*
 * Binds the widgets of one invitation-record row to the fields of a
 * HomeWorkInviteRecordListAdapter.ViewHolder, and later releases them. The constructor looks up
 * each id in the row view and stores the widget in the matching holder field. unbind nulls every
 * one of those fields again. Binding happens once per construction, and unbind may run only once
 * after it, because the second call finds the target cleared and throws.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class HomeWorkInviteRecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is non-null from construction until unbind, and null afterwards
   * marks the bindings as cleared.
   */
  private HomeWorkInviteRecordListAdapter.ViewHolder target;

  @UiThread
  public HomeWorkInviteRecordListAdapter$ViewHolder_ViewBinding(
      HomeWorkInviteRecordListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the row layout has no view with this id or if the view is
    // not a TextView. The quoted field name is used only in that failure message.
    target.homeWorkInviteRecordListItemTimeTv = Utils.findRequiredViewAsType(source, R.id.home_work_invite_record_list_item_time_tv, "field 'homeWorkInviteRecordListItemTimeTv'", TextView.class);
    target.homeWorkInviteRecordListItemStatusTv = Utils.findRequiredViewAsType(source, R.id.home_work_invite_record_list_item_status_tv, "field 'homeWorkInviteRecordListItemStatusTv'", TextView.class);
    target.homeWorkInviteRecordListItemFronttxtTv = Utils.findRequiredViewAsType(source, R.id.home_work_invite_record_list_item_fronttxt_tv, "field 'homeWorkInviteRecordListItemFronttxtTv'", TextView.class);
    target.homeWorkInviteRecordListItemStrongtxtTv = Utils.findRequiredViewAsType(source, R.id.home_work_invite_record_list_item_strongtxt_tv, "field 'homeWorkInviteRecordListItemStrongtxtTv'", TextView.class);
    target.homeWorkInviteRecordListItemBacktxtTv = Utils.findRequiredViewAsType(source, R.id.home_work_invite_record_list_item_backtxt_tv, "field 'homeWorkInviteRecordListItemBacktxtTv'", TextView.class);
    target.homeWorkInviteRecordListItemInfoTv = Utils.findRequiredViewAsType(source, R.id.home_work_invite_record_list_item_info_tv, "field 'homeWorkInviteRecordListItemInfoTv'", TextView.class);
    target.homeWorkInviteRecordListItemBtnRootLl = Utils.findRequiredViewAsType(source, R.id.home_work_invite_record_list_item_btn_root_ll, "field 'homeWorkInviteRecordListItemBtnRootLl'", LinearLayout.class);
    target.homeWorkInviteRecordListItemDescTv = Utils.findRequiredViewAsType(source, R.id.home_work_invite_record_list_item_desc_tv, "field 'homeWorkInviteRecordListItemDescTv'", TextView.class);
    // The dotted line is bound as a plain View with no cast, so any widget type works for this id.
    target.homeWorkInviteRecordListItemDottedLine = Utils.findRequiredView(source, R.id.home_work_invite_record_list_item_dotted_line, "field 'homeWorkInviteRecordListItemDottedLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released, so a
    // second call hits the null check and throws instead of nulling an already released holder.
    HomeWorkInviteRecordListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the holder from keeping the row's widgets alive after unbind.
    target.homeWorkInviteRecordListItemTimeTv = null;
    target.homeWorkInviteRecordListItemStatusTv = null;
    target.homeWorkInviteRecordListItemFronttxtTv = null;
    target.homeWorkInviteRecordListItemStrongtxtTv = null;
    target.homeWorkInviteRecordListItemBacktxtTv = null;
    target.homeWorkInviteRecordListItemInfoTv = null;
    target.homeWorkInviteRecordListItemBtnRootLl = null;
    target.homeWorkInviteRecordListItemDescTv = null;
    target.homeWorkInviteRecordListItemDottedLine = null;
  }
}
