/*
 * ButterKnife binding for MainActivity. It looks up the status button, tab segment and pager and
 * stores them in the activity. It also sends clicks from the status button, the user area and the
 * message view to onViewClicked. References to the three clicked views stay here so that unbind
 * can remove their listeners.
 */
package com.k261441919.iba.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k261441919.iba.R;
import com.k261441919.iba.utils.wdigit.TabSegment;
import com.ruffian.library.widget.RTextView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131296668;

  private View view2131296464;

  private View view2131296555;

  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the decor view, so it works only after the activity's layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rtv_open_status, "field 'rtvOpenStatus' and method 'onViewClicked'");
    target.rtvOpenStatus = Utils.castView(view, R.id.rtv_open_status, "field 'rtvOpenStatus'", RTextView.class);
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabSegment.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // fl_user has no field, and the listener is its only binding.
    view = Utils.findRequiredView(source, R.id.fl_user, "method 'onViewClicked'");
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Taps on this view reach onViewClicked, whose switch has no case for this id, so they pass
    // through without any action.
    view = Utils.findRequiredView(source, R.id.message, "method 'onViewClicked'");
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtvOpenStatus = null;
    target.tab = null;
    target.viewpager = null;

    // Listeners are detached before the stored views are dropped, so the views no longer point
    // back at the activity.
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
  }
}
