/*
 * Implements the media kit's host interface on top of the app's stores and screens. Drafts are
 * keyed by restaurant id plus the signed-in user's id, read fresh from AppSettings on each access.
 * Every save and delete goes through UploadManager.saveDraft with an action code: 1520 insert,
 * 1521 update, 1523 delete. All write-review entry points build their intent with writeReview and
 * differ only in the extras they pass. Many members return fixed values or do nothing.
 */
package com.application.zomato.app.communicator

import com.application.zomato.upload.UploadRepository
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.app.ZomatoApp
import com.application.zomato.review.display.view.ReviewDisplayActivity
import com.application.zomato.reviewdraft.ReviewDraftManager
import com.application.zomato.startup.AppSettings
import com.application.zomato.upload.UploadManager
import com.application.zomato.user.usermanager.UserManager
import com.zomato.library.mediakit.host.ReviewHost
import com.zomato.library.mediakit.model.Draft
import com.zomato.library.mediakit.photos.photos.model.Photo
import com.zomato.library.mediakit.reviews.display.network.ReviewService
import com.zomato.library.mediakit.reviews.display.network.ReviewServiceImpl
import com.zomato.library.mediakit.reviews.listeners.ReviewActionListener
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.zdatakit.listeners.DataChangeListener
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ReviewTag
import com.zomato.zdatakit.userModals.UserCompact

/**
 * The app's side of the media kit (HostHolder.register at start, ZomatoApp.onCreate): the kit's
 * own photo viewer and API client, the signed-in user's drafts in the app's draft store
 * (ReviewDraftManager, written through UploadManager.saveDraft, which tells the listeners), the
 * app's review screens, sign-in and deep links. Features the app doesn't offer answer no.
 */
class ZomatoMediaKitCommunicator(context: Context) : ReviewHost {

    /**
     * Each store is opened only while its database is still null, so a second communicator does
     * not reopen it. The application context is used so the stores never hold an activity.
     */
    init {
        if (ReviewDraftManager.database == null) ReviewDraftManager.init(context.applicationContext)
        // The reviews that the host posts are kept in the upload records until the upload service sends them.
        if (UploadRepository.database == null) UploadRepository.initialize(context.applicationContext)
    }

    /** Drafts are stored per author: the signed-in user's id. */
    private val authorId: String
        get() = AppSettings.getStoredUid().toString()

    /**
     * Read live from ZomatoApp, so the value follows city changes made after start-up.
     */
    override fun getCityId(): Int = ZomatoApp.getInstance().currentCityId

    override fun getResId(): Int = 0

    override fun getCurrentUser(): UserCompact? = UserManager.getUserData().value

    /**
     * Returns null when the current author has no draft for this restaurant.
     */
    override fun getDraft(resId: Int): Draft? =
        if (ReviewDraftManager.hasDraft(resId, authorId)) ReviewDraftManager.getDraft(resId, authorId) else null

    /**
     * Without an existing draft this returns and creates nothing. Otherwise the rating is narrowed
     * to Float and saved through setDraft, which then picks update (1521).
     */
    override fun setDraftRating(`val`: Int, rating: Double) {
        val draft = getDraft(`val`) ?: return
        draft.rating = rating.toFloat()
        setDraft(`val`, draft)
    }

    /** 1520 inserts, 1521 updates (UploadManager's draft actions). */
    override fun setDraft(resid: Int, currentDraft: Draft?) {
        // For example, the first save for restaurant 5 passes 1520 and later saves pass 1521. The
        // currentDraft is passed on even when it is null.
        UploadManager.saveDraft(resid, currentDraft, if (ReviewDraftManager.hasDraft(resid, authorId)) 1521 else 1520, authorId)
    }

    override fun isUserVerified(): Boolean = false

    override fun getPhotoLimit(): Int = 0

    /**
     * Photos may be added only while signed in.
     */
    override fun canAddPhotos(): Boolean = AppHelper.isLoggedIn()

    override fun openPhotoPicker(photoArrayList: ArrayList<Photo>?, photoLimit: Int, photoMode: String?, launchFromReviewFlow: Boolean) {}

    /** 1523 deletes. */
    override fun removeDraft(resId: Int) {
        // Passes a null draft with the delete action.
        UploadManager.saveDraft(resId, null, 1523, authorId)
    }

    /** The restaurant's reviews page. */
    override fun createReviewIntent(context: Context?, resId: Int, resName: String?, reviewTag: ReviewTag?): Intent =
        ReviewDisplayActivity.createIntent(context!!, resId, resName.orEmpty(), reviewTag, null)

    /**
     * A null context throws at the !! operator, and a null name becomes "".
     */
    override fun createReviewIntentWithTags(context: Context?, resId: Int, resName: String?, reviewTag: ReviewTag?, roughTags: MutableSet<String>?): Intent =
        ReviewDisplayActivity.createIntentWithFilters(context!!, resId, resName.orEmpty(), reviewTag, null, roughTags)

    override fun finishWithResult(activity: Activity?, resultCode: Int) {
        // A null activity makes both calls no-ops.
        activity?.setResult(resultCode)
        activity?.finish()
    }

    /** The review (or its deletion) goes up through the app's upload service. */
    override fun startReviewService(context: Context?, bundle: Bundle?) {
        // A null bundle sends nothing.
        if (bundle != null) AppHelper.uploadReview(bundle)
    }

    /**
     * True when the author has a draft for any restaurant, not just the current one.
     */
    override fun isDraftSaved(): Boolean = hasPendingDraft()

    override fun getReviewLimit(): ReviewActionListener? = null

    override fun hasPendingDraft(): Boolean = ReviewDraftManager.countDrafts(authorId) > 0

    override fun registerCallback(reelsFragment: DataChangeListener?) {
        // Null listeners are skipped; the calls pair with unregisterCallback.
        if (reelsFragment != null) UploadManager.addListener(reelsFragment)
    }

    override fun unregisterCallback(listener: DataChangeListener?) {
        if (listener != null) UploadManager.removeListener(listener)
    }

    override fun startReviewActivity(context: Context?, bundle: Bundle?) {
        // A null bundle is replaced with an empty one, so the screen always opens.
        context?.startActivity(writeReview(context, bundle ?: Bundle()))
    }

    override fun openReviewScreen(activity: Activity?) {
        activity?.startActivity(writeReview(activity, Bundle()))
    }

    override fun openReviewForResult(activity: Activity?, requestCode: Int) {
        activity?.startActivityForResult(writeReview(activity, Bundle()), requestCode)
    }

    /** The kit's callers hand in the restaurant's id. */
    override fun openEditReview(activity: Activity?, requestCode: Int, mReview: Review?) {
        // The requestCode serves only as the "res_id" extra. The screen is started without a
        // result.
        activity?.startActivity(writeReview(activity, Bundle().apply {
            putInt("res_id", requestCode)
            if (mReview != null) putSerializable("user_review", mReview)
        }))
    }

    override fun openReviewWithText(activity: Activity?, requestCode: Int, rating: String?, reviewText: String?) {
        // Only the restaurant id travels; rating and reviewText are not put in the extras.
        activity?.startActivity(writeReview(activity, Bundle().apply { putInt("res_id", requestCode) }))
    }

    override fun openReviewFlow(activity: Activity?, openLocationPermission: Boolean, reviewLimitId: String?) {
        // The reviewLimitId is passed on as "trigger_page".
        activity?.startActivity(writeReview(activity, Bundle().apply { putString("trigger_page", reviewLimitId) }))
    }

    override fun openEditor(context: Context?, bundle: Bundle?) {
        // Behaves exactly like startReviewActivity.
        startReviewActivity(context, bundle)
    }

    /** The written review (ReviewWriter.toBundle) is posted by the app's uploader. */
    override fun openEditor(reviewArgs: Bundle?) {
        if (reviewArgs != null) AppHelper.uploadReview(reviewArgs)
    }

    override fun openScreenByName(context: Context?, resultDeeplink: String?) {
        // Opens only when both the context and the link are present, with no extra bundle.
        if (context != null && resultDeeplink != null) ZomatoApp.getInstance().openDeepLink(context, null, resultDeeplink)
    }

    override fun getNetworkClient(): ReviewService = ReviewServiceImpl.INSTANCE

    override fun restoreReviewState(bundle: Bundle?) {}

    override fun isReviewAllowed(): Boolean = AppHelper.isLoggedIn()

    override fun isLoggedIn(): Boolean = AppHelper.isLoggedIn()

    override fun login(activity: Activity?) {
        // Passes false, the value ZomatoApp.openActivity passes when opennow is true, with the key
        // "review".
        if (activity != null) AppHelper.openLoginActivity(false, activity, "review")
    }

    override fun getTracker(): ReviewHost.Tracker? = null

    /** A stored draft for the restaurant, else an empty one (the writer then starts afresh). */
    override fun createDraft(resId: Int): Draft = getDraft(resId) ?: Draft()

    override fun updateRatingCount(resId: Int, rating: Int) {
        // Widens the integer rating to Double for UploadManager.
        UploadManager.updateRestaurantRating(resId, rating.toDouble())
    }

    /** UploadManager's request code for a deleted review, and its draft delete action. */
    override fun getReviewRecordType(): Int = 102

    /**
     * Matches the delete action that removeDraft passes.
     */
    override fun getDraftRecordType(): Int = 1523

    override fun isRestrictedMode(): Boolean = false

    override fun isRestricted(): Boolean = false

    override fun isDefaultApp(): Boolean = false

    /** The kit's own photo viewer is on. */
    override fun isEnabled(): Boolean = true

    override fun isFeatureEnabled(): Boolean = false

    override fun hasFeatureFlag(): Boolean = false

    override fun getPlaceholderDrawable(): Int = R.drawable.zomato_logo_red

    /**
     * These launch and photo entry points do nothing on this host.
     */
    override fun launch(context: Context?, bundle: Bundle?) {}

    override fun sendPhotoToTimeline(photos: ArrayList<Photo>?, resId: Int, resName: String?, allowUpload: Boolean) {}

    override fun openCamera(activity: Activity?, requestCode: Int) {}

    override fun openGallery(activity: Activity?, requestCode: Int) {}

    override fun openAlbum(activity: Activity?) {}

    /**
     * Copies the given extras into an intent for the kit's WriteReviewActivity.
     */
    private fun writeReview(context: Context, extras: Bundle): Intent =
        Intent(context, WriteReviewActivity::class.java).putExtras(extras)
}
