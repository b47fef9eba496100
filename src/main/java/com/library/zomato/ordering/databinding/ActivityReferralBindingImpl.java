/*
 * Concrete referral binding that maps the layout's views into slots and pushes the title variable
 * into the included header binding. It also keeps that nested binding in step with its own
 * invalidation, pending state and lifecycle owner. Shared state is the mDirtyFlags bitmask,
 * guarded by the object's lock. setTitle and the two change callbacks set bits in it, and
 * invalidateAll sets the full-rebind bit. executeBindings takes a copy of the mask and clears it,
 * applies the title when bit 0 or bit 2 was set, and then runs the header's own bindings.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import com.library.zomato.ordering.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zomato.library.payments.bindings.PaymentPageHeaderBinding;
import com.zomato.library.payments.paymentmethods.recyclerview.items2.PaymentPageHeaderViewData;
import com.zomato.ui.android.buttons.ZDashedButton;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;

public class ActivityReferralBindingImpl extends ActivityReferralBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // bit 0: title, bit 1: headerContainer, bit 2: full rebind
  private long mDirtyFlags = -1L;

  /**
   * The root RelativeLayout has no public field, so it is kept here to clear its tag.
   */
  private final RelativeLayout mboundView0;

  static {
    // The 9 slots are the root, sharePromoContainer, the header binding and the six ids below.
    ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
    sIncludes = includedLayouts;
    // The view at slot 1 contains an include of the payments library's payment_page_header_layout.
    // mapBindings places that layout's binding at slot 2.
    includedLayouts.setIncludes(1, new String[] { "payment_page_header_layout" }, new int[] { 2 }, new int[] { com.zomato.library.payments.R.layout.payment_page_header_layout });
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.share_msg, 3);
    sViewsWithIds.put(R.id.share_msg_subtext, 4);
    sViewsWithIds.put(R.id.free_meal_promocode_text, 5);
    sViewsWithIds.put(R.id.share_promo_button, 6);
    sViewsWithIds.put(R.id.referral_no_data, 7);
    sViewsWithIds.put(R.id.referral_progress_container, 8);
  }

  public ActivityReferralBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityReferralBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount 2 gives two observed slots: 0 for title and 1 for headerContainer. These
    // match the ids used by onFieldChange.
    super(bindingComponent, root, 2, (ZDashedButton)bindings[5], (PaymentPageHeaderBinding)bindings[2], (NoContentView)bindings[7], (LinearLayout)bindings[8], (ZTextView)bindings[3], (ZTextView)bindings[4], (ZButton)bindings[6], (RelativeLayout)bindings[1]);
    RelativeLayout relativeLayout = (RelativeLayout)bindings[0];
    this.mboundView0 = relativeLayout;
    relativeLayout.setTag(null);
    this.sharePromoContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Copies and clears the flags under the lock, so changes that arrive during the view updates set
   * fresh bits for the next pass.
   */
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    PaymentPageHeaderViewData title = this.mTitle;
    // Mask 5 means bit 0 (title) or bit 2 (full rebind). After invalidateAll the flags are 4, and
    // 4 & 5 = 4, so setItem runs. Flags of 2 alone give 0, which skips it.
    if ((dirtyFlags & 5L) != 0L) {
      this.headerContainer.setItem(title);
    }
    // Runs the header's pending bindings in the same pass whatever the flags, so its views are
    // current once this method returns.
    executeBindingsOn(this.headerContainer);
  }

  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    // Reports pending work when the nested header has some, even if this binding's own flags are
    // zero.
    if (this.headerContainer.hasPendingBindings())
      return true; 
    return false;
  }

  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 4L;
    } 
    // Invalidates the header too, so a full rebind also refreshes its views.
    this.headerContainer.invalidateAll();
    requestRebind();
  }

  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the title registered by setTitle, and slot 1 is headerContainer. Any other id is
    // ignored.
    if (localFieldId != 0) {
      if (localFieldId != 1)
        return false; 
      return onChangeHeaderContainer((PaymentPageHeaderBinding)object, fieldId);
    } 
    return onChangeTitle((PaymentPageHeaderViewData)object, fieldId);
  }

  private boolean onChangeTitle(PaymentPageHeaderViewData title, int fieldId) {
    // Reacts only to BR._all. A notification for one specific property returns false and leaves
    // the flags unchanged.
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeHeaderContainer(PaymentPageHeaderBinding header, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        // Bit 1 makes hasPendingBindings report true until the next executeBindings clears the
        // mask.
        this.mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the nested header observes the same lifecycle as this binding.
    this.headerContainer.setLifecycleOwner(lifecycleOwner);
  }

  public boolean setVariable(int variableId, Object variable) {
    boolean bool = true;
    // Only BR.title is recognised. Any other id returns false so the caller knows the value was
    // not taken.
    if (BR.title == variableId) {
      setTitle((PaymentPageHeaderViewData)variable);
    } else {
      bool = false;
    } 
    return bool;
  }

  public void setTitle(PaymentPageHeaderViewData title) {
    // Moves the slot 0 listener to the new title, dropping any previous registration, so the
    // title's change events arrive through onFieldChange with id 0.
    updateRegistration(0, title);
    this.mTitle = title;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    // Notifies observers of this binding that title changed before the views are rebound.
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }
}
