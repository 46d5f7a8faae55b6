/*
 * Wires the registration activity's city label, input fields and buttons to its fields by resource
 * id. Clicks on the change-city, get-verification-code, register and login views all go to one
 * onViewClicked(View) method. Six views are bound as fields only. Four are also click targets, and
 * those four are kept here as well so unbind can detach their listeners. unbind undoes the binding
 * and throws on a repeat call.
 */
package com.k261441919.iba.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k261441919.iba.R;
import com.k261441919.iba.utils.wdigit.ClearEditText;
import com.ruffian.library.widget.RTextView;

public class ActivityRegister_ViewBinding implements Unbinder {
  private ActivityRegister target;

  /**
   * These click-target views are kept only for unbind. The activity's own fields are nulled first,
   * so these are the remaining references to the views whose listeners must be removed.
   */
  private View tvChangeCityView;

  private View rtvGetvertifyView;

  private View btnRegisterView;

  private View tvLoginView;

  public ActivityRegister_ViewBinding(ActivityRegister target) {
    // Resolves every id against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from the layout, or bound to a view of another class, makes ButterKnife throw
   * here, naming the field or method from the quoted description.
   */
  public ActivityRegister_ViewBinding(final ActivityRegister target, View source) {
    this.target = target;

    View view;
    target.rtvCity = Utils.findRequiredViewAsType(source, R.id.rtv_city, "field 'rtvCity'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_city, "field 'tvChangeCity' and method 'onViewClicked'");
    target.tvChangeCity = Utils.castView(view, R.id.tv_change_city, "field 'tvChangeCity'", TextView.class);
    tvChangeCityView = view;
    // The debouncing listener ignores a second click that comes before the main thread re-enables
    // clicks, so one tap on change city reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input fields are bound without listeners; their text is read through the activity's
    // fields.
    target.etRegister = Utils.findRequiredViewAsType(source, R.id.et_register, "field 'etRegister'", ClearEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    target.etPasswordVerify = Utils.findRequiredViewAsType(source, R.id.et_password_verify, "field 'etPasswordVerify'", ClearEditText.class);
    target.etYanzhengma = Utils.findRequiredViewAsType(source, R.id.et_yanzhengma, "field 'etYanzhengma'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_getvertify, "field 'rtvGetvertify' and method 'onViewClicked'");
    target.rtvGetvertify = Utils.castView(view, R.id.rtv_getvertify, "field 'rtvGetvertify'", RTextView.class);
    rtvGetvertifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", RTextView.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRecommend = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'etRecommend'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Takes the target into a local so the binding can be marked cleared before the fields are
    // nulled.
    ActivityRegister target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the activity outlive its views without holding on to them.
    target.rtvCity = null;
    target.tvChangeCity = null;
    target.etRegister = null;
    target.etPassword = null;
    target.etPasswordVerify = null;
    target.etYanzhengma = null;
    target.rtvGetvertify = null;
    target.btnRegister = null;
    target.etRecommend = null;
    target.tvLogin = null;

    // The anonymous listeners capture the activity; removing them keeps a late click from calling
    // into it after unbind.
    tvChangeCityView.setOnClickListener(null);
    tvChangeCityView = null;
    rtvGetvertifyView.setOnClickListener(null);
    rtvGetvertifyView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
