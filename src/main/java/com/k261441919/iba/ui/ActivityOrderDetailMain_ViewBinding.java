/*
 * Connects the order-in-progress screen's fields, the map view included, to their views. It puts
 * one debounced click listener on each of four views, and all four call onViewClicked with the
 * clicked view, so the activity tells them apart by id. unbind sets every field to null and
 * removes the four listeners, using the views it kept for that.
 */
package com.k261441919.iba.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k261441919.iba.R;
import com.ruffian.library.widget.RTextView;
import com.tencent.tencentmap.mapsdk.maps.MapView;

/**
 * Binds the order-in-progress screen's views and routes the two phone icons, the navigation
 * button and the show-detail button to onViewClicked.
 */
public class ActivityOrderDetailMain_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind throw.
   */
  private ActivityOrderDetailMain target;

  /**
   * Each kept view exists only so that unbind can remove the listener set on it.
   */
  private View ivPhoneFromView;

  private View ivPhoneToView;

  private View rtvShowDetailView;

  private View rtvNavigationView;

  /**
   * Looks views up in the activity's whole window.
   */
  public ActivityOrderDetailMain_ViewBinding(ActivityOrderDetailMain target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A layout without any one of these ids throws at bind time, and the
   * message names the field.
   */
  public ActivityOrderDetailMain_ViewBinding(final ActivityOrderDetailMain target, View source) {
    this.target = target;

    View view;
    // Bound like any other view here, so any map lifecycle calls are left to the activity.
    target.txmap = Utils.findRequiredViewAsType(source, R.id.txmap, "field 'txmap'", MapView.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.rcvProgress = Utils.findRequiredViewAsType(source, R.id.rcv_progress, "field 'rcvProgress'", RecyclerView.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", NestedScrollView.class);
    target.tvProgressStatusTimer = Utils.findRequiredViewAsType(source, R.id.tv_progress_status_timer, "field 'tvProgressStatusTimer'", TextView.class);
    target.rtvProgressTarget = Utils.findRequiredViewAsType(source, R.id.rtv_progress_target, "field 'rtvProgressTarget'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    // One lookup serves both the field and the listener, so the description names both.
    view = Utils.findRequiredView(source, R.id.iv_phone_from, "field 'ivPhoneFrom' and method 'onViewClicked'");
    target.ivPhoneFrom = Utils.castView(view, R.id.iv_phone_from, "field 'ivPhoneFrom'", ImageView.class);
    ivPhoneFromView = view;
    // The debounce ignores further clicks until the main thread has handled the one just posted,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFromUser = Utils.findRequiredViewAsType(source, R.id.tv_from_user, "field 'tvFromUser'", TextView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_phone_to, "field 'ivPhoneTo' and method 'onViewClicked'");
    target.ivPhoneTo = Utils.castView(view, R.id.iv_phone_to, "field 'ivPhoneTo'", ImageView.class);
    ivPhoneToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToUser = Utils.findRequiredViewAsType(source, R.id.tv_to_user, "field 'tvToUser'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rtvFromIc = Utils.findRequiredViewAsType(source, R.id.rtv_from_ic, "field 'rtvFromIc'", RTextView.class);
    target.rtvToIc = Utils.findRequiredViewAsType(source, R.id.rtv_to_ic, "field 'rtvToIc'", RTextView.class);
    target.rtvProgressStatus = Utils.findRequiredViewAsType(source, R.id.rtv_progress_status, "field 'rtvProgressStatus'", RTextView.class);
    // Same pattern as the phone icons: the field is cast from the same view that gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.rtv_show_detail, "field 'rtvShowDetail' and method 'onViewClicked'");
    target.rtvShowDetail = Utils.castView(view, R.id.rtv_show_detail, "field 'rtvShowDetail'", RTextView.class);
    rtvShowDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rtvStatus = Utils.findRequiredViewAsType(source, R.id.rtv_status, "field 'rtvStatus'", RTextView.class);
    // rtv_navigation has no field; its view is kept only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.rtv_navigation, "method 'onViewClicked'");
    rtvNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fields first and the listeners after. This order has no effect, because the kept
   * view references are separate from the fields.
   */
  @Override
  public void unbind() {
    ActivityOrderDetailMain target = this.target;
    // Throws if bindings are already cleared, so each binding can be undone once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txmap = null;
    target.rcvContent = null;
    target.rcvProgress = null;
    target.bottomSheet = null;
    target.tvProgressStatusTimer = null;
    target.rtvProgressTarget = null;
    target.tvFrom = null;
    target.ivPhoneFrom = null;
    target.tvFromUser = null;
    target.tvTo = null;
    target.ivPhoneTo = null;
    target.tvToUser = null;
    target.tvRemark = null;
    target.rtvFromIc = null;
    target.rtvToIc = null;
    target.rtvProgressStatus = null;
    target.rtvShowDetail = null;
    target.rtvStatus = null;

    // Without this, each view would keep its listener, and through it a reference to the activity.
    ivPhoneFromView.setOnClickListener(null);
    ivPhoneFromView = null;
    ivPhoneToView.setOnClickListener(null);
    ivPhoneToView = null;
    rtvShowDetailView.setOnClickListener(null);
    rtvShowDetailView = null;
    // rtv_navigation has no field to set to null, so removing this listener is all that unbind
    // undoes for it.
    rtvNavigationView.setOnClickListener(null);
    rtvNavigationView = null;
  }
}
