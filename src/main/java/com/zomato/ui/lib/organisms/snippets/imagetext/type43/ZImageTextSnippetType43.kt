/*
 * Renders the type 43 snippet as a rounded, bordered container with an image, a title and two
 * subtitles. setData fills the inflated child views from ImageTextSnippetDataType43 and remembers
 * the model. The click listener set at construction forwards that remembered model to the optional
 * interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type43

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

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

class ZImageTextSnippetType43 @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
  var interaction: ImageTextInteraction? = null
) : FrameLayout(context, attrs, defStyle), DataBinder<ImageTextSnippetDataType43> {

  init {
    View.inflate(context, R.layout.layout_image_text_snippet_type_43, this)

    // The lambda reads snippetData and interaction at tap time. A tap before any non-null setData
    // passes null, and interaction can be replaced after construction.
    setOnClickListener { interaction?.onSnippetClick(snippetData) }
    clipChildren = false
  }

  private var snippetData: ImageTextSnippetDataType43? = null

  override fun setData(data: ImageTextSnippetDataType43?) {
    // A null model returns early, leaving the views and the stored snippetData from the previous
    // bind in place.
    data ?: return
    findViewById<ZRoundedImageView>(R.id.image).loadImageOrHide(data.imageData, 1.0f)
    findViewById<ZTextView>(R.id.title).bindZTextData(
      ZTextData.create(24, data.titleData, colorResId = R.color.sushi_black)
    )
    findViewById<ZTextView>(R.id.subtitle1).bindZTextData(
      ZTextData.create(12, data.subtitleData, colorResId = R.color.sushi_grey_600)
    )
    findViewById<ZTextView>(R.id.subtitle2).bindZTextData(
      ZTextData.create(11, data.subtitle2Data, colorResId = R.color.sushi_grey_500)
    )
    // Missing colors fall back to a white fill and a transparent border, with the shared corner
    // radius.
    findViewById<LinearLayout>(R.id.container).setRoundedBackground(
      color = context.getColorFromData(data.backgroundColor)
        ?: ContextCompat.getColor(context, R.color.sushi_white),
      cornerRadius = context.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat(),
      borderColor = context.getColorFromData(data.borderColor)
        ?: ContextCompat.getColor(context, R.color.color_transparent),
      strokeWidth = context.getDimensionPixelOffset(R.dimen.dimen_point_five)
    )

    snippetData = data
  }
}
