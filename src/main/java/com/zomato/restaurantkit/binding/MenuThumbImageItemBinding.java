/*
 * Shows up to five thumbnails and a title for a SelectableListViewModel, and turns taps into item
 * selections. The view model is observed as field 0. onViewModelChanged maps a whole-object
 * change, a title change or an empty-state change to dirty bits 1, 2 and 4, and invalidateAll sets
 * bit 8. executeBindings clears the flags under a lock, reads only the values those bits need,
 * then applies images, visibilities, title text and click listeners. Five ClickListener instances
 * each carry an id from 1 to 5, which onItemClick maps to item indexes 0 to 4.
 */
package com.zomato.restaurantkit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.restaurantkit.BR;
import com.zomato.restaurantkit.listeners.ClickListener;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.SelectableListViewModel;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class MenuThumbImageItemBinding extends MenuThumbImageBinding implements ClickListener.ItemClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout container;
    private final RoundedImageView thumbFive;
    private final RoundedImageView thumbFour;
    /**
     * Takes the fifth item's visibility and its clicks, while thumbFive only receives the fifth
     * image.
     */
    private final FrameLayout overlayFrame;
    private final RoundedImageView thumbOne;
    private final RoundedImageView thumbThree;
    private final RoundedImageView thumbTwo;
    /**
     * Each listener is named by the id given to its ClickListener. listener1 to listener4 go on
     * thumbnails one to four, and listener5 goes on overlayFrame rather than on thumbFive.
     */
    private final android.view.View.OnClickListener listener2;
    private final android.view.View.OnClickListener listener4;
    private final android.view.View.OnClickListener listener5;
    private final android.view.View.OnClickListener listener1;
    private final android.view.View.OnClickListener listener3;
    private final NitroTextView titleText;
    // Bits: 1 view model, 2 title, 4 empty state, 8 click listeners.
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MenuThumbImageItemBinding(DataBindingComponent bindingComponent, View view) {
        // The 8 entries are: root container at 0, thumbnails one to four at 1 to 4, overlay frame
        // at 5, fifth thumbnail at 6 and title at 7. There are no included layouts.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private MenuThumbImageItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1);
        this.mDirtyFlags = -1;
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.thumbFive = (RoundedImageView) bindings[6];
        this.thumbFive.setTag(null);
        this.thumbFour = (RoundedImageView) bindings[4];
        this.thumbFour.setTag(null);
        this.overlayFrame = (FrameLayout) bindings[5];
        this.overlayFrame.setTag(null);
        this.thumbOne = (RoundedImageView) bindings[1];
        this.thumbOne.setTag(null);
        this.thumbThree = (RoundedImageView) bindings[3];
        this.thumbThree.setTag(null);
        this.thumbTwo = (RoundedImageView) bindings[2];
        this.thumbTwo.setTag(null);
        this.titleText = (NitroTextView) bindings[7];
        this.titleText.setTag(null);
        setRootTag(view);
        // Each listener is created with this handler and the id that onItemClick switches on.
        this.listener5 = new ClickListener(this, 5);
        this.listener2 = new ClickListener(this, 2);
        this.listener4 = new ClickListener(this, 4);
        this.listener3 = new ClickListener(this, 3);
        this.listener1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 8 is set, but every mask in executeBindings includes it, so one
            // invalidation recomputes everything: 8 & 13, 8 & 9 and 8 & 11 are all nonzero. Bit 8
            // is also the only bit that attaches the click listeners.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's flags are checked, since the layout has no included child bindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onViewModelChanged((SelectableListViewModel) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Any id other than the selectable list view model returns false and changes nothing.
        if (BR.selectableListViewModel == variableId) {
            setViewModel((SelectableListViewModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(SelectableListViewModel selectableListViewModel) {
        // Moves the field-0 listener to the new view model, so its title, empty and whole-object
        // notifications reach onViewModelChanged.
        updateRegistration(0, selectableListViewModel);
        this.viewModel = selectableListViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.selectableListViewModel);
        super.requestRebind();
    }

    private boolean onViewModelChanged(SelectableListViewModel selectableListViewModel, int fieldId) {
        // A whole-object change sets bit 1, which reaches every mask. A title change sets bit 2
        // and rebinds only the title text. An empty change sets bit 4 and rebinds only the title's
        // visibility. Any other property returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != BR.empty) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SelectableListViewModel selectableListViewModel = this.viewModel;
        // These defaults stand when a group is not recomputed. With a null view model every
        // selection test is false, so all five slots are hidden and loadImage receives null.
        String firstImage = null;
        String secondImage = null;
        String thirdImage = null;
        String fourthImage = null;
        String fifthImage = null;
        String title = null;
        int firstVisibility = 0;
        int secondVisibility = 0;
        int thirdVisibility = 0;
        int fourthVisibility = 0;
        int fifthVisibility = 0;
        int titleVisibility = 0;
        // 15 is the union of all four input bits. Each group below tests only the bits that can
        // change its values.
        if ((15 & dirtyFlags) != 0) {
            // 13 covers bits 1, 4 and 8: the empty state is recomputed on a new model, an
            // empty-state change or invalidation, but not on a title change.
            long emptyFlags = dirtyFlags & 13;
            if (emptyFlags != 0) {
                boolean isEmpty;
                if (selectableListViewModel != null) {
                    isEmpty = selectableListViewModel.isEmpty();
                } else {
                    isEmpty = false;
                }
                if (emptyFlags != 0) {
                    dirtyFlags |= isEmpty ? 128 : 64;
                }
                // The title is gone (8, View.GONE) when the list is not empty and visible when it
                // is empty. A null view model counts as not empty, so the title is hidden.
                if (!isEmpty) {
                    titleVisibility = 8;
                } else {
                    titleVisibility = 0;
                }
            }
            // 9 covers bits 1 and 8, so images and selections are read only on a new model or
            // invalidation. A title or empty-state notification never reloads images.
            long itemFlags = dirtyFlags & 9;
            if (itemFlags != 0) {
                boolean firstSelected;
                boolean secondSelected;
                boolean thirdSelected;
                boolean fourthSelected;
                boolean fifthSelected;
                if (selectableListViewModel != null) {
                    // Items are addressed by fixed indexes 0 to 4, matching the five slots. The
                    // string from getItemTitle for an index is what loadImage receives for that
                    // slot.
                    thirdSelected = selectableListViewModel.isItemSelected(2);
                    secondImage = selectableListViewModel.getItemTitle(1);
                    fourthSelected = selectableListViewModel.isItemSelected(3);
                    firstSelected = selectableListViewModel.isItemSelected(0);
                    thirdImage = selectableListViewModel.getItemTitle(2);
                    fifthSelected = selectableListViewModel.isItemSelected(4);
                    fourthImage = selectableListViewModel.getItemTitle(3);
                    firstImage = selectableListViewModel.getItemTitle(0);
                    fifthImage = selectableListViewModel.getItemTitle(4);
                    secondSelected = selectableListViewModel.isItemSelected(1);
                } else {
                    firstSelected = false;
                    secondSelected = false;
                    thirdSelected = false;
                    fourthSelected = false;
                    fifthSelected = false;
                }
                if (itemFlags != 0) {
                    dirtyFlags |= thirdSelected ? 8192 : 4096;
                }
                if ((dirtyFlags & 9) != 0) {
                    dirtyFlags |= fourthSelected ? 2048 : 1024;
                }
                if ((dirtyFlags & 9) != 0) {
                    dirtyFlags |= firstSelected ? 512 : 256;
                }
                if ((dirtyFlags & 9) != 0) {
                    dirtyFlags |= fifthSelected ? 32768 : 16384;
                }
                if ((dirtyFlags & 9) != 0) {
                    dirtyFlags |= secondSelected ? 32 : 16;
                }
                // A slot is visible (0) only when isItemSelected is true for its index, and gone
                // (8) otherwise. For example, selections true, true, false, false, false show
                // thumbnails one and two and hide three, four and the overlay.
                thirdVisibility = thirdSelected ? 0 : 8;
                fourthVisibility = fourthSelected ? 0 : 8;
                firstVisibility = firstSelected ? 0 : 8;
                fifthVisibility = fifthSelected ? 0 : 8;
                if (!secondSelected) {
                    secondVisibility = 8;
                }
            }
            // 11 covers bits 1, 2 and 8, so a title notification refreshes the text without
            // touching images. With no view model the title stays null, and null is passed to
            // setText.
            if ((11 & dirtyFlags) != 0 && selectableListViewModel != null) {
                title = selectableListViewModel.getTitle();
            }
        }
        // The listeners depend on nothing in the view model, so they are attached only on bit 8,
        // which the constructor's invalidateAll sets.
        if ((8 & dirtyFlags) != 0) {
            this.thumbOne.setOnClickListener(this.listener1);
            this.thumbTwo.setOnClickListener(this.listener2);
            this.thumbThree.setOnClickListener(this.listener3);
            this.thumbFour.setOnClickListener(this.listener4);
            this.overlayFrame.setOnClickListener(this.listener5);
        }
        // The fifth item's visibility goes to overlayFrame while its image goes to thumbFive.
        // thumbFive's own visibility is never changed here.
        if ((9 & dirtyFlags) != 0) {
            ViewUtils2.loadImage(this.thumbOne, firstImage);
            this.thumbOne.setVisibility(firstVisibility);
            ViewUtils2.loadImage(this.thumbTwo, secondImage);
            this.thumbTwo.setVisibility(secondVisibility);
            ViewUtils2.loadImage(this.thumbThree, thirdImage);
            this.thumbThree.setVisibility(thirdVisibility);
            ViewUtils2.loadImage(this.thumbFour, fourthImage);
            this.thumbFour.setVisibility(fourthVisibility);
            this.overlayFrame.setVisibility(fifthVisibility);
            ViewUtils2.loadImage(this.thumbFive, fifthImage);
        }
        if ((11 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // Uses the same mask 13 that computed titleVisibility above, so the applied value is
        // always the computed one and never the default.
        if ((dirtyFlags & 13) != 0) {
            this.titleText.setVisibility(titleVisibility);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        boolean hasViewModel;
        SelectableListViewModel selectableListViewModel;
        // Ids 1 to 5 come from the listeners built in the constructor and select items 0 to 4. The
        // view model is read from the field at tap time, so a null view model or an unknown id
        // makes the tap do nothing.
        if (sourceId == 1) {
            selectableListViewModel = this.viewModel;
            if (selectableListViewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }
            if (hasViewModel) {
                selectableListViewModel.selectItem(0);
            }
        } else if (sourceId == 2) {
            selectableListViewModel = this.viewModel;
            if (selectableListViewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }
            if (hasViewModel) {
                selectableListViewModel.selectItem(1);
            }
        } else if (sourceId == 3) {
            selectableListViewModel = this.viewModel;
            if (selectableListViewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }
            if (hasViewModel) {
                selectableListViewModel.selectItem(2);
            }
        } else if (sourceId == 4) {
            selectableListViewModel = this.viewModel;
            if (selectableListViewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }
            if (hasViewModel) {
                selectableListViewModel.selectItem(3);
            }
        } else if (sourceId == 5) {
            selectableListViewModel = this.viewModel;
            if (selectableListViewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }
            if (hasViewModel) {
                selectableListViewModel.selectItem(4);
            }
        }
    }
}
