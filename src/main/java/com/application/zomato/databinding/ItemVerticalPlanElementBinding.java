/*
 * Binds one PlanRadioViewModel to a plan card: title, selection icon, description, price, and the
 * container's background and click handler. Field changes on the observed view model set bits in
 * mDirtyFlags through onFieldChange. executeBindings copies and clears those bits under the lock
 * and updates only the views whose masks match. The selected flag picks between two drawables and
 * two colors, and that choice is recomputed only when the view model is replaced, reports a
 * whole-object change, or the binding is fully invalidated.
 */
package com.application.zomato.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.red.screens.search.recyclerview.plans.PlanRadioViewModel;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.nitro.textViewNew.ResizableTextView;

public class ItemVerticalPlanElementBinding extends VerticalPlanElementBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // separator has no binding tag and is found by id into slot 5 of the mapped views.
        sViewsWithIds.put(R.id.separator, 5);
    }

    /**
     * Bits: 0x1 view model replaced or whole-object change, 0x2 field 146, 0x4 field 801, 0x8
     * field 794, 0x10 field 732, 0x20 field 505, 0x40 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemVerticalPlanElementBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ItemVerticalPlanElementBinding(DataBindingComponent bindingComponent, View view
            , Object[] objArray) {
        // Mapped slots reach the superclass as title 4, icon 1, separator 5, description 3, price
        // 2 and container 0; only the separator has no tag cleared below.
        super(bindingComponent, view, 1
                , (ResizableTextView) objArray[4]
                , (IconFont) objArray[1]
                , (View) objArray[5]
                , (NitroTextView) objArray[3]
                , (ResizableTextView) objArray[2]
                , (RelativeLayout) objArray[0]
        );
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.descriptionView.setTag(null);
        this.priceView.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings, so the next pass rewrites all bound
            // views.
            mDirtyFlags = 0x40L;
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
        // Only variable id 857 is accepted; any other id returns false.
        if (857 == variableId) {
            setViewModel((PlanRadioViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PlanRadioViewModel ViewModel) {
        // Slot 0 observes the new view model, and since 0x1 is part of every mask, the whole card
        // is re-read from it.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PlanRadioViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(PlanRadioViewModel ViewModel, int fieldId) {
        // Each recognised field id marks one bit; unknown ids return false and no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 146) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 801) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 794) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 732) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 505) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleViewAndroidStringVal = null;
        String viewModelSubtitleText = null;
        int viewModelDescriptionVisibility = 0;
        String viewModelFormattedBuyAmount = null;
        Drawable containerLayoutViewModelSelectedDrawableContainerLayoutViewModelDefaultDrawable = null;
        android.view.View.OnClickListener viewModelOnClick = null;
        int iconViewTextColor = 0;
        PlanRadioViewModel viewModel = this.viewModel;
        String viewModelSelectionIcon = null;
        // A null view model leaves these defaults, so texts are cleared, the click listener is
        // removed and selected stays false.
        boolean viewModelSelected = false;

        // Each mask is 0x41 plus at most one field bit. Example: field 505 sets 0x20, which only
        // 0x61 matches, so only formattedBuyAmount is read and written to priceView.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x45L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.titleText
                    titleViewAndroidStringVal = viewModel.getTitleText();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.subtitleText
                    viewModelSubtitleText = viewModel.getSubtitleText();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.selectedIndicatorVisibility
                    viewModelDescriptionVisibility = viewModel.getSelectedIndicatorVisibility();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.formattedBuyAmount
                    viewModelFormattedBuyAmount = viewModel.getFormattedBuyAmount();
                }
            }
            // Only a replaced view model, a fieldId 0 change or a full invalidation reach this
            // block; none of the single field bits does, so selection styling and the click
            // listener stay as they were until one of those happens.
            if ((dirtyFlags & 0x41L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.isSelected
                    viewModelSelected = viewModel.isSelected();
                    // read ViewModel.clickListener
                    viewModelOnClick = viewModel.getClickListener();
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    if (viewModelSelected) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                }


                // selected items get the gold background and icon color, others the grey/default ones
                containerLayoutViewModelSelectedDrawableContainerLayoutViewModelDefaultDrawable = getDrawableFromResource(containerLayout, viewModelSelected ? R.drawable.rounded_rect_gold_filled_border_large : R.drawable.rounded_rect_grey_filled_border_large);
                // This color and the drawable above are resolved outside the null check, so a null
                // view model still gets the grey background and the default icon color.
                iconViewTextColor = viewModelSelected ? getColorFromResource(iconView, R.color.z_gold_text_color) : getColorFromResource(iconView, R.color.z_text_color);
            }
            if ((dirtyFlags & 0x43L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.selectionIcon
                    viewModelSelectionIcon = viewModel.getSelectionIcon();
                }
            }
        }
        // priceView gets formattedBuyAmount, descriptionView gets subtitleText and titleView gets
        // titleText, each only when its own field bit or 0x41 is set.
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.priceView, viewModelFormattedBuyAmount);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            TextViewBindingAdapter.setText(this.iconView, viewModelSelectionIcon);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.iconView.setTextColor(iconViewTextColor);
            ViewBindingAdapter.setBackground(this.containerLayout, containerLayoutViewModelSelectedDrawableContainerLayoutViewModelDefaultDrawable);
            this.containerLayout.setOnClickListener(viewModelOnClick);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionView, viewModelSubtitleText);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // The int from getSelectedIndicatorVisibility goes to both ViewBindings helpers, once
            // for descriptionView and once for priceView; besides 0x41, only field 794 triggers
            // this.
            ViewBindings.setTextColorType(this.descriptionView, viewModelDescriptionVisibility);
            ViewBindings.setTextColorIfSet(this.priceView, viewModelDescriptionVisibility);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, titleViewAndroidStringVal);
        }
    }
}
