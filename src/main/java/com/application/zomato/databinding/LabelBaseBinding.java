package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding over a FrameLayout label container that holds a title string for subclasses and
 * requires each of them to define how setTitle applies it.
 */
public abstract class LabelBaseBinding extends ViewDataBinding {
    public final FrameLayout labelContainer;
    protected String mTitle;

    protected LabelBaseBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout labelContainer) {
        super(bindingComponent, view, localFieldCount);
        this.labelContainer = labelContainer;
    }

    public abstract void setTitle(String title);
}
