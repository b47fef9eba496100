/*
 * Binds one pager page: the title and subtitle text, the background and header images, the bottom
 * spacer and click forwarding. bind stores the new item and compares its title image URL with the
 * previous one; when the URL changes, it clears the cached bitmap and starts an asynchronous load.
 * The title is set at once from buildTitle and is rebuilt by updateTitleText when the loader
 * returns a bitmap. buildTitle puts that bitmap in front of the title as an inline ImageSpan, so
 * the icon and the text form one CharSequence.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type1

import android.graphics.Bitmap
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.Space
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getScreenWidth
import com.zomato.ui.lib.utils.loadImageOrHide
import com.zomato.ui.lib.utils.orEmpty
import com.zomato.zimageloader.ZImageLoader

class ViewPagerItemViewHolder(itemView: View, private val listener: ItemClickListener?) : RecyclerView.ViewHolder(itemView) {

    interface ItemClickListener {
        fun onItemClick(item: ActionItemData?)
    }

    private var itemData: ViewPagerSnippetType1ItemData? = null
    private var bgBitmap: Bitmap? = null
    /**
     * The background height is the screen width times this ratio: a 1080px-wide screen gives an
     * image 864px tall.
     */
    private val aspectRatio: Float = 0.8F

    private val titleView: ZTextView? = itemView.findViewById(R.id.title)
    private val subtitleView: ZTextView? = itemView.findViewById(R.id.subtitle)
    private val headerImage: ImageView? = itemView.findViewById(R.id.image)
    private val bgImage: ImageView? = itemView.findViewById(R.id.bg_image)
    private val bottomSpace: Space? = itemView.findViewById(R.id.bottom_space)

    init {
        // itemData is read at click time, so the click reports the action of whichever item was
        // bound last; with no listener the click does nothing.
        itemView.setOnClickListener { listener?.onItemClick(itemData?.clickAction) }
        bgImage?.let { image ->
            image.layoutParams = image.layoutParams?.apply {
                // The size is computed once, when the holder is built, from the screen width
                // rather than the parent's width.
                height = (image.context.getScreenWidth() * aspectRatio).toInt()
                width = image.context.getScreenWidth()
            }
        }
    }

    fun setBgBitmap(bitmap: Bitmap?) {
        bgBitmap = bitmap
    }

    fun bind(newData: ViewPagerSnippetType1ItemData?) {
        // This is read before itemData is replaced so that the old and new title image URLs can be
        // compared.
        val tempBgImageUrl = itemData?.titleImage?.url
        val newBgImageUrl = newData?.titleImage?.url

        itemData = newData

        // A blank URL drops the icon, and a different URL drops it and reloads; the same URL keeps
        // the cached bitmap, so a rebind does not fetch it again.
        when {
            newBgImageUrl.isNullOrBlank() -> {
                bgBitmap = null
            }
            newBgImageUrl != tempBgImageUrl -> {
                bgBitmap = null
                loadBgBitmap()
            }
        }

        titleView.bindZTextData(
            ZTextData.create(
                25,
                newData?.title,
                textColorAttr = android.R.attr.textColorPrimary)
        )

        // This replaces the text set just above with the plain or icon-prefixed title; while a
        // load is pending, it shows the text without the icon.
        titleView?.setText(buildTitle())

        subtitleView.bindZTextData(
            ZTextData.create(
                13,
                newData?.subtitle,
                textColorAttr = android.R.attr.textColorPrimary)
        )
        // Only items that carry a click action respond to taps.
        itemView.isClickable = newData?.clickAction != null

        bgImage?.loadImageOrHide(newData?.bgImage)
        headerImage?.loadImageOrHide(newData?.headerImage)
        // Comparing to true hides the spacer for a null item or a null flag.
        bottomSpace?.isVisible = newData?.alwaysShowBottomSpace == true
    }

    private fun buildTitle(): CharSequence {
        return when {
            hasBitmap().not() -> itemData?.title?.text.orEmpty()
            else -> {
                // The non-null assertion relies on the hasBitmap check above. A title of "Offers"
                // becomes the icon on one space, then two spaces of gap, then "Offers".
                val span = ImageSpan(itemView.context, bgBitmap!!)
                val imageSpannableString = SpannableString(" ")
                imageSpannableString.setSpan(span, 0, imageSpannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val textBuilder = SpannableStringBuilder(imageSpannableString)
                textBuilder.append("  ")
                textBuilder.append(itemData?.title?.text.orEmpty())
                textBuilder
            }
        }
    }

    private fun loadBgBitmap() {
        // This reads itemData, so bind must assign the new item before calling it.
        val imageUrl = itemData?.titleImage?.url.orEmpty()
        if (imageUrl.isBlank()) {
            return
        }

        // The icon is requested as a size_26 square; the size falls back to 0 when resources are
        // unavailable.
        val bgSize = itemView.resources?.getDimensionPixelSize(R.dimen.size_26) ?: 0
        ZImageLoader.load(
                imageUrl,
                bgSize,
                bgSize,
                object : ZImageLoader.LoadingListener {
                    override fun onLoadingStarted(imageView: View?) {
                    }

                    // A failed load leaves bgBitmap null, so the title stays plain text.
                    override fun onLoadingFailed(imageView: View?) {
                    }

                    override fun onLoadingComplete(imageView: View?, bitmap: Bitmap) {
                        // A bitmap whose URL no longer matches the bound item is not stored, but
                        // the title is rebuilt either way.
                        if (imageUrl == itemData?.titleImage?.url) {
                            setBgBitmap(bitmap)
                        }
                        updateTitleText()
                    }
                }
        )
    }

    private fun updateTitleText() {
        titleView?.setText(buildTitle())
    }

    private fun hasBitmap(): Boolean {
        return bgBitmap != null
    }
}
