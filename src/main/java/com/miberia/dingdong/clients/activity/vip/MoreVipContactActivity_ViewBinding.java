/*
 * Butter Knife binding for MoreVipContactActivity: finds the toolbar, search box, list, letter
 * dialog and side bar by id and stores them in the activity's fields, and unbind clears them
 * again.
 */
package com.miberia.dingdong.clients.activity.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.view.SideBar;
import com.miberia.dingdong.clients.view.text.SearchEditText;

public class MoreVipContactActivity_ViewBinding implements Unbinder {
  private MoreVipContactActivity target;

  @UiThread
  public MoreVipContactActivity_ViewBinding(MoreVipContactActivity target) {
    // Searches the whole window through its decor view, so this must run after the activity's
    // content view is set; the activity calls ButterKnife.bind right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreVipContactActivity_ViewBinding(MoreVipContactActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // error names the field so a layout mismatch is easy to trace.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.moreVipContactEdit = Utils.findRequiredViewAsType(source, R.id.more_vip_contact_edit, "field 'moreVipContactEdit'", SearchEditText.class);
    target.moreVipContactListview = Utils.findRequiredViewAsType(source, R.id.more_vip_contact_listview, "field 'moreVipContactListview'", ListView.class);
    target.moreVipContactDialog = Utils.findRequiredViewAsType(source, R.id.more_vip_contact_dialog, "field 'moreVipContactDialog'", TextView.class);
    target.moreVipContactSideBar = Utils.findRequiredViewAsType(source, R.id.more_vip_contact_side_bar, "field 'moreVipContactSideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreVipContactActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of acting on a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.toolbar = null;
    target.moreVipContactEdit = null;
    target.moreVipContactListview = null;
    target.moreVipContactDialog = null;
    target.moreVipContactSideBar = null;
  }
}
