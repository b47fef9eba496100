/*
 * Base fragment for a scrollable feed. It builds a FeedListFragmentViewModel with itself as the
 * callback host and a repository supplied by the subclass, then binds that view model to the feed
 * layout. Each callback becomes a navigation, sharing, calling or review-editing action. Almost
 * every callback first checks isAdded, because it needs getActivity to build intents or dialogs.
 * Share actions send a plain-text ACTION_SEND intent through a chooser. Calling keeps its
 * PhoneDialer so the permission result can dial again, and onDestroyView destroys the view model
 * and drops it.
 */
package com.application.zomato.user.profile.views;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.chooserestaurant.ChooseRestaurantActivity;
import com.application.zomato.databinding.FeedListFragmentBaseBinding;
import com.application.zomato.gallery.ZGallery;
import com.application.zomato.newRestaurant.view.MenuGallery;
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity;
import com.application.zomato.user.expertDetail.view.ExpertStoryListActivity;
import com.application.zomato.user.profile.repository.NewsFeedRepository;
import com.application.zomato.user.profile.viewModel.FeedListFragmentViewModel;
import com.library.zomato.jumbo2.event.EventInfo;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.mediakit.host.HostHolder;
import com.zomato.library.mediakit.photos.photos.model.SelectMediaSource;
import com.zomato.library.mediakit.photos.photos.view.SelectMediaActivity;
import com.zomato.library.mediakit.reviews.display.actions.ReviewActions;
import com.zomato.library.mediakit.reviews.display.view.ReviewActionListener;
import com.zomato.library.mediakit.reviews.display.view.ReviewDetails;
import com.zomato.library.mediakit.reviews.display.view.ReviewOptionBottomSheet;
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity;
import com.zomato.ui.android.dialogs.PermissionDialogs;
import com.zomato.ui.android.dialogs.ZCustomAlertDialog;
import com.zomato.ui.android.helpers.UrlOpener;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.mvvm.viewmodel.fragment.ViewModelFragment;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.ui.android.utils.dialer.PhoneDialer;
import com.zomato.zdatakit.permission.PermissionHelper;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.userModals.ExpertSubzone;
import com.zomato.zdatakit.userModals.UserCompact;

import java.util.ArrayList;

public abstract class FeedListFragment extends ViewModelFragment implements FeedListFragmentViewModel.FeedCallbacks {


    /**
     * Profile user id passed to the view model. It is read when buildViewModel runs, so subclasses
     * must set it before then.
     */
    protected int userId;

    @Override
    protected BaseViewModel createViewModel(BaseViewModel.SavedState savedState) {
        return buildViewModel(savedState);
    }

    protected FeedListFragmentViewModel buildViewModel(BaseViewModel.SavedState savedState) {
        // Subclasses may override this to return a more specific view model; onCreateView casts
        // whatever comes back to FeedListFragmentViewModel.
        return new FeedListFragmentViewModel(this, savedState, createRepository(), userId);
    }

    /**
     * Called on every view model build, so each new view model gets its own repository.
     */
    protected abstract NewsFeedRepository createRepository();

    private FeedListFragmentBaseBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_feed_list, container, false);
        // Binds the inflated view to the current view model so layout expressions can read it.
        binding = FeedListFragmentBaseBinding.bind(v);
        binding.setViewModel((FeedListFragmentViewModel) viewModel);
        RecyclerView feedRecyclerView = (RecyclerView) v.findViewById(R.id.feed_list);
        // A fixed size lets the RecyclerView skip re-measuring itself when adapter contents
        // change.
        feedRecyclerView.setHasFixedSize(true);
        return v;
    }

    @Override
    public boolean hasMore() {
        // Always reports more pages.
        return true;
    }

    @Override
    public void openRestaurantDetails(int resId, String resName, String sourceId, String trigerIdentifier) {
        // Guard shared by most callbacks: a detached fragment has no activity to start intents
        // from.
        if (!isAdded()) return;

        Intent intent = new Intent(getActivity(), TabbedRestaurantActivity.class);
        // Extras name the restaurant and record which page and trigger led to the tap.
        intent.putExtra("Source", "feed");
        intent.putExtra("res_id", resId);
        intent.putExtra("res_name", resName);
        intent.putExtra("event_type", "button_tap");
        intent.putExtra("trigger_identifier", trigerIdentifier);
        intent.putExtra("trigger_page", sourceId);
        getActivity().startActivity(intent);
    }

    @Override
    public boolean isCacheAvailable() {
        // True only when the fragment is attached and the device has a network connection.
        return isAdded() && getActivity() != null && NetworkUtils.isNetworkConnected(getActivity());
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Returns null when detached; otherwise it returns a new vertical LinearLayoutManager on
        // each call.
        if (isAdded() && getActivity() != null) {
            return new LinearLayoutManager(getActivity());
        }
        return null;
    }

    @Override
    public void onLoginRequired(int newTabId) {
        if (isAdded() && getActivity() != null) {
            AppHelper.openLoginActivity(false, getActivity(), "FeedListPage");
        }
    }

    @Override
    public void openUserProfile(int userId, String pageSource, String subSource) {
        if (!isAdded()) return;

        // Logs the visit with the caller's page and sub-source, then opens the profile with the id
        // under "USERID", the key UserProfileFeedViewModel reads.
        EventInfo.builder()
                .setEventName("visited_user_profile")
                .setCategory(pageSource)
                .setSource(subSource)
                .setLabel("button_tap")
                .send();

        Intent intent = new Intent(getActivity(), UserProfileActivity.class);
        intent.putExtra("source", "NewsFeed");
        intent.putExtra("USERID", userId);
        getActivity().startActivity(intent);
    }

    @Override
    public void openRestaurant(RestaurantSnippetData data) {
        if (!isAdded()) return;

        // Opens the photo upload screen for the snippet's restaurant.
        Intent intent = new Intent(getActivity(), SelectMediaActivity.class);
        intent.putExtra("res_id", data.getResId());
        intent.putExtra("res_name", data.getRestaurantName());
        intent.putExtra("source", SelectMediaSource.PHOTO_UPLOAD);
        getActivity().startActivity(intent);
    }

    @Override
    public void openAddReview(RestaurantSnippetData data, String category, String source) {
        if (!isAdded()) return;

        EventInfo.builder()
                .setEventName("started_write_review_flow")
                .setCategory(category)
                .setSource(source)
                .setLabel("button_tap")
                .send();

        // Analytics uses the caller's category and source, while the review screen is told it was
        // opened from the feed page.
        WriteReviewActivity.launchFromRestaurantSnippet(getActivity(), data, "feed_page");
    }

    @Override
    public void openRestaurantChooser(ChooseRestaurantActivity.Target reason) {
        if (!isAdded()) return;

        ChooseRestaurantActivity.start(getActivity(), reason);
    }

    @Override
    public void openReviewComments(int reviewId, boolean focusToComment, String pageSource, String subSource, int restaurantId) {
        if (!isAdded()) return;

        EventInfo.builder()
                .setEventName("opened_review_detail_page")
                .setCategory(pageSource)
                .setSource(subSource)
                .setLabel("button_tap")
                .send();

        // Opens the review detail with its restaurant id, always tagged as coming from the user
        // page.
        Intent intent = ReviewDetails.Companion.createIntentWithResId(getActivity(), reviewId, restaurantId, "user_page");
        getActivity().startActivity(intent);
    }

    @Override
    public void shareReview(Review review, RestaurantSnippetData mainRestaurantItem, String pageSource, String subSource) {
        if (!isAdded()) return;

        EventInfo.builder()
                .setEventName("share_review")
                .setCategory(pageSource)
                .setSource(subSource)
                .setLabel("button_tap")
                .send();


        String sharingText;
        // mainRestaurantItem is read here without a null check, so it must be non-null. The shared
        // text is the share_review template filled with "name, address", followed by the review's
        // link.
        String resNameAddress = mainRestaurantItem.getRestaurantName() + ", " + mainRestaurantItem.getRestaurantAddress();
        String reviewUrl = " https://share.example/review/" + review.getReviewId();
        sharingText = ResourceUtils.getFormattedString(R.string.share_review, new Object[]{resNameAddress}) + reviewUrl;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, sharingText);
        getActivity().startActivity(Intent.createChooser(intent, ResourceUtils.getString(R.string.toast_share_longpress)));
    }

    @Override
    public void sharePhoto(ZPhotoDetails photoItem, RestaurantSnippetData mainRestaurantItem, String pageSource, String subSource) {
        if (!isAdded()) return;

        EventInfo.builder()
                .setEventName("share_photo")
                .setCategory(pageSource)
                .setSource(subSource)
                .setLabel("button_tap")
                .send();


        String sharingText;
        // Stays empty when no restaurant is given, which selects the generic photo text below.
        String resNameAddress = "";

        String photoId = photoItem.getId();
        if (mainRestaurantItem != null)
            resNameAddress = mainRestaurantItem.getRestaurantName() + ", " + mainRestaurantItem.getRestaurantAddress();

        String photoUrl = " https://share.example/pv/" + photoId;

        // With a restaurant, the string contains at least ", ", so its length is above 1 and the
        // restaurant-specific template is used.
        if (resNameAddress.length() > 1)
            sharingText = ResourceUtils.getFormattedString(R.string.share_other_photo_restaurant, new Object[]{resNameAddress}) + photoUrl;
        else
            sharingText = ResourceUtils.getString(R.string.share_other_photo) + photoUrl;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, sharingText);
        getActivity().startActivity(Intent.createChooser(intent, ResourceUtils.getString(R.string.toast_share_longpress)));
    }


    @Override
    public void shareSubzoneExpert(ExpertSubzone expertData, UserCompact owner) {
        if (!isAdded()) return;

        String sharingText;
        // The owner's name and the subzone name fill the expert-story template, followed by the
        // expert's share URL; both arguments must be non-null.
        sharingText = ResourceUtils.getFormattedString(R.string.share_expert_story, new Object[]{owner.get_name(),
                expertData.getSubzoneName()}) + expertData.getShareUrl();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, sharingText);
        getActivity().startActivity(Intent.createChooser(intent, ResourceUtils.getString(R.string.toast_share_longpress)));
    }

    @Override
    public void openOthersTab(String source) {
        if (!isAdded()) return;
    }


    /**
     * Packs expert and owner details into extras for the expert story list screen. The review and
     * follower counts are sent as strings, while the subzone review count and the photo count are
     * sent as they come.
     */
    private void launchExpertStoryDetails(ExpertSubzone expertData, UserCompact owner) {
        if (!isAdded())
            return;

        Intent intent = new Intent(getActivity(), ExpertStoryListActivity.class);
        intent.putExtra("expertise_subzone_name", expertData.getSubzoneName());
        intent.putExtra("expertise_subzone_id", expertData.getSubzoneId());
        intent.putExtra("expertise_user_id", owner.getId());
        intent.putExtra("expertise_user_name", owner.get_name());
        intent.putExtra("exprtise_user_thumb", owner.get_thumb_image());
        intent.putExtra("expertise_user_verified", owner.isVerifiedUser());
        intent.putExtra("expertise_num_reviews", String.valueOf(owner.getReviewsCount()));
        intent.putExtra("expertise_hash", expertData.getUniqueHash());
        intent.putExtra("expertise_subzone_reviews", expertData.getNumReviews());
        intent.putExtra("expertise_num_followers", String.valueOf(owner.getFollowersCount()));
        intent.putExtra("expertise_stats_string", expertData.getStatsString());
        intent.putExtra("user_compact", owner);

        // Photos are attached only when present. If attaching them runs out of memory, the error
        // is logged and the fallback list holds at most the first photo.
        if (expertData.getPhotos() != null) {
            try {
                intent.putExtra("expertise_photos", expertData.getPhotos());
            } catch (OutOfMemoryError error) {
                ZCrashLogger.logException(error);
                // Fall back to passing only the first photo
                intent.putExtra("expertise_photos", new ArrayList<ZPhotoDetails>() {{
                    if (!ListUtils.isEmpty(expertData.getPhotos())) {
                        add(expertData.getPhotos().get(0));
                    }
                }});
            }
        }
        intent.putExtra("expertise_photos_count", expertData.getNumPhotos());
        getActivity().startActivity(intent);
    }

    @Override
    public void openSubzoneExpertComments(ExpertSubzone expertData, UserCompact owner) {
        if (!isAdded())
            return;

        // If either argument is missing, no screen opens, because the launcher reads fields of
        // both.
        if (expertData == null || owner == null)
            return;

        launchExpertStoryDetails(expertData, owner);
    }

    @Override
    public void openSubzoneExpert(ExpertSubzone expertData) {

    }


    @Override
    public void openCategory(String url) {
        if (!isAdded()) return;

        // Blank URLs are ignored; any other URL opens in a custom tab.
        if (!Strings.isBlank(url)) {
            UrlOpener.openCustomTab(url, getActivity(), null);
        }
    }

    @Override
    public void openPhotoGallery(ArrayList<String> photoIds, int dataPosition, int totalPhotoCount, Bundle extras, String pageSource, String subSource) {
        if (!isAdded()) return;

        EventInfo.builder()
                .setEventName("opened_photos_page")
                .setCategory(pageSource)
                .setSource(subSource)
                .setLabel("button_tap")
                .send();

        Intent intent = new Intent(getActivity(), ZGallery.class);
        // A caller's extras are reused, but the id list, position and total count overwrite any
        // keys with the same names.
        if (extras == null)
            extras = new Bundle();
        extras.putStringArrayList("photo_id_array", photoIds);
        extras.putInt("position", dataPosition);
        extras.putInt("total_photo_count", totalPhotoCount);
        intent.putExtras(extras);
        getActivity().startActivity(intent);
    }

    @Override
    public void openMenuPages(String[] photos, int position) {
        if (!isAdded()) return;

        // Menu photos open in the gallery in menu mode, starting at the given position.
        Intent intent = new Intent(getActivity(), MenuGallery.class);
        intent.putExtra("photos", photos);
        intent.putExtra("position", position);
        intent.putExtra("type", "menu");
        getActivity().startActivity(intent);
    }

    @Override
    public void shareText(String message) {
        if (!isAdded()) return;

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, message);
        getActivity().startActivity(Intent.createChooser(intent, ResourceUtils.getString(R.string.toast_share_longpress)));
    }

    /**
     * Dialer from the last callRestaurant call, kept so onRequestPermissionsResult can retry the
     * same call after permission is granted.
     */
    private PhoneDialer popupHelper;

    @Override
    public void callRestaurant(int phoneType, String values) {
        if (!isAdded()) return;

        // Each call replaces the stored dialer with a new one.
        popupHelper = new PhoneDialer(this, values, phoneType);
        popupHelper.dial();
    }

    @Override
    public void openReview(final Review review) {

        // Shows the review options sheet. One listener action hands the review to the host's edit
        // screen; the other asks for confirmation before deleting it.
        ReviewOptionBottomSheet.show(getChildFragmentManager(), true, new ReviewActionListener() {
            @Override
            public void onViewRestaurant() {
                deleteReview(review);
            }

            @Override
            public void onDeleteRequested() {
                ZCustomAlertDialog.Builder builder = new ZCustomAlertDialog.Builder(getActivity());
                builder.setMessage(getString(R.string.delete_review_dialog_message));
                // The positive button dismisses the dialog and then deletes the review by its id;
                // the negative button only dismisses.
                builder.setPositiveRes(R.string.delete_text).setNegativeRes(R.string.discard).setListener(new ZCustomAlertDialog.Listener() {
                    @Override
                    public void onPositive(ZCustomAlertDialog alertDialog) {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        ReviewActions.deleteReview(review.getReviewId());
                    }

                    @Override
                    public void onNegative(ZCustomAlertDialog alertDialog) {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    }
                }).show();
            }

            @Override
            public void onDismiss() {

            }
        });

    }


    private void deleteReview(Review review) {
        // Opens the host's edit-review screen with the review and its restaurant id, so the
        // review's restaurant must be non-null.
        HostHolder.host.openEditReview(getActivity(), review.getRestaurant().getId(), review);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code of the phone dialer's call permission
        if (requestCode == 6) {
            // If granted, dials again with the saved dialer and logs any exception instead of
            // letting it propagate.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    if (popupHelper != null)
                        popupHelper.dial();
                } catch (Exception e) {
                    ZCrashLogger.logException(e);
                }
            } else {
                // If denied, asks again for the first permission through the permission dialogs,
                // using the same request code so a later result comes back here.
                if (permissions.length > 0)
                    PermissionDialogs.requestPermission(new PermissionHelper.PermissionInfo(permissions[0], getActivity()), this, requestCode, true, null);
            }
        }
    }


    @Override
    public void onDestroyView() {
        // The view model is destroyed and dropped before the base teardown; for
        // UserProfileFeedViewModel, this also removes its login listener.
        if (viewModel != null)
            ((FeedListFragmentViewModel) viewModel).onDestroy();
        viewModel = null;
        super.onDestroyView();
    }
}
