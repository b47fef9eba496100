/*
 * A LinearLayout that shows type-45 snippet data and reports taps through ImageTextInteraction.
 * The init block inflates the layout before anything else, so the synthetic title, subtitle1,
 * subtitle2 and right_icon references resolve. setData stores the item and then binds it. The
 * click listener reads the stored item when the tap happens, so it always reports the most
 * recently bound data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type45

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.lib.R
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.support.DataBinder
import kotlinx.android.synthetic.main.layout_image_text_snippet_type_45.view.right_icon
import kotlinx.android.synthetic.main.layout_image_text_snippet_type_45.view.subtitle1
import kotlinx.android.synthetic.main.layout_image_text_snippet_type_45.view.subtitle2
import kotlinx.android.synthetic.main.layout_image_text_snippet_type_45.view.title

class ZImageTextSnippetType45 @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, val interaction: ImageTextInteraction? = null): LinearLayout(ctx, attrs, defStyleAttr), DataBinder<ImageTextSnippetDataType45> {
    /**
     * Set by setData, including to null, and passed to onSnippetTap.
     */
    private var snippetData: ImageTextSnippetDataType45? = null

    init {
        // The layout is inflated with this view as its root, so its children become children of
        // this LinearLayout.
        View.inflate(context, R.layout.layout_image_text_snippet_type_45, this)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        setupClickListener()
        setupLayout()
    }

    private fun setupLayout(){
        // The view gives itself full width and content height. Contents are centred by the gravity
        // set on the next line.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
    }

    private fun setupClickListener() {
        setOnClickListener { interaction?.onSnippetTap(snippetData) }
    }

    /**
     * With null data only the stored item is cleared. The text views and the icon keep whatever
     * they showed before, and a tap then reports null.
     */
    override fun setData(data: ImageTextSnippetDataType45?) {
        snippetData = data

        if (data == null) {
            return
        }

        // Each text view is bound with a fixed number and colour resource passed to
        // ZTextData.create: 24 with sushi_black for the title, and 22 with sushi_grey_500 for both
        // subtitles.
        title.bindZTextData(ZTextData.create(24, snippetData?.titleData, colorResId = R.color.sushi_black))
        subtitle1.bindZTextData(ZTextData.create(22, snippetData?.subtitleData, colorResId = R.color.sushi_grey_500))
        subtitle2.bindZTextData(ZTextData.create(22, snippetData?.secondarySubtitleData, colorResId = R.color.sushi_grey_500))

        // The right icon is shown only when an icon code is present
        snippetData?.iconData?.code?.let {
            // For example, when iconData is null or its code is null, the run branch hides
            // right_icon with GONE, so it takes no space.
            right_icon.visibility = View.VISIBLE
            right_icon.text = snippetData?.iconData?.code
        } ?: run { right_icon.visibility = View.GONE }
    }

    /**
     * The callback receives the stored item, which may be null.
     */
    interface ImageTextInteraction {

        fun onSnippetTap(data: ImageTextSnippetDataType45?)

    }

}
