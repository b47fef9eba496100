/*
 * Inflates a row holding one button for a deeplink auto-suggestion and binds it from the renderer
 * data. bind sets the button label from the item's name. When the item's click action carries a
 * DeeplinkActionData URL, bind attaches a DeeplinkClickListener, which forwards that URL, the
 * recent-search data and the secondary click actions to the optional SearchActionListener.
 */
package com.library.zomato.ordering.searchv14.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.searchv14.SearchActionListener
import com.library.zomato.ordering.searchv14.renderers.AutoSuggestDeeplinkRenderer
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.data.action.DeeplinkActionData

class AutoSuggestDeeplinkViewHolder(
    viewGroup: ViewGroup,
    private val listener: SearchActionListener? = null
) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(
        R.layout.layout_auto_suggest_deeplink_v14,
        viewGroup,
        false
    )
) {

    private val deeplinkButton: ZButton = itemView.findViewById(R.id.deeplink_button)

    fun bind(item: AutoSuggestDeeplinkRenderer.Data) {
        // A null name sets an empty label, so the text of a previously bound item is not kept.
        deeplinkButton.text = item.data.name?.text ?: ""
        // The safe cast gives null for any other action type, so those items end up with no click
        // handler.
        val deeplinkUrl: String? = (item.data.clickAction?.actionData as? DeeplinkActionData)?.url
        // A click listener is set only when the click action carries a non-empty deeplink URL;
        // otherwise any listener the recycled button already had is cleared.
        if (!deeplinkUrl.isNullOrEmpty()) {
            deeplinkButton.setOnClickListener(DeeplinkClickListener(deeplinkUrl, this, item))
        } else {
            deeplinkButton.setOnClickListener(null)
        }
    }

    class DeeplinkClickListener(
        private val url: String,
        private val holder: AutoSuggestDeeplinkViewHolder,
        private val item: AutoSuggestDeeplinkRenderer.Data
    ) : View.OnClickListener {
        /**
         * The listener is read from the holder when the tap happens. If the holder was built
         * without one, the tap does nothing.
         */
        override fun onClick(v: View?) {
            holder.listener?.onDeeplinkAction(
                url,
                item.data.recentSearchData,
                item.data.secondaryClickActions
            )
        }
    }
}
