/*
 * Wires MoreVipGardenInfoActivity's annotated fields to views in its layout and routes clicks on
 * the course label and the refresh button to onViewClicked. The constructors run when the activity
 * calls ButterKnife.bind, which must come after setContentView so the required views exist. A
 * missing view or a view of the wrong type makes the lookup fail at bind time. The two clickable
 * views are kept in fields so that unbind can remove their listeners. Unbind then clears every
 * injected field and the target reference, and a second call throws.
 */
package com.miberia.dingdong.clients.activity.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class MoreVipGardenInfoActivity_ViewBinding implements Unbinder {
  private MoreVipGardenInfoActivity target;

  /**
   * Course label, kept only so that unbind can detach its click listener.
   */
  private View view2131297182;

  /**
   * Refresh button, kept for the same reason; it is not stored on the activity.
   */
  private View view2131296416;

  @UiThread
  public MoreVipGardenInfoActivity_ViewBinding(MoreVipGardenInfoActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreVipGardenInfoActivity_ViewBinding(final MoreVipGardenInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.moreVipGardenInfoDirectorNameTv = Utils.findRequiredViewAsType(source, R.id.more_vip_garden_info_director_name_tv, "field 'moreVipGardenInfoDirectorNameTv'", TextView.class);
    target.moreVipGardenInfoDirectorPhoneTv = Utils.findRequiredViewAsType(source, R.id.more_vip_garden_info_director_phone_tv, "field 'moreVipGardenInfoDirectorPhoneTv'", TextView.class);
    target.moreVipGardenInfoGardenNameTv = Utils.findRequiredViewAsType(source, R.id.more_vip_garden_info_garden_name_tv, "field 'moreVipGardenInfoGardenNameTv'", TextView.class);
    target.moreVipGardenInfoGardenAddressTv = Utils.findRequiredViewAsType(source, R.id.more_vip_garden_info_garden_address_tv, "field 'moreVipGardenInfoGardenAddressTv'", TextView.class);
    target.moreVipGardenInfoStudentsCountTv = Utils.findRequiredViewAsType(source, R.id.more_vip_garden_info_students_count_tv, "field 'moreVipGardenInfoStudentsCountTv'", TextView.class);
    // The course label is both a field and a click target, so it is found once as a plain View,
    // then cast to TextView for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.more_vip_garden_info_use_course_tv, "field 'moreVipGardenInfoUseCourseTv' and method 'onViewClicked'");
    target.moreVipGardenInfoUseCourseTv = Utils.castView(view, R.id.more_vip_garden_info_use_course_tv, "field 'moreVipGardenInfoUseCourseTv'", TextView.class);
    view2131297182 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // released, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.tvDirectorType = Utils.findRequiredViewAsType(source, R.id.tv_director_type, "field 'tvDirectorType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreVipGardenInfoActivity target = this.target;
    // The target doubles as a bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.moreVipGardenInfoDirectorNameTv = null;
    target.moreVipGardenInfoDirectorPhoneTv = null;
    target.moreVipGardenInfoGardenNameTv = null;
    target.moreVipGardenInfoGardenAddressTv = null;
    target.moreVipGardenInfoStudentsCountTv = null;
    target.moreVipGardenInfoUseCourseTv = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.tvDirectorType = null;

    // Listeners are removed before the view references are dropped, so these views no longer call
    // into the activity.
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
