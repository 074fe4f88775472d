/*
 * Looks up every view at construction, and a missing id or wrong type fails there. Twelve views go
 * into the activity's fields, among them the progress bar, the menu list, and the loading and
 * error layouts. Two more, the detail row root and the refresh button, are kept only here and
 * forward debounced clicks to target.onClick. unbind nulls the fields and then drops both
 * listeners.
 */
package com.miberia.dingdong.clients.activity.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.view.FloatTextProgressBar;
import com.miberia.dingdong.module_common.view.scroll.NoScrollListView;

/**
 * Wires the points screen's views, and its detail row and refresh button clicks, to the activity.
 * unbind releases them and may be called only once.
 */
public class MorePointsActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; it is checked to refuse a second unbind.
     */
    private MorePointsActivity target;

    /**
     * Kept only so unbind can remove their listeners; neither is exposed to the activity.
     */
    private View viewDetialRoot;
    private View viewBtnRefresh;

    @UiThread
    public MorePointsActivity_ViewBinding(MorePointsActivity target) {
        // The source defaults to the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MorePointsActivity_ViewBinding(final MorePointsActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.morePointsDetialTv = Utils.findRequiredViewAsType(source, R.id.more_points_detial_tv, "field 'morePointsDetialTv'", TextView.class);
        target.morePointsStartTv = Utils.findRequiredViewAsType(source, R.id.more_points_start_tv, "field 'morePointsStartTv'", TextView.class);
        target.morePointsStartImg = Utils.findRequiredViewAsType(source, R.id.more_points_start_img, "field 'morePointsStartImg'", ImageView.class);
        target.morePointsEndImg = Utils.findRequiredViewAsType(source, R.id.more_points_end_img, "field 'morePointsEndImg'", ImageView.class);
        target.morePointsEndTv = Utils.findRequiredViewAsType(source, R.id.more_points_end_tv, "field 'morePointsEndTv'", TextView.class);
        target.morePointsProgressbar = Utils.findRequiredViewAsType(source, R.id.more_points_progressbar, "field 'morePointsProgressbar'", FloatTextProgressBar.class);
        target.morePointsCurrentLevelTv = Utils.findRequiredViewAsType(source, R.id.more_points_current_level_tv, "field 'morePointsCurrentLevelTv'", TextView.class);
        target.morePointsMenuListview = Utils.findRequiredViewAsType(source, R.id.more_points_menu_listview, "field 'morePointsMenuListview'", NoScrollListView.class);
        // The loading and error layouts are required like any other field, so both must exist in
        // the layout or binding fails.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.more_points_detial_root, "method 'onClick'");
        viewDetialRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The refresh button shares onClick with the detail row; the activity receives the clicked
        // view and decides what each one does.
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
        viewBtnRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MorePointsActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views, so they must not be
        // used after unbind.
        target.toolbar = null;
        target.appBarLayout = null;
        target.morePointsDetialTv = null;
        target.morePointsStartTv = null;
        target.morePointsStartImg = null;
        target.morePointsEndImg = null;
        target.morePointsEndTv = null;
        target.morePointsProgressbar = null;
        target.morePointsCurrentLevelTv = null;
        target.morePointsMenuListview = null;
        target.loadingLayout = null;
        target.errorLayout = null;

        // Listeners hold target, so they are removed to keep the views from holding the activity.
        viewDetialRoot.setOnClickListener(null);
        viewDetialRoot = null;
        viewBtnRefresh.setOnClickListener(null);
        viewBtnRefresh = null;
    }
}
