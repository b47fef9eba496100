/*
 * Keeps the editorial photos pager in step with an observable EditorialPhotosViewModel.
 * setViewModel and the view model's property callbacks only set bits in dirtyFlags and ask for a
 * rebind. executeBindings later snapshots those bits, calls only the getters whose bits are set,
 * and pushes the results into the pager, its adapter, the current page and the two arrow icons.
 * Clicks on the icons come back through onItemClick, which uses the listener position to call the
 * view model's left or right handler. The constructor must end with invalidateAll so that the
 * first pass binds everything, including the click listeners.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.editorialReview.adapter.PhotoPagerAdapter;
import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialPhotosViewModel;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.library.zomato.ordering.login.ViewPagerIndicator;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.zViewPager.NoSwipeViewPager;
import payments.zomato.ui.android.utils.binding.ViewPagerBindingAdapter;

public class EditorialPhotosViewPagerBindingImpl extends EditorialPhotosViewPagerBinding implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static
    {
        viewIds = new SparseIntArray();
        // Places the indicator, which has an id but no bound value, in slot 4 of the array built
        // by mapBindings; it is the only view here that never receives data.
        viewIds.put(R.id.view_pager_indicator, 4);
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * Both listeners call back into onItemClick with their position: position 1 leads to
     * onRightClick and position 2 to onLeftClick.
     */
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    // bit 0: view model changed, bits 1-5: view model fields, bit 6: full rebind
    private long dirtyFlags = -1;


    public EditorialPhotosViewPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Builds five slots: root 0, viewPager 1, iconFontAlt 2, iconFont 3, indicator 4, which
        // match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private EditorialPhotosViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares a single local field, the view model, which is registered as field 0.
        super(bindingComponent, root, 1
            , (IconFont) bindings[3]
            , (IconFont) bindings[2]
            , (ViewPagerIndicator) bindings[4]
            , (NoSwipeViewPager) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tags of the views that mapBindings found by tag; the indicator was
        // found by id, so its tag is left alone.
        this.rootLayout.setTag(null);
        this.iconFont.setTag(null);
        this.iconFontAlt.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ItemClickListener(this, 1);
        secondClickListener = new ItemClickListener(this, 2);
        // Sets only the full-rebind bit, so the first executeBindings applies every binding and
        // also attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 appears in every mask in executeBindings,
                // so any earlier bits add nothing.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings clears the flags, and reads them under the same
            // lock the writers use.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is left unset and reported as false.
        if (860 == variableId) {
            setViewModel((EditorialPhotosViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(EditorialPhotosViewModel ViewModel) {
        // Moves the subscription to the new view model under local field 0, so its later property
        // changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is in every read mask except the listener-only 0x40, so a new view model
            // refreshes every bound value.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((EditorialPhotosViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(EditorialPhotosViewModel ViewModel, int fieldId) {
        // Maps each property id to one bit: 437 to 0x2, 492 to 0x4, 698 to 0x8, 489 to 0x10 and
        // 488 to 0x20. Unknown ids return false, so nothing is marked dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 437) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 492) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 698) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 489) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 488) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a change that
            // arrives during this pass sets fresh bits and is handled by the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These are the values used when the view model is null: no adapter, both icons GONE,
        // swiping off, no page listener, page 0 and no scroll trigger.
        boolean viewModelIsSwipeable = false;
        ViewPager.OnPageChangeListener viewModelPageChangeListener = null;
        PhotoPagerAdapter viewModelPagerAdapter = null;
        int viewModelLeftVisibility = 0;
        int viewModelRightVisibility = 0;
        int viewModelPageNumber = 0;
        boolean viewModelTriggerScroll = false;
        EditorialPhotosViewModel viewModel = this.mViewModel;

        // 0x45 covers a new view model (0x1), property 492 (0x4) and a full rebind (0x40). For
        // example, a lone 492 notification gives flags 0x4, which re-reads only the adapter.
        if ((dirtyFlags & 0x45L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPagerAdapter()
                    viewModelPagerAdapter = viewModel.getPagerAdapter();
                }
        }
        // 0x61 covers bit 0, property 488 (0x20) and a full rebind; the boolean becomes VISIBLE or
        // GONE for the left icon, iconFont.
        if ((dirtyFlags & 0x61L) != 0) {
                boolean viewModelLeftVisible = false;

                if (viewModel != null) {
                    // read viewModel.getLeftVisibility()
                    viewModelLeftVisible = viewModel.getLeftVisibility();
                }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelLeftVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if (!viewModelLeftVisible) {
                    viewModelLeftVisibility = View.GONE;
                } else {
                    viewModelLeftVisibility = View.VISIBLE;
                }
        }
        // Works the same way as the left icon, but with property 489 (0x10) and for iconFontAlt.
        if ((dirtyFlags & 0x51L) != 0) {
                boolean viewModelRightVisible = false;

                if (viewModel != null) {
                    // read viewModel.getRightVisibility()
                    viewModelRightVisible = viewModel.getRightVisibility();
                }
                if((dirtyFlags & 0x51L) != 0) {
                    if(viewModelRightVisible) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if (!viewModelRightVisible) {
                    viewModelRightVisibility = View.GONE;
                } else {
                    viewModelRightVisibility = View.VISIBLE;
                }
        }
        // Swipeability and the page listener have no property bit of their own, so they change
        // only with a new view model or a full rebind.
        if ((dirtyFlags & 0x41L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getSwipeable()
                    viewModelIsSwipeable = viewModel.getSwipeable();
                    // read viewModel.getPageChangeListener()
                    viewModelPageChangeListener = viewModel.getPageChangeListener();
                }
        }
        // 0x4b combines properties 437 (0x2) and 698 (0x8), so a change to either one re-reads
        // both the page number and the scroll trigger, because both go into one call.
        if ((dirtyFlags & 0x4bL) != 0) {


            if (viewModel != null) {
                // read viewModel.getPageNumber()
                viewModelPageNumber = viewModel.getPageNumber();
                // read viewModel.isTriggerScroll()
                viewModelTriggerScroll = viewModel.isTriggerScroll();
            }
        }
        // The click listeners depend on nothing in the view model, so they are attached only on a
        // full rebind.
        if ((dirtyFlags & 0x40L) != 0) {

            // iconFont shows the left visibility and gets position 2, which calls onLeftClick;
            // iconFontAlt gets position 1, which calls onRightClick.
            this.iconFont.setOnClickListener(secondClickListener);
            this.iconFontAlt.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.iconFont.setVisibility(viewModelLeftVisibility);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.iconFontAlt.setVisibility(viewModelRightVisibility);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.viewPager.setSwipeable(viewModelIsSwipeable);
            this.viewPager.setOnPageChangeListener(viewModelPageChangeListener);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.viewPager.setAdapter(viewModelPagerAdapter);
        }
        if ((dirtyFlags & 0x4bL) != 0) {

            // With no view model this passes page 0 and trigger false.
            ViewPagerBindingAdapter.setCurrentItem(this.viewPager, viewModelPageNumber, viewModelTriggerScroll);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, View v) {
        // The positions are the ones given to ItemClickListener in the constructor.
        switch(position) {
            case 1: {
                EditorialPhotosViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A click that comes before any view model is set, or after the view model is set
                // to null, is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onRightClick();
                }
                break;
            }
            case 2: {
                EditorialPhotosViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onLeftClick();
                }
                break;
            }
        }
    }
}
