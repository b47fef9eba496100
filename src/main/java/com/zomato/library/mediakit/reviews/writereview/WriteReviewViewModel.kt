/*
 * Backs a review-writing screen with data-binding properties, each setter calling
 * notifyPropertyChanged for its BR id so the layout refreshes. Construction restores a
 * ReviewWriter from the launch Bundle and registers this object as its listener; a rating above
 * zero triggers fetchReviewData, and onReviewLoaded walks the returned section tree to bind texts
 * and limits and post tag questions to tagsLiveData. Tag search runs through UserTagFetcher, whose
 * callbacks fill the shared UserTagAdapter and tell the activity how many rows to size for. Saving
 * writes a draft unless read-only, then opens the communicator's editor and closes the activity
 * unless ReviewWriter reports no changes.
 */
package com.zomato.library.mediakit.reviews.writereview

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.jumbo2.JumboTracker
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.library.mediakit.BR
import com.zomato.library.mediakit.R
import com.zomato.library.mediakit.host.MediaKit
import com.zomato.library.mediakit.d.FileUris
import com.zomato.library.mediakit.model.Draft
import com.zomato.library.mediakit.model.UserTag
import com.zomato.library.mediakit.photos.photos.model.Photo
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.api.model.TagQuestionItemData
import com.zomato.library.mediakit.reviews.api.model.RatingItemData
import com.zomato.library.mediakit.reviews.api.model.SubmitButtonItemData
import com.zomato.library.mediakit.reviews.api.model.ReviewItem
import com.zomato.library.mediakit.reviews.api.model.ReviewHeadingItemData
import com.zomato.library.mediakit.reviews.api.model.ReviewTextSectionItemData
import com.zomato.library.mediakit.reviews.api.model.PostRatingResponse
import com.zomato.library.mediakit.reviews.writereview.data.ReviewTagSelectionData
import com.zomato.library.mediakit.reviews.writereview.tag.NitroTagEditText
import com.zomato.library.mediakit.reviews.writereview.tag.RvUserTag
import com.zomato.library.mediakit.reviews.writereview.tag.UserTagAdapter
import com.zomato.library.mediakit.reviews.writereview.tag.UserTagFetcher
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RecyclerViewModel
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.zdatakit.callbacks.PositionClickListener
import java.util.ArrayList
import java.util.HashMap

/**
 * Serves both as the screen's binding source and as ReviewWriter's listener; the navigator is
 * nullable, so every call into the activity is skipped when it is absent.
 */
class WriteReviewViewModel(bundle: Bundle, private val activityCallback: WriteReviewActivity.WriteReviewNavigator?) : RecyclerViewModel<UserTagAdapter>(), ReviewWriter.ReviewWriterListener {

    var titleTextValue: String = ResourceUtils.getString(R.string.ncv_add_review)
        set(value) {
            field = value
            notifyPropertyChanged(BR.titleTextValue)
        }

    var headerTextValue: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.headerTextValue)
        }

    var hintValue: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.hintValue)
        }

    val startWritingTextValue: String? = ResourceUtils.getString(R.string.start_writing)

    var summaryTextValue: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.summaryTextValue)
        }

    var searchTextValue: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.searchTextValue)
            // hasSearchText is computed from this field, so it is notified too.
            notifyPropertyChanged(BR.hasSearchText)
        }

    /**
     * Starts true, but init replaces it with whether the restored rating is below 1; later rating
     * changes set it true only for a rating of 0.
     */
    var hasDraftValue: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.hasDraftValue)
        }

    var tagsEditedValue: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.tagsEditedValue)
        }

    var isLoadingValue: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.isLoadingValue)
        }

    var isReadOnlyValue: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.isReadOnlyValue)
        }

    var isEditingValue: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.isEditingValue)
        }

    var isSubmitting: Boolean = false
        /**
         * Private because it is derived from postable and charCount; it also notifies
         * isEditAllowed, which reads it.
         */
        private set(value) {
            field = value
            notifyPropertyChanged(BR.isSubmitting)
            notifyPropertyChanged(BR.isEditAllowed)
        }

    var ratingValue: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.ratingValue)
            // ratingColor is derived from the rating, so a rating change must repaint it as well.
            notifyPropertyChanged(BR.ratingColor)
        }

    var selectedTagValue: UserTag? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.selectedTagValue)
        }

    var draft: Draft? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.draft)
        }

    companion object

    val background: Drawable = ViewUtils.createRoundedStrokeDrawable(ResourceUtils.getColor(R.color.sushi_grey_100), ResourceUtils.getDimension(R.dimen.sushi_corner_radius), ResourceUtils.getColor(R.color.sushi_color_disabled2), ResourceUtils.getDimension(R.dimen.half_dp).toInt())
    /**
     * Defaults of 140 and 1 hold until bindSubmitButton replaces them with the server's
     * minimumTextLength and minimumTagRequired.
     */
    private var maxCharCount = 140
    private var minLength = 1
    private var postable: Boolean = false
    private var canEdit: Boolean = true
    private var submitLabel: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.submitLabelText)
        }
    private var charCount: Int = 0
        set(value) {
            field = value
            // charCountLabel formats this against maxCharCount, for example 37 of 140 shows
            // "37/140".
            notifyPropertyChanged(BR.charCountLabel)
            notifyPropertyChanged(BR.isSubmitting)
        }

    // The adapter status codes are 0 (loading), 1 (error) and 2 (no results)
    private val tagListener = object : UserTagFetcher.UserTagCallback {
        override fun onSearchStarted() {
            // One row is requested for each single status cell; a loaded list requests list.size
            // rows, and clearing the tags requests 0.
            activityCallback?.updateTagList(1)
            tagAdapter.showStatus(0)
        }

        override fun onTagsLoaded(list: ArrayList<RvUserTag>) {
            activityCallback?.updateTagList(list.size)
            tagAdapter.setTags(list)
        }

        override fun onNoResults() {
            activityCallback?.updateTagList(1)
            tagAdapter.showStatus(2)
        }

        override fun onSearchFailed() {
            activityCallback?.updateTagList(1)
            tagAdapter.showStatus(1)
        }
    }

    /**
     * Must stay below tagListener, because property initializers run top to bottom and the fetcher
     * would otherwise receive an unset listener.
     */
    private var repository = UserTagFetcher(tagListener)

    private var tagAdapter: UserTagAdapter = UserTagAdapter(object : UserTagAdapter.TagSelectListener {
        // Picking a tag stores it, stops any in-flight search so late results cannot refill the
        // list, then collapses and clears the suggestions.
        override fun onTagSelected(tag: UserTag) {
            selectedTagValue = tag
            repository.cancel()
            activityCallback?.updateTagList(0)
            tagAdapter.resetTags()
        }
    })

    val tagsLiveData = MutableLiveData<List<ReviewTagSelectionData>>()

    var reviewModel: ReviewWriter? = null
        /**
         * Nulled in onDestroy, so every use goes through a safe call and quietly does nothing
         * after teardown.
         */
        private set

    init {
        reviewModel = ReviewWriter()
        // The listener is attached before restoreState and fetchReviewData run.
        reviewModel?.setListener(this)
        reviewModel?.restoreState(bundle)
        // The stored rating is a Double truncated to Int, so 4.0 becomes 4; a missing ReviewWriter
        // or rating gives 0.
        ratingValue = reviewModel?.getRating()?.toInt() ?: 0

        draft = reviewModel?.getDraft()

        if (ratingValue > 0) {
            reviewModel?.fetchReviewData(ratingValue)
        }
        // With an Int rating this is true only for 0 or less, i.e. when nothing is rated yet.
        hasDraftValue = ratingValue < 1
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both detaching calls run before the reference is dropped, so ReviewWriter keeps no link
        // back to this view model.
        reviewModel?.unregisterListener()
        reviewModel?.setListener(null)
        reviewModel = null
    }

    override fun onRefresh() {
        hasDraftValue = false
        isLoadingValue = true
        tagsEditedValue = false
        isEditingValue = false
        searchTextValue = null
    }

    /**
     * The read-only state persists until toggleClickListener or onRatingChanged clears it.
     */
    override fun onError() {
        isEditingValue = false
        isReadOnlyValue = true
    }

    val isEditAllowed: Boolean
        get() {
            // Editing is blocked while the submit condition holds, even when canEdit is true.
            return canEdit && !isSubmitting
        }

    val ratingColor: Int
        get() {
            // Ratings 1 to 4 get their own colour; every other value, including 0 and 5, falls
            // through to the rating-5 colour.
            var colorId = R.color.sushi_rating_5
            if (ratingValue == 1) {
                colorId = R.color.sushi_rating_1
            } else if (ratingValue == 2) {
                colorId = R.color.sushi_rating_2
            } else if (ratingValue == 3) {
                colorId = R.color.sushi_rating_3
            } else if (ratingValue == 4) {
                colorId = R.color.sushi_rating_4
            }
            return ResourceUtils.getColor(colorId)
        }

    val hasSearchText: Boolean
        get() = !TextUtils.isEmpty(searchTextValue)

    /**
     * The error view's type, as NoContentView chooses it: 1 (generic error) online, 0 (no internet)
     * offline.
     */
    val noContentViewType: Int
        get() = if (NetworkUtils.isAppNetworkConnected()) 1 else 0

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    fun getColumnCount(): Int {
        return 1
    }

    val toggleClickListener: View.OnClickListener
        get() = object : View.OnClickListener {
            override fun onClick(view: View) {
                if (NetworkUtils.isAppNetworkConnected()) {
                    isReadOnlyValue = false
                    hasDraftValue = ratingValue == 0
                    reviewModel?.fetchReviewData(ratingValue)
                }
            }
        }

    override fun createAdapter(): UserTagAdapter {
        // Returns the same adapter the tag callbacks update, so search results land in the list
        // the RecyclerView shows.
        return tagAdapter
    }

    /**
     * The unchecked cast only holds when the caller asks for LinearLayoutManager or a supertype;
     * any other type fails with ClassCastException at the call site.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <LM : RecyclerView.LayoutManager> createLayoutManager(context: Context): LM {
        return LinearLayoutManager(context) as LM
    }

    override fun onReviewApplied() {
        // Refreshes draft and rating from ReviewWriter after it applies a review, using the same
        // truncation and 0 fallback as init.
        draft = reviewModel?.getDraft()
        ratingValue = reviewModel?.getRating()?.toInt() ?: 0
    }

    override fun onReviewLoaded(data: PostRatingResponse) {
        titleTextValue = ResourceUtils.getString(if (reviewModel?.isEditMode == true) R.string.edit_review else R.string.ncv_add_review)
        ratingValue = reviewModel?.getRating()?.toInt() ?: 0

        val tagList = ArrayList<ReviewTagSelectionData>()
        parseSections(tagList, data.items)
        // postValue delivers on the main thread later, so observers do not see the list during
        // this call.
        tagsLiveData.postValue(tagList)

        isLoadingValue = false
        isEditingValue = true

        // The header is filled only when both restaurant name and locality are non-empty;
        // otherwise it becomes an empty string.
        headerTextValue = if(!TextUtils.isEmpty(reviewModel?.getRestaurantName())
            && !TextUtils.isEmpty(reviewModel?.getLocality())) ResourceUtils.getFormattedString(R.string.name_address_separator, reviewModel?.getRestaurantName(), reviewModel?.getLocality()) else ""

        activityCallback?.showToast(ResourceUtils.getString(R.string.rating_submitted))
    }

    /**
     * REVIEW_CREATION and TAG_QUESTIONS are containers searched recursively, leaf types bind to
     * fields, and unknown types are ignored; for example REVIEW_CREATION > TAG_QUESTIONS >
     * [TAG_QUESTION a, TAG_QUESTION b] adds a then b to tagList, and a repeated leaf type
     * overwrites the earlier value.
     */
    private fun parseSections(tagList: ArrayList<ReviewTagSelectionData>, items: List<ReviewSectionItem>?) {
        if (items == null) {
            return
        }
        for (item in items) {
            val type = item.type
            if ("RATING" == type) {
                bindRating(item.data)
            } else if ("REVIEW_CREATION" == type) {
                parseSections(tagList, item.items)
            } else if ("TAG_QUESTIONS" == type) {
                parseSections(tagList, item.items)
            } else if ("TAG_QUESTION" == type) {
                parseTagQuestion(tagList, item.data, item.items)
            } else if ("MEDIA" == type) {
                bindMedia(item.data)
            } else if ("REVIEW_TEXT" == type) {
                bindReviewText(item.data)
            } else if ("SUBMIT_BUTTON" == type) {
                bindSubmitButton(item.data)
            }
        }
    }

    /**
     * Only children typed TAG are kept as options; a question with no data is dropped even if it
     * has tags, while a question with no tags is still added with an empty list.
     */
    private fun parseTagQuestion(tagList: ArrayList<ReviewTagSelectionData>, data: ReviewItem?, items: List<ReviewSectionItem>?) {
        // The cast fails if a TAG_QUESTION carries data of another type; null data passes through
        // as null.
        val questionData = data as TagQuestionItemData?
        val itemList = ArrayList<ReviewTagItemData>()
        if (items != null) {
            for (item in items) {
                if ("TAG" == item.type) {
                    itemList.add(item.data as ReviewTagItemData)
                }
            }
        }
        if (questionData != null) {
            tagList.add(ReviewTagSelectionData(questionData, itemList))
        }
    }

    private fun bindRating(data: ReviewItem?) {
        val ratingData = data as RatingItemData?
        searchTextValue = ratingData?.text
    }

    private fun bindMedia(data: ReviewItem?) {
        val mediaData = data as ReviewHeadingItemData?
        summaryTextValue = mediaData?.heading
    }

    private fun bindReviewText(data: ReviewItem?) {
        val reviewText = data as ReviewTextSectionItemData?
        hintValue = reviewText?.heading
    }

    /**
     * A non-empty button text marks tags as edited and replaces the default submit label.
     */
    private fun bindSubmitButton(data: ReviewItem?) {
        val submitButtonData = data as SubmitButtonItemData?
        tagsEditedValue = !TextUtils.isEmpty(submitButtonData?.text)
        submitLabel = submitButtonData?.text
        minLength = if(submitButtonData?.minimumTagRequired == null) 1 else submitButtonData?.minimumTagRequired!!
        // maxCharCount has no notifying setter, so the label is refreshed by hand;
        // minimumTextLength 50 makes it read "0/50" before typing.
        maxCharCount = if (submitButtonData?.minimumTextLength == null) 140 else submitButtonData?.minimumTextLength!!
        notifyPropertyChanged(BR.charCountLabel)
    }

    fun onSelectPhotosClicked() {
        activityCallback?.openPhotoPicker(reviewModel?.getPhotos())
        JumboTracker.logEventWithRouter("review_select_photos", "write_review", "button", "", "button_tap")
    }

    /**
     * selectedPhotoPaths is rebuilt by getSelectedPhotoPaths from ReviewWriter, so it is notified
     * after the photos are stored; the count is reported with the restaurant id, 0 when unknown.
     */
    fun setSelectedPhotos(selectedPhotosList: ArrayList<Photo>) {
        reviewModel?.setPhotos(selectedPhotosList)
        notifyPropertyChanged(BR.selectedPhotoPaths)
        val resId = reviewModel?.getResId() ?: 0
        MediaKit.mediaKitCommunicator.getReviewLimit()?.onRatingSelected(resId, selectedPhotosList.size)
    }

    fun saveReview(reviewText: Editable, tagMap: HashMap<StyleSpan, Int>, reviewTags: HashMap<String, ArrayList<ReviewTagItemData>>, trackAnalytics: Boolean) {
        // The draft is saved before publishing, so it is kept even when publishReview returns
        // early for an unchanged review.
        updateReviewDraft(reviewText, tagMap, reviewTags)
        publishReview(reviewText, tagMap, reviewTags)
        // The review-limit callback is reported only when analytics are requested and the
        // communicator supplies a review limit.
        if (trackAnalytics && MediaKit.getCommunicator().getReviewLimit() != null) {
            MediaKit.getCommunicator().getReviewLimit()?.onItemTapped(reviewModel?.getResId() ?: 0, submitLabel ?: "")
        }
    }

    fun updateReviewDraft(review: Editable, tagMap: HashMap<StyleSpan, Int>, reviewTags: HashMap<String, ArrayList<ReviewTagItemData>>) {
        // In read-only mode nothing is written, so a failed load cannot overwrite the stored
        // draft.
        if (!isReadOnlyValue) {
            reviewModel?.saveDraft(review, tagMap, reviewTags)
        }
    }

    private fun publishReview(reviewText: Editable, tagMap: HashMap<StyleSpan, Int>, reviewTags: HashMap<String, ArrayList<ReviewTagItemData>>) {
        // Only an explicit false stops here; with no ReviewWriter the comparison is false, so the
        // editor opens with null args.
        if (reviewModel?.hasReviewChanges() == false) {
            activityCallback?.showToast(ResourceUtils.getString(R.string.no_diff_in_review))
            return
        }

        val args = reviewModel?.toBundle(reviewText, tagMap, reviewTags)
        JumboTracker.logEventWithRouter("publish_review", "write_review", "navigation_bar", "", "button_tap")
        MediaKit.getCommunicator().openEditor(args)
        activityCallback?.close()
    }

    /**
     * Each photo's imagePath is converted through FileUris.fromPath in list order; null comes back
     * when there is no ReviewWriter or photo list, and an empty list stays empty.
     */
    fun getSelectedPhotoPaths(): ArrayList<String>? {
        val selectedPhotosList = reviewModel?.getPhotos()
        if (selectedPhotosList != null) {
            val count = selectedPhotosList.size
            val imagesUri = ArrayList<String>(count)
            for (i in 0 until count) {
                imagesUri.add(FileUris.fromPath(selectedPhotosList[i].imagePath))
            }
            return imagesUri
        }
        return null
    }

    /**
     * The rating is always stored, but data is refetched only when it differs from ratingValue,
     * which changes only after ReviewWriter reports back; with ratingValue 3, tapping 3 again
     * fetches nothing while tapping 4 fetches.
     */
    fun onRatingChanged(rating: Int) {
        isReadOnlyValue = false
        hasDraftValue = rating == 0
        reviewModel?.setRating(rating.toDouble())
        if(ratingValue != rating) {
            reviewModel?.fetchReviewData(rating)
        }
    }

    fun setRatingAndEnableSubmit(rating: Int, minimumTagRequired: Int) {
        // For example, with minLength 2 and minimumTagRequired 3, rating 1 is not postable, so
        // isSubmitting then depends only on charCount reaching maxCharCount.
        postable = minimumTagRequired == 0 || rating >= minLength
        isSubmitting = postable || charCount >= maxCharCount
        notifyPropertyChanged(BR.isEditAllowed)
    }

    val submitLabelText: String
        get() = submitLabel ?: ResourceUtils.getString(R.string.submit_review)

    val charCountLabel: String
        get() = "$charCount/$maxCharCount"

    fun setSubmitButtonEnabled(showButton: Boolean) {
        activityCallback?.finishOrBack(showButton)
    }

    val tagClickListener = object : NitroTagEditText.CharacterCountListener {
        // Recomputes the same condition as setRatingAndEnableSubmit with the last postable value;
        // with maxCharCount 140, a count of 140 sets it true even when not postable.
        override fun onCharacterCountChanged(tagLength: Int) {
            activityCallback?.refreshTagCount()
            charCount = tagLength
            isSubmitting = postable || charCount >= maxCharCount
            notifyPropertyChanged(BR.isEditAllowed)
        }

    }

    val photoListener = object : PositionClickListener {
        override fun onItemClick(position: Int, imageView: View) {
            // Passes the tapped position so the preview opens at that photo.
            activityCallback?.openPhotoPreview(reviewModel?.getPhotos(), position)
            JumboTracker.logEventWithRouter("review_preview_selected_photos", "write_review", "button", "", "button_tap")
        }
    }

    val textChangeListener = object : NitroTagEditText.QueryChangeListener {
        override fun onQueryChanged(query: String?) {
            // An empty or null query cancels the search and clears the list, mirroring a tag
            // selection; any other query starts a new search.
            if (TextUtils.isEmpty(query)) {
                repository.cancel()
                activityCallback?.updateTagList(0)
                tagAdapter.resetTags()
            } else {
                repository.search(query)
            }
        }
    }

    fun trackReviewTags(tagsLength: Int, reviewTags: HashMap<String, ArrayList<ReviewTagItemData>>) {
        // Tag texts are joined with a trailing comma, so tags "Cozy" and "Quiet" report
        // "Cozy,Quiet,".
        val tagEntered = StringBuilder()
        val tagList = reviewTags.values
        for (tags in tagList) {
            for (item in tags) {
                tagEntered.append(item.text).append(",")
            }
        }
        MediaKit.getCommunicator().getReviewLimit()?.onMediaUploaded(reviewModel?.getResId() ?: 0, ratingValue, reviewModel?.getPhotos()?.size ?: 0, tagsLength, tagEntered.toString())
        // A loaded, editable, rated screen with unsaved review changes shows the draft dialog and
        // stops; in every other case the draft status is reported and the screen finishes.
        if (isSubmitting && !hasDraftValue && !isReadOnlyValue && !isLoadingValue) {
            if (reviewModel?.hasReviewChanges() == true) {
                activityCallback?.showDraftDialog()
                return
            }
        }
        activityCallback?.onDraftSaved(reviewModel?.hasDraftChanges() == true)
        activityCallback?.finishOrBack(true)
    }

    fun trackTagSelected(question: String, tagName: String, isSuggestedTag: Boolean, searchText: String) {
        // The tracking label is "Suggested" for a suggested tag and "Add new" for a typed one; a
        // missing restaurant id is sent as 0.
        val tagActionType = if (isSuggestedTag) "Suggested" else "Add new"
        val resId = reviewModel?.getResId() ?: 0
        MediaKit.mediaKitCommunicator?.getReviewLimit()?.onLinkTapped(resId, question, tagName, tagActionType, searchText)
    }

}
