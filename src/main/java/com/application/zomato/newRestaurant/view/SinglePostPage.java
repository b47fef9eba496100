/*
 * Activity that shows a single merchant post. It reuses the list page but builds a
 * MerchantPostViewModel and answers its item, view and back-press callbacks. It can be opened
 * either with the post and restaurant objects or with a restaurant id, post id and post type
 * passed as extras. The view model decides whether the toolbar shows a share icon and tells the
 * page when the event is populated. User actions such as back, photos, share and calling the
 * restaurant send analytics events under one page category.
 */
package com.application.zomato.newRestaurant.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.data.Restaurant;
import com.application.zomato.facebook.FragmentUtils;
import com.application.zomato.newRestaurant.bottomsheet.EventCallFragment;
import com.application.zomato.newRestaurant.callbacks.ItemActionListener;
import com.application.zomato.newRestaurant.g.ShopfrontAnalytics;
import com.application.zomato.newRestaurant.viewmodel.MerchantPostsActivity;
import com.application.zomato.newRestaurant.viewmodel.MerchantPostViewModel;
import com.library.zomato.jumbo2.event.EventInfo;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.baseClasses.BackPressAware;
import com.zomato.ui.android.helpers.UrlOpener;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.utils.dialer.PhoneDialer;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.ZMerchantPost;

public class SinglePostPage extends MerchantPostPage implements ItemActionListener, MerchantPostViewModel.MerchantPostView,
        BackPressAware {

    /**
     * Category sent with every analytics event built by the private track methods below.
     */
    private static String pageName = "event_details_page";

    @Override
    protected BaseViewModel createViewModel(Bundle savedInstanceState) {
        // Same delegation as the parent, but the overridden buildViewModel below supplies the post
        // view model.
        return buildViewModel(savedInstanceState);
    }

    public static void launchPost(Context context, RestaurantCompact resto,
                                  ZMerchantPost data, boolean showResSnippet){
        Intent intent = new Intent(context, SinglePostPage.class);
        intent.putExtra("show_res_snippet", showResSnippet);
        intent.putExtra("merchant_post", data);
        intent.putExtra("res_detail", resto);
        context.startActivity(intent);
    }

    public static void startPostActivity(Context context, int id, String postId, String infoKey, boolean showResSnippet) {
        Intent intent = buildPostIntent(context, id, postId, infoKey, showResSnippet);
        context.startActivity(intent);
    }

    public static Intent buildDefaultPostIntent(Context context, int id, String postId, String infoKey) {
        // Same as buildPostIntent, with the restaurant snippet shown.
        return buildPostIntent(context, id, postId, infoKey, true);
    }

    public static Intent buildPostIntent(Context context, int id, String postId, String infoKey, boolean showResSnippet) {
        Intent intent = new Intent(context, SinglePostPage.class);
        intent.putExtra("res_id", id);
        intent.putExtra("post_id", postId);
        intent.putExtra("post_type", infoKey);
        intent.putExtra("show_res_snippet", showResSnippet);
        return intent;
    }

    @Override
    public void setShowShareUrl(boolean canShare) {
        // When sharing is allowed, the toolbar gets the share icon-font glyph as its subtitle
        // action. Otherwise it is a plain toolbar with an empty title.
        View root = getBinding().getRoot();
        if (canShare) {
            Toolbar toolbar = (Toolbar) root.findViewById(R.id.toolbar);
            // The share icon's click goes to the view model's onShareClicked, not this
            // activity's override.
            setToolbarWithSubtitle(toolbar, "", ResourceUtils.getString3((R.string.icon_font_share)), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MerchantPostViewModel viewModel = (MerchantPostViewModel) getViewModel();
                    viewModel.onShareClicked();
                }
            });
        } else {
            setToolbarWithTitle((Toolbar) root.findViewById(R.id.toolbar), "", true, 0);
        }
    }

    @Override
    public void onEventPopulated() {
        View root = getBinding().getRoot();
        // The invalidation runs in a later main-thread pass rather than inside the callback, so
        // item decorations are recomputed for the populated content.
        root.findViewById(R.id.feed_list).post(new Runnable() {
            @Override
            public void run() {
                final RecyclerView listing = (RecyclerView) getBinding().getRoot().findViewById(R.id.feed_list);
                listing.invalidateItemDecorations();
            }
        });
    }

    @Override
    protected MerchantPostsActivity buildViewModel(Bundle savedInstanceState) {
        return new MerchantPostViewModel(getIntent().getExtras(), this);
    }

    @Override
    protected void logMenuOpened() {
        // Sends the single-event page-view event instead of the parent's all-events one. It is
        // still reached through the inherited onPhotos.
        MerchantPostsActivity viewModel = (MerchantPostsActivity) getViewModel();
        if (viewModel != null) {
            ShopfrontAnalytics.Companion.eventPageViewed(viewModel.getRestaurantId());
        }
    }

    @Override
    public void onPhotoGallery(String[] photos, int position, String title) {
        // A separate gallery path from onPhotos: it sends photos_viewed instead of the page-view
        // event and does not check isFinishing.
        trackPhotosViewed();
        Intent galleryIntent = new Intent(this, MenuGallery.class);
        galleryIntent.putExtra("photos", photos);
        galleryIntent.putExtra("position", position);
        galleryIntent.putExtra("type", "menu");
        galleryIntent.putExtra("EXTRA_TITLE", title);
        startActivity(galleryIntent);
    }

    @Override
    public void onRestaurantClick(RestaurantCompact restaurant) {
        // Packs the id and a stripped-down restaurant object into a nested bundle sent under the
        // Init extra.
        Bundle initBundle = new Bundle();
        initBundle.putInt("res_id", restaurant.getId());
        initBundle.putSerializable("Restaurant", restaurant.getStrippedDownRestaurantObject());

        Intent i = new Intent(this, TabbedRestaurantActivity.class);
        i.putExtra("Init", initBundle);

        startActivity(i);
    }

    @Override
    public void onRestaurantDetails(RestaurantCompact restaurant) {
        trackRestaurantCalled();
        Bundle args = new Bundle();
        // The compact restaurant is wrapped in a full Restaurant for the call bottom sheet. The
        // sheet is tagged with its class name so isBackPressHandled can find it.
        args.putSerializable("RESTAURANT", new Restaurant(restaurant));

        EventCallFragment fragment = new EventCallFragment();
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), EventCallFragment.class.getName());
    }

    @Override
    public void onShareMessage(String text) {
        // Unlike the inherited onShare, this logs an analytics event and does not check
        // isFinishing.
        trackEventShared();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(sendIntent, ResourceUtils.getString3(
                (R.string.toast_share_longpress))));
    }

    @Override
    public void onBookLinkClick(String url) {
        UrlOpener.openUrlInBrowser(url, this);
    }

    @Override
    public boolean isBackPressHandled() {
        // The back tap is logged on every press, whether or not the sheet is open.
        trackBackTapped();

        EventCallFragment fragment = (EventCallFragment) FragmentUtils.findFragment(this, EventCallFragment.class.getName());
        // An open call sheet absorbs the back press. Otherwise, returning false lets normal back
        // handling go ahead.
        if (fragment != null) {
            fragment.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onItemAction(int id, String tag) {
        if (isFinishing())
            return;

        // Unlike the parent, this does not keep the dialer in the dialog field. So the inherited
        // permission-result handler has no dialer of its own to retry for calls started here.
        new PhoneDialer(this, tag, id).dialWithCallback(null);
    }

    private void trackBackTapped() {
        EventInfo.builder().setEventName("back_tapped").setCategory(pageName).send();
    }

    private void trackPhotosViewed() {
        EventInfo.builder().setEventName("photos_viewed").setCategory(pageName).send();
    }

    private void trackEventShared() {
        EventInfo.builder().setEventName("event_shared").setCategory(pageName).send();
    }

    private void trackRestaurantCalled() {
        EventInfo.builder().setEventName("restauarant_called").setCategory(pageName).send();
    }

    @Override
    public void onMerchantPost(RestaurantCompact restaurant, ZMerchantPost post) {

    }

    @Override
    protected void setupList() {

    }

}
