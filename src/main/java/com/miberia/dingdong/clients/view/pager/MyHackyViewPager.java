package com.miberia.dingdong.clients.view.pager;

import android.content.Context;
import android.util.AttributeSet;

import com.miberia.dingdong.module_common.view.pager.HackyViewPager;

/**
 * The app module's name for the shared HackyViewPager (a ViewPager that drops the bad touch events
 * of multi-touch gestures instead of crashing).
 */
public class MyHackyViewPager extends HackyViewPager {

    public MyHackyViewPager(Context context) {
        super(context);
    }

    public MyHackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
