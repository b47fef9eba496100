/*
 * Renders one cart row from an ICartRvItem. The constructor looks up the child views once, and
 * each bind rewrites all of them from the item, hiding the parts whose text is empty. Taps go back
 * through the CartRvItemListener given to the constructor. Stepper add and remove change the
 * item's quantity before reporting the adapter position, and the description's read-more link
 * marks the item expanded before reporting it. Because holders are recycled, each branch sets
 * visibility both ways, and the tag container is cleared before it is refilled.
 */
package com.zomato.ui.android.recyclerViews.universalRV.viewholders

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.helpers.setVisibilityAndText
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.android.nitro.textViewNew.NitroTextView
import com.zomato.ui.android.recyclerViews.universalRV.models.ICartRvItem
import com.zomato.ui.android.recyclerViews.universalRV.renderers.CartRvItemListener
import com.zomato.ui.android.tags.Tag
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.utils.fonts.FontWrapper
import com.zomato.ui.lib.molecules.FlowLayout
import com.zomato.ui.lib.molecules.ZStepper
import com.zomato.zimageloader.ZImageLoader

class CartItemViewHolder(itemView: View, cartRvItemListener: CartRvItemListener) : RecyclerView.ViewHolder(itemView) {
    private lateinit var treatsItemBottomText: NitroTextView
    private lateinit var context: Context
    private lateinit var itemTags: FlowLayout
    private lateinit var title: NitroTextView
    private lateinit var subText: NitroTextView
    private lateinit var desc: NitroTextView
    private lateinit var price: NitroTextView
    private lateinit var oldItemPrice: NitroTextView
    private lateinit var customization: TextView
    private lateinit var vegNonVegIcon: ImageView
    private lateinit var stepper: ZStepper
    private lateinit var cartRvItemListener: CartRvItemListener
    private lateinit var subDescription: NitroTextView
    private lateinit var bogoTag: NitroTextView
    private lateinit var outOfStockTag: Tag
    private lateinit var totalPriceText: NitroTextView

    /**
     * This getter reads the dimension resource on every access and supplies both the left and
     * right padding.
     */
    private val nitroSidePadding: Int
        get() = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding)

    /**
     * This runs initViews at construction, so every lateinit field is set before bind can read it;
     * reading one earlier would throw UninitializedPropertyAccessException.
     */
    init {
        initViews(cartRvItemListener)
    }

    private fun initViews(cartRvItemListener: CartRvItemListener) {
        title = itemView.findViewById(R.id.tv_menu_item_title)
        desc = itemView.findViewById(R.id.tv_menu_item_desc)
        price = itemView.findViewById(R.id.tv_menu_item_price)
        subText = itemView.findViewById(R.id.tv_menu_item_sub_text)
        customization = itemView.findViewById(R.id.tv_customization)
        vegNonVegIcon = itemView.findViewById(R.id.veg_non_veg_icon)
        stepper = itemView.findViewById(R.id.stepper_menu_item)
        subDescription = itemView.findViewById(R.id.tv_menu_item_sub_desc)
        oldItemPrice = itemView.findViewById(R.id.tv_old_item_price)
        // The stepper and read-more callbacks created in bind report through this stored listener.
        this.cartRvItemListener = cartRvItemListener
        context = itemView.context
        treatsItemBottomText = itemView.findViewById(R.id.treats_item_bottom_text)
        itemTags = itemView.findViewById(R.id.tag_images_container)
        // The price color is set only here, since no path in bind changes it.
        price.setTextColor(ResourceUtils.getColor(R.color.z_price_color))
        bogoTag = itemView.findViewById(R.id.bogo_tag)
        outOfStockTag = itemView.findViewById(R.id.out_of_stock_tag)
        totalPriceText = itemView.findViewById(R.id.item_total_price)
    }

    fun bind(item: ICartRvItem?) {
        // A null item returns early and leaves the previously bound contents on screen, because
        // nothing is reset.
        if (item == null) return

        // itemBackgroundColor goes through ResourceUtils.getColor, the same call used with R.color
        // ids here, so it is read as a color resource.
        itemView.setBackgroundColor(ResourceUtils.getColor(item.itemBackgroundColor))
        // Horizontal padding is fixed, while the item supplies the top and bottom padding.
        itemView
                .setPadding(
                        nitroSidePadding,
                        item.getItemTopPadding(),
                        nitroSidePadding,
                        item.getItemBottomPadding()
                )
        title.text = item.getTitle()

        when {
            item.getSubtitle().isNullOrEmpty() -> subText.visibility = View.GONE
            else -> {
                subText.visibility = View.VISIBLE
                subText.text = item.getSubtitle()
            }
        }

        totalPriceText.setVisibilityAndText(item.getCostVerbose())

        when {
            item.getDescription().isNullOrEmpty() -> desc.visibility = View.GONE
            else -> {
                desc.visibility = View.VISIBLE
                when {
                    // An unexpanded description is cut to 80 characters with a read-more link.
                    // Tapping the link shows the full text and marks the item expanded, so later
                    // binds take the else branch, and then reports the item through onItemRemoved.
                    !item.isDescriptionExpandable() -> {
                        desc.setTruncatedClickableText(
                                item.getDescription(),
                                ResourceUtils.getString(R.string.small_read_more),
                                80,
                                ResourceUtils.getString(R.string.triple_dotted),
                                object : View.OnClickListener {
                                    override fun onClick(view: View) {
                                        desc.text = (item.getDescription())
                                        item.setDescriptionExpand(true)
                                        // adapterPosition is read when the tap happens, not when
                                        // the row was bound, so it reflects later moves; it is -1
                                        // if the holder is no longer bound.
                                        cartRvItemListener.onItemRemoved(item, adapterPosition)
                                    }
                                }, NitroTextView.resolveColorType(0))
                    }
                    else -> desc.text = (item.getDescription())
                }
            }
        }

        when {
            // Without a previous price only the current price shows; otherwise the old price
            // appears struck through beside it.
            item.getPreviousPrice().isNullOrEmpty() -> {
                price.text = item.getCurrentPrice()
                oldItemPrice.visibility = View.GONE
            }
            else -> {
                oldItemPrice.visibility = View.VISIBLE
                oldItemPrice.text = item.getPreviousPrice()
                // The flag is OR-ed in and never cleared, but the other branch hides this view, so
                // the flag has no visible effect there.
                oldItemPrice.paintFlags = oldItemPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                price.text = item.getCurrentPrice()
            }
        }

        // Caps and color are reapplied on every bind, so a recycled view cannot keep settings from
        // another item.
        if(item.isCustomizationAvailable())
        {
            customization.visibility = View.VISIBLE
            customization.isAllCaps = false
            customization.setTextColor(ResourceUtils.getColor(R.color.customization_available))
        } else {
            customization.visibility = View.GONE
        }

        // Integer division of the screen width gives the icon size; for example, a 1080 px wide
        // screen gives 43 px square icons.
        val iconSize = (ViewUtils.getScreenWidth() / 25)
        if (!TextUtils.isEmpty(item.getTagImageUrl())) {
            ZImageLoader.load(vegNonVegIcon, null, item.getTagImageUrl())
            vegNonVegIcon.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the icon's space in the layout, unlike the GONE used for the other
            // parts.
            vegNonVegIcon.visibility = View.INVISIBLE
        }

        if (item.isBogoActive()) {
            bogoTag.visibility = View.VISIBLE
            ViewUtils.setRoundedBackground(
                    bogoTag,
                    ResourceUtils.getColor(R.color.z_color_blue),
                    0F
            )
        } else {
            bogoTag.visibility = View.GONE
        }

        // Clearing first stops a recycled holder from piling up tag icons from earlier items.
        itemTags.removeAllViews()
        // A single LayoutParams instance is shared by every tag image added in this bind.
        val iconParams = LinearLayout.LayoutParams(iconSize, iconSize)
        iconParams.gravity = Gravity.CENTER_VERTICAL
        if (!ListUtils.isEmpty(item.getTagImagesList()))
            for (tagImageUrl in item.getTagImagesList()) {
                itemTags.addView(createTagImageView(iconSize, iconParams, tagImageUrl))
            }

        when {
            item.getSubDescription().isNullOrEmpty() -> subDescription.visibility = View.GONE
            else -> {
                subDescription.visibility = View.VISIBLE
                subDescription.text = item.getSubDescription()
            }
        }

        when {
            // When the item is out of stock the stepper is hidden and no new listener is attached,
            // so any listener from an earlier bind stays on the hidden stepper.
            item.isOutOfStock() -> {
                stepper.visibility = View.GONE
                outOfStockTag.visibility = View.VISIBLE
                outOfStockTag.setTagText(item.getOutOfStockText())
            }
            else -> {
                stepper.visibility = View.VISIBLE
                outOfStockTag.visibility = View.GONE
                when {
                    // For an addable item, the stepper state depends on the item type: a
                    // buy-subscription item gets (quantity, 2, 0), a subscription item gets
                    // (quantity, 2, 1), and a regular item gets (quantity, 1, 1). Items that
                    // cannot be added just call activate.
                    item.canAddToCart() -> {
                        // subscription items use stepper state 2, regular items state 1
                        val quantityState = when {
                            item.isBuySubscriptionItem() -> 2
                            item.isSubscriptionItem() -> 2
                            else -> 1
                        }
                        val selectAction = when {
                            item.isBuySubscriptionItem() -> 0
                            else -> 1
                        }
                        stepper.updateState(item.getQuantity(), quantityState, selectAction)
                    }
                    else -> stepper.activate()
                }
                stepper.setMaxCount(item.getMaxQuantity())
                // Each bind installs a new listener that captures the current item, replacing the
                // one from the previous item shown in this holder.
                stepper.setStepperInterface(object : ZStepper.StepperListener {
                    override fun onAdd() {
                        when {
                            // An addable item is incremented locally before the listener is told.
                            // Otherwise the quantity and popup texts go to onCartAction, and the
                            // quantity does not change.
                            item.canAddToCart() -> {
                                item.addOne()
                                cartRvItemListener.onQuantityIncreased(item, adapterPosition)
                            }
                            else -> cartRvItemListener.onCartAction(
                                item.getQuantity(), item.getPopUpTitle(), item.getPopUpSubtitle()
                            )
                        }
                    }

                    override fun onRemove() {
                        // Remove does nothing for an item that cannot be added to the cart.
                        if (item.canAddToCart()) {
                            item.reduceOne()
                            cartRvItemListener.onQuantityDecreased(item, adapterPosition)
                        }
                    }

                    override fun onMaxReached() {
                        cartRvItemListener.onCartAction(
                            item.getQuantity(), item.getPopUpTitle(), item.getPopUpSubtitle()
                        )
                    }
                })
            }
        }

        when {
            // The footer uses the regular font. When no color string is given, the text keeps
            // whatever color it had from an earlier bind.
            item.getFooterText().isNullOrEmpty() -> treatsItemBottomText.visibility = View.GONE
            else -> {
                treatsItemBottomText.visibility = View.VISIBLE
                treatsItemBottomText.typeface = FontWrapper.getTypefaceWithContext(
                    context, FontWrapper.Fonts.Regular
                )
                treatsItemBottomText.text = item.getFooterText()
                when {
                    // Color.parseColor accepts forms such as #RRGGBB and throws
                    // IllegalArgumentException for a string it does not recognise.
                    !item.getFooterTextColor().isNullOrEmpty() ->
                        treatsItemBottomText.setTextColor(Color.parseColor(item.getFooterTextColor()))
                }
            }
        }
    }

    /**
     * Creates a new ImageView for each tag URL. CENTER_INSIDE scales the image down to fit inside
     * the square params without cropping.
     */
    private fun createTagImageView(
        iconSize: Int,
        iconParams: LinearLayout.LayoutParams,
        imageUrl: String
    ): ImageView {
        val tagImageView = ImageView(itemView.context)
        tagImageView.layoutParams = iconParams
        tagImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        ZImageLoader.load(tagImageView, imageUrl)
        return tagImageView
    }
}
