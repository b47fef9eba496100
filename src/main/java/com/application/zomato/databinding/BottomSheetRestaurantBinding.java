/*
 * Declares the typed view handles for a restaurant bottom sheet built on a CoordinatorLayout: a
 * header with an arrow icon and a title, several FrameLayout containers, an empty space view and a
 * status bar spacer. The constructor passes the binding component, root view and observable slot
 * count to ViewDataBinding, then stores each view in a public final field so callers reach the
 * views without looking them up. No data variables are declared here; the concrete subclass
 * supplies the views from its mapped array.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class BottomSheetRestaurantBinding extends ViewDataBinding {

    /**
     * The subclass passes views already cast from the mapped array; _localFieldCount is the number
     * of observable slots the base class reserves for change tracking.
     */
    protected BottomSheetRestaurantBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ZIconFontTextView arrowIcon
        , FrameLayout bottomSheetFragmentContainer
        , ConstraintLayout bottomSheetHeader
        , LinearLayout bottomSheetView
        , FrameLayout callFragmentContainer
        , FrameLayout restaurantDetailContainer
        , View emptySpaceView
        , Space statusBarSpace
        , CoordinatorLayout rootLayout
        , ZTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIcon = arrowIcon;
        this.bottomSheetFragmentContainer = bottomSheetFragmentContainer;
        this.bottomSheetHeader = bottomSheetHeader;
        this.bottomSheetView = bottomSheetView;
        this.callFragmentContainer = callFragmentContainer;
        this.restaurantDetailContainer = restaurantDetailContainer;
        this.emptySpaceView = emptySpaceView;
        this.statusBarSpace = statusBarSpace;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    /**
     * Each field is final and set only in the constructor, so it refers to the same view for the
     * binding's whole life.
     */
    public final ZIconFontTextView arrowIcon;
    public final FrameLayout bottomSheetFragmentContainer;
    public final ConstraintLayout bottomSheetHeader;
    public final LinearLayout bottomSheetView;
    public final FrameLayout callFragmentContainer;
    public final FrameLayout restaurantDetailContainer;
    public final View emptySpaceView;
    public final Space statusBarSpace;
    public final CoordinatorLayout rootLayout;
    public final ZTextView titleView;
}
