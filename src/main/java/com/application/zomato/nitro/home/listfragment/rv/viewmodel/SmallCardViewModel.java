/*
 * Presents a HomeSmallCardData to a data-bound card. bindData stores the item and refreshes the
 * bindings, and the getters work out text, visibility, corner radius and clickability from it. The
 * static applyCardStyle sets the background and margins of a view. A source value of 2 marks the
 * non-default style; any other source gets rounded corners, margins and click handling.
 */
package com.application.zomato.nitro.home.listfragment.rv.viewmodel;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.application.zomato.R;
import com.application.zomato.nitro.home.listfragment.rv.data.HomeSmallCardData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;
import com.zomato.ui.android.utils.TextSpanUtils;

public class SmallCardViewModel extends ItemViewModel {

    private OnSmallCardClickListener listener;
    private HomeSmallCardData cardData;
    private View.OnClickListener clickListener;

    @Override
    public void setItem(Object item) {
        bindData((HomeSmallCardData) item);
    }

    public interface OnSmallCardClickListener {
        void onSmallCardClick(HomeSmallCardData cardData);
    }

    /**
     * The anonymous listener reads its fields only when tapped. So setting listener after this()
     * still takes effect, and a card that was rebound is reported with its current data.
     */
    public SmallCardViewModel() {
        setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onSmallCardClick(cardData);
            }
        });
    }

    public SmallCardViewModel(OnSmallCardClickListener listener) {
        this();
        this.listener = listener;
    }

    public void bindData(HomeSmallCardData cardData) {
        this.cardData = cardData;
        notifyChange();
    }

    public String getImageUrl() {
        return cardData.getImageUrl();
    }

    public String getTitle() {
        return cardData.getTitle();
    }

    public String getSubtitle() {
        return cardData.getSubTitle();
    }

    public int getSubtitleVisibility() {
        return TextUtils.isEmpty(cardData.getSubTitle()) ? View.GONE : View.VISIBLE;
    }

    public String getPlacesText() {
        // A count of exactly 1 uses the singular string; 0 and every other count use the plural
        // string.
        if (cardData.getNoOfPlaces() == 1)
            return ResourceUtils.getFormattedString(R.string.collection_one_restaurant, cardData.getNoOfPlaces());
        else
            return ResourceUtils.getFormattedString(R.string.collection_many_restaurant, cardData.getNoOfPlaces
                    ());
    }

    public int getLogoVisibility() {
        return TextUtils.isEmpty(cardData.getLogoImage()) ? View.GONE : View.VISIBLE;
    }

    public String getLogoImage() {
        // Never null: an empty or null logo value becomes "".
        return TextUtils.isEmpty(cardData.getLogoImage()) ? "" : cardData.getLogoImage();
    }

    public String getBrandColor() {
        return cardData.getBrandColor();
    }

    public View.OnClickListener getClickListener() {
        // Returns null for source 2, so that card gets no click handler.
        return isClickable() ? clickListener : null;
    }

    private void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        notifyPropertyChanged(595);
    }

    public static void applyCardStyle(View view, SmallCardViewModel viewModel) {
        // A null view model leaves the view untouched.
        if (viewModel == null)
            return;

        boolean isDefaultSource = viewModel.isDefaultSource();

        // mutate gives this view its own drawable state, so color and radius changes do not spread
        // to other views using the same resource.
        GradientDrawable gradientDrawable = (GradientDrawable) ResourceUtils.getDrawable(R.drawable
                .background_home_res_list_header).mutate();
        if (!isDefaultSource)
            gradientDrawable.setCornerRadius(0);
        String brandColor = viewModel.getBrandColor();
        if (!TextUtils.isEmpty(brandColor)) {
            // A color that parses to 0 is skipped, and the drawable keeps its own color.
            if (TextSpanUtils.parseColorOrZero(brandColor) != 0)
                gradientDrawable.setColor(TextSpanUtils.parseColorOrZero(brandColor));
        }
        view.setBackground(gradientDrawable);
        if (viewModel.shouldApplyPadding()) {
            int topBottom = isDefaultSource ? ResourceUtils.getDimensionPixelOffset2(R.dimen
                    .nitro_vertical_padding_6) : 0;
            int sidePadding = isDefaultSource ? ResourceUtils.getDimensionPixelOffset2(R.dimen
                    .nitro_side_padding) : 0;
            // Expects the view to be attached with margin-capable layout params; otherwise the
            // cast or the call on null fails.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view
                    .getLayoutParams();
            // Example: source 2 sets all four margins to 0. Any other source uses the side
            // dimension on the left and right and the vertical dimension on the top and bottom.
            params.setMargins(sidePadding, topBottom, sidePadding, topBottom);
            view.setLayoutParams(params);
        }
    }

    public float getCornerRadius() {
        float radius = isDefaultSource() ? ResourceUtils.getDimension2(R.dimen.corner_radius_small)
                : 0;
        return radius;
    }

    public boolean isClickable() {
        return isDefaultSource();
    }

    public boolean isDefaultSource() {
        // A source that was never set stays 0 and counts as default. Throws if no card is bound.
        return (cardData.getSource() != 2);
    }

    public Drawable getBottomGradient() {
        return ResourceUtils.getDrawable(R.drawable.gradient_bottom_up_flow);
    }

    public boolean hasPlaces() {
        // Unlike the other getters, this returns false instead of throwing when no card is bound.
        return cardData != null && cardData.getNoOfPlaces() > 0;
    }

    public boolean shouldApplyPadding() {
        return true;
    }
}
