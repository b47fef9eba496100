/*
 * Binds one generic auto-suggest row in a RecyclerView and forwards a tap on it to the
 * SearchActionListener as a deeplink. The constructor inflates the row layout and looks up its
 * views once. bind then fills the title, the two secondary texts and the circular image from the
 * renderer data. bind also installs the click listener, so a tap does nothing until bind has run.
 */
package com.library.zomato.ordering.searchv14.viewholder

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.searchv14.SearchActionListener
import com.library.zomato.ordering.searchv14.renderers.AutoSuggestionGenericRenderer
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardPresenter.Companion.bindImage
import com.zomato.ui.lib.atom.ZCircularImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardPresenter
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.zimageloader.ZImageLoader

class AutoSuggestGenericViewHolder(
    viewGroup: ViewGroup,
    private val listener: SearchActionListener? = null
) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.layout_auto_suggest_generic_v14, viewGroup, false)
    ) {
    /**
     * Holds the most recently bound item; bind writes it, but nothing else in this class reads it.
     */
    private var renderData: AutoSuggestionGenericRenderer.Data? = null
    private val icon = itemView.findViewById<ZCircularImageView>(R.id.icon)
    private val title = itemView.findViewById<ZTextView>(R.id.title)
    private val subText = itemView.findViewById<ZTextView>(R.id.subtext)
    private val infoText = itemView.findViewById<ZTextView>(R.id.infoText)

    /**
     * Sets every view on each call, so a recycled holder is fully rebound. The title uses the
     * primary text colour attribute, and the other two texts use the secondary one.
     */
    fun bind(item: AutoSuggestionGenericRenderer.Data) {
        renderData = item

        title.bindZTextData(ZTextData.create(type = 24, textData = item.data.name,
            textColorAttr = android.R.attr.textColorPrimary))

        subText.bindZTextData(ZTextData.create(type = 13, textData = item.data.subText,
            textColorAttr = android.R.attr.textColorSecondary))

        infoText.bindZTextData(ZTextData.create(type = 13, textData = item.data.infoText,
            textColorAttr = android.R.attr.textColorSecondary))

        // The image is first bound through bindImage and then loaded through ZImageLoader, which
        // is passed ic_bg in both of its drawable slots.
        icon.bindImage(item.data.image)
        ZImageLoader.load(icon, null, item.data.image?.url, 0, null,
            com.zomato.ui.lib.R.drawable.ic_bg, com.zomato.ui.lib.R.drawable.ic_bg)

        // Captured at bind time. Each bind installs a fresh listener, so a tap always acts on the
        // item bound most recently.
        val clickAction = item.data.clickAction
        itemView.setOnClickListener {
            (clickAction?.actionData as? DeeplinkActionData)?.let {
                it.url?.takeIf { url -> url.isNotEmpty() }?.let { url ->
                    listener?.onDeeplinkAction(url, item.data.recentSearchData, item.data.secondaryClickActions)
                }
            }
        }
    }
}
