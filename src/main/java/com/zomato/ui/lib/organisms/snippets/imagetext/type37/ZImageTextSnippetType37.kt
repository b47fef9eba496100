/*
 * Renders an ImageTextSnippetDataType37 inside a ConstraintLayout. The layout is inflated at
 * construction, an ImageTextType37ViewHolder fills its views, and setData wires clicks on the
 * whole item and on the right button. Clicks are reported to the InteractionListener set through
 * setInteraction, and right-button clicks also send the data's tracking batch.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type37

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.zomato.ui.lib.R
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.init.InitProviderHolder
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.ImageTextType37ViewHolder

class ZImageTextSnippetType37 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBinder<ImageTextSnippetDataType37> {

    interface InteractionListener {
        fun onActionClicked(actionItemData: ActionItemData)
    }

    private var interaction: InteractionListener? = null

    init {
        inflate(context, R.layout.layout_image_text_snippet_type_37, this)
    }

    /**
     * Init blocks and property initializers run in declaration order, so the layout is inflated
     * before this view holder is created from the view.
     */
    private val viewHolder : ImageTextType37ViewHolder = ImageTextType37ViewHolder(this)

    fun setInteraction(interaction: InteractionListener?) {
        this.interaction = interaction
    }

    /**
     * A null argument returns without touching the views, so listeners from an earlier bind stay
     * attached.
     */
    override fun setData(data: ImageTextSnippetDataType37?) {
        data?.let {
            viewHolder.bind(data)
            data.clickAction?.apply {
                // Only deeplink actions get a listener. For any other action type no listener is
                // set here, and one left from a previous bind stays in place.
                val action: ActionItemData? = if (this.actionData is DeeplinkActionData) this else null
                action?.run {
                    viewHolder.itemView.setOnClickListener {
                        // Deeplink actions are launched with request code 102
                        (this.actionData as? DeeplinkActionData)?.let {
                            it.requestCode = 102
                        }
                        // With no listener registered, the click sets the request code on the
                        // shared action object and does nothing else.
                        interaction?.onActionClicked(this@run)
                    }
                }
            }
            data.rightButton?.clickAction?.run {
                val action: ActionItemData? = if (this.actionData is DeeplinkActionData) this else null
                action?.run {
                    viewHolder.getActionButton().setOnClickListener {
                        (this.actionData as? DeeplinkActionData)?.let {
                            it.requestCode = 102
                        }
                        interaction?.onActionClicked(this@run)
                        // Unlike the item click, the button click also sends trackingDataList
                        // through the tracking provider. It skips this when disableClickTracking()
                        // is true or no provider is set.
                        if (!data.disableClickTracking()) {
                            InitProviderHolder.trackingProvider?.run {
                                this.sendBatch(data.trackingDataList)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object

}
