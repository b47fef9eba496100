/*
 * Binds an UpcomingBookingViewModel to a view tree with a ConstraintLayout root, driven by dirty
 * bits. setViewModel and the model's property notifications set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the object lock, calls only the
 * getters whose masks match, and pushes the values into five text views and one text color.
 * invalidateAll sets bit 0x80, which every mask contains, so it forces a full pass and is the only
 * path that attaches the root click listener. Clicks come back through onItemClick, which forwards
 * to the current model.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.UpcomingBookingViewModel;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class DateStatusBindingImpl extends DateStatusBinding implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 6 to 8 of the bindings array to views found by id rather than by binding tag;
     * executeBindings never updates them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dateLayout, 6);
        sViewsWithIds.put(R.id.statusText, 7);
        sViewsWithIds.put(R.id.proceedIcon, 8);
    }

    private final ConstraintLayout rootLayout;
    private final NitroTextView titleText2;
    private final NitroTextView subtitleText;
    private final View.OnClickListener clickListener;
    /**
     * Pending work: 0x1 for a model swap or field 0, 0x2 to 0x40 for one notified field each, 0x80
     * for full invalidation. It is only read or written inside synchronized(this).
     */
    private long mDirtyFlags;

    public DateStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: tagged views 0 to 5 plus id-mapped views 6 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DateStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (LinearLayout) bindings[6],
                (NitroTextView) bindings[4],
                (IconFont) bindings[8],
                (NitroTextView) bindings[7],
                (NitroTextView) bindings[5],
                (NitroTextView) bindings[3]);
        // The all-ones value is overwritten by invalidateAll at the end of the constructor with
        // 0x80 alone, which still matches every mask.
        this.mDirtyFlags = -1L;
        // Each bound view's lookup tag, used by mapBindings, is cleared here.
        this.dateText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText2 = (NitroTextView) bindings[1];
        this.titleText2.setTag(null);
        this.subtitleText = (NitroTextView) bindings[2];
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // Built once with this binding as its Callback and id 1. It does not depend on the model,
        // so it is attached only on a full pass.
        this.clickListener = new ItemClickListener(this, 1);

        // Schedules the first full bind, so the views show nothing from the model until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any change until the next executeBindings consumes the bits.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 860 is handled; any other id returns false and leaves the binding
        // unchanged.
        if (860 == variableId) {
            setViewModel((UpcomingBookingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(UpcomingBookingViewModel ViewModel) {
        // Observes the model under local field 0, replacing any earlier registration in that slot,
        // so its later notifications arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in every read mask, so a new model refreshes all texts and the color; a
            // null model clears the texts and sets color 0.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registration; returning true makes the library schedule a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((UpcomingBookingViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(UpcomingBookingViewModel ViewModel, int fieldId) {
        // Field id 0 shares the model-swap bit, so every getter is reread. Each recognised id sets
        // its own bit, and unknown ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 159) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 392) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 788) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 436) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 713) {
            // Example: field 713 sets 0x20. In executeBindings 0x20 & 0xa1 is nonzero, so
            // getStatus is reread and titleText updated, while the color mask 0xc1 does not match.
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 716) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing inside the lock means a notification that arrives mid-bind sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // These defaults stay when the model is null: null text, and color 0, which is fully
        // transparent as an Android ARGB int.
        String viewModelDateText = null;
        String viewModelTitleText = null;
        int viewModelStatusTextColor = 0;
        String viewModelDate = null;
        String viewModelStatusText = null;
        String viewModelDetailText = null;
        UpcomingBookingViewModel viewModel = this.mViewModel;

        // 0xff covers all eight bits, so any pending work enters the read phase.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each mask is 0x80 | 0x1 | one field bit, e.g. 0xa1 = 0x80 | 0x20 | 0x1. A getter is
            // therefore read on a full pass, on a model swap or on its own field change.
            if (((dirtyFlags & 0xa1L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatusText = viewModel.getStatus();
                }
            }
            if (((dirtyFlags & 0xc1L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.statusTextColor
                    viewModelStatusTextColor = viewModel.getStatusColorValue();
                }
            }
            if (((dirtyFlags & 0x85L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.dateText
                    viewModelDateText = viewModel.getMonth();
                }
            }
            if (((dirtyFlags & 0x83L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.date
                    viewModelDate = viewModel.getDay();
                }
            }
            if (((dirtyFlags & 0x91L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTime();
                }
            }
            if (((dirtyFlags & 0x89L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.detailText
                    viewModelDetailText = viewModel.getGuestsText();
                }
            }
        }
        // Targets as wired: dateText gets getTime, titleText2 gets getDay, subtitleText gets
        // getMonth, titleText gets getStatus and getStatusColorValue, and detailText gets
        // getGuestsText.
        if ((dirtyFlags & 0x91L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelTitleText);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Runs only when bit 0x80 is set, that is after invalidateAll.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText2, viewModelDate);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelDateText);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelStatusText);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.titleText.setTextColor(viewModelStatusTextColor);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelDetailText);
        }
    }

    @Override
    public final void onItemClick(int position, View clickedView) {
        // The model is read at click time, so a click before setViewModel, or after it is given
        // null, does nothing.
        UpcomingBookingViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onBookingClicked();
        }
    }
}
