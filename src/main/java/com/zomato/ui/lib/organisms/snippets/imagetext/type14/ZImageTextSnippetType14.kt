/*
 * Shows a type 14 image-text card and forwards taps on it to an optional Interaction. setData
 * stores the data in currentData, hands it to ResCardPresenter, then sets or clears the root click
 * listener according to isInActive. The listener reads currentData only when a tap happens, so it
 * reports the most recently bound click action.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type14

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardPresenter
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.ui.lib.utils.setChildrenAlphaExcept
import kotlinx.android.synthetic.main.layout_image_text_snippet_type_14.*

class ZImageTextSnippetType14 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBinder<ImageTextSnippetDataType14> {
    // Stays null until the first non-null setData, and a tap before then passes null to onAction.
    var currentData: ImageTextSnippetDataType14? = null
    val helper: ResCardPresenter

    init {
        // Inflating first gives root_container a view before setupRootClickListener runs; without
        // it the safe call would leave the card with no listener.
        View.inflate(context, R.layout.layout_image_text_snippet_type_14, this)
        helper = ResCardPresenter(this)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        setupRootClickListener()
    }

    override fun setData(data: ImageTextSnippetDataType14?) {
        // Null data changes nothing, so the previous data and listener stay in place.
        if (data == null)
            return

        currentData = data

        helper.setData(data, false)

        // An inactive card dims its children except rating_tag and drops the click listener.
        // Active data sets the click listener again, so a reused view is clickable once more.
        currentData?.run {
            if (isInActive) {
                root_container.setChildrenAlphaExcept(1f, rating_tag)
                clearRootClickListener()
            } else {
                // A new listener replaces any earlier one, which also restores clicks on a view
                // that was inactive before.
                setupRootClickListener()
            }
        }
    }

    private fun clearRootClickListener() {
        root_container.setOnClickListener(null)
    }

    private fun setupRootClickListener() {
        root_container?.apply {
            setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    // actionData is null when no data is bound or the data has no clickAction, and
                    // with no interaction the tap does nothing.
                    interaction?.onAction(currentData?.clickAction?.actionData)
                }
            })
        }
    }

    interface Interaction {
        fun onAction(actionData: Any?)
    }

}
