/*
 * Backs one tag chip in a data-bound list by exposing the tag text, a selection flag, and a
 * background and text colour fixed at construction from isHighlighted. A tap is not applied here:
 * select and deselect only report this view model to the optional Listener, which decides whether
 * to call setSelected. Text and selection changes raise a property-change notification so that
 * bound views refresh.
 */
package com.application.zomato.review.display.viewmodel

import android.graphics.drawable.Drawable
import com.application.zomato.R
import com.application.zomato.review.display.model.SearchableTag
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.android.utils.ViewUtils

class SearchableTagViewModel(
        private val isHighlighted: Boolean = false,
        private val tag: SearchableTag,
        private var listener: Listener?
) : BaseViewModel() {

    private var isSelected: Boolean = false
    private var text: String? = null
    private var background: Drawable? = null
    private var textColor: Int = 0

    init {
        // The chip starts selected exactly when it is highlighted, so a highlighted tag shows as
        // already chosen.
        setSelected(isHighlighted)
        // A tag with null text shows as blank instead of binding null.
        setText(tag.text ?: "")
        // The look is set once here and does not follow later setSelected calls: highlighted chips
        // get a filled rounded background with white text, and the rest get a white background
        // with a thin grey outline and grey text.
        if (isHighlighted) {
            background = ViewUtils.createRoundedDrawable(ResourceUtils.getColor(R.color.sushi_red_500), ResourceUtils.getDimension(R.dimen.corner_radius_small))
            textColor = ResourceUtils.getColor(R.color.color_white)
        } else {
            background = ViewUtils.createRoundedStrokeDrawable(ResourceUtils.getColor(R.color.color_white), ResourceUtils.getDimension(R.dimen.corner_radius_small), ResourceUtils.getColor(R.color.sushi_grey_200), ResourceUtils.getDimension(R.dimen.dpi_1).toInt())
            textColor = ResourceUtils.getColor(R.color.sushi_grey_500)
        }
    }

    fun isHighlighted(): Boolean {
        return isHighlighted
    }

    fun getTag(): SearchableTag {
        return tag
    }

    fun isSelected(): Boolean {
        return isSelected
    }

    fun setSelected(selected: Boolean) {
        isSelected = selected
        // data-binding property id
        notifyPropertyChanged(655)
    }

    fun getText(): String? {
        return text
    }

    fun setText(text: String?) {
        this.text = text
        // data-binding property id
        notifyPropertyChanged(655)
    }

    fun getBackground(): Drawable? {
        return background
    }

    fun getTextColor(): Int {
        return textColor
    }

    /**
     * This leaves isSelected unchanged and does nothing when no listener was given.
     */
    fun select() {
        listener?.onSelected(this)
    }

    fun deselect() {
        listener?.onDeselected(this)
    }

    interface Listener {

        fun onSelected(viewModel: SearchableTagViewModel)

        fun onDeselected(viewModel: SearchableTagViewModel)

    }

}
