/*
 * Builds view holders for the benefits list. The adapter maps each numeric view type to a holder
 * for plain text, list items, an action button, link text or a promo card. It passes the same
 * optional listener to every holder that takes one. BenefitsActionListener bundles all of those
 * callbacks, so a screen has to implement only one interface.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.rv

import android.view.ViewGroup
import com.library.tonguestun.faworderingsdk.location.rv.simpletext.SimpleTextViewHolder
import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.library.tonguestun.faworderingsdk.recyclerview.zlist.ZListItemViewHolder
import com.library.tonguestun.faworderingsdk.recyclerview.zlist.ZListItemViewModel
import com.library.tonguestun.faworderingsdk.viewrender.snippetactionbutton.SnippetActionButtonListener
import com.library.tonguestun.faworderingsdk.zbenefits.rv.linktext.LinkTextViewHolder
import com.library.tonguestun.faworderingsdk.zbenefits.rv.linktext.LinkTextViewModel
import com.library.tonguestun.faworderingsdk.zbenefits.rv.promocard.PromoCardViewHolder
import com.library.tonguestun.faworderingsdk.zbenefits.rv.promoitem.PromoItemViewModel
import com.library.tonguestun.faworderingsdk.zbenefits.rv.zukbutton.SnippetActionButtonViewHolder
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.StickyContainerInfoProvider

class BenefitsAdapter(
    private val listener: BenefitsActionListener? = null
) : ItemAdapter<RecyclerViewItemTypes>() {

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<*, *>? {
        // Unknown view types yield null. The value 43771 has to stay in step with the check in
        // ButtonPaddingDecoration, which pads only that type.
        return when (viewType) {
            // The plain text holder is the only holder built without the listener.
            43692 -> SimpleTextViewHolder.create(parent)
            43743 -> ZListItemViewHolder.create(parent, listener)
            43771 -> {
                SnippetActionButtonViewHolder.Factory.create(parent, listener)
            }
            43774 -> {
                LinkTextViewHolder.create(parent, listener)
            }
            43773 -> {
                PromoCardViewHolder.create(parent, listener)
            }
            else -> null
        }
    }

    /**
     * This also extends StickyContainerInfoProvider, so the same object supplies sticky container
     * info along with the click callbacks.
     */
    interface BenefitsActionListener :
        ZListItemViewModel.OnItemClickListener,
        SnippetActionButtonListener,
        LinkTextViewModel.LinkTextListener,
        PromoItemViewModel.PromoItemListener,
        StickyContainerInfoProvider
}
