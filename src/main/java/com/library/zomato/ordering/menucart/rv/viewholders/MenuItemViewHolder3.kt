/*
 * Binds one MenuItemData to a menu item card in a RecyclerView, filling in name, prices, savings,
 * tags, image and a quantity stepper, and passes stepper and loading events to ItemListener. bind
 * stores the item in menuItemData and then runs the bind helpers in a fixed order. The stepper
 * callbacks, updateCount, dispatchItemAction and onShowLoading all read that stored item, so they
 * act on whichever item was bound last. Most display views have a dummy twin that receives the
 * same text or visibility. All view lookups happen once, in init.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.StringUtils
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.molecules.ZStepper
import com.zomato.ui.lib.utils.getSecondaryTextColor
import com.zomato.ui.lib.utils.rv.viewrenderer.LoadingStateListener
import com.zomato.ui.lib.utils.setRoundedBackground
import com.zomato.ui.lib.utils.setTextOrHide
import com.zomato.zimageloader.ZImageLoader

class MenuItemViewHolder3(itemView: View, val listener: ItemListener) :
        RecyclerView.ViewHolder(itemView), LoadingStateListener {
  /**
   * Views are nullable because findViewById returns null for ids missing from the inflated layout,
   * so most accesses go through ?. calls.
   */
  private val stepper: ZStepper?
  private val stepperDummy: ZStepper?
  private val dishName: ZTextView?
  private val dishNameDummy: ZTextView?
  private val vegNonVegIcon: ImageView?
  private val originalPrice: ZTextView?
  private val finalPrice: ZTextView?
  private val savePrice: ZTextView?
  private val discount: ZTextView?
  private val savePriceLayoutDummy: LinearLayout?
  private val savePriceLayout: LinearLayout?
  private val originalPriceDummy: ZTextView?
  private val finalPriceDummy: ZTextView?
  private val savePriceDummy: ZTextView?
  private val discountDummy: ZTextView?
  private val textContainer: FrameLayout?
  private val outOfStockTag: ZTag?
  private val customisation: ZTextView?
  private val textContainerDummy: FrameLayout?
  private val outOfStockTagDummy: ZTag?
  private val customisationDummy: ZTextView?
  private var menuItemData: MenuItemData? = null
  /**
   * Pixel size used as both width and height of the dish image and of its loader target size, so
   * the image is square.
   */
  private val imageWidth: Int
  private val imageView: ImageView?

  interface ItemListener : MenuItemViewHolder2.ExpandableImageListener {
    // Position and price arrive as strings; dispatchItemAction builds them.
    fun onItemAction(itemId: String, position: String, price: String)
  }

  /**
   * setupStepper must run after stepper is assigned, because it registers a listener on that
   * field.
   */
  init {
    stepper = itemView.findViewById(R.id.dish_stepper)
    stepperDummy = itemView.findViewById(R.id.dish_stepper_dummy)
    dishName = itemView.findViewById(R.id.dish_name)
    dishNameDummy = itemView.findViewById(R.id.dish_name_dummy)
    vegNonVegIcon = itemView.findViewById(R.id.veg_non_veg_icon)
    originalPrice = itemView.findViewById(R.id.dish_original_price)
    finalPrice = itemView.findViewById(R.id.dish_final_price)
    savePrice = itemView.findViewById(R.id.save_price)
    discount = itemView.findViewById(R.id.discount)
    savePriceLayoutDummy = itemView.findViewById(R.id.savePriceLayoutDummy)
    savePriceLayout = itemView.findViewById(R.id.savePriceLayout)
    originalPriceDummy = itemView.findViewById(R.id.dish_original_price_dummy)
    finalPriceDummy = itemView.findViewById(R.id.dish_final_price_dummy)
    savePriceDummy = itemView.findViewById(R.id.save_price_dummy)
    discountDummy = itemView.findViewById(R.id.discount_dummy)
    textContainer = itemView.findViewById(R.id.text_container)
    outOfStockTag = itemView.findViewById(R.id.out_of_stock_tag)
    customisation = itemView.findViewById(R.id.dish_customisation)
    textContainerDummy = itemView.findViewById(R.id.text_container)
    outOfStockTagDummy = itemView.findViewById(R.id.out_of_stock_tag_dummy)
    customisationDummy = itemView.findViewById(R.id.dish_customisation_dummy)
    imageView = itemView.findViewById(R.id.image_view)
    imageWidth = ResourceUtils.getDimensionPixelOffset(R.dimen.menu_new_grid_recommended_item_image_width)
    setupStepper()
  }

  /**
   * The callbacks read menuItemData and adapterPosition when an event fires rather than capturing
   * them here. After the holder is rebound, they act on the newly bound item.
   */
  private fun setupStepper() {
    if (stepper != null) {
      stepper.setStepperInterface(object : ZStepper.StepperListener {
        override fun onAdd() {
          if (menuItemData != null) {
            listener.onIncrement(menuItemData!!, adapterPosition)
          }
        }

        override fun onRemove() {
          if (menuItemData != null) {
            listener.onDecrement(menuItemData!!, adapterPosition)
          }
        }

        // This is reached when the stepper hits the max count set in bindStepper. It reports the
        // dish id after StringUtils.format, with no null check on the bound item.
        override fun onMaxReached() {
          listener.onItemKeyClicked(formatDishId())
        }
      })
    }
    // The strike-through flag is ORed into the existing paint flags so other flags survive. It is
    // set once per holder, so it persists across binds.
    originalPrice?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
  }

  private fun formatDishId(): String {
    return StringUtils.format(menuItemData?.id)
  }

  /**
   * Used for partial payload updates. It writes qty into the stored item so later reads agree,
   * then animates the stepper; with no bound item, the stepper animates to 0.
   */
  fun updateCount(menuItemPayload: MenuItemPayload) {
    if (menuItemData != null) {
      menuItemData!!.count = menuItemPayload.qty
    }

    stepper!!.setCountAnimated(menuItemData?.count ?: 0, true)
  }

  /**
   * The savings-row visibility is decided last and only here; none of the helpers touch
   * savePriceLayout.
   */
  fun bind(data: MenuItemData?) {
    menuItemData = data

    bindTexts()

    bindVegNonVegIcon()
    bindStepper()
    bindCustomisation()
    updateBogoTag()
    updateLayoutSpacing()
    // The savings row is hidden only when both texts are empty and the item is not BOGO.
    if (menuItemData?.savePrice?.isEmpty() == true && menuItemData?.discountTag?.isEmpty() == true &&
        menuItemData?.bogo == false) {
      savePriceLayout?.visibility = View.GONE
      savePriceLayoutDummy?.visibility = View.GONE
    } else {
      // This branch also runs when no item is bound, or when savePrice or discountTag is null
      // rather than empty, because the == true checks then fail. For example, a null savePrice
      // with an empty discountTag and bogo false still shows the row.
      savePriceLayout?.visibility = View.VISIBLE
      savePriceLayoutDummy?.visibility = View.VISIBLE
    }
  }

  /**
   * A missing id is sent as "" and a missing price as the literal string "null". adapterPosition
   * is RecyclerView.NO_POSITION (-1) if the holder is not attached to an adapter position.
   */
  fun dispatchItemAction() {
    listener.onItemAction(
        menuItemData?.id ?: "", adapterPosition.toString(), menuItemData?.price?.toString() ?: "null")
  }

  /**
   * The text container's start margin is micro spacing without an image and macro spacing with
   * one. The margin changes only when its params are LinearLayout.LayoutParams. Padding and the
   * rounded bordered background are reapplied on every bind.
   */
  private fun updateLayoutSpacing() {
    if (menuItemData?.imageUrl.isNullOrBlank()) {
      (textContainer?.layoutParams as? LinearLayout.LayoutParams)?.marginStart =
          ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
    } else {
      (textContainer?.layoutParams as? LinearLayout.LayoutParams)?.marginStart =
          ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
    }
    val spacingMacro = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
    itemView.setPadding(spacingMacro, spacingMacro, spacingMacro, spacingMacro)
    itemView.setRoundedBackground(
        ResourceUtils.getColor(R.color.sushi_white),
        ResourceUtils.getDimension(R.dimen.sushi_corner_radius),
        ResourceUtils.getColor(R.color.sushi_grey_200),
        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico))
  }

  private fun updateBogoTag() {
    // Both BOGO tags are looked up on every bind instead of being cached in init, and each is
    // skipped if absent.
    val bogoTag: View? = itemView.findViewById(R.id.bogo_tag)
    if (bogoTag != null) {
      bogoTag.visibility = if (menuItemData?.bogo == true) View.VISIBLE else View.GONE
    }

    val bogoTagDummy: View? = itemView.findViewById(R.id.bogo_tag_dummy)
    if (bogoTagDummy != null) {
      bogoTagDummy.visibility = if (menuItemData?.bogo == true) View.VISIBLE else View.GONE
    }
  }

  private fun bindVegNonVegIcon() {
    loadTagImage(vegNonVegIcon, menuItemData?.tagImageUrl)
    bindImage()
  }

  private fun bindImage() {
    // TextUtils.isEmpty treats null as empty, so the image is hidden when imageUrl is null or "".
    if (!TextUtils.isEmpty(menuItemData?.imageUrl)) {
      (imageView?.layoutParams as? FrameLayout.LayoutParams)?.height = imageWidth
      (imageView?.layoutParams as? FrameLayout.LayoutParams)?.width = imageWidth
      // The target size matches the square layout size set just above, so the loaded bitmap fits
      // the view.
      ZImageLoader.load(
          imageView,
          menuItemData?.imageUrl,
          8,
          com.zomato.ui.lib.R.drawable.ic_bg,
          com.zomato.ui.lib.R.drawable.ic_bg,
          ZImageLoader.TargetSize(
              imageWidth,
              imageWidth))

      imageView?.visibility = View.VISIBLE
    } else {
      imageView?.visibility = View.GONE
    }
  }

  /**
   * Shows the icon only when url is non-empty; a null or empty url hides it.
   */
  private fun loadTagImage(iconRef: ImageView?, url: String?) {
    if (!TextUtils.isEmpty(url)) {
      ZImageLoader.load(iconRef, null, url)
      iconRef?.visibility = View.VISIBLE
    } else {
      iconRef?.visibility = View.GONE
    }
  }

  private fun bindTexts() {
    dishName.setTextOrHide(menuItemData?.name)

    originalPrice.setTextOrHide(MenuCartHelper2.getDiscountedUnitPriceText(menuItemData))
    finalPrice.setTextOrHide(MenuCartHelper2.getDisplayUnitPrice(menuItemData))
    savePrice.setTextOrHide(menuItemData?.savePrice)
    discount.setTextOrHide(menuItemData?.discountTag)
    // Unlike the other dummy views, dishNameDummy gets only a minimum line count, which defaults
    // to 0 when no item is bound.
    dishNameDummy?.setMinLines(menuItemData?.minLines ?: 0)
    originalPriceDummy.setTextOrHide(MenuCartHelper2.getDiscountedUnitPriceText(menuItemData))
    finalPriceDummy.setTextOrHide(MenuCartHelper2.getDisplayUnitPrice(menuItemData))
    savePriceDummy.setTextOrHide(menuItemData?.savePrice)
    discountDummy.setTextOrHide(menuItemData?.discountTag)
  }

  private fun setViewVisibility(view: View?, visible: Boolean) {
    if (view != null) {
      view.visibility = if (visible) View.VISIBLE else View.GONE
    }
  }

  /**
   * A null maxQuantity becomes Int.MAX_VALUE, which leaves the stepper with no practical limit.
   */
  private fun bindStepper() {
    if (menuItemData?.stepperEnabled == true) {
      stepper?.deactivate()
      stepper!!.setCountAnimated(menuItemData?.count ?: 0, false)
    } else {
      stepper?.activate()
    }
    stepper?.setMaxCount(menuItemData?.maxQuantity ?: Int.MAX_VALUE)
    // Out-of-stock state is updated only when an item is bound. It shows both tags and hides both
    // steppers; in stock, the reverse.
    menuItemData?.let {
      val isOutOfStock = it.outOfStock
      setViewVisibility(outOfStockTag, isOutOfStock)
      setViewVisibility(outOfStockTagDummy, isOutOfStock)
      setViewVisibility(stepper, !isOutOfStock)
      setViewVisibility(stepperDummy, !isOutOfStock)
    }
  }

  /**
   * notApplicableOnGold takes precedence over customizable. Both show paths set only
   * customisation, while the else branch hides both it and customisationDummy.
   */
  private fun bindCustomisation() {
    if (menuItemData != null && menuItemData!!.notApplicableOnGold) {
      showNotOnGold()
    } else if (menuItemData != null && menuItemData!!.customizable) {
      showCustomizable()
    } else {
      customisation?.visibility = View.GONE
      customisationDummy?.visibility = View.GONE
    }
  }

  private fun showCustomizable() {
    customisation?.text = ResourceUtils.getString(R.string.menu_item_customizable)
    customisation?.setTextColor(ResourceUtils.getColor(R.color.sushi_orange_300))
    customisation?.visibility = View.VISIBLE
  }

  private fun showNotOnGold() {
    customisation?.text = ResourceUtils.getString(R.string.order_not_on_gold)
    customisation?.setTextColor(itemView.context.getSecondaryTextColor())
    customisation?.visibility = View.VISIBLE
  }

  /**
   * Forwards the bound item to onItemSelected and does nothing when none is bound. onHideLoading
   * has no effect.
   */
  override fun onShowLoading() {
    menuItemData?.let { listener.onItemSelected(it) }
  }

  override fun onHideLoading() {}
}
