/*
 * Binds a header row by styling the title with the primary text color and passing back-button taps
 * to the supplied ViewInteraction. Views are looked up on each bindTitle call, and a view that is
 * absent is skipped.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData

class HeaderViewHolder(view: View, val interaction: ViewInteraction) : RecyclerView.ViewHolder(view) {
    private val rootView: View = view

    fun bindTitle(title: TextData) {
        rootView.findViewById<ZTextView>(R.id.titleHeader)?.run {
            bindZTextData(ZTextData.create(
                    type = 25,
                    textData = title,
                    textColorAttr = android.R.attr.textColorPrimary
            ))
        }
        // The listener is set on every bind, and each new one replaces the earlier listener on the
        // view.
        rootView.findViewById<ZIconFontTextView>(R.id.backButton)?.setOnClickListener {
            interaction.onBackClick()
        }
    }
}
