/*
 * Binds ActivityCancelReason's list, its text box and the box's container by id, and wires the
 * close and confirm views to the same onViewClicked, which tells them apart by id. unbind nulls
 * the fields, removes both click listeners and throws if called a second time.
 */
package com.k261441919.iba.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k261441919.iba.R;
import com.k261441919.iba.utils.wdigit.ClearEditText;
import com.ruffian.library.widget.RLinearLayout;

public class ActivityCancelReason_ViewBinding implements Unbinder {
  private ActivityCancelReason target;

  private View rllCloseView;

  private View rtvConfirmView;

  public ActivityCancelReason_ViewBinding(ActivityCancelReason target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCancelReason_ViewBinding(final ActivityCancelReason target, View source) {
    this.target = target;

    View view;
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", ClearEditText.class);
    target.lledit = Utils.findRequiredViewAsType(source, R.id.lledit, "field 'lledit'", RLinearLayout.class);
    // The close and confirm views are not fields of the activity; they are kept here only so
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.rll_close, "method 'onViewClicked'");
    rllCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "method 'onViewClicked'");
    rtvConfirmView = view;
    // Each listener is debounced, so a quick double tap on confirm does not run setResutlReason
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCancelReason target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.etOther = null;
    target.lledit = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    rllCloseView.setOnClickListener(null);
    rllCloseView = null;
    rtvConfirmView.setOnClickListener(null);
    rtvConfirmView = null;
  }
}
