/*
 * Inflates a fixed layout into a ConstraintLayout card and looks up its image, title and two
 * subtitle views once. setData then binds those views from ImageTextSnippetDataType6. Taps go
 * through ClickListener to the optional Interaction along with the last bound data, as in the
 * type-5 snippet.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type6

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZImageTextSnippetType6 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataBinder<ImageTextSnippetDataType6> {

    private var data: ImageTextSnippetDataType6? = null
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val subtitle2View: ZTextView
    private val imageView: ZRoundedImageView

    init {
        // Inflation must come before the findViewById lookups, which rely on this layout providing
        // these ids.
        inflate(context, R.layout.layout_image_text_snippet_type_6, this)

        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        subtitle2View = findViewById(R.id.subtitle2)
        imageView = findViewById(R.id.image)

        setOnClickListener(ClickListener(this))
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    private class ClickListener(val snippet: ZImageTextSnippetType6) : View.OnClickListener {
        override fun onClick(view: View?) {
            // This passes null if the card is tapped before any non-null setData.
            snippet.interaction?.onInteract(snippet.data)
        }
    }

    override fun setData(data: ImageTextSnippetDataType6?) {
        // Null data is ignored, and the previous binding stays visible.
        if (data == null) return

        // Unlike type 5, no aspect ratio is passed and no gradient foreground is toggled.
        imageView.loadImage(data.imageData)

        titleView.bindZTextData(ZTextData.create(25, data.titleData, colorResId = R.color.sushi_white)
        )

        subtitleView.bindZTextData(ZTextData.create(11, data.subtitleData, colorResId = R.color.sushi_white)
        )

        subtitle2View.bindZTextData(ZTextData.create(12, data.subtitle2Data, colorResId = R.color.sushi_grey_300)
        )

        this.data = data
    }
}
