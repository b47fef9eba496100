package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.customViews.ripplePulse.RippleBackground;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.nitro.timeline.data.TimeLineItemViewModel;

/**
 * Binding base class for a timeline row. The view fields are public and final, set once from the
 * inflated layout.
 */
public abstract class TimelineItemBinding extends ViewDataBinding {
    public final View dot;
    public final View divider;
    public final FrameLayout dotContainer;
    public final IconFont dotIcon;
    public final View bottomDivider;
    public final NitroTextView titleText;
    public final View paddedView;
    public final RippleBackground rippleLayout;
    public final NitroTextView subtitleText;
    public final LinearLayout textContainer;
    public final View accentView;
    public final FrameLayout frameContainer;
    public final ZTextButton actionButton;
    public final NitroTextView footerText;
    /**
     * The view model currently bound. Subclasses update it through setData.
     */
    protected TimeLineItemViewModel data;
    protected TimelineItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View dot, View divider, FrameLayout dotContainer, IconFont dotIcon, View bottomDivider, NitroTextView titleText, View paddedView, RippleBackground rippleLayout, NitroTextView subtitleText, LinearLayout textContainer, View accentView, FrameLayout frameContainer, ZTextButton actionButton, NitroTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dot = dot;
        this.divider = divider;
        this.dotContainer = dotContainer;
        this.dotIcon = dotIcon;
        this.bottomDivider = bottomDivider;
        this.titleText = titleText;
        this.paddedView = paddedView;
        this.rippleLayout = rippleLayout;
        this.subtitleText = subtitleText;
        this.textContainer = textContainer;
        this.accentView = accentView;
        this.frameContainer = frameContainer;
        this.actionButton = actionButton;
        this.footerText = footerText;
    }
    /**
     * This method receives an {@code android.view.LayoutInflater} that will be used for the
     * binding of the specified layout and inflates the decendent view or views.
     * The added view(s) are added to {@code parent} only if {@code attachToParent} is {@code true}.
     *
     * @return a new instance of {@code TimelineItemBinding}.
     */
    public static TimelineItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives an {@code android.view.LayoutInflater} that will be used for the
     * binding of the specified layout and inflates the decendent view or views.
     * The added view(s) are added to {@code parent} only if {@code attachToParent} is {@code true}.
     *
     * @return a new instance of {@code TimelineItemBinding}.
     */
    @Deprecated
    public static TimelineItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // Inflates item_timeline_layout. The binding is attached to parent only when
        // attachToParent is true.
        return ViewDataBinding.<TimelineItemBinding>inflateInternal(inflater, R.layout.item_timeline_layout, parent, attachToParent, bindingComponent);
    }
    public abstract void setData(TimeLineItemViewModel data);

    public TimeLineItemViewModel getData() {
        return data;
    }


}
