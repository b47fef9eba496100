/*
 * Shows a single header image. Its height is set from the screen height once, when the holder is
 * created, and each bind then loads Data.url into it.
 */
package com.application.zomato.red.thankyoupage.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.red.thankyoupage.renderers.GoldThankYouHeaderRenderer
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.utils.percentOf

class GoldThankYouHeaderViewHolder(viewGroup: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_gold_thank_you_header, viewGroup, false)
) {

    /**
     * This is null when the layout root is not an ImageView. The height change is then skipped,
     * and the image load receives null.
     */
    private val headerImage = itemView as? ImageView

    init {
        headerImage?.layoutParams?.height = ViewUtils.getScreenHeight().percentOf(35)
    }

    fun bindData(data: GoldThankYouHeaderRenderer.Data) {
        ViewBindings.loadPlaceholderImage(headerImage, data.url)
    }
}
