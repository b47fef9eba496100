/*
 * Binds a two-part search plan item from a SearchPlanSectionViewModel. The primary part has a
 * heading, image, subheading and call-to-action button; the secondary block has its own heading,
 * image, subheading, button and visibility. It maps eleven view slots, hands eight of them to
 * ItemVerticalPlanSearchBinding and keeps the root and two buttons itself. Setting or changing the
 * view model sets dirty bit 1 and invalidateAll sets bit 2. executeBindings snapshots and clears
 * the bits under the object lock before copying every value onto the views.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.red.screens.search.recyclerview.plans.SearchPlanSectionViewModel;
import com.zomato.ui.android.internal.click.DelayedClickListener;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;

public class SearchItemBindingImpl extends ItemVerticalPlanSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only first_search_container is located by id, into slot 10; mapBindings fills the other
     * slots from the layout's bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds slot 0, the root LinearLayout.
     */
    private final LinearLayout mboundView1;
    @NonNull
    private final ZButton mboundView11;
    @NonNull
    private final ZButton mboundView111;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_search_container, 10);
    }

    public SearchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indexes 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SearchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slot 10 first, then slots 2, 1, 7, 6, 5, 8 and 3 in its
        // parameter order, and reserves one local field for the view model.
        super(bindingComponent, root, 1,
                (RelativeLayout) bindings[10],
                (ZTextView) bindings[2],
                (ImageView) bindings[1],
                (ZTextView) bindings[7],
                (ImageView) bindings[6],
                (RelativeLayout) bindings[5],
                (ZTextView) bindings[8],
                (ZTextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ZButton) bindings[4];
        this.mboundView11.setTag(null);
        this.mboundView111 = (ZButton) bindings[9];
        this.mboundView111.setTag(null);
        this.ratingView.setTag(null);
        this.badgeIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.priceView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit; 2 & 3 is non-zero, so every view is rebound.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 857 is the single variable id this binding accepts; other ids return false.
        if (857 == variableId) {
            setViewModel((SearchPlanSectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchPlanSectionViewModel ViewModel) {
        // Registers the model as observed field 0, so its field id 0 notifications set bit 1
        // through onViewModelChanged.
        updateRegistration(0, ViewModel);
        // Stores into the superclass's viewModel field, which executeBindings reads back.
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((SearchPlanSectionViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(SearchPlanSectionViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int viewModelPrimaryCtaVisibility; int viewModelSecondaryCtaVisibility; int viewModelSecondaryVisibility;
        CharSequence viewModelPrimaryHeading; String viewModelPrimaryImage; CharSequence viewModelPrimarySubheading;
        CharSequence viewModelSecondaryCtaText; CharSequence viewModelSecondaryHeading; CharSequence viewModelSecondarySubheading;
        CharSequence viewModelPrimaryCtaText; String viewModelSecondaryImage; DelayedClickListener viewModelPrimaryClickListener;
        DelayedClickListener viewModelSecondaryClickListener;
        viewModelSecondaryClickListener = null;
        viewModelPrimaryClickListener = null;
        // Visibility locals default to 0, which is View.VISIBLE, so with a null view model both
        // buttons and the secondary block are shown while texts, images and listeners are set to
        // null.
        viewModelPrimaryCtaVisibility = 0;
        viewModelSecondaryCtaVisibility = 0;
        viewModelPrimaryHeading = null;
        viewModelPrimaryImage = null;
        viewModelPrimarySubheading = null;
        viewModelSecondaryVisibility = 0;
        viewModelSecondaryCtaText = null;
        viewModelSecondaryImage = null;
        viewModelSecondaryHeading = null;
        viewModelSecondarySubheading = null;
        viewModelPrimaryCtaText = null;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SearchPlanSectionViewModel ViewModel = this.viewModel;
        // Every getter is read once per pass whenever bit 1 or 2 is set; for example flags 1 after
        // setViewModel give 1 & 3 = 1.
        if (((dirtyFlags & 3L) != 0)) {
            if (ViewModel != null) {
                viewModelPrimaryCtaVisibility = ViewModel.getPrimaryCtaVisibility();

                viewModelSecondaryCtaVisibility = ViewModel.getSecondaryCtaVisibility();

                viewModelPrimaryHeading = ViewModel.getPrimaryHeading();
                viewModelPrimaryImage = ViewModel.getPrimaryImage();
                viewModelPrimarySubheading = ViewModel.getPrimarySubheading();
                viewModelSecondaryVisibility = ViewModel.getSecondaryVisibility();
                viewModelSecondaryCtaText = ViewModel.getSecondaryCtaText();
                viewModelSecondaryImage = ViewModel.getSecondaryImage();
                viewModelSecondaryHeading = ViewModel.getSecondaryHeading();
                viewModelSecondarySubheading = ViewModel.getSecondarySubheading();
                viewModelPrimaryCtaText = ViewModel.getPrimaryCtaText();

                viewModelSecondaryClickListener = ViewModel.getSecondaryClickListener();
                viewModelPrimaryClickListener = ViewModel.getPrimaryClickListener();


            }
        }
        if ((dirtyFlags & 3L) != 0) {
            // All thirteen values are applied together, since there is no bit per property, so any
            // change rebinds every view.
            TextViewBindingAdapter.setText(this.titleView, viewModelPrimaryHeading);
            // The image URL goes to loadImageOrPlaceholder, which receives null when the view
            // model is absent.
            ViewUtils2.loadImageOrPlaceholder(this.iconView, viewModelPrimaryImage);
            // Each button takes its listener, label and visibility from its own getters: primary
            // for the slot 4 button and secondary for the slot 9 one.
            this.mboundView11.setOnClickListener(viewModelPrimaryClickListener);
            TextViewBindingAdapter.setText(this.mboundView11, viewModelPrimaryCtaText);
            this.mboundView11.setVisibility(viewModelPrimaryCtaVisibility);
            this.mboundView111.setOnClickListener(viewModelSecondaryClickListener);
            TextViewBindingAdapter.setText(this.mboundView111, viewModelSecondaryCtaText);
            this.mboundView111.setVisibility(viewModelSecondaryCtaVisibility);
            TextViewBindingAdapter.setText(this.ratingView, viewModelPrimarySubheading);
            ViewUtils2.loadImageOrPlaceholder(this.badgeIcon, viewModelSecondaryImage);
            // getSecondaryVisibility controls contentLayout as a whole, separately from the
            // secondary button's own visibility.
            this.contentLayout.setVisibility(viewModelSecondaryVisibility);
            TextViewBindingAdapter.setText(this.priceView, viewModelSecondarySubheading);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelSecondaryHeading);
        }
    }
}
