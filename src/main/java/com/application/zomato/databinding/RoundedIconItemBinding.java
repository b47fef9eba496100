/*
 * Abstract data binding for a rounded card that shows a SmallCardViewModel. It holds the card's
 * overlay, frame layout and icon font views and the bound item, while a subclass such as
 * RoundedIconItemWithDividerBindingImpl stores the item in setItem and writes it into the views.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.nitro.home.listfragment.rv.viewmodel.SmallCardViewModel;
import com.zomato.ui.android.iconFonts.IconFont;

public abstract class RoundedIconItemBinding extends ViewDataBinding {
  /** variables */
  @Nullable
  protected SmallCardViewModel mItem;

  /** bindingcollection */
  @NonNull
  public final View overlay;
  @NonNull
  public final FrameLayout frameLayout;
  @NonNull
  public final IconFont iconFont;

  /**
   * The subclass picks these three views out of its mapped bindings array before this call.
   */
  protected RoundedIconItemBinding(@Nullable Object bindingComponent, @NonNull View root_, int localFieldCount
    ,@NonNull View overlay ,@NonNull FrameLayout frameLayout ,@NonNull IconFont iconFont
 ) {
    super(bindingComponent, root_, localFieldCount);
    this.overlay = overlay ;
    this.frameLayout = frameLayout ;
    this.iconFont = iconFont ;
  }
  public abstract void setItem(@Nullable SmallCardViewModel Item);

}
