/*
 * Abstract binding base for the dining-preference layout: it holds the DiningPrefViewModel, and
 * each subclass must bind one through setDiningPrefViewModel.
 */
package com.zomato.android.book.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.android.book.checkavailability.diningpref.DiningPrefViewModel;

public abstract class DiningPrefBaseBinding extends ViewDataBinding {

	protected DiningPrefViewModel diningPrefViewModel;

	protected DiningPrefBaseBinding(Object bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}

	public abstract void setDiningPrefViewModel(DiningPrefViewModel diningPrefViewModel);
}
