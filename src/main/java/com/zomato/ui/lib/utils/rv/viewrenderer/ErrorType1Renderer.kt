/*
 * Renders error rows by inflating layout_error_type_1 and fixing the error image width once, when
 * the holder is created. Binding shows the image only when a drawable resource is given and writes
 * the error title into the message view. bindView casts the generic item to ErrorType1RVData and
 * the holder to BaseViewHolder. It must therefore only receive items of the registered
 * ErrorType1RVData class.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getScreenHeight
import com.zomato.ui.lib.utils.percentOf
import com.zomato.ui.lib.utils.rv.data.ErrorRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/* ErrorType1Renderer.kt */
class ErrorType1Renderer : ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>(
    ErrorType1Renderer.ErrorType1RVData::class.java
) {

    override fun bindView(data: UniversalRvData, holder: RecyclerView.ViewHolder?) {
        // A non-ErrorType1RVData item throws ClassCastException here. A null holder passes the
        // nullable cast and leaves every view lookup below null.
        bindErrorData(data as ErrorType1RVData, holder as BaseViewHolder?)
    }

    override fun createViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(group)
    }

    fun inflateViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_error_type_1, parent, false
        )

        val viewHolder = BaseViewHolder(view)

        val errorImage = viewHolder.itemView.findViewById<ZRoundedImageView>(R.id.errorImage)
        // This mutates the inflated layoutParams object in place, so the new width is used when
        // the view is laid out.
        with(errorImage.layoutParams) {
            // The width is derived from the screen height through percentOf(30), not from the
            // parent width.
            width = viewHolder.itemView.context.getScreenHeight().percentOf(30)
        }

        return viewHolder
    }

    fun bindErrorData(item: ErrorType1RVData, holder: BaseViewHolder?) {
        // The base bindView runs before any view of this row is touched.
        super.bindView(item, holder)

        val imageRes = item.errorData.imageRes
        val errorImage = holder?.itemView?.findViewById<ZRoundedImageView>(R.id.errorImage)
        // The view is shown only when both the resource and the view exist. Otherwise it is
        // hidden, so a recycled row does not keep a previous image.
        if (imageRes != null && errorImage != null) {
            errorImage.visibility = View.VISIBLE
            errorImage.setImageResource(imageRes)
        } else {
            // When the view is missing, the safe call does nothing.
            errorImage?.visibility = View.GONE
        }

        // The binding helper also accepts a missing view
        val errorMessage = holder?.itemView?.findViewById<ZTextView>(R.id.errorMessage)
        // The title is bound with style type 24 and the theme's secondary text colour.
        errorMessage.bindZTextData(
            ZTextData.create(
                24, item.errorData.title,
                textColorAttr = android.R.attr.textColorSecondary
            )
        )
    }

    /*
        ErrorType1Renderer.ErrorType1RVData
     */
    data class ErrorType1RVData(val errorData: ErrorRvData) : UniversalRvData

}
