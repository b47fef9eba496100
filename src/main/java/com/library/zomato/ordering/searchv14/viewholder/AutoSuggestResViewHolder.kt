/*
 * Binds a restaurant auto-suggest card and a variable number of action buttons laid out two per
 * row. bind stores the renderer data in a lateinit field, then calls bindCard to fill the image,
 * texts, rating, ad tag and dimming, and bindMultilineButtons to rebuild the button rows. Both
 * read that field, so bind must run first. A tap on the card or on a button resolves a deeplink
 * URL and passes it to the SearchActionListener, together with the card's recent-search data and
 * secondary actions. Before that, a button tap merges card-level tracking payloads into the
 * button's tracking entries and sends them as a batch.
 */
package com.library.zomato.ordering.searchv14.viewholder

import com.library.zomato.ordering.R
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.searchv14.SearchActionListener
import com.library.zomato.ordering.searchv14.data.AutoSuggestData
import com.library.zomato.ordering.searchv14.renderers.AutoSuggestResRenderer
import com.library.zomato.ordering.uikit.UIKitDataTrackerProviderImpl
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardPresenter.Companion.bindImage
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardPresenter
import com.zomato.ui.lib.uitracking.TrackingData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.setChildrenAlpha
import com.zomato.zimageloader.ZImageLoader

class AutoSuggestResViewHolder(
        viewGroup: ViewGroup,
        private val listener: SearchActionListener? = null
) : RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.context)
        .inflate(R.layout.layout_auto_suggest_res_v14, viewGroup, false)) {

    /**
     * Set only by bind. bindCard, bindMultilineButtons and findCommonPayload all read it, so
     * calling any of them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var rendererData: AutoSuggestResRenderer.Data
    /**
     * The card data from the latest bindCard; click listeners read it at tap time to get the
     * recent-search data and secondary actions.
     */
    private var resCardData: AutoSuggestData.Data? = null
    private val contentLayout: ViewGroup = itemView.findViewById<ConstraintLayout>(R.id.content)
    private val resIcon: AppCompatImageView = itemView.findViewById<ZRoundedImageView>(R.id.res_icon)
    private val flexboxGroup: Group = itemView.findViewById(R.id.flexboxGroup)
    private val ctaLayout: LinearLayout = itemView.findViewById(R.id.linearCtaLayout)
    private val title = itemView.findViewById<ZTextView>(R.id.title)
    private val subText = itemView.findViewById<ZTextView>(R.id.subText)
    private val infoText = itemView.findViewById<ZTextView>(R.id.infoText)
    private val ratingView: ZTag = itemView.findViewById(R.id.ratingView)
    private val adTag: ZTag = itemView.findViewById(R.id.adTag)

    /**
     * bindCard runs first because it sets resCardData, which the button click listeners created in
     * bindMultilineButtons read later.
     */
    fun bind(rendererData: AutoSuggestResRenderer.Data) {
        this.rendererData = rendererData
        bindCard()
        bindMultilineButtons()
    }

    private fun bindCard() {
        rendererData.let {
            // The also block stores the same reference in resCardData. When the card data is null,
            // every view below is still bound, just with null values.
            val cardData = it.autoSuggestData.resCardData.also {
                resCardData = it
            }
            resIcon.bindImage(cardData?.image)
            ZImageLoader.load(resIcon, null, cardData?.image?.url, 0, null,
                    com.zomato.ui.lib.R.drawable.ic_bg, com.zomato.ui.lib.R.drawable.ic_bg)
            title.bindZTextData(ZTextData.create(type = 24, textData = cardData?.name,
                    textColorAttr = android.R.attr.textColorPrimary))
            subText.bindZTextData(ZTextData.create(type = 13, textData = cardData?.subtext,
                    textColorAttr = android.R.attr.textColorSecondary))
            infoText.bindZTextData(ZTextData.create(type = 13, textData = cardData?.infoText,
                    textColorAttr = android.R.attr.textColorSecondary))
            ratingView.setTagData(cardData?.rating)
            // The ad tag shows only when isAd is exactly true; both false and null hide it.
            adTag?.visibility = if (cardData?.isAd != true) View.GONE else View.VISIBLE
            // An error state dims the card's children to 30% opacity. Otherwise they go back to
            // full opacity, which matters when a recycled holder previously showed an errored
            // card.
            if(cardData?.errorState == true){
                contentLayout.setChildrenAlpha(0.3f)
            } else {
                contentLayout.setChildrenAlpha(1.0f)
            }
            contentLayout.setOnClickListener {
                if(handleCardClick(resCardData)) {
                }
            }
        }
    }

    /**
     * Returns true when the click action is a deeplink with a non-empty URL, and forwards that URL
     * to the listener if there is one. Otherwise nothing is sent and the method returns false.
     */
    private fun handleCardClick(data: AutoSuggestData.Data?): Boolean {
        val url = data?.clickAction.extractUrl()
        return if (!TextUtils.isEmpty(url)) {
            listener?.onDeeplinkAction(url, data?.recentSearchData, data?.secondaryClickActions)
            true
        } else {
            false
        }
    }

    /**
     * Removes old rows first, so rebinding a recycled holder does not stack buttons on top of
     * earlier ones. When there are no buttons, the whole flexbox group is hidden.
     */
    private fun bindMultilineButtons() {
        rendererData.let {
            val multilineActionButtons = it.autoSuggestData.resCardData?.multilineActionButton
            ctaLayout.removeAllViews()

            if (multilineActionButtons.isNullOrEmpty()) {
                flexboxGroup.visibility = View.GONE
            } else {
                flexboxGroup.visibility = View.VISIBLE
                // Splits the buttons into rows of two. An odd count leaves a short last row; for
                // example, 5 buttons give rows of 2, 2 and 1.
                val pairs = multilineActionButtons.chunked(2)

                if (pairs.isNotEmpty()) {
                    pairs.forEach { pair ->
                        val leftButton = pair.getOrNull(0)
                        // For a one-button row, getOrNull yields null for index 1, and bindButton
                        // then hides the right slot.
                        val rightButton = pair.getOrNull(1)
                        val row = createMultilineRow(leftButton, rightButton)
                        ctaLayout.addView(row)
                    }
                }
            }
        }
    }

    private fun createMultilineRow(
            leftButton: AutoSuggestData.MultilineActionButton?,
            rightButton: AutoSuggestData.MultilineActionButton?
    ): View {
        // Inflated against ctaLayout so that the row's layout params resolve, but not attached
        // (false); the caller adds the row itself.
        val row = LayoutInflater.from(itemView.context)
                .inflate(R.layout.layout_multicta_holder, ctaLayout, false) as ViewGroup
        val leftButtonView: ViewGroup = row.findViewById(R.id.leftButton)
        val rightButtonView: ViewGroup = row.findViewById(R.id.rightButton)
        bindButton(leftButtonView, leftButton)
        bindButton(rightButtonView, rightButton)
        return row
    }

    /**
     * A null button hides its container. Otherwise the error flag picks the colours: red shades
     * normally, grey shades in the error state.
     */
    private fun bindButton(container: ViewGroup, button: AutoSuggestData.MultilineActionButton?) {
        if (button != null) {
            val titleColor = if (!button.errorState) R.color.sushi_red_400 else R.color.sushi_grey_500
            val subTitleColor = if (!button.errorState) R.color.sushi_red_300 else R.color.sushi_grey_400


            container.findViewById<ZTextView?>(R.id.title)?.apply {
                bindZTextData(ZTextData.create(type = 13, textData = button.titleData, colorResId = titleColor))
            }

            container.findViewById<ZTextView?>(R.id.subtitle)?.apply {
                bindZTextData(ZTextData.create(type = 12, textData = button.subTitleData, colorResId = subTitleColor))

            }

            // Only the error case sets alpha here. Rows are inflated fresh on every bind, so no
            // reset to full opacity is needed.
            if(button.errorState) {
                container.setChildrenAlpha(0.5f)
            }

            // The URL is extracted at tap time. An empty URL, from a non-deeplink action or a
            // missing URL, skips both tracking and navigation.
            container.setOnClickListener {
                val url = button.clickAction.extractUrl()
                if (url.isNotEmpty()) url.let {
                    // Entries are patched with the card's payloads before the batch is sent, so
                    // each entry whose table name matches carries the card-level commonPayload.
                    button.trackingDataList?.applyTrackingPayloads()
                    UIKitDataTrackerProviderImpl.sendBatch(button.trackingDataList)
                    listener?.onDeeplinkAction(url,resCardData?.recentSearchData,
                        resCardData?.secondaryClickActions)
                }
            }

            container.visibility = View.VISIBLE
        } else {
            container.visibility = View.GONE
        }
    }

    /**
     * Mutates the TrackingData entries in place and leaves any entry without a match unchanged.
     */
    private fun List<TrackingData>?.applyTrackingPayloads(){
        this?.forEach {
            // Entries without a matching payload on the card keep their own
            it.commonPayload = findCommonPayload(it.tableName) ?: return@forEach
        }
    }

    private fun findCommonPayload(tableName: String?) : String?{
        return rendererData.let {
            val payloadList = it.autoSuggestData.resCardData?.trackingDataList
            // Matches table names case-insensitively and takes the first hit; for example,
            // "Search_Events" matches "search_events". A null tableName matches nothing, because
            // null == true is false.
            payloadList?.find { tableName?.equals(it.tableName, ignoreCase = true) == true }?.commonPayload
        }
    }

    /**
     * Returns an empty string, never null, for a null action, a non-deeplink action or a null URL,
     * so callers only need to check for emptiness.
     */
    private fun ActionItemData?.extractUrl(): String {
        return (this?.actionData as? DeeplinkActionData)?.url.orEmpty()
    }
}
