/*
 * Binds one GoldRestaurantViewModel to a list row: name, locality, rating tag, icon image,
 * margins, corner radii, gradient background and click handling. setItem (or setVariable with id
 * 857) stores the item, registers it for change notifications and sets dirty bit 0x1.
 * invalidateAll sets bit 0x2. executeBindings later takes a snapshot of these bits and pushes
 * every item value to the views in one pass. The rounded clip on the root is applied only on full
 * invalidation. Each flag read or write happens under the object's lock, so setters may run on
 * other threads while binding runs on the UI thread.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.nitro.home.listfragment.rv.viewmodel.GoldRestaurantViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTag;
import com.zomato.ui.lib.atom.ZTextView;
import payments.zomato.ui.android.viewutils.ViewUtils2;

public class HomeListItemBinding extends GoldPlanResBinding {

    /** A set of all the includes that can bind references to other views in the layouts. */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /** Maps view ids to binding indexes. */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /** Dirty flags consumed by {@link #executeBindings()}. */
    private long dirtyFlags = -1L;

    // View declarations.
    private final LinearLayout clickContainer;
    /**
     * Its start and end margins and its corner radius all come from the item.
     */
    private final RelativeLayout contentContainer;

    private final ImageView iconImage;
    private final ZTag tagView;
    private final LinearLayout infoContainer;
    private final ZTextView titleText;
    private final ZTextView subtitleText;

    /**
     * Creates a new {@link HomeListItemBinding} instance.
     * @param bindingComponent A DataBindingComponent that holds a reference to all the BindingAdapter instance Methods.
     * @param root The layout root of the User Interface component.
     */
    public HomeListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eight views are mapped by their binding tags; the array indices used below must match
        // that mapping.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes,
                sViewsWithIds));
    }


    /**
     * Creates a new {@link HomeListItemBinding} instance.
     * @param bindingComponent A DataBindingComponent that holds a reference to all the BindingAdapter instance Methods.
     * @param root The layout root of the User Interface component.
     * @param bindings The views returned by mapBindings.
     */
    private HomeListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single observable slot, 0, that setItem registers the
        // item in; bindings[2] becomes the inherited rootLayout.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[2]);

        clickContainer = (LinearLayout) bindings[0];
        clickContainer.setTag(null);
        contentContainer = (RelativeLayout) bindings[1];
        contentContainer.setTag(null);
        iconImage = (ImageView) bindings[3];
        iconImage.setTag(null);
        tagView = (ZTag) bindings[4];
        tagView.setTag(null);
        infoContainer = (LinearLayout) bindings[5];
        infoContainer.setTag(null);
        titleText = (ZTextView) bindings[6];
        titleText.setTag(null);
        subtitleText = (ZTextView) bindings[7];
        subtitleText.setTag(null);

        // Clears the binding tag that mapBindings used to find the root, so views hold no binding
        // marker after construction.
        rootLayout.setTag(null);
        setRootTag(root);

        // Invalidates the binding and then requests a Rebind.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x2, dropping any pending 0x1; this loses nothing, because the 0x3
     * mask in executeBindings rebinds every item value for either bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, including the -1L start value before the constructor's
     * invalidateAll runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 857 is handled here; any other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (857 == variableId) {
            setItem((GoldRestaurantViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Passing null unregisters any previous item and later binds all views to default values: null
     * text, 0 visibility (VISIBLE), and no clickability.
     */
    @Override
    public void setItem(@Nullable GoldRestaurantViewModel Item) {
        // Registers the item as observable local field 0.
        updateRegistration(0, Item);
        // Sets the item field.
        this.mItem = Item;

        // Marks the item as changed.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners that the item property has changed.
        notifyPropertyChanged(857);
        // Schedules a rebind.
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registered observable, so any other slot is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemFieldChange((com.application.zomato.nitro.home.listfragment.rv.viewmodel.GoldRestaurantViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 (a whole-object change) marks the row dirty; notifications for a single
     * property return false and cause no rebind.
     */
    private boolean onItemFieldChange(GoldRestaurantViewModel itemObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, so a change that arrives during binding
     * sets fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GoldRestaurantViewModel item = this.mItem;

        // For example, after setItem the snapshot is 0x1: 0x1 & 0x3 is non-zero, so all item
        // values are rebound, but 0x1 & 0x2 is zero, so the rounded clip is not reapplied.
        long bindingFlags = dirtyFlags & 0x3L;
        String imageUrlVal = null;
        String ratingTextVal = null;
        ImageView.ScaleType scaleTypeVal = null;
        int iconPaddingVal = 0;
        String localityTextVal = null;
        int subtitleVisibilityVal = 0;
        View.OnClickListener clickListenerVal = null;
        String titleTextVal = null;
        int tagShowVal = 0;
        int paddingStartVal = 0;
        int paddingEndVal = 0;
        boolean clickableVal = false;
        int layoutPaddingVal = 0;
        float[] cornersRadiusVal = null;
        int ratingTagTypeVal = 0;
        int colorType = 0;
        int layoutRadiusVal = 0;
        int iconRadiusVal = 0;

        // With a null item every local keeps its default, so the views are reset rather than left
        // with values from the previous item.
        if (bindingFlags != 0) {
            if (item != null) {
                cornersRadiusVal = item.getCornerRadii();
                imageUrlVal = item.getImageUrl();
                ratingTextVal = item.getRatingText();
                scaleTypeVal = item.getScaleType();
                iconPaddingVal = item.getBetweenPadding();
                localityTextVal = item.getLocality();
                subtitleVisibilityVal = item.getLocalityVisibility();
                clickListenerVal = item.getClickListener();
                titleTextVal = item.getName();
                iconRadiusVal = item.getIconRadius();
                paddingStartVal = item.getFirstItemPadding();
                tagShowVal = item.getRatingVisibility();
                layoutRadiusVal = item.getLayoutRadius();
                // Whether the row is clickable depends on hasDeeplink, independently of whether a
                // listener is present.
                clickableVal = item.hasDeeplink();
                // The background colour is read into layoutPaddingVal and used only as the
                // gradient colour argument.
                layoutPaddingVal = item.getBackgroundColor();
                // The same style resource is applied to both the icon and the root layout.
                colorType = item.getStyleRes();
                paddingEndVal = item.getLastItemPadding();
            }
        }
        // All item-driven setters run together, so a change to any property rewrites every view.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setOnClick(this.clickContainer, clickListenerVal, clickableVal);
            ViewBindings.setMarginEnd(this.contentContainer, paddingEndVal);
            ViewBindings.setMarginStart(this.contentContainer, paddingStartVal);
            ViewBindings.setViewRadius(this.contentContainer, layoutRadiusVal);
            this.iconImage.setScaleType(scaleTypeVal);
            ViewBindings.applyStyleRes(this.iconImage, colorType);
            ViewBindings.setViewRadius(this.iconImage, iconRadiusVal);
            // Loads the item's image URL into the icon with a null second argument and a 0.0F
            // value.
            ViewUtils2.loadSizedImage(this.iconImage, imageUrlVal, (String) null, 0.0F);
            TextViewBindingAdapter.setText(this.tagView, ratingTextVal);
            this.tagView.setVisibility(tagShowVal);
            ViewBindings.setBottomMargin(this.infoContainer, iconPaddingVal);
            TextViewBindingAdapter.setText(this.titleText, titleTextVal);
            TextViewBindingAdapter.setText(this.subtitleText, localityTextVal);
            this.subtitleText.setVisibility(subtitleVisibilityVal);
            ViewBindings.applyStyleRes(this.rootLayout, colorType);
            // Builds the root background from the item's corner radii and the colour read earlier.
            ViewUtils2.setGradientColors(this.rootLayout, cornersRadiusVal, layoutPaddingVal);
        }
        // Only a full invalidation sets bit 0x2, so the small-corner clip is set once per
        // invalidation and not on each item change.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindings.setRoundedClip(this.rootLayout, this.rootLayout.getResources().getDimension(R.dimen.corner_radius_small));
        }
    }
}
