/*
 * ButterKnife binder for MathGameEvaluationSharePicActivity: it finds the toolbar, preview image
 * and share grid by id in a view tree and assigns them to the activity's fields, and unbind clears
 * them again. The one-argument constructor searches the activity's window, so the layout must be
 * set first.
 */
package com.miberia.dingdong.clients.activity.mathgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.view.scroll.MyGridView;

public class MathGameEvaluationSharePicActivity_ViewBinding implements Unbinder {
  private MathGameEvaluationSharePicActivity target;

  @UiThread
  public MathGameEvaluationSharePicActivity_ViewBinding(MathGameEvaluationSharePicActivity target) {
    // Searches the whole decor view, so setContentView must already have run or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MathGameEvaluationSharePicActivity_ViewBinding(MathGameEvaluationSharePicActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.transparencyToolbar = Utils.findRequiredViewAsType(source, R.id.transparency_toolbar, "field 'transparencyToolbar'", Toolbar.class);
    target.mathGameEvaluationSharepicImg = Utils.findRequiredViewAsType(source, R.id.math_game_evaluation_sharepic_img, "field 'mathGameEvaluationSharepicImg'", ImageView.class);
    target.mathGameEvaluationSharepicGridview = Utils.findRequiredViewAsType(source, R.id.math_game_evaluation_sharepic_gridview, "field 'mathGameEvaluationSharepicGridview'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MathGameEvaluationSharePicActivity target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.transparencyToolbar = null;
    target.mathGameEvaluationSharepicImg = null;
    target.mathGameEvaluationSharepicGridview = null;
  }
}
