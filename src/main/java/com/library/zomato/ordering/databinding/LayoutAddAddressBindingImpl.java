/*
 * Connects the add-address layout's views to an AddAddressViewModel. Changes to the view model's
 * LiveData fields each set a bit in mDirtyFlags, and executeBindings later reads the marked values
 * and pushes visibility, text, color, content type and click state onto the views. Setting the
 * view model or invalidating marks everything. Each binding pass copies and clears the flags under
 * the object lock before working, so a change that arrives mid-pass schedules another pass. An
 * included no-location layout binding gets the same view model and lifecycle owner and is executed
 * at the end of every pass. Save-button clicks arrive through a ClickCallback and go to the view
 * model's onSave.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.click.ClickCallback;

/**
 * Also acts as the click handler, so the ClickCallback built in the constructor can route the save
 * button's clicks back into _internalCallbackOnClick.
 */
public class LayoutAddAddressBindingImpl extends LayoutAddAddressBinding implements ClickCallback.ClickCallbackHandler {

    /**
     * Describes the one included layout: root slot 0 holds the no-location layout in binding slot
     * 7, out of 11 slots in total.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views found by id: slots 6, 8, 9 and 10 are the header,
     * the two guidelines and the recycler view.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(
            11);
        sIncludes.setIncludes(0, new String []{"layout_no_zomato_location"},
            new int[]{7}, new int[]{com.library.zomato.ordering.R.layout.layout_no_zomato_location});
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.library.zomato.ordering.R.id.header, 6);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.start_guideline, 8);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.end_guideline, 9);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.recycler_view, 10);
    }

    /**
     * Built once in the constructor with source id 1 and reused on every pass, so the same
     * listener instance is handed to the button on each rebind.
     */
    private final android.view.View.OnClickListener mCallback22;
    /**
     * Inner ConstraintLayout from slot 1, which has no public field; it is shown or hidden
     * opposite to the included no-location layout.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public LayoutAddAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Collects the 11 views of the inflated hierarchy into an array whose positions match the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutAddAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed to the parent is the number of observed local fields, matching slots 0 to 7
        // handled in onFieldChange.
        super(bindingComponent, root, 8
            , (android.widget.FrameLayout) bindings[0]
            , (com.zomato.ui.lib.atom.ZButton) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.view.View) bindings[6]
            , (com.zomato.ui.android.emptyStates.NoContentView) bindings[3]
            , (com.library.zomato.ordering.databinding.LayoutNoZomatoLocationBinding) bindings[7]
            , (com.zomato.ui.android.progressView.ZProgressView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.zomato.ui.android.shimmer.ShimmerView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            );
        // Clears the tags that mapBindings used to locate these views, now that their references
        // are held in fields.
        this.bottomsheetRoot.setTag(null);
        this.buttonSaveAddress.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.noContentView.setTag(null);
        this.progress.setTag(null);
        this.shimmerView.setTag(null);
        // Associates this binding with the root view, so looking up the binding for that root
        // returns this object.
        setRootTag(root);
        // listeners
        mCallback22 = new com.library.zomato.ordering.click.ClickCallback(this, 1);
        // Replaces the all-ones initial flag value with the single bit 0x200, which every mask in
        // executeBindings includes, so the first pass refreshes every view.
        invalidateAll();
    }

    /**
     * Marks only bit 0x200, which every mask in executeBindings covers. It also invalidates the
     * included binding before requesting a rebind, so both layouts refresh on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        noZomatoLocationView.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit or the included binding still has
     * its own; the lock guards only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noZomatoLocationView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only the viewmodel variable id; any other id is ignored and false is returned,
     * telling the caller this variable does not belong to the layout. A value of the wrong type
     * fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.library.zomato.ordering.order.address.v2.mapping.AddAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and then marks bit 0x100, which every read group in executeBindings
     * includes in its mask. A new or null view model therefore makes every LiveData be re-read and
     * re-registered on the next pass.
     */
    @Override
    public void setViewmodel(@androidx.annotation.Nullable com.library.zomato.ordering.order.address.v2.mapping.AddAddressViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the included binding too, so LiveData registered there is observed
     * against the same owner.
     */
    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        noZomatoLocationView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot that executeBindings passes to updateLiveDataRegistration, and each
     * slot maps to one dirty bit from 0x1 to 0x80. Returning true tells the base class a rebind is
     * needed; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelShowNoLocationPopup((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelButtonText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelNcvDataType((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewmodelButtonState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewmodelShowNCV((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewmodelShowShimmer((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeNoZomatoLocationView((com.library.zomato.ordering.databinding.LayoutNoZomatoLocationBinding) object, fieldId);
            case 7 :
                return onChangeViewmodelShowButtonLoader((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes are reported with BR._all, which marks the popup bit 0x1; any other field
     * id is ignored and returns false.
     */
    private boolean onChangeViewmodelShowNoLocationPopup(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelShowNoLocationPopup, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2. The button text is only read on a pass where the loader is hidden.
     */
    private boolean onChangeViewmodelButtonText(androidx.lifecycle.LiveData<java.lang.String> ViewmodelButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, which feeds the no-content view's type.
     */
    private boolean onChangeViewmodelNcvDataType(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelNcvDataType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8 for the save-enabled state, which drives both the button color and whether the
     * button is clickable.
     */
    private boolean onChangeViewmodelButtonState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelButtonState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x10, which drives the no-content view's visibility.
     */
    private boolean onChangeViewmodelShowNCV(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelShowNCV, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x20, which drives the shimmer's visibility.
     */
    private boolean onChangeViewmodelShowShimmer(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelShowShimmer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x40 for the included binding. No mask in executeBindings tests this bit, because
     * the included binding is executed on every pass anyway.
     */
    private boolean onChangeNoZomatoLocationView(com.library.zomato.ordering.databinding.LayoutNoZomatoLocationBinding NoZomatoLocationView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x80, which feeds the progress visibility, the button text and the click state.
     */
    private boolean onChangeViewmodelShowButtonLoader(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelShowButtonLoader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First, each dirty group reads its LiveData, re-registers it under its
     * slot and computes derived values, adding branch bits above 0x200 to record which side of a
     * condition was taken. Then each view setter runs only when its mask overlaps the bits. The
     * branch bits let later steps, such as reading the button text, run only on the path that
     * needs them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying then zeroing under the lock means a change reported during this pass sets fresh
        // bits and schedules another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelButtonTextGetValue = null;
        int ncvDataTypeValue = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelButtonState = null;
        java.lang.Boolean viewmodelButtonStateGetValue = null;
        int viewmodelShowNoLocationPopupViewVISIBLEViewGONE = 0;
        int viewmodelShowNoLocationPopupViewGONEViewVISIBLE = 0;
        boolean viewmodelShowNCVGetValue = false;
        int viewmodelButtonLoaderViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelShowNoLocationPopup = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelButtonText = null;
        boolean viewmodelShowNoLocationPopupGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelNcvDataType = null;
        int viewmodelShowNCVViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelShowNCV = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelShowShimmer = null;
        boolean viewmodelShowShimmerGetValue = false;
        int viewmodelShowShimmerViewVISIBLEViewGONE = 0;

        com.library.zomato.ordering.order.address.v2.mapping.AddAddressViewModel viewmodel = mViewmodel;
        boolean viewmodelButtonLoaderGetValue1 = false;
        boolean viewmodelButtonState1 = false;
        int viewmodelButtonState1BoxedButtonSaveAddressAndroidColorSushi_grey_200ButtonSaveAddressAndroidColorSushi_red_400 = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelButtonLoader = null;
        boolean viewmodelButtonLoaderGetValue = false;
        java.lang.String viewmodelButtonLoaderViewmodelButtonText = null;

        // 0x3bf covers every source bit except 0x40, the included binding.
        if ((dirtyFlags & 0x3bfL) != 0) {

                // 0x301 combines the popup bit, the view-model bit and the invalidate bit.
                if ((dirtyFlags & 0x301L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.getShowNoLocationPopup()
                        viewmodelShowNoLocationPopup = viewmodel.getShowPopup();
                    }
                    // Registering under slot 0 even when the LiveData is null drops the observer
                    // on any earlier LiveData, so a replaced or cleared view model stops
                    // triggering this binding.
                    updateLiveDataRegistration(0, viewmodelShowNoLocationPopup);


                    if (viewmodelShowNoLocationPopup != null) {
                        // read viewmodel.getShowNoLocationPopup().getValue()
                        viewmodelShowNoLocationPopupGetValue = ViewDataBinding.safeUnbox(viewmodelShowNoLocationPopup.getValue());
                    }
                }


                // Example: popup true gives VISIBLE for the included layout and GONE for the main
                // content; false gives the reverse.
                if ((dirtyFlags & 0x301L) != 0) {
                    if(viewmodelShowNoLocationPopupGetValue) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x400000L;
                    }
                    // read viewmodel.getShowNoLocationPopup().getValue() ? View.VISIBLE : View.GONE
                    viewmodelShowNoLocationPopupViewVISIBLEViewGONE = (viewmodelShowNoLocationPopupGetValue) ? View.VISIBLE : View.GONE;
                    // read viewmodel.getShowNoLocationPopup().getValue() ? View.GONE : View.VISIBLE
                    viewmodelShowNoLocationPopupViewGONEViewVISIBLE = (viewmodelShowNoLocationPopupGetValue) ? View.GONE : View.VISIBLE;
                }
                // Content-type group; a null LiveData or a null value unboxes to 0.
                if ((dirtyFlags & 0x304L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.getNcvDataType()
                            viewmodelNcvDataType = viewmodel.getNcvDataType();
                        }
                        updateLiveDataRegistration(2, viewmodelNcvDataType);


                        if (viewmodelNcvDataType != null) {
                            // read viewmodel.getNcvDataType().getValue()
                            ncvDataTypeValue = ViewDataBinding.safeUnbox(viewmodelNcvDataType.getValue());
                        }
                }
                // Save-enabled group: a null value unboxes to false and selects the grey color,
                // while true selects red.
                if ((dirtyFlags & 0x308L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.getButtonState()
                            viewmodelButtonState = viewmodel.getSaveEnabled();
                        }
                        updateLiveDataRegistration(3, viewmodelButtonState);


                        if (viewmodelButtonState != null) {
                            // read viewmodel.getButtonState().getValue()
                            viewmodelButtonStateGetValue = viewmodelButtonState.getValue();
                        }
                        // The boxed value is kept in viewmodelButtonStateGetValue, because it is
                        // reused later when computing whether the button is clickable.
                        viewmodelButtonState1 = ViewDataBinding.safeUnbox(viewmodelButtonStateGetValue);


                        if ((dirtyFlags & 0x308L) != 0) {
                            if(viewmodelButtonState1) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }


                        // read viewmodel.getButtonState().getValue() ? @color/sushi_red_400 : @color/sushi_grey_200
                        viewmodelButtonState1BoxedButtonSaveAddressAndroidColorSushi_grey_200ButtonSaveAddressAndroidColorSushi_red_400 = (viewmodelButtonState1) ? com.library.zomato.ordering.databinding.LayoutAddAddressBindingImpl.getColorFromResource(buttonSaveAddress, com.library.zomato.ordering.R.color.sushi_red_400) : com.library.zomato.ordering.databinding.LayoutAddAddressBindingImpl.getColorFromResource(buttonSaveAddress, com.library.zomato.ordering.R.color.sushi_grey_200);
                }
                // No-content group: true shows the view and false or null hides it with GONE.
                if ((dirtyFlags & 0x310L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.getShowNCV()
                            viewmodelShowNCV = viewmodel.getShowNCV();
                        }
                        updateLiveDataRegistration(4, viewmodelShowNCV);


                        if (viewmodelShowNCV != null) {
                            // read viewmodel.getShowNCV().getValue()
                            viewmodelShowNCVGetValue = ViewDataBinding.safeUnbox(viewmodelShowNCV.getValue());
                        }


                        if ((dirtyFlags & 0x310L) != 0) {
                            if(viewmodelShowNCVGetValue) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                        }


                        // read viewmodel.getShowNCV().getValue() ? View.VISIBLE : View.GONE
                        viewmodelShowNCVViewVISIBLEViewGONE = (viewmodelShowNCVGetValue) ? View.VISIBLE : View.GONE;
                }
                // Shimmer group: the shimmer's visibility is taken from isLoading, where true
                // gives VISIBLE.
                if ((dirtyFlags & 0x320L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.getShowShimmer()
                            viewmodelShowShimmer = viewmodel.isLoading();
                        }
                        updateLiveDataRegistration(5, viewmodelShowShimmer);


                        if (viewmodelShowShimmer != null) {
                            // read viewmodel.getShowShimmer().getValue()
                            viewmodelShowShimmerGetValue = ViewDataBinding.safeUnbox(viewmodelShowShimmer.getValue());
                        }


                        if ((dirtyFlags & 0x320L) != 0) {
                            if(viewmodelShowShimmerGetValue) {
                                    dirtyFlags |= 0x2000000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000000L;
                            }
                        }


                        // read viewmodel.getShowShimmer().getValue() ? View.VISIBLE : View.GONE
                        viewmodelShowShimmerViewVISIBLEViewGONE = (viewmodelShowShimmerGetValue) ? View.VISIBLE : View.GONE;
                }
                // 0x38a covers the loader, button text, save-enabled, view-model and invalidate
                // bits, because the loader value is needed whenever the text, clickability or
                // progress may change.
                if ((dirtyFlags & 0x38aL) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.getShowButtonLoader()
                            viewmodelButtonLoader = viewmodel.getShowButtonLoader();
                        }
                        updateLiveDataRegistration(7, viewmodelButtonLoader);


                        if (viewmodelButtonLoader != null) {
                            // read viewmodel.getShowButtonLoader().getValue()
                            viewmodelButtonLoaderGetValue1 = ViewDataBinding.safeUnbox(viewmodelButtonLoader.getValue());
                        }


                        if ((dirtyFlags & 0x380L) != 0) {
                            if(viewmodelButtonLoaderGetValue1) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                        }
                        // Loader false sets 0x100000, the bit that later allows the button text to
                        // be read; loader true leaves it unset, so the text LiveData is not read.
                        if ((dirtyFlags & 0x382L) != 0) {
                            if(viewmodelButtonLoaderGetValue1) {
                                    dirtyFlags |= 0x200000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000L;
                            }
                        }
                        // Loader hidden sets 0x80000, which later triggers a fresh read of the
                        // save-enabled state. That read matters when only the loader bit 0x80 is
                        // dirty, because the 0x308 block above was then skipped and
                        // viewmodelButtonStateGetValue is still null.
                        if ((dirtyFlags & 0x388L) != 0) {

                                // read !viewmodel.getShowButtonLoader().getValue()
                                viewmodelButtonLoaderGetValue = !viewmodelButtonLoaderGetValue1;
                            if ((dirtyFlags & 0x388L) != 0) {
                                if(viewmodelButtonLoaderGetValue) {
                                        dirtyFlags |= 0x80000L;
                                }
                                else {
                                        dirtyFlags |= 0x40000L;
                                }
                            }
                        }


                        if ((dirtyFlags & 0x380L) != 0) {
                            // read viewmodel.getShowButtonLoader().getValue() ? View.VISIBLE : View.GONE
                            viewmodelButtonLoaderViewVISIBLEViewGONE = (viewmodelButtonLoaderGetValue1) ? View.VISIBLE : View.GONE;
                        }
                }
        }



        // Starts false, so the button stays unclickable unless the branch below sets it.
        boolean viewmodelButtonLoaderGetValueInverse = false;

        // Reached only when the loader is hidden and a bit that affects the text is dirty.
        if ((dirtyFlags & 0x100000L) != 0) {

            if (viewmodel != null) {
                // read viewmodel.getButtonText()
                viewmodelButtonText = viewmodel.getButtonText();
            }
            // Slot 1 matches case 1 in onFieldChange, so later text changes mark bit 0x2.
            updateLiveDataRegistration(1, viewmodelButtonText);


            if (viewmodelButtonText != null) {
                // read viewmodel.getButtonText().getValue()
                viewmodelButtonTextGetValue = viewmodelButtonText.getValue();
            }
        }
        // Examples: loader true gives false, so clicks are off; loader false with save-enabled
        // true gives true; save-enabled null unboxes to false.
        if ((dirtyFlags & 0x388L) != 0) {

            if((dirtyFlags & 0x80000L)!= 0) {

                    if (viewmodel != null) {
                        // read viewmodel.getButtonState()
                        viewmodelButtonState = viewmodel.getSaveEnabled();
                    }
                    updateLiveDataRegistration(3, viewmodelButtonState);


                    if (viewmodelButtonState != null) {
                        // read viewmodel.getButtonState().getValue()
                        viewmodelButtonStateGetValue = viewmodelButtonState.getValue();
                    }
            }
            if((dirtyFlags & 0x388L) != 0) {

                // clickable only while no loader is shown and the button state allows it
                if(viewmodelButtonLoaderGetValue) {
                    viewmodelButtonLoaderGetValueInverse = ViewDataBinding.safeUnbox(viewmodelButtonStateGetValue);
                }
            }
        }
        // While the loader shows, the text is null, so the button shows only the progress view.
        // Example: loader false with text "Save" sets "Save".
        if ((dirtyFlags & 0x382L) != 0) {
            // read viewmodel.getShowButtonLoader().getValue() ? null : viewmodel.getButtonText().getValue()
            viewmodelButtonLoaderViewmodelButtonText = (viewmodelButtonLoaderGetValue1) ? null : viewmodelButtonTextGetValue;
        }
        // Progress visibility follows the loader directly: true gives VISIBLE, false gives GONE.
        if ((dirtyFlags & 0x380L) != 0) {

            this.progress.setVisibility(viewmodelButtonLoaderViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.noContentView.setVisibility(viewmodelShowNCVViewVISIBLEViewGONE);
        }
        // The two visibility values are complements, so exactly one of the main content and the
        // no-location layout is visible.
        if ((dirtyFlags & 0x301L) != 0) {

            this.mboundView1.setVisibility(viewmodelShowNoLocationPopupViewGONEViewVISIBLE);
            this.noZomatoLocationView.getRoot().setVisibility(viewmodelShowNoLocationPopupViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x382L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSaveAddress, viewmodelButtonLoaderViewmodelButtonText);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Receives a resolved color int taken from resources, not a resource id.
            this.buttonSaveAddress.setButtonColor(viewmodelButtonState1BoxedButtonSaveAddressAndroidColorSushi_grey_200ButtonSaveAddressAndroidColorSushi_red_400);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.noContentView.setNoContentViewType(ncvDataTypeValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.shimmerView.setVisibility(viewmodelShowShimmerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x388L) != 0) {

            // Sets mCallback22 as the click listener and sets the button's clickable state from
            // the flag computed above.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.buttonSaveAddress, mCallback22, viewmodelButtonLoaderGetValueInverse);
        }
        // Runs only when the view model was replaced or everything was invalidated, so the
        // included layout always shares this binding's view model.
        if ((dirtyFlags & 0x300L) != 0) {

            this.noZomatoLocationView.setViewmodel(viewmodel);
        }
        // Runs the included binding's pending work inside this pass, whichever bits were dirty.
        executeBindingsOn(noZomatoLocationView);
    }
    /**
     * Called through mCallback22; sourceId is ignored because this layout has one callback. The
     * field is copied to a local before the null check so the value checked is the one used, and a
     * null view model makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.library.zomato.ordering.order.address.v2.mapping.AddAddressViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {


            viewmodel.onSave();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
