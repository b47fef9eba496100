/*
 * Shows one comment row by inflating a data-bound layout and keeping its state in a single
 * CommentListItemData object that the binding reads. Each setter, whether on the instance or in
 * the static companion, writes into that object and then calls updateBinding so the row is rebound
 * at once. The constructors inflate the layout first, so the binding exists before any setter
 * runs. The enabled flag in the same object also decides whether touches reach the children.
 */
package com.zomato.library.mediakit.reviews.display.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.binding.CommentListItemBinding
import com.zomato.library.mediakit.reviews.display.viewmodel.CommentListItemData
import com.zomato.ui.android.R
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.android.utils.ViewUtils

class CommentListItemView : FrameLayout {

    /**
     * Passed to the binding only in initView and updateBinding, so assigning a new instance has no
     * visible effect until updateBinding is called.
     */
    var itemData: CommentListItemData = CommentListItemData()

    /**
     * Filled once by initView during construction; all uses go through safe calls.
     */
    private var binding: CommentListItemBinding? = null

    companion object {

        @JvmStatic
        fun setCornerRadius(commentViewItem: CommentListItemView, radius: Int) {
            // The radius is written to the image view itself rather than to itemData, and the Int
            // becomes a Float, so 8 becomes 8.0f.
            val binding = commentViewItem.binding
            binding?.userImage?.cornerRadius = radius.toFloat()
            commentViewItem.updateBinding()
        }

        @JvmStatic
        fun setItemEnabled(commentViewItem: CommentListItemView, isEnabled: Boolean) {
            commentViewItem.itemData.isEnabled = isEnabled
            commentViewItem.updateBinding()
        }

        @JvmStatic
        fun setEditing(commentViewItem: CommentListItemView, isEditing: Boolean) {
            commentViewItem.itemData.isEditing = isEditing
            commentViewItem.updateBinding()
            // Focus is requested only after updateBinding, whose executePendingBindings applies
            // isEditing right away, so the edit text already reflects editing mode when it takes
            // focus.
            if (isEditing) {
                commentViewItem.binding?.commentEditText?.requestFocus()
            }
        }

        @JvmStatic
        fun setTimeText(commentViewItem: CommentListItemView, timeText: String) {
            commentViewItem.itemData.timeText = timeText
            commentViewItem.updateBinding()
        }

        @JvmStatic
        fun setEditorActionListener(commentViewItem: CommentListItemView, listener: TextView.OnEditorActionListener) {
            commentViewItem.itemData.editorActionListener = listener
            commentViewItem.updateBinding()
        }

        @JvmStatic
        fun setFocusChangeListener(commentViewItem: CommentListItemView, listener: View.OnFocusChangeListener) {
            // Unlike the other setters this one does not rebind, so the listener reaches the
            // binding only on the next updateBinding call.
            commentViewItem.itemData.onFocusChangeListener = listener
        }

        @JvmStatic
        fun setBackActionListener(commentViewItem: CommentListItemView, listener: ZEditTextFinal.BackActionListener) {
            // Attached straight to the edit text and not stored in itemData, so a later rebind
            // does not carry it.
            commentViewItem.binding?.commentEditText?.setOnBackActionListener(listener)
        }

        @JvmStatic
        fun setViewAlpha(view: View, isEnabled: Boolean) {
            // A disabled view is drawn at half opacity: false gives 0.5f and true gives 1.0f.
            view.alpha = if (isEnabled) 1.0f else 0.5f
        }
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        initView(context)
    }

    fun setTitleText(titleText: CharSequence) {
        itemData.titleText = titleText
        updateBinding()
    }

    fun setDescriptionText(descriptionText: CharSequence) {
        itemData.descriptionText = descriptionText
        updateBinding()
    }

    fun setImageUrl(imageUrl: String) {
        itemData.imageUrl = imageUrl
        updateBinding()
    }

    fun setDescriptionLineSpacing(descriptionLineSpacing: Float) {
        itemData.descriptionLineSpacing = descriptionLineSpacing
        updateBinding()
    }

    fun setImageSize(width: Int) {
        val userImage = binding?.userImage
        val layoutParams = userImage?.layoutParams
        // The same width is used for both sides so the image stays square, for example 48 gives 48
        // by 48; if the image has no layout params yet, nothing is resized.
        layoutParams?.width = width
        layoutParams?.height = width
        binding?.userImage?.scaleType = ImageView.ScaleType.CENTER_CROP
        updateBinding()
    }

    private fun initView(context: Context) {
        // Inflated without attaching so that addView on the next line is the only place the root
        // is added.
        binding = CommentListItemBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        binding?.setData(itemData)
        // Keeps the row clickable so it takes touches and the ripple background can show.
        isClickable = true
        applyRipple()
    }

    private fun applyRipple() {
        ViewUtils.setViewBackground(this, ResourceUtils.getDrawable(R.drawable.universal_ripple_effect))
    }

    // Pushes the current item data into the binding and applies it right away.
    fun updateBinding() {
        binding?.setData(itemData)
        binding?.executePendingBindings()
    }

    // While the item is disabled, touches are consumed here and never reach the children.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (itemData.isEnabled) {
            super.dispatchTouchEvent(ev)
        } else {
            true
        }
    }
}
