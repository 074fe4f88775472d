package com.miberia.dingdong.module_common.mvp.view.IView;

import com.miberia.dingdong.module_common.mvp.base.NewBaseView;

/**
 * A view that is told when a request has ended, after success and after failure alike.
 */
public interface HaveFinishView extends NewBaseView {
    void finishRequest();
}
