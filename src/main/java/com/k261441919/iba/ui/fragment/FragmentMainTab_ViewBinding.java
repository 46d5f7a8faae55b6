/*
 * Looks up the fragment's list and refresh views by id in the inflated layout and assigns them to
 * its fields, then sets those fields back to null on unbind.
 */
package com.k261441919.iba.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k261441919.iba.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentMainTab_ViewBinding implements Unbinder {
  private FragmentMainTab target;

  @UiThread
  public FragmentMainTab_ViewBinding(FragmentMainTab target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMainTab target = this.target;
    // Because the first call clears target, any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.srl = null;
  }
}
