/*
 * Looks up the TabSegment and ViewPager of ActivityVisitDetail under a root view, the window's
 * decor view by default, and stores them in its fields. unbind nulls those fields and throws
 * IllegalStateException if called a second time.
 */
package com.k261441919.iba.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k261441919.iba.R;
import com.k261441919.iba.utils.wdigit.TabSegment;

public class ActivityVisitDetail_ViewBinding implements Unbinder {
  private ActivityVisitDetail target;

  public ActivityVisitDetail_ViewBinding(ActivityVisitDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityVisitDetail_ViewBinding(ActivityVisitDetail target, View source) {
    this.target = target;

    // Throws if either id is absent from the layout.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabSegment.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ActivityVisitDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewpager = null;
  }
}
