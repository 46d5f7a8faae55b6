/*
 * Connects the code-login activity to its layout. The constructor looks up each required view by
 * resource ID and casts it into the activity's field. It gives seven clickable views a debounced
 * listener that passes the clicked view to the activity's single onViewClicked handler, which
 * tells them apart by that view. Each clickable view is also kept in a private field so unbind can
 * detach its listener, including the three views that have no activity field. The binding must be
 * created after the layout is set, and unbind may run only once, since a second call throws.
 */
package com.k261441919.iba.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k261441919.iba.R;
import com.k261441919.iba.utils.wdigit.ClearEditText;
import com.ruffian.library.widget.RTextView;

public class ActivityLoginCode_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private ActivityLoginCode target;

  /**
   * Kept only so unbind can remove this view's click listener; the six view fields below serve the
   * same purpose.
   */
  private View rtvGetVertifytView;

  private View rtvLoginView;

  private View xieyiView;

  private View tiaokuanView;

  private View tvForgetPassView;

  private View tvRegisterView;

  private View tvLoginPassView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or the
   * required lookups fail.
   */
  @UiThread
  public ActivityLoginCode_ViewBinding(ActivityLoginCode target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLoginCode_ViewBinding(final ActivityLoginCode target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field when the ID is missing or
    // the view is of another class, so a layout change that breaks a field fails here at bind
    // time.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    // The view is looked up once as a plain View, then cast for the field and reused for the
    // listener, so one lookup serves both bindings.
    view = Utils.findRequiredView(source, R.id.rtv_get_vertifyt, "field 'rtvGetVertifyt' and method 'onViewClicked'");
    target.rtvGetVertifyt = Utils.castView(view, R.id.rtv_get_vertifyt, "field 'rtvGetVertifyt'", RTextView.class);
    rtvGetVertifytView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap on the code button delivers one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_login, "field 'rtvLogin' and method 'onViewClicked'");
    target.rtvLogin = Utils.castView(view, R.id.rtv_login, "field 'rtvLogin'", RTextView.class);
    rtvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onViewClicked'");
    target.xieyi = Utils.castView(view, R.id.xieyi, "field 'xieyi'", TextView.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiaokuan, "field 'tiaokuan' and method 'onViewClicked'");
    target.tiaokuan = Utils.castView(view, R.id.tiaokuan, "field 'tiaokuan'", TextView.class);
    tiaokuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound for clicks only. The activity holds no field for them, so this
    // class keeps the only reference needed to unregister them.
    view = Utils.findRequiredView(source, R.id.tv_forget_pass, "method 'onViewClicked'");
    tvForgetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pass, "method 'onViewClicked'");
    tvLoginPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLoginCode target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding is marked cleared before anything else, so a second call fails at the check
    // above instead of dereferencing listener views that are already null.
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.rtvGetVertifyt = null;
    target.rtvLogin = null;
    target.checkbox = null;
    target.xieyi = null;
    target.tiaokuan = null;

    // Removing each listener drops the anonymous listener's reference back to the activity.
    // Nulling the private field then drops this object's reference to the view.
    rtvGetVertifytView.setOnClickListener(null);
    rtvGetVertifytView = null;
    rtvLoginView.setOnClickListener(null);
    rtvLoginView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    tiaokuanView.setOnClickListener(null);
    tiaokuanView = null;
    tvForgetPassView.setOnClickListener(null);
    tvForgetPassView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvLoginPassView.setOnClickListener(null);
    tvLoginPassView = null;
  }
}
