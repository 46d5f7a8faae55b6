/*
 * Binds ActivityApplyRecord's rcv and srl fields to the views with ids rcv and srl, and clears
 * them again on unbind.
 */
package com.k261441919.iba.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k261441919.iba.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityApplyRecord_ViewBinding implements Unbinder {
  private ActivityApplyRecord target;

  public ActivityApplyRecord_ViewBinding(ActivityApplyRecord target) {
    // When no root is given, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityApplyRecord_ViewBinding(ActivityApplyRecord target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ActivityApplyRecord target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.srl = null;
  }
}
