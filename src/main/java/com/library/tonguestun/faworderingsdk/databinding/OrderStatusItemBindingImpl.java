/*
 * Binds an OrderStatusItemViewModel to the order status row: it locates six views, observes the
 * view model, and copies its status text, colour type, background, title, subtitle and their
 * visibilities into the views. Setting a view model or receiving a property-change event only sets
 * bits in mDirtyFlags and asks for a rebind. executeBindings later reads and clears those bits and
 * touches only the views whose bits are set. Bit 1 means the whole view model changed, bits 2
 * through 128 each follow one property, and bit 256 comes from invalidateAll and forces a full
 * refresh.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.orderstatus.OrderStatusItemViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;

public class OrderStatusItemBindingImpl extends OrderStatusItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 and 5 of the bindings array are located by view id; the constructor then reads
        // slot 4 as the container and slot 5 as the divider.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status, 4);
        sViewsWithIds.put(R.id.separator, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final NitroTextView labelView;

    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with 256
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1;

    public OrderStatusItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private OrderStatusItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order matters here: 2 and 3 are the title and subtitle, 5 the divider and 4 the
        // container; the 1 tells the base class that one observable field, the view model, is
        // tracked.
        super(bindingComponent, view, 1, (NitroTextView) bindings[2], (NitroTextView) bindings[3], (NitroZSeparator) bindings[5], (FrameLayout) bindings[4]);
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (NitroTextView) bindings[1];
        this.labelView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        // Marks everything dirty so the first executeBindings pass writes all seven view
        // properties.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is part of every mask in executeBindings, so it forces a full rewrite; assigning
            // instead of OR-ing drops any finer bits already pending, which the full rewrite
            // covers anyway.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (BR.item == variableId) {
            setItemViewModel((OrderStatusItemViewModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setItemViewModel(@Nullable OrderStatusItemViewModel orderStatusItemViewModel) {
        // Registers the view model as observed field 0, so its property-change events arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, orderStatusItemViewModel);
        this.viewModel = orderStatusItemViewModel;
        synchronized (this) {
            // Bit 1 is in every mask, so a new view model, or null, refreshes all seven
            // properties; with null each reads as null text or 0, which is View.VISIBLE.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the view model, is registered, so any other id returns false.
        if (localFieldId != 0) {
            return false;
        }
        return onItemChanged((OrderStatusItemViewModel) object, fieldId);
    }

    private boolean onItemChanged(OrderStatusItemViewModel orderStatusItemViewModel, int fieldId) {
        // Each known property id ORs in its own bit. BR._all means the view model reported a
        // change to everything, so it gets bit 1, like a new view model. Unknown ids return false,
        // so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.labelText) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == BR.labelTextColorType) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == BR.labelDrawable) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == BR.titleText) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == BR.titleVisibility) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == BR.subtitleText) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId != BR.subtitleVisibility) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String titleText = null;
        int visibility;
        String labelText;
        int subtitleVisibility;
        int colorType;
        Drawable drawable;
        String subtitleText;
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits and get their own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OrderStatusItemViewModel orderStatusItemViewModel = this.viewModel;
        // 511 covers bits 1 through 256, and each mask below is 256 plus 1 plus one property bit.
        // Example: a labelText change sets 2; 2 & 259 is nonzero while 2 & 289, 2 & 261 and the
        // other masks are zero, so only the label text is read and written.
        if ((511 & dirtyFlags) != 0) {
            labelText = ((dirtyFlags & 259) == 0 || orderStatusItemViewModel == null) ? null : orderStatusItemViewModel.getOrderStatus();
            visibility = ((dirtyFlags & 289) == 0 || orderStatusItemViewModel == null) ? 0 : orderStatusItemViewModel.getFirstTextVisibility();
            colorType = ((dirtyFlags & 261) == 0 || orderStatusItemViewModel == null) ? 0 : orderStatusItemViewModel.getStatusType();
            drawable = ((dirtyFlags & 265) == 0 || orderStatusItemViewModel == null) ? null : orderStatusItemViewModel.getStatusBackground();
            subtitleText = ((dirtyFlags & 321) == 0 || orderStatusItemViewModel == null) ? null : orderStatusItemViewModel.getSecondText();
            if ((dirtyFlags & 273) != 0 && orderStatusItemViewModel != null) {
                titleText = orderStatusItemViewModel.getFirstText();
            }
            subtitleVisibility = ((dirtyFlags & 385) == 0 || orderStatusItemViewModel == null) ? 0 : orderStatusItemViewModel.getSecondTextVisibility();
        } else {
            titleText = null;
            labelText = null;
            drawable = null;
            subtitleText = null;
            colorType = 0;
            subtitleVisibility = 0;
            visibility = 0;
        }
        // Values whose mask did not match keep their defaults but are never applied, because the
        // same mask guards each write.
        if ((dirtyFlags & 273) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 289) != 0) {
            this.titleView.setVisibility(visibility);
        }
        if ((dirtyFlags & 259) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, labelText);
        }
        if ((dirtyFlags & 261) != 0) {
            ViewBindings.setTextColorType(this.labelView, colorType);
        }
        if ((dirtyFlags & 265) != 0) {
            // The label's background comes from getStatusBackground; with no view model a null
            // drawable is passed through.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.labelView, drawable);
        }
        if ((dirtyFlags & 321) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
        if ((dirtyFlags & 385) != 0) {
            this.subtitleView.setVisibility(subtitleVisibility);
        }
    }
}
