/*
 * Holds the five views of a card layout as public final fields, so subclasses and callers can
 * reach them directly. A subclass passes the views in, already cast, along with the values that go
 * to ViewDataBinding.
 */
package com.application.zomato.databinding;

import android.view.View;

import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTag;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class CardBaseBinding extends androidx.databinding.ViewDataBinding {
  public final ZTextView deliveryTimeView;

  public final ZTextView establishmentTypeView;

  public final ZRoundedImageView imageView;

  public final ZTag ratingTag;

  public final ZTextView titleView;

  /**
   * Stores each view as given. The subclass decides which bound slot feeds which field.
   */
  protected CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ZTextView deliveryTimeView, ZTextView establishmentTypeView, ZRoundedImageView imageView,
        ZTag ratingTag, ZTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryTimeView = deliveryTimeView;
    this.establishmentTypeView = establishmentTypeView;
    this.imageView = imageView;
    this.ratingTag = ratingTag;
    this.titleView = titleView;
  }
}
