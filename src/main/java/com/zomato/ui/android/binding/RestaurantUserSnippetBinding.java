/*
 * Binds a feed header view model to a layout of a container, a feed type view, a restaurant
 * snippet and a user snippet. setSnippet and the model's property notifications, arriving through
 * onFieldChange and onSnippetChanged, only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits under the object lock and writes only the
 * affected values to the views. Bit 0x1 means a new or wholly changed model, 0x2, 0x4 and 0x8 each
 * mean one visibility property changed, and 0x10 comes from invalidateAll.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.buttons.FollowButton;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.snippets.feed.FeedTypeView;

public class RestaurantUserSnippetBinding extends FeedHeaderSnippetBinding {

    /**
     * Both tables are null because the layout has no included layouts and no extra views looked up
     * only by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x10.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout container;
    private final com.zomato.ui.android.snippets.feed.FeedTypeView feedTypeView;

    public RestaurantUserSnippetBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and returns four views by binding index: 0 the container, 1
        // the feed type view, 2 the restaurant snippet and 3 the user snippet.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RestaurantUserSnippetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field slot, slot 0, which setSnippet fills with the model.
        super(bindingComponent, root, 1
                , (com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet) bindings[2]
                , (com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet) bindings[3]
        );
        this.container = (LinearLayout) bindings[0];
        // Clearing each tag removes the layout's binding marker from the view, and setRootTag then
        // attaches this binding to the root.
        this.container.setTag(null);
        this.feedTypeView = (com.zomato.ui.android.snippets.feed.FeedTypeView) bindings[1];
        this.feedTypeView.setTag(null);
        this.restaurantSnippet.setTag(null);
        this.userSnippet.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask tested in executeBindings, so every setter runs on the
            // next pass.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one from a property change that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.snippet is accepted; any other id returns false to show the variable was not
        // applied.
        if (BR.snippet == variableId) {
            setSnippet((FeedHeaderSnippet.FeedHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSnippet(FeedHeaderSnippet.FeedHeaderViewModel Snippet) {
        // Observes the model in slot 0, so its property changes arrive at onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Snippet);
        this.mSnippet = Snippet;
        synchronized (this) {
            // Every mask in executeBindings includes 0x1, so data and all three visibilities are
            // re-read from the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.snippet);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSnippetChanged((FeedHeaderSnippet.FeedHeaderViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onSnippetChanged(FeedHeaderSnippet.FeedHeaderViewModel Snippet, int fieldId) {
        // Each recognised property sets its own bit and returns true, which leads to a rebind. For
        // example, a restaurantDataVisible notification sets 0x4, and only the restaurant
        // visibility mask 0x15 contains that bit. Unknown properties return false and leave the
        // views alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.feedTypeVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.restaurantDataVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.userDataVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags together under the lock means a change that arrives
            // during this pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedHeaderSnippet.FeedHeaderViewModel snippet = mSnippet;
        FeedTypeView.FeedTypeData feedTypeData = null;
        int visible = View.VISIBLE;
        RestaurantSnippetViewModel.OnBookmarkChangeListener wishlistClickListener;
        RestaurantSnippetData restaurantSnippetData;
        FollowButton.FollowClickListener followButtonClickInterface;
        UserSnippetData userSnippetData;
        int userSnippetVisibility;
        int restaurantSnippetVisibility;
        int feedTypeVisibility;

        // 0x1f covers every bit this class sets. With none of them set, the final else branch
        // assigns defaults that no guarded setter below uses.
        if ((0x1fL & dirtyFlags) != 0) {
            // Data and listeners are re-read only for a new model (0x1) or invalidateAll (0x10). A
            // null model yields nulls, which are then pushed into the child views.
            if ((dirtyFlags & 0x11L) != 0 && snippet != null) {
                feedTypeData = snippet.getFeedTypeData();
                wishlistClickListener = snippet.restaurantFollowListener;
                restaurantSnippetData = snippet.getRestaurantData();
                followButtonClickInterface = snippet.userFollowListener;
                userSnippetData = snippet.getUserData();
            } else {
                wishlistClickListener = null;
                restaurantSnippetData = null;
                followButtonClickInterface = null;
                userSnippetData = null;
            }
            // 0x15 is a new model, a restaurantDataVisible change or invalidateAll. A null model
            // or a false hasValidRestaurant hides the restaurant snippet.
            long restaurantDirty = dirtyFlags & 0x15L;
            if (restaurantDirty != 0) {
                boolean restaurantDataVisible;
                if (snippet != null) {
                    restaurantDataVisible = snippet.hasValidRestaurant();
                } else {
                    restaurantDataVisible = false;
                }
                if (restaurantDirty != 0) {
                    // The branch bits OR-ed in here (32 or 64) lie above 0x1f, so they never match
                    // the masks tested below.
                    dirtyFlags |= restaurantDataVisible ? 64L : 32L;
                }
                if (!restaurantDataVisible) {
                    restaurantSnippetVisibility = View.GONE;
                } else {
                    restaurantSnippetVisibility = View.VISIBLE;
                }
            } else {
                // This default is never applied, because the setter below is guarded by the same
                // mask, which was zero here.
                restaurantSnippetVisibility = View.VISIBLE;
            }
            // 0x13 mirrors the restaurant case for the feed type view, using isFeedTypeVisible.
            long feedTypeDirty = dirtyFlags & 0x13L;
            if (feedTypeDirty != 0) {
                boolean feedTypeVisible;
                if (snippet != null) {
                    feedTypeVisible = snippet.isFeedTypeVisible();
                } else {
                    feedTypeVisible = false;
                }
                if (feedTypeDirty != 0) {
                    dirtyFlags |= feedTypeVisible ? 1024L : 512L;
                }
                if (!feedTypeVisible) {
                    feedTypeVisibility = View.GONE;
                } else {
                    feedTypeVisibility = View.VISIBLE;
                }
            } else {
                feedTypeVisibility = View.VISIBLE;
            }
            // 0x19 covers the user snippet, which shows only when isRestaurantUser returns true
            // and is GONE for a null model.
            long userDirty = dirtyFlags & 0x19L;
            if (userDirty != 0) {
                boolean userDataVisible;
                if (snippet != null) {
                    userDataVisible = snippet.isRestaurantUser();
                } else {
                    userDataVisible = false;
                }
                if (userDirty != 0) {
                    dirtyFlags |= userDataVisible ? 256L : 128L;
                }
                userSnippetVisibility = !userDataVisible ? View.GONE : visible;
            } else {
                userSnippetVisibility = View.VISIBLE;
            }
        } else {
            feedTypeData = null;
            wishlistClickListener = null;
            restaurantSnippetData = null;
            followButtonClickInterface = null;
            userSnippetData = null;
            feedTypeVisibility = View.VISIBLE;
            restaurantSnippetVisibility = View.VISIBLE;
            userSnippetVisibility = View.VISIBLE;
        }
        // Each setter block uses the same mask that computed its value, so a notification touches
        // only its views. With dirtyFlags 0x2, only the feed type visibility changes and the data
        // setters are skipped.
        if ((0x13L & dirtyFlags) != 0) {
            this.feedTypeView.setVisibility(feedTypeVisibility);
        }
        if ((0x11L & dirtyFlags) != 0) {
            this.feedTypeView.setData(feedTypeData);
            this.restaurantSnippet.setRestaurantSnippetData(restaurantSnippetData);
            this.restaurantSnippet.setWishlistClickListener(wishlistClickListener);
            this.userSnippet.setFollowButtonClickInterface(followButtonClickInterface);
            this.userSnippet.setUserSnippetData(userSnippetData);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.restaurantSnippet.setVisibility(restaurantSnippetVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.userSnippet.setVisibility(userSnippetVisibility);
        }
    }

}
