/*
 * Connects the finished-order screen's seven fields to their views, with no click handlers, and
 * sets them back to null in unbind. Each lookup throws at bind time if the layout lacks its id,
 * and the message names the field.
 */
package com.k261441919.iba.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k261441919.iba.R;

public class ActivityOrderDetailFinished_ViewBinding implements Unbinder {
  private ActivityOrderDetailFinished target;

  /**
   * Looks views up in the activity's whole window.
   */
  public ActivityOrderDetailFinished_ViewBinding(ActivityOrderDetailFinished target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run after the layout is set, because every view is required.
   */
  public ActivityOrderDetailFinished_ViewBinding(ActivityOrderDetailFinished target, View source) {
    this.target = target;

    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvFromUser = Utils.findRequiredViewAsType(source, R.id.tv_from_user, "field 'tvFromUser'", TextView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
    target.tvToUser = Utils.findRequiredViewAsType(source, R.id.tv_to_user, "field 'tvToUser'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityOrderDetailFinished target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the views be freed even if the activity object lives on.
    target.tvOrderStatus = null;
    target.tvFrom = null;
    target.tvFromUser = null;
    target.tvTo = null;
    target.tvToUser = null;
    target.tvRemark = null;
    target.rcvContent = null;
  }
}
