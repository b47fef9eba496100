/*
 * Renders one CrystalSnippetDataType1 item inside a FrameLayout whose children come from
 * layout_crystal_snippet_type_1. Those children are inflated in init, before any binding. setData
 * then goes through the item's optional parts in a fixed order: left image, title, subtitle1 and
 * its tag, subtitle2, bottom button, right button and row click. It binds each part that is
 * present and hides the image, text or button view of each part that is absent. Button and row
 * clicks first call the optional CrystalSnippetInteraction given to the constructor, then send
 * tracking data unless the clicked object disables click tracking. The one mutable field is the
 * title layout listener, which is detached at the start of every title bind.
 */
package com.library.zomato.ordering.crystalrevolution.snippets.type1

import com.library.zomato.ordering.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zomato.ui.lib.data.image.ImageType
import com.zomato.ui.lib.data.text.ZTagData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.init.InitProviderHolder
import com.zomato.ui.lib.utils.getLayoutChangeListenerAndAddSuffixText
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.rv.support.DataBinder
import kotlinx.android.synthetic.main.layout_crystal_snippet_type_1.*

class CrystalSnippetType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: CrystalSnippetInteraction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBinder<CrystalSnippetDataType1> {

    // Inflation has to happen first because the synthetic references used in setData (image,
    // title, buttons, root) resolve to children of this layout.
    init {
        View.inflate(context, R.layout.layout_crystal_snippet_type_1, this)
    }

    // Last listener returned by the suffix helper, kept so the next bind can detach it from title.
    // It stays null until a title with maxLines null or 1 is bound.
    private var titleLayoutListener: OnLayoutChangeListener? = null

    // A null item changes nothing, so the views keep whatever they showed from the previous bind.
    override fun setData(data: CrystalSnippetDataType1?) {
        data?.let { snippetData ->
            snippetData.leftImage?.let {
                image.visibility = View.VISIBLE
                // The corner radius depends on the image type: ROUNDED uses sushi_spacing_mini,
                // CIRCLE uses sushi_spacing_extra, and RECTANGLE or any other type uses zero.
                when (it.type) {
                    ImageType.ROUNDED -> image.cornerRadius = resources.getDimension(R.dimen.sushi_spacing_mini)
                    ImageType.CIRCLE -> image.cornerRadius = resources.getDimension(R.dimen.sushi_spacing_extra)
                    ImageType.RECTANGLE -> image.cornerRadius = resources.getDimension(R.dimen.dimen_0)
                    else -> image.cornerRadius = resources.getDimension(R.dimen.dimen_0)
                }
                image.loadImage(it)
            } ?: run {
                image.visibility = View.GONE
            }
            snippetData.title?.let {
                // Detaching the old listener first stops listeners from piling up on title when
                // the same view is bound again.
                title.removeOnLayoutChangeListener(titleLayoutListener)
                // Only titles without a line limit or limited to one line get the suffix listener
                if (it.maxLines == null || it.maxLines == 1) {
                    // A missing maxLines becomes 1 and a missing suffixText becomes an empty
                    // string. For example, maxLines null builds a one-line suffix listener with
                    // the size_20 offset.
                    titleLayoutListener = title?.getLayoutChangeListenerAndAddSuffixText(it.maxLines
                            ?: 1, it.suffixText
                            ?: "", title.context.resources.getDimensionPixelOffset(R.dimen.size_20))
                }
                title.bindZTextData(ZTextData.create(24, snippetData.title, textColorAttr = android.R.attr.textColorPrimary))
                // The same fallback applies here: a title without maxLines is capped at one line.
                title.setMaxLines(it.maxLines ?: 1)
            } ?: run {
                title.visibility= View.GONE
            }
            snippetData.subtitle1?.let {
                subtitle1.bindZTextData(ZTextData.create(
                    textData = snippetData.subtitle1,
                    type = 21,
                    prefixText = it.prefixText,
                    suffixText = it.suffixText,
                    colorResId = R.color.sushi_grey_500
                ))
                subtitle1.setMaxLines(it.maxLines ?: 1)
            } ?: run {
                subtitle1.visibility= View.GONE
            }
            // This runs on every bind, whether or not subtitle1Tag is set.
            subtitle1_tag.setZTagDataWithVisibility(ZTagData.create(tagData = snippetData.subtitle1Tag))
            snippetData.subtitle2?.let {
                subtitle2.bindZTextData(ZTextData.create(
                    textData = snippetData.subtitle2,
                    type = 21,
                    colorResId = R.color.sushi_grey_500
                ))
            } ?: run {
                subtitle2.visibility= View.GONE
            }
            snippetData.bottomButton?.let { button ->
                bottom_button.visibility= View.VISIBLE
                bottom_button.bind(button, R.dimen.sushi_spacing_micro)
                // The listener is replaced on each bind, so it captures this item and this button.
                // The interaction callback runs before tracking is sent.
                bottom_button.setOnClickListener { v ->
                    interaction?.onBottomButtonClicked(snippetData)
                    // Tracking is sent through the shared provider only when one exists and the
                    // button allows click tracking.
                    if (!button.disableClickTracking()) {
                        InitProviderHolder.trackingProvider?.sendBatch(button.trackingDataList)
                    }
                }
            } ?: run {
                bottom_button?.visibility= View.GONE
            }
            snippetData.rightButton?.let { button ->
                right_button.visibility= View.VISIBLE
                right_button.bind(button, R.dimen.sushi_spacing_micro)
                // This padding replaces whatever bind set: sushi_spacing_base on the sides and
                // sushi_spacing_macro on the top and bottom.
                val verticalPadding = context.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                val horizontalPadding = context.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                right_button.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                right_button.setOnClickListener { v ->
                    interaction?.onRightButtonClicked(snippetData)
                    if (!button.disableClickTracking()) {
                        InitProviderHolder.trackingProvider?.sendBatch(button.trackingDataList)
                    }
                }
            } ?: run {
                right_button.visibility= View.GONE
            }
            // The row becomes clickable only when clickAction is present. The action's value is
            // not read here.
            snippetData.clickAction?.let {
                root.setOnClickListener {
                    interaction?.onItemClicked(snippetData)
                    // Row clicks check the item's own tracking flag and send the item's tracking
                    // list, not a button's.
                    if (!snippetData.disableClickTracking()) {
                        InitProviderHolder.trackingProvider?.sendBatch(snippetData.trackingDataList)
                    }
                }
            } ?: run {
                // Clearing the listener stops a reused view from reporting clicks for the previous
                // item.
                root.setOnClickListener(null)
            }
        }
    }
}
