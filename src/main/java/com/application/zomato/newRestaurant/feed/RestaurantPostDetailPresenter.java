/*
 * Shows a single restaurant post, either handed over in the arguments or fetched from the
 * restaurant_post endpoint. The constructor decides which: a serialized merchant_post fills posts
 * and clears needsFetch, otherwise res_id, post_id and post_type are kept for a later fetch.
 * reload then either calls onPreUnlock on the view or runs fetchPost. fetchPost shows loading,
 * sends the request with language and image-size parameters, replaces posts and restaurant with
 * the response, and reports onPostLoaded or onPostFailed.
 */
package com.application.zomato.newRestaurant.feed;

import android.os.Bundle;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.api.RestaurantApi;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.restaurantkit.newRestaurant.models.SeperatorData;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zdatakit.restaurantModals.ZMerchantPost;
import com.zomato.zdatakit.restaurantModals.ZMerchantPostHeavy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class RestaurantPostDetailPresenter extends RestaurantPostsPresenter {
    private boolean needsFetch;
    private boolean showResSnippet;
    private RestaurantPostView view;
    private int resId;
    private String postId;
    private String postType;

    public RestaurantPostDetailPresenter(RestaurantPostView contract, Bundle arguments) {
        super(contract, arguments);

        this.view = contract;
        this.needsFetch = true;
        ZMerchantPost post = null;

        // merchant_post wins over the id keys. With neither present, needsFetch stays true and
        // resId, postId and postType keep 0, null and null, which fetchPost then sends as they
        // are.
        if (arguments.containsKey("merchant_post")) {
            post = (ZMerchantPost) arguments.getSerializable("merchant_post");
            needsFetch = false;
        } else if (arguments.containsKey("res_id") && arguments.containsKey("post_id") && arguments.containsKey("post_type")) {
            resId = arguments.getInt("res_id");
            postId = arguments.getString("post_id");
            postType = arguments.getString("post_type");
        }

        // Defaults to true when the key is absent.
        showResSnippet = arguments.getBoolean("show_res_snippet", true);

        if (post != null) {
            // Drops any posts the superclass copied from merchant_posts, so the list holds just
            // this one post.
            if (posts == null) posts = new ArrayList<>();
            else posts.clear();

            posts.add(post);
        }
    }

    @Override
    public void reload() {
        if (needsFetch) {
            // Both branches pass nulls, and the overrides below ignore their arguments.
            onAction(null, null);
        } else {
            onEvent(null, null);
        }
    }

    @Override
    protected void onEvent(String name, Map<String, String> data) {
        if (view != null) {
            view.onPreUnlock();
        }
    }

    @Override
    protected void onAction(String actionId, Map<String, String> data) {
        fetchPost(resId, postId, postType);
    }

    private void fetchPost(int resId, String postId, String postType) {
        // The loading state is shown before the request is queued, and each view call is skipped
        // once finish has cleared the view.
        if (view != null) view.showLoading2();

        Call<ZMerchantPostHeavy> postCall = RetrofitServiceFactory.create(RestaurantApi.class).getRestaurantPost(resId, postId, postType, buildParams());
        postCall.enqueue(new ApiCallback<ZMerchantPostHeavy>() {
            @Override
            public void onResponseImpl(Call<ZMerchantPostHeavy> call, Response<ZMerchantPostHeavy> response) {
                // A non-2xx status or an empty body is handed to onFailure with an Invalid API
                // response error, leaving posts and restaurant untouched.
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, new Throwable("Invalid API response"));
                    return;
                }

                ZMerchantPostHeavy post = response.body();
                // The fetched post replaces the list contents, and the restaurant is replaced with
                // the one the post carries.
                if (posts == null) posts = new ArrayList<>();
                else posts.clear();
                posts.add(post);
                restaurant = post.getRestaurantCompact();

                if (view != null) view.onPostLoaded();
            }

            @Override
            public void onFailureImpl(Call<ZMerchantPostHeavy> call, Throwable t) {
                if (view != null) view.onPostFailed();
            }
        });
    }

    private Map<String, String> buildParams() {
        // The language map may come back null, in which case a fresh map holds just the image
        // size.
        Map<String, String> queryMap = NetworkUtils.buildLanguageParamMap();
        if(queryMap == null) queryMap = new HashMap<>();

        // Width is the screen width less the side padding on both edges, e.g. 1080 - 2 × 48 = 984
        // pixels. The height is a fixed dimension.
        int width = ViewUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding) * 2;
        int height = ResourceUtils.getDimensionPixelSize(R.dimen.showcase_image_height);

        queryMap.put("image_width", String.valueOf(width));
        queryMap.put("image_height", String.valueOf(height));

        return queryMap;
    }

    @Override
    public List<FeedRecyclerViewData> getFeedItems() {
        // With no restaurant the superclass returns null, so the list holds only the separator.
        // Otherwise it is the header followed by the separator.
        List<FeedRecyclerViewData> data = super.getFeedItems();
        if (data == null) data = new ArrayList<>();
        data.add(new SeperatorData(0, true));
        return data;
    }

    public boolean getShowResSnippet() {
        return showResSnippet;
    }

    @Override
    public void finish() {
        // Clearing the view first means a response arriving after finish still replaces posts but
        // calls no view method. The superclass then removes its UploadManager listener.
        view = null;
        super.finish();
    }
}
