/*
 * Abstract binding for the timeline header layout, whose only exposed view is the title text; no
 * data variable is declared.
 */
package com.application.zomato.zomaland.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.lib.atom.ZTextView;

public abstract class LayoutTimelineHeaderBinding extends ViewDataBinding {
    public final ZTextView titleText;

    protected LayoutTimelineHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ZTextView titleText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText2;
    }
}
