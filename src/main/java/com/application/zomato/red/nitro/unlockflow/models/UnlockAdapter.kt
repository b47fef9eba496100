/*
 * Creates the RecyclerView view holders for the unlock flow, picking the holder class from the
 * integer view type. The single AdapterListener given to the constructor goes to every holder that
 * takes callbacks. Some of those holders get it narrowed with a safe cast to the interface they
 * expect, so one object implementing UnlockInteraction can serve every row type. Row types not
 * listed here still get a holder, so creation does not fail on them.
 */
package com.application.zomato.red.nitro.unlockflow.models

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.application.zomato.R
import com.application.zomato.databinding.SeparatorItemBinding
import com.application.zomato.newRestaurant.editorialReview.viewHolder.EditorialDummyViewHolder
import com.application.zomato.red.nitro.unlockflow.view.holders.GoldActivatedViewHolder
import com.application.zomato.red.nitro.unlockflow.view.holders.GoldCardViewHolder
import com.application.zomato.red.nitro.unlockflow.view.holders.GoldDisclaimerViewHolder
import com.application.zomato.red.nitro.unlockflow.view.holders.GoldImageViewHolder
import com.application.zomato.red.nitro.unlockflow.view.holders.GoldRenewalViewHolder
import com.application.zomato.red.nitro.unlockflow.view.holders.GoldTextViewHolder
import com.application.zomato.red.screens.search.recyclerview.viewholders.MembershipHeaderViewHolder
import com.application.zomato.user.profile.viewModel.SeparatorViewModel
import com.zomato.library.payments.paymentmethods.recyclerview.viewholders.PageHeaderHolder
import com.zomato.ui.android.buttons.WideButton
import com.zomato.ui.android.buttons.zbutton.ZButtonClickListener
import com.zomato.ui.android.buttons.zbutton.ZButtonViewHolder
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable
import com.zomato.ui.android.recyclerViews.universalRV.viewholders.ActionButtonViewHolder
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel as UniversalActionButtonViewModel
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ZImageTextSnippetType15

class UnlockAdapter(private var interaction: AdapterListener) : ItemAdapter<RvItem?>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*,*> {
        var holder: BindingViewHolder<*,*>

        // A new row type needs its own case here; any type without a case falls to the else
        // branch.
        when (viewType) {
            0 ->{
                holder = PageHeaderHolder.create(parent, 0)
            }

            1049 ->{
                // The as? cast gives null instead of throwing when interaction does not implement
                // the expected interface, so the holder is built with a null listener.
                holder = ZButtonViewHolder.create(parent, interaction as? ZButtonClickListener)
            }

            110 ->{
                holder = MembershipHeaderViewHolder.create(parent, interaction as? ZImageTextSnippetType15.Interaction)
            }

            1050 ->{
                holder = ActionButtonViewHolder.create(parent, interaction as? UniversalActionButtonViewModel.ActionListener)
            }

            1005 ->{
                holder = EditorialDummyViewHolder.create(parent)
            }

            1007 ->{
                // These three holders receive the listener without a cast.
                holder = WideButton.WideButtonViewHolder.create(parent, interaction)
            }

            1009 ->{
                holder = GoldCardViewHolder.create(parent, interaction)
            }

            1011 ->{
                holder = GoldRenewalViewHolder.create(parent, interaction)
            }

            // The text, image, activated and disclaimer holders are built without the listener.
            3067 ->{
                holder = GoldTextViewHolder.create(parent)
            }

            1012 ->{
                holder = GoldImageViewHolder.create(parent)
            }

            1008 ->{
                holder = GoldActivatedViewHolder.create(parent)
            }

            1010 ->{
                holder = GoldDisclaimerViewHolder.create(parent)
            }

            501 ->{
               holder = createSeparatorViewHolder(parent)
            }

            else->{
                // An unknown view type gets a holder wrapping a bare View with no view model, so
                // it renders as an empty row.
                holder = BindingViewHolder<Any, ItemBindable<Any>>(View(parent.context), null)
            }
        }

        return holder
    }

    private fun createSeparatorViewHolder(group: ViewGroup): BindingViewHolder<*,*> {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself. Each
        // separator holder gets its own new SeparatorViewModel, set on the binding before the
        // binding is wrapped.
        val binding = SeparatorItemBinding.bind(LayoutInflater.from(group.context).inflate(R.layout.item_seperator, group, false))
        binding.viewModel = SeparatorViewModel()
        return BindingViewHolder(binding, binding.viewModel)
    }

    /**
     * Combines every listener interface the holders above cast to, plus AdapterListener, so one
     * implementing object can be passed to the constructor and satisfy each as? check.
     */
    interface UnlockInteraction : GoldCardViewModel.GoldCardListener,
        ActionButtonViewModel.ActionButtonListener,
        WideButton.WideButtonClickListener,
        ZButtonClickListener,
        AdapterListener,
        UniversalActionButtonViewModel.ActionListener,
        ZImageTextSnippetType15.Interaction
}
