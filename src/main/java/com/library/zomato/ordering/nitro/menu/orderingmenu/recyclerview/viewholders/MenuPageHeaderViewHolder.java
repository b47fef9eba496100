/*
 * Binds the restaurant header at the top of the ordering menu and forwards its taps and filter
 * changes to a HeaderActionListener set through setListener. The constructor resolves the child
 * views and wraps the delivery and pickup sections in their own view holders, whose click
 * callbacks route back here. bindHeader fills everything from a MenuPageHeaderVHData: it picks
 * delivery or pickup details and shows or hides the offer, hygiene, mute and tamper-proof parts.
 * Veg and egg filter state is held in three places: the switches, flags on the data object, and
 * OrderPreferences, which is written at bind time. Turning veg on slides the egg switch out beside
 * it and turning it off slides it back; a veg change reaches the listener only when its animation
 * ends, while egg changes go out at once.
 */
package com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewholders;

import com.library.zomato.ordering.R;
import android.animation.Animator;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.common.OrderPreferences;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.DeliveryDetailsViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.PickupDetailsViewHolder;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.MenuPageHeaderVHData;
import com.library.zomato.ordering.utils.OrderAnalytics;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.markdown.MarkdownFormatter;
import com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.android.video.utils.VideoUtils;
import com.zomato.ui.android.zSwitch.ZSwitch;
import com.zomato.zimageloader.ZImageLoader;

public class MenuPageHeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null until setListener is called, and read at tap time, so it can be set after construction.
     */
    private HeaderActionListener listener;
    private View pureVegContainer;
    View rootView;
    private NitroRestaurantSnippet restaurantSnippet;
    private final View hygieneContainer;
    private TextView hygieneTitle;
    private TextView hygieneText;
    private ImageView hygieneRatingImage;
    private TextView lastOrderTitle;
    private LinearLayout ratingContainer;
    private final LinearLayout activeOfferContainer;
    private View ratingView;
    private DeliveryDetailsViewHolder deliveryDetailsHolder;
    private final IconFont muteIcon;
    private ZSwitch vegSwitch;
    private ZSwitch eggSwitch;
    private TextView offerText;
    private ImageView brandLogo;
    private View topContainer;
    private View vegSwitchContainer;
    View eggSwitchContainer;
    View offerContainer;
    private ImageView offerImage;
    View bottomSeparator;
    private ImageView tamperProofImage;
    protected View piggyTopRowContainer;
    protected NitroTextView piggyTopRowText;
    protected ImageView piggyTopRowImage;
    private PickupDetailsViewHolder pickupDetailsHolder;
    private View pickupDetailsView;
    private View deliveryDetailsView;
    TextView subzoneText;

    public void setListener(HeaderActionListener listener) {
        this.listener = listener;
    }

    /**
     * bindHeader installs this as the restaurant snippet data's secondary click listener and
     * onRestaurantClick as its primary one.
     */
    private void onBrandLogoClick(View v) {
        if(this.listener != null) {
            listener.onRestaurantInfoTap();
        }
    };

    private void onRestaurantClick(View v) {
        if(this.listener != null) {
            listener.onRestaurantTap();
        }
    }

    /**
     * Reads the switch's current state rather than isOn. When veg turns on, the egg container is
     * made visible and slid right by the veg container's width over 300 ms, and at the end the
     * listener receives both filter states together. The data flags are written at once, before
     * the animation finishes, so a rebind during the animation already sees the new state.
     */
    private void onVegFilterChanged(MenuPageHeaderVHData data, CompoundButton v, boolean isOn) {
        filterUpdating = false;
         if(this.vegSwitch.isChecked()){
             //Show transition animation
             this.eggSwitchContainer.animate().translationX(this.vegSwitchContainer.getWidth()).setDuration(300).setListener(new Animator.AnimatorListener() {
                 @Override
                 public void onAnimationStart(Animator animation) {
                     eggSwitchContainer.setVisibility(View.VISIBLE);
                 }

                 @Override
                 public void onAnimationEnd(Animator animation) {
                     if(listener != null) {
                         listener.onVegFilterToggled(vegSwitch.isChecked());
                         listener.onEggFilterToggled(eggSwitch.isChecked());
                     }
                 }

                 @Override
                 public void onAnimationCancel(Animator animation) {

                 }

                 @Override
                 public void onAnimationRepeat(Animator animation) {

                 }
             }).start();
             data.setVegFilterApplied(this.vegSwitch.isChecked());
             data.setEggFilterApplied(this.eggSwitch.isChecked());
         } else {
             // Turning veg off posts hideEggSwitch to the view's message queue. Only the veg flag
             // on the data changes here; the egg flag keeps its value.
             this.vegSwitchContainer.post(new Runnable() {
                 @Override
                 public void run() {
                         hideEggSwitch();

                 }
             });
             data.setVegFilterApplied(this.vegSwitch.isChecked());
         }

    }

    /**
     * Egg changes have no animation: the listener is told at once and then the data flag follows.
     */
    private void onEggFilterChanged(MenuPageHeaderVHData data, CompoundButton v, boolean isOn) {
        if(this.listener != null) {
            listener.onEggFilterToggled(this.eggSwitch.isChecked());
        }
        data.setEggFilterApplied(this.eggSwitch.isChecked());
    }

    private void onHygieneClick(View v) {
        OrderAnalytics.trackHygieneMenuPageClicked(MenuSingleton.getInstance().getResId());
        listener.onHygieneRatingTap();

    }

    /**
     * The glyph is chosen from listener.isSoundOn(); this method does not change the sound state
     * itself.
     */
    private void onMuteClick(View v) {
       muteIcon.setText(listener.isSoundOn() ? ResourceUtils.getString(R.string.iconfont_video_sound_on) : ResourceUtils.getString(R.string.iconfont_video_sound_mute));
    }

    private void onTamperProofClick(View v){listener.onTamperProofTap();}

    private int getSidePadding() {
        return ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
    }

    private int getBetweenPadding() {
        return ResourceUtils.getDimensionPixelSize(R.dimen.nitro_between_padding);
    }

    private void onDeliveryDetailsClick(View v) {
        if(listener != null) {
            listener.onDeliveryDetailsTap();
        }
    }
    private void onDeliveryAddressClick(View v) {
        if(listener != null) {
            listener.onDeliveryAddressTap();
        }
    }
    private void onPickupDetailsClick(View v) {
        if(listener != null) {
            listener.onPickupDetailsTap();
        }
    }
    private boolean filterUpdating = true;
    public MenuPageHeaderViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        restaurantSnippet = (NitroRestaurantSnippet) itemView.findViewById(R.id.res_snippet_order_menu_header);
        pureVegContainer = itemView.findViewById(R.id.pure_veg_container);
        hygieneContainer = itemView.findViewById(R.id.hygiene_rating_container);
        lastOrderTitle = (TextView) itemView.findViewById(R.id.tv_rating_last_order_title);
        hygieneTitle = (TextView) itemView.findViewById(R.id.tv_hygiene_title);
        hygieneText = (TextView) itemView.findViewById(R.id.tv_hygiene_text);
        hygieneRatingImage = (ImageView) itemView.findViewById(R.id.tv_hygiene_rating);
        ratingContainer = (LinearLayout) itemView.findViewById(R.id.container_rating);
        activeOfferContainer = itemView.findViewById(R.id.active_offer_container);
        ratingView = itemView.findViewById(R.id.rating);
        //Delivery details
        deliveryDetailsView = itemView.findViewById(R.id.item_delivery_details);

        pickupDetailsView = itemView.findViewById(R.id.pickup_details);

        // Only side padding is applied, so the delivery section lines up with the snippet content.
        deliveryDetailsView.setPadding(getSidePadding(), 0, getSidePadding(), 0);

        // The nested holders call back into this class's click methods. Those methods forward to
        // the listener only if one is set when the tap happens.
        deliveryDetailsHolder = new DeliveryDetailsViewHolder(deliveryDetailsView, (v) -> {
            onDeliveryDetailsClick(v);
        }, (v) -> {onDeliveryAddressClick(v);}, false);

        pickupDetailsHolder = new PickupDetailsViewHolder(pickupDetailsView, (v) -> {
            onPickupDetailsClick(v);
        });

        muteIcon = (IconFont) itemView.findViewById(R.id.exo_mute);

        vegSwitch = (ZSwitch) itemView.findViewById(R.id.toggle_menu);
        eggSwitch = (ZSwitch) itemView.findViewById(R.id.toggle_menu_egg);
        offerText = (TextView) itemView.findViewById(R.id.tv_offer_text);
        brandLogo = (ImageView) itemView.findViewById(R.id.iv_brand);
        topContainer = itemView.findViewById(R.id.container_top);
        vegSwitchContainer = itemView.findViewById(R.id.veg_switch_container);
        eggSwitchContainer = itemView.findViewById(R.id.egg_switch_container);
        offerContainer = itemView.findViewById(R.id.offer_container);
        offerImage = (ImageView) itemView.findViewById(R.id.offer_image);
        bottomSeparator = itemView.findViewById(R.id.bottom_separator);
        piggyTopRowContainer = itemView.findViewById(R.id.piggy_top_row_container);
        piggyTopRowText = itemView.findViewById(R.id.piggy_top_row_text);
        piggyTopRowImage = itemView.findViewById(R.id.piggy_top_row_image);
        // The pickup layout's extra-padding view is made visible once, at construction, for use
        // inside the menu header.
        pickupDetailsView.findViewById(R.id.menu_extra_padding).setVisibility(View.VISIBLE);
        subzoneText = (TextView) itemView.findViewById(R.id.subzone_text);
        // All eight radius values are the same between-padding dimension, which gives uniform
        // rounding on the grey background.
        ViewUtils.setRoundedBackgroundWithRadii(this.activeOfferContainer, ResourceUtils.getColor(R.color.sushi_color_bg_grey_2),
                new float[]{ResourceUtils.getDimension(R.dimen.nitro_between_padding),
                ResourceUtils.getDimension(R.dimen.nitro_between_padding),
                ResourceUtils.getDimension(R.dimen.nitro_between_padding),
                ResourceUtils.getDimension(R.dimen.nitro_between_padding),
                ResourceUtils.getDimension(R.dimen.nitro_between_padding),
                ResourceUtils.getDimension(R.dimen.nitro_between_padding),
                ResourceUtils.getDimension(R.dimen.nitro_between_padding),
                ResourceUtils.getDimension(R.dimen.nitro_between_padding)});

        tamperProofImage = (ImageView) itemView.findViewById(R.id.tamper_proof);
    }

    /**
     * pickupOnly forces the pickup branch even when delivery data exists. The offer container is
     * emptied and hidden first. Nothing later in this method adds to it, so it stays hidden after
     * a bind.
     */
    public void bindHeader(MenuPageHeaderVHData data, boolean pickupOnly) {
        if(data == null)
            return;
        activeOfferContainer.removeAllViews();
        activeOfferContainer.setVisibility(View.GONE);
        // The top area is a 16:9 frame (0.5625 = 9/16) minus the toolbar and status bar heights.
        // For example, width 1080 gives (int) 607.5 = 607; with a 168 px toolbar and a 63 px
        // status bar the height is 607 - 168 - 63 = 376.
        int width = ViewUtils.getScreenWidth();
        int height = (int) (width*0.5625)
                - ResourceUtils.getDimensionPixelOffset(R.dimen.toolbar_height_restaurant)
                - ViewUtils.getStatusBarHeight(topContainer.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        // The brand logo appears only when there is a logo URL and no hygiene ratings. In that
        // case the top container gets a bottom margin and the snippet uses the smaller between
        // padding at its top instead of side padding.
        if(!TextUtils.isEmpty(data.getBrandLogoUrl()) && data.getHygieneRatings() == null) {
            final int margin = ResourceUtils.getDimensionPixelOffset(R.dimen.internal_textview_eighteen);

            brandLogo.setVisibility(View.VISIBLE);
            brandLogo.setBackgroundColor(data.getBrandColor());
            ZImageLoader.load(brandLogo, null, data.getBrandLogoUrl());
            layoutParams.setMargins(0,0,0, margin);
            restaurantSnippet.applyContentPadding(getSidePadding(), getBetweenPadding(), getSidePadding(), getSidePadding());
            brandLogo.setClickable(true);
        } else {
            restaurantSnippet.applyContentPadding(getSidePadding() ,getSidePadding(), getSidePadding(), getSidePadding());
            layoutParams.setMargins(0,0,0,0);
            brandLogo.setVisibility(View.GONE);
        }

        topContainer.setLayoutParams(layoutParams);
        // The click listeners are put on the snippet data before setSnippetData, so the snippet
        // receives them together with the data.
        data.getRestaurantSnippetData().setSecondaryClickListener(((v)->onBrandLogoClick(v)));
        data.getRestaurantSnippetData().setPrimaryClickListener(((v)->onRestaurantClick(v)));
        restaurantSnippet.setSnippetData(data.getRestaurantSnippetData());
        data.getLastRatingClasses();
        // Delivery is chosen when its data exists and pickupOnly is false. Otherwise pickup is
        // shown if its data exists. With neither, the delivery view and the separator are hidden.
        if (data.getDeliveryDetailsRvData() != null && !pickupOnly) {
            deliveryDetailsView.setVisibility(View.VISIBLE);
            bottomSeparator.setVisibility(View.VISIBLE);
            deliveryDetailsHolder.bindAddressDetails(data.getDeliveryDetailsRvData());
            pickupDetailsView.setVisibility(View.GONE);
        } else if (data.getPickupDetailsRVData() != null){
            deliveryDetailsView.setVisibility(View.GONE);
            pickupDetailsView.setVisibility(View.VISIBLE);
            bottomSeparator.setVisibility(View.VISIBLE);
            pickupDetailsHolder.bind(data.getPickupDetailsRVData());
            // The subzone label is overwritten only when the new text is non-empty.
            if (!TextUtils.isEmpty(data.getSubzoneText())) {
                subzoneText.setText(data.getSubzoneText());
            }
        } else {
            deliveryDetailsView.setVisibility(View.GONE);
            bottomSeparator.setVisibility(View.GONE);
        }
        // The last-order title and the rating views are hidden on every bind.
        this.lastOrderTitle.setVisibility(View.GONE);
        ratingContainer.setVisibility(View.GONE);
        ratingView.setVisibility(View.GONE);
        // The switch is restored from the data, and the preference is written from the same flag.
        // The new change listener is attached after setChecked, so restoring the state does not
        // run this bind's handler.
        if(data.isShowVegFilters()) {
            vegSwitchContainer.setVisibility(View.VISIBLE);
            vegSwitch.setChecked(data.isVegFilterApplied());
            OrderPreferences.setVegFilterApplied(data.isVegFilterApplied());
            vegSwitch.setOnCheckedChangeListener((v, isOn) -> onVegFilterChanged(data, v, isOn));

        }

        if(data.isShowEggFilters()){
            OrderPreferences.setEggFilterApplied(data.isEggFilterApplied());
            eggSwitch.setChecked(data.isEggFilterApplied());
            eggSwitch.setOnCheckedChangeListener((v, isOn) -> onEggFilterChanged(data, v, isOn));
        }

        // A pure-veg restaurant never shows the switches, and its badge appears only when veg
        // filters are enabled. Other restaurants go through updateVegFilterVisibility, which
        // places the egg switch after layout.
        if(data.isPureVeg()) {
            if(data.isShowVegFilters()) {
                pureVegContainer.setVisibility(View.VISIBLE);
            } else {
                pureVegContainer.setVisibility(View.GONE);
            }
            vegSwitchContainer.setVisibility(View.GONE);
            eggSwitchContainer.setVisibility(View.GONE);
        } else {
            pureVegContainer.setVisibility(View.GONE);
            updateVegFilterVisibility(data);

        }

        if(!TextUtils.isEmpty(data.getOfferText())) {
            offerContainer.setVisibility(View.VISIBLE);
            offerText.setText(data.getOfferText());
            offerText.setVisibility(View.VISIBLE);
        } else {
            offerText.setVisibility(View.GONE);
            offerContainer.setVisibility(View.GONE);
        }
        // The piggy row text is run through MarkdownFormatter. Its colour is changed only when a
        // colour string is given, and the image loads from the row's image URL.
        if (!TextUtils.isEmpty(data.getPiggyTopRowText())){
            piggyTopRowContainer.setVisibility(View.VISIBLE);
            piggyTopRowText.setText(MarkdownFormatter.format(data.getPiggyTopRowText()));
            if(!TextUtils.isEmpty(data.getPiggyTopRowTextColor())) {
                piggyTopRowText.setTextColor(TextSpanUtils.parseColorOrZero(data.getPiggyTopRowTextColor()));
            }
            ZImageLoader.load(piggyTopRowImage, null, data.getPiggyTopRowImage());
        } else {
            piggyTopRowContainer.setVisibility(View.GONE);
        }

        // This runs after the delivery/pickup choice and overrides it. When there is pickup data,
        // no delivery data, and no offer, piggy or loyalty text, the separator is hidden again.
        if (TextUtils.isEmpty(data.getOfferText()) && TextUtils.isEmpty(data.getPiggyTopRowText())
                && TextUtils.isEmpty(data.getLoyaltyText()) && data.getDeliveryDetailsRvData() == null && data.getPickupDetailsRVData() != null) {
            bottomSeparator.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(data.getOfferImage())) {
            offerImage.setVisibility(View.VISIBLE);
            ZImageLoader.load(offerImage, null, data.getOfferImage());
        } else {
            offerImage.setVisibility(View.GONE);
        }

        // The hygiene container becomes clickable only when ratings exist. The rating image loads
        // with a listener whose callbacks do nothing.
        if (data.getHygieneRatings() != null) {
            hygieneContainer.setOnClickListener((v) -> {onHygieneClick(v);});
            hygieneTitle.setText(data.getHygieneRatings().getTitle());
            hygieneText.setText(data.getHygieneRatings().getRatingText());
            ZImageLoader.load(hygieneRatingImage, null, data.getHygieneRatings().getRatingImage(), 2, new ZImageLoader.LoadingListener() {
                @Override
                public void onLoadingStarted(View view) {

                }

                @Override
                public void onLoadingFailed(View view) {

                }

                @Override
                public void onLoadingComplete(View view, Bitmap bitmap) {

                }
            });

        } else {
            hygieneContainer.setVisibility(View.GONE);

        }

        // The first glyph reflects VideoUtils' sound state at bind time. When the button is
        // hidden, its click listener is removed so a recycled header does not react.
        if(data.showMuteButton()) {
            muteIcon.setText(VideoUtils.NetworkUtils.isSoundEnabled() ? ResourceUtils.getString(R.string.iconfont_video_sound_on) : ResourceUtils.getString(R.string.iconfont_video_sound_mute));
            muteIcon.setVisibility(View.VISIBLE);
            muteIcon.setOnClickListener((v) -> onMuteClick(v));
        }  else {
            muteIcon.setVisibility(View.GONE);
            muteIcon.setOnClickListener(null);
        }

        // The tamper-proof image is shown and clickable only when its URL is non-empty.
        if(TextUtils.isEmpty(data.getTamperProof())){
            tamperProofImage.setVisibility(View.GONE);
        }else{
            tamperProofImage.setVisibility(View.VISIBLE);
            ZImageLoader.load(tamperProofImage, data.getTamperProof());
            tamperProofImage.setOnClickListener((v -> onTamperProofClick(v)));

        }

    }

    /**
     * Slides the egg container left by the veg container's width over 300 ms. It then sets the
     * container INVISIBLE, which keeps its space, and reports only the veg state to the listener.
     */
    private void hideEggSwitch() {
        this.eggSwitchContainer.animate().translationX(-this.vegSwitchContainer.getWidth()).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                eggSwitchContainer.setVisibility(View.INVISIBLE);
                if(listener != null) {
                    listener.onVegFilterToggled(vegSwitch.isChecked());
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * The reveal is posted because getWidth and getX are 0 until a view is laid out. Posting
     * defers the reveal to a later message on the UI thread, after the newly visible container has
     * usually been measured.
     */
    private void updateVegFilterVisibility(MenuPageHeaderVHData data) {
        if(data.isShowVegFilters()) {
            vegSwitchContainer.setVisibility(View.VISIBLE);
            vegSwitchContainer.post(new Runnable() {
                @Override
                public void run() {
                          revealEggSwitch(data);
                }
            });

        } else {
            vegSwitchContainer.setVisibility(View.GONE);
            eggSwitchContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Places the egg container directly to the right of the veg container; for example, veg at x
     * 40 with width 200 puts egg at x 240. When the veg filter is off, nothing changes here.
     */
    private void revealEggSwitch(MenuPageHeaderVHData data) {

        if(data.isVegFilterApplied()) {
            this.eggSwitchContainer.setVisibility(View.VISIBLE);
            this.eggSwitchContainer.setX(vegSwitchContainer.getX() + vegSwitchContainer.getWidth());
        }
    }

    /**
     * Host callbacks for header taps and filter changes. isSoundOn is the one query, and it is
     * used to choose the mute icon's glyph.
     */
    public interface HeaderActionListener {
        void onRestaurantInfoTap();
        void onVegFilterToggled(boolean isOn);
        void onEggFilterToggled(boolean isOn);
        void onHygieneRatingTap();
        boolean isSoundOn();
        void onDeliveryDetailsTap();
        void onDeliveryAddressTap();
        void onTamperProofTap();
        void onRestaurantTap();
        void onPickupDetailsTap();
    }
}
