/*
 * Connects the wallet screen's fields to their views once the layout is in place. It sets a
 * debounced click handler on the withdraw button and clears all of it again in unbind. Each lookup
 * fails at bind time if the layout lacks the id, and its message names the field.
 */
package com.k261441919.iba.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k261441919.iba.R;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the wallet screen's views; the withdraw button opens the withdrawal screen through
 * onViewClicked.
 */
public class ActivityMyPackage_ViewBinding implements Unbinder {
  private ActivityMyPackage target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View rtvWithdrawalView;

  /**
   * Looks views up in the whole window of the activity.
   */
  public ActivityMyPackage_ViewBinding(ActivityMyPackage target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMyPackage_ViewBinding(final ActivityMyPackage target, View source) {
    this.target = target;

    View view;
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    target.tvWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal, "field 'tvWithdrawal'", TextView.class);
    // If the layout lacks this id, the lookup throws an IllegalStateException whose message names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.rtv_withdrawal, "field 'rtvWithdrawal' and method 'onViewClicked'");
    target.rtvWithdrawal = Utils.castView(view, R.id.rtv_withdrawal, "field 'rtvWithdrawal'", RTextView.class);
    rtvWithdrawalView = view;
    // The debounce ignores further clicks until the main thread has dealt with the one just
    // posted, so a double tap opens the withdrawal screen once. onViewClicked takes no view,
    // because this is its only caller here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rcvDetail = Utils.findRequiredViewAsType(source, R.id.rcv_detail, "field 'rcvDetail'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ActivityMyPackage target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYue = null;
    target.tvWithdrawal = null;
    target.rtvWithdrawal = null;
    target.rcvDetail = null;
    target.srl = null;

    // Removing the listener drops its reference to the activity held by the view.
    rtvWithdrawalView.setOnClickListener(null);
    rtvWithdrawalView = null;
  }
}
