package com.application.zomato.npsreview.view

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.application.zomato.npsreview.viewmodel.NpsPageListener
import com.application.zomato.npsreview.viewmodel.NpsSurveyViewModel
import com.application.zomato.npsreview.viewmodel.RatingPageViewModel
import com.zomato.library.mediakit.reviews.api.model.RatingPageItemData
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.data.button.ButtonData

/**
 * One page of the NPS survey: a row of rating buttons for each rating item of the page, then the
 * footer button. Taps and the footer go to the hosting activity, which must be an NpsPageListener.
 * The page's data is held by the instance that FACTORY creates, not in the arguments.
 */
class NpsReviewPageItemsFragment : Fragment() {

    /**
     * Set only through FACTORY; a fragment that Android recreates gets these defaults instead, an
     * empty page with no footer.
     */
    private var items: List<ReviewSectionItem> = emptyList()
    private var footerData: ButtonData? = null
    private var surveyId: String = ""
    private var pageNumber: Int = 0
    private var isAnswered: Boolean = false

    object FACTORY {
        fun create(
            items: List<ReviewSectionItem>,
            footerData: ButtonData?,
            surveyId: String,
            pageNumber: Int,
            isAnswered: Boolean
        ): NpsReviewPageItemsFragment = NpsReviewPageItemsFragment().also {
            it.items = items
            it.footerData = footerData
            it.surveyId = surveyId
            it.pageNumber = pageNumber
            it.isAnswered = isAnswered
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // The hosting activity must be an NpsPageListener or this cast throws; one view model
        // serves every rating row and the footer.
        val viewModel = NpsSurveyViewModel(surveyId, pageNumber, isAnswered, activity as NpsPageListener)
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        items.forEach { item ->
            val data = item.data
            // Items whose data is not RatingPageItemData are skipped, so a page may show only its
            // footer.
            if (data is RatingPageItemData) {
                content.addView(ratingRow(context, RatingPageViewModel(data).also { it.listener = viewModel }))
            }
        }
        // With no footer data no button is added.
        footerData?.let { button ->
            content.addView(ZButton(context).apply {
                text = button.text
                setOnClickListener { viewModel.onFooterAction() }
            })
        }
        // ScrollView holds a single child, so all rows go into one vertical layout that scrolls
        // when the page is long.
        return ScrollView(context).apply { addView(content) }
    }

    /**
     * The question's title above one button a rating, in a weighted row; a tap selects that
     * rating, which the page's view model submits.
     */
    private fun ratingRow(context: Context, rating: RatingPageViewModel): View {
        val question = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        question.addView(TextView(context).apply { text = rating.title })
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        rating.ratingItems.forEach { item ->
            row.addView(TextView(context).apply {
                text = item.text
                gravity = Gravity.CENTER
                background = item.getBackground()
                setTextColor(item.getTextColor())
                // Only the tapped view is restyled here; its look comes from the item's getters
                // after select.
                setOnClickListener {
                    item.select()
                    background = item.getBackground()
                    setTextColor(item.getTextColor())
                }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        question.addView(row)
        return question
    }
}
