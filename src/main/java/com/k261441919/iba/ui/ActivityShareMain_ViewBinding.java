/*
 * Connects ActivityShareMain to its layout: it looks up each required view by id and stores it in
 * the activity's fields. It attaches a click listener that forwards to onViewClicked on every view
 * listed in that method's @OnClick. The clickable views are also kept in this object so that
 * unbind can detach their listeners. unbind clears both the activity's fields and those listeners,
 * and it may be called only once.
 */
package com.k261441919.iba.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k261441919.iba.R;
import com.ruffian.library.widget.RTextView;

public class ActivityShareMain_ViewBinding implements Unbinder {
  /**
   * target is set to null by unbind, and unbind uses that to refuse a second call.
   */
  private ActivityShareMain target;

  /**
   * Each of these fields holds one clicked view, as assigned in the constructor, so unbind can
   * remove its listener later.
   */
  private View view2131296528;

  private View view2131296680;

  private View view2131296532;

  private View view2131296536;

  private View view2131296694;

  private View view2131296669;

  private View view2131296692;

  private View view2131296682;

  private View view2131296652;

  private View view2131296814;

  public ActivityShareMain_ViewBinding(ActivityShareMain target) {
    // With no root view given, the lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityShareMain_ViewBinding(final ActivityShareMain target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the id is absent or the view is of the wrong
    // type. The quoted text names the field in that error.
    target.tvBar = Utils.findRequiredViewAsType(source, R.id.tv_bar, "field 'tvBar'", TextView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    // A view that is both a field and a click target is looked up once, cast to the field's type,
    // saved for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.rtv_reward_detail, "field 'rtvRewardDetail' and method 'onViewClicked'");
    target.rtvRewardDetail = Utils.castView(view, R.id.rtv_reward_detail, "field 'rtvRewardDetail'", RTextView.class);
    view2131296680 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rtvRide = Utils.findRequiredViewAsType(source, R.id.rtv_ride, "field 'rtvRide'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ride, "field 'llRide' and method 'onViewClicked'");
    target.llRide = Utils.castView(view, R.id.ll_ride, "field 'llRide'", LinearLayout.class);
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rtvUser = Utils.findRequiredViewAsType(source, R.id.rtv_user, "field 'rtvUser'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rtv_wx, "field 'rtvWx' and method 'onViewClicked'");
    target.rtvWx = Utils.castView(view, R.id.rtv_wx, "field 'rtvWx'", RTextView.class);
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_pengyouquan, "field 'rtvPengyouquan' and method 'onViewClicked'");
    target.rtvPengyouquan = Utils.castView(view, R.id.rtv_pengyouquan, "field 'rtvPengyouquan'", RTextView.class);
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_visit_detail, "field 'rtvVisitDetail' and method 'onViewClicked'");
    target.rtvVisitDetail = Utils.castView(view, R.id.rtv_visit_detail, "field 'rtvVisitDetail'", RTextView.class);
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShareTop = Utils.findRequiredViewAsType(source, R.id.iv_share_top, "field 'ivShareTop'", ImageView.class);
    target.ivShareScan = Utils.findRequiredViewAsType(source, R.id.iv_share_scan, "field 'ivShareScan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rtv_share, "field 'rtvShare' and method 'onViewClicked'");
    target.rtvShare = Utils.castView(view, R.id.rtv_share, "field 'rtvShare'", RTextView.class);
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", ConstraintLayout.class);
    target.rtvShareTitle = Utils.findRequiredViewAsType(source, R.id.rtv_share_title, "field 'rtvShareTitle'", RTextView.class);
    target.clShare = Utils.findRequiredViewAsType(source, R.id.cl_share, "field 'clShare'", ConstraintLayout.class);
    target.tvRecommond = Utils.findRequiredViewAsType(source, R.id.tv_recommond, "field 'tvRecommond'", TextView.class);
    target.rtv_share_rem = Utils.findRequiredViewAsType(source, R.id.rtv_share_rem, "field 'rtv_share_rem'", TextView.class);
    // ll_back, rtv_cancel_share and tv_copy have no field in the activity, so they are found only
    // to attach a listener and are stored here alone.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_cancel_share, "method 'onViewClicked'");
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    view2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityShareMain target = this.target;
    // A second unbind throws IllegalStateException instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBar = null;
    target.ivTop = null;
    target.rtvRewardDetail = null;
    target.rtvRide = null;
    target.llRide = null;
    target.rtvUser = null;
    target.llUser = null;
    target.ivScan = null;
    target.rtvWx = null;
    target.rtvPengyouquan = null;
    target.rtvVisitDetail = null;
    target.ivShareTop = null;
    target.ivShareScan = null;
    target.rtvShare = null;
    target.llShare = null;
    target.rtvShareTitle = null;
    target.clShare = null;
    target.tvRecommond = null;
    target.rtv_share_rem = null;

    // Removing each listener drops the anonymous class that holds target, so the views no longer
    // keep the activity reachable.
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
  }
}
