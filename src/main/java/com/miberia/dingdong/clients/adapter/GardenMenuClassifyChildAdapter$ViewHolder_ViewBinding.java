/*
 * Binds and releases the single title TextView of GardenMenuClassifyChildAdapter.ViewHolder for
 * ButterKnife. The field is looked up by grade_classify_title_tv, the same id the child row layout
 * uses.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class GardenMenuClassifyChildAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GardenMenuClassifyChildAdapter.ViewHolder target;

    @UiThread
    public GardenMenuClassifyChildAdapter$ViewHolder_ViewBinding(GardenMenuClassifyChildAdapter.ViewHolder target, View source) {
        this.target = target;

        target.gadernManageClassifyTitleTv = Utils.findRequiredViewAsType(source, R.id.grade_classify_title_tv, "field 'gadernManageClassifyTitleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GardenMenuClassifyChildAdapter.ViewHolder target = this.target;
        // unbind clears target and the field, so calling it twice throws this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gadernManageClassifyTitleTv = null;
    }
}
