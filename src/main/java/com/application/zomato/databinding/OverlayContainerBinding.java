/*
 * Abstract binding for the recyclerview_overlay_container layout, exposing its NitroOverlay and
 * RecyclerView and holding an OverlayViewModel set through setViewModel. The static inflate
 * helpers inflate that layout and return the binding for it.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.tabbed.ui.viewmodel.OverlayViewModel;
import com.zomato.ui.android.overlay.NitroOverlay;

public abstract class OverlayContainerBinding extends ViewDataBinding {
    public final NitroOverlay overlay;
    public final RecyclerView recyclerView;
    protected OverlayViewModel mViewModel;

    public abstract void setViewModel(OverlayViewModel overlayViewModel);

    protected OverlayContainerBinding(Object bindingComponent, View view, int localFieldCount, NitroOverlay nitroOverlay, RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.overlay = nitroOverlay;
        this.recyclerView = recyclerView;
    }

    public static OverlayContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Delegates with the process-wide default binding component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OverlayContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // Inflates recyclerview_overlay_container and casts the result. The cast holds only while
        // that layout's binding class is this type or a subclass of it.
        return (OverlayContainerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.recyclerview_overlay_container, viewGroup, attachToParent, bindingComponent);
    }
}
