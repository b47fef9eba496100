/*
 * A LinearLayout that inflates the type 22 snippet layout and binds an ImageTextSnippetDataType22
 * onto it. The constructor caches and styles the main image, the info badge, the title and the
 * play button once. setData then fills or hides each view per field and keeps the data in
 * currentData. The click listener reads currentData, so a click reports the last bound data, or
 * null before any bind.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type22

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.loadImageOrHide
import com.zomato.ui.lib.utils.loadTextImageOrHide
import com.zomato.ui.lib.utils.setOvalBackground

/**
 * interaction is a mutable constructor property, so it can be set after inflation; while it is
 * null, clicks and tracking callbacks are skipped.
 */
class ZImageTextSnippetType22 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        var interaction: InteractionListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBinder<ImageTextSnippetDataType22> {

    /**
     * This pixel size is used only as the corner radius of the info badge outline.
     */
    private val spacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
    private var imageView: ZRoundedImageView
    private var infoTextView: ZTextView
    private var titleTextView: ZTextView
    private var playButton: ZIconFontTextView
    init {
        View.inflate(context, R.layout.layout_image_text_snippet_type_22, this)
        setOnClickListener {
            interaction?.onItemClick(currentData)
        }
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        imageView = findViewById(R.id.image)
        imageView.aspectRatio = 0.75f
        infoTextView = findViewById(R.id.infoTextView)
        // Rounds the info badge corners and clips its content to them
        infoTextView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                view?.let {
                    // Clipping is switched on inside the outline callback, so it takes effect only
                    // once the view first asks for its outline.
                    outline?.setRoundRect(0, 0, it.width, it.height, spacing.toFloat())
                    it.clipToOutline = true
                }
            }
        }
        titleTextView = findViewById(R.id.titleTextView)
        playButton = findViewById(R.id.playButton)
        playButton.setOvalBackground(resources.getColor(R.color.color_black_alpha_forty_four), resources.getColor(R.color.sushi_white), resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small))
    }
    /**
     * This is declared after the init block, so its null initializer runs after init, and any
     * assignment to currentData inside init would be overwritten.
     */
    private var currentData: ImageTextSnippetDataType22? = null

    override fun setData(data: ImageTextSnippetDataType22?) {
        // A null bind returns early and leaves the views and currentData as the previous bind left
        // them.
        data ?: return
        // isTracked lives on the data object and is set before the callback, so onDataTracked
        // fires once per object even if that object is bound again.
        if (!data.isTracked) {
            data.isTracked = true
            interaction?.onDataTracked(data)
        }
        imageView.loadImage(data.imageData, overriddenAspectRatio = 0.75f)
        playButton.visibility = if (data.showPlayButton == 1) VISIBLE else GONE
        // Each optional field is bound and shown when present and set to GONE otherwise, so a
        // value from an earlier bind is not shown.
        data.infoData?.let {
            infoTextView.bindZTextData(ZTextData.create(23, it, colorResId = R.color.sushi_white))
            infoTextView.setBackgroundColor(resources.getColor(R.color.sushi_red_600))
            infoTextView.visibility = VISIBLE
        } ?: run {
            infoTextView.visibility = GONE
        }
        data.titleData?.let {
            titleTextView.bindZTextData(ZTextData.create(14, it, textColorAttr = android.R.attr.textColorPrimary))
            titleTextView.visibility = VISIBLE
        } ?: run {
            titleTextView.visibility = GONE
        }
        data.subtitleData?.let {
            // The subtitle and logo views are not cached in fields, so they are looked up by id on
            // every bind.
            findViewById<ZTextView>(R.id.subtitleTextView).bindZTextData(ZTextData.create(12, it, textColorAttr = android.R.attr.textColorSecondary))
            findViewById<ZTextView>(R.id.subtitleTextView).visibility = VISIBLE
        } ?: run {
            findViewById<ZTextView>(R.id.subtitleTextView).visibility = GONE
        }
        data.logoData?.let {
            findViewById<ZRoundedImageView>(R.id.logo).apply { cornerRadius = 5f }.loadTextImageOrHide(ZImageData.create(it, colorFallback = R.color.color_transparent))
            findViewById<ZRoundedImageView>(R.id.logo).visibility = VISIBLE
        } ?: run {
            findViewById<ZRoundedImageView>(R.id.logo).visibility = GONE
        }
        currentData = data
    }

    companion object
}
