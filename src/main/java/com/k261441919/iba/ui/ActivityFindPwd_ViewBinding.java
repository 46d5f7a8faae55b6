/*
 * Binds the views of ActivityFindPwd's layout into its fields and routes clicks on the SMS and
 * confirm buttons to onViewClicked. It keeps those two views so that unbind can detach their
 * listeners. Every lookup is required, so the layout must already be set when this is constructed,
 * and unbind may run only once.
 */
package com.k261441919.iba.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k261441919.iba.R;
import com.k261441919.iba.utils.wdigit.ClearEditText;
import com.ruffian.library.widget.RTextView;

public class ActivityFindPwd_ViewBinding implements Unbinder {
  private ActivityFindPwd target;

  private View rtvSmsView;
  private View btnConfirmView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be in place.
   */
  public ActivityFindPwd_ViewBinding(ActivityFindPwd target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityFindPwd_ViewBinding(final ActivityFindPwd target, View source) {
    this.target = target;

    View view;
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", ClearEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    // Fetched as a plain View first, so the same reference can be cast into the field and also
    // kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.rtv_sms, "field 'rtvSms' and method 'onViewClicked'");
    target.rtvSms = Utils.castView(view, R.id.rtv_sms, "field 'rtvSms'", RTextView.class);
    rtvSmsView = view;
    // DebouncingOnClickListener drops a click that follows another too closely. This applies on
    // top of the activity's own FastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    target.etPasswordVerify = Utils.findRequiredViewAsType(source, R.id.et_password_verify, "field 'etPasswordVerify'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", RTextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityFindPwd target = this.target;
    // A second call fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTel = null;
    target.etCode = null;
    target.rtvSms = null;
    target.etPassword = null;
    target.etPasswordVerify = null;
    target.btnConfirm = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // callbacks that capture target.
    rtvSmsView.setOnClickListener(null);
    rtvSmsView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
