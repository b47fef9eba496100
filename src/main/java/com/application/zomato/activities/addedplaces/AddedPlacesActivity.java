/*
 * Fetches the added places list over Retrofit and shows it in a RecyclerView that sits behind a
 * progress / no-content overlay. onCreate wraps the layout in an AddedPlacesView and calls
 * loadAddedPlaces, which shows the progress state and enqueues the request. The callback either
 * passes the list to showAddedPlaces or switches the overlay to a no-content state, whose retry
 * action runs loadAddedPlaces again. showAddedPlaces puts a page header first, tags each place
 * with view type 111 and gives the list to a new AddedPlacesAdapter. Tapping a row goes through
 * OnAddedPlaceClickListener to openRestaurant, which starts TabbedRestaurantActivity.
 */
package com.application.zomato.activities.addedplaces;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.data.Restaurant;
import com.application.zomato.network.api.AddPlacesApi;
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity;
import com.application.zomato.red.screens.progress.ProgressNoContentView;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.baseClasses.ZToolBarActivityWithAeroBar;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.holder.PageHeaderViewHolder2;
import com.zomato.ui.android.rating.InterstitialRatingBlock;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.sexyadapter.SexyAdapter;
import com.zomato.ui.android.utils.EmptyStateImages;
import com.zomato.ui.lib.atom.ZIconSupportTextView;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zimageloader.ZImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AddedPlacesActivity extends ZToolBarActivityWithAeroBar {

    /**
     * Created in onCreate; every load and result callback drives its overlay and list, so it must
     * exist before loadAddedPlaces runs.
     */
    AddedPlacesView addedPlacesView;

    /**
     * Holds the most recent request; each loadAddedPlaces call replaces it with a new one.
     */
    Call<AddPlacesResponseContainer> pendingCall;

    /**
     * Callback from a bound row to the activity, passed down through AddedPlacesView and the
     * adapter to each view holder.
     */
    public interface OnAddedPlaceClickListener {
        void onPlaceClicked(AddedPlace addedPlace);
    }

    OnAddedPlaceClickListener placeClickListener = new OnAddedPlaceClickListener() {
        @Override
        public void onPlaceClicked(AddedPlace addedPlace) {
            openRestaurant(addedPlace);
        }
    };

    /**
     * Set as the overlay's refresh listener, so the no-content retry action starts a full reload.
     */
    ClickListener retryClickListener = new ClickListener() {
        @Override
        public void onClick(View v) {
            loadAddedPlaces();
        }
    };

    /**
     * Assumes the place has non-null restaurant details, because the id is read without a check.
     * The extras other than the id tell the restaurant screen where the tap came from.
     */
    private void openRestaurant(AddedPlace addedPlace) {
        Intent resIntent = new Intent(this, TabbedRestaurantActivity.class);
        resIntent.putExtra("res_id", Integer.valueOf(addedPlace.getRestaurant().getId()));
        resIntent.putExtra("Source", "UAL");
        resIntent.putExtra("trigger_page", "added_places_screen");
        resIntent.putExtra("event_type", "button_tap");
        resIntent.putExtra("trigger_identifier", "added_restaurant_tapped");
        startActivity(resIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because AddedPlacesView looks up its overlay and
        // RecyclerView from it.
        setContentView(R.layout.layout_added_places);
        addedPlacesView = new AddedPlacesView(findViewById(R.id.added_places_root), placeClickListener, retryClickListener);
        // Leaves the toolbar title blank; the title string is shown in the list's page header item
        // instead.
        setToolbarTitle("");
        loadAddedPlaces();
    }

    /**
     * Can run again after a failure: it resets the overlay to progress-only before it sends a new
     * request. The results arrive later through the ApiCallback overrides below.
     */
    public void loadAddedPlaces() {
        // Shows the overlay with the spinner and hides any earlier no-content message, so a retry
        // starts from the loading state.
        addedPlacesView.overlay.setRootVisible(true);
        addedPlacesView.overlay.setProgressVisible(true);
        addedPlacesView.overlay.setNoContentVisible(false);
        pendingCall = RetrofitServiceFactory.createService(AddPlacesApi.class).fetchAddedPlaces(NetworkUtils.buildLanguageParamMap());
        pendingCall.enqueue(new ApiCallback<AddPlacesResponseContainer>() {
            @Override
            public void onResponseImpl(Call<AddPlacesResponseContainer> call, Response<AddPlacesResponseContainer> response) {
                // A non-2xx response or an empty body falls through to showNoContent(1).
                if(response.isSuccessful() && response.body() != null) {
                    // The status has to equal "success" exactly, which is case-sensitive. A
                    // missing inner response, a missing status or any other value shows no-content
                    // type 1.
                    if(response.body().getResponse() != null && response.body().getResponse().getStatus() != null && response.body().getResponse().getStatus().equals("success")) {
                        ArrayList<AddedPlace> data = response.body().getResponse().getAddedPlaces();
                        if(ListUtils.isEmpty(data)) {
                            // The type 2 set here is overwritten straight away, because
                            // showEmptyState sets type -1 with its own image and message.
                            addedPlacesView.showNoContent(2);
                            addedPlacesView.showEmptyState();
                        } else {
                            showAddedPlaces(data);
                        }
                    } else {
                        addedPlacesView.showNoContent(1);
                    }
                } else {
                    addedPlacesView.showNoContent(1);
                }
            }

            @Override
            public void onFailureImpl(Call<AddPlacesResponseContainer> call, Throwable t) {
                // A transport failure, such as no network, uses no-content type 0, which is
                // different from the type 1 used for a server reply that was not usable.
                addedPlacesView.showNoContent(0);
            }
        });
    }

    /**
     * Only reached with a non-empty list, so the loop below always has entries. For example, 3
     * places give 4 items: the header at position 0 and the places at positions 1 to 3.
     */
    private void showAddedPlaces(ArrayList<AddedPlace> data) {
        int size = ListUtils.isEmpty(data) ? 0 : data.size();
        // The capacity is one more than the number of places, which leaves room for the header.
        List<AdapterItem> items = new ArrayList<>(size + 1);
        // The header is not retyped; the adapter handles it as view type 0.
        items.add(new PageHeaderItem(ResourceUtils.getString(R.string.added_places_title)));

        for(AddedPlace place : data) {
            // Sets view type 111 so that the adapter's createItemViewHolder and onBindViewHolder
            // choose the place row holder.
            place.setType(111);
        }
        items.addAll(data);
        addedPlacesView.setItems(items);
    }

    /**
     * Builds rows from the shared item list. Type 0 becomes a page header and type 111 an added
     * place row, and the click listener is handed to each place row when it is bound.
     */
    class AddedPlacesAdapter extends SexyAdapter {

        OnAddedPlaceClickListener listener;
        public AddedPlacesAdapter(Context mContext, OnAddedPlaceClickListener listener) {
            super(mContext);
            this.listener = listener;
        }

        // View type 0 is the page header, 111 an added place row
        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
            switch (type) {
                case 0:
                    return createHeaderHolder(parent);
                case 111:
                    return createOrderingItemHolder(parent);
            }
            return null;
        }

        private RecyclerView.ViewHolder createOrderingItemHolder(ViewGroup parent) {
            View orderingItemView = inflateView(R.layout.ordering_item_view, parent);
            return new AddedPlaceViewHolder(orderingItemView);
        }

        private RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent) {
            View headerView = inflateView(R.layout.page_header_layout, parent);
            return new PageHeaderViewHolder2(headerView);
        }

        /**
         * The switch uses the same view types as createItemViewHolder, so each cast matches the
         * holder created for that position.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            int type = getItemViewType(position);
            switch(type) {
                case 0:
                    PageHeaderViewHolder2 holder = (PageHeaderViewHolder2) viewHolder;
                    holder.bind((PageHeaderItem) items.get(position));
                    break;
                case 111:
                    AddedPlaceViewHolder placeViewHolder = (AddedPlaceViewHolder) viewHolder;
                    placeViewHolder.bind((AddedPlace)items.get(position), listener);
                    break;
            }
        }
    }

    /**
     * Controls what the screen shows: the overlay for loading and no-content states, and the
     * RecyclerView once data arrives.
     */
    class AddedPlacesView {

        ProgressNoContentView overlay;
        RecyclerView recyclerView;
        OnAddedPlaceClickListener listener;

        public AddedPlacesView(View rootView, OnAddedPlaceClickListener placeClickListener, ClickListener retryClickListener) {
            overlay = new ProgressNoContentView(rootView.findViewById(R.id.added_places_overlay));
            recyclerView = rootView.findViewById(R.id.added_places_rv);
            // The list is laid out vertically, one row under another.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            this.listener = placeClickListener;
            overlay.setRefreshListener(retryClickListener);
        }

        /**
         * Builds a new adapter on every call instead of updating an existing one. A null list is
         * ignored and leaves the overlay as it was.
         */
        public void setItems(List<AdapterItem> items) {
            if(items == null) {
                return;
            }

            AddedPlacesAdapter adapter = new AddedPlacesAdapter(AddedPlacesActivity.this, listener);
            adapter.setItems(items);
            recyclerView.setAdapter(adapter);
            // Hiding the overlay shows the list underneath; the no-content flag is left as
            // loadAddedPlaces set it.
            overlay.setRootVisible(false);
            overlay.setProgressVisible(false);
        }

        /**
         * Replaces the spinner with the no-content view of the given type; the overlay's retry
         * action runs loadAddedPlaces.
         */
        public void showNoContent(int type) {
            overlay.setRootVisible(true);
            overlay.setProgressVisible(false);
            overlay.setNoContentVisible(true);
            overlay.noContentView.setNoContentViewType(type);
        }

        /**
         * Type -1 is set first, and after it the image and message are set here explicitly for the
         * empty list case.
         */
        void showEmptyState() {
            overlay.setRootVisible(true);
            overlay.setProgressVisible(false);
            overlay.setNoContentVisible(true);
            overlay.noContentView.setNoContentViewType(-1);
            overlay.noContentView.setImageDrawable(EmptyStateImages.noAddedPlacesIconRes);
            overlay.noContentView.setMessage(ResourceUtils.getString(R.string.ncv_no_added_places));
        }
    }

    /**
     * Binds an added place into the shared ordering_item_view layout. Only the name, address,
     * thumbnail, "added on" row and status row stay visible.
     */
    class AddedPlaceViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        private ZRoundedImageView thumbImage;
        private ZTextView nameText;
        private ZTextView addressText;
        public ZIconSupportTextView actionButton;
        private ZTextView key0Text;
        private ZTextView key1Text;
        private ZTextView key2Text;
        private ZTextView key3Text;
        private LinearLayout value0Layout;
        private ZTextView value0Text;
        private ZTextView value1Text;
        private ZTextView value2Text;
        private ZTextView value3Text;
        private ZTextView deliveryRatingText;
        private InterstitialRatingBlock ratingBlock;
        private LinearLayout bottomContainer;
        private NitroZSeparator separator;
        private LinearLayout keyValueContainer;

        public AddedPlaceViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = itemView.findViewById(R.id.restaurant_name);
            addressText = itemView.findViewById(R.id.restaurant_address);
            thumbImage = itemView.findViewById(R.id.restaurant_thumb_image);
            deliveryRatingText = itemView.findViewById(R.id.delivered_and_rated_text);
            ratingBlock = itemView.findViewById(R.id.rating_tag);
            actionButton = itemView.findViewById(R.id.text_button);

            key0Text = itemView.findViewById(R.id.key_0);
            key1Text = itemView.findViewById(R.id.key_1);
            key2Text = itemView.findViewById(R.id.key_2);
            key3Text = itemView.findViewById(R.id.key_3);

            value0Layout = itemView.findViewById(R.id.value_0_layout);
            value0Text = itemView.findViewById(R.id.value_0);
            value1Text = itemView.findViewById(R.id.value_1);
            value2Text = itemView.findViewById(R.id.value_2);
            value3Text = itemView.findViewById(R.id.value_3);
            separator = itemView.findViewById(R.id.ordering_item_seperator);
            keyValueContainer = itemView.findViewById(R.id.ordering_item_key_value_container);
            bottomContainer = itemView.findViewById(R.id.ordering_item_bottom_container);
        }

        /**
         * A null place leaves the holder exactly as it was. A null restaurant skips only the name,
         * address and thumbnail; the key/value rows and the click handler are still bound.
         */
        void bind(final AddedPlace place, final OnAddedPlaceClickListener listener) {
            if(place != null) {
                Restaurant restaurant = place.getRestaurant();
                if(restaurant != null) {
                    nameText.setText(restaurant.getName());
                    // The verbose locality is used when it is not empty. For example, if the
                    // verbose locality is empty and the locality is "Central", the address shown
                    // is "Central".
                    String address = restaurant.getLocality();
                    if(!TextUtils.isEmpty(restaurant.getLocalityVerbose())) {
                        address = restaurant.getLocalityVerbose();
                    }
                    addressText.setText(address);
                    // falls back to a bundled placeholder drawable
                    String thumbUrl = !TextUtils.isEmpty(restaurant.getThumbimage()) ? restaurant.getThumbimage() : "drawable://2131231150";
                    ZImageLoader.load(thumbImage, null, thumbUrl);
                }

                // Slots 0 and 3 are hidden, so only slots 1 and 2 are used, for the added date and
                // the status.
                key0Text.setVisibility(View.GONE);
                value0Layout.setVisibility(View.GONE);
                key1Text.setText(ResourceUtils.getString(R.string.app_added_on));
                key2Text.setText(ResourceUtils.getString(R.string.status));
                value1Text.setText(place.getDateAdded());
                value2Text.setText(place.getStatusText());
                if(!TextUtils.isEmpty(place.getColorCodeString())) {
                    // The "#" is added here, so a value such as "FF0000" becomes "#FF0000" before
                    // it is parsed.
                    value2Text.setTextColor(Color.parseColor("#"+place.getColorCodeString()));
                }

                // Hides every part of the ordering layout that has nothing to show for an added
                // place, and removes the padding of the key/value block.
                key3Text.setVisibility(View.GONE);
                value3Text.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);

                ratingBlock.setVisibility(View.GONE);
                deliveryRatingText.setVisibility(View.GONE);
                separator.setVisibility(View.GONE);
                bottomContainer.setVisibility(View.GONE);
                keyValueContainer.setPadding(0, 0, 0, 0);

                // The whole row is the tap target. The listener is checked for null when the tap
                // happens, not when the row is bound.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null) {
                            listener.onPlaceClicked(place);
                        }
                    }
                });
            }
        }
    }
}
