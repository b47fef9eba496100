/*
 * Inflates layout_gold_thank_you_content and fills it from a GoldThankYouModel: a circular profile
 * image, four styled text lines and an optional action button. Views are looked up once at
 * construction and kept in fields, so bindData can run again each time the holder is recycled.
 * Tapping the button passes the model's deeplink to the GoldThankYouCallback, if one was given.
 */
package com.application.zomato.red.thankyoupage.viewholders

import com.zomato.commons.helpers.ResourceUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.red.thankyoupage.GoldThankYouCallback
import com.application.zomato.red.thankyoupage.renderers.GoldThankYouContentRenderer
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZCircularImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.buildStartEndIconText
import com.zomato.ui.lib.utils.decodeHexEntity
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.zimageloader.ZImageLoader

class GoldThankYouContentViewHolder(
    viewGroup: ViewGroup,
    private val interactionListener: GoldThankYouCallback? = null
) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_gold_thank_you_content, viewGroup, false)
) {

    /**
     * These fields are nullable because findViewById returns null when an id is missing from the
     * inflated layout. Every use below tolerates null.
     */
    private val profileImageView: ZCircularImageView?
    private val labelTextView: ZTextView?
    private val titleTextView: ZTextView?
    private val membershipTextView: ZTextView?
    private val validityTextView: ZTextView?
    private val actionButtonView: ZButton?

    init {
        profileImageView = itemView.findViewById(R.id.profileImage)
        labelTextView = itemView.findViewById(R.id.labelText)
        titleTextView = itemView.findViewById(R.id.titleText)
        membershipTextView = itemView.findViewById(R.id.membershipText)
        validityTextView = itemView.findViewById(R.id.validityText)
        actionButtonView = itemView.findViewById(R.id.button)
    }

    fun bindData(data: GoldThankYouContentRenderer.Data) {
        ZImageLoader.load(profileImageView, null, data.goldThankYouModel.profileImageUrl, 0, null, R.drawable.ic_bg, R.drawable.ic_bg)
        // bindZTextData is called without a safe call, so it takes a nullable receiver. The four
        // lines differ only in the style number and the primary or secondary text colour.
        labelTextView.bindZTextData(ZTextData.create(26, text = data.goldThankYouModel.greetingText, textColorAttr = android.R.attr.textColorPrimary))
        titleTextView.bindZTextData(ZTextData.create(25, text = data.goldThankYouModel.greetingSubText, textColorAttr = android.R.attr.textColorPrimary))
        membershipTextView.bindZTextData(ZTextData.create(37, text = data.goldThankYouModel.planText, textColorAttr = android.R.attr.textColorPrimary))
        validityTextView.bindZTextData(ZTextData.create(23, text = data.goldThankYouModel.validityText, textColorAttr = android.R.attr.textColorSecondary))

        actionButtonView?.apply {
            val actionButton = data.goldThankYouModel.actionButton
            val title = actionButton?.title
            // The button shows only when the model has an actionButton with a non-empty title.
            // Otherwise it is set to GONE, so it takes no space.
            if (actionButton != null && !title.isNullOrEmpty()) {
                setText(
                    context.buildStartEndIconText(
                        false,
                        actionButton.icon.decodeHexEntity(),
                        title,
                        ResourceUtils.getDimension2(R.dimen.sushi_textsize_300),
                        -1
                    )
                )
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
            // The listener is set on every bind and replaces the previous one, so a recycled
            // holder never fires an earlier row's deeplink. It is attached even when the button is
            // hidden.
            setOnClickListener {
                // The deeplink is read at tap time. If there is no actionButton, no deeplink or no
                // listener, the tap does nothing.
                data.goldThankYouModel.actionButton?.deeplink?.let {
                    interactionListener?.onResult(it)
                }
            }
        }
    }
}
