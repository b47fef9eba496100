/*
 * Renders a section title row from TitleRvData: background, a "see all" button, an optional title
 * image, a title, a subtitle and a line of vertical subtitles. bind stores the current item, and
 * the click listeners set once in init read it at click time. A button tap reports onTitleAction
 * and, for deeplink actions, onTextAction with the URL; a title tap only takes the deeplink path.
 * The button's visibility also follows the item's hideRightButtonLD LiveData through one observer.
 * bind moves that observer from the old item to the new one, and the loading callbacks attach and
 * detach it.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.callbacks.TitleInteraction
import com.zomato.ui.lib.utils.appendSubtitles
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.orEmpty
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.LoadingStateListener
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewHolder
import java.util.Locale

class TitleViewHolder(v: View, private val interactionListener: TitleInteraction?) : BaseViewHolder(v), LoadingStateListener {

    /**
     * Null until the first bind; until then, clicks do nothing.
     */
    private var titleRvData: TitleRvData? = null

    /**
     * Targeting only the see-all button means only its show or hide animates, over 200 ms.
     */
    private val fade = Fade().apply {
        duration = 200
        addTarget(itemView.findViewById<ZButton>(R.id.seeAllTV))
    }

    fun getTitleRvData(): TitleRvData? {
        return titleRvData
    }

    /**
     * The URL comes from the button's click action even for title taps; an empty URL sends no
     * callback.
     */
    private fun openClickDeeplink(data: TitleRvData) {
        val deeplinkUrl = getDeeplinkUrl(data.buttonData?.clickAction)
        if (!TextUtils.isEmpty(deeplinkUrl)) {
            interactionListener?.onTextAction(deeplinkUrl)
        }
    }

    /**
     * onTitleAction always fires first; the deeplink follow-up happens only for
     * DeeplinkActionData.
     */
    private fun handleSeeAllClick(data: TitleRvData) {
        interactionListener?.onTitleAction(data)
        val actionData = data.buttonData?.clickAction?.actionData
        if (actionData is DeeplinkActionData) {
            openClickDeeplink(data)
        }
    }

    /**
     * The listeners are set once and read titleRvData when tapped, so rebinding a recycled holder
     * needs no new listeners.
     */
    init {
        itemView.findViewById<ZButton>(R.id.seeAllTV)?.setOnClickListener { getTitleRvData()?.let {
            handleSeeAllClick(it)
        } }
        itemView.findViewById<ZTextView>(R.id.titleTv)?.setOnClickListener { getTitleRvData()?.let { openClickDeeplink(it) } }
    }

    fun bind(item: TitleRvData) {
        // Detaches from the previous item's LiveData before swapping, so the old item can no
        // longer toggle this reused view.
        titleRvData?.hideRightButtonLD?.removeObserver(hideRightButtonObserver)
        titleRvData = item
        val colorInt = itemView.context.getColorFromData(item.bgColor)
        if (colorInt != null) {
            itemView.setBackgroundColor(colorInt)
        } else {
            // Clearing the background keeps a previous item's color from showing.
            itemView.background = null
        }
        itemView.findViewById<ZButton>(R.id.seeAllTV)?.apply {
            text = item.buttonData?.text ?: ""
            setPrefixIcon(this, item.buttonData?.prefixIcon?.code)
            setSuffixIcon(this, item.buttonData?.suffixIcon?.code)
            // The button's bgColor is used as its text color, and only when it resolves to a
            // color.
            context.getColorFromData(item.buttonData?.bgColor)?.let {
                this.setTextColor(it)
            }
        }
        val titleImage = item.titleImage
        itemView.findViewById<ZRoundedImageView>(R.id.titleImage)?.apply {
            // A null or blank URL hides the image.
            if (titleImage?.url.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                this.loadImage(item.titleImage)
                visibility = View.VISIBLE
            }
        }
        // apply mutates titleData in place, so the uppercased text is written back into the item;
        // for example, "Top picks" becomes "TOP PICKS", and rebinding leaves it unchanged.
        val textData: TextData? = item.titleData.apply {
            if (item.isAllCaps)
                this?.text = this?.text?.uppercase(Locale.getDefault())
        }
        // A prebuilt textData overrides titleData, so the style 23 grey default applies only
        // without it.
        if (item.textData == null) {

            itemView.findViewById<ZTextView>(R.id.titleTv).bindZTextData(
                ZTextData.create(
                    type = 23,
                    colorResId = R.color.sushi_grey_800,
                    textData = textData
                )
            )
        } else {
            itemView.findViewById<ZTextView>(R.id.titleTv).bindZTextData(item.textData)
        }
        itemView.findViewById<ZTextView>(R.id.titleTv).letterSpacing = item.letterSpacing

        itemView.findViewById<ZTextView>(R.id.subtitleTv).bindZTextData(
            ZTextData.create(
                type = 11,
                textColorAttr = android.R.attr.textColorSecondary,
                textData = item.subtitleData
            )
        )

        val subTitleStr = SpannableStringBuilder()
        // An empty list is treated like null and hides the view.
        val subtitlesData = item.verticalSubtitles?.takeIf { it.isNotEmpty() }
        itemView.findViewById<ZTextView>(R.id.veritcal_subtitles)?.apply {
            if (subtitlesData != null) {
                visibility = View.VISIBLE
                // Entries are drawn at the sushi_textsize_200 size in grey 700, separated by five
                // spaces.
                subTitleStr.appendSubtitles(context,
                    subtitlesData,
                    context.getDimensionPixelOffset(R.dimen.sushi_textsize_200)
                        .toFloat(),
                    ContextCompat.getColor(context, R.color.sushi_grey_700),
                    "     "
                )
                text = subTitleStr
            } else {
                visibility = View.GONE
            }
        }
        // observeForever needs no lifecycle owner, so the matching removeObserver in the next bind
        // or onHideLoading is what ends it. Adding the same observer twice is ignored by LiveData.
        titleRvData?.hideRightButtonLD?.observeForever(hideRightButtonObserver)
    }

    /**
     * The property initializer runs in the constructor, before any bind. Changes fade the button
     * in or out within the root layout.
     */
    private val hideRightButtonObserver = Observer<Boolean> { isHidden ->
        TransitionManager.beginDelayedTransition(itemView.findViewById<LinearLayout>(R.id.root), fade)
        itemView.findViewById<ZButton>(R.id.seeAllTV).visibility = if (isHidden) View.GONE else View.VISIBLE
    }

    /**
     * Returns "" for a null action or a non-deeplink action, so callers only test for emptiness.
     */
    private fun getDeeplinkUrl(data: ActionItemData?): String {
        val deeplinkData = data?.actionData
        var url: String? = null
        if (deeplinkData is DeeplinkActionData) {
            url = deeplinkData.url
        }
        return url.orEmpty()
    }

    /**
     * While the observer is detached, hideRightButtonLD changes do not reach the button; on
     * re-attach, LiveData delivers its current value.
     */
    override fun onShowLoading() {
        titleRvData?.hideRightButtonLD?.observeForever(hideRightButtonObserver)
    }

    override fun onHideLoading() {
        titleRvData?.hideRightButtonLD?.removeObserver(hideRightButtonObserver)
    }
}
