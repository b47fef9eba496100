/*
 * Gathers the callback interfaces of the restaurant page's view models, plus RestaurantView, into
 * one contract. A single implementer can then receive ad, table booking, recommendation, click,
 * video, post and cell events, and also render the page-level results declared here.
 */
package com.application.zomato.newRestaurant.callbacks;

import com.application.zomato.newRestaurant.models.data.v14.RestaurantContactNextPageData;
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantSectionHeaderRendererData;
import com.application.zomato.newRestaurant.viewmodel.AdsViewModel;
import com.application.zomato.newRestaurant.viewmodel.ClickListener;
import com.application.zomato.newRestaurant.viewmodel.EditorialReviewVideoViewModel;
import com.application.zomato.newRestaurant.viewmodel.TableBookingSlotsViewModel;
import com.application.zomato.newRestaurant.viewmodel.UserRecommendationViewModel;
import com.application.zomato.user.profile.viewModel.GenericPostViewModel;
import com.application.zomato.views.customViews.nitro.MagicCellViewModel;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.restaurantkit.newRestaurant.view2.RestaurantView;

public interface RestaurantActionListener extends AdsViewModel.AdActionListener,
        TableBookingSlotsViewModel.TableBookingListener, UserRecommendationViewModel.ActionListener,
        ClickListener, EditorialReviewVideoViewModel.OnVideoActionListener, GenericPostViewModel.GenericPostListener,
        MagicCellViewModel.MagicCellClickListener, RestaurantView {

    void showContact(RestaurantContactNextPageData data);

    void showBooking(BookingDetails data);

    void showSectionHeader(RestaurantSectionHeaderRendererData sectionHeaderData);

    /**
     * Receives a bare integer code rather than a model, so the implementer chooses what to show
     * for each code.
     */
    void showStatusCode(int code);
}
