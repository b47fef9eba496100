/*
 * Holds one review highlight as a label and a percent. getFormattedLabel builds the text "label -
 * percent%", with the percent part colored blue through TextSpanUtils.applyStylesToSuffix.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.R;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.utils.TextSpanUtils;

public class ReviewHighlightViewModel extends BaseViewModel {
  private String label;

  private int percent;

  public ReviewHighlightViewModel(String label, int percent) {
    this.label = label;
    this.percent = percent;
    notifyChange();
  }

  public SpannableString getFormattedLabel() {
    ForegroundColorSpan valueSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.z_color_blue));
    return TextSpanUtils
        .applyStylesToSuffix(getLabel() + " - ", getPercent() + "%", null, valueSpan);
  }

  public String getLabel() {
    return label;
  }

  public int getPercent() {
    return percent;
  }

  /**
   * Returns true when the label is non-empty or the percent is 0. For example, ("", 0) gives true
   * and ("", 40) gives false.
   */
  public boolean hasValue() {
    return !TextUtils.isEmpty(getLabel()) || getPercent() == 0;
  }
}
