/*
 * Renders an ImageTextSnippetDataType32 by handing all binding and interaction wiring to a
 * ResCardPresenter built around this layout.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type32

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.callbacks.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardPresenter
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZImageTextSnippetType32 : ConstraintLayout, DataBinder<ImageTextSnippetDataType32> {

    @JvmOverloads
    constructor(ctx: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) : super(ctx, set, defStyleAttr) {
        // Inflates the layout's views as children of this ConstraintLayout before the presenter is
        // created from it.
        inflate(context, R.layout.layout_image_text_snippet_type_32, this)
        helper = ResCardPresenter(this@ZImageTextSnippetType32)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    val helper: ResCardPresenter

    override fun setData(data: ImageTextSnippetDataType32?) {
        data?.let {
            // The white theme applies when there is no background colour or its type is exactly
            // "white". For example, a colour of type "red" gives false. Null data leaves the view
            // unchanged.
            val isWhiteThemeBackground = data.bgColor == null || (data.bgColor?.type == "white")
            helper.setData(data, isWhiteThemeBackground, data.secondaryClickAction)
        }
    }

    fun setInteraction(interaction: SnippetInteraction?) {
        helper.setInteraction(interaction)
    }

}
