/*
 * Shows an alert row made of an optional logo and a single text line. The text line joins a
 * colored subtitle with a tappable link taken from the button's text. bind loads the logo from the
 * image URL and then builds the text in bindSubtitle. bindSubtitle appends the subtitle part and
 * the link part into one SpannableStringBuilder. A tap on the nested AlertLinkSpan reads the
 * button's click action and passes it to the interaction listener's showAlert as alert data.
 */
package com.application.zomato.newRestaurant.viewholders

import com.application.zomato.R
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.TitleSubtitleButtonAltertRendererData
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getSecondaryTextColor
import com.zomato.zimageloader.ZImageLoader

class TitleSubtitleAlertViewHolder(itemView: View, val interactionListener: RestaurantAdapterInteractionImpl) : RecyclerView.ViewHolder(itemView) {

    private var subtitleView: ZTextView? = null
    private var logoImageView: ZRoundedImageView? = null

    init {
        subtitleView = itemView.findViewById(R.id.description)
        logoImageView = itemView.findViewById(R.id.offerLogoImage)
    }

    fun bind(tSIARendererData: TitleSubtitleButtonAltertRendererData) {
        // The logo loads only when the alert data, its image and the image URL are all non-null;
        // otherwise the image view keeps whatever it showed before.
        tSIARendererData.titleSubtitleImageAlertData?.let { data ->
            data.image?.let { imageData ->
                imageData.url?.let { url ->
                    ZImageLoader.load(logoImageView, url)
                }
            }
        }
        bindSubtitle(tSIARendererData)
    }

    private fun bindSubtitle(data: TitleSubtitleButtonAltertRendererData?) {

        var linktext: String? = ""
        val subtitleSpan = SpannableStringBuilder("")
        val subtitleText = SpannableStringBuilder("")
        val linkText = SpannableStringBuilder("")


        // If the alert data is null, both parts stay empty and the view is given empty text.
        data?.titleSubtitleImageAlertData?.let { titleSubtitle ->

            titleSubtitle.subtitle?.let {
                val text = it.text

                subtitleText.append(text ?: "")

                // The separator is added only after real subtitle text, so a missing link still
                // leaves a trailing " - ", for example "Closed - ".
                if (!text.isNullOrEmpty()) {
                    subtitleText.append(" - ")
                }

                // Falls back to grey 700 when the subtitle has no color of its own.
                val colorData = it.color ?: ColorData("grey", "700", null, null)
                val color = subtitleView?.context?.getColorFromData(colorData)

                // The span runs from 0 to text.length, so the " - " separator keeps the default
                // color; for "Closed", only indexes 0 to 6 are tinted.
                if (color != null && text != null) {
                    subtitleText.setSpan(ForegroundColorSpan(color), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            titleSubtitle.button?.let {
                linktext = it.text
            }
            // linktext starts as "" and becomes null only when a button exists with null text.
            if (!linktext.isNullOrEmpty()) {
                linkText.append(linktext)
            }
            // When no button exists, linktext is still "", so a zero-length click span is set on
            // empty text. When the button text is null, no span is set.
            linktext?.let {
                // Red 400 is used when the button has no color.
                val colorData = (titleSubtitle.button)?.color ?: ColorData("red", "400", null, null)
                linkText.setSpan(AlertLinkSpan(colorData, this, subtitleText, linkText, data), 0, linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        subtitleSpan.append(subtitleText)
        subtitleSpan.append(linkText)

        // LinkMovementMethod is what sends taps on the text to ClickableSpan.onClick; without it
        // the link is not tappable.
        subtitleView?.movementMethod = LinkMovementMethod.getInstance()
        subtitleView?.text = subtitleSpan

    }

    /**
     * Click span for the link part. It uses the holder to reach the interaction listener and the
     * item's context, and the data to find the click action when tapped.
     */
    class AlertLinkSpan(private val color: ColorData, private val holder: TitleSubtitleAlertViewHolder,private val builder: SpannableStringBuilder, private val builder1: SpannableStringBuilder, private val data: TitleSubtitleButtonAltertRendererData?) : ClickableSpan() {

        override fun onClick(v: View) {
            val buttonData =  data?.titleSubtitleImageAlertData?.button
            val alertData = buttonData?.clickAction?.actionData
            // Action data that is not an AlertActionData is passed as null.
            holder.interactionListener.showAlert(alertData as? AlertActionData)
        }

        override fun updateDrawState(ds: TextPaint) {
            // If the ColorData does not resolve to a color, the theme's secondary text color is
            // used.
            val textColor = holder.itemView.context.getColorFromData(color) ?: holder.itemView.context.getSecondaryTextColor()
            ds.color = textColor
            ds.isUnderlineText = false // remove if underline is required
        }
    }
}
