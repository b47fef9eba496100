/*
 * Bindable state that switches a review between its original text and a translation into the
 * device language, and collects button feedback on that translation. setReview loads the state
 * from a TranslationReview, and the setters write each flag back into it so the state survives
 * rebinding. Translations are cached by language code. A toggle either uses that cache or asks the
 * TranslationView to fetch one, and the answer comes back through the TranslationCallback methods.
 * Feedback is sent through the view. Results arrive in onFeedbackSent and also from the shared
 * NetworkObservable while observing, matched by review id. Without a view, requests and refreshes
 * are skipped.
 */
package com.zomato.ui.android.snippets

import android.text.TextUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.BR
import com.zomato.ui.android.R
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.android.observables.response.ReviewTranslationFeedback
import com.zomato.ui.android.snippets.network.observable.NetworkObservable
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.TranslationReview
import com.zomato.zdatakit.userModals.FeedbackButton
import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse
import com.zomato.zdatakit.userModals.ReviewTranslationResponse
import java.util.Locale
import java.util.Observable
import java.util.Observer

/**
 * Review Translation View model. View binding ids come from
 * {@link BR}.
 */
class ReviewTranslationViewModel : BaseViewModel, TranslationCallback {

    /**
     * Receives the provider image each time a translation loads before feedback has been given.
     */
    private val interaction: ProviderImageListener
    /**
     * This is the original review; getCurrentReview may return the translated one instead.
     */
    private var review: Review? = null
    private var feedbackResponse: ReviewTranslationFeedbackResponse? = null
    private var translationEnabled: Boolean = false
    private var view: TranslationView? = null
    /**
     * Blocks repeated submissions from the feedback buttons. It is cleared when feedback succeeds
     * or fails.
     */
    private var sendingFeedback: Boolean = false
    /**
     * Once true, later translation loads no longer show the provider image or the feedback
     * buttons.
     */
    private var feedbackGiven: Boolean = false
    private var showTranslatedReview: Boolean = false
    private var showFeedbackButtons: Boolean = false
    private var translateButtonVisible: Boolean = false
    /**
     * Stops a second translation request while one is in flight. Both onTranslationLoaded and
     * onTranslationError clear it.
     */
    private var translationRequested: Boolean = false
    private var showFeedbackResponse: Boolean = false
    private var toggleLabel: String

    /**
     * Keyed by Locale language code, for example "fr". For a TranslationReview this is the
     * review's own map, so loaded translations are stored into the review as well.
     */
    private var translations = HashMap<String, ReviewTranslationResponse>()

    /**
     * Ignores other argument types, and ids that differ from the displayed review's id. That id
     * belongs to the translated review whenever the translation is shown.
     */
    private val responseObserver: Observer = object : Observer {
        override fun update(observable: Observable?, arg: Any?) {
            if(arg is ReviewTranslationFeedback) {
                val requestId = arg.requestId
                val currentReview = getCurrentReview()
                if(currentReview != null && requestId == currentReview.reviewId) {
                    applyFeedbackResponse(arg.response)
                }
            }
        }
    }

    /**
     * Both binding ids are notified because the show and hide bindings are separate properties.
     * The value is also written into a TranslationReview.
     */
    var canShowFeedbackButtons: Boolean
        get() = showFeedbackButtons
        set(value) {
            showFeedbackButtons = value
            notifyPropertyChanged(BR.showFeedbackButtons)
            notifyPropertyChanged(BR.hideFeedbackButtons)
            if (review is TranslationReview) {
                (review as TranslationReview).showFeedbackButtons = value
            }
        }

    /**
     * No review is set yet and the translated flag is false, so the label falls back to the "see
     * translation" string.
     */
    constructor(interaction: ProviderImageListener) {
        this.interaction = interaction
        toggleLabel = buildToggleLabel()
    }

    fun setShowFeedbackResponse(value: Boolean) {
        showFeedbackResponse = value
        notifyPropertyChanged(BR.showFeedbackResponse)
        if(review is TranslationReview) {
            (review as TranslationReview).showFeedbackResponse = value
        }
    }


    /**
     * get feedback text from cache
     */
    val feedbackText: String
        get() {
            // Returns an empty string when no translation is cached for the current language, or
            // when any nested part is null.
            val response = translations[deviceLanguage]
            if (response != null) {
                val feedback = response.feedback
                if (feedback != null) {
                    val feedbackText = feedback.feedbackText
                    if (feedbackText != null) {
                        return feedbackText
                    }
                }
            }

            return ""
        }

    val positiveButtonText: String
        get() {
            val response = translations[deviceLanguage]
            if (response != null) {
                val feedback = response.feedback
                if (feedback != null) {
                    val button = feedback.positiveButton
                    if (button != null) {
                        val buttonText = button.text
                        if (buttonText != null) {
                            return buttonText
                        }
                    }
                }
            }

            return ""
        }

    val negativeButtonText: String
        get() {
            val response = translations[deviceLanguage]
            if (response != null) {
                val feedback = response.feedback
                if (feedback != null) {
                    val button = feedback.negativeButton
                    if (button != null) {
                        val buttonText = button.text
                        if (buttonText != null) {
                            return buttonText
                        }
                    }
                }
            }

            return ""
        }

    /**
     * A message from the server takes priority over the local thank-you string.
     */
    val thanksMessage: String
        get() {
            if (feedbackResponse != null && feedbackResponse!!.message != null) {
                return feedbackResponse!!.message!!
            }

            return ResourceUtils.getString3(R.string.app_thanks_for_feedback)
        }

    fun setFeedbackResponse(value: ReviewTranslationFeedbackResponse?) {
        feedbackResponse = value
        if (review is TranslationReview) {
            (review as TranslationReview).reviewTranslationFeedbackResponse = value
        }
    }

    /**
     * Refreshes at once so a newly attached view shows the current state.
     */
    fun setView(value: TranslationView?) {
        view = value
        value?.refresh()
    }

    fun setSendingFeedback(value: Boolean) {
        sendingFeedback = value
        if (review is TranslationReview) {
            (review as TranslationReview).sendingFeedback = value
        }
    }

    fun setFeedbackGiven(value: Boolean) {
        feedbackGiven = value
        if (review is TranslationReview) {
            (review as TranslationReview).feedbackGiven = value
        }
    }

    /**
     * The label is rebuilt after the flag changes, because both the fallback string and
     * getCurrentReview depend on it.
     */
    var canShowTranslatedReview: Boolean
        get() = showTranslatedReview
        set(value) {
            if (review is TranslationReview) {
                (review as TranslationReview).showTranslatedReview = value
            }
            showTranslatedReview = value
            notifyPropertyChanged(BR.showTranslatedReview)
            setToggleLabel(buildToggleLabel())
        }

    /**
     * Prefers the label carried by the current review. Otherwise it uses "see original" while the
     * translation is shown and "see translation" while it is not.
     */
    private fun buildToggleLabel(): String {
        var toggleLabel: String = getCurrentReview()?.getShowOrgTrans() ?: ""
        if (TextUtils.isEmpty(toggleLabel)) {
            toggleLabel = ResourceUtils.getString3(if (showTranslatedReview) R.string.see_original else R.string.see_translation)
        }
        return toggleLabel
    }

    fun getToggleLabel(): String {
        return toggleLabel
    }

    fun setToggleLabel(value: String) {
        toggleLabel = value
        // notifyChange refreshes every binding, not only the label.
        notifyChange()
    }

    var isTranslateButtonVisible: Boolean
        get() {return translateButtonVisible}
        set(value: Boolean) {
            translateButtonVisible = value
            notifyPropertyChanged(BR.showTranslateButton)
            view?.setTranslateButtonVisible(value)
        }

    var isTranslationRequested: Boolean
        get() {return translationRequested}
        set(value: Boolean) {
            translationRequested = value
            notifyPropertyChanged(BR.translationRequested)
        }

    fun isShowFeedbackResponse(): Boolean {
        return showFeedbackResponse
    }

    /**
     * translations is assigned before canShowTranslatedReview because that setter rebuilds the
     * label through getCurrentReview, which reads the map. Each setter writes its value straight
     * back into the same review. Any other Review type resets every flag to its default.
     */
    fun setReview(value: Review?) {
        review = value
        if (value is TranslationReview) {
            translations = value.translations
            canShowTranslatedReview = value.showTranslatedReview
            setFeedbackResponse(value.reviewTranslationFeedbackResponse)
            setSendingFeedback(value.sendingFeedback)
            setFeedbackGiven(value.feedbackGiven)
            canShowFeedbackButtons = value.showFeedbackButtons
            setShowFeedbackResponse(value.showFeedbackResponse)
            setToggleLabel(buildToggleLabel())
        } else {
            translations = HashMap()
            canShowTranslatedReview = false
            setFeedbackResponse(null)
            setSendingFeedback(false)
            setFeedbackGiven(false)
            canShowFeedbackButtons = false
            setShowFeedbackResponse(false)
        }
        view?.refresh()
        refreshTranslateButton()
    }

    fun setTranslationEnabled(value: Boolean) {
        translationEnabled = value
        refreshTranslateButton()
    }

    /**
     * Uses the original review. For example, if translation is enabled and allowed, the text is
     * empty and there is one tag, the button is visible.
     */
    private fun refreshTranslateButton() {
        var visible = false
        val currentReview = review
        if (translationEnabled && (currentReview != null) && currentReview.isTranslationAllowed()) {
            if (!TextUtils.isEmpty(currentReview.getReviewText())) {
                visible = true
            } else {
                val tags = currentReview.getReviewTags()
                if (tags != null && !tags.isEmpty()) {
                    visible = true
                }
            }
        }
        isTranslateButtonVisible = visible
    }

    /**
     * get current review.
     * if showTranslatedReview is true, translated reviewObj is returned otherwise
     * original reviewObj is returned
     */
    fun getCurrentReview(): Review? {
        // Falls back to the original when the flag is set but no translation is cached or its
        // reviewObj is null.
        if (showTranslatedReview) {
            val response = translations[deviceLanguage]
            if (response != null) {
                val review = response.reviewObj
                if (review != null) return review
            }
        }
        return review
    }

    /**
     * Hiding the translation also hides the feedback buttons and the response. Showing it uses the
     * cache when possible and only fetches when nothing is cached.
     */
    fun onToggleClicked() {
        if (showTranslatedReview) {
            canShowTranslatedReview = false
            setShowFeedbackResponse(false)
            canShowFeedbackButtons = false
            if(view != null) {
                view!!.refresh()
            }
        } else {
            val response: ReviewTranslationResponse? = translations[deviceLanguage]
            if(response != null) {
                onTranslationLoaded(response)
            } else {
                requestTranslation()
            }
        }
    }

    private fun requestTranslation() {
        if(!translationRequested) {
            isTranslationRequested = true
            if(view != null) {
                view!!.requestTranslation(this)
            }
        }
    }

    /**
     * Ignored while sending. A missing button makes sendFeedback use id 0.
     */
    fun onPositiveClicked() {
        if (!sendingFeedback) {
            val response: ReviewTranslationResponse? = translations[deviceLanguage]
            val feedbackButton: FeedbackButton? = response?.feedback?.positiveButton
            sendFeedback(feedbackButton)
        }
    }

    fun onNegativeClicked() {
        if (!sendingFeedback) {
            val response: ReviewTranslationResponse? = translations[deviceLanguage]
            val feedbackButton: FeedbackButton? = response?.feedback?.negativeButton
            sendFeedback(feedbackButton)
        }
    }

    /**
     * Send feedback based on button id
     */
    private fun sendFeedback(feedbackButton: FeedbackButton?) {
        setSendingFeedback(true)
        val response = translations[deviceLanguage]
        val sourceLanguage = response?.sourceLanguage ?: ""
        val targetLanguage = deviceLanguage
        val provider = response?.providedBy?.provider ?: ""
        if(view != null) {
            val feedbackButtonId = feedbackButton?.id ?: 0
            view!!.submitFeedback(feedbackButtonId, sourceLanguage, targetLanguage, provider, this)
        }
    }

    /**
     * A null response only clears the request flag. A response is cached under the device language
     * at load time. Feedback buttons appear only when the feedback text is non-empty and no
     * feedback has been given.
     */
    override fun onTranslationLoaded(response: ReviewTranslationResponse?) {
        isTranslationRequested = false
        val language = deviceLanguage
        if(response != null) {
            translations[language] = response
            canShowTranslatedReview = true
            if(view != null) {
                view!!.refresh()
            }
            if(!feedbackGiven) {
                val providedBy = response.providedBy
                var providerImageUrl: String? = null
                if(providedBy != null) {
                    providerImageUrl = providedBy.providerImageUrl
                }
                interaction.showProviderImage(providerImageUrl)
                val currentResponse = translations[deviceLanguage]

                var feedbackText: String? = null
                if(currentResponse != null) {
                    val feedback = currentResponse.feedback
                    if(feedback != null) {
                        feedbackText = feedback.feedbackText
                    }
                }
                // Setting this to false also hides a response view that bound to the previous
                // state.
                canShowFeedbackButtons = !TextUtils.isEmpty(feedbackText)
            }
        }
    }

    override fun onTranslationError() {
        isTranslationRequested = false
        if(view != null) {
            view!!.showErrorMessage(R.string.dialog_try_again_later)
        }
    }

    /**
     * Applies the result here, then publishes it on the shared observable so other instances
     * showing the same review can update.
     */
    override fun onFeedbackSent(feedbackResponse: ReviewTranslationFeedbackResponse?) {
        applyFeedbackResponse(feedbackResponse)
        NetworkObservable.getInstance().updatePostFeedback(getCurrentReview(), feedbackResponse)
    }

    /**
     * The switch to the thank-you state happens only if the buttons were showing. Otherwise the
     * response is just stored.
     */
    private fun applyFeedbackResponse(feedbackResponse: ReviewTranslationFeedbackResponse?) {
        setFeedbackResponse(feedbackResponse)
        setSendingFeedback(false)
        setFeedbackGiven(true)
        if (showFeedbackButtons) {
            canShowFeedbackButtons = false
            setShowFeedbackResponse(true)
            notifyPropertyChanged(BR.showThanksForFeedback)
        }
    }

    /**
     * Clearing the flag allows a retry; feedbackGiven stays unchanged.
     */
    override fun onFeedbackError() {
        setSendingFeedback(false)
        view?.showErrorMessage(R.string.dialog_try_again_later)
    }

    /**
     * Read on every access, so after a locale change lookups go to a different cache entry.
     */
    private val deviceLanguage: String
        get() = Locale.getDefault().language

    /**
     * The observable keeps a reference to this instance until stopObserving is called. Adding the
     * same observer twice has no effect.
     */
    fun startObserving() {
        NetworkObservable.getInstance().addObserver(responseObserver)
    }

    fun stopObserving() {
        NetworkObservable.getInstance().deleteObserver(responseObserver)
    }
}
