/*
 * Binds one menu dish row: name, sub text, price with an optional struck-through old price,
 * customisation note, veg tag icon, rating, image, discount tag, and a quantity stepper whose add
 * and remove events go to a MenuItemListener. bindMenuItem does the shared binding that subclasses
 * build on. bind is the adapter entry point: it runs bindMenuItem, then overrides padding, stepper
 * size and state, row alpha, description and the stepper listener. Stepper events check
 * MenuSingleton's order mode when they fire and show a toast instead of notifying when ordering is
 * off. View fields are protected so subclasses can read and sync their visibilities.
 */
package com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewholders;

import com.library.zomato.ordering.R;
import android.graphics.Outline;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.library.zomato.ordering.data.ZMenuDishRating;
import com.library.zomato.ordering.data.ZMenuInfo;
import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.listeners.MenuItemListener;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.listeners.MenuItemWithInfoListener;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.MenuPageMenuItemRvData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.sexyadapter.SexyViewHolder;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable;
import com.zomato.ui.android.tags.MenuDishDiscountTag;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.molecules.ZStepper;
import com.zomato.ui.lib.snippets.ZMenuRating;
import com.zomato.zimageloader.ZImageLoader;

public class MenuItemViewHolder extends SexyViewHolder<AdapterItem, ItemBindable<AdapterItem>> {

    protected NitroTextView titleText;
    protected NitroTextView priceText;
    protected NitroTextView customizationText;
    protected NitroTextView subText;
    protected ImageView vegNonVegIcon;
    protected ImageView itemImage;
    protected ZStepper stepper;
    protected NitroTextView oldPriceText;
    protected View outOfStockTag;
    protected NitroTextView bogoTag;
    protected NitroTextView descriptionText;
    protected MenuDishDiscountTag discountTag;
    /**
     * Null is tolerated by the impression and image click paths, which check it before calling.
     */
    protected MenuItemListener listener;
    private ZMenuRating ratingView;
    private NitroTextView votesText;
    protected View ratingContainer;
    protected View priceContainer;

    public MenuItemViewHolder(View itemView, MenuItemListener listener) {
        super(itemView);
        titleText = (NitroTextView) itemView.findViewById(R.id.item_name);
        priceText = (NitroTextView) itemView.findViewById(R.id.item_price_text);
        customizationText = (NitroTextView) itemView.findViewById(R.id.customizations_available_text);
        vegNonVegIcon = (ImageView) itemView.findViewById(R.id.veg_non_veg_icon);
        itemImage = (ImageView) itemView.findViewById(R.id.item_image);
        stepper = (ZStepper) itemView.findViewById(R.id.stepper_grid_item);
        oldPriceText = (NitroTextView) itemView.findViewById(R.id.old_item_price_text);
        this.listener = listener;
        descriptionText = (NitroTextView) itemView.findViewById(R.id.description_text);
        subText = (NitroTextView) itemView.findViewById(R.id.tv_menu_item_sub_text);
        outOfStockTag = itemView.findViewById(R.id.out_of_stock_tag);
        bogoTag = (NitroTextView) itemView.findViewById(R.id.bogo_tag);
        ratingView = itemView.findViewById(R.id.menu_rating);
        votesText = itemView.findViewById(R.id.votes);
        ratingContainer = itemView.findViewById(R.id.rating);
        priceContainer = itemView.findViewById(R.id.price);
        discountTag = itemView.findViewById(R.id.menu_dish_discount_tag);
    }

    /**
     * The 8dp padding that bindMenuItem puts on the sides and bottom of the row.
     */
    private int getSideAndBottomPadding() {
        return ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_8);
    }

    /**
     * Only bind uses this. Its 0 replaces the 8dp side and bottom padding that bindMenuItem set
     * just before.
     */
    private int getHorizontalPadding() {
        return 0;
    }

    public void bindMenuItem(MenuPageMenuItemRvData data) {

        // A null row binds nothing and leaves the recycled views as they were.
        if (data == null) {
            return;
        }
        applyImageOutline();
        // A row without a wrapped item is bound as having no rating, which hides all rating views.
        bindRating(data.getData() != null ? data.getData().getzMenuDishRating() : null);

        itemView.setPadding(getSideAndBottomPadding(), 0, getSideAndBottomPadding(), getSideAndBottomPadding());

        titleText.setText(data.getTitle());
        titleText.setTextColorType(0);
        if (TextUtils.isEmpty(data.getSubText())) {
            subText.setVisibility(View.GONE);
        } else {
            subText.setVisibility(View.VISIBLE);
            subText.setText(data.getSubText());
        }

        bindPrice(data);

        if (data.isCustomizationAvailable()) {
            customizationText.setVisibility(View.VISIBLE);
            customizationText.setAllCaps(false);
            customizationText.setTextColor(ResourceUtils.getColor(R.color.customization_available));
        } else {
            customizationText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getTagImageUrl())) {
            ZImageLoader.load(vegNonVegIcon, null, data.getTagImageUrl());
            vegNonVegIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so the title stays aligned whether or not a tag
            // exists.
            vegNonVegIcon.setVisibility(View.INVISIBLE);
        }
        int screenWidth = ViewUtils.getScreenWidth();
        int targetSize = screenWidth / 2;

        // Rows of type 14 skip image binding, so itemImage keeps its current visibility and click
        // listener.
        if (data.getType() != 14) {
            if (!TextUtils.isEmpty(data.getItemImageUrl())) {
                ZImageLoader.load(itemImage, data.getItemImageUrl());
                itemImage.setVisibility(View.VISIBLE);
                // Overridable hook. ExpandableMenuItemViewHolder replaces the click listener
                // afterwards when its image is collapsed.
                setupImageClick(data);
            } else {
                itemImage.setVisibility(View.GONE);
            }
        }

        // Out-of-stock rows hide the stepper, skip the stepper setup below, and show the tag
        // instead.
        if (data.isOutOfStock()) {
            stepper.setVisibility(View.GONE);
            outOfStockTag.setVisibility(View.VISIBLE);
        } else {
            stepper.setVisibility(View.VISIBLE);
            outOfStockTag.setVisibility(View.GONE);
            // In order mode a binary, enabled stepper gets updateState with a last argument of 0,
            // a disabled one is only activated, and any other gets updateState with a last
            // argument of 1. Outside order mode it is only activated.
            if (MenuSingleton.getInstance().canUseOrderMode()) {
                if (data.isBinaryStepper() && !data.isDisableStepper()) {
                    stepper.updateState(data.getQuantity(), 1, 0);
                } else if (data.isDisableStepper()) {
                    stepper.activate();
                } else {
                    stepper.updateState(data.getQuantity(), 1, 1);
                }
            } else {
                stepper.activate();
            }
            stepper.setStepperInterface(new ZStepper.StepperListener() {

                // Captured when the listener is created, so events report the item as bound at
                // this time.
                private final ZMenuItem item = data.getData();

                @Override
                public void onAdd() {
                    if (MenuSingleton.getInstance().canUseOrderMode()) {
                        // Category data is updated before the listener is notified, so the
                        // listener sees the updated counts.
                        data.updateDishCategoryData();
                        listener.onItemAdded(item);
                    } else {
                        Toast.makeText(
                                itemView.getContext(),
                                ResourceUtils.getString(R.string.currently_not_accepting_orders_online),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onRemove() {
                    if (MenuSingleton.getInstance().canUseOrderMode()) {
                        data.updateDishCategoryData();
                        listener.onItemRemoved(item);
                    } else {
                        Toast.makeText(
                                itemView.getContext(),
                                ResourceUtils.getString(R.string.currently_not_accepting_orders_online),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onMaxReached() {

                }
            });
            // The bogo tag is checked for null because some row layouts may not contain it.
            if (bogoTag != null) {
                if (data.getIsBogoActive()) {
                    bogoTag.setVisibility(View.VISIBLE);
                    ViewUtils.setRoundedBackground(bogoTag, ResourceUtils.getColor(R.color.z_color_blue), 0.0f);
                } else {
                    bogoTag.setVisibility(View.GONE);
                }
            }

        }
        // The flag is set before the callback, so each row data reports its impression once
        // however often it is rebound. The id is "" when there is no wrapped item.
        if (this.listener != null && !data.isImpressionTracked()) {
            data.setImpressionTracked(true);
            this.listener.onItemImpression(data.getData() != null ? data.getData().getId() : "");
        }

        // Runs on every bind, including out-of-stock rows.
        discountTag.setDiscount(data.getDiscountString());
    }

    protected void setupImageClick(MenuPageMenuItemRvData data) {
        itemImage.setOnClickListener(v -> onImageClicked(data, v));
    }

    private void onImageClicked(MenuPageMenuItemRvData data, View v) {
        if (listener != null) {
            // The position argument comes from getAdapterPosition() on the holder base.
            listener.onItemImageClicked(data.getData() != null ? data.getData().getId() : "", getAdapterPosition());
        }
    }

    /**
     * A null rating hides the stars, votes and container. A rating whose total is empty shows the
     * stars but hides the votes text.
     */
    protected void bindRating(ZMenuDishRating zMenuDishRating) {
        if (zMenuDishRating == null) {
            ratingView.setVisibility(View.GONE);
            votesText.setVisibility(View.GONE);
            ratingContainer.setVisibility(View.GONE);
        } else {
            ratingView.setVisibility(View.VISIBLE);
            votesText.setVisibility(View.VISIBLE);
            ratingView.setRating(zMenuDishRating.getValue());
            ratingContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(zMenuDishRating.getTotalRatings())) {
                votesText.setText(zMenuDishRating.getTotalRatings());
            } else {
                votesText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The outline uses the view's size when it is queried, so it follows later resizes. The corner
     * radius is the nitro_between_padding dimension.
     */
    protected void applyImageOutline() {
        itemImage.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_between_padding));
            }
        });
    }

    /**
     * With no discount price, only the unit price shows. Otherwise the unit price moves to the old
     * price view with strike-through and priceText shows the discount price. The strike flag is
     * ORed into the existing paint flags and never cleared, but the old price view is hidden
     * whenever there is no discount.
     */
    protected void bindPrice(MenuPageMenuItemRvData data) {
        if (TextUtils.isEmpty(data.getDiscountPrice())) {
            priceText.setText(data.getUnitPrice());
            priceText.setVisibility(View.VISIBLE);
            oldPriceText.setVisibility(View.GONE);
        } else {
            oldPriceText.setVisibility(View.VISIBLE);
            oldPriceText.setText(data.getUnitPrice());
            oldPriceText.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceText.setText(data.getDiscountPrice());
        }
    }

    /**
     * Takes top first but passes left, top, right, bottom to setMargins. It requires itemView's
     * layout params to be GridLayoutManager.LayoutParams, or the cast fails.
     */
    public void setMargins(int top, int left, int right, int bottom) {
        GridLayoutManager.LayoutParams layoutParams =
                (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void bind(AdapterItem adapterItem) {
        // Items of any other type are ignored. For menu rows, everything below overrides parts of
        // bindMenuItem, so the order of the calls matters.
        if (adapterItem instanceof MenuPageMenuItemRvData) {
            MenuPageMenuItemRvData data = (MenuPageMenuItemRvData) adapterItem;
            bindMenuItem(data);

            stepper.setZStepperSizeType(2);
            // A row that is not delivering now is dimmed to 51% alpha and its stepper is only
            // activated.
            if (data.isDeliveringNow()) {
                stepper.updateState(data.getQuantity(), 1, 1);
                itemView.setAlpha(1);
            } else {
                stepper.activate();
                itemView.setAlpha(0.51f);
            }

            if (descriptionText != null) {
                // An empty description hides the view; a non-empty one shows it with the text.
                if (TextUtils.isEmpty(data.getDescription()))
                    descriptionText.setVisibility(View.GONE);
                else {
                    descriptionText.setVisibility(View.VISIBLE);
                    descriptionText.setText(data.getDescription());
                }
            }

            // Removes the 8dp padding bindMenuItem just applied.
            itemView.setPadding(
                    getHorizontalPadding(),
                    0,
                    getHorizontalPadding(),
                    getHorizontalPadding());

            // Replaces the stepper listener set in bindMenuItem. These events skip
            // updateDishCategoryData and require the listener to implement
            // MenuItemWithInfoListener, because they cast it.
            stepper.setStepperInterface(new ZStepper.StepperListener() {

                private final ZMenuItem item = data.getData();
                // Menu info is captured together with the item at bind time.
                private final ZMenuInfo menuInfo = data.getMenuInfo();

                @Override
                public void onAdd() {
                    if (MenuSingleton.getInstance().canUseOrderMode()) {
                        ((MenuItemWithInfoListener) listener).onItemAddedWithInfo(item, menuInfo);
                    } else {
                        Toast.makeText(
                                itemView.getContext(),
                                ResourceUtils.getString(R.string.currently_not_accepting_orders_online),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onRemove() {
                    if (MenuSingleton.getInstance().canUseOrderMode()) {
                        ((MenuItemWithInfoListener) listener).onItemRemovedWithInfo(item, menuInfo);
                    } else {
                        Toast.makeText(
                                itemView.getContext(),
                                ResourceUtils.getString(R.string.currently_not_accepting_orders_online),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onMaxReached() {

                }

            });

        }
    }
}
