/*
 * An abstract binding that exposes the eight placeholder tab views of its layout as public fields;
 * a subclass finds the views and passes them to the constructor, which stores each once since the
 * fields are final.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the tabs' loading placeholder: eight placeholder tab views and no variables.
 */
public abstract class TabsBaseBinding extends ViewDataBinding {

    public final View tab1;
    public final View tab2;
    public final View tab3;
    public final View tab4;
    public final View tab5;
    public final View tab6;
    public final View tab7;
    public final View tab8;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; the tab views arrive in layout order, and
     * a null argument leaves that field null.
     */
    protected TabsBaseBinding(Object bindingComponent, View root, int localFieldCount,
                              View tab1, View tab2, View tab3, View tab4,
                              View tab5, View tab6, View tab7, View tab8) {
        super(bindingComponent, root, localFieldCount);
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tab4 = tab4;
        this.tab5 = tab5;
        this.tab6 = tab6;
        this.tab7 = tab7;
        this.tab8 = tab8;
    }
}
