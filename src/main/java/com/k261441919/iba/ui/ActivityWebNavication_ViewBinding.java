/*
 * Finds the WebView of ActivityWebNavication under a root view, the window's decor view by
 * default, and stores it in webWv. unbind nulls that field once and throws IllegalStateException
 * on any further call.
 */
package com.k261441919.iba.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k261441919.iba.R;

public class ActivityWebNavication_ViewBinding implements Unbinder {
  private ActivityWebNavication target;

  public ActivityWebNavication_ViewBinding(ActivityWebNavication target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityWebNavication_ViewBinding(ActivityWebNavication target, View source) {
    this.target = target;

    // Throws if web_wv is missing from the layout.
    target.webWv = Utils.findRequiredViewAsType(source, R.id.web_wv, "field 'webWv'", WebView.class);
  }

  @Override
  public void unbind() {
    ActivityWebNavication target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webWv = null;
  }
}
