/*
 * Binds and unbinds the four views of a contact list row holder. The constructor looks up each
 * view by id in the source view, checks its type and stores it in the holder's field. unbind
 * clears those fields once.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class ContactListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactListAdapter.ViewHolder target;

  @UiThread
  public ContactListAdapter$ViewHolder_ViewBinding(ContactListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that names the field if the id is missing or the
    // view has a different type.
    target.contactListItemGroupFlag = Utils.findRequiredViewAsType(source, R.id.contact_list_item_group_flag, "field 'contactListItemGroupFlag'", TextView.class);
    target.contactListItemCheckbox = Utils.findRequiredViewAsType(source, R.id.contact_list_item_checkbox, "field 'contactListItemCheckbox'", CheckBox.class);
    target.contactListItemName = Utils.findRequiredViewAsType(source, R.id.contact_list_item_name, "field 'contactListItemName'", TextView.class);
    target.contactListItemPhone = Utils.findRequiredViewAsType(source, R.id.contact_list_item_phone, "field 'contactListItemPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactListAdapter.ViewHolder target = this.target;
    // target is set to null by the first unbind, so a second call throws; each binding may be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactListItemGroupFlag = null;
    target.contactListItemCheckbox = null;
    target.contactListItemName = null;
    target.contactListItemPhone = null;
  }
}
