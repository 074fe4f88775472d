/*
 * Injects NewVipVerifyGardenActivity's views from its layout, among them the director and garden
 * input fields, the address and course labels, the cooperation and trial radio buttons, and the
 * floating button. No listeners are attached, so binding only assigns fields and unbind only
 * clears them, throwing if the bindings were already cleared. Each lookup is required, so a layout
 * that lacks any of these sixteen ids, or holds a view of another type under one of them, fails
 * during binding.
 */
package com.miberia.dingdong.clients.activity.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class NewVipVerifyGardenActivity_ViewBinding implements Unbinder {
  private NewVipVerifyGardenActivity target;

  @UiThread
  public NewVipVerifyGardenActivity_ViewBinding(NewVipVerifyGardenActivity target) {
    // The one-argument form searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewVipVerifyGardenActivity_ViewBinding(NewVipVerifyGardenActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etDirectorName = Utils.findRequiredViewAsType(source, R.id.et_director_name, "field 'etDirectorName'", EditText.class);
    target.etDirectorPhone = Utils.findRequiredViewAsType(source, R.id.et_director_phone, "field 'etDirectorPhone'", EditText.class);
    target.etGardenName = Utils.findRequiredViewAsType(source, R.id.et_garden_name, "field 'etGardenName'", EditText.class);
    target.tvGardenAddress = Utils.findRequiredViewAsType(source, R.id.tv_garden_address, "field 'tvGardenAddress'", TextView.class);
    target.etStudentNum = Utils.findRequiredViewAsType(source, R.id.et_student_num, "field 'etStudentNum'", EditText.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.btnInput = Utils.findRequiredViewAsType(source, R.id.btn_input, "field 'btnInput'", Button.class);
    target.tvAnditoring = Utils.findRequiredViewAsType(source, R.id.tv_anditoring, "field 'tvAnditoring'", TextView.class);
    target.tvErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_error_tips, "field 'tvErrorTips'", TextView.class);
    // The line is taken as a plain View, so any view type under that id is accepted.
    target.lineView = Utils.findRequiredView(source, R.id.line, "field 'lineView'");
    target.fabView = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fabView'", FloatingActionButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // The radio buttons are bound next to their group; field names differ from their ids, for
    // example rbCooper holds rb_cooperation.
    target.rbCooper = Utils.findRequiredViewAsType(source, R.id.rb_cooperation, "field 'rbCooper'", RadioButton.class);
    target.rbTry = Utils.findRequiredViewAsType(source, R.id.rb_try, "field 'rbTry'", RadioButton.class);
    target.llUserSubject = Utils.findRequiredViewAsType(source, R.id.ll_user_subject, "field 'llUserSubject'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVipVerifyGardenActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etDirectorName = null;
    target.etDirectorPhone = null;
    target.etGardenName = null;
    target.tvGardenAddress = null;
    target.etStudentNum = null;
    target.tvCourse = null;
    target.btnInput = null;
    target.tvAnditoring = null;
    target.tvErrorTips = null;
    target.lineView = null;
    target.fabView = null;
    target.radioGroup = null;
    target.rbCooper = null;
    target.rbTry = null;
    target.llUserSubject = null;
  }
}
