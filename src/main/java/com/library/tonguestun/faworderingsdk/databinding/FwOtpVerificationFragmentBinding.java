/*
 * Binds the code entry screen to an OtpViewModel through two observed LiveData slots: slot 0 for
 * the timer text and slot 1 for the resend flag. The model itself is not registered as observable,
 * so replacing it only sets the 0x4 bit. executeBindings uses a separate mask for each group of
 * views, so a timer tick rewrites the timer alone. The resend tap comes back through ClickListener
 * to onClick and calls resendCode on the current model.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.listeners.ClickListener;
import com.library.tonguestun.faworderingsdk.otp.OtpViewModel;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

/**
 * Binds the code entry screen: the number the code went to, the code field, the countdown, and
 * the resend action that is enabled once the countdown ends.
 */
public class FwOtpVerificationFragmentBinding extends ViewDataBinding implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout rootLayout;

  public final TextView subtitleText;

  public final ZEditTextFinal editText;

  public final TextView timerText;

  public final TextView resendButton;

  private OtpViewModel viewModel;

  /** 0x1 timer text, 0x2 resend enabled, 0x4 model replaced, 0x8 full rebind. */
  private long mDirtyFlags = -1L;

  private final View.OnClickListener resendCallback;

  public FwOtpVerificationFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Five views are mapped: root, subtitle, code field, timer and resend button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FwOtpVerificationFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local field slots, one for each LiveData the binding watches.
    super(bindingComponent, root, 2);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleText = (TextView) bindings[1];
    this.subtitleText.setTag(null);
    this.editText = (ZEditTextFinal) bindings[2];
    this.editText.setTag(null);
    this.timerText = (TextView) bindings[3];
    this.timerText.setTag(null);
    this.resendButton = (TextView) bindings[4];
    this.resendButton.setTag(null);
    setRootTag(root);
    this.resendCallback = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((OtpViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(OtpViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  public OtpViewModel getViewModel() {
    return viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 holds the timer LiveData and any other slot the resend flag, matching the
    // registrations made in executeBindings.
    if (fieldId != BR._all) {
      return false;
    }
    synchronized(this) {
      mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OtpViewModel model = viewModel;
    // 0xd is 0x1, 0x4 and 0x8: a timer change, a new model or a full rebind. Re-registering slot 0
    // moves observation to the new model's LiveData so later ticks reach onFieldChange.
    if ((dirtyFlags & 0xdL) != 0) {
      LiveData<String> timer = model != null ? model.getTimerText() : null;
      updateLiveDataRegistration(0, timer);
      TextViewBindingAdapter.setText(this.timerText, timer != null ? timer.getValue() : null);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      LiveData<Boolean> enabled = model != null ? model.getResendEnabled() : null;
      updateLiveDataRegistration(1, enabled);
      // Enabled only when the value is exactly TRUE; a null value or a missing model leaves resend
      // disabled.
      this.resendButton.setEnabled(enabled != null && Boolean.TRUE.equals(enabled.getValue()));
    }
    // The subtitle and text watcher are read from the model directly, not from observed LiveData,
    // so they refresh only when the model is replaced or on a full rebind (0xc).
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapter.setText(this.subtitleText, model != null ? model.getPhoneNumberText() : null);
      this.editText.setTextWatcher(model != null ? model.getTextWatcher() : null);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      this.resendButton.setOnClickListener(this.resendCallback);
    }
  }

  @Override
  public final void onClick(int sourceId, View view) {
    // sourceId is not checked because only one callback exists; with no model the tap does
    // nothing.
    OtpViewModel model = this.viewModel;
    if (model != null) {
      model.resendCode();
    }
  }
}
