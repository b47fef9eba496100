/*
 * Binds a TimingViewModel to a ConstraintLayout row that holds two text views: title shows the
 * days and timing shows the hours, and each is set to GONE when the model says it has none.
 * setData (or setVariable with BR.data) stores the model, sets dirty bit 0x1 and schedules a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the dirty bits under
 * the lock, reads the model once, and pushes text and visibility to both views when either bit is
 * set. The model is registered as observed field 0, so a whole-object change (BR._all) it reports
 * also sets 0x1.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.library.zomato.ordering.timings.TimingViewModel;

public class OpeningHoursTimingLayoutBindingImpl extends OpeningHoursTimingLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static  {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    // bit set of pending binding changes
    private long mDirtyFlags = -1L;

    public OpeningHoursTimingLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots: 0 is the root layout, 1 is title and 2 is timing. There are
        // no included layouts and no views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, 
sIncludes, sViewsWithIds));
    }
    private OpeningHoursTimingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single slot 0 that setData
        // registers.
        super(bindingComponent, root, 1
            , (com.zomato.ui.lib.atom.ZTextView) bindings[2]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags that let mapBindings find these views, so they no longer carry binding
        // markers.
        this.mboundView0.setTag(null);
        this.timing.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Forces a first bind even before any model is set. With null data both views get null
        // text and end up GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the initial -1 mask. Bit 0x2 alone is
                // enough to pass the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((TimingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable TimingViewModel Data) {
        // Moves the change listener from the previous model to this one under slot 0, so later
        // notifications from it arrive in onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((TimingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(TimingViewModel Data, int fieldId) {
        // Only a change reported for the whole object counts. A specific property id returns false
        // and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh flags and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTiming = null;
        com.library.zomato.ordering.timings.TimingViewModel data = mData;
        int dataTimingIsTimingVisible0IsTimingVisible8 = 0;
        int dataTitleIsDaysVisible0IsDaysVisible8 = 0;
        java.lang.String dataDays = null;
        boolean dataIsDaysVisible = false;
        boolean dataIsTimingVisible = false;

        // 0x3 covers both "model replaced or changed" (0x1) and "invalidate all" (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data every local keeps its default: both texts are null and both
                // visibility flags are false.
                if (data != null) {
                    // read data.days
                    dataDays = data.getDays();
                    // read data.isTimingVisible
                    dataIsTimingVisible = data.hasTiming();
                    // read data.isDaysVisible
                    dataIsDaysVisible = data.hasDays();
                    // read data.timing
                    dataTiming = data.getTiming();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsTimingVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsDaysVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read data.isTimingVisible ? View.VISIBLE : View.GONE
                dataTimingIsTimingVisible0IsTimingVisible8 = ((dataIsTimingVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.isDaysVisible ? View.VISIBLE : View.GONE
                dataTitleIsDaysVisible0IsDaysVisible8 = ((dataIsDaysVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: hasTiming true and hasDays false give timing VISIBLE with getTiming() text,
        // while title is GONE even though its text is still set from getDays().
        if ((dirtyFlags & 0x3L) != 0) {

            this.timing.setVisibility(dataTimingIsTimingVisible0IsTimingVisible8);
            TextViewBindingAdapter.setText(this.timing, dataTiming);
            TextViewBindingAdapter.setText(this.title, dataDays);
            this.title.setVisibility(dataTitleIsDaysVisible0IsDaysVisible8);
        }
    }
}
