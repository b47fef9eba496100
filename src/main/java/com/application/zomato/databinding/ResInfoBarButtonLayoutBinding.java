/*
 * Binds a UserActionButtonViewModel to a button layout made of an icon text, a title text and a
 * badge tag, and forwards root clicks to the model. The model is registered at local field 0, and
 * onFieldChange maps a whole-model change to bit 1, field 285 to bit 2 and field 773 to bit 4.
 * executeBindings reads only the values whose masks meet the pending bits. Texts, visibility and
 * animation follow the model alone, the icon color also follows field 285 and the title color
 * follows field 773. Bit 8 marks a full pass, which also attaches the click listener.
 */
package com.application.zomato.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.UserActionButtonViewModel;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTag;
import com.zomato.ui.lib.atom.ZTextView;

public class ResInfoBarButtonLayoutBinding extends TagTextBinding implements ItemClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final View.OnClickListener clickListener;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The guideline has an id but no expressions, so it takes slot 4, after the four tagged
        // views.
        sViewsWithIds.put(R.id.guideline, 4);
    }

    public ResInfoBarButtonLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ResInfoBarButtonLayoutBinding(DataBindingComponent bindingComponent, View view, @NonNull Object[] bindings) {
        // Slot order is 0 root, 1 icon text, 2 title text, 3 tag and 4 guideline.
        super(bindingComponent, view, 1, (Guideline) bindings[4], (ZIconFontTextView) bindings[1], (ZTag) bindings[3], (ZTextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.iconText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tag.setTag(null);
        this.text.setTag(null);
        setRootTag(view);
        // The single listener's id 1 is not checked by onItemClick, which forwards every click to
        // the model.
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone makes a full pass, because it lies in every mask used in executeBindings
            // (9, 11, 13 and 8).
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (860 == variableId) {
            setViewModel((UserActionButtonViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // com.application.zomato.databinding.TagTextBinding
    public void setViewModel(@Nullable UserActionButtonViewModel userActionButtonViewModel) {
        updateRegistration(0, userActionButtonViewModel);
        super.viewModel = userActionButtonViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        if (localFieldId != 0) {
            changed = false;
        } else {
            changed = onChangeViewModel((UserActionButtonViewModel) object, fieldId);
        }
        return changed;
    }

    /**
     * Unknown field ids return false, so changes to other model properties schedule no rebind.
     */
    private boolean onChangeViewModel(UserActionButtonViewModel userActionButtonViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 285) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 773) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        int badgeVisibility;
        String titleText;
        int viewModelVisibility;
        String viewModelIconText;
        String viewModelTitleText;
        int viewModelIconAnimation;
        Integer viewModelIconColor;
        int iconColor;
        int iconTint;
        // Copy and reset under the lock so a change flagged mid-pass is applied on the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserActionButtonViewModel userActionButtonViewModel = super.viewModel;
        long j2 = dirtyFlags & 15;
        String viewModelBadgeText = null;
        if (j2 != 0) {
            // 11 = 8|2|1. safeUnbox turns a null color, whether from a null model or a null getter
            // result, into 0.
            if ((dirtyFlags & 11) != 0) {
                if (userActionButtonViewModel != null) {
                    viewModelIconColor = userActionButtonViewModel.getIconColor();
                } else {
                    viewModelIconColor = null;
                }
                iconColor = safeUnbox(viewModelIconColor);
            } else {
                iconColor = 0;
            }
            // 9 = 8|1, so all text, visibility and animation values are read together and a model
            // change updates them as one group.
            if ((dirtyFlags & 9) != 0) {
                if (userActionButtonViewModel != null) {
                    viewModelTitleText = userActionButtonViewModel.getTitleText();
                    viewModelBadgeText = userActionButtonViewModel.getBadgeText();
                    viewModelVisibility = userActionButtonViewModel.getVisibility();
                    viewModelIconText = userActionButtonViewModel.getIconText();
                    viewModelIconAnimation = userActionButtonViewModel.getIconAnimation();
                } else {
                    // With no model the badge text stays null, so the badge ends up hidden.
                    // Visibility 0 is View.VISIBLE, so the root stays shown.
                    viewModelTitleText = null;
                    viewModelVisibility = 0;
                    viewModelIconText = null;
                    viewModelIconAnimation = 0;
                }
                boolean isEmpty = TextUtils.isEmpty(viewModelBadgeText);
                if ((dirtyFlags & 9) != 0) {
                    if (isEmpty) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
                // the badge is hidden when it has no text
                badgeVisibility = isEmpty ? View.GONE : View.VISIBLE;
                titleText = viewModelTitleText;
            } else {
                badgeVisibility = 0;
                viewModelVisibility = 0;
                titleText = null;
                viewModelIconText = null;
                viewModelIconAnimation = 0;
            }
            if ((dirtyFlags & 13) != 0) {
                // 13 = 8|4|1: the title text color comes from getIconTint and follows field 773.
                iconTint = safeUnbox(userActionButtonViewModel != null ? userActionButtonViewModel.getIconTint() : null);
            } else {
                iconTint = 0;
            }
        } else {
            titleText = null;
            viewModelIconText = null;
            viewModelVisibility = 0;
            viewModelIconAnimation = 0;
            badgeVisibility = 0;
            iconColor = 0;
            iconTint = 0;
        }
        // Example: after field 285 alone changes, dirtyFlags is 2. Only 2&11 is nonzero, so just
        // the icon color is reset and the texts, badge, tint and listener are left alone.
        if ((9 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iconText, viewModelIconText);
            this.rootLayout.setVisibility(viewModelVisibility);
            ViewBindings.setStateAnimator(this.rootLayout, viewModelIconAnimation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tag, viewModelBadgeText);
            this.tag.setVisibility(badgeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, titleText);
        }
        if ((11 & dirtyFlags) != 0) {
            this.iconText.setTextColor(iconColor);
        }
        if ((dirtyFlags & 8) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 13) != 0) {
            this.text.setTextColor(iconTint);
        }
    }

    @Override // com.application.zomato.ui.listeners.ItemClickListener.Callback
    public final void onItemClick(int position, View view) {
        // Reads the inherited field at click time, so a click after setViewModel(null) is dropped.
        UserActionButtonViewModel userActionButtonViewModel = this.viewModel;
        if (userActionButtonViewModel != null) {
            userActionButtonViewModel.onClick(view);
        }
    }
}
