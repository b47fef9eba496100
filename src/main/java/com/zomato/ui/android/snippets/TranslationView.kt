package com.zomato.ui.android.snippets

/**
 * View interface to be implemented to show
 * review translation
 */
interface TranslationView {
    /**
     * Redraws the view from the view model's current state.
     */
    fun refresh();
    fun setTranslateButtonVisible(visible: Boolean);
    fun requestTranslation(callback: TranslationCallback);
    /**
     * Results arrive through onFeedbackSent or onFeedbackError on the callback.
     */
    fun submitFeedback(feedbackButtonId: Int, from: String, to: String, provider: String, callback: TranslationCallback);
    fun showErrorMessage(errorId: Int);
}
