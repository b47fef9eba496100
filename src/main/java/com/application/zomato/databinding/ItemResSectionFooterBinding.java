/*
 * Binds a SectionFooterViewModel to a footer row made of a text button, a trailing icon and two
 * separators on a clickable ConstraintLayout root. onViewModelChanged maps eight field ids to bits
 * 0 to 7 of dirtyFlags, invalidateAll sets bit 8, and executeBindings copies and clears those bits
 * before calling only the getters whose masks match. Each value then goes to one view property or
 * margin. The root's click listener, built once in the constructor, passes clicks to the view
 * model through onItemClick.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.restaurantkit.newRestaurant.viewmodel.SectionFooterViewModel;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.separatorNew.NitroZSeparator;

public class ItemResSectionFooterBinding extends ButtonSeparatorBinding implements ItemClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private long dirtyFlags = -1L;
    private final View.OnClickListener onItemClickListener;
    private final ConstraintLayout rootLayout;

    public ItemResSectionFooterBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills 5 slots: 0 is the root, 1 and 4 the separators, 2 the button and 3 the
        // icon.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, ItemResSectionFooterBinding.includes, ItemResSectionFooterBinding.viewsWithIds));
    }

    private ItemResSectionFooterBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 4 is stored as topSeparator and slot 1 as bottomSeparator; the local field count of
        // 1 covers only the view model.
        super(bindingComponent, view, 1, (IconFont) bindings[3], (NitroZSeparator) bindings[4], (ZTextButton) bindings[2], (NitroZSeparator) bindings[1]);
        this.iconView.setTag(null);
        this.topSeparator.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.buttonView.setTag(null);
        this.bottomSeparator.setTag(null);
        setRootTag(view);
        // Built before invalidateAll, so the first pass, which sees bit 8, can attach it to the
        // root.
        this.onItemClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        } else {
            return this.onViewModelChanged((SectionFooterViewModel) object, fieldId);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 (256) is in every mask below, so this repeats all updates, including attaching
            // the click listener.
            this.dirtyFlags = 256L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int elevation = 0;
        int topPadding = 0;
        String title = null;
        int rightArrowVisibility = 0;
        int bottomPadding = 0;
        int topSeparatorVisibility = 0;
        int bottomSeparatorVisibility = 0;
        int textButtonSize = 0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SectionFooterViewModel mViewModel = this.viewModel;
        // 511 covers bits 0 to 8. Each mask is 256 + 1 + one property bit; for example 261 = 256 +
        // 4 + 1 for the top margin, which field id 815 sets.
        if ((dirtyFlags & 511) != 0L) {

            if ((dirtyFlags & 261) != 0L && mViewModel != null) {
                topPadding = mViewModel.getTopPadding();
            }

            if ((dirtyFlags & 259) != 0L && mViewModel != null) {
                topSeparatorVisibility = mViewModel.getTopSeparatorVisibility();
            }

            if ((dirtyFlags & 321) != 0L && mViewModel != null) {
                rightArrowVisibility = mViewModel.getRightArrowVisibility();
            }

            if ((dirtyFlags & 273) != 0L && mViewModel != null) {
                title = mViewModel.getTitle();
            }

            if ((dirtyFlags & 265) != 0L && mViewModel != null) {
                bottomPadding = mViewModel.getBottomPadding();
            }

            if ((dirtyFlags & 385) != 0L && mViewModel != null) {
                bottomSeparatorVisibility = mViewModel.getBottomSeparatorVisibility();
            }

            if ((dirtyFlags & 257) != 0L && mViewModel != null) {
                // Elevation has no property bit: mask 257 refreshes it only for a new model, field
                // id 0 or invalidateAll. With a null model every int stays 0 and title stays null.
                elevation = mViewModel.getElevation();
            }

            if ((dirtyFlags & 289) != 0L && mViewModel != null) {
                textButtonSize = mViewModel.getTextButtonSize();
            }
        }

        if ((dirtyFlags & 321) != 0L) {
            this.iconView.setVisibility(rightArrowVisibility);
        }

        if ((dirtyFlags & 385) != 0L) {
            this.topSeparator.setVisibility(bottomSeparatorVisibility);
        }

        // View.setElevation exists only from API 21, so older devices skip this step.
        if ((dirtyFlags & 257) != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.rootLayout.setElevation(elevation);
        }

        if ((dirtyFlags & 256) != 0L) {
            // Only bit 8 attaches the listener; it never changes, so model updates do not attach
            // it again.
            this.rootLayout.setOnClickListener(this.onItemClickListener);
        }

        if ((dirtyFlags & 261) != 0L) {
            // The padding values are applied as margins on the button and converted to float for
            // ViewBindings.
            ViewBindings.setTopMargin((View) this.buttonView, (float) topPadding);
        }

        if ((dirtyFlags & 265) != 0L) {
            ViewBindings.setBottomMargin((View) this.buttonView, (float) bottomPadding);
        }

        if ((dirtyFlags & 273) != 0L) {
            this.buttonView.setButtonText(title);
        }

        if ((dirtyFlags & 289) != 0L) {
            this.buttonView.setTextSizeType(textButtonSize);
        }

        if ((dirtyFlags & 259) != 0L) {
            this.bottomSeparator.setVisibility(topSeparatorVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // 860 is the variable id for the view model here; any other id returns false.
        if (860 == variableId) {
            this.setViewModel((SectionFooterViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    public void setViewModel(SectionFooterViewModel viewModel) {
        // Registers the model as local field 0, replacing any earlier one; bit 0 below then
        // matches every mask on the next pass.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(860);
        super.requestRebind();
    }

    private boolean onViewModelChanged(SectionFooterViewModel viewModel, int fieldId) {
        boolean handled;
        // Field id 0 sets bit 0 and refreshes everything. Each other id sets one bit; for example
        // 818 sets bit 2, which mask 259 uses for the top-separator visibility value.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            handled = true;
        } else if (fieldId == 818) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            handled = true;
        } else if (fieldId == 815) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            handled = true;
        } else if (fieldId == 61) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }

            handled = true;
        } else if (fieldId == 793) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }

            handled = true;
        } else if (fieldId == 772) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }

            handled = true;
        } else if (fieldId == 587) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }

            handled = true;
        } else if (fieldId == 65) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }

            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // The field is copied into a local, so the check and the call see the same object; with no
        // model the click is ignored. sourceId is not checked because the root is the only click
        // source.
        SectionFooterViewModel viewModel = this.viewModel;
        boolean hasViewModel;
        if (viewModel != null) {
            hasViewModel = true;
        } else {
            hasViewModel = false;
        }

        if (hasViewModel) {
            viewModel.onClick();
        }

    }
}
