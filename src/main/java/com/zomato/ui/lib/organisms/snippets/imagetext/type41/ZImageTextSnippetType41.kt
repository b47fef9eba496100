/*
 * Shows an ImageTextSnippetDataType41 in a FrameLayout that inflates its own layout. setData fills
 * the image, title and subtitle, sizes the placeholder views, picks a background and wires up
 * clicks. Clicks go to the optional interaction with the snippetData stored at the end of setData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type41

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zomato.ui.lib.R
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.loadImageOrHide
import com.zomato.ui.lib.utils.rv.support.DataBinder
import kotlinx.android.synthetic.main.layout_image_text_snippet_type_41.view.*

class ZImageTextSnippetType41 @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyle: Int = 0,
                                                        var interaction: SnippetInteraction? = null)
    : FrameLayout(context, attrs, defStyle), DataBinder<ImageTextSnippetDataType41> {

    init {
        inflate(context, R.layout.layout_image_text_snippet_type_41, this)
        // Scales the view through a state list animator when its state changes, such as on press.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        clipChildren = false                                                        // lets children draw outside the view's bounds

    }

    // Stays null until a non-null setData completes, so a click listener reads the latest bound
    // data.
    private var snippetData: ImageTextSnippetDataType41? = null

    override fun setData(snippetData: ImageTextSnippetDataType41?) {
        // A null argument returns at once and leaves the previously bound views unchanged.
        val tempSnippetData = snippetData ?: return
        imageContainer.loadImageOrHide(tempSnippetData.imageData)
        title.bindZTextData(ZTextData.Companion.create(23, snippetData.titleData, colorResId = R.color.sushi_black))
        // Example: the default titleMinLines of Int.MIN_VALUE gives dummyTitle one line, while 2
        // gives two.
        if (snippetData.titleMinLines != Int.MIN_VALUE) {
            dummyTitle.minLines = snippetData.titleMinLines
        } else {
            dummyTitle.minLines = 1
        }

        subtitleTextView.bindZTextData(ZTextData.Companion.create(22, tempSnippetData.subtitleData, colorResId = R.color.sushi_grey_500))

        // With subtitle text, the dummy subtitle stays INVISIBLE and still takes up space. With
        // null or empty text it is GONE and takes none.
        if(!snippetData.subtitleData?.text.isNullOrEmpty()) {
            dummySubtitleTextView?.visibility = View.INVISIBLE
        } else {
            dummySubtitleTextView?.visibility = View.GONE
        }

        // A bgColor that does not resolve to a colour falls back to transparent, not to the
        // default background.
        if (snippetData.bgColor != null) {
            setBackgroundColor((imageContainer.context.getColorFromData(snippetData.bgColor) ?: ContextCompat.getColor(imageContainer.context,
                    R.color.color_transparent)))
        } else {
            setBackgroundColor(ContextCompat.getColor(imageContainer.context, R.color.z_color_background))
        }

        if (snippetData.clickAction != null) {
            // The lambda reads snippetData when the click happens, not when the listener is set. A
            // null interaction makes the click do nothing.
            setOnClickListener { (interaction?.let { interaction -> interaction.onSnippetClick(this@ZImageTextSnippetType41.snippetData) }) }
        } else {
            isClickable = false
        }
        // This is assigned last, after the listener is set, so clicks made after binding pass this
        // data.
        this.snippetData = snippetData
    }
}
