/*
 * Binds a ZListItemViewModel to the hygiene rating row. It puts the nested data's title,
 * description and image url into two text views and an image view. Two objects are observed: the
 * view model in slot 0 and the ZListItemRvData it returns in slot 1. executeBindings re-registers
 * slot 1 on every pass, so the observer follows whatever data object getData returns. Bit 1 marks
 * a new or changed view model, bit 2 a change to the nested data and bit 4 a full invalidation;
 * any of them rebinds all three views.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.nitro.itemzlistitem.ZListItemRvData;
import com.zomato.ui.android.nitro.itemzlistitem.ZListItemViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.lib.atom.ZTextView;

@SuppressWarnings("unused")
public class ItemHygieneRatingBindingImpl extends ItemHygieneRatingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private final NitroTextView mboundView1;
    private final ZTextView mboundView2;
    private final ImageView mboundView3;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // No views are found by id; the four bound views come from binding tags.
        sViewsWithIds = null;
    }

    @SuppressLint("RestrictedApi")
    public ItemHygieneRatingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        4,
                        sIncludes, sViewsWithIds));
    }

    @SuppressLint("RestrictedApi")
    private ItemHygieneRatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Two local fields are observed: the view model and its nested data.
        super(
                bindingComponent,
                root,
                2);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView1 = (NitroTextView) bindings[1];
        this.mboundView1.setTag(null);

        this.mboundView2 = (ZTextView) bindings[2];
        this.mboundView2.setTag(null);

        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside the 0x7 mask, so the first pass binds everything.
            this.mDirtyFlags = 0x4L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;

        // Only vm is accepted; other ids return false.
        if (BR.vm == variableId) {
            setVm((ZListItemViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setVm(@Nullable ZListItemViewModel Vm) {
        // Moves slot 0 to the new view model; slot 1 is updated later in executeBindings.
        updateRegistration(0, Vm);

        this.mVm = Vm;

        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(BR.vm);

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 reports the view model's own properties, and slot 1 reports those of its nested
        // data.
        switch (localFieldId) {
            case 0:
                return this.onChangeVm((ZListItemViewModel) object, fieldId);
            case 1:
                return this.onChangeVmListItemRvData((ZListItemRvData) object, fieldId);
        }

        return false;
    }

    private boolean onChangeVm(ZListItemViewModel ZListItemViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == BR.listItemRvData) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeVmListItemRvData(ZListItemRvData ZListItemRvData, int fieldId) {
        // Any whole-object change to the data object also counts as bit 2.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ZListItemViewModel Vm = this.mVm;

        ZListItemRvData varGetData = null;
        String DataImageUrl = null;
        CharSequence DataDescriptionText = null;
        CharSequence DataTitleText = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (Vm != null) {
                varGetData = Vm.getData();
            }

            // Re-pointing slot 1 on each pass keeps the observer on the data object returned now,
            // not on one fetched earlier.
            updateRegistration(1, varGetData);

            // A null view model or null data leaves all three values null, which clears the texts
            // and passes a null url to the image loader.
            if (varGetData != null) {
                DataImageUrl = varGetData.getImageUrl();
                DataDescriptionText = varGetData.getDescriptionText();
                DataTitleText = varGetData.getTitleText();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, DataTitleText);
            TextViewBindingAdapter.setText(this.mboundView2, DataDescriptionText);
            ViewUtils2.loadImage(this.mboundView3, DataImageUrl);
        }
    }
}
