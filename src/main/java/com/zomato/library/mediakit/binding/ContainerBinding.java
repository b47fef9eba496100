/*
 * Declares the typed binding for a layout whose one referenced view is a FrameLayout, which is
 * exposed as the final container field and set once in the constructor.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    protected ContainerBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
