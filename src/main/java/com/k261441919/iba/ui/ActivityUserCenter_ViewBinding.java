/*
 * Connects ActivityUserCenter's annotated fields and click handler to the views of its layout, and
 * undoes that on request. The constructor looks up each required id under the root view and stores
 * it into the activity's field. For clickable ids it installs a debouncing listener that forwards
 * to onViewClicked. It also keeps its own reference to each clicked view so unbind can detach the
 * listener later. unbind clears the activity's fields and these listeners, and may be called only
 * once.
 */
package com.k261441919.iba.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k261441919.iba.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public class ActivityUserCenter_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value afterwards marks the bindings as
   * released.
   */
  private ActivityUserCenter target;

  /**
   * Views that hold a click listener. They are kept even for ids with no activity field, so unbind
   * can remove their listeners.
   */
  private View rtvYueView;
  private View rtvProhibitedView;
  private View rtvConnectUsView;
  private View rtvLoginOutView;
  private View rlOrderIngView;
  private View rlOrderCompleteView;
  private View rlOrderCancelView;
  private View rtvShareView;

  public ActivityUserCenter_ViewBinding(ActivityUserCenter target) {
    // With no explicit root, the window's decor view is searched, so this form works only after
    // the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityUserCenter_ViewBinding(final ActivityUserCenter target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing from the
    // layout. A renamed or removed view therefore fails here instead of later as a null field.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", RImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llname = Utils.findRequiredViewAsType(source, R.id.llname, "field 'llname'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // rtv_yue is both a field and a click target. It is found once as a plain View, cast into the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.rtv_yue, "field 'rtvYue' and method 'onViewClicked'");
    target.rtvYue = Utils.castView(view, R.id.rtv_yue, "field 'rtvYue'", TextView.class);
    rtvYueView = view;
    // The debouncing listener drops further clicks until the main thread runs the re-enable it
    // posts after each click. This keeps a double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScoreService = Utils.findRequiredViewAsType(source, R.id.tv_score_service, "field 'tvScoreService'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_prohibited, "field 'rtvProhibited' and method 'onViewClicked'");
    target.rtvProhibited = Utils.castView(view, R.id.rtv_prohibited, "field 'rtvProhibited'", RTextView.class);
    rtvProhibitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_connect_us, "field 'rtvConnectUs' and method 'onViewClicked'");
    target.rtvConnectUs = Utils.castView(view, R.id.rtv_connect_us, "field 'rtvConnectUs'", RTextView.class);
    rtvConnectUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_login_out, "field 'rtv_login_out' and method 'onViewClicked'");
    target.rtv_login_out = Utils.castView(view, R.id.rtv_login_out, "field 'rtv_login_out'", RTextView.class);
    rtvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderIng = Utils.findRequiredViewAsType(source, R.id.tv_order_ing, "field 'tvOrderIng'", TextView.class);
    target.tvOrderComplete = Utils.findRequiredViewAsType(source, R.id.tv_order_complete, "field 'tvOrderComplete'", TextView.class);
    target.tvOrderCancel = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel, "field 'tvOrderCancel'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    // The three order rows and the share button have no field in the activity; only their listener
    // is installed.
    view = Utils.findRequiredView(source, R.id.rl_order_ing, "method 'onViewClicked'");
    rlOrderIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_complete, "method 'onViewClicked'");
    rlOrderCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_cancel, "method 'onViewClicked'");
    rlOrderCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_share, "method 'onViewClicked'");
    rtvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityUserCenter target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the activity.
    target.ivHeader = null;
    target.tvName = null;
    target.llname = null;
    target.tvPhone = null;
    target.rtvYue = null;
    target.tvScoreService = null;
    target.tvIncome = null;
    target.tvComplete = null;
    target.tvLength = null;
    target.rtvProhibited = null;
    target.rtvConnectUs = null;
    target.rtv_login_out = null;
    target.tvOrderIng = null;
    target.tvOrderComplete = null;
    target.tvOrderCancel = null;
    target.tvLevel = null;

    // Removing each listener breaks the link from the views back to the activity through the
    // anonymous listeners, which captured target.
    rtvYueView.setOnClickListener(null);
    rtvYueView = null;
    rtvProhibitedView.setOnClickListener(null);
    rtvProhibitedView = null;
    rtvConnectUsView.setOnClickListener(null);
    rtvConnectUsView = null;
    rtvLoginOutView.setOnClickListener(null);
    rtvLoginOutView = null;
    rlOrderIngView.setOnClickListener(null);
    rlOrderIngView = null;
    rlOrderCompleteView.setOnClickListener(null);
    rlOrderCompleteView = null;
    rlOrderCancelView.setOnClickListener(null);
    rlOrderCancelView = null;
    rtvShareView.setOnClickListener(null);
    rtvShareView = null;
  }
}
