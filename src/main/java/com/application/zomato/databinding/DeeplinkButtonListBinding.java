/*
 * Binds a HorizontalDeeplinkButtonsViewModel to a title ZTextView and a FlowLayout of buttons. The
 * model's button view models are inflated into the FlowLayout with the
 * horizontal_deeplink_button_layout item layout. The title text and its visibility come from
 * getTitleText and hasTitle. Dirty bits are 1 for a new model, 2 for a change to field 793, 4 for
 * a change to field 808 and 8 for a full invalidation, and each view is refreshed only when a bit
 * it depends on is set.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.DeepLinkButtonViewModel;
import com.application.zomato.newRestaurant.viewmodel.HorizontalDeeplinkButtonsViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.molecules.FlowLayout;

import java.util.ArrayList;

public class DeeplinkButtonListBinding extends DeeplinkButtonListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final LinearLayout tagsContainer;

    public DeeplinkButtonListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private DeeplinkButtonListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Mapped slot 0 is the root LinearLayout, slot 1 the title and slot 2 the FlowLayout; the
        // indices here have to match the order mapBindings fills.
        super(bindingComponent, view, 1, (FlowLayout) bindings[2], (ZTextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.tagsFlowLayout.setTag(null);
        this.tagsContainer = (LinearLayout) bindings[0];
        this.tagsContainer.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of every mask in executeBindings, so on its own it forces a complete
            // rebind.
            this.mDirtyFlags = 8;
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
    public boolean setVariable(int variableId, Object variable) {
        if (860 != variableId) {
            return false;
        }
        setViewModel((HorizontalDeeplinkButtonsViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(HorizontalDeeplinkButtonsViewModel horizontalDeeplinkButtonsViewModel) {
        updateRegistration(0, horizontalDeeplinkButtonsViewModel);
        this.mViewModel = horizontalDeeplinkButtonsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((HorizontalDeeplinkButtonsViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(HorizontalDeeplinkButtonsViewModel horizontalDeeplinkButtonsViewModel, int fieldId) {
        // Field 0 is a whole-object change; fields 793 and 808 map to bits 2 and 4; other ids
        // return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 793) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 808) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HorizontalDeeplinkButtonsViewModel horizontalDeeplinkButtonsViewModel = this.mViewModel;
        ArrayList<DeepLinkButtonViewModel> arrayList = null;
        int titleVisibility = 0;
        String viewModelTitleText;
        // 15 is the union of the four bits, so the model is read only when something is dirty.
        if ((15 & dirtyFlags) != 0) {
            // Mask 13 is bits 1, 4 and 8, so visibility follows a new model, a field 808 change or
            // a full rebind. Example: flags 4 → 4 & 13 = 4 recomputes visibility, while 4 & 11 = 0
            // leaves the text alone.
            if ((dirtyFlags & 13) != 0) {
                boolean hasTitle = false;
                if (horizontalDeeplinkButtonsViewModel != null) {
                    hasTitle = horizontalDeeplinkButtonsViewModel.hasTitle();
                }
                if ((dirtyFlags & 13) != 0) {
                    dirtyFlags |= hasTitle ? 32 : 16;
                }
                if (!hasTitle) {
                    // A null model or a missing title hides the title view.
                    titleVisibility = View.GONE;
                }
            }
            // Mask 11 is bits 1, 2 and 8, so a field 793 change refreshes only the title text.
            viewModelTitleText = (dirtyFlags & 11) != 0 && horizontalDeeplinkButtonsViewModel != null ? horizontalDeeplinkButtonsViewModel.getTitleText() : null;
            // Mask 9 is bits 1 and 8 only, so the button list is rebuilt for a new model or a full
            // rebind but not for field changes; a null model passes a null list.
            if ((dirtyFlags & 9) != 0 && horizontalDeeplinkButtonsViewModel != null) {
                arrayList = horizontalDeeplinkButtonsViewModel.getButtonViewModels();
            }
        } else {
            viewModelTitleText = null;
        }
        if ((dirtyFlags & 9) != 0) {
            ViewBindings.bindItemViews(this.tagsFlowLayout, arrayList, R.layout.horizontal_deeplink_button_layout);
        }
        if ((dirtyFlags & 11) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleText);
        }
        if ((dirtyFlags & 13) != 0) {
            this.titleText.setVisibility(titleVisibility);
        }
    }
}
