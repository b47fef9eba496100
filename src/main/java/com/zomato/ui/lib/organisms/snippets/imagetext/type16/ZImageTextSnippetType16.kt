/*
 * Renders an ImageTextSnippetDataType16 in a ConstraintLayout inflated from
 * layout_image_text_snippet_type_16. It binds the title, the action text and the image, and
 * chooses between a background image and a drawn rounded yellow card. The Interaction is fixed at
 * construction, and the child views are looked up again on each setData call.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type16

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.setRoundedBackground
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZImageTextSnippetType16 @JvmOverloads constructor(

    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null

) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBinder<ImageTextSnippetDataType16> {

    private var snippetData: ImageTextSnippetDataType16? = null

    init{
        inflate(context, R.layout.layout_image_text_snippet_type_16, this)

        // Clicks do nothing until data has been bound, because the listener only calls onClick
        // when snippetData is set.
        setOnClickListener {

            snippetData?.let {

                interaction?.onClick(it)
            }
        }
    }

    override fun setData(data: ImageTextSnippetDataType16?) {

        // A null payload returns before snippetData changes, so clicks keep reporting the previous
        // data.
        data?: return

        snippetData = data

        val titleView = findViewById<ZTextView>(R.id.title)

        titleView?.let {

            it.bindZTextData(ZTextData.create(22, data.titleData,colorResId = R.color.sushi_grey_900))

        }

        val textButton = findViewById<ZTextView>(R.id.textButton)

        textButton?.let {

            it.bindZTextData(ZTextData.create(21, data.subtitleData1, colorResId = R.color.sushi_red_400))
        }

        val imageView = findViewById<ImageView>(R.id.imageView)
        imageView?.let {

            it.loadImage(data.imageData)
        }

        // Without a background image, the image view is hidden and the layout itself gets a yellow
        // fill with rounded corners and a thin yellow border, both sized from dimension resources.
        if(data.bgImageData == null) {

            val bgImageView = findViewById<ZRoundedImageView>(R.id.bgImageView)
            bgImageView?.visibility = GONE

            setRoundedBackground(
                color = ContextCompat.getColor(context, R.color.sushi_yellow_100),
                cornerRadius = context.resources.getDimension(R.dimen.sushi_corner_radius),
                borderColor = ContextCompat.getColor(context, R.color.sushi_yellow_400),
                strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
            )
        } else {

            // With a background image, the image view is made visible again, which matters when
            // this view is rebound after a payload that hid it.
            val bgImageView = findViewById<ZRoundedImageView>(R.id.bgImageView)
            bgImageView?.visibility = VISIBLE
            bgImageView?.let {

                it.loadImage(data.bgImageData)
            }
        }
    }

    interface Interaction {

        fun onClick(data: ImageTextSnippetDataType16?)

    }

}
