/*
 * Binds one merchant promo post to a feed card. setPromo stores the data and notifies bindings,
 * and the getters derive text, a date range, a disclaimer and visibility constants from promo and
 * its zPromo, with empty or null fallbacks when either is missing. The same Listener serves as the
 * base item and share callback, the header snippet click listener and the receiver of
 * onPostSelected from onPromoClicked.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import android.view.View;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.R;
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantPromoData;
import com.zomato.restaurantkit.newRestaurant.models.ShareableRestaurantData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.FeedHeaderViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.LoadingViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.MerchantPostListener;
import com.zomato.ui.android.markdown.MarkdownFormatter;
import com.zomato.ui.android.interfaces.ViewState;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;

public class FeedMerchantPromoViewModel extends BaseFeedViewModel<FeedMerchantPromoData> implements FeedHeaderViewModel,
        LoadingViewModel, ViewState {
    private FeedMerchantPromoData promo;
    private Listener listener;

    @Override
    public FeedMerchantPromoData getItem() {
        return getPromo();
    }

    @Override
    public void setItem(FeedMerchantPromoData item) {
        setPromo((FeedMerchantPromoData)item);
    }

    public interface Listener extends MerchantPostListener, BaseFeedViewModel.Callback,
            FeedHeaderSnippet.SnippetClickListener {
    }

    public FeedMerchantPromoViewModel(Listener listener) {
        super(listener);
        this.listener = listener;
    }

    public FeedMerchantPromoData getPromo() {
        return promo;
    }

    public void setPromo(FeedMerchantPromoData promo) {
        this.promo = promo;
        notifyChange();
    }

    @Override
    public FeedHeaderSnippet.SnippetData getTitleData() {
        return promo == null ? null : promo.feedHeaderSnippetData;
    }

    /**
     * Replaces the base defaults with resolved color ints: white here, and blue below instead of
     * the base red.
     */
    @Override
    public int getCardType() {
        return ResourceUtils.getColor(R.color.color_white);
    }

    @Override
    public int getDisplayOrder() {
        return ResourceUtils.getColor(R.color.z_color_blue);
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public FeedHeaderSnippet.SnippetClickListener getSubtitleData() {
        return listener;
    }

    public String getText() {
        if (promo != null && promo.zPromo != null) {
            return promo.zPromo.getText();
        }

        return "";
    }

    public CharSequence getDisclaimer() {
        if (promo != null && promo.zPromo != null) {
            // Wraps the disclaimer in underscores, Markdown's emphasis markers, before formatting
            // it.
            return MarkdownFormatter.format("_" + promo.zPromo.getDisclaimer() + "_");
        }

        return "";
    }

    @Override
    public String getAddress() {
        if (promo != null && promo.zPromo != null) {
            return promo.zPromo.getType();
        }

        return "";
    }

    @Override
    public int getBadgeCount() {
        if (promo == null) {
            return View.GONE;
        }
        // Returns View.VISIBLE or View.GONE, which the base getItemPosition turns into 0 or the
        // side padding.
        boolean showShareButton = promo.showShareButton();
        return showShareButton ? View.VISIBLE : View.GONE;
    }

    @Override
    public boolean isExpanded() {
        // True unless the separator type is 5. With no promo, getMaxSize returns 0, so this is
        // true.
        return getMaxSize() != 5;
    }

    @Override
    public String getName() {
        if (promo != null && promo.zPromo != null) {
            // Fills the start_date_to_end_date string with the promo's friendly start and end
            // dates, in that order.
            return ResourceUtils.getFormattedString(R.string.start_date_to_end_date,
                    promo.zPromo.getFriendlyStartDate(),
                    promo.zPromo.getFriendlyEndDate());
        }

        return "";
    }

    @Override
    public int getMaxSize() {
        if (promo == null) {
            return 0;
        }

        return promo.getBottomSeperatorType();
    }

    @Override
    public int getMinSize() {
        // Unlike getMaxSize, this reads promo without a null check, so a promo must be set first.
        return promo.isShowBottomSeparator() ? View.VISIBLE : View.GONE;
    }

    public void onPromoClicked() {
        if (listener != null && promo != null) {
            // Does nothing until both a listener and a promo exist.
            listener.onPostSelected(promo.zPromo);
        }
    }

    @Override
    public boolean isVisible() {
        // Reports false, whereas the event and special-menu cards report true.
        return false;
    }
}
