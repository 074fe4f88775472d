// Stand-in for youth Banner 1.4's OnBannerListener (library not served): a page of the banner was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
