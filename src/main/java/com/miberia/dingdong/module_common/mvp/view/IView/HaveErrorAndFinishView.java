package com.miberia.dingdong.module_common.mvp.view.IView;

/**
 * A HaveFinishView that is also told when a request failed, so it can show its error state.
 */
public interface HaveErrorAndFinishView extends HaveFinishView {
    void onShowError();
}
