/*
 * ButterKnife binding for ActivityWithdrawal. The constructor looks up the account button, amount
 * field, balance label and submit button by id and assigns them to the activity's fields. It also
 * routes clicks on the account button, submit button and record link to onViewClicked. The three
 * clicked views are kept here so that unbind can detach their listeners and drop every reference.
 */
package com.k261441919.iba.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k261441919.iba.R;
import com.k261441919.iba.utils.wdigit.ClearEditText;
import com.ruffian.library.widget.RTextView;

public class ActivityWithdrawal_ViewBinding implements Unbinder {
  private ActivityWithdrawal target;

  private View view2131296650;

  private View view2131296815;

  private View view2131296651;

  public ActivityWithdrawal_ViewBinding(ActivityWithdrawal target) {
    // Uses the window's decor view as the root, so the activity's layout must already be in place
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityWithdrawal_ViewBinding(final ActivityWithdrawal target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, with a description naming the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.rtv_bind_card, "field 'rtvBindCard' and method 'onViewClicked'");
    target.rtvBindCard = Utils.castView(view, R.id.rtv_bind_card, "field 'rtvBindCard'", RTextView.class);
    view2131296650 = view;
    // Uses a debouncing listener, so a rapid second tap is dropped before it reaches
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etWithdrawal = Utils.findRequiredViewAsType(source, R.id.et_withdrawal, "field 'etWithdrawal'", ClearEditText.class);
    target.tvCanWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_can_withdrawal, "field 'tvCanWithdrawal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_btn, "field 'rtvBtn' and method 'onViewClicked'");
    target.rtvBtn = Utils.castView(view, R.id.rtv_btn, "field 'rtvBtn'", RTextView.class);
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The record link gets only a listener, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityWithdrawal target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtvBindCard = null;
    target.etWithdrawal = null;
    target.tvCanWithdrawal = null;
    target.rtvBtn = null;

    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
  }
}
