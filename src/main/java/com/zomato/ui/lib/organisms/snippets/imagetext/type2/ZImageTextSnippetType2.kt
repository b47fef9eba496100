/*
 * Vertical, centered card view that binds ImageTextSnippetDataType2 into a square circular image,
 * a styled title and a bottom tag. Construction inflates the layout, then setup styles the view
 * and installs one click listener. setData fills the children and stores the data last, and the
 * click listener hands whatever was stored to the interaction listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type2

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZCircularImageView
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTagData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.setRoundedBackground
import com.zomato.ui.lib.utils.rv.support.DataBinder

/**
 An image-text snippet with a circular image, a title and an optional
 bottom tag
 */
class ZImageTextSnippetType2 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    interaction: InteractionListener? = null
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes), DataBinder<ImageTextSnippetDataType2> {

    /**
     * Read at click time, so it can be set or replaced after construction.
     */
    var interaction: InteractionListener? = interaction

    /**
     * The layout must be inflated before setup, which looks up the image view by id.
     */
    init {
        inflate(context, R.layout.layout_image_text_snippet_type_2, this)
        setup()
    }

    /**
     * Declared after init, so its null initializer runs after setup; any value set during init
     * would be lost.
     */
    private var currentData: ImageTextSnippetDataType2? = null

    private fun setup() {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        // Before the first non-null setData this passes null.
        setOnClickListener {
            interaction?.onItemClick(currentData)
        }
        this.setRoundedBackground(ContextCompat.getColor(context, R.color.color_transparent),
            resources.getDimension(R.dimen.corner_radius_base),
            ContextCompat.getColor(context, R.color.sushi_grey_300),
            resources.getDimensionPixelSize(R.dimen.dimen_point_five)
        )
        findViewById<ZCircularImageView>(R.id.image).aspectRatio = 1f
        clipChildren = false
    }

    override fun setData(data: ImageTextSnippetDataType2?) {
        // A null item leaves the previous content and currentData in place.
        if(data == null){
            return
        }
        val zImage = findViewById<ZCircularImageView>(R.id.image)

        zImage.loadImage(
            data = data.imageData,
            overriddenAspectRatio = 1f
        )

        val titleTv = findViewById<ZTextView>(R.id.title)
        val dataTitle = ZTextData.create(21, data.titleData, colorResId = R.color.sushi_grey_800)
        titleTv.bindZTextData(dataTitle)

        val bottomTag = findViewById<ZTag>(R.id.bottom_tag)
        val zTagData = ZTagData.Factory.create(data.tagData,
            colorReplacementColor = R.color.sushi_orange_400
        )

        bottomTag.setZTagData(zTagData)

        // A missing tag or blank tag text counts as no tag. Both branches set visibility and
        // translation, so a reused view keeps nothing from earlier data; INVISIBLE still reserves
        // the tag's space, and with no tag the content moves down by the page-side spacing instead
        // of the macro spacing.
        when {
            data.tagData?.tagText?.text.isNullOrBlank() -> {
                val lp = findViewById<FrameLayout>(R.id.tag_container)
                lp.visibility = INVISIBLE

                val contentContainer = findViewById<LinearLayout>(R.id.image_text_container)
                val space = resources.getDimension(R.dimen.sushi_spacing_page_side)
                contentContainer.translationY = space
            }
            else -> {
                val contentContainer = findViewById<LinearLayout>(R.id.image_text_container)
                val space = resources.getDimension(R.dimen.sushi_spacing_macro)
                contentContainer.translationY = space

                val lp = findViewById<FrameLayout>(R.id.tag_container)
                lp.visibility = VISIBLE
            }
        }

        // Stored only after binding finishes, so clicks report the data now on screen.
        currentData = data
    }

}
