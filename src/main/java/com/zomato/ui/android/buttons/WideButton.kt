/*
 * Provides a wide button view, plus the model, view-model and view-holder types that let it appear
 * as a RecyclerView row. As a standalone view, WideButton inflates its layout with data binding
 * and binds a WideButtonViewModel. setData hands a WideButtonData to that view model, which calls
 * notifyChange so every bound getter is read again. The view then keeps its own rounded background
 * and elevation in step with the enabled flag. In the list path, WideButtonViewHolder.create
 * builds a WideButtonItemViewModel that hides the row when it is sticky and reports taps to a
 * WideButtonClickListener with the item's position and tag.
 */
package com.zomato.ui.android.buttons

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.BR
import com.zomato.ui.android.R
import com.zomato.ui.android.binding.WideButtonBinding
import com.zomato.ui.android.binding.WideButtonBinding2
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.mvvm.adapter.StickyBindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.StickyContainerInfoProvider
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.StickyViewModel
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.StickyViewModel.StickyListener
import com.zomato.ui.android.utils.ViewUtils

class WideButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * setEnabled(true) paints this colour; setData replaces it with the item's backgroundColor.
     */
    var bgColor: Int = ResourceUtils.getColor(R.color.sushi_red_400)
    /**
     * Used as the elevation while enabled; disabled buttons get 0.
     */
    var smallElevation: Float = ResourceUtils.getDimensionPixelOffset(R.dimen.elevation_small).toFloat()
    var viewModel: WideButtonViewModel? = null
    var binding: WideButtonBinding2? = null

    /**
     * Property initializers run in declaration order, so smallElevation is already set when
     * initView reads it.
     */
    init {
        initView(attrs)
    }

    /**
     * Null data is ignored, so the view keeps its current state.
     */
    fun setData(data: WideButtonData?) {
        if (data == null) {
            return
        }
        viewModel?.setData(data)
        // Assigning isEnabled calls the overridden setEnabled, which paints with the previous
        // bgColor. The next two lines then store the new colour and repaint with it.
        isEnabled = data.enabled
        bgColor = data.backgroundColor
        setButtonBackground(data.backgroundColor)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Enabled gives the stored colour at small elevation; disabled gives the fixed disabled
        // fill at elevation 0.
        elevation = if (enabled) {
            setButtonBackground(bgColor)
            smallElevation
        } else {
            setDisabledBackground()
            0f
        }
    }

    private fun initView(attrs: AttributeSet?) {
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.wide_button, this, true)
        viewModel = WideButtonViewModel()
        binding?.data = viewModel
        // Only elevation is set here; no background is painted until setData or setEnabled runs.
        elevation = smallElevation
    }

    /**
     * Shares its corner radius and last colour argument with setDisabledBackground, so only the
     * fill colour differs between the two states.
     */
    private fun setButtonBackground(color: Int) {
        ViewUtils.setUniformRoundedBackground(
                this,
                color,
                ResourceUtils.getDimension(R.dimen.corner_radius_base),
                ResourceUtils.getColor(R.color.white_feedback_color)
        )
    }

    private fun setDisabledBackground() {
        ViewUtils.setUniformRoundedBackground(
                this,
                ResourceUtils.getColor(R.color.sushi_green_300),
                ResourceUtils.getDimension(R.dimen.corner_radius_base),
                ResourceUtils.getColor(R.color.white_feedback_color)
        )
    }

    /**
     * Row data of item type 1007. The colours, enabled and iconVisible are fixed when the object
     * is built. The caller may change title, subtitle, backgroundColor, position and tag.
     */
    class WideButtonData(var title: String, var subtitle: String, val iconfont: String)
        : RvItem {
        val primaryColor = ResourceUtils.getColor(R.color.sushi_white)
        val secondaryColor = ResourceUtils.getColor(R.color.sushi_white)
        val tertiaryColor = ResourceUtils.getColor(R.color.sushi_white)
        var backgroundColor = ResourceUtils.getColor(R.color.sushi_red_400)
        val enabled = true
        val iconVisible = false
        /**
         * Stays -1 unless the caller sets it; onClick forwards it unchanged to the click listener.
         */
        var position = -1
        var tag : String? = null

        override fun getType(): Int {
            return 1007
        }
    }

    class WideButtonViewModel : BaseViewModel() {
        /**
         * An empty placeholder, so every getter works before setData is first called.
         */
        private var data = WideButtonData("", "", "")
        private val activeColor: Int = ResourceUtils.getColor(R.color.sushi_green_700)
        private val inactiveColor: Int = ResourceUtils.getColor(R.color.sushi_grey_400)

        val buttonColor: Int
            get() = if (data.enabled) data.tertiaryColor else activeColor

        val iconfont: String
            get() = data.iconfont

        val textColor: Int
            get() = if (data.enabled) data.secondaryColor else inactiveColor

        val subtitle: String
            get() = data.subtitle

        /**
         * For example, a subtitle of "" gives GONE and "Off" gives VISIBLE.
         */
        val subtitleVisibility: Int
            get() = if (TextUtils.isEmpty(data.subtitle)) View.GONE else View.VISIBLE

        val iconColor: Int
            get() = if (data.enabled) data.primaryColor else inactiveColor

        val title: String
            get() = data.title

        val iconVisibility: Int
            get() = if (data.iconVisible) View.VISIBLE else View.GONE

        /**
         * This is the counterpart of iconVisibility. iconVisible true gives VISIBLE and INVISIBLE;
         * false gives GONE and VISIBLE.
         */
        val iconInvisibility: Int
            get() = if (data.iconVisible) View.INVISIBLE else View.VISIBLE

        fun setData(data: WideButtonData) {
            this.data = data
            // Every getter reads from data, so one notifyChange refreshes all bound values.
            notifyChange()
        }
    }

    class WideButtonViewHolder(binding: WideButtonBinding, viewModel: WideButtonItemViewModel, containerInfoProvider: StickyContainerInfoProvider?)
        : StickyBindingViewHolder<WideButtonData, WideButtonItemViewModel>(binding, viewModel, containerInfoProvider) {

        companion object {

            fun create(parent: ViewGroup, listener: AdapterListener?, containerInfoProvider: StickyContainerInfoProvider? = null): WideButtonViewHolder {
                // Binds the item_wide_button layout, which differs from the wide_button layout the
                // standalone view inflates.
                val binding = WideButtonBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_wide_button, parent, false))
                // Sticky behaviour only applies when a container info provider is given
                val stickyListener = if (listener is StickyListener && containerInfoProvider != null) listener else null
                // A listener that is not a WideButtonClickListener becomes null here, and taps on
                // the row then do nothing.
                val viewModel = WideButtonItemViewModel(stickyListener, listener as? WideButtonClickListener)
                binding.viewModel = viewModel
                return WideButtonViewHolder(binding, viewModel, containerInfoProvider)
            }
        }
    }

    class WideButtonItemViewModel constructor(
            stickyListener: StickyListener?,
            private val clickListener: WideButtonClickListener?) :
            StickyViewModel<WideButtonData>(stickyListener) {

        /**
         * Sends adapter binds through setData, so each new item also refreshes the bound views.
         */
        override fun setItem(item: WideButtonData) {
            setData(item)
        }

        fun setData(data: WideButtonData) {
            setItemWithoutNotify(data)
            notifyChange()
        }

        private var visible = true

        /**
         * INVISIBLE rather than GONE, so a hidden sticky row keeps its space in the layout.
         */
        val visibility: Int
            get() = if (visible) View.VISIBLE else View.INVISIBLE

        fun onClick() {
            // Does nothing until an item is bound.
            val item = item as WideButtonData? ?: return
            // Taps are ignored while the item shows its icon.
            if(item.iconVisible){
                return
            }
            clickListener?.onWideButtonClick(item.position, item.tag)
        }

        /**
         * Marking the row sticky sets visible. Only the visibility binding is notified, not every
         * property.
         */
        override var isSticky: Boolean
            get() = visible
            set(flag) {
                visible = flag
                notifyPropertyChanged(BR.visibility)
            }

    }

    /**
     * The first argument receives WideButtonData.position.
     */
    interface WideButtonClickListener {
        fun onWideButtonClick(position:Int, tabName : String? = null)
    }

    enum class WideButtonIdentifier(val type: Int) {
        PLAN_STICKY(0),
        PLAN_LIST(1)
    }
}
