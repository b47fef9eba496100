/*
 * Renders one dish row of the ordering menu and sends the user's quantity taps back to a
 * MenuItemListener. The constructor resolves each child view once and fixes the price colours.
 * bindData then fills the views from a MenuPageMenuItemRvData and shows or hides the optional
 * parts, so it must run on every bind of a recycled row. The stepper callbacks and the read-more
 * link capture the bound data object, so later taps act on that object. The data object also keeps
 * UI state across rebinds: whether the description is expanded and whether its impression was
 * already reported.
 */
package com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewholders;

import com.library.zomato.ordering.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.library.zomato.ordering.data.ZMenuDishRating;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.listeners.MenuItemListener;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.MenuPageMenuItemRvData;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.sexyadapter.SexyViewHolder;
import com.zomato.ui.android.tags.MenuDishDiscountTag;
import com.zomato.ui.android.tags.Tag;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.android.utils.fonts.FontWrapper;
import com.zomato.ui.lib.molecules.FlowLayout;
import com.zomato.ui.lib.molecules.ZStepper;
import com.zomato.ui.lib.snippets.ZMenuRating;
import com.zomato.zimageloader.ZImageLoader;

public class MenuItemViewHolder2 extends SexyViewHolder {
    private Context context;
    private NitroTextView titleText;
    private NitroTextView subDescriptionText;
    private NitroTextView descriptionText;
    private TextView customizationText;
    private NitroTextView priceText;
    private NitroTextView oldPriceText;
    private NitroTextView subTextView;
    private ImageView vegNonVegIcon;
    private ZStepper stepper;
    /**
     * Given by the constructor and used for add, remove, update and impression events.
     */
    private MenuItemListener itemActionListener;
    private NitroTextView bottomText;
    private FlowLayout tagImagesContainer;
    private NitroTextView bogoTag;
    private Tag outOfStockTag;
    private View ratingLayout;
    private ZMenuRating ratingView;
    private NitroTextView votesText;
    private MenuDishDiscountTag discountTag;

    public MenuItemViewHolder2(View itemView, MenuItemListener itemActionListener) {
        super(itemView);
        titleText = (NitroTextView) itemView.findViewById(R.id.tv_menu_item_title);
        descriptionText = (NitroTextView) itemView.findViewById(R.id.tv_menu_item_desc);
        priceText = (NitroTextView) itemView.findViewById(R.id.tv_menu_item_price);
        subTextView = (NitroTextView) itemView.findViewById(R.id.tv_menu_item_sub_text);
        customizationText = (TextView) itemView.findViewById(R.id.tv_customization);
        vegNonVegIcon = (ImageView) itemView.findViewById(R.id.veg_non_veg_icon);
        stepper = (ZStepper) itemView.findViewById(R.id.stepper_menu_item);
        subDescriptionText = (NitroTextView) itemView.findViewById(R.id.tv_menu_item_sub_desc);
        oldPriceText = (NitroTextView) itemView.findViewById(R.id.tv_old_item_price);
        this.itemActionListener = itemActionListener;
        context = itemView.getContext();
        bottomText = (NitroTextView) itemView.findViewById(R.id.treats_item_bottom_text);
        tagImagesContainer = (FlowLayout) itemView.findViewById(R.id.tag_images_container);
        // Both price views get their colour once here rather than per bind, because no branch of
        // bindData changes it.
        oldPriceText.setTextColor(ResourceUtils.getColor(R.color.z_price_color));
        priceText.setTextColor(ResourceUtils.getColor(R.color.z_price_color));
        this.bogoTag = (NitroTextView) itemView.findViewById(R.id.bogo_tag);
        outOfStockTag= (Tag) itemView.findViewById(R.id.out_of_stock_tag);
        this.ratingView = (ZMenuRating) itemView.findViewById(R.id.menu_rating);
        this.votesText = (NitroTextView) itemView.findViewById(R.id.votes);
        this.ratingLayout = itemView.findViewById(R.id.rating_layout);
        this.discountTag = (MenuDishDiscountTag) itemView.findViewById(R.id.menu_dish_discount_tag);
    }

    /**
     * With null data the row keeps whatever it showed before, because every reset below happens
     * after this check.
     */
    public void bindData(final MenuPageMenuItemRvData data) {
        if(data == null)
            return;

        ZMenuDishRating zMenuDishRating = data.getData().getzMenuDishRating();
        // Without a rating object the whole rating row is hidden. With one, the votes label stays
        // visible only when the total-ratings text is non-empty.
        if(zMenuDishRating == null) {
            this.ratingView.setVisibility(View.GONE);
            this.votesText.setVisibility(View.GONE);
            this.ratingLayout.setVisibility(View.GONE);
        } else {
            this.ratingView.setVisibility(View.VISIBLE);
            this.votesText.setVisibility(View.VISIBLE);
            this.ratingView.setRating(zMenuDishRating.getValue());
            this.ratingLayout.setVisibility(View.VISIBLE);

            if(!TextUtils.isEmpty(zMenuDishRating.getTotalRatings())) {
                this.votesText.setText(zMenuDishRating.getTotalRatings());
            } else {
                this.votesText.setVisibility(View.GONE);
            }
        }

        // Only the first dish of a category gets top padding (the 8 dimension), which spaces it
        // from the header. Every row keeps the same side padding and the 24 bottom padding.
        if (!data.isFirstItemInCategory()) {
            itemView.setPadding(getSidePadding(), 0, getSidePadding(), ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_24));
        } else {
            itemView.setPadding(getSidePadding(), ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_8), getSidePadding(), ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_24));
        }
        titleText.setText(data.getTitle());

        if (TextUtils.isEmpty(data.getSubText())) {
            subTextView.setVisibility(View.GONE);
        } else {
            subTextView.setVisibility(View.VISIBLE);
            subTextView.setText(data.getSubText());
        }

        // Captured by the read-more lambda so that the tap expands this holder's description.
        final MenuItemViewHolder2 holder = this;
        if (TextUtils.isEmpty(data.getDescription())) {
            descriptionText.setVisibility(View.GONE);
        } else {
            descriptionText.setVisibility(View.VISIBLE);
            // A collapsed description is cut with a read-more link and an ellipsis. Tapping the
            // link calls expandDescription, which sets the flag, so later binds take the full-text
            // branch.
            if (!data.shouldBeExpanded()) {
                descriptionText.setTruncatedClickableText(data.getDescription(),
                        ResourceUtils.getString(R.string.small_read_more),
                        80,
                        ResourceUtils.getString(R.string.triple_dotted),
                        (v) -> {
                            holder.expandDescription(data, v);
                        },
                        NitroTextView.resolveColorType(0));
            } else {
                descriptionText.setText(data.getDescription());
            }

        }

        // With no discount, the unit price is the only price shown. With a discount, the unit
        // price moves to the struck-through old-price view and the discount price becomes the main
        // price.
        if (TextUtils.isEmpty(data.getDiscountPrice())) {
            priceText.setText(data.getUnitPrice());
            oldPriceText.setVisibility(View.GONE);
        } else {
            oldPriceText.setVisibility(View.VISIBLE);
            oldPriceText.setText(data.getUnitPrice());
            // The strike flag is ORed in and never cleared; this only shows while the old-price
            // view is visible, which is only in this branch.
            oldPriceText.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceText.setText(data.getDiscountPrice());
        }
        if (data.isCustomizationAvailable()) {
            customizationText.setVisibility(View.VISIBLE);
            customizationText.setAllCaps(false);
            customizationText.setTextColor(ResourceUtils.getColor(R.color.customization_available));
        } else {
            customizationText.setVisibility(View.GONE);
        }
        // Tag icons are square, with a side of one twenty-fifth of the screen width in integer
        // division. For example, a 1080 px screen gives 1080 / 25 = 43 px.
        int tagImageSize = ViewUtils.getScreenWidth() / 25;
        if (!TextUtils.isEmpty(data.getTagImageUrl())) {
            ZImageLoader.load(vegNonVegIcon, null, data.getTagImageUrl());
            vegNonVegIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's slot, so titles line up whether or not a
            // dish has a tag image.
            vegNonVegIcon.setVisibility(View.INVISIBLE);
        }
        if(data.getIsBogoActive()) {
            bogoTag.setVisibility(View.VISIBLE);
            ViewUtils.setRoundedBackground(bogoTag,
                    ResourceUtils.getColor(R.color.z_color_blue),
                    0.0F);
        } else {
            bogoTag.setVisibility(View.GONE);
        }

        // The previous bind's images are removed first; otherwise a recycled row would keep adding
        // more. One LayoutParams object is shared by every image created below.
        tagImagesContainer.removeAllViews();
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(tagImageSize, tagImageSize);
        imageParams.gravity = Gravity.CENTER_VERTICAL;
        if (!ListUtils.isEmpty(data.getItemTagImagesList())) {
            for (String tagImage : data.getItemTagImagesList()) {
                tagImagesContainer.addView(createTagImage(tagImageSize, imageParams, tagImage));
            }
        }
        if (TextUtils.isEmpty(data.getSubDescription())) {
            subDescriptionText.setVisibility(View.GONE);
        } else {
            subDescriptionText.setVisibility(View.VISIBLE);
            subDescriptionText.setText(data.getSubDescription());
        }


        // An out-of-stock dish swaps the stepper for the out-of-stock tag and gets no new stepper
        // listener on this bind.
        if (data.isOutOfStock()) {
            stepper.setVisibility(View.GONE);
            outOfStockTag.setVisibility(View.VISIBLE);

        } else {
            stepper.setVisibility(View.VISIBLE);
            outOfStockTag.setVisibility(View.GONE);
            // Quantity and limits are pushed to the stepper only when the singleton allows
            // ordering and the item has not disabled its stepper. Otherwise the stepper is just
            // activated.
            if (MenuSingleton.getInstance().canUseOrderMode() && !data.isDisableStepper()) {
                // The checks run in order: a plan gives 0, else a free treat dish gives 1, else a
                // binary stepper gives 0, else 1. For example, a plan that is also a binary
                // stepper stops at the first check and gets 0.
                int upperLimit = data.isPlan() ? 0 : data.isTreatsFreeDish() ? 1 : data.isBinaryStepper() ? 0 : 1;
                // Plans and free treat dishes use the second stepper mode
                int minQuantity = data.isPlan() || data.isTreatsFreeDish() ? 2 : 1;
                stepper.updateState(data.getQuantity(), minQuantity, upperLimit);
            } else {
                stepper.activate();
            }
            // A new listener is attached on each bind, so taps refer to the current data. Ordering
            // mode is checked again at tap time because it can change after binding. When ordering
            // is off, a tap only shows a toast and the item listener is not called.
            stepper.setStepperInterface(new ZStepper.StepperListener() {
                @Override
                public void onAdd() {
                    if (MenuSingleton.getInstance().canUseOrderMode()) {
                        // In both add and remove, updateDishCategoryData runs before the item
                        // listener, so the listener is told only after the data object has
                        // updated.
                        data.updateDishCategoryData();
                        itemActionListener.onItemAdded(data.getData());
                    } else {
                        Toast.makeText(itemView.getContext(), ResourceUtils.getString(R.string.currently_not_accepting_orders_online), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onRemove() {
                    if (MenuSingleton.getInstance().canUseOrderMode()) {
                        data.updateDishCategoryData();
                        itemActionListener.onItemRemoved(data.getData());
                    } else {
                        Toast.makeText(itemView.getContext(), ResourceUtils.getString(R.string.currently_not_accepting_orders_online), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onMaxReached() {

                }
            });
        }
        // Bottom text is shown only when present, and its font is reset to Regular on every bind.
        // Its colour is replaced only when a colour string is given. Color.parseColor must accept
        // that string (for example #RRGGBB); otherwise it throws IllegalArgumentException.
        if (TextUtils.isEmpty(data.getItemBottomText())) {
            bottomText.setVisibility(View.GONE);
        } else {
            bottomText.setVisibility(View.VISIBLE);
            bottomText.setTypeface(FontWrapper.getTypefaceWithContext(context, FontWrapper.Fonts.Regular));
            bottomText.setText(data.getItemBottomText());

            if (!TextUtils.isEmpty(data.getItemBottomTextColor())) {
                bottomText.setTextColor(Color.parseColor(data.getItemBottomTextColor()));
            }
        }

        // The flag lives on the data object, so the impression is reported once per data object
        // rather than once per bind. Scrolling back to the row does not report it again. When the
        // dish is missing, an empty id is sent.
        if(itemActionListener != null && !data.isImpressionTracked()) {
            data.setImpressionTracked(true);
            itemActionListener.onItemImpression(data.getData() != null ? data.getData().getId() : "");
        }

        discountTag.setDiscount(data.getDiscountString());
    }

    /**
     * Shows the full text right away, then persists the expanded flag and notifies the listener
     * with getAdapterPosition() so the adapter can refresh this position.
     */
    private void expandDescription(MenuPageMenuItemRvData data, View v) {
        descriptionText.setText(data.getDescription());
        data.setShouldBeExpanded(true);
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row has no current
        // position. That value is passed on unchanged.
        itemActionListener.onItemUpdated(getAdapterPosition(), data);
    }

    /**
     * The square size comes from imageParams. CENTER_INSIDE scales larger images down without
     * cropping and leaves smaller ones at their own size.
     */
    private ImageView createTagImage(int imageSize, LinearLayout.LayoutParams imageParams, String tagImage) {
        ImageView image = new ImageView(itemView.getContext());
        image.setLayoutParams(imageParams);
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ZImageLoader.load(image, tagImage);
        return image;
    }

    /**
     * Read from resources on every call; used for both side insets of the row.
     */
    private int getSidePadding() {
        return ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
    }
}
