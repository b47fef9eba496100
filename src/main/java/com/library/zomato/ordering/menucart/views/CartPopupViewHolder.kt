/*
 * Shows a cart popup by copying a CustomCartPopupData's header image and texts, body texts and
 * primary button onto views looked up once from the given item view; the button's clicks are
 * passed on to the ButtonClickListener supplied with each bind.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import android.widget.ImageView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.data.CustomCartPopupData
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.bindTextData
import com.zomato.ui.lib.utils.getAccentColor
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.zimageloader.ZImageLoader

class CartPopupViewHolder(itemView: View) {

    interface ButtonClickListener {
        fun onButtonClick()
    }

    private val image: ImageView = itemView.findViewById(R.id.image)
    private val headerTitle: ZTextView = itemView.findViewById(R.id.text1)
    private val headerSubtitle1: ZTextView = itemView.findViewById(R.id.text2)
    private val headerSubtitle2: ZTextView = itemView.findViewById(R.id.text3)
    private val bodyTitle: ZTextView = itemView.findViewById(R.id.text4)
    private val bodySubtitle: ZTextView = itemView.findViewById(R.id.text5)
    private val button: ZTextView = itemView.findViewById(R.id.button)

    fun bind(customCartPopupData: CustomCartPopupData, buttonClickListener: ButtonClickListener) {
        // The image is loaded only when header image data is present; with no image data the
        // ImageView is left as it was.
        customCartPopupData.headerData.image?.let {
            ZImageLoader.load(image, customCartPopupData.headerData.image?.url)
        }
        headerTitle.bindTextData(customCartPopupData.headerData.title)
        headerSubtitle1.bindTextData(customCartPopupData.headerData.subtitle1)
        headerSubtitle2.bindTextData(customCartPopupData.headerData.subtitle2)
        bodyTitle.bindTextData(customCartPopupData.bodyData.title)
        bodySubtitle.bindTextData(customCartPopupData.bodyData.subtitle1)

        button.text = customCartPopupData.primaryButton.text
        // When the button's color data gives no color (null), the theme's accent color is used
        // instead.
        val color = button.context.getColorFromData(
            customCartPopupData.primaryButton.color) ?: button.context.getAccentColor()
        button.setTextColor(color)
        // Each bind sets a new click listener, so only the listener from the latest bind gets
        // clicks.
        button.setOnClickListener {
            buttonClickListener.onButtonClick()
        }
    }
}
