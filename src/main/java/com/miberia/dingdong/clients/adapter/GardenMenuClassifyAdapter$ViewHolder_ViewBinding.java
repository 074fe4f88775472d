/*
 * Binds and releases the two views of GardenMenuClassifyAdapter.ViewHolder for ButterKnife. The
 * constructor looks up the title TextView and the arrow ImageView in the row view, and unbind
 * clears both fields.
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

public class GardenMenuClassifyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GardenMenuClassifyAdapter.ViewHolder target;

    @UiThread
    public GardenMenuClassifyAdapter$ViewHolder_ViewBinding(GardenMenuClassifyAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing from the row
        // layout. The quoted field name is used in that error message.
        target.gadernManageClassifyTitleTv = Utils.findRequiredViewAsType(source, R.id.gadern_manage_classify_title_tv, "field 'gadernManageClassifyTitleTv'", TextView.class);
        target.gadernManageClassifyFlagChk = Utils.findRequiredViewAsType(source, R.id.gadern_manage_classify_flag_chk, "field 'gadernManageClassifyFlagChk'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GardenMenuClassifyAdapter.ViewHolder target = this.target;
        // Because target is cleared first, a second call to unbind fails with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gadernManageClassifyTitleTv = null;
        target.gadernManageClassifyFlagChk = null;
    }
}
