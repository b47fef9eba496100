/*
 * Binds paragraph renderer data into a data-bound layout with title, subtitle and description
 * texts. setData forwards to bindParagraph, which first runs the base bind and then styles each
 * text. Each text falls back to its own grey colour resource when its staticColor holds
 * Int.MIN_VALUE. The subtitle and description are hidden when their text is null or empty.
 */
package com.application.zomato.newRestaurant.viewholders

import android.view.View
import com.application.zomato.R
import com.application.zomato.databinding.ParagraphItemBinding
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.ParagraphVRData
import com.application.zomato.newRestaurant.viewmodel.ParagraphViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData

class ParagraphViewHolder(view: View, binding: ParagraphItemBinding, viewModel: ParagraphViewModel) : BindingViewHolder<ParagraphVRData, ParagraphViewModel>(view, binding, viewModel) {
    override fun setData(data: ParagraphVRData?) {
        bindParagraph(data)
    }

    fun bindParagraph(data: ParagraphVRData?) {
        // The base bind runs before the null check, so the base class receives the data even when
        // it is null.
        super.bind(data)
        val binding = binding as ParagraphItemBinding
        if (data == null) return

        data.let {
            // The title is bound whenever titleData is present, and its visibility is never
            // changed here.
            data.titleData?.let { paragraphTextData ->
                val staticColor =
                    if (paragraphTextData.staticColor == Int.MIN_VALUE) {
                        R.color.sushi_grey_300
                    } else paragraphTextData.staticColor

                binding.titleText.bindZTextData(
                    ZTextData.create(
                        22, paragraphTextData.textData,
                        textColorAttr = paragraphTextData.attrColor, colorResId = staticColor
                    )
                )
            }
            // When subTitleData itself is null, the subtitle's visibility is left as it was.
            data.subTitleData?.let { paragraphTextData ->
                if (paragraphTextData.textData?.text.isNullOrEmpty()) {
                    binding.subtitleText.visibility = View.GONE
                } else {
                    binding.subtitleText.visibility = View.VISIBLE
                    val staticColor =
                        if (paragraphTextData.staticColor == Int.MIN_VALUE)
                            R.color.sushi_grey_700 else paragraphTextData.staticColor
                    binding.subtitleText.bindZTextData(
                        ZTextData.create(
                            23, paragraphTextData.textData,
                            textColorAttr = paragraphTextData.attrColor, colorResId = staticColor
                        )
                    )

                }
            }
            // The description uses the same pattern as the subtitle, with sushi_grey_500 as its
            // fallback colour.
            data.descriptionData?.let { paragraphTextData ->

                if (paragraphTextData.textData?.text.isNullOrEmpty()) {
                    binding.descriptionText.visibility = View.GONE
                } else {
                    binding.descriptionText.visibility = View.VISIBLE
                    val staticColor =
                        if (paragraphTextData.staticColor == Int.MIN_VALUE)
                            R.color.sushi_grey_500 else paragraphTextData.staticColor
                    binding.descriptionText.bindZTextData(
                        ZTextData.create(
                            13, paragraphTextData.textData,
                            textColorAttr = paragraphTextData.attrColor, colorResId = staticColor
                        )
                    )
                }
            }

        }
    }
}
