/*
 * Supplies a ViewPager with a fixed list of fragments and, optionally, tab titles. The page count
 * comes from the fragment list, and pages are never torn down when they are scrolled away.
 */
package com.miberia.dingdong.clients.adapter.ViewPagerAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.miberia.dingdong.module_common.mvp.base.NewBaseFragment;

import java.util.List;

/**
 * Description:         ViewPager适配器
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    /**
     * Null when the adapter is built with the first constructor. Otherwise it is indexed by the
     * same position as fragmentList, so it needs at least as many entries.
     */
    private final List<String> tabArr;
    private final List<NewBaseFragment> fragmentList;

    // 构造器1
    public MyPagerAdapter(FragmentManager fm, List<NewBaseFragment> fragmentList) {
        super(fm);
        this.tabArr = null;
        this.fragmentList = fragmentList;
    }
    // 构造器2
    public MyPagerAdapter(FragmentManager fm, List<String> tabArr, List<NewBaseFragment> fragmentList) {
        super(fm);
        this.tabArr = tabArr;
        this.fragmentList = fragmentList;
    }

    /**
     * Returns null when no titles were given, so the tabs show no text.
     */
    @Override public CharSequence getPageTitle(int position) {
        if (tabArr == null) {
            return null;
        }
        return tabArr.get(position);
    }

    // 不销毁Fragment
    @Override public void destroyItem( ViewGroup container, int position, Object object) {
    }

    @Override public int getCount() {
        return fragmentList.size();
    }

    @Override public Fragment getItem(int position) {
        return fragmentList.get(position);
    }
}
