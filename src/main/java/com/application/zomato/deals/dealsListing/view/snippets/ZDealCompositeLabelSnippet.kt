/*
 * Displays up to three text labels from a list, stacked vertically in a layout that fills the
 * parent's width, by binding the first three items to three fixed text views; items after the
 * third are never shown.
 */
package com.application.zomato.deals.dealsListing.view.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZDealCompositeLabelSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DataBinder<ZDealCompositeLabelSnippetData> {


    private var data: ZDealCompositeLabelSnippetData = ZDealCompositeLabelSnippetData()
    init {
        View.inflate(context, R.layout.layout_deal_composite_label_snippet, this)
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * A null argument leaves both the views and the stored data unchanged; a null label list
     * stores the data but leaves the text views as they were last bound.
     */
    override fun setData(data: ZDealCompositeLabelSnippetData?) {
        if (data == null) return
        this.data = data
        val labels = data.labels ?: return
        val item1 = labels.getOrNull(0)
        val item2 = labels.getOrNull(1)
        val item3 = labels.getOrNull(2)

        findViewById<ZTextView>(R.id.textView1).bindZTextData(ZTextData.create(13, item1))
        findViewById<ZTextView>(R.id.textView2).bindZTextData(ZTextData.create(13, item2))
        findViewById<ZTextView>(R.id.textView3).bindZTextData(ZTextData.create(13, item3))
    }


}
