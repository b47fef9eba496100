/*
 * Holds a typed reference to each view of a review-writing layout, plus the WriteReviewViewModel
 * bound to it. The constructor only stores the views it is given and passes localFieldCount on to
 * ViewDataBinding. Concrete subclasses supply the views and implement setViewModel. Callers reach
 * each view directly through these public final fields.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.mediakit.reviews.writereview.WriteReviewViewModel;
import com.zomato.library.mediakit.reviews.writereview.tag.NitroTagEditText;
import com.zomato.sushilib.organisms.ratings.SushiRatingBar;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * Abstract because assigning the model and updating views are left to subclasses.
 */
public abstract class WriteReviewBinding2 extends ViewDataBinding {

    /**
     * Every view field is final and assigned exactly once, in the constructor, so it cannot be
     * re-pointed later.
     */
    public final FrameLayout rootContainer;
    public final LinearLayout ratingContainer;
    public final LinearLayout headerContainer;
    public final ZIconFontTextView iconText;
    public final LinearLayout tagContainer;
    public final NitroTagEditText tagEditText;
    public final ZTextView hintText;
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final ZTextView subtitleText;
    public final SushiRatingBar ratingBar;
    public final ZTextView submitText;
    public final ZTextView counterText;
    public final RecyclerView tagList;
    public final ZTextView placeholderText;
    public final FrameLayout emptyContainer;
    public final ScrollView scrollContainer;
    public final ZTextView errorText;
    public final View divider;
    public final ZButton submitButton;
    public final LinearLayout bottomBar;
    public final IconFont iconFont;
    public final Toolbar toolbar;
    /**
     * Protected so a subclass's setViewModel can store the model that its binding logic reads.
     */
    protected WriteReviewViewModel writeReviewViewModel;

    /**
     * Arguments follow the same order as the field declarations. localFieldCount tells
     * ViewDataBinding how many observable slots a subclass may register.
     */
    protected WriteReviewBinding2(Object bindingComponent, View root,
                                  int localFieldCount, FrameLayout rootContainer,
                                  LinearLayout ratingContainer, LinearLayout headerContainer,
                                  ZIconFontTextView iconText, LinearLayout tagContainer,
                                  NitroTagEditText tagEditText, ZTextView hintText,
                                  LinearLayout headerLayout, LinearLayout footerLayout,
                                  ZTextView subtitleText, SushiRatingBar ratingBar,
                                  ZTextView submitText, ZTextView counterText,
                                  RecyclerView tagList, ZTextView placeholderText,
                                  FrameLayout emptyContainer, ScrollView scrollContainer,
                                  ZTextView errorText, View divider, ZButton submitButton,
                                  LinearLayout bottomBar, IconFont iconFont, Toolbar toolbar) {
        // Java requires the superclass constructor to run first, so the views are stored only
        // after ViewDataBinding has set up the root and its slots.
        super(bindingComponent, root, localFieldCount);
        this.rootContainer = rootContainer;
        this.ratingContainer = ratingContainer;
        this.headerContainer = headerContainer;
        this.iconText = iconText;
        this.tagContainer = tagContainer;
        this.tagEditText = tagEditText;
        this.hintText = hintText;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.subtitleText = subtitleText;
        this.ratingBar = ratingBar;
        this.submitText = submitText;
        this.counterText = counterText;
        this.tagList = tagList;
        this.placeholderText = placeholderText;
        this.emptyContainer = emptyContainer;
        this.scrollContainer = scrollContainer;
        this.errorText = errorText;
        this.divider = divider;
        this.submitButton = submitButton;
        this.bottomBar = bottomBar;
        this.iconFont = iconFont;
        this.toolbar = toolbar;
    }

    /**
     * Takes the model this layout is bound to. Its storing and rebinding behaviour comes from each
     * subclass.
     */
    public abstract void setViewModel(WriteReviewViewModel viewModel);
}
