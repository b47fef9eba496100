/*
 * Binds a PlanListViewModel to a LinearLayout holding three included plan-element layouts, each
 * with its own child binding. The parent observes its own view model in slot 3 and, in slots 0 to
 * 2, whichever child view model each getter returns, turning their changes into bits of
 * mDirtyFlags. executeBindings pushes the child view models and the second and third visibilities
 * down, then runs each child's pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all cascade to the three children.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.red.screens.search.recyclerview.plans.PlanListViewModel;
import com.application.zomato.red.screens.search.recyclerview.plans.PlanRadioViewModel;

public class ItemVerticalPlanBinding2 extends ItemVerticalPlanBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // The root at index 0 includes item_vertical_plan_element three times, filling view-array
        // slots 1, 2 and 3 with child bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"item_vertical_plan_element", "item_vertical_plan_element",
                "item_vertical_plan_element"},
                new int[]{1, 2, 3},
                new int[]{R.layout.item_vertical_plan_element, R.layout.item_vertical_plan_element,
                        R.layout.item_vertical_plan_element});

    }

    private static final SparseIntArray sViewsWithIds;

    static {
        // No views are mapped by id alone.
        sViewsWithIds = null;
    }

    private final VerticalPlanElementBinding elementOne;

    private final LinearLayout rootLayout;
    private final VerticalPlanElementBinding elementTwo;
    private final VerticalPlanElementBinding elementThree;

    /**
     * Bits: 0x1 slot 0 changed, 0x2 slot 1, 0x4 slot 2, 0x8 view model replaced or whole-object
     * change, 0x10 field 613, 0x20 field 781, 0x40 full rebind. The initial -1 keeps everything
     * pending until the constructor narrows it.
     */
    private long mDirtyFlags = -1L;

    public ItemVerticalPlanBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ItemVerticalPlanBinding2(DataBindingComponent bindingComponent, View view
            , Object[] objArray) {
        // Four local observable slots: 0 to 2 for the child view models registered in
        // executeBindings, and 3 for the PlanListViewModel.
        super(bindingComponent, view, 4
        );
        elementOne = (VerticalPlanElementBinding) objArray[1];
        // Each included binding is registered as contained in this parent binding.
        setContainedBinding(this.elementOne);
        this.rootLayout = (LinearLayout) objArray[0];
        this.rootLayout.setTag(null);
        elementTwo = (VerticalPlanElementBinding) objArray[2];
        setContainedBinding(this.elementTwo);
        elementThree = (VerticalPlanElementBinding) objArray[3];
        setContainedBinding(this.elementThree);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The children are invalidated too, so a full refresh also rewrites every element's
            // own views.
            mDirtyFlags = 0x40L;
        }
        elementOne.invalidateAll();
        elementTwo.invalidateAll();
        elementThree.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending for the parent, so callers checking this
        // binding also wait for the elements.
        if (elementOne.hasPendingBindings()) {
            return true;
        }
        if (elementTwo.hasPendingBindings()) {
            return true;
        }
        if (elementThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (857 == variableId) {
            setViewModel((PlanListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PlanListViewModel ViewModel) {
        // Slot 3 observes the list view model. Setting 0x8 matches every mask in executeBindings,
        // so all three child view models and both visibilities are re-read.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner keeps the included bindings on the same lifecycle as the parent.
        elementOne.setLifecycleOwner(lifecycleOwner);
        elementTwo.setLifecycleOwner(lifecycleOwner);
        elementThree.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 hold child view models in the order executeBindings registers them: slot 0
        // is the third element's, slot 1 the second's, slot 2 the first's. Each child handler
        // reacts only to fieldId 0.
        switch (localFieldId) {
            case 0:
                return onChangeElementOne((PlanRadioViewModel) object, fieldId);
            case 1:
                return onChangeElementTwo((PlanRadioViewModel) object, fieldId);
            case 2:
                return onChangeElementThree((PlanRadioViewModel) object, fieldId);
            case 3:
                return onChangeViewModel((PlanListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeElementOne(PlanRadioViewModel ElementOne, int fieldId) {
        // Slot 0 holds thirdViewModel, so bit 0x1 feeds the 0x49 mask that re-reads thirdViewModel
        // and passes it to elementThree.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeElementTwo(PlanRadioViewModel ElementTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeElementThree(PlanRadioViewModel ElementThree, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(PlanListViewModel ViewModel, int fieldId) {
        // fieldId 613 sets 0x10, which drives the second element's visibility, and 781 sets 0x20
        // for the third's; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 613) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 781) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlanListViewModel viewModel = this.viewModel;
        PlanRadioViewModel elementOneViewModel = null;
        int viewModelElementTwoVisibility = 0;
        int viewModelElementThreeVisibility = 0;
        PlanRadioViewModel elementTwoViewModel = null;
        PlanRadioViewModel elementThreeViewModel = null;

        // Each mask is 0x48 (full rebind or view model replaced) plus one bit. Example: field 781
        // sets 0x20, which only 0x68 matches, so only thirdVisibility is read and applied to
        // elementThree's root.
        if ((dirtyFlags & 0x7fL) != 0) {

            if (((dirtyFlags & 0x4cL) != 0)) {

                if (viewModel != null) {
                    // read ViewModel.firstViewModel
                    elementOneViewModel = viewModel.getFirstViewModel();
                }
                // Slot 2 is re-registered on whatever firstViewModel returned, so change callbacks
                // follow the current child object; a null list view model leaves the child view
                // model null.
                updateRegistration(2, elementOneViewModel);
            }
            if (((dirtyFlags & 0x58L) != 0)) {

                if (viewModel != null) {
                    // read ViewModel.secondVisibility
                    viewModelElementTwoVisibility = viewModel.getSecondVisibility();
                }
            }
            if (((dirtyFlags & 0x4aL) != 0)) {

                if (viewModel != null) {
                    // read ViewModel.secondViewModel
                    elementTwoViewModel = viewModel.getSecondViewModel();
                }
                updateRegistration(1, elementTwoViewModel);
            }
            if (((dirtyFlags & 0x68L) != 0)) {

                if (viewModel != null) {
                    // read ViewModel.thirdVisibility
                    viewModelElementThreeVisibility = viewModel.getThirdVisibility();
                }
            }
            if (((dirtyFlags & 0x49L) != 0)) {

                if (viewModel != null) {
                    // read ViewModel.thirdViewModel
                    elementThreeViewModel = viewModel.getThirdViewModel();
                }
                updateRegistration(0, elementThreeViewModel);
            }
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            // Each element receives its view model before executeBindingsOn runs below, so the
            // children write their views from the new model in this same pass.
            this.elementOne.setViewModel(elementOneViewModel);
        }
        // Only the second and third elements have bound visibility; the first element's root
        // visibility is not touched here. With a null view model the value stays 0, which is
        // View.VISIBLE.
        if ((dirtyFlags & 0x58L) != 0) {

            this.elementTwo.getRoot().setVisibility(viewModelElementTwoVisibility);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            this.elementTwo.setViewModel(elementTwoViewModel);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.elementThree.getRoot().setVisibility(viewModelElementThreeVisibility);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.elementThree.setViewModel(elementThreeViewModel);
        }
        // Each child flushes its own dirty bits now, after the parent has set its view model and
        // visibility.
        executeBindingsOn(elementOne);
        executeBindingsOn(elementTwo);
        executeBindingsOn(elementThree);
    }
}
