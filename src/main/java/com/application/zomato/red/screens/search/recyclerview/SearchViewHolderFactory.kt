/*
 * Builds the view holder for each row type of the search list and hands every holder the one
 * AdapterListener given at construction. createItemViewHolder switches on the integer type that
 * items such as PlanSectionRvItem report, then casts that listener with as? to the narrower
 * interface each holder takes, so a listener lacking an interface gives the holder null instead of
 * throwing. Three types are built here by inflating a layout, creating a view model and binding
 * it. ItemActionHandler gathers every interface cast to, so one implementation satisfies them all;
 * updateTimer refreshes a single row by payload.
 */
package com.application.zomato.red.screens.search.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.InfinityGoldBannerBinding
import com.application.zomato.databinding.SeparatorItemBinding
import com.application.zomato.infinity.misc.viewmodels.InfinityTextVM2
import com.application.zomato.newRestaurant.editorialReview.viewHolder.EditorialCodeSnippetViewHolder
import com.application.zomato.newRestaurant.editorialReview.viewHolder.EditorialDummyViewHolder
import com.application.zomato.newRestaurant.editorialReview.viewHolder.SectionHeaderViewHolder
import com.application.zomato.newRestaurant.editorialReview.viewModel.ReviewSearchViewModel
import com.application.zomato.newRestaurant.viewmodel.HorizontalRvViewModel
import com.application.zomato.nitro.home.listfragment.rv.viewmodel.GoldRestaurantViewModel
import com.application.zomato.red.screens.search.recyclerview.plans.FaqSectionViewModel
import com.application.zomato.red.screens.search.recyclerview.plans.GoldBannerViewModel
import com.application.zomato.red.screens.search.recyclerview.plans.PlanListViewModel
import com.application.zomato.red.screens.search.recyclerview.plans.PlanSectionViewModel
import com.application.zomato.red.screens.search.recyclerview.plans.PlanTextViewModel
import com.application.zomato.red.screens.search.recyclerview.plans.SearchPlanSectionViewModel
import com.application.zomato.red.screens.search.recyclerview.plans.SuspendedPlanViewModel
import com.application.zomato.red.screens.search.recyclerview.viewholders.FaqSectionViewHolder
import com.application.zomato.red.screens.search.recyclerview.viewholders.GoldBannerViewHolder
import com.application.zomato.red.screens.search.recyclerview.viewholders.HorizontalPlanViewHolder
import com.application.zomato.red.screens.search.recyclerview.viewholders.MembershipHeaderViewHolder
import com.application.zomato.red.screens.search.recyclerview.viewholders.GoldLightningViewHolder
import com.application.zomato.red.screens.search.recyclerview.viewholders.GoldPlanBenefitType2ViewHolder
import com.application.zomato.red.screens.search.recyclerview.viewholders.GoldPlanBenefitType1ViewHolder
import com.application.zomato.red.screens.search.recyclerview.viewholders.PlanHeaderViewHolder
import com.application.zomato.red.screens.search.recyclerview.viewholders.GoldMembershipBenefitSectionViewHolder
import com.application.zomato.red.screens.search.recyclerview.viewholders.GoldTabbedPlanSectionViewHolder
import com.application.zomato.red.screens.search.recyclerview.viewholders.PlanFaqTagViewHolder
import com.application.zomato.red.screens.search.recyclerview.viewholders.PlanSearchViewHolder
import com.application.zomato.red.screens.search.recyclerview.viewholders.PlanStoryViewHolder
import com.application.zomato.red.screens.search.recyclerview.viewholders.PlanTutorialViewHolder
import com.application.zomato.red.screens.search.recyclerview.viewholders.SuspendedPlanSectionViewHolder
import com.application.zomato.red.screens.search.recyclerview.viewholders.VerticalPlanSearchViewHolder
import com.application.zomato.red.screens.search.recyclerview.viewholders.VerticalPlanViewHolder
import com.application.zomato.user.profile.viewModel.SeparatorViewModel
import com.library.zomato.ordering.crystalrevolution.snippets.gold.GoldSuperPowerViewHolder
import com.zomato.ui.android.binding.HorizontalRvListBinding
import com.zomato.ui.android.buttons.WideButton
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.mvvm.adapter.HorizontalListViewHolder
import com.zomato.ui.android.recyclerViews.universalRV.viewholders.ActionButtonViewHolder
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ZImageTextSnippetType15
import com.zomato.ui.lib.utils.rv.ListSnapHelper

/**
 * Every holder this adapter creates shares this same actionHandler instance.
 */
class SearchViewHolderFactory(private val actionHandler: AdapterListener) : ItemAdapter<RvItem>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, *>? {
        // Any type not listed falls to else and yields null instead of a holder; the numbers must
        // match what each item's getType returns, for example SuspendedPlanSectionItem reports
        // 107.
        return when (viewType) {

            // Header, tutorial, story, dummy and section-header rows are created without any
            // listener from actionHandler.
            100 -> PlanHeaderViewHolder.create(parent)
            101 -> PlanSearchViewHolder.create(
                parent, actionHandler as? PlanTextViewModel.PlanTextListener
            )
            103 -> FaqSectionViewHolder.create(
                parent, actionHandler as? FaqSectionViewModel.FaqSectionListener
            )
            // PlanSectionRvItem reports 105 and PlanSectionListItem reports 106, so those items
            // land in the horizontal and vertical plan holders respectively.
            105 -> HorizontalPlanViewHolder.create(
                parent, actionHandler as? PlanSectionViewModel.PlanSectionListener
            )
            106 -> VerticalPlanViewHolder.create(
                parent, actionHandler as? PlanListViewModel.PlanSectionClickListener
            )
            107 -> SuspendedPlanSectionViewHolder.create(
                parent, actionHandler as? SuspendedPlanViewModel.SuspendedPlanListener
            )
            // DeeplinkImageItem reports 108, so it is shown by this holder.
            108 -> GoldBannerViewHolder.create(
                parent, actionHandler as? GoldBannerViewModel.GoldBannerListener
            )
            109 -> PlanTutorialViewHolder.create(parent)
            110 -> MembershipHeaderViewHolder.create(
                parent, actionHandler as? ZImageTextSnippetType15.Interaction
            )
            111 -> PlanStoryViewHolder.create(parent)
            // SearchPlanPairItem reports 112 and is shown by this holder.
            112 -> VerticalPlanSearchViewHolder.create(
                parent, actionHandler as? SearchPlanSectionViewModel.SearchPlanSectionListener
            )
            // Type 113 is built locally rather than by a holder's create method; see
            // createGoldBannerViewHolder.
            113 -> createGoldBannerViewHolder(parent)
            114 -> GoldPlanBenefitType1ViewHolder.create(
                parent, actionHandler as? GoldPlanBenefitType1ViewHolder.ActionListener
            )
            // Type 115 casts to the Type1 ActionListener as well, so one implementation of that
            // interface serves both benefit holders.
            115 -> GoldPlanBenefitType2ViewHolder.create(
                parent, actionHandler as? GoldPlanBenefitType1ViewHolder.ActionListener
            )
            // Type 116 hosts a nested horizontal list; see createHorizontalRvViewHolder.
            116 -> createHorizontalRvViewHolder(parent)

            151 -> GoldMembershipBenefitSectionViewHolder.create(
                parent, actionHandler as? GoldMembershipBenefitSectionViewHolder.MembershipBenefitListener
            )
            152 -> GoldTabbedPlanSectionViewHolder.create(
                parent, actionHandler as? GoldTabbedPlanSectionViewHolder.TabbedPlanListener
            )
            153 -> GoldSuperPowerViewHolder.create(
                parent, actionHandler as? GoldSuperPowerViewHolder.ActionListener
            )
            // PlanTimerItem reports 154; updateTimer later targets its row with a text payload.
            154 -> GoldLightningViewHolder.create(
                parent, actionHandler as? GoldLightningViewHolder.LightningClickListener
            )

            1005 -> EditorialDummyViewHolder.create(parent)
            1022 -> SectionHeaderViewHolder.create(parent)
            1023 -> EditorialCodeSnippetViewHolder.create(
                parent, actionHandler as? ReviewSearchViewModel.SearchSubmitListener
            )

            // Separator rows use 501 and get a fresh SeparatorViewModel per holder.
            501 -> createSeparatorViewHolder(parent)

            // WideButton receives actionHandler uncast, as the AdapterListener itself.
            1007 -> WideButton.WideButtonViewHolder.create(
                parent, actionHandler
            )
            1050 -> ActionButtonViewHolder.create(
                parent, actionHandler as? ActionButtonViewModel.ActionListener
            )
            else -> null
        }
    }

    /**
     * Builds type 116: a nested list bound to a HorizontalRvViewModel that is handed the outer
     * adapter's actionHandler.
     */
    private fun createHorizontalRvViewHolder(parent: ViewGroup): BindingViewHolder<*, *> {
        // Inflated against the parent without attaching, so the root keeps its declared layout
        // params.
        val binding = HorizontalRvListBinding.bind(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_horizontal_rv_list, parent, false))
        // The snap helper is attached here, once per created holder rather than on each bind, so
        // rebinding a recycled holder does not attach a second one to the same list.
        val snapHelper = ListSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)
        val viewModel = HorizontalRvViewModel(actionHandler)
        binding.data = viewModel
        // binding.data is the view model assigned just above, so the holder and the binding share
        // that one model.
        return HorizontalListViewHolder<Any>(binding, binding.data as HorizontalRvViewModel)
    }

    /**
     * Sends the formatted remaining time to the timer row at index as a payload, so only its timer
     * text is redrawn.
     */
    fun updateTimer(index: Int, timerText: String) {
        // Out-of-range indices return quietly: with itemCount 5, an index of 5 or -1 is ignored,
        // so no notify is sent for a row that does not exist.
        if (index < 0 || index >= itemCount) return
        // Passing timerText as a payload lets RecyclerView hand it to the bind call with payloads;
        // if it cannot reuse the holder, the payload is dropped and the row gets a full bind.
        notifyItemChanged(index, timerText)
    }

    /**
     * Builds type 501 from item_seperator without attaching to parent; each holder gets its own
     * SeparatorViewModel, which is both bound to the layout and stored in the holder.
     */
    private fun createSeparatorViewHolder(parent: ViewGroup): BindingViewHolder<*, *> {
        val binding = SeparatorItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_seperator, parent, false)
        )
        val viewModel = SeparatorViewModel()
        binding.viewModel = viewModel
        return BindingViewHolder(binding, binding.viewModel)
    }

    /**
     * Builds type 113 with the generated inflate, which does not attach to parent; if
     * actionHandler is not an InfinityTextVM2.ActionListener, the view model gets null.
     */
    private fun createGoldBannerViewHolder(
        parent: ViewGroup
    ): BindingViewHolder<InfinityTextVM2.Companion.ItemData, InfinityTextVM2> {
        val binding = InfinityGoldBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = InfinityTextVM2(actionHandler as? InfinityTextVM2.ActionListener)
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }

    /**
     * Extends every interface this class casts actionHandler to, plus RestaurantClickListener,
     * PlanFaqTagViewHolder.ActionListener and WideButtonClickListener; an actionHandler
     * implementing it makes every as? cast above succeed, so no holder receives null.
     */
    interface ItemActionHandler : InfinityTextVM2.ActionListener,
        ReviewSearchViewModel.SearchSubmitListener,
        GoldRestaurantViewModel.RestaurantClickListener,
        GoldLightningViewHolder.LightningClickListener,
        GoldMembershipBenefitSectionViewHolder.MembershipBenefitListener,
        GoldPlanBenefitType1ViewHolder.ActionListener,
        GoldTabbedPlanSectionViewHolder.TabbedPlanListener,
        PlanFaqTagViewHolder.ActionListener,
        FaqSectionViewModel.FaqSectionListener,
        GoldBannerViewModel.GoldBannerListener,
        PlanTextViewModel.PlanTextListener,
        PlanSectionViewModel.PlanSectionListener,
        SearchPlanSectionViewModel.SearchPlanSectionListener,
        PlanListViewModel.PlanSectionClickListener,
        SuspendedPlanViewModel.SuspendedPlanListener,
        GoldSuperPowerViewHolder.ActionListener,
        WideButton.WideButtonClickListener,
        AdapterListener,
        ActionButtonViewModel.ActionListener,
        ZImageTextSnippetType15.Interaction
}
