/*
 * Binds a ResBeenHereViewModel to an icon and two text views inside a ConstraintLayout. Model
 * changes set bits in dirtyFlags through onViewModelChanged. executeBindings then applies only the
 * views whose mask overlaps the bits taken since the last pass. A single click listener on the
 * icon forwards every click, with the clicked view, to the model's onClick.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.newRestaurant.viewmodel.ResBeenHereViewModel;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class IconTextViewBindingImpl extends IconTextViewBinding implements ItemClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final View.OnClickListener clickListener;
    private final ConstraintLayout constraintLayout;
    /**
     * Bits: 1 for a new model or whole-model change, 2 for field 793 (title), 4 for field 731
     * (subtitle), 8 for field 37 (color), and 16 for the full rebind set by invalidateAll.
     */
    private long dirtyFlags = -1;

    public IconTextViewBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
    }

    private IconTextViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Index 3 is the icon, index 2 the title view, index 1 the subtitle view and index 0 the
        // root ConstraintLayout.
        super(bindingComponent, view, 1, (IconFont) bindings[3], (NitroTextView) bindings[2], (NitroTextView) bindings[1]);
        this.iconView.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and leaves the binding untouched.
        if (860 != variableId) {
            return false;
        }
        setViewModel((ResBeenHereViewModel) variable);
        return true;
    }

    /**
     * This is not an override, since the abstract base declares no setter. Callers that hold only
     * the base type reach it through setVariable(860, ...).
     */
    public void setViewModel(ResBeenHereViewModel resBeenHereViewModel) {
        updateRegistration(0, resBeenHereViewModel);
        this.mViewModel = resBeenHereViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onViewModelChanged((ResBeenHereViewModel) object, fieldId);
    }

    /**
     * Unknown field ids return false, so no rebind is scheduled for them.
     */
    private boolean onViewModelChanged(ResBeenHereViewModel resBeenHereViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 793) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 731) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 37) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ResBeenHereViewModel resBeenHereViewModel = this.mViewModel;
        int color = 0;
        String subTitle = null;
        // Mask 19 is 16|2|1. Example: a field 731 notification gives flags 4, and 4&21 is 4, so
        // only the subtitle is re-read and set while the title and color keep their last bound
        // values.
        String title = ((flags & 19) == 0 || resBeenHereViewModel == null) ? null : resBeenHereViewModel.getTitle();
        if ((flags & 21) != 0 && resBeenHereViewModel != null) {
            subTitle = resBeenHereViewModel.getSubTitle();
        }
        if ((25 & flags) != 0 && resBeenHereViewModel != null) {
            color = resBeenHereViewModel.getColor();
        }
        if ((flags & 16) != 0) {
            this.iconView.setOnClickListener(this.clickListener);
        }
        // Mask 25 is 16|8|1. With a null model the color stays 0 and is still applied to the icon.
        if ((flags & 25) != 0) {
            this.iconView.setTextColor(color);
        }
        // getSubTitle() is written to titleView, and getTitle() is written to subtitleView.
        if ((flags & 21) != 0) {
            TextViewBindingAdapter.setText(this.titleView, subTitle);
        }
        if ((flags & 19) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, title);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        ResBeenHereViewModel resBeenHereViewModel = this.mViewModel;
        boolean hasViewModel = resBeenHereViewModel != null;
        if (hasViewModel) {
            resBeenHereViewModel.onClick(view);
        }
    }
}
