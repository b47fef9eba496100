/*
 * Renders a wide social button in two forms. One is a standalone FrameLayout that inflates
 * social_wide_button, binds a SocialWideButtonViewModel and forwards setData to it. The other is a
 * list row built by Adapter.create, which binds an ItemViewModel to item_social_wide_button and
 * reports taps through Callback. ButtonData carries the content for both, and its init block fills
 * the background and left-icon references from the button type. Both view models call notifyChange
 * after new data, so bound views re-read their getters.
 */
package com.zomato.ui.android.buttons

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.android.binding.SocialWideButtonBinding
import com.zomato.ui.android.binding.SocialWideButtonBinding2
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel as RecyclerItemViewModel
import kotlin.properties.Delegates

class SocialWideButton : FrameLayout {

    /**
     * Both stay null until initViews runs from the constructor, then hold the inflated binding and
     * its model for the view's lifetime.
     */
    var binding: SocialWideButtonBinding2? = null
    var viewModel: SocialWideButtonViewModel? = null
    /**
     * Property initialisers run before the secondary constructor body, so this value is ready when
     * initViews applies it as elevation.
     */
    var smallElevation = ResourceUtils.getDimensionPixelOffset(R.dimen.elevation_small).toFloat()

    constructor(context: Context) : this(context, null, 0, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews(attrs)
    }

    /**
     * Null data is ignored and the current content stays. Non-null data goes through the model's
     * setter, which notifies the binding.
     */
    fun setData(data: ButtonData?) {
        if (data == null)
            return
        viewModel?.data = data
    }

    /**
     * The layout is inflated with attachToRoot true, so it becomes this frame's child. The styled
     * attributes are obtained and then recycled without being read.
     */
    private fun initViews(attrs: AttributeSet?) {
        val typeArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ZUKButton)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.social_wide_button, this, true
        )
        viewModel = SocialWideButtonViewModel()
        binding?.data = viewModel
        elevation = smallElevation
        typeArray.recycle()
    }
    class SocialWideButtonViewModel : BaseViewModel() {
        /**
         * Empty placeholder; bgImage and leftIcon read from it are empty, because no button type
         * set them.
         */
        var data: ButtonData = ButtonData("", "", "")
            /**
             * notifyChange makes every bound getter below be re-evaluated against the new data.
             */
            set (value) {
                field = value
                notifyChange()
            }

        fun getTextColor(): Int {
            return data!!.textColor
        }

        fun getIconFont(): String? {
            return data!!.iconFont
        }

        fun getBgImage(): String {
            return data!!.bgImage
        }

        fun getLeftIcon(): String {
            return data!!.leftIcon
        }

        fun getHorizontalPadding(): Int {
            return data!!.horizontalPadding
        }

        fun getVerticalPadding(): Int {
            return data!!.verticalPadding
        }

        fun getTitle(): String? {
            return data!!.title
        }

        fun getSubtitle(): String? {
            return data!!.subtitle
        }

        /**
         * Uses TextUtils.isEmpty, so an empty subtitle such as "" gives GONE and any other text
         * gives VISIBLE.
         */
        fun getSubtitleVisibility(): Int {
            return if (TextUtils.isEmpty(data!!.subtitle)) View.GONE else View.VISIBLE
        }

        /**
         * ButtonData declares selected as a constant false, so this returns GONE for every
         * instance.
         */
        fun getSelectedVisibility(): Int {
            return if (data!!.selected) View.VISIBLE else View.GONE
        }
    }

    interface Callback {
        fun onAction()
    }

    enum class WideButtonType {
        Facebook
    }

    class ButtonData(
        val title: String,
        val subtitle: String,
        val iconFont: String,
        private val wideButtonType: WideButtonType? = null,
    ) : RvItem {

        /**
         * Returns one fixed view type for every ButtonData, whatever its button type.
         */
        override fun getType(): Int = 1038

        val horizontalPadding: Int = 5
        val verticalPadding: Int = 5
        val textColor = ResourceUtils.getColor(R.color.color_white)
        private val maxLines = -1
        /**
         * Empty until assigned; only the Facebook type assigns these, so a null type leaves
         * them empty.
         */
        var bgImage: String = ""
        var leftIcon: String = ""
        val selected = false

        init {
            when (wideButtonType) {
                WideButtonType.Facebook -> {
                    bgImage = "drawable://" + R.drawable.fb_bg
                    leftIcon = "drawable://" + R.drawable.fb_icon
                }
                // A null type leaves both references as empty strings.
                null -> {}
            }
        }
    }

    class ItemViewModel(private val callback: Callback?) : RecyclerItemViewModel<ButtonData?>() {

        var data: ButtonData? = null
            private set

        private val enabled = true

        /**
         * Replaces the row's data and notifies, so the bound row re-reads it.
         */
        fun updateData(data: ButtonData) {
            this.data = data
            notifyChange()
        }

        // Only buttons that are not already selected report the action
        fun notifyCallback() {
            // A row with no data yet ignores taps.
            if (data != null) {
                if (!data!!.selected) callback?.onAction()
            }
        }

        /**
         * Expects a non-null ButtonData, because the cast to a non-null type throws on null.
         */
        override fun setItem(item: ButtonData?) {
            updateData(item as ButtonData)
        }
    }

    class Adapter(binding: SocialWideButtonBinding, viewModel: ItemViewModel) :
        BindingViewHolder<ButtonData?, ItemViewModel?>(
            binding, viewModel
        ) {

        companion object {
            /**
             * Inflates without attaching, leaving the parent to attach the row, and gives each
             * holder its own ItemViewModel wired to the shared callback.
             */
            fun create(parent: ViewGroup, callback: Callback?): Adapter {
                val binding: SocialWideButtonBinding = SocialWideButtonBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_social_wide_button,
                        parent, false
                    )
                )
                val viewModel = ItemViewModel(callback)
                binding.data=viewModel
                return Adapter(binding, viewModel)
            }
        }
    }
}
