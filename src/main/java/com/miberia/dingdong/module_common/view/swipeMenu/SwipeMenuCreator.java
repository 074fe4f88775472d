package com.miberia.dingdong.module_common.view.swipeMenu;

/**
 * Fills the menu that each row of a SwipeMenuListView offers.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
