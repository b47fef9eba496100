/*
 * Draws a combo meal as a grid card over the menu-item cell from MenuItemViewHolder. bind logs an
 * impression at most once per data object, lets the parent bind, and then rewrites the title,
 * image, stepper, customization text and top tag. Card taps and stepper add or remove all lead to
 * onItemClicked, which logs a click and passes the data and image properties to the listener's
 * onComboItemClicked. The listener must therefore be a MenuItemWithInfoListener. The rating and
 * image-click hooks do nothing, and the rounded outline covers the whole card rather than the
 * image.
 */
package com.library.zomato.ordering.nitro.combo.recyclerview.viewholders;

import android.graphics.Outline;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.common.OrderSDK;
import com.library.zomato.ordering.data.ZMenuDishRating;
import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.location.search.LocationSearchSource;
import com.library.zomato.ordering.nitro.combo.api.data.MealsTag;
import com.library.zomato.ordering.nitro.combo.recyclerview.data.ComboMenuItemVHData;
import com.library.zomato.ordering.nitro.home.recyclerview.viewholderdata.restaurant.ImageProperties;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.listeners.MenuItemListener;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.listeners.MenuItemWithInfoListener;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewholders.MenuItemViewHolder;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.MenuPageMenuItemRvData;
import com.library.zomato.ordering.utils.OrderAnalytics;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.tags.Tag;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.android.utils.fonts.FontWrapper;
import com.zomato.ui.lib.molecules.ZStepper;
import com.zomato.ui.lib.utils.CustomFontSpan;
import com.zomato.zimageloader.ZImageLoader;

public class ComboMealViewHolder extends MenuItemViewHolder {
  private final Tag topTagView;
  private final View mealsParentView;

  public ComboMealViewHolder(View itemView, MenuItemListener listener) {
    super(itemView, listener);
    topTagView = (Tag) itemView.findViewById(R.id.top_tag);
    mealsParentView = itemView.findViewById(R.id.meals_parent);
  }

  @Override
  public void bind(AdapterItem item) {
    // The item must be a ComboMenuItemVHData, or this cast throws.
    final ComboMenuItemVHData data = ((ComboMenuItemVHData) item);
    // Runs before the parent binding. Its isImpressionTracked flag keeps rebinds of the same data
    // from logging again.
    trackImpression(data);
    super.bind(item);
    bindTopTag(data.getData().getTopTag(), topTagView);
    String veg =
        ResourceUtils.getString(R.string.ordersdk_zicon_veg_non_veg);
    // The icon-font glyph string is coloured by getTagColor and sized to the base body-bold text
    // size.
    final SpannableString vegString = new SpannableString(veg);
    vegString.setSpan(
        new CustomFontSpan(
            FontWrapper.getTypefaceWithContext(
                OrderSDK.getInstance().getContext(), FontWrapper.Fonts.IconFont),
            getTagColor(data.getData()),
            ResourceUtils.getDimension(com.zomato.ui.android.R.dimen.textview_basebodybold)),
        0,
        vegString.length(),
        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    // The name is prefixed with "$ ", and that first "$" is swapped for the coloured glyph. For
    // example, "Thali" becomes "$ Thali", indexOf returns 0, and the result is the glyph followed
    // by " Thali".
    String replace = "$ " + data.getData().getName();
    SpannableStringBuilder spanBuilder = new SpannableStringBuilder(replace);
    int startId = replace.indexOf("$");
    spanBuilder.replace(startId, startId + 1, vegString);
    titleText.setText(spanBuilder);

    int imageWidth = ViewUtils.getScreenWidth() / 2;
    int imageAspectWidth = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);

    // TextUtils.isEmpty is true for both null and "", and in either case the image is hidden.
    if (!TextUtils.isEmpty(data.getItemImageUrl())) {
      ZImageLoader.load(
          itemImage,
          null,
          data.getItemImageUrl(),
          R.drawable.icon_ads_place_holder,
          R.drawable.icon_ads_place_holder);
      itemImage.setVisibility(View.VISIBLE);

    } else {
      itemImage.setVisibility(View.GONE);
    }

    descriptionText.setVisibility(View.GONE);
    // out of stock
    if (data.isOutOfStock()) {
      itemImage.setAlpha(0.4f);
      titleText.setAlpha(0.4f);
      oldPriceText.setAlpha(0.4f);
      priceText.setAlpha(0.4f);

      stepper.activate();
    } else {

      // The in-stock path binds the price, restores full opacity and sets the stepper from the
      // item's quantity.
      bindPrice(data);
      itemImage.setAlpha(1f);
      titleText.setAlpha(1f);
      titleText.setAlpha(1f);
      oldPriceText.setAlpha(1f);

      stepper.updateState(data.getQuantity(), 1, 1);
    }
    stepper.setVisibility(View.VISIBLE);

    outOfStockTag.setVisibility(View.GONE);

    // Clipping uses the rounded outline installed in applyImageOutline.
    mealsParentView.setClipToOutline(true);
    // The card tap is ignored for out-of-stock meals. The stepper callbacks below do not check
    // stock.
    mealsParentView.setOnClickListener(v -> this.onMealsTapped(data, v));

    descriptionText.setVisibility(View.GONE);
    if (data.isCustomizationAvailable()) {
      customizationText.setVisibility(View.VISIBLE);
      customizationText.setAllCaps(false);
      customizationText.setTextColor(
          ResourceUtils.getColor(R.color.z_gold_text_color));
    } else {
      // INVISIBLE keeps the text's space in the layout, while GONE removes it, so
      // isRemoveCustomizationText decides whether the line still takes up room.
      customizationText.setVisibility(
          data.isRemoveCustomizationText() ? View.GONE : View.INVISIBLE);
    }
    // Add and remove both call onItemClicked. The stepper changes no quantity here; the listener
    // receives the data and acts on it.
    stepper.setStepperInterface(
        new ZStepper.StepperListener() {
          @Override
          public void onAdd() {
            onItemClicked(data);
          }

          @Override
          public void onRemove() {

            onItemClicked(data);
          }

          @Override
          public void onMaxReached() {

            // do nothing
          }
        });
    // The veg or non-veg state is already shown by the glyph in the title.
    vegNonVegIcon.setVisibility(View.GONE);
    discountTag.setDiscount("");
  }

  private void onMealsTapped(ComboMenuItemVHData data, View v) {
    if (!data.isOutOfStock()) {
      onItemClicked(data);
    }
  }

  public int getTagColor(ZMenuItem item) {
    // The tag ids are a comma-separated list, read in order, and the first id equal to 24 gives
    // yellow while the first equal to 2 gives red. For example, "2,24" gives red. Tokens are
    // compared whole, so " 24" with a space does not match, and with no match the colour is green.
    String[] tagIds = item.getTagIds().split(",");

    for (String tagId : tagIds) {
      if (String.valueOf(24).equalsIgnoreCase(tagId))
        return ResourceUtils.getColor(R.color.color_yellow);
      if (String.valueOf(2).equalsIgnoreCase(tagId))
        return ResourceUtils.getColor(R.color.z_red);
    }
    return ResourceUtils.getColor(R.color.z_color_green);
  }

  private void trackImpression(ComboMenuItemVHData data) {
    // Logs only when the menu info, its restaurant and the item are all present. The flag is set
    // on the data object, so it survives holder recycling.
    if (data.getMenuInfo() != null
        && data.getMenuInfo().getRestaurant() != null
        && data.getData() != null
        && !data.isImpressionTracked()) {
      OrderAnalytics.trackExtrasSelection(
          data.getData().getId(), data.getMenuInfo().getRestaurant().getId(), getMenuType());
      data.setImpressionTracked(true);
    }
  }

  @Override
  protected void setupImageClick(MenuPageMenuItemRvData data) {}

  private void onItemClicked(ComboMenuItemVHData data) {
    // The analytics call needs menu info, restaurant and item, but the listener is called in every
    // case. Delivering-now is sent as 1 or 0.
    if (data.getMenuInfo() != null
        && data.getMenuInfo().getRestaurant() != null
        && data.getData() != null) {
      OrderAnalytics.trackMenuItemClick(
          data.getMenuInfo().getRestaurant().getId(),
          data.getData().getId(),
          getMenuType(),
          data.isDeliveringNow() ? 1 : 0,
          data.getUnitPrice(),
          data.getDiscountPrice());
    }
    ((MenuItemWithInfoListener) listener)
        .onComboItemClicked(data, new ImageProperties(data.getItemImageUrl(), itemImage));
  }

  @Override
  protected void bindRating(ZMenuDishRating rating) {}

  /** The menu these cells are on, as the library names it: the quick-meals menu. */
  private String getMenuType() {
    return LocationSearchSource.QUICK_MEALS_MENU.getSource();
  }

  private void bindTopTag(MealsTag topTag, Tag topTagView) {
    // Both branches set visibility, because a recycled holder may still show the tag from an
    // earlier meal.
    if (topTag != null) {
      topTagView.setVisibility(View.VISIBLE);
      topTagView.setTagText(topTag.getText());
      topTagView.setTagTextColor(TextSpanUtils.parseColorOrZero(topTag.getTextColor()));
      topTagView.setTagColor(TextSpanUtils.parseColorOrZero(topTag.getTextBgColor()));
    } else {
      topTagView.setVisibility(View.GONE);
    }
  }

  @Override
  protected void applyImageOutline() {

    // A rounded rectangle covers the whole card, with a radius equal to the between-padding
    // dimension. It is recomputed from the view's current size whenever the outline is requested.
    mealsParentView.setOutlineProvider(
        new ViewOutlineProvider() {

          @Override
          public void getOutline(View view, Outline outline) {
            outline.setRoundRect(
                0,
                0,
                view.getWidth(),
                view.getHeight(),
                ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_between_padding));
          }
        });
  }
}
