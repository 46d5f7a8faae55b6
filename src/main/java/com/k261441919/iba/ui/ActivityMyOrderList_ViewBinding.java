/*
 * Fills the order-list activity's RecyclerView and refresh-layout fields from the layout by
 * resource ID, throwing at bind time if either ID is missing or names a view of the wrong class.
 * unbind nulls the fields again and may run only once.
 */
package com.k261441919.iba.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k261441919.iba.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityMyOrderList_ViewBinding implements Unbinder {
  private ActivityMyOrderList target;

  @UiThread
  public ActivityMyOrderList_ViewBinding(ActivityMyOrderList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyOrderList_ViewBinding(ActivityMyOrderList target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyOrderList target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first makes a second unbind fail at the null check above.
    this.target = null;

    target.rcv = null;
    target.srl = null;
  }
}
