/*
 * Builds a ProgressBar whose look depends on three settings: a progress type, a size code and a
 * tint color. Each constructor fills these settings from its arguments or from styled XML
 * attributes, then calls applyDrawables. applyDrawables installs fresh drawables, derives a pixel
 * height and width from dimension resources, and registers a one-shot global layout listener. That
 * listener writes the derived size into the layout params on the next layout pass, so the size is
 * applied only once the view is laid out. setSize and setCustomColor each change one setting and
 * rerun applyDrawables.
 */
package com.zomato.ui.android.progressView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.sushilib.utils.theme.ThemeUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.internal.progressViewImplementation.HorizontalProgressDrawable;
import com.zomato.ui.android.internal.progressViewImplementation.IndeterminateHorizontalProgressDrawable;
import com.zomato.ui.android.internal.progressViewImplementation.IndeterminateProgressDrawable;
import com.zomato.ui.android.internal.progressViewImplementation.IndeterminateProgressDrawableBase;

public class ZProgressView extends ProgressBar {

  /**
   * Type 0 selects IndeterminateProgressDrawable, and type 1 the two horizontal drawables. Any
   * other value leaves both drawables null in applyDrawables.
   */
  private int progressType = 0;
  // Integer.MIN_VALUE + 1 marks a color or dimension that has not been set
  private int customColor = Integer.MIN_VALUE + 1;
  /**
   * Size code 0 picks the default dimensions and 1 the mini ones. Any other value keeps height and
   * width from the previous applyDrawables call.
   */
  private int size = 0;
  /**
   * Pixel sizes derived by applyDrawables and consumed by globalLayoutListener. The sentinel
   * leaves that layout dimension as the layout set it.
   */
  private int width = Integer.MIN_VALUE + 1;
  private int height = Integer.MIN_VALUE + 1;
  private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
      new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          if (height != Integer.MIN_VALUE + 1) {
            getLayoutParams().height = height;
          }
          if (width != Integer.MIN_VALUE + 1) {
            getLayoutParams().width = width;
          }
          setLayoutParams(getLayoutParams());
          getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
      };

  public ZProgressView(Context context, int customColor, int size, int progressType) {
    super(context);
    // Here customColor is a color resource id. Resources.getColor resolves it to the value the
    // drawables are tinted with.
    this.customColor = context.getResources().getColor(customColor);
    this.size = size;
    this.progressType = progressType;
    applyDrawables();
  }

  public ZProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Attributes are read first because applyDrawables depends on progressType, size and
    // customColor.
    readAttributes(attrs);
    applyDrawables();
  }

  public ZProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(attrs);
    applyDrawables();
  }

  private void readAttributes(AttributeSet attrs) {
    TypedArray a =
        getContext().obtainStyledAttributes(attrs, R.styleable.ZProgressView);

    // Both type and size default to 0 when the attribute is absent.
    progressType = a.getInt(R.styleable.ZProgressView_zprogressview_type, 0);
    TypedValue typedValue = new TypedValue();
    getContext()
        .obtainStyledAttributes(
            typedValue.data, new int[] {R.attr.colorAccent})
        .recycle();
    // Without a custom color attribute the theme's colorAccent is used, so a view inflated from
    // XML is tinted instead of keeping the unset sentinel.
    customColor =
        a.getColor(
            R.styleable.ZProgressView_zprogressview_custom_color,
            ThemeUtils.getColorFromAttr(getContext(), android.R.attr.colorAccent));
    size = a.getInt(R.styleable.ZProgressView_zprogressview_size, 0);
  }

  private void applyDrawables() {
    Drawable progressDrawable = null;
    IndeterminateProgressDrawableBase indeterminateDrawable = null;

    // Every call builds new drawable objects, so a new color or size takes effect by replacing the
    // drawables, not by mutating the old ones.
    switch (progressType) {
      case 0:
        IndeterminateProgressDrawable circularDrawable =
            new IndeterminateProgressDrawable(getContext());
        indeterminateDrawable = circularDrawable;
        circularDrawable.setUseIntrinsicPadding(false);
        if (customColor != Integer.MIN_VALUE + 1)
          circularDrawable.setTint(customColor);

        // Type 0 is square: height and width take the same dimension. For example, size 1 sets
        // both to z_progressview_size_mini.
        switch (size) {
          case 0:
            height = (int) getResources().getDimension(R.dimen.z_progressview_size_default);
            width = (int) getResources().getDimension(R.dimen.z_progressview_size_default);
            break;
          case 1:
            height = (int) getResources().getDimension(R.dimen.z_progressview_size_mini);
            width = (int) getResources().getDimension(R.dimen.z_progressview_size_mini);
            break;
        }
        // The circular drawable also serves as the progress drawable
        progressDrawable = indeterminateDrawable;
        break;
      case 1:
        IndeterminateHorizontalProgressDrawable horizontalIndeterminate =
            new IndeterminateHorizontalProgressDrawable(getContext());
        indeterminateDrawable = horizontalIndeterminate;
        horizontalIndeterminate.setUseIntrinsicPadding(false);
        if (customColor != Integer.MIN_VALUE + 1)
          horizontalIndeterminate.setTint(customColor);

        HorizontalProgressDrawable horizontalProgress =
            new HorizontalProgressDrawable(getContext());
        progressDrawable = horizontalProgress;
        horizontalProgress.setUseIntrinsicPadding(false);
        if (customColor != Integer.MIN_VALUE + 1)
          horizontalProgress.setTint(customColor);

        // Type 1 fixes only the height; width is reset to the sentinel so the layout's own width
        // is kept.
        switch (size) {
          case 0:
            height =
                (int)
                    getResources()
                        .getDimension(R.dimen.z_progressview_horizontal_height_default);
            width = Integer.MIN_VALUE + 1;
            break;
          case 1:
            height =
                (int)
                    getResources()
                        .getDimension(R.dimen.z_progressview_horizontal_height_mini);
            width = Integer.MIN_VALUE + 1;
            break;
        }

        break;
    }

    setIndeterminateDrawable(indeterminateDrawable);
    setProgressDrawable(progressDrawable);
    // Registered after the sizes are computed, so the next global layout applies them.
    getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
  }

  public void setSize(int size) {
    this.size = size;
    applyDrawables();
  }

  /**
   * The argument goes through ResourceUtils.getColor2, the helper this package also calls with
   * R.color ids. applyDrawables then rebuilds the tinted drawables.
   */
  public void setCustomColor(int color) {
    this.customColor = ResourceUtils.getColor2(color);
    applyDrawables();
  }
}
