/*
 * Fills the valet card from a ValetViewModel: header text and colour, valet image, name and status
 * texts with their colours and visibility, and the action text with its leading icon. setViewModel
 * sets bit 1 and invalidateAll sets bit 2 of mDirtyFlags, each followed by requestRebind.
 * executeBindings takes and clears the mask under the instance lock. Either bit rewrites every
 * view-model-driven property. Only bit 2 also sets the fixed tick icon on the status line, so that
 * icon is applied once per full refresh rather than on each view model change.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import com.library.zomato.ordering.R;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.library.zomato.ordering.postorder.valet.view.ValetViewModel;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.lib.atom.ZCircularImageView;
import com.zomato.ui.lib.atom.ZTextView;

public class LayoutPostOrderValetBindingImpl extends LayoutPostOrderValetBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    public LayoutPostOrderValetBindingImpl(@Nullable DataBindingComponent fVar, @NonNull View view) {
        // The 6 makes mapBindings collect six views: root at 0, image at 1, header at 2, name at
        // 3, status at 4 and action at 5.
        this(fVar, view, ViewDataBinding.mapBindings(fVar, view, 6, sIncludes, sViewsWithIds));
    }

    private LayoutPostOrderValetBindingImpl(DataBindingComponent fVar, View view, Object[] objArr) {
        // The indices are reordered to match the base constructor's order: action, header, image,
        // name, status.
        super(fVar, view, 0, (ZTextView) objArr[5], (ZTextView) objArr[2], (ZCircularImageView) objArr[1], (ZTextView) objArr[3], (ZTextView) objArr[4]);
        this.actionButton.setTag(null);
        this.headerValet.setTag(null);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.valetImageView.setTag(null);
        this.valetName.setTag(null);
        this.valetStatus.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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
        boolean variableSet;
        if (BR.viewModel == variableId) {
            variableSet = true;
            setViewModel((ValetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ValetViewModel valetViewModel) {
        this.mViewModel = valetViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, as the 0 passed to the base constructor shows.
        // Changes inside the view model therefore only appear after setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ValetViewModel valetViewModel = this.mViewModel;
        long viewModelFlags = dirtyFlags & 3;
        String actionButtonText = null;
        String actionButtonPrefixIconText = null;
        String titleText = null;
        String imageUrl = null;
        String subtitleText = null;
        String infoText = null;
        int titleColor = 0;
        int subtitleColor = 0;
        int infoColor = 0;
        // 0 equals View.VISIBLE, so both visibilities start out visible.
        int subtitleVisibility = 0;
        int infoVisibility = 0;
        if (viewModelFlags != 0) {
            // A null view model leaves every text null and every colour 0, so both texts count as
            // empty and their views are hidden.
            if (valetViewModel != null) {
                titleColor = valetViewModel.getTitleColor();
                infoColor = valetViewModel.getInfoColor();
                actionButtonPrefixIconText = valetViewModel.getActionButtonPrefixIconText();
                imageUrl = valetViewModel.getImageUrl();
                subtitleText = valetViewModel.getSubtitleText();
                titleText = valetViewModel.getTitleText();
                infoText = valetViewModel.getInfoText();
                actionButtonText = valetViewModel.getActionButtonText();
                subtitleColor = valetViewModel.getSubtitleColor();
            }
            // TextUtils.isEmpty treats null and "" alike. A subtitle of either gives GONE, while
            // any non-empty subtitle keeps View.VISIBLE.
            boolean subtitleEmpty = TextUtils.isEmpty(subtitleText);
            boolean infoEmpty = TextUtils.isEmpty(infoText);
            if (viewModelFlags != 0) {
                dirtyFlags |= subtitleEmpty ? 32 : 16;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= infoEmpty ? 8 : 4;
            }
            // empty texts hide their views
            subtitleVisibility = subtitleEmpty ? View.GONE : View.VISIBLE;
            // Only the empty case needs setting, since infoVisibility already holds 0, which is
            // VISIBLE.
            if (infoEmpty) {
                infoVisibility = View.GONE;
            }
        }
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, actionButtonText);
            this.actionButton.setTextDrawableStart(actionButtonPrefixIconText);
            TextViewBindingAdapter.setText(this.headerValet, titleText);
            this.headerValet.setTextColor(titleColor);
            ViewUtils2.loadImageOrPlaceholder(this.valetImageView, imageUrl);
            TextViewBindingAdapter.setText(this.valetName, subtitleText);
            this.valetName.setTextColor(subtitleColor);
            // Visibility is applied in the same block as the text, so a view hidden for empty text
            // reappears when a later view model supplies text.
            this.valetName.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.valetStatus, infoText);
            this.valetStatus.setTextColor(infoColor);
            this.valetStatus.setVisibility(infoVisibility);
        }
        if ((dirtyFlags & 2) != 0) {
            // The icon comes from a string resource and depends on no view model value. It is
            // therefore applied only on a full refresh, including the first pass after
            // construction.
            this.valetStatus.setTextDrawableStart(this.valetStatus.getResources().getString(R.string.icon_font_single_tick));
        }
    }
}
