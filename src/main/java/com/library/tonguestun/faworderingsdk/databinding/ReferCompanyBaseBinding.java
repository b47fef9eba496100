/*
 * Abstract binding for the refer-company intro screen. It holds the primary button, root layout,
 * recycler view and included header binding, plus the two view-model fields that a subclass's
 * setters write and its executeBindings reads.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.tonguestun.faworderingsdk.refercompany.form.ReferCompanyIntroViewModel;
import com.library.tonguestun.faworderingsdk.refercompany.view.snippetreferheader.SnippetReferHeaderViewModel;
import com.zomato.ui.lib.atom.ZButton;

public abstract class ReferCompanyBaseBinding extends ViewDataBinding {

    public final ZButton primaryButton;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;

    protected SnippetReferHeaderViewModel snippetViewModel;
    protected ReferCompanyIntroViewModel detailViewModel;

    public final SnippetReferHeaderBinding headerBinding;

    protected ReferCompanyBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                      ZButton primaryButton, ConstraintLayout rootLayout, RecyclerView recyclerView,
                                      SnippetReferHeaderBinding headerBinding) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.headerBinding = headerBinding;
        // Registers the included header binding as contained in this one, so the header's rebind
        // requests are forwarded here. This must come after headerBinding is assigned.
        setContainedBinding(this.headerBinding);
    }

    public abstract void setSnippetViewModel(SnippetReferHeaderViewModel snippetViewModel);

    public abstract void setDetailViewModel(ReferCompanyIntroViewModel detailViewModel);
}
