/*
 * Binds the reward-detail activity's list, empty-state layout and refresh layout to its fields by
 * id. It sets no click listeners, so unbind only nulls those fields. A missing id or wrong view
 * class makes ButterKnife throw in the constructor, and a second unbind throws because target is
 * already null.
 */
package com.k261441919.iba.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k261441919.iba.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityRewardDetail_ViewBinding implements Unbinder {
  private ActivityRewardDetail target;

  public ActivityRewardDetail_ViewBinding(ActivityRewardDetail target) {
    // Looks the ids up in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRewardDetail_ViewBinding(ActivityRewardDetail target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ActivityRewardDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.llEmpty = null;
    target.srl = null;
  }
}
