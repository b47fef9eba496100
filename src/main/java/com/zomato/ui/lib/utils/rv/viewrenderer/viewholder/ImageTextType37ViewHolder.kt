/*
 * Binds an ImageTextSnippetDataType37 into one list row with a title, two subtitles, an image, an
 * optional action button and an optional rating. The views are looked up once when the holder is
 * built and reused on every bind call. The button and the rating get their visibility set in both
 * branches of each bind, so a recycled row never keeps the previous item's state for them. Click
 * handling for the button is attached by whoever owns the holder, through getActionButton.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.snippets.ZMenuRating
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.isNonZero
import com.zomato.zimageloader.ZImageLoader

class ImageTextType37ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val imageView: ZRoundedImageView = itemView.findViewById(R.id.image)
    private val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle)
    private val titleView: ZTextView = itemView.findViewById(R.id.title)
    private val subtitle2View: ZTextView = itemView.findViewById(R.id.subtitle2)
    private val actionButton: ZButton = itemView.findViewById(R.id.action_button_1)
    private val ratingView: ZMenuRating = itemView.findViewById(R.id.rating)

    /**
     * Exposes the button so the owner can attach click listeners; bind itself never sets one.
     */
    fun getActionButton() = actionButton

    fun bind(data: ImageTextSnippetDataType37) {
        // The title uses style type 25 with the theme's primary text color, while both subtitles
        // use type 22 and differ only in grey shade.
        titleView.bindZTextData(
            ZTextData.create(
                type = 25,
                textColorAttr = android.R.attr.textColorPrimary,
                textData = data.titleData
            )
        )
        subtitleView.bindZTextData(
            ZTextData.create(
                type = 22,
                colorResId = R.color.sushi_grey_700,
                textData = data.subtitleData
            )
        )

        subtitle2View.bindZTextData(
            ZTextData.create(
                type = 22,
                colorResId = R.color.sushi_grey_500,
                textData = data.subtitle2Data
            )
        )

        ZImageLoader.load(imageView, null, data.imageData?.url, 0)

        val rightButtonText = data.rightButton?.text
        // The button shows only when its text exists and has a non-whitespace character; for
        // example, text "  " hides it, and so does a null rightButton.
        if (rightButtonText != null && rightButtonText.isBlank().not()) {
            actionButton.bind(data.rightButton)
            actionButton.visibility = View.VISIBLE
        } else {
            actionButton.visibility = View.GONE
        }

        val ratingValue = data.ratingData?.value
        // The rating shows only for a non-null value that passes isNonZero; otherwise the view is
        // collapsed with GONE so it takes no space.
        if (ratingValue != null && ratingValue.isNonZero()) {
            ratingView.setRating(ratingValue)
            ratingView.visibility = View.VISIBLE
        } else {
            ratingView.visibility = View.GONE
        }
    }
}
