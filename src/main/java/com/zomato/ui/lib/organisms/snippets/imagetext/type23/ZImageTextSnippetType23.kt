/*
 * Builds in code a vertical, rounded, grey card with an image on top and a padded column of title,
 * subtitle and description below it. The constructor builds the whole view tree once, calling
 * setupImageView and then setupLayout, so the image always sits above the text column. setData
 * only rebinds content into those existing views. The data stored by setData is what the click
 * listener later hands to interaction, so a click before any non-null setData passes null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type23

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zomato.sushilib.atoms.views.Corner
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.ui.lib.utils.bindZTextData

class ZImageTextSnippetType23 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyle),Corner,DataBinder<ImageTextSnippetDataType23> {

    companion object

    /**
     * Last non-null data given to setData; the click listener reads it.
     */
    private var snippetData: ImageTextSnippetDataType23? = null
    private val imageView: ZRoundedImageView = ZRoundedImageView(context)
    private val title: ZTextView = ZTextView(context)
    private val subTitle: ZTextView = ZTextView(context)
    private val desc: ZTextView = ZTextView(context)
    /**
     * Used as the bottom margin of the text column.
     */
    private val spacingBase = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    /**
     * One instance is passed to all three text views; setSubTitle and setDescription change its
     * margins and gravity before adding their views.
     */
    private val defaultParams: LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        // Attaches the scale_animator state list so the card animates on state changes such as
        // being pressed.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        setOnClickListener {
            // actionData may be null; the is check fails on null, so only a DeeplinkActionData
            // gets requestCode set, before the callback sees the data.
            snippetData?.clickAction?.actionData.let {
                if(it is DeeplinkActionData) {
                    it.requestCode = 103
                }
            }
            // Does nothing when no interaction is set.
            interaction?.onSnippetClicked(snippetData)

        }

        setBackgroundColor(ContextCompat.getColor(context,
            R.color.sushi_grey_100
        ))
        cornerRadius = resources.getDimension(R.dimen.corner_radius_base)
        // Vertical, so children stack in the order they are added.
        orientation = VERTICAL

        // Order matters: the image must be added before the text column to appear above it.
        setupImageView()
        setupLayout()
    }

    private fun setupImageView(){
        with(imageView){
            layoutParams = MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            setBackgroundColor(Color.BLACK)
            scaleType = ImageView.ScaleType.CENTER_CROP
            // setData passes the same 1.66 ratio to loadImage, so the two should change together.
            aspectRatio = 1.66f
        }
        addView(imageView)
    }

    private fun setupLayout() {
        val bottomLayout = LinearLayout(context)
        val bottomLayoutMargin = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Applied on the left, top and right only; space below comes from the bottom margin
        // instead.
        val padding = context.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        with(bottomLayoutMargin) {
            val verticalMargin = spacingBase
            setMargins(0, 0, 0, verticalMargin)
            gravity = Gravity.BOTTOM
        }
        with(bottomLayout) {
            layoutParams = bottomLayoutMargin
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, 0)
        }
        // The add order gives title, subtitle, then description from top to bottom.
        setTitleView(bottomLayout)
        setSubTitle(bottomLayout)
        setDescription(bottomLayout)

        addView(bottomLayout)
    }

    private fun setTitleView(bottomLayout: LinearLayout) {
        with(title) {
            setTextColor(ContextCompat.getColor(context, R.color.sushi_black))
            setTextViewType(24)
            setLines(1)
            ellipsize = TextUtils.TruncateAt.END
        }
        bottomLayout.addView(title, defaultParams)
    }

    private fun setSubTitle(bottomLayout: LinearLayout) {
        with(subTitle) {
            setTextColor(ContextCompat.getColor(context, R.color.sushi_grey_700))
            setTextViewType(21)
            setLines(2)
            ellipsize = TextUtils.TruncateAt.END
        }
        // Adds a micro top gap to the shared params before the subtitle is added.
        defaultParams.setMargins(
            0, context.getDimensionPixelOffset(R.dimen.sushi_spacing_micro), 0, 0
        )
        bottomLayout.addView(subTitle, defaultParams)
    }

    private fun setDescription(bottomLayout: LinearLayout) {
        with(desc) {
            setTextColor(ContextCompat.getColor(context, R.color.sushi_grey_700))
            setTextViewType(22)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        // The description gets bottom gravity and a larger base top gap.
        defaultParams.gravity = Gravity.BOTTOM
        defaultParams.setMargins(
            0, context.getDimensionPixelOffset(R.dimen.sushi_spacing_base), 0, 0
        )
        bottomLayout.addView(desc, defaultParams)
    }

    /**
     * A null argument returns early, so the previous content and stored data stay as they were.
     */
    override fun setData(data: ImageTextSnippetDataType23?) {
        if (data == null) {
            return
        }
        this.snippetData = data
        imageView.loadImage(data.imageData, 1.66f)
        // Each text is rebuilt from the data with a text type and color resource, replacing
        // whatever the setup methods applied.
        title.bindZTextData(
            ZTextData.create(35, data.titleData, colorResId = R.color.sushi_black)
        )
        subTitle.bindZTextData(
            ZTextData.create(22, data.subtitleData, colorResId = R.color.sushi_grey_700)
        )
        desc.bindZTextData(
            ZTextData.create(22, data.subtitle2Data, colorResId = R.color.sushi_grey_700)
        )
    }
}
