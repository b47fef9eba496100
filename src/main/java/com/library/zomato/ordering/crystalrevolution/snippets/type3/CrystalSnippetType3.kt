/*
 * Inflates the type 3 layout into itself once. Each bind then fills the image, title and subtitle
 * from a CrystalSnippetDataType3.
 */
package com.library.zomato.ordering.crystalrevolution.snippets.type3

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import com.library.zomato.ordering.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadImageOrHide
import com.zomato.ui.lib.utils.rv.support.DataBinder

/**
 * Row view for CrystalSnippetDataType3. It has no taps of its own.
 */
class CrystalSnippetType3 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayoutCompat(context, attributeSet, defStyle), DataBinder<CrystalSnippetDataType3> {

    init {
        inflate(context, R.layout.layout_crystal_snippet_type_3, this)
    }

    override fun setData(data: CrystalSnippetDataType3?) {
        // Null data returns before any view is touched, so the row keeps whatever was bound
        // before.
        data ?: return
        // The views are looked up by id on every bind rather than kept in fields.
        findViewById<ZRoundedImageView>(R.id.image).loadImageOrHide(data.image)
        findViewById<ZTextView>(R.id.title).bindZTextData(ZTextData.create(24, data.title))
        findViewById<ZTextView>(R.id.subtitle).bindZTextData(ZTextData.create(22, data.subtitle))
    }
}
