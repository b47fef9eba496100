/*
 * Keeps a collapsible FAQ row in step with an observable FaqSectionViewModel. Each of ten view
 * model properties has its own dirty bit, so a property notification re-reads only the getters
 * behind that bit. A new view model (bit 0) or a full rebind (bit 11) re-reads all of them.
 * executeBindings snapshots and clears the flags, computes the needed values inside one outer
 * check, then writes them to the views in a second block, so each view is touched only when one of
 * its inputs changed. The expanded state picks the chevron glyph and colour; everything else is a
 * direct copy of text, image URLs, visibilities or the click listener.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.red.screens.search.recyclerview.plans.FaqSectionViewModel;
import com.zomato.ui.android.internal.click.DelayedClickListener;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public class FaqSectionItemBindingImpl extends FaqSectionItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The separator is placed in slot 7 by id; nothing is bound to it and its tag is left as
        // is.
        sViewsWithIds.put(R.id.separator, 7);
    }

    // bit 0: view model changed, bits 1-10: view model fields, bit 11: full rebind
    private long mDirtyFlags = -1;

    public FaqSectionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Builds eight slots: container 0, description 1, icon text 2, header 3, left image 4,
        // right image 5, bottom image 6, separator 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FaqSectionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ZIconFontTextView) bindings[2]
            , (ZTextView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (ZTextView) bindings[1]
            , (ImageView) bindings[4]
            , (NitroZSeparator) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            );
        this.iconText.setTag(null);
        this.headerText.setTag(null);
        this.container.setTag(null);
        this.descriptionText.setTag(null);
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.bottomImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is part of every mask in executeBindings, so the first pass applies every
                // view.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only id 857; any other id returns false.
        if (857 == variableId) {
            setViewModel((FaqSectionViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(FaqSectionViewModel ViewModel) {
        // Registers the new view model as local field 0, so its property notifications reach
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FaqSectionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FaqSectionViewModel ViewModel, int fieldId) {
        // Maps property ids to bits: 793 to 0x2, 43 to 0x4, 752 to 0x8, 42 to 0x10, 300 to 0x20,
        // 34 to 0x40, 227 to 0x80, 226 to 0x100, 615 to 0x200 and 614 to 0x400. Unmatched ids
        // return false and change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 793) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 752) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 300) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 227) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 226) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 615) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 614) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model the int visibilities stay 0, which is View.VISIBLE, so the header
        // and images stay shown with null text and URLs.
        int viewModelLeftImageVisibility = 0;
        int viewModelRightImageVisibility = 0;
        int viewModelBottomImageVisibility = 0;
        int viewModelHeaderVisibility = 0;
        int iconTextColor = 0;
        String iconTextString = null;
        String viewModelDescriptionText = null;
        DelayedClickListener viewModelClickListener = null;
        CharSequence viewModelHeaderText = null;
        boolean viewModelExpanded = false;
        String viewModelLeftImageUrl = null;
        String viewModelRightImageUrl = null;
        String viewModelBottomImageUrl = null;
        FaqSectionViewModel viewModel = mViewModel;

        // 0xfff covers bits 0 through 11, so any pending change enters the read phase.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0x805 covers bit 0, property 43 and a full rebind. For example, a lone 43
            // notification gives flags 0x4, which matches this mask and no other, so only the
            // chevron is recomputed and rewritten.
            if ((dirtyFlags & 0x805L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isExpanded()
                        viewModelExpanded = viewModel.isSelected();
                    }
                if((dirtyFlags & 0x805L) != 0) {
                    if(viewModelExpanded) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x805L) != 0) {
                    if(viewModelExpanded) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // Expanded selects sushi_red_400 and the chevron-up glyph, otherwise
                // sushi_grey_500 and chevron-down; this also runs with no view model, which gives
                // the collapsed look.
                iconTextColor = getColorFromResource(this.iconText, viewModelExpanded ? R.color.sushi_red_400 : R.color.sushi_grey_500);
                iconTextString = this.iconText.getResources().getString(viewModelExpanded ? R.string.icon_font_chevron_up : R.string.icon_font_chevron_down);
            }
            // Each read block below pairs one property bit with bits 0 and 11; here 0x80 (property
            // 227) drives the right image's visibility.
            if ((dirtyFlags & 0x881L) != 0) {

                    if (viewModel != null) {
                        viewModelRightImageVisibility = viewModel.getSecondTagVisibility();
                    }
            }
            // The click listener has no property bit, so createClickListener is called again only
            // for a new view model or a full rebind.
            if ((dirtyFlags & 0x801L) != 0) {

                    if (viewModel != null) {
                        viewModelClickListener = viewModel.createClickListener();
                    }
            }
            if ((dirtyFlags & 0x821L) != 0) {

                    if (viewModel != null) {
                        viewModelLeftImageVisibility = viewModel.getFirstTagVisibility();
                    }
            }
            if ((dirtyFlags & 0x901L) != 0) {

                    if (viewModel != null) {
                        viewModelRightImageUrl = viewModel.getSecondTag();
                    }
            }
            // getTitle fills descriptionText and is refreshed by property 793 (0x2).
            if ((dirtyFlags & 0x803L) != 0) {

                    if (viewModel != null) {
                        viewModelDescriptionText = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x811L) != 0) {

                    // getSelectedVisibility sets the header's visibility and is refreshed by
                    // property 42 (0x10).
                    if (viewModel != null) {
                        // read viewModel.getHeaderVisibility()
                        viewModelHeaderVisibility = viewModel.getSelectedVisibility();
                    }
            }
            if ((dirtyFlags & 0x809L) != 0) {

                    // getSubtitle fills headerText and is refreshed by property 752 (0x8).
                    if (viewModel != null) {
                        // read viewModel.getHeaderText()
                        viewModelHeaderText = viewModel.getSubtitle();
                    }
            }
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // The bottom image's URL comes from getBannerImage (property 614); its
                        // visibility comes from getBannerImageVisibility (property 615).
                        viewModelBottomImageUrl = viewModel.getBannerImage();
                    }
            }
            if ((dirtyFlags & 0x841L) != 0) {

                    if (viewModel != null) {
                        // getFirstTag is the left image's URL (property 34); getFirstTagVisibility
                        // gives its visibility (property 300).
                        viewModelLeftImageUrl = viewModel.getFirstTag();
                    }
            }
            if ((dirtyFlags & 0xa01L) != 0) {

                    if (viewModel != null) {
                        viewModelBottomImageVisibility = viewModel.getBannerImageVisibility();
                    }
            }
        }
        // Each write mask matches one read mask, so a view is updated exactly when one of its
        // inputs was marked dirty.
        if ((dirtyFlags & 0x805L) != 0) {

            TextViewBindingAdapter.setText(this.iconText, iconTextString);
            this.iconText.setTextColor(iconTextColor);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            TextViewBindingAdapter.setText(this.headerText, viewModelHeaderText);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            this.headerText.setVisibility(viewModelHeaderVisibility);
        }
        if ((dirtyFlags & 0x801L) != 0) {

            this.container.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x803L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionText, viewModelDescriptionText);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            // The visibility ints are passed straight to setVisibility, so the view model must
            // return View.VISIBLE, INVISIBLE or GONE.
            this.leftImage.setVisibility(viewModelLeftImageVisibility);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            // ViewUtils2.loadImage receives the URL, which is null when no view model is set.
            ViewUtils2.loadImage(this.leftImage, viewModelLeftImageUrl);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            this.rightImage.setVisibility(viewModelRightImageVisibility);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            ViewUtils2.loadImage(this.rightImage, viewModelRightImageUrl);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            this.bottomImage.setVisibility(viewModelBottomImageVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            ViewUtils2.loadImage(this.bottomImage, viewModelBottomImageUrl);
        }
    }
}
