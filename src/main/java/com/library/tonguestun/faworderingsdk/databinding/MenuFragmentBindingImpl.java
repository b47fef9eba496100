/*
 * Binds a MenuViewModel to the menu fragment's views: the status image, the overlay, the floating
 * menu button's visibility, and the header icon's visibility and click. Five LiveData values from
 * the model are observed as local fields 0–4 and the model itself as field 5; a change to any of
 * them sets that field's own dirty bit, and bit 6 (0x40) marks a full rebind. executeBindings
 * takes the bits and clears them under the lock, then for each group of bits re-reads the matching
 * LiveData, re-registers it and pushes its value to a view. A tap on the header icon goes through
 * ClickListener back into onClick, which calls triggerRetry on the model.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.R;

public class MenuFragmentBindingImpl extends MenuFragmentBinding implements com.library.tonguestun.faworderingsdk.listeners.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that have ids but no binding expressions take slots 5–11, after the five bound
        // views in slots 0–4; mapBindings gets 12 slots in all.
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.dummyStatusBar, 6);
        sViewsWithIds.put(R.id.left_icon, 7);
        sViewsWithIds.put(R.id.recyclerview, 8);
        sViewsWithIds.put(R.id.sticky_header_container, 9);
        sViewsWithIds.put(R.id.sticky_header_text, 10);
        sViewsWithIds.put(R.id.bt_menu, 11);
    }
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    private final android.widget.ImageView statusImage;
    private final com.zomato.ui.android.overlay.NitroOverlay overlay;
    private final android.view.View.OnClickListener clickListener;


    public MenuFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MenuFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 6 covers the five observed LiveData values and the model itself.
        super(bindingComponent, root, 6
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (com.library.tonguestun.faworderingsdk.cart.ui.MenuButton) bindings[11]
            , (android.view.View) bindings[6]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[7]
            , (com.zomato.ui.android.fab.MenuFab) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[2]
            , (com.zomato.ui.android.sticky.StickyHeadContainer) bindings[9]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[10]
            );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.statusImage = (android.widget.ImageView) bindings[1];
        this.statusImage.setTag(null);
        this.overlay = (com.zomato.ui.android.overlay.NitroOverlay) bindings[4];
        this.overlay.setTag(null);
        this.menuFab.setTag(null);
        this.headerIcon.setTag(null);
        setRootTag(root);
        // Source id 1 is the id that onClick receives; the header icon is the only view given this
        // listener.
        clickListener = new com.library.tonguestun.faworderingsdk.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x40. Every group mask below includes 0x40, so a full rebind refreshes
                // every view and also attaches the click listener at 661.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.menuItem == variableId) {
            setMenuItem((com.library.tonguestun.faworderingsdk.menu.MenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenuItem(com.library.tonguestun.faworderingsdk.menu.MenuViewModel MenuItem) {
        // Index 5 is the model's own slot; indices 0–4 are reserved for its LiveData values, which
        // executeBindings registers.
        updateRegistration(5, MenuItem);
        this.mMenuItem = MenuItem;
        synchronized(this) {
            // Bit 5 (0x20) appears in every group mask, so a new model causes all five LiveData
            // values to be fetched and registered again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.menuItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The index here is the registration index: 0 is vegToggleVisibility, 1 is subtitleText, 2
        // is fabVisibility, 3 is overlayState and 4 is placeholderIcon, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onCartCountChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onTitleChanged((LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onVisibilityChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onOverlayChanged((androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData>) object, fieldId);
            case 4 :
                return onSubtitleVisibilityChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onMenuItemChanged((com.library.tonguestun.faworderingsdk.menu.MenuViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets only its field's bit (0x1, 0x2, 0x4, 0x8, 0x10, 0x20 for fields 0–5) and
     * only for BR._all; other field ids return false.
     */
    private boolean onCartCountChanged(androidx.lifecycle.LiveData<java.lang.Integer> CartCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(LiveData<java.lang.String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibilityChanged(androidx.lifecycle.LiveData<java.lang.Integer> Visibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onOverlayChanged(androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData> OverlayState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleVisibilityChanged(androidx.lifecycle.LiveData<java.lang.Integer> SubtitleVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onMenuItemChanged(com.library.tonguestun.faworderingsdk.menu.MenuViewModel MenuItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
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
        int menuItemPlaceholderIconGetValueInt = 0;
        java.lang.String menuItemSubtitleTextGetValue = null;
        com.library.tonguestun.faworderingsdk.menu.MenuViewModel menuItem = this.mMenuItem;
        int menuItemFabVisibilityGetValueInt = 0;
        com.zomato.ui.android.overlay.NitroOverlayData menuItemOverlayStateGetValue = null;
        int menuItemVegToggleVisibilityGetValueInt = 0;
        java.lang.String menuItemTitleGetValue = null;
        java.lang.Integer menuItemVegToggleVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> menuItemPlaceholderIcon = null;
        androidx.lifecycle.LiveData<java.lang.Integer> menuItemFabVisibility = null;
        java.lang.Integer menuItemFabVisibilityGetValue = null;
        androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData> menuItemOverlayState = null;
        androidx.lifecycle.LiveData<java.lang.String> menuItemTitle = null;
        com.zomato.ui.android.overlay.NitroOverlayData menuItemOverlayStateGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.String> menuItemSubtitleText = null;
        java.lang.Integer menuItemPlaceholderIconGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> menuItemVegToggleVisibility = null;


        // 0x7f covers all seven bits, so the reads are skipped entirely when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is bit 0 (the veg toggle LiveData), bit 5 (new model) or bit 6 (full rebind).
            if ((dirtyFlags & 0x61L) != 0) {

                    if (menuItem != null) {
                        // read menuItem.vegToggleVisibility
                        menuItemVegToggleVisibility = menuItem.getVegToggleVisibility();
                    }
                    // This is registered even when null, so a null model or getter still replaces
                    // the observer left at index 0 by an earlier model.
                    updateLiveDataRegistration(0, menuItemVegToggleVisibility);


                    // safeUnbox turns a missing or null value into 0, which is View.VISIBLE, so
                    // the header icon is shown when no value has been posted.
                    if (menuItemVegToggleVisibility != null) {
                        // read menuItem.vegToggleVisibility.getValue()
                        menuItemVegToggleVisibilityGetValue = menuItemVegToggleVisibility.getValue();
                    }


                    // read safeUnbox(menuItem.vegToggleVisibility.getValue())
                    menuItemVegToggleVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(menuItemVegToggleVisibilityGetValue);
            }
            // 0x72 is bit 1 (subtitle text), bit 4 (placeholder icon), bit 5 or bit 6. For
            // example, a new placeholder icon value sets 0x10, which matches only this mask, so
            // just the status image reloads.
            if ((dirtyFlags & 0x72L) != 0) {

                    if (menuItem != null) {
                        // read menuItem.subtitleText
                        menuItemSubtitleText = menuItem.getSubtitleText();
                        // read menuItem.placeholderIcon
                        menuItemPlaceholderIcon = menuItem.getPlaceholderIcon();
                    }
                    updateLiveDataRegistration(1, menuItemSubtitleText);
                    updateLiveDataRegistration(4, menuItemPlaceholderIcon);


                    if (menuItemSubtitleText != null) {
                        // read menuItem.subtitleText.getValue()
                        menuItemSubtitleTextGetValue = menuItemSubtitleText.getValue();
                    }
                    if (menuItemPlaceholderIcon != null) {
                        // read menuItem.placeholderIcon.getValue()
                        menuItemPlaceholderIconGetValue = menuItemPlaceholderIcon.getValue();
                    }


                    // read safeUnbox(menuItem.placeholderIcon.getValue())
                    menuItemPlaceholderIconGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(menuItemPlaceholderIconGetValue);
            }
            // 0x64 is bit 2 (FAB visibility), bit 5 or bit 6.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (menuItem != null) {
                        // read menuItem.fabVisibility
                        menuItemFabVisibility = menuItem.getFabVisibility();
                    }
                    updateLiveDataRegistration(2, menuItemFabVisibility);


                    if (menuItemFabVisibility != null) {
                        // read menuItem.fabVisibility.getValue()
                        menuItemFabVisibilityGetValue = menuItemFabVisibility.getValue();
                    }


                    // read safeUnbox(menuItem.fabVisibility.getValue())
                    menuItemFabVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(menuItemFabVisibilityGetValue);
            }
            // 0x68 is bit 3 (overlay state), bit 5 or bit 6.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (menuItem != null) {
                        // read menuItem.overlayState
                        menuItemOverlayState = menuItem.getOverlayState();
                    }
                    updateLiveDataRegistration(3, menuItemOverlayState);


                    if (menuItemOverlayState != null) {
                        // read menuItem.overlayState.getValue()
                        menuItemOverlayStateGetValue1 = menuItemOverlayState.getValue();
                    }


                    menuItemOverlayStateGetValue = menuItemOverlayStateGetValue1;
            }
        }
        // Each apply step uses the same mask as its read step, so the values are only pushed in a
        // pass that has just re-read them.
        if ((dirtyFlags & 0x72L) != 0) {

            // The subtitle text value and the placeholder icon both go into one image load, so a
            // change to either reloads the status image with both.
            payments.zomato.ui.android.viewutils.ViewUtils2.loadImage(this.statusImage, menuItemSubtitleTextGetValue, menuItemPlaceholderIconGetValueInt);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // If the model or its overlay LiveData is null, null overlay data is passed on here.
            com.zomato.ui.android.overlay.NitroOverlay.bindItem(this.overlay, menuItemOverlayStateGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // A missing FAB visibility unboxes to 0, so the menu FAB is shown.
            this.menuFab.setVisibility(menuItemFabVisibilityGetValueInt);
        }
        // The click listener does not depend on the model, so it is attached only on a full
        // rebind.
        if ((dirtyFlags & 0x40L) != 0) {

            this.headerIcon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.headerIcon.setVisibility(menuItemVegToggleVisibilityGetValueInt);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        boolean menuItemJavaLangObjectNull = false;
        com.library.tonguestun.faworderingsdk.menu.MenuViewModel menuItem = this.mMenuItem;

        menuItemJavaLangObjectNull = (menuItem) != (null);
        // Taps made before a model is set do nothing; otherwise the tap asks the model to retry.
        if (menuItemJavaLangObjectNull) {

            menuItem.triggerRetry();
        }
    }

    // bits 0-4: observed live data fields; bit 5: menu item changed; bit 6: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
