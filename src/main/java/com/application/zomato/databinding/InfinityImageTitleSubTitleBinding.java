/*
 * Typed binding for a row with an image, a title and a subtitle laid out against four Guidelines.
 * It holds an InfinityImageTitleSubTitleVM slot for a subclass to bind. The constructor only
 * stores the views a subclass passes in, as public final fields.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.infinity.misc.viewmodels.InfinityImageTitleSubTitleVM;

public abstract class InfinityImageTitleSubTitleBinding extends ViewDataBinding {
  @NonNull
  public final com.zomato.ui.lib.atom.ZCircularImageView image;
  @NonNull
  public final Guideline guidelineTop;
  @NonNull
  public final Guideline guidelineBottom;
  @NonNull
  public final Guideline guidelineStart;
  @NonNull
  public final Guideline guidelineEnd;
  @NonNull
  public final com.zomato.ui.lib.atom.ZTextView title;
  @NonNull
  public final com.zomato.ui.lib.atom.ZTextView subtitle;
  /**
   * The subclass reads this field when binding; while it is null, the views get default values.
   */
  protected InfinityImageTitleSubTitleVM viewModel;

  protected InfinityImageTitleSubTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zomato.ui.lib.atom.ZCircularImageView image, Guideline guidelineTop, Guideline guidelineBottom,
      Guideline guidelineStart, Guideline guidelineEnd, com.zomato.ui.lib.atom.ZTextView title,
      com.zomato.ui.lib.atom.ZTextView subtitle) {
    // The views are final and non-null, assigned once after the superclass has recorded the
    // observed-field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.guidelineTop = guidelineTop;
    this.guidelineBottom = guidelineBottom;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.title = title;
    this.subtitle = subtitle;
  }
}
