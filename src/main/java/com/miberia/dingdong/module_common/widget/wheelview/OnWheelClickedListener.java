package com.miberia.dingdong.module_common.widget.wheelview;

/**
 * Receives clicks on wheel items; itemIndex is the index of the clicked item, which is not
 * necessarily the current item.
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     * @param wheel the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
