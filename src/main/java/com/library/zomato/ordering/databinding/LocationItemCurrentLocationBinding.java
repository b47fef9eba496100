/*
 * Declares the typed view holder for the current-location list item: an icon, a title text view, a
 * subtitle text view, a nullable CurrentLocationItemViewModel, and static factories for the
 * location_item_current_location layout. The inflate overloads without a bindingComponent forward
 * to the deprecated ones with DataBindingUtil's default component, and bind works the same way.
 * The concrete subclass implements setViewmodel and fills the views from the model.
 */
package com.library.zomato.ordering.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LocationItemCurrentLocationBinding extends ViewDataBinding {

    @NonNull
    public final com.zomato.ui.android.iconFonts.IconFont locationIcon;
    @NonNull
    public final com.zomato.ui.lib.atom.ZTextView locationItem;
    @NonNull
    public final com.zomato.ui.lib.atom.ZTextView locationSubtitle;
   /**
    * Read by the subclass during each binding pass. While it is null, the subclass binds null
    * texts and a null, non-clickable listener.
    */
   @Nullable
   protected com.library.zomato.ordering.location.search.recyclerview.viewmodel.CurrentLocationItemViewModel mViewmodel;

    @Nullable
    public com.library.zomato.ordering.location.search.recyclerview.viewmodel.CurrentLocationItemViewModel getViewmodel() {
        return mViewmodel;
}

    /**
     * Views are passed in already found; the subclass decides which of them are bound and which
     * are only exposed.
     */
    protected LocationItemCurrentLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zomato.ui.android.iconFonts.IconFont locationIcon
        , com.zomato.ui.lib.atom.ZTextView locationItem
        , com.zomato.ui.lib.atom.ZTextView locationSubtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationIcon = locationIcon;
        this.locationItem = locationItem;
        this.locationSubtitle = locationSubtitle;
    }

    @NonNull
    public static LocationItemCurrentLocationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
}
    @NonNull
    @Deprecated
    public static LocationItemCurrentLocationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach, so parent layout params are not applied.
        return (LocationItemCurrentLocationBinding) ViewDataBinding.inflateInternal(inflater, com.library.zomato.ordering.R.layout.location_item_current_location, null, false, bindingComponent);
    }
    @NonNull
    public static LocationItemCurrentLocationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
}
    @NonNull
    @Deprecated
    public static LocationItemCurrentLocationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LocationItemCurrentLocationBinding) ViewDataBinding.inflateInternal(inflater, com.library.zomato.ordering.R.layout.location_item_current_location, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LocationItemCurrentLocationBinding bind(@NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
}
    @Deprecated
    public static LocationItemCurrentLocationBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast assumes the view is the root of location_item_current_location.
        return (LocationItemCurrentLocationBinding)bind(bindingComponent, view, com.library.zomato.ordering.R.layout.location_item_current_location);
    }
    public abstract void setViewmodel(@Nullable com.library.zomato.ordering.location.search.recyclerview.viewmodel.CurrentLocationItemViewModel Viewmodel);
}
