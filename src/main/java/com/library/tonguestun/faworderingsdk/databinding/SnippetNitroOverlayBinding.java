/*
 * Declares the binding for layout snippet_nitro_overlay and holds the NitroOverlayViewModel it
 * displays. It exposes no view fields, so any view updates live in a subclass that implements
 * setNitroOverlay. Callers create it through the static inflate overloads; the shorter one fills
 * in the default binding component.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.viewrender.nitrooverlay.NitroOverlayViewModel;

public abstract class SnippetNitroOverlayBinding extends ViewDataBinding {

    /**
     * The overlay model last set through setNitroOverlay.
     */
    protected NitroOverlayViewModel overlay;

    protected SnippetNitroOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the overlay model and schedule a rebind.
     */
    public abstract void setNitroOverlay(NitroOverlayViewModel overlay);

    public static SnippetNitroOverlayBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent, boolean attachToParent) {
        // Delegates with the default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnippetNitroOverlayBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // attachToParent decides whether the inflated root is added to parent.
        return ViewDataBinding.<SnippetNitroOverlayBinding>inflateInternal(inflater, R.layout.snippet_nitro_overlay, parent, attachToParent, bindingComponent);
    }
}
