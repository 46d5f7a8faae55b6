/*
 * Connects the password-login activity to its layout. The constructor fills nine view fields by
 * resource ID and gives six clickable views a debounced listener that passes the clicked view to
 * the activity's onViewClicked, which must tell them apart by that view. The back container, both
 * input fields and the checkbox are bound as fields only, with no listener here. Each clickable
 * view is also held privately so unbind can remove its listener, including the find-password view,
 * which has no activity field. unbind may run only once; a second call throws.
 */
package com.k261441919.iba.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k261441919.iba.R;
import com.k261441919.iba.utils.wdigit.ClearEditText;
import com.ruffian.library.widget.RTextView;

public class ActivityLogin_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check in unbind relies on this.
   */
  private ActivityLogin target;

  /**
   * These six view fields mirror the six click registrations in the constructor and exist so
   * unbind can detach them.
   */
  private View rtvLoginView;

  private View tvRegisterView;

  private View tvLoginCodeView;

  private View xieyiView;

  private View tiaokuanView;

  private View tvFindPassView;

  /**
   * Uses the decor view as the search root, so it works only after the activity's content view is
   * set.
   */
  @UiThread
  public ActivityLogin_ViewBinding(ActivityLogin target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLogin_ViewBinding(final ActivityLogin target, View source) {
    this.target = target;

    View view;
    // A missing ID, or a view that is not a LinearLayout, makes this lookup throw with 'll_back'
    // in the message, so the layout and the field must change together.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_login, "field 'rtvLogin' and method 'onViewClicked'");
    target.rtvLogin = Utils.castView(view, R.id.rtv_login, "field 'rtvLogin'", RTextView.class);
    rtvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_code, "field 'tvLoginCode' and method 'onViewClicked'");
    target.tvLoginCode = Utils.castView(view, R.id.tv_login_code, "field 'tvLoginCode'", TextView.class);
    tvLoginCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onViewClicked'");
    target.xieyi = Utils.castView(view, R.id.xieyi, "field 'xieyi'", TextView.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiaokuan, "field 'tiaokuan' and method 'onViewClicked'");
    target.tiaokuan = Utils.castView(view, R.id.tiaokuan, "field 'tiaokuan'", TextView.class);
    tiaokuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks only: the description names just the method, and the activity keeps no
    // field for this view.
    view = Utils.findRequiredView(source, R.id.tv_find_pass, "method 'onViewClicked'");
    tvFindPassView = view;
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
    ActivityLogin target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ll_back = null;
    target.etPhone = null;
    target.etPass = null;
    target.rtvLogin = null;
    target.tvRegister = null;
    target.tvLoginCode = null;
    target.checkbox = null;
    target.xieyi = null;
    target.tiaokuan = null;

    // The activity's fields are cleared first, then each listener is removed and its view field
    // nulled, so neither the views nor this object keep a path back to the activity.
    rtvLoginView.setOnClickListener(null);
    rtvLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvLoginCodeView.setOnClickListener(null);
    tvLoginCodeView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    tiaokuanView.setOnClickListener(null);
    tiaokuanView = null;
    tvFindPassView.setOnClickListener(null);
    tvFindPassView = null;
  }
}
