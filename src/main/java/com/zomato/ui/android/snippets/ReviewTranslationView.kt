/*
 * Shows a review with translation controls and leaves the review state to
 * ReviewTranslationViewModel. The view model receives this view as its ProviderImageListener and
 * pushes a provider image URL back through showProviderImage. The binding is inflated unattached,
 * added, and given match-parent width and wrap-content height. Callers set the review, enable
 * translation options and pass a TranslationView. attach and detach start and stop the view
 * model's observing.
 */
package com.zomato.ui.android.snippets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.android.binding.ReviewTranslationViewBinding
import com.zomato.ui.lib.utils.getAccentColor
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zimageloader.ZImageLoader

class ReviewTranslationView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), ProviderImageListener {

    /**
     * This property initializer runs before init, so binding is still unassigned when `this` is
     * handed to the view model.
     */
    private val presenter: ReviewTranslationViewModel = ReviewTranslationViewModel(this)
    private val binding: ReviewTranslationViewBinding

    init {
        binding =
            ReviewTranslationViewBinding.inflate(LayoutInflater.from(context), this, false)
        binding.viewModel = presenter
        addView(binding.root)
        // Inflating with this as parent gives the root layout params, so they are non-null here;
        // they are then overridden to fill the width and wrap the height.
        val layoutParams = binding.root.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.root.layoutParams = layoutParams
        orientation = LinearLayout.VERTICAL
        binding.negativeButton.setButtonColor(ResourceUtils.getColor(R.color.sushi_grey_200))
        // Context is nullable here; without one, sushi_red_400 is used instead of the accent
        // color. Both buttons get the same grey background.
        binding.negativeButton.setTextColor(if (context != null) context.getAccentColor() else ResourceUtils.getColor(R.color.sushi_red_400))
        binding.positiveButton.setButtonColor(ResourceUtils.getColor(R.color.sushi_grey_200))
        binding.positiveButton.setTextColor(if (context != null) context.getAccentColor() else ResourceUtils.getColor(R.color.sushi_red_400))
    }

    fun setReview(review: Review?) {
        presenter.setReview(review)
    }

    fun setCanShowTranslationOptions(canShowTranslationOptions: Boolean) {
        presenter.setTranslationEnabled(canShowTranslationOptions)
    }

    /**
     * Read from the view model on each access, so it reflects the latest setReview.
     */
    val review: Review?
        get() = presenter.getCurrentReview()

    fun setInteraction(interaction: TranslationView) {
        presenter.setView(interaction)
    }

    /**
     * Empty or null URLs are ignored, leaving any image already shown.
     */
    override fun showProviderImage(imageUrl: String?) {
        if (!TextUtils.isEmpty(imageUrl)) {
            ZImageLoader.load(
                binding.roundedImage,
                null,
                imageUrl,
                0,
                null,
                R.drawable.ic_bg,
                R.drawable.ic_bg
            )
        }
    }

    /**
     * Starts the view model's observing; detach stops it.
     */
    fun attach() {
        presenter.startObserving()
    }

    fun detach() {
        presenter.stopObserving()
    }

}
