/*
 * Draws one rating tile: a frame background, a text label with the rating number and a star icon.
 * Construction reads an optional delivery_rating attribute, inflates the layout returned by
 * getBlockXml and applies resetStyle, a grey outlined look with the unfilled icon. DeliveryRating
 * switches tiles between that look and the filled style, which takes a caller-built background
 * with white text and icon, and calls setRating to change the label. Subclasses can swap the
 * layout, corner radius and default icon through the overridable getters.
 */
package com.zomato.ui.android.rating;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.animation.BounceAnimator;
import com.zomato.ui.android.iconFonts.IconFont;

public class DeliveryRatingBlock extends LinearLayout {

  private TextView ratingText;
  private IconFont starIcon;
  private View frame;
  /**
   * Stored so resetStyle can redraw the label. It stays 0 when no attribute is given or the
   * one-argument constructor is used.
   */
  private float rating = 0;
  private int defaultColor =
      ResourceUtils.getColor2(
          R.color.sushi_color_temp_grey);

  public DeliveryRatingBlock(Context context) {
    super(context);
    initViews();
  }

  public DeliveryRatingBlock(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Attributes are read before initViews so the first resetStyle shows the XML rating.
    readAttributes(context, attrs);
    initViews();
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    TypedArray a =
        context.obtainStyledAttributes(attrs, R.styleable.DeliveryRatingBlock);
    rating =
        a.getFloat(R.styleable.DeliveryRatingBlock_delivery_rating, 0);
    a.recycle();
  }

  public int getBlockXml() {
    // Override this to modify UI
    return R.layout.delivery_rating_block;
  }

  private void initViews() {
    // Inflated with attachToRoot true, so container is this tile and the child lookups search
    // inside it.
    final View container = LayoutInflater.from(getContext()).inflate(getBlockXml(), this, true);
    frame = container.findViewById(R.id.frame);
    ratingText = container.findViewById(R.id.rating_text);
    starIcon = container.findViewById(R.id.star_icon);

    // resetStyle uses the child views, so it must follow the lookups above.
    resetStyle();
  }

  @Deprecated
  public void applyFilledStyleLegacy(int color, Drawable backgroundDrawable) {
    ratingText.setTextColor(
        ResourceUtils.getColor2(
            R.color.color_white));
    starIcon.setText(
        ResourceUtils.getString3(
            R.string.iconfont_rating_bar_filled));
    starIcon.setTextColor(
        ResourceUtils.getColor2(
            R.color.color_white));
    frame.setBackground(backgroundDrawable);
  }

  public void applyFilledStyle(int color, Drawable backgroundDrawable) {
    ratingText.setTextColor(
        ResourceUtils.getColor2(
            R.color.color_white));
    starIcon.setText(
        ResourceUtils.getString3(
            R.string.iconfont_rating_bar_filled));
    starIcon.setTextColor(
        ResourceUtils.getColor2(
            R.color.color_white));
    frame.setBackground(backgroundDrawable);
  }

  public void animateIn() {
    BounceAnimator.bounceWithTiming(this, 100, 100);
  }

  /**
   * Builds a white rectangle stroked in the given color. All eight radius values (x and y for each
   * corner) are equal, so every corner is rounded alike.
   */
  private Drawable createBorderDrawable(int color) {
    int cornerRadius = ResourceUtils.getDimensionPixelSize2(getDefaultBackgroundCornerDimen());
    float radii[] = {
      cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
      cornerRadius, cornerRadius
    };
    int fillColor =
        ResourceUtils.getColor2(
            R.color.color_white);
    GradientDrawable shape = new GradientDrawable();
    shape.setShape(GradientDrawable.RECTANGLE);
    shape.setCornerRadii(radii);
    shape.setColor(fillColor);
    shape.setStroke(
        ResourceUtils.getDimensionPixelOffset2(R.dimen.delivery_rating_block_border_width),
        color);
    return shape;
  }

  public void resetStyle() {
    // Re-renders the stored rating, so a label changed through setRating survives the reset.
    setRating(rating);
    ratingText.setTextColor(defaultColor);
    starIcon.setTextColor(defaultColor);
    starIcon.setText(ResourceUtils.getString3(getDefaultIcon()));
    frame.setBackground(createBorderDrawable(defaultColor));
  }

  protected int getDefaultBackgroundCornerDimen() {
    return R.dimen.delivery_rating_block_corner_radius;
  }

  protected int getDefaultIcon() {
    return R.string.iconfont_rating_bar_unfilled;
  }

  public void setRating(float rating) {
    this.rating = rating;
    // Whole numbers drop the decimal: 4.0 shows "4", while 4.5 shows "4.5".
    String ratingString = rating % 1 == 0 ? Integer.toString((int) rating) : Float.toString(rating);
    ratingText.setText(ratingString);
  }
}
