/*
 * Binds the result activity's image, two text views and button by id into its fields and forwards
 * button clicks to its onViewClicked(View). unbind clears those fields, detaches the button
 * listener and marks the binding as spent, so calling it twice throws.
 */
package com.k261441919.iba.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k261441919.iba.R;
import com.ruffian.library.widget.RTextView;

public class ActivityRegisterResult_ViewBinding implements Unbinder {
  private ActivityRegisterResult target;

  /**
   * Held only so unbind can remove the click listener after the activity's rtvBtn field has been
   * nulled.
   */
  private View rtvBtnView;

  public ActivityRegisterResult_ViewBinding(ActivityRegisterResult target) {
    // Searches the activity's decor view, so the ids may be anywhere in its window.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRegisterResult_ViewBinding(final ActivityRegisterResult target, View source) {
    this.target = target;

    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The same view feeds both the typed field and the listener, so it is found untyped and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.rtv_btn, "field 'rtvBtn' and method 'onViewClicked'");
    target.rtvBtn = Utils.castView(view, R.id.rtv_btn, "field 'rtvBtn'", RTextView.class);
    rtvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityRegisterResult target = this.target;
    // A repeat unbind is rejected because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvStatus = null;
    target.tvContent = null;
    target.rtvBtn = null;

    rtvBtnView.setOnClickListener(null);
    rtvBtnView = null;
  }
}
