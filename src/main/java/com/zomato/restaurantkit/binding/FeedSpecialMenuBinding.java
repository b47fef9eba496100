/*
 * Binds a feed card for a special menu by handing one FeedSpecialMenuViewModel to five included
 * child bindings: feed header, merchant post header, menu thumbnails, event action snippet and
 * feed bottom. The view model is observed as local field 0. setViewModel or a whole-object change
 * marks bit 1 of mDirtyFlags, and invalidateAll marks bit 2. executeBindings reads and clears
 * those flags, pushes the view model into every child when either bit is set, then flushes each
 * child's own pending work. Lifecycle owners and invalidation are passed on to all children so
 * they refresh together.
 */
package com.zomato.restaurantkit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zomato.restaurantkit.BR;
import com.zomato.restaurantkit.R;
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedSpecialMenuViewModel;
import com.zomato.ui.android.binding.ModelBinding;

public class FeedSpecialMenuBinding extends SpecialMenuBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FeedHeaderBinding feedHeader;
    private final NitroTextPairBinding merchantPostHeader;
    private final MenuThumbImageBinding menuThumbImage;
    private final EventActionBinding eventActionSnippet;
    private final ModelBinding feedBottom;
    private final LinearLayout rootLayout;
    private final LinearLayout contentLayout;
    private long mDirtyFlags;

    static {
        // Slot 0, the root LinearLayout, holds the header, merchant post header, event action
        // snippet and feed bottom at binding indexes 2, 3, 5 and 6. Slot 1, the content
        // LinearLayout, holds the thumbnail layout at index 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_feed_header", "layout_merchant_post_header", "layout_feed_event_action_snippet", "layout_feed_bottom"}, new int[]{2, 3, 5, 6}, new int[]{R.layout.layout_feed_header, R.layout.layout_merchant_post_header, R.layout.layout_feed_event_action_snippet, com.zomato.ui.android.R.layout.layout_feed_bottom});
        sIncludes.setIncludes(1, new String[]{"layout_menu_thumb_image"}, new int[]{4}, new int[]{R.layout.layout_menu_thumb_image});
        sViewsWithIds = null;
    }

    public FeedSpecialMenuBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree into a 7-entry array laid out as sIncludes describes.
        // The private constructor casts each slot to its expected type, so a layout with a
        // different structure fails there with a ClassCastException.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private FeedSpecialMenuBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the number of observable local fields; only index 0, the view model, is used.
        super(bindingComponent, view, 1);
        // invalidateAll at the end of the constructor replaces this all-bits value with bit 2.
        this.mDirtyFlags = -1;
        this.feedHeader = (FeedHeaderBinding) bindings[2];
        setContainedBinding(this.feedHeader);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.merchantPostHeader = (NitroTextPairBinding) bindings[3];
        setContainedBinding(this.merchantPostHeader);
        this.eventActionSnippet = (EventActionBinding) bindings[5];
        setContainedBinding(this.eventActionSnippet);
        this.feedBottom = (ModelBinding) bindings[6];
        setContainedBinding(this.feedBottom);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.menuThumbImage = (MenuThumbImageBinding) bindings[4];
        setContainedBinding(this.menuThumbImage);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough for a full pass, because executeBindings tests mask 3, so the
            // children get the current view model again even if setViewModel was never called.
            // Each child is invalidated as well.
            this.mDirtyFlags = 2;
        }
        this.feedHeader.invalidateAll();
        this.merchantPostHeader.invalidateAll();
        this.menuThumbImage.invalidateAll();
        this.eventActionSnippet.invalidateAll();
        this.feedBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked first. Only when they are clean are the five
            // children asked, and pending work in any one of them makes the result true.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.feedHeader.hasPendingBindings() || this.merchantPostHeader.hasPendingBindings() || this.menuThumbImage.hasPendingBindings() || this.eventActionSnippet.hasPendingBindings() || this.feedBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model registered in setViewModel, is observed; any other id
        // is reported as unhandled.
        if (localFieldId != 0) {
            return false;
        }
        return onViewModelChanged((FeedSpecialMenuViewModel) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Lets generic code set the view model by its BR id. Any other id returns false and leaves
        // state untouched.
        if (BR.specialMenuViewModel == variableId) {
            setViewModel((FeedSpecialMenuViewModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(FeedSpecialMenuViewModel feedSpecialMenuViewModel) {
        // Moves the property-change registration at field 0 from the old view model to the new
        // one, so later notifications from it reach onFieldChange.
        updateRegistration(0, feedSpecialMenuViewModel);
        this.mViewModel = feedSpecialMenuViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.specialMenuViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.feedHeader.setLifecycleOwner(lifecycleOwner);
        this.merchantPostHeader.setLifecycleOwner(lifecycleOwner);
        this.menuThumbImage.setLifecycleOwner(lifecycleOwner);
        this.eventActionSnippet.setLifecycleOwner(lifecycleOwner);
        this.feedBottom.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onViewModelChanged(FeedSpecialMenuViewModel feedSpecialMenuViewModel, int fieldId) {
        // Only a whole-object change is acted on. Single-property notifications return false and
        // cause no rebind at this level.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change that arrives while views
            // are being updated sets fresh bits and is picked up by the next pass instead of being
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FeedSpecialMenuViewModel feedSpecialMenuViewModel = this.mViewModel;
        // Mask 3 covers bit 1 (new model or whole-object change) and bit 2 (invalidateAll). For
        // example, after setViewModel alone the flags are 1, and 1 & 3 = 1, so all five children
        // receive the model.
        if ((dirtyFlags & 3) != 0) {
            this.feedHeader.setViewModel(feedSpecialMenuViewModel);
            this.merchantPostHeader.setViewModel(feedSpecialMenuViewModel);
            this.eventActionSnippet.setViewModel(feedSpecialMenuViewModel);
            this.feedBottom.setModel(feedSpecialMenuViewModel);
            this.menuThumbImage.setViewModel(feedSpecialMenuViewModel);
        }
        // Children are flushed on every pass, even when this binding's flags were clean, so their
        // own pending property changes are applied in the same pass.
        executeBindingsOn(this.feedHeader);
        executeBindingsOn(this.merchantPostHeader);
        executeBindingsOn(this.menuThumbImage);
        executeBindingsOn(this.eventActionSnippet);
        executeBindingsOn(this.feedBottom);
    }
}
