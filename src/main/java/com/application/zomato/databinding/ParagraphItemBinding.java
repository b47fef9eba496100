/*
 * Declares the title, subtitle and description text views of paragraph_item_layout and the
 * ParagraphViewModel bound to them. Static helpers bind a view that has already been inflated from
 * that layout.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.ParagraphViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ParagraphItemBinding extends ViewDataBinding {

	public final ZTextView descriptionText;

	public final ZTextView subtitleText;

	public final ZTextView titleText;

	protected ParagraphViewModel mViewModel;

	protected ParagraphItemBinding(Object bindingComponent, View root, int localFieldCount, ZTextView descriptionText, ZTextView subtitleText, ZTextView titleText) {
		super(bindingComponent, root, localFieldCount);
		this.descriptionText = descriptionText;
		this.subtitleText = subtitleText;
		this.titleText = titleText;
	}

	/**
	 * Uses the default DataBindingComponent set through DataBindingUtil.
	 */
	public static ParagraphItemBinding bindView(View root) {
		return bindView(root, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ParagraphItemBinding bindView(View root, Object bindingComponent) {
		// Passing the layout id lets the binding framework choose the generated class for that
		// layout before the cast.
		return (ParagraphItemBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.paragraph_item_layout);
	}

	public abstract void setViewModel(ParagraphViewModel viewModel);

}
