/*
 * Binds the registration-confirmation activity's views by resource id into its fields and sends
 * clicks on the photo, agreement, confirm and privacy views to its single onViewClicked(View)
 * handler. The constructor does all lookups and listener wiring at once. unbind later reverses
 * this by nulling the activity's fields and detaching the listeners. Each clickable view is also
 * kept in a private field here, because unbind needs it to remove the listener after the
 * activity's own field has been cleared. All nine listeners call the same method, so the
 * activity's handler must tell the views apart by id.
 */
package com.k261441919.iba.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k261441919.iba.R;
import com.k261441919.iba.utils.wdigit.ClearEditText;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public class ActivityRegisterConfirm_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private ActivityRegisterConfirm target;

  /**
   * These clickable views are held only so unbind can clear their listeners; the same pattern
   * repeats for each View field below.
   */
  private View ivFrontView;

  private View rllTakePhoneFrontView;

  private View ivPhotoBackView;

  private View rllTakePhoneBackView;

  private View ivPhotoHoldView;

  private View rllTakePhoneHoldView;

  private View tvAgreementView;

  private View rtvConfirmView;

  private View tvPrivacyView;

  /**
   * Uses the window's decor view as the root, so every id must be found somewhere in the
   * activity's whole view tree.
   */
  public ActivityRegisterConfirm_ViewBinding(ActivityRegisterConfirm target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of the wrong class makes ButterKnife
   * throw, and the quoted string names the field or method in that error.
   */
  public ActivityRegisterConfirm_ViewBinding(final ActivityRegisterConfirm target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", ClearEditText.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // untyped view is also needed for the listener and for the private field.
    view = Utils.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onViewClicked'");
    target.ivFront = Utils.castView(view, R.id.iv_front, "field 'ivFront'", RImageView.class);
    ivFrontView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread has
    // re-enabled clicks, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_take_phone_front, "field 'rllTakePhoneFront' and method 'onViewClicked'");
    target.rllTakePhoneFront = Utils.castView(view, R.id.rll_take_phone_front, "field 'rllTakePhoneFront'", RRelativeLayout.class);
    rllTakePhoneFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_back, "field 'ivPhotoBack' and method 'onViewClicked'");
    target.ivPhotoBack = Utils.castView(view, R.id.iv_photo_back, "field 'ivPhotoBack'", RImageView.class);
    ivPhotoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_take_phone_back, "field 'rllTakePhoneBack' and method 'onViewClicked'");
    target.rllTakePhoneBack = Utils.castView(view, R.id.rll_take_phone_back, "field 'rllTakePhoneBack'", RRelativeLayout.class);
    rllTakePhoneBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_hold, "field 'ivPhotoHold' and method 'onViewClicked'");
    target.ivPhotoHold = Utils.castView(view, R.id.iv_photo_hold, "field 'ivPhotoHold'", RImageView.class);
    ivPhotoHoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_take_phone_hold, "field 'rllTakePhoneHold' and method 'onViewClicked'");
    target.rllTakePhoneHold = Utils.castView(view, R.id.rll_take_phone_hold, "field 'rllTakePhoneHold'", RRelativeLayout.class);
    rllTakePhoneHoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no listener; its checked state is only read through the field.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_confrim, "field 'rtvConfirm' and method 'onViewClicked'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confrim, "field 'rtvConfirm'", RTextView.class);
    rtvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has a click handler but no activity field, so only the private copy here holds it.
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before nulling the field, so the activity's fields can still
    // be cleared below.
    ActivityRegisterConfirm target = this.target;
    // A second unbind throws here instead of dereferencing the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so that it no longer keeps the view tree alive after
    // unbinding.
    target.etName = null;
    target.etIdNumber = null;
    target.ivFront = null;
    target.rllTakePhoneFront = null;
    target.ivPhotoBack = null;
    target.rllTakePhoneBack = null;
    target.ivPhotoHold = null;
    target.rllTakePhoneHold = null;
    target.checkbox = null;
    target.tvAgreement = null;
    target.rtvConfirm = null;

    // The listeners capture target, so detaching them is what stops a later click from reaching
    // the unbound activity.
    ivFrontView.setOnClickListener(null);
    ivFrontView = null;
    rllTakePhoneFrontView.setOnClickListener(null);
    rllTakePhoneFrontView = null;
    ivPhotoBackView.setOnClickListener(null);
    ivPhotoBackView = null;
    rllTakePhoneBackView.setOnClickListener(null);
    rllTakePhoneBackView = null;
    ivPhotoHoldView.setOnClickListener(null);
    ivPhotoHoldView = null;
    rllTakePhoneHoldView.setOnClickListener(null);
    rllTakePhoneHoldView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    rtvConfirmView.setOnClickListener(null);
    rtvConfirmView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
  }
}
