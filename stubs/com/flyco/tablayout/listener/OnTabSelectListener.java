// Stand-in for FlycoTabLayout's OnTabSelectListener (library not served): a tab was clicked.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
