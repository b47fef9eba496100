/*
 * Declares the binding for a tag list block. It holds a FlowLayout for the tag pills, a
 * LinearLayout container, and the ReviewTagLayoutViewModel state that the subclass renders into
 * them.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.reviews.views.tagpills.ReviewTagLayoutViewModel;
import com.zomato.ui.lib.molecules.FlowLayout;

public abstract class TagListBinding extends ViewDataBinding {

    protected ReviewTagLayoutViewModel mTagState;
    @NonNull
    public final FlowLayout flowLayout;
    @NonNull
    public final LinearLayout container;

    protected TagListBinding(Object bindingComponent, View root, int localFieldCount, FlowLayout flowLayout, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.flowLayout = flowLayout;
        this.container = container;
    }
}
