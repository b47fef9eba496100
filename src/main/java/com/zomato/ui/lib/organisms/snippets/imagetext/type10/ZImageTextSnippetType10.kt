/*
 * Shows an ImageTextSnippetDataType10 as a card view. The init block inflates the layout and
 * builds a ResCardPresenter, and setData and setInteraction pass their input on to that presenter.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type10

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.callbacks.BaseInteraction
import com.zomato.ui.lib.organisms.snippets.callbacks.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardPresenter
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZImageTextSnippetType10 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(ctx, attrs, defStyle), DataBinder<ImageTextSnippetDataType10> {

    val helper: ResCardPresenter

    init {
        View.inflate(context, R.layout.layout_image_text_snippet_type_10, this)
        helper = ResCardPresenter(this)
        // Replaces the view's state list animator with the one loaded from
        // R.animator.scale_animator.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    override fun setData(data: ImageTextSnippetDataType10?) {
        // Null data returns early, so the view keeps whatever it showed before.
        data ?: return
        // true when there is no background colour or it is white
        val hideAsa = data.bgColor?.takeIf { it.type != "white" } == null
        // A bgColor of type "green" gives hideAsa false, while "white" gives true.
        helper.setData(data, hideAsa, data.secondaryClickAction)
    }

    fun setInteraction(interaction: SnippetInteraction?) {
        // Null passes through this nullable cast, but a non-null interaction that is not a
        // BaseInteraction throws ClassCastException.
        helper.setInteraction(interaction as BaseInteraction?)
    }
}
