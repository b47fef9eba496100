/*
 * Binds an ErrorItemViewModel to the error row. When its error data asks for the error state, the
 * group becomes visible and the query text view is hidden; otherwise the reverse happens. Setters
 * and change callbacks only raise bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object lock, reads the model once and pushes the values to
 * the views. A null model or null error data yields a null query and a false error flag, so the
 * group is hidden and the query view is shown empty.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import com.library.zomato.ordering.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.location.search.recyclerview.viewmodel.ErrorItemViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public class LocationItemErrorBindingImpl extends LocationItemErrorBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have ids but no bound values, keyed to their slot in the bindings array.
     * They take slots 3 to 5, after the root in slot 0, the query text in slot 1 and the group in
     * slot 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_location_image, 3);
        sViewsWithIds.put(R.id.no_location_title, 4);
        sViewsWithIds.put(R.id.no_location_subtitle, 5);
    }

    private final ConstraintLayout boundView0;
    private final ZTextView boundView1;
    /**
     * Starts with every bit set, so a rebind is pending from construction. The bits are 0x1 for a
     * replaced model or a change to all of its fields, 0x2 for a change to its data property and
     * 0x4 for a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public LocationItemErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Locates all six views of the layout in one pass and hands the resulting array to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LocationItemErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[5]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[4]
            );
        // Clears the tags that were used to find the bound views; the id-only views in slots 3 to
        // 5 are left alone.
        this.group.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (com.zomato.ui.lib.atom.ZTextView) bindings[1];
        this.boundView1.setTag(null);
        setRootTag(root);
        // Forces one full binding even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR.data == variableId) {
            setData((ErrorItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(ErrorItemViewModel Data) {
        // Observes the new model in local field 0, the only slot granted by the count 1 passed to
        // super; its change events come back through onFieldChange with id 0.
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
                return onChangeData((ErrorItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A change to all properties of the model (BR._all) counts the same as a new model, and a
     * change to data sets its own bit. Any other property id returns false, so no rebind follows
     * from it.
     */
    private boolean onChangeData(ErrorItemViewModel Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.data) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        ErrorItemViewModel Data = mData;
        java.lang.String errorDataQuery = null;
        boolean dataShowErrorState = false;
        boolean ViewUtilsIsVisible1 = false;
        com.library.zomato.ordering.location.search.recyclerview.data.ErrorItemData errorData = null;

        // Mask 0x7 covers all three input bits, so any pending change recomputes and reapplies
        // every value; for example, a lone data-property change (0x2) still passes this test.
        if ((dirtyFlags & 0x7L) != 0) {



                if (Data != null) {
                    // read data.errorData
                    errorData = Data.getError();
                }


                if (errorData != null) {
                    // read data.errorData.query
                    errorDataQuery = errorData.getQuery();
                    // read data.errorData.showErrorState
                    dataShowErrorState = errorData.getShowErrorState();
                }


                // read !data.errorData.showErrorState
                ViewUtilsIsVisible1 = !dataShowErrorState;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.zomato.ui.android.mvvm.binding.ViewUtils2.setVisible(this.group, dataShowErrorState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView1, errorDataQuery);
            com.zomato.ui.android.mvvm.binding.ViewUtils2.setVisible(this.boundView1, ViewUtilsIsVisible1);
        }
    }
}
