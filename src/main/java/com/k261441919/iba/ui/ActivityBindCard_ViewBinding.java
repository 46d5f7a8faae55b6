/*
 * Binds ActivityBindCard's two ClearEditText fields and the confirm RTextView by id, and routes
 * confirm clicks to onViewClicked. unbind nulls those fields, detaches the click listener and may
 * be called only once.
 */
package com.k261441919.iba.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k261441919.iba.R;
import com.k261441919.iba.utils.wdigit.ClearEditText;
import com.ruffian.library.widget.RTextView;

public class ActivityBindCard_ViewBinding implements Unbinder {
  private ActivityBindCard target;

  private View rtvConfrimView;

  public ActivityBindCard_ViewBinding(ActivityBindCard target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityBindCard_ViewBinding(final ActivityBindCard target, View source) {
    this.target = target;

    View view;
    target.etCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'etCarNum'", ClearEditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    // The confirm view is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.rtv_confrim, "field 'rtvConfrim' and method 'onViewClicked'");
    target.rtvConfrim = Utils.castView(view, R.id.rtv_confrim, "field 'rtvConfrim'", RTextView.class);
    rtvConfrimView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not send the binding request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityBindCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCarNum = null;
    target.etName = null;
    target.rtvConfrim = null;

    rtvConfrimView.setOnClickListener(null);
    rtvConfrimView = null;
  }
}
