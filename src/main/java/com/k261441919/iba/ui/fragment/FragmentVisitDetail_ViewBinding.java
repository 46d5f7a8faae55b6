/*
 * Finds the list, the refresh layout and the three empty-state views by id in the inflated layout
 * and assigns them to the fragment's fields; unbind sets the same five fields back to null.
 */
package com.k261441919.iba.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k261441919.iba.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentVisitDetail_ViewBinding implements Unbinder {
  private FragmentVisitDetail target;

  @UiThread
  public FragmentVisitDetail_ViewBinding(FragmentVisitDetail target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has the wrong type, and it
    // names the quoted field in its message.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentVisitDetail target = this.target;
    // Only the first unbind succeeds, because clearing target makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.srl = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.llEmpty = null;
  }
}
