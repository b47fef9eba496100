/*
 * Declares the views of the OTP verification layout as public final fields: a label, a container,
 * an input field, helper text, a progress bar and error text. It also holds the OtpViewState that
 * the implementation class binds to those views.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.phoneverification.viewmodel.OtpViewState;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.lib.atom.ZProgressBar;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class OtpVerificationFragmentBinding extends ViewDataBinding {

	public final ZTextView labelText;

	public final LinearLayout container;

	public final ZEditTextFinal inputField;

	public final ZTextView helperText;

	public final ZProgressBar progressBar;

	public final ZTextView errorText;

	/**
	 * Assigned through setViewModel in the implementation, which also marks it dirty and requests
	 * a rebind.
	 */
	protected OtpViewState mViewModel;

	/**
	 * localFieldCount tells the base class how many observable slots to allocate; the
	 * implementation passes 5.
	 */
	protected OtpVerificationFragmentBinding(Object bindingComponent, View root, int localFieldCount, ZTextView labelText, LinearLayout container, ZEditTextFinal inputField, ZTextView helperText, ZProgressBar progressBar, ZTextView errorText) {
		super(bindingComponent, root, localFieldCount);
		this.labelText = labelText;
		this.container = container;
		this.inputField = inputField;
		this.helperText = helperText;
		this.progressBar = progressBar;
		this.errorText = errorText;
	}

	public abstract void setViewModel(OtpViewState viewModel);

}
