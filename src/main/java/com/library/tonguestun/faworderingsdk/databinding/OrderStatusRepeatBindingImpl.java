/*
 * Binds a MyOrdersStatusItemViewModel to a row made of a title text, a tag and an action button,
 * and forwards clicks on the row and on the button to the view model. Property changes only set
 * bits in mDirtyFlags; executeBindings reads and clears them and updates the affected view
 * properties. Bit 256, set by invalidateAll, is also the only trigger for attaching the two click
 * listeners. They are therefore attached on the first pass after construction and again on any
 * later full invalidation, but not on ordinary property changes.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.listeners.ClickListener;
import com.library.tonguestun.faworderingsdk.myorders.rv.items.status.MyOrdersStatusItemViewModel;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.lib.atom.ZTag;
import com.zomato.ui.lib.atom.ZTextView;

public class OrderStatusRepeatBindingImpl extends OrderStatusRepeatBinding implements ClickListener.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final ZTextButton actionButton;
    @NonNull
    private final ZTag tag;
    @NonNull
    private final ZTextView titleView;

    /**
     * Both listeners are created once in the constructor and reused; their ids 1 and 2 match the
     * sourceId values that onClick tells apart.
     */
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    private long mDirtyFlags = -1;

    public OrderStatusRepeatBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private OrderStatusRepeatBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observed field: the view model, at local id 0.
        super(bindingComponent, view, 1);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (ZTextView) bindings[1];
        this.titleView.setTag(null);
        this.tag = (ZTag) bindings[2];
        this.tag.setTag(null);
        this.actionButton = (ZTextButton) bindings[3];
        this.actionButton.setTag(null);
        setRootTag(view);

        // Created after the views are assigned and before invalidateAll, so the listeners exist by
        // the time the first executeBindings pass attaches them.
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is part of every mask in executeBindings, including the bare 256 check that
            // attaches the click listeners.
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
            setViewModel((MyOrdersStatusItemViewModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(@Nullable MyOrdersStatusItemViewModel myOrdersStatusItemViewModel) {
        // Observing the view model as field 0 routes its property-change events to onFieldChange.
        updateRegistration(0, myOrdersStatusItemViewModel);
        this.viewModel = myOrdersStatusItemViewModel;
        synchronized (this) {
            // Bit 1 is in every property mask, so a new view model, including null, refreshes all
            // seven view properties.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onItemChanged((MyOrdersStatusItemViewModel) object, fieldId);
    }

    private boolean onItemChanged(MyOrdersStatusItemViewModel myOrdersStatusItemViewModel, int fieldId) {
        // One bit per property: 2 icon, 4 iconId, 8 title, 16 textColor, 32 tagText, 64
        // tagVisibility, 128 actionVisibility. BR._all shares bit 1 with a view-model swap.
        // Unrecognised ids return false and request nothing.
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;

            case BR.icon:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;

            case BR.iconId:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;

            case BR.title:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;

            case BR.textColor:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;

            case BR.tagText:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;

            case BR.tagVisibility:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;

            case BR.actionVisibility:
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;

            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Drawable icon;
        String tagText;
        int actionVisibility;
        int textColor;
        int iconId;
        String title = null;
        int tagVisibility;
        // Snapshot and clear the flags under the lock, so updates made during the pass are kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MyOrdersStatusItemViewModel myOrdersStatusItemViewModel = this.viewModel;
        // Each mask is 256 + 1 + one property bit, and each maps to a getter: 259
        // ratingBackground, 261 ratingPadding, 265 ratingMessage, 273 statusColor, 289 ratingText,
        // 321 ratingVisibility, 385 goneVisibility. Example: a tagVisibility change sets 64; 64 &
        // 321 is nonzero and every other mask gives zero, so only ratingVisibility is read and
        // only the tag's visibility changes.
        if ((511 & dirtyFlags) != 0) {
            if ((dirtyFlags & 259) == 0 || myOrdersStatusItemViewModel == null) {
                icon = null;
            } else {
                icon = myOrdersStatusItemViewModel.ratingBackground();
            }
            if ((dirtyFlags & 289) == 0 || myOrdersStatusItemViewModel == null) {
                tagText = null;
            } else {
                tagText = myOrdersStatusItemViewModel.ratingText();
            }
            actionVisibility = ((dirtyFlags & 385) == 0 || myOrdersStatusItemViewModel == null) ? 0 : myOrdersStatusItemViewModel.goneVisibility();
            textColor = ((dirtyFlags & 273) == 0 || myOrdersStatusItemViewModel == null) ? 0 : myOrdersStatusItemViewModel.statusColor();
            iconId = ((dirtyFlags & 261) == 0 || myOrdersStatusItemViewModel == null) ? 0 : myOrdersStatusItemViewModel.ratingPadding();
            if ((dirtyFlags & 265) != 0 && myOrdersStatusItemViewModel != null) {
                title = myOrdersStatusItemViewModel.ratingMessage();
            }
            tagVisibility = ((dirtyFlags & 321) == 0 || myOrdersStatusItemViewModel == null) ? 0 : myOrdersStatusItemViewModel.ratingVisibility();
        } else {
            title = null;
            icon = null;
            tagText = null;
            iconId = 0;
            textColor = 0;
            tagVisibility = 0;
            actionVisibility = 0;
        }
        // Only a full invalidation sets 256; ordinary changes to bits 1 through 128 skip this
        // block, so the listeners are not reattached on every rebind.
        if ((256 & dirtyFlags) != 0) {
            this.root.setOnClickListener(this.firstClickListener);
            this.actionButton.setOnClickListener(this.secondClickListener);
        }
        if ((259 & dirtyFlags) != 0) {
            // The title view's background, start padding, text and colour come from four separate
            // getters and are written independently.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleView, icon);
        }
        if ((dirtyFlags & 261) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.titleView, iconId);
        }
        if ((dirtyFlags & 265) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 273) != 0) {
            // With no view model textColor is 0, which as an ARGB colour is fully transparent.
            this.titleView.setTextColor(textColor);
        }
        if ((289 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tag, tagText);
        }
        if ((321 & dirtyFlags) != 0) {
            this.tag.setVisibility(tagVisibility);
        }
        if ((dirtyFlags & 385) != 0) {
            // With no view model the visibility values are 0, View.VISIBLE, so the tag and the
            // button stay shown.
            this.actionButton.setVisibility(actionVisibility);
        }
    }

    // 1: whole item clicked, 2: action button clicked
    @Override
    public final void onClick(int sourceId, View view) {
        // Both handled sourceIds call onItemClick, each after a null check, because the view model
        // can be set to null after the listeners are attached; any other id does nothing.
        boolean hasViewModel = false;
        if (sourceId != 1) {
            if (sourceId == 2) {
                MyOrdersStatusItemViewModel myOrdersStatusItemViewModel = this.viewModel;
                if (myOrdersStatusItemViewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    myOrdersStatusItemViewModel.onItemClick();
                }
            }
        } else {
            MyOrdersStatusItemViewModel myOrdersStatusItemViewModel2 = this.viewModel;
            if (myOrdersStatusItemViewModel2 != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                myOrdersStatusItemViewModel2.onItemClick();
            }
        }
    }
}
