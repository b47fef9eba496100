/*
 * Base type for a feedback form layout. It exposes the form's views as public final fields,
 * including a nested PageHeaderUikitBinding for the included header. It also holds one
 * PageHeaderViewModel variable that subclasses apply through setViewModel.
 */
package com.zomato.ui.android.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.molecules.ZTextInputField;

public abstract class FeedbackFormBinding extends ViewDataBinding {

    public final ScrollView scrollView;

    public final LinearLayout feedbackContainer;

    public final ZTextInputField emailField;

    public final NitroTextView feedbackEmailGold;

    public final NitroTextView feedbackEmailOrder;

    public final RelativeLayout headerContainer;

    public final PageHeaderUikitBinding pageHeader;

    public final View overlayView;

    public final ZButton submitButton;

    /**
     * Holds the last value passed to setViewModel. getViewModel returns it without touching any
     * view.
     */
    protected PageHeaderViewModel viewModel;

    protected FeedbackFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ScrollView scrollView, LinearLayout feedbackContainer, ZTextInputField emailField
        , NitroTextView feedbackEmailGold, NitroTextView feedbackEmailOrder, RelativeLayout headerContainer
        , PageHeaderUikitBinding pageHeader, View overlayView, ZButton submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.feedbackContainer = feedbackContainer;
        this.emailField = emailField;
        this.feedbackEmailGold = feedbackEmailGold;
        this.feedbackEmailOrder = feedbackEmailOrder;
        this.headerContainer = headerContainer;
        this.pageHeader = pageHeader;
        // Registers the included header binding as a child of this one, so the header's rebind
        // requests go through this binding instead of being scheduled on their own.
        setContainedBinding(this.pageHeader);
        this.overlayView = overlayView;
        this.submitButton = submitButton;
    }

    /**
     * In the implementation this stores the model, marks it dirty and passes it to the included
     * header on the next binding pass.
     */
    public abstract void setViewModel(PageHeaderViewModel viewModel);

    public PageHeaderViewModel getViewModel() {
        return viewModel;
    }


}
