/*
 * Binds and releases the single image view of a VoteSendPicPicsGridAdapter row holder, and unbind
 * may run only once per binding.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

public class VoteSendPicPicsGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VoteSendPicPicsGridAdapter.ViewHolder target;

    @UiThread
    public VoteSendPicPicsGridAdapter$ViewHolder_ViewBinding(VoteSendPicPicsGridAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the row layout lacks this id or the view is not a
        // RoundImageView, so a mismatched layout fails at bind time.
        target.votePicsRecycleItemImg = Utils.findRequiredViewAsType(source, R.id.vote_pics_recycle_item_img, "field 'votePicsRecycleItemImg'", RoundImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoteSendPicPicsGridAdapter.ViewHolder target = this.target;
        // A second call to unbind ends here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.votePicsRecycleItemImg = null;
    }
}
