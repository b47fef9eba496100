/*
 * Abstract binding base for a summary screen. It stores the text views, the no-content and
 * progress views, four included layout bindings and two timeline items that a subclass constructor
 * passes in, and it keeps the SummaryViewModel that subclasses set through setSummaryViewModel.
 * The view fields are public and final, so callers read them directly but cannot replace them.
 */
package com.zomato.android.book.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.book.nitro.summary.viewmodel.SummaryViewModel;
import com.zomato.ui.android.binding.CardLayoutBinding;
import com.zomato.ui.android.binding.HeaderLayoutBinding;
import com.zomato.ui.android.binding.PageHeaderBinding;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.nitro.timeline.BaseTimeLineItem;
import com.zomato.ui.android.progressView.ZProgressView;

public abstract class SummaryBaseBinding extends ViewDataBinding {

	public final NitroTextView titleView;
	public final NitroTextView subtitleView;
	public final NitroTextView dateView;
	public final NitroTextView timeView;

	public final NitroTextView addressView;
	public final NitroTextView priceView;
	public final NitroTextView guestCountView;

	public final NoContentView noContentView;
	public final ZProgressView progressView;

	public final PageHeaderBinding summaryHeader;
	public final CardLayoutBinding statusTimeline;
	public final HeaderLayoutBinding startTimeline;
	public final HeaderLayoutBinding endTimeline;

	public final BaseTimeLineItem firstTimelineItem;
	public final BaseTimeLineItem secondTimelineItem;

	public final NitroTextView labelView;
	public final NitroTextView valueView;

	public final NitroTextView detailView;
	public final NitroTextView footerView;

	public final NitroTextView noteView;
	public final NitroTextView actionView;
	public final NitroTextView helpView;
	/**
	 * Filled from the constructor's divider argument.
	 */
	public final View imageTextSnippet;

	/**
	 * Stored by the subclass's setSummaryViewModel for use when its bindings run.
	 */
	protected SummaryViewModel summaryViewModel;

	/**
	 * Only the four included bindings are registered with setContainedBinding; every other
	 * argument is simply stored. localFieldCount goes to the base class to size its observed field
	 * slots.
	 */
	protected SummaryBaseBinding(Object bindingComponent, View root, int localFieldCount, NitroTextView titleView, NitroTextView subtitleView, NitroTextView dateView, NitroTextView timeView, NitroTextView addressView, NitroTextView priceView, NitroTextView guestCountView, NoContentView noContentView, ZProgressView progressView, View divider, HeaderLayoutBinding startTimeline, PageHeaderBinding summaryHeader, HeaderLayoutBinding endTimeline, CardLayoutBinding statusTimeline, BaseTimeLineItem firstTimelineItem, BaseTimeLineItem secondTimelineItem, NitroTextView labelView, NitroTextView valueView, NitroTextView detailView, NitroTextView footerView, NitroTextView noteView, NitroTextView actionView, NitroTextView helpView) {
		super(bindingComponent, root, localFieldCount);
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.dateView = dateView;
		this.timeView = timeView;

		this.addressView = addressView;
		this.priceView = priceView;
		this.guestCountView = guestCountView;

		this.noContentView = noContentView;
		this.progressView = progressView;
		this.imageTextSnippet = divider;

		this.startTimeline = startTimeline;
		setContainedBinding(this.startTimeline);
		this.summaryHeader = summaryHeader;
		setContainedBinding(this.summaryHeader);
		this.endTimeline = endTimeline;
		setContainedBinding(this.endTimeline);
		this.statusTimeline = statusTimeline;
		setContainedBinding(this.statusTimeline);
		this.firstTimelineItem = firstTimelineItem;
		this.secondTimelineItem = secondTimelineItem;

		this.labelView = labelView;
		this.valueView = valueView;

		this.detailView = detailView;
		this.footerView = footerView;

		this.noteView = noteView;
		this.actionView = actionView;
		this.helpView = helpView;
	}

	/**
	 * The annotation permits null, so implementations must handle a missing model.
	 */
	public abstract void setSummaryViewModel(@Nullable SummaryViewModel summaryViewModel);

}
