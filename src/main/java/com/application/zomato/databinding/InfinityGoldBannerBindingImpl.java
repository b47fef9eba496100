/*
 * Binds an InfinityTextVM2 to the gold banner's four text views. Each view gets text data, the
 * footer also gets a click listener and visibility, and primaryText also gets visibility. It
 * follows the same cycle as the other bindings: invalidateAll or setViewModel set bits in
 * mDirtyFlags, and executeBindings snapshots them, reads each getter once and writes the views.
 * View-model properties land on differently named views: ctaData on footerText, extraData on
 * primaryText, subtitle on subtitleText and title on tertiaryText.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.lib.atom.ZTextView;

public class InfinityGoldBannerBindingImpl extends InfinityGoldBannerBinding {

    /**
     * Both tables are null, so views are found only through binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;

    public InfinityGoldBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 5 slots: the root ConstraintLayout at 0 and the four text views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InfinityGoldBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields as 3 to footerText, 4 to primaryText, 2 to subtitleText and 1 to
        // tertiaryText. The 1 reserves a single observable slot for the view model.
        super(bindingComponent, root, 1
            , (ZTextView) bindings[3]
            , (ZTextView) bindings[4]
            , (ZTextView) bindings[2]
            , (ZTextView) bindings[1]
            );
        this.footerText.setTag(null);
        this.primaryText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.tertiaryText.setTag(null);
        // The root is tagged first so invalidateAll schedules the first bind only after every view
        // is assigned.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The constructor's invalidateAll overwrites this -1 initializer with 0x2.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 857 reaches setViewModel; any other id returns false.
        if (857 == variableId) {
            setViewModel((com.application.zomato.infinity.misc.viewmodels.InfinityTextVM2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.application.zomato.infinity.misc.viewmodels.InfinityTextVM2 viewModel) {
        // The change listener in slot 0 moves to the new view model, and null just unregisters the
        // old one.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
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
                return onViewModelChanged((com.application.zomato.infinity.misc.viewmodels.InfinityTextVM2) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.application.zomato.infinity.misc.viewmodels.InfinityTextVM2 ViewModel, int fieldId) {
        // Only field id 0 marks the view model dirty; other property ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared atomically so concurrent changes wait for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model these defaults apply: null text data, visibilities of 0
        // (View.VISIBLE) and no footer click listener.
        int viewModelCtaVisibility = 0;
        int viewModelExtraVisibility = 0;
        com.zomato.ui.lib.data.text.ZTextData viewModelCtaData = null;
        com.zomato.ui.lib.data.text.ZTextData viewModelExtraData = null;
        android.view.View.OnClickListener viewModelOnClickListener = null;
        com.zomato.ui.lib.data.text.ZTextData viewModelSubtitle = null;
        com.zomato.ui.lib.data.text.ZTextData viewModelTitle = null;
        com.application.zomato.infinity.misc.viewmodels.InfinityTextVM2 viewModel = mViewModel;

        // Either bit triggers the reads, for example 0x1 after setViewModel or 0x2 after
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.ctaVisibility
                    viewModelCtaVisibility = viewModel.getCtaVisibility();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.extraData
                    viewModelExtraData = viewModel.getExtraData();
                    // read viewModel.onClickListener
                    viewModelOnClickListener = viewModel.getOnClickListener();
                    // read viewModel.extraVisibility
                    viewModelExtraVisibility = viewModel.getExtraVisibility();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.ctaData
                    viewModelCtaData = viewModel.getCtaData();
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {

            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTextData(this.footerText, viewModelCtaData);
            this.footerText.setOnClickListener(viewModelOnClickListener);
            // Only footerText and primaryText have bound visibility; the visibility of
            // subtitleText and tertiaryText is never changed here.
            this.footerText.setVisibility(viewModelCtaVisibility);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTextData(this.primaryText, viewModelExtraData);
            this.primaryText.setVisibility(viewModelExtraVisibility);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTextData(this.subtitleText, viewModelSubtitle);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTextData(this.tertiaryText, viewModelTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
