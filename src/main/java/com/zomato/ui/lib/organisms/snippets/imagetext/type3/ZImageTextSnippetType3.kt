/*
 * Renders an ImageTextSnippetDataType3. The constructor inflates the layout and finds a shown
 * image and three shown text views, each with an invisible twin, and it styles both images the
 * same way. setData binds the same content to both sets and hides any shown text whose content is
 * empty. The twins use INVISIBLE rather than GONE, so they still take up layout space and can keep
 * a minimum height through minLines. The click listener reads boundData, so it reports the latest
 * binding.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type3

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZCircularImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZImageTextSnippetType3 : LinearLayout, DataBinder<ImageTextSnippetDataType3> {
    private var image: ZCircularImageView? = null
    private var title: ZTextView? = null
    private var subtitle: ZTextView? = null
    private var optionalText: ZTextView? = null
    private var imageDummy: ZCircularImageView? = null
    private var titleDummy: ZTextView? = null
    private var subtitleDummy: ZTextView? = null
    private var optionalTextDummy: ZTextView? = null

    var interaction: SnippetInteraction? = null

    /**
     * This holds the last data given to setData. The click listener reads it at click time, so a
     * click always reports the most recent binding.
     */
    private var boundData: ImageTextSnippetDataType3? = null

    /**
     * Resolved once, when the constructor first uses it, and reused for the padding of both images
     * in setData.
     */
    private val imagePadding: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
        interaction: SnippetInteraction? = null
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes,
    ) {
        this.interaction = interaction
        inflate(context, R.layout.layout_image_text_snippet_type_3, this)
        // Attaches a press-state animator to the whole snippet, loaded from the scale_animator
        // resource.
        stateListAnimator = AnimatorInflater
            .loadStateListAnimator(context, R.animator.scale_animator)
        image = findViewById(R.id.image)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        optionalText = findViewById(R.id.optional)
        // Uses the same styling as imageDummy below, so both images start with matching aspect
        // ratio, elevation and padding before any data arrives.
        image?.apply {
            gravity = Gravity.CENTER_HORIZONTAL
            scaleType = ImageView.ScaleType.FIT_CENTER
            elevation = resources.getDimension(R.dimen.elevation_small)
            aspectRatio = 1f
            setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
        }
        imageDummy = findViewById(R.id.imageDummy)
        titleDummy = findViewById(R.id.titleDummy)
        subtitleDummy = findViewById(R.id.subtitleDummy)
        optionalTextDummy = findViewById(R.id.optionalDummy)
        imageDummy?.apply {
            gravity = Gravity.CENTER_HORIZONTAL
            scaleType = ImageView.ScaleType.FIT_CENTER
            elevation = resources.getDimension(R.dimen.elevation_small)
            aspectRatio = 1f
            setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
        }
    }

    override fun setData(data: ImageTextSnippetDataType3?) {
        // Null input is ignored, and the views and boundData keep the previous binding.
        data ?: return
        image.loadImage(data.imageData, 1f)
        // With a background colour, the image is inset by imagePadding and fitted inside the view.
        // Without one, it is stretched edge to edge with FIT_XY and no padding. For example, a 2:1
        // image in a view with aspectRatio 1 fills the view and is distorted.
        if (data.imageData?.backgroundColorHex != null) {
            image?.scaleType = ImageView.ScaleType.FIT_CENTER
            image?.setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
        } else {
            image
                ?.apply {
                    scaleType = ImageView.ScaleType.FIT_XY
                    setPadding(0, 0, 0, 0)
                }
        }
        val titleText = data.titleData?.text
        // Null and empty text are treated alike: the view becomes GONE and takes no space.
        if (!titleText.isNullOrEmpty()) {
            title?.visibility = View.VISIBLE
            title.bindZTextData(
                ZTextData.create(23, data.titleData, textColorAttr = android.R.attr.textColorPrimary)
            )
        } else {
            title?.visibility = View.GONE
        }

        val subTitle = data.subtitleData?.text
        if (!subTitle.isNullOrEmpty()) {
            subtitle?.visibility = View.VISIBLE
            subtitle.bindZTextData(
                ZTextData.create(12, data.subtitleData, textColorAttr = android.R.attr.textColorSecondary)
            )
        } else {
            subtitle?.visibility = View.GONE
        }

        val optionalTextValue = data.optionalTextData?.text
        if (!optionalTextValue.isNullOrEmpty()) {
            optionalText?.visibility = View.VISIBLE
            optionalText.bindZTextData(
                ZTextData.create(13, data.optionalTextData, textColorAttr = android.R.attr.textColorPrimary)
            )
        } else {
            optionalText?.visibility = View.GONE
        }

        // The dummy views are bound with the same content but kept invisible.
        imageDummy.loadImage(data.imageData, 1f)
        imageDummy?.visibility = View.INVISIBLE
        if (!titleText.isNullOrEmpty()) {
            titleDummy?.visibility = View.INVISIBLE
            // With titleMinLines 1 the dummy gets minLines 1, and with 5 it gets 2. With
            // Int.MIN_VALUE the dummy keeps whatever minLines it already had.
            if (data.titleMinLines != Int.MIN_VALUE) {
                if (data.titleMinLines < 2) {
                    titleDummy?.minLines = data.titleMinLines
                } else {
                    // min lines of the dummy title are capped at 2.
                    titleDummy?.minLines = 2
                }
            }
            titleDummy.bindZTextData(
                ZTextData.create(23, data.titleData, textColorAttr = android.R.attr.textColorPrimary)
            )
        } else {
            titleDummy?.visibility = View.GONE
        }
        // Unlike the title, a set subtitleMinLines keeps the subtitle twin in the layout even when
        // the subtitle is empty, so those lines of height stay reserved. This value is not capped.
        if (!subTitle.isNullOrEmpty() || data.subtitleMinLines != Int.MIN_VALUE) {
            subtitleDummy?.visibility = View.INVISIBLE
            if (data.subtitleMinLines != Int.MIN_VALUE) {
                subtitleDummy?.minLines = data.subtitleMinLines
            }
            subtitleDummy.bindZTextData(
                ZTextData.create(12, data.subtitleData, textColorAttr = android.R.attr.textColorSecondary)
            )
        } else {
            subtitleDummy?.visibility = View.GONE
        }

        if (!optionalTextValue.isNullOrEmpty()) {
            optionalTextDummy?.visibility = View.INVISIBLE
            optionalTextDummy.bindZTextData(
                ZTextData.create(13, data.optionalTextData, textColorAttr = android.R.attr.textColorPrimary)
            )
        } else {
            optionalTextDummy?.visibility = View.GONE
        }

        // setOnClickListener also makes the view clickable. Without a click action, clickability
        // is switched off instead.
        if (data.clickAction != null) {
            setOnClickListener {
                interaction?.onSnippetClick(boundData)
            }
        } else {
            isClickable = false
        }
        // Stored only after every view has been bound.
        boundData = data
    }
}
