/*
 * Shows one image-text snippet inside a FrameLayout. The init block inflates the layout and
 * installs a click listener. setData binds an ImageTextSnippetDataType42 onto the image, the
 * title, the subtitle, a dummySubtitle view and a rounded card. Child views are looked up through
 * findCachedView, which keeps them in a map keyed by view id. A click passes the most recently
 * bound data to interaction, which is read only at click time. Before any non-null setData, the
 * callback receives null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type42

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.loadImageOrHide
import com.zomato.ui.lib.utils.setRoundedBackground
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZImageTextSnippetType42 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    var interaction: ImageTextSnippetInteraction? = null
): FrameLayout(context, attrs, defStyleAttr), DataBinder<ImageTextSnippetDataType42> {

    private var snippetData: ImageTextSnippetDataType42? = null

    private var viewCache: HashMap<Int, View?>? = null

    // Looks up a child view by id, remembering the result for later calls
    fun findCachedView(id: Int) : View? {
        if(viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        // A stored null counts as a miss, so an id that is absent from the layout is searched
        // again on every call.
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    init {
        inflate(context, R.layout.layout_image_text_snippet_type_42, this)
        setOnClickListener {
            interaction?.onSnippetClick(snippetData)
        }
        // Children are not clipped to their own bounds when they are drawn.
        clipChildren = false
    }

    override fun setData(data: ImageTextSnippetDataType42?) {
        // Null data leaves the views and the stored snippetData unchanged.
        data?.let { snippetData ->
            (findCachedView(R.id.image) as ZRoundedImageView).loadImageOrHide(snippetData.imageData,
                1f)

            (findCachedView(R.id.title) as ZTextView).bindZTextData(
                ZTextData.create(
                    type = 21,
                    textData = snippetData.titleData,
                    colorResId = R.color.sushi_grey_500
                )
            )

            (findCachedView(R.id.subtitle) as ZTextView).bindZTextData(
                ZTextData.create(
                    type = 24,
                    textData = snippetData.subtitleData,
                    colorResId = R.color.sushi_grey_800
                )
            )

            // dummySubtitle keeps its layout space only when the subtitle has text and
            // subtitleMinLines exceeds 1. In that case it always reserves two lines. For example,
            // with subtitleMinLines 3 and the subtitle "Ab", it becomes INVISIBLE with minLines 2.
            // With an empty or null subtitle it becomes GONE and takes no space.
            if((snippetData.subtitleData?.text?.length ?: 0) > 0 && snippetData.subtitleMinLines > 1){
                (findCachedView(R.id.dummySubtitle) as ZTextView?)?.visibility = View.INVISIBLE
                (findCachedView(R.id.dummySubtitle) as ZTextView?)?.minLines = 2
            } else {
                (findCachedView(R.id.dummySubtitle) as ZTextView?)?.visibility = View.GONE
            }

            (findCachedView(R.id.cardContainerView) as CardView).setRoundedBackground(
                color = context.getColorFromData(snippetData.backgroundColor)?: ContextCompat.getColor(context, R.color.sushi_white),
                cornerRadius = context.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat(),
                borderColor = context.getColorFromData(snippetData.borderColor)?: ContextCompat.getColor(context, R.color.sushi_grey_200),
                strokeWidth = context.getDimensionPixelOffset(R.dimen.dimen_point_five)
            )

            // Stored after binding, because the click listener set up in init reads this field to
            // report the clicked data.
            this.snippetData = snippetData
        }
    }
}
