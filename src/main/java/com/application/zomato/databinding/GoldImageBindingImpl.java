/*
 * Binds a GoldBannerViewModel to a rounded banner with an image, two text views and a button.
 * setViewModel, field notifications and invalidateAll set bits in mDirtyFlags; executeBindings
 * takes and clears them, calls only the getters whose masks overlap and applies the results. The
 * container becomes clickable only when the model reports a deeplink, while the button gets its
 * own listener, data and visibility.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.red.screens.search.recyclerview.plans.GoldBannerViewModel;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.button.ButtonData;
import com.zomato.ui.lib.data.text.ZTextData;

public class GoldImageBindingImpl extends GoldImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.separator to slot 5 so that mapBindings finds that view by id. It has no binding
     * tag, so its tag is not cleared below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator, 5);
    }
    private final ConstraintLayout container;
    private final ZButton button;
    /**
     * Bits 0 to 6 follow the view model and its fields, and bit 7 (0x80) marks a full rebind. It
     * starts with all bits set until invalidateAll replaces it.
     */
    private long mDirtyFlags = -1;

    public GoldImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 the container, 1 the image, 2 and 3 the text views, 4 the button and 5 the
        // separator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GoldImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (NitroZSeparator) bindings[5]
            , (ZTextView) bindings[3]
            , (ZTextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.button = (ZButton) bindings[4];
        this.button.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // 0x80 is part of every mask, so the first pass sets every view, including the rounded
        // clip that nothing else requests.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    mDirtyFlags = 0x80L;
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
            // Variable id 857 is the only one accepted; other ids return false.
            if (857 == variableId) {
                setViewModel((GoldBannerViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(GoldBannerViewModel viewModel) {
        // Slot 0 now listens to this model instead of the previous one.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0b1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((GoldBannerViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised field id gets its own bit and returns true to request a rebind; id 0 marks
     * bit 0, which every mask includes. For example, id 82 sets 0x20. Inside the outer 0xff check,
     * only the 0xa1 mask shares that bit, so only getButtonData is read and setButtonData applied.
     */
    private boolean onViewModelChanged(GoldBannerViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0b1L;
            }
            return true;
        }
        else if (fieldId == 294) {
            synchronized(this) {
                    mDirtyFlags |= 0b10L;
            }
            return true;
        }
        else if (fieldId == 261) {
            synchronized(this) {
                    mDirtyFlags |= 0b100L;
            }
            return true;
        }
        else if (fieldId == 803) {
            synchronized(this) {
                    mDirtyFlags |= 0b1000L;
            }
            return true;
        }
        else if (fieldId == 733) {
            synchronized(this) {
                    mDirtyFlags |= 0b10000L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0b100000L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0b1000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock leaves any change that arrives during
            // the pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model is null: no image url, no listeners, not clickable,
        // no button or text data, and visibility 0.
        int viewModelButtonDataVisibility = 0;
        String viewModelImageUrl = null;
        View.OnClickListener viewModelDeeplinkClick = null;
        boolean viewModelShouldEnable = false;
        ButtonData viewModelButtonData = null;
        ZTextData viewModelTitleData = null;
        ZTextData viewModelSubtitleData = null;
        View.OnClickListener viewModelButtonClickListener = null;
        GoldBannerViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xffL) != 0) {


                if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.buttonDataVisibility
                        viewModelButtonDataVisibility = viewModel.getButtonVisibility();
                    }
                }
                if ((dirtyFlags & 0x85L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel.getImage();
                    }
                }
                // The listener and its enabled flag are read together because both go into the
                // single setClickListener call. 0x83 is bits 0, 1 (field 294) and 7.
                if ((dirtyFlags & 0x83L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.deeplinkClick
                        viewModelDeeplinkClick = viewModel.createDeeplinkClickListener();
                        // read viewModel.shouldEnable
                        viewModelShouldEnable = viewModel.getHasDeeplink();
                    }
                }
                // 0x81 has no field bit, so the button listener is replaced only by a new model, a
                // field-0 notice or a full rebind.
                if ((dirtyFlags & 0x81L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.buttonClickListener
                        viewModelButtonClickListener = viewModel.createButtonClickListener();
                    }
                }
                if ((dirtyFlags & 0xa1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.buttonData
                        viewModelButtonData = viewModel.getButtonData();
                    }
                }
                if ((dirtyFlags & 0x89L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.titleData
                        viewModelTitleData = viewModel.getTitle();
                    }
                }
                if ((dirtyFlags & 0x91L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.subtitleData
                        viewModelSubtitleData = viewModel.getSubTitle();
                    }
                }
        }
        if ((dirtyFlags & 0x85L) != 0) {

            ViewUtils2.loadImageOrPlaceholder(this.imageView, viewModelImageUrl);
        }
        // The corner radius comes from the corner_radius_small dimension and is applied only when
        // bit 7 is set.
        if ((dirtyFlags & 0x80L) != 0) {

            ViewBindings.setRoundedClip(this.container, this.container.getResources().getDimension(R.dimen.corner_radius_small));
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // Sets the container's listener and makes it clickable only when getHasDeeplink is
            // true, so a banner with no deeplink ignores taps.
            androidx.databinding.adapters.ViewBindingAdapter.setClickListener(this.container, viewModelDeeplinkClick, viewModelShouldEnable);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            this.button.setOnClickListener(viewModelButtonClickListener);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            ViewBindings.setButtonData(this.button, viewModelButtonData);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Visibility follows bit 6 (field 92) independently of the button data bit.
            this.button.setVisibility(viewModelButtonDataVisibility);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            ViewBindings.setTextData(this.titleText, viewModelSubtitleData);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            ViewBindings.setTextData(this.subtitleText, viewModelTitleData);
        }
    }

}
