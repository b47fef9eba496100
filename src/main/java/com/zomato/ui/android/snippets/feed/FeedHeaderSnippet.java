/*
 * Custom LinearLayout that inflates a data-bound feed header holding a restaurant snippet and a
 * user snippet, and binds both to one FeedHeaderViewModel. Callers push a SnippetData through
 * setSnippetData and a SnippetClickListener through setSnippetOnClick; the view model keeps both.
 * Clicks on the two child views, and follow or bookmark toggles, go to listener objects owned by
 * the view model. Those objects read the current data and listener only when an event fires, so
 * data and listener may be set in either order after construction. The null-safe getters feed the
 * layout's binding expressions.
 */
package com.zomato.ui.android.snippets.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.BaseObservable;

import com.zomato.ui.android.binding.FeedHeaderSnippetBinding;
import com.zomato.ui.android.buttons.FollowButton;
import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData;

public class FeedHeaderSnippet extends LinearLayout {
    /**
     * Assigned in initViews by every constructor, so it is non-null once construction finishes;
     * its snippet variable holds the only view model the setters below reach.
     */
    FeedHeaderSnippetBinding binding;

    public FeedHeaderSnippet(Context context) {
        super(context);
        initViews(context);
    }

    public FeedHeaderSnippet(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FeedHeaderSnippet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates with attachToParent true, so the header's views become children of this layout
     * rather than being returned for the caller to add.
     */
    private void initViews(Context context) {
        binding = FeedHeaderSnippetBinding.inflate(LayoutInflater.from(context), this, true);
        FeedHeaderViewModel viewModel = new FeedHeaderViewModel();
        // The listener objects are fields of the view model and read its data at click time, so
        // later calls to setSnippetData need no re-registration.
        binding.getRoot().findViewById(R.id.restaurant_snippet).setOnClickListener(viewModel.restaurantClickListener);
        binding.getRoot().findViewById(R.id.user_snippet).setOnClickListener(viewModel.userClickListener);
        binding.setSnippet(viewModel);
    }

    /**
     * If the view model is absent, the data is dropped without error.
     */
    public void setSnippetData(SnippetData data) {
        FeedHeaderViewModel viewModel = binding.getSnippet();
        if (viewModel != null) {
            viewModel.setData(data);
            // notifyChange marks every property of the BaseObservable as changed, so all binding
            // expressions call the getters again. Without it the views keep showing the previous
            // data.
            viewModel.notifyChange();
        }
    }

    /**
     * Stores the listener on the same view model whose click handlers are already registered, so
     * it takes effect on the next click.
     */
    public void setSnippetOnClick(SnippetClickListener listener) {
        if (binding != null && binding.getSnippet() != null)
            binding.getSnippet().setListener(listener);
    }

    public void setOverflowButtonClickListener(OnClickListener listener) {
        // The view with id restaurant_snippet must be a NitroRestaurantSnippet, or this cast
        // throws ClassCastException.
        NitroRestaurantSnippet res = (NitroRestaurantSnippet) binding.getRoot().findViewById(R.id.restaurant_snippet);
        res.setOverflowButtonClickListener(listener);
    }

    /**
     * Holds the current SnippetData and SnippetClickListener; each getter returns null or false
     * while data is null, so the layout can bind before any data arrives.
     */
    public static class FeedHeaderViewModel extends BaseObservable {
        public SnippetData data;
        public SnippetClickListener listener;

        public OnClickListener restaurantClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no data the listener is still called, with a null restaurant; nothing is
                // called only when no listener is set.
                RestaurantSnippetData item = data == null ? null : data.restaurantData;
                if (listener != null)
                    listener.onRestaurantClicked(item);
            }
        };
        public OnClickListener userClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSnippetData item = data == null ? null : data.userData;
                if (listener != null)
                    listener.onUserClicked(item);
            }
        };
        /**
         * Forwards the FollowButton's new follow state together with the current user data, which
         * may be null.
         */
        public FollowButton.FollowClickListener userFollowListener = new FollowButton.FollowClickListener() {
            @Override
            public void onFollowClicked(boolean isFollowed) {
                UserSnippetData item = data == null ? null : data.userData;
                if (listener != null)
                    listener.onUserFollowChanged(item, isFollowed);
            }
        };

        /**
         * Forwards the new bookmark state with the restaurant from getRestaurantData, which is
         * null when no data is set.
         */
        public RestaurantSnippetViewModel.OnBookmarkChangeListener restaurantFollowListener =
                new RestaurantSnippetViewModel.OnBookmarkChangeListener() {
                    @Override
                    public void onBookmarkToggled(boolean isBookmarked) {
                        if (listener != null)
                            listener.onRestaurantFollowChanged(getRestaurantData(), isBookmarked);
                    }
                };

        public void setData(SnippetData data) {
            this.data = data;
        }

        public void setListener(SnippetClickListener listener) {
            this.listener = listener;
        }

        public FeedTypeView.FeedTypeData getFeedTypeData() {
            return data == null ? null : data.feedTypeData;
        }

        public RestaurantSnippetData getRestaurantData() {
            return data == null ? null : data.restaurantData;
        }

        public UserSnippetData getUserData() {
            return data == null ? null : data.userData;
        }

        public boolean isFeedTypeVisible() {
            return data != null && data.feedTypeData != null;
        }

        public boolean isFollowed() {
            return data != null && data.followed;
        }

        /**
         * True only for type RESTAURANT_USER with user data present; a null type gives false.
         */
        public boolean isRestaurantUser() {
            return data != null && data.userData != null && data.type == Type.RESTAURANT_USER;
        }

        /**
         * Example: resId 42 with type RESTAURANT_ONLY gives true; resId 0, or type NONE, or a null
         * type gives false.
         */
        public boolean hasValidRestaurant() {
            return data != null && data.restaurantData != null && data.restaurantData.getResId() > 0
                    && (data.type == Type.RESTAURANT_USER || data.type == Type.RESTAURANT_ONLY);
        }

    }

    /**
     * Chooses which parts of the header the checks above allow; NONE fails both isRestaurantUser
     * and hasValidRestaurant.
     */
    public enum Type {
        RESTAURANT_ONLY,
        RESTAURANT_USER,
        NONE
    }

    /**
     * Plain holder filled by the caller through its public fields; followed drives isFollowed.
     */
    public static class SnippetData {
        public RestaurantSnippetData restaurantData;
        public FeedTypeView.FeedTypeData feedTypeData;
        public UserSnippetData userData;
        public Type type;
        public boolean followed;
        public boolean showFeedType;
    }

    /**
     * The data arguments may be null when the header has no data yet.
     */
    public interface SnippetClickListener {
        void onRestaurantClicked(RestaurantSnippetData restaurant);

        void onUserClicked(UserSnippetData user);

        void onUserFollowChanged(UserSnippetData user, boolean toFollow);

        void onRestaurantFollowChanged(RestaurantSnippetData restaurant, boolean toFollow);

    }
}
