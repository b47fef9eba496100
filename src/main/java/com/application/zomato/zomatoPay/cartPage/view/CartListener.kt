/*
 * Gathers six callback contracts (from bill item views, the promo apply and promo error rows, the
 * tip row, action buttons and the restaurant header) into one type, so a single object can be
 * handed to every cart row as its listener, without declaring any members of its own.
 */
package com.application.zomato.zomatoPay.cartPage.view

import com.application.zomato.zomatoPay.cartPage.view.snippets.zomatoPayBillItems.ZomatoPayBillItemView
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartApplyPromoViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartPromoErrorViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartTipViewHolder
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel
import com.zomato.ui.lib.organisms.snippets.resHeader.basic.ZResHeader

interface CartListener :
    ZomatoPayBillItemView.Interaction,
    CartApplyPromoViewHolder.CartApplyPromoClickListener,
    CartPromoErrorViewHolder.CartPromoErrorClickListener,
    CartTipViewHolder.TipActionListener,
    ActionButtonViewModel.ActionListener,
    ZResHeader.Interaction
