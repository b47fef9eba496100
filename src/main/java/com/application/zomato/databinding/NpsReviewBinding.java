/*
 * Abstract binding for an NPS survey screen that holds a submit button, a ScrollView, a
 * LinearLayout named itemsContainer and the NpsSurveyViewModel a subclass binds. The constructor
 * stores the three views once, and implementing setViewModel is left to the subclass.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.npsreview.viewmodel.NpsSurveyViewModel;
import com.zomato.ui.lib.atom.ZButton;

public abstract class NpsReviewBinding extends ViewDataBinding {

	public final ZButton submitButton;

	public final LinearLayout itemsContainer;

	public final ScrollView scrollView;

	protected NpsSurveyViewModel mViewModel;

	protected NpsReviewBinding(Object bindingComponent, View root, int localFieldCount, ZButton submitButton, LinearLayout itemsContainer, ScrollView scrollView) {
		super(bindingComponent, root, localFieldCount);
		this.submitButton = submitButton;
		this.itemsContainer = itemsContainer;
		this.scrollView = scrollView;
	}

	public abstract void setViewModel(NpsSurveyViewModel viewModel);

}
