/*
 * Exposes the views of the activity_referral layout as typed fields, plus one bindable variable,
 * title, of type PaymentPageHeaderViewData. headerContainer is itself a binding for an included
 * header layout. It is registered as contained in this one, and the subclass decides how title
 * reaches it. As with the other bindings here, the short inflate and bind overloads supply
 * DataBindingUtil's default component, and the deprecated overloads inflate or bind against
 * R.layout.activity_referral and cast the result.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.payments.bindings.PaymentPageHeaderBinding;
import com.zomato.library.payments.paymentmethods.recyclerview.items2.PaymentPageHeaderViewData;
import com.zomato.ui.android.buttons.ZDashedButton;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ActivityReferralBinding extends ViewDataBinding {
  public final ZDashedButton freeMealPromocodeText;

  public final PaymentPageHeaderBinding headerContainer;

  /**
   * Holds the value last given to setTitle. It stays null until setTitle is called.
   */
  protected PaymentPageHeaderViewData mTitle;

  public final NoContentView referralNoData;

  public final LinearLayout referralProgressContainer;

  public final ZTextView shareMsg;

  public final ZTextView shareMsgSubtext;

  public final ZButton sharePromoButton;

  public final RelativeLayout sharePromoContainer;

  protected ActivityReferralBinding(Object bindingComponent, View root, int localFieldCount, ZDashedButton freeMealPromocodeText, PaymentPageHeaderBinding headerContainer, NoContentView referralNoData, LinearLayout referralProgressContainer, ZTextView shareMsg, ZTextView shareMsgSubtext, ZButton sharePromoButton, RelativeLayout sharePromoContainer) {
    super(bindingComponent, root, localFieldCount);
    this.freeMealPromocodeText = freeMealPromocodeText;
    this.headerContainer = headerContainer;
    // Records this binding as the container of headerContainer. A rebind requested on the header
    // is then routed through this binding instead of being scheduled separately.
    setContainedBinding(headerContainer);
    this.referralNoData = referralNoData;
    this.referralProgressContainer = referralProgressContainer;
    this.shareMsg = shareMsg;
    this.shareMsgSubtext = shareMsgSubtext;
    this.sharePromoButton = sharePromoButton;
    this.sharePromoContainer = sharePromoContainer;
  }

  public static ActivityReferralBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReferralBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // Inflates detached, with no parent, so the caller must attach getRoot() itself.
    return (ActivityReferralBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_referral, null, false, bindingComponent);
  }

  public static ActivityReferralBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReferralBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (ActivityReferralBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_referral, root, attachToRoot, bindingComponent);
  }

  public static ActivityReferralBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReferralBinding bind(View view, Object bindingComponent) {
    // The cast assumes the view was inflated from activity_referral.
    return (ActivityReferralBinding)bind(bindingComponent, view, R.layout.activity_referral);
  }

  /**
   * Returns the last title passed to setTitle, or null if none was passed.
   */
  public PaymentPageHeaderViewData getTitle() {
    return this.mTitle;
  }

  /**
   * Implementations store the value, register it for change events and schedule a rebind.
   */
  public abstract void setTitle(PaymentPageHeaderViewData title);
}
