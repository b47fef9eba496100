/*
 * Binds a plan item view model to a row of views. It sets the title, icon glyph, subtitle, price,
 * detail and badge text, the text colours and two visibilities. It also adds a strike-through on
 * the subtitle and a click listener on the root. The item is observed in one local slot: setItem
 * and each recognised property notification set one bit in mDirtyFlags, and invalidateAll sets
 * 0x800. executeBindings copies and clears those bits, rereads only the getters whose mask
 * matches, then pushes the results to the views, so one property change touches only the views
 * that depend on it.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.red.screens.search.recyclerview.plans.PlanSectionViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public class SearchPlanItemBinding extends HorizontalPlanItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags;

    public SearchPlanItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven bound views are mapped, with the root layout at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SearchPlanItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[0]
                , (ZTextView) bindings[6]
                , (ZIconFontTextView) bindings[4]
                , (NitroTextView) bindings[5]
                , (ZTextView) bindings[3]
                , (ZTextView) bindings[2]
                , (ZTextView) bindings[1]
        );
        this.mDirtyFlags = -1;
        this.root.setTag(null);
        this.title.setTag(null);
        this.icon.setTag(null);
        this.subtitle.setTag(null);
        this.price.setTag(null);
        this.detail.setTag(null);
        this.badge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is part of every mask in executeBindings, so the next pass reruns every getter
            // and resets every view property, including the strike-through.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 857 is accepted. For any other id nothing changes, and false tells the
        // caller this binding did not take the variable.
        if (857 == variableId) {
            setItem((PlanSectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(PlanSectionViewModel Item) {
        // Moves the listener to the new item. A null item drops it, and executeBindings then
        // leaves every value at its default.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((PlanSectionViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each recognised property id sets one bit: 801 sets 0x2, 732 sets 0x4, 727 sets 0x8, 729 sets
     * 0x10, 623 sets 0x20, 146 sets 0x40, 676 sets 0x80, 678 sets 0x100, 677 sets 0x200 and 505
     * sets 0x400. fieldId 0, the all-properties notification, marks 0x1 like a new item. Unknown
     * ids return false, so no rebind is requested.
     */
    private boolean onViewModelChanged(PlanSectionViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 801) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 732) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 727) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 729) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 623) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 146) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 676) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 678) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 677) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 505) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so a notification that lands mid-pass is kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String badgeText = null;
        java.lang.String titleText = null;
        int iconColor = 0;
        int priceColor = 0;
        android.view.View.OnClickListener clickListener = null;
        java.lang.String subtitleText = null;
        java.lang.String priceText = null;
        int priceVisibility = 0;
        java.lang.String detailText = null;
        int subtitleColor = 0;
        java.lang.String iconText = null;
        int subtitleVisibility = 0;

        PlanSectionViewModel currentItem = mItem;
        // Each mask below is 0x800 or 0x801, plus at most one property bit, so a notification
        // rereads only its own getter. Example: property 801 sets 0x2, which only 0x803 contains,
        // so only getHint is read and only the badge text is set.
        if ((dirtyFlags & 0xfffL) != 0) {
                if ((dirtyFlags & 0x803L) != 0) {
                        if (currentItem != null) {
                            badgeText = currentItem.getHint();
                        }
                }
                if ((dirtyFlags & 0xc01L) != 0) {
                        if (currentItem != null) {
                            titleText = currentItem.getTitle();
                        }
                }
                if ((dirtyFlags & 0x821L) != 0) {
                        boolean purchased = false;
                        if (currentItem != null) {
                            // A null item leaves purchased false, so the grey colours are applied.
                            purchased = currentItem.isPurchased();
                        }
                    // record which color branch was taken
                    if((dirtyFlags & 0x821L) != 0) {
                        if(purchased) {
                                dirtyFlags |= 0x2000L;
                                    dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                                    dirtyFlags |= 0x4000L;
                        }
                    }
                        // Example: isPurchased true resolves z_gold_text_color for both icon and
                        // price, and false resolves z_color_grey. Each colour is looked up through
                        // its own view and is recomputed whenever property 623 changes.
                        iconColor = purchased ? getColorFromResource(icon, R.color.z_gold_text_color) : getColorFromResource(icon, R.color.z_color_grey);
                        priceColor = purchased ? getColorFromResource(price, R.color.z_gold_text_color) : getColorFromResource(price, R.color.z_color_grey);
                }
                if ((dirtyFlags & 0x801L) != 0) {
                        if (currentItem != null) {
                            // No property bit is in this mask, so a new listener is created only
                            // when the item is set, fully changed or invalidated.
                            clickListener = currentItem.createSelectClickListener();
                        }
                }
                if ((dirtyFlags & 0x881L) != 0) {
                        if (currentItem != null) {
                            subtitleText = currentItem.getFormattedShowAmount();
                        }
                }
                if ((dirtyFlags & 0x809L) != 0) {
                        if (currentItem != null) {
                            priceText = currentItem.getFormattedBuyAmount();
                        }
                }
                if ((dirtyFlags & 0x811L) != 0) {
                        if (currentItem != null) {
                            // With a null item the visibility stays 0, which is View.VISIBLE, so
                            // the price view shows with null text.
                            priceVisibility = currentItem.getBuyAmountVisibility();
                        }
                }
                if ((dirtyFlags & 0x805L) != 0) {
                        if (currentItem != null) {
                            detailText = currentItem.getSubtitle();
                        }
                }
                if ((dirtyFlags & 0xa01L) != 0) {
                        if (currentItem != null) {
                            subtitleColor = currentItem.getDefaultColor();
                        }
                }
                if ((dirtyFlags & 0x841L) != 0) {
                        if (currentItem != null) {
                            iconText = currentItem.getCheckIcon();
                        }
                }
                if ((dirtyFlags & 0x901L) != 0) {
                        if (currentItem != null) {
                            subtitleVisibility = currentItem.getShowAmountVisibility();
                        }
                }
        }
        if ((dirtyFlags & 0x801L) != 0) {
            // With a null item this passes null, replacing any earlier listener.
            this.root.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            TextViewBindingAdapter.setText(this.icon, iconText);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            {
                this.icon.setTextColor(iconColor);
                this.price.setTextColor(priceColor);
            }
        }
        if ((dirtyFlags & 0x881L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            {
                this.subtitle.setVisibility(subtitleVisibility);
            }
        }
        // Bit 0x800 is not set by setItem or by any property notification. The strike-through is
        // therefore applied on the first pass and after invalidateAll, and never in response to a
        // property change.
        if ((dirtyFlags & 0x800L) != 0) {
            {
                this.subtitle.setAdditionalPaintFlags(android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            this.subtitle.setTextColor(subtitleColor);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            TextViewBindingAdapter.setText(this.price, priceText);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            this.price.setVisibility(priceVisibility);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            TextViewBindingAdapter.setText(this.detail, detailText);
        }
        if ((dirtyFlags & 0x803L) != 0) {
            TextViewBindingAdapter.setText(this.badge, badgeText);
        }
    }
}
