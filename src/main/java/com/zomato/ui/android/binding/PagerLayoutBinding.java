/*
 * Abstract data-binding holder for a pager screen. It exposes the header, title, icons, image,
 * indicator views, guidelines and the no-swipe view pager as public final fields, all set once in
 * the constructor and declared non-null. It also keeps a reviews-carousel view model, which
 * subclasses receive through setViewModel and which getViewModel returns.
 */
package com.zomato.ui.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.media.ReviewsCarouselViewModel;
import com.zomato.ui.android.zViewPager.NoSwipeViewPager;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator.OverflowPagerIndicator;

public abstract class PagerLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final ZRoundedImageView image;
  @NonNull
  public final LinearLayout indicatorContainer;
  @NonNull
  public final ImageView closeIcon;
  @NonNull
  public final Guideline topGuideline;
  @NonNull
  public final OverflowPagerIndicator pagerIndicator;
  @NonNull
  public final ZTextView title;
  @NonNull
  public final ConstraintLayout header;
  @NonNull
  public final IconFont leftIcon;
  @NonNull
  public final IconFont rightIcon;
  @NonNull
  public final Guideline bottomGuideline;
  @NonNull
  public final NoSwipeViewPager viewPager;
  /**
   * Null until something assigns it. Nothing in this class writes it, so getViewModel returns only
   * what a subclass has stored here.
   */
  protected ReviewsCarouselViewModel mViewModel;

  protected PagerLayoutBinding(
      @Nullable Object bindingComponent,
      @NonNull View root,
      int localFieldCount,
      @NonNull ConstraintLayout rootLayout,
      @NonNull ZRoundedImageView image,
      @NonNull LinearLayout indicatorContainer,
      @NonNull ImageView closeIcon,
      @NonNull Guideline topGuideline,
      @NonNull OverflowPagerIndicator pagerIndicator,
      @NonNull ZTextView title,
      @NonNull ConstraintLayout header,
      @NonNull IconFont leftIcon,
      @NonNull IconFont rightIcon,
      @NonNull Guideline bottomGuideline,
      @NonNull NoSwipeViewPager viewPager) {
    // The inflated root View goes to the superclass. The separately passed ConstraintLayout is
    // what the public root field holds.
    super(bindingComponent, root, localFieldCount);
    this.root = rootLayout;
    this.image = image;
    this.indicatorContainer = indicatorContainer;
    this.closeIcon = closeIcon;
    this.topGuideline = topGuideline;
    this.pagerIndicator = pagerIndicator;
    this.title = title;
    this.header = header;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.bottomGuideline = bottomGuideline;
    this.viewPager = viewPager;
  }

  /**
   * Implementations should store the model in mViewModel. Otherwise getViewModel keeps returning
   * null.
   */
  public abstract void setViewModel(@Nullable ReviewsCarouselViewModel viewModel);

    public ReviewsCarouselViewModel getViewModel() {
        return mViewModel;
    }

}
