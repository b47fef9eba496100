/*
 * Abstract binding for the plan page perks section: it holds the root ConstraintLayout, an
 * included video-controls header binding, and the PerksSectionViewModel for a concrete subclass to
 * bind.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.planpage.viewModel.PerksSectionViewModel;
import com.zomato.ui.android.binding.VideoSelectiveControlsType1Binding;

public abstract class PlanPageBinding2 extends ViewDataBinding {

    protected PerksSectionViewModel mPlanViewModel;

    protected PlanPageBinding2(Object _bindingComponent, View _root, int _localFieldCount, @NonNull VideoSelectiveControlsType1Binding headerBinding,
                               @NonNull ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = headerBinding;
        // Links the header binding as a child, so its pending bindings are driven through this
        // parent binding.
        setContainedBinding(headerBinding);
        this.rootLayout = rootLayout;
    }

    @NonNull
    public final VideoSelectiveControlsType1Binding headerBinding;

    @NonNull
    public final ConstraintLayout rootLayout;
}
