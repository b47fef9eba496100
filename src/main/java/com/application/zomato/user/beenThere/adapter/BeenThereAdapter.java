/*
 * Drives a RecyclerView list of visited restaurants mixed with header, separator, filter,
 * city-message and loader rows, and each row kind is picked by the type a CustomUserBeenThereData
 * item reports. createItemViewHolder dispatches on that type to a builder method that inflates the
 * layout, applies the shared paddings and pairs the view with its binding and view model.
 * Restaurant rows fill a rating card from the item's RestaurantCompact and report clicks to the
 * ItemClickListener given at construction. addItemOfType and removeItemsOfType append a loader row
 * at the end of the list and take it off again.
 */
package com.application.zomato.user.beenThere.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.databinding.NitroSelectCityMsgItemBinding;
import com.application.zomato.databinding.RestaurantItemBinding;
import com.application.zomato.databinding.RestaurantItemBinding2;
import com.application.zomato.search.viewmodel.SearchQueryItemViewModel;
import com.application.zomato.user.beenThere.model.CustomUserBeenThereData;
import com.google.android.gms.tasks.Tasks;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentPageHeaderItem;
import com.zomato.restaurantkit.newRestaurant.models.BaseRestaurantItemRVData;
import com.zomato.ui.android.binding.PageHeaderBinding;
import com.zomato.ui.android.filter.FilterCellViewHolder;
import com.zomato.ui.android.helpers.DebouncedClickListener;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.LoaderViewModel;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ReviewLoaderViewHolder;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.lib.atom.ZTag;
import com.zomato.ui.lib.organisms.snippets.rescards.type3.ZRestaurantCardType3;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.userModals.UserRating;

import java.util.concurrent.Callable;

public class BeenThereAdapter extends ItemAdapter<CustomUserBeenThereData> {

    /**
     * Both paddings are looked up once per adapter and reused for every holder it creates.
     */
    private final int sidePadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding);
    private final int betweenPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_between_padding);

    private ItemClickListener itemListener;
    private FilterClickListener filterListener;

    public interface ItemClickListener {
        void onItemClick(RestaurantCompact item, int pos);
    }

    public interface FilterClickListener {
        void onFilterClick();
    }

    public BeenThereAdapter(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        BindingViewHolder viewHolder = null;

        // An unknown view type falls through to default and returns null.
        switch (viewType) {

            case CustomUserBeenThereData.TYPE_RESTAURANT_ITEM:
                viewHolder = createRestaurantHolder(parent);
                break;

            case CustomUserBeenThereData.TYPE_LOADER:
                viewHolder = createLoaderHolder(parent);
                break;

            case CustomUserBeenThereData.TYPE_HEADER_ITEM:
                viewHolder = createHeaderHolder(parent);
                break;

            case CustomUserBeenThereData.TYPE_SEPARATOR:
                viewHolder = createSeparatorHolder(parent);
                break;

            case CustomUserBeenThereData.TYPE_FILTER:
                viewHolder = createFilterHolder(parent);
                break;

            case CustomUserBeenThereData.TYPE_NITRO_TEXT:
                viewHolder = createSelectCityHolder(parent);
                break;

            default:
                break;
        }

        return viewHolder;
    }

    private BindingViewHolder createSelectCityHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nitro_select_city_msg_item, parent, false);
        // The message row gets side padding on the left and right, the smaller between-padding on
        // top, and side padding again at the bottom.
        view.setPadding(sidePadding, betweenPadding, sidePadding, sidePadding);
        SearchQueryItemViewModel viewModel = new SearchQueryItemViewModel();
        NitroSelectCityMsgItemBinding binding = NitroSelectCityMsgItemBinding.bind(view);
        binding.setViewModel(viewModel);
        return new BindingViewHolder(binding, viewModel);
    }


    private BindingViewHolder createFilterHolder(ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_cell_home, parent, false);
        applyHorizontalPadding(view);
        FilterCellViewHolder viewHolder = new FilterCellViewHolder(view);

        // Clicks are debounced and forwarded only when a filter listener has been set; with none
        // set they are ignored.
        viewHolder.filterView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (filterListener != null) {
                    filterListener.onFilterClick();
                }
            }
        });

        return viewHolder;
    }

    private void applyHorizontalPadding(View view) {
        view.setPadding(sidePadding, view.getPaddingTop(), sidePadding, view.getPaddingBottom());
    }

    private BindingViewHolder createSeparatorHolder(ViewGroup parent) {

        View view = new NitroZSeparator(parent.getContext());
        // The separator is built in code rather than inflated, so it needs its own layout params,
        // and the margins inset it by the side padding on both sides.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(sidePadding, 0, sidePadding, 0);
        view.setLayoutParams(layoutParams);
        return new BindingViewHolder(view, null, null);
    }

    private BindingViewHolder createHeaderHolder(ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_header_layout, parent, false);
        view.setPadding(0, 0, 0, sidePadding);
        // The view model starts from a blank PaymentPageHeaderItem, and the view gets only a
        // bottom padding equal to the side padding.
        PageHeaderViewModel viewModel = new PageHeaderViewModel(new PaymentPageHeaderItem());
        PageHeaderBinding binding = PageHeaderBinding.bindToView(view);
        binding.setData(viewModel);
        return new BindingViewHolder(view, binding, viewModel);
    }

    private BindingViewHolder createLoaderHolder(ViewGroup parent) {
        return ReviewLoaderViewHolder.createViewHolder(parent, new LoaderViewModel());
    }

    private RestaurantViewHolder createRestaurantHolder(ViewGroup parent) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurant_item, parent, false);

        // This view model's setItem does nothing with the data; the restaurant card is filled in
        // by RestaurantViewHolder.bindCard instead.
        ItemViewModel viewModel = new ItemViewModel() {
            @Override
            public void setItem(Object data) {
                bindItem((BaseRestaurantItemRVData) data);
            }

            public void bindItem(BaseRestaurantItemRVData data) {
            }
        };

        RestaurantItemBinding2 binding = RestaurantItemBinding.bind(view);
        return new RestaurantViewHolder(view, binding, viewModel);
    }

    private class RestaurantViewHolder extends BindingViewHolder {

        private ZRestaurantCardType3 card;

        RestaurantViewHolder(View itemView, ViewDataBinding binding, ItemViewModel<BaseRestaurantItemRVData> viewModel) {
            super(binding, viewModel);
            // The card is looked up once per holder and reused each time the holder is rebound to
            // another item.
            card = itemView.findViewById(R.id.resCardType3);
        }

        @Override
        public void bind(Object data) {
            bindRestaurant((BaseRestaurantItemRVData) data);
        }

        public void bindRestaurant(BaseRestaurantItemRVData data) {
            // The base bind runs first with the same item, and then the card views are set from
            // the restaurant.
            super.bind(data);
            bindCard(this.card, data);
        }

        private void bindCard(ZRestaurantCardType3 card, BaseRestaurantItemRVData data) {

            RestaurantCompact restaurant = data.getRestaurant();
            // With no restaurant in the item, the card's views and click listener are left
            // untouched.
            if (restaurant != null) {

                String name = restaurant.getName();
                // Prefers the verbose locality and falls back to the short one when the verbose
                // text is null or empty.
                String locality = TextUtils.isEmpty(restaurant.getLocalityVerbose()) ? restaurant.getLocality() : restaurant.getLocalityVerbose();
                String url = restaurant.getThumbimage();
                String[] ratingParams = getRatingParts(restaurant.getUserRating());
                String ratingText = ratingParams[0];
                String ratingColor = ratingParams[1];

                TextView title = card.findViewById(R.id.title);
                TextView subtitle = card.findViewById(R.id.subtitle);
                ZTag ratingTag = card.findViewById(R.id.rating_tag);
                ImageView thumbView = card.findViewById(R.id.image);

                // Each child view is set only when findViewById found it inside the card.
                if (title != null) {
                    title.setText(name);
                }

                if (subtitle != null) {
                    subtitle.setText(locality);
                }

                if (ratingTag != null) {
                    ratingTag.setText(ratingText);
                    ratingTag.setTagColor(AppHelper.parseColor(ratingColor));
                }

                ViewBindings.loadImageWithSize(thumbView, url, "", 0.0F);

                // The listener is replaced on every bind and captures this restaurant, while the
                // position is read at click time through getAdapterPosition, so it reflects moves
                // made since binding.
                card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onItemClick(restaurant, getAdapterPosition());
                        }
                    }
                });

            }

        }
    }

    /**
     * Returns a two-element array of rating text and colour string. For example, aggregate "4.1"
     * gives {"4.1", rating colour}, aggregate "0" with custom text "NEW" gives {"NEW", custom
     * colour}, and aggregate "0" with no custom text gives {"-", rating colour}. A null rating
     * gives {"-", ""}.
     */
    private String[] getRatingParts(UserRating rating) {

        String[] strings = new String[]{"-", ""};

        if (rating == null) {
            return strings;
        }

        String ratingText = rating.getAggregateRating();
        String ratingColor = "";

        // Text that is not a number, such as "NEW", counts as not above zero.
        if (TextUtils.isEmpty(ratingText) || !isAboveZero(ratingText)) {
            String customRatingText = rating.getCustomRatingText();
            if (!TextUtils.isEmpty(customRatingText)) {
                ratingText = customRatingText;
                ratingColor = rating.getCustomRatingColor();
            } else {
                ratingText = strings[0];
                ratingColor = rating.getRatingColor();
            }
        } else {
            ratingColor = rating.getRatingColor();
        }

        String[] newStrings = new String[2];
        newStrings[0] = ratingText;
        newStrings[1] = ratingColor;
        return newStrings;
    }

    private boolean isAboveZero(String text) {
        try {
            // The caller passes only non-empty text here. Text that parses to zero, a negative
            // number or NaN returns false, and so does text that cannot be parsed.
            return Double.valueOf(text) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void addItemOfType(int loaderSize) {

        // Returns early for an empty list or when the last item is already a loader, so a loader
        // is added only after real rows.
        if (ListUtils.isEmpty(getItems()) || ((CustomUserBeenThereData) getItems().get(getItems().size() - 1)).getType() == CustomUserBeenThereData.TYPE_LOADER) {
            return;
        }

        // Tasks.call runs the callable on the main thread, so the append and its insert
        // notification happen there, after this method has returned.
        Tasks.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                getItems().add(createLoaderItem());
                notifyItemInserted(getItems().size() - 1);
                return null;
            }
        });

    }

    public void removeItemsOfType(int loaderSize) {

        if (ListUtils.isEmpty(getItems())) {
            return;
        }

        // Only the last item is checked and removed, since addItemOfType appends the loader at the
        // end, and notifyItemRemoved reports the removal at that same index.
        int loaderIndex = getItems().size() - 1;
        if (((CustomUserBeenThereData) getItems().get(loaderIndex)).getType() == CustomUserBeenThereData.TYPE_LOADER) {
            getItems().remove(loaderIndex);
            notifyItemRemoved(loaderIndex);
        }
    }

    private CustomUserBeenThereData createLoaderItem() {

        // Builds an anonymous item whose only behaviour is reporting TYPE_LOADER, which routes it
        // to createLoaderHolder.
        return new CustomUserBeenThereData() {
            @Override
            public int getType() {
                return TYPE_LOADER;
            }
        };

    }


}
