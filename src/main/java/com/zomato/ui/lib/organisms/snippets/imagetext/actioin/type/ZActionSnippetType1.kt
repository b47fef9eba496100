/*
 * Renders a clickable action snippet inside a FrameLayout. The constructor inflates the layout,
 * fixes the right image to a square aspect ratio and installs a click listener on the whole view.
 * setData fills the image, title, subtitle and icon from the data and stores it last. A click
 * therefore reports the data from the last non-null bind, or null before any bind.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadImageOrHide
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZActionSnippetType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: InteractionListener? = null
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes), DataBinder<ActionSnippetType1Data> {

    /**
     * Set only at the end of setData, so clicks keep reporting the last non-null data bound.
     */
    private var actionData: ActionSnippetType1Data? = null

    init {
        // Inflation must come before setupViews, which looks up rightImage among the inflated
        // children.
        View.inflate(context, R.layout.layout_actioin_snippet_type_1, this)
        setupViews()
        // The listener reads interaction at click time, so a listener assigned after construction
        // still receives clicks.
        setOnClickListener {
            interaction?.onActionClick(actionData)
        }
    }

    private fun setupViews() {
        findViewById<ZRoundedImageView>(R.id.rightImage).setAspectRatio(1f)
        clipChildren = false
    }

    override fun setData(data: ActionSnippetType1Data?) {
        // Null data returns at once and leaves the views and actionData from the previous bind
        // unchanged.
        if (data == null) {
            return
        }
        findViewById<ZRoundedImageView>(R.id.rightImage).apply {
            loadImageOrHide(data.image)
        }

        findViewById<ZTextView>(R.id.title).apply {
            bindZTextData(
                ZTextData.create(
                    type = 24,
                    textData = data.title,
                    colorResId = R.color.sushi_orange_900
                )
            )
        }
        findViewById<ZTextView>(R.id.subtitle).apply {
            bindZTextData(
                ZTextData.create(
                    type = 24,
                    textData = data.subtitle,
                    colorResId = R.color.sushi_orange_900
                )
            )
        }
        findViewById<ZIconFontTextView>(R.id.actionIcon).apply {
            // A missing rightIcon sets the text to null, which clears any earlier icon.
            text = data.rightIcon?.code
        }
        actionData = data
    }
}
