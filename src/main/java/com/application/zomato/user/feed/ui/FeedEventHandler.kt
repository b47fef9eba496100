/*
 * Turns events emitted by a feed view model into Android UI actions, such as starting screens,
 * showing a bottom sheet, sharing text, copying to the clipboard and opening deep links. Each
 * observable on the view model is wired once in the constructor to one private handler. Most
 * handlers first check that the activity is still alive before acting. The activity, fragment
 * manager and view model are held only through weak references, so a handler does nothing once its
 * target has been collected.
 */
package com.application.zomato.user.feed.ui

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.data.Restaurant
import com.application.zomato.gallery.PhotoGalleryData
import com.application.zomato.newRestaurant.domain.RestaurantPageView
import com.application.zomato.newRestaurant.domain.presenters.RestaurantNavigator
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity
import com.application.zomato.user.UserAnalytics
import com.application.zomato.user.feed.postdetails.SinglePostStarter
import com.application.zomato.user.feed.postdetails.ui.SinglePostActivity
import com.application.zomato.user.feed.viewmodel.FeedInteraction
import com.application.zomato.user.profile.views.UserProfileActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.zdatakit.restaurantModals.Review
import java.lang.ref.WeakReference

class FeedEventHandler(
    viewModel: FeedInteraction,
    lifecycleOwner: LifecycleOwner,
    activity: FragmentActivity,
    fragmentManager: FragmentManager
) {
    /**
     * These weak references let the activity and fragment manager be garbage collected while
     * observers are still registered; every use must handle a null result.
     */
    private val activityRef = WeakReference(activity)
    private val fragmentManagerRef = WeakReference(fragmentManager)
    private val viewModelRef = WeakReference(viewModel)
    /**
     * Gallery and error messages go through this navigator, which is bound to the activity passed
     * at construction.
     */
    private val restaurantActionHandler: RestaurantPageView = RestaurantNavigator().apply { attachActivity(activity) }

    /**
     * Returns null once the activity has been collected, so the `?.` chains below silently skip
     * the action.
     */
    private val activity: FragmentActivity?
        get() = activityRef.get()

    /**
     * Observers are registered only once, here, and only if the view model is still reachable at
     * that moment. They are tied to the lifecycle owner, and null emissions are dropped by
     * `?.run`.
     */
    init {
        viewModelRef.get()?.postStarterEvent?.observe(lifecycleOwner, Observer {
            it?.run { openSinglePost(it) }
        })

        viewModelRef.get()?.filterEvent?.observe(lifecycleOwner, Observer {
            it?.run { showSocialActionSheet(it) }
        })


        viewModelRef.get()?.shareEvent?.observe(lifecycleOwner, Observer {
            it?.run { shareText(it) }
        })

        viewModelRef.get()?.positionEvent?.observe(lifecycleOwner, Observer {
            it?.run { openRestaurant(it) }
        })

        viewModelRef.get()?.galleryEvent?.observe(lifecycleOwner, Observer {
            it?.run { showGalleryPhotos(it) }
        })

        viewModelRef.get()?.messageEvent?.observe(lifecycleOwner, Observer {
            it?.run { openUri(it) }
        })

        viewModelRef.get()?.urlEvent?.observe(lifecycleOwner, Observer {
            it?.run { notifyPresenterText(it) }
        })

        viewModelRef.get()?.countEvent?.observe(lifecycleOwner, Observer {
            it?.run { openUserProfile(it) }
        })

        viewModelRef.get()?.titleEvent?.observe(lifecycleOwner, Observer {
            it?.run { copyToClipboard(it) }
        })

        viewModelRef.get()?.reviewEvent?.observe(lifecycleOwner, Observer {
            it?.run { shareReview(it) }
        })
    }

    fun copyToClipboard(text: String) {
        // A finishing or destroyed activity is skipped, so no screen or clipboard action starts
        // against a dead context.
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.run {
            LoginHelper.copyToClipboard(
                this,
                text,
                ResourceUtils.getString(R.string.copied_to_clipboard)
            )
        }
    }

    /**
     * In the pair, first is the optional existing review and second is the restaurant. They are
     * passed to the review screen in reverse order, with the fixed source tag "feed_home".
     */
    private fun shareReview(processedData: kotlin.Pair<Review?, Restaurant>){
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.run {
            WriteReviewActivity.launchFromCompact(
                    this,
                    processedData.second,
                    processedData.first,
                    "feed_home"
            )
        }
    }

    private fun openSinglePost(starter: SinglePostStarter) {
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.run {
            SinglePostActivity.start(this, starter)
        }

    }

    private fun showSocialActionSheet(postData: FeedPostActions) {
        // Only the fragment manager's reachability is checked here, with no activity state test.
        fragmentManagerRef.get()?.run {
            FeedActionBottomSheet.newInstance(postData).show(
                this,
                "PostSocialActionBottomSheet"
            )
        }
    }

    private fun shareText(shareText: String) {
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.run {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareText)
            }
            // The chooser lets the user pick a target app for the plain-text share.
            startActivity(Intent.createChooser(intent, ResourceUtils.getString(R.string.toast_share_longpress)))
        }
    }

    private fun openRestaurant(id: Int) {
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.run {
            startActivity(Intent(this, TabbedRestaurantActivity::class.java).apply {
                // The restaurant screen reads the id from the "res_id" extra.
                putExtra("res_id", id)
            })
        }
    }

    private fun showGalleryPhotos(galleryData: PhotoGalleryData) {
        // This goes straight to the navigator with no activity check; the photo id, position and
        // total come from the gallery data.
        restaurantActionHandler.showPhotoGallery(galleryData.photoId, galleryData.position, galleryData.total)
    }

    private fun openUri(uriStr: String) {
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.run {
            val uri = Uri.parse(uriStr)
            if (uri.scheme == "zomato") {
                when (uri.host) {
                    "utf" -> {
                        UserAnalytics.trackSuggestedAllTap()
                    }
                    else -> {
                    }
                }
            }
            LoginHelper.openDeepLink(this, uriStr)
        }
    }

    private fun openUserProfile(userId: Int) {
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.run {
            // Ids of zero or below are ignored. For example, 0 opens nothing, while 42 starts the
            // profile with extra "USERID" set to 42.
            if (userId > 0) {
                startActivity(Intent(this, UserProfileActivity::class.java).apply {
                    putExtra("USERID", userId)
                })
            }
        }
    }

    private fun notifyPresenterText(text: String) {
        // Any text from this event is shown through the navigator's error display.
        restaurantActionHandler.showError(text)
    }
}
