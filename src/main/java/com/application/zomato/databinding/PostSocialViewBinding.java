/*
 * Declares the views of post_social_view as public final fields: four text views, three icon-font
 * views and a separator. It also holds the PostFooterViewModel bound to them, and static inflate
 * helpers build the binding from that layout. Unlike the other bindings here, the model field is
 * named viewModel, not mViewModel.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.user.feed.ui.rv.viewmodel.PostFooterViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroIconFontTextView;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;

public abstract class PostSocialViewBinding extends ViewDataBinding {

	public final NitroTextView titleText;

	public final NitroIconFontTextView leftIcon;

	public final NitroIconFontTextView rightIcon;

	public final NitroZSeparator divider;

	public final NitroIconFontTextView trailingIcon;

	public final NitroTextView subtitleText;

	public final NitroTextView captionText;

	public final NitroTextView footerText;

	/**
	 * Assigned only through the abstract setViewModel, whose body the concrete class supplies.
	 */
	protected PostFooterViewModel viewModel;

	/**
	 * Receives views already found in the layout; localFieldCount sets how many observable slots
	 * the base class tracks.
	 */
	protected PostSocialViewBinding(Object bindingComponent, View root, int localFieldCount, NitroTextView titleText, NitroIconFontTextView leftIcon, NitroIconFontTextView rightIcon, NitroZSeparator divider, NitroIconFontTextView trailingIcon, NitroTextView subtitleText, NitroTextView captionText, NitroTextView footerText) {
		super(bindingComponent, root, localFieldCount);
		this.titleText = titleText;
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.divider = divider;
		this.trailingIcon = trailingIcon;
		this.subtitleText = subtitleText;
		this.captionText = captionText;
		this.footerText = footerText;
	}

	/**
	 * Uses the default DataBindingComponent; when attachToRoot is true, the inflated view is added
	 * to root, as with LayoutInflater.
	 */
	public static PostSocialViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static PostSocialViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		// inflateInternal inflates post_social_view and returns its binding typed as this class.
		return ViewDataBinding.<PostSocialViewBinding>inflateInternal(inflater, R.layout.post_social_view, root, attachToRoot, bindingComponent);
	}

	public abstract void setViewModel(PostFooterViewModel viewModel);

}
